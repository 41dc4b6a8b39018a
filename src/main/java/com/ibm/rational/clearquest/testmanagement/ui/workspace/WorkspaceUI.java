/*
 * Links test-management file locations to Eclipse workspace projects. mapWorkspaceViews passes
 * each location's script and log paths through mapLocations, which collects project/iteration/view
 * candidates in m_candidateTable; they are registered only if they share one view, and the table
 * is cleared after each location. Other public methods resolve a location to a matching workspace
 * project, load or create projects from .project files, convert between EMF platform URIs,
 * workspace paths and file paths, and check a suite's project for compile error markers. Most
 * routes that find or load a project end in openIfClosed, which opens, refreshes and fully builds
 * a closed project.
 */
package com.ibm.rational.clearquest.testmanagement.ui.workspace;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.RCPUtil;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.PathEx;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IResolvedLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IWorkspaceUI;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.OperatingSystem;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ProjectViewIterationRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.RepositoryException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SMBMount;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ViewManager;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.testmanagement.ui.views.ViewRegistrationViewPart;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;

public class WorkspaceUI implements IWorkspaceUI {
	
	/**
	 * Prefix of EMF platform resource URI paths: "/resource/Proj/a.xml" yields the workspace path
	 * "/Proj/a.xml" once the prefix is stripped.
	 */
	private static final String RESOURCE_PREFIX = "/resource"; //$NON-NLS-1$

	protected static WorkspaceUI m_workspaceUI;

	/**
	 * Per-instance list of ProjectViewIterationRecord candidates that mapLocations fills and
	 * mapWorkspaceViews reads, then clears after each file location.
	 */
	protected Vector m_candidateTable = new Vector();

	
	/**
	 * Selectors for FileLocation.isUnderCM and getResolved: VIEW goes with the script path and UNC
	 * with the log path.
	 */
	static final int UNC = 1, VIEW = 2;
	
	
	public WorkspaceUI() { 
	    
	    // Construction under RCP throws, so an instance only exists in the full IDE workbench.
	    if (RCPUtil.isRCP())		    
	      throw new NullPointerException();
	    
	}
	
	// if doesn't compile, return an error marker from the workspace
	private IMarker getCompileErrorMarker(String sTestSuitePath) {
		// Finds or loads the project containing the suite path and returns its first
		// error-severity problem marker anywhere in its tree, not necessarily in the suite itself.
		// It returns null when there is no project, no error, or the scan throws.
		IProject project = getIProjectContaining(sTestSuitePath);
		if (project != null) {
			openIfClosed(project);
			try {
				// get the recursive list of problem markers
				IMarker[] list = project.findMarkers(
						"org.eclipse.core.resources.problemmarker", true,
						IResource.DEPTH_INFINITE);
				for (int k = 0; k < list.length; k++) {
					IMarker m = list[k];
					// A marker with no SEVERITY attribute gives null here, and the exception from
					// intValue is caught below, ending the scan with a null result.
					Integer o = (Integer) m
							.getAttribute(IMarker.SEVERITY);
					if (o.intValue() == IMarker.SEVERITY_ERROR) {
						return m;
					}
				}
			} catch (Exception e) {
			      ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,e,LoggingConstants.LOG_FILES_ONLY,null);
			}

		}
		return null;
	}

	/**
	 * True when the table is empty or every record's view path equals the first record's. For
	 * example, paths A, A give true, while A, B give false.
	 */
	protected boolean getHasSingleView() {
		if (m_candidateTable.size() > 0) {
			ProjectViewIterationRecord record = (ProjectViewIterationRecord) m_candidateTable
				.get(0);
			String sView = record.getView().getPath();
			for (int i = 0; i < m_candidateTable.size(); i++) {
				record = (ProjectViewIterationRecord) m_candidateTable.get(i);
				if (!record.getView().getPath().equals(sView))
					return false;
			}
			return true;
		}

		return true;
	}

	/**
	 * Unless ViewManager disallows mapping, each file location collects candidates for its script
	 * path (VIEW) and log path (UNC). The registration view part is refreshed in either case.
	 */
	public void mapWorkspaceViews(CQProject cqproject) throws ClearCaseException, CQServiceException 
	{
		if (ViewManager.getInstance().isOkayForMapping()) {
			FileLocation[] fileLocation = cqproject.getFileLocations();
			for (int i = 0; i < fileLocation.length; i++) {
				Path prLocationPath = null;
				Path prLogPath = null;
				prLocationPath = new Path(fileLocation[i].getScriptPath());
				prLogPath = new Path(fileLocation[i].getLogPath());
				mapLocations(cqproject, prLocationPath, fileLocation[i].isUnderCM(VIEW));
				mapLocations(cqproject, prLogPath, fileLocation[i].isUnderCM(UNC));

				// Candidates are added to ViewManager only when they all point at one view.
				// Otherwise this location's candidates are discarded.
				if (getHasSingleView()) {
					for (int j = 0; j < m_candidateTable.size(); j++) {
						ProjectViewIterationRecord record = (ProjectViewIterationRecord) m_candidateTable.get(j);
						ViewManager.getInstance().addIfNotInList(record);
					}
				}
				// Clearing here keeps one location's candidates from being judged together with
				// the next location's.
				m_candidateTable.clear();
			}
		}

		ViewRegistrationViewPart.refresh();
	}
	
	/**
	 * Does nothing unless the path is under CM. For every workspace project whose location
	 * contains prPath, it adds one record per CQ iteration that has no view yet. The View is built
	 * from the workspace project's location, not from prPath.
	 */
	protected void mapLocations(CQProject cqproject, Path prPath, boolean bIsUnderCM) throws ClearCaseException, CQServiceException {
	    
		if (bIsUnderCM) {
			IWorkspace ws = ServicesPlugin.getWorkspace();
			IProject[] wsprojects = ws.getRoot().getProjects();
			for (int j = 0; j < wsprojects.length; j++) {
				String sLocation = wsprojects[j].getLocation().toString();
				Path wspPath = new Path(sLocation);
				if (wspPath.contains(prPath)) {
					Iteration[] iterations = cqproject.getIterationManager().getIterations();
					for (int k = 0; k < iterations.length; k++) {
						if (iterations[k].getView() == null) {
							// Records are only added when the project's location lies inside a
							// source-control view.
							if (SourceControlManager.getInstance().isDirInView(sLocation)) {
								ProjectViewIterationRecord record = new ProjectViewIterationRecord(cqproject, iterations[k], new View(sLocation));
								  m_candidateTable.add(record);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the first workspace project, in getProjects order, that assignMatching accepts, or
	 * null if none does.
	 */
	public IResolvedLocation getMatchingWorkspaceProject(CQProject project, FileLocation l, String sPath) throws CQServiceException {
		IResolvedLocation rp = null;
		IWorkspace ws = ServicesPlugin.getWorkspace();
		IProject[] eclipseProjects = ws.getRoot().getProjects();
		for (int i = 0; i < eclipseProjects.length; i++)	{
			IProject ep = eclipseProjects[i];
			rp = assignMatching(project,ep,sPath,l);
			if (rp != null)
				break;
		}
		return rp;
	}
	
	/**
	 * Off Windows, sPath is replaced by its SMB mount point, and with no mount point there is no
	 * match. The project location and the path are then compared as PathEx values. The mount
	 * point, when used, is stored in the resolved location.
	 */
	protected IResolvedLocation assignMatching(CQProject project, IProject ep, String sPath, FileLocation l) {
		String sMountPoint = null;
		if (!OperatingSystem.getInstance().isWindows()) {
			sMountPoint = SMBMount.getInstance().getMountPoint(sPath);
			if (sMountPoint == null) return null;
			sPath = sMountPoint;
		}
		String sLocation = ep.getLocation().toString();
		PathEx wspPath = new PathEx(sLocation);
		PathEx prPath = new PathEx(sPath);
		  // also accept a path which is local if that path is shared AND there is no ClearCase
		// server at that location
		if (prPath.isUNC() && !wspPath.isUNC()) {
			try {
		        if (wspPath.isSharedAndNotInClearCase())
		            wspPath = wspPath.toUNC();
			} catch (RepositoryException e) {
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,e,LoggingConstants.LOG_FILES_ONLY,null);
			}
		}

		if (wspPath.equals(prPath))	{
			IResolvedLocation rp = null;
			if (sMountPoint == null) {
				rp = new ResolvedWorkspaceLocation(project,ep,sLocation,l);
			} else {
				rp = new ResolvedWorkspaceLocation(project,ep,sLocation,sMountPoint,l);
			}
			return rp;
		}
		return null;
	}

	
	
	/**
	 * Loads the project for the VIEW-resolved location, never creating it, then the project for
	 * the UNC-resolved location, creating it if absent, all inside one workspace operation. It
	 * returns false only when the operation throws, after showing and logging the error.
	 * Cancelling still returns true.
	 */
	public  boolean openInWorkspace(final FileLocation fileLocation) {
		final FileLocation location = fileLocation;
		// A one-element array lets the anonymous Runnable pass its outcome back, since captured
		// locals must be final.
		final boolean[] result = new boolean[1];
		result[0] = true;
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException {
				String sProjectLocation = null;
				String sProjectName = null;
				IResolvedLocation rLocation = location.getResolved(VIEW);
				if (rLocation != null) {
					sProjectLocation = rLocation.getLocation();
					sProjectName = rLocation.getName();
					getProjectLoadProjectIfNecessary(sProjectLocation, sProjectName, false, false, monitor);
				}
				rLocation = location.getResolved(UNC);
				if (rLocation != null) {
					sProjectLocation = rLocation.getLocation();
					sProjectName = rLocation.getName();
					getProjectLoadProjectIfNecessary(sProjectLocation, sProjectName, false, true, monitor);
				}
			}
		};
		// open a progress dialog to monitor the result
		final ProgressMonitorDialog dialog = new ProgressMonitorDialog(ServicesPlugin.getShell());
		// syncExec blocks until the dialog finishes, so result[0] is final by the time it is
		// returned.
		ServicesPlugin.getShell().getDisplay().syncExec(new Runnable() {
			public void run() {
				try {
					// The operation runs forked off the UI thread in a cancelable dialog.
					dialog.run(true, true, op);
				} catch (InterruptedException e) {
				} catch (InvocationTargetException e) {
					String s = ExceptionMessageMaker.makeMessageLogError(e.getTargetException());
					new EclipseUI().displayError(s);
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,e,LoggingConstants.LOG_FILES_ONLY,null);
					result[0] = false;
				}
			}
		   } );
		return result[0];
	}

	
	/**
	 * Makes the path absolute and returns an open project that contains it, or loads one from the
	 * nearest enclosing .project. It never creates a project, and yields null on CoreException or
	 * when nothing is found.
	 */
	protected IProject getIProjectContaining(String sPath)	 {
		IProject project = null;
		try {
			File f = new File(sPath);
			project = getProjectLoadProjectIfNecessary(f.getAbsolutePath(), "", false, false, null);
		} catch (CoreException e) {
		      ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,e,LoggingConstants.LOG_FILES_ONLY,null);
			project = null;
		}
		return project;
	}
	 
	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.services.repository.core.IWorkspaceUI#getSuiteWorkspaceLocation(java.lang.String, boolean)
	 */
	public String getSuiteWorkspaceLocation(String sTestSuitePath, boolean projectRelatedPath) {
		// The result is the project's name, optionally followed by a separator and the suite path
		// relative to the project's location. An empty relative part leaves just the name.
		IProject project = getIProjectContaining(sTestSuitePath);
		try {
			if (project == null)
				return null;
			String sSuiteWorkspaceLocation = project.getDescription().getName();
			if (projectRelatedPath) {
				Path projectPath= new Path(project.getLocation().toOSString());
				Path testSuitePath = new Path(sTestSuitePath);
				Path relatedPath = testSuitePath.getPathRelativeTo(projectPath);
				if (relatedPath != null && relatedPath.toString().length() > 0) {
					sSuiteWorkspaceLocation += File.separator+ relatedPath.toString();
				}
			}
			return sSuiteWorkspaceLocation;
		} catch (CoreException e) {
		      ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,e,LoggingConstants.LOG_FILES_ONLY,null);
			return null;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.services.repository.core.IWorkspaceUI#getProjectRelatedPath(java.lang.String, java.lang.String)
	 */
	public String getProjectRelatedPath(String projectName, String filePath){
		// The project location is canonicalized, and a file inside it yields a separator plus the
		// relative part. The result is null when the location directory is missing, the file is
		// outside it, the relative part is empty, or anything throws (logged).
		IWorkspace ws = ResourcesPlugin.getWorkspace();	
		IProject project = ws.getRoot().getProject(projectName);
		String projectRelatedPath = null;
		try{
			File file = project.getLocation().toFile();
			if (file.exists()){
				String sProjectPath = file.getCanonicalPath();
				Path projectPath= new Path(sProjectPath);
				Path fPath = new Path(filePath);
				if (fPath.startsWith(projectPath)){
					Path relatedPath = fPath.getPathRelativeTo(projectPath);
					if (relatedPath != null && relatedPath.toString().length() > 0){
						projectRelatedPath = File.separator + relatedPath;							
					}
				}
			}
		}catch (Exception e){
		      ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,e,LoggingConstants.LOG_FILES_ONLY,null);
		}
		return projectRelatedPath;
	}
	/**
	 * Opens an editor on the workspace file represented by the supplied URI
	 * @param uri EMF platform resource URI of the file
	 * @throws PartInitException if there is an error opening the editor
	 */
	public void openEditor(URI uri) throws PartInitException{
		// Under RCP this is unsupported. Otherwise the editor opens only when there is an active
		// window and page, and nothing happens if either is missing.
		if (!RCPUtil.isRCP()) {
			IWorkbench workbench = PlatformUI.getWorkbench();
			IFile file = getIFile(uri);
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			if (window != null) {
				IWorkbenchPage page = window.getActivePage();
				if (page != null) {
					IDE.openEditor(page, file);
				}
			}
		} else {
			throw new UnsupportedOperationException();
		}
	}
	
	/**
	 * Returns true if no project exists in the current workspace
	 * @return true if the workspace has no projects
	 */
	public boolean isEmptyWorkspace() {
		
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		
		IProject[] wsprojects = ws.getRoot().getProjects();
		
		if (wsprojects.length == 0) { return true;} else { return false;}
		

	}
	
	/**
	 * Gets the resource (IFile) represented by the platform resource URI
	 * @param uri    EMF platform resource URI
	 * @return the IFile, or null for a file URI
	 */
	public IFile getIFile(URI uri){
		IFile file=null;
		// File URIs give null. Other URIs have "/resource" stripped and become a workspace file
		// handle, which may not exist on disk.
		if (!uri.isFile()){
			String sPath = extractProjectPathFromPlatformURI(uri);
			org.eclipse.core.runtime.Path path = new org.eclipse.core.runtime.Path(sPath);
			file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		}
		return file;
	}
	
	/**
	 * Gets a URI for a file in the same Eclipse IProject as baseURI.  Note: baseURI
	 * must refer to either an Eclipse file or EMF file in the same project to work
	 * @param baseURI   project associated with this base URI is used
	 * @param fileName  file relative to baseURI's project
	 * @param verifyExists If true, verifies the returned URI represents an actual file
	 * @return an EMF URI referring to an Eclipse platform file
	 */
	public URI getPlatformURI(URI baseURI, String fileName, boolean verifyExists){
		URI siblingURI=null;
		String basePath = extractProjectPathFromPlatformURI(baseURI);
		if (basePath != null){
			// uptoSegment(1) keeps just the project segment. Example: base
			// "/resource/Proj/dir/a.xml" → "/Proj/dir/a.xml" → "/Proj" → "/Proj/b.xml", and
			// createPlatformResourceURI then turns that back into a platform resource URI.
			String siblingPath = new org.eclipse.core.runtime.Path(basePath).uptoSegment(1).toString() + "/" + fileName;
			siblingURI = URI.createPlatformResourceURI(siblingPath);
			// With verification on, a sibling that does not exist in the workspace turns the
			// result into null.
			if (verifyExists){
				IFile file = getIFile(siblingURI);
				if (!file.exists()) {
					siblingURI = null;
				}
			}
		}
		return siblingURI;
	}	
	/**
	 * Strips "/resource" away from a platform resource URI to yield the workspace path
	 * @param baseURI  EMF platform resource URI
	 * @return full path to the project, or null if the URI path doesn't start with "/resource"
	 */
	private String extractProjectPathFromPlatformURI(URI baseURI){
		String ret=null;
		String basePath = baseURI.path();
		// Only a path beginning with the prefix is accepted. Anything else returns null.
		if (basePath.indexOf(RESOURCE_PREFIX)== 0){
			ret = basePath.substring(RESOURCE_PREFIX.length());			
		}
		return ret;
	}

	/**
	 * Converts a project-relative file path into an absolute file path in the file system
	 * @param	sWorkspacePath Workspace relative file path
	 * @return	absolute file path
	 */
	public String getFilePathFromWorkspacePath(String sWorkspacePath) {
		// The first segment is taken as a project name. If that project exists, it is replaced by
		// the project's file-system location and the rest of the path is appended. Otherwise the
		// input comes back unchanged. Example: "Proj/a/b.txt" with Proj stored at /ws/Proj gives
		// the /ws/Proj location joined with "a/b.txt".
		String sPath;
		Path workspacePath = new Path(sWorkspacePath);
		String sProject = workspacePath.getSegment(0);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(sProject);
		if (project != null && project.exists()){	
			Path path = new Path(project.getLocation().toFile().getPath());
			Path remainingPath = workspacePath.getPathRelativeTo(new Path(sProject));
			path = path.append(remainingPath.toString());
			sPath = path.toString();
		}
		else{
			sPath = sWorkspacePath;
		}
		return sPath;
	}


	/**
	 * Returns the workspace project that is or contains the supplied directory; otherwise loads the
	 * project from a .project file, or creates a new project there if requested
	 * @param sCandidateDirectory an existing directory
	 * @param sName if creating a new project (no .project), the project name to use
	 * @return the opened project, or null if none was found or created
	 */
	public IProject getProjectLoadProjectIfNecessary(String sCandidateDirectory, String sName, boolean bMustBeInLocationDirectory, 
			boolean bCreateIfNotThere, IProgressMonitor monitor) throws CoreException {
		IProjectDescription description=null;
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		// if we already have a project open that either is the location directory or contains the location
		// directory, return that project instead
		Path locationPath = new Path(sCandidateDirectory);
		// An existing project whose location is, or is an ancestor of, the directory wins and is
		// returned after being opened.
		IProject projectByPath = findProjectMatchingOrContainingLocation(locationPath);
		if (projectByPath != null) {
			openIfClosed(projectByPath);
			return projectByPath;
		}

		String sProjectLocation = sCandidateDirectory;
		// Both helpers return the path of a .project file, not of a directory. getProject looks
		// only in the directory itself, while getContainingProject also walks up through its
		// parents.
		if (bMustBeInLocationDirectory) {
			sProjectLocation = getProject(sCandidateDirectory);
		} else {
			sProjectLocation = getContainingProject(sCandidateDirectory);
		}
		if (sProjectLocation != null) {
			org.eclipse.core.runtime.Path newProjectLocationPath = new org.eclipse.core.runtime.Path(sProjectLocation);
			description = ws.loadProjectDescription(newProjectLocationPath);
		} else if (bCreateIfNotThere) {
			sName = makeNameNotinWorkspace(sName);
			description = ws.newProjectDescription(sName);
			description.setName(sName);
		  description.setLocation(new org.eclipse.core.runtime.Path(sCandidateDirectory));
		  sProjectLocation = sCandidateDirectory;
		}
	    if (sProjectLocation != null)  {
			// if we previously had a project by this name, delete it.
			IProject project = ws.getRoot().getProject(description.getName());
			// Deleting with NEVER_DELETE_PROJECT_CONTENT removes only the workspace entry, so the
			// name can be recreated while the files stay on disk.
			if (project.exists()) { 
				project.delete(IResource.NEVER_DELETE_PROJECT_CONTENT, null); 
			}
			project.create(description, monitor);
			// Opening here also refreshes and fully builds the new project.
			openIfClosed(project);
			return project;
	    } else {
	    	 return null;
	    }
	}	

	/**
	 * Returns "<dir>/.project" when that file exists, otherwise null.
	 */
	protected String getProject(String sCandidateDirectory) {
	    File projectFile;
		Path p = new Path(sCandidateDirectory);
		p = p.append(".project");
		String sProjectLocation = p.toString();
		projectFile = new File(sProjectLocation);
		if (projectFile.exists()) {
		  return sProjectLocation;
		}
		return null;
	}
	
	/**
	 * Returns the first project, in workspace order, whose location exists and is a prefix of the
	 * path, so a directory equal to or under a project matches. Projects whose location is missing
	 * on disk are skipped.
	 */
	protected IProject findProjectMatchingOrContainingLocation(Path path) {
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		IProject[] projects = ws.getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			File file = projects[i].getLocation().toFile();
			if (file.exists()) {
				Path wsProjectPath = new Path(projects[i].getLocation().toOSString());
				if (path.startsWith(wsProjectPath)) {
					return projects[i];
				}
			}
		}
		return null;
		
	}
	
	/**
	 * Tries sName, then sName_1, sName_2 and so on until no workspace member has that name.
	 * Example: with "Tests" and "Tests_1" present, the result is "Tests_2".
	 */
	public String makeNameNotinWorkspace(String sName) {
		int i = 1;
		Integer oi = new Integer(i);
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		// make sure project name isn't already in the workspace/file system
		String sUniqueName = sName;
		IResource project = ws.getRoot().findMember(sName);
		while (project != null)  {
			sUniqueName = sName+"_"+oi.toString();
			i++;
			oi = new Integer(i);
			project = ws.getRoot().findMember(sUniqueName);
		}
		return sUniqueName;
	}
	
	/**
	 * Walks from the location up through its parents and returns the path of the first .project
	 * file found. Example: /a/b/c with /a/.project present gives "/a/.project". It returns null if
	 * the location does not exist or no ancestor has the file.
	 */
	protected String getContainingProject(String sLocation) {
		File f = new File(sLocation);
		File project = null;
		if (!f.exists())
			return null;
		while (f != null) {
			Path p = new Path(f.getPath());
			p = p.append(".project");
			project = new File(p.toString());
			if (project.exists())
				break;
			f = f.getParentFile();
		}
		if (project != null && project.exists()) {
		  return project.getPath();
		} 
		return null;
	}

	/**
	 * Always true under RCP. Otherwise a missing project or a failed marker scan also counts as
	 * compiling, because only a found error marker gives false.
	 */
	public boolean doesCompile(String sTestSuitePath) {
		if (RCPUtil.isRCP())
			return true;
		if (getCompileErrorMarker(sTestSuitePath) == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only existing, closed projects are touched. They are opened, refreshed from disk and fully
	 * built, and that build produces the problem markers getCompileErrorMarker scans. Projects
	 * that are already open are not refreshed or rebuilt, and failures are logged.
	 */
	public void openIfClosed(IProject project) {
		if (project != null && project.exists() && !project.isOpen())	{
			try {
				project.open(null);
				project.refreshLocal(IResource.DEPTH_INFINITE, null);
				project.build(IncrementalProjectBuilder.FULL_BUILD, null);
			} catch (CoreException e)		{
			      ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,e,LoggingConstants.LOG_FILES_ONLY,null);
			}
		}
	}
	
}
