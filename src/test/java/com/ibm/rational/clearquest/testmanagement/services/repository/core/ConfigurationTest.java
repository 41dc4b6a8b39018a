/*
 * Checks that persisting a Configuration named Default, a name the sample data already holds,
 * throws CQBridgeException instead of returning normally.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

/**
 * A configuration whose record cannot be created is reported to the caller.
 */
class ConfigurationTest {

	@Test
	void aConfigurationNamedLikeAnExistingOneIsNotReportedAsSaved() throws Exception {
		// Creates the SWT display before the services start.
		Display.getDefault();
		TMTestSupport.services();
		ProviderLocation location = TMTestSupport.registeredLogin();
		Configuration configuration = new Configuration("Default", location.getName());

		assertThrows(CQBridgeException.class, () -> configuration.persist());
	}
}
