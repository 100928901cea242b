/*
 * Static helpers shared by activities. setDefaultFont swaps typefaces across the whole process for
 * fonts loaded from assets, using reflection on static fields of Typeface. It takes one path on
 * API 21–22 and another on API 20 and below, and leaves API 23 and above unchanged.
 * setTaskDescription sets the recents-screen label, icon and colour on API 21 and above. Failures
 * in setDefaultFont are logged and swallowed.
 */
package com.apps.athena.programminglanguages;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class UtilityMethods
{
    /**
     * Changes static Typeface state, so it affects every view in the process that resolves these
     * typefaces after the call.
     */
    public static void setDefaultFont(Activity activity)
    {

        try
        {
            // regular, italic, bold and bolditalic fonts :
            String DEFAULT_REGULAR_FONT_FILENAME = "helvetica_neue_regular.ttf";
            String DEFAULT_ITALIC_FONT_FILENAME = "helvetica_neue_italic.ttf";
            String DEFAULT_BOLD_FONT_FILENAME = "helvetica_neue_medium.ttf";
            // Bold italic loads the same medium file as bold.
            String DEFAULT_BOLD_ITALIC_FONT_FILENAME = "helvetica_neue_medium.ttf";

            final Typeface regular = Typeface.createFromAsset(activity.getAssets(), DEFAULT_REGULAR_FONT_FILENAME);
            final Typeface bold = Typeface.createFromAsset(activity.getAssets(), DEFAULT_BOLD_FONT_FILENAME);
            final Typeface italic = Typeface.createFromAsset(activity.getAssets(), DEFAULT_ITALIC_FONT_FILENAME);
            final Typeface boldItalic = Typeface.createFromAsset(activity.getAssets(), DEFAULT_BOLD_ITALIC_FONT_FILENAME);

            // set the default font for versions : 5 to <6
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP  && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            {
                // Every family name maps to regular, and so does each "name-style" variant such as
                // "sans-serif-medium". That gives 8 × (1 + 5) = 48 entries, the size logged below.
                final Map<String, Typeface> newMap = new HashMap<String, Typeface>();
                String[] fontnames = new String[]{"sans-serif", "Droid Sans", "serif", "roboto", "sans", "monospace", "default", "normal"};
                String[] textStyle = new String[]{"medium", "light", "thin", "condensed", "bold"};

                int lenFont = fontnames.length;
                int lenText = textStyle.length;

                //****If fonts needs to made larger than default fonts, then replace regular(which is the name for regular font) with the name of bolder font****
                //by this way you will get default fonts to be larger by just few pixels

                for (int i = 0; i < lenFont; i++) {
                    newMap.put(fontnames[i], regular);
                    for (int j = 0; j < lenText; j++)
                        newMap.put(fontnames[i] + "-" + textStyle[j], regular);
                }

                Log.d("font map size ", "" + newMap.size());
                // The reflection magic is here.
                final Field staticField = Typeface.class.getDeclaredField("sSystemFontMap");
                staticField.setAccessible(true);
                staticField.set(null, newMap);

            }
            //****************************** SET THE DEFAULT FONT FOR VERSIONS BELOW 5 ****************************************

            else if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH)
            {
                Field field = Typeface.class.getDeclaredField("DEFAULT");
                field.setAccessible(true);
                field.set(null, regular);

                field = Typeface.class.getDeclaredField("DEFAULT_BOLD");
                field.setAccessible(true);
                field.set(null, bold);

                field = Typeface.class.getDeclaredField("sDefaults");
                field.setAccessible(true);
                field.set(null, new Typeface[]{regular, bold, italic, boldItalic});

                // Each family field gets its own Typeface instance, created from the same regular
                // file.
                Typeface normal = Typeface.createFromAsset(activity.getAssets(), DEFAULT_REGULAR_FONT_FILENAME);
                Field familyField = Typeface.class.getDeclaredField("SANS_SERIF");
                familyField.setAccessible(true);
                familyField.set(null, normal);

                normal = Typeface.createFromAsset(activity.getAssets(), DEFAULT_REGULAR_FONT_FILENAME);
                familyField = Typeface.class.getDeclaredField("SERIF");
                familyField.setAccessible(true);
                familyField.set(null, normal);

                normal = Typeface.createFromAsset(activity.getAssets(), DEFAULT_REGULAR_FONT_FILENAME);
                familyField = Typeface.class.getDeclaredField("MONOSPACE");
                familyField.setAccessible(true);
                familyField.set(null, normal);

            }
            Log.d("setDefaulFont() ","Font Set.");
        }//try ends
        catch(Exception e)
        {
            Log.d("Exception in UtilityMethods : setDefaultFont()", "" + e.getMessage());
            e.printStackTrace();
        }
    }//set default font ends here..

    public static void setTaskDescription(Activity activity)
    {
        final Bitmap appIcon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);

        // TaskDescription exists only from API 21, so older versions keep the default task label
        // and icon.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            final ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription("Programming Languages", appIcon, Color.parseColor("#ffffff"));
            activity.setTaskDescription(taskDescription);
        }
    }
}//UtilityMethods class ends.
