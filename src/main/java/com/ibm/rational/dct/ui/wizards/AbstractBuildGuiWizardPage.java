package com.ibm.rational.dct.ui.wizards;

import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.queryresult.ActionGuiTextSelectWidget;
import com.ibm.rational.dct.ui.queryresult.MessageConfirmDialog;

import java.io.File;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This is a base class for building SWT widgets from parameters. It provides some utility
 *  methods as well as the common composite and scrolled composite objects. All subclasses
 * will be used to build the GUI on a wizard page.
 *
 */


public abstract class AbstractBuildGuiWizardPage extends WizardPage
{

	protected static String FILE_SEPARATOR = System.getProperty("file.separator");
	protected static String SETTING_DELIMITER = "<>";
	protected IDialogSettings settings;
	protected HashMap widgets = new HashMap();
	protected Composite composite;
	protected ScrolledComposite sComposite;
	protected Font font;

	/** The number of elements to store in combo box edit history */
	protected static final int COMBO_HISTORY_LENGTH = 5;

	public AbstractBuildGuiWizardPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	/**
	 * Add an element to a history array.  The new element is added to the head
	 *  of the array and any instances that already exist are removed.
	 *
	 * @param history
	 * @param newEntry
	 * @return
	 */
	protected String[] addToHistory(String[] history, String newEntry)
	{
		// Copies into a mutable list because Arrays.asList is fixed-size and cannot take the
		// remove or add calls.
		ArrayList l = new ArrayList(Arrays.asList(history));
		addToHistory(l, newEntry);
		String[] r = new String[l.size()];
		l.toArray(r);

		return r;
	}

	protected IDialogSettings getDialogSettings(){
		return settings;
	}
	public void setDialogSettings(IDialogSettings settings){
		this.settings = settings;
	}

	/**
	 * Add an element to a history list.  The new element is added to the head
	 *  of the list and any instances that already exist are removed.
	 *
	 * @param history
	 * @param newEntry
	 */
	protected void addToHistory(List history, String newEntry)
	{
		// Removes an earlier copy first, so an entry appears once and moves to the front. With
		// [a,b,c,d,e] and "c" the result is [c,a,b,d,e]; adding "f" instead drops "e".
		history.remove(newEntry);
		history.add(0, newEntry);

		// since only one new item was added, we can be over the limit
		//  by at most one item
		if (history.size() > COMBO_HISTORY_LENGTH)
		{
			history.remove(COMBO_HISTORY_LENGTH);
		}
	}

	public void createControl(Composite parent)
	{
		font = parent.getFont();
		// The scrolled composite is the page control; the widgets are built into the two-column
		// inner composite. The two columns match the label plus field rows, and the span-2
		// checkbox and radio rows.
		sComposite = new ScrolledComposite (parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		sComposite.setFont(font);
		composite = GUIFactory.getInstance().createComposite(sComposite,2);
		composite.setFont(font);

		setControl(sComposite);
	}

	public abstract void buildGui();

	protected  Combo buildCombo(Composite main, final Parameter parm,  boolean selectOnly, String dialogSettingIdPrefix)
	{
		final ParameterDescriptor desc = (ParameterDescriptor) parm.getDescriptor();
		Label label = new Label(main, SWT.NONE);
		label.setText(parm.getUI().getLabel());
		label.setFont(font);

		Composite subPanel = GUIFactory.getInstance().createComposite(main, 1);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.grabExcessHorizontalSpace = true;
		subPanel.setLayoutData(data2);
		subPanel.setFont(font);

		final Combo combo;
		if (selectOnly) {
			combo = new Combo(subPanel, SWT.DROP_DOWN|SWT.READ_ONLY);
		}
		else
		{
			combo = new Combo(subPanel, SWT.NONE);
		}

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 150;
		data.grabExcessHorizontalSpace = true;
		combo.setLayoutData(data);
		combo.setFont(font);


		List allChoices = new Vector();
		IDialogSettings settings = getDialogSettings();
		// the combo is filled with values from the dialog setting, if any
		if (settings != null){
			String[] comboValues = settings.getArray(dialogSettingIdPrefix+SETTING_DELIMITER+parm.getName());
			if (comboValues != null && comboValues.length >0 && !selectOnly){
				for (int i =0; i < comboValues.length; i++){
					combo.add(comboValues[i]);
					allChoices.add(comboValues[i]);
				}
			}
		}

		// add any additional choices from the parameter descriptor
		if (desc.getChoicesList() != null)
		{
			Iterator i = desc.getChoicesList().iterator();
			while (i.hasNext())
			{
				String choice = (String)i.next();
				// allChoices stops a descriptor choice from appearing twice when it is already in
				// the saved history.
				if(!allChoices.contains(choice)){
					combo.add(choice);
					allChoices.add(choice);
				}
			}
		}

		// listen for combo changes
		combo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateFields();
				try
				{
					// update the parameter value
					parm.getValue().setValue(combo.getText());
				}
				catch (ParseException ex)
				{
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
				}
			}
		});

		// set this so that any time a user selects an item, an event fires
		//  so we can check for errors
		combo.addSelectionListener(
			new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					validateFields();
					try
					{
						// update the parameter value
						parm.getValue().setValue(combo.getText());
					}
					catch (ParseException ex)
					{
						ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
					}
				}
			}
		);

		// if there is a current value, set it
		if (parm.getValue() != null && parm.getValue().getValue()!=null && parm.getValue().toString().length() >0)
		{
			combo.setText(parm.getValue().toString());
		}
		// if there is a default value, set it
		else if (desc.getDefaultValue() != null)
		{
			combo.setText(desc.getDefaultValue().getValue().toString());
		}
		return combo;
	}

	protected Button buildCheckBox(Composite main, final Parameter parm)
	{
		final ParameterDescriptor desc = (ParameterDescriptor) parm.getDescriptor();
		final Button button = new Button(main, SWT.CHECK);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan =2;
		data.grabExcessHorizontalSpace = true;
		button.setLayoutData(data);
		button.setText(parm.getUI().getLabel());
		button.setFont(font);

		button.addSelectionListener(
				new SelectionAdapter()
				{
					public void  widgetSelected(SelectionEvent e) {
						validateFields();
						try
						{
							// update the parameter value
							parm.getValue().setValue(button.getSelection()+"");
						}
						catch (ParseException ex)
						{
							ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
						}
					}
				}
			);

		// if there is a current value, set it
		if (parm.getValue() != null && parm.getValue().getValue()!=null && parm.getValue().toString().length() >0)
		{
			// Any current value other than exactly "true" leaves the box unchecked.
			if (parm.getValue().toString().equals("true")){
				button.setSelection(true);
			}
			else{
				button.setSelection(false);
			}
		}
		// if there is a default value, set it
		else if (desc.getDefaultValue() != null)
		{
			String defaultV = desc.getDefaultValue().getValue().toString();
			if (defaultV.equals("true")){
				button.setSelection(true);
			}
			else{
				button.setSelection(false);
			}
		}
		return button;

	}

	protected Vector buildRadioGroup(Composite main, final Parameter parm)
	{
		final ParameterDescriptor desc = (ParameterDescriptor) parm.getDescriptor();
		Label label = new Label(main, SWT.NONE);
		label.setText(parm.getUI().getLabel());
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.horizontalSpan =2;
		label.setLayoutData(data2);
		label.setFont(font);

		Vector buttons = new Vector();
		// add any additional choices from the parameter descriptor
		Iterator i = desc.getChoicesList().iterator();
		// use the count to positively identify the first radio button
		int count =0;
		// the default and the first option count only when there is no current value
		boolean noValue = parm.getValue() == null || parm.getValue().getValue() == null;
		while (i.hasNext())
		{
			final Button radio = new Button(main, SWT.RADIO);
			buttons.add(radio);
			String text = (String)i.next();
			radio.setText(text);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan =2;
			data.grabExcessHorizontalSpace = true;
			radio.setLayoutData(data);
			radio.setFont(font);
			radio.addSelectionListener(
					new SelectionAdapter()
					{
						public void  widgetSelected(SelectionEvent e) {
							validateFields();
							try
							{
								// update the parameter value
								parm.getValue().setValue(radio.getText());
							}
							catch (ParseException ex)
							{
								ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
							}
						}
					}
				);

			// if there is a current value, set it
			if (parm.getValue() != null && parm.getValue().getValue()!=null && StringUtil.equals(parm.getValue().toString(), text))
			{
				radio.setSelection(true);
			}
			// if there is no current value but a default value, set it
			else if (noValue && desc.getDefaultValue() != null && StringUtil.equals(desc.getDefaultValue().toString(), text))
			{
				radio.setSelection(true);
			}
			// otherwise leave it unselected
			else{
				radio.setSelection(false);
			}

			// with no current or default value, the first option is checked
			if (count ==0 && noValue && desc.getDefaultValue() == null){
					radio.setSelection(true);
			}
			count ++;
		}
		return buttons;
	}


	protected Text buildTextField(Composite main, final Parameter parm)
	{
		final ParameterDescriptor desc = (ParameterDescriptor) parm.getDescriptor();
		Label label = new Label(main, SWT.NONE);
		label.setText(parm.getUI().getLabel());
		GridData data = new GridData();
		data.horizontalSpan =1;
		label.setLayoutData(data);
		label.setFont(font);

		Composite subPanel = GUIFactory.getInstance().createComposite(main, 1);
		GridData mainData = new GridData(GridData.FILL_HORIZONTAL);
		mainData.grabExcessHorizontalSpace = true;
		subPanel.setLayoutData(mainData);
		subPanel.setFont(font);

		final Text textField = new Text(subPanel, SWT.BORDER);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.widthHint=150;
		data2.grabExcessHorizontalSpace = true;
		textField.setLayoutData(data2);
		textField.setFont(font);
		if(desc.getLengthLimit()!=AttributeDescriptor.NO_LIMIT){
			textField.setTextLimit(desc.getLengthLimit());
		}
		// Encrypted parameters echo '*' so the text is not shown on screen.
		if (desc.isEncrypted()){
			textField.setEchoChar('*');
		}
		textField.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				validateFields();
				try
				{
					// update the parameter's value
					parm.getValue().setValue(textField.getText());
				}
				catch (ParseException ex)
				{
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
				}
			}
		});

		// if there is a current value, set it
		if (parm.getValue() != null && parm.getValue().getValue()!=null && parm.getValue().toString().length() >0)
		{
			textField.setText(parm.getValue().toString());
		}
		// if there is a default value, set it
		else if (desc.getDefaultValue() != null)
		{
			textField.setText(desc.getDefaultValue().getValue().toString());
		}

		return textField;
	}

	protected Text buildFileBrowserField(Composite main, final Parameter parm, final String fileBrowserTitle, final String fileExtension)
	{
		final ParameterDescriptor desc = (ParameterDescriptor) parm.getDescriptor();
		Label label = new Label(main, SWT.NONE);
		label.setText(parm.getUI().getLabel());
		GridData data = new GridData();
		data.horizontalSpan =1;
		label.setLayoutData(data);
		label.setFont(font);

		Composite subPanel = GUIFactory.getInstance().createComposite(main, 2);
		GridData mainData = new GridData(GridData.FILL_HORIZONTAL);
		mainData.grabExcessHorizontalSpace = true;
		subPanel.setLayoutData(mainData);
		subPanel.setFont(font);

		final Text textField = new Text(subPanel, SWT.BORDER);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.widthHint=200;
		data2.grabExcessHorizontalSpace = true;
		textField.setLayoutData(data2);
		textField.setFont(font);
		String defaultFileName = null;
		String defaultFilePath= null;
		List values = new Vector();
		boolean fileFound = false;

		// if there is a current value, set it
		if (parm.getValue() != null && parm.getValue().getValue()!=null && parm.getValue().toString().length() >0)
		{
			fileFound = setDefaultFile(parm.getValue().toString(), values);
			textField.setText(parm.getValue().toString());
		}
		// if there is a default value, set it
		else if (desc.getDefaultValue() != null)
		{
			fileFound = setDefaultFile(desc.getDefaultValue().toString(), values);
			textField.setText(desc.getDefaultValue().toString());
		}

		// values is either empty (neither branch above ran) or holds exactly two entries, filled
		// by setDefaultFile.
		if (!values.isEmpty())
		{
			defaultFilePath =   (String) values.get(0);
			defaultFileName = (String) values.get(1);
			if (defaultFilePath != null  && defaultFileName != null)
			{
				// For new-file parameters the field is rewritten to path+name only when the file
				// already exists; otherwise the typed text is left as entered.
				if ( desc instanceof ParameterDescriptor && desc.isNewFileResource()){
					if (fileFound)
					{
						// The text was already set above; this replaces it with the rebuilt path,
						// using the platform separator.
						textField.setText(defaultFilePath+FILE_SEPARATOR+defaultFileName);
					}
				}
				else{
					textField.setText(defaultFilePath+FILE_SEPARATOR+defaultFileName);
				}
			}
		}
		textField.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				try {
					validateFields();
					try
					{
						// update the parameter's value
						parm.getValue().setValue(textField.getText());
					}
					catch (ParseException ex)
					{
						ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
					}
				} catch (Exception e1) {
					return;
				}
			}
		});

		final Button browseButton = new Button(subPanel, SWT.NONE);
		browseButton.setText("...");
		browseButton.setFont(font);
		// The helper receives the text field and browse button so that both can be disabled
		// together for read-only parameters.
		ActionGuiTextSelectWidget widget = new ActionGuiTextSelectWidget(parm, textField, browseButton);
		if (parm.isReadOnly())
			widget.setEnabled(false);

		browseButton.addSelectionListener(
			new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e) {
					// set the cursor to busy
					WorkbenchUtils.setWaitCursor(getShell());

					// prompt for file
					FileDialog dialog = null;
					// New-file parameters open an OPEN dialog and the others a SAVE dialog, so
					// this follows isNewFileResource rather than the method name.
					if (desc instanceof ParameterDescriptor && desc.isNewFileResource()){
						dialog = new FileDialog(getShell(), SWT.OPEN);
					}
					else
					{
						dialog = new FileDialog(getShell(), SWT.SAVE);
					}

					dialog.setText(fileBrowserTitle);
					if (fileExtension == null || fileExtension.length() == 0)
					{
						dialog.setFilterExtensions(new String[] {"*.*"});
					}
					else
					{
						dialog.setFilterExtensions(new String[] {fileExtension});
					}

					// get the current value and pre-select the file

					// the user may not have hit tab/return to create the parameter's value, so get
					//  the text directly from the widget first
					String valueToAnalyze = null;
					// Widget text comes first because the parameter value may not yet reflect the
					// latest typing; the stored value and then the descriptor default are
					// fallbacks. All three may be absent, leaving valueToAnalyze null, which
					// setDefaultFile accepts.
					if (textField.getText().trim().length() != 0)
					{
						valueToAnalyze = textField.getText().trim();
					}
					else if (parm.getValue().getValue() != null && parm.getValue().toString().length() >0)
					{
						valueToAnalyze = parm.getValue().toString();
					}
					else if (desc.getDefaultValue() != null)
					{
						valueToAnalyze = desc.getDefaultValue().toString();
					}

					String fileName = null;
					String filePath = null;
					List values = new Vector();

					boolean fileFound = setDefaultFile(valueToAnalyze, values);
					if (!values.isEmpty())
					{
						filePath =   (String) values.get(0);
						fileName = (String) values.get(1);

						if (filePath != null)
						{
							dialog.setFilterPath(filePath);
						}
						if (desc instanceof ParameterDescriptor && desc.isNewFileResource()){
							if (fileFound && fileName != null)
							{
								dialog.setFileName(fileName);
							}
						}
						else {
							if (fileName != null){
								dialog.setFileName(fileName);
							}
						}
					}

					// get the selected file
					String selected = dialog.open();
					// Both cancel paths must restore the arrow cursor set to busy above, or the
					// shell keeps the wait cursor.
					if (selected == null)
					{
						WorkbenchUtils.setArrowCursor(getShell());
						return;
					}
					if (dialog.getFileName() == null || dialog.getFileName().trim().length() == 0)
					{
						WorkbenchUtils.setArrowCursor(getShell());
						return;
					}

					// else handle result
					StringBuffer selectedPath = new StringBuffer();
					// Rebuilds the full path from the dialog's filter path and file name, adding a
					// separator only when the path does not already end in one.
					if (dialog.getFilterPath() == null || dialog.getFilterPath().length() == 0)
					{
						// user did not enter path, so just accept the file name
						selectedPath.append(dialog.getFileName());
					}
					else
					{
						selectedPath.append(dialog.getFilterPath());
						if(!dialog.getFilterPath().endsWith(FILE_SEPARATOR))
						{
							selectedPath.append(FILE_SEPARATOR);
						}
						selectedPath.append(dialog.getFileName());
					}
					WorkbenchUtils.setArrowCursor(getShell());

					// check to see if file exists
					if (desc instanceof ParameterDescriptor && desc.isSaveFileResource())
					{
						File newFile = new File(selectedPath.toString());
						if (newFile.exists())
						{
							String message = MessageFormat.format( Messages.getString("AbstractBuildGuiWizardPage.overwrite.message"),
									new String[] {selectedPath.toString()});
							MessageConfirmDialog cd = new MessageConfirmDialog(getShell(), message);
							cd.open();
							if (cd.canceled())
							{
								return;
							}
						}
					}

					textField.setText(selectedPath.toString());
				}
			}
		);

		return textField;

	}

	/**
	 * Adds each combo's current text to the head of its saved history, capped at
	 * COMBO_HISTORY_LENGTH. The key is prefix + "<>" + parameter name, the same key buildCombo
	 * reads. Only Combo entries in the widgets map are saved, and nothing happens when no dialog
	 * settings are set.
	 */
	public void saveComboValues(ParameterList parms, String dialogSettingIdPrefix){
		Iterator it = widgets.keySet().iterator();
		while(it.hasNext()){
			Parameter parm = (Parameter)it.next();
			Object widget = widgets.get(parm);
			if (widget instanceof Combo){
				IDialogSettings settings = getDialogSettings();
				// the combo values are stored in the dialog setting, if any
				if (settings != null){
					String[] comboValues = settings.getArray(dialogSettingIdPrefix+SETTING_DELIMITER+parm.getName());

					if (comboValues == null){
						comboValues= new String [0];
					}
					comboValues = addToHistory(comboValues, ((Combo)widget).getText());
					settings.put(dialogSettingIdPrefix+SETTING_DELIMITER+parm.getName(), comboValues);
				}
			}

		}

	}

	/**
	 * The page is complete only when every Combo or Text in the widgets map passes: required
	 * fields must be non-blank, and every field must pass validateUserInput. The first failure
	 * marks the page incomplete and stops the check. Other widget types are ignored.
	 */
	protected void validateFields()
	{
		boolean valid = true;

		//
		// validate all fields are non-blank if required
		//
		Iterator it = widgets.keySet().iterator();
		while(it.hasNext()){
			Parameter pa = (Parameter)it.next();
			ParameterDescriptor desc = (ParameterDescriptor)pa.getDescriptor();
			Object widget = widgets.get(pa);


			if (widget instanceof Combo)
			{
				String value = ((Combo)widget).getText();
				if ((desc.isRequired() && (value.length() == 0 || allWhiteSpaces(value))) || !pa.validateUserInput(null,value))
				{
					valid = false;
					setPageComplete(valid);
					break;
				}
			}
			else if (widget instanceof Text)
			{
				String value = ((Text)widget).getText();
				if ((desc.isRequired() && (value.length() == 0|| allWhiteSpaces(value))) || !pa.validateUserInput(null,value))
				{
					valid = false;
					setPageComplete(valid);
					break;
				}
			}

		}

		if (valid)
		{
			valid = true;
			setPageComplete(valid);
		}
	}

	  public boolean allWhiteSpaces(String value){
		String tmp = new String(value);
	    if (tmp.trim().length()==0){
	      return true;
	    }
	    else{
	      return false;
	    }
	  }

	  /**
	   * Splits a path string into [directory, file name] and appends both to the list, in that
	   * order, always adding exactly two entries (either may be null). Returns true only when the
	   * value names an existing regular file. For "/tmp/a.txt" where the file exists on a system
	   * whose separator is "/": adds "/tmp", "a.txt" and returns true.
	   */
	  private  boolean setDefaultFile(String value, List nameAndPath){

		  // A null list is replaced by a local Vector, so the caller never sees the results;
		  // callers pass their own list to read them.
		  if (nameAndPath == null){
			  nameAndPath = new Vector();
		  }
		  String name = null;
		  String path = null;

		  // Empty or blank input still adds two nulls, so callers that test isEmpty() and then
		  // read indexes 0 and 1 stay in bounds.
		  if (value== null || value.trim().length() == 0){
				nameAndPath.add(path);
				nameAndPath.add(name);
				return false;
		   }

		   File file = new File(value);
		   if (file.exists())
		   {
			  if (file.isFile()){
				   name = file.getName();
				   if (file.getPath() != null && file.getPath().lastIndexOf(FILE_SEPARATOR) != -1){
					   path = file.getPath().substring(0, file.getPath().lastIndexOf(FILE_SEPARATOR));
				   }
					nameAndPath.add(path);
					nameAndPath.add(name);
					return true;
			   }
			   else {
				   // An existing directory fills only the path slot; the name slot stays null and
				   // the result is false.
				   path=file.getPath();
					nameAndPath.add(path);
					nameAndPath.add(name);
					return false;
			   }
		   }

		   // For a path that does not exist, the directory part is kept only when that directory
		   // exists, but the name part is always taken. "/no/such/x.txt" gives path null and name
		   // "x.txt".
		   if (value.indexOf(FILE_SEPARATOR) != -1 ){
			   String tempPath = value.substring(0, value.lastIndexOf(FILE_SEPARATOR));
		       File tempFile = new File(tempPath);
		       if (tempFile.exists() && tempFile.isDirectory()){
		    	   path = tempPath;
		       }
			   name = value.substring((value.lastIndexOf(FILE_SEPARATOR) + 1));
		   }
		   else{
			   // No separator at all: the whole value is treated as a bare file name with no
			   // directory.
			   name = new String(value);
		   }

			nameAndPath.add(path);
			nameAndPath.add(name);

		   return false;

	  }

}
