/*
 * Shows the about screen: it inflates the about layout, swaps the action bar's standard title for
 * a custom title view, and sets the task description through a shared helper.
 */
package com.apps.athena.programminglanguages;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class AboutApp extends AppCompatActivity {

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.about_app);

        // This is used to implement a custom title bar
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.about_app_title);
        UtilityMethods.setTaskDescription (this);
    }

}
