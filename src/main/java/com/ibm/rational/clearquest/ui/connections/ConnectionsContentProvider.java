/*
 * Supplies the connections table's rows from SavedSelection and ignores the viewer input. It walks
 * each provider type name that has saved logins, then each of that provider's saved login arrays.
 */
package com.ibm.rational.clearquest.ui.connections;

import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ConnectionsContentProvider implements IStructuredContentProvider {

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
	
	/*
	 * Each element is a list holding the saved login data of one
	 * connection, followed by the name of its provider.
	 */
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements( Object inputElement )
	{
	    List results = new ArrayList();
	    
	    Set providers =  SavedSelection.getInstance().getAllProviderTypeNamesForLogin();
	    Iterator i = providers.iterator(); 
	    while (i.hasNext()) {
	        String providerName = (String)i.next();
	        ProviderFactory.getProvider(providerName);
			List names = SavedSelection.getInstance().getLoginListForProviderTypeName(providerName);
			Iterator j = names.iterator();
			while (j.hasNext()) {
			    String loginData[] = (String[])j.next();
			    List loginDataList = new ArrayList();
			    // Copying into a fresh ArrayList gives a growable list; the provider name appended
			    // next lands at the index equal to the array length, which the panel and the label
			    // provider read as index 4.
			    loginDataList.addAll(Arrays.asList(loginData));
			    loginDataList.add(providerName);
			    results.add(loginDataList);
			}
	    }
	    

		// An empty array when nothing is saved, which gives an empty table.
		return results.toArray();
	}
}
