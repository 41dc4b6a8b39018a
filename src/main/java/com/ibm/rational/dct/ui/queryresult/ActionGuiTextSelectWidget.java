package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.artifact.core.Attribute;

import java.util.List;
import java.util.Vector;

import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;

/**
 * ActionGuiTextSelectWidget
 */
public class ActionGuiTextSelectWidget extends ActionGuiWidget {

    private Text text_;
    private Button select_;

    /**
     * Constructor for ActionGuiTextSelectWidget.
     * @param parm
     */
    public ActionGuiTextSelectWidget(Attribute parm, Text text, Button select) {
        super(parm);
        // save the parm, the text filed and the select button reference
        text_ = text;
        select_ = select;

    }

    /**
     * Get the swt widget object
     * @return Object
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getWidget()
     */
    public Object getWidget() {
        // A new list on each call, holding the text field first and the select button second; it
        // is not a Control, so setHelpAndError cannot cast this result.
        List l = new Vector();
        l.add(text_);
        l.add(select_);

        return l;
    }

    /**
     * Set the value of the widget
     * @param value The value of the widget, in this case a text string
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setValue(java.lang.Object)
     */
    public void setValue(Object value) {
        // set the text in the text widget
        if (value instanceof String) {
            text_.setText((String) value);
        }
    }

    /**
     * Set the enabled state of the widget
     * @param enabled Boolean true for enabled, false for disabled
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled) {
        // set the state of the text and select widget
        if ((text_ != null) && (select_ != null)) {
            // Editable rather than enabled keeps the text selectable; the button is fully
            // disabled.
            text_.setEditable(enabled);
            select_.setEnabled(enabled);
        }

    }

    /**
     * Get the enabled state of the widget.
     * @return boolean True for enabled, false for disabled
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getEnabled()
     */
    public boolean getEnabled() {
        if ((text_ != null) && (select_ != null)) {
            // Only the text field's state counts; the select button's enabled state is not
            // consulted.
            if (text_.getEnabled() && text_.getEditable()) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Get the widget value.
     * @return By default, the text string of the widget.
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getValue()
     */
    public String getValue() {
        return text_.getText();
    }

    /**
     * Set the widget to its default value
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setToNatualDefaultValue()
     */
    public void setToNatualDefaultValue() {
        text_.setText(""); //$NON-NLS-1$
    }

    /**
     * Set the font of the text widget
     * @param font The font used
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFont(org.eclipse.swt.graphics.Font)
     */
    public void setFont(Font font) {
        super.setFont(font);
        // If either control is missing, neither gets the font, though the base class still records
        // it.
        if ((text_ != null) && (select_ != null)) {
            text_.setFont(font);
            select_.setFont(font);
        }
    }

    /**
     * Check if the widget has the input focus
     * @return true if either the text or the select control has the input focus, false otherwise
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#isFocusControl()
     */
    public boolean isFocusControl() {
        if ((text_ != null) && (select_ != null)) {
            if (text_.isFocusControl() || select_.isFocusControl()) {
                return true;
            }

        }

        return false;
    }

    /**
     * Set the input focus on the text widget
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFocus()
     */
    public void setFocus() {
        if ((text_ != null) && (select_ != null)) {
            // Focus always goes to the text field, never the button.
            text_.setFocus();
        }
    }

    /**
     * Dispose the widget
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#dispose()
     */
    public void dispose() {
        // call super
        super.dispose();

        // dispose all widgets
        if ((text_ != null) && (!text_.isDisposed())) {
            // Controls already disposed, for example by their parent, are skipped so dispose is
            // never called twice.
            text_.dispose();
        }
        if ((select_ != null) && (!select_.isDisposed())) {
            select_.dispose();
        }
    }

    /**
     * Remove the focus listener from both the text and the select control
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#removeFocusListener()
     */
    public void removeFocusListener() {
        if ((focusListener != null) && (text_ != null) && (select_ != null)) {
            text_.removeFocusListener(focusListener);
            select_.removeFocusListener(focusListener);
        }
    }

    /**
     * Add the focus listener to both the text and the select control
     * @param listener
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFocusListener(org.eclipse.swt.events.FocusListener)
     */
    public void setFocusListener(FocusListener listener) {
        // Both controls share one listener, so focus moving between them raises events for each
        // control.
        if ((text_ != null) && (select_ != null)) {
            if (focusListener != null) {
                text_.removeFocusListener(focusListener);
                select_.removeFocusListener(focusListener);
                focusListener = null;
            }
            if (listener != null) {
                focusListener = listener;
                text_.addFocusListener(focusListener);
                select_.addFocusListener(focusListener);
            }
        } else {
            focusListener = null;
        }

    }

    /**
     * Remove the key listener from both the text and the select control
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#removeKeyListener()
     */
    public void removeKeyListener() {
        if ((keyListener != null) && (text_ != null) && (select_ != null)) {
            text_.removeKeyListener(keyListener);
            select_.removeKeyListener(keyListener);
        }
    }

    /**
     * Add the key listener from both the text and the select control
     * @param listener
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setKeyListener(org.eclipse.swt.events.KeyListener)
     */
    public void setKeyListener(KeyListener listener) {
        // Replace-then-add for both controls keeps a single shared key listener; with either
        // control missing, the listener is dropped.
        if ((text_ != null) && (select_ != null)) {
            if (keyListener != null) {
                text_.removeKeyListener(keyListener);
                select_.removeKeyListener(keyListener);
                keyListener = null;
            }
            if (listener != null) {
                keyListener = listener;
                text_.addKeyListener(keyListener);
                select_.addKeyListener(keyListener);
            }
        } else {
            keyListener = null;
        }
    }

    /**
     * Checks if the widget has been disposed.
     */
    public boolean isDisposed() {

        // A partly built widget, with either control null, counts as disposed.
        if ((text_ == null) || (select_ == null)) {
            return true;

        } else {
            if (text_.isDisposed() || select_.isDisposed()) {
                return true;
            } else {
                return false;
            }
        }
    }
}
