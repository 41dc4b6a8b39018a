/*
 * Forwards each call unchanged to the matching static EMFUtil method, so callers depend only on
 * the IEMFUtilProxy interface.
 */
package com.ibm.rational.clearquest.testmanagement.hyadesproxy42.util;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.IEMFUtilProxy;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.test.core.util.EMFUtil;

public class EMFUtilProxy42 implements IEMFUtilProxy {

	public EObject[] getEObjects(URI fileURI, boolean load) {
		return EMFUtil.getEObjects(fileURI, load);
	}

	public ResourceSet getResourceSet() {
		return EMFUtil.getResourceSet();
	}
	
	/**
	 * Any exception thrown by EMFUtil.save passes straight to the caller.
	 */
	public void save(Resource resource) throws Exception {
		EMFUtil.save(resource);
	}
	
	public Resource.Factory getResourceFactory(String fileExtension) {
		return EMFUtil.getResourceFactory(fileExtension);
	}
}
