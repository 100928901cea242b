/*
 * Robolectric tests for ListViewItemDetails, the screen that shows one program. Each test first
 * opens LanguageItems so the language's table is filled. It then starts the details screen with
 * the three extras LanguageItems sends. Finally it compares what the screen's layout holds against
 * the stored Details.
 */
package com.apps.athena.programminglanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListViewItemDetailsTest extends FreshInstall {

    /**
     * LanguageItems must run first to fill the table from the program files, because a fresh
     * install starts with it empty.
     */
    private static ListViewItemDetails open (String language, String program) {
        Robolectric.buildActivity (LanguageItems.class, new Intent ().putExtra ("arg", language)).setup ();
        Intent intent = new Intent ().putExtra ("filePathWithoutExtension", language + "/" + program)
                .putExtra ("languageItem", program).putExtra ("programmingLanguage", language);
        return Robolectric.buildActivity (ListViewItemDetails.class, intent).setup ().get ();
    }

    private static Details stored (String table, String program) {
        return DatabaseHandler.getInstance (MainActivity.activity).getDetails (table, program);
    }

    private static String page (LinearLayout layout, int index) {
        // Returns the HTML last loaded into the WebView at that index, which is how the screen
        // shows code and output.
        return shadowOf ((WebView) layout.getChildAt (index)).getLastLoadDataWithBaseURL ().data;
    }

    @Test
    public void showsTheProgramsCodeOutputImageAndAd () {
        ListViewItemDetails details = open ("Java", "Java JFrame");
        assertEquals ("Java JFrame", ((TextView) details.findViewById (R.id.listviewItemDetailsTitle)).getText ().toString ());
        LinearLayout layout = (LinearLayout) details.findViewById (R.id.listViewItemDetailsLayout);
        // Java JFrame yields four children; the first three are checked as code page, output page
        // and output image.
        assertEquals (4, layout.getChildCount ());
        assertEquals (stored ("Java", "Java JFrame").getProgramCode (), page (layout, 0));
        assertEquals (stored ("Java", "Java JFrame").getProgramOutput (), page (layout, 1));
        assertEquals (R.drawable.java_jframe_outputimage,
                shadowOf (((ImageView) layout.getChildAt (2)).getDrawable ()).getCreatedFromResId ());
        // The ad view keeps its last request as its tag, so an AdRequest tag shows loadAd was
        // called.
        assertTrue (details.findViewById (R.id.adView2).getTag () instanceof AdRequest);
    }

    @Test
    public void jQueryAndBootstrapShowNoOutput () {
        LinearLayout layout = (LinearLayout) open ("JQuery", "Hide Paragraph").findViewById (R.id.listViewItemDetailsLayout);
        // Only two children here: the code page, then a TextView where other languages have an
        // output page.
        assertEquals (2, layout.getChildCount ());
        assertEquals (stored ("JQuery", "Hide Paragraph").getProgramCode (), page (layout, 0));
        assertTrue (layout.getChildAt (1) instanceof TextView);
    }

    @Test
    public void emptyExtrasBuildNothing () {
        ListViewItemDetails details = open ("Java", "");
        assertEquals (0, ((LinearLayout) details.findViewById (R.id.listViewItemDetailsLayout)).getChildCount ());
        // With an empty program name the screen adds no views and never loads the ad.
        assertNull (details.findViewById (R.id.adView2).getTag ());
    }
}
