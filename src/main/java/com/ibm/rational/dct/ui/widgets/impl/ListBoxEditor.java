/*
 * A resizable modal dialog for editing a multi-line string attribute as a list: the left column
 * offers the descriptor's choices plus a text field, and the right column holds the current
 * entries, first filled by splitting the attribute's value on newlines. Typing, arrow keys, Enter,
 * double clicks and the add/remove buttons move strings from the text field into the right list or
 * take them out of it. OK copies the right list's items into selections, and Cancel or closing the
 * shell sets the cancelled flag. Callers read cancelled() and getSelections() once the dialog has
 * closed.
 */
package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.icu.text.Collator;
import com.ibm.icu.util.StringTokenizer;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.core.formfield.FormField;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ListBoxEditor extends Dialog {
	
	protected String title;
	protected String text;
	protected Attribute parameter;
	protected List choices;
	protected List values;
	
	protected org.eclipse.swt.widgets.List choiceList;
	protected ListViewer choiceListViewer;
	protected Text inputText;
	protected org.eclipse.swt.widgets.List selectionList;
	protected ListViewer selectionListViewer;
	protected Button addTo;
	protected Button removeFrom;			
	protected Button okButton;
	protected Button cancelButton;
	/**
	 * Stays empty until okPressed fills it from the right-hand list.
	 */
	protected List selections;
	/**
	 * Set by cancelPressed, which a shell close also reaches through handleShellCloseEvent.
	 */
	protected boolean cancelled = false;
	/**
	 * Set only when the attribute is a FormField with auto-sort on, and it changes only the order
	 * in which choices are shown.
	 */
	private boolean sort = false;

	/**
	 * Constructor for ListBoxEditor.
	 */
	public ListBoxEditor(String title, Attribute parm) { 
		super(WorkbenchUtils.getDefaultShell());
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.title = title;
		
		if (parm instanceof FormField){
			sort = ((FormField)parm).isAutoSort();
		}
	
		this.parameter = parm;
		// The descriptor's choice list; when it is null it is replaced with an empty Vector so
		// that later iteration and toArray calls work.
		choices = parameter.getDescriptor().getChoicesList();
		values = new Vector();
		// Each newline-separated token of the value's string form becomes one initial entry, so
		// "a\nb" yields the two entries a and b.
		com.ibm.icu.util.StringTokenizer st = new com.ibm.icu.util.StringTokenizer(parameter.getValue().toString(), "\n");
		while (st.hasMoreTokens()) {
			values.add(st.nextToken());
		}
		
		if (choices == null) {
			choices = new Vector();
		}
		
		if (values == null) {
			values = new Vector();
		}

		selections = new Vector();
			
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}
	
	/*
	 * @see Dialog#createContents(Composite)
	 */
	protected Control createContents(Composite parent) {
		// Overriding createContents means this method builds the whole dialog, including its own
		// OK/Cancel bar, in place of the standard JFace layout.
		Font font = parent.getFont();
		
		Composite composite = GUIFactory.getInstance().createComposite(parent,1);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		composite.setLayoutData(data);							
		
		Composite main = GUIFactory.getInstance().createComposite(composite,3);
		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		main.setLayoutData(data);	
		main.setFont(font);
		
		// build left side
		Composite leftComp = new Composite(main, SWT.NONE);
		
		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		leftComp.setLayoutData(data);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.verticalSpacing = 0;
		leftComp.setLayout(layout);

		Label choiceListLabel = new Label(leftComp, SWT.NONE);
		choiceListLabel.setText(Messages.getString("ListBoxEditor.label.choicelist")); //$NON-NLS-1$
		choiceListLabel.setFont(font);
		
		inputText = new Text(leftComp, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		data.widthHint = 150;
		inputText.setLayoutData(data);
		inputText.setFont(font);
		
		// Single selection, so choiceSelected only ever needs the first selected item.
		choiceList = new org.eclipse.swt.widgets.List(leftComp,SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.widthHint = 150;
		choiceList.setLayoutData(data);
		choiceList.setFont(font);	
		choiceList.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				choiceSelected();
			}			
		});
		// Scrolls the choice list to the first item that starts with the typed text
		// (case-sensitive); an empty text matches the first item.
		inputText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Object obj = getChoiceForInputString(inputText.getText());
				if (obj != null) choiceListViewer.reveal(obj);
			}			
		});
		// Up and Down step through the choices with wrap-around; any other key clears the choice
		// selection so it no longer reflects what is being typed, and Enter also adds the typed
		// text.
		inputText.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (inputText.isFocusControl()) {
					if (e.keyCode == SWT.ARROW_UP) { 
						selectUp();						
					} else if (e.keyCode == SWT.ARROW_DOWN) {
						selectDown();
					} else {
						//deselect all ....
						String[] list = {};
						choiceList.setSelection(list);
						if (e.character == SWT.CR) {
							addTo();
						}	
					}
				}
			}			
		});
		
		choiceListViewer = new ListViewer(choiceList);			
		Object[] choiceArray = choices.toArray();
		// Sorting works on a String[] copy, so every choice must be a String, and the choices list
		// itself keeps its order for checkIfInputInList.
		if(sort) {
			choiceArray = choices.toArray(new String[0]);
			Arrays.sort((String[])choiceArray, String.CASE_INSENSITIVE_ORDER );			
		}
		choiceListViewer.add(choiceArray);
		
		// Double-clicking a choice copies it into the text field and adds it in one step.
		choiceListViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				choiceSelected();					
				addTo();
			}			
		});
		
		// The hidden label and text in the middle column take the same rows as the label and input
		// on the left, which pushes the buttons down level with the lists.
		Composite midComp = GUIFactory.getInstance().createComposite(main,1);
		Label dummyLabel = new Label(midComp, SWT.NONE);
		dummyLabel.setText(Messages.getString("Dialog.label.dummy")); //$NON-NLS-1$
		dummyLabel.setFont(font);
		dummyLabel.setVisible(false);
		
		Text dummyText = new Text(midComp, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		dummyText.setLayoutData(data);
		dummyText.setFont(font);
		dummyText.setVisible(false);
		dummyText.setEnabled(false);

		Button addTo = new Button(midComp, SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.verticalAlignment = 8;
		addTo.setText(Messages.getString("ListBoxEditor.label.addToButton")); //$NON-NLS-1$
		addTo.setLayoutData(data);
		addTo.setFont(font);
		addTo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				addTo();
			}			
		});
		
		Button removeFrom = new Button(midComp, SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.verticalAlignment = 8;		
		removeFrom.setText(Messages.getString("ListBoxEditor.label.removeFromButton")); //$NON-NLS-1$
		removeFrom.setLayoutData(data);
		removeFrom.setFont(font);
		removeFrom.setFont(font);
		removeFrom.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				removeFrom();
			}			
		});
		
		Composite rightComp = GUIFactory.getInstance().createComposite(main,1);
		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		rightComp.setLayoutData(data);
		
		Label selectionsLabel = new Label(rightComp, SWT.NONE);
		selectionsLabel.setText(Messages.getString("ListBoxEditor.label.selections")); //$NON-NLS-1$
		selectionsLabel.setFont(font);
		
		selectionList = new org.eclipse.swt.widgets.List(rightComp,SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.widthHint = 150;
		selectionList.setLayoutData(data);
		selectionList.setFont(font);
		
		// The right list is filled straight from values; entries are not checked against the
		// choices here.
		Iterator valuesIter = values.iterator();
		while(valuesIter.hasNext()) {
			selectionList.add((String)valuesIter.next());
		}
		
		selectionListViewer = new ListViewer(selectionList);			
		// Double-clicking an entry on the right removes it.
		selectionListViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				removeFrom();
			}			
		});

		createButtonBar(composite, font);			
			
		return composite;
	}
	
	/**
	 * Create OK & Cancel buttons, flanked by invisible placeholder buttons
	 * so they are centered in the provided composite.
	 */
	protected void createButtonBar(Composite composite, Font font) {

		// Four equal-width columns with hidden placeholder buttons in the outer two keep OK and
		// Cancel centred.
		Composite buttonBar = new Composite(composite,SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		buttonBar.setLayoutData(data);
		buttonBar.setFont(font);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		layout.makeColumnsEqualWidth = true;
		layout.horizontalSpacing = 10;
		layout.marginWidth = 20;
		buttonBar.setLayout(layout);

		Button dummyButton1 = new Button(buttonBar, SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 80;
		dummyButton1.setLayoutData(data);
		dummyButton1.setFont(font);
		dummyButton1.setText(Messages.getString("Dialog.label.dummy")); //$NON-NLS-1$
		dummyButton1.setVisible(false);
		dummyButton1.setEnabled(false);

		okButton = new Button(buttonBar, SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 80;
		okButton.setLayoutData(data);
		okButton.setFont(font);
		okButton.setText(Messages.getString("Dialog.label.ok")); //$NON-NLS-1$

		okButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				okPressed();
			}
		});
		
		cancelButton = new Button(buttonBar, SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 80;
		cancelButton.setLayoutData(data);
		cancelButton.setFont(font);
		
		cancelButton.setText(Messages.getString("Dialog.label.cancel")); //$NON-NLS-1$

		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				cancelPressed();
			}
		});

		Button dummyButton2 = new Button(buttonBar, SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 80;
		dummyButton2.setLayoutData(data);
		dummyButton2.setFont(font);
		dummyButton2.setText(Messages.getString("Dialog.label.dummy")); //$NON-NLS-1$
		dummyButton2.setVisible(false);
		dummyButton2.setEnabled(false);
		
	}
	
	protected Point getInitialSize() {
		return new Point(550, 350);
	}	

	protected void handleShellCloseEvent() {
		cancelPressed();
	}

	/**
	 * With nothing selected it picks the first item (if any); from the first item it wraps to the
	 * last, and otherwise it moves up one. The result is then copied into the text field.
	 */
	protected void selectUp() {
		int selectedIndex = choiceList.getSelectionIndex();
		if (selectedIndex == -1) {
			if (choiceList.getItemCount() > 0) {
				choiceList.setSelection(0);
			}
		} else if (selectedIndex == 0){
			choiceList.setSelection(choiceList.getItemCount() - 1);
		} else {
			choiceList.setSelection(selectedIndex - 1);
		}
		choiceSelected();
	}

	/**
	 * With nothing selected it picks the topmost visible row; from the last item it wraps to 0,
	 * and otherwise it moves down one. With an empty list the first branch handles the -1 index.
	 */
	protected void selectDown() {
		int selectedIndex = choiceList.getSelectionIndex();
		if (selectedIndex == -1) {
			choiceList.setSelection(choiceList.getTopIndex());
		} else if (selectedIndex == choiceList.getItemCount() - 1){
			choiceList.setSelection(0);
		} else {
			choiceList.setSelection(selectedIndex + 1);
		}
		choiceSelected();
	}
	
	/**
	 * Copies the selected choice into the text field and focuses it, so that Enter then adds it.
	 */
	protected void choiceSelected() {
		String[] selections = choiceList.getSelection();
		if (selections.length == 0) {
			return;
		}
		String selected = selections[0];
		inputText.setText(selected);
		inputText.setFocus();
	}
	
	
	/**
	 * Adds the typed text to the right list unless it is already there or, when only listed
	 * choices are allowed, unless it is not one of them.
	 */
	protected void addTo() {		

		String input = inputText.getText();
		
		String[] alreadySelections = selectionList.getItems();
		if (alreadySelections.length != 0) {
			for (int i = 0; i < alreadySelections.length; i++) {
				String str = alreadySelections[i];
				// Duplicate detection uses StringUtil.equals with Collator.PRIMARY, while checkIfInputInList
				// uses an exact String.equals.
				if(StringUtil.equals(input, str, Collator.PRIMARY)) {
					return;
				}	
			}
		}
		
		// With free values allowed, nothing here rejects an empty string.
		if (! parameter.getDescriptor().isNonChoicesAllowed() && !checkIfInputInList()) {
			return;
		}
		
		selectionList.add(input);
	}

	/**
	 * Uses an exact, case-sensitive match against the unsorted choices, so "abc" fails when the
	 * only choice is "Abc".
	 */
	private boolean checkIfInputInList() {
		String input = inputText.getText();

		for(Iterator ii = choices.iterator(); ii.hasNext(); ){
			String item = (String) ii.next();
			if (input.equals(item)) return true;
		}
		return false;
	}
	
	/**
	 * Removes the first item equal to the selected string, which matters only when the initial
	 * values held duplicates.
	 */
	protected void removeFrom() {
		String[] selections = selectionList.getSelection();
		if (selections.length == 0) {
			return;
		}
		String selected = selections[0];
		selectionList.remove(selected);
	}
	
	/**
	 * selections is cleared before the copy, so it always mirrors the right list exactly as it
	 * stood when OK was pressed; the superclass then closes the dialog.
	 */
	protected void okPressed() {
		String[] selectionStrings = selectionList.getItems();
		selections.clear();
		
		for (int i = 0; i < selectionStrings.length; i++) {
			selections.add(selectionStrings[i]);
		}		
		super.okPressed();
	}

	/**
	 * The flag is set before the superclass closes the dialog, so it is already true when open()
	 * returns.
	 */
	protected void cancelPressed() {
		cancelled = true;
		super.cancelPressed();
	}
	
	public boolean cancelled() {
		return(cancelled);
	}
	
	/**
	 * Returns the dialog's own list rather than a copy, and it is empty unless OK was pressed.
	 */
	public java.util.List getSelections(){
		return selections;
	}	

	/**
	 * Searches in display order (sorted when sort is on), so the first prefix match can differ
	 * from the one in the unsorted choices.
	 */
	private Object getChoiceForInputString(String s) {
		String[] items = choiceList.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].startsWith(s)) return items[i];
		}	
		return null;
	}
}
