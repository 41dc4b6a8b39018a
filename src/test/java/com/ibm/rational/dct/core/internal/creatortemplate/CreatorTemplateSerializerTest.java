/*
 * Round-trips one creator template through the XMI serializer. The test builds a template with one
 * element and adds it to the shared list. It writes the list to a temporary directory, deletes the
 * template from memory and reloads it from the file. Both the list and the serializer are
 * singletons, so setXMIFileLocation must come before serializeTemplateMapToXMI and
 * loadTemplateMap.
 */
package com.ibm.rational.dct.core.internal.creatortemplate;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatorTemplateListImpl;
import com.ibm.rational.dct.core.internal.creatortemplate.impl.SerializerAndLoaderImpl;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Creator templates (prefilled values of a new record) are saved to creatortemplate.xmi and read back. */
class CreatorTemplateSerializerTest {

	@Test
	void savedTemplateIsReloadedWithItsValues(@TempDir Path dir) throws Exception {
		CreatorTemplate template = CreatortemplateFactory.eINSTANCE.createCreatorTemplate("Repo", "Defect", "Crash");
		CreatorTemplateElement element = CreatortemplateFactory.eINSTANCE.createCreatorTemplateElement();
		element.setName("Severity");
		element.setValue("1-Critical");
		template.getElementList().add(element);
		CreatorTemplateList list = CreatorTemplateListImpl.getInstance();
		list.addCreatorTemplate(template);

		SerializerAndLoader io = SerializerAndLoaderImpl.getInstance();
		io.setXMIFileLocation(dir.toString());
		io.serializeTemplateMapToXMI();
		assertTrue(list.duplicateNameExists("Repo", "Defect", "Crash"));

		// Deleting first proves that the later getTemplate answer comes from the file rather than
		// from memory.
		list.deleteCreatorTemplate("Repo", "Defect", "Crash");
		assertNull(list.getTemplate("Repo", "Defect", "Crash"));
		io.loadTemplateMap();

		CreatorTemplate loaded = list.getTemplate("Repo", "Defect", "Crash");
		// Checks the element's value as well as the template's presence, so a reload that dropped
		// elements would fail here.
		assertEquals("1-Critical", loaded.getElement("Severity").getValue());
	}
}
