/*
 * Contract for a service that is configured with a project, file locations and a type, then run by
 * execute. Results are read afterwards through getURIs.
 */
package com.ibm.rational.clearquest.testmanagement.services;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;

public interface IService {
	
	public int execute(String authString);
	public void setCQProject(CQProject project);
	public void setFileLocations(FileLocation[] locations);
	public void setType(int nType);
	public IFileChooser getFileChooser();
	public URI[] getURIs();
	String getFileLocationFromURI(URI uri);
	
}
