/*
 * Wizard page where the user names a delimited input file and a discard data log for each of three
 * import kinds: records, history and attachments. createControl builds the panel and attaches
 * listeners. Every edit, browse or delimiter change reruns validatePageComplete, which checks each
 * enabled group, test-reads the file header with the chosen delimiter, and rejects repeated
 * discard log names. getNextPage copies the panel into the wizard's parser input. It then re-reads
 * each imported file's header to feed the field-mapping and import-settings pages. createControl
 * must run first, because every other method reaches the widgets through getPanel.
 */
package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.importtool.CQDelimitedTextParser;
import com.ibm.rational.clearquest.importtool.CQDelimitedTextParserInput;
import com.ibm.rational.clearquest.importtool.CQImportFileInfo;
import com.ibm.rational.report.core.impl.ExportDelimiter;
import com.rational.clearquest.cqjni.CQException;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

public class CQImportFileSpecificationPage extends CQAbstractImportWizardPage {
	
	// Filter extensions shared by the file selection dialogs
	private String[] extensionSuffix_ = {"*.txt", "*.csv", "*.log", "*.*"};
	/**
	 * Fallback folder for the file dialogs. It is null until createControl copies the wizard's
	 * default directory, and it is then replaced by the folder of each file picked through any
	 * browse button.
	 */
	private String defaultPath_ = null;
	/**
	 * Appended to the input file's base name to propose a discard log, so "data.csv" becomes
	 * "data_discards.log".
	 */
	private String defaultDiscardDataLogSuffix_ = "_discards.log";
	
	/**
	 * Only sets the title and description from the message bundle; the panel and its widgets do
	 * not exist until createControl runs.
	 */
	protected CQImportFileSpecificationPage(String pageName) {
		super(pageName);
		setDescription(CQImportUIMessages.getString("ImportTool.enterFileNamesDesc"));
		setTitle(CQImportUIMessages.getString("ImportTool.fileSpecPageTitle"));
	}

	/**
	 * 
	 * Create the interactive UI for this page.
	 * 
	 * @param parent  The parent composite
	 * 
	 */
	public void createControl(Composite parent) {
		// panel_ is assigned only here, and getPanel casts it, so any method calling getPanel
		// before createControl fails.
		panel_ = new CQImportFileSpecificationPanel(null);
		Control control = ((CQImportFileSpecificationPanel)panel_).createDialogArea(parent);
		// All three groups get the same wiring: browse buttons for both files, plus modify
		// listeners on both text fields and the delimiter combo, each ending in a full
		// revalidation.
		CQImportFileSpecificationPanel.ImportSpecificationGroup group = getPanel().getRecordGroup();
		addBrowseRecordInputFileSelectionListener(group.getInputFileBrowse());
		addBrowseRecordDiscardDataLogSelectionListener(group.getDiscardFileBrowse());
		addTextEditListener(group.getInputFileText());
		addTextEditListener(group.getDiscardFileText());
		addDelimiterListener(group.getDelimiterViewer());
		
		group = getPanel().getHistoryGroup();
		addBrowseHistoryInputFileSelectionListener(group.getInputFileBrowse());
		addBrowseHistoryDiscardDataLogSelectionListener(group.getDiscardFileBrowse());
		addTextEditListener(group.getInputFileText());
		addTextEditListener(group.getDiscardFileText());
		addDelimiterListener(group.getDelimiterViewer());
		
		group = getPanel().getAttachmentsGroup();
		addBrowseAttachmentInputFileSelectionListener(group.getInputFileBrowse());
		addBrowseAttachmentDiscardDataLogSelectionListener(group.getDiscardFileBrowse());
		addTextEditListener(group.getInputFileText());
		addTextEditListener(group.getDiscardFileText());
		addDelimiterListener(group.getDelimiterViewer());
		// Read after the listeners are attached but before any browse can happen, so the first
		// dialog opened from an empty field starts in the wizard's default directory.
		defaultPath_ = getImportWizard().getDefaultDirectory();
		setControl(control);
		// Initial validation sets the first page message and decides whether Next is enabled
		// before the user types anything.
		setPageComplete(validatePageComplete());
	}
	
	/**
	 * A delimiter change must revalidate because the header test read in validatePageComplete
	 * depends on the selected delimiter.
	 */
	private void addDelimiterListener(ComboViewer delimiterViewer) {
		delimiterViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				setPageComplete(validatePageComplete());		
			}
		});
	}
	
	/**
	 * Each keystroke in an input or discard field reruns the whole validation, including a header
	 * read of every complete, enabled group whose file exists.
	 */
	private void addTextEditListener(Text text) {
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePageComplete());		
			}
		});
	}
	
	/**
	 * Strips everything from the last dot and adds the suffix, then overwrites whatever the
	 * discard field held. For example, "C:\in\data.csv" gives "C:\in\data_discards.log", and
	 * "data" (no dot) gives "data_discards.log".
	 */
	private void generateDefaultDiscardDataLogFileName(Text discardFileText, String inputFileName) {
		String discardDataLog = "";
		int index = inputFileName.lastIndexOf(".");
		if (index < 0) {
			discardDataLog = inputFileName;
		} else {
			discardDataLog = inputFileName.substring(0, index);
		}
		discardDataLog = discardDataLog.concat(defaultDiscardDataLogSuffix_);
		discardFileText.setText(discardDataLog);		
	}
	
	/**
	 * Returns the text before the last platform separator, without the separator: "/home/u/a.csv"
	 * on a Unix system gives "/home/u". A bare name with no separator, or null, keeps the current
	 * defaultPath_.
	 */
	private String extractFilePath(String fileName) {
		if (fileName != null) {
			int index = fileName.lastIndexOf(File.separator);
			if (index == -1) {
				return defaultPath_;
			}
			return fileName.substring(0, index);
		}
		return defaultPath_;
	}
	
	/**
	 * The dialog is seeded with the field's current text. If the user cancels, the dialog returns
	 * null and nothing changes. Otherwise the input field is filled, a discard name is proposed,
	 * the folder is remembered, the page is revalidated and focus moves to the discard field.
	 */
	private void addBrowseRecordInputFileSelectionListener(Button button) {
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {				
				Text inputFileText = getPanel().getRecordGroup().getInputFileText();
				Text discardFileText = getPanel().getRecordGroup().getDiscardFileText();
				String fileName = browseForFile(inputFileText.getText(), false);
				if (fileName != null) {
					inputFileText.setText(fileName);
					generateDefaultDiscardDataLogFileName(discardFileText, fileName);
					defaultPath_ = extractFilePath(fileName);					
					setPageComplete(validatePageComplete());
					discardFileText.setFocus();
				}
			}
		});
	}
	
	/**
	 * After a discard log is chosen, focus moves to the next enabled group: history first,
	 * otherwise attachments.
	 */
	private void addBrowseRecordDiscardDataLogSelectionListener(Button button) {
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Text discardFileText = getPanel().getRecordGroup().getDiscardFileText();
				String fileName = browseForFile(discardFileText.getText(), true);
				if (fileName != null) {
					discardFileText.setText(fileName);
					defaultPath_ = extractFilePath(fileName);
					setPageComplete(validatePageComplete());
					CQImportFileSpecificationPanel.ImportSpecificationGroup historyGroup = getPanel().getHistoryGroup();
					CQImportFileSpecificationPanel.ImportSpecificationGroup attachmentGroup = getPanel().getAttachmentsGroup();
					if (historyGroup.isGroupEnabled()) {
						historyGroup.setFocus();
					} else if (attachmentGroup.isGroupEnabled()) { 
						attachmentGroup.setFocus();
					}
				}
			}
		});
	}
	
	/**
	 * Same flow as the record input browse, applied to the history group's fields.
	 */
	private void addBrowseHistoryInputFileSelectionListener(Button button) {
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {				
				Text inputFileText = getPanel().getHistoryGroup().getInputFileText();
				Text discardFileText = getPanel().getHistoryGroup().getDiscardFileText();
				String fileName = browseForFile(inputFileText.getText(), false);
				if (fileName != null) {
					inputFileText.setText(fileName);
					generateDefaultDiscardDataLogFileName(discardFileText, fileName);
					defaultPath_ = extractFilePath(fileName);
					setPageComplete(validatePageComplete());
					discardFileText.setFocus();
				}
			}
		});
	}
	
	/**
	 * Focus only moves on to the attachments group, since it is the one group after history.
	 */
	private void addBrowseHistoryDiscardDataLogSelectionListener(Button button) {
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Text discardFileText = getPanel().getHistoryGroup().getDiscardFileText();
				String fileName = browseForFile(discardFileText.getText(), true);
				if (fileName != null) {
					discardFileText.setText(fileName);
					defaultPath_ = extractFilePath(fileName);
					setPageComplete(validatePageComplete());
					CQImportFileSpecificationPanel.ImportSpecificationGroup attachmentGroup = getPanel().getAttachmentsGroup();
					if (attachmentGroup.isGroupEnabled()) {
						attachmentGroup.setFocus();
					}
				}
			}
		});
	}
	
	/**
	 * Same flow as the other input browses, applied to the attachments group.
	 */
	private void addBrowseAttachmentInputFileSelectionListener(Button button) {
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {				
				Text inputFileText = getPanel().getAttachmentsGroup().getInputFileText();
				Text discardFileText = getPanel().getAttachmentsGroup().getDiscardFileText();
				String fileName = browseForFile(inputFileText.getText(), false);
				if (fileName != null) {
					inputFileText.setText(fileName);
					generateDefaultDiscardDataLogFileName(discardFileText, fileName);
					defaultPath_ = extractFilePath(fileName);
					setPageComplete(validatePageComplete());
					discardFileText.setFocus();
				}
			}
		});
	}
	
	/**
	 * Attachments is the last group, so no focus change follows the choice.
	 */
	private void addBrowseAttachmentDiscardDataLogSelectionListener(Button button) {
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Text discardFileText = getPanel().getAttachmentsGroup().getDiscardFileText();
				String fileName = browseForFile(discardFileText.getText(), true);
				if (fileName != null) {
					discardFileText.setText(fileName);
					defaultPath_ = extractFilePath(fileName);
					setPageComplete(validatePageComplete());
				}
			}
		});
	}
	
	/**
	 * Returns true only when no enabled group has a problem and no two discard logs repeat. Each
	 * enabled group goes through a cascade: if its fields are incomplete, warnings are added.
	 * Otherwise, a missing input file is an error. Otherwise, a failing header read with the
	 * chosen delimiter is an error. Problems from all groups are gathered into one error string
	 * and one warning string, separated by newlines.
	 */
	private boolean validatePageComplete() {
		boolean pageCompleted = true;
		// Clears the previous message so a problem the user has just fixed stops being shown.
		setMessage(null);
		CQImportFileSpecificationPanel.ImportSpecificationGroup recordGroup = getPanel().getRecordGroup();
		CQImportFileSpecificationPanel.ImportSpecificationGroup historyGroup = getPanel().getHistoryGroup();
		CQImportFileSpecificationPanel.ImportSpecificationGroup attachmentGroup = getPanel().getAttachmentsGroup();
		// The same code page is given to every test parser so headers are read the way the import
		// will read them.
		String codePage = getImportWizard().getCodePage();
		String errorMessage = "";
		String warningMessage = "";
		if (recordGroup.isGroupEnabled()) {
			if (!recordGroup.isCompleted()) {
				// Either or both warnings can be added for one group. Each ends with a newline so
				// the next group's text starts on its own line.
				if (getPanel().getRecordFileName() == null || getPanel().getRecordFileName().length() <= 0) {
					// warning message for input file name
					warningMessage = MessageFormat.format(CQImportUIMessages.getString("ImportTool.inputFileSpecificationWarning"), new String[] {CQImportUIMessages.getString("ImportTool.record")});
					warningMessage = warningMessage.concat("\n");
				}
				if (recordGroup.getDiscardFileText().getText() == null || recordGroup.getDiscardFileText().getText().length() <= 0) {
					// warning message for discard data log file name
					warningMessage = warningMessage.concat(MessageFormat.format(CQImportUIMessages.getString("ImportTool.discardDataLogWarning"), new String[] {CQImportUIMessages.getString("ImportTool.record")}));
					warningMessage = warningMessage.concat("\n");
				}
				// An incomplete group blocks the page without any file check, because there is no
				// usable name to open.
				pageCompleted = false;
			} else if (!CQImportWizardUtil.fileExists(recordGroup.getInputFileText().getText())) {
				if (errorMessage.length() > 0)
					errorMessage = errorMessage.concat("\n");
				errorMessage = errorMessage.concat(CQImportUIMessages.getString("ImportTool.recordInputNotExistWarning"));
				pageCompleted = false;
			} else {
				CQDelimitedTextParser fileParser = new CQDelimitedTextParser();
				try {
					// Reading the header here checks that the chosen delimiter splits the file;
					// any exception, including an I/O or code page failure, is reported as a wrong
					// delimiter. The parser is closed again whatever the outcome.
					fileParser.setTargetDatabaseCodePage(codePage);
					fileParser.setInputFileName(getPanel().getRecordFileName());
					fileParser.setDelimiter(getPanel().getRecordDelimiter());
					fileParser.readInputHeader();
				} catch (Exception e) {
					if (errorMessage.length() > 0)
						errorMessage = errorMessage.concat("\n");
					errorMessage = errorMessage.concat(CQImportUIMessages.getString("ImportTool.wrongDelimiter"));
					pageCompleted = false;
				} finally {
					try {
						fileParser.closeParserInput();
					} catch (IOException e) {
					}
				}
			}
		}
		// The history group follows the same cascade. Its texts are appended to the strings
		// already built for records, so problems from several groups are listed together.
		if (historyGroup.isGroupEnabled()) {
			if (!historyGroup.isCompleted()) {
				if (historyGroup.getInputFileText().getText() == null || historyGroup.getInputFileText().getText().length() <= 0) {
					// warning message for input file name
					warningMessage = warningMessage.concat(MessageFormat.format(CQImportUIMessages.getString("ImportTool.inputFileSpecificationWarning"), new String[] {CQImportUIMessages.getString("ImportTool.history")}));
					warningMessage = warningMessage.concat("\n");
				}
				if (historyGroup.getDiscardFileText().getText() == null || historyGroup.getDiscardFileText().getText().length() <= 0) {
					// warning message for discard data log file name
					warningMessage = warningMessage.concat(MessageFormat.format(CQImportUIMessages.getString("ImportTool.discardDataLogWarning"), new String[] {CQImportUIMessages.getString("ImportTool.history")}));
					warningMessage = warningMessage.concat("\n");
				}
				// Only blocks the page; the existence and header checks for this group are
				// skipped.
				pageCompleted = false;
			} else if (!CQImportWizardUtil.fileExists(historyGroup.getInputFileText().getText())) {
				if (errorMessage.length() > 0)
					errorMessage = errorMessage.concat("\n");
				errorMessage = errorMessage.concat(CQImportUIMessages.getString("ImportTool.historyInputNotExistWarning"));
				pageCompleted = false;
			} else {
				// A fresh parser per check, so nothing carries over from the record group's read.
				CQDelimitedTextParser fileParser = new CQDelimitedTextParser();
				try {
					fileParser.setTargetDatabaseCodePage(codePage);
					fileParser.setInputFileName(getPanel().getHistoryFilename());
					fileParser.setDelimiter(getPanel().getHistoryDelimiter());
					fileParser.readInputHeader();
				} catch (Exception e) {
					if (errorMessage.length() > 0)
						errorMessage = errorMessage.concat("\n");
					errorMessage = errorMessage.concat(CQImportUIMessages.getString("ImportTool.wrongDelimiter"));
					pageCompleted = false;
				} finally {
					try {
						fileParser.closeParserInput();
					} catch (IOException e) {
					}
				}
			}
		}
		// The attachments group follows the same cascade, appending to the shared warning and
		// error texts.
		if (attachmentGroup.isGroupEnabled()) {
			if (!attachmentGroup.isCompleted()) {
				if (attachmentGroup.getInputFileText().getText() == null || attachmentGroup.getInputFileText().getText().length() <= 0) {
					// warning message for input file name
					warningMessage = warningMessage.concat(MessageFormat.format(CQImportUIMessages.getString("ImportTool.inputFileSpecificationWarning"), new String[] {CQImportUIMessages.getString("ImportTool.attachments")}));
					warningMessage = warningMessage.concat("\n");
				}
				if (attachmentGroup.getDiscardFileText().getText() == null || attachmentGroup.getDiscardFileText().getText().length() <= 0) {
					// warning message for discard data log file name
					warningMessage = warningMessage.concat(MessageFormat.format(CQImportUIMessages.getString("ImportTool.discardDataLogWarning"), new String[] {CQImportUIMessages.getString("ImportTool.attachments")}));
					warningMessage = warningMessage.concat("\n");
				}
				pageCompleted = false;
			} else if (!CQImportWizardUtil.fileExists(attachmentGroup.getInputFileText().getText())) {
				if (errorMessage.length() > 0)
					errorMessage = errorMessage.concat("\n");
				errorMessage = errorMessage.concat(CQImportUIMessages.getString("ImportTool.attachmentInputNotExistWarning"));
				pageCompleted = false;
			} else {
				// The parser is closed in the finally block whatever the read outcome, and a close
				// failure is ignored so it cannot affect the result.
				CQDelimitedTextParser fileParser = new CQDelimitedTextParser();
				try {
					fileParser.setTargetDatabaseCodePage(codePage);
					fileParser.setInputFileName(getPanel().getAttachmentsFileName());
					fileParser.setDelimiter(getPanel().getAttachmentDelimiter());
					fileParser.readInputHeader();
				} catch (Exception e) {
					if (errorMessage.length() > 0)
						errorMessage = errorMessage.concat("\n");
					errorMessage = errorMessage.concat(CQImportUIMessages.getString("ImportTool.wrongDelimiter"));
					pageCompleted = false;
				} finally {
					try {
						fileParser.closeParserInput();
					} catch (IOException e) {
					}
				}
			}
		}
		
		// The discard texts are compared for all three groups, enabled or not, and without regard
		// to case. For example, "Out.log" and "out.log" count as a repeat.
		String recordLog = recordGroup.getDiscardFileText().getText();
		String historyLog = historyGroup.getDiscardFileText().getText();
		String attachmentLog = attachmentGroup.getDiscardFileText().getText();
		// if any repeat discard data log file name
		if ((recordLog != null && recordLog.length() > 0 && recordLog.equalsIgnoreCase(historyLog)) ||
			(historyLog != null && historyLog.length() > 0 && historyLog.equalsIgnoreCase(attachmentLog)) ||
			(recordLog != null && recordLog.length() > 0 && recordLog.equalsIgnoreCase(attachmentLog))) {
			pageCompleted = false;
			if (errorMessage.length() > 0)
				errorMessage = errorMessage.concat("\n");
			errorMessage = errorMessage.concat(CQImportUIMessages.getString("ImportTool.repeatLogFilesWarning"));
		}		
		// setMessage keeps only the latest message. When both strings are present, the warning set
		// second is the one shown, and its type is WARNING.
		if (errorMessage.length() > 0) {
			setMessage(errorMessage, DialogPage.ERROR);
		}
		if (warningMessage.length() > 0) {
			setMessage(warningMessage, DialogPage.WARNING);
		}
		return pageCompleted;
	}

	/**
	 * Enable or disable the record group and revalidate the page.
	 * 
	 */
	public void setRecordEnabled(boolean selected) {
		getPanel().getRecordGroup().setEnableOption(selected);
		setPageComplete(validatePageComplete());
	}

	/**
	 * Enable or disable the history group and revalidate the page.
	 * 
	 */
	public void setHistoryEnabled(boolean selected) {
		getPanel().getHistoryGroup().setEnableOption(selected);
		setPageComplete(validatePageComplete());
	}
	
	/**
	 * 
	 * Enable or disable the attachments group and revalidate the page.
	 *  
	 */
	public void setAttachmentEnabled(boolean selected) {
		getPanel().getAttachmentsGroup().setEnableOption(selected);
		setPageComplete(validatePageComplete());
	}
	
	/**
	 * The dialog opens in SWT.OPEN mode for both kinds of file; isDiscard only picks the title.
	 * The passed text, when non-empty, is used as the filter path; otherwise defaultPath_ is used.
	 * The method returns the chosen full path, or null on cancel.
	 */
	private String browseForFile(String defaultPath, boolean isDiscard) {
		String title = "";
		FileDialog fileDialog = new FileDialog(getShell(), SWT.OPEN);
		if (isDiscard) {
			title = CQImportUIMessages.getString("ImportTool.importDiscardLabel");
		} else {
			title = CQImportUIMessages.getString("ImportTool.importFileLabel");
		}
		fileDialog.setText(title);
		if (defaultPath != null && defaultPath.length() > 0) {
			fileDialog.setFilterPath(defaultPath);
		} else {
			fileDialog.setFilterPath(defaultPath_);
		}
		// The list ends with "*.*", so any file can still be picked.
		fileDialog.setFilterExtensions(extensionSuffix_);
		return fileDialog.open();
	}
	
	/**
	 * Return the name of the attachments parser input data file
	 * 
	 */	
	public String getAttachmentsFileName() {
		return getPanel().getAttachmentsFileName();
	}
		
	/**
	 * Every widget access in this class goes through this cast of the field set in createControl.
	 */
	protected CQImportFileSpecificationPanel getPanel() {
		return (CQImportFileSpecificationPanel)panel_;
	}
	
	/**
	 * Apply the settings in the panel to the parser input object
	 * 
	 */
	public void applyParserInputSettings(CQDelimitedTextParserInput parserInput) {
		CQImportFileSpecificationPanel panel = getPanel();
		
		// set data for record
		parserInput.getRecordInfoInput().setFileName(panel.getRecordGroup().getInputFileText().getText());
		parserInput.getRecordInfoInput().setDiscardDataLog(panel.getRecordGroup().getDiscardFileText().getText());
		IStructuredSelection selection = (IStructuredSelection)panel.getRecordGroup().getDelimiterViewer().getSelection();
		parserInput.getRecordInfoInput().setDelimiter(((ExportDelimiter)selection.getFirstElement()).getDelimiterString());
		
		// set data for history
		parserInput.getHistoryInfoInput().setFileName(panel.getHistoryGroup().getInputFileText().getText());
		parserInput.getHistoryInfoInput().setDiscardDataLog(panel.getHistoryGroup().getDiscardFileText().getText());
		selection = (IStructuredSelection)panel.getHistoryGroup().getDelimiterViewer().getSelection();
		parserInput.getHistoryInfoInput().setDelimiter(((ExportDelimiter)selection.getFirstElement()).getDelimiterString());
		
		// set data for attachments
		parserInput.getAttachmentInfoInput().setFileName(panel.getAttachmentsGroup().getInputFileText().getText());
		parserInput.getAttachmentInfoInput().setDiscardDataLog(panel.getAttachmentsGroup().getDiscardFileText().getText());
		selection = (IStructuredSelection)panel.getAttachmentsGroup().getDelimiterViewer().getSelection();
		parserInput.getAttachmentInfoInput().setDelimiter(((ExportDelimiter)selection.getFirstElement()).getDelimiterString());
	}
	
	/**
	 * Set the duplicate identifier in the viewer
	 * 
	 */
	public void setSelectedDuplicateID(ComboViewer viewer, String duplicateID) {
		IStructuredContentProvider contentProvider = (IStructuredContentProvider)viewer.getContentProvider();
		Object[] dupIDs = contentProvider.getElements(null);
		String selectedDupID = null;
		// The loop condition stops at the first equal element, so with duplicates the earliest one
		// is selected.
		for(int i = 0; i < dupIDs.length && selectedDupID == null; i++){
			String current = (String)dupIDs[i];
			if(current.equals(duplicateID)){
				selectedDupID = current;
			}
		}
		// If duplicateID is not among the elements, nothing is selected.
		viewer.setSelection(selectedDupID == null ? StructuredSelection.EMPTY : new StructuredSelection(selectedDupID));				
	}
	
	/**
	 * First stores the page's settings into the shared parser input. Then, for each kind marked
	 * for import, it re-reads the file's header and pushes the columns to that kind's
	 * field-mapping page. It finishes by revalidating the import-settings page and delegating the
	 * page choice to the superclass.
	 */
	public IWizardPage getNextPage() {
		CQImportSettingsPage impSettingPage = getImportWizard().getImportSettingsPage();
		CQImportFieldMappingsPage impRcdFldMpPage = getImportWizard().getRecordFieldMappingsPage();
		CQImportFieldMappingsPage impHstryFldMpPage = getImportWizard().getHistoryFieldMappingsPage();
		CQImportFieldMappingsPage impAttFldMpPage = getImportWizard().getAttachmentFieldMappingsPage();
		ChooseProviderLocationPage chooseProviderPage = getImportWizard().getChooseProviderLocationPage();
		 
		CQDelimitedTextParserInput fileParserInput = getImportWizard().getParserInput();
		// Must come before the isImport checks and header reads below, since they take file names
		// and delimiters from the parser input just updated.
		applyParserInputSettings(fileParserInput);
		
		CQDelimitedTextParser fileParser =  new CQDelimitedTextParser();
		// One variable is reused for all three reads. It stays null when the record read is
		// skipped, or when that read fails before returning.
		EList header = null;
		String codePage = getImportWizard().getCodePage();
		// Set new delimited file name to parser and parse again to get new header.
		// Set record fields as source fields of Field Mappings page.
		if (fileParserInput.getRecordInfoInput().isImport()) {
			try {
				fileParser.setTargetDatabaseCodePage(codePage);
				fileParser.setInputFileName(fileParserInput.getRecordInfoInput().getFileName());
				fileParser.setDelimiter(fileParserInput.getRecordInfoInput().getDelimiter());
				header = fileParser.readInputHeader();
				fileParser.closeParserInput();
			} catch (Exception e){
				// A read failure only shows an error; the code continues and hands the current
				// header value to the settings and mapping pages.
				setMessage(CQImportUIMessages.getString("ImportTool.exceptionOccurredDuring")
						+ CQImportUIMessages.getString("ImportTool.parseFile"), DialogPage.ERROR);
			}
			CQImportSettingsPanel importSettingPanel = impSettingPage.getPanel();
			
			//Store the previous selection
			String dup = importSettingPanel.getSelectedDuplicateID();
			if(dup == null){
				dup = "";
			}
			
			//Update the duplicate id field combo box
			importSettingPanel.setDuplicateComboData(header, dup);
			
			impRcdFldMpPage.getPanel().setSourceAttributes(header);
			// if "User Configurations" isn't chosen,
			// try to apply saved user configuration.
			if (!chooseProviderPage.getPanel().getUserConfiguration().getSelection()) {
				getImportWizard().signalFieldMappingsSelectionChange(false, true);
			}
			// Refreshes the mapping table's editors after the source columns change.
			impRcdFldMpPage.getPanel().updateCellEditors();
			
			// Check state field is present or not
			CQArtifactType artifactType = getImportWizard().getArtifactType();
			try {
				// When the artifact's non-system attribute names contain no state field, the
				// import-states control on the settings page is disabled. It is never re-enabled
				// here.
				if(!CQImportWizardUtil.isStateFieldInAttributeList(AttributeHelper.getNonSystemAttributeNameList(artifactType, null,true), artifactType))
					importSettingPanel.getImportStates().setEnabled(false);
			} catch (CQException e) {
				setMessage(CQImportUIMessages.getString("ImportTool.exceptionOccurredDuring")
						+ CQImportUIMessages.getString("ImportTool.gettingFieldsFromEntity"), DialogPage.ERROR);
			}
		}
		
		if (fileParserInput.getHistoryInfoInput().isImport() || 
				fileParserInput.getAttachmentInfoInput().isImport() ||
				fileParserInput.isUpdateExistingRecords()) {
			// The original record ID combo is enabled for history or attachment imports, or for
			// updating existing records. This method never disables it.
			impSettingPage.getPanel().getOriginalRecordID().getCombo().setEnabled(true);
		}
		// Set new history file name to parser and parse again to get new header.
		// Set history fields as source fields of Field Mappings page.
		if (fileParserInput.getHistoryInfoInput().isImport()) {
			// A new parser is needed for the history file; the record parser is not reused.
			fileParser =  new CQDelimitedTextParser();
			fileParser.setTargetDatabaseCodePage(codePage);
			fileParser.setInputFileName(fileParserInput.getHistoryInfoInput().getFileName());
			fileParser.setDelimiter(fileParserInput.getHistoryInfoInput().getDelimiter());
			try {
				header = fileParser.readInputHeader();
				fileParser.closeParserInput();
			} catch (Exception e){
				setMessage(CQImportUIMessages.getString("ImportTool.exceptionOccurredDuring")
						+ CQImportUIMessages.getString("ImportTool.parseFile"), DialogPage.ERROR);
			}
			// Receives whatever value header holds after the try, even when the read failed.
			impHstryFldMpPage.getPanel().setSourceAttributes(header);
			// if "User Configurations" isn't chosen,
			// try to apply saved user configuration.
			if (!chooseProviderPage.getPanel().getUserConfiguration().getSelection()) {
				getImportWizard().signalFieldMappingsSelectionChange(false, true);
			}
			impHstryFldMpPage.getPanel().updateCellEditors();
		}
		
		// Set new attachment file name to parser and parse again to get new header.
		// Set attachment fields as source fields of Field Mappings page.
		if (fileParserInput.getAttachmentInfoInput().isImport()) {
			// A new parser for the attachments file, set up the same way as for history.
			fileParser =  new CQDelimitedTextParser();
			fileParser.setTargetDatabaseCodePage(codePage);
			fileParser.setInputFileName(fileParserInput.getAttachmentInfoInput().getFileName());
			fileParser.setDelimiter(fileParserInput.getAttachmentInfoInput().getDelimiter());
			try {
				header = fileParser.readInputHeader();
				fileParser.closeParserInput();
			} catch (Exception e){
				setMessage(CQImportUIMessages.getString("ImportTool.exceptionOccurredDuring")
						+ CQImportUIMessages.getString("ImportTool.parseFile"), DialogPage.ERROR);
			}
			// As with history, the attachments mapping page receives the header value left after
			// the try block.
			impAttFldMpPage.getPanel().setSourceAttributes(header);
			// if "User Configurations" isn't chosen,
			// try to apply saved user configuration.
			if (!chooseProviderPage.getPanel().getUserConfiguration().getSelection()) {
				getImportWizard().signalFieldMappingsSelectionChange(false, true);
			}
			impAttFldMpPage.getPanel().updateCellEditors();
		}
		// The settings page is revalidated last, after its duplicate-ID combo, state control and
		// original-ID combo may have changed.
		impSettingPage.setPageComplete(impSettingPage.validatePageComplete());
		// The choice of the following page is left to the superclass.
		return super.getNextPage();
	}

	/**
	 * Fills the groups from the parser input for each kind marked for import, in the order
	 * attachments, history, then record. Each setText fires the modify listeners, so validation
	 * already runs per field; the final call settles the overall completion state. Group
	 * enablement is not touched here.
	 */
	public void applySavedUserConfigSettings() {
		CQImportFileSpecificationPanel panel = getPanel();
		CQDelimitedTextParserInput parserInput = getImportWizard().getParserInput();
		if (parserInput.getAttachmentInfoInput().isImport()) {
			CQImportFileSpecificationPanel.ImportSpecificationGroup group = panel.getAttachmentsGroup();
			CQImportFileInfo fileInfo = parserInput.getAttachmentInfoInput();
			getPanel().setSelectedDelimiter(group.getDelimiterViewer(), fileInfo.getDelimiter());
			group.getInputFileText().setText(fileInfo.getFileName());
			group.getDiscardFileText().setText(fileInfo.getDiscardDataLog());
		}
		if (parserInput.getHistoryInfoInput().isImport()) {
			CQImportFileSpecificationPanel.ImportSpecificationGroup group = panel.getHistoryGroup();
			CQImportFileInfo fileInfo = parserInput.getHistoryInfoInput();
			getPanel().setSelectedDelimiter(group.getDelimiterViewer(), fileInfo.getDelimiter());
			group.getInputFileText().setText(fileInfo.getFileName());
			group.getDiscardFileText().setText(fileInfo.getDiscardDataLog());
		}
		if (parserInput.getRecordInfoInput().isImport()) {
			CQImportFileSpecificationPanel.ImportSpecificationGroup group = panel.getRecordGroup();
			CQImportFileInfo fileInfo = parserInput.getRecordInfoInput();
			getPanel().setSelectedDelimiter(group.getDelimiterViewer(), fileInfo.getDelimiter());
			group.getInputFileText().setText(fileInfo.getFileName());
			group.getDiscardFileText().setText(fileInfo.getDiscardDataLog());
		}
		setPageComplete(validatePageComplete());
	}

	/*
	 * @see com.ibm.rational.clearquest.importtool.ui.CQAbstractImportWizardPage#applyDefaultConfiguration()
	 */
	public void applyDefaultConfiguration() {
		CQImportFileSpecificationPanel panel = getPanel();
		panel.getRecordGroup().setEnableOption(false);
		panel.getHistoryGroup().setEnableOption(false);
		panel.getAttachmentsGroup().setEnableOption(false);
		panel.cleanAllWidget();
		setPageComplete(validatePageComplete());
	}
}
