package com.ibm.rational.report.ui;

/**
 * Tuple class that represents a codepage that may be applied
 * when exporting to HTML.  Since we don't know which codepages will be
 * exported to, we must allow the user to choose from a list of codepages they
 * wish to export with.
 *
 */
public class ExportCodePage
{
    /**
     * Both fields are set only in the constructor and never change, so an instance can be shared
     * freely.
     */
    private String codePageString_;
    private String displayString_;

    /**
     * Create a tuple.
     * @param codePageString The alpha-numeric key identifying
     *      the code page (e.g., UTF-8).
     * @param displayString The full name of the code page
     *      (e.g., UNICODE (UTF-8)).
     */
    public ExportCodePage(final String codePageString, final String displayString)
    {
        codePageString_ = codePageString;
        displayString_ = displayString;
    }

    /**
     * Get the full name of the code page, such as "Unicode (UTF-8)".
     * @return the full code page name.
     */
    public String getDisplayString()
    {
        return displayString_;
    }

    /**
     * Return the full code page name
     * @see #getDisplayString()
     */
    public String toString()
    {
        // Returns the display name so list and combo widgets that render entries through toString
        // show the readable name, not the key.
        return getDisplayString();
    }

    /**
     * Get the internal code page string that the alpha-numeric key
     * identifying the code page (e.g., UTF-8).
     * @return internal code string.
     */
    public String getCodePageString()
    {
        // This key, not the display string, is the value to hand to an encoding; e.g. "UTF-8"
        // rather than "Unicode (UTF-8)".
        return codePageString_;
    }

}
