package com.ibm.rational.dct.core.internal.settings;

import com.ibm.rational.dct.artifact.core.EclipsePluginLoader;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.internal.creatortemplate.impl.SerializerAndLoaderImpl;
import com.ibm.rational.dct.core.internal.settings.impl.ColumnProfileSerializerAndLoaderImpl;

import java.io.File;

/**
 * Indicates the location where the user settings of the providers are stored: the state location
 * of the core plugin. It holds ptln.xml (query fields, creators, logins), the column profiles,
 * the creator templates and one query list file per provider.
 */
public class MetadataLocation {

	private static final String PT_XML_FILENAME = "ptln.xml"; //$NON-NLS-1$
	private static final String QUERY_LIST_FILE_SUFFIX = "_querylist.xmi"; //$NON-NLS-1$
	private static String pluginRootPath_ = null;

	/**
	 * @return the state location of the core plugin, ending with a separator.
	 */
	public static String getPluginRootPath() {
		// Computed once and cached; later calls return the same string without asking the plugin
		// again.
		if (pluginRootPath_ == null) {
			String base = EclipsePluginLoader.getDefault().getStateLocation().toFile().getAbsolutePath();
			// Ensures a trailing separator so file names can be appended directly, e.g. a root
			// "/ws/state" gives "/ws/state/ptln.xml".
			if (!base.endsWith(File.separator)) {
				base += File.separator;
			}
			pluginRootPath_ = base;
		}
		return pluginRootPath_;
	}

	/**
	 * @return the path of the file that holds the saved query fields, creators and logins.
	 */
	public static String getPTXmlPath() {
		return getPluginRootPath() + PT_XML_FILENAME;
	}

	/**
	 * @return the path of the query list file of the provider with the given name.
	 */
	public static String getQueryListFilePath(String providerName) {
		// A provider named CQ gives "<root>CQ_querylist.xmi".
		return getPluginRootPath() + providerName + QUERY_LIST_FILE_SUFFIX;
	}

	/**
	 * Reads the saved settings: ptln.xml, the column profiles and the creator templates. Missing
	 * files leave the settings empty.
	 */
	public static void loadUserSettings() throws ProviderException {
		// The parser returns quietly when ptln.xml is missing or unreadable, so the steps below
		// always run.
		PTXmlParser.parse(getPTXmlPath());

		// The location is set before each load, since each loader reads from the location it was
		// given.
		ColumnProfileSerializerAndLoaderImpl.getInstance().setXMIFileLocation(getPluginRootPath());
		ColumnProfileSerializerAndLoaderImpl.getInstance().loadColumnProfileList();

		SerializerAndLoaderImpl.getInstance().setXMIFileLocation(getPluginRootPath());
		SerializerAndLoaderImpl.getInstance().loadTemplateMap();
	}
}
