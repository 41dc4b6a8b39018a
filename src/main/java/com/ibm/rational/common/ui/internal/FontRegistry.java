package com.ibm.rational.common.ui.internal;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Font;

/**
 * Registry of the fonts the user configured, by font key. Fonts stay registered for the session.
 */
public class FontRegistry {

	private static FontRegistry instance_;

	private final Map fonts_ = new HashMap();

	private FontRegistry() {
	}

	public static synchronized FontRegistry getInstance() {
		if (instance_ == null) {
			instance_ = new FontRegistry();
		}
		return instance_;
	}

	/**
	 * Returns the font registered under the key, or null.
	 */
	public synchronized Font getFont(String key) {
		Font font = (Font) fonts_.get(key);
		// A disposed font counts as absent, so callers never receive one they cannot draw with.
		return font == null || font.isDisposed() ? null : font;
	}

	/**
	 * Tells if a usable font is registered under the key.
	 */
	public synchronized boolean fontExists(String key) {
		return getFont(key) != null;
	}

	/**
	 * Registers the font under the key.
	 */
	public synchronized void put(String key, Font font) {
		// Replaces any font under the key. The registry never disposes fonts, including one it
		// stops holding here.
		fonts_.put(key, font);
	}
}
