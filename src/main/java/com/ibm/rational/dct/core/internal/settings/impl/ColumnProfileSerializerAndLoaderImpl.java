package com.ibm.rational.dct.core.internal.settings.impl;

import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.internal.settings.ColumnProfile;
import com.ibm.rational.dct.core.internal.settings.ColumnProfileSerializerAndLoader;
import com.ibm.rational.dct.core.internal.settings.SettingsPackage;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * EMF object that saves the profiles of the ColumnProfileListImpl singleton to one XMI file and
 * loads them back; the file path is always location plus name, concatenated with no separator
 * added.
 */
public class ColumnProfileSerializerAndLoaderImpl extends EObjectImpl implements ColumnProfileSerializerAndLoader {

	/**
	 * Lazily created and unsynchronized, so two threads calling getInstance at once can each build
	 * an instance.
	 */
	private static ColumnProfileSerializerAndLoaderImpl columnProfileSerializerAndLoaderImpl = null;
	/**
	 * The default value of the '{@link #getXMIFileName() <em>XMI File Name</em>}' attribute.
	 *
	 * @see #getXMIFileName()
	 */
	protected static final String XMI_FILE_NAME_EDEFAULT = "columnprofile.xmi";
	/**
	 * The cached value of the '{@link #getXMIFileName() <em>XMI File Name</em>}' attribute.
	 *
	 * @see #getXMIFileName()
	 */
	protected String xMIFileName = XMI_FILE_NAME_EDEFAULT;
	/**
	 * The default value of the '{@link #getXMIFileLocation() <em>XMI File Location</em>}' attribute.
	 *
	 * @see #getXMIFileLocation()
	 */
	protected static final String XMI_FILE_LOCATION_EDEFAULT = "C:";
	/**
	 * The cached value of the '{@link #getXMIFileLocation() <em>XMI File Location</em>}' attribute.
	 *
	 * @see #getXMIFileLocation()
	 */
	protected String xMIFileLocation = XMI_FILE_LOCATION_EDEFAULT;

	
	/**
	 * Used for emf XML serialization: store loaded profiles
	 */
	private static ResourceSet resourceSet;
	
	
	/**
	 * returns the singleton instance
	 */
	public static ColumnProfileSerializerAndLoaderImpl getInstance(){
		
		if(columnProfileSerializerAndLoaderImpl == null){
			
			columnProfileSerializerAndLoaderImpl = new ColumnProfileSerializerAndLoaderImpl();
		}
		
		return columnProfileSerializerAndLoaderImpl;
	}
	
	
	/**
	 * private constructor, since singleton
	 */
	private ColumnProfileSerializerAndLoaderImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SettingsPackage.eINSTANCE.getColumnProfileSerializerAndLoader();
	}

	public String getXMIFileName() {
		return xMIFileName;
	}

	public void setXMIFileName(String newXMIFileName) {
		String oldXMIFileName = xMIFileName;
		xMIFileName = newXMIFileName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SettingsPackage.COLUMN_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_NAME, oldXMIFileName, xMIFileName));
	}

	public String getXMIFileLocation() {
		return xMIFileLocation;
	}

	/**
	 * Sets the location and makes sure it ends with the file separator.
	 */
	public void setXMIFileLocation(String newXMIFileLocation) {
		String oldXMIFileLocation = xMIFileLocation;
		xMIFileLocation = newXMIFileLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SettingsPackage.COLUMN_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_LOCATION, oldXMIFileLocation, xMIFileLocation));
		
		// The separator is appended after the notification fires, so listeners see the unpadded
		// value while the field holds the padded one; a null location throws NullPointerException
		// here.
		if(!xMIFileLocation.endsWith(System.getProperty("file.separator"))){
			xMIFileLocation = xMIFileLocation + System.getProperty("file.separator");
		}
	}

	public void setXMIFileNameToDefault() {
		setXMIFileName(XMI_FILE_NAME_EDEFAULT);
	}

	public void serializeColumnProfileListToXMI() throws ProviderException {

		// get the full path of the file
		File file = new File(getXMIFileLocation() + getXMIFileName());

		//get resource set
		resourceSet = new ResourceSetImpl();

		// Both extensions map to the XMI factory so createResource can find a factory for the URI;
		// with no matching factory it returns null.
		Map extensionToFactoryMap =
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();
		extensionToFactoryMap.put(
				"xmi",
				new XMIResourceFactoryImpl());
		extensionToFactoryMap.put(
				"ecore",
				new XMIResourceFactoryImpl());		
		
		URI uri = URI.createFileURI(file.getAbsolutePath());

		// Fresh resource each time, so saving replaces the whole file rather than merging with
		// what is already there.
		Resource resource = resourceSet.createResource(uri);
		if (resource == null) {
			// A null resource means no factory matched the file extension.
			throw new ProviderException(Messages.getString("ColumnProfileSerializerAndLoader.error.createxmi.message"), ProviderException.ERROR);
		} else {

			// get all profiles
			resource.getContents().addAll(ColumnProfileListImpl.getInstance().getProfilesList());

		}

		// save the contents of the resource to the file system
		try {
			// Any save failure, I/O included, is rethrown as a ProviderException carrying only the
			// message, so the cause is lost.
			resource.save(Collections.EMPTY_MAP);
		} catch (Exception e) {
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);
		}		
		
	}

	/**
	 * assume that ColumnProfileListImpl is initialized:
	 * the loaded profiles are added to it
	 */
	public void loadColumnProfileList() throws ProviderException {

		//get file with xmi serialized ColumnProfileList 
		File file = new File(getXMIFileLocation() + getXMIFileName());
		
	
		// A missing file is not an error: loading simply adds nothing.
		if(!file.exists())
			return;
	
		//get resource set
		resourceSet = new ResourceSetImpl();

		Map extensionToFactoryMap =
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();
		extensionToFactoryMap.put(
				"xmi",
				new XMIResourceFactoryImpl());
		extensionToFactoryMap.put(
				"ecore",
				new XMIResourceFactoryImpl());		
		
		URI uri = URI.createFileURI(file.getAbsolutePath());

		Resource resource = null;
		
		//init factories
		SettingsPackageImpl.init();
		
		// Demand loading parses the file here; parse or I/O errors surface as ProviderException
		// with code ERROR.
		try {
			resource =  resourceSet.getResource(uri, true);
		} catch (Exception e) {
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);
		}

		
		if(resource != null){
		
			// Loaded profiles are appended, never replacing existing ones, so loading twice adds
			// each profile twice.
			if( resource.getContents().size() != 0 ){
				
				Iterator it = resource.getContents().iterator();
				
				while(it.hasNext()){
					
					// Every root object must be a ColumnProfile, otherwise ClassCastException
					// stops the loop part way, leaving earlier profiles already added.
					ColumnProfile cp = (ColumnProfile) it.next();

					ColumnProfileListImpl.getInstance().addColumnProfile(cp);
				}
				
			}
			
		}

	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The feature IDs match the ones in the setter notifications.
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case SettingsPackage.COLUMN_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_NAME:
				return getXMIFileName();
			case SettingsPackage.COLUMN_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_LOCATION:
				return getXMIFileLocation();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case SettingsPackage.COLUMN_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_NAME:
				setXMIFileName((String)newValue);
				return;
			case SettingsPackage.COLUMN_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_LOCATION:
				setXMIFileLocation((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case SettingsPackage.COLUMN_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_NAME:
				setXMIFileName(XMI_FILE_NAME_EDEFAULT);
				return;
			case SettingsPackage.COLUMN_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_LOCATION:
				// Unset goes through the setter, so the default "C:" comes back with a separator
				// appended and eIsSet keeps returning true.
				setXMIFileLocation(XMI_FILE_LOCATION_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case SettingsPackage.COLUMN_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_NAME:
				// Compared by equals against the default; after the location setter appends a
				// separator, the location case never matches the default.
				return XMI_FILE_NAME_EDEFAULT == null ? xMIFileName != null : !XMI_FILE_NAME_EDEFAULT.equals(xMIFileName);
			case SettingsPackage.COLUMN_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_LOCATION:
				return XMI_FILE_LOCATION_EDEFAULT == null ? xMIFileLocation != null : !XMI_FILE_LOCATION_EDEFAULT.equals(xMIFileLocation);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (xMIFileName: ");
		result.append(xMIFileName);
		result.append(", xMIFileLocation: ");
		result.append(xMIFileLocation);
		result.append(')');
		return result.toString();
	}

} //ColumnProfileSerializerAndLoaderImpl
