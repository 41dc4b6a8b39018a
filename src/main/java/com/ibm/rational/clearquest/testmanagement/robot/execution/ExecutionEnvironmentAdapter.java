/*
 * Extends the standard Java environment setup so that a Robot test launch gets two extra settings.
 * After the superclass fills the environment, the first value of RATL_RTHOME is copied into the
 * system property rational.robot.install.dir, and the script runner jar in that folder is appended
 * to CLASSPATH. The first value of RASERVER_HOME is copied into rational.rac.install.dir.
 * ProcessExecutableObjectAdapter reads both properties later in this same JVM, so this setup has
 * to run before the executable object is built.
 */
package com.ibm.rational.clearquest.testmanagement.robot.execution;

import java.io.File;

import org.eclipse.hyades.execution.core.IExecutionEnvironment;
import org.eclipse.hyades.execution.core.IOrderedProperty;
import org.eclipse.hyades.execution.core.impl.OrderedPropertyImpl;
import org.eclipse.hyades.execution.harness.JavaExecutionEnvironmentAdapter;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;

public class ExecutionEnvironmentAdapter extends JavaExecutionEnvironmentAdapter {

    /*
     *  (non-Javadoc)
     * @see org.eclipse.hyades.execution.harness.JavaExecutionEnvironmentAdapter#setupExecutionEnvironment(org.eclipse.hyades.execution.core.IExecutionEnvironment, org.eclipse.hyades.models.common.configuration.CFGClass, org.eclipse.hyades.models.common.facades.behavioral.IImplementor, org.eclipse.hyades.models.common.testprofile.TPFDeployment)
     */
    public void setupExecutionEnvironment(IExecutionEnvironment executionEnvironment, 
    		CFGClass rootResource, IImplementor theImplementor, 
    		TPFDeployment deployment) throws ClassCastException 
    {
    	// call superclass's implementation
        super.setupExecutionEnvironment(executionEnvironment, rootResource, theImplementor, deployment);

        // add extras 
        IOrderedProperty eo = executionEnvironment
        .getEnvByName("RATL_RTHOME"); //$NON-NLS-1$
    	// If the variable is absent or its first value is null, neither the property nor the
    	// classpath entry is set, and the later process setup throws its not-installed error.
    	if (eo != null) {
    	    Object values[] = eo.getValues();
    		if (values != null && values.length>0 && values[0]!=null) {
    		    String sValue = values[0].toString();

    		    // save value to System property
    		    System.setProperty("rational.robot.install.dir", sValue); //$NON-NLS-1$
    		    // append the scriptrunner to the classpath
    		    IOrderedProperty cp = executionEnvironment.getEnvByName("CLASSPATH");
                // A missing CLASSPATH entry is created here, and setEnv below stores it whether it
                // is new or updated.
                if (cp == null) {
                    cp = new OrderedPropertyImpl();
                    cp.setName("CLASSPATH");
                } 
                cp.appendValue( (new File(sValue, "cqtmrbtscriptrunner.jar")).getAbsolutePath());
                executionEnvironment.setEnv(cp);
    		}
    	}

    	// Only the system property is set for the RAC folder; nothing is added to the classpath
    	// for it.
    	eo = executionEnvironment.getEnvByName("RASERVER_HOME"); //$NON-NLS-1$
        if (eo != null) {
    		Object[] values = eo.getValues();
    		if (values != null && values.length > 0 && values[0]!=null) {
    		    String sValue = values[0].toString();

    		    // save value to System property
    		    System.setProperty("rational.rac.install.dir", sValue); //$NON-NLS-1$
    		}		    	
        }
    }
}
