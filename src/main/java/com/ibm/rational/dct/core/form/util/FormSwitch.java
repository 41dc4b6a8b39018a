package com.ibm.rational.dct.core.form.util;

import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.FormBuilder;
import com.ibm.rational.dct.core.form.FormEvent;
import com.ibm.rational.dct.core.form.FormPackage;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.form.TabFolder;
import com.ibm.rational.dct.core.form.TabForm;
import com.ibm.rational.dct.core.form.TabPage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.INotifyChangedListener;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.ibm.rational.dct.core.form.FormPackage
 * @generated
 */
public class FormSwitch {
	/**
	 * The cached model package
	 * @generated
	 */
	protected static FormPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * @generated
	 */
	public FormSwitch() {
		if (modelPackage == null) {
			modelPackage = FormPackage.eINSTANCE;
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
			case FormPackage.FORM: {
				Form form = (Form)theEObject;
				Object result = caseForm(form);
				if (result == null) result = caseINotifyChangedListener(form);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case FormPackage.FORM_BUILDER: {
				FormBuilder formBuilder = (FormBuilder)theEObject;
				Object result = caseFormBuilder(formBuilder);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case FormPackage.FORM_EVENT: {
				FormEvent formEvent = (FormEvent)theEObject;
				Object result = caseFormEvent(formEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case FormPackage.PAGE: {
				Page page = (Page)theEObject;
				Object result = casePage(page);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case FormPackage.TAB_FOLDER: {
				TabFolder tabFolder = (TabFolder)theEObject;
				Object result = caseTabFolder(tabFolder);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case FormPackage.TAB_FORM: {
				TabForm tabForm = (TabForm)theEObject;
				Object result = caseTabForm(tabForm);
				if (result == null) result = caseForm(tabForm);
				if (result == null) result = caseINotifyChangedListener(tabForm);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case FormPackage.TAB_PAGE: {
				TabPage tabPage = (TabPage)theEObject;
				Object result = caseTabPage(tabPage);
				if (result == null) result = casePage(tabPage);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Form</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @generated
	 */
	public Object caseForm(Form object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FormBuilder</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @generated
	 */
	public Object caseFormBuilder(FormBuilder object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FormEvent</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @generated
	 */
	public Object caseFormEvent(FormEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Page</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @generated
	 */
	public Object casePage(Page object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>TabFolder</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @generated
	 */
	public Object caseTabFolder(TabFolder object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>TabForm</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @generated
	 */
	public Object caseTabForm(TabForm object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>TabPage</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @generated
	 */
	public Object caseTabPage(TabPage object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>INotifyChangedListener</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @generated
	 */
	public Object caseINotifyChangedListener(INotifyChangedListener object) {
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

} //FormSwitch
