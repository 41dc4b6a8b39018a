package com.ibm.rational.clearquest.testmanagement.registeradapter.common;

import org.eclipse.core.resources.IProject;

/**
 * This class represents the name and path information for a project
 */
public class Project {
	private String name;
	private String path;
	 
	/**
	 * Constructor to create a default project
	 */
	public Project() {
	}
	
	/**
	 * Constructor to create a project from a name/path pair
	 * 
	 * @param name project name
	 * @param path project path
	 */
	public Project(String name, String path) {
		this.name = name;
		this.path = path;
	}

	/**
	 * Constructor to create a project from a string
	 * 
	 * @param sPersistedProject
	 */
	public Project(String sPersistedProject) {
		this.fromString(sPersistedProject);
	}

	/**
	 * Get project name
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get project path
	 * 
	 * @return
	 */
	public String getPath() {
		return path;
	}
	
	private IProject project;
	
	/**
	 * Get Eclipse project reference
	 * 
	 * @return
	 */
	public IProject getIProject() {
		return project;
	}
	
	/**
	 * Set Eclipse project reference
	 * 
	 * @param project Eclipse project
	 */
	public void setEclipseProject(IProject project) {
		this.project = project;
	}
	
	/**
	 * Set project name
	 * 
	 * @param name New name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Set project path
	 * 
	 * @param path New path
	 */
	public void setPath(String path) {
		this.path = path;
	}

	public String toString() {
		// all project strings must be in the form Project;name;path
		return "Project;" + this.name + ";" + this.path;
	}
	
	@Override
	public boolean equals(Object object) {
		if (object instanceof Project) {
			Project otherProject = (Project)object;
			// Both name and path take part, the same two fields hashCode reads.
			if (this.path.equals(otherProject.path) && this.name.equals(otherProject.name)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		// Built from the same two fields equals compares, so equal projects get equal hashes.
		return path.length() + name.length();
	}

	/**
	 * Set name and path from string
	 * 
	 * @param sString
	 */
	public void fromString(String sString) {
		int nProject, nPath;
		
		// Expects "Project;name;path"; the name is the text between the first two semicolons, the
		// path everything after the second.
		nProject = sString.indexOf(";") + 1;
		nPath = sString.indexOf(";", nProject) + 1;
		// Further semicolons stay inside the path, so "Project;a;b;c" gives name "a" and path
		// "b;c".
		this.path = sString.substring(nPath);
		this.name = sString.substring(nProject, nPath - 1);
	}
}
