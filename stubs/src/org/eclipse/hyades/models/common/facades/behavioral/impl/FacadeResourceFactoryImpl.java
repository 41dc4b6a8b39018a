/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.facades.behavioral.impl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.hyades.models.common.testprofile.impl.Common_TestprofilePackageImpl;

/**
 * Creates the XMI resources of the test model files (.testsuite, .deploy, .location, .artifact,
 * .execution ...). Creating the factory registers the test models.
 */
public class FacadeResourceFactoryImpl extends XMIResourceFactoryImpl
{
	public FacadeResourceFactoryImpl()
	{
		Common_TestprofilePackageImpl.init();
	}

	public Resource createResource(URI uri)
	{
		XMIResourceImpl resource = new XMIResourceImpl(uri);
		resource.setEncoding("UTF-8"); //$NON-NLS-1$
		// a reference to an object held by no file is left out rather than failing the save
		resource.getDefaultSaveOptions().put(XMLResource.OPTION_PROCESS_DANGLING_HREF, XMLResource.OPTION_PROCESS_DANGLING_HREF_DISCARD);
		return resource;
	}
}
