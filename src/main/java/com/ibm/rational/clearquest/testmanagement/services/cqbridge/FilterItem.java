package com.ibm.rational.clearquest.testmanagement.services.cqbridge;

/**
 * One query filter: a field, the value to compare with and the comparison operator
 * (for example "=" or QueryUtil.LIKE_OP).
 */
public class FilterItem {
    private String name;

    private String value;

    private String operator;

    /**
     * Fields are set once here and have no setters. Any of them may be null.
     */
    public FilterItem(String name, String value, String operator) {
        super();
        this.name = name;
        this.value = value;
        this.operator = operator;
    }

    /**
     * @return Returns the field name.
     */
    public String getName() {
        return name;
    }

    /**
     * @return Returns the value.
     */
    public String getValue() {
        return value;
    }

    /**
     * @return Returns the operator.
     */
    public String getOperator() {
        return operator;
    }
}
