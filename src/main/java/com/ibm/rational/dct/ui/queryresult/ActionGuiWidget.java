package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.core.internal.g11n.StringCollectionSorter;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.ui.util.HelpTextHandler;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;

/**
 * The base class for an ActionGui Widget.
 */
public abstract class ActionGuiWidget {
    
    /** the parameter attached to the control. */
    protected Attribute parm;
    
    /** the font to be used. */
    protected Font font;
    
    /** the FocusListener. */
    protected FocusListener focusListener;
    
    /** the KeyListener. */
    protected KeyListener keyListener;
    
    /** the MouseTrackListener. */
    protected MouseTrackListener mouseTrackListener;
    
    /** the label for the control. */
    protected Label guiLabel;
    
    /** the help message action. */
    protected Action helpMessageAction;
    
    /** the errorMessage action. */
    protected Action errorMessageAction;
    
    /** handler for hover text or help messages */
    protected HelpTextHandler helpTextHandler;

    private boolean autoSort;

    
    /**
     * Constructor for ActionGuiWidget.
     * @param parm
     */
    public ActionGuiWidget(Attribute parm) {
        super();
        this.autoSort = false;
        this.parm = parm;
    }
    
    /**
     * Set the value for this widget.
     * @param value
     */
    public abstract void setValue(Object value);

    /**
     * Get the value for this widget.
     * @return the widget value as a String
     */
    public abstract String getValue();

    /**
     * Enable/disable this widget.
     * @param enabled - boolean, true
     */
    public abstract void setEnabled(boolean enabled);

    /**
     * Reset this widget to its natural default value.
     */
    public abstract void setToNatualDefaultValue();

    /**
     * Get the actual SWT widget.
     * @return Object the SWT widget.
     */
    public abstract Object getWidget();
    
    /**
     * Check if this widget is disposed.
     * @return
     */
    public abstract boolean isDisposed();
    
    /**
     * Check if this widget has focus.
     * @return boolean
     */
    public abstract boolean isFocusControl();
    
    /**
     * Set the fucs on this widget.
     */
    public abstract void setFocus();
    
    /**
     * Get the enabled state of this widget.
     * @return boolean
     */
    public abstract boolean getEnabled();
    
    /**
     * Set the focus listener.
     * @param listener
     */
    public abstract void setFocusListener(FocusListener listener);
    
    /**
     * Remove the focus listener.
     */
    public abstract void removeFocusListener();
    
    /**
     * Set the key listener.
     * @param listener
     */
    public abstract void setKeyListener(KeyListener listener);
    
    /**
     * Remove the key listener.
     */
    public abstract void removeKeyListener();
    
    /**
     * Set the font for this widget.
     * @param font
     */
    public void setFont(Font font) {
        this.font = font;
    }
    
    /**
     * Get the font.
     * @return Font
     */
    public Font getFont() {
        return font;
    }
    
    /**
     * Get the parameter of this widget.
     * @return Attribute
     */
    public Attribute getParameter() {
        return parm;
    }
    
    /**
     * Set the parameter for this widget.
     * @param parameter
     */
    public void setParameter(Attribute parameter) {
        parm = parameter;
    }
    
    /**
     * Set the help and error message for this control.
     */
    public void setHelpAndError() {
        // Subclasses whose getWidget does not return a Control fail here with ClassCastException,
        // before the instanceof check below.
        Control thisControl = (Control) getWidget();

        this.helpTextHandler = new HelpTextHandler(thisControl, this.parm);
        this.helpTextHandler.activateF1Help();

        // create the actions we are going to use for the menu
        helpMessageAction = new Action() {
            public void run() {
                if (parm != null) {
                    // Help text takes precedence; hover text is used only when there is no
                    // non-empty help text.
                    if ((parm.getHelp() != null) && (parm.getHelp().getHelpText() != null) && (parm.getHelp().getHelpText().length() != 0)) {
                        helpTextHandler.showHelp(parm.getHelp().getHelpText());
                    } else if ((parm.getUI().getHoverText() != null) && (parm.getUI().getHoverText().length() != 0)) {
                        helpTextHandler.showHelp(parm.getUI().getHoverText());
                    }
                }
            }
        };
        helpMessageAction.setText(Messages.getString("ActionGuiWidget.help.label")); //$NON-NLS-1$
        helpMessageAction.setToolTipText(Messages.getString("ActionGuiWidget.help.tootip")); //$NON-NLS-1$

        errorMessageAction = new Action() {
            public void run() {
                // Reads parm without a null check, though the menu only offers this action when a
                // message text exists.
                MessageDialog.openError(WorkbenchUtils.getDefaultShell(), Messages.getString("ErrorHandler.error.title"), //$NON-NLS-1$
                        parm.getUI().getMessageText());
            }
        };

        errorMessageAction.setText(Messages.getString("ActionGuiWidget.errormessage.label")); //$NON-NLS-1$
        errorMessageAction.setToolTipText(Messages.getString("ActionGuiWidget.errormessage.tooltip")); //$NON-NLS-1$

        //if there is a widget try and add a tooltip
        if ((getWidget() != null) && (getWidget() instanceof Control)) {
            if ((parm != null) && (parm.getUI() != null) && (parm.getUI().getHoverText() != null) && (parm.getUI().getHoverText().length() != 0)) {
                Control c = (Control) getWidget();
                c.setToolTipText(parm.getUI().getHoverText());
            }

            // create the context menu for the widget
            MenuManager menuMgr = new MenuManager("WidgetMenu"); //$NON-NLS-1$
            // The menu is emptied before each showing, so the listener decides again each time
            // from the current parameter state.
            menuMgr.setRemoveAllWhenShown(true);
            menuMgr.addMenuListener(new IMenuListener() {
                public void menuAboutToShow(final IMenuManager menuManager) {
                    boolean addHelp = false;
                    boolean addError = false;

                    if ((parm != null) && (parm.getHelp() != null) && (parm.getHelp().getHelpText() != null) && (parm.getHelp().getHelpText().length() != 0)) {
                        addHelp = true;
                    } else if ((parm != null) && (parm.getUI() != null) && (parm.getUI().getHoverText() != null) && (parm.getUI().getHoverText().length() != 0)) {
                        addHelp = true;
                    }

                    if ((parm != null) && (parm.getUI() != null) && (parm.getUI().getMessageText() != null) && (parm.getUI().getMessageText().length() != 0)) {
                        addError = true;
                    }

                    if (addHelp) {
                        menuManager.add(helpMessageAction);
                    }
                    if (addError) {
                        menuManager.add(errorMessageAction);
                    }

                }
            });

            // The menu is built once here; calling setHelpAndError again creates another handler
            // and menu without disposing the earlier ones.
            Menu menu = menuMgr.createContextMenu((Control) getWidget());
            ((Control) getWidget()).setMenu(menu);

        }

        // if there is a label then add a hover to the label
        if ((guiLabel != null) && (parm != null) && (parm.getUI() != null) && (parm.getUI().getHoverText() != null) && (parm.getUI().getHoverText().length() != 0)) {
            // The label must be set with setLabel before this call to get the tooltip.
            guiLabel.setToolTipText(parm.getUI().getHoverText());
        }

    }
    
    /**
     * Set the error message for this control.
     */
    public void setErrorMessage() {
        if ((parm.getUI().getMessageText() != null) && (parm.getUI().getMessageText().length() != 0)) {
            // A null parent shell is passed, unlike the help menu action.
            MessageDialog.openError(null, Messages.getString("ErrorHandler.error.title"), parm.getUI().getMessageText()); //$NON-NLS-1$
        }
    }
    
    /**
     * Sets the widget label for this ActionGui control.
     * @param widgetLabel
     */
    public void setLabel(Label widgetLabel) {
        guiLabel = widgetLabel;
    }

    /**
     * Checks if this ActionGui control matches the specified parameter.
     * @param p
     * @return boolean
     */
    public boolean matchParameter(Parameter p) {
        boolean retValue = false;
        // Checks that the name is set but compares provider field names; a null provider field
        // name on p throws.
        if ((parm != null) && (p != null) && (parm.getName() != null)) {
            // compare by provider field name, ignoring case
            if (p.getProviderFieldName().equalsIgnoreCase(parm.getProviderFieldName())) {
                retValue = true;
            }
        }
        return retValue;
    }

    /**
     * Dispose this ActionGuiWidget.
     */
    public void dispose() {
        disposeHelpTextHandler();
    }
    
    /**
     * Calls helpTextHandler.dispose()
     */
    public void disposeHelpTextHandler() {
        if (helpTextHandler != null) {
            helpTextHandler.dispose();
        }
    }
    
    /**
     * Gets the auto sort mode.
     * 
     * @return boolean True if lists will automatically be sorted. False otherwise.
     */
    public boolean isAutoSort() {
    	return this.autoSort;
    }
    
    /**
     * Sets whether lists should automatically be sorted.
     * 
     * @param autoSort True if lists should automatically be sorted. False otherwise.
     */
    public void setAutoSort(final boolean autoSort) {
    	this.autoSort = autoSort;
    }
    
    /**
     * @param list
     * Sorts the given list with a StringCollectionSorter.
     */
    public void sortList(final List list) {
        // The list is sorted in place.
        StringCollectionSorter sorter = new StringCollectionSorter(true);
        sorter.sort(list);
    }
}
