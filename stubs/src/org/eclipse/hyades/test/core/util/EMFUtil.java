/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test core).
 */
package org.eclipse.hyades.test.core.util;

import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.hyades.models.common.facades.behavioral.impl.FacadeResourceFactoryImpl;

/**
 * Loads and saves the test model files.
 */
public class EMFUtil
{
	/**
	 * The root objects of the file, loaded in a new resource set; none when it cannot be read.
	 */
	public static EObject[] getEObjects(URI uri, boolean load)
	{
		try
		{
			Resource resource = getResourceSet().getResource(uri, load);
			if (resource != null)
				return resource.getContents().toArray(new EObject[0]);
		}
		catch (RuntimeException e)
		{
			// not readable
		}
		return new EObject[0];
	}

	/**
	 * The root objects of the workspace file, loaded in the resource set (a new one when null).
	 */
	public static EObject[] load(ResourceSet resourceSet, IFile file)
	{
		return getEObjects(resourceSet == null ? getResourceSet() : resourceSet, URI.createPlatformResourceURI(file.getFullPath().toString(), true));
	}

	private static EObject[] getEObjects(ResourceSet resourceSet, URI uri)
	{
		try
		{
			return resourceSet.getResource(uri, true).getContents().toArray(new EObject[0]);
		}
		catch (RuntimeException e)
		{
			return new EObject[0];
		}
	}

	/**
	 * The object of the same file and id as the given one, loaded in the resource set; null when it
	 * cannot be read.
	 */
	public static EObject getEObjectInResourceSet(EObject object, ResourceSet resourceSet)
	{
		try
		{
			return resourceSet.getEObject(EcoreUtil.getURI(object), true);
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	/**
	 * A new resource set for the test model files.
	 */
	public static ResourceSet getResourceSet()
	{
		new FacadeResourceFactoryImpl();
		return new ResourceSetImpl();
	}

	public static void save(Resource resource) throws Exception
	{
		resource.save(Collections.EMPTY_MAP);
		resource.setModified(false);
	}

	/**
	 * The resource factory of the files of that extension.
	 */
	public static Resource.Factory getResourceFactory(String extension)
	{
		Object factory = Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().get(extension);
		return factory instanceof Resource.Factory ? (Resource.Factory)factory : new FacadeResourceFactoryImpl();
	}
}
