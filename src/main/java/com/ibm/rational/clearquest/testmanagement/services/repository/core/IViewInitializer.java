/*
 * Three no-argument callbacks: initialize the project view, initialize the ClearCase view view,
 * and show the project view.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

public interface IViewInitializer {
	
	public void initializeProjectView();
	
	public void initializeClearCaseViewView();
	
	public void showProjectView();

}
