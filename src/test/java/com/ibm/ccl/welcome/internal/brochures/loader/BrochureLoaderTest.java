/*
 * Writes a two-page brochure XML file to a temporary folder, parses it, registers it with the
 * shared brochure manager and reads it back by id. It then checks the title, the first page's icon
 * and the links between the pages in both directions.
 */
package com.ibm.ccl.welcome.internal.brochures.loader;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

/** J40: a contributed brochure file becomes a brochure whose pages the intro pages walk. */
class BrochureLoaderTest
{
    @Test
    void aBrochureFileBecomesABrochureOfChainedPages(@TempDir Path dir) throws Exception
    {
        Path file = dir.resolve("tour.xml");
        Files.writeString(file, "<brochure id=\"tour\" title=\"Record tracking tour\">"
                + "<page id=\"tour1\" title=\"Queries\" icon=\"icons/page116.gif\"/>"
                + "<page id=\"tour2\" title=\"Records\" icon=\"icons/page216.gif\"/></brochure>");

        // The file is handed to the parser as a file URI string.
        Document dom = new BrochureXMLParser(file.toUri().toString()).getDocument();
        // The second argument is null here; findBrochure below reads from the same static manager
        // instance this call fills.
        assertTrue(BrochureManager.brochureManager.addBrochure(dom, null));

        Brochure brochure = BrochureManager.brochureManager.findBrochure("tour");
        assertEquals("Record tracking tour", brochure.getTitle());
        Page first = brochure.page(0);
        assertEquals("icons/page116.gif", first.getIcon());
        // Pages keep document order: tour1 is page 0, and its next page is tour2, titled Records,
        // whose previous page is the very same tour1 object.
        assertEquals("Records", first.getNext().getTitle());
        assertSame(first, brochure.getPage("tour2").getPrevious());
    }
}
