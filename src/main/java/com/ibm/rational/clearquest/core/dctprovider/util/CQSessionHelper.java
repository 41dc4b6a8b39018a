/*
 * Static helpers that manage the ClearQuest session held by a provider location's CQAuth.
 * getCQSession is the common entry point and turns a missing authentication or session into a
 * ProviderException. verifyConnection and pingConnection check a connection by validating the
 * stored login and password against that session under a job-manager lock. verifyConnection also
 * ends the session when validation fails. restoreSession and terminateSession change the
 * location's session state and then announce the change through the provider location change
 * dispatcher.
 */
package com.ibm.rational.clearquest.core.dctprovider.util;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.core.util.LoggerTracingEventConstructionFactory;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQDatabaseDesc;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import org.eclipse.core.runtime.jobs.ILock;

public class CQSessionHelper
{
    /**
     * Returns true only when a session exists, is not marked expired, and validation passes or the
     * location has active jobs. A CQException yields false silently. A ProviderException, such as
     * a missing session, is reported as a login error to console and log files before false is
     * returned.
     */
    public static boolean verifyConnection( ProviderLocation providerLocation )
    {
        try
        {
            getCQSession( providerLocation );
            // An expired session returns false here without calling terminateSession, so no
            // POST_SESSION_EXPIRED event is fired from this path.
            if( isSessionExpired( providerLocation ) )
                return false;
            boolean isConnected = validateUserCredentials( providerLocation );
            // Only a validation that returns false ends the session; an exception thrown during
            // validation skips this step.
            if( ! isConnected )
                terminateSession( providerLocation );
            return isConnected;
        }
        catch ( CQException e )
        {}
        catch( ProviderException e )
        {
          ProviderOutputEventConstructionFactory.fireErrorEvent( 
                  null, LoggingConstants.LOGIN, e.getMessage(), 
                  LoggingConstants.CONSOLE_AND_LOG_FILES, providerLocation );
        }
        return false;
    }
    
    /**
     * Only a REMEMBER_PASSWORD value equal to "false", ignoring case, clears the location's saved
     * passwords and returns the result of that call. Any other value, including null, re-enables
     * remember-password for the location's server, and the method returns false. Exceptions from
     * the session lookup or property read propagate to the caller.
     */
    public static boolean clearIfRememberPasswordDisabled( ProviderLocation location ) throws Exception
    {
        CQSession session = getCQSession( location );
        boolean doit = "false".equalsIgnoreCase( session.GetMasterPropertyValue( "REMEMBER_PASSWORD" ) );
        if( doit )
            return SavedSelection.getInstance().clearSavedPasswords( location );
        else
            SavedSelection.getInstance().setRememberPasswordEnabled( location.getProviderServer(), true );
        return false;
    }
    
    /**
     * The cast means a location that is not a CQProviderLocation raises ClassCastException. A null
     * authentication and a null session both become the same ProviderException, carrying the
     * localized session-no-longer-valid message.
     */
    public static CQSession getCQSession( ProviderLocation providerLocation ) throws ProviderException
    {
        CQAuth auth = ( CQAuth )( ( CQProviderLocation )providerLocation ).getAuthentication();
        CQSession session = null;
        if( auth != null )
            session = auth.getCQSession();
        if( session == null )
            throw new ProviderException( Messages.getString( "CQSessionHelper.SessionNoLongerValid" ), ProviderException.ERROR );
        return session;
    }
    
    /**
     * Reads the flag straight from the location's authentication, which must be a CQAuth; no
     * ProviderException is raised here.
     */
    public static boolean isSessionExpired( ProviderLocation providerLocation )
    {
        CQAuth auth = ( CQAuth )providerLocation.getAuthentication();
        return auth.isSessionExpired();
    }
    
    /**
     * Restore expired session and fire a provider location change event.
     * @param providerLocation 
     * @throws ProviderException 
     */
    public static void restoreSession( ProviderLocation providerLocation ) throws ProviderException
    {
        LoggerTracingEventConstructionFactory.fireLoggerTracingEvent( 
                "Restoring session due to session expiration", null );
        ( ( CQProviderLocation )providerLocation ).restoreSession();
        // The folders are refreshed after the location restores its session and before
        // SESSION_RESTORED is fired, so listeners get the event only once the refresh has run.
        refreshCQFolders( providerLocation );
        ProviderLocationChangeEvent event = new ProviderLocationChangeEvent( ProviderLocationChangeEvent.SESSION_RESTORED, providerLocation );
        ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent( event );      
    }
    
    private static void refreshCQFolders( ProviderLocation providerLocation ) throws ProviderException
    {
        try
        {
            // Requests the folder id lists for the personal and the public workspace and discards
            // the results. A CQException is logged to log files only and is not rethrown, but a
            // ProviderException from getCQSession still reaches restoreSession's caller.
            CQWorkSpaceMgr workSpaceMgr = getCQSession( providerLocation ).GetWorkSpace();
            workSpaceMgr.GetWorkspaceItemDbIdList( WorkspaceType.PERSONAL, 
                    Constants.LB_WORKSPACE_FOLDER, 0L, "" );
            workSpaceMgr.GetWorkspaceItemDbIdList( WorkspaceType.PUBLIC, 
                    Constants.LB_WORKSPACE_FOLDER, 0L, "" );
        }
        catch ( CQException e )
        {
            ProviderOutputEventConstructionFactory.fireExceptionEvent( null, 
                    0, e, LoggingConstants.LOG_FILES_ONLY, providerLocation );
        }
    }
    
    /**
     * Marks the session as terminated and fires a provider location change event.
     * @param providerLocation
     * @see #restoreSession(ProviderLocation)
     */
    public static void terminateSession( ProviderLocation providerLocation )
    {
        ( ( CQProviderLocation )providerLocation ).terminateSession();
        ProviderLocationChangeEvent event = new ProviderLocationChangeEvent( ProviderLocationChangeEvent.POST_SESSION_EXPIRED, providerLocation );
        ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent( event );
    }

    /**
     * Only looks up the session and discards both the result and any ProviderException.
     */
    public static void touchSession( ProviderLocation providerLocation )
    {
        try
        {
            getCQSession( providerLocation );
        }
        catch ( ProviderException e )
        {
        }
    }
  
    /**
     * Runs the same check as verifyConnection but skips the expiry test, the termination and the
     * error reporting; either exception type simply gives false.
     */
    public static boolean pingConnection( ProviderLocation providerLocation )
    {
        try
        {
            return validateUserCredentials( providerLocation );
        }
        catch ( CQException e )
        {
            return false;
        }
        catch ( ProviderException e )
        {
            return false;
        }
    }
  
  private static boolean validateUserCredentials( ProviderLocation providerLocation ) throws ProviderException, CQException
  {
      if ( ArtifactJobManager.getJobManager().hasActiveJobs( providerLocation ) ) {
          // Active jobs for this location count as a live connection
          return true;
      }
      // The lock is keyed by getLockClass, so every location whose first artifact type has the
      // same class shares one lock, and their validations run one at a time.
      ILock lock =  
          ArtifactJobManager.getJobManager().getLock( getLockClass( providerLocation ) );
      try {
          lock.acquire(); 
          Authentication auth = providerLocation.getAuthentication();
          CQSession session = getCQSession( providerLocation );
          // Any non-empty string from ValidateUserCredentials counts as valid and an empty string
          // as invalid. The lock is released in the finally block even when this call throws.
          return session.ValidateUserCredentials( auth.getLoginName(), auth.getPassword() ).length() > 0;
      }
      finally { 
          lock.release();
      }
  }
  
  
  /**
   * Takes the class of the first artifact type in the location's list. If listing the types throws
   * ProviderException, the class of the location itself is used instead.
   */
  public static Class getLockClass( ProviderLocation providerLocation )
  {
      try {
          ArtifactType artType = (ArtifactType) providerLocation.getArtifactTypeList().get(0);
          return artType.getClass();
      }
      catch( ProviderException e ) {
          return providerLocation.getClass();
      }
  }

  /**
   * Return true if the given CQSessions point to the same database with the same login.
   */
  public static boolean areEquivalent(CQSession session1, CQSession session2)
      throws CQException
  {
    boolean result;
    
      // Two null sessions count as equivalent, and one null with one non-null does not.
      if (session1 == null)
        if (session1 == session2)
          return true;
        else
          return false;
      if (session2 == null)
        return false;
    
      // Compares database name, then database set name, then login, and returns false at the first
      // mismatch. For example, two sessions on same-named databases in different database sets
      // stop at the second test, and the logins are never compared.
      CQDatabaseDesc desc1 = session1.GetSessionDatabase();
      CQDatabaseDesc desc2 = session2.GetSessionDatabase();
      result = desc1.GetDatabaseName().equals(desc2.GetDatabaseName());
      if (!result)
        return result;
      result = desc1.GetDatabaseSetName().equals(desc2.GetDatabaseSetName());
      if (!result)
        return result;
      return desc1.GetLogin().equals(desc2.GetLogin());
  }
}
