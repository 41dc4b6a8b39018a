package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.Collection;

/**
 * Action that applies an iteration to a test case
 *
 */
public class ApplyIterationTestCaseAction extends ApplyIterationTestPlanAction
{
	public ApplyIterationTestCaseAction(Collection artifacts, ProviderLocation location)
	{
		super(artifacts, location);
	}

	/**
	 * Gets the CQArtifact test case that the action should apply to.
	 * This also includes configured test cases.
	 * @return the CQArtifact
	 */
	protected CQArtifact getTestCase()
	{
		// Only the first selected artifact is used; an empty selection yields null.
		if (getArtifacts().size() > 0)
		{ 
			//only the first selected artifact is used
			return (CQArtifact)getArtifacts().iterator().next();					
		}
	
		return null;
	}
	
	/**
	 * Gets the ArtifactType for which iterations are retrieved.
	 * 
	 * @return the artifact type of the first selected artifact
	 */
	protected ArtifactType getArtifactType()
	{
		// Assumes a non-empty selection; an empty one throws NoSuchElementException.
		return  ((CQArtifact)getArtifacts().iterator().next()).getArtifactType();
	}
}
