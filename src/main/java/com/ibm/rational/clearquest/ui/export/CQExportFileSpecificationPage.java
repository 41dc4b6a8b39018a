package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.clearquest.core.export.CQExportFormat;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportFormatter;

import java.io.File;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Collects file and directory names for use in exporting records.
 */
public class CQExportFileSpecificationPage extends
		CQAbstractExportWizardPage {

	private static String DefaultFileSuffix = ".txt"; //$NON-NLS-1$

	/**
	 * Constructs wizard page for file specification collection.
	 */
	protected CQExportFileSpecificationPage(String pageName) {
		super(pageName);
		setDescription(CQExportUIMessages
				.getString("ExportTool.fileSpecPageDesc")); //$NON-NLS-1$
		setTitle(CQExportUIMessages.getString("ExportTool.fileSpecPageTitle")); //$NON-NLS-1$
		setPageComplete(false);
	}

	/**
	 * @see CQAbstractExportWizardPage#createControl
	 */
	public void createControl(Composite parent) {
		panel_ = new CQExportFileSpecificationPanel(null);
		Control control = panel_.createDialogArea(parent);

		// Start both directory fields at the default directory.
		getPanel().getAttachmentsDirectoryText().setText(getDefaultDirectory());
		getPanel().getExportDirectoryText().setText(getDefaultDirectory());

		setControl(control);
	}

	/**
	 * Set default values for the file and directory fields on the panel based
	 * on the type of record being exported.
	 */
	private void setDefaultFileNames(String recordType) {
		CQExportFileSpecificationPanel panel = getPanel();

		panel.getExportFileNameText().setText(
				createDefaultFileName(recordType, "records")); //$NON-NLS-1$
		panel.getHistoryFileNameText().setText(
				createDefaultFileName(recordType, "history", DefaultFileSuffix)); //$NON-NLS-1$
		panel.getAttachmentsFileNameText().setText(
				createDefaultFileName(recordType, "attachments", DefaultFileSuffix)); //$NON-NLS-1$
		panel.getAttachmentsDirectoryText().setText(getDefaultDirectory());
		panel.getDuplicatesFileNameText().setText(
				createDefaultFileName(recordType, "duplicates", DefaultFileSuffix)); //$NON-NLS-1$
	}

	/**
	 * Create a default file name from a prefix, a file name, and a suffix.
	 * 
	 * @param prefix
	 *            the prefix
	 * @param fileName
	 *            the file name
	 * @param suffix
	 *            the suffix
	 * @return the combined string
	 */
	private String createDefaultFileName(String prefix, String fileName,
			String suffix) {
		// For example the prefix "Defect", name "history" and suffix ".txt" give
		// "Defect_history.txt".
		return prefix + "_" + fileName + suffix; //$NON-NLS-1$
	}

	/**
	 * Get file suffix appropriate for the current formatter.
	 */
	private String getFileNameSuffix() {
		ReportFormatter formatter = getExportWizard().getFormatter();
		if (formatter == null) {
			return DefaultFileSuffix;
		} else {
			return formatter.getDefaultResourceSuffix();
		}
	}

	/**
	 * Return the export file name.
	 */
	public String getExportFileName() {
		return getPanel().getExportFileNameText().getText();
	}

	/**
	 * Return the history file name.
	 */
	public String getHistoryFileName() {
		return getPanel().getHistoryFileNameText().getText();
	}

	/**
	 * Return the full export file path, which includes the directory and the
	 * file name.
	 */
	public String getFullExportFileName() {
		return getExportDirectory() + getExportFileName();
	}

	/**
	 * Return the attachments file name.
	 */
	public String getAttachmentsFileName() {
		return getPanel().getAttachmentsFileNameText().getText();
	}

	/**
	 * Return the attachments directory name.
	 */
	public String getAttachmentsDirectory() {
		return getPanel().getAttachmentsDirectoryText().getText();
	}

	private String getExportDirectory() {
		String directory = getPanel().getExportDirectoryText().getText();
		// An empty or null directory is returned as it is, so the file names that follow become
		// relative paths.
		if (! (directory == null || directory.length() == 0)) {
			if (directory.charAt(directory.length() - 1) != File.separatorChar) {
				// A trailing separator is added once so callers can append a file name directly,
				// for example "out" becomes "out/" on Unix.
				directory = directory + File.separatorChar;
			}
		}
		return directory;
	}

	/**
	 * Return the duplicates file name.
	 */
	public String getDuplicatesFileName() {
		return getPanel().getDuplicatesFileNameText().getText();
	}

	/**
	 * Verify the export directory and the enabled file names and directories.
	 */
	private boolean validateFilePaths() {
		// Validate all directories and filenames IF selected for export.

		// Export directory holds the exported record data.
		if (!validateDirectory(getPanel().getExportDirectoryText()))
			return false;

		// Records file is the file to hold the exported record data
		Text text = getPanel().getExportFileNameText();
		if (!validateFileName(text))
			return false;

		// History file is a file to hold the history for all records processed
		text = getPanel().getHistoryFileNameText();
		if (!validateFileName(text))
			return false;

		// Duplicates file is a file to hold the all duplicate records processed
		text = getPanel().getDuplicatesFileNameText();
		if (!validateFileName(text))
			return false;

		// Attachments file is a file to hold the attachments descriptions
		text = getPanel().getAttachmentsFileNameText();
		if (!validateFileName(text))
			return false;

		// Attachments directory is the directory to dump the attachments,
		// checked only if the attachments file is enabled.
		if (text.isEnabled()) {
			if (!validateDirectory(getPanel().getAttachmentsDirectoryText()))
				return false;
		}

		// If we reach this point, everything passes validation.
		setErrorMessage(null);
		return true;
	}

	/**
	 * Returns true if the file name passed in is valid or if the file name is
	 * not even being used.
	 */
	protected boolean validateFileName(Text text) {
		if (text.isEnabled()) {
			return super.validateFileName(text);
		} else {
			return true;
		}
	}

	protected CQExportFileSpecificationPanel getPanel() {
		return (CQExportFileSpecificationPanel) panel_;
	}

	/**
	 * Called when artifact type currently being exported is changed.
	 */
	public void artifactTypeSelectionChanged(ArtifactType newArtifactType) {
		// Switching the type overwrites any file names the user typed with defaults for the new
		// type.
		setDefaultFileNames(newArtifactType.getTypeName());
	}

	/**
	 * @see CQAbstractExportWizardPage#applyFormatSettings
	 */
	public void applyFormatSettings(ReportFormat format) {
		CQExportFormat exportFormat = (CQExportFormat) format;
		CQExportFileSpecificationPanel panel = getPanel();

		// Only set attachments-related properties if we are exporting
		// attachments.
		String directory = getExportDirectory();
		// Only enabled fields are written to the format; disabled fields leave the format's
		// existing values unchanged.
		if (panel.getAttachmentsFileNameText().isEnabled()) {
			exportFormat.setAttachmentsFileName(directory
					+ getAttachmentsFileName());
			exportFormat.setAttachmentsDirectoryName(getAttachmentsDirectory());
		}

		if (panel.getHistoryFileNameText().isEnabled()) {
			exportFormat.setHistoryFileName(directory + getHistoryFileName());
		}

		if (panel.getDuplicatesFileNameText().isEnabled()) {
			exportFormat.setDuplicatesFileName(directory + getDuplicatesFileName());
		}
	}

	/**
	 * @see CQAbstractExportWizardPage#formatterChanged
	 */
	public void formatterChanged(ReportFormatter formatter) {
		// Delegate handling of formatter selection to panel.
		getPanel().formatterChanged(formatter);

		// New formatter may require that file names change.
		ArtifactType type = getExportWizard().getArtifactType();
		if (type != null) {
			// File names are regenerated so the records file picks up the new formatter's suffix.
			setDefaultFileNames(type.getTypeName());
		}

		// Completeness must be re-checked with the new format in place.
		setPageComplete(false);
		if (!isCurrentPage()) {
			getContainer().updateButtons();
		}
	}

	/**
	 * @see CQAbstractExportWizardPage#isPageComplete
	 */
	public boolean isPageComplete() {
		// If the super class told us we are not complete,
		// perhaps it is because we are/were the current page.
		if (!super.isPageComplete()) {
			// The page is marked complete again only when it is the current page, so the file path
			// checks below can decide.
			setPageComplete(isCurrentPage());
		}

		// If super is satisfied, and we don't give an error, then
		// our page is truly complete.
		if (!super.isPageComplete())
			return false;
		else if (!validateFilePaths())
			return false;
		else
			return true;
	}

	/**
	 * Create a default file name from a prefix and a name.
	 * 
	 * @param prefix
	 *            the prefix
	 * @param name
	 *            the name
	 * @return the combined string
	 */
	private String createDefaultFileName(String prefix, String name) {
		return createDefaultFileName(prefix, name, getFileNameSuffix());
	}
}
