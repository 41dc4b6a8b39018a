package com.ibm.rational.dct.core.internal.settings;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The columns shown for one record type, of one provider, optionally of one provider location.
 * 
 * @generated
 */
public interface ColumnProfile extends EObject {

	String getOwnerProviderName();

	void setOwnerProviderName(String value);

	String getOwnerProviderLocationName();

	void setOwnerProviderLocationName(String value);

	String getOwnerArtifactTypeName();

	void setOwnerArtifactTypeName(String value);

	/**
	 * The list of {@link ColumnInfo}s, in column order.
	 * @generated
	 */
	EList getColumnInfoList();

	boolean columnInfoExistInProfile(ColumnInfo columnInfo);

} // ColumnProfile
