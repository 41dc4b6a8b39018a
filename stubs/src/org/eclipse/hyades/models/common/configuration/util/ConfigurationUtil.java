/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.configuration.util;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.hyades.models.common.common.CMNNamedElement;
import org.eclipse.hyades.models.common.common.impl.CommonFactoryImpl;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.configuration.Common_ConfigurationFactory;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;

/**
 * Creates and searches deployments, locations and artifacts.
 */
public class ConfigurationUtil
{
	public static final String LOCALHOST = "localhost"; //$NON-NLS-1$

	/**
	 * A deployment of everything to this machine.
	 */
	public static TPFDeployment createDefaultDeployment()
	{
		TPFDeployment deployment = createDeployment("default", null); //$NON-NLS-1$
		deployment.getLocations().add(createLocation(LOCALHOST, null, LOCALHOST));
		return deployment;
	}

	public static TPFDeployment createDeployment(String name, String description)
	{
		return (TPFDeployment)named(Common_TestprofileFactory.eINSTANCE, "TPFDeployment", name, description); //$NON-NLS-1$
	}

	public static CFGLocation createLocation(String name, String description, String hostname)
	{
		CFGLocation location = (CFGLocation)named(Common_ConfigurationFactory.eINSTANCE, "CFGLocation", name, description); //$NON-NLS-1$
		location.setHostname(hostname);
		return location;
	}

	public static CFGArtifact createArtifact(String name, String description)
	{
		return (CFGArtifact)named(Common_ConfigurationFactory.eINSTANCE, "CFGArtifact", name, description); //$NON-NLS-1$
	}

	public static CFGArtifactLocationPair createArtifactLocationPair(CFGArtifact artifact, CFGLocation location)
	{
		CFGArtifactLocationPair pair = (CFGArtifactLocationPair)((CommonFactoryImpl)Common_ConfigurationFactory.eINSTANCE).create("CFGArtifactLocationPair"); //$NON-NLS-1$
		pair.setArtifact(artifact);
		pair.setLocation(location);
		return pair;
	}

	/**
	 * A deployment of the test asset to the given host: a location, an artifact holding the asset
	 * and the pair of both.
	 */
	public static TPFDeployment createDeploymentWithPair(String name, String description, CFGClass testAsset, String hostname)
	{
		TPFDeployment deployment = createDeployment(name, description);
		CFGLocation location = createLocation(hostname, null, hostname);
		CFGArtifact artifact = createArtifact(testAsset.getName(), null);
		artifact.getDeployableInstances().add(testAsset);
		deployment.getLocations().add(location);
		deployment.getArtifacts().add(artifact);
		deployment.getArtifactLocations().add(createArtifactLocationPair(artifact, location));
		return deployment;
	}

	/**
	 * The first location the deployment refers to or holds, or null.
	 */
	public static CFGLocation getDefaultLocation(TPFDeployment deployment)
	{
		if (!deployment.getRefLocations().isEmpty())
			return (CFGLocation)deployment.getRefLocations().get(0);
		if (!deployment.getLocations().isEmpty())
			return (CFGLocation)deployment.getLocations().get(0);
		return null;
	}

	/**
	 * The first artifact of the deployment that holds the test asset, or null.
	 */
	public static CFGArtifact searchArtifactWithTestAsset(CFGClass testAsset, TPFDeployment deployment)
	{
		for (Iterator it = deployment.getArtifacts().iterator(); it.hasNext();)
		{
			CFGArtifact artifact = (CFGArtifact)it.next();
			if (containsById(artifact.getDeployableInstances(), testAsset))
				return artifact;
		}
		return null;
	}

	/**
	 * The first pair of the deployment whose artifact holds the test asset, or null.
	 */
	public static CFGArtifactLocationPair searchPairWithTestAsset(CFGClass testAsset, TPFDeployment deployment)
	{
		for (Iterator it = deployment.getArtifactLocations().iterator(); it.hasNext();)
		{
			CFGArtifactLocationPair pair = (CFGArtifactLocationPair)it.next();
			if (pair.getArtifact() != null && containsById(pair.getArtifact().getDeployableInstances(), testAsset))
				return pair;
		}
		return null;
	}

	/**
	 * Whether the list holds the object or another named element with the same id.
	 */
	public static boolean containsById(List list, EObject object)
	{
		String id = object instanceof CMNNamedElement ? ((CMNNamedElement)object).getId() : null;
		for (Iterator it = list.iterator(); it.hasNext();)
		{
			Object element = it.next();
			if (element == object || (id != null && element instanceof CMNNamedElement && id.equals(((CMNNamedElement)element).getId())))
				return true;
		}
		return false;
	}

	private static CMNNamedElement named(Object factory, String className, String name, String description)
	{
		CMNNamedElement element = (CMNNamedElement)((CommonFactoryImpl)factory).create(className);
		element.setId(EcoreUtil.generateUUID());
		element.setName(name);
		element.setDescription(description);
		return element;
	}
}
