/*
 * Contract for a pluggable file chooser. It is configured with setAttributes, shown by open, which
 * returns OK or CANCEL, and then asked for getSelectedFiles; GetFileService uses that order. The
 * remaining accessors expose test-type choices, file properties and the TestTypeManager it was
 * given.
 */
package com.ibm.rational.clearquest.testmanagement.services;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.LoginRequiredException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestTypeManager;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;

import java.io.IOException;
import java.util.Properties;

public interface IFileChooser {

	/**
	 * Result codes returned by open; GetFileService also returns CANCEL itself when it cannot open
	 * a chooser.
	 */
	public final static int OK = 0;
	public final static int CANCEL = 1;
	
	public void setAttributes(TestTypeManager mgr, FileLocation[] locations, CQProject project, int nType);
	public int open();
	public URI[] getSelectedFiles() throws IOException, CQServiceException;
	public String getTestTypeId();
	public Properties getFileProperties();
	public String[] getTestTypesForDisplay() throws CQServiceException, LoginRequiredException;
	public void setCurrentTestTypeId(String testTypeId);
	public String getCurrentTestTypeId();
	public FileLocation[] getProjects(String sPath); 
	public void setHelpId(String helpId);
	public TestTypeManager getTestTypeManager();
}
