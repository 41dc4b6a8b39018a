/*
 * Provides the shared machinery for jobs that run a query. Subclasses implement run, and the
 * protected helpers do the surrounding work. createNodeElements turns a QueryResult into
 * NodeElement tree nodes, labelled by the first attribute to be displayed.
 * createExecuteQueryActionStatus and the handle/create methods wrap each outcome in an
 * ExecuteQueryActionStatus. disposeObjects and disposeQueryResult release artifacts, attribute
 * lists and nodes afterwards. The constructor's queryInfo_, artifactType_ and originalQuery_ are
 * copied into the full status, and isMonitorCancelled_ tells a subclass that node building stopped
 * early on cancel.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.util.CQQueryResultSetUtil;
import com.ibm.rational.clearquest.ui.query.dialog.OverMaxResultsDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.ArtifactJob;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.queryresult.NodeElement;
import com.ibm.rational.query.core.helper.QueryResourceConstructionUtil;
import com.ibm.rational.query.core.helper.QueryResourceHelper;
import com.ibm.rational.query.core.util.QueryResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * @see ArtifactJob
 * 
 */

public abstract class ExecuteQueryJob extends ArtifactJob
{
	/**
	 * Set once in the constructor with the next two fields, and copied into the status built by
	 * createExecuteQueryActionStatus.
	 */
	protected QueryResourceInfo queryInfo_;
	protected ArtifactType artifactType_;
	protected CQQuery originalQuery_;

	/**
	 * Defaults to false and is changed only through setSequentialExecution.
	 */
	protected boolean isSequentialExecution_ = false;

	protected boolean clickYes = false;

	/**
	 * Fixed work amounts; with CREATE_NODE_ELELENTS the four sum to 95.
	 */
	protected static final int SMALL_AMOUNT_OF_WORK = 5;
	protected static final int RETRIEVED_DATA = 40;
	protected static final int ORGANIZED_DATA = 30;

	protected static final int CREATE_NODE_ELELENTS = 20;

	/**
	 * Only createNodeElements sets this to true, and only the constructor sets it to false, so
	 * once set it stays true for this job object.
	 */
	protected boolean isMonitorCancelled_ = false;

	/**
	 * Returns an instance of ExecuteQueryJob
	 * @param originalQuery the <code>CQQuery</code> to execute
	 */
	public ExecuteQueryJob(QueryResourceInfo queryInfo, CQQuery originalQuery, ProviderLocation providerLocation, ArtifactType artifactType)
	{
		// The job name is the message pattern with the query name as its only argument, so
		// originalQuery must be non-null here.
		super(MessageFormat.format(ClearQuestUIBackgroundJobMessages.getString("ExecuteQueryJob.Run"),
				new Object[]
				{originalQuery.getName()}), providerLocation);
		queryInfo_ = queryInfo;
		originalQuery_ = originalQuery;
		artifactType_ = artifactType;
		isMonitorCancelled_ = false;
	}

	/**
	 * 
	 * @param sequentialExecution whether the job should run sequentialy
	 */
	public void setSequentialExecution(boolean sequentialExecution)
	{
		isSequentialExecution_ = sequentialExecution;
	}

	protected abstract IStatus run(IProgressMonitor monitor);

	/**
	 * The unknown-artifact message comes back when the attribute list is null or empty or a
	 * ProviderException occurs, and an empty string when the field has no value;
	 * attributeProviderFieldName may be null when no display attribute exists.
	 */
	protected String getDisplayNameOfArtifact(Artifact artifact, String attributeProviderFieldName)
	{
		try
		{
			List attributeList = artifact.getAttributeList();

			if (attributeList == null || attributeList.size() == 0)
			{
				return ClearQuestUIBackgroundJobMessages.getString("ExecuteQueryJob.ArtifactUnknown");
			}

			// The cast assumes a CQArtifact; any other Artifact raises ClassCastException, which
			// the ProviderException catch does not handle.
			String displayName = ((CQArtifact) artifact).getAttributeAsStringByProviderFieldName(attributeProviderFieldName);

			if (displayName != null)
			{
				return displayName;
			}

			return "";
		}
		catch (ProviderException e)
		{
			return ClearQuestUIBackgroundJobMessages.getString("ExecuteQueryJob.ArtifactUnknown");
		}
	}

	/**
	 * Returns null for a null or empty list, which leaves createNodeElements with a null provider
	 * field name.
	 */
	protected Attribute getFirstAttributeToBeDisplayed(List attributesToBeDisplayed)
	{
		if (attributesToBeDisplayed == null || attributesToBeDisplayed.size() == 0)
			return null;
		else
			return (Attribute) attributesToBeDisplayed.get(0);
	}

	protected List createNodeElements(QueryResult queryResult, IProgressMonitor monitor)
	{
		List dataList = new ArrayList();
		Attribute firstAttribute = getFirstAttributeToBeDisplayed(queryResult.getAttributes());
		String providerFieldName = null;
		if (firstAttribute != null)
			providerFieldName = firstAttribute.getProviderFieldName();

		// Nodes are built in the artifacts' iteration order, one per artifact.
		Iterator i = queryResult.getArtifacts().iterator();
		// Cancellation is checked only every 50 artifacts: with 120 artifacts the checks fall
		// after the 50th and 100th, and a cancel seen at 100 leaves 100 nodes and sets
		// isMonitorCancelled_. Results under 50 are never checked.
		long checkCount = 50;
		long count = 0;

		while (i.hasNext())
		{
			Artifact art = (Artifact) i.next();
			String iconFile = art.getUi().getIconFile();
			String displayName = getDisplayNameOfArtifact(art, providerFieldName);
			NodeElement artNode = new NodeElement(displayName, null, art);

			// An icon is set only for a non-empty path, and it is loaded relative to the
			// artifact's own class.
			if ((iconFile != null) && (iconFile.length() > 0))
				artNode.setImageDescriptor(ImageDescriptor
						.createFromFile(art.getClass(), iconFile));

			dataList.add(artNode);

			count++;

			if (count == checkCount)
			{
				checkCount += 50;

				if (monitor.isCanceled())
				{
					isMonitorCancelled_ = true;
					break;
				}
			}
		}

		return dataList;
	}

	/**
	 * The status always carries code 0. An empty dataList also opens an information dialog naming
	 * the query's path, but the status is still returned, with the empty list.
	 */
	protected ExecuteQueryActionStatus createExecuteQueryActionStatus(QueryResult queryResult, List dataList)
	{
		ExecuteQueryActionStatus executeQueryActionStatus = new ExecuteQueryActionStatus(IStatus.OK, ProblemTrackingUIPlugin.getID(), 0, "", null);

		if (dataList.size() == 0)
		{
			QueryResourceHelper queryResourceHelper = QueryResourceConstructionUtil.createQueryResourceHelper(originalQuery_);

			Dialogs.openInformation(WorkbenchUtils.getDefaultShell(), ClearQuestUIBackgroundJobMessages.getString("ParameterizedExecuteQueryJob.noData.title"),
					MessageFormat.format(ClearQuestUIBackgroundJobMessages.getString("ParameterizedExecuteQueryJob.noData"), new String[] { queryResourceHelper
							.getPathName() }));
		}

		executeQueryActionStatus.setQueryInfo(queryInfo_);
		executeQueryActionStatus.setProviderLocation(providerLocation_);
		executeQueryActionStatus.setArtifactType(artifactType_);
		executeQueryActionStatus.setQuery(originalQuery_);
		executeQueryActionStatus.setDataList(dataList);
		executeQueryActionStatus.setQueryResult(queryResult);
		return executeQueryActionStatus;
	}

	/**
	 * IStatus.CANCEL is used both as severity and as code.
	 */
	protected ExecuteQueryActionStatus handleMonitorCancelled()
	{
		return new ExecuteQueryActionStatus(IStatus.CANCEL, ProblemTrackingUIPlugin.getID(), IStatus.CANCEL, ClearQuestUIBackgroundJobMessages
				.getString("ExecuteQueryJob.Execution_Cancelled_By_User"), null);
	}

	/**
	 * The status carries only the marker code and the query, with no data list or result.
	 */
	protected ExecuteQueryActionStatus handleNoDisplayFieldDefined()
	{
		// NO_DISPLAY_FIELD_FOUND marks "no display field defined" to whoever reads this status. The query is
		// attached so the handler can identify it.
		ExecuteQueryActionStatus executeQueryActionStatus = new ExecuteQueryActionStatus(IStatus.OK, ProblemTrackingUIPlugin.getID(), ExecuteQueryActionStatus.NO_DISPLAY_FIELD_FOUND, "", null);

		executeQueryActionStatus.setQuery(originalQuery_);
		return executeQueryActionStatus;
	}

	protected ExecuteQueryActionStatus createDontDisplayDataExecutionStatus()
	{
		// DONT_DISPLAY_LARGE_DATA asks listeners to skip showing results. Only the query is attached.
		ExecuteQueryActionStatus executeQueryActionStatus = new ExecuteQueryActionStatus(IStatus.OK, ProblemTrackingUIPlugin.getID(), ExecuteQueryActionStatus.DONT_DISPLAY_LARGE_DATA, "", null);
		executeQueryActionStatus.setQuery(originalQuery_);
		return executeQueryActionStatus;
	}

	/**
	 * Returns the dialog's continueExecution answer read after open returns; recordCount is passed
	 * to the dialog unchanged.
	 */
	protected boolean warnResultSize(long recordCount)
	{
		OverMaxResultsDialog overMaxDialog = new OverMaxResultsDialog(recordCount);
		overMaxDialog.open();
		return overMaxDialog.continueExecution();
	}

	// clean up
	protected void disposeObjects(QueryResult queryResult, CQQueryResultSetUtil resultSetUtil, List dataList)
	{
		// dispose API Java objects
		if (resultSetUtil != null)
		{
			resultSetUtil.dispose();
			// Nulling the parameter changes only the local copy; the caller's reference is
			// untouched.
			resultSetUtil = null;
		}
		if (queryResult != null)
		{
			disposeQueryResult(queryResult);
			queryResult = null;
		}
		if (dataList != null)
		{
			Iterator i = dataList.iterator();
			NodeElement nodeElement = null;
			while (i.hasNext())
			{
				nodeElement = (NodeElement) i.next();
				nodeElement.dispose();
			}
			// Clearing empties the caller's list in place, unlike the null assignment below.
			dataList.clear();
			dataList = null;
		}
	}

	/**
	 * queryResult must be non-null. Each artifact is disposed before the list is cleared, and the
	 * attribute list is cleared without disposing its elements.
	 */
	public void disposeQueryResult(QueryResult queryResult)
	{
		List artifacts = queryResult.getArtifacts();
		if (artifacts != null)
		{
			Iterator i = artifacts.iterator();
			Artifact artifact = null;
			while (i.hasNext())
			{
				artifact = (Artifact) i.next();
				artifact.dispose();
			}
			artifacts.clear();
			artifacts = null;
		}

		List attributes = queryResult.getAttributes();
		if (attributes != null)
		{
			attributes.clear();
			attributes = null;
		}
	}

	public boolean shouldSchedule()
	{
		// Scheduling is decided entirely by the listener's check of pending actions in the details
		// view.
		return ExecuteJobChangeListener.checkPendingActionInDetailsView();
	}

}
