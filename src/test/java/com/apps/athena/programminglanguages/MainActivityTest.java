/*
 * Robolectric tests for the launcher: its list rows, a tap on a row, and the About menu item. Each
 * test builds MainActivity through its whole lifecycle and reads the intent it would start next
 * from its shadow. Unlike the other test classes, this one does not extend FreshInstall.
 */
package com.apps.athena.programminglanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherListsTheLanguagesAndATapOpensOne () {
        MainActivity main = Robolectric.buildActivity (MainActivity.class).setup ().get ();
        // onCreate must publish this very instance in the static field the other screens read.
        assertSame (main, MainActivity.activity);

        ListView list = (ListView) main.findViewById (R.id.listViewItems);
        ArrayList<Object> rows = new ArrayList<Object> ();
        for (int i = 0; i < list.getCount (); i++) {
            rows.add (list.getItemAtPosition (i));
        }
        assertEquals (Arrays.asList ("Java", "Python", "C++", "C", "C#", "HTML", "CSS", "Javascript",
                "JQuery", "Bootstrap"), rows);

        // Tapping row 2 must send the display name "C++", not its table name.
        list.performItemClick (list.getChildAt (2), 2, 2);
        Intent next = shadowOf (main).getNextStartedActivity ();
        assertEquals (LanguageItems.class.getName (), next.getComponent ().getClassName ());
        assertEquals ("C++", next.getStringExtra ("arg"));
    }

    @Test
    public void aboutItemOpensAboutAppWithItsTitle () {
        MainActivity main = Robolectric.buildActivity (MainActivity.class).setup ().get ();
        // RoboMenu lets the test fill and read a menu without a real action bar.
        RoboMenu menu = new RoboMenu (main);
        main.onCreateOptionsMenu (menu);
        assertEquals ("About", menu.getItem (0).getTitle ().toString ());
        main.onOptionsItemSelected (menu.getItem (0));

        Intent next = shadowOf (main).getNextStartedActivity ();
        assertEquals (AboutApp.class.getName (), next.getComponent ().getClassName ());
        // Starting AboutApp from the captured intent checks that its custom action bar title reads
        // About.
        AboutApp about = Robolectric.buildActivity (AboutApp.class, next).setup ().get ();
        assertEquals ("About", ((TextView) about.getSupportActionBar ().getCustomView ()).getText ().toString ());
    }
}
