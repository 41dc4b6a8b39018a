package com.ibm.rational.dct.core.internal.creatortemplate.impl;

import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatorTemplate;
import com.ibm.rational.dct.core.internal.creatortemplate.CreatortemplatePackage;
import com.ibm.rational.dct.core.internal.creatortemplate.SerializerAndLoader;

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
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Serializer And Loader</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.rational.dct.core.internal.creatortemplate.impl.SerializerAndLoaderImpl#getXMIFileName <em>
 * XMI File Name</em>}</li>
 * <li>{@link com.ibm.rational.dct.core.internal.creatortemplate.impl.SerializerAndLoaderImpl#getXMIFileLocation <em>
 * XMI File Location</em>}</li>
 * </ul>
 * </p>
 */
public class SerializerAndLoaderImpl extends EObjectImpl implements SerializerAndLoader {
    /**
     * The default value of the '{@link #getXMIFileName() <em>XMI File Name</em>}' attribute.
     * @see #getXMIFileName()
     */
    protected static final String XMI_FILE_NAME_EDEFAULT = "creatortemplate.xmi"; //$NON-NLS-1$
    /**
     * The cached value of the '{@link #getXMIFileName() <em>XMI File Name</em>}' attribute.
     * @see #getXMIFileName()
     */
    protected String xMIFileName = XMI_FILE_NAME_EDEFAULT;
    /**
     * The default value of the '{@link #getXMIFileLocation() <em>XMI File Location</em>}' attribute.
     * @see #getXMIFileLocation()
     */
    protected static final String XMI_FILE_LOCATION_EDEFAULT = "c:"; //$NON-NLS-1$
    /**
     * Process-wide single instance, created lazily by getInstance().
     */
    private static SerializerAndLoaderImpl serializerAndLoader = null;
    /**
     * Replaced by a new resource set on every save or load, so no resource state carries over
     * between calls.
     */
    private static ResourceSet resourceSet;
    /**
     * The cached value of the '{@link #getXMIFileLocation() <em>XMI File Location</em>}' attribute.
     * @see #getXMIFileLocation()
     */
    protected String xMIFileLocation = XMI_FILE_LOCATION_EDEFAULT;

    private SerializerAndLoaderImpl() {
        super();
    }

    /**
     * Lazy creation with no synchronisation, so callers get the same instance once it exists.
     */
    public static SerializerAndLoaderImpl getInstance() {
        if (serializerAndLoader == null) {
            serializerAndLoader = new SerializerAndLoaderImpl();
        }
        return serializerAndLoader;
    }

    /**
     * Ties the object to the SerializerAndLoader classifier of the package, which triggers package
     * loading through eINSTANCE.
     */
    protected EClass eStaticClass() {
        return CreatortemplatePackage.eINSTANCE.getSerializerAndLoader();
    }

    public String getXMIFileName() {
        return xMIFileName;
    }

    /**
     * Notifies with SERIALIZER_AND_LOADER__XMI_FILE_NAME, which must match the package's order of
     * feature creation.
     */
    public void setXMIFileName(String newXMIFileName) {
        String oldXMIFileName = xMIFileName;
        xMIFileName = newXMIFileName;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, CreatortemplatePackage.SERIALIZER_AND_LOADER__XMI_FILE_NAME,
                    oldXMIFileName,
                    xMIFileName));
        }
    }

    public String getXMIFileLocation() {
        return xMIFileLocation;
    }

    /**
     * Notifies before the trailing separator is appended, so listeners see the value without it.
     */
    public void setXMIFileLocation(String newXMIFileLocation) {
        String oldXMIFileLocation = xMIFileLocation;
        xMIFileLocation = newXMIFileLocation;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, CreatortemplatePackage.SERIALIZER_AND_LOADER__XMI_FILE_LOCATION,
                    oldXMIFileLocation,
                    xMIFileLocation));
        }
        // The location is stored with a trailing separator so the file name can be appended directly
        if (!xMIFileLocation.endsWith(System.getProperty("file.separator"))) { //$NON-NLS-1$
            // Example on Windows: "c:" is stored as "c:\". A null argument throws
            // NullPointerException here.
            xMIFileLocation += System.getProperty("file.separator"); //$NON-NLS-1$
        }
    }

    public void setXMIFileNameToDefault() {
        setXMIFileName("creatortemplate.xmi"); //$NON-NLS-1$
    }

    public void serializeTemplateMapToXMI() throws ProviderException {
        // Assumes the location already ends in a separator; setXMIFileLocation ensures this, but
        // the initial default "c:" does not.
        File file = new File(getXMIFileLocation() + getXMIFileName());
        // Get hold of the resource set
        resourceSet = new ResourceSetImpl();

        // The resource will be created via the resource set, so the factory that will be
        // used is the one registered against the resource factory registry.
        Map extensionMap = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();

        // Register the XMI resource compatible with the extension as a resource
        // factory
        extensionMap.put("xmi", new XMIResourceFactoryImpl()); //$NON-NLS-1$
        // Both extensions map to XMI, so the file name chooses nothing beyond that.
        extensionMap.put("ecore", new XMIResourceFactoryImpl()); //$NON-NLS-1$

        // Create the resource via the resource set
        URI fileUri = URI.createFileURI(file.getAbsolutePath());
        Resource resource = resourceSet.createResource(fileUri);
        // A null resource means no factory matched the file's extension.
        if (resource == null) {
            throw new ProviderException(Messages.getString("SerializerAndLoader.error.createxmi.message"), ProviderException.ERROR); //$NON-NLS-1$
        }
        // register the CreatorTemplate Objects with the resource so that they can be saved.
        resource.getContents().addAll(CreatorTemplateListImpl.getInstance().getTemplatesList());

        // Save the contents of the resource to the file system.

        try {
            // Saves every template in the shared list. Because the templates are added to the
            // resource's contents, they are detached from their list container.
            resource.save(Collections.EMPTY_MAP);
        } catch (Exception e) {
            // Any save failure is rethrown as ProviderException with code ERROR; only the message
            // is kept.
            throw new ProviderException(e.getMessage(), ProviderException.ERROR);
        }
    }

    public void loadTemplateMap() throws ProviderException {
        File file = new File(getXMIFileLocation() + getXMIFileName());
        // A missing file is not an error; the list is simply left unchanged.
        if (!file.exists()) {
            return;
        }
        // Get hold of the resource set
        resourceSet = new ResourceSetImpl();

        // As the load will be initiated via the resource set, the factory that will be
        // used is the one registered against the resource factory registry.
        Map extensionMap = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();

        // Register the XMI resource compatible with the extension as a resource
        // factory
        extensionMap.put("xmi", new XMIResourceFactoryImpl()); //$NON-NLS-1$
        extensionMap.put("ecore", new XMIResourceFactoryImpl()); //$NON-NLS-1$

        // Perform the load via the resource set
        URI fileUri = URI.createFileURI(file.getAbsolutePath());
        Resource resource = null;
        // The package must be registered before loading so that the XMI's namespace URI resolves
        // to these classes.
        CreatortemplatePackageImpl.init();
        try {
            // Passing true loads the file on demand. Parse failures are wrapped in
            // ProviderException with code ERROR.
            resource = resourceSet.getResource(fileUri, true);
        } catch (Exception e) {
            throw new ProviderException(e.getMessage(), ProviderException.ERROR);
        }
        // An empty or absent resource leaves the list as it is.
        if (resource == null || resource.getContents().size() == 0) {
            return;
        }
        // populate the Object List with the data from the Resource
        Iterator iter = resource.getContents().iterator();

        while (iter.hasNext()) {
            // Assumes every root object is a CreatorTemplate; any other type throws
            // ClassCastException.
            CreatorTemplate template = (CreatorTemplate)iter.next();
            // Appends to the existing shared list. Loading twice adds each template twice, unless
            // addCreatorTemplate itself filters duplicates.
            CreatorTemplateListImpl.getInstance().addCreatorTemplate(template);
        }
        return;
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Any feature other than the file name and location goes to dynamic storage.
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case CreatortemplatePackage.SERIALIZER_AND_LOADER__XMI_FILE_NAME:
                return getXMIFileName();
            case CreatortemplatePackage.SERIALIZER_AND_LOADER__XMI_FILE_LOCATION:
                return getXMIFileLocation();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case CreatortemplatePackage.SERIALIZER_AND_LOADER__XMI_FILE_NAME:
                setXMIFileName((String)newValue);
                return;
            case CreatortemplatePackage.SERIALIZER_AND_LOADER__XMI_FILE_LOCATION:
                setXMIFileLocation((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case CreatortemplatePackage.SERIALIZER_AND_LOADER__XMI_FILE_NAME:
                // Unset restores the defaults through the setters, so the location default also
                // gets the separator appended.
                setXMIFileName(XMI_FILE_NAME_EDEFAULT);
                return;
            case CreatortemplatePackage.SERIALIZER_AND_LOADER__XMI_FILE_LOCATION:
                setXMIFileLocation(XMI_FILE_LOCATION_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
            case CreatortemplatePackage.SERIALIZER_AND_LOADER__XMI_FILE_NAME:
                // A feature counts as set whenever its value differs from the default by equals().
                return XMI_FILE_NAME_EDEFAULT == null ? xMIFileName != null : !XMI_FILE_NAME_EDEFAULT.equals(xMIFileName);
            case CreatortemplatePackage.SERIALIZER_AND_LOADER__XMI_FILE_LOCATION:
                return XMI_FILE_LOCATION_EDEFAULT == null ? xMIFileLocation != null : !XMI_FILE_LOCATION_EDEFAULT.equals(xMIFileLocation);
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        if (eIsProxy()) {
            return super.toString();
        }

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (xMIFileName: "); //$NON-NLS-1$
        result.append(xMIFileName);
        result.append(", xMIFileLocation: "); //$NON-NLS-1$
        result.append(xMIFileLocation);
        result.append(')');
        return result.toString();
    }

} // SerializerAndLoaderImpl
