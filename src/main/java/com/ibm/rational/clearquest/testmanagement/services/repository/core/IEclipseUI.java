/*
 * Collects what the services layer needs from the Eclipse user interface. This covers initializing
 * views, announcing model changes and reaching the CCRC ICMProvider. It also resolves a project
 * location either from a view, file, version-control id and build URI, or outside configuration
 * management. It shows plain and bridge errors and checks or performs CCRC login for a URL. Two
 * boolean getters report whether items should be added to configuration management and whether to
 * ask first.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;

public interface IEclipseUI {
	
	/**
	 * return the initializer of the project views
	 */
	public IViewInitializer getViewInitializer();
	
	public void notifyModelChanged();
	
	/**
	 * return CCRC
	 */
	public ICMProvider getCCRC();
	
	public IResolvedLocation getResolvedProject(
			View view,    
			FileLocation file,
			int vcsID,
			URI builduri
	);
	
	public IResolvedLocation getResolvedProjectOutsideCM(
			CQProject ccCQProject,
			FileLocation locationSelection,
			int vcsID
	) throws CQServiceException;
	
	public boolean getShouldAddToCM();
	
	public boolean getShouldAskAddToCM();
	
	public void displayLoginError();
	
    public void displayError(java.lang.String message);
    
    public void displayError(java.lang.String title, java.lang.String message);
    
    public void displayBridgeError(CQServiceException e);
    
    public boolean loginToCCRC(String sUrl);

	public boolean needToLoginToCCRC(String sUrl);
}
