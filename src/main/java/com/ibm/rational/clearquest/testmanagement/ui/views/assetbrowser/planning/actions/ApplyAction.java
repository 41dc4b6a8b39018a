package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Base class for apply actions
 *
 */
public abstract class ApplyAction extends Action
{	
	private Collection _artifacts = null;
	private ProviderLocation _providerLocation = null;
		
	public ApplyAction(Collection artifacts, ProviderLocation location, String name, ImageDescriptor image)
	{
		super(name, image);
		// The collection is kept as passed, not copied, so later changes by the caller are seen by
		// run.
		_artifacts = artifacts;
		_providerLocation = location;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public abstract void run();
	
	public Collection getArtifacts()
	{
		return _artifacts;
	}

	public ProviderLocation getProviderLocation()
	{
		return _providerLocation;
	}
	
	/**
	 * Gets the value of the given attribute for each artifact in the list
	 * @param artifacts
	 * @param attributeName
	 * @return an empty list if there are no artifacts
	 */
	public EList createListFromAttribute(List artifacts, String attributeName)
	{
		EList names = new BasicEList();		
		Iterator ii = artifacts.iterator();
		while (ii.hasNext())
		{
			CQArtifact art = (CQArtifact)ii.next();
			try
			{
				// An artifact whose attribute read fails is skipped, so the result can be shorter
				// than the input and indexes need not line up.
				names.add(art.getAttributeAsStringByProviderFieldName(attributeName));
			}
			catch (ProviderException e)
			{
			}
		}
		
		return names;
	}

}
