package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.clearquest.testmanagement.services.GetFileService;
import com.ibm.rational.clearquest.testmanagement.services.IFileChooser;
import com.ibm.rational.clearquest.testmanagement.services.TestOptions;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ExternalFile;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.ui.HookDelegator;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.rational.clearquest.cqjni.CQDatabaseDesc;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.util.Properties;

  /**
   * Base-class implementation for common CQ Hook Delegator "browse" operations.
 * Subclasses need only implement the protected methods which identify the specific
 * parameters to the common browse operations.
   */
public class CQTMBrowseHookDelegator implements HookDelegator {
	
  /**
   * Protected: Return the parent reference name that identifies the parent CQ Entity.  For example, "testcase"
   * 
   * @return
   */
  protected String getParentRefName() {
      // Subclasses must override this; with null the field lookup in runHook has no field name to
      // read.
      return null;
  }
	
  /** 
   * Protected: Return the parent CQ Entity type. For example, "tmtestcase"
   * @return
   */
  protected String getParentTypeName() {
      return null;
  }
	
  /** 
   * Protected: The type of browse operation passed to GetFileService.  Type 3 adds each
   * selected file to the browse field; any other type sets the browse field.
   * @return
   */
  protected int  getBrowseType () { return 3; } 
	
  /** 
   * Protected: The field to load with the file data after a successful browse. For example, "externalmotivators".  
   * @return
   */
  protected String getBrowseFieldName () { return null; } 
	
  /** 
   * Protected: The field to load with the testtype data after a successful browse. For example, "testtype".  
   * @return
   */
  protected String getTestTypeFieldName () { return null; }
	
  /**
   * Protected: The field to load with the options data after a successful browse. For example, "scriptoptions".
   * @return
   */
  protected String getOptionsFieldName() { return null; }
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.ui.HookDelegator#runHook(com.rational.clearquest.cqjni.CQEntity, java.lang.String, com.ibm.rational.dct.core.widget.ActionGuiWidget)
	 */
	public String runHook( /* in */ CQEntity entity, /* in */ String hookName,  ActionGuiWidget widget) {

		// Field names and browse type supplied by the subclass
		final String PARENTREF_FIELD_NAME = getParentRefName();
	    // Every hook setting is read once up front, so a subclass value cannot change while one
	    // browse is running.
	    final int A_BROWSE_TYPE  = getBrowseType();
	    final String FIELD_NAME = getBrowseFieldName();
	    final String TEST_TYPE_FIELD_NAME = getTestTypeFieldName();
	    final String OPTIONS_FIELD_NAME = getOptionsFieldName();
	            
		final String EMPTY = "";
	    String testTypeId = null;
	    String ccOid = null;
	    String options = null;
	   
	      //Session
	      CQSession sess = null;
	      //authentication string (login name, database set and database)
	      String auth = null;
			
			try {
	    	sess = entity.GetSession();
			}
	    catch (CQException cqErr) {
	      String errMessage = ExceptionMessageMaker.makeMessageLogError(cqErr);
	      return Message.fmt(Messages.getString("CQTMBrowseHookDelegator.unable.to.retrieve.cqentity"), errMessage); //$NON-NLS-1$
	    }
	     
	      //build authentication string
	      try {
	        String loginName = sess.GetAuthenticationLoginName();
	        CQDatabaseDesc db = sess.GetSessionDatabase();
	        String dbName = db.GetDatabaseName();
	        String dbSetName = db.GetDatabaseSetName();
	        // EMPTY.valueOf is a static String.valueOf call, so the value of EMPTY plays no part.
	        // The result is "login,dbset@db", for example "joe,MySet@SAMPL".
	        auth = loginName + EMPTY.valueOf(',') + dbSetName + EMPTY.valueOf('@') + dbName;
	      }
	      catch (CQException cqErr) {
	        String errMessage = ExceptionMessageMaker.makeMessageLogError(cqErr);
	        return Message.fmt( Messages.getString("CQTMBrowseHookDelegator.unable.to.retrieve.authentication"), errMessage); //$NON-NLS-1$
	      }
	    
	    //connect to CQDatabase
		ProviderLocation pLoc = null;
	    try {
	      // One connection is opened per hook run from the same auth string, and every later
	      // artifact lookup and record creation goes through pLoc.
	      pLoc = CQBridge.connect(auth);
	    }
	    catch (CQBridgeException cqErr) {
	      return Message.fmt( Messages.getString("CQTMBrowseHookDelegator.unable.to.retrieve.providerlocation"), cqErr.getMessage() ); //$NON-NLS-1$
	    }
					
	   String parentId = null;
	   String parentType = getParentTypeName();
	   
	   // Retrieve the id of the parent entity from the entity
	   try {
	      parentId = entity.GetFieldStringValue(PARENTREF_FIELD_NAME);
	   }
	   catch (CQException cqErr) {
	      return Message.fmt( Messages.getString("CQTMBrowseHookDelegator.unable.to.retrieve.parentid"), cqErr.getMessage() ); //$NON-NLS-1$
        }
		   
		// A null or empty parent reference means the form has no parent yet. Only a test plan
		// browse may carry on, by using its own asset registry field instead.
		if ( (parentId == null) || (parentId.equals(Messages.getString("CQTMBrowseHookDelegator.empty.string") ) ) )
		{
			// There is no parent.  A test plan falls back to the test asset registry
			if (this instanceof TestPlanFileBrowse) {
				// Both parentType and parentId are switched here, so the type lookup below uses
				// the registry type instead of the subclass's type.
				parentType = "tmassetregistry"; //$NON-NLS-1$
				try {
			        parentId = entity.GetFieldStringValue("assetregistry"); //$NON-NLS-1$
			        }
				catch (CQException cqErr) {
					return Message.fmt( Messages.getString("CQTMBrowseHookDelegator.unable.to.retrieve.parentid"), cqErr.getMessage() ); //$NON-NLS-1$
				}
									
				if ( (parentId == null) || (parentId.equals(Messages.getString("CQTMBrowseHookDelegator.empty.string") ) ) )
				{
					return Messages.getString("CQTMBrowseHookDelegator.parent.must.be.set");
				}
			}
			else
			{
			    return Messages.getString("CQTMBrowseHookDelegator.parent.must.be.set");
			}

		}
	
		//	Retrieve the parent artifact from the entity
		ArtifactType parentEntityType = null;
		parentEntityType = pLoc.getArtifactType(parentType);
	
		// Retrieve the parent entity
		Artifact parent = null;
		try {
			parent = CQBridge.getArtifact(parentEntityType, parentId);
			
		}
		catch (CQException cqErr) {
	      return Message.fmt( Messages.getString("CQTMBrowseHookDelegator.unable.to.retrieve.parent"), cqErr.getMessage()); //$NON-NLS-1$
		}
		
		// Retrieve parent asset registry
		Artifact assetRegistryArtifact = null;
		String assetRegistryName = null;
		try
		{
			// A missing asset registry is not an error here. The project is still built from a
			// null artifact, and assetRegistryName stays null.
			assetRegistryArtifact = CQBridge.getAssetRegistryArtifact(parent);
		}
		catch (CQBridgeException cqErr)
		{
			// There is no asset registry.
			assetRegistryArtifact = null;
		}
	
		// Retrieve the asset registry name
		if (assetRegistryArtifact != null)
		{
			Attribute attr = null;
			try {
				attr = assetRegistryArtifact.getAttribute("name"); //$NON-NLS-1$
				if (attr != null)
				{
					// If the name cannot be read, the key built below starts with the text "null".
					assetRegistryName = attr.getValue().toString();
				}
			}
			catch (ProviderException pe)
			{
				// The name stays unknown
			}
		}			
		
		CQProject project = new CQProject(assetRegistryArtifact);
										
	    GetFileService goFetch = new GetFileService();

	    String externalKey = null;
		String uri = null;
	    try {
	      goFetch.setCQProject(project);
	      goFetch.setFileLocations(project.getFileLocations());
	      goFetch.setType(A_BROWSE_TYPE);
	      // Any nonzero return is treated as a cancel: the hook returns the empty message and
	      // leaves the form unchanged.
	      int ret = goFetch.execute(auth);
	      // If they cancel out the name browse
	      if (ret != 0) {
	      	return Messages.getString("CQTMBrowseHookDelegator.empty.string");
	      }
	      IFileChooser fc = goFetch.getFileChooser();
	      Properties fileProperties = fc.getFileProperties();
	      testTypeId = fc.getTestTypeId();
	      URI[] multiple_uris = goFetch.getURIs();
	      
	     // Each selected URI is handled in turn, and the first failure returns at once, so the
	     // files before it stay written to the form.
	     for (int i = 0 ; i < multiple_uris.length; i ++) {
   	
	       URI euri = multiple_uris[i];
	    	 
	      String goodLoc = goFetch.getFileLocationFromURI(euri);
	      // The external key is the registry name, one space, and then the file location, for
	      // example "Registry1 /scripts/a.txt".
	      externalKey = assetRegistryName + " " + goodLoc; //$NON-NLS-1$
	      uri = euri.toString();
	      
	      String oid = euri.getCCOid();
	      
	      TestOptions testOptions = new TestOptions( fileProperties );
	      
	      // Options are only computed when the subclass names an options field. Otherwise options
	      // stays null and is never written.
	      if ( getOptionsFieldName() != null) {
	      	options = testOptions.getString();
	      }
	      ccOid = oid;  
	                        
	      ExternalFile ef =  null;
	      try{
	    	ef = new ExternalFile(pLoc, externalKey, uri, ccOid);
	      }
	      catch(CQBridgeException cqe) {
	    	  String errorMessage = cqe.getMessage();
	  	      if (errorMessage == null) {
	  	      	errorMessage = cqe.toString();
	  	      }
	  	      return Message.fmt(Messages.getString("CQTMBrowseHookDelegator.unable.to.validate.external.file"), errorMessage);	    		 
	      }
	      if (ef == null) { return Messages.getString("CQTMBrowseHookDelegator.empty.string"); }

	      String val = null;
	          try {
		    	// Record creation is turned on only around the field writes, and is turned off again
		    	// on every way out of this block.
		    	CQBridge.EnableRecordCreation(pLoc, "TestTypeEditing");
		    	
		    	// Browse type 3 appends to a reference list field, and any other type replaces the
		    	// field's value. A non-empty return string is a CQ error message and is passed
		    	// back to the caller.
		    	if (A_BROWSE_TYPE == 3) {
			        try {
				        val = entity.AddFieldValue(FIELD_NAME, ef.getKey()); 
				        }
				        catch (ProviderException pe) {
					      return pe.getMessage();
				        }
				        if (val.length() != 0) {
					      return val;
				        }
		    	} else {
			        try {
				        val = entity.SetFieldValue(FIELD_NAME, ef.getKey());
				      }
				      catch (ProviderException pe) {
					      return pe.getMessage();
				      }
				      if (val.length() != 0) {
						  return val;
				      } 
		    	}
		      
		      
		      if( getTestTypeFieldName() != null )
		      {
		      	val = entity.SetFieldValue( TEST_TYPE_FIELD_NAME, testTypeId);
		    	if ( val.length() != 0) {
		    		
		    		return val;
		    	}
		      }
		      
		      if( getOptionsFieldName() != null )
		      {
		      	val = entity.SetFieldValue( OPTIONS_FIELD_NAME, options);
		    	if ( val.length() != 0) {
		    		
		    		return val;
		    	}
		      } 
		      
		      
		      
	      }
	      catch (CQException cqErr) {
	        String errMessage = cqErr.getMessage();
	        if (errMessage == null) {
	        	errMessage = cqErr.toString();
	        }
	        return Message.fmt(Messages.getString("CQTMBrowseHookDelegator.unable.to.update.cq.form"), errMessage);
	      }
          catch (CQBridgeException cqbe) {
	        	String errorMessage = cqbe.getMessage();
	        	return Message.fmt(Messages.getString("CQTMBrowseHookDelegator.unable.to.update.cq.form"), errorMessage);
	      }
	      finally {
	    	  CQBridge.DisableRecordCreation(pLoc, "TestTypeEditing");
	      }
	      
	     }
	    }
	    catch (Exception e) {
	    	// Any other failure is reported to the caller
	    	String errMessage = e.getMessage();
	    	if (errMessage == null) {
	    		errMessage = e.toString();
	    	}
	    	return Message.fmt(Messages.getString("CQTMBrowseHookDelegator.unable.to.update.cq.form"), errMessage);
	    }
	
	    
	    // An empty string tells the hook caller that the run succeeded.
	    return Messages.getString("CQTMBrowseHookDelegator.empty.string");
  }
}
