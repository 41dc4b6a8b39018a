package com.ibm.rational.clearquest.testmanagement.services.cqbridge;

/**
 * Pairs a field name with a value for that field.
 */
public class RecordData {
    private String fieldName;

    private String fieldValue;

    /**
     * Both values are stored as given. Neither is checked.
     */
    public RecordData(String fieldName, String fieldValue) {
        super();
        this.fieldName = fieldName;
        this.fieldValue = fieldValue;
    }

    /**
     * @return Returns the fieldName.
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * @return Returns the fieldValue.
     */
    public String getFieldValue() {
        return fieldValue;
    }
}
