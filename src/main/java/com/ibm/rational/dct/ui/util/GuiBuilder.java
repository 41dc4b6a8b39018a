package com.ibm.rational.dct.ui.util;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.ChoicesDialog;
import com.ibm.rational.dct.ui.queryresult.ActionDialog;
import com.ibm.rational.dct.ui.queryresult.ActionGuiCheckBoxWidget;
import com.ibm.rational.dct.ui.queryresult.ActionGuiComboBoxWidget;
import com.ibm.rational.dct.ui.queryresult.ActionGuiMultiSelectListWidget;
import com.ibm.rational.dct.ui.queryresult.ActionGuiRadioGroupWidget;
import com.ibm.rational.dct.ui.queryresult.ActionGuiTextSelectWidget;
import com.ibm.rational.dct.ui.queryresult.ActionGuiTextWidget;
import com.ibm.rational.dct.ui.queryresult.ActionGuiWidget;
import com.ibm.rational.dct.ui.queryresult.MessageConfirmDialog;
import com.ibm.rational.dct.ui.queryresult.Messages;
import com.ibm.rational.dct.ui.queryresult.PTTextEditor;

import java.io.File;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class GuiBuilder 
{

	/**
	 * Used both for splitting values and for joining the dialog path and name, so both steps use
	 * the same platform separator.
	 */
	private static String FILE_SEPARATOR = System.getProperty("file.separator"); //$NON-NLS-1$
	
	/**
	 * Created once per class load and shared by every button this builder makes.
	 */
	private static Image editorImage =
		ImageDescriptor
		.createFromFile(ActionDialog.class, "editor.gif").createImage();	 //$NON-NLS-1$
	private static Image helpImage =
		ImageDescriptor
		.createFromFile(ActionDialog.class, "help.gif").createImage(); //$NON-NLS-1$
	
	/* =====================================================
	 * Build a basic text field with an appropriate parent container.
	 * Attach a listener that updates the supplied parameter.
	 * If the AttributeDescriptor is a ParameterDescriptor, and it's isEncrypted = true,
	 *  then this field will be password protected.
	 */
	public static ActionGuiWidget buildTextField(final Composite main, 
		                          final Attribute parm,
		                          Font font,
		                          ProviderLocation location,
		                          final Shell shell,
		                          Color requiredColor,
		                          boolean indent) 
	{
		
		// The font height is read but unused. fontDatas[0] still assumes the parent font has at
		// least one FontData.
		FontData[] fontDatas = main.getFont().getFontData();
		@SuppressWarnings("unused") int fontHeight = fontDatas[0].getHeight();
				
		final AttributeDescriptor desc =  parm.getDescriptor();
		Label label = new Label(main, SWT.NONE);
				
		if (desc.isRequired())
		{
		  shell.getDisplay();
		  if (parm.getUI().getLabel() !=  null 
		      && parm.getUI().getLabel().length() > 0)
		    label.setText("*" + parm.getUI().getLabel()); //$NON-NLS-1$
		  label.setForeground(requiredColor);
		}
		else
		{
		  label.setText(parm.getUI().getLabel());
		}
		GridData data = new GridData();
		if (indent) data.horizontalIndent = 20;
		label.setLayoutData(data);
		label.setFont(font);
		
		int columns = 1;
		boolean help = false;
		if (parm.getHelp() != null && parm.getHelp().getHelpText() != null 
		    && parm.getHelp().getHelpText().length() > 0)
		{
		  columns = 2;
		  help = true;
		}
		
		Composite subPanel = GUIFactory.getInstance().createComposite(main, columns);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.horizontalSpan = 1;
		data2.grabExcessHorizontalSpace = true;
		subPanel.setLayoutData(data2);
		subPanel.setFont(font);
		
		final Text textField = new Text(subPanel, SWT.BORDER);
		GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
		data3.horizontalSpan = 1;
		textField.setLayoutData(data3);
		textField.setFont(font);
		// Any value other than NO_LIMIT caps the typed length.
		if (desc.getLengthLimit() != AttributeDescriptor.NO_LIMIT)
		  textField.setTextLimit(desc.getLengthLimit());
		// Field protection ...
		// If desc is a ParameterDescriptor and desc.isEncrypted = verified TRUE
		// Then set the field to support multiple character echo '*'
		if (desc instanceof ParameterDescriptor )
		{
		  if (((ParameterDescriptor) desc).isEncrypted())
		  {
		    textField.setEchoChar('*');
		  }
		}
		// Use the parameter value if one is set,
		// otherwise fall back to the descriptor's default value.
		// A default value is trimmed before being stored in the parameter.
		if (parm.getValue().getValue() != null 
		    && parm.getValue().toString().length() > 0)
		{
		  textField.setText(parm.getValue().toString());
		}
		else
		if (desc.getDefaultValue() != null && desc.getDefaultValue().getValue() != null)
		{
		  // This reads the default through getValue() and trims it before storing, while the other
		  // builders use the default's toString() untrimmed.
		  textField.setText(desc.getDefaultValue().getValue().toString());
		  try {
              parm.getValue().setValue(textField.getText().trim());
          } catch (ParseException e1) {
              // ignoring this error ... it is not valid.
          }
		}
		
		// Handle read-only condition 
		if (parm.isReadOnly()) textField.setEditable(false);
		
		// Save the existing value (if any)
		final String existingValue = textField.getText().trim();
		
		// Modify listener  to track any entry changes made in text widget 
		textField.addModifyListener(new ModifyListener() 
		{
		  public void modifyText(ModifyEvent e)
		  {
		    try 
		    {
		      // Stores trimmed text, so leading and trailing spaces never reach the parameter from
		      // this field.
		      parm.getValue().setValue(textField.getText().trim());
		      
		      // if the new value has changed to be the same as the existing value
		      if (textField.getText().trim().equals(existingValue))
		          parm.getValue().clearModifiedFlag();
		    } 
		    catch (Exception e1) 
		    {
                // ignoring this error ... it is not valid.
		    }
		  }

		});
		
		if (help)
		{
		  addHelpButton(shell, parm, subPanel, font, -1, -1);
		}
		
		return new ActionGuiTextWidget(parm, textField, null);
	}

	// =====================================================
	// Build a basic text area field (Text widget configured for Multi-lines).
	// Attach a listener that updates the supplied parameter.
	//
	public static ActionGuiWidget buildTextArea(final Composite main, 
								  final Attribute parm,
								  Font font,
								  ProviderLocation location,
								  final Shell shell,
								  Color requiredColor,
		                          boolean indent) 
	{
		FontData[] fontDatas = main.getFont().getFontData();
		@SuppressWarnings("unused") int fontHeight = fontDatas[0].getHeight();
		
		final AttributeDescriptor desc =  parm.getDescriptor();
		Composite panel = main;
		Button edit = null;
		boolean addiArea = false;
		// Limits above 100 or no limit get the extra editor button. For example a limit of 100
		// gives a plain area and a limit of 101 gets the button.
		if (desc.getLengthLimit() == AttributeDescriptor.NO_LIMIT || desc.getLengthLimit() > 100)
		  // If no length given use additional area
		  addiArea = true;
		
		Label label;
		if (!addiArea)
		{
		  label = new Label(main, SWT.NONE);
		  GridData data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		  data.horizontalSpan = 1;
		  data.verticalSpan = 3;
		  label.setLayoutData(data);
		}
		else
		{
		  panel = GUIFactory.getInstance().createComposite(main, 1);
		  GridData data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		  data.horizontalSpan = 1;
		  data.verticalSpan = 3;
		  panel.setLayoutData(data);
		  panel.setFont(font);
		  label = new Label(panel, SWT.NONE);
		}
		if (desc.isRequired() )
		{
		  if (parm.getUI().getLabel() !=  null 
		      && parm.getUI().getLabel().length() > 0)
		    label.setText("*" + parm.getUI().getLabel()); //$NON-NLS-1$
		  label.setForeground(requiredColor);
		}
		else
		{
		  label.setText(parm.getUI().getLabel());
		}		
		label.setFont(font);
		int columns = 1;
		boolean help = false;
		if (parm.getHelp() != null && parm.getHelp().getHelpText() != null 
		    && parm.getHelp().getHelpText().length() > 0)
		{
		  columns = 2;
		  help = true;
		}
		
		Composite subPanel = GUIFactory.getInstance().createComposite(main, columns);
		GridData data2 = new GridData(GridData.FILL_BOTH);
		data2.horizontalSpan = 1;
		data2.verticalSpan = 3;
		data2.grabExcessHorizontalSpace = true;
		data2.grabExcessVerticalSpace = true;
		subPanel.setLayoutData(data2);
		subPanel.setFont(font);
		
		final Text textArea = new Text(subPanel, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData data3 = new GridData(GridData.FILL_BOTH);
		textArea.setLayoutData(data3);
		textArea.setFont(font);
		if (desc.getLengthLimit() != AttributeDescriptor.NO_LIMIT)
		  textArea.setTextLimit(desc.getLengthLimit());
		// Field protection ...
		// If desc is a ParameterDescriptor and desc.isEncrypted = verified TRUE
		// Then set the field to support multiple character echo '*'
		if (desc instanceof ParameterDescriptor )
		{
		  if (((ParameterDescriptor) desc).isEncrypted())
		  {
		    textArea.setEchoChar('*');
		  }
		}
		// Use the parameter value if one is set,
		// otherwise fall back to the descriptor's default value.
		if (parm.getValue().getValue() != null 
		    && parm.getValue().toString().length() > 0)
		{
		  textArea.setText(parm.getValue().toString());
		}
		else
		if (desc.getDefaultValue() != null)
		{
		  textArea.setText(desc.getDefaultValue().toString());
          try {
              parm.getValue().setValue(textArea.getText().trim());
          } catch (ParseException e1) {
              // ignoring this error ... it is not valid.
          }		}
		
		// Save the existing value (if any)
		// For multi-line data, this can be a chunk of text ...
		final String existingValue = textArea.getText();
				
		// Modify listener  to track any entry changes made in text widget 
		textArea.addModifyListener(new ModifyListener() 
		{
			@SuppressWarnings("synthetic-access")
			public void modifyText(ModifyEvent e)
			{	  
				try 
				{
					// Multi-line text is stored untrimmed so its line breaks and indentation are
					// kept.
					parm.getValue().setValue(textArea.getText());
					// Compare the trimmed text against the saved value
                    if (textArea.getText().trim().equals(existingValue))
                            parm.getValue().clearModifiedFlag();
				} 
				catch (Exception e1) 
				{
                    // ignoring this error ... it is not valid.
				}
			}

		});
		textArea.getBounds();
	
		if (addiArea)
		{
		  // Additional area is required ...
		  // Add button to launch PTTextEditor, a simple editor
		  edit = new Button(panel, 9);
		  GridData data = new GridData();
		  data.horizontalAlignment = SWT.BEGINNING;
		  edit.setLayoutData(data);
		  edit.setImage(editorImage);
		  edit.setToolTipText(Messages.getString("Action.dialog.edithover")); //$NON-NLS-1$
		  edit.setFont(font);
		  edit.addSelectionListener(new SelectionAdapter()
		  {
		    public void widgetSelected(SelectionEvent e)
		    {
		      PTTextEditor editor = new PTTextEditor(shell,
		                                             Messages.getString("Editor.dialog.title"), //$NON-NLS-1$
				                                          textArea.getText(), 
				                                          desc.getLengthLimit(),
				                                          true,
		                                             Messages.getString("Editor.dialog.leave")); //$NON-NLS-1$
		      editor.open();
		      // The editor result replaces the text, and the modify listener then updates the
		      // parameter.
		      textArea.setText(editor.getInput());
		    }
		    
		  });
		}
		if (help)
		{
		  addHelpButton(shell, parm, subPanel, font, -1, -1);
		}
		
		// Handle read-only condition 
		if (parm.isReadOnly())
		{
		  textArea.setEditable(false);
		  // edit is null when no extra area was built.
		  if (edit != null)  edit.setEnabled(false);
		}

		return new ActionGuiTextWidget(parm, textArea, edit);	  
	}

	//=====================================================
	public static ActionGuiMultiSelectListWidget buildMultiSelectList(final Composite main, 
							  									final Attribute parm,
							  									final ActionWidget actionWidget,
							  									Font font,
							  									ProviderLocation location,
							  									final Shell shell,
																Color requiredColor,
				                                                boolean indent) 
	{
		final AttributeDescriptor desc =  parm.getDescriptor();
		Label label = new Label(main, SWT.NONE);
		if (desc.isRequired() )
		{
		  if (parm.getUI().getLabel() !=  null 
		      && parm.getUI().getLabel().length() > 0)
		    label.setText("*" + parm.getUI().getLabel()); //$NON-NLS-1$
		  label.setForeground(requiredColor);
		}
		else
		{
		  label.setText(parm.getUI().getLabel());
		}
		GridData data = new GridData();
		if (indent) data.horizontalIndent = 20;
		label.setLayoutData(data);
		label.setFont(font);
		
		int columns = 1;
		boolean help = false;
		if (parm.getHelp() != null && parm.getHelp().getHelpText() != null 
		    && parm.getHelp().getHelpText().length() > 0)
		{
		  columns = 2;
		  help = true;
		}
		
		Composite subPanel = GUIFactory.getInstance().createComposite(main, columns);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.horizontalSpan = 1;
		data2.grabExcessHorizontalSpace = true;
		subPanel.setLayoutData(data2);
		subPanel.setFont(font);
		
		final List list = new List(subPanel, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		list.setFont(font);
		
		if (desc.getChoicesList() != null)
		{
		  Iterator i = desc.getChoicesList().iterator();
		  while (i.hasNext())
		  {
		    list.add((String) i.next());
		  }
		}
		

		// Create widget object to represent UI entity
		// This will provide the necessary hooks to allow the assignment of a parameter value.
		final ActionGuiMultiSelectListWidget widget = 
		  				new ActionGuiMultiSelectListWidget(parm, 
		  				       list,
		  				       actionWidget.getAction(),		
		  				       location);
		// Use the parameter value if one is set,
		// otherwise fall back to the descriptor's default value.
		if (parm.getValue().getValue() != null
		    && parm.getValue().toString().length() > 0)
		{
		  // Only a single value is preselected, as a one-element list holding the whole string.
		  EList values = new BasicEList();
		  values.add(parm.getValue().toString());
		  widget.setValue(values);
		}
		else
		if (desc.getDefaultValue() != null)
		{
		  EList values = new BasicEList();
		  values.add(desc.getDefaultValue().toString());
		  widget.setValue(values);
          try {
              parm.getValue().setValue(widget.getValue());
          } catch (ParseException e1) {
              // ignoring this error ... it is not valid.
          }
		}
		
		// Handle read-only condition 
		if (parm.isReadOnly()) widget.setEnabled(false);
		
		// Add SWT selection listener 
		list.addSelectionListener(new SelectionAdapter() 
		{
		  public void widgetSelected(SelectionEvent e) 
		  {
			try 
			{
				parm.getValue().setValue(widget.getValue());
			} 
			catch (Exception e1) 
			{
              // ignoring this error ... it is not valid.
			}
		  }
		});
		if (help)
		{
		  addHelpButton(shell, parm, subPanel, font, -1, -1);
		}
		
		return widget;		
	}

	// Build radio buttons (like a radio group)
	// The user can choose only one entry
	//=====================================================
	public static ActionGuiWidget buildRadioGroup(final Composite main, 
							final Attribute parm,
							Font font,
							ProviderLocation location,
							final Shell shell,
							Color requiredColor,
		                    boolean indent) 
	{	
	  	final AttributeDescriptor desc =  parm.getDescriptor();
	  	int count = 0;
		Label label = new Label(main, SWT.NONE);
		label.setText(parm.getUI().getLabel());
		label.setFont(font);
		final Vector buttons = new Vector();
		boolean valueSet = false;
		
		// The choices list must not be null here, unlike in buildMultiSelectList.
		Iterator i = desc.getChoicesList().iterator(); 
		while (i.hasNext())
		{
		  final Button radio = new Button(main, SWT.RADIO);
		  buttons.add(radio);
		  radio.setText( (String) i.next());
		  // This widget needs to share the parent container area ...
		  GridData data = new GridData(GridData.FILL_HORIZONTAL);
		  data.horizontalSpan = 2;
		  if (indent) data.horizontalIndent = 20;
		  radio.setLayoutData(data);
		  radio.setFont(font);
		  // Use the parameter value if one is set, otherwise the
		  // descriptor's default value, and select the matching choice
		  if (!valueSet)
		  {
		    if (parm.getValue().getValue() != null 
		        && parm.getValue().toString().length() > 0)
		    {
		      String prefill = parm.getValue().toString();
		      if (prefill.equals(radio.getText()))
		      {
		        radio.setSelection(true);
		        valueSet = true;
		      }
		      // When a value is already set, each radio stays enabled unless the parameter is
		      // read-only.
		      radio.setEnabled(!parm.isReadOnly());
		    }
		    else
		    if (desc.getDefaultValue() != null)
		    {
		      String defaultV = desc.getDefaultValue().toString();
		      if (defaultV.equals(radio.getText()))
		      {
		        radio.setSelection(true);
		        valueSet = true;
		      }
		    }
		    else 
		    if (count == 0)
		    {
		      // If no selection has been made, make the first button the default
		      // selection.
		      radio.setSelection(true);
		      valueSet = true;
		      try {
                    parm.getValue().setValue(radio.getText());
                } catch (ParseException e1) {
                    // ignoring this error ... it is not valid.
                }
		    }
		  }

		  // Handle read-only condition 
		  if (parm.isReadOnly())  radio.setEnabled(false);
		  
		  count++;
		}
		
		final ActionGuiRadioGroupWidget radioGroupWidget = new ActionGuiRadioGroupWidget(parm, buttons);
		
		// Save the existing value (if any)
		final String existingValue = radioGroupWidget.getValue();
		
		i = buttons.iterator();
		while (i.hasNext())
		{
		  final Button radio = (Button) i.next();
		  radio.addSelectionListener(new SelectionAdapter() 
		  {
		    @SuppressWarnings("synthetic-access")
			public void widgetSelected(SelectionEvent e)
		    {
		      try 
		      {
		        parm.getValue().setValue(radio.getText());
	                
	            if (radioGroupWidget.getValue().equals(existingValue))
	                    parm.getValue().clearModifiedFlag();
		      } 
		      catch (Exception e1) 
		      {
		            // ignoring this error ... it is not valid.
		      }
		    }
			
		  });
		}
		
		return radioGroupWidget;		
		
	}
	
	// =====================================================
	public static ActionGuiWidget buildComboBox(final Composite main, 
		                      final Attribute parm,
		                      final boolean selectOnly,
		                      final ActionWidget actionWidget,
		                      Font font,
		                      final ProviderLocation location,
		                      final Shell shell,
		                      Color requiredColor,
		                      boolean indent) 
	{
		final AttributeDescriptor desc =  parm.getDescriptor();
		Label label = new Label(main, SWT.NONE);
		label.setFont(font);
		if (desc.isRequired())
		{
		  if (parm.getUI().getLabel() !=  null 
		      && parm.getUI().getLabel().length() > 0)
		    label.setText("*" + parm.getUI().getLabel()); //$NON-NLS-1$
		  label.setForeground(requiredColor);
		}
		else
		{
		  label.setText(parm.getUI().getLabel());
		}
		GridData data = new GridData();
		if (indent) data.horizontalIndent = 20;
		label.setLayoutData(data);
		
		int columns = 1;
		boolean help = false;
		if (parm.getHelp() != null && parm.getHelp().getHelpText() != null 
		    && parm.getHelp().getHelpText().length() > 0)
		{
		  columns = 2;
		  help = true;
		}
		
		Composite subPanel = GUIFactory.getInstance().createComposite(main, columns);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.horizontalSpan = 1;
		data2.grabExcessHorizontalSpace = true;
		subPanel.setLayoutData(data2);
		subPanel.setFont(font);
		
		final Combo combo;
		// A select-only combo cannot be typed into, so only its selection listener updates the
		// value.
		if (selectOnly)
			combo = new Combo(subPanel, SWT.DROP_DOWN | SWT.READ_ONLY);
		else
			combo = new Combo(subPanel, SWT.NONE);
	
		GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
		combo.setLayoutData(data3);
		combo.setFont(font);
		
		Iterator i = desc.getChoicesList().iterator();
		while (i.hasNext())
		{
		  combo.add((String) i.next());
		}
	
		// Use the parameter value if one is set,
		// otherwise fall back to the descriptor's default value.
		if (parm.getValue().getValue()  != null && parm.getValue().toString().length() > 0)
		{
		  combo.setText(parm.getValue().toString());
		}
		else
		if (desc.getDefaultValue() != null)
		{
		  combo.setText(desc.getDefaultValue().toString());
          try {
              parm.getValue().setValue(combo.getText());
          } catch (ParseException e1) {
              // ignoring this error ... it is not valid.
          }
		}
		
		if (parm.isReadOnly())
		  combo.setEnabled(false);
		
		// Save the existing value (if any)
		final String existingValue = combo.getText().trim();
		
		// Add modify listener to track changes in GUI text entry field
		combo.addModifyListener(new ModifyListener()
		{
		  public void modifyText(ModifyEvent e)
		  {
			try 
			{
			  parm.getValue().setValue(combo.getText());
		      
			  // if the new value has changed to be the same as the existing value
			  if (combo.getText().trim().equals(existingValue))
			          parm.getValue().clearModifiedFlag();
			} 
			catch (Exception e1) 
			{
			  // ignoring this error ... it is not valid.
			}
		  }
	
		});
		
		/*
		 * When user makes a selection from the combo - for wizard types - 
		 * invoke the ActionWidget callback to 
		 * allow the wizard to model other parameters
		 * in terms of the new selection
		 */
		combo.addSelectionListener(new SelectionAdapter() {
		  
			public void widgetSelected (SelectionEvent e) {
			    
				EList l = new BasicEList();
				l.add(combo.getText());
				if (selectOnly)
				{
					try 
					{
						parm.getValue().setValue(combo.getText());
					    
						// if the new value has changed to be the same as the existing value
						if (combo.getText().trim().equals(existingValue))
							parm.getValue().clearModifiedFlag();
					} 
					catch (Exception e1) 
					{
						// ignoring this error ... it is not valid.
					}				
				}
					else
				{	
			    	// The else branch lets a Parameter reformat the typed entry through
			    	// formatUserInputs, then writes l.get(0) back into the combo.
			    	String value = ""; //$NON-NLS-1$
				    if (l.size() > 0) value = (String) l.get(0);  
				    
				    if (parm instanceof Parameter)
				    	((Parameter) parm).formatUserInputs(actionWidget.getAction(), null, l, location);
				    
				    if (value != null) combo.setText(value);
				}
			}
		});
		if (help)
		{
		  addHelpButton(shell, parm, subPanel, font, -1, -1);
		}
	
		ActionGuiComboBoxWidget widget =  new ActionGuiComboBoxWidget(parm, combo);
		widget.setReadOnly(selectOnly);
		return widget; 
	}
	
	// =====================================================
	public static ActionGuiWidget buildCheckBox(final Composite main, 
							  final Attribute parm,
							  Font font,
							  ProviderLocation location,
							  final Shell shell,
							  Color requiredColor,
				              boolean indent) 
	{
		final AttributeDescriptor desc =  parm.getDescriptor();
				
		int columns = 1;
		boolean help = false;
		if (parm.getHelp() != null && parm.getHelp().getHelpText() != null 
		    && parm.getHelp().getHelpText().length() > 0)
		{
		  columns = 2;
		  help = true;
		}
		
		Composite subPanel = GUIFactory.getInstance().createComposite(main, columns);
		GridData data2 = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		data2.horizontalSpan = 2;
		subPanel.setLayoutData(data2);
		subPanel.setFont(font);
		final Button button = new Button(subPanel, SWT.CHECK);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		if (indent) data.horizontalIndent = 20;
		button.setLayoutData(data);
		button.setFont(font);
		button.setText(parm.getUI().getLabel());
		// Use the parameter value if one is set, otherwise the
		// descriptor's default value, to set the check state
		if (parm.getValue().getValue() != null 
		    && parm.getValue().toString().length() > 0)
		{
		  String prefill = parm.getValue().toString();
		  // Only the exact string "true" checks the box; any other value, including "TRUE", leaves
		  // it unchecked.
		  if (prefill.equals("true")) //$NON-NLS-1$
		    button.setSelection(true);
		  else
		    button.setSelection(false);
		}
		else
		if (desc.getDefaultValue() != null)
		{
		  String defaultV = desc.getDefaultValue().toString();
		  if (defaultV.equals("true")) //$NON-NLS-1$
		    button.setSelection(true);
		  else
		    button.setSelection(false);
		  try {
              // Stores "true" or "false" from the actual check state, which makes the default
              // canonical.
              parm.getValue().setValue("" + button.getSelection()); //$NON-NLS-1$
          } catch (ParseException e1) {
              // ignoring this error ... it is not valid.
          }
		}
		if (parm.isReadOnly()) button.setEnabled(false);
		
		// Save the existing value (if any)
		final boolean existingValue = button.getSelection();
		
		button.addSelectionListener(new SelectionAdapter() 
		{
		  
		  public void widgetSelected(SelectionEvent e) 
		  {
		    try 
		    {
		      parm.getValue().setValue("" + button.getSelection()); //$NON-NLS-1$
                
             if (button.getSelection() == existingValue)
                     parm.getValue().clearModifiedFlag();
		    } 
		    catch (Exception e1) 
		    {
              // ignoring this error ... it is not valid.
		    }
		  }
		});
		if (help)
		{
		  addHelpButton(shell, parm, subPanel, font, -1, -1);
		}
		return new ActionGuiCheckBoxWidget(parm, button);
	}
	
	// =====================================================
	public static ActionGuiWidget buildChoices(final Composite main, 
		                     final Attribute parm,
		                     final ActionWidget actionWidget,
		                     final EList artifacts,
		                     Font font,
		                     ProviderLocation location,
		                     final Shell shell,
		                     Color requiredColor,
		                     boolean indent,
                             final ActionDialog parentDialog) 
	{
		final ProviderLocation locationFinal = location;  // used by the selection listener
		final AttributeDescriptor desc =  parm.getDescriptor();	
		Label label = new Label(main, SWT.NONE);
		label.setFont(font);
		if (desc.isRequired())
		{
		  if (parm.getUI().getLabel() !=  null 
		      && parm.getUI().getLabel().length() > 0)
		    label.setText("*" + parm.getUI().getLabel()); //$NON-NLS-1$
		  label.setForeground(requiredColor);
		}
		else
		{
		  label.setText(parm.getUI().getLabel());
		}
		GridData data = new GridData();
		if (indent) data.horizontalIndent = 20;
		label.setLayoutData(data);
		
		// Two columns hold the text field and the Select button, and a third column is added for
		// help.
		int columns = 2;
		boolean help = false;
		if (parm.getHelp() != null && parm.getHelp().getHelpText() != null 
		    && parm.getHelp().getHelpText().length() > 0)
		{
		  columns = 3;
		  help = true;
		}
		
		Composite subPanel = GUIFactory.getInstance().createComposite(main, columns);
		GridData mainData = new GridData(GridData.FILL_HORIZONTAL);
		mainData.grabExcessHorizontalSpace = true;
		subPanel.setLayoutData(mainData);
		subPanel.setFont(font);
		
		final Text textField = new Text(subPanel, SWT.BORDER);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.grabExcessHorizontalSpace = true;
		textField.setLayoutData(data2);
		textField.setFont(font);
		if (desc.getLengthLimit() != AttributeDescriptor.NO_LIMIT)
		  textField.setTextLimit(desc.getLengthLimit());

		// Use the parameter value if one is set,
		// otherwise fall back to the descriptor's default value.
		if (parm.getValue().getValue() != null 
		    && parm.getValue().toString().length() > 0)
		{
		  textField.setText(parm.getValue().toString());
		}
		else
		if (desc.getDefaultValue() != null)
		{
		  textField.setText(desc.getDefaultValue().toString());
		  try {
              parm.getValue().setValue(textField.getText());
          } catch (ParseException e1) {
              // ignoring this error ... it is not valid.
          }
		}
		// Save the existing value (if any)
		final String existingValue = textField.getText().trim();
				
		// Modify listener  to track any entry changes made in text widget 
		textField.addModifyListener(new ModifyListener() 
		{
		  public void modifyText(ModifyEvent e)
		  {
			try 
			{
			  parm.getValue().setValue(textField.getText());
		      
			  // if the new value has changed to be the same as the existing value
			  if (textField.getText().trim().equals(existingValue))
			          parm.getValue().clearModifiedFlag();
			} 
			catch (Exception e1) 
			{
			  // ignoring this error ... it is not valid.
			}
		  }
		});
		final Button selectButton = new Button(subPanel, SWT.NONE);
		selectButton.setText(Messages.getString("ui.choicebutton.label")); //$NON-NLS-1$
		selectButton.setFont(font);
		
		final ActionGuiTextSelectWidget widget =  new ActionGuiTextSelectWidget(parm, textField, selectButton);
		// Handle read-only condition 
		if (parm.isReadOnly()) widget.setEnabled(false);
		
		// Add selection listener to trigger simple choice dialog 
		selectButton.addSelectionListener(new SelectionAdapter() 
		{
		  @SuppressWarnings("synthetic-access")
		public void widgetSelected(SelectionEvent e) 
		  {
			// Stays false, so the finally block never calls releaseDialog.
			boolean releaseDialog = false; //assume no transient dialog disposed of
			try
			{
				WorkbenchUtils.setWaitCursor(shell);
				// Retrieve choices list from provider
				( desc).getAttributeDescriptorHelper().retrieveAndSetDelayedChoicesList(desc, actionWidget.getAction(), locationFinal, artifacts); 
				ChoicesDialog choicesD = new ChoicesDialog(shell, (Parameter) parm, actionWidget.getAction(), locationFinal);
				// Pass the text field's limit on to the dialog if one is set
				int limit = textField.getTextLimit();
				// Text.LIMIT is the SWT "no limit" value, so only a real length limit is passed on
				// to the dialog.
				if(limit != Text.LIMIT) choicesD.setLimit(limit);
				choicesD.open();
				if (choicesD.selectionMade())
				{
					// Goes through the modify listener, which stores the choice in the parameter.
					textField.setText(choicesD.getChoice());
				}
			} catch (AuthenticationException ex){
				locationFinal.getProvider().getCallback().setMessage(ex.getMessage());
				// A null authentication means the user gave up. An event is then fired instead of
				// retrying, so the recursion below ends.
				Authentication newauth = locationFinal.getProvider().getCallback().getAuthentication(locationFinal);
				if (newauth == null) {
					// Get rid of any residual transient dialogs that may be open.
					ProviderLocationChangeEvent event = new ProviderLocationChangeEvent(ProviderLocationChangeEvent.POST_LOGOUT_EVENT, null);
					ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(event);
					return;
				}
				// Re-try with the new authentication. This is a recursive call.
				widgetSelected(e);
			} catch (ProviderException e2){}
			finally
			{
				WorkbenchUtils.setArrowCursor(shell);
				if (parentDialog != null && releaseDialog)
					parentDialog.releaseDialog();
			}
		  }

		 
		});
		if (help)
		{
		  addHelpButton(shell, parm, subPanel, font, -1, -1);
		}
		
		return widget;		
	}

	// =====================================================
	public static ActionGuiWidget buildFileBrowserField(final Composite main, 
		                              final Attribute parm,
		                              Font font,
		                              ProviderLocation location,
		                              final Shell shell,
		                              Color requiredColor,
		                              boolean indent,
		                              final ActionDialog parentDialog) 
	{
			
		final AttributeDescriptor desc =  parm.getDescriptor();	
		Label label = new Label(main, SWT.NONE);
		label.setFont(font);
		if (desc.isRequired())
		{
		  if (parm.getUI().getLabel() !=  null 
		      && parm.getUI().getLabel().length() > 0)
		    label.setText("*" + parm.getUI().getLabel()); //$NON-NLS-1$
		  label.setForeground(requiredColor);
		}
		else
		{
		  label.setText(parm.getUI().getLabel());
		}
		GridData data = new GridData();
		if (indent) data.horizontalIndent = 20;
		label.setLayoutData(data);
		
		// Two columns hold the text field and the Browse button, and a third column is added for
		// help.
		int columns = 2;
		boolean help = false;
		if (parm.getHelp() != null && parm.getHelp().getHelpText() != null 
		    && parm.getHelp().getHelpText().length() > 0)
		{
		  columns = 3;
		  help = true;
		}
		
		Composite subPanel = GUIFactory.getInstance().createComposite(main, columns);
		GridData mainData = new GridData(GridData.FILL_HORIZONTAL);
		mainData.grabExcessHorizontalSpace = true;
		subPanel.setLayoutData(mainData);
		subPanel.setFont(font);
		
		final Text textField = new Text(subPanel, SWT.BORDER);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.grabExcessHorizontalSpace = true;
		textField.setLayoutData(data2);
		textField.setFont(font);
		if (desc.getLengthLimit() != AttributeDescriptor.NO_LIMIT)
		  textField.setTextLimit(desc.getLengthLimit());
		// Use the parameter value if one is set,
		// otherwise fall back to the descriptor's default value.
		// The initial value of the field can be a relative name, thereby
		// causing problems with FileDialog.setFileName(...).  In order
		// to mitigate this problem, we will validate the real existence of
		// the file. 
		boolean fileFound = false;
		String defaultFileName = null;
		String defaultFilePath = null;
		java.util.List values = new Vector();
		if (parm.getValue().getValue() != null
		    && parm.getValue().toString().length() > 0)
		{
		  fileFound = setDefaultFile(parm.getValue().toString(), values);
		  textField.setText(parm.getValue().toString());
		}
		else
		if (desc.getDefaultValue() != null)
		{
		  fileFound = setDefaultFile(desc.getDefaultValue().toString(), values);
		  textField.setText(desc.getDefaultValue().toString());
		}				
		// The list is empty only when neither a parameter value nor a default exists; otherwise
		// setDefaultFile has put path and name at indexes 0 and 1.
		if (!values.isEmpty())
		{
			defaultFilePath = (String)values.get(0);
			defaultFileName = (String)values.get(1);
			// Rewrites the field with the full path only when both parts are known. A directory or
			// a name whose parent is absent keeps the text set above.
			if (defaultFilePath != null && defaultFileName != null)
			{
				// For a new file resource, only show path + file name when the file exists.
				// Otherwise always show path + file name.
				if ((desc instanceof ParameterDescriptor) && ((ParameterDescriptor)desc).isNewFileResource())
				{
					if (fileFound) 
					textField.setText(defaultFilePath + FILE_SEPARATOR + defaultFileName);
				}
				else		
					textField.setText(defaultFilePath + FILE_SEPARATOR + defaultFileName);
			}
		}
		// Save the existing value (if any)
		final String existingValue = textField.getText().trim();
				
		// Modify listener  to track any entry changes made in text widget 
		textField.addModifyListener(new ModifyListener() 
		{
		  @SuppressWarnings("synthetic-access")
		public void modifyText(ModifyEvent e)
		  {
			try 
			{
			  parm.getValue().setValue(textField.getText());
		      
			  // if the new value has changed to be the same as the existing value
              if (textField.getText().trim().equals(existingValue))
              {
                      parm.getValue().clearModifiedFlag();
              }   
              
              // An empty field marks the label as required with the colour and a leading '*'; a
              // non-empty field restores the plain label. This holds even when the descriptor is
              // not required.
              if (textField.getText().length() > 0)
              {
                  label.setForeground(null);
                  label.setText(parm.getUI().getLabel());
              }
              if (textField.getText().length() == 0)
              {
                  label.setForeground(requiredColor);
                  // Guards against stacking asterisks on repeated empties. An empty label throws
                  // here, and the catch below swallows that.
                  if (label.getText().charAt(0) != '*')      
                      label.setText( "*" + label.getText());                              
              }
            } 
			catch (Exception e1) 
			{
			  // ignoring this error ... it is not valid.
			}
		  }

		});
		final Button browseButton = new Button(subPanel, SWT.NONE);
		browseButton.setText(Messages.getString("ui.browsebutton.label")); //$NON-NLS-1$
		browseButton.setFont(font);

		final ActionGuiTextSelectWidget widget = 
		  new ActionGuiTextSelectWidget(parm, textField, browseButton);
		// Handle read-only condition 
		if (parm.isReadOnly())
		{
		  // Disable both text field and select button 
		  widget.setEnabled(false);
		}
		
		// Add selection listener to trigger file browser dialog 
		browseButton.addSelectionListener(new SelectionAdapter() 
		{
		  @SuppressWarnings("synthetic-access")
		public void widgetSelected(SelectionEvent e) 
		  {
			// Nothing in this method sets this to true, so the releaseDialog call below does not
			// run.
			boolean releaseDialog = false; //we assume no recycling of transient dialogs.
			WorkbenchUtils.setWaitCursor(shell);
			FileDialog d = null;
			// A new-file resource opens with SWT.OPEN and every other kind opens with SWT.SAVE.
			if (desc instanceof ParameterDescriptor &&
				((ParameterDescriptor) desc).isNewFileResource())
			{
				d = new FileDialog(shell, SWT.OPEN);
			}
			else 
			{
				d = new FileDialog(shell, SWT.SAVE);
			}
			
			d.setText(Messages.getString("FileBrowseDialog.title")); //$NON-NLS-1$
		    d.setFilterExtensions(new String[] { "*.*" }); //$NON-NLS-1$
		    
		    // Use any contents of the parameter text field as an initial filter.
		    
		    String valueToAnalyze = null;
		    // The current field text comes first, then the parameter value, then the default.
		    // valueToAnalyze may stay null, and setDefaultFile handles that case.
		    if (textField.getText().trim().length() != 0)
		    {
		    	valueToAnalyze = textField.getText().trim();
		    }
		    else
		    if (parm.getValue().getValue() != null
		    		    && parm.getValue().toString().length() > 0)
		    {
		    	valueToAnalyze = parm.getValue().toString();
		    }
		    else
		    if (desc.getDefaultValue() != null)
		    {
		    	valueToAnalyze = desc.getDefaultValue().toString();
			}		    		    		    
		    
		    String fileName = null;
			String filePath = null;
			java.util.List values = new Vector();
			// Analyze the initial value for absoluteness or partial names, which
			// FileDialog.setFileName(...) cannot accept. If it's an absolute name, 
			// split the value into FileDialog.setFilterPath(...) and 
			// FileDialog.setFileName(...) strings.
			boolean fileFound = setDefaultFile(valueToAnalyze, values);
			if (!values.isEmpty())
			{
				filePath = (String)values.get(0);
				fileName = (String)values.get(1);
				if (filePath != null){
					d.setFilterPath(filePath);
				}
		
				// For a new file resource, only preset the file name when the file exists.
				// Otherwise preset any file name found.
				if ((desc instanceof ParameterDescriptor) && ((ParameterDescriptor) desc).isNewFileResource())
				{
					// For a new-file resource, a non-existent name is not preset, so the dialog
					// starts without a file name.
					if (fileFound && fileName != null) d.setFileName(fileName);
				}
				else if (fileName != null)
					d.setFileName(fileName);
	
			}
		    String returnS = d.open();
		    if (returnS == null)  
		    {
		    	//the user has canceled out of the browser
		    	WorkbenchUtils.setArrowCursor(shell);
		    	return;
		    } 
		    else
		    {
		    	// Both cancel paths restore the arrow cursor before returning, because the wait
		    	// cursor was set on entry and there is no finally block here.
		    	if (d.getFileName() == null || 
		    		d.getFileName().trim().length() == 0) 
		    	{
		    		// Nothing selected, do nothing 
			    	WorkbenchUtils.setArrowCursor(shell);
		    		return;
		    	}
		    	else
		    	{
		    		// Append the filename selection to the filepath selection (relative or absolute). 
		    		StringBuffer fileNameBuf = new StringBuffer();
		    		if (d.getFilterPath() != null && d.getFilterPath().length() != 0)
		    		{
		    			fileNameBuf.append(d.getFilterPath());
		    			// Adds a separator only if the filter path lacks one, giving for example
		    			// "/tmp" + "/" + "a.txt" and never "/tmp//a.txt".
		    			if (!(d.getFilterPath().endsWith(FILE_SEPARATOR) )) 
		    				fileNameBuf.append(FILE_SEPARATOR);
		    		}
		    		fileNameBuf.append(d.getFileName());
					WorkbenchUtils.setArrowCursor(shell);
					
		    	    // For a file to be saved, check if one already exists with
					// that name. If so - then prompt for overwrite verification.
		    	    if (desc instanceof ParameterDescriptor && 
		    	    	(((ParameterDescriptor) desc).isSaveFileResource()) )
	    	    	{
		    	        File newFile = new File(fileNameBuf.toString());
		    	        if (newFile.exists())
		    	        {
		    	          String message = MessageFormat.format(Messages.getString("FileBrowseDialog.overwrite.message"), //$NON-NLS-1$
		    	                                                   new String[] { fileNameBuf.toString() } );
		    	          MessageConfirmDialog cd = new MessageConfirmDialog(shell,
		    	                                                           message);
		    	          cd.open();
		    	          // Declining the overwrite leaves the field unchanged, so the parameter
		    	          // keeps its previous value.
		    	          if (cd.canceled()) 
		    	            // Cancel this selection and leave 
		    	        	return;
		    	        }
	    	    	} 		    	
		    	    // Set the text within the field, thereby causing the listener
		    		// to set the parm's value.
		    	    textField.setText(fileNameBuf.toString());
		    	    if (releaseDialog && parentDialog != null)
		    	    	parentDialog.releaseDialog();
		    	}
			}
		  }

		  
		});
		if (help)
		{
		  addHelpButton(shell, parm, subPanel, font, -1, -1);
		}
		
		return widget;		
	}

	private static void addHelpButton(final Shell shell, final Attribute parm, Composite subPanel, Font font,
			int xPos, int yPos) {
		HelpProvider hp = parm.getHelp();
		final Button helpButton = new Button(subPanel, 9);
		// -1 for either coordinate leaves placement to the layout. Every caller here passes -1, so
		// setBounds never runs.
		if (xPos != -1 && yPos !=  -1) 
		  helpButton.setBounds(xPos, yPos, 25, 25);
		helpButton.setImage(helpImage);
		helpButton.setToolTipText(Messages.getString("Action.dialog.helphover")); //$NON-NLS-1$
		helpButton.setFont(font);
		// Hover text, when present, replaces the generic help tooltip.
		if (parm.getUI().getHoverText() != null && !(parm.getUI().getHoverText().trim().length() == 0))
		  helpButton.setToolTipText(parm.getUI().getHoverText());
		// Callers invoke this only when help text is non-empty, so this check adds a trim so that
		// whitespace-only help gets no listener.
		if (hp.getHelpText() != null && !(hp.getHelpText().trim().length() == 0))
		{
		  // Show the help text in a non-editable editor
		  helpButton.addSelectionListener(new SelectionAdapter() {
		    public void widgetSelected(SelectionEvent e)
		    {
		      PTTextEditor editor = new PTTextEditor(shell,
		                                         Messages.getString("HelpDialog.title"), //$NON-NLS-1$
					                   hp.getHelpText(),
					                   -1,  // unlimited
					                   false,
		                                         Messages.getString("HelpDialog.leave")); //$NON-NLS-1$
		      editor.open();
		    }

		  });
		}
	}
	
	/**
	 * This method evaluates the string to determine whether or not the string
	 * represents a File. The path and name found in the string are added as two
	 * elements (path first, then name) to the List passed in as a parameter.
	 * A return of false always means that the string was not an existing file.
	 *  
	 * @param str the value to analyze
	 * @param nameAndPath receives the path and the name
	 * @return true if the string names an existing file
	 */
	private static boolean setDefaultFile(String str, java.util.List nameAndPath)
	{
		// A null list is replaced by a local one, so the caller sees none of the results; only the
		// return value reaches it then.
		if (nameAndPath == null)
		{
			nameAndPath = new Vector();
		}
		String name = null;
		String path = null;
		if (str != null && !(str.trim().length() == 0))
		{
			File file = new File(str);
			if (file.exists())
			{
				if (file.isFile())
				{
					name = file.getName();
					// Splits on the last platform separator. For example "/tmp/a.txt" gives path
					// "/tmp" and name "a.txt"; a bare "a.txt" that exists leaves path null.
					if (file.getPath() != null && file.getPath().lastIndexOf(FILE_SEPARATOR) != -1)
					{
						path = file.getPath().substring(0, file.getPath().lastIndexOf(FILE_SEPARATOR));
					}
					nameAndPath.add(path);
					nameAndPath.add(name);
					return true;
				}
				else
				{
					// An existing directory fills only the path slot and leaves the name null, and
					// still returns false, so callers can use it as a filter path without a preset
					// file name.
					path = file.getPath();
					nameAndPath.add(path);
					nameAndPath.add(name);
					return false;
				}
			}
			else
			{
				// A value that does not exist keeps its name part, but keeps its path part only
				// when that parent directory exists. For example "/tmp/new.txt" with /tmp present
				// gives ("/tmp", "new.txt").
				if (str.indexOf(FILE_SEPARATOR) != -1)
				{
					String tempPath = str.substring(0, str.lastIndexOf(FILE_SEPARATOR));
					File tempFile = new File(tempPath);
					if (tempFile.exists() && tempFile.isDirectory())
					{
						path = tempPath;
					}
					name = str.substring((str.lastIndexOf(FILE_SEPARATOR) + 1));
				}
				else
				{
					name = new String(str);		
				}
			nameAndPath.add(path);
			nameAndPath.add(name);
			return false;
			}
		}
		else
		{
			// Null or blank input still adds two nulls, so the list is non-empty and callers must
			// check each element for null.
			nameAndPath.add(path);
			nameAndPath.add(name);	
			return false;
		}
	}

}
