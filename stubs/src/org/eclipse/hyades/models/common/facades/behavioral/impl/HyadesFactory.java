/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.facades.behavioral.impl;

import java.io.File;
import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.hyades.models.common.common.impl.CommonFactoryImpl;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFBehavior;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Loads and creates test suites and deployments.
 */
public class HyadesFactory
{
	public static final HyadesFactory INSTANCE = new HyadesFactory();

	/**
	 * The test suite of a .testsuite file, given as a file system path or a workspace path.
	 */
	public ITestSuite loadTestSuite(String path)
	{
		return (ITestSuite)load(path);
	}

	/**
	 * The deployment of a .deploy file, given as a file system path or a workspace path.
	 */
	public TPFDeployment loadDeployment(String path)
	{
		return (TPFDeployment)load(path);
	}

	/**
	 * A new test suite, the root of the given resource.
	 */
	public ITestSuite createTestSuite(Resource resource)
	{
		TPFTestSuite suite = (TPFTestSuite)((CommonFactoryImpl)Common_TestprofileFactory.eINSTANCE).create("TPFTestSuite"); //$NON-NLS-1$
		suite.setId(EcoreUtil.generateUUID());
		resource.getContents().add(suite);
		return suite;
	}

	/**
	 * A new implementor (behavior) of the test suite, which replaces any it had.
	 */
	public IImplementor createImplementor(ITestSuite testSuite, boolean externalImplementor)
	{
		TPFBehavior behavior = (TPFBehavior)((CommonFactoryImpl)Common_TestprofileFactory.eINSTANCE).create("TPFBehavior"); //$NON-NLS-1$
		behavior.setId(EcoreUtil.generateUUID());
		((TPFTestSuite)testSuite).setBehavior(behavior);
		return behavior;
	}

	private EObject load(String path)
	{
		URI uri = new File(path).exists() ? URI.createFileURI(new File(path).getAbsolutePath()) : URI.createPlatformResourceURI(path, true);
		ResourceSetImpl resourceSet = new ResourceSetImpl();
		Resource resource = new FacadeResourceFactoryImpl().createResource(uri);
		resourceSet.getResources().add(resource);
		try
		{
			resource.load(resourceSet.getLoadOptions());
		}
		catch (IOException e)
		{
			throw new WrappedException(e);
		}
		return resource.getContents().isEmpty() ? null : resource.getContents().get(0);
	}
}
