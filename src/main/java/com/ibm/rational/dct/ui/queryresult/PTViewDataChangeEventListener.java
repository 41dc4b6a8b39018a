/*
 * A lazily created singleton listener registers with the global data change dispatcher and applies
 * remove, change, add and replace-all events to the QueryResultView that each event targets,
 * ignoring events whose destination is null or of another type. Remove and change update the
 * view's data list and refresh the viewer on the calling thread. Add runs synchronously on the
 * tree's display thread. Replace-all clears the page manager's tracked records first, then queues
 * its work asynchronously on the default display. Both add and replace-all settle the current
 * artifact type, may insert an empty icon column, rebuild columns and the tree model, and report
 * failures as error or exception events.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.core.util.DataChangeEvent;
import com.ibm.rational.dct.core.util.DataChangeEventDispatcher;
import com.ibm.rational.dct.core.util.IDataChangeEventListener;
import com.ibm.rational.dct.core.util.IPaginationProvider;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.DataList;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;

public class PTViewDataChangeEventListener implements IDataChangeEventListener {

	/**
	 * Created by the first getInstance call and returned by every later call.
	 */
	private static PTViewDataChangeEventListener instance_ = null;
	private List attributes;

	private PTViewDataChangeEventListener() {
	}

	public static PTViewDataChangeEventListener getInstance() {
		if (instance_ == null) {
			instance_ = new PTViewDataChangeEventListener();
		}
		return instance_;
	}

	/**
	 * The dispatcher delivers the callbacks below to this instance only while it is registered;
	 * removeDataChangeListener undoes the registration.
	 */
	public void addDataChangeListener() {
		DataChangeEventDispatcher.getInstance().addDataChangeEventListener(this);
	}

	public void removeDataChangeListener() {
		DataChangeEventDispatcher.getInstance().removeDataChangeEventListener(
				this);
	}

	public void dataRemove(DataChangeEvent dEvt) {

		Object object = dEvt.getDestinationForDataChangeEvent();
		if (object == null || !(object instanceof QueryResultView))
			return;

		final QueryResultView queryResultView = (QueryResultView) object;

		// removeListOfData returns the entries it actually removed; if nothing was removed (null
		// or empty), the tree and the query are left as they were.
		List removed = queryResultView.dataList_.removeListOfData(dEvt
				.getDataList());
		if (removed == null || removed.size() == 0)
			return;

		// The record nodes hang under the first child of the top model, so the model is expected
		// to have at least one child here.
		Object[] children = ((NodeType) queryResultView.model_)
				.getChildren(null);
		NodeType parent = (NodeType) children[0];

		Iterator i = removed.iterator();
		while (i.hasNext()) {
			// Each removed entry is cast to NodeElement, so the data list must hold NodeElement
			// objects.
			NodeElement p = (NodeElement) i.next();
			parent.delete(p);
		}

		queryResultView.setQuery(dEvt.getQuery());
		queryResultView.viewer_.refresh();
	}

	public void dataChange(DataChangeEvent dEvt) {
		Object object = dEvt.getDestinationForDataChangeEvent();
		if (object == null || !(object instanceof QueryResultView))
			return;

		final QueryResultView queryResultView = (QueryResultView) object;

		// Entries are changed in place and the viewer is only refreshed, not rebuilt, so the tree
		// nodes must already reflect the changed objects.
		queryResultView.dataList_.changeListOfProblemData(dEvt.getDataList());
		queryResultView.setQuery(dEvt.getQuery());
		queryResultView.viewer_.refresh();
	}
	
	public void dataAdd(DataChangeEvent dEvt) {
		Object object = dEvt.getDestinationForDataChangeEvent();
		if (object == null || !(object instanceof QueryResultView))
			return;

		final QueryResultView queryResultView = (QueryResultView) object;
		
		// syncExec blocks the dispatching thread until the whole update has run on the UI thread.
		queryResultView.viewer_.getTree().getDisplay().syncExec(
				new Runnable() {
					public void run() {
						try {
							// Ignore events that are not meant for this view.
							if (!queryResultView.eventForMe(dEvt)) {
								return;
							}

							ArtifactType oldCurArtType = queryResultView
									.getCurrentArtType();
							boolean constructColumnsUsingSavedSetting = false;
							// If for query result or artifacts by single
							// provider
							if (dEvt.getArtifactType() != null) {
								// Records of different artifact types are never mixed. Example:
								// the view holds type A records and a non-empty type B event
								// arrives, so an error is fired and nothing is added. If the view
								// is empty instead, B becomes the current type and the saved
								// column settings are used.
								if (oldCurArtType != dEvt.getArtifactType()
										&& !queryResultView.dataList_
												.isEmpty()
										&& dEvt.getDataList() != null
										&& !dEvt.getDataList().isEmpty()) {
									ProviderOutputEventConstructionFactory
											.fireErrorEvent(
													null,
													0,
													Messages
															.getString("treeview.error.multiple_arttypes.message"));
									return;
								} else if (oldCurArtType != dEvt
										.getArtifactType()
										&& queryResultView.dataList_.isEmpty()) {
									// Set the current artifact type
									queryResultView.setCurrentArtType(dEvt
											.getArtifactType());
									constructColumnsUsingSavedSetting = true;
								}
							}
							// If for federated providers and need to calculate
							// current artifact type.
							else {
								// Create a temporary data list that store the
								// cached records and newly received event data to
								// calculate the current artifact type.
								DataList tmpDataList = new DataList();
								// Cached and incoming records are combined in a throwaway list, so
								// the type check sees both without touching dataList_ before it
								// passes.
								tmpDataList.getList().addAll(
										queryResultView.dataList_.getList());
								tmpDataList.addListOfData(dEvt.getDataList());

								// Need to calculate the current artifact type.
								boolean multiple = queryResultView
										.setNewCurrentArtType(tmpDataList
												.getList());
								// Must be able to determine current artifact
								// type.
								if (queryResultView.getCurrentArtType() == null
										&& multiple) {
									// setNewCurrentArtType left no current type because the
									// combined records span several types, so the previous type is
									// restored before the error is reported.
									queryResultView
											.setCurrentArtType(oldCurArtType);
									ProviderOutputEventConstructionFactory
											.fireErrorEvent(
													null,
													0,
													Messages
															.getString("treeview.error.multiple_arttypes.message"));
									return;
								}
							}

							queryResultView.dataList_.addListOfData(dEvt
									.getDataList());

							// The tree is rebuilt from the full dataList_ rather than appended to:
							// a fresh content provider is set, the tree is collapsed and the model
							// is emptied.
							queryResultView.viewer_
									.setContentProvider(new AbstractNodeContentProvider());
							queryResultView.viewer_.collapseAll();
							((NodeType) queryResultView.model_).deleteAll();

							// This mutates the event's own attribute list. For multisite with a
							// single attribute, the blank column is appended and becomes index 1.
							// Otherwise, icon decoration inserts it at index 1, right after the
							// first attribute. Multisite with more attributes and no decoration
							// adds none.
							if (dEvt.isUseIconDecoration()
									|| dEvt.isMultisiteActivated()) {
								// Add an empty column for the record icons
								if(dEvt.isMultisiteActivated() && dEvt.getAttributeList().size()==1)
								{
									dEvt.getAttributeList().add(createIconColumn());
								}
								else if(dEvt.isUseIconDecoration())
								{
									dEvt.getAttributeList().add(1,
										createIconColumn());
								}
							}
							if (dEvt.getQuery()!= null && dEvt.getAttributeList() != null && !dEvt.getAttributeList().isEmpty())
							{
								queryResultView
									.constructQueryDefinedColumns(dEvt
											.getAttributeList());
							}
							else
							{
								queryResultView.handleColumnsConstructionForSavedSettings(
										oldCurArtType, constructColumnsUsingSavedSetting);
								
							}

							
							if (!queryResultView.dataList_.isEmpty())
								queryResultView
										.populateDataList((NodeType) queryResultView.model_);

							
							queryResultView.viewer_.refresh();
							queryResultView.viewer_.expandToLevel(1);
							queryResultView.viewer_.setSelection(null);

							queryResultView.updateStatusMessage();
						} catch (Exception e) {
							// Any exception inside the UI runnable becomes an exception event
							// instead of escaping from syncExec.
							ProviderOutputEventConstructionFactory
									.fireExceptionEvent(null, 0, e);
						}
					}
				});
	}

	public void dataReplaceAll(DataChangeEvent dEvt) {
		Object object = dEvt.getDestinationForDataChangeEvent();
		if (object == null || !(object instanceof QueryResultView))
			return;

		final QueryResultView queryResultView = (QueryResultView) object;
		// A paged result is attached to the page manager only if it implements
		// IPaginationProvider; any other non-null value is ignored.
		if (dEvt.getPagedResults() != null) {
			// Attach the paginator to the page manager if not null
			if (dEvt.getPagedResults() instanceof IPaginationProvider) {
				queryResultView.getPageManager().setPagedResults(
						(IPaginationProvider) dEvt.getPagedResults());
			}
		}
		
		List deleteRecord = new Vector();

		// Reset the updated and deleted records unless the event is
		// only a page change
		if (!(dEvt.isPageChangeEvent())) {
			queryResultView.getPageManager().clearUpdatedElements(); 
			
			queryResultView.getPageManager().clearDeletedElements();
		}

		// asyncExec returns at once, so the view state read inside the runnable is whatever it is
		// when the UI thread runs it.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				if (queryResultView.dataList_ == null)
					return;
				if (dEvt.getPagedResults() == null && !dEvt.isPageChangeEvent()) {
					// results that are not paged leave no pages of an earlier query behind
					queryResultView.getPageManager().detachResults();
					queryResultView.getPageManager().setPageControlVisibility(false);
				}

				// The page manager's updated records for the previous page are passed along with
				// the new data.
				queryResultView.dataList_.replaceAllData(dEvt.getDataList(),queryResultView.getPageManager().getUpdatedRecordsForPreviousPage());

				queryResultView.viewer_.collapseAll();
				((NodeType) queryResultView.getTopModel()).deleteAll();

				queryResultView.setEnabled(true);

				if (dEvt.isBringToTop())
					showQueryResultView(queryResultView);

				try
				{
					ArtifactType oldCurArtType = queryResultView
							.getCurrentArtType();
					boolean multiple = false;
					
					// For query result or arttype from single provider.
					if (dEvt.getArtifactType() != null) {
						// A single-provider event sets its type unconditionally because the list
						// was just replaced, unlike dataAdd, which refuses to mix types.
						queryResultView.setCurrentArtType(dEvt.getArtifactType());
					}
					// For query result or arttype from federated multiple provider.
					else {
						// Need to calculate the current artifact type.
						multiple = queryResultView.setNewCurrentArtType(queryResultView.dataList_.getList());
					}

					// Must be able to determine current artifact type. If cannot, 
					// return with an error.
					if (queryResultView.currentArtType_ == null && multiple) {
						queryResultView.dataList_.clear();
						queryResultView.disposeAllColumns();
						queryResultView.viewer_.refresh();
						queryResultView.updateStatusMessage();

						// post message.
						ProviderOutputEventConstructionFactory.fireErrorEvent(null, 0, 
								Messages.getString("treeview.error.multiple_arttypes.message"));
						return;
					}

					if (dEvt.isUseIconDecoration() || dEvt.isMultisiteActivated()) {
						// Add an empty column for the record icons
						if(dEvt.isMultisiteActivated() && dEvt.getAttributeList().size()==1)
						{
							dEvt.getAttributeList().add(createIconColumn());
						}
						else if(dEvt.isUseIconDecoration())
						{
							dEvt.getAttributeList().add(1, createIconColumn());
						}
					}
					boolean packColumns = false;
					// Unlike dataAdd, an empty attribute list still takes this branch. Either
					// branch reports whether the columns should be packed after population.
					if (dEvt.getQuery()!= null && dEvt.getAttributeList() != null)
					{
						packColumns = queryResultView
							.constructQueryDefinedColumns(dEvt.getAttributeList());
					}
					else
					{
						packColumns = queryResultView.handleColumnsConstructionForSavedSettings(
								oldCurArtType, false);
					}

					if (!queryResultView.dataList_.isEmpty()) {
						queryResultView
								.populateDataList((NodeType) queryResultView.model_);
						queryResultView.viewer_.expandToLevel(1);
					}

					if (packColumns)
						queryResultView.packColumns();

					queryResultView.setQuery(dEvt.getQuery());
					queryResultView.viewer_.setSelection(null);
					queryResultView.viewer_.refresh();
					queryResultView.updateStatusMessage();
				}
				catch(Exception e)
				{
					ProviderOutputEventConstructionFactory
					.fireExceptionEvent(null, 0, e);
				}
			}
		});
	}

	// Bring the query result view to top
	private void showQueryResultView(final QueryResultView queryResultView) {
		// The page is looked up before the runnable is scheduled, and bringToTop then runs on the
		// display thread.
		final IWorkbenchPage workbenchPage = WorkbenchUtils
				.getActiveWorkbenchPage();
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				workbenchPage.bringToTop(queryResultView);
			}
		});
	}

	/**
	 * A blank name and label give the icon column an empty header.
	 */
	private Attribute createIconColumn() {
		Attribute attribute = CoreFactory.eINSTANCE.createAttribute();
		attribute.getUI().setLabel("");
		attribute.setName("");
		return attribute;
	}

}
