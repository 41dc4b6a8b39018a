/*
 * Declares a second console-adapter contract: translating a test script Path into a File, and
 * opening a script given its project name and project path as extra context.
 */
package com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.ConsoleAdapterException;

import java.io.File;

public interface IConsoleAdapter2 {
    public File translateToFile(Path testScriptPath);

    /**
     * @param script
     * @param projectName
     * @param projPath
     * @throws ConsoleAdapterException
     */
    public void openScript(String script,String projectName,String projPath) throws ConsoleAdapterException;
}
