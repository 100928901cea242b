package com.apps.athena.programminglanguages;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as the launcher does and prints the rows its screen shows.
 * Kept out of the default test run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start () {
        Intent launcher = RuntimeEnvironment.getApplication ().getPackageManager ()
                .getLaunchIntentForPackage ("com.apps.athena.programminglanguages");
        MainActivity main = (MainActivity) Robolectric.buildActivity (MainActivity.class, launcher)
                .setup ().get ();
        ListView list = (ListView) main.findViewById (R.id.listViewItems);
        System.out.println (main.getTitle ());
        for (int i = 0; i < list.getCount (); i++) {
            System.out.println (list.getItemAtPosition (i));
        }
    }
}
