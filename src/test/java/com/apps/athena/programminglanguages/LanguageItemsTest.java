package com.apps.athena.programminglanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LanguageItemsTest {

    @Before
    public void startApp () throws Exception {
        // The app opens its database once a run; each test is a fresh install
        Field dbInstance = DatabaseHandler.class.getDeclaredField ("dbInstance");
        dbInstance.setAccessible (true);
        dbInstance.set (null, null);
        Robolectric.buildActivity (MainActivity.class).setup ();
    }

    private LanguageItems open (String language, String... programs) {
        for (String program : programs) {
            DatabaseHandler.getInstance (MainActivity.activity).addDetails (
                    new LanguageItems ().tableNameProcess (language), new Details (program, "code", "output"));
        }
        return Robolectric.buildActivity (LanguageItems.class, new Intent ().putExtra ("arg", language))
                .setup ().get ();
    }

    private static ArrayList<Object> rows (ListView list) {
        ArrayList<Object> rows = new ArrayList<Object> ();
        for (int i = 0; i < list.getCount (); i++) {
            rows.add (list.getItemAtPosition (i));
        }
        return rows;
    }

    @Test
    public void listsTheLanguagesProgramsAndATapOpensOne () {
        LanguageItems items = open ("C++", "Sort list", "Bubble sort");
        assertEquals ("C++", ((TextView) items.findViewById (R.id.language_items_title)).getText ().toString ());
        ListView list = (ListView) items.findViewById (R.id.listViewItems);
        assertEquals (Arrays.asList ("Sort list", "Bubble sort"), rows (list));

        list.performItemClick (list.getChildAt (1), 1, 1);
        Intent next = shadowOf (items).getNextStartedActivity ();
        assertEquals (ListViewItemDetails.class.getName (), next.getComponent ().getClassName ());
        assertEquals ("C++/Bubble sort", next.getStringExtra ("filePathWithoutExtension"));
        assertEquals ("Bubble sort", next.getStringExtra ("languageItem"));
        assertEquals ("C++", next.getStringExtra ("programmingLanguage"));
    }

    @Test
    public void anEmptyLanguageIsRefused () {
        LanguageItems items = open ("");
        assertNull (((ListView) items.findViewById (R.id.listViewItems)).getAdapter ());
    }

    @Test
    public void theTextFilterPutsWholePrefixMatchesBeforeWordMatchesIgnoringCase () {
        ListView list = (ListView) open ("Python", "Bubble sort", "Merge", "Sort list", "Insertion Sort")
                .findViewById (R.id.listViewItems);
        list.setFilterText ("SO");
        assertEquals (Arrays.asList ("Sort list", "Bubble sort", "Insertion Sort"), rows (list));
    }

    @Test
    public void onlyCPlusPlusAndCSharpAreRenamedForTheirTables () {
        for (String[] names : new String[][] {{"C++", "CPlusPlus"}, {"C#", "CSharp"}, {"Python", "Python"}}) {
            assertEquals (names[1], new LanguageItems ().tableNameProcess (names[0]));
            assertEquals (names[1], new ListViewItemDetails ().tableNameProcess (names[0]));
        }
    }
}
