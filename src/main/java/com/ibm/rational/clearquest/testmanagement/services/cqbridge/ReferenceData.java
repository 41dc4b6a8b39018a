/*
 * Pairs a field name with the name of the record it references; both are set once in the
 * constructor and only read afterwards.
 */
package com.ibm.rational.clearquest.testmanagement.services.cqbridge;

public class ReferenceData {
    private String fieldName;

    private String referencedRecordName;

    public ReferenceData(String fieldName, String referencedRecordName) {
        super();
        this.fieldName = fieldName;
        this.referencedRecordName = referencedRecordName;
    }

    /**
     * @return Returns the fieldName.
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * @return Returns the referencedRecordName.
     */
    public String getReferencedRecordName() {
        return referencedRecordName;
    }
}
