package com.apps.athena.programminglanguages;

/**
 * One program of a language's table: its name, its code and its output, both as HTML.
 */
public class Details {

    private String programName;
    private String programCode;
    private String programOutput;

    public Details (String programName, String programCode, String programOutput) {
        this.programName = programName;
        this.programCode = programCode;
        this.programOutput = programOutput;
    }

    public String getProgramName () {
        return programName;
    }

    public String getProgramCode () {
        return programCode;
    }

    public String getProgramOutput () {
        return programOutput;
    }
}
