/*
 * Declares EMF helpers: getting a URI's objects, optionally loading them, providing a resource
 * set, saving a resource and finding a resource factory by file extension.
 */
package com.ibm.rational.clearquest.testmanagement.hyadesproxy.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public interface IEMFUtilProxy {
	
	/**
	 * load is passed on to EMFUtil.getEObjects.
	 */
	public abstract EObject[] getEObjects(URI uri, boolean load);
    public abstract ResourceSet getResourceSet();
    public void save(Resource resource) throws Exception;
    public Resource.Factory getResourceFactory(String ext);
}
