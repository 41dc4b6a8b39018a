/*
 * A resolved location's path string, name and View, and whether it is open in the workspace.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

public interface IResolvedLocation {
	public boolean isOpenInWorkspace();
	
	public String getLocation();
	
	public String getName();
	
	public View getView();
}
