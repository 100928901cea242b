/*
 * Shows one program example, its code and then its output, inside web views. onCreate calls
 * initialiseLayout, processProgramCode and addWebViewToLayout, then, for most languages,
 * processOutput and a second web view. Each step sets its own success flag, and onCreate checks
 * that flag before it goes on. Code and output come either from the database through getDetails
 * or, when readFromFile is true, from asset files named by the filePathWithoutExtension extra.
 * Fields carry state from one step to the next, so the call order matters: codeLine and
 * assetManager are set only in the file branch of processProgramCode, obj only in its database
 * branch, and layout only in addWebViewToLayout.
 */
package com.apps.athena.programminglanguages;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.InputStream;

public class ListViewItemDetails extends AppCompatActivity
{
    /**
     * HTML strings built by processProgramCode and processOutput and handed to addWebViewToLayout.
     */
    String codeText = "",outputText = "";
    DatabaseHandler db;
    Details obj;
    LinearLayout layout;
    Context context;
    WebSettings webSettings;
    PrettifyHighlighter highlighter;
    ImageView imageView;
    InputStream input;
    String[] codeLine, outputLine;
    /**
     * HTMLFamily becomes 1 when the file branch sees an HTML-like language; processOutput then
     * renders the code lines instead of reading an output file.
     */
    int lenOutputLine, HTMLFamily = 0;
    String languageItem = "", tableName, programmingLanguage = "", filePathWithoutExtension = "", codeFilePath ="", fileExtension = "",rawCodeText = "",rawOutputText = "";
    /**
     * Each flag is set true only as the last statement of its method's try block, so any exception
     * leaves it false and onCreate stops.
     */
    boolean initialiseLayoutSuccess = false,processProgramCodeSuccess = false,addWebViewToLayoutSuccess = false, processOutputSuccess = false, readFromFile;
    AssetManager assetManager;

    /**
     * Maps "C++" to "CPlusPlus" and "C#" to "CSharp"; any other name is returned unchanged, so
     * "Python" gives "Python". The result is used as tableName in getDetails.
     */
    String tableNameProcess(String str)
    {
        if (str.equals("C++"))
            str = "CPlusPlus";
        else if (str.equals("C#"))
            str = "CSharp";

        return str;
    }

    void initialiseLayout()
    {
        try
        {
            // The database singleton is requested with MainActivity.activity as its context, not
            // with this activity.
            db = DatabaseHandler.getInstance(MainActivity.activity);
            context = this;
            readFromFile = false;

            // The title TextView is looked up only after setCustomView has put the custom title
            // layout in the action bar.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.listview_item_details_title);

            // A missing extra gives null, and the length check below then throws
            // NullPointerException, which the catch handles like the explicit exception.
            languageItem = getIntent().getExtras().getString("languageItem");
            TextView t = (TextView) findViewById(R.id.listviewItemDetailsTitle);
            t.setText(languageItem);

            filePathWithoutExtension = getIntent().getExtras().getString("filePathWithoutExtension");
            programmingLanguage = getIntent().getExtras().getString("programmingLanguage");

            // Empty strings are rejected too, so initialiseLayoutSuccess stays false and onCreate
            // stops before loading anything.
            if(languageItem.length() == 0 || filePathWithoutExtension.length() == 0 || programmingLanguage.length() == 0)
                throw new Exception("Passed arguments are having zero string length.");

            tableName = tableNameProcess(programmingLanguage);

            initialiseLayoutSuccess = true;
        }
        catch(Exception e)
        {
            Log.d("ListViewItemDetails Exception (initialiseLayout Method) ",e.getMessage());
            e.printStackTrace();
        }
    }

    void processProgramCode()
    {
        try
        {
            // File branch: build highlighted HTML from an asset. Else branch: take ready-made code
            // from the database.
            if(readFromFile)
            {
                // These five languages set HTMLFamily, which changes both how comment lines are
                // highlighted here and how processOutput builds the output. A language not listed
                // anywhere leaves fileExtension empty, so the asset path has no extension.
                if(programmingLanguage.equals("HTML") || programmingLanguage.equals("CSS") || programmingLanguage.equals("Javascript") ||
                        programmingLanguage.equals("JQuery") || programmingLanguage.equals("Bootstrap"))
                {
                    HTMLFamily = 1;
                    fileExtension = ".html";
                }

                else if(programmingLanguage.equals("Java"))
                    fileExtension = ".java";
                else if(programmingLanguage.equals("Python"))
                    fileExtension = ".py";
                else if(programmingLanguage.equals("C"))
                    fileExtension = ".c";
                else if(programmingLanguage.equals("C++"))
                    fileExtension = ".cpp";
                else if(programmingLanguage.equals("C#"))
                    fileExtension = ".txt";


                // For example, "Java/Java JFrame" plus ".java" gives the asset "Java/Java
                // JFrame.java".
                codeFilePath = filePathWithoutExtension.concat(fileExtension);
                Log.d("Code File Path ", codeFilePath);


                // Kept in a field because processOutput opens the matching output asset with it.
                assetManager = context.getAssets();
                rawCodeText = "";
                try {
                    input = assetManager.open(codeFilePath);
                    // The buffer is sized by available() and filled by a single read call, then
                    // decoded with the platform default charset.
                    int size = input.available();
                    byte[] buffer = new byte[size];
                    input.read(buffer);
                    input.close();
                    // byte buffer into a string
                    rawCodeText = new String(buffer);
                } catch (Exception e) {
                    Log.d("%%%Attention Needed : Code File Missing ", codeFilePath);
                    // Any read failure becomes a new exception, so the outer catch leaves
                    // processProgramCodeSuccess false.
                    throw new Exception("Reading Data from files : Error in reading program code from file");
                }

                // Kept in a field because processOutput reuses these same lines as the output for
                // HTML-family languages.
                codeLine = rawCodeText.split("\n");
                int len = codeLine.length;
                codeText = "";
                highlighter = new PrettifyHighlighter();

                codeText += "<pre> <code> <br>";

                for (int i = 0; i < len; i++) {
                    // HTML comment lines skip the highlighter. Every character before the first
                    // '<' becomes a space, and the text after "<!--" is shown in grey. For
                    // example, "    <!-- note" gives index 4, four spaces, then grey "<", "!--"
                    // and " note".
                    if((HTMLFamily == 1) && (codeLine[i].contains("<!--")))
                    {
                        //comment line in HTML family code : keep the indentation and show it in grey
                        int index = 0, lenCurrentLine = codeLine[i].length();
                        String space = "";
                        while(index < lenCurrentLine && codeLine[i].charAt(index) != '<')
                        {
                            space += " ";
                            index++;
                        }

                        codeText += space;
                        codeText += "<font color=\"#999999\"><</font><font color=\"#999999\">!--</font><font color=\"#999999\">" + codeLine[i].substring(index + 4) + "</font>";
                    }
                    else if(programmingLanguage.equals("Java")) {
                        // Every language is highlighted with the "java" lexer. Java lines go in
                        // whole, while the else branch drops each line's last character; in CRLF
                        // text that is the '\r' left after splitting on '\n'.
                        codeText += highlighter.highlight("java", codeLine[i]) + "<br>";
                    }
                    else
                    codeText += highlighter.highlight("java", codeLine[i].substring(0, codeLine[i].length() - 1)) + "<br>";

                }
                codeText += "</code> </pre>";
                // Rewrites the highlighter's output for "<!" and "</" into one grey span with an
                // escaped "&lt;", so these show as text and do not open a tag. The match is exact;
                // any change in the highlighter's colours or span layout stops it from applying.
                codeText = codeText.replace("808080\"><!</font><font color=\"#4c4c4c\">","4c4c4c\">&lt;!");
                codeText = codeText.replace("808080\"></</font><font color=\"#4c4c4c\">","4c4c4c\">&lt;/");
                Log.d("codeText ", "From File  : " + codeText);
                Log.d("codeText length ", ""+codeText.length());
            }
            else{

                // obj is kept for processOutput, which reads the output from the same record. This
                // code text is used as stored, with no highlighting.
                obj = db.getDetails(tableName, languageItem);
                codeText = obj.getProgramCode();
                Log.d("codeText ","From Database  : " + codeText);
                Log.d("codeText length ", ""+codeText.length());
            }

            processProgramCodeSuccess = true;
        }
        catch(Exception e)
        {
            Log.d("ListViewItemDetails Exception (processProgramCode Method) ",e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Each call adds a new WebView to the end of listViewItemDetailsLayout, so the code view from
     * the first call appears above the output view from the second.
     */
    void addWebViewToLayout(String text)
    {
        try {
            WebView wv = new WebView(this);

            webSettings = wv.getSettings();
            // Text zoom is set in percent, so 120 shows text at 1.2 times its normal size.
            webSettings.setTextZoom(120);
             webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
              webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

              webSettings.setAppCacheEnabled(false);

              // Images fetched over the network are blocked, while images from other sources still
              // load automatically.
              webSettings.setBlockNetworkImage(true);
              webSettings.setLoadsImagesAutomatically(true);
              webSettings.setGeolocationEnabled(false);
              webSettings.setNeedInitialFocus(false);
              webSettings.setSaveFormData(false);
              // JavaScript is on so that script blocks copied into HTML-family output can run.
              webSettings.setJavaScriptEnabled(true);

            // The HTML string is loaded directly with an empty base URL, and no URL is fetched for
            // it.
            wv.loadDataWithBaseURL("", text, "text/html", "UTF-8", "");
            // layout is first assigned here, so addImageOutputToLayout and the spacer at the end
            // of onCreate need a call to this method to have happened first.
            layout = (LinearLayout)findViewById(R.id.listViewItemDetailsLayout);
            layout.addView(wv);

            addWebViewToLayoutSuccess = true;
        }
        catch(Exception e)
        {
            Log.d("ListViewItemDetails Exception (addWebViewToLayout Method) ",e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Adds a screenshot only for the seven Java examples matched exactly by path; any other path
     * returns without adding a view. Failures are only logged.
     */
    void addImageOutputToLayout()
    {
        try {
            //to render image in output
            if (filePathWithoutExtension.equals("Java/Java Flow Layout"))
            {
                imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.java_flow_layout_outputimage);
            }
            else if (filePathWithoutExtension.equals("Java/Java Adapter"))
            {
                imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.java_adapter_outputimage);
            }
            else if (filePathWithoutExtension.equals("Java/Java Event Handling"))
            {
                imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.java_event_handling_outputimage);
            }
            else if (filePathWithoutExtension.equals("Java/Java JFrame"))
            {
                imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.java_jframe_outputimage);
            }
            else if (filePathWithoutExtension.equals("Java/Java JList"))
            {
               imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.java_jlist_outputimage);
            }
            else if (filePathWithoutExtension.equals("Java/Java JOptionPane"))
            {
                imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.java_joptionpane_outputimage);
            }
            else if (filePathWithoutExtension.equals("Java/Java Mouse Events"))
            {
                imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.java_mouse_events_outputimage);
            }
            else
                return;

            // The image fills the width, and its height follows the drawable.
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

            layout.addView(imageView);
        }
        catch(Exception e)
        {
            Log.d("Image output failed ","");

        }
    }

    /**
     * Fills outputText from assets or from the database. For HTML-family file content it reuses
     * codeLine, so processProgramCode must run first.
     */
    void processOutput()
    {
        try {
            if(readFromFile) {
                    if (HTMLFamily == 1)
                    {
                        Log.d("HTML Family (Output file not needed) ", programmingLanguage);

                        //html : output file not needed, the program code itself is rendered as output
                        outputLine = codeLine;
                        lenOutputLine = outputLine.length;
                        outputText = "";
                        // The two flags split the lines into three stages: before <body>, inside
                        // the body, and after </body>. Apart from copied script blocks, every line
                        // loses its last character.
                        boolean htmlBodyFound = false, htmlBodyEndFound = false;
                        for (int i = 0; i < lenOutputLine; i++) {

                            String currentLine = outputLine[i].substring(0, outputLine[i].length() - 1);
                            if (!htmlBodyFound) {
                                if (outputLine[i].contains("<body>")) {
                                    htmlBodyFound = true;
                                    // The "Output" heading goes just before the line that holds
                                    // <body>, so it shows above the page content.
                                    outputText += "<br><h3>Output : </h3> <br>";
                                    outputText += currentLine;
                                } else {
                                  outputText += currentLine;
                                }
                            } else if (!htmlBodyEndFound) {
                                if (outputLine[i].contains("</body>")) {
                                    outputText += currentLine;
                                    htmlBodyEndFound = true;
                                } else {
                                    // Lines from <script> through </script> are appended without
                                    // trimming, and i moves past the closing line.
                                    if (outputLine[i].contains("<script>")) {
                                        //script code
                                        for (int j = i; j < lenOutputLine; j++) {
                                            outputText += outputLine[j];
                                            if (outputLine[j].contains("</script>")) {
                                                i = j + 1;
                                                break;
                                            }
                                        }
                                    }

                                    // Stops when the script copy has reached the last line.
                                    if (i >= lenOutputLine)
                                        break;

                                    outputText += currentLine;
                                }
                            }
                            else
                                outputText += currentLine;
                        }
                    }
                    else {

                        // The output asset name is the code path plus " Output.txt", for example
                        // "Java/Java JFrame Output.txt".
                        Log.d("Output File path ", filePathWithoutExtension + " Output.txt");

                        try {
                            // Uses the assetManager set in processProgramCode's file branch.
                            input = assetManager.open(filePathWithoutExtension + " Output.txt");
                            int size = input.available();
                            byte[] buffer = new byte[size];
                            input.read(buffer);
                            input.close();

                            // byte buffer into a string
                            rawOutputText = new String(buffer);
                        } catch (Exception e1) {
                            Log.d("%%%Attention Needed : Output File Missing ", filePathWithoutExtension + " Output.txt");
                            Log.d("ListViewItemDetails Exception (processOutput Method) : output txt file not found ", e1.getMessage());
                            // no output text file : show an empty output section followed by the output image
                            try {
                                // Fallback with no output text file: adds an empty "Output"
                                // section, the example's image and a padded spacer straight into
                                // layout. This needs layout to exist already from the code web
                                // view.
                                outputText = "<pre> <code><br><h3>Output : </h3> <br><br>";
                                outputText += "</code> </pre>";
                                WebView wvImageOutput = new WebView(this);
                                wvImageOutput.getSettings().setJavaScriptEnabled(true);
                                wvImageOutput.loadDataWithBaseURL("", outputText, "text/html", "UTF-8", "");
                                layout.addView(wvImageOutput);
                                addImageOutputToLayout();
                                TextView tv = new TextView(this);
                                tv.setText("");
                                AbsListView.LayoutParams lparams = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
                                tv.setLayoutParams(lparams);
                                tv.setTextAppearance(this, android.R.style.TextAppearance_Medium);
                                tv.setPadding(0, 30, 0, 25);
                                layout.addView(tv);
                            } catch (Exception e) {
                                Log.d("ListViewItemDetails Exception (processOutput Method) : output txt and image files not found ", e.getMessage());
                                e.printStackTrace();
                                // Rethrown so the outer catch leaves processOutputSuccess false.
                                throw new Exception("output txt and image files not found");
                            }
                        }

                        // Each line loses its last character and gains "<br>", so "Hello\r"
                        // becomes "Hello<br>".
                        outputLine = rawOutputText.split("\n");
                        lenOutputLine = outputLine.length;
                        outputText = "";

                        outputText += "<pre> <code><br><h3>Output : </h3><br>";
                        for (int i = 0; i < lenOutputLine; i++) {

                            outputText += outputLine[i].substring(0, outputLine[i].length() - 1) + "<br>";
                        }

                        outputText += "</code> </pre>";
                    }

                    Log.d("outputText ", "From File  : " + outputText);
                    Log.d("outputText length ", ""+outputText.length());
            }
            else {

                // Reads from obj, which the database branch of processProgramCode fetched.
                outputText = obj.getProgramOutput();
                Log.d("outputText", "From Database  : " + outputText);
                Log.d("outputText length ", ""+outputText.length());
            }

            Log.d("", "---------------------");

            processOutputSuccess = true;
        }
        catch (Exception e)
        {
            Log.d("ListViewItemDetails Exception Caught ", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Runs the steps in order. The first failed step throws, and the catch logs it, leaving any
     * views already added on screen and skipping the banner ad.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_item_details);
        boolean skipOutput = false;


        try
        {
            initialiseLayout();
            if(!initialiseLayoutSuccess) {
                throw new Exception("Initialisation failed.");
            }

            processProgramCode();

            if(!processProgramCodeSuccess) {
                throw new Exception("Processing of Program Code failed.");
            }

            addWebViewToLayout(codeText);

            if(!addWebViewToLayoutSuccess) {
                throw new Exception("Adding Program Code Webview to layout failed.");
            }

            // JQuery and Bootstrap show only their code. HTML, CSS and Javascript still get an
            // output section.
            if(programmingLanguage.equals("JQuery") || programmingLanguage.equals("Bootstrap"))
                skipOutput = true;

            if(!skipOutput) {
                processOutput();

                if (!processOutputSuccess)
                    throw new Exception("Processing of Output failed.");


                addWebViewToLayout(outputText);

                if(!addWebViewToLayoutSuccess)
                    throw new Exception("Adding Program Code Webview to layout failed.");

                // Only Java examples can have an image, and addImageOutputToLayout filters them
                // again by path.
                if(programmingLanguage.equals("Java")) {
                    addImageOutputToLayout();
                }
            }

            // An empty padded TextView leaves space below the last content view.
            TextView tv= new TextView(this);
            tv.setText("");
            AbsListView.LayoutParams lparams = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,AbsListView.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lparams);
            tv.setTextAppearance(this,android.R.style.TextAppearance_Medium);
            tv.setPadding(0,20,0,10);
            layout.addView(tv);
            UtilityMethods.setTaskDescription(this);
              bannerAd();

        }
        catch (Exception e)
        {
            Log.d("ListViewItemDetails (OnCreate Method) Exception Caught ", e.getMessage());
            e.printStackTrace();
        }
    }

/**
 * Loads a default ad request into the adView2 banner. It is reached only when every earlier step
 * in onCreate succeeded.
 */
void bannerAd()
{
    //Banner Ad Code:
     AdView mAdView = (AdView) findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
         mAdView.loadAd(adRequest);
}

    }
