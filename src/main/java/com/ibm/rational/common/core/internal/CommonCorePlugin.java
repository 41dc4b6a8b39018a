package com.ibm.rational.common.core.internal;

import com.ibm.rational.common.core.document.AttachmentHandler;
import com.ibm.rational.common.core.document.AttachmentOpenDelegator;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 * 
 */
public class CommonCorePlugin extends Plugin {
	// extension element holding the implementation class
	private static final String CLASS_ELEMENT = "class";

	/**
	 * Extension point ids under COMMON_CORE_ID; only the first contributed extension of each is
	 * used.
	 */
	private static final String ATTACHMENT_HANDLER_EXTENSION = "attachmentHandler";

	private static final String ATTACHMENT_DELEGATOR_EXTENSION = "attachmentDelegator";

	private static final String COMMON_CORE_ID = "com.ibm.rational.common.core";

	// the shared instance.
	private static CommonCorePlugin plugin_;

	// error display handler
	private CommonExceptionHandler exceptionHandler_;

	// attachment handler object
	private AttachmentHandler attachmentHandler_;

	// attachment open delegator
	private AttachmentOpenDelegator attachmentDelegator_ = null;

	/**
	 * Creates a new CommonCorePlugin and registers
	 * <code>plugin_</code> as the singleton.
	 */
	public CommonCorePlugin() {
		super();
		// The shared instance is set in the constructor, so getDefault returns null until the
		// platform has created the plug-in.
		plugin_ = this;
		exceptionHandler_ = new CommonExceptionHandler();
	}

	/**
	 * Returns the shared instance.
	 */
	public static CommonCorePlugin getDefault() {
		return plugin_;
	}

	public CommonExceptionHandler getExceptionHandler() {
		return exceptionHandler_;
	}

	/**
	 * Starts the plug-in
	 * 
	 * @param bundleContext
	 *            provides access to OSGi services and framework configuration
	 *            for this plugin's bundle
	 * @throws Exception
	 */
	public void start(BundleContext bundleContext) throws Exception {
		// The handler and delegator are loaded once per start; either stays null when nothing is
		// contributed or loading fails.
		super.start(bundleContext);
		// Set up attachment handler
		loadAttachmentHandler(discoverExtensions(COMMON_CORE_ID,
				ATTACHMENT_HANDLER_EXTENSION));
		// Set up attachment delegator
		loadAttachmentDelegator(discoverExtensions(COMMON_CORE_ID,
				ATTACHMENT_DELEGATOR_EXTENSION));
	}

	/**
	 * Loads the first implementation of <code>AttachmentHandler</code> located
	 * in the extensions list.
	 * 
	 * @param extensions
	 */
	private void loadAttachmentHandler(List extensions) {
		// No contribution leaves attachmentHandler_ null, so callers of getAttachmentHandler must
		// handle null.
		if (extensions.isEmpty()) {
			return;
		}
		IExtension extension = (IExtension) extensions.get(0);
		try {
			// A class that does not implement AttachmentHandler ends up here as ClassCastException
			// and is logged rather than thrown.
			attachmentHandler_ = (AttachmentHandler) loadExtensionPoint(extension);
		} catch (Exception exception) {
			getLog()
					.log(
							new Status(
									Status.ERROR,
									getBundle().getSymbolicName(),
									Status.ERROR,
									Messages
											.getString("CommonCorePlugin.ErrorLoadingAttachmentHandler"), exception)); //$NON-NLS-1$
		}
	}

	/**
	 * @return Returns the attachmentHandler.
	 */
	public AttachmentHandler getAttachmentHandler() {
		return attachmentHandler_;
	}

	/**
	 * @return Returns the attachmentDelegator.
	 */
	public AttachmentOpenDelegator getAttachmentDelegator() {
		return attachmentDelegator_;
	}

	private Object loadExtensionPoint(IExtension extension) throws Exception {
		IConfigurationElement[] configElements = extension
				.getConfigurationElements();
		// Only the first configuration element's class attribute is read; an extension with no
		// elements throws here and the caller logs it.
		String className = configElements[0].getAttribute(CLASS_ELEMENT);
		// The class is loaded through the contributing bundle so it resolves against that bundle's
		// own classpath.
		Bundle bundle = Platform.getBundle(extension.getContributor().getName());
		return bundle.loadClass(className).newInstance();
	}

	/**
	 * Load the first implementation of <code>AttachmentOpenDelegator</code>
	 * located in the extensions list.
	 * 
	 * @param extPoints
	 */
	private void loadAttachmentDelegator(List extPoints) {
		if (extPoints.isEmpty()) {
			return;
		}

		IExtension extension = (IExtension) extPoints.get(0);
		try {
			attachmentDelegator_ = (AttachmentOpenDelegator) loadExtensionPoint(extension);
		} catch (Exception exception) {
			getLog().log(
					new Status(Status.ERROR, getBundle().getSymbolicName(),
							Status.ERROR, "", exception)); //$NON-NLS-1$
		}
	}

	private List discoverExtensions(String namespace, String extensionPoint) {
		List extList = new Vector();

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(namespace,
				extensionPoint);

		// Assumes the extension point is declared; getExtensionPoint returns null otherwise, and
		// start would fail here.
		IExtension[] extensions = point.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			extList.add(extensions[i]);
		}

		return extList;
	}
}
