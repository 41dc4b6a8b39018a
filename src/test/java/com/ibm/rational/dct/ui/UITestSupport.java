/*
 * Shared fixtures for the UI tests. display creates an extension registry once, makes it the
 * default, constructs the UI plug-in object and returns the default Display. contribute loads a
 * plug-in's descriptor into that registry. fake builds dynamic proxies that answer named methods
 * from a map. provider, location, artifactType and record chain such fakes, so a record leads to
 * its type, location and provider, all under the PROVIDER, SERVER and TYPE names.
 */
package com.ibm.rational.dct.ui;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.UI;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.Display;

/**
 * What the platform and a provider would give the UI: the plug-in object, an (empty) extension
 * registry, and a provider with one location and one record type whose records hold plain
 * string attributes.
 */
public class UITestSupport {

	public static final String PROVIDER = "TestProvider";
	public static final String SERVER = "server1";
	public static final String TYPE = "Defect";

	/**
	 * Guards display so the registry and the plug-in object are created at most once per loaded
	 * class.
	 */
	private static boolean started_;
	/**
	 * The same object serves as master and user token for the registry and is passed again to
	 * addContribution, which checks it against the registry's master token.
	 */
	private static final Object token_ = new Object();

	public static Display display() {
		if (!started_) {
			// Set before the work, so a failure below is not retried on a later call.
			started_ = true;
			try {
				IExtensionRegistry registry = RegistryFactory.createRegistry(null, token_, token_);
				// Makes Platform.getExtensionRegistry return this registry, which contribute
				// relies on.
				RegistryFactory.setDefaultRegistryProvider(() -> registry);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			// Built only for the effect of its construction, as the platform would construct the
			// plug-in; the reference is not kept.
			new ProblemTrackingUIPlugin();
		}
		return Display.getDefault();
	}

	/** Adds the extension points and extensions of the plug-in's descriptor (plugins/pluginId/plugin.xml) to the registry, as the platform would. */
	public static void contribute(String pluginId) throws Exception {
		display();
		// The path is relative to the working directory, so tests calling this must run from the
		// directory that holds plugins.
		try (InputStream in = new FileInputStream("plugins/" + pluginId + "/plugin.xml")) {
			// false means the contribution is not persisted, and token_ must match the master
			// token given when the registry was created.
			Platform.getExtensionRegistry().addContribution(in, ContributorFactorySimple.createContributor(pluginId), false, pluginId, null, token_);
		}
	}

	/** An implementation of the interface answering the named methods; other calls give null. */
	@SuppressWarnings("unchecked")
	public static <T> T fake(Class<T> type, Map<String, Function<Object[], Object>> answers) {
		// Answers are looked up by method name alone, so overloads share one answer; for methods
		// without parameters, the proxy passes args as null.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (proxy, method, args) -> {
			Function<Object[], Object> answer = answers.get(method.getName());
			if (answer != null) {
				return answer.apply(args);
			}
			// Object methods get identity behaviour unless the map answers them by name.
			switch (method.getName()) {
			case "equals": return proxy == args[0];
			case "hashCode": return System.identityHashCode(proxy);
			case "toString": return type.getSimpleName();
			}
			// Unanswered calls get false for boolean, 0 for int and long, and null for every other
			// return type.
			Class<?> r = method.getReturnType();
			if (r == boolean.class) {
				return Boolean.FALSE;
			}
			return r == int.class ? (Object) Integer.valueOf(0) : r == long.class ? (Object) Long.valueOf(0) : null;
		});
	}

	public static Attribute attribute(String name, String label, String value) throws ProviderException {
		Attribute attribute = CoreFactory.eINSTANCE.createStringAttribute();
		attribute.setName(name);
		UI ui = CoreFactory.eINSTANCE.createUI();
		ui.setLabel(label);
		attribute.setUI(ui);
		// A null value leaves the attribute's value unset, which artifactType uses for its default
		// attributes.
		if (value != null) {
			attribute.setValue(value);
		}
		return attribute;
	}

	public static Provider provider() {
		Map<String, Function<Object[], Object>> answers = new HashMap<>();
		answers.put("getName", a -> PROVIDER);
		return fake(Provider.class, answers);
	}

	public static ProviderLocation location(Provider provider) {
		Map<String, Function<Object[], Object>> answers = new HashMap<>();
		answers.put("getName", a -> SERVER);
		answers.put("getProviderServer", a -> SERVER);
		answers.put("getProvider", a -> provider);
		return fake(ProviderLocation.class, answers);
	}

	/** A record type whose default attributes are id and headline. */
	public static ArtifactType artifactType(ProviderLocation location) throws ProviderException {
		EList defaults = new BasicEList();
		defaults.add(attribute("id", "Id", null));
		defaults.add(attribute("headline", "Headline", null));
		Map<String, Function<Object[], Object>> answers = new HashMap<>();
		answers.put("getTypeName", a -> TYPE);
		answers.put("getProviderLocation", a -> location);
		answers.put("getDefaultAttributeList", a -> defaults);
		return fake(ArtifactType.class, answers);
	}

	/**
	 * Each call makes fresh attributes keyed by name for getAttribute, and the record's UI label
	 * is its id.
	 */
	public static Artifact record(ArtifactType type, String id, String headline) throws ProviderException {
		Map<String, Attribute> attributes = new HashMap<>();
		attributes.put("id", attribute("id", "Id", id));
		attributes.put("headline", attribute("headline", "Headline", headline));
		UI ui = CoreFactory.eINSTANCE.createUI();
		ui.setLabel(id);
		Map<String, Function<Object[], Object>> answers = new HashMap<>();
		answers.put("getAttribute", a -> attributes.get(a[0]));
		answers.put("getArtifactType", a -> type);
		// Delegates to the type, so a record and its type always report the same location.
		answers.put("getProviderLocation", a -> type.getProviderLocation());
		answers.put("getUi", a -> ui);
		return fake(Artifact.class, answers);
	}
}
