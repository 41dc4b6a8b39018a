/*
 * Tests loading providers from a definition file when no provider extension is registered. The
 * first test saves one ProviderDefn naming TestProvider to an XMI file through an EMF resource
 * set. It then loads that file with ProviderFactory.loadProviders and looks the result up by name
 * and in the provider list. The second test expects a ProviderException naming a file that does
 * not exist. startPlugin runs once before both, because the factory reads the plug-in singleton.
 */
package com.ibm.rational.dct.artifact.core;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.rational.dct.artifact.core.impl.ProviderImpl;

import java.io.File;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Provider lookup off-OSGi: no provider extension is registered, so providers come from a
 * ProviderDefn file, the way ProviderFactory.loadProviders(String, Callback) allows.
 */
class ProviderFactoryTest {

	/** A provider as a repository adapter writes it: named in its (Callback) constructor. */
	public static class TestProvider extends ProviderImpl {
		/**
		 * The name set here equals both the ProviderDefn name written by the test and the name
		 * later passed to getProvider.
		 */
		public TestProvider(Callback callback) {
			setName("Test Repository");
			setCallback(callback);
		}
		public ProviderLocation createLocation(String location) { return null; }
		public AuthParameterList createAuthenticationParms() { return null; }
		public boolean validateLocation(String location) { return location != null; }
	}

	@BeforeAll
	static void startPlugin() {
		// the platform would construct the activator; ProviderFactory reads its singleton
		new EclipsePluginLoader();
	}

	@Test
	void providerFromDefinitionFileIsFoundByName(@TempDir Path dir) throws Exception {
		File xmi = dir.resolve("providers.xmi").toFile();
		ProviderDefn defn = CoreFactory.eINSTANCE.createProviderDefn();
		defn.setName("Test Repository");
		defn.setClassName(TestProvider.class.getName());
		ResourceSetImpl rs = new ResourceSetImpl();
		// Registers the XMI factory for the xmi extension on this resource set only, so
		// createResource below finds a factory for the providers.xmi URI.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl());
		Resource r = rs.createResource(URI.createFileURI(xmi.getAbsolutePath()));
		r.getContents().add(defn);
		// The file must exist on disk before loading, because loadProviders is given only its path
		// and not this resource set.
		r.save(Collections.EMPTY_MAP);

		// A null Callback is passed; the test needs only the returned collection and the lookups
		// the factory offers afterwards.
		Collection loaded = ProviderFactory.loadProviders(xmi.getAbsolutePath(), null);

		assertEquals(1, loaded.size());
		Provider p = ProviderFactory.getProvider("Test Repository");
		// assertSame requires getProvider to return the very instance loadProviders created, not
		// an equal copy.
		assertSame(loaded.iterator().next(), p);
		assertTrue(ProviderFactory.getProviderList().contains(p));
		assertNull(ProviderFactory.getProvider("No Such Repository"));
	}

	@Test
	void missingDefinitionFileIsAnError(@TempDir Path dir) {
		ProviderException e = assertThrows(ProviderException.class,
				() -> ProviderFactory.loadProviders(dir.resolve("none.xmi").toString(), null));
		// The error message must carry the missing file's name, here none.xmi.
		assertTrue(e.getMessage().contains("none.xmi"));
	}
}
