package com.ibm.rational.clearquest.core.query;

import com.ibm.rational.query.core.DisplayField;

public interface CQDisplayField extends DisplayField
{
    /**
     * Returns the value of the '<em><b>Aggregate Function</b></em>' attribute.
     * @return the value of the '<em>Aggregate Function</em>' attribute.
     * @see #setAggregateFunction(int)
     * @model 
     * @generated
     */
    int getAggregateFunction();

    /**
     * Sets the value of the '{@link com.ibm.rational.clearquest.core.query.CQDisplayField#getAggregateFunction <em>Aggregate Function</em>}' attribute.
     * @param value the new value of the '<em>Aggregate Function</em>' attribute.
     * @see #getAggregateFunction()
     * @generated
     */
    void setAggregateFunction(int value);

    /**
     * Returns the value of the '<em><b>Group By</b></em>' attribute.
     * @return the value of the '<em>Group By</em>' attribute.
     * @see #setGroupBy(boolean)
     * @model 
     * @generated
     */
    boolean isGroupBy();

    /**
     * Sets the value of the '{@link com.ibm.rational.clearquest.core.query.CQDisplayField#isGroupBy <em>Group By</em>}' attribute.
     * @param value the new value of the '<em>Group By</em>' attribute.
     * @see #isGroupBy()
     * @generated
     */
    void setGroupBy(boolean value);

} // CQDisplayField
