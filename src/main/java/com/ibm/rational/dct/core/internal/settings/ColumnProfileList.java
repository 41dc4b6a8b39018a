package com.ibm.rational.dct.core.internal.settings;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * All the column profiles of the user.
 * 
 * @generated
 */
public interface ColumnProfileList extends EObject {

	/**
	 * The list of {@link ColumnProfile}s.
	 * @generated
	 */
	EList getProfilesList();

	ColumnProfile getColumnProfileForProviderAndArtifactType(String providerName, String artifactTypeName);

	ColumnProfile getColumnProfileForProviderLocationAndArtifactType(String providerName, String locationName, String artifactTypeName);

	void addColumnProfile(ColumnProfile profile);

	void deleteColumnProfile(String providerName, String locationName, String artifactTypeName);

	void deleteColumnProfile(ColumnProfile profile);

	void deleteAllLocationProfilesForProviderAndArtifactType(String providerName, String artifactTypeName);

} // ColumnProfileList
