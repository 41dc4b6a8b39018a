/*
 * Tests the action that prefills a new record from a problem marker and then stores the created
 * records' ids back on the marker. A marker proxy backed by a plain map lets the test seed the
 * message, line and severity, and later read what the action stored. A second helper builds an
 * action result holding one created artifact with a server, record type and key. The action is
 * first asked for its default parameters, then fed successful, cancelled and failed results, and
 * the marker attribute is checked after each kind.
 */
package com.ibm.rational.clearquest.integrations.actions;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.junit.jupiter.api.Test;

/** J36: a record made from a problem marker gets the marker's text, and the marker keeps its id. */
class CreateRecordFromMarkerActionTest
{
    /** A marker on /proj/src/A.java holding the given attributes. */
    static IMarker marker(Map<String, Object> attributes)
    {
        // The project proxy answers only getName; every other call returns null.
        IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
                (p, m, a) -> m.getName().equals("getName") ? "proj" : null);
        // The file proxy answers getProject and getFullPath, the two values that appear in the
        // generated description.
        IResource file = (IResource) Proxy.newProxyInstance(IResource.class.getClassLoader(), new Class[] { IResource.class },
                (p, m, a) -> m.getName().equals("getProject") ? project
                        : m.getName().equals("getFullPath") ? new Path("/proj/src/A.java") : null);
        // Attributes live in the caller's map, so values written by the action are visible to the
        // test afterwards.
        return (IMarker) Proxy.newProxyInstance(IMarker.class.getClassLoader(), new Class[] { IMarker.class }, (p, m, a) -> {
            switch (m.getName())
            {
            case "getResource": return file;
            case "setAttribute": attributes.put((String) a[0], a[1]); return null;
            // This mirrors the getAttribute overloads that take a default. With a default given
            // and the key missing, the default comes back, so getAttribute("x", 5) returns 5 when
            // x is absent. The one-argument form returns the map value or null.
            case "getAttribute": return attributes.containsKey(a[0]) || a.length == 1 ? attributes.get(a[0]) : a[1];
            default: return null;
            }
        });
    }

    /**
     * Builds the result of a successful create: the reason code is left as created, and the return
     * list holds one artifact whose server, type name and primary key make up the stored id.
     */
    static ActionResult created(String server, String type, String key) throws Exception
    {
        CQProviderLocation location = DctproviderFactory.eINSTANCE.createCQProviderLocation();
        location.setProviderServer(server);
        CQArtifactType artifactType = DctproviderFactory.eINSTANCE.createCQArtifactType();
        artifactType.setTypeName(type);
        CQArtifact artifact = DctproviderFactory.eINSTANCE.createCQArtifact();
        artifact.setProviderLocation(location);
        artifact.setArtifactType(artifactType);
        Attribute id = CoreFactory.eINSTANCE.createPrimaryKeyAttribute();
        id.setValue(key);
        artifact.setPrimaryKeyAttribute(id);
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        result.getReturnValueList().add(artifact);
        return result;
    }

    @Test
    void theMarkerGivesTheDefaultsAndKeepsTheIdsOfTheRecordsMadeFromIt() throws Exception
    {
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put(IMarker.MESSAGE, "Null pointer");
        attributes.put(IMarker.LINE_NUMBER, Integer.valueOf(12));
        // SEVERITY_ERROR is the marker severity whose mapping the Severity assertion below checks.
        attributes.put(IMarker.SEVERITY, Integer.valueOf(IMarker.SEVERITY_ERROR));
        IMarker marker = marker(attributes);
        CreateRecordFromMarkerAction action = new CreateRecordFromMarkerAction();

        HashMap parms = action.collectParamters(marker);
        assertEquals("Null pointer", parms.get("Headline"));
        // The description is built from the resource's full path, the line number attribute and
        // the project name.
        assertEquals("Reported on /proj/src/A.java, line 12, in project proj.", parms.get("Description"));
        assertEquals("1", parms.get("Severity"));  // index of the second severity choice

        // Each successful result adds server:type:key for its artifact to the marker attribute.
        action.actionPerformed(created("SAMPLE@SAMPL", "Defect", "SAMPL00000001"), marker);
        action.actionPerformed(created("SAMPLE@SAMPL", "Defect", "SAMPL00000002"), marker);
        // Ids are joined by a semicolon in creation order, with no trailing separator.
        assertEquals("SAMPLE@SAMPL:Defect:SAMPL00000001;SAMPLE@SAMPL:Defect:SAMPL00000002",
                attributes.get(CreateRecordFromMarkerAction.CQ_IMARKER_ATTRIBUTE_NAME));

        // a cancelled dialog gives no result, a failed create a non-zero reason: the ids stay
        action.actionPerformed(null, marker);
        ActionResult failed = created("SAMPLE@SAMPL", "Defect", "SAMPL00000003");
        // A non-zero reason code marks the create as failed, even though the result still carries
        // an artifact.
        failed.setReasonCode(1);
        action.actionPerformed(failed, marker);
        // The attribute must equal the value from the two successful creates exactly, so even an
        // appended separator would fail this check.
        assertEquals("SAMPLE@SAMPL:Defect:SAMPL00000001;SAMPLE@SAMPL:Defect:SAMPL00000002",
                attributes.get(CreateRecordFromMarkerAction.CQ_IMARKER_ATTRIBUTE_NAME));
    }
}
