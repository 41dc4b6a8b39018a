/*
 * Binds an SWT CCombo to a form Parameter and exposes it through the EMF reflective feature
 * accessors. Listeners registered in the constructor write the combo text into the parameter when
 * focus leaves the combo and when an item is selected. update works in the other direction: it
 * refills the items from the descriptor's choice list and reselects the parameter's value. When
 * the CCombo's tab list holds a single Text, a popup menu is attached to it. That menu offers
 * undo, cut, copy and paste actions, which share a stack of earlier texts and have their enabled
 * flags recomputed on each getContextMenuActions call.
 */
package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.icu.text.Collator;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiCComboBox;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class ActionGuiCComboBoxImpl extends SWTActionGuiWidgetImpl implements ActionGuiCComboBox {

    private Action undoAction = null;
    private Action cutAction = null;
    private Action copyAction = null;
    private Action pasteAction = null;
    /**
     * Holds the combo text captured just before each cut or paste; undo pops the latest entry back
     * into the combo.
     */
    private Stack undoStack = new Stack();

    public ActionGuiCComboBoxImpl() {
        super();
    }

    public ActionGuiCComboBoxImpl(WidgetLabel inLabel, CCombo inCombo, Parameter inParameter) {
        super(inCombo, inLabel, inParameter);

        final CCombo combo = inCombo;
        final int comboStyle = combo.getStyle();

        combo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Commits whatever the user typed, whether or not it matches a choice, once the
                // combo loses focus.
                setParameterValue(combo.getText());
            }
        });
        combo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {               
                // A picked item is written at once only when the parameter is required, or when
                // the form field has web-dependent fields; otherwise the value waits for the
                // focus-lost commit above.
                if ((combo.getSelectionIndex() > -1 && getParameter().getDescriptor().isRequired()) || ((FormField) getParameter()).getWebDependentFields().size() > 0) {
                    setParameterValue(combo.getItem(combo.getSelectionIndex()));
                }
            }
        });
		
		  // The menu hangs on the inner Text, so it is only installed when getTextField finds
		  // exactly one control in the tab list.
		  if ( getTextField()!=null) {		  	
		        MenuManager mm = new MenuManager("#PopupMenu");
		        // Emptying the menu before each show lets buildContextMenu refill it every time it
		        // opens.
		        mm.setRemoveAllWhenShown(true);
		        mm.addMenuListener(new IMenuListener() {
		            public void menuAboutToShow(IMenuManager manager) {
		                buildContextMenu(manager);
		            }
		        });
		        getTextField().setMenu(mm.createContextMenu(getTextField()));
		 } 		
     }

    @Override
	protected EClass eStaticClass() {
		return WidgetsPackage.eINSTANCE.getActionGuiCComboBox();
	}

    @Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    	// Feature IDs 0 to 7 and 9 are served by typed getters, with boolean features boxed; 8 and
    	// any other ID fall through to the dynamic lookup.
    	switch (eDerivedStructuralFeatureID(eFeature)) {
    		case 0:
    			if (resolve) return getLabel();
    			return basicGetLabel();
    		case 1:
    			if (resolve) return getParameter();
    			return basicGetParameter();
    		case 2:
    			return isDisposed() ? Boolean.TRUE : Boolean.FALSE;
    		case 3:
    			return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
    		case 4:
    			return getWidget();
    		case 5:
    			return isRequired() ? Boolean.TRUE : Boolean.FALSE;
    		case 6:
    			if (resolve) return getParent();
    			return basicGetParent();
    		case 7:
    			return getItemAdapter();
    		case 9:
    			return getContextMenuActions();
    	}
    	return eDynamicGet(eFeature, resolve);
    }

    @SuppressWarnings("unchecked")
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
		    case 0:
		        setLabel((WidgetLabel) newValue);
		        return;
		    case 1:
		        setParameter((Parameter) newValue);
		        return;
		    case 2:
		        // The Boolean casts unbox, so a null newValue for these features throws
		        // NullPointerException.
		        setDisposed((Boolean) newValue);
		        return;
		    case 3:
		        setEnabled((Boolean) newValue);
		        return;
		    case 4:
		        setWidget(newValue);
		        return;
		    case 5:
		        setRequired((Boolean) newValue);
		        return;
		    case 6:
		        setParent((Page) newValue);
		        return;
		    case 7:
		        setItemAdapter((Adapter) newValue);
		        return;
		    case 9:
		        // The existing action list is refilled in place; calling getContextMenuActions
		        // first creates the actions if they do not exist yet.
		        getContextMenuActions().clear();
		        getContextMenuActions().addAll((Collection) newValue);
		        return;
        }
        eDynamicSet(eFeature, newValue);
    }

    @Override
	public void eUnset(EStructuralFeature eFeature) {
    	switch (eDerivedStructuralFeatureID(eFeature)) {
    		case 0:
    			setLabel((WidgetLabel)null);
    			return;
    		case 1:
    			setParameter((Parameter)null);
    			return;
    		case 2:
    			// Unsetting a boolean restores false, which matches eIsSet treating these features
    			// as set only while true.
    			setDisposed(false);
    			return;
    		case 3:
    			setEnabled(false);
    			return;
    		case 4:
    			setWidget(WIDGET_EDEFAULT);
    			return;
    		case 5:
    			setRequired(false);
    			return;
    		case 6:
    			setParent((Page)null);
    			return;
    		case 7:
    			setItemAdapter(ITEM_ADAPTER_EDEFAULT);
    			return;
    		case 9:
    			getContextMenuActions().clear();
    			return;
    	}
    	eDynamicUnset(eFeature);
    }

    @Override
	public boolean eIsSet(EStructuralFeature eFeature) {
    	switch (eDerivedStructuralFeatureID(eFeature)) {
    		case 0:
    			return label != null;
    		case 1:
    			return parameter != null;
    		case 2:
    			return disposed;
    		case 3:
    			return enabled;
    		case 4:
    			return WIDGET_EDEFAULT == null ? widget != null : !WIDGET_EDEFAULT.equals(widget);
    		case 5:
    			return required;
    		case 6:
    			return parent != null;
    		case 7:
    			return ITEM_ADAPTER_EDEFAULT == null ? itemAdapter != null : !ITEM_ADAPTER_EDEFAULT.equals(itemAdapter);
    		// The action list counts as set only once it has been created and is non-empty.
    		case 9:
    			return contextMenuActions != null && !contextMenuActions.isEmpty();
    	}
    	return eDynamicIsSet(eFeature);
    }

    protected CCombo getCombo() {
        return (CCombo) getWidget();
    }

    /**
     * Rebuilds the items from the descriptor's choices in order, selecting each choice that
     * matches the parameter value at primary collation strength, so if several match, the last one
     * stays selected.
     */
    private void populateList() 
    {
        String value = getParameter().getValue().toString();
        getCombo().removeAll();       

        checkAutoSort();

        int i=0;
        for (Iterator iterator = parameter.getDescriptor().getChoicesList().iterator() ; iterator.hasNext() ; ) 
        {
            String choice = (String)iterator.next();
            getCombo().add(choice);
            if (StringUtil.equals(choice, value, Collator.PRIMARY)) {
                getCombo().select(i);
            }
            i++;
        }

    }

    @Override
	public void update() {
        super.update();
        CCombo combo = getCombo();
        String value = parameter.getValue().toString();
        // A disabled combo shows only the current value, as its single selected item, instead of
        // the whole choice list.
        if (!isEnabled())
        {
            combo.removeAll();
            combo.add(value);
            combo.select(0);          
        }
        else
        {
            populateList();
            // validateSelection runs after populateList to deal with a value that populateList did
            // not select by exact index.
            validateSelection();	        	       
        }
    }

    void validateSelection() 
    {
    		CCombo combo = getCombo();
    		String value = parameter.getValue().toString();
        
		// indexOf uses exact equality, unlike the collation match in populateList. With choices
		// [A, B] and value b, populateList selects B but selectIdx is -1, so an editable combo
		// gets its text set to b, while a read-only combo with two items is left as it is.
		int selectIdx = getParameter().getDescriptor().getChoicesList().indexOf(value);
		// Nothing to do when the exact match is already the selected item.
		if (selectIdx > -1 && selectIdx == combo.getSelectionIndex())
		    return;
		// if selectIdx is -1, then value is not found in the choices list
		if (selectIdx < 0) {
			if ((combo.getStyle() & SWT.READ_ONLY) != 0) {
			    // A read-only combo cannot show free text, so the value is appended as an extra
			    // item and selected only when the list holds exactly one entry.
			    if(combo.getItemCount() == 1){
			        combo.add(value);
					selectIdx = combo.getItemCount()-1;	
			    }
			}
			else {
			    // An editable combo simply displays the value as its text.
			    combo.setText(value);
			}
		}
		if (selectIdx > -1)
		    combo.select(selectIdx);
	}

    public void removeFocusListener(FocusListener listener) {
        getCombo().removeFocusListener(listener);
    }

    public void addFocusListener(FocusListener listener) {
        getCombo().addFocusListener(listener);
    }
	private void createActions() {
		// Icons are loaded relative to the ActionGuiDropComboBoxImpl class location.
		undoAction = new Action(Messages.getString("TextWidget.undo.label"),	ImageDescriptor.createFromFile(ActionGuiDropComboBoxImpl.class,	"undo_edit.gif")) { //$NON-NLS-1$ //$NON-NLS-2$
				public void run() {
					// Stack.pop throws EmptyStackException on an empty stack, so this relies on
					// getContextMenuActions disabling undo while the stack is empty or the combo
					// is read-only.
					String previousText = (String) undoStack.pop();
					if (previousText != null) {
						getCombo().setText(previousText);
					}
				}
			};
		copyAction = new Action(Messages.getString("TextWidget.copy.label"), //$NON-NLS-1$
				ImageDescriptor.createFromFile(
					ActionGuiDropComboBoxImpl.class,
					"copy_edit.gif")) { //$NON-NLS-1$
				public void run() {					
					getTextField().copy();
				}
			};
		pasteAction = new Action(Messages.getString("TextWidget.paste.label"), //$NON-NLS-1$
				ImageDescriptor.createFromFile(
					ActionGuiDropComboBoxImpl.class,
					"paste_edit.gif")) { //$NON-NLS-1$
				public void run() {
					// The text is saved before pasting so undo can restore it; copy leaves the
					// text unchanged and saves nothing.
					undoStack.push(getCombo().getText());
					getTextField().paste();
				}
			};
		cutAction = new Action(Messages.getString("TextWidget.cut.label"), //$NON-NLS-1$
				ImageDescriptor.createFromFile(
					ActionGuiDropComboBoxImpl.class,
					"cut_edit.gif")) //$NON-NLS-1$
		{
				public void run() {
					undoStack.push(getCombo().getText());
					getTextField().cut();
				}
			};
		// Menu order is undo, a separator, cut, copy, then paste.
		contextMenuActions = new BasicEList();
		contextMenuActions.add(undoAction);				
		contextMenuActions.add(new Separator());
		contextMenuActions.add(cutAction);
		contextMenuActions.add(copyAction);
		contextMenuActions.add(pasteAction);	
		
	}

	/**
	 * Creates the actions on the first call, then recomputes every action's enabled flag on each
	 * call from the combo's style, enabled state, text selection and undo history.
	 */
	public EList getContextMenuActions() {
		if (contextMenuActions == null)
		{
			createActions();						
		}
		// A read-only combo allows only copying of selected text.
		if(isReadOnly())
		{
			undoAction.setEnabled(false);
			copyAction.setEnabled(isEnabled() && isTextSelected());
			pasteAction.setEnabled(false);
			cutAction.setEnabled(false);
		}else{
		undoAction.setEnabled(isEnabled() && (!undoStack.isEmpty()));
		copyAction.setEnabled(isEnabled() && isTextSelected());
		pasteAction.setEnabled(isEnabled());
		cutAction.setEnabled(isEnabled() && isTextSelected());
		}

		return contextMenuActions;
	}
	private boolean isTextSelected(){
		if(getTextField().getSelectionText().length()>0)
			return true;
		else
			return false;
	}
	private boolean isReadOnly(){
		if((getCombo().getStyle() & SWT.READ_ONLY)!= 0)
			return true;
		else
			return false;
	}
	
	private Text getTextField(){
		// The CCombo's tab list is used to reach its inner Text; when the list does not have
		// exactly one control, null is returned.
		Control[] controls = getCombo().getTabList();
		if (controls.length == 1)
		{
			return (Text)controls[0];
		}
		else
		return null;
	}

}
