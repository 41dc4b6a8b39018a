package com.ibm.rational.clearquest.ui.findrecord;

import com.ibm.rational.clearquest.core.findrecord.SearchAllRecordTypesValue;
import com.ibm.rational.clearquest.core.findrecord.impl.FindrecordPackageImpl;
import com.ibm.rational.clearquest.core.findrecord.impl.SearchAllRecordTypesValueListImpl;
import com.ibm.rational.clearquest.ui.Messages;
import com.ibm.rational.dct.artifact.core.ProviderException;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * Class that handles serialization and loading of all objects under 
 * SearchAllRecordTypesValue Ecore model.
 * This is a singleton.
 */
public class FindRecordSerializerAndLoader {

	/**
	 * The default value of the '{@link #getXMIFileName() <em>XMIFile Name</em>}'
	 * attribute.
	 */
	public static final String FINDRECORD_XMI_FILE_NAME_EDEFAULT = "findrecord.xmi"; //$NON-NLS-1$

	/**
	 * The file name of the xmi file for this Ecore model.
	 */
	protected String xMIFileName = FINDRECORD_XMI_FILE_NAME_EDEFAULT;

	/**
	 * The fully qualified absolute directory location of the .xmi file for
	 * this Ecore model.  If not defined or set then it defaults to
	 * simple file name which relies on the current directory to determine
	 * the absolute path location of this xmi file.
	 */
	protected String xMIFileLocation = null;

	/**
	 * Lazily created in getInstance with no synchronization, so concurrent first calls can each
	 * build an instance.
	 */
	private static FindRecordSerializerAndLoader serializerAndLoader = null;

	/**
	 * In-memory resource set used for the last load or save.
	 */
	private static ResourceSet resourceSet = null;
	
	/**
	 * default contructor
	 *
	 */
	protected FindRecordSerializerAndLoader() {
		super();
	}
	
	/**
	 * get the singleton instance of this class
	 * @return FindRecordSerializerAndLoader
	 */
	public static FindRecordSerializerAndLoader getInstance() {
		// Created on first request; every later call returns the same instance.
		if (serializerAndLoader == null) {
			serializerAndLoader = new FindRecordSerializerAndLoader();
		}
		return serializerAndLoader;
	}
	
	/**
	 * This is the fully qualified file name of the xmi file for this Ecore
	 * model.  Reading and writing model objects under this model will occur
	 * to this xmi file.
	 * @return Returns the xMIFileName.
	 */
	public String getXMIFileName() {
		return xMIFileName;
	}
	
	/**
	 * @param newXMIFileName Set to the fully qualified file name of the 
	 * xmi file for this Ecore model. 
	 */
	public void setXMIFileName(String newXMIFileName) {
		xMIFileName = newXMIFileName;
	}
	
	/**
	 * @return Returns the xMIFileLocation.
	 */
	public String getXMIFileLocation() {
		return xMIFileLocation;
	}
	
	/**
	 * @param newXMIFileLocation The xMIFileLocation to set.
	 */
	public void setXMIFileLocation(String newXMIFileLocation) {
		xMIFileLocation = newXMIFileLocation;
		// A null location is left null so the file name resolves against the current directory.
		if (xMIFileLocation != null 
				&& !xMIFileLocation.endsWith(System.getProperty("file.separator"))) { //$NON-NLS-1$
			// Appending the separator lets callers join location and name directly, e.g. "/tmp"
			// plus "findrecord.xmi" gives "/tmp/findrecord.xmi".
			xMIFileLocation += System.getProperty("file.separator"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Utility method to reset the XMI file name to the default
	 */
	public void setXMIFileNameToDefault() {
		setXMIFileName(FINDRECORD_XMI_FILE_NAME_EDEFAULT);
	}
	
	/**
	 * Saves the shared value list held by SearchAllRecordTypesValueListImpl.
	 */
	public void serializeSearchAllRecordTypesListToXMI() throws ProviderException {
		SearchAllRecordTypesValueListImpl valueList = SearchAllRecordTypesValueListImpl.getInstance();
		List resourceList = valueList.getValueList();
		serializeSearchAllRecordTypesListToXMI(resourceList);
	}
	
	/**
	 * Helper utility method to save an arbitrary list of SearchAllRecordTypesValue.
	 * @param searchAllRecordTypesValueList
	 * @throws ProviderException
	 */
	public void serializeSearchAllRecordTypesListToXMI(List searchAllRecordTypesValueList) throws ProviderException {

		/*
		 * Create the target file
		 */
		File resourceFile = null;
		Resource resource = null;
		// With no location set, the file name is taken relative to the current working directory.
		if (getXMIFileLocation() == null) {
			resourceFile = new File(getXMIFileName());
		} else {
			resourceFile = new File(getXMIFileLocation() + getXMIFileName()); 
		}
		
		// Create resourceSet and register the XMI factory to
		// the model container
		resourceSet = new ResourceSetImpl();
		Map map = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();
		// The registry is keyed by file extension, so a file name with any other extension gets no
		// factory from this map.
		map.put("xmi", new XMIResourceFactoryImpl()); // $NON-NLS-1$
		map.put("ecore", new XMIResourceFactoryImpl()); // $NON-NLS-1$
		
		// Create the URI for the model domain root
		URI fileURI = URI.createFileURI(resourceFile.getAbsolutePath());
		
		// The cast to XMLResource below relies on the XMI factory registered above having created
		// this resource.
		resource = resourceSet.createResource(fileURI);
		if (resource == null) {
			throw new ProviderException(Messages.getString("FindRecordSerializerAndLoader.error.createxmi.message"), ProviderException.ERROR); //$NON-NLS-1$
		}
		((XMLResource)resource).setEncoding("UTF-8"); // $NON-NLS-1$
		
		// A null argument falls back to the shared singleton list, so both overloads can save the
		// same data.
		List values = searchAllRecordTypesValueList != null
				? searchAllRecordTypesValueList
				: SearchAllRecordTypesValueListImpl.getInstance().getValueList();
		SearchAllRecordTypesValue value = null;
		for(Iterator iter = values.iterator(); iter.hasNext();) {
			value = (SearchAllRecordTypesValue)iter.next();
			// Clones are added because adding an EObject to a resource's contents removes it from
			// its current container, which would strip it out of the live list.
			resource.getContents().add((EObject)value.clone());
		}

		/*
		 * Now save to file
		 */
		try {
			// Any save failure, including I/O errors, is rethrown as ProviderException with
			// ProviderException.ERROR.
			resource.save(Collections.EMPTY_MAP);
		} catch (Exception e) {
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);
		}
	}
	
	/**
	 * Appends the file's contents to the shared value list without clearing it, so loading twice
	 * duplicates entries.
	 */
	public void loadSearchAllRecordTypesValueFile() throws ProviderException {
		
		/*
		 * Locate the source file
		 */
		File resourceFile = null;
		Resource resource = null;
		if (getXMIFileLocation() == null) {
			resourceFile = new File(getXMIFileName());
		} else {
			resourceFile = new File(getXMIFileLocation() + getXMIFileName()); 
		}
		
		// A missing file is not an error; the list is simply left unchanged.
		if (!resourceFile.exists()) {
			return;
		}
		
		// Create resourceSet and register the XMI factory to
		// the model container
		resourceSet = new ResourceSetImpl();
		Map map = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();
		map.put("xmi", new XMIResourceFactoryImpl()); // $NON-NLS-1$
		map.put("ecore", new XMIResourceFactoryImpl()); // $NON-NLS-1$
		
		// Create the URI for the model domain root
		URI fileURI = URI.createFileURI(resourceFile.getAbsolutePath());

		// The findrecord package must be registered before parsing so the XMI types can be
		// resolved.
		FindrecordPackageImpl.init();
		try {
			resource = resourceSet.getResource(fileURI, true);
		} catch (Exception e) {
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);
		}
		// An empty file adds nothing.
		if (resource == null || resource.getContents().size() == 0) {
			return;
		}
		SearchAllRecordTypesValueListImpl.getInstance().getValueList().addAll(resource.getContents());
	}

}
