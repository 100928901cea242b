package com.apps.athena.programminglanguages;

import java.util.HashMap;
import java.util.Map;

import prettify.PrettifyParser;
import syntaxhighlight.ParseResult;

/**
 * Turns each token that java-prettify finds into a font span of its style's colour, the token's
 * text left as it is. processProgramCode matches the spans of "pun" (808080) and "pln" (4c4c4c).
 */
public class PrettifyHighlighter {

    private static final Map<String, String> COLORS = new HashMap<String, String>();

    static {
        COLORS.put("pun", "#808080");
        COLORS.put("pln", "#4c4c4c");
        COLORS.put("kwd", "#000088");
        COLORS.put("typ", "#660066");
        COLORS.put("lit", "#006666");
        COLORS.put("str", "#008800");
        COLORS.put("com", "#880000");
        COLORS.put("tag", "#000088");
        COLORS.put("atn", "#660066");
        COLORS.put("atv", "#008800");
        COLORS.put("dec", "#660066");
    }

    private final PrettifyParser parser = new PrettifyParser ();

    public String highlight (String fileExtension, String sourceCode) {
        StringBuilder highlighted = new StringBuilder ();
        for (ParseResult result : parser.parse (fileExtension, sourceCode)) {
            String color = COLORS.get (result.getStyleKeys ().get (0));
            highlighted.append ("<font color=\"").append (color == null ? "#4c4c4c" : color).append ("\">")
                    .append (sourceCode, result.getOffset (), result.getOffset () + result.getLength ())
                    .append ("</font>");
        }
        return highlighted.toString ();
    }
}
