/*
 * Builds SWT controls that are bound to named parameters in a ParameterList. Each builder finds
 * its parameter with findParameter, seeds the control from the parameter's value, and adds a
 * listener that writes user changes back into the parameter. If the name is not found, a plain
 * control with no label and no binding is returned. The text builder also keeps the parameter's
 * modified flag in step with whether the text still equals its starting value.
 */
package com.ibm.rational.clearquest.ui.menu.actions;

import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.ui.ExceptionHandler;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

public class GuiBuilder {

    /**
     * createLabel only matters when the parameter exists and has a UI label; otherwise no label is
     * added.
     */
    public static Text buildTextField(Composite main, ParameterList list, String parmName,
            boolean createLabel) {
        final Parameter p = findParameter(list, parmName);
        Label l = null;
        if ((p != null) && (p.getUI().getLabel() != null) && createLabel) {
            l = new Label(main, SWT.NONE);
            l.setText(p.getUI().getLabel());
        }
        final Text text = GUIFactory.getInstance().createTextField(main);

        //If the parameter is encrypted and displayed in the screen it must be
        //masked with *
        if (p != null && ((ParameterDescriptor) p.getDescriptor()).isEncrypted())
            text.setEchoChar('*');

        if (p != null) {
            // The value is set before the listener is added, so this first fill is not written
            // back to the parameter.
            text.setText(p.getValue().toString());
            text.setEnabled(!p.isReadOnly());
            final String existingValue = p.getValue().toString();
            // Starts the parameter as unmodified, since the field now only mirrors the stored
            // value.
            p.getValue().clearModifiedFlag();
            text.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                    try {
                        // Each change writes the whole text into the parameter; a
                        // ProviderException is shown to the user and the flag check below still
                        // runs.
                        p.setValue(text.getText());
                    } catch (ProviderException ex) {
                        ExceptionHandler.handleException(ex, WorkbenchUtils.getDefaultShell());
                    }

                    //Back to the original value, so the parameter is no longer modified
                    if (StringUtil.equals(text.getText(), existingValue)) {
                        // For example, original "abc", typed "abcd", then the "d" deleted: the
                        // text equals "abc" again, so the parameter is no longer marked modified.
                        p.getValue().clearModifiedFlag();
                    }

                }
            });
        }
        return text;
    }

    public static Text buildTextField(Composite main, ParameterList list, String parmName) {
        return buildTextField(main, list, parmName, true);
    }

    public static List buildListField(Composite main, ParameterList list, String pName) {
        // Single-selection list with scroll bars and no label, whether or not the parameter is
        // found.
        final List l = new List(main, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE);
        final Parameter p = findParameter(list, pName);
        if (p != null) {
            Iterator ii = p.getDescriptor().getChoicesList().iterator();
            while (ii.hasNext()) {
                String dbName = (String) ii.next();
                l.add(dbName);
                // The match ignores case, and if several choices match, the last one stays
                // selected.
                if (dbName.equalsIgnoreCase(p.getValue().toString())) {
                    l.setSelection(l.getItemCount() - 1);
                }
            }
            l.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    if (l.getSelectionCount() > 0) {
                        // Unlike the other builders, this one stores a list attribute value built
                        // from the first selected item rather than a plain string.
                        p.setValue(CoreFactory.eINSTANCE.createListAttributeValue(l.getSelection()[0]));
                    }
                }
            });
            return l;
        }
        return l;
    }

    public static Button buildCheckBox(Composite main, ParameterList parms, String pName) {
        final Button b = new Button(main, SWT.CHECK);

        final Parameter parm = findParameter(parms, pName);
        if (parm != null) {
            b.setText(parm.getUI().getLabel());
            // Only a value reading "true" in any case checks the box; anything else leaves it
            // unchecked.
            b.setSelection(Boolean.valueOf(parm.getValue().toString()).booleanValue());
            b.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    try {
                        // Stores "true" or "false"; a ProviderException is only printed to the
                        // stack trace.
                        parm.setValue(Boolean.toString(b.getSelection()));
                    } catch (ProviderException ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
        return b;
    }

    public static Combo buildComboBox(Composite main, ParameterList parms, String pName,
            boolean createLabel) {
        final Parameter parm = findParameter(parms, pName);
        if (parm != null) {
            if (createLabel) {
                Label label = new Label(main, SWT.NONE);
                label.setText(parm.getUI().getLabel());
            }
            // A read-only drop-down, so the user can only pick one of the listed choices.
            final Combo combo = new Combo(main, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
            Iterator ii = parm.getDescriptor().getChoicesList().iterator();
            while (ii.hasNext()) {
                String item = (String) ii.next();
                combo.add(item);
                // Selects the last choice that matches the current value, ignoring case; with no
                // match, nothing is selected.
                if (item.equalsIgnoreCase(parm.getValue().toString())) {
                    combo.select(combo.getItemCount() - 1);

                }
            }
            combo.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    try {
                        parm.setValue(combo.getText());
                    } catch (ProviderException ex) {
                        ex.printStackTrace();
                    }
                }
            });
            return combo;
        }
        // Parameter not found: an empty combo with no label and no listener.
        return new Combo(main, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
    }

    public static Combo buildComboBox(Composite main, ParameterList parms, String pName) {
        return buildComboBox(main, parms, pName, true);
    }

    /**
     * Find a parameter in the parmList.
     * 
     * @param list
     * @param name
     * @return The parameter if found, otherwise null.
     */
    public static Parameter findParameter(ParameterList list, String name) {
        // Linear scan that returns the first parameter whose name matches exactly, case included;
        // the list must not be null.
        Iterator ii = list.getParameterList().iterator();
        while (ii.hasNext()) {
            Parameter p = (Parameter) ii.next();
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }
}
