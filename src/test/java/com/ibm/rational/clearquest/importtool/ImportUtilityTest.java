/*
 * Tests the settings text that ImportUtility builds from a parser input for a given import data
 * type. The input carries the record type, the original and duplicate id fields, the record file's
 * mappings and the update flags. The assertions read these back as XML elements in a fixed order.
 */
package com.ibm.rational.clearquest.importtool;

import static org.junit.jupiter.api.Assertions.*;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.junit.jupiter.api.Test;

/** The settings the import sends first: reference lists appended or replaced, references by field. */
class ImportUtilityTest
{
    @Test
    void settingsNameTheReferenceFieldsAndWhetherReferenceListsAreReplaced() throws Exception
    {
        CQDelimitedTextParserInput input = new CQDelimitedTextParserInput();
        input.setArtifactTypeName("Defect");
        input.setOriginalID("Old_Id");
        input.setDuplicateID("Dup_Of");
        CQImportFieldMapping related = new CQImportFieldMapping();
        related.setTargetField("Related_Defects");
        related.setSourceField("Related");
        // Setting a reference field id puts this mapping into the reference mapping list, with
        // both field names lowercased.
        related.setReferenceFieldID("Old_Id");
        EList mappings = new BasicEList();
        mappings.add(related);
        input.getRecordInfoInput().setFieldMappingList(mappings);
        input.setCreateNewRecord(true);

        String append = ImportUtility.getCQImportSetting(input, "Record");
        // The element names, attributes and order must match exactly, because contains is checked
        // against one long string.
        assertTrue(append.contains("<record_type name=\"Defect\"/><duplicate_id name=\"Dup_Of\"/><original_id name=\"Old_Id\"/>"
                + "<record_reference_mapping_list><reference_mapping reference_field=\"old_id\" target_field=\"related_defects\"/>"
                + "</record_reference_mapping_list>"), append);
        // replacereflist is false while the replace flag is unset, and updateinsert is true with
        // the create-new-record flag set.
        assertTrue(append.contains("<import_data name=\"Record\"/><replacereflist name=\"false\"/><updateinsert name=\"true\"/>"
                + "<updaterecord name=\"false\"/>"), append);

        input.setReplaceReferenceList(true);
        String history = ImportUtility.getCQImportSetting(input, "History");
        assertTrue(history.contains("<replacereflist name=\"true\"/>"), history);
        // The duplicate id element is written for Record imports but not for History ones.
        assertFalse(history.contains("duplicate_id"), history);
    }
}
