/*
 * Robolectric tests for the LanguageItems screen, which lists a language's programs and fills its
 * database table from the program files. Each test starts from a fresh database through
 * FreshInstall and opens the screen with the language as the "arg" extra. It then reads rows back
 * from the list or from DatabaseHandler. The tests cover the list and a tap, the text filter,
 * table-name mapping, importing, deleting and HTML escaping.
 */
package com.apps.athena.programminglanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LanguageItemsTest extends FreshInstall {

    /**
     * Runs the activity through its whole lifecycle with the same extra the launcher sends, so
     * onCreate loads and, if empty, fills the table.
     */
    private static LanguageItems open (String language) {
        return Robolectric.buildActivity (LanguageItems.class, new Intent ().putExtra ("arg", language))
                .setup ().get ();
    }

    /**
     * Collects the adapter's items by position; after a text filter, getCount and the positions
     * cover only the matching rows.
     */
    private static ArrayList<Object> rows (LanguageItems items) {
        ListView list = (ListView) items.findViewById (R.id.listViewItems);
        ArrayList<Object> rows = new ArrayList<Object> ();
        for (int i = 0; i < list.getCount (); i++) {
            rows.add (list.getItemAtPosition (i));
        }
        return rows;
    }

    @Test
    public void listsTheLanguagesProgramsAndATapOpensOne () {
        LanguageItems items = open ("C++");
        assertEquals ("C++", ((TextView) items.findViewById (R.id.language_items_title)).getText ().toString ());
        assertEquals (Arrays.asList ("Hello World", "Sum of Two Numbers"), rows (items));

        ListView list = (ListView) items.findViewById (R.id.listViewItems);
        // Clicking position 1 picks the second row; the next intent must carry the path
        // "language/program" built from the display name, not the table name.
        list.performItemClick (list.getChildAt (1), 1, 1);
        Intent next = shadowOf (items).getNextStartedActivity ();
        assertEquals (ListViewItemDetails.class.getName (), next.getComponent ().getClassName ());
        assertEquals ("C++/Sum of Two Numbers", next.getStringExtra ("filePathWithoutExtension"));
        assertEquals ("Sum of Two Numbers", next.getStringExtra ("languageItem"));
        assertEquals ("C++", next.getStringExtra ("programmingLanguage"));
    }

    @Test
    public void anEmptyLanguageIsRefused () {
        LanguageItems items = open ("");
        // An empty language leaves the list with no adapter at all, rather than an empty one.
        assertNull (((ListView) items.findViewById (R.id.listViewItems)).getAdapter ());
    }

    @Test
    public void theTextFilterPutsWholePrefixMatchesBeforeWordMatchesIgnoringCase () {
        LanguageItems items = open ("Python");
        ((ListView) items.findViewById (R.id.listViewItems)).setFilterText ("SO");
        assertEquals (Arrays.asList ("Sort List", "Bubble Sort"), rows (items));
    }

    @Test
    public void onlyCPlusPlusAndCSharpAreRenamedForTheirTables () {
        for (String[] names : new String[][] {{"C++", "CPlusPlus"}, {"C#", "CSharp"}, {"Python", "Python"}}) {
            // Both screens must map names the same way; only C++ and C# change.
            assertEquals (names[1], new LanguageItems ().tableNameProcess (names[0]));
            assertEquals (names[1], new ListViewItemDetails ().tableNameProcess (names[0]));
        }
    }

    @Test
    public void eachLanguageFillsItsEmptyTableFromItsProgramFiles () {
        for (String language : MainActivity.activity.languages) {
            // Every name the launcher offers must yield at least two programs.
            assertTrue (language, rows (open (language)).size () >= 2);
        }
        assertEquals (Arrays.asList ("Java Hello World", "Java JFrame"), rows (open ("Java")));
        Details jFrame = DatabaseHandler.getInstance (MainActivity.activity).getDetails ("Java", "Java JFrame");
        // Code is stored as highlighted HTML, so the keyword public carries the kwd colour
        // #000088.
        assertTrue (jFrame.getProgramCode ().contains ("<font color=\"#000088\">public</font>"));
        assertEquals ("<pre> <code><br><h3>Output : </h3><br>A window titled Frame Demo opens:<br></code> </pre>",
                jFrame.getProgramOutput ());
    }

    @Test
    public void deletingAllRecordsEmptiesTheTablesUntilTheNextVisit () {
        open ("C");
        LanguageItems items = open ("Java");
        // Deleting from the Java screen empties every table, as the C check shows; reopening C
        // refills it.
        items.deleteAllRecords ("Java");
        DatabaseHandler db = DatabaseHandler.getInstance (MainActivity.activity);
        assertTrue (db.getAllElements ("C").isEmpty ());
        assertTrue (db.getAllElements ("Java").isEmpty ());
        assertEquals (Arrays.asList ("Factorial", "Hello World"), rows (open ("C")));
    }

    @Test
    public void htmlCodeShowsCommentsGreyAndEscapesTagsWhileItsOutputIsThePage () {
        open ("HTML");
        Details headings = DatabaseHandler.getInstance (MainActivity.activity).getDetails ("HTML", "Headings");
        String code = headings.getProgramCode ();
        assertTrue (code.contains ("  <font color=\"#999999\"><</font><font color=\"#999999\">!--</font>"
                + "<font color=\"#999999\"> The largest and the smallest heading -->"));
        // Tags in the code are escaped as &lt; so they show as text; the next check rejects a raw
        // "<!D" or a bare "<" as span text.
        assertTrue (code.contains ("<font color=\"#4c4c4c\">&lt;!DOCTYPE html</font>"));
        assertTrue (code.contains ("<font color=\"#4c4c4c\">&lt;/title</font>"));
        assertFalse (code.contains ("<!D") || code.contains ("</</font>"));
        // The output, by contrast, keeps the raw markup so the page renders.
        assertTrue (headings.getProgramOutput ().contains ("<title>Headings</title></head><br><h3>Output : </h3> <br>"
                + "<body>  <!-- The largest and the smallest heading -->  <h1>Heading 1</h1>"));
    }

    @Test
    public void aMissingProgramFileStopsTheImportKeepingTheRowsBeforeIt () {
        // Importing into the Python table stops at the first missing file, and only the row before
        // it stays.
        open ("C").addLanguageItemsToDatabase (new ArrayList<String> (
                Arrays.asList ("Hello World", "No Such Program", "Sort List")), "Python");
        assertEquals (Arrays.asList ("Hello World"), DatabaseHandler.getInstance (MainActivity.activity)
                .getAllElements ("Python"));
    }
}
