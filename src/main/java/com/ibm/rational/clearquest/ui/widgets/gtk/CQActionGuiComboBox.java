package com.ibm.rational.clearquest.ui.widgets.gtk;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.widgets.Messages;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.SWTWidgetLabel;
import com.ibm.rational.dct.ui.widgets.impl.ActionGuiDropComboBoxImpl;
import com.ibm.rational.dct.ui.widgets.impl.SWTActionGuiWidgetImpl;
import com.rational.clearquest.cqjni.CQException;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Stack;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;

/**
 * This class maps the standard combo box to the action gui func datatype. It uses a Text widget on the entry line of the drop and employs a ListViewer
 * for the selections. (This avoids the Gtk Combo box handling of key events that prevent partial matches as a result on key selections.)
 */
public class CQActionGuiComboBox extends SWTActionGuiWidgetImpl
{
	public CQActionGuiComboBox() {
		super();
	}

	public CQActionGuiComboBox(WidgetLabel label, Text textField, ListViewer choiceList, Parameter parm)
	{
		super(textField, label, parm);

		_textField = textField;
		_choiceList = choiceList;
		hookListeners();
	}

	private void hookListeners()
	{
		MenuManager mm  = new MenuManager("#PopupMenu");
		mm.setRemoveAllWhenShown(true);
		mm.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				buildContextMenu(manager);
			}
		});
		_choiceList.getList().setMenu(mm.createContextMenu(_choiceList.getList()));
		_choiceList.getList().addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {
				// Assumes a selection exists; an empty selection array would throw here.
				String choice = _choiceList.getList().getSelection()[0];					
				_textField.setText(choice);
				_textField.selectAll();
				_textField.setFocus();				
			}
		});

		_textField.addModifyListener(new ModifyListener(){
			// Need to update the selection in the list
			public void modifyText(ModifyEvent e) {
				// Required fields, and fields that other fields depend on, push every keystroke to
				// the parameter so enablement updates without waiting for focus loss.
				if (getParameter().getDescriptor().isRequired() || ((FormField)getParameter()).getWebDependentFields().size() > 0)
				{
					// If the field is required, we want to update the value immediately
					// so that button enablement is updated.
					setParameterValue(_textField.getText());
				}
				scrollToTextInList();
			}
		});

		_choiceList.getList().addMouseListener(new MouseAdapter(){
			public void mouseDoubleClick(MouseEvent e) {
				// Show details for the selection.
				String key = _choiceList.getList().getSelection()[0];
				showRecordForKey(key);
			}
		});

		_textField.addFocusListener(new FocusAdapter(){
			// When focus goes outside the control, update the editor model
			public void focusLost(FocusEvent e) {
				// If child control comes into focus, don't update.
				if(!_choiceList.getList().isFocusControl()){
					setParameterValue(_textField.getText());
				}
				
			}
		});
		_choiceList.getList().addFocusListener(new FocusAdapter(){
			// When focus goes outside the control, update the editor model
			public void focusLost(FocusEvent e) {
				// If child control comes into focus, don't update.
				if(!_textField.isFocusControl()){
					setParameterValue(_textField.getText());
				}
			}
		});

		_textField.addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e) {
				handleCursorKeyPressed(e);
			}
		});
	}

	private void handleCursorKeyPressed(KeyEvent e) {
		int listLength = _choiceList.getList().getItemCount();
		int selIdx = _choiceList.getList().getSelectionIndex();
		switch (e.keyCode)
		{
		case SWT.ARROW_UP:
			// Movement is clamped at both ends; with no selection (-1) up does nothing, while down
			// selects index 0.
			if (selIdx > 0)
				_choiceList.getList().select(selIdx-1);
			break;
		case SWT.ARROW_DOWN:
			if (selIdx < listLength-1)
				_choiceList.getList().select(selIdx + 1);
			break;
		default:
			// Other keys are not handled here.
			return;
		}
		// A synthetic Selection event runs the list's selection listener, copying the item into
		// the text field just as a click would.
		if (_choiceList.getList().getSelectionIndex() < 0)
			return;
		Event event = new Event();
		event.widget = _choiceList.getList();
		_choiceList.getList().notifyListeners(SWT.Selection, event);
	}

	private void scrollToTextInList() {
		String text = _textField.getText();
		String match = (String) getChoiceForInputString(text);
		if(match != null){
			_choiceList.reveal(match);
		}
	}

	private Object getChoiceForInputString(String s){ 
		String[] items = _choiceList.getList().getItems();
		for(int i = 0; i<items.length; i++){
			// Matching is a case-sensitive prefix match returning the first item; an empty string
			// matches the first item.
			if(items[i].startsWith(s)){				
				return items[i];
			}
		}
		return null;
	}

	/**
	 * Given a key, show the record for the key.
	 */
	private void showRecordForKey(String key)
	{
		ArtifactType at = ((FormField)getParameter()).getArtifactType();
		if (at == null)
			return;
		
		try {
			Artifact art = ((CQArtifactType) at).getArtifact(key, LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
			if (art == null)
				return;

			DialogManager.openActionableDialog(getWorkbenchShell(), art, null);
			
		} catch (CQException ex) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(
					null, 
					0, 
					ex);
		}
	}

	/**
	 * Show the record for the current selection.
	 */
	public void showSelection() {
		
		String key = _textField.getText();
		if (key.length() == 0)
			return;
		showRecordForKey(key);
	}

	/**
	 * Check to see if the details are available for the item.
	 */
	public boolean canShowDetails(){
		
		if (_textField.getText().length() == 0)
			return false;

		switch (getParameter().getDescriptor().getType().getValue()) {
		// Only REFERENCE and REFERENCE_LIST parameter types offer details.
		case CQAttributeType.REFERENCE : 
		case CQAttributeType.REFERENCE_LIST : 
			return true;
		default:
			return false;
		}
	}

	/**
	 * Populate the list with the choices.
	 */
	private void populateListWithChoices()
	{
		String		value			= getParameter().getValue().toString();
		int			selectIdx               = _choiceList.getList().getSelectionIndex();
		
		// The choice list on the parameter and on the list do not contain the
		// same values. Populate based on the Parm choice list values.
		if (!areListsEqual())
		{
			int i = 0;
			_choiceList.getList().removeAll();
			Iterator choiceIter = getParameter().getDescriptor().getChoicesList().iterator();	// Retrieve from Paramter.
			while(choiceIter.hasNext()) {
				String choice = (String)choiceIter.next();
				_choiceList.add(choice);
				// The selected index is the position of the choice equal to the value; if none
				// matches, the previous selection index is kept.
				if (StringUtil.equals(choice,value,0))
					selectIdx = i;
				++i;
			}
		}
		// Lists have same values, but if the Parameter value is not the same
		// as the List selected item, we need to adjust the selection position.
		else if (isParmValueSameAsSelected())
			return;
		else
			selectIdx = Collections.binarySearch(Arrays.asList(_choiceList.getList().getItems()), value); 

		_choiceList.getList().select(selectIdx);
		_choiceList.reveal(value);
	}

	/**
	 * Compare the Parameter value with the selected item in the listViewer
	 * @return true if equal, false if different or nothing is selected
	 */
	private boolean isParmValueSameAsSelected()
	{
		String value = getParameter().getValue().toString();
		StructuredSelection selection = (StructuredSelection)(_choiceList.getSelection());
		if (selection.isEmpty())
			return false;
		return(selection.getFirstElement().equals(value));
	}

	/**
	 * Update the text in the selection widgets to match the choices in the <code>ControlMode</code> value.
	 * Only do the update if the contents of the lists are different.
	 */
	public void update() {
		super.update();
			
		String		value = getParameter().getValue().toString();
		// The text is set before the list is rebuilt, which fires the modify listener and may
		// write the value back to the parameter.
		_textField.setText(value);
		if (isEnabled()) {
			checkAutoSort(); 
			populateListWithChoices();
		}
		else {
			// A disabled widget lists only the current value, so the list stays consistent with
			// the text.
			_choiceList.getList().removeAll();
			_choiceList.add(value);
			_choiceList.getList().select(0);
		}
	}

	private boolean areListsEqual()
	{
		String[] items = _choiceList.getList().getItems();

		EList comboList = new BasicEList();
		comboList.addAll(Arrays.asList(items));

		EList parmChoiceList = getParameter().getDescriptor().getChoicesList();

		// Comparison is element-wise and order-sensitive.
		if (comboList.equals(parmChoiceList))  // This will be true if they are both empty
		{
			return true;
		}
		return false;
	}

	private void updateSelection() {



	}

	public void applyFont(FontScheme newFont)
	{
		FormField parameter = (FormField) getParameter();
		// The previous user font is disposed before it is replaced, so each call frees the font it
		// created last time.
		if(userFont != null) userFont.dispose();
		userFont = new Font(Display.getDefault(),newFont.getFamilyName(), newFont.getPointSize(), newFont.getStyle());
		if (getLabel() != null)
			((SWTWidgetLabel)(getLabel())).applyFont(userFont);
		_textField.setFont(userFont);
		// A new dispose listener is added on every call; each one disposes whichever font is
		// current when the text field is disposed.
		_textField.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e){
				if(userFont != null){
					userFont.dispose();
				}
			}
		});
		_choiceList.getList().setFont(userFont);
	}

	private Text	_textField	= null;
	
	private ListViewer	_choiceList 	= null;
	

	
	private Action		undoAction  = null;
	private Action		cutAction   = null;
	private Action		copyAction  = null;
	private Action		pasteAction = null;
	private Stack		undoStack   = new Stack();

	public EList getContextMenuActions()
	{
		if (contextMenuActions == null)
		{
			undoAction = new Action(Messages
					.getString("TextWidget.undo.label"), ImageDescriptor.createFromFile( //$NON-NLS-1$
							ActionGuiDropComboBoxImpl.class, "undo_edit.gif")) //$NON-NLS-1$
			{  
				public void run() 
				{
					// Only cut and paste push onto this stack, and the undo action is disabled
					// while the stack is empty, so pop is not reached on an empty stack.
					String previousText = (String)undoStack.pop();
					if (previousText != null)
						_textField.setText(previousText);
				}
			};

			copyAction = new Action(Messages
					.getString("TextWidget.copy.label"), ImageDescriptor.createFromFile( //$NON-NLS-1$
							ActionGuiDropComboBoxImpl.class, "copy_edit.gif")) //$NON-NLS-1$
			{  
				public void run() 
				{
					_textField.copy();
				}
			};

			pasteAction = new Action(Messages
					.getString("TextWidget.paste.label"), ImageDescriptor.createFromFile( //$NON-NLS-1$
							ActionGuiDropComboBoxImpl.class, "paste_edit.gif")) //$NON-NLS-1$
			{  
				public void run() 
				{
					undoStack.push(_textField.getText());
					_textField.paste();
				}
			};

			cutAction = new Action(Messages
					.getString("TextWidget.cut.label"), ImageDescriptor.createFromFile( //$NON-NLS-1$
							ActionGuiDropComboBoxImpl.class, "cut_edit.gif")) //$NON-NLS-1$
			{  
				public void run() 
				{
					undoStack.push(_textField.getText());
					_textField.cut();
				}
			};

			contextMenuActions = new BasicEList();
			contextMenuActions.add(undoAction);
			contextMenuActions.add(new Separator());
			contextMenuActions.add(cutAction);
			contextMenuActions.add(copyAction);
			contextMenuActions.add(pasteAction);
		}
		// Enablement is recomputed on every call, while the actions themselves are created only
		// once.
		undoAction.setEnabled(isEnabled() && !undoStack.isEmpty());
		copyAction.setEnabled(isEnabled() && isTextSelected());
		pasteAction.setEnabled(isEnabled());
		cutAction.setEnabled(isEnabled() && isTextSelected());

		return contextMenuActions;
	}

	public void setEnabled(boolean newEnabled)
	{
		super.setEnabled(newEnabled);
		_choiceList.getList().setEnabled(newEnabled);
	}
	private boolean isTextSelected()
	{
		if (_textField.getSelectionText().length() > 0)
			return true;
		return false;
	}
}
