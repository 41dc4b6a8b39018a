package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.icu.text.Collator;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiDropComboBox;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Stack;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Action Gui Drop Combo Box</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiDropComboBoxImpl#getLabel <em>Label</em>}</li>
 *   <li>{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiDropComboBoxImpl#getParameter <em>Parameter</em>}</li>
 *   <li>{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiDropComboBoxImpl#isDisposed <em>Disposed</em>}</li>
 *   <li>{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiDropComboBoxImpl#isEnabled <em>Enabled</em>}</li>
 *   <li>{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiDropComboBoxImpl#getWidget <em>Widget</em>}</li>
 *   <li>{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiDropComboBoxImpl#isRequired <em>Required</em>}</li>
 *   <li>{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiDropComboBoxImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiDropComboBoxImpl#getItemAdapter <em>Item Adapter</em>}</li>
 *   <li>{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiDropComboBoxImpl#getContextMenuActions <em>Context Menu Actions</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ActionGuiDropComboBoxImpl extends SWTActionGuiWidgetImpl implements ActionGuiDropComboBox {
	private Action undoAction=null;
	private Action cutAction=null;
	private Action copyAction=null;
	private Action pasteAction=null;
	private Stack undoStack=new Stack();
	
	/**
	 * This class is used to allow for type-ahead functionality in read-only combo box controls
	 */
	public class TypeAheadAdapter extends KeyAdapter {
		
		public static final int TYPE_AHEAD_TIME_GAP = 500;
		private String _typeAheadString = ""; //$NON-NLS-1$
		private long _lastPressedCharTime = 0;
		
		/**
		 * @see org.eclipse.swt.events.KeyAdapter#keyPressed(org.eclipse.swt.events.KeyEvent)
		 */
		public void keyPressed(KeyEvent e){
			
			if (Character.isLetterOrDigit(e.character)) {
				
				// prevent this event from propagating
				e.doit = false;
				
				if((e.time - _lastPressedCharTime) <= TYPE_AHEAD_TIME_GAP){
					_typeAheadString += e.character;
				}
				else {
					_typeAheadString = Character.toString(e.character);
				}
				_lastPressedCharTime = e.time;
				selectItemWithStartingText(_typeAheadString);
			}
		
		}
		
		public void keyReleased(KeyEvent e){
			if (Character.isLetterOrDigit(e.character)) {
				
				// prevent this event from propagating
				e.doit = false;
			}
		}
		
		private void selectItemWithStartingText(String text) {
			// do a binary search for the text
			
			// because Arrays.binarySearch doesn't guarantee to match the first
			// item that starts with the key, we have to walk backwards
			// to get the beginning of a list of items that match the key's beginning
			
			int index = Arrays.binarySearch(combo.getItems(), text, new Comparator(){

				public int compare(Object first, Object second) {
					String item = (String)first;
					String key = (String)second;
					if ("".equals(item)) { //$NON-NLS-1$
						return -1;
					}
					for (int i = 0; i < key.length(); i++) {
						// if we get to the end of the current item, it doesn't match
						if (item.length() <= i) {
							return 1;
						}
						// current item too big
						if (Character.toLowerCase(item.charAt(i)) > Character.toLowerCase(key.charAt(i))) {
							return 1;
						}
						// current item too small
						if (Character.toLowerCase(item.charAt(i)) < Character.toLowerCase(key.charAt(i))) {
							return -1;
						}
					}
					return 0;
				}
				
			});
			if (index > -1) {
				// walk backwards to the first item that matches 
				// the key's entire string
				while(index > 0) {
					String previous = combo.getItem(index - 1);
					if (previous.length() < text.length()) {
						// previous item too small
						break;
					}
					
					if (!previous.regionMatches(true, 0, text, 0, text.length())) {
						// previous item doesn't match
						break;
					}
					index--;
				}
				
				combo.select(index);
			}
		}
		
	}
	
	private Combo combo = null;
	
	/**
	 * <!-- begin-user-doc -->
	 * This is the default constructor.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected ActionGuiDropComboBoxImpl() {
		super();
	}
	
	/**
	 * This method is the constructor for the implementation.
	 */
	protected ActionGuiDropComboBoxImpl(com.ibm.rational.dct.core.widget.WidgetLabel label, Combo inCombo, Parameter parm) {
		super(inCombo, label, parm);
		combo = inCombo;
		// Check to see if the combo allows typing in text or not
		boolean readOnly = ((combo.getStyle() & SWT.READ_ONLY) != 0);
		
		combo.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// update the value of the parameter
				setParameterValue(combo.getText());
			}
		});
		
		combo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int selectionIndex = combo.getSelectionIndex();
				
				// on GTK always push the selection; elsewhere only for required fields or fields with dependents
				if ((Platform.getWS().equals("gtk") || (selectionIndex > -1 && (//$NON-NLS-1$
						getParameter().getDescriptor().isRequired() || 
						((FormField)getParameter()).getWebDependentFields().size() > 0))) && (selectionIndex > -1)) {
					String item = combo.getItem(selectionIndex);

					setParameterValue(item);
				}
			}
		});
		if (readOnly) {
			combo.addKeyListener(new TypeAheadAdapter());
		}
	}
	
	/**
	 * This method populates the combo list with the choice list
	 */
	private void populateList(){
		String value = getParameter().getValue().toString();
		
		boolean valueInChoiceList = false;
		getForm().setNotificationEnabled(false); /* Disable validation while we're populating */
		try {
			combo.removeAll();
			int i = 0;
			Iterator iterator = parameter.getDescriptor().getChoicesList().iterator();
			while (iterator.hasNext())
			{
				String choice = (String) iterator.next();
				combo.add(choice);
				if (StringUtil.equals(choice, value, Collator.PRIMARY)) {
					combo.select(i);
					valueInChoiceList = true;
				}
				i++;
			}
			
			// if non-choices allowed, we need to preserve the non-choice item
			// but only do this if the item is not already present in the list
			if (!valueInChoiceList && parameter.getDescriptor().isNonChoicesAllowed()) {
				combo.add(value);
				combo.select(combo.getItemCount() - 1);
			}
		} finally {
			// re-enable the notification
			getForm().setNotificationEnabled(true);
		}
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * This is the <code>EClass</code> for this implementation.
	 * <!-- end-user-doc -->
	 * @return value of the <code>EClass</code> for this implementation.
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WidgetsPackage.eINSTANCE.getActionGuiDropComboBox();
	}

	/**
	 * <!-- begin-user-doc -->
	 * This method retrieves a value from the EMF model.
	 * <!-- end-user-doc -->
	 * @param eFeature is the feature to be requested.
	 * @param resolve indicates whether dynamic resolution is desired.
	 * @return the value of <code>eFeature</code> in the EMF model.
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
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

	/**
	 * <!-- begin-user-doc -->
	 * This method sets the value of a feature value in the EMF model.
	 * <!-- end-user-doc -->
	 * @param eFeature is the feature to be set.
	 * @param newValue is the value to be set.
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLabel((WidgetLabel)newValue);
				return;
			case 1:
				setParameter((Parameter)newValue);
				return;
			case 2:
				setDisposed(((Boolean)newValue).booleanValue());
				return;
			case 3:
				setEnabled(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setWidget(newValue);
				return;
			case 5:
				setRequired(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setParent((Page)newValue);
				return;
			case 7:
				setItemAdapter((Adapter)newValue);
				return;
			case 9:
				getContextMenuActions().clear();
				getContextMenuActions().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * This method unsets the value of a feature value in the EMF model.
	 * <!-- end-user-doc -->
	 * @param eFeature is the feature to be unset.
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLabel((WidgetLabel)null);
				return;
			case 1:
				setParameter((Parameter)null);
				return;
			case 2:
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

	/**
	 * <!-- begin-user-doc -->
	 * This method returns boolean that indicates whether a feature value in the EMF model is set.
	 * <!-- end-user-doc -->
	 * @param eFeature is the feature that is in question.
	 * @return boolean indicating whether a feature value in the EMF model is set.
	 * @generated
	 */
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
			case 9:
				return contextMenuActions != null && !contextMenuActions.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}
		
	/**
	 * <!-- begin-user-doc -->
	 * This adds a <code>FocusListener</code> to the widget.
	 * <!-- end-user-doc -->
	 * @param listener is a <code>FocusListener</code> to add to the widget.
	 * @generated NOT
	 */
	public void addFocusListener(FocusListener listener) {
		combo.addFocusListener(listener);	
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * This updates the content of the widget the parameter undergirding the widget.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void update() {
		super.update();
		
		// retrieve the parameter for the value
		String value = parameter.getValue().toString();
		if (!isEnabled()) {
			combo.removeAll();
			combo.add(value);
			combo.select(0);
			return;
		}
		
		// Check if auto sorted so we can set the proper value
		// on the parameter
		checkAutoSort();		
		
		if (!areChoicesEqual()) {
			populateList();
		}
		validateSelection();
	}
	
	/**
	 * Check to see if the model and the drop down widget have the same choices
	 * from the Ecore model
	 * 
	 * @return boolean of the same or not
	 */
	protected boolean areChoicesEqual(){
		String[] items = combo.getItems();
		
		EList comboList = new BasicEList();
		for (int i = 0; i < items.length; i++){
			comboList.add(items[i]);
		}
		
		EList parmChoiceList = getParameter().getDescriptor().getChoicesList();
		
		if (comboList.equals(parmChoiceList)){
			return true;
		}
		else {
			return false;
		}
		
	}
	
	/**
	 * Check to see if the combobox value is the same as the parameter object
	 * if different, update to the proper value
	 */
	void validateSelection() {
		String value = parameter.getValue().toString();
		int selectIdx = getParameter().getDescriptor().getChoicesList().indexOf(value);
		
		if (selectIdx > -1 && selectIdx == combo.getSelectionIndex()) {
			return;  // Already selected
		}
		
		if (selectIdx < 0) {  // Non choice selected
			if ((combo.getStyle() & SWT.READ_ONLY) != 0) {  // Read only - can't use setText
				if (combo.getItemCount() == 1) {  // Only one choice to show
					combo.add(value);
					selectIdx = combo.getItemCount() - 1;
				}
			}
			else {  // Editable
				combo.setText(value);
			}
		}
		if (selectIdx > -1) {
			combo.select(selectIdx);
		}
	}
	

	/**
	 * <!-- begin-user-doc -->
	 * This removes the <code>FocusListener</code> from the widget.
	 * <!-- end-user-doc -->
	 * @param listener is the <code>FocusListener</code> to remove from the widget.
	 * @generated NOT
	 */
	public void removeFocusListener(FocusListener listener) {
		combo.removeFocusListener(listener);		
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * This sets the focus to the widget.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setFocus() {
		combo.setFocus();	
	}
	
	/** 
	 * Create the action for this widget
	 */
	private void createActions() {
		
		
		undoAction = new Action(Messages.getString("TextWidget.undo.label"),ImageDescriptor.createFromFile(ActionGuiDropComboBoxImpl.class,"undo_edit.gif")){
				public void run() {
					String previousText = (String)undoStack.pop();
					if (previousText!=null){
						((Combo)getWidget()).setText(previousText);
					}
				}
		};
		
		copyAction = new Action(Messages.getString("TextWidget.copy.label"),ImageDescriptor.createFromFile(ActionGuiDropComboBoxImpl.class,"copy_edit.gif")) { //$NON-NLS-1$
			public void run() {
				((Combo)getWidget()).copy();
			}
		};
		pasteAction = new Action(Messages.getString("TextWidget.paste.label"),ImageDescriptor.createFromFile(ActionGuiDropComboBoxImpl.class,"paste_edit.gif")) { //$NON-NLS-1$
			public void run() {
				undoStack.push((((Combo)getWidget()).getText()));
				((Combo)getWidget()).paste();
			}
		};
		cutAction = new Action(Messages.getString("TextWidget.cut.label"),ImageDescriptor.createFromFile(ActionGuiDropComboBoxImpl.class,"cut_edit.gif")) { //$NON-NLS-1$
			public void run() {
				undoStack.push((((Combo)getWidget()).getText()));
				((Combo)getWidget()).cut();
			}
		};
	
		contextMenuActions = new BasicEList();	
		contextMenuActions.add(undoAction);
		contextMenuActions.add(new Separator());
		contextMenuActions.add(cutAction);
		contextMenuActions.add(copyAction);
		contextMenuActions.add(pasteAction);
	}

	/**
	 * @return Returns the contextMenuActions.
	 */
	public EList getContextMenuActions() {
		if(contextMenuActions==null){
			createActions();
		}
		
		// Check if the combo control has any style that makes it Read Only. If this is
		// the case then disable all the actions since there is nothing to undo, cut or paste
		// info wise. It prevents any reaction when the action is pressed in the context 
		// menu.
		boolean isReadOnly = ((((Combo)getWidget())).getStyle() & SWT.READ_ONLY) != 0;
		if (isReadOnly) {
			undoAction.setEnabled(false);    
			copyAction.setEnabled(false);
			pasteAction.setEnabled(false);  
			cutAction.setEnabled(false);
		}
		else {
			undoAction.setEnabled(this.isEnabled() && !undoStack.isEmpty());    
			copyAction.setEnabled(this.isEnabled() && isTextSelected());
			pasteAction.setEnabled(this.isEnabled());  
			cutAction.setEnabled(this.isEnabled() && isTextSelected());
		}
		return contextMenuActions;
	}
	
	/**
	 * returns if the user has selected any text
	 * @return
	 */
	private boolean isTextSelected() {
		if (((Combo)getWidget()).getSelection().x != ((Combo)getWidget()).getSelection().y) {
			return true;
		}
		return false;
	}
}
