/*
 * Opens a save-as-query wizard contributed by another plug-in and fills it from the query result
 * view. run looks up the extensions of this plug-in's saveAsQueryWizard point and builds the
 * wizard from the first one. It then passes the view's current location and queries to the wizard
 * and opens it in a wizard dialog. isEnabled makes the action available only while the view has
 * both a location and a query.
 */
package com.ibm.rational.dct.ui.queryresult.savequery;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.query.core.Query;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardDialog;
import org.osgi.framework.Bundle;

public class SaveQueryAsAction extends Action
{
	/**
	 * Holds the wizard from the latest run; it is replaced on every run and is null when no wizard
	 * could be loaded.
	 */
	protected ISaveQueryAsWizard saveQueryAsWizard_ = null;
	
	public static final String WIZARD_EXTENSION = "saveAsQueryWizard";
	
	public static final String DCT_UI_PLUGIN_ID = "com.ibm.rational.dct.ui";
	public static final String CLASS_ELEMENT = "class";
	
	private QueryResultView view_;
	
	public SaveQueryAsAction(QueryResultView view)
	{
		setText(Messages.getString("SaveQuery.saveQueryAs")); //$NON-NLS-1$
		setImageDescriptor(ImageDescriptor.createFromFile(
                SaveQueryAsAction.class, "save_as_query_enable.gif")); //$NON-NLS-1$
	 	setDisabledImageDescriptor(ImageDescriptor.createFromFile(
                SaveQueryAsAction.class, "save_as_query_disable.gif")); //$NON-NLS-1$
	 	setToolTipText(Messages.getString("SaveQuery.saveQueryAs")); //$NON-NLS-1$
	 	
	 	view_ = view;
	}
	
	/**
	 * Uses only the first extension, and from it only the class attribute of its first
	 * configuration element, so any further contributions are ignored. It returns null for an
	 * empty list and when the class cannot be found, accessed or instantiated.
	 */
	private ISaveQueryAsWizard loadWizardExtension( List extensions ) {
		
		if ( extensions.isEmpty() ) {
			return null;
		}
		IExtension extension = (IExtension)extensions.get(0);
		if ( extension != null ) {
			IConfigurationElement[] configElements = extension.getConfigurationElements();
			
			String className = configElements[0].getAttribute( CLASS_ELEMENT );
			
			// The class is loaded through the contributing bundle, so a class name from another
			// plug-in resolves against that plug-in's classes.
			Bundle bundle = Platform.getBundle( extension.getContributor().getName() );
			try {
				return (ISaveQueryAsWizard) bundle.loadClass(className).newInstance();
			} catch (InstantiationException e) {
				return null;
			} catch (IllegalAccessException e) {
				return null;
			} catch (ClassNotFoundException e) {
				return null;
			}
		}
		return null;
	}
	
	public void run()
	{
	
		List extensions = discoverExtensions( DCT_UI_PLUGIN_ID, WIZARD_EXTENSION );
		saveQueryAsWizard_ = loadWizardExtension( extensions );
		
		if ( (saveQueryAsWizard_ != null) ) {
			saveQueryAsWizard_.setProviderLocation( view_.getCurrentLocation() );
			// A dedicated save-as query from the view takes precedence; when there is none, the
			// wizard edits the view's current query.
			Query query = view_.getSaveAsQuery();
			if(query==null){
				saveQueryAsWizard_.setQuery( view_.getQuery() );
			}else{
				saveQueryAsWizard_.setQuery(query);
			}
			// The displayed fields come from a copy of the original query, while setOriginalQuery
			// receives the view's own query object.
			saveQueryAsWizard_.setQueryForDisplayFields(view_.getCopyOfOriginalQuery());
			saveQueryAsWizard_.setOriginalQuery(view_.getQuery());
			WizardDialog dialog = new WizardDialog( WorkbenchUtils.getDefaultShell(), saveQueryAsWizard_);
			dialog.open();
		}
	}
	
	/**
	 * Copies the extension point's registered extensions into a list in the order the registry
	 * returns them.
	 */
	private List discoverExtensions(String namespace, String extensionPoint) {
		
		List extList = new Vector();
		
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(namespace, extensionPoint);
		
		// Get the extensions registered for the extension point.
		IExtension[] extensions = point.getExtensions();
		for(int i=0; i<extensions.length; i++) {
			extList.add(extensions[i]);
		}
		return extList;
	}
	
	/**
	 * Requires both a current location and a query, since run passes both to the wizard.
	 */
	public boolean isEnabled(){
		if( ( view_.getCurrentLocation() != null ) && ( view_.getQuery() != null )){
			return true;
		}else{
			return false;
		}
	}
}
