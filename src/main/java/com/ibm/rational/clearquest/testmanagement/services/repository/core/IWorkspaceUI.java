package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.PartInitException;

/**
 * Workspace operations for matching, loading and opening projects that come from repository
 * locations.
 */
public interface IWorkspaceUI {
	/**
	 * looks to see if any of the resolved projects are in the workspace
	 * @param cqp
	 * @param location
	 * @param sLocation
	 * @return Resolved project
	 */
	public abstract IResolvedLocation getMatchingWorkspaceProject(
			CQProject cqp, 
			FileLocation location,
			String sLocation
	) throws CQServiceException;

	/**
	 * map workspace view to get rid of multiple projects with same name
	 * @param cqp
	 * @throws CQServiceException
	 */
	public abstract void mapWorkspaceViews(CQProject cqp)
		throws ClearCaseException, CQServiceException;

	/**
	 * open files corresponding to out of workspace location openable in workspace
	 */
	public abstract boolean openInWorkspace(FileLocation selectedLocation);

	/**
	 * Given a workspace path, such as /Project or /Project/filename.c
	 * find the corresponding location of the file in the workspace
	 */
	
    public abstract String getFilePathFromWorkspacePath(String sWorkspacePath);
	
	/**
	 * @param uri
	 * @param projName
	 * @param convertNonPlatformToFileUri
	 */
	public abstract URI getPlatformURI(URI uri, String projName, boolean convertNonPlatformToFileUri);
	
	/**
	 * Returns the workspace project for the path; createNew lets it create the project when it is
	 * not there, and mon reports progress.
	 */
	public abstract IProject getProjectLoadProjectIfNecessary(
			final String projectPath,
			String projectTag, 
			boolean createNew,
			boolean displayMsgIfRelativePath,
			IProgressMonitor mon
			) throws CoreException;
	
	/**
	 * item is the derived view/project/container, not the build
	 * @param itemName
	 * @param isClearCase
	 */
	public abstract String getSuiteWorkspaceLocation(
			String itemName, boolean isClearCase);
	
    /**
     * Does the workspace contain any projects?
     */
    public abstract boolean isEmptyWorkspace();
    
    /**
     * Returns a project name based on sAttempt that no project in the workspace already uses.
     */
    public abstract String makeNameNotinWorkspace(String sAttempt) ;
    
    public abstract void openEditor(URI uri) throws PartInitException;
    
    public abstract void openIfClosed(IProject p);
 
    /**
     * given the project and path to a file in the config spec, return the project relative path to the file
     * @param viewDir
     * @param configSpecPath
     */
    public abstract String getProjectRelatedPath(String viewDir, String configSpecPath);
    
    /**
     * Reports whether the file at the given location compiles.
     */
    public abstract boolean doesCompile(String sCompileFileLoc);
}
