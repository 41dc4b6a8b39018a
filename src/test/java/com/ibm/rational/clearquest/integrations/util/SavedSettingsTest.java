/*
 * Tests that per-project connection settings held in the SavedSettings singleton survive a write
 * to XML and a parse back. It also checks that integration helpers find those settings by a
 * resource's project name. Because the singleton is shared, the test clears its project map before
 * saving and again before parsing, so the values read back can only come from the file.
 */
package com.ibm.rational.clearquest.integrations.util;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J36: the connection and record type chosen for a project are kept across sessions. */
class SavedSettingsTest
{
    /**
     * Builds a resource that answers only getProject, whose project answers only getName; that
     * name is the key the saved settings are looked up by.
     */
    static IResource resourceOf(String projectName)
    {
        IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
                (p, m, a) -> m.getName().equals("getName") ? projectName : null);
        return (IResource) Proxy.newProxyInstance(IResource.class.getClassLoader(), new Class[] { IResource.class },
                (p, m, a) -> m.getName().equals("getProject") ? project : null);
    }

    @Test
    void projectSettingsAreWrittenAndReadBackWithTheirPasswordEncrypted(@TempDir Path dir) throws Exception
    {
        SavedSettings settings = SavedSettings.getInstance();
        settings.getProjectMap().clear();
        settings.saveProject("web", "ClearQuest", "SAMPLE@SAMPL", "admin", "s3cret", "Defect");
        settings.saveProject("tools", "ClearQuest", "SAMPLE@SAMPL", "admin", "s3cret", "Defect");
        settings.saveProject("docs", "ClearQuest", "SAMPLE@SAMPL", "tester", "", "Task");
        // The file is written in the JUnit temporary folder.
        String file = dir.resolve(".projectLocations.xml").toString();

        CQUIXmlWriter.writeXml(file);
        // The password must not appear in plain text in the written file.
        assertFalse(Files.readString(Path.of(file)).contains("s3cret"));
        settings.getProjectMap().clear();
        // Parsing refills the singleton's map; the arrays below hold the five values in the order
        // saveProject took them, with the password decrypted again.
        CQUIXmlParser.parseXml(file);

        assertArrayEquals(new String[] { "ClearQuest", "SAMPLE@SAMPL", "admin", "s3cret", "Defect" },
                settings.getLocationInfoForProject("web"));
        // An empty password survives the round trip as an empty string.
        assertArrayEquals(new String[] { "ClearQuest", "SAMPLE@SAMPL", "tester", "", "Task" },
                settings.getLocationInfoForProject("docs"));
        // the last-session actions: their label and whether a selection shares one saved location
        assertEquals("Create Defect@SAMPLE@SAMPL@", IntegrationUtil.formatText("Create {0}@{1}", resourceOf("web")));
        List<IResource> same = Arrays.asList(resourceOf("web"), resourceOf("tools"));
        // web and tools were saved with identical values, so they share a location.
        assertTrue(IntegrationUtil.allHaveSameSavedLocation(same));
        // docs was saved with different values, so the check fails.
        assertFalse(IntegrationUtil.allHaveSameSavedLocation(Arrays.asList(resourceOf("web"), resourceOf("docs"))));
        // A project with no saved entry also makes the check fail.
        assertFalse(IntegrationUtil.allHaveSameSavedLocation(Arrays.asList(resourceOf("web"), resourceOf("unsaved"))));
    }
}
