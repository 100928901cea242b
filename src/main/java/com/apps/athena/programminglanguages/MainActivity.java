/*
 * Shows the language names in a list on the launcher screen. A tap starts LanguageItems with the
 * tapped name as the "arg" extra. onCreate publishes the instance through the static activity
 * field before building the list. The options menu holds a single About entry that opens AboutApp.
 */
package com.apps.athena.programminglanguages;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: lists the programming languages and opens the programs of the one tapped.
 */
public class MainActivity extends AppCompatActivity {

    // Read by LanguageItems and ListViewItemDetails for DatabaseHandler.getInstance
    static MainActivity activity;

    // Display names; tableNameProcess maps them to the table names
    final String[] languages = {"Java", "Python", "C++", "C", "C#", "HTML", "CSS", "Javascript",
            "JQuery", "Bootstrap"};

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_language_items);
        // Each newly created launcher overwrites this field, so it points at the latest one.
        activity = this;
        UtilityMethods.setDefaultFont (this);
        UtilityMethods.setTaskDescription (this);

        ListView listviewItems = (ListView) findViewById (R.id.listViewItems);
        listviewItems.setAdapter (new ArrayAdapter<String> (this, R.layout.listview_row,
                R.id.listViewRowText, languages));
        listviewItems.setOnItemClickListener (new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                Intent newActivity = new Intent (MainActivity.this, LanguageItems.class);
                // position indexes languages directly because the adapter is built from this same
                // array, so tapping row 2 sends "C++".
                newActivity.putExtra ("arg", languages[position]);
                startActivity (newActivity);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        menu.add (R.string.about);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // Any selected item opens AboutApp, since About is the only item onCreateOptionsMenu adds.
        startActivity (new Intent (this, AboutApp.class));
        return true;
    }
}
