package com.ibm.rational.clearquest.ui;

import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate;
import com.ibm.rational.clearquest.core.creatortemplate.impl.CreatorTemplateListImpl;
import com.ibm.rational.clearquest.core.creatortemplate.impl.CreatortemplatePackageImpl;
import com.ibm.rational.dct.artifact.core.ProviderException;

import java.io.File;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * The class stores and loads the templates for the Creator.
 * They are stored in an xmi file on the local file system.
 * 
 */
public class SerializerAndLoader {

    public static final String XMI_FILE_NAME_EDEFAULT = "creatortemplate.xmi"; //$NON-NLS-1$

    /**
     * The filename where the data model is serialized
     */
    protected String xMIFileName = XMI_FILE_NAME_EDEFAULT;

    /**
     * The file location where the Data Model is to be serialized
     */
    protected String xMIFileLocation = null;

    /**
     * Lazily created singleton; getInstance has no synchronisation, so first use from two threads
     * can create two instances.
     */
    private static SerializerAndLoader serializerAndLoader = null;

    /**
     * Replaced with a fresh set on every save or load; only the most recent one is kept.
     */
    private static ResourceSet resourceSet = null;

    protected SerializerAndLoader() {
    }

    /**
     * Singleton method to get an instance of the SerializerAndLoader class
     * 
     */
    public static SerializerAndLoader getInstance() {
        if (serializerAndLoader == null) {
            serializerAndLoader = new SerializerAndLoader();
        }
        return serializerAndLoader;
    }

    /**
     * Gets the filename where the templates are stored
     * 
     * @return String representing the filename
     */
    public String getXMIFileName() {
        return xMIFileName;
    }

    /**
     * Sets the filename where the templates are stored
     * 
     * @param newXMIFileName
     *            String file name where templates are stored
     */
    public void setXMIFileName(String newXMIFileName) {
        xMIFileName = newXMIFileName;
    }

    /**
     * @return String representing the file system location of the file with the
     *         serialized data model, or null if not set
     */
    public String getXMIFileLocation() {
        return this.xMIFileLocation;
    }

    public void setXMIFileLocation(String newXMIFileLocation) {
        this.xMIFileLocation = newXMIFileLocation;
        // A null location is kept as null, which later means the bare file name relative to the
        // working directory.
        if ((this.xMIFileLocation != null)
                && !this.xMIFileLocation.endsWith(System.getProperty("file.separator"))) { //$NON-NLS-1$
            this.xMIFileLocation += System.getProperty("file.separator"); //$NON-NLS-1$
        }
    }

    /**
     * This function sets the default to be used for Model storage
     * 
     */
    public void setXMIFileNameToDefault() {
        setXMIFileName(SerializerAndLoader.XMI_FILE_NAME_EDEFAULT);
    }

    /**
     * This function serializes the Model to an xmi file and stores it at the
     * location specified by the xMIFileName
     * 
     * @throws ProviderException
     * 
     */
    public void serializeTemplateMapToXMI() throws ProviderException {
        List templateList = CreatorTemplateListImpl.getInstance().getTemplatesList();

        serializeTemplateMapToXMI(templateList);
    }

    /**
     * This function serializes the list passed in to an xmi file and stores it
     * at the location specified by the xMIFileName.
     * 
     * @throws ProviderException
     * 
     */
    public void serializeTemplateMapToXMI(List templateList) throws ProviderException {

        File file;
        // A null location falls back to the file name alone, resolved against the process working
        // directory.
        if (getXMIFileLocation() == null) { // default to local directory
            file = new File(getXMIFileName());
        }
        else {
            file = new File(getXMIFileLocation() + getXMIFileName());
        }

        resourceSet = new ResourceSetImpl();
        // Register the default resource factory -- only needed for stand-alone!
        Map extensionMap = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();
        // Factories are registered on this resource set's own registry so it can handle .xmi and
        // .ecore without the global registry.
        extensionMap.put("xmi", new XMIResourceFactoryImpl()); //$NON-NLS-1$
        extensionMap.put("ecore", new XMIResourceFactoryImpl()); //$NON-NLS-1$

        URI fileUri = URI.createFileURI(file.getAbsolutePath());
        Resource resource = resourceSet.createResource(fileUri);
        if (resource == null) {

            throw new ProviderException(Messages.getString("SerializerAndLoader.error.createxmi.message"), ProviderException.ERROR); //$NON-NLS-1$
        }
        else {
            ((XMLResource) resource).setEncoding("UTF-8"); //$NON-NLS-1$
            // Adding the templates to a new resource makes it their container, so they are moved
            // out of any resource they belonged to before.
            resource.getContents().addAll(templateList);

            try {
                // Any save failure is rethrown as a ProviderException with ProviderException.ERROR
                // and the original message.
                resource.save(Collections.EMPTY_MAP);
            }
            catch (Exception e) {
                throw new ProviderException(e.getMessage(), ProviderException.ERROR);
            }
        }
        return;
    }

    /**
     * This function loads the templates from the xmi file to the internal data structure
     * 
     * @throws ProviderException
     */

    public void loadTemplateFile() throws ProviderException {
        File file;
        if (getXMIFileLocation() == null) { // default to local directory
            file = new File(getXMIFileName());
        }
        else {
            file = new File(getXMIFileLocation() + getXMIFileName());
        }

        // A missing file is not an error; nothing is loaded and the current template list stays as
        // it is.
        if (!file.exists()) { // if file does not exists return
            return;
        }

        resourceSet = new ResourceSetImpl();
        // Register the default resource factory -- only needed for stand-alone!
        Map extensionMap = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();
        extensionMap.put("xmi", new XMIResourceFactoryImpl()); //$NON-NLS-1$
        extensionMap.put("ecore", new XMIResourceFactoryImpl()); //$NON-NLS-1$

        URI fileUri = URI.createFileURI(file.getAbsolutePath());
        Resource resource = null;

        // The template package must be initialised before loading so the file's objects can be
        // resolved to their types.
        CreatortemplatePackageImpl.init();

        try {
            resource = resourceSet.getResource(fileUri, true);
        }
        catch (Exception e) {
            throw new ProviderException(e.getMessage(), ProviderException.ERROR);
        }

        if ((resource != null) && (resource.getContents().size() != 0)) {

            for (Iterator i = resource.getContents().iterator(); i.hasNext();) {
                CreatorTemplate template = (CreatorTemplate) i.next();
                // Every element of the file is cast to CreatorTemplate; a file holding other
                // objects throws ClassCastException here.
                CreatorTemplateListImpl.getInstance().addCreatorTemplate(template, false);
            }

        }
    }

    /**
     * This function loads the templates from the xmi file to a list and returns
     * the list.
     * 
     * @return List - containing the templates read from the file
     * @throws ProviderException
     */
    public List readTemplatesFromFile() throws ProviderException {
        List importedTemplates = new Vector();
        File file;
        if (getXMIFileLocation() == null) { // default to local directory
            file = new File(getXMIFileName());
        }
        else {
            file = new File(getXMIFileLocation() + getXMIFileName());
        }

        // A missing file yields an empty list, not an exception.
        if (!file.exists()) { // if file does not exist return the empty list
            return importedTemplates;
        }

        resourceSet = new ResourceSetImpl();
        // Register the default resource factory -- only needed for stand-alone!
        Map extensionMap = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();
        extensionMap.put("xmi", new XMIResourceFactoryImpl()); //$NON-NLS-1$
        extensionMap.put("ecore", new XMIResourceFactoryImpl()); //$NON-NLS-1$

        URI fileUri = URI.createFileURI(file.getAbsolutePath());
        Resource resource = null;

        CreatortemplatePackageImpl.init();

        try {
            resource = resourceSet.getResource(fileUri, true);
        }
        catch (Exception e) {
            throw new ProviderException(e.getMessage(), ProviderException.ERROR);
        }

        if ((resource != null) && (resource.getContents().size() != 0)) {
            // Only the first element's type is checked; the whole contents are then copied if it
            // is a template.
            if (resource.getContents().iterator().next() instanceof CreatorTemplate) {
                importedTemplates.addAll(resource.getContents());
                return importedTemplates;
            }
            else { // file does not contain creator templates
                // The message names only the file name, not its full location.
                String msg = MessageFormat.format(Messages.getString("SerializerAndLoader.wrongtype"), new String[] { getXMIFileName() }); //$NON-NLS-1$
                throw new ProviderException(msg, ProviderException.ERROR);

            }

        }
        return importedTemplates;
    }
}
