package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.ui.utils.TMQueryUtil;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.Collection;

/**
 * Action that applies an iteration to a configured test case
 *
 */
public class ApplyIterationConfigTestCaseAction extends ApplyIterationTestCaseAction
{	
	public ApplyIterationConfigTestCaseAction(Collection artifacts, ProviderLocation location)
	{
		super(artifacts, location);
	}

	/**
	 * Gets the CQArtifact test case that the configuration belongs to. 
	 */
	protected CQArtifact getTestCase()
	{
		CQArtifact configTestCase = null;
		// Returns null for an empty selection, a config test case without a parent, or a failed
		// query.
		if (getArtifacts().size() > 0)
		{ 
			//only the first selected artifact is used
			try
			{				
				configTestCase = (CQArtifact)getArtifacts().iterator().next();					
				CQArtifact parentTestCase = TMQueryUtil.getParentTestCase(configTestCase);
				if (parentTestCase == null)
				{
					return null;
				}

				// The parent is refreshed before being returned so its fields reflect the
				// repository.
				parentTestCase.doRefresh();
				return parentTestCase;
			}
			catch (ProviderException ex)
			{
			}
		}
	
		return null;
	}
}
