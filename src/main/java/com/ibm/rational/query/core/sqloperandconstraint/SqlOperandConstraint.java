package com.ibm.rational.query.core.sqloperandconstraint;

import com.ibm.rational.query.core.operandconstraint.GroupConstraint;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SQL Operand Constraint</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.sqloperandconstraint.SqlOperandConstraint#getOperandConstraints <em>Operand Constraints</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintPackage#getSqlOperandConstraint()
 * @model abstract="true"
 * @generated
 */
public interface SqlOperandConstraint extends GroupConstraint {
    public static final String IN_OPERATOR_CONSTANT ="in";
    public static final String NOT_IN_OPERATOR_CONSTANT ="not in";

    public static final String LIKE_OPERATOR_CONSTANT ="like";
    public static final String NOT_LIKE_OPERATOR_CONSTANT ="not like";

    public static final String BETWEEN_OPERATOR_CONSTANT ="between";

    public static final String NULL_OPERATOR_CONSTANT ="is null";
    public static final String NOT_NULL_OPERATOR_CONSTANT ="is not null";

    public static final String GREATER_THAN_OPERATOR_CONSTANT =">";
    public static final String LESS_THAN_OPERATOR_CONSTANT ="<";
    public static final String EQUAL_OPERATOR_CONSTANT ="=";
    public static final String NOT_EQUAL_OPERATOR_CONSTANT ="<>";
} // SqlOperandConstraint
