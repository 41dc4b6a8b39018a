/*
 * A modal dialog for editing a multi-valued attribute. The left side offers a text field above a
 * list of choices, and the right side shows the current selections; Add and Remove move strings
 * between the two. Typing scrolls the choice list to the first item that starts with the typed
 * text, the arrow keys cycle the choice selection, and Enter adds the text. On OK the right-hand
 * items are copied into selections and written to the attribute as an EList. Cancel or closing the
 * window sets the cancelled flag, and callers read cancelled() and getSelections() once the dialog
 * returns.
 */
package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.clearquest.core.dctprovider.CQParameter;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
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
import org.eclipse.ui.PlatformUI;

public class ListBoxEditor extends Dialog
{
   protected String title;
   protected String text;
   protected Attribute parameter;
   /**
    * Strings offered in the left list. For a closed-choice attribute they are also the only values
    * addTo accepts, and each element is cast to String in checkIfInputInList.
    */
   protected List choices;
   /**
    * Initial contents of the right list; createContents casts each element to String, so any other
    * element type throws ClassCastException.
    */
   protected List values;
   protected ActionWidget actionWidget;
   protected ProviderLocation location;
   
    // Widgets...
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
     * Filled only by okPressed, so it stays empty after a cancel and is cleared again when
     * setValue fails.
     */
    protected List selections;
    /**
     * Set by cancelPressed, which also runs when the window is closed through
     * handleShellCloseEvent.
     */
    protected boolean cancelled = false;

	/**
	 * Null lists are replaced by empty Vectors so later iteration needs no null checks. parm must
	 * be a CQParameter, because addTo casts it.
	 */
	public ListBoxEditor(Shell shell,
						 String title,
						 Attribute parm,
						 List choices,
						 List values,
						 ActionWidget actionWidget,
						 ProviderLocation location)
	{
		super(shell);
		// RESIZE lets the user enlarge the dialog so the FILL_BOTH lists can grow.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.title = title;
		this.parameter = parm;
		this.choices = choices;
		this.values = values;
		this.actionWidget = actionWidget;
		this.location = location;
		if (this.choices == null) {
			this.choices = new Vector<Object>();
		}

		if (this.values == null) {
			this.values = new Vector<Object>();
		}

		selections = new Vector<Object>();
	}

	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText(title);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, "com.ibm.rational.clearquest.cshelp.action_edit_list");
	}

	/**
	 * Overriding createContents skips Dialog's default area and button bar; the two-argument
	 * createButtonBar below builds the OK/Cancel row instead.
	 */
	protected Control createContents(Composite parent)
	{
		// create a composite for the entire dialog
		Font font = parent.getFont();
        Composite composite = GUIFactory.getInstance().createComposite(parent, 1);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		composite.setLayoutData(data);

		// Three columns: the choice side, the Add/Remove buttons and the selections side.
		Composite main = GUIFactory.getInstance().createComposite(composite, 3);
		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		main.setLayoutData(data);
		main.setFont(font);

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
		choiceListLabel.setText(Messages.getString("ListBoxEditor.label.choicelist"));
		choiceListLabel.setFont(font);
		inputText = new Text(leftComp, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		data.widthHint = 150;
		inputText.setLayoutData(data);
		inputText.setFont(font);
		choiceList = new org.eclipse.swt.widgets.List(leftComp, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.widthHint = 150;
		choiceList.setLayoutData(data);
		choiceList.setFont(font);
		choiceList.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				choiceSelected();
			}
		});
		// Each edit reveals the first choice that starts with the text; typing "ab" with items
		// "abc" and "abd" reveals "abc". Empty text matches the first item, since every string
		// starts with "".
		inputText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e)
			{
				Object obj = getChoiceForInputString(inputText.getText());
				if (obj != null) {
					choiceListViewer.reveal(obj);
				}
			}
		});
		inputText.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e)
			{
				if (inputText.isFocusControl()) {
					if (e.keyCode == SWT.ARROW_UP) {
						selectUp();
					} else if (e.keyCode == SWT.ARROW_DOWN) {
						selectDown();
					} else {
						// Any other key clears the choice selection, so the next arrow press
						// starts from index -1 again; Enter then adds whatever is typed.
						choiceList.setSelection(new String[] {  });
						if (e.character == SWT.CR) {
							addTo();
						}
					}
				} 
			}
		});
		// No content provider is set, so items are added directly; reveal in the modify listener
		// looks up these same elements.
		choiceListViewer = new ListViewer(choiceList);
		choiceListViewer.add(choices.toArray());
		// Double-click first copies the choice into inputText, because addTo reads only the text
		// field.
		choiceListViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event)
			{
				choiceSelected();
				addTo();
			}
		});

		Composite midComp = GUIFactory.getInstance().createComposite(main, 1);
		// The hidden label and text take up the same rows as the left side's label and input
		// field, pushing the buttons down level with the lists.
		Label dummyLabel = new Label(midComp, SWT.NONE);
		dummyLabel.setText(Messages.getString("Dialog.label.dummy"));
		dummyLabel.setFont(font);
		dummyLabel.setVisible(false);
		Text dummyText = new Text(midComp, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		dummyText.setLayoutData(data);
		dummyText.setFont(font);
		dummyText.setVisible(false);
		dummyText.setEnabled(false);
		// Local variable; the addTo field is not assigned here, and neither is removeFrom below.
		Button addTo = new Button(midComp, SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.verticalAlignment = GridData.VERTICAL_ALIGN_END;
		addTo.setText(Messages.getString("ListBoxEditor.label.addToButton"));
		addTo.setLayoutData(data);
		addTo.setFont(font);
		addTo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				addTo();
			}
		});

		Button removeFrom = new Button(midComp, SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.verticalAlignment = GridData.VERTICAL_ALIGN_END;
		removeFrom.setText(Messages.getString("ListBoxEditor.label.removeFromButton"));
		removeFrom.setLayoutData(data);
		removeFrom.setFont(font);
		removeFrom.setFont(font);
		removeFrom.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				removeFrom();
			}
		});

		Composite rightComp = GUIFactory.getInstance().createComposite(main, 1);
		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		rightComp.setLayoutData(data);
		Label selectionsLabel = new Label(rightComp, SWT.NONE);
		selectionsLabel.setText(Messages.getString("ListBoxEditor.label.selections"));
		selectionsLabel.setFont(font);
		selectionList = new org.eclipse.swt.widgets.List(rightComp, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.widthHint = 150;
		selectionList.setLayoutData(data);
		selectionList.setFont(font);
		// Values go straight into the SWT list rather than through the viewer, so they appear in
		// their given order.
		for (Iterator valuesIter = values.iterator(); valuesIter.hasNext();) {
			String curr = (String) valuesIter.next();
			selectionList.add(curr);
		}

		// This viewer is used only for its double-click listener; the items live in the SWT list
		// itself.
		selectionListViewer = new ListViewer(selectionList);
		selectionListViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event)
			{
				removeFrom();
			}
		});

        createButtonBar(composite, font);

		return composite;
	}

	/**
	 * Four equal columns, with an invisible, disabled button in the first and last so OK and
	 * Cancel sit centered.
	 */
	protected void createButtonBar(Composite composite, Font font)
	{
		Composite buttonBar = new Composite(composite, SWT.NONE);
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
		dummyButton1.setText(Messages.getString("Dialog.label.dummy"));
		dummyButton1.setVisible(false);
		dummyButton1.setEnabled(false);
		okButton = new Button(buttonBar, SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 80;
		okButton.setLayoutData(data);
		okButton.setFont(font);
		okButton.setText(Messages.getString("Dialog.label.ok"));
		okButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				okPressed();
			}
		});
		cancelButton = new Button(buttonBar, SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 80;
		cancelButton.setLayoutData(data);
		cancelButton.setFont(font);
		cancelButton.setText(Messages.getString("Dialog.label.cancel"));
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				cancelPressed();
			}
		});

		Button dummyButton2 = new Button(buttonBar, SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 80;
		dummyButton2.setLayoutData(data);
		dummyButton2.setFont(font);
		dummyButton2.setText(Messages.getString("Dialog.label.dummy"));
		dummyButton2.setVisible(false);
		dummyButton2.setEnabled(false);

	}

	protected Point getInitialSize() {
		return new Point(550, 350);
	}

	/**
	 * Routing the close through cancelPressed ensures cancelled is set on a window close as well.
	 */
	protected void handleShellCloseEvent()
	{
		cancelPressed();
	}

	/**
	 * Wraps upward: with no selection it picks the first item if any exist, from index 0 it jumps
	 * to the last (3 items: 0 becomes 2), otherwise it moves one up. choiceSelected then copies
	 * the item into the text field.
	 */
	protected void selectUp() {
		int selectedIndex = choiceList.getSelectionIndex();
		if (selectedIndex == -1) {
			if (choiceList.getItemCount() > 0) {
				choiceList.setSelection(0);
			}
		} else if (selectedIndex == 0) {
			choiceList.setSelection(choiceList.getItemCount()-1);
		} else {
			choiceList.setSelection(selectedIndex - 1);
		}
		choiceSelected();
	}
	
	protected void selectDown() {
		int selectedIndex = choiceList.getSelectionIndex();
		if (selectedIndex == -1) {
			// With no selection it starts from the topmost visible item rather than index 0.
			choiceList.setSelection(choiceList.getTopIndex());
		} else if (selectedIndex == choiceList.getItemCount()-1) {
			// Wraps from the last item back to the first.
			choiceList.setSelection(0);
		} else {
			choiceList.setSelection(selectedIndex + 1);
		}
		choiceSelected();
	}
	
	/**
	 * When an item is selected in the choiceList, get the selected item and
	 * put it inside the input text box. Then switch focus to the inputText
	 * box allowing the user to press Enter or click the "Add To" button to
	 * add the item to the selectionList.
	 */
	protected void choiceSelected()
	{
		// This local shadows the selections field; it holds only the widget's selected strings.
		String[] selections = choiceList.getSelection();
		if (selections.length == 0) {
			return;
		}

		String selected = selections[0];
		inputText.setText(selected);
		inputText.setFocus();
	}

	/**
	 * Adds the typed text to the right list unless it is already present or, for a closed-choice
	 * attribute, is not one of the choices.
	 */
	protected void addTo()
	{
		String input = inputText.getText();
		String[] alreadySelections = selectionList.getItems();
		
		// See if it's already in the list...
		if (alreadySelections.length != 0) {
			for (int i = 0; i < alreadySelections.length; i++) {
				String str = alreadySelections[i];
				// Any entry that StringUtil.equals reports as equal blocks the add, so the list
				// holds no duplicates under that comparison.
				if (StringUtil.equals(input, str, 0) == true) {
					return;
				}
			}
		}
		
		// a choice list type of LB_CLOSED_CHOICE only accepts values from the choices
		if (((CQParameter) this.parameter).getChoiceListType() == Constants.LB_CLOSED_CHOICE) {
			// check if input is in the list...
			if (!checkIfInputInList()) {
				return;
			}
		}
		
		selectionList.add(input);
	}

	/**
	 * List.remove(String) removes the first item equal to the selected string; duplicates are
	 * already kept out by addTo.
	 */
	protected void removeFrom()
	{
		String[] selections = selectionList.getSelection();
		if (selections.length == 0)
			return;

		String selected = selections[0];
		selectionList.remove(selected);
	}

	protected void okPressed()
	{
		// The right-hand widget is the source of truth until OK; selections is rebuilt from it
		// each time.
		String[] selectionStrings = selectionList.getItems();
		selections.clear();
		for (int i = 0; i < selectionStrings.length; i++) {
			selections.add(selectionStrings[i]);
		}
		
		if(actionWidget != null) {
			actionWidget.getAction();
		}
		// The strings are copied into a BasicEList because the attribute takes its value as an
		// EList.
		EList selEList = new BasicEList();
		selEList.addAll(selections);
			try {
				this.parameter.setValue(selEList);
			} catch (ProviderException e) {
				e.printStackTrace();
				selections.clear();
				MessageDialog.openError(getShell(), title, e.getMessage());
				return;
			}
		super.okPressed();
	}

	protected void cancelPressed()
	{
		cancelled = true;
		super.cancelPressed();
	}

	public boolean cancelled()
	{
		return cancelled;
	}

	/**
	 * Returns the field itself, not a copy; it is empty after a cancel or a failed OK.
	 */
	public List getSelections()
	{
		return selections;
	}
	
	/**
	 * An exact, case-sensitive equals match against choices, unlike the StringUtil comparison used
	 * for duplicates.
	 */
	private boolean checkIfInputInList() {
		String input = inputText.getText();
        for (Iterator ii = this.choices.iterator(); ii.hasNext();) {
            String item = (String) ii.next();
            if (input.equals(item)) {
            	return true;
            }
        }
        return false;
	}
	
	/**
	 * Prefix match in display order; the first hit wins and null means no item starts with s.
	 */
	private Object getChoiceForInputString(String s) {
		String[] items = choiceList.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].startsWith(s)) {
				return items[i];
			}
		}
		return null;
	}
}
