/*
 * Plain holder for one promoted app: public name, description, link and package name strings plus
 * two int ids, all set once by the constructor and read directly.
 */
package app.model;

/**
 * One of the developer's own apps, promoted as a list row.
 */
public class AppInfo {

    public String App_Name;
    public String App_Desc;
    public String App_Link;
    public String App_Package_Name;
    public int App_Drawable_Id;
    public int App_App_Drawable_Back_Id;

    /**
     * Each argument is stored as given, with no checks, so null strings or zero ids reach whoever
     * reads the fields.
     */
    public AppInfo(String App_Name, String App_Desc, String App_Link, String App_Package_Name,
                   int App_Drawable_Id, int App_App_Drawable_Back_Id) {
        this.App_Name = App_Name;
        this.App_Desc = App_Desc;
        this.App_Link = App_Link;
        this.App_Package_Name = App_Package_Name;
        this.App_Drawable_Id = App_Drawable_Id;
        this.App_App_Drawable_Back_Id = App_App_Drawable_Back_Id;
    }
}
