package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.RecordData;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.ui.util.RecordCreator;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQException;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;

/**
 * 
 * Wraps a TM external file record, finding or creating it as needed.
 */
public class ExternalFile 
{
	Artifact artifact_= null;
	
	/**
	 * Constructor for the ExternalFile class that takes in attributes
	 * for a new repository file. If the repository file has already
	 * been created, it will find the Record and associate our new 
	 * ExternalFile object with it and just return.
	 * 
	 * @param providerLocation  provide location
	 * @param filelocation		filelocation
	 * @param filePath	path of the file
	 * @param ccOid	ccoid value, used only when the record is created
	 * @throws CQBridgeException
	 */
	public ExternalFile(ProviderLocation providerLocation,
							String filelocation,
							String filePath,
							String ccOid
							)  throws CQBridgeException
	{
		setXFileArtifact(providerLocation, filelocation, filePath, ccOid);											
		if (artifact_ == null)
		{
			throw new CQBridgeException("Unable to create external file record.");
		}
	}
	
	/**
	 * Constructor for the ExternalFile class that takes in attributes
	 * for an existing repository file, looks using primary key
	 * 
	 * @param providerLocation  provide location
	 * @param sPrimaryKey		primary key value
	 * @throws CQException
	 */
	public ExternalFile(ProviderLocation providerLocation,
							String sPrimaryKey
							)  throws CQException
	{
		ArtifactType at = providerLocation.getArtifactType("tmexternalfile");																	
		artifact_ = CQBridge.getArtifact(at, sPrimaryKey);
	}
	
	/**
	 * Creates an ExternalFile from the given artifact.
	 * 
	 * @param artifact  Artifact representing a TM external file.
	 * @throws CQBridgeException
	 */
	public ExternalFile(Artifact artifact) throws CQBridgeException
	{
		if (artifact == null)
		{
			throw new CQBridgeException("Null Artifact not allowed in constructor.");
		}
		
		artifact_ = artifact;
	}
	
	/**
	 * Finds the external file artifact with the given file location and path,
	 * creating it if it doesn't exist yet.
	 * 
	 * @param filelocation		filelocation
	 * @throws CQBridgeException
	 */
    public Artifact setXFileArtifact(
    		ProviderLocation providerLocation,String filelocation, String filePath, String ccOid)  throws CQBridgeException
	{
		Artifact a;
		List keys = new Vector();
		
		//1. search if there's already XFile record with filePath
		keys.add(new RecordData("filelocation", filelocation));
		keys.add(new RecordData("file", filePath));
		// A null result means no match, which leads to creation.
		artifact_ = CQBridge.checkIfRecordExists(providerLocation, "tmexternalfile", keys);
		
		if (artifact_ == null)
		{
			//XFile is new, so create
			a = doCreateExternalFile(providerLocation,filelocation,filePath, ccOid);
			artifact_ = a;
		}
		
		// May be null when creation failed.
		return artifact_;
	}    
    
	/**
	 * Returns null when creation reports an error or does not return exactly one record.
	 */
	private static Artifact doCreateExternalFile(  ProviderLocation providerLocation,
										String fileLocKey, 										
										String fileURI,String ccOid)
										

	{
		HashMap hash = new HashMap();
		
		/*set all required field*/		
		hash.put("file", fileURI);
		hash.put("filelocation", fileLocKey);
		// ccoid is set only when the record type defines that field and a value was given.
		if ( CQBridge.isFieldInRecordType(providerLocation, "tmexternalfile", "ccoid")
				&&
				ccOid != null
		   )
		{
		hash.put("ccoid", ccOid);
		}
		try 
		{
			// Failures in enabling creation are reported as events and creation is still
			// attempted.
			CQBridge.EnableRecordCreation(providerLocation, "ExternalFileCreation");
		} 
		catch (CQBridgeException e) 
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
		
		ActionResult result = RecordCreator.doCreate(providerLocation, "tmexternalfile", hash, null, null, false, false);
		
		try 
		{
			// Disabled right after the create call whatever its result, so creation does not stay
			// enabled.
			CQBridge.DisableRecordCreation(providerLocation, "ExternalFileCreation");
		} 
		catch (CQBridgeException e) 
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
		
		if (result.isError())
			return null;
		
		EList list = result.getReturnValueList();
		if (list.size() != 1)
			return null;
		
		return (Artifact)list.get(0);
	}
    
    /**
     * Gets the filelocation field value.
     * 
     * 
     * @return String remote location field value
     * @throws ProviderException
     */
    public String getFileLocation() throws ProviderException
    {
		Attribute flAtt = artifact_.getAttribute("filelocation");
		return flAtt.getValue().toString();
    }
    
    /**
     * Gets the path to the file from the file field.
     * 
     * 
     * @return Sting remoteFilePath
     * @throws ProviderException
     */
    public String getFilePath() throws ProviderException
    {
		Attribute fileAtt = artifact_.getAttribute("file");
		return fileAtt.getValue().toString();
    }
    
    /**
     * Gets the ccoid field value.
     * 
     * 
     * @return ccoid, or an empty string if the record has no such field
     * @throws ProviderException
     */
    public String getCCOid() throws ProviderException
    {
		Attribute fileAtt = artifact_.getAttribute("ccoid");
		// A record type without the ccoid field yields "" rather than failing.
		if(fileAtt == null)
		{	return "";	}
		return fileAtt.getValue().toString();
    }
    
    /**
     * Gets the primary key value of the record.
     * 
     * 
     * @return String primary key
     * @throws ProviderException
     */
    public String getKey() throws ProviderException
    {
		Attribute keyAtt = artifact_.getPrimaryKeyAttribute();
		return keyAtt.getValue().toString();
    }    
    
    public Artifact getArtifact()
    {
    	return artifact_;
    }
}
