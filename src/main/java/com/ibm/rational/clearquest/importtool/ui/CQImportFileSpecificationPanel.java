package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.report.core.impl.ExportDelimiter;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;

/**
 * Wizard page 2 in ClearQuest import tool wizard where
 * import file specifications are collected
 */
public class CQImportFileSpecificationPanel
		extends CQAbstractImportPanel
{
	public class ImportSpecificationGroup {
		private static final int CONTROL_WIDTH = 100;
		private static final String DEFAULT_DELIMITER_ = ",";
		
		/**
		 * Group widget containing other CQ import widgets and labels
		 */
		private org.eclipse.swt.widgets.Group group_ = null;
		/**
		 * Text widget indicating location of input file
		 */
		private Text inputFileText_ = null;
		/**
		 * Text widget indicating location of discard file
		 */
		private Text discardFileText_ = null;
		/**
		 * Delimiter viewer corresponding to input file
		 */
		private ComboViewer delimiterViewer_ = null;
		
		/**
		 * Browse button associated with input file
		 */
		private Button inputFileBrowse_ = null;
		
		/**
		 * Browse button associated with discard file
		 */
		private Button discardFileBrowse_ = null;
		
		/**
		 * Creates an instance of the import specification group
		 * @param group Group widget containing other CQ import widgets and labels.
		 * @param inputFileLabel	Text label associated with the input file text widget.
		 * @param discardFileLabel	Text label associated with discard file text widget.
		 * @param delimiterLabel	Text label associated with the delimiter combo widget
		 */
		public ImportSpecificationGroup(final org.eclipse.swt.widgets.Group group, final String inputFileLabel, final String discardFileLabel, final String delimiterLabel)
		{
			group_ = group;
			// The group itself is the parent of every row, so its 4-column GridLayout (set in
			// createGroup) places label, text, filler and button on one row each.
			Composite composite = group_;
			createInputTextFieldWithBrowse(inputFileLabel, composite);
			createDiscardTextFieldWithBrowse(discardFileLabel, composite);
			// Created last so the delimiter label and combo follow the two file rows in grid
			// order.
			delimiterViewer_ = createDelimiterViewer(composite, delimiterLabel);
		}
		
		
		/**
		 * Indicates whether this group is enabled
		 */
		public boolean isGroupEnabled() {
			return group_.isEnabled();
		}
		
		/**
		 * Indicates whether this group is completed in the sense that both the input file
		 * and the discard file have input values associated with.
		 */
		public boolean isCompleted() {
			boolean isCompleted = true;
			
			// The input file is checked first; if it is empty the discard file is not examined,
			// and either one empty makes the group incomplete.
			if (inputFileText_.getText() == null || inputFileText_.getText().length() <= 0) {
				isCompleted = false;
			}
			else
			if (discardFileText_.getText()==null || discardFileText_.getText().length()<=0) {
				isCompleted = false;
			}
			
			return isCompleted;
		}
		
		/**
		 * Set the focus to the input file text if it is empty, otherwise
		 * to the discard file text if that one is empty.
		 */
		public void setFocus() {
			// Focus goes to at most one field; when both texts are filled nothing receives focus.
			if (inputFileText_.getText() == null || inputFileText_.getText().length() <= 0) {
				inputFileText_.setFocus();
			}
			else if (discardFileText_.getText()==null || discardFileText_.getText().length()<=0) {
				discardFileText_.setFocus();
			}
		}

		/**
		 * Combo viewer associated with export delimiters available. 
		 */
		public ComboViewer getDelimiterViewer()
		{
			return delimiterViewer_;
		}

		/**
		 * Set the delimiter viewer.
		 * @param delimiterViewer
		 */
		public void setDelimiterViewer(ComboViewer delimiterViewer)
		{
			delimiterViewer_ = delimiterViewer;
		}

		/**
		 * The text UI control indicating where user wants to put discarded data. 
		 */
		public Text getDiscardFileText()
		{
			return discardFileText_;
		}

		/**
		 * Set the Discard file text widget
		 * @param discardFileText Discard file text widget
		 */
		public void setDiscardFileText(Text discardFileText)
		{
			discardFileText_ = discardFileText;
		}

		/**
		 * Text UI control indicating the location of input file to be imported. 
		 */
		public Text getInputFileText()
		{
			return inputFileText_;
		}

		/**
		 * Sets the text UI control indicating where user wants to have the input file located.
		 * @param inputFileText
		 */
		public void setInputFileText(Text inputFileText)
		{
			inputFileText_ = inputFileText;
		}
		
		/**
		 * Enabling or disabling this group and all its sub-tree child widgets.
		 * @param enableOption If true to enable; false to disable.
		 */
		public void setEnableOption(boolean enableOption) {
			// Disabling the group alone does not grey out its children, so each direct child is
			// also set; grandchildren are not visited.
			group_.setEnabled(enableOption);
			Control [] control = group_.getChildren();
			for (int i=0; i<control.length; i++) {
				control[i].setEnabled(enableOption);
			}
		}

		/**
		 * Create input text field corresponding to a file browse dialog
		 * @param inputFileLabelString Label string to be displayed right before the text control
		 * @param composite Composite parent of the text control just created
		 */
		private void createInputTextFieldWithBrowse(String inputFileLabelString, Composite composite){
			// Each row takes four grid cells: the label and text created here, one empty filler,
			// and the browse button.
			inputFileText_ = createTextField(inputFileLabelString, composite);
			
			//Skip the skeleton field place
			createFillerLabel(composite);			
			
			//Create BROWSE button to be associated with the text field just created
			inputFileBrowse_ = new Button(composite, SWT.PUSH);
			inputFileBrowse_.setText(CQImportUIMessages.getString("ImportTool.browseButtonLabel")); //$NON-NLS-1$			
		}
		
		/**
		 * Create the text field associated with the discard file
		 * @param inputFileLabelString Label string to be displayed before the text field
		 * @param composite Composite parent of the text field to be created
		 */
		private void createDiscardTextFieldWithBrowse(String inputFileLabelString, Composite composite) {
			// Uses the same four-cell row layout as the input file row.
			discardFileText_ = createTextField(inputFileLabelString, composite);

			//Skip the skeleton field place
			createFillerLabel(composite);
			
			
			//Create BROWSE button to be associated with the text field just created
			discardFileBrowse_ = new Button(composite, SWT.PUSH);
			discardFileBrowse_.setText(CQImportUIMessages.getString("ImportTool.browseButtonLabel")); //$NON-NLS-1$						
		}
		
		/**
		 * Set the initial selection of input file delimiter to be "," by default.
		 * @param comboViewer The delimiter viewer associated with the import specification group involved
		 */
		protected void setInitialSelectionForDelimiterViewer(ComboViewer comboViewer) {
			setSelectedDelimiter(comboViewer, DEFAULT_DELIMITER_);
		}

		/**
		 * Create delimiter available associated with fields of an input file.
		 * This will show up as a combo box.
		 * @param composite Composite parent of the delimiter viewer
		 * @param labelString Label string right associated with the delimiter viewer
		 * @return The delimiter viewer associated with the group being created.
		 */
		protected ComboViewer createDelimiterViewer(Composite composite, String labelString)	{
			GUIFactory factory = GUIFactory.getInstance();
			factory.createLabel(composite, labelString);

			// The delimiter row uses only two cells (label and combo), so the next grid row starts
			// after two empty cells.
			ComboViewer delimiterViewer = new ComboViewer(composite);
			GridData gd1 = new GridData();
		    gd1.horizontalSpan = 1;
		    gd1.horizontalAlignment = GridData.BEGINNING;
			// Fixes the combo at 100 pixels rather than stretching it across the group.
			gd1.widthHint= CONTROL_WIDTH;
			
			delimiterViewer.getCombo().setLayoutData(gd1);
			IContentProvider contentProvider = getDelimiterContentProvider();
			delimiterViewer.setContentProvider(contentProvider);	
			// The content provider is passed as its own input; setSelectedDelimiter relies on
			// getElements ignoring its argument, since it passes null.
			delimiterViewer.setInput(contentProvider);
			
			// Must run after the content provider is set, because the selection search reads
			// elements from that provider.
			setInitialSelectionForDelimiterViewer (delimiterViewer);
			return delimiterViewer;
		}
		
		

		/**
		 * Get the Browse button associated with the input file
		 * @return Push button corresponding to input file browse.
		 */
		public Button getInputFileBrowse()
		{
			return inputFileBrowse_;
		}

		/**
		 * Set the Input File Browse button.
		 * @param inputFileBrowse Input File Browse button
		 */
		public void setInputFileBrowse(Button inputFileBrowse)
		{
			this.inputFileBrowse_ = inputFileBrowse;
		}

		/**
		 * Get the Browse button associated with the discard file
		 * @return Push button corresponding to discard file browse.
		 */
		public Button getDiscardFileBrowse()
		{
			return discardFileBrowse_;
		}

		/**
		 * Set the Discard File Browse button.
		 * @param discardFileBrowse Discard File Browse button.
		 */
		public void setDiscardFileBrowse(Button discardFileBrowse)
		{
			this.discardFileBrowse_ = discardFileBrowse;
		}
		
		
		/**
		 * Clean the group widget, especially file input and discard file text fields.
		 */
		public void clean() {
			inputFileText_.setText(""); //$NON-NLS-1$
			discardFileText_.setText(""); //$NON-NLS-1$			
		}
	};
	
	/**
	 * Creates an instance of file specification panel to run inside 
	 * the wizard page 2
	 * @param view View part associated with this panel.
	 */
	public CQImportFileSpecificationPanel(IViewPart view)
	{
		super(view);
	}
	
	/**
	 * Creates an empty filler label
	 * @param composite Parent composite for the FILLER 
	 */
	private void createFillerLabel(Composite composite){
		GUIFactory factory = GUIFactory.getInstance();
		factory.createLabel(composite, ""); //$NON-NLS-1$
	}
	
	/**
	 * CQImportWizard entry point
	 * @param parent Parent composite
	 * @return Top most composite of panels on this page.
	 */
	public Control createDialogArea(Composite parent)
	{
		GUIFactory factory = GUIFactory.getInstance();
		Composite outerComposite = factory.createComposite(parent, 3);
		GridLayout gridLayout = (GridLayout)outerComposite.getLayout();
		
		// marginHeight is assigned twice; marginWidth keeps the factory's value.
		gridLayout.verticalSpacing = 12;
		gridLayout.marginHeight = 20;
		gridLayout.marginHeight = 20;

		String info = CQImportUIMessages.getString("ImportTool.page2Desc.line1"); //$NON-NLS-1$
		// The three description lines are joined with newlines into one label.
		info += "\n"+CQImportUIMessages.getString("ImportTool.page2Desc.line2"); //$NON-NLS-1$ //$NON-NLS-2$
		info += "\n"+CQImportUIMessages.getString("ImportTool.page2Desc.line3"); //$NON-NLS-1$ //$NON-NLS-2$
        
		// Description of this page
		createLabel(outerComposite, info , 2, 1, 0, 0);
		
		// Groups are created in record, history, attachment order, which is also the order
		// setFocus checks; all start disabled.
		createRecordDataGroup(outerComposite, false);
		
		createHistoryGroup(outerComposite, false);
		
		createAttachmentGroup(outerComposite, false);
				
		return outerComposite;
	}


	private void createAttachmentGroup(
	    org.eclipse.swt.widgets.Composite outerComposite, 
	    boolean enableOption)
	{
		attachmentsGroup_ = createGroup(outerComposite, CQImportUIMessages.getString("ImportTool.attachmentData"), CQImportUIMessages.getString("ImportTool.attachmentInputFileName"), CQImportUIMessages.getString("ImportTool.attachmentDiscardedDataLog"), CQImportUIMessages.getString("ImportTool.attachmentFieldDelimiter")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Starts disabled; some other code has to enable it before it can be filled in.
		attachmentsGroup_.setEnableOption(enableOption);
	}


	private void createHistoryGroup(
	    org.eclipse.swt.widgets.Composite outerComposite, 
	    boolean enableOption)
	{
		historyGroup_ = createGroup(outerComposite, CQImportUIMessages.getString("ImportTool.historyData"), CQImportUIMessages.getString("ImportTool.historyInputFileName"), CQImportUIMessages.getString("ImportTool.historyDiscardedDataLog"), CQImportUIMessages.getString("ImportTool.historyFieldDelimiter")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		historyGroup_.setEnableOption(enableOption);
	}


	private void createRecordDataGroup(
	    Composite outerComposite, 
	    boolean enableOption)
	{
		recordGroup_ = createGroup(outerComposite, CQImportUIMessages.getString("ImportTool.recordData"), CQImportUIMessages.getString("ImportTool.recordInputFileName"), CQImportUIMessages.getString("ImportTool.recordDiscardedDataLog"), CQImportUIMessages.getString("ImportTool.recordFieldDelimiter")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		recordGroup_.setEnableOption(enableOption);
	}
	
	private ImportSpecificationGroup createGroup(Composite outerComposite, final String groupLabel, final String inputFileLabel, final String discardFileLabel, final String delimiterLabel)	{
		//create Group
		Group group = new Group(outerComposite, SWT.NONE);
		group.setText(groupLabel);
		
		GridLayout gridLayout = new GridLayout();
		// Four columns match the label, text, filler and button cells each file row creates.
		gridLayout.numColumns = 4;		
		group.setLayout(gridLayout);
		
		gridLayout.verticalSpacing = 5;
		gridLayout.marginHeight = 10;
		gridLayout.marginWidth = 10;
		
		
        GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
        // Spans the outer composite's grid so each group occupies a full row of its own.
        gd1.horizontalSpan  = 4;
	    group.setLayoutData(gd1);
						
		return new ImportSpecificationGroup(group, inputFileLabel, discardFileLabel, delimiterLabel);
	}

	private ImportSpecificationGroup attachmentsGroup_;
	
	/**
	 * Return the import specification group for attachments data
	 */
	public ImportSpecificationGroup getAttachmentsGroup()
	{
		return attachmentsGroup_;
	}
	
	/**
	 * Get the delimiter used for fields in the attachment group
	 * @return Delimiter string used for the attachment file fields
	 */
	public String getAttachmentDelimiter() {
		// Assumes a delimiter is selected; with an empty selection getFirstElement yields null and
		// the following call throws NullPointerException.
		StructuredSelection ss = ((StructuredSelection) attachmentsGroup_.getDelimiterViewer().getSelection());
		return ((ExportDelimiter)ss.getFirstElement()).getDelimiterString();
	}
	
	/**
	 * Get the name of the file containing data for attachments.
	 * @return Physical location path string to the attachment file
	 */
	public String getAttachmentsFileName() {
		return getAttachmentsGroup().getInputFileText().getText();
	}	
	
	private ImportSpecificationGroup recordGroup_;
	public ImportSpecificationGroup getRecordGroup() {
		return recordGroup_;
	}
	
	/**
	 * Get the delimiter string used for record data file fields
	 * @return Delimiter string for all fields in the record file
	 */
	public String getRecordDelimiter() {
		// Same empty-selection precondition as getAttachmentDelimiter.
		StructuredSelection ss = ((StructuredSelection) recordGroup_.getDelimiterViewer().getSelection());
		return ((ExportDelimiter)ss.getFirstElement()).getDelimiterString();
	}	
	
	/**
	 * Get the name of the input record file.
	 * @return The name of the file containing record items to import.
	 */
	public String getRecordFileName() {
		return getRecordGroup().getInputFileText().getText();
	}
	
  
	private ImportSpecificationGroup historyGroup_;
	
	/**
	 * Return the import specification group for history data
	 * @return Import specification group for history data
	 */
	public ImportSpecificationGroup getHistoryGroup()
	{
		return historyGroup_;
	}
	
	/**
	 * Return the delimiter used for the history group
	 * @return Delimiter used for fields in the history data group
	 */
	public String getHistoryDelimiter() {
		// Same empty-selection precondition as getAttachmentDelimiter.
		StructuredSelection ss = ((StructuredSelection) historyGroup_.getDelimiterViewer().getSelection());
		return ((ExportDelimiter)ss.getFirstElement()).getDelimiterString();
	}
	
	/**
	 * Get the name of the history file to import.
	 * @return Physical location path string of the history file
	 */
	public String getHistoryFilename() {
		return getHistoryGroup().getInputFileText().getText();
	}
  
	/**
	 * Get the content provider used internally
	 * @return The content provider for this panel.
	 */
	protected IContentProvider getDelimiterContentProvider() {
		return new DelimiterContentProvider();
	}

	/**
	 * Helper function to set the selected delimiter
	 * @param delimiterViewer The delimiter viewer whose selection is being chosen
	 * @param delimiterString	The desired delimiter choice
	 */
	public void setSelectedDelimiter(ComboViewer delimiterViewer, String delimiterString) {
		IStructuredContentProvider contentProvider
				= (IStructuredContentProvider) delimiterViewer.getContentProvider();
		// Null is passed as the input, so the provider must return its elements without consulting
		// the argument.
		Object[] delimiters = contentProvider.getElements(null);
		ExportDelimiter selectedDelimiter = null;
		// The loop stops at the first delimiter whose string matches exactly, so if two entries
		// share a string the earlier one wins.
		for (int i=0; i<delimiters.length && selectedDelimiter==null; i++) {
			ExportDelimiter delimiter = (ExportDelimiter) delimiters[i];
			if (delimiter.getDelimiterString().equals(delimiterString)) {
				selectedDelimiter = delimiter;
			}
		}
		// If no delimiter matched, selectedDelimiter is still null and is passed to
		// StructuredSelection unchanged.
		delimiterViewer.setSelection(new StructuredSelection(
				selectedDelimiter));		
	}

	/**
	 * Set the focus to the input file text of the first enabled group.
	 */
	public void setFocus(){
		// Only the first enabled group in record, history, attachment order receives focus; if
		// none is enabled, focus is not moved.
		if (recordGroup_.isGroupEnabled()) {
			recordGroup_.getInputFileText().setFocus();
		}
		else if (historyGroup_.isGroupEnabled()) {
			historyGroup_.getInputFileText().setFocus();
		}
		else if (attachmentsGroup_.isGroupEnabled()) {
			attachmentsGroup_.getInputFileText().setFocus();
		}
	}

	/**
	 * Clean all widgets. In other words, restore it to its initial looking 
	 * when it was opened.
	 */
	public void cleanAllWidget() {
		// Only the file texts are cleared; delimiter selections and enabled states are kept.
		attachmentsGroup_.clean();
		recordGroup_.clean();
		historyGroup_.clean();
	}
	
	
	
}
