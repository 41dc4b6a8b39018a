package com.ibm.rational.clearquest.ui.widgets;

import com.ibm.rational.clearquest.ui.details.DetailsView;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.form.TabFolder;
import com.ibm.rational.dct.core.form.TabForm;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.core.formfield.History;
import com.ibm.rational.dct.core.formfield.ListBox;
import com.ibm.rational.dct.core.formfield.ListControl;
import com.ibm.rational.dct.core.formfield.TextField;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiButton;
import com.ibm.rational.dct.ui.widgets.ActionGuiTableWidget;
import com.ibm.rational.dct.ui.widgets.SwtGuiWidgetBuilder;
import com.ibm.rational.dct.ui.widgets.WidgetsFactory;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FontDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * This widget builder handles all the widgets created for the generated
 * forms. There are a few custom widgets defined here and the generic
 * widgets are declared in SwtGuiWidgetBuilder.
 */
public class CQGuiWidgetBuilder extends SwtGuiWidgetBuilder {
	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            Parent composite used to build the widgets
	 */
	public CQGuiWidgetBuilder(Composite parent) {
		super(parent);
	}
	
	/**
	 * Creates an ActionGuiWidget of type CQActionGuiDateWidget.
	 */
	public ActionGuiWidget buildDateTimeWidget(WidgetLabel label, StyledText utility, FormField formField, Button one, Button two) {
		return  new CQActionGuiDateWidget(label, utility, formField, one,two);
	}
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * This overriding method returns <b>CQForm</b> which extends TabForm.
	 */
	public TabForm buildTabForm() { return new CQForm(getParentComposite()); }
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * This overriding method handles the <b>FormField</b> of type <b>ListControl</b>.
	 */
	public ActionGuiWidget buildListControl(Composite parent, FormField formField) {
		ListControl lControl = (ListControl)formField;
		WidgetLabel label = buildLabel(parent, formField);
		CQActionTableWidget table = new CQActionTableWidget(lControl.getColumns(), new BasicEList(), parent);
		Table guiTable = (Table)table.getWidget();
		getLayoutManager().layout(lControl, guiTable);
		Iterator iterator = lControl.getChildren().iterator();
		guiTable.getBounds();
		BasicEList buttons = new BasicEList();
		while(iterator.hasNext()) {
			FormField field = (FormField)iterator.next();
			ActionGuiWidget bWidget = buildField(getCurrentPage(), parent, field);
			buttons.add(bWidget);
		}
		return new CQActionGuiListControl(label, table, buttons, formField);
	}
	
	/**
	 * This finds the appropriate ActionGuiButton object associated with the 
	 * attached document "Open with" button and returns the corresponding SWT 
	 * button object. It then reduces the button's width by 15 pixels and 
	 * creates a new drop down button that the user can click to choose the 
	 * editor with which to open the attached document.  
	 * 
	 * @param parent Parent composite used to build the widgets
	 * @param buttons Contains the list of buttons.
	 */
	protected Button buildDropDownForOpenAttachment(Composite parent, EList buttons) { 
		Iterator iterator = buttons.iterator();
		ActionGuiButton openWithWidget = null;
		// If no button has OPEN_ATTACHMENT_BUTTON_TYPE, the loop ends on the last button in the
		// list and that one gets narrowed; an empty list leaves openWithWidget null and the
		// following getWidget call throws.
		while(iterator.hasNext()) {
			openWithWidget = (ActionGuiButton)iterator.next();
			// button type of the "Open with" button
			if (openWithWidget.getButtonType() == com.ibm.rational.dct.core.formfield.Button.OPEN_ATTACHMENT_BUTTON_TYPE) {
				break;
			}
		}
		Button openWithButton = (Button)openWithWidget.getWidget();
		Rectangle openWithRect = openWithButton.getBounds();
		// Narrows the "Open with" button by 15 pixels to make room for the drop-down arrow button,
		// which is then placed in that freed strip.
		openWithButton.setBounds(openWithRect.x, openWithRect.y, openWithRect.width -15, openWithRect.height);
		// Re-reads the bounds so the drop-down's x is computed from the narrowed width, e.g. a
		// button at x=10 with width 100 becomes width 85 and the drop-down starts at x=95.
		openWithRect = openWithButton.getBounds();
		Button dropDown = new Button(parent, SWT.PUSH);
		// A new image is created on every call; it is not disposed here.
		dropDown.setImage(ImageDescriptor.createFromFile(CQGuiWidgetBuilder.class, "pulldown.gif").createImage());
		dropDown.setToolTipText(Messages.getString("AttachmentMenu.showEditorChoices.label"));
		dropDown.setBounds(openWithRect.x + openWithRect.width, openWithRect.y, 15, openWithRect.height);
		return dropDown;
	}
	
	/**
	 * This method finds the width and height of the editor with the largest
	 * width.
	 * 
	 * @param buttons Contains the list of buttons.
	 * @return Rectangle Width and height of the largest editor button.
	 */
	private Rectangle findLargestButton(EList buttons) {
		Iterator iterator = buttons.iterator();
		// Precondition: the list must hold at least one button, otherwise next() throws
		// NoSuchElementException.
		ActionGuiButton bWidget = (ActionGuiButton)iterator.next();
		Rectangle largest = ((Button)bWidget.getWidget()).getBounds();
		while(iterator.hasNext()) {
			bWidget = (ActionGuiButton)iterator.next();
			Rectangle rect = ((Button)bWidget.getWidget()).getBounds();
			// Only a strictly wider button replaces the current one, so on equal widths the
			// earlier button wins.
			if (rect.width > largest.width) {
				largest = rect;
			}
		}
		// The height returned is that of the widest button, which copyButtonBounds then applies to
		// every button.
		return largest;
		
	}
	
	/**
	 * This method sets all the editor buttons to the width of the
	 * largest editor button.
	 * 
	 * @param buttons Contains the list of buttons.
	 * @param newRect The new width and height for the buttons.
	 */
	private void copyButtonBounds(EList buttons, Rectangle newRect) {
		Iterator iterator = buttons.iterator();
		while(iterator.hasNext()) {
			ActionGuiButton bWidget = (ActionGuiButton)iterator.next();
			Button button = (Button)bWidget.getWidget();
			Rectangle oldRect = button.getBounds();
			// Keeps each button's position and applies only the size, so buttons stay where the
			// layout put them.
			button.setBounds(oldRect.x, oldRect.y, newRect.width, newRect.height);
		}
	}
	
	/**
	 * This resizes each of the passed in buttons to the size of the font
	 * of their button text. It then finds the editor button with the
	 * largest width and resizes all the other editor buttons to this width.
	 * 
	 * @param buttons Contains the list of buttons.
	 * @param dropDown The drop down button.
	 */
	private void resizeAttachmentButtons(EList buttons, Button dropDown) {
		Iterator iterator = buttons.iterator();
		while(iterator.hasNext()) {
			ActionGuiButton bWidget = (ActionGuiButton)iterator.next();
			Button button = (Button)bWidget.getWidget();
			Rectangle oldBounds = button.getBounds();
			// Measures the natural width of the button text by packing a throwaway shell holding
			// an identical button with the same text and font.
			RowLayout tmpLayout = new RowLayout();
			tmpLayout.pack = true;
			tmpLayout.justify = true;
			// A new Shell is created for each button and is disposed once measured.
			Shell tmpShell = new Shell();
			tmpShell.setLayout(tmpLayout);
			Button tmpButton = new Button(tmpShell, SWT.PUSH);
			tmpButton.setText(button.getText());
			tmpButton.setFont(button.getFont());
			tmpShell.pack();
			Rectangle newBounds = tmpButton.getBounds();
			tmpShell.dispose();
			// Only the width is taken from the measurement; the original height is kept until
			// copyButtonBounds runs.
			button.setBounds(oldBounds.x, oldBounds.y, newBounds.width, oldBounds.height);
		}
		// After each button has its natural width, all are widened to the widest so the column is
		// uniform.
		Rectangle largestRect = findLargestButton(buttons);
		copyButtonBounds(buttons, largestRect);
	}
		
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * This overriding method handles the <b>FormField</b> of Control type <b>attachment</b>.
	 */	
	public ActionGuiWidget buildAttachmentControl(Composite parent, FormField formField) {
		ListControl lControl = (ListControl)formField;
		WidgetLabel label = buildLabel(parent, formField);
		ActionGuiTableWidget table = WidgetsFactory.eINSTANCE.createActionGuiTableWidget(lControl.getColumns(), new BasicEList(), parent);
		Table guiTable = (Table)table.getWidget();
		getLayoutManager().layout(lControl, guiTable);
		Iterator iterator = lControl.getChildren().iterator();
		guiTable.getBounds();
		BasicEList buttons = new BasicEList();
		Button dropDown = null;
		while(iterator.hasNext()) {
			ActionGuiWidget bWidget = null;
			// Every child of an attachment control is cast to a formfield Button; any other child
			// type causes a ClassCastException.
			com.ibm.rational.dct.core.formfield.Button field = (com.ibm.rational.dct.core.formfield.Button)iterator.next();
			bWidget = buildButton(parent, field);
			buttons.add(bWidget);
		}
		// Resizing must happen before the drop-down is built, because the drop-down's position is
		// derived from the resized "Open with" button; dropDown is still null at this point.
		resizeAttachmentButtons(buttons, dropDown);
		dropDown = buildDropDownForOpenAttachment(parent, buttons);
		final CQActionGuiAttachmentWidget attachWidget = new CQActionGuiAttachmentWidget(label, table, buttons, dropDown, formField);
		dropDown.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Button dropDown = (Button)e.getSource();
				Rectangle rect = dropDown.getBounds();
				// The toDisplay result is offset by rect.x and rect.y, and line 243 subtracts them
				// again, so the menu opens just below the drop-down button's bottom edge.
				Point pt = dropDown.toDisplay(rect.x, rect.y + rect.height);
				// A new Menu is created on each click, parented to the workbench's default shell.
				Menu menu = new Menu(WorkbenchUtils.getDefaultShell());
				menu.setLocation(new Point(pt.x - rect.x, pt.y - rect.y));
				attachWidget.fillEditorMenu(menu);
				menu.setVisible(true);
			}
		});
		return attachWidget;

	}
	
	
	
	/**
	 * This method returns the height of the text field of the combo box.
	 * This can be overridden as necessary by various platforms.
	 */
	protected int getComboTextFieldHeight() { return 13; }
	
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * This overriding method handles the <b>FormField</b> of Control type <b>combobox</b>.
	 */
	public ActionGuiWidget buildComboBox(Composite parent, FormField formField) {
		/**Creates a combobox with a custom style*/
		WidgetLabel label = buildLabel(parent, formField);
		int textHeight,listHeight;
		try
		{
			// The form data is cloned so the height and y changes below do not alter the field's
			// own stored bounds.
			FormData clonedData = (FormData)formField.getFormData().clone();
			com.ibm.rational.dct.core.formfield.Rectangle fieldRect = clonedData.getBounds();
			
			//Split the field height between the text field and the list
			textHeight=((fieldRect.getHeight()<getComboTextFieldHeight())?fieldRect.getHeight():getComboTextFieldHeight());
			// Seven pixels are reserved between the text field and the list; a field shorter than
			// 7 pixels plus the text height gives a negative list height.
			listHeight=fieldRect.getHeight()-(textHeight+7);
			clonedData.getBounds().setHeight(textHeight);
			Text text;
			text = new Text(parent, SWT.SINGLE | SWT.BORDER);	
			getLayoutManager().layout(text,clonedData);
					
			
			ListViewer viewer = new ListViewer(parent,SWT.SINGLE |SWT.V_SCROLL|SWT.BORDER);
			/*Place the list below the text field*/
			fieldRect.setY(fieldRect.getY()+textHeight);
			
			clonedData.getBounds().setHeight(listHeight);
						
			getLayoutManager().layout(viewer.getList(),clonedData);
			
			
			return new com.ibm.rational.clearquest.ui.widgets.gtk.CQActionGuiComboBox(label, text, viewer, formField);
		}
		catch (CloneNotSupportedException cloneException)
		{
			// If cloning fails, no widget is built and the caller receives null.
			return null;
		}
		
	}
	
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * This overriding method handles the <b>FormField</b> of Control type <b>editable 
	 * drop down list</b>.
	 */
	public ActionGuiWidget buildDropBox(Composite parent, FormField formField, boolean selectOnly) {
		WidgetLabel label = buildLabel(parent, formField);
	
		Combo combo;
		if (selectOnly) {
	    	combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		}
		else {
			combo = new Combo(parent, SWT.BORDER);
		}
		combo.getStyle();
		getLayoutManager().layout(formField, combo);
		return new CQActionGuiDropComboBox(label, combo, formField);
	}
	
	

	/**
	 * {@inheritDoc}
	 * <p>
	 * This overriding method calls the widget building method based on the type of
	 * <b>FormField</b>. Otherwise calls super class's buildField() method. 
	 */
	protected ActionGuiWidget buildField(Page page, Composite parent, FormField field) {
		ActionGuiWidget widget = null;
		// UI types not handled here go to the superclass.
		switch(field.getUI().getUIType().getValue()) {
			case FormFieldUIType.EDIT	: /**Code for UI type text*/
				widget = buildTextField(parent, field);
				break;
			case FormFieldUIType.LISTBOX	: /**Code for UI type list box*/
				widget = buildCQListBox(parent, field);	
				break;
			case FormFieldUIType.ACTIVEX_CONTROL	: /**Code for UI type change set control*/
				// A change set control with any other provider field name yields a null widget.
				if (field.getProviderFieldName().equals("ClearCase.ActivityChangeSetCtrl.1")) //$NON-NLS-1$
					widget = buildChangeSetWidget(parent, field);
				break;
			case FormFieldUIType.DUPLICATE_BASE	: /**Code for UI type  Duplicate Base*/
				widget = buildDuplicateBase(parent, field);
				break;
			case FormFieldUIType.DUPLICATES_DEPENDENT	: /**Code for UI type  Duplicate Dependent*/
				widget = buildDuplicateDependentWidget(field, parent);
				break;
			default:
				widget = super.buildField(page, parent, field);
		}
		return widget;
	}
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * This overriding method handles the <b>FormField</b> of type <b>TextField</b>.
	 * The label is constructed and a suitable styled text field is generated to
	 * support date/time fields. 
	 */
	public ActionGuiWidget buildTextField(Composite parent, FormField field) {
		TextField formField = (TextField)field;
		
		// Encrypted descriptors are built as password fields and skip the date/time and multi-line
		// handling below.
		if (((ParameterDescriptor)formField.getDescriptor()).isEncrypted()) {
			return buildPasswordField(parent, field);
		}
		
		WidgetLabel label = buildLabel(parent, formField);
		int style = SWT.BORDER;
		FormData layoutFD = formField.getFormData();
		Button calendarButton=null;
		Button clearButton=null;
		/**Date/time fields get calendar and clear buttons.*/
		int dateCode = formField.getDateCode();
		int timeCode = formField.getTimeCode();
		formField.getDescriptor().getType().getValue();
		boolean hasDateTimeButtons;
		if( (formField.getDateCode() > 0) || (formField.getTimeCode()>0))
			{
				hasDateTimeButtons=true;
				com.ibm.rational.dct.core.formfield.Rectangle rect = formField.getFormData().getBounds();
				if(rect!=null) //Narrow the field to leave room for the buttons
				{
					// Date/time fields are narrowed to 80% of their width, e.g. 200 becomes 160,
					// to leave room for the calendar and clear buttons. This changes the stored
					// form data bounds, not a copy.
					int newWidth = (rect.getWidth() * 4)/5;
					rect.setWidth(newWidth);
				}
			
			}
		else hasDateTimeButtons=false;
		if (formField.isMultiLine()) { /**Code for UI type multiline text*/
	
			style |= SWT.MULTI;
	
			if (formField.isHScroll()) {
				style |= SWT.H_SCROLL;
			}
	
			// Text wraps only when neither horizontal scrolling nor auto horizontal scrolling is
			// requested.
			if (formField.isAutoHScroll() == false && formField.isHScroll() == false) {
				style |= SWT.WRAP;
			}
	
			if (formField.isVScroll()) {
				style |= SWT.V_SCROLL;
			}
			
			/** Narrow absolutely positioned multi-line fields by 20 pixels */
			try{
				// The clone keeps the 20-pixel narrowing local to this layout pass; if cloning
				// fails, the unnarrowed original data is used.
				layoutFD = ((FormData)formField.getFormData().clone());
				if (layoutFD.isAbsolutePosition()) {
					FormData fd = layoutFD;
					fd.getBounds().setWidth(fd.getBounds().getWidth() - 20);
				}
			} 
			catch(CloneNotSupportedException cloneException) {
				//Keep the original form data
			}
		} 

		else { /**Code for UI type single line text*/
			style |= SWT.SINGLE;
		}
		
		StyledText textField = new StyledText(parent, style);
		getLayoutManager().layout(textField, layoutFD);
		ParameterDescriptor desc = (ParameterDescriptor)formField.getDescriptor();
		// A length limit of -1 means unlimited, so no text limit is set.
		if ((desc.getLengthLimit() != -1)) {
			textField.setTextLimit(desc.getLengthLimit());
		}
		String existingValue = textField.getText().trim();
		if(hasDateTimeButtons){//Creating Calendar Control
			calendarButton = buildCalendarControl(parent, textField, dateCode, timeCode,existingValue);
			calendarButton.setImage(ImageDescriptor.createFromFile(CQGuiWidgetBuilder.class, "ellipse.gif").createImage()); //$NON-NLS-1$
			
			
			/**Creating Clear Control*/
			clearButton=buildClearButton(parent, textField, existingValue);
			Point buttonSize = calendarButton.computeSize(20,20);
		
			//position the Buttons
			int xPos; int yPos;
			Rectangle rec = textField.getBounds();
			if(formField != null){
				// The calendar button sits 3 pixels right of the text field, and the clear button
				// 2 pixels right of the calendar button; both share the calendar's computed size.
				xPos = rec.x + rec.width + 3;
				yPos = rec.y;
				calendarButton.setBounds(xPos,yPos, buttonSize.x, buttonSize.y);
				rec = calendarButton.getBounds();
				clearButton.setBounds((rec.x + rec.width + 2), rec.y, buttonSize.x, buttonSize.y);
			}
			
			return buildDateTimeWidget(label, textField, formField, calendarButton, clearButton);
		}
		else{
			CQStyledTextField styledField = new CQStyledTextField(label, textField,formField);
	
			/**Creating the Edit Control -- in case of Text Area*/
			if (formField.isMultiLine()) {
				buildEditButton(parent, styledField);
			}
			return styledField;
		}
		
	}
	
	/**
	 * Builds the CQ list box, with an optional edit button and its associated widgets.
	 */
	private ActionGuiWidget buildCQListBox(Composite parent, FormField field) {
		ListBox listBox = (ListBox) field;
		WidgetLabel label = buildLabel(parent, field);
		List list = new List(parent, SWT.SINGLE | SWT.V_SCROLL |
				SWT.BORDER | SWT.H_SCROLL);
		
		try{
			FormData cloneData = ((FormData) field.getFormData().clone());
			if (cloneData.isAbsolutePosition()) {
				cloneData.getBounds().setWidth(cloneData.getBounds()
					.getWidth() - 10);
			}
			else
			{
				// Non-absolute layouts narrow the form data width rather than the bounds, so both
				// layout modes leave 10 pixels for the edit button.
				cloneData.setWidth( cloneData.getWidth() - 10);
			}
			// Layout runs only on a successful clone; if cloning fails, the list is left without
			// this layout call.
			getLayoutManager().layout(list, cloneData);
		} 
		catch (CloneNotSupportedException cExc) {
			//Ignore cloning problems since we will just have incorrect width
			}
		
		list.getBounds();
		Button edit = null;
		/*The Edit button is included depending upon the list box's use-edit setting.*/
		if (listBox.isUseEdit())
		{
			edit = buildChoiceListButton(parent, list);
			if(field.getCaption()!=null )
			{
				String name=field.getCaption().getName();
				if(name!=null)
				{
					name=name.trim();
					// Drops a trailing colon so the caption can serve as a plain name on the edit
					// button's data.
					if (name.endsWith(":")) {
						name=name.substring(0,name.length()-1);
					}
				}
				edit.setData(name);
			}
		}
		
		CQActionGuiListBox widget = new CQActionGuiListBox(label, list,
			edit, field);
		Iterator iterator = field.getChildren().iterator();
		while (iterator.hasNext()) {
			ActionGuiWidget assocWidget;
			FormField formField = (FormField) iterator.next();
			// Child fields are built as associated widgets of the list box on the current page.
			assocWidget = buildField(_currentPage,parent, formField);
			widget.getAssociatedWidgets().add(assocWidget);
		}
		
		return widget;
	}
	
	/**
	 *  Build an ellipsis button to handle the " edit the attribute values" button
	 *
	 * @param parent	Parent composite
	 * @param listBoxControl	Corresponding list box
	 * @return The created Edit button
	 */
	protected Button buildChoiceListButton(Composite parent,List listBoxControl) {
		Rectangle rec = listBoxControl.getBounds();
		// Create the button with a fixed size, then resize it to its computed size.
		Button edit = new Button(parent, 9);
		// Places the edit button 5 pixels right of the list, level with its top.
		int xPos = rec.x + rec.width + 5;
		int yPos = rec.y;
		edit.setBounds(xPos, yPos, 20, 20);
		edit.setSize(edit.computeSize(20,20));

		rec = edit.getBounds();
		edit.setAlignment(SWT.TOP);
		edit.setImage(ImageDescriptor.createFromFile(CQGuiWidgetBuilder.class, "ellipse.gif").createImage()); //$NON-NLS-1$
		edit.setToolTipText(Messages.getString("ListBox.editButton.toolTip")); //$NON-NLS-1$

		return edit;
	}

	private ActionGuiWidget buildDuplicateDependentWidget(FormField formField, Composite parent) {
		ListBox box = (ListBox) formField;
		WidgetLabel label = buildLabel(parent, formField);
		List list = new List(parent, SWT.SINGLE | SWT.V_SCROLL |
				SWT.BORDER | SWT.H_SCROLL);
		getLayoutManager().layout(formField, list);
		return new CQActionGuiDuplicateDependent(label, list, null, formField);
	}

	private ActionGuiWidget buildDuplicateBase(Composite parent,FormField formField) {
		WidgetLabel label = buildLabel(parent, formField);
		StyledText textField = new StyledText(parent, SWT.SINGLE | SWT.BORDER);	
		getLayoutManager().layout(formField, textField);
		return new CQActionGuiDuplicateBase(label, textField, formField);
	}

	private ActionGuiWidget buildChangeSetWidget(Composite parent, FormField formField) {
		Button button = new Button(parent, SWT.PUSH);
		if(formField.getCaption().getNameWithMneumonic() !=null)
			button.setText(formField.getCaption().getNameWithMneumonic());
		getLayoutManager().layout(formField, button);
		return new CQChangeSetWidget(button, formField);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * This overriding method handles the creation of a TabPage with clearquest popup menu and adds a
	 * context menu to the composite for CQ specific popup menu.
	 */
	public TabPage buildTabPage(final TabFolder tabFolder, String tabName) {
		TabPage page = super.buildTabPage(tabFolder, tabName);
		// Assumes the superclass page control is a CTabItem whose control is a ScrolledComposite;
		// the context menu is attached to that composite's content.
		final Composite content = (Composite)((ScrolledComposite)((CTabItem)page.getControl()).getControl()).getContent();
		MenuManager mm = new MenuManager("PopupMenu"); //$NON-NLS-1$
		// The menu is emptied each time it is shown, so the listener rebuilds both font actions
		// every time.
		mm.setRemoveAllWhenShown(true);
		mm.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(final IMenuManager manager) {
				manager.add(new Action(Messages.getString("FontAction.label"), ImageDescriptor.createFromFile(CQGuiWidgetBuilder.class, "font.gif")) { //$NON-NLS-1$
					public void run() {
						CQForm cqform = (CQForm)tabFolder.getForm();
						FontDialog dialog = new FontDialog(content.getShell());
						FontScheme fScheme = cqform.getFontScheme();
						dialog.setFontList(new FontData[] {new FontData(fScheme.getFamilyName(), fScheme.getPointSize(), fScheme.getStyle())});
						FontData data = dialog.open();
						// A null result means the dialog was cancelled, so the font is left
						// unchanged.
						if(data != null) {
							FontScheme scheme = FontSettings.saveFont(cqform.getProviderLocation(), data);
							cqform.setFontScheme(scheme);
							notifyFontChange(cqform.getProviderLocation(), cqform.getFontScheme());
						}
					}
				});
				manager.add(new Separator());
				manager.add(new Action(Messages.getString("FontAction.resetToDefault.label"), ImageDescriptor.createFromFile(CQGuiWidgetBuilder.class, "default_font.gif")) { //$NON-NLS-1$
					public void run() {
						CQForm cqform = (CQForm)tabFolder.getForm();
						tabFolder.getForm().setFontScheme(FontSettings.saveFont(cqform.getProviderLocation(), FontSettings.getDefaultFont()));
						notifyFontChange(cqform.getProviderLocation(), cqform.getFontScheme());
					}
				});
			}
		});
		Menu menu = mm.createContextMenu(content);
		content.setMenu(menu);
		return page;
		
	}
	private ActionGuiWidget buildActiveXWidget(Composite parent, FormField formField)
	{
		WidgetLabel label = buildLabel(parent, formField);
		Label control = new Label(parent, SWT.BORDER);
		control.setLayoutData(new GridData(GridData.FILL_BOTH));
		control.setText(Messages.getString("ActiveXNotAvailable.message")); //$NON-NLS-1$
		control.setAlignment(SWT.CENTER);
		getLayoutManager().layout(formField, control);
		return new ActiveXWidget(control, label, formField);
	}
	/**
	 * Notify font change to DialogManager and DetailsView.
	 * @param location the provider location of the form.
	 * @param scheme the new font scheme.
	 */
	private void notifyFontChange(ProviderLocation location, FontScheme scheme) {
		DetailsView dView = DetailsView.findInActivePerspective();
		if(dView != null) {
			dView.handleFontChange(location, scheme);
		}
		DialogManager.handleFontChange(location, scheme);
	}	
	

	/**
	 * Builds the history table for a <b>History</b> field.
	 */
	public ActionGuiWidget buildHistoryField(Composite parent, FormField formField) { 
		History hField = (History) formField;
		WidgetLabel label = buildLabel(parent, formField);
		ActionGuiTableWidget table = WidgetsFactory.eINSTANCE.createActionGuiTableWidget(hField.getColumns(), new BasicEList(), parent);		
		CQActionGuiHistoryWidget widget = new CQActionGuiHistoryWidget(label, table, formField);					
		getLayoutManager().layout(hField, (Table) widget.getWidget());
		return widget;
	}
	
	/**
	 *  Description : this method builds the label for a field, widening the
	 *  caption by 3 pixels for all UI types except STATICTEXT.
	 * 
	 **/
	public WidgetLabel buildLabel(Composite parent, FormField formField) {
		// STATICTEXT captions are left at their width; all others are widened by 3 pixels. The change
		// is made on the caption bounds themselves, so each call adds 3 pixels again.
		switch (formField.getUI().getUIType().getValue()) {
		case FormFieldUIType.STATICTEXT:
			break;
		default:
			if(formField != null && formField.getCaption() != null) {
				com.ibm.rational.dct.core.formfield.Rectangle bounds = formField.getCaption().getBounds();
	
				if(bounds != null) {
	
					/*Widen the label by 3 pixels so the caption text is not cut off.*/
	
					bounds.setWidth(bounds.getWidth() + 3);
				}
			}
			break;
		}
		return super.buildLabel(parent, formField);	
	}
}
