/*
 * Gives shared access to a prepackaged SQLite database where each programming language has its own
 * table of program name, code and output rows. Callers get the single instance from getInstance
 * and pass a table name such as those tableNameProcess produces. They then insert, look up, list,
 * count or delete rows. Every method catches and logs its own exceptions. The insert and lookup
 * methods report failure through their return value: false, null, an empty list or -999.
 */
package com.apps.athena.programminglanguages;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteAssetHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;


    // Database Name
    private static final String DATABASE_NAME = "detailsManager.db";

    // Details Table Columns names
    private static final String KEY_PROGRAMNAME = "programName";
    private static final String KEY_PROGRAMCODE = "programCode";
    private static final String KEY_PROGRAMOUTPUT = "programOutput";

    /**
     * Creates the single instance lazily under the class lock. It stores the application context
     * rather than the caller's, so the long-lived instance does not keep an activity alive. Once
     * the instance exists, the context argument is ignored.
     */
    public static synchronized DatabaseHandler getInstance (Context context) {
        if (dbInstance == null) {
            dbInstance = new DatabaseHandler (context.getApplicationContext ());
        }
        return dbInstance;
    }

    private static DatabaseHandler dbInstance;

    private DatabaseHandler (Context context) {
        // SQLiteAssetHelper opens detailsManager.db from the database file shipped in the app's
        // assets rather than creating tables in code; the null argument is the cursor factory.
        super (context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
    }

    /**
     * New details record insertion into Details Table. Returns false when the row is not stored.
     */
    public boolean addDetails (String language, Details details) {
        // The language argument is the table name. insertOrThrow raises an SQLException when the
        // insert fails, and the catch turns it into a false result, as it does for a null details
        // object.
        SQLiteDatabase db = this.getWritableDatabase();
        boolean added = false;

        ContentValues values = new ContentValues ();
        try {
            if (details == null) {
                throw new Exception ("#### addDetails method : details object (which is to" +
                        " be inserted) is null.");
            }

            values.put(KEY_PROGRAMNAME, details.getProgramName());
            values.put(KEY_PROGRAMCODE, details.getProgramCode());
            values.put(KEY_PROGRAMOUTPUT, details.getProgramOutput());

            // Inserting Row
            db.insertOrThrow(language, null, values);
            added = true;
        }
        catch (Exception e) {
            Log.d("DataBaseHandler ", "#### Exception in addDetails() :" + e.getMessage());
            e.printStackTrace();
        }
        // The database is closed after every insert, so the next call through the helper reopens
        // it.
        db.close();
        return added;
    }

    // Getting Details
    Details getDetails (String language, String programName) {
        // Returns the first row whose programName equals the given name, or null when no row
        // matches or the query throws. Columns are read as name, code, output to match the Details
        // constructor.
        SQLiteDatabase db = this.getReadableDatabase();
        Details details = null;

        try {
            Cursor cursor = db.query(language, new String[]{KEY_PROGRAMNAME, KEY_PROGRAMCODE,
                            KEY_PROGRAMOUTPUT}, KEY_PROGRAMNAME + "=?",
                    new String[]{programName}, null, null, null, null);
            // Checking if the returned Cursor is null or not
            if (cursor != null && cursor.moveToFirst()) {
                // Form Details object
                details = new Details(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2));
            } else {
                Log.d("Database ", "#### Cursor is empty");
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        catch (Exception e) {
            Log.d("DataBaseHandler ", "#### Exception in getDetails() :" + e.getMessage());
            e.printStackTrace();
        }

        return details;
    }

    // Getting list of all programs of a given programming language
    public ArrayList<String> getAllElements (String language) {
        ArrayList<String> detailsList = new ArrayList<String> ();

        // The table name is concatenated into the SQL, so it must be an exact table name such as
        // CPlusPlus, not a display name like C++.
        String selectQuery = "SELECT "+ KEY_PROGRAMNAME +" FROM " + language;

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery (selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                // Names are collected in cursor order. An empty table or a failed query leaves the
                // list empty, which LanguageItems takes as the signal to fill the table.
                do {
                    // Adding each program to the detailsList
                    String fileName = cursor.getString (0);
                    Log.d ("fileName ", fileName);
                    detailsList.add (fileName);
                } while (cursor.moveToNext());
            } else {
                Log.d("Database ", "#### getAllElements : cursor.moveToFirst() is null");
            }

            cursor.close ();
        }
        catch (Exception e) {
            Log.d("Database ", "#### Exception in getAllElements() : " + e.getMessage());
            e.printStackTrace();
        }
        db.close();

        // return details list
        return detailsList;
    }

    // Getting count
    public int getDetailsCount (String language) {
        String countQuery = "SELECT  * FROM " + language;
        SQLiteDatabase db = this.getReadableDatabase();
        // The value -999 stays as the result when the table has no rows or the query throws. cnt
        // is set only after moveToFirst succeeds, so zero is never returned.
        int cnt = -999;
        try {
            Cursor cursor = db.rawQuery(countQuery, null);
            if (cursor != null && cursor.moveToFirst ()) {
                cnt = cursor.getCount();
            } else {
                Log.d ("Database ", "#### Cursor is empty");
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        catch (Exception e) {
            Log.d("Database ", "#### Exception in getDetailsCount() : " + e.getMessage());
            e.printStackTrace();
        }
        db.close();

        return cnt;
    }

    /**
     * Deleting all the records in database
     */
    public void deletAllRecords () {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            // The ten table names are fixed here. An exception on one delete skips the remaining
            // tables, because the loop sits inside the try.
            String tablesArray[] = {"Java", "Python", "CPlusPlus", "C", "CSharp", "HTML", "CSS",
            "Javascript", "JQuery", "Bootstrap"};
            for (String str : tablesArray) {
                db.execSQL("delete from "+ str);
            }
        }
        catch (Exception e) {
            Log.d("Database ", "#### Exception in deletAllRecords() : " + e.getMessage());
            e.printStackTrace();
        }
        db.close();
    }
}
