package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.artifact.core.Attribute;

import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;

/**
 * ActionGuiTextWidget
 */
public class ActionGuiTextWidget extends ActionGuiWidget {

    private Text text_;
    private Button edit_;

    /**
     * Constructor for ActionGuiTextWidget.
     * @param parm
     */
    public ActionGuiTextWidget(Attribute parm, Text text, Button edit) {
        super(parm);
        // save the parm, the text filed and the edit button reference
        text_ = text;
        // The button is only enabled or disabled here; its actions are attached elsewhere.
        edit_ = edit;

        // initialize any required listeners
        initListeners();
    }

    /**
     * Initialize the necessary listeners
     */
    private void initListeners() {

    }

    /**
     * Return the text widget
     * 
     * @return Object A text widget
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getWidget()
     */
    public Object getWidget() {
        return text_;
    }

    /**
     * Set the string in the text widget
     * @param value
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setValue(java.lang.Object)
     */
    public void setValue(Object value) {
        // set the text in the text widget
        if (value instanceof String) {
            text_.setText((String) value);
        }
    }

    /**
     * Set the state of the text and edit widgets
     * @param enabled Boolean true for enabling, false for disabling
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled) {
        // set the state of the text and the edit widget
        if (text_ != null) {
            // Only editable is changed, while getEnabled needs both enabled and editable to be
            // true.
            text_.setEditable(enabled);
        }
        if (edit_ != null) {
            edit_.setEnabled(enabled);
        }

    }

    /**
     * Get the enabled state of the text widget
     * @return Boolean true if widget is enabled, false otherwise
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getEnabled()
     */
    public boolean getEnabled() {
        if (text_ != null) {
            return (text_.getEnabled() && text_.getEditable());
        } else {
            return false;
        }
    }

    /**
     * Returns the text string of the text widget
     * 
     * @return String The text string
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getValue()
     */
    public String getValue() {
        return text_.getText();
    }

    /**
     * Resets the text string of the text widget to an empty string
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setToNatualDefaultValue()
     */
    public void setToNatualDefaultValue() {
        text_.setText(""); //$NON-NLS-1$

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
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#isFocusControl()
     */
    public boolean isFocusControl() {
        if (text_ == null) {
            return false;
        } else {
            return text_.isFocusControl();
        }
    }

    /**
     * Set the input focus on the text control
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFocus()
     */
    public void setFocus() {
        if (text_ != null) {
            text_.setFocus();
        }
    }

    /**
     * Dispose the widget
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#dispose()
     */
    public void dispose() {
        // call super class
        super.dispose();

        // dispose all widgets
        if ((text_ != null) && (!text_.isDisposed())) {
            // Only the text field is disposed; the edit button is left to whoever created it.
            text_.dispose();
        }

    }

    /**
     * Remove the focus listener
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#removeFocusListener()
     */
    public void removeFocusListener() {
        if ((focusListener != null) && (text_ != null)) {
            text_.removeFocusListener(focusListener);
        }
    }

    /**
     * Ad a focus listener to the text widget
     * @param listener
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFocusListener(org.eclipse.swt.events.FocusListener)
     */
    public void setFocusListener(FocusListener listener) {
        if (text_ != null) {
            if (focusListener != null) {
                text_.removeFocusListener(focusListener);
                focusListener = null;
            }
            if (listener != null) {
                focusListener = listener;
                text_.addFocusListener(focusListener);
            }
        } else {
            focusListener = null;
        }
    }

    /**
     * Remove the key listener
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#removeKeyListener()
     */
    public void removeKeyListener() {
        if ((keyListener != null) && (text_ != null)) {
            text_.removeKeyListener(keyListener);
        }
    }

    /**
     * Add a key listener
     * @param listener
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setKeyListener(org.eclipse.swt.events.KeyListener)
     */
    public void setKeyListener(KeyListener listener) {
        if (text_ != null) {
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
     * Set the gui widget parameter, set the text value to the parameter value
     * @param parm An attribute object
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setParameter(com.ibm.rational.dct.artifact.core.Attribute)
     */
    public void setParameter(Attribute parm) {
        super.setParameter(parm);
        // save parameter as the text string in the text widget
        setValue(parm.getValue().toString());

    }

    /**
     * Checks if the widget has been disposed.
     */
    public boolean isDisposed() {

        // Unlike the other widgets this has no null check and throws when text_ is null.
        return text_.isDisposed();
    }
}
