/*
 * Loads a creator template's field values into an action. Attachment elements are dropped first,
 * and each remaining element's value is then set on the named entity field in template order.
 * Every element but the last is set without validation, and only the last goes through the normal
 * setter. Null values are skipped, and a ProviderException on one element is ignored so the rest
 * still load.
 */
package com.ibm.rational.clearquest.ui.details.dialogs;

import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateAttachmentElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateElement;
import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.dct.artifact.core.ProviderException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CQTemplateHandler {

	public static void doTemplateLoad(CreatorTemplate template, CQAction action, Map dependsMap) {
		Iterator ii = template.getElementList().iterator();
		List elems = new ArrayList();
		
		/* Remove Attachment elements from the template list */
		while(ii.hasNext()) {
			CreatorTemplateElement elm = (CreatorTemplateElement)ii.next();
			if(!(elm instanceof CreatorTemplateAttachmentElement)) {
				elems.add(elm);
			}
		}
		
		// Example: elements A, an attachment, B, C: A and B are set without validation and C
		// normally. If C's value is null, no normal set happens at all.
		ii = elems.iterator(); 
		while(ii.hasNext()) {
			CreatorTemplateElement elm = (CreatorTemplateElement)ii.next();
			
			try {
				if(ii.hasNext()) /*Not last element, so set without validating */
				{
					setEntityFieldWithoutValidating(action, elm.getName(), elm.getValue());
				} else { /* last element do normal set entity field */
					setEntityField(action, elm.getName(), elm.getValue());					
				}
			} catch (ProviderException e) {
			}
		}
	}

    private static void setEntityField(CQAction action, String name, String value) throws ProviderException{
		if(value != null) {
			action.setEntityField(name, value);
		}
    }

    private static void setEntityFieldWithoutValidating(CQAction action, String name, String value) throws ProviderException {
		if(value != null) {
	    	action.setEntityFieldWithoutValidating(name, value);
		}
    }

	/**
	 * Prints each key of dependsMap to standard output, followed by its dependent fields one per
	 * indented line. Keys must be Strings and values Lists.
	 */
	private static void printDependsTable(Map dependsMap) {
		System.out.println("Field Dependents");
		System.out.println("-----------------------------------");
		Iterator keyIter = dependsMap.keySet().iterator();
		while(keyIter.hasNext()) {
			String key = (String)keyIter.next();
			System.out.println(key);
			Iterator fields = ((List)dependsMap.get(key)).iterator();
			while(fields.hasNext()) {
				System.out.println("\t\t--> " + fields.next());
			}
		}
	}
}
