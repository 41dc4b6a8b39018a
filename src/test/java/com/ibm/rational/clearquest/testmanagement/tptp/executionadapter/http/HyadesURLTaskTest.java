package com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.http;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter.HyadesConsoleAdapter;

import java.io.File;
import java.nio.file.Path;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.common.facades.behavioral.impl.FacadeResourceFactoryImpl;
import org.eclipse.hyades.models.common.facades.behavioral.impl.HyadesFactory;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The number of users entered for a URL test suite is stored under the property name the console
 * adapter gives, and is the number of users the URL task runs.
 */
class HyadesURLTaskTest {

	@Test
	void theNumberOfUsersEnteredIsTheOneTheTaskRuns(@TempDir Path dir) throws Exception {
		TMTestSupport.services();
		File file = dir.resolve("web.testsuite").toFile();
		Resource resource = new FacadeResourceFactoryImpl().createResource(URI.createFileURI(file.getPath()));
		((TPFTestSuite) HyadesFactory.INSTANCE.createTestSuite(resource)).setType(HyadesConsoleAdapter.HTTP_TEST_SUITE_TYPE);
		// The console adapter reads the suite from the file, so the HTTP suite type has to be
		// saved to disk before its property names are asked for.
		resource.save(null);
		// Each key of the returned table is a String array whose first element is the property
		// name an entered user count is stored under.
		String[] property = (String[]) new HyadesConsoleAdapter().getPropertyNames(file).keys().nextElement();
		HyadesURLTask task = new HyadesURLTask();

		task.setOption(property[0], "3");

		// This reads the value back through the task's own NUMOFUSER, so it fails if that name and
		// the adapter's name ever differ.
		assertEquals("3", task.getOption(task.NUMOFUSER));
	}
}
