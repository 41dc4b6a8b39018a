package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.artifact.core.Attribute;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;

/**
 * ActionGuiStyledTextWidget
 */
public class ActionGuiStyledTextWidget extends ActionGuiWidget {

    /**
     * Scheme prefixes recognised as clickable links; each one becomes a regular expression in
     * getPatterns, so any entry must be valid regex text. The "\\\\" entry is a regex for one
     * literal backslash, and styleText then accepts only a doubled one.
     */
    protected static final String[] linkTypes = {
        "http:", //$NON-NLS-1$
        "https:", //$NON-NLS-1$
        "file:", //$NON-NLS-1$
        "ftp:", //$NON-NLS-1$
        "wais:", //$NON-NLS-1$
        "news:", //$NON-NLS-1$
        "nntp:", //$NON-NLS-1$
        "prospero:", //$NON-NLS-1$
        "telnet:", //$NON-NLS-1$
        "outlook:", //$NON-NLS-1$
        "\\\\", //$NON-NLS-1$
        "mailto:", //$NON-NLS-1$
        "gopher:" //$NON-NLS-1$
    };

    /**
     * Built lazily by getPatterns on first styling and reused afterwards, in the same order as
     * linkTypes.
     */
    private List patternList = null;
    private Color enableColor = null;
    private Color disabledColor = null;

    protected StyledText text_ = null;
    protected Button edit_ = null;
    protected Cursor handCursor = null;

    /**
     * Constructor for ActionGuiStyledTextWidget.
     * 
     * @param parm
     * @param text A text widget.
     * @param edit An edit button
     */
    public ActionGuiStyledTextWidget(Attribute parm, StyledText text, Button edit) {
        super(parm);
        // save the parm and the text widget reference
        text_ = text;
        edit_ = edit;

        // initialize any required listeners
        initListeners();
        // Styles any text already in the widget; the modify listener only reacts to later changes.
        styleText();
    }

    /**
     * Initialize the listeners
     */
    private void initListeners() {
        // modify listener to restyle the text when the value is
        // changed in text widget
        text_.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // Runs on every edit, so every pattern is matched again against the whole text on
                // each keystroke.
                styleText();
            }
        });
        // mouse listener to handle moust clicks on hot link
        text_.addMouseListener(new MouseAdapter() {
            public void mouseDown(MouseEvent e) {
                // Only a position inside a styled range counts as a link; clicks anywhere else
                // give null and nothing is launched.
                String link = getLinkFromPointer(new Point(e.x, e.y));

                if (link != null) {
                    // Hands the link text to the platform's default handler for that scheme.
                    Program.launch(link);
                }
            }
        });
        // mouse move listener
        text_.addMouseMoveListener(new MouseMoveListener() {
            public void mouseMove(MouseEvent e) {
                // Switches to the hand cursor over any style range, and back to the default cursor
                // (null) everywhere else.
                if (isPointerOverLink(new Point(e.x, e.y))) {
                    text_.setCursor(getHandCursor());
                } else {
                    text_.setCursor(null);
                }
            }
        });
    }

    /**
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getEnabled()
     */
    public boolean getEnabled() {
        // Both enabled and editable must hold; setEnabled only toggles editable, so a control
        // disabled elsewhere still reports false.
        if (text_ != null) {
            if (text_.getEnabled() && text_.getEditable()) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Return the string in the text widget
     * 
     * @return String A text string value
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getValue()
     */
    public String getValue() {
        return text_.getText();
    }

    /**
     * Return the widget - type of text widget
     * 
     * @return Object A text widget
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getWidget()
     */
    public Object getWidget() {
        return text_;
    }

    /**
     * Returns true if the text widget has the focus, false otherwise.
     * 
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#isFocusControl()
     */
    public boolean isFocusControl() {
        if (text_ == null) {
            return false;
        }

        return text_.isFocusControl();
    }

    /**
     * Remove focus listeners from the widget
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#removeFocusListener()
     */
    public void removeFocusListener() {
        if ((focusListener != null) && (text_ != null)) {
            text_.removeFocusListener(focusListener);
        }
    }

    /**
     * Remove key listeners from the widget
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#removeKeyListener()
     */
    public void removeKeyListener() {
        if ((keyListener != null) && (text_ != null)) {
            text_.removeKeyListener(keyListener);
        }
    }

    /**
     * Enables or disables the text widget
     * @param enabled Boolean true for enabling, false for disabling
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled) {
        // set the state of the text widget
        if (text_ != null) {
            // Editable is changed instead of enabled, so the widget keeps receiving mouse events
            // and links stay clickable while read-only.
            text_.setEditable(enabled);

            // change the background of the text input field
            // based on the enabled state
            if (enabled) {
                text_.setBackground(getEnabledColor());
            } else {
                text_.setBackground(getDisabledColor());
            }
        }
    }

    /**
     * Set the input focus on this text widget
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFocus()
     */
    public void setFocus() {
        if (text_ != null) {
            text_.setFocus();
        }
    }

    /**
     * Set the focus listener on the widget
     * @param listener
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFocusListener(org.eclipse.swt.events.FocusListener)
     */
    public void setFocusListener(FocusListener listener) {
        if (text_ != null) {
            // The old listener is removed before the new one is added, so a widget never holds two
            // focus listeners from this class; passing null only removes.
            if (focusListener != null) {
                text_.removeFocusListener(focusListener);
                focusListener = null;
            }
            if (listener != null) {
                focusListener = listener;
                text_.addFocusListener(focusListener);
            }
        } else {
            // With no text widget nothing can be attached, so the stored listener is dropped.
            focusListener = null;
        }
    }

    /**
     * Sets the font of the text widget
     * @param font A font instance
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFont(org.eclipse.swt.graphics.Font)
     */
    public void setFont(Font font) {

        super.setFont(font);
        if (text_ != null) {
            text_.setFont(font);
        }
    }

    /**
     * Set the ket listener on this text widget
     * @param listener
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setKeyListener(org.eclipse.swt.events.KeyListener)
     */
    public void setKeyListener(KeyListener listener) {
        if (text_ != null) {
            // Same replace-then-add rule as setFocusListener: at most one key listener is
            // attached, and null only removes.
            if (keyListener != null) {
                text_.removeKeyListener(keyListener);
                keyListener = null;
            }
            if (listener != null) {
                keyListener = listener;
                text_.addKeyListener(keyListener);
            }
        } else {
            keyListener = null;
        }

    }

    /**
     * Reset the value of the text widget to an empty string
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setToNatualDefaultValue()
     */
    public void setToNatualDefaultValue() {
        // Setting the text fires the modify listener, which restyles the now empty text.
        text_.setText(""); //$NON-NLS-1$
    }

    /**
     * Set the string value i the text widget
     * @param value
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setValue(java.lang.Object)
     */
    public void setValue(Object value) {

        // Values that are not Strings are ignored and leave the text unchanged.
        if (value instanceof String) {
            text_.setText((String) value);
        }

    }

    /**
     * Set the parameter in the gui widget
     * @param parameter
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setParameter(com.ibm.rational.dct.artifact.core.Attribute)
     */
    public void setParameter(Attribute parameter) {
        super.setParameter(parameter);

        // A null parameter or a null value throws NullPointerException here.
        setValue(parameter.getValue().toString());
    }

    /**
     * Gets the hand cursor shown when hovering over a link
     * @return Cursor The hand cursor
     */
    private Cursor getHandCursor() {
        if (handCursor == null) {
            // Created once and cached; a Cursor is an operating system resource.
            handCursor = new Cursor(text_.getDisplay(), SWT.CURSOR_HAND);
        }
        return handCursor;
    }

    /**
     * Applies a styling to the text in a text widget. For example,
     * checks to see if the text includes any URLs and colors them
     * so that they are clickable.
     */
    private void styleText() {
        // reset the text widget
        resetStyles();

        // Patterns are applied one after another; a text matched by more than one pattern receives
        // overlapping style ranges.
        Iterator ii = getPatterns().iterator();
        // process the text string to find the urls and color
        // them so that they are clickable
        String str = ""; //$NON-NLS-1$
        while (ii.hasNext()) {
            // match the next pattern
            Matcher m = ((Pattern) ii.next()).matcher(text_.getText());
            // search for all links in text string
            while (m.find()) {
                // get the actual link based on the starting and ending
                // offset into the string
                str = text_.getText(m.start(), m.end() - 1);
                // The match may begin with whitespace because of the leading [\s]* in each
                // pattern; start is advanced past it below.
                int start = m.start();

                // remove all leading white spaces
                for (int i = 0; i < str.length()
                    && Character.isWhitespace(str.charAt(i)); i++, start++) {
                    ;
                }

                // create a style range, starting at the starting offset plus
                // white space length and set the length of the range to the
                // length of the next trimmed string
                StyleRange r = new StyleRange();
                r.start = start;
                r.length = str.trim().length();

                // for the backslash pattern, only a leading double backslash is a link
                if (m.pattern().pattern().indexOf("\\\\") > -1) { //$NON-NLS-1$
                    str = str.trim();

                    // Trimmed text of length 1 is checked first so charAt(1) cannot go out of
                    // range.
                    if (str.length() == 1 || str.charAt(1) != '\\') {
                        continue;
                    }
                }

                // set the style range to blue foreground (hot link style!?)
                r.foreground = text_.getDisplay().getSystemColor(SWT.COLOR_BLUE);
                // and apply the style range to the text widget
                text_.setStyleRange(r);

            }

        }

    }

    /**
     * Resets the text styling (black font)
     */
    private void resetStyles() {
        // The foreground changes here are made on the returned array; all ranges are then cleared
        // with setStyleRanges.
        StyleRange[] ranges = text_.getStyleRanges();
        for (int i = 0; i < ranges.length; i++) {
            ranges[i].foreground = text_.getDisplay().getSystemColor(SWT.COLOR_BLACK);
        }
        text_.setStyleRanges(new StyleRange[0]);
    }

    /**
     * Check if the current mouse cursor position is ovar a hot link in
     * the text string.
     * 
     * @param point The current position of the mouse in the text widget
     * @return boolean True if over a hot link area, false otherwise
     */
    private boolean isPointerOverLink(Point point) {
        // getOffsetAtLocation throws IllegalArgumentException for points not over a character;
        // that is read as "not over a link".
        try {
            // check for valid offset position
            int charOffset = text_.getOffsetAtLocation(point);
            StyleRange[] ranges = text_.getStyleRanges();

            // get information about all style ranges in the text widgets,
            // and check if the given position is in one of the ranges
            for (int i = 0; i < ranges.length; i++) {
                int start = ranges[i].start;
                // Inclusive end offset of the range; a zero-length range can never match.
                int end = ranges[i].start + ranges[i].length - 1;
                if ((charOffset >= start) && (charOffset <= end)) {
                    // hot link area!
                    return true;
                }
            }
        } catch (IllegalArgumentException e) {
            // return false
        }

        return false;
    }

    /**
     * Get the url from the hot link range.
     * 
     * @param point The current position of the mouse in the text widget
     * @return A url string
     */
    private String getLinkFromPointer(Point point) {
        // Points outside the text make getOffsetAtLocation throw, which ends as null (no link).
        try {
            // check for valid offset position
            int charOffset = text_.getOffsetAtLocation(point);
            StyleRange[] ranges = text_.getStyleRanges();

            // get information about all style ranges in the text widgets,
            // and extract the hot link url if the given position is inside the range
            for (int i = 0; i < ranges.length; i++) {
                int start = ranges[i].start;
                int end = ranges[i].start + ranges[i].length - 1;
                if ((charOffset >= start) && (charOffset <= end)) {
                    // Same inclusive bounds as isPointerOverLink, so the hover cursor and the
                    // click always agree.
                    return text_.getText(start, end).trim();
                }
            }
        } catch (IllegalArgumentException e) {
            // return null
        }

        return null;
    }

    /**
     * Initialize the pattern array
     * @return A List of pattern
     */
    private List getPatterns() {
        if (patternList == null) {
            patternList = new Vector();

            for (int i = 0; i < linkTypes.length; i++) {
                patternList.add(Pattern.compile("[\\s]*" + linkTypes[i] + "[^\\s][^\\s,]*")); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }

        return patternList;
    }

    /**
     * Get the background color that corresponds to text widget in the
     * enabled state.
     * @return Color The background color for enabled text widget
     */

    private Color getEnabledColor() {
        if (enableColor == null) {
            // System colors belong to the Display and must not be disposed, so caching them needs
            // no cleanup.
            enableColor = text_.getDisplay().getSystemColor(SWT.COLOR_WHITE);
        }

        return enableColor;
    }

    /**
     * Get the background color that corresponds to text widget in the
     * disabled state.
     * @return Color The background color for disabled text widget
     */

    private Color getDisabledColor() {
        if (disabledColor == null) {
            disabledColor = text_.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
        }

        return disabledColor;
    }

    /**
     * Checks if the widget has been disposed.
     */
    public boolean isDisposed() {

        if (text_ == null) {
            return true;

        } else {
            return text_.isDisposed();
        }
    }
}
