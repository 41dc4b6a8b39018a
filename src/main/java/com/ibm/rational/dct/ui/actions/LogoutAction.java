package com.ibm.rational.dct.ui.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.PTXmlParser;
import com.ibm.rational.dct.core.internal.settings.PTXmlWriter;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.IAuthenticationDelegator;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;
import com.ibm.rational.dct.ui.queryresult.MessageConfirmDialog;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.Window;

/**
 * @see org.eclipse.jface.action.Action class
 */
public class LogoutAction extends PTContextMenuAction
{
  private ProviderLocation providerLocation_ ;
  /**
   * Kept as a field so the login name read before the dialog stays available after it.
   */
  String loginName = "";
  
  /**
   * Logout() Constructor
   */
  public LogoutAction()
  {
    super(
      Messages.getString( "LogoutAction.Name" ),
      ImageDescriptor.createFromFile( LogoutAction.class, "logout.gif" )
    ) ;
    
    setDisabledImageDescriptor( ImageDescriptor.createFromFile( LoginAction.class, "disabled_logout.gif" ) ) ;
    
    // Disabled until a selection supplies a single ProviderLocation.
    setEnabled( false ) ;
  }

  /**
   * A Logout Action
   * <p>
   * @param string - the action text
   * @param descriptor - the action image
   */
  public LogoutAction( String string, ImageDescriptor descriptor )
  {
    super( string, descriptor ) ;
  }

  /**
   * Set the Provider Location associated with this actions
   * <p>
   *
   */
  public void setProviderLocation( ProviderLocation providerLocation )
  {
    providerLocation_ = providerLocation ;
  }

  /**
   * Perform the action for the current provider location.
   */
  @Override
  public void run() 
  {
    // Uses the location from the last valid selection or setProviderLocation; it must have been
    // set before this runs.
    run( providerLocation_ ) ;
  }

  /**
   * Perform the action for a selected <code> ProviderLocation </code>.
   * @param providerLocationToBeLoggedOut - A <code> ProviderLocation </code> to be logout to
   */
  public void run( ProviderLocation providerLocationToBeLoggedOut )
  { 
      //call authentication for next method
	loginName = providerLocationToBeLoggedOut.getAuthentication().getLoginName();
      
    /* Create and open the logout confirmation dialog
     */

	MessageConfirmDialog messageConfirmDialog = new MessageConfirmDialog(WorkbenchUtils.getDefaultShell(),Messages.getString("Logout.confirm")); //$NON-NLS-1$
	Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), messageConfirmDialog);
	
	// Cancelling the confirmation ends the logout before any listener is asked.
	if (messageConfirmDialog.getReturnCode() == Window.CANCEL)
	{
		return;
	}

    
	// Ask interested parties if we can proceed with logout process
    int rc = firePreLogoutEvent(providerLocationToBeLoggedOut) ;
    // A listener returning CANCEL_EXECUTION vetoes the logout.
    if ( rc == ProviderLocationChangeDispatcher.CANCEL_EXECUTION )
    {
      return ; // somebody says no logout; okay, we won't logout
    }
    
      // This may take a while
    ActionResult result = null ;
    try
    {
	WorkbenchUtils.setWaitCursor() ;
	IAuthenticationDelegator delegator = ProblemTrackingUIPlugin.getDefault().getAuthDelegator(providerLocationToBeLoggedOut.getProvider());
    // A registered delegator logs out first; if it throws ProviderException or returns null, the
    // location's own logoff is used.
    if (delegator != null) {
    	try {
    		result = delegator.logout(providerLocationToBeLoggedOut);
    	}catch(ProviderException e){
    		// fall back to the location's own logoff below
    	}
    }
    if (result == null)
    {
    	result = providerLocationToBeLoggedOut.logoff() ;
    }
    
    // Post-logout and cleanup events fire only for a SUCCESS reason code; the saved settings are
    // rewritten in either case.
    if(result.getReasonCode() == ActionResult.SUCCESS)
    {
      firePostLogoutEvent(providerLocationToBeLoggedOut) ;

      // Fire cleanup event
      fireCleanupEvent(providerLocationToBeLoggedOut) ;
    }
    //remove logged out provider locations from saved properties
    PTXmlWriter writer = new PTXmlWriter(PTXmlParser.getDocument());
    // The document is rebuilt and written so the logged-out location is no longer in saved
    // properties.
    writer.createNewDom();
    writer.writeToFile();
    }
    catch ( UnsupportedOperationException e )
    {
      ProviderOutputEventConstructionFactory.fireExceptionEvent( LoggingUtil.composeCommandInfo( providerLocationToBeLoggedOut, null, null, LoggingConstants.LOGOUT ), LoggingConstants.LOGOUT, e ) ;
      return ;
    }
    catch ( ProviderException e )
    {
      ProviderOutputEventConstructionFactory.fireExceptionEvent( LoggingUtil.composeCommandInfo( providerLocationToBeLoggedOut, null, null, LoggingConstants.LOGOUT ), LoggingConstants.LOGOUT, e ) ;
      return ;
    }
    finally
    {
      WorkbenchUtils.setArrowCursor() ;
    }
  }

  /**
   * Selection in navigator has changed, we access providerLocation
   *      from the event's selection.
   * <p>
   * @param event - the selection change event
   */
  @Override
  public void selectionChanged( SelectionChangedEvent event )
  {
    ISelection selection = event.getSelection();

    if ( !( selection instanceof IStructuredSelection ) )
    {
      setEnabled( false ) ;
      return  ;
    }
    
    IStructuredSelection structuredSelection = ( IStructuredSelection )selection ;

    // Logout works on one location only; multi or empty selections disable it.
    if ( structuredSelection.size() != 1 )
    {
      setEnabled( false ) ;
      return ;
    }
    
    Object obj = structuredSelection.getFirstElement() ;
    if ( obj instanceof ProviderLocation )
    {
      providerLocation_ = ( ProviderLocation )obj ;
      setEnabled( true ) ;
    }
    else
    {
      setEnabled( false ) ;
    }
  }

  private int firePreLogoutEvent( ProviderLocation providerLocation ) 
  {
    // The pre-logout event's return value can veto; the post-logout event's return value is
    // ignored.
    ProviderLocationChangeEvent event = new ProviderLocationChangeEvent( ProviderLocationChangeEvent.PRE_LOGOUT_EVENT, providerLocation) ;
    return ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent( event ) ;
  }
 
  private void firePostLogoutEvent( ProviderLocation providerLocationLoggedOff ) 
  {
    ProviderLocationChangeEvent event = new ProviderLocationChangeEvent( ProviderLocationChangeEvent.POST_LOGOUT_EVENT, providerLocationLoggedOff ) ;
    ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent( event ) ;
  }
  
  private void fireCleanupEvent( ProviderLocation providerLocation ) 
  {
    ProviderLocationChangeDispatcher.getInstance().fireCleanupOnLogout( providerLocation ) ;
  }

}
