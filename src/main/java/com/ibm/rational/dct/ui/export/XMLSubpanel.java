package com.ibm.rational.dct.ui.export;

import com.ibm.rational.dct.ui.queryresult.Messages;
import com.ibm.rational.report.core.ReportFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class XMLSubpanel extends AbstractExportFormatSubpanel
{

	// The sub-panel layout
	Composite styleSheetNameComposite_;

	// The style sheet sub-panel widgets
	Text styleSheetFileNameText_;

	/**
	 * (non-Javadoc)
	 * @see com.ibm.rational.dct.ui.export.AbstractExportFormatSubpanel#getMainComposite()
	 */
	protected Composite getMainComposite(){
		return styleSheetNameComposite_;
	}

	public Control createDialogArea(final Composite parent){
		// Create the main composite
		this.styleSheetNameComposite_ = createFormComposite(parent, 3);
		// Starts hidden, so the subpanel stays out of view until something else makes it visible.
		this.styleSheetNameComposite_.setVisible(false); // start it as not visible

		// Initialize the layout
		initializeBaseLayout((GridLayout) this.styleSheetNameComposite_.getLayout());

		// Create the style sheet name viewer
		createStyleSheetNameViewer(this.styleSheetNameComposite_);

		// Return the main composite
		return this.styleSheetNameComposite_;
	}

	/**
	 * Create the sub panel for entering the style sheet filename
	 */
	private void createStyleSheetNameViewer(final Composite composite){

		// The label
		final GridData gridData = new GridData();

		// Widgets are parented to styleSheetNameComposite_, not the composite argument, so
		// createDialogArea must assign that field before calling this.
		final Label label = new Label(this.styleSheetNameComposite_, SWT.NONE);
		label.setText(Messages.getString("ExportPrint.dialog.styleSheetFilename.label"));  // $NON-NLS-1$
		gridData.horizontalSpan = 1;
		gridData.horizontalAlignment = GridData.FILL;
		label.setLayoutData(gridData);

		// Create the text field
		final GridData gridData2 = new GridData();
		gridData2.horizontalSpan = 1;
		// Fixed width hint keeps the field at 300 pixels wide instead of growing with the path
		// text.
		gridData2.widthHint = 300;
		gridData2.horizontalAlignment = GridData.BEGINNING;
		this.styleSheetFileNameText_ = new Text(this.styleSheetNameComposite_, SWT.BORDER);
		this.styleSheetFileNameText_.setLayoutData(gridData2);

		// Create the browser button
		final Button button = new Button(this.styleSheetNameComposite_, SWT.BORDER);
		button.setText(Messages.getString("ExportPrint.dialog.browseButton.label"));  // $NON-NLS-1$
		button.setToolTipText(Messages.getString("ExportPrint.dialog.browseButtonHover"));  // $NON-NLS-1$

		// Set data for the button
		final GridData gridData3 = new GridData();
		gridData3.horizontalSpan = 1;
		gridData3.horizontalAlignment = GridData.BEGINNING;

		addStyleSheetSelectionListener(button);

		button.setLayoutData(gridData3);
	}

	private void addStyleSheetSelectionListener(Button button)
	{
		// Add the selection listener for the browse button
		button.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// The current text seeds the dialog. A null result means the dialog was cancelled,
				// and the existing text is left unchanged.
				final String fileName = promptForFileName(XMLSubpanel.this.styleSheetFileNameText_.getText(), "*.xsl");
			    if (fileName != null)
			    	XMLSubpanel.this.styleSheetFileNameText_.setText(fileName);
			}
		});
	}

	/**
	 * Prompt the user for a style sheet filename using the file dialog
	 * @return String The user entered file name or null if the user cancelled the dialog window
	 */
	protected String promptForFileName(String fileName, String extension){

		final String[] fileExtensions = { extension };
		// SWT.SAVE lets the user type a name that does not exist yet, not only pick an existing
		// file.
		final FileDialog fDialog = new FileDialog (getShell(), SWT.SAVE );
		fDialog.setText(Messages.getString("ExportPrint.dialog.exportFileName"));  // $NON-NLS-1$
		fDialog.setFileName(fileName);
		fDialog.setFilterExtensions(fileExtensions);
		return fDialog.open();

	}

	public void applyFormatSettings(ReportFormat reportFormat)
	{
		// The style sheet name becomes the report path name. It is null if the dialog area was
		// never created.
		reportFormat.setPathName(getStyleSheetName());
	}

	/**
	 * Get the XML style sheet filename
	 * @return String
	 */
	protected String getStyleSheetName(){

		// Before createDialogArea runs, the text field does not exist, so callers get null instead
		// of an exception.
		if (this.styleSheetFileNameText_ != null)
			return this.styleSheetFileNameText_.getText();

		return null;
	}
}
