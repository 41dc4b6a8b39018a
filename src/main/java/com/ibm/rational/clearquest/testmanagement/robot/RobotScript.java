/*
 * Wraps one .rec script file of a RobotProject, giving its name without the suffix and the
 * .testsuite file path beside it.
 */
package com.ibm.rational.clearquest.testmanagement.robot;

import java.io.File;

public class RobotScript
{
    File scriptFile;
    RobotProject project;
    String scriptName;
    static final String ROBOT_SCRIPT_EXT = ".rec";
    
    public RobotScript(RobotProject project, File scriptFile){
        this.project = project;
        this.scriptFile = scriptFile;
        this.scriptName =  scriptFile.getName();
        // For example Login.rec gives the name Login; a name without .rec is kept whole.
        if(scriptName.endsWith(ROBOT_SCRIPT_EXT))
        	scriptName = scriptName.substring(0, scriptName.lastIndexOf(ROBOT_SCRIPT_EXT));
    }

    public boolean exists(){
    	return scriptFile.exists();
    }

    public File getTestSuiteFile(){
        String scriptFullPath = scriptFile.getAbsolutePath();
        // The cut is at the last .rec in the full path, so ...\Scripts\Login.rec becomes
        // ...\Scripts\Login.testsuite; with no .rec anywhere, .testsuite is appended to the whole
        // path.
        int idx = scriptFullPath.lastIndexOf(ROBOT_SCRIPT_EXT);
        if(idx!=-1)
            scriptFullPath =  scriptFullPath.substring(0, idx);
        scriptFullPath+=".testsuite";
        
        return new File(scriptFullPath);
    }

    public RobotProject getProject(){
        return project;
    }

    public File getFile(){
        return scriptFile;
    }

    public String getName(){
    	return scriptName;
    }
}
