/*
 * Lists the programs of one programming language, whose display name arrives in the "arg" intent
 * extra. onCreate reads program names from that language's database table. When the table is
 * empty, addLanguageItemsToDatabase first fills it from the language's asset folder, reading each
 * program's code and output through a ListViewItemDetails object. Tapping a row opens
 * ListViewItemDetails with the asset path, program name and language. Display names serve for
 * asset paths and the title, and tableNameProcess maps them to table names for the database calls.
 */
package com.apps.athena.programminglanguages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class LanguageItems extends AppCompatActivity {

    ListView listviewItems;
    CustomAdapter adapter;
    /**
     * Set only in addLanguageItemsToDatabase. onCreate uses a local variable of the same name, so
     * deleteAllRecords needs addLanguageItemsToDatabase to have run first.
     */
    DatabaseHandler db;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_language_items);

        // This is used to implement a custom title bar
        getSupportActionBar().setDisplayOptions (ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.language_items_title);
        // Any failure below, including a missing or empty "arg", goes to the catch at the end and
        // skips the rest of the setup, such as the adapter and listeners.
        try {
            // Initialization of layout widgets
            listviewItems = (ListView) findViewById(R.id.listViewItems);

            // Get passed argument
            final String passedArg = getIntent().getExtras().getString("arg");
            if (passedArg.length() == 0) {
                throw new Exception ("Clicked item's title is having zero string length.");
            }
            Log.d ("LanguageItems ", "Passed argument : " + passedArg);


            // Set language items title
            TextView titleTextView = (TextView) findViewById(R.id.language_items_title);
            titleTextView.setText (passedArg);

            // Array to store programs list of the passed programming language
            ArrayList<String> listviewData = null;

            DatabaseHandler db = DatabaseHandler.getInstance(LanguageItems.this);
            // The lookup uses the table name, so "C++" is read from "CPlusPlus".
            listviewData = db.getAllElements(tableNameProcess(passedArg));
            // An empty table is filled from the language's program files, named without extension
            if (listviewData.isEmpty ()) {
                ArrayList<String> programs = new ArrayList<String> ();
                // getAssets().list takes the display name, so asset folders are named like "C++".
                // Given "Hello World.java" and "Hello World Output.txt", only the first is kept,
                // as "Hello World". A file name without a dot makes lastIndexOf return -1 and
                // substring throw, which ends setup at the catch.
                for (String file : getAssets ().list (passedArg)) {
                    if (! file.endsWith (" Output.txt")) {
                        programs.add (file.substring (0, file.lastIndexOf (".")));
                    }
                }
                addLanguageItemsToDatabase (programs, passedArg);
                // The table is read again, so the list shows what was stored. If insertion stopped
                // partway, only the rows inserted before the failure appear.
                listviewData = db.getAllElements(tableNameProcess(passedArg));
            }
            Log.d ("Number of programs in database ## ", "" + listviewData.size ());

            // Set adapter of listview with this arrayList i.e; listviewData
            adapter = new CustomAdapter(this, listviewData);
            listviewItems.setAdapter (adapter);

            // Listener for listview
            listviewItems.setOnItemClickListener (new AdapterView.OnItemClickListener () {
                @Override
                public void onItemClick (AdapterView<?> parent, View view, int position, long id) {

                    // Hide virtual keyboard
                    InputMethodManager imm = (InputMethodManager) getSystemService (Context.INPUT_METHOD_SERVICE);
                    // The soft keyboard is hidden before the details screen opens.
                    imm.hideSoftInputFromWindow (view.getWindowToken (), 0);


                    // Passing clicked item's file path without file extension as well as language and
                    // calling new activity
                    final Intent newActivity = new Intent(LanguageItems.this, ListViewItemDetails.class);
                    LinearLayout ll = (LinearLayout) view;
                    TextView tv = (TextView) ll.findViewById(R.id.listViewRowText);
                    String rowText = tv.getText ().toString ();
                    // The path is built from the display-name folder, e.g. "C++/Hello World",
                    // which matches the asset folder that supplied the names.
                    String filePathWithoutExtension = passedArg + "/" + rowText;

                    newActivity.putExtra ("filePathWithoutExtension", filePathWithoutExtension);
                    newActivity.putExtra ("languageItem", rowText);
                    newActivity.putExtra ("programmingLanguage", passedArg);

                    startActivity (newActivity);
                }

            });

            // Listener for scroll state
            listviewItems.setOnScrollListener(new AbsListView.OnScrollListener () {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                    // Hide virtual keyboard
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Any scroll state change, including the start of a drag, hides the keyboard.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {

                }
            });
            UtilityMethods.setTaskDescription(this);
        }
        catch (Exception exception) {
            Log.d ("LanguageItems (Oncreate Method) : Exception Caught ", exception.getMessage ());
            exception.printStackTrace();
        }
    }

    /**
     * Only "C++" and "C#" differ from their table names; every other display name passes through
     * unchanged, e.g. "Java" stays "Java".
     */
    String tableNameProcess (String passedArg) {
        // Changing data argument as per data table's name in the database
        if (passedArg.equals ("C++")) {
            passedArg = "CPlusPlus";
        }
        else if (passedArg.equals ("C#")) {
            passedArg = "CSharp";
        }
        return passedArg;
    }

    void deleteAllRecords (String tableName) {
        // Empties all ten language tables, not just tableName. The count logged afterwards is for
        // tableName and reads -999 once that table is empty.
        db.deletAllRecords ();

        Log.d ("deleteAllRecords : DB count ", "### " + db.getDetailsCount (tableName));
    }

    void addLanguageItemsToDatabase (ArrayList<String> listViewData, String passedArg) {
        int lenListViewData = listViewData.size ();

        final String tableName = tableNameProcess(passedArg);
        // getInstance ignores the context once the singleton exists, so MainActivity.activity
        // matters only on the very first call.
        db = DatabaseHandler.getInstance (MainActivity.activity);
        try {
            int detailsCount = db.getDetailsCount(tableName);
            Log.d("Database records count before for loop ", "### " + detailsCount);

            // One reader object is set up once with readFromFile, the language and this activity
            // as context. For each entry only its path and flags change, and after each process
            // call the loop checks its success flag and takes codeText or outputText.
            ListViewItemDetails obj = new ListViewItemDetails ();
            obj.readFromFile = true;
            obj.programmingLanguage = passedArg;
            obj.context = LanguageItems.this;

            // The first failing entry throws and ends the loop, and rows already inserted stay.
            // The table is then partly filled, and onCreate will not refill it because it is no
            // longer empty.
            for (int k = 0; k < lenListViewData; k++) {
                final String entry = listViewData.get (k);
                obj.filePathWithoutExtension = passedArg + "/" + entry;
                // The flags are reused with obj, so each entry starts them afresh
                obj.processProgramCodeSuccess = obj.processOutputSuccess = false;


                obj.processProgramCode();
                if (! (obj.processProgramCodeSuccess)) {
                    throw new Exception ("Database Processing of Program Code failed.");
                }


                obj.processOutput();
                if (! (obj.processOutputSuccess)) {
                    throw new Exception ("Database Processing of Program Output failed.");
                }
                Log.d ("entry ", entry);
                // The row stores the name without extension, which is what getAllElements later
                // returns and the list shows.
                if (! db.addDetails(tableName, new Details(entry, obj.codeText,
                        obj.outputText))) {
                    throw new Exception ("Database insertion of program failed.");
                }
            }

            int detailsCount1 = db.getDetailsCount(tableName);
            Log.d("%%%Database records count after for loop ", "### " + detailsCount1);

        }
        catch (Exception e) {
            Log.d ("LanguageItems Exception Caught : addLanguageItemsToDatabase() ", e.getMessage ());
            e.printStackTrace();
        }

    }
}
