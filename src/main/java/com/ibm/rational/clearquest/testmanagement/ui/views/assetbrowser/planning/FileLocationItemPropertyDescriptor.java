/*
 * Shows a file-location attribute in the property sheet as a plain path instead of the raw URI
 * text. The attribute value is parsed as a URI and its path part is passed through Path; if
 * parsing fails, the original string is shown unchanged.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning;

import com.ibm.rational.clearquest.core.dctprovider.provider.CQAttributeTransientItemPropertyDescriptor;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.dct.artifact.core.Attribute;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;

public class FileLocationItemPropertyDescriptor extends CQAttributeTransientItemPropertyDescriptor {

    /**
     * @param adapterFactory
     * @param resourceLocator
     * @param displayName
     * @param description
     * @param feature
     * @param isSettable
     * @param attribute
     */
    public FileLocationItemPropertyDescriptor(AdapterFactory adapterFactory, ResourceLocator resourceLocator, String displayName, String description, EStructuralFeature feature, boolean isSettable, Attribute attribute) {
        super(adapterFactory, resourceLocator, displayName, description, feature, isSettable, attribute);
    }

    public Object getPropertyValue(Object object) {
        // Reads the wrapped attribute_ rather than the object argument, so the value shown depends
        // only on the attribute this descriptor was built with.
        String value = attribute_.getValue().toString();
        URI uri;
        try {
            uri = new URI(value);
        } catch (CQServiceException e) {
            // A value that is not a valid URI is returned unchanged rather than dropped.
            return value;
        }
        String pathString = uri.getPath();
        // A path that starts with a slash followed by a backslash loses the slash; for example
        // "/\server\share\f" becomes "\server\share\f" before it is turned into a Path.
        if (pathString.startsWith("/\\")) {
            pathString = pathString.substring( 1);
        }
        Path path =  new Path(pathString);
        value = path.toString();
        return value;
    }
}
