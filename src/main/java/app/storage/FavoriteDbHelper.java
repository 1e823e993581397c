/*
 * Keeps favorite messages in one SQLite table, fav, inside jmsg.db at schema version 1. Each row
 * holds a key, a group id and message text. onCreate and onUpgrade build the same table, but an
 * upgrade drops the old one first, so stored favorites are lost whenever the version changes. The
 * other methods find rows by ITEM_KEY. replaceFavorite deletes before it inserts, so a key written
 * only through it ends up with exactly one row.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavoriteDbHelper extends SQLiteOpenHelper {

    private static String DB_NAME = "jmsg.db";

    public FavoriteDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_FAVORITE_TABLE = "CREATE TABLE fav ( "
                + "ITEM_ID INTEGER PRIMARY KEY AUTOINCREMENT , ITEM_KEY TEXT  , ITEM_GROUP TEXT   ,  ITEM_msg TEXT ) ";
        db.execSQL(CREATE_FAVORITE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS fav");

        String CREATE_FAVORITE_TABLE = "CREATE TABLE fav ( "
                + "ITEM_ID INTEGER PRIMARY KEY AUTOINCREMENT , ITEM_KEY TEXT  , ITEM_GROUP TEXT   ,  ITEM_msg TEXT ) ";

        db.execSQL(CREATE_FAVORITE_TABLE);
    }

    // Counts the rows stored under the given key
    public int countByKey(String key) {

        SQLiteDatabase db = this.getReadableDatabase();
        // The count comes from getCount on all matching rows. An empty result fails moveToFirst
        // and leaves rowCount at 0.
        Cursor c = db.rawQuery("select * from fav  where ITEM_KEY=?", new String[]{String.valueOf(key)});

        int rowCount = 0;

        if (c != null && c.moveToFirst()) {
            rowCount = c.getCount();
        }

        try {
            c.close();
        } catch (Exception e) {
        }
        return rowCount;

    }


    public int removeByKey(String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] whereArgs = {key};
        // Returns how many rows were deleted, which is 0 when the key is absent.
        return db.delete("fav", "ITEM_KEY =?", whereArgs);
    }


    public long replaceFavorite(String key, String groupId, String message) {
        ContentValues vals = new ContentValues();
        vals.put("ITEM_KEY", key);
        vals.put("ITEM_GROUP", groupId);
        vals.put("ITEM_msg", message);
        String[] whereArgs = {key};
        SQLiteDatabase db = this.getWritableDatabase();
        // The earlier rows for this key are removed before the insert; without this step, repeated
        // saves would pile up duplicates.
        db.delete("fav", "ITEM_KEY =?", whereArgs);
        // Returns the new row id, or -1 if the insert fails, in which case the delete above has
        // already taken effect.
        return db.insert("fav", null, vals);
    }


}
