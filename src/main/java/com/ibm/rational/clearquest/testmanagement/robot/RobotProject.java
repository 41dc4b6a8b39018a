/*
 * Models a Robot project directory and lists its recorded scripts. While the object is built,
 * checkRobotProject looks in the project path for a file ending in .project and keeps it. The
 * constructor then reads a descriptor from that file. The project counts as valid only if the
 * descriptor has both a project location and a test asset path. getScripts checks that flag and
 * returns one RobotScript per .rec file in the Scripts folder under the test asset path, or an
 * empty array otherwise.
 */
package com.ibm.rational.clearquest.testmanagement.robot;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Project;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotProjectDescriptor;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotUtils;

import java.io.File;
import java.io.FileFilter;

public class RobotProject extends Project
{
    // CQTM integration file extensions
    static final String ROBOT_SCRIPT_DEFINITION_EXT = ".Script.rtxml";
    static final String TM_PROJECT_FILE_EXT = ".rsp";
    
    // ROBOT IDE/Project file extensions
    static final String ROBOT_PROJECT_FILE_EXT = ".project";
    
    // Robot script store directory name
    static final String SCRIPT_STORE = "Scripts";
    
    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * super.getPath() is already set here; this call also assigns projectFile, which has no
     * initializer of its own to overwrite it.
     */
    boolean trueRobotProject = checkRobotProject();
    File projectFile;

    RobotProjectDescriptor projectDescriptor;

    public RobotProject(String projectName, String projectPath)
    {
        super(projectName, projectPath);
        if(trueRobotProject){
            projectDescriptor = RobotUtils.getProjectDescriptor(projectFile);
        }
        
        if(projectDescriptor == null || projectDescriptor.projectLocation == null || 
                projectDescriptor.testAssetPath == null)
        	trueRobotProject = false;
    }
    
	public RobotScript[] getScripts(){

    	if(!trueRobotProject)
    		return new RobotScript[0];

    	FileFilter filter = new FileFilter() {
    		// The suffix test is case-sensitive, so Login.REC is not listed.
    		public boolean accept(File f){
    			return f.getName().endsWith(RobotScript.ROBOT_SCRIPT_EXT);
    		}
    	};
    	
    	File scriptStore = new File(projectDescriptor.testAssetPath, SCRIPT_STORE);

    	File scriptFiles[] =null;
    	try{
    		// listFiles returns null when Scripts is not a directory or cannot be read; that case
    		// and a SecurityException both give an empty array instead of an error.
    		scriptFiles = scriptStore.listFiles(filter);
    	}catch(SecurityException e){
    		return new RobotScript[0];
    	}
    	if(scriptFiles == null)
    		return new RobotScript[0];
    	
    	int scriptCount = scriptFiles.length;
    	RobotScript scripts[] = new RobotScript[scriptCount];

    	for(int i=0;i<scriptCount;i++){
    		scripts[i] = new RobotScript(this, scriptFiles[i]);
    	}
    	
    	return scripts;
    }

    private boolean checkRobotProject(){
    	// look for a ROBOT ide project file in the project directory

    	FileFilter filter = new FileFilter() {
    		public boolean accept(File f){
    	    	String fname = f.getName().toLowerCase();

    	    	// The name is lowercased first, so Demo.PROJECT also matches; the index test
    	    	// rejects a file named just .project, where the suffix starts at 0, while
    	    	// Demo.project (index 4) passes.
    	    	if(fname.endsWith(ROBOT_PROJECT_FILE_EXT) &&
    	    				fname.lastIndexOf(ROBOT_PROJECT_FILE_EXT)!=0){
    	    		return true;
    	    	}
    	    	return false;
    		}
    	};
    	
    	File projDirectory = new File(super.getPath());
    	File files[] = projDirectory.listFiles(filter);

    	// When several files match, the first one listFiles returns is kept, and that order is not
    	// defined.
    	if(files!=null && files.length!=0)
    		projectFile = files[0];
    	if(projectFile == null)
    		return false;
    	return true;
    }
    
    public String getProjectFilePath(){
    	if(projectFile!=null)
    		return projectFile.getAbsolutePath();
    	// An empty string, not null, when no project file was found.
    	return "";
    }

    public String getProjecName(){
    	return projectDescriptor.projectName;
    }
    public File getProjectFile(){
    	return projectFile;
    }
    public String getProjectLocation(){
    	return projectDescriptor.projectLocation;
    }
    public String getTestAssetPath(){
    	return projectDescriptor.testAssetPath;
    }

}
