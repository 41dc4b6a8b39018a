/*
 * Loads every brochure contributed to the brochure extension point into the shared
 * BrochureManager, once, when the singleton is created. For each configuration element it finds
 * the contributing bundle and resolves the element's file attribute to a location. It parses that
 * file into a DOM and passes the DOM and bundle to addBrochure. Only after all elements are added
 * does it call resolveReplacements. The remaining helpers filter configuration elements of the
 * same extension point by an attribute value.
 */
package com.ibm.ccl.welcome.internal.brochures.loader;

import com.ibm.ccl.welcome.internal.util.BundleUtil;
import com.ibm.ccl.welcome.internal.util.ModelUtil;

import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;

/**
 * Manages setup and configuration of the Brochure extension points.
 */

public class ExtensionPointManager {

	/**
	 * Created eagerly, so all brochure loading runs during class initialization; getInst only
	 * returns this instance.
	 */
	private static ExtensionPointManager inst = new ExtensionPointManager();

	protected static final String BROCHURE = "com.ibm.ccl.welcome.bits.brochure";
	
	protected static final String ATT_BROCHURE_FILE = "file";
	
	protected IExtensionRegistry registry;

	/**
	 * Loads all brochure extensions and resolves their replacements.
	 */
	private ExtensionPointManager() {
		registry = Platform.getExtensionRegistry();
		IConfigurationElement[] brochureElements = getBrochureExtensions();
		for( int i = 0; i < brochureElements.length; i++ ) {
			Bundle bundle = getBundle(brochureElements[i]);
			Document dom = loadDOM(brochureElements[i]);
			BrochureManager.brochureManager.addBrochure(dom, bundle);
		}
		// Must run after the loop, because replacements complete incomplete brochures from
		// brochures already added; calling it earlier would miss later contributions.
		BrochureManager.brochureManager.resolveReplacements();
	}
	
	private Bundle getBundle( IConfigurationElement element ){
		return BundleUtil.getBundleFromConfigurationElement(element);
	}

	public static ExtensionPointManager getInst() {
		return inst;
	}

	protected IConfigurationElement[] getBrochureExtensions() {
		return registry.getConfigurationElementsFor(BROCHURE);
	}

	protected Document loadDOM(IConfigurationElement cfgElement) {
		String content = cfgElement.getAttribute(ATT_BROCHURE_FILE);
		Bundle domBundle = getBundle(cfgElement);
		
		ModelUtil.extractParentFolder(domBundle, content);
		// The file attribute is turned into a location relative to the contributing configuration
		// element before parsing.
		content = BundleUtil.getResourceLocation(content, cfgElement);
		
		return new BrochureXMLParser(content).getDocument(); 
	}

	protected IConfigurationElement[] getIntroConfig(String attributeName, String attributeValue) {
		
		// Queries the same brochure extension point as getBrochureExtensions, then narrows the
		// result by attribute.
		IConfigurationElement[] configExtensionElements = registry.getConfigurationElementsFor(BROCHURE);
		
		return getConfigurationsFromAttribute(configExtensionElements, attributeName,
				attributeValue);
	}

	protected IConfigurationElement[] getConfigurationsFromAttribute(IConfigurationElement[] configElements,
			String attributeName, String attributeValue) {
		
		Vector elements = new Vector();
		
		for (int i = 0; i < configElements.length; i++) {
			String currentAttributeValue = configElements[i].getAttribute(attributeName);
			// Elements lacking the attribute are skipped, and matching is exact and
			// case-sensitive. For example, filtering on file = "a.xml" keeps only elements whose
			// file attribute is exactly "a.xml".
			if (currentAttributeValue != null && currentAttributeValue.equals(attributeValue)) {
				elements.add(configElements[i]);
			}
		}
		
		IConfigurationElement[] filteredConfigElements = new IConfigurationElement[elements.size()];
		elements.copyInto(filteredConfigElements);
		return filteredConfigElements;
	}

}
