package com.ibm.rational.clearquest.core.query.provider;

import com.ibm.rational.clearquest.core.query.CQRecentlySubmittedFolder;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.query.CQRecentlySubmittedFolder} object.
 * <!-- begin-user-doc -->
 * A local folder: it shows as a folder with its name, its children are its query resources, and
 * nothing can be dropped on or removed from it (see {@link CQLocalQueryFolderItemProvider}).
 * <!-- end-user-doc -->
 * @generated
 */
public class CQRecentlySubmittedFolderItemProvider
	extends CQLocalQueryFolderItemProvider {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * @generated
	 */
	public CQRecentlySubmittedFolderItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the label text for the adapted class.
	 * @generated NOT
	 */
	public String getText(Object object) {
		String label = ((CQRecentlySubmittedFolder)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_CQRecentlySubmittedFolder_type") :
			label;
	}

}
