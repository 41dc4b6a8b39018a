/*
 * Points the metadata root at a temporary folder through reflection and has the query XML parser
 * read a profile whose field label contains an umlaut. It then restores the root and checks that
 * the default display field of Defect carries the label unchanged.
 */
package com.ibm.rational.clearquest.core.query.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.dct.core.internal.settings.MetadataLocation;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CQQueryXmlParserTest {

    @Test
    void aDisplayFieldLabelWithAccentsIsReadAsWritten(@TempDir Path settings) throws Exception {
        // pluginRootPath_ is read and set through reflection on a static field, hence the null
        // target; a trailing slash is appended to the new path.
        Field root = MetadataLocation.class.getDeclaredField("pluginRootPath_");
        root.setAccessible(true);
        // The old value is kept so the finally block restores it even if parsing throws, leaving
        // later tests with the original root.
        Object before = root.get(null);
        root.set(null, settings.toString() + "/");
        CQQueryXmlParser parser = CQQueryXmlParser.getInstance();
        try {
            // The profile is stored under the key accents, which the lookup below uses together
            // with the Defect type.
            parser.parse("accents", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><UserProfile><QueryProfiles>"
                    + "<QueryProfile EntityDefName=\"Defect\"><QueryFieldDefs><QueryFieldDef ID=\"Headline\">"
                    + "<Label>Überschrift</Label><Show>1</Show></QueryFieldDef></QueryFieldDefs></QueryProfile>"
                    + "</QueryProfiles></UserProfile>");
        } finally {
            root.set(null, before);
        }

        // The lookup runs after the root is put back, on the same parser instance.
        List<?> fields = parser.getDefaultDisplayFields("accents", "Defect");
        assertNotNull(fields);
        // The label must come back with its Ü intact, as it was written in the UTF-8 XML.
        assertEquals("Überschrift", ((CQDisplayField) fields.get(0)).getTitle());
    }
}
