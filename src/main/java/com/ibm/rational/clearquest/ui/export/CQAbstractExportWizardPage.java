package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.clearquest.ui.prefs.CQGlobalPreferencesUtil;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.export.AbstractExportPanel;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportFormatter;

import java.io.File;
import java.text.MessageFormat;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Base class for export wizard pages.
 */
public abstract class CQAbstractExportWizardPage extends WizardPage
	  implements IExportSelectionChanged {

	/**
	 * Holds the page's panel once createControl runs; stays null until then, so dispose checks it
	 * before use.
	 */
	protected AbstractExportPanel panel_;

	protected CQAbstractExportWizardPage(String pageName) {
		super(pageName);
	}

	/**
	 * Creates the contents of this dialog page.
	 *
	 * @param parent The parent composite that this dialog's controls
	 * 			should be placed in.
	 */
	public void createControl(Composite parent) {
	}

	/**
	 * Assumes the hosting wizard is a CQExportWizard; any other wizard makes this cast throw
	 * ClassCastException.
	 */
	public CQExportWizard getExportWizard() {
		return (CQExportWizard)getWizard();
	}

	/**
	 * Notification of selection change in tree. Default implementation does nothing.
	 *
	 * @param newArtifactType The selected tree item.
	 */
	public void artifactTypeSelectionChanged(ArtifactType newArtifactType) {
	}

	/**
	 * Notification of selection change in tree. Default implementation does nothing.
	 * @param newProviderLocation The selected tree item.
	 */
	public void providerLocationSelectionChanged( ProviderLocation newProviderLocation )
	{
	}


	/**
	 * Notification of selection change in tree. Default implementation does nothing.
	 * @param newParameterizedQuery The selected tree item.
	 */
	public void parameterizedQueryChanged( ParameterizedQuery newParameterizedQuery )
	{
	}

	public void formatterChanged(ReportFormatter formatter) {
	}

	protected String getDefaultDirectory() {
		return CQGlobalPreferencesUtil.getStringPreference("ExportDefaultDirectory");
	}

	/**
	 * An empty name sets the error message, moves focus to the field and returns false; any
	 * non-empty text passes, even blanks.
	 */
	protected boolean validateFileName(Text textControl) {
		String fileName = textControl.getText();
		if (fileName.length() <= 0) {
			setErrorMessage(CQExportUIMessages.getString("ExportTool.noFileSpecified")); //$NON-NLS-1$
			textControl.setFocus();
			return false;
		}
		return true;
	}

	/**
	 * On failure the field gets focus and its text is selected so the user can retype it, and the
	 * bad path is put into the error message.
	 */
	protected boolean validateDirectory(Text textControl) {
		String fullPath = textControl.getText();
		if (isDirectory(fullPath)) {
			return true;
		}
		textControl.setFocus();
		textControl.selectAll();
		String message = CQExportUIMessages.getString("ExportTool.invalidDirectory"); //$NON-NLS-1$
		setErrorMessage(MessageFormat.format(message, new Object[] {fullPath}));
		return false;
	}

	/**
	 * Returns a boolean indicating whether directory component, a prefix of filepath,
	 * is actually a directory.
	 *
	 * @return Returns true if fullPath is a directory
	 *
	 */
	protected boolean isDirectory(String fullPath) {

		File f = new File(fullPath);
		return f.isDirectory();
	}

	/**
	 * Returns the directory portion of a full file path.
	 *
	 * @param fileName String
	 * @return String
	 */
	protected String getDirectory(String fileName) {
		// Only File.separatorChar is searched, so on Windows a path written with forward slashes
		// yields no directory.
		int index = fileName.lastIndexOf(File.separatorChar);
		// Index 0 is excluded, so a path such as "/a" gives "" rather than the root; with
		// "C:\x\y.txt" the result is "C:\x\" with the separator kept.
		if (index > 0) {
			return fileName.substring(0, index + 1);
		}
		return "";
	}

	/**
	 * Null or empty path counts as valid here, unlike validateDirectory, which fails on empty
	 * text.
	 */
	private boolean validateFilePath(String path) {
		if (path == null || path.length() == 0)
			return true;
		File file = new File(path);
		return file.isDirectory();
	}


	protected void setContentAndLabelProviders(StructuredViewer viewer) {
		// Both providers share the wizard's adapter factory, so the viewer's content and labels
		// come from the same source.
		AdapterFactory adapterFactory = getExportWizard().getAdapterFactory();
		viewer.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
		viewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
	}


	public void dispose() {
		// The panel is disposed after the page's own controls; the panel also unregisters
		// listeners of its own.
		super.dispose();
		if ( panel_ != null ) {
			panel_.dispose();
		}
	}

	/**
	 * format settings changed
	 * @param selection
	 */
	public void applyFormatSettings(ReportFormat selection) {
	}

	/**
	 * Used to display the provider location that was selected, if any.
	 */
	protected String getProviderLocationString() {
		ProviderLocation location = getExportWizard().getProviderLocation();
		if (location != null) {
			// The trailing spaces keep the location name apart from the description text that
			// follows it.
			return "(" + location.getName() + ")   ";
		}
		return "";
	}

	public String getDescription() {
		return getProviderLocationString() + super.getDescription();
	}

	public boolean isCurrentPage() {
		return super.isCurrentPage();
	}
}
