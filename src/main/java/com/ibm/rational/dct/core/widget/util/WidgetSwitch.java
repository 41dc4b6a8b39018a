package com.ibm.rational.dct.core.widget.util;

import com.ibm.rational.dct.core.widget.ActionGuiGroupWidget;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.core.widget.WidgetPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.ibm.rational.dct.core.widget.WidgetPackage
 * @generated
 */
public class WidgetSwitch {
	/**
	 * The cached model package
	 * @generated
	 */
	protected static WidgetPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * @generated
	 */
	public WidgetSwitch() {
		if (modelPackage == null) {
			modelPackage = WidgetPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @generated
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @generated
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case WidgetPackage.ACTION_GUI_WIDGET: {
				ActionGuiWidget actionGuiWidget = (ActionGuiWidget)theEObject;
				Object result = caseActionGuiWidget(actionGuiWidget);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetPackage.WIDGET_LABEL: {
				WidgetLabel widgetLabel = (WidgetLabel)theEObject;
				Object result = caseWidgetLabel(widgetLabel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetPackage.ACTION_GUI_GROUP_WIDGET: {
				ActionGuiGroupWidget actionGuiGroupWidget = (ActionGuiGroupWidget)theEObject;
				Object result = caseActionGuiGroupWidget(actionGuiGroupWidget);
				if (result == null) result = caseActionGuiWidget(actionGuiGroupWidget);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ActionGuiWidget</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @generated
	 */
	public Object caseActionGuiWidget(ActionGuiWidget object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>WidgetLabel</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @generated
	 */
	public Object caseWidgetLabel(WidgetLabel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ActionGuiGroupWidget</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @generated
	 */
	public Object caseActionGuiGroupWidget(ActionGuiGroupWidget object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

} //WidgetSwitch
