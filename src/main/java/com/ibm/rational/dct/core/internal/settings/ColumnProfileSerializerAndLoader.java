package com.ibm.rational.dct.core.internal.settings;

import com.ibm.rational.dct.artifact.core.ProviderException;

import org.eclipse.emf.ecore.EObject;

/**
 * Saves the column profile list to an XMI file and loads it back.
 * 
 * @generated
 */
public interface ColumnProfileSerializerAndLoader extends EObject {

	String getXMIFileName();

	void setXMIFileName(String value);

	void setXMIFileNameToDefault();

	String getXMIFileLocation();

	void setXMIFileLocation(String value);

	void serializeColumnProfileListToXMI() throws ProviderException;

	void loadColumnProfileList() throws ProviderException;

} // ColumnProfileSerializerAndLoader
