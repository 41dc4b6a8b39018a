/*
 * Plain holder for a project name and path; the no-argument constructor leaves both null until the
 * setters run.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

public class SimpleFileLocation {
	private String name;
	private String path;
	
	public SimpleFileLocation(String name, String path){
		this.name = name;
		this.path = path;
	}
	
	public SimpleFileLocation(){
		
	}
	
	public String getName(){
		return this.name;
	}
	
	
	public String getPath(){
		return this.path;
	}
	
	public void setProjectName(String name){
		this.name = name;
	}
	
	public void setProjectPath(String path){
		this.path = path;
	}
}
