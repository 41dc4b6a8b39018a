/*
 * Base class for UI actions that open a file recorded on a ClearQuest record. getProviderLocation
 * builds an authentication string from the entity's session and connects through CQBridge.
 * getProject uses that connection to load the parent record named by a reference field, then that
 * parent's asset registry, and wraps the registry in a CQProject. getAssetRegistryName works from
 * m_artifact instead, so setArtifact must be called first. openFile turns a file string and
 * ClearCase oid into a URI and runs OpenMotivatorWizard on the UI thread. Failures are logged to
 * log files only; getProject and getProviderLocation also rethrow them as CQBridgeException
 * carrying a localized message.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.OpenMotivatorWizard;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQDatabaseDesc;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.text.MessageFormat;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public abstract class CQTMOpenAction extends Action {
	protected IPanelContainer panelContainer_ = null ;
	protected String		  m_fileFieldName = null;
	/**
	 * Artifact whose asset registry getAssetRegistryName looks up; it stays null until setArtifact
	 * is called.
	 */
	protected Artifact  m_artifact = null;

    /*
     * Empty Constructor
     */
    public CQTMOpenAction()
    {
        super();        
    }
    
    /*
     * Constructor
     * @param text    the action label
     */
    public CQTMOpenAction(String text)
    {
        super(text);        
    }
    
	/**
	 * Returns the "name" attribute of m_artifact's asset registry as text. It returns null when no
	 * registry is found, when the registry has no such attribute, or when reading it fails; each
	 * of these failures is only logged.
	 */
	String getAssetRegistryName()
	{
		String assetRegistryName = null;
		Artifact assetRegistryArtifact = null;
		try
		{
			assetRegistryArtifact = CQBridge.getAssetRegistryArtifact(m_artifact);
		}
		catch (CQBridgeException e)
		{
	        // Logging only: assetRegistryArtifact stays null, so the method skips the name lookup
	        // and returns null.
	        ProviderOutputEventConstructionFactory.fireExceptionEvent( null,
	                0, e,
	                LoggingConstants.LOG_FILES_ONLY, null );
		}
	
		// Retrieve the asset registry name
		if (assetRegistryArtifact != null)
		{
			Attribute attr = null;
			try {
				attr = assetRegistryArtifact.getAttribute("name"); //$NON-NLS-1$
				if (attr != null)
				{
					assetRegistryName = attr.getValue().toString();
				}
			}
			catch (ProviderException pe) {
		        ProviderOutputEventConstructionFactory.fireExceptionEvent( null,
		                0, pe,
		                LoggingConstants.LOG_FILES_ONLY, null );
			}			
		}			
		return assetRegistryName;
	};

    public void setArtifact(Artifact artifact) { m_artifact = artifact; }
    
    public void setField(String field) { m_fileFieldName = field; }
    
    /**
     * Resolves the project for the entity's parent in this order: connect, read the parent id from
     * parentRefName, load the parent artifact of type parentTypeName, then find its asset
     * registry. It throws CQBridgeException if the connection or either read fails, or if the
     * parent id is empty. A missing registry is not an error and yields null, so callers must
     * check for a null project.
     */
    protected CQProject getProject(CQEntity entity, String parentRefName, String parentTypeName)
    	throws CQBridgeException
    {
		  ProviderLocation pLoc = getProviderLocation(entity);
		  String parentId = null;
	      try {
	         parentId = entity.GetFieldStringValue(parentRefName);
	      }
	      catch (CQException cqErr) {
	          ProviderOutputEventConstructionFactory.fireExceptionEvent( null,
	                  0, cqErr,
	                  LoggingConstants.LOG_FILES_ONLY, null );
	          String errMessage = ExceptionMessageMaker.makeMessageLogError(cqErr);
	          // The CQException is logged twice: once by the event above and once by
	          // makeMessageLogError, whose text goes into the thrown message.
	          throw new CQBridgeException( Message.fmt(Messages.getString("CQTMBrowseHookDelegator.unable.to.retrieve.parentid"), errMessage));   //$NON-NLS-1$
	      }

      	  // Both null and a value equal to the localized empty-string message mean the reference
      	  // field is unset, so there is no parent to look up.
      	  if ( (parentId == null) || (parentId.equals(Messages.getString("CQTMBrowseHookDelegator.empty.string") )) ) //$NON-NLS-1$
      	  {			
    			throw new CQBridgeException(Messages.getString("CQTMBrowseHookDelegator.parent.must.be.set"));  //$NON-NLS-1$
		  }
		
  		  //	Retrieve the parent artifact from the entity
  		  ArtifactType parentEntityType = null;
  		  parentEntityType = pLoc.getArtifactType(parentTypeName);
		
  		  // Retrieve the parent entity
  		  Artifact parent = null;
  		  try {
  			parent = CQBridge.getArtifact(parentEntityType, parentId);
  		  }
  		  catch (CQException cqErr) {
  	      ProviderOutputEventConstructionFactory.fireExceptionEvent( null,
  	              0, cqErr,
  	              LoggingConstants.LOG_FILES_ONLY, null );
  		  throw new CQBridgeException( Message.fmt(Messages.getString("CQTMBrowseHookDelegator.unable.to.retrieve.parent"), cqErr.getMessage()) ); //$NON-NLS-1$
  		  }
		// Retrieve parent asset registry
		Artifact assetRegistryArtifact = null;
		try
		{
			assetRegistryArtifact = CQBridge.getAssetRegistryArtifact(parent);
		}
		catch (CQBridgeException e)
		{
	        // The failure is logged but not rethrown; the null check below turns it into a null
	        // result.
	        ProviderOutputEventConstructionFactory.fireExceptionEvent( null,
	                0, e,
	                LoggingConstants.LOG_FILES_ONLY, null );

			// There is no asset registry.
			assetRegistryArtifact = null;
		}
		if( assetRegistryArtifact == null )
			return null;
	
		return new CQProject(assetRegistryArtifact);
    }

    /**
     * Connects to the database of the entity's own session, so the connection uses the same user
     * and database as the record being edited. Each failing step is logged and rethrown with its
     * own localized message, so the caller can tell which step failed.
     */
    protected ProviderLocation getProviderLocation(CQEntity entity) throws CQBridgeException
    {
 	      //Session
 	      CQSession sess = null;
 	      //authentication string (login name, database set and database)
 	      String auth = null;
 			
 			try {
 	    	sess = entity.GetSession();
 			}
 	    catch (CQException cqErr) {
 	        ProviderOutputEventConstructionFactory.fireExceptionEvent( null,
 	                0, cqErr,
 	                LoggingConstants.LOG_FILES_ONLY, null );

 	       String errMessage = ExceptionMessageMaker.makeMessageLogError(cqErr);
 	       throw new CQBridgeException(Message.fmt(Messages.getString("CQTMBrowseHookDelegator.unable.to.retrieve.cqentity"), errMessage)); //$NON-NLS-1$
 	    }
 	    
 	      //build authentication string
 	      try {
 	        String loginName = sess.GetAuthenticationLoginName();
 	        CQDatabaseDesc db = sess.GetSessionDatabase();
 	        String dbName = db.GetDatabaseName();
 	        String dbSetName = db.GetDatabaseSetName();
 	        // The format is login,databaseSet@database; for example, login "user1", set "set1" and
 	        // database "db1" give "user1,set1@db1".
 	        auth = loginName + "," + dbSetName + "@" + dbName;
 	      }
 	      catch (CQException cqErr) {
 	          ProviderOutputEventConstructionFactory.fireExceptionEvent( null,
 	                  0, cqErr,
 	                  LoggingConstants.LOG_FILES_ONLY, null );

 	        throw new CQBridgeException(Message.fmt( Messages.getString("CQTMBrowseHookDelegator.unable.to.retrieve.authentication"), cqErr.getMessage()) ); //$NON-NLS-1$ 
 	      }
 	    
 	    //connect to CQDatabase
 	    ProviderLocation pLoc = null;
 	    try {
 	      pLoc = CQBridge.connect(auth);
 	    }
 	    catch (CQBridgeException cqErr) {
 	        ProviderOutputEventConstructionFactory.fireExceptionEvent( null,
 	                0, cqErr,
 	                LoggingConstants.LOG_FILES_ONLY, null );

 	   	    throw new CQBridgeException(Message.fmt( Messages.getString("CQTMBrowseHookDelegator.unable.to.retrieve.providerlocation"), cqErr.getMessage() )); //$NON-NLS-1$
 	    }
 	    
		return pLoc;
	}
    
    /**
     * When the URI cannot be built from sFileURI and ccOid, an error dialog naming sFileURI is
     * shown and the method returns without starting the wizard.
     */
    protected void openFile( String sFileURI, String ccOid, final CQProject activeProject)
    {
    		URI fileURI  	= null;
			try
			{
                fileURI = new com.ibm.rational.clearquest.testmanagement.services.uri.URI (sFileURI, ccOid, true);
			}
			catch (Exception e)
			{
				MessageFormat f = new MessageFormat(Messages.getString("FileOpenAction.Unable.to.open.file")); //$NON-NLS-1$
				String msg = f.format( new Object[] {sFileURI} );
				String title = Messages.getString("FileOpenAction.Unable.to.open"); //$NON-NLS-1$
				MessageDialog.openError( ServicesPlugin.getShell(), title, msg);
				return;
			}			
			
			// Keep this reference final
			final Shell shell = ServicesPlugin.getShell();
			// Locals used inside the anonymous Runnable must be final, so fileURI, which is
			// assigned inside the try block, is copied here.
			final URI URIFILE = fileURI;
			
            // Open the file through the motivator wizard
              Display.getDefault().syncExec( new Runnable() {
                  // Runs through Display.syncExec, so the caller waits until this block has
                  // finished on the UI thread.
                  public void run() {
                      try {
                          OpenMotivatorWizard wizard = new OpenMotivatorWizard(activeProject,URIFILE);
                          // For a file under CM, the wizard opens directly when canOpenCM allows
                          // it; otherwise it is shown inside a WizardDialog on the shell. A file
                          // not under CM is always opened directly.
                          if( wizard.isUnderCM() )
                          {
                          	// Do we have permission to update CM?
                          	boolean bOpen = wizard.canOpenCM();
                          	if( bOpen )
                          	{
                          		wizard.open();
                          	}
                          	else if( wizard.isUnderCM() )
                          	{
                          		WizardDialog dialog = new WizardDialog(shell, wizard);
                          		dialog.create();
                          		dialog.open();
                          	}
                          }
                          else
                          {
                          	wizard.open();
                          }
                      }
                      catch (CQServiceException csse) {
                          // A CQServiceException from the wizard is only written to the log files,
                          // and the user sees no message for it.
                          ProviderOutputEventConstructionFactory.fireExceptionEvent( null,
                                  0, csse,
                                  LoggingConstants.LOG_FILES_ONLY, null );
                      }
                  }
              });      	      
    }

}
