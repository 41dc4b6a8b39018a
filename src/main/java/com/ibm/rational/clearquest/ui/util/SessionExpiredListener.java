package com.ibm.rational.clearquest.ui.util;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.ui.attachments.AttachmentManager;
import com.ibm.rational.clearquest.ui.details.DetailsView;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.IRefreshOutput;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.ViewPartCloseEvent;
import com.ibm.rational.dct.ui.ViewPartCloseEventListener;
import com.ibm.rational.dct.ui.queryresult.NodeElement;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.queryresult.QueryResultViewRebuildItemProvider;
import com.ibm.rational.dct.ui.util.QueryResultsViewUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * This class listens for provider location change events.  If a session expires it gathers
 * the views that are "connected" to that location (QueryResultViews) and asks the user if they
 * should be rebuilt.  It also asks the user whether the session should be reestablished.
 * 
 */
public class SessionExpiredListener
	implements IProviderLocationChangeListener,
	ViewPartCloseEventListener
{

	/**
	 * Created lazily by getInstance(); only that path registers with the dispatcher, so an
	 * instance built through the public constructor receives view-close events but no location
	 * events.
	 */
	private static SessionExpiredListener instance_;

	// List of objects that implement the Refresh interface.  We ask these objects
	// for any query information they were using before the session expired.
	private List refreshList_;

	public SessionExpiredListener()
	{
		super();
		// A Vector, so the list is synchronized per call; add() still checks and inserts in two
		// separate steps.
		refreshList_ = new Vector();
		// Registering for close events lets closed views drop out of refreshList_, so a disposed
		// view is never offered for rebuild.
		ProblemTrackingUIPlugin.getDefault().addViewPartCloseEventListener(this);
	}


	/**
	 * Rejects a builder already in the list, so each output appears at most once in the rebuild
	 * dialog. Returns false on a duplicate.
	 */
	public boolean add( IRefreshOutput outputBuilder )
	{
		if( refreshList_.contains( outputBuilder ) )
		{
			return false;
		}
		return refreshList_.add( outputBuilder );
	}
	
	public boolean remove( IRefreshOutput outputRefresher )
	{
		return refreshList_.remove( outputRefresher );
	}


	/**
	 * Not synchronized: two threads calling this at the same time on first use could each create
	 * an instance and register it.
	 */
	public static SessionExpiredListener getInstance()
	{
		if( instance_ == null )
		{
			instance_ = new SessionExpiredListener();
			ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener( instance_ );
		}
		return instance_;
	}
	
	/**
	 * PRE_SESSION_EXPIRED and PRE_LOGOUT_EVENT drop attachments before the session is lost;
	 * POST_SESSION_EXPIRED starts the user-facing expiry handling. Every other type is ignored, and
	 * the return value is always CONTINUE_EXECUTION.
	 */
	public int providerLocationChanged( final ProviderLocationChangeEvent event )
	{
		final ProviderLocation location = event.getProviderLocation();
		if( event.getEventType() == ProviderLocationChangeEvent.PRE_SESSION_EXPIRED )
		{
			handlePreSessionExpired(location);
		}

		if( event.getEventType() == ProviderLocationChangeEvent.PRE_LOGOUT_EVENT )
		{
			handlePreSessionExpired(location);
		}
		
		if( event.getEventType() == ProviderLocationChangeEvent.POST_SESSION_EXPIRED )
		{
			handleSessionExpired(location);
		}
	
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}
	
	private void handlePreSessionExpired(final ProviderLocation location)
	{
		AttachmentManager.removeAllAttachments(location);
	}
	
	/**
	 * Handle the session expired event
	 * 
	 * @param providerLocation
	 */
	private void handleSessionExpired(final ProviderLocation providerLocation)
	{
		// Collected on the calling thread before the asyncExec, so the dialog works from a
		// snapshot rather than from the live list.
		final List outputsForExpiredLocation = getRefreshList( providerLocation );

		// Under this product no dialog is shown at all; the gathered list is simply discarded.
		if(Platform.getProduct() != null &&
				Platform.getProduct().getId().equals("com.ibm.rational.clearquest.ucm.rcp.UCMProduct")) {
			return;
		}
		
		// Dialogs must open on the UI thread, and the event may arrive on another thread, so the
		// work is queued on the display.
		Display.getDefault().asyncExec(
			new Runnable()
				{
					public void run()
					{
						if(outputsForExpiredLocation.isEmpty())
						{
							handleSessionExpiredNoViews( providerLocation );
						}
						else
						{
							handleSessionExpiredWithViews( providerLocation, outputsForExpiredLocation );
						}
					}
				} );
	}


	/**
	 * Present a graphical representation of any view that was previously associated with
	 * the location of the expired session.
	 * 
	 * @param providerLocation
	 * @param outputsForExpiredLocation
	 */
	private void handleSessionExpiredWithViews( final ProviderLocation providerLocation,
		final List outputsForExpiredLocation )
	{
		Display.getDefault().beep();

		// Unselect everything so data does not fill the input field in the detailsview
		clearViewerSelections( outputsForExpiredLocation );

		// Disable any view's contents so the user cannot do anything that would result in an action that
		// would have to be carried out
		disableViewContents( outputsForExpiredLocation );

		// Runs after the selections are cleared and the views disabled, so the views stay disabled
		// even when the user declines and this returns early.
		if( handlePendingUpdate( providerLocation ) )
		{
			// Update was stoped at user choice
			return;
		}
		final QueryResultViewRebuildItemProvider contentAndLabelProvider = new QueryResultViewRebuildItemProvider(
			outputsForExpiredLocation );

		ListSelectionDialog dialog = new ListSelectionDialog( WorkbenchUtils.getDefaultShell(),
			outputsForExpiredLocation, contentAndLabelProvider, contentAndLabelProvider, "(" + providerLocation.getName() + ")\n" + //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString( "SessionExpiration.selectQueries" ) );//$NON-NLS-1$
		
		dialog.setTitle(Messages.getString("SessionExpiration.connectionTerminated"));
		// Every view starts out checked, so pressing OK without changes rebuilds them all.
		dialog.setInitialElementSelections(outputsForExpiredLocation);
		dialog.open();

		Object[] result = dialog.getResult();
		// getResult() is null when the dialog is cancelled. In that case the session is not
		// restored and the views stay disabled.
		if( result != null )
		{
			processResults( result, outputsForExpiredLocation, providerLocation );
		}
	}

	/**
	 * Unselect everything so data does not fill the input field in the detailsview
	 * @param outputsForExpiredLocation
	 */
	private void clearViewerSelections(final List outputsForExpiredLocation) {
		// Wrapping this code in a runnable because of problem where view is in the middle of doing some action and we don't fire selection change event
		DetailsView detailsView = getActiveDetailsView();
		if (detailsView != null && detailsView.pendingAction()){
			// With an action pending, the selections are cleared while the details view is
			// unlinked from the query result view, so the clearing does not reach the form.
			detailsView.unlinkWithQRViewWhile(getClearViewerSelectionsRunnable(outputsForExpiredLocation, detailsView));
		}else{
			//clear selections in case one of the viewers is being affected directly or indirectly by a viewer selection change
			getClearViewerSelectionsRunnable(outputsForExpiredLocation, detailsView).run();
		}
	}

	private DetailsView getActiveDetailsView() {
		IWorkbenchPage page = ProblemTrackingUIPlugin.getActivePage();
		// Returns null when the view is not open on the page. Callers check for that, but a null
		// active page would throw here.
		return (DetailsView)page.findView("com.ibm.rational.clearquest.ui.details.DetailsView");
	}
	
	private Runnable getClearViewerSelectionsRunnable(final List outputsForExpiredLocation, final DetailsView detailsView) {
		return new Runnable() {
			public void run() {
				Iterator iterator = outputsForExpiredLocation.iterator();
				boolean pendingAction = false; 
				// determine if the current qr view has a details view action pending
				if (detailsView != null){
					pendingAction = detailsView.pendingAction();
				}
				boolean isCurrentResultView = false;
				while (iterator.hasNext()) {
					IRefreshOutput output = (IRefreshOutput) iterator.next();
					if (output instanceof QueryResultView){
						QueryResultView resultView = (QueryResultView) output;
						// Recomputed on every pass because the loop may go through several result
						// views.
						isCurrentResultView = (detailsView != null && detailsView.isCurrentQRView(resultView));
						// if pending details view action exists ensure current query result view has selection
						if (isCurrentResultView){
							resultView.setFocus();
						}
						// check if current view should be unselected
						if (pendingAction && isCurrentResultView){
							// Keeps the selection in the current view so the pending details
							// action still has a target record.
							continue;
						}
						resultView.getViewer().setSelection(new StructuredSelection());
					}
				}
			}
		};
	}

	/**
	 * Handle a session expired event where there were no views associated with
	 * the expired session.  There is no "rebuild" to do but we still need to
	 * reestablish the session.
	 * 
	 * @param providerLocation
	 */
	private void handleSessionExpiredNoViews( final ProviderLocation providerLocation )
	{
		boolean result = false;
		result = MessageDialog.openQuestion( WorkbenchUtils.getDefaultShell(),
			Messages.getString( "SessionExpiration.connectionTerminated" ), "(" + providerLocation.getName() + ")\n" + //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString( "SessionExpiration.reconnectAfterConnectionTerminated" ) );//$NON-NLS-1$
		if( result )
		{
			try
			{
				restoreConnection(providerLocation);
			}
			catch( ProviderException e )
			{
				// LOGIN and DEFAULT_LOGGING_OPTION are passed through exactly as the other
				// restore-failure reports pass them.
				ProviderOutputEventConstructionFactory.fireExceptionEvent( null,
					LoggingConstants.LOGIN, e, LoggingConstants.DEFAULT_LOGGING_OPTION, providerLocation );
			}
		}
	}


	/**
	 * Checks if there is a pending update
	 * Returns true if caller should stop processing session expired handling
	 * @param location
	 * @return
	 */
	private boolean handlePendingUpdate( final ProviderLocation location )
	{
		DetailsView detailsView = getActiveDetailsView();
		// This is an optimization.  If there is a pending action being performed by the DetailsView
		// we ask the user if they want to cancel this pending action and continue.  If they say no
		// them we just stop handling this session expired event.  We continue on (get authentication
		// and disable views) if they say yes, so we stop the pending action and clear the DetailsView form
		// so it is in a clean state for when they relaunch CQ and authenticate.
		if( detailsView != null && detailsView.pendingAction() )
		{
			boolean result = false;
			result = MessageDialog.openQuestion( WorkbenchUtils.getDefaultShell(),
				Messages.getString( "SessionExpiration.connectionTerminated" ), "(" + location.getName() + ")\n" + //$NON-NLS-1$ //$NON-NLS-2$
					Messages.getString( "SessionExpiration.updateInProgress" ) );//$NON-NLS-1$

			if( !result )
			{
				// True means the user declined to cancel the pending update. Expiry handling then
				// stops, with no dialog and no reconnect.
				return true;
			}
			// Clear details form so nothing is carried over.
			detailsView.clearForm();
		}
		return false;
	}


	/**
	 * Loops through the refresh list getting views for the requested ProviderLocation.
	 * This current implementation returns every view and makes no determination if it
	 * is visible or not.  We need this global view to support unhiding views.  This implies
	 * that the restoration of a session may need to refresh views that are currently hidden.
	 * 
	 * 
	 * @param providerLocation
	 * @return List of RefreshOutput from the given ProviderLocation.
	 */
	private List getRefreshList( ProviderLocation providerLocation )
	{
		List outputs = new Vector();
		for( Iterator iter = refreshList_.iterator(); iter.hasNext(); )
		{
			IRefreshOutput output = (IRefreshOutput)iter.next();

			// Compares by reference, so it must be the same location object. Outputs that have no
			// query info have nothing to rebuild and are left out.
			if( output.getProviderLocation() == providerLocation && output.getQueryInfo() != null )
			{
				outputs.add( output );
			}
		}
		return outputs;
	}


	/**
	 * The user may have selected a subset of the query views to rebuild.  The unselected views
	 * are set invisible.
	 * 
	 * @param result
	 * @param allViewsForLocation
	 */
	private void processResults( Object[] result, List allViewsForLocation, ProviderLocation providerLocation )
	{
		try
		{
			// The connection is restored first, so that refresh() queries a live session. A
			// ProviderException skips both the refresh and the hiding.
			restoreConnection( providerLocation );
			// For any views the user did not select we hide the view.
			List toBeDisposed = new Vector( allViewsForLocation );
			for( int i = 0; i < result.length; i++ )
			{
				// Assumes every entry is a QueryResultView. Any other IRefreshOutput the user
				// selected would cause a ClassCastException here.
				QueryResultView view = (QueryResultView)result[i];
				// Remove any view that was selected by the user
				toBeDisposed.remove( view );
				view.refresh();
			}
			if( toBeDisposed.size() > 0 )
			{
				for( Iterator iter = toBeDisposed.iterator(); iter.hasNext(); )
				{
					QueryResultView view = (QueryResultView)iter.next();
					QueryResultsViewUtil.getInstance().hideView( view );
				}
			}
		}
		catch( ProviderException e )
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent( null,
				0, e, LoggingConstants.DEFAULT_LOGGING_OPTION, providerLocation );
		}
	}


	/**
	 * Restores the session of the given location while showing a busy indicator.
	 * 
	 * @param providerLocation
	 * @throws ProviderException
	 */
	private void restoreConnection( ProviderLocation providerLocation ) throws ProviderException
	{
		// BusyIndicator does not pass exceptions back out. The runnable reports restore failures
		// itself, so the catch blocks of callers only see what escapes before the runnable runs.
		BusyIndicator.showWhile( Display.getDefault(), getRestoreConnectionRunnable( providerLocation ) );
	}


	/**
	 * Return the runnable that reestablishes the connection
	 * 
	 * @param providerLocation
	 * @return  Runnable
	 */
	private Runnable getRestoreConnectionRunnable( final ProviderLocation providerLocation )
	{
		return new Runnable()
			{
				public void run()
				{
					try
					{
						CQSessionHelper.restoreSession(providerLocation);
					}
					catch( ProviderException e )
					{
						ProviderOutputEventConstructionFactory.fireExceptionEvent( null,
							LoggingConstants.LOGIN, e, LoggingConstants.DEFAULT_LOGGING_OPTION, providerLocation );
					}
				}
			};
	}

	/**
	 * Prevent typing actions in the affected views
	 * 
	 * @param outputs
	 */
	private void disableViewContents( List outputs )
	{
		Iterator iterator = outputs.iterator();
		while( iterator.hasNext() )
		{
			IRefreshOutput output = (IRefreshOutput)iterator.next();
			if( output instanceof QueryResultView )
			{
				QueryResultView resultView = (QueryResultView)output;
				// Drops the cached entities held by the rows before the view is disabled, so
				// nothing left over from the lost session can be edited or saved later.
				cleanupArtifactList( resultView.getDataList().getList() );
				resultView.setEnabled( false );
				resultView.setEnablePrintAndExport( false );
				resultView.getPageManager().disableButtons();
			}
		}
	}

	/**
	 * @param list a list of NodeElement object holds CQArtifact object whose dirty CQEntity object should be cleaned up.
	 */
	private void cleanupArtifactList( List list )
	{
		// the list can be null
		if( list == null )
		{
			return;
		}
		Iterator iterator = list.iterator();
		while( iterator.hasNext() )
		{
			NodeElement element = (NodeElement)iterator.next();
			// Every row is expected to wrap a CQArtifact. Any other associable would make this
			// cast fail.
			CQArtifact artifact = (CQArtifact)element.getAssociable();
			artifact.setCQEntity(null);
		}

	}

	/**
	 * Remove all internal references associated with the provider location.
	 * 
	 * @param location
	 */
	public void cleanupOnLogout( ProviderLocation location )
	{
		// Logout performs the same attachment cleanup as the PRE_SESSION_EXPIRED and
		// PRE_LOGOUT_EVENT events.
		handlePreSessionExpired( location );
	}

	private void clearResults( List views )
	{
		for( Iterator iter = views.iterator(); iter.hasNext(); )
		{
			QueryResultView view = (QueryResultView)iter.next();
			QueryResultsViewUtil.getInstance().hideView( view );
		}
	}


	public void handleViewPartCloseEvent( ViewPartCloseEvent dEvt )
	{
		IViewPart viewPart = dEvt.getViewPart();
		// Only closed views that implement IRefreshOutput can be in refreshList_, so other views
		// are ignored.
		if( viewPart instanceof IRefreshOutput )
		{
			remove( (IRefreshOutput)viewPart );
		}
	}

}
