package com.ibm.ccl.welcome.internal.util;

import org.osgi.framework.Bundle;

/**
 * Content file helpers for brochure contributions.
 */
public class ModelUtil {

	private ModelUtil() {
	}

	/**
	 * Makes the folder holding the content file available as files (extracted from a jarred
	 * bundle), so the file's relative references (icons, pages) resolve.
	 */
	public static void extractParentFolder(Bundle bundle, String contentFile) {
		// Delegates unchanged to the intro's ensureFileURLsExist and does nothing else.
		org.eclipse.ui.internal.intro.impl.model.util.ModelUtil.ensureFileURLsExist(bundle, contentFile);
	}
}
