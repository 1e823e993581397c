/*
 * Opens welcome.db at schema version 15 and leaves everything else to BaseDatabaseHelper.
 */
package app.storage;

import android.content.Context;

import app.database.BaseDatabaseHelper;

public class WelcomeDbHelper extends BaseDatabaseHelper {

    private static String DB_NAME = "welcome.db";

    public WelcomeDbHelper(Context context) {
        super(context, DB_NAME, null, 15);
    }

}
