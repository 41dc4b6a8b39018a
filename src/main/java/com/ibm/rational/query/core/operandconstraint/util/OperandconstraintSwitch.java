package com.ibm.rational.query.core.operandconstraint.util;

import com.ibm.rational.query.core.operandconstraint.ANDGroupConstraint;
import com.ibm.rational.query.core.operandconstraint.DataTypeConstraint;
import com.ibm.rational.query.core.operandconstraint.DateDataTypeConstraint;
import com.ibm.rational.query.core.operandconstraint.GroupConstraint;
import com.ibm.rational.query.core.operandconstraint.IntegerDataTypeConstraint;
import com.ibm.rational.query.core.operandconstraint.MultiplicityConstraint;
import com.ibm.rational.query.core.operandconstraint.NMultiplicityConstraint;
import com.ibm.rational.query.core.operandconstraint.NOTGroupConstraint;
import com.ibm.rational.query.core.operandconstraint.ORGroupConstraint;
import com.ibm.rational.query.core.operandconstraint.OneMultiplicityConstraint;
import com.ibm.rational.query.core.operandconstraint.OperandConstraint;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage;
import com.ibm.rational.query.core.operandconstraint.StringDataTypeConstraint;
import com.ibm.rational.query.core.operandconstraint.TwoMultiplicityConstraint;
import com.ibm.rational.query.core.operandconstraint.ZeroMultiplicityConstraint;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the inheritance
 * hierarchy until a non-null result is returned, which is the result of the
 * switch. <!-- end-user-doc -->
 * @see com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage
 */
public class OperandconstraintSwitch {
    /**
     * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    protected static OperandconstraintPackage modelPackage;

    /**
     * Creates an instance of the switch. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    public OperandconstraintSwitch() {
        // The package is cached in a static field shared by all switch instances. The first
        // constructor call fills it, and later instances reuse it. The check and the assignment
        // are not synchronized, but both write the same eINSTANCE value.
        if (modelPackage == null) {
            modelPackage = OperandconstraintPackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a
     * non null result; it yields that result. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    public Object doSwitch(EObject theEObject) {
        // A null argument fails here with a NullPointerException, because eClass() is called
        // before any check.
        EClass theEClass = theEObject.eClass();
        // Only classes whose container is this model's package reach the switch below, so an
        // EObject from any other package goes straight to defaultCase, even if its classifier ID
        // matches one of the cases.
        if (theEClass.eContainer() == modelPackage) {
            // classifier IDs not listed here go straight to defaultCase
            switch (theEClass.getClassifierID()) {
                // Each case casts to the concrete type chosen by the classifier ID. The ID
                // numbering must match the package's ID constants, or the cast throws a
                // ClassCastException.
                case OperandconstraintPackage.AND_GROUP_CONSTRAINT : {
                    ANDGroupConstraint andGroupConstraint = (ANDGroupConstraint)theEObject;
                    // Calls run from the most specific class upward: the concrete class, then the
                    // intermediate group or family, then OperandConstraint, then defaultCase. The
                    // first non-null result wins, so a subclass that overrides a specific case
                    // hides every more general case for that object.
                    Object result = caseANDGroupConstraint(andGroupConstraint);
                    // A null result means "not handled here" and passes control to the supertype's
                    // case. A case cannot return null as a real answer.
                    if (result == null)
                        result = caseGroupConstraint(andGroupConstraint);
                    if (result == null)
                        result = caseOperandConstraint(andGroupConstraint);
                    // defaultCase is reached only when every typed case for this class returned
                    // null.
                    if (result == null)
                        result = defaultCase(theEObject);
                    // The result may still be null if defaultCase also returns null, as it does in
                    // this class.
                    return result;
                }
                // Date, integer and string constraints share the DataTypeConstraint step, so one
                // override of caseDataTypeConstraint covers all three.
                case OperandconstraintPackage.DATE_DATA_TYPE_CONSTRAINT : {
                    DateDataTypeConstraint dateDataTypeConstraint = (DateDataTypeConstraint)theEObject;
                    Object result = caseDateDataTypeConstraint(dateDataTypeConstraint);
                    if (result == null)
                        result = caseDataTypeConstraint(dateDataTypeConstraint);
                    if (result == null)
                        result = caseOperandConstraint(dateDataTypeConstraint);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
                case OperandconstraintPackage.INTEGER_DATA_TYPE_CONSTRAINT : {
                    IntegerDataTypeConstraint integerDataTypeConstraint = (IntegerDataTypeConstraint)theEObject;
                    Object result = caseIntegerDataTypeConstraint(integerDataTypeConstraint);
                    if (result == null)
                        result = caseDataTypeConstraint(integerDataTypeConstraint);
                    if (result == null)
                        result = caseOperandConstraint(integerDataTypeConstraint);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
                // The N, one, two and zero multiplicity constraints share the
                // MultiplicityConstraint step in the same way.
                case OperandconstraintPackage.NMULTIPLICITY_CONSTRAINT : {
                    NMultiplicityConstraint nMultiplicityConstraint = (NMultiplicityConstraint)theEObject;
                    Object result = caseNMultiplicityConstraint(nMultiplicityConstraint);
                    if (result == null)
                        result = caseMultiplicityConstraint(nMultiplicityConstraint);
                    if (result == null)
                        result = caseOperandConstraint(nMultiplicityConstraint);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
                // NOT, AND and OR group constraints all fall back through caseGroupConstraint
                // before reaching caseOperandConstraint.
                case OperandconstraintPackage.NOT_GROUP_CONSTRAINT : {
                    NOTGroupConstraint notGroupConstraint = (NOTGroupConstraint)theEObject;
                    Object result = caseNOTGroupConstraint(notGroupConstraint);
                    if (result == null)
                        result = caseGroupConstraint(notGroupConstraint);
                    if (result == null)
                        result = caseOperandConstraint(notGroupConstraint);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
                case OperandconstraintPackage.OR_GROUP_CONSTRAINT : {
                    ORGroupConstraint orGroupConstraint = (ORGroupConstraint)theEObject;
                    Object result = caseORGroupConstraint(orGroupConstraint);
                    if (result == null)
                        result = caseGroupConstraint(orGroupConstraint);
                    if (result == null)
                        result = caseOperandConstraint(orGroupConstraint);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
                case OperandconstraintPackage.ONE_MULTIPLICITY_CONSTRAINT : {
                    OneMultiplicityConstraint oneMultiplicityConstraint = (OneMultiplicityConstraint)theEObject;
                    Object result = caseOneMultiplicityConstraint(oneMultiplicityConstraint);
                    if (result == null)
                        result = caseMultiplicityConstraint(oneMultiplicityConstraint);
                    if (result == null)
                        result = caseOperandConstraint(oneMultiplicityConstraint);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
                case OperandconstraintPackage.STRING_DATA_TYPE_CONSTRAINT : {
                    StringDataTypeConstraint stringDataTypeConstraint = (StringDataTypeConstraint)theEObject;
                    Object result = caseStringDataTypeConstraint(stringDataTypeConstraint);
                    if (result == null)
                        result = caseDataTypeConstraint(stringDataTypeConstraint);
                    if (result == null)
                        result = caseOperandConstraint(stringDataTypeConstraint);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
                case OperandconstraintPackage.TWO_MULTIPLICITY_CONSTRAINT : {
                    TwoMultiplicityConstraint twoMultiplicityConstraint = (TwoMultiplicityConstraint)theEObject;
                    Object result = caseTwoMultiplicityConstraint(twoMultiplicityConstraint);
                    if (result == null)
                        result = caseMultiplicityConstraint(twoMultiplicityConstraint);
                    if (result == null)
                        result = caseOperandConstraint(twoMultiplicityConstraint);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
                case OperandconstraintPackage.ZERO_MULTIPLICITY_CONSTRAINT : {
                    ZeroMultiplicityConstraint zeroMultiplicityConstraint = (ZeroMultiplicityConstraint)theEObject;
                    Object result = caseZeroMultiplicityConstraint(zeroMultiplicityConstraint);
                    if (result == null)
                        result = caseMultiplicityConstraint(zeroMultiplicityConstraint);
                    if (result == null)
                        result = caseOperandConstraint(zeroMultiplicityConstraint);
                    if (result == null)
                        result = defaultCase(theEObject);
                    return result;
                }
                // Classifier IDs inside this package that have no case above skip every typed
                // case, including caseOperandConstraint.
                default :
                    return defaultCase(theEObject);
            }
        }
        // This is reached only for objects whose class belongs to another package.
        return defaultCase(theEObject);
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>AND
     * Group Constraint</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object
     *            the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>AND
     *         Group Constraint</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public Object caseANDGroupConstraint(ANDGroupConstraint object) {
        // This returns null so that the switch goes on to caseGroupConstraint and then to
        // caseOperandConstraint. Override it to stop the switch at the AND level.
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Data
     * Type Constraint</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object
     *            the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Data
     *         Type Constraint</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public Object caseDataTypeConstraint(DataTypeConstraint object) {
        // Date, integer and string constraints reach this only when their own case returned null.
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Date
     * Data Type Constraint</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object
     *            the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Date
     *         Data Type Constraint</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public Object caseDateDataTypeConstraint(DateDataTypeConstraint object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Group
     * Constraint</em>'. <!-- begin-user-doc --> This implementation returns null;
     * returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object
     *            the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Group
     *         Constraint</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public Object caseGroupConstraint(GroupConstraint object) {
        // NOT, AND and OR group constraints reach this only when their own case returned null.
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Integer
     * Data Type Constraint</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object
     *            the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Integer
     *         Data Type Constraint</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public Object caseIntegerDataTypeConstraint(IntegerDataTypeConstraint object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Multiplicity
     * Constraint</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object
     *            the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Multiplicity
     *         Constraint</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public Object caseMultiplicityConstraint(MultiplicityConstraint object) {
        // Zero, one, two and N multiplicity constraints reach this only when their own case
        // returned null.
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>NMultiplicity
     * Constraint</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object
     *            the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>NMultiplicity
     *         Constraint</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public Object caseNMultiplicityConstraint(NMultiplicityConstraint object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>NOT
     * Group Constraint</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object
     *            the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>NOT
     *         Group Constraint</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public Object caseNOTGroupConstraint(NOTGroupConstraint object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>OR
     * Group Constraint</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object
     *            the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>OR
     *         Group Constraint</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public Object caseORGroupConstraint(ORGroupConstraint object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>One
     * Multiplicity Constraint</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the
     * switch. <!-- end-user-doc -->
     * @param object
     *            the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>One
     *         Multiplicity Constraint</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public Object caseOneMultiplicityConstraint(OneMultiplicityConstraint object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Operand
     * Constraint</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object
     *            the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Operand
     *         Constraint</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public Object caseOperandConstraint(OperandConstraint object) {
        // This is the last typed step for every class handled in doSwitch. A non-null result here
        // catches every constraint whose more specific cases returned null.
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>String
     * Data Type Constraint</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object
     *            the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>String
     *         Data Type Constraint</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public Object caseStringDataTypeConstraint(StringDataTypeConstraint object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Two
     * Multiplicity Constraint</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the
     * switch. <!-- end-user-doc -->
     * @param object
     *            the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Two
     *         Multiplicity Constraint</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public Object caseTwoMultiplicityConstraint(TwoMultiplicityConstraint object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Zero
     * Multiplicity Constraint</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the
     * switch. <!-- end-user-doc -->
     * @param object
     *            the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Zero
     *         Multiplicity Constraint</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public Object caseZeroMultiplicityConstraint(ZeroMultiplicityConstraint object) {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>EObject</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a
     * non-null result will terminate the switch, but this is the last case anyway. <!--
     * end-user-doc -->
     * @param object
     *            the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public Object defaultCase(EObject object) {
        // This is also the result for objects outside this package and for classifier IDs without
        // a case. Returning null here makes doSwitch return null.
        return null;
    }

}
