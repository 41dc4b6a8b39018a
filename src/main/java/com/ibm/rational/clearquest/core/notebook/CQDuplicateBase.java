/*
 * Sets this field's value to the display name of the first artifact the given one duplicates, or
 * to an empty string when it duplicates nothing.
 */
package com.ibm.rational.clearquest.core.notebook;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.formfield.impl.DuplicateBaseImpl;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.emf.common.util.EList;

public class CQDuplicateBase extends DuplicateBaseImpl
{
	@Override
	public void updateValue(Artifact artifact) throws ProviderException
	{
		CQArtifact cqArt = (CQArtifact) artifact;

		EList duplicateOf = cqArt.getDuplicateOf();
		
		String baseName = ""; //$NON-NLS-1$
		if (duplicateOf.size() > 0)
		{
			CQArtifact base = (CQArtifact) duplicateOf.get(0);
			try
			{
				// If this lookup throws a CQException, baseName stays empty and the field is still
				// set.
				baseName = base.getCQEntity().GetDisplayName();
			}
			catch (CQException e)
			{
				// ignore
			}
		}
		setValue(baseName);
	}
}
