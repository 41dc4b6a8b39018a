package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.clearquest.importtool.CQDelimitedTextParserInput;
import com.ibm.rational.clearquest.ui.prefs.CQGlobalPreferencesUtil;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.io.File;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 * Base wizard page; selection callbacks and settings hooks do nothing here and are overridden
 * where needed.
 */
public abstract class CQAbstractImportWizardPage extends WizardPage implements IImportSelectionChanged
{

	protected CQAbstractImportPanel panel_;

	protected CQAbstractImportWizardPage(String pageName)
	{
		super(pageName);
	}

	/**
	 * Creates this page's control hierarchy.
	 * 
	 * @param parent the parent composite for the page
	 */
	public void createControl(Composite parent)
	{
	}

	/**
	 * Gets the import wizard for this page.
	 * 
	 * @return the import wizard 
	 */
	public CQImportWizard getImportWizard()
	{
		// Throws ClassCastException if the page is added to any other wizard.
		return (CQImportWizard) getWizard();
	}

	public void artifactTypeSelectionChanged(ArtifactType newArtifactType)
	{

	}

	public void providerLocationSelectionChanged(ProviderLocation newProviderLocation)
	{

	}

	/**
	 * Extracts the directory portion of a file path.
	 */
	protected String getDirectory(String fileName)
	{
		// Only the platform separator is looked for; a path with another separator gives "".
		int index = fileName.lastIndexOf(File.separatorChar);

		// A separator at index 0 also gives "", so "/x" returns "" and not "/"; "a/b.txt" returns
		// "a/".
		if (index > 0)
		{
			return fileName.substring(0, index + 1);
		}

		return "";
	}

	/** 
	 * Add EMF content and label providers to a StructuredViewer.
	 */
	protected void setContentAndLabelProviders(StructuredViewer viewer)
	{
		// The wizard's adapter factory is shared by both providers, so content and labels come
		// from the same EMF adapters.
		AdapterFactory adapterFactory = getImportWizard().getAdapterFactory();

		viewer.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));

		viewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
	}

	/**
	 * Disposes of this page and its panel.
	 */
	public void dispose()
	{
		// super.dispose runs first, then the panel, if any, is disposed.
		super.dispose();

		if (panel_ != null)
		{
			panel_.dispose();
		}
	}

	/**
	 * Applies the delimited text parser input settings to this page's controls.
	 */
	public void applyParserInputSettings(CQDelimitedTextParserInput parserInput)
	{
	}

	public void applySavedUserConfigSettings()
	{

	}

	public void applyDefaultConfiguration()
	{

	}

    protected String getProviderLocationString()
    {
        String result = "";
        ProviderLocation pl = getImportWizard().getProviderLocation();
        
        if (pl != null)
        {
            // Gives "(name)   " with three spaces before the base description; an empty string
            // when no location is chosen.
            result = "(" + pl.getName() + ")   ";
        }

        return result;
    }

    /**
     * Get the description of this page for display to the user.
     * 
     * <p>Add the name of the provider location.</p>
     */
    public String getDescription()
    {
        return getProviderLocationString() + super.getDescription();
    }
    
    protected String getDefaultDirectory()
    {
        return CQGlobalPreferencesUtil.getStringPreference("ImportDefaultDirectory");
    }
}
