/*
 * Handles an attachment whose content is a file on the local disk: it copies that file into a
 * temporary file and runs attachment actions against the attachment's record entity. Before an
 * action's parameters are built or the action runs, the action is pointed at that entity. Save is
 * reported as needed when the internal editor asks for it or the content has been modified.
 */
package com.ibm.rational.clearquest.ui.attachments;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class LocalFileHandler extends FileHandler {
	
	/**
	 * Built once from the attachment's file name; its base name also names the temporary copy.
	 */
	File 				_localFile 			= null;
	
	public LocalFileHandler( CQAttachmentArtifact attachment, ProviderLocation providerLocation){
		super(attachment,providerLocation);
		_localFile = new File(attachment.getAttachmentFileName());
	}
	
	public ActionResult createTempFileAndLoad(){
		// Only the base name is kept, so an attachment named docs/log.txt gives TEMP_DIR +
		// "log.txt".
		String tempFile = TEMP_DIR + getLocalFile().getName();
		return createTempFileAndLoad(tempFile);
	}
	
	/**
	 * Failures are reported through the result instead of thrown: ActionResult.ERROR with the
	 * exception's message, otherwise the fresh result is returned untouched.
	 */
	public ActionResult createTempFileAndLoad(String tempFile){
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();
		try{
			createTempFile(tempFile);
			// The copy runs only after createTempFile returns without throwing, and it writes into
			// the inherited _tempFile, not to the tempFile string itself.
			fsCopy(_localFile,_tempFile);
		}catch(Exception ex){
			result.setMessage(ex.getMessage());
			result.setReasonCode(ActionResult.ERROR);
		}
		
		return result;
	}
	
	/**
	 * Copies in chunks of up to 2,000,000 bytes until the count reaches the source length read
	 * before copying; a 5,000,000 byte file takes at least three reads, and an empty file gives an
	 * empty destination with no read at all.
	 */
	private void fsCopy(File source, File dest )throws IOException{
		FileInputStream fs = new FileInputStream(source);
		FileOutputStream fd = new FileOutputStream(dest);
		byte [] bytes = new byte[2000000];
		
		long fileLength = source.length();
		int bytesRead =0;
		int totalBytesRead = 0;
		
		while(totalBytesRead < fileLength){
			bytesRead = fs.read(bytes);
			fd.write(bytes,0, bytesRead);
			totalBytesRead+=bytesRead;
		}
	    fs.close();
	    fd.close();
	 }

	protected void setArtifactInAttachmentAction(CQAttachmentAction action){
		action.setCQEntity(getAttachmentArtifact().getCQEntity());
	}

	protected ParameterList getParameterList(CQAction action)throws ProviderException{
		((CQAttachmentAction)action).setCQEntity(getAttachmentArtifact().getCQEntity());
		
		// Every other action name builds its parameters from an empty artifact list.
		if(((CQAttachmentAction)action).getName().equals("EditDescription")){
			// the description edit works on the attachment artifact itself
			EList artifacts = new BasicEList();
			artifacts.add(getAttachmentArtifact());
			return action.getParameterList(artifacts, getProviderLocation());	
		}else{
			return action.getParameterList(new BasicEList(), getProviderLocation());	
		}
	}
	
	protected ActionResult performAction(Action action, ParameterList parms)throws ProviderException{
		((CQAttachmentAction)action).setCQEntity(getAttachmentArtifact().getCQEntity());
		EList artifacts = new BasicEList();
		artifacts.add( getAttachmentArtifact());
		return action.doAction(artifacts, parms, getProviderLocation());
	}
	
/**
 * 
 * @see com.ibm.rational.clearquest.ui.attachments.FileHandler#shouldSave()
 */
	public boolean shouldSave(){
		getAttachmentArtifact().getCQEntity();
		// hasBeenModified is consulted only when the internal editor does not already ask for a
		// save.
		if(shouldSaveInternalEditor() || hasBeenModified()  ) return true;
		return false;
	}

	  private File getLocalFile(){
	  	return _localFile;
	  }

}
