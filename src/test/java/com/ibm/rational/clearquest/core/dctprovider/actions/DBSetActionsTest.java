/*
 * Copies the bundled recorddb.xml resource with its SAMPLE database set renamed to IMPORTED and
 * imports that copy as a profile. The test checks that a provider lists the new set, then removes
 * the set through the remove action and checks that it is gone.
 */
package com.ibm.rational.clearquest.core.dctprovider.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQProviderImpl;
import com.ibm.rational.dct.artifact.core.Callback;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ListAttributeValue;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J05: database sets imported from a profile file are listed by the provider, and can be removed. */
class DBSetActionsTest {

    @Test
    void aProfileAddsItsDatabaseSetAndRemovingDropsIt(@TempDir Path dir) throws Exception {
        // Calling RecordDb.location first loads RecordDb, whose static block sets the
        // recorddb.data property to memory, before the actions below run.
        RecordDb.location();
        Path profile = dir.resolve("profile.xml");
        // The resource is read whole as UTF-8 and each opening of the SAMPLE dbset element is
        // renamed, so the profile differs from the sample data only in that name;
        // try-with-resources closes the stream.
        try (InputStream in = RecordDb.class.getResourceAsStream("/com/rational/clearquest/cqjni/recorddb.xml")) {
            Files.writeString(profile, new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("<dbset name=\"SAMPLE\"", "<dbset name=\"IMPORTED\""));
        }
        ImportProfileDBSetAction importAction = DctproviderFactory.eINSTANCE.createImportProfileDBSetAction();
        // Both records and location are null; the import works from the file path put into the
        // first parameter.
        ParameterList parms = importAction.getParameterList(null, null);
        ((Parameter) parms.getParameterList().get(0)).setValue(profile.toString());

        assertEquals(0, importAction.doAction(new BasicEList(), parms, null).getReasonCode());
        // A fresh provider instance is asked for the location choices, so the new set is visible
        // beyond the action's own objects.
        assertTrue(new CQProviderImpl((Callback) null).getLocationChoicesList().contains("IMPORTED"));

        RemoveDBSetAction removeAction = DctproviderFactory.eINSTANCE.createRemoveDBSetAction();
        parms = removeAction.getParameterList(null, null);
        ListAttributeValue names = CoreFactory.eINSTANCE.createListAttributeValue();
        // The remove action's first parameter takes a list value of set names, here just IMPORTED.
        names.setValue(new BasicEList(List.of("IMPORTED")));
        ((Parameter) parms.getParameterList().get(0)).setValue(names);

        assertEquals(0, removeAction.doAction(new BasicEList(), parms, null).getReasonCode());
        // Checked again through another new provider, after which IMPORTED is no longer a choice.
        assertFalse(new CQProviderImpl((Callback) null).getLocationChoicesList().contains("IMPORTED"));
    }
}
