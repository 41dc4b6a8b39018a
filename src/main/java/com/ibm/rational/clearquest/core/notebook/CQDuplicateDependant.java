/*
 * Sets this field's value to a list of display names, one for each artifact recorded as a
 * duplicate of the given one, in iteration order.
 */
package com.ibm.rational.clearquest.core.notebook;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.formfield.impl.DuplicateDependentImpl;
import com.rational.clearquest.cqjni.CQException;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class CQDuplicateDependant extends DuplicateDependentImpl
{
	@Override
	public void updateValue(Artifact artifact) throws ProviderException
	{
		CQArtifact cqArt = (CQArtifact) artifact;
		
		Iterator ii = cqArt.getDuplicates().iterator();
		EList displayNames = new BasicEList();
		try
		{
			while (ii.hasNext())
			{
				CQArtifact dup = (CQArtifact) ii.next();
				displayNames.add(dup.getCQEntity().GetDisplayName());
			}
			// This runs only when every lookup succeeded; a CQException skips it and leaves the
			// field's earlier value rather than a partial list.
			setValue(displayNames);
		}
		catch (CQException e)
		{
			// ignore
		}
	}
}
