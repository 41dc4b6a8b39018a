package com.ibm.rational.clearquest.testmanagement.robot;

import com.ibm.rational.clearquest.testmanagement.robot.common.Messages;
import com.ibm.rational.clearquest.testmanagement.robot.common.RobotIntegrationException;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;
import org.eclipse.hyades.models.common.facades.behavioral.impl.FacadeResourceFactoryImpl;
import org.eclipse.hyades.models.common.facades.behavioral.impl.HyadesFactory;
import org.eclipse.hyades.models.common.testprofile.impl.Common_TestprofilePackageImpl;
import org.eclipse.hyades.models.common.testprofile.impl.TPFTestSuiteImpl;

/**
 * This class contains utility methods for implementing features supported 
 * Hyades framework. <br>
 *
 */
public class HyadesTKit {

	/**
	 * Eagerly created singleton; the constructor does no registry work, so class loading has no
	 * side effects beyond reading the factory instance.
	 */
	private static HyadesTKit instance = new HyadesTKit();
	static final String TEST_SUITE_FILE_EXT = ".testsuite";

	private HyadesFactory factory;
	private boolean initialized = false;

	public static final String RobotTestType = "com.ibm.rational.clearquest.testmanagement.robot";
	/**
	 * Looked up once when the class loads; the script name is appended to it for each new test
	 * suite description.
	 */
	private static final String RobotTestSuiteDescription = Messages.getResourceString("HyadesTKit.0"); //$NON-NLS-1$


	private HyadesTKit() {
		factory = HyadesFactory.INSTANCE;
	}
	
	/**
	 * Registers resource factories for the testsuite, deploy and execution extensions in the
	 * global EMF registry and initializes the test profile package. Guarded by a non-synchronized
	 * flag, so concurrent first calls may both run it; the registrations simply overwrite each
	 * other.
	 */
	private void initialize() {
	    if (!initialized) {
	    	 Resource.Factory.Registry reg = Resource.Factory.Registry.INSTANCE;
	    	 reg.getExtensionToFactoryMap().put("testsuite", new FacadeResourceFactoryImpl());
	    	 reg.getExtensionToFactoryMap().put("deploy", new FacadeResourceFactoryImpl());
	    	 try {
	    		 // The execution resource factory is looked up reflectively; fall back to the plain factory if it is unavailable.
	    		 Class cls = Class.forName("org.eclipse.hyades.models.common.facades.behavioral.impl.ExecutionFacadeResourceFactoryImpl");
	    		 // Any failure here, including a missing class or a constructor error, is caught
	    		 // as Throwable so initialization always completes with some execution factory in
	    		 // place.
	    		 Object obj = cls.getConstructor(null).newInstance(null);
	    		 reg.getExtensionToFactoryMap().put("execution", obj);
	    	 } catch(Throwable e) {
	    		 reg.getExtensionToFactoryMap().put("execution", new FacadeResourceFactoryImpl());
	    	 }
	    	 // The test profile package must be initialized before test suites are created or
	    	 // loaded, which is why both public entry points call initialize first.
	    	 Common_TestprofilePackageImpl.init();
	    	 initialized = true;
	    }
	}

	public static HyadesTKit getInstance() {
		return instance;
	}

	public ITestSuite loadTestSuiteForScript(File project, File script) throws RobotIntegrationException {
		// Creates the .testsuite file only if it does not exist yet, then loads it by absolute
		// path.
		initialize();
		File testSuiteFile = createTestSuite(project, script);
		return factory.loadTestSuite(testSuiteFile.getAbsolutePath());
	}

	/**
	 * 
	 * @param project - the Robot project directory.
	 * @param script - path to the Robot script, we compute the path to the 
	 * Testsuite file from it.
	 * @return the test suite file for the script
	 * @throws RobotIntegrationException
	 */
	public File createTestSuite(File project, File script) throws RobotIntegrationException {
	   
		// Only the script's existence is checked; the project directory is not validated here.
		if(!script.exists()) {
			throw new RobotIntegrationException(Messages.getString("HyadesTKit.script_not_exist")); //$NON-NLS-1$
		}
		
		
		RobotProject rp = new RobotProject(project.getName(), project.getAbsolutePath());
		RobotScript rs = new RobotScript(rp, script); 
	
		File testSuiteFile = rs.getTestSuiteFile();
	
		// The test suite file already exists, we do not need to create it.
		if(testSuiteFile.exists()) {
			return testSuiteFile; 
		}

		
		String fullName = testSuiteFile.getAbsolutePath();
		
		// Deferred until a new file is actually needed, since the early return above does not need
		// the registry.
		initialize();

		URI fileURI = URI.createFileURI(fullName);
		ResourceSet resourceSet = new ResourceSetImpl();

		// The resource URI ends in .testsuite, so the factory registered in initialize is used
		// when it is created.
		ITestSuite result = factory.createTestSuite(resourceSet.createResource(fileURI));
		result.setName(rs.scriptName);

		result.setDescription(String.valueOf(RobotTestSuiteDescription) + rs.scriptName);
		result.setType(RobotTestType);

		IImplementor impl = factory.createImplementor(result, true);

		/* all the relevant stuff describing a Robot test case is 
		   stored in the implementor.
		*/


		StringBuffer resource = new StringBuffer(256);
		// Builds, for example, <EncodedScript><Project data="C:\p\p.rsp"/><Script
		// data="Login"/></EncodedScript>. Values are inserted without XML escaping, so a quote in
		// a path or name would break the attribute.
		resource.append("<").append("EncodedScript").append(">");
		resource.append("<").append("Project").append(" ").append("data").append("=\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		resource.append(rp.getProjectFilePath());
		resource.append("\"").append("/>").append("<").append("Script").append(" ").append("data").append("=\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		resource.append(rs.scriptName);
		resource.append("\"").append("/>").append("</").append("EncodedScript").append(">");
	
		impl.setResource(resource.toString());

		try {
			// Assumes the factory returns a TPFTestSuiteImpl; any other implementation fails with
			// ClassCastException rather than RobotIntegrationException.
			TPFTestSuiteImpl suite = (TPFTestSuiteImpl)result;
			suite.eResource().save(Collections.EMPTY_MAP);
			return testSuiteFile;
		} catch(IOException exc) {
			throw new RobotIntegrationException(exc);
		}
	}
}
