package com.ibm.rational.clearquest.testmanagement;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQProviderImpl;
import com.ibm.rational.clearquest.testmanagement.cli.HardWiredLogin;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.common.core.internal.CommonCorePlugin;
import com.ibm.rational.dct.artifact.core.EclipsePluginLoader;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.ui.UITestSupport;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQSession;

import java.lang.reflect.Proxy;

import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * What the platform would give the test-management services: the services plug-in started as a
 * bundle, and records of the test-management schema of the database stand-in (RecordDb: admin on
 * SAMPLE@SAMPL, with "Sample Registry", "Iteration 1", the file location "Sample Scripts",
 * configuration "Default" and test type "Manual").
 */
public final class TMTestSupport {

	static {
		// the database stand-in keeps its data in memory for the test run
		System.setProperty("recorddb.data", "memory");
	}

	private TMTestSupport() {
	}

	/** Starts the services plug-in once, as the framework would. */
	public static ServicesPlugin services() throws Exception {
		if (ServicesPlugin.getDefault() == null || ServicesPlugin.getDefault().getBundle() == null)
			new ServicesPlugin().start(context(ServicesPlugin.PLUGIN_ID));
		return ServicesPlugin.getDefault();
	}

	/**
	 * Starts the UI plug-in once (after the services), as the framework would; its preferences and
	 * dialog settings are kept in memory (the platform keeps them in the workspace, which a test run
	 * has not).
	 */
	public static UiPlugin ui() throws Exception {
		services();
		if (UiPlugin.getDefault() == null || UiPlugin.getDefault().getBundle() == null) {
			IPreferenceStore store = new PreferenceStore();
			IDialogSettings settings = new DialogSettings("Workbench");
			new UiPlugin() {
				public IPreferenceStore getPreferenceStore() {
					return store;
				}

				public IDialogSettings getDialogSettings() {
					return settings;
				}
			}.start(context(UiPlugin.PLUGIN_ID));
		}
		return UiPlugin.getDefault();
	}

	/**
	 * Starts the common core plug-in once, as the framework would, so that errors shown to the user
	 * can be logged.
	 */
	public static void commonCore() throws Exception {
		if (CommonCorePlugin.getDefault() == null || CommonCorePlugin.getDefault().getBundle() == null) {
			UITestSupport.contribute("com.ibm.rational.common.core");
			new CommonCorePlugin().start(context("com.ibm.rational.common.core"));
		}
	}

	/** The context the framework gives the activator of the bundle of that name. */
	public static BundleContext context(String symbolicName) {
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class[] { Bundle.class },
			(proxy, method, args) -> {
				switch (method.getName()) {
				case "getSymbolicName": return symbolicName;
				case "getState": return Integer.valueOf(Bundle.ACTIVE);
				case "hashCode": return Integer.valueOf(System.identityHashCode(proxy));
				case "equals": return Boolean.valueOf(proxy == args[0]);
				}
				return method.getReturnType() == long.class ? (Object) Long.valueOf(1) : null;
			});
		return (BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
			new Class[] { BundleContext.class }, (proxy, method, args) -> "getBundle".equals(method.getName()) ? bundle : null);
	}

	public static ProviderLocation login() throws Exception {
		return RecordDb.login("admin");
	}

	/**
	 * The provider registered by name, as the platform would load it, with admin logged in on
	 * SAMPLE@SAMPL through the command line's login callback; the services find it through
	 * CQBridge.connect(auth string).
	 */
	public static ProviderLocation registeredLogin() throws Exception {
		UITestSupport.display();
		if (EclipsePluginLoader.getDefault() == null)
			new EclipsePluginLoader();
		HardWiredLogin callback = new HardWiredLogin();
		callback.setLoginParms("admin", "admin", "SAMPL", "SAMPLE");
		Provider provider = ProviderFactory.createProvider(CQProviderImpl.class, callback);
		ProviderLocation location = provider.createLocation(RecordDb.LOCATION);
		if (location.getAuthentication() == null)
			location.login("admin", "admin");
		return location;
	}

	public static CQSession session(ProviderLocation location) {
		return ((CQAuth) location.getAuthentication()).getCQSession();
	}

	/** Submits a record with the given field name/value pairs and returns its display name. */
	public static String submit(ProviderLocation location, String type, String... fields) throws Exception {
		CQEntity entity = session(location).BuildEntity(type);
		for (int i = 0; i < fields.length; i += 2)
			entity.SetFieldValue(fields[i], fields[i + 1]);
		String error = entity.Validate();
		if (error.length() > 0)
			throw new IllegalStateException(error);
		entity.Commit();
		return entity.GetDisplayName();
	}

	public static Artifact artifact(ProviderLocation location, String type, String key) throws Exception {
		return ((CQArtifactType) location.getArtifactType(type)).getArtifact(key, LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
	}
}
