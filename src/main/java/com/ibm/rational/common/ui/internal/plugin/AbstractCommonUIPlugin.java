package com.ibm.rational.common.ui.internal.plugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Base plugin class providing access to a resource bundle and a help bundle.
 */
public abstract class AbstractCommonUIPlugin extends AbstractUIPlugin {
	private ResourceBundle resourceBundle_;
	private ResourceBundle helpBundle_;

	/**
	 * Both abstract initializers run inside this constructor, before the subclass's own field
	 * initializers and constructor body. Overrides can therefore rely only on setResourceBundle
	 * and setHelpBundle, not on subclass fields.
	 */
	public AbstractCommonUIPlugin() {
		initializeResourceBundle();
		initializeHelpBundle();
	}

	protected abstract void initializeHelpBundle();

	protected abstract void initializeResourceBundle();

	/**
	 * Derives the bundle name from the runtime class's package, so a subclass in package a.b looks
	 * for "a.b.PluginResources" rather than a name in this package.
	 */
	protected String getResourceBundleName() {
		return new StringBuilder(getClass().getPackage().getName()).append(".PluginResources").toString();
	}

	protected String getHelpBundleName() {
		return new StringBuilder(getClass().getPackage().getName()).append(".HelpIDs").toString();
	}

	/*
	 * Get the named string out of the plugin's resource bundle. Returns the key
	 * if no string can be found.
	 */
	public String getResourceString(String key) {
		ResourceBundle bundle = getResourceBundle();
		try {
			// A missing key falls back to the key itself, so callers get displayable text instead
			// of an exception.
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the Help System Context ID (String) for the given resource key
	 * from the provided resource bundle
	 */
	public String getHelpContextID(String key) {
		// Null means either no help bundle is set or the key is absent; callers cannot tell these
		// apart.
		ResourceBundle bundle = getHelpBundle();
		if (bundle != null) {
			try {
				return bundle.getString(key);
			} catch (MissingResourceException e) {
				return null;
			}
		} else {
			return null;
		}
	}

	/*
	 * Get the named string out of the plugin's resource bundle. This string is
	 * a message format pattern used to interpolate the given args Array.
	 * Returns the key alone if it cannot be found and returns the key between
	 * two ! markers if a NullPointerException occurs (e.g. no resource bundle set).
	 */
	public String getResourceString(String key, Object[] args) {
		try {
			// The inner lookup already turns a missing key into the key itself, so the pattern may
			// be the raw key. A null bundle surfaces here as NullPointerException and yields
			// "!key!".
			return MessageFormat.format(getResourceString(key), args);
		} catch (MissingResourceException e) {
			return key;
		} catch (NullPointerException e) {
			return new StringBuilder("!").append(key).append("!").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public ResourceBundle getResourceBundle() {
		return resourceBundle_;
	}

	protected void setResourceBundle(ResourceBundle bundle) {
		resourceBundle_ = bundle;
	}

	public ResourceBundle getHelpBundle() {
		return helpBundle_;
	}

	protected void setHelpBundle(ResourceBundle bundle) {
		helpBundle_ = bundle;
	}
}
