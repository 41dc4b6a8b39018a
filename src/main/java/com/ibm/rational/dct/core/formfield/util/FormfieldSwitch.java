package com.ibm.rational.dct.core.formfield.util;

import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.formfield.AttachmentControl;
import com.ibm.rational.dct.core.formfield.Button;
import com.ibm.rational.dct.core.formfield.Caption;
import com.ibm.rational.dct.core.formfield.CheckBox;
import com.ibm.rational.dct.core.formfield.DuplicateBase;
import com.ibm.rational.dct.core.formfield.DuplicateDependent;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;
import com.ibm.rational.dct.core.formfield.Group;
import com.ibm.rational.dct.core.formfield.History;
import com.ibm.rational.dct.core.formfield.ListBox;
import com.ibm.rational.dct.core.formfield.ListControl;
import com.ibm.rational.dct.core.formfield.RadioButton;
import com.ibm.rational.dct.core.formfield.Rectangle;
import com.ibm.rational.dct.core.formfield.TableColumn;
import com.ibm.rational.dct.core.formfield.TextField;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy. It supports the call
 * {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the inheritance hierarchy until a non-null result is
 * returned, which is the result of the switch. <!-- end-user-doc -->
 * 
 */
public class FormfieldSwitch {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected static FormfieldPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public FormfieldSwitch() {
		// Set lazily and shared by every instance through the static field. Later constructions
		// keep the value already cached.
		if (modelPackage == null) {
			modelPackage = FormfieldPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non-null result; it yields that
	 * result. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject) {
		// A null argument throws NullPointerException here, before any caseXXX runs.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non-null result; it yields that
	 * result. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Only classes owned by this very package instance are dispatched by ID. The check is
		// identity, so it relies on modelPackage being the same object that created the EClass.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// For classes from other packages, climb toward a formfield class so that subclasses
			// defined elsewhere still reach the matching caseXXX chain.
			List eSuperTypes = theEClass.getESuperTypes();
			// Only the first supertype is followed, so a foreign class whose formfield ancestor is
			// not its first supertype ends in defaultCase. A class with no supertypes goes
			// straight to defaultCase.
			return eSuperTypes.isEmpty() ? defaultCase(theEObject)
					: doSwitch((EClass) eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non-null result; it yields that
	 * result. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// labels are the classifier IDs of the formfield package
		switch (classifierID) {
		// Each label must equal the classifier ID of the type cast below. A mismatch makes the
		// cast throw ClassCastException rather than fall through.
		case FormfieldPackage.ATTACHMENT_CONTROL: {
			AttachmentControl attachmentControl = (AttachmentControl) theEObject;
			// The chain runs from the most specific type to the most general. The first non-null
			// result wins and skips every later case. For example, an AttachmentControl whose
			// caseListControl returns a value never reaches caseFormField.
			Object result = caseAttachmentControl(attachmentControl);
			if (result == null)
				result = caseListControl(attachmentControl);
			if (result == null)
				result = caseFormField(attachmentControl);
			if (result == null)
				result = caseParameter(attachmentControl);
			// Cloneable comes before Attribute in every chain that has both. An override of
			// caseCloneable therefore shadows caseAttribute for all form fields.
			if (result == null)
				result = caseCloneable(attachmentControl);
			if (result == null)
				result = caseAttribute(attachmentControl);
			// defaultCase is reached only when every more specific case returned null.
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case FormfieldPackage.BUTTON: {
			Button button = (Button) theEObject;
			Object result = caseButton(button);
			if (result == null)
				result = caseFormField(button);
			if (result == null)
				result = caseParameter(button);
			if (result == null)
				result = caseCloneable(button);
			if (result == null)
				result = caseAttribute(button);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// Caption follows FormData rather than FormField, so caseFormField, caseParameter and
		// caseAttribute are never called for it.
		case FormfieldPackage.CAPTION: {
			Caption caption = (Caption) theEObject;
			Object result = caseCaption(caption);
			if (result == null)
				result = caseFormData(caption);
			if (result == null)
				result = caseCloneable(caption);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case FormfieldPackage.CHECK_BOX: {
			CheckBox checkBox = (CheckBox) theEObject;
			Object result = caseCheckBox(checkBox);
			if (result == null)
				result = caseFormField(checkBox);
			if (result == null)
				result = caseParameter(checkBox);
			if (result == null)
				result = caseCloneable(checkBox);
			if (result == null)
				result = caseAttribute(checkBox);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case FormfieldPackage.DUPLICATE_BASE: {
			DuplicateBase duplicateBase = (DuplicateBase) theEObject;
			// DuplicateBase goes through caseTextField before the generic field cases, so a
			// TextField handler also catches DuplicateBase objects.
			Object result = caseDuplicateBase(duplicateBase);
			if (result == null)
				result = caseTextField(duplicateBase);
			if (result == null)
				result = caseFormField(duplicateBase);
			if (result == null)
				result = caseParameter(duplicateBase);
			if (result == null)
				result = caseCloneable(duplicateBase);
			if (result == null)
				result = caseAttribute(duplicateBase);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case FormfieldPackage.DUPLICATE_DEPENDENT: {
			DuplicateDependent duplicateDependent = (DuplicateDependent) theEObject;
			// DuplicateDependent goes through caseListBox, so a ListBox handler also catches
			// DuplicateDependent objects.
			Object result = caseDuplicateDependent(duplicateDependent);
			if (result == null)
				result = caseListBox(duplicateDependent);
			if (result == null)
				result = caseFormField(duplicateDependent);
			if (result == null)
				result = caseParameter(duplicateDependent);
			if (result == null)
				result = caseCloneable(duplicateDependent);
			if (result == null)
				result = caseAttribute(duplicateDependent);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// FontScheme has no supertype cases here, so only caseFontScheme or defaultCase can
		// produce its result.
		case FormfieldPackage.FONT_SCHEME: {
			FontScheme fontScheme = (FontScheme) theEObject;
			Object result = caseFontScheme(fontScheme);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// This is reached only for objects whose exact class is FormField. Subclasses run
		// caseFormField from their own branches after their specific cases.
		case FormfieldPackage.FORM_FIELD: {
			FormField formField = (FormField) theEObject;
			Object result = caseFormField(formField);
			if (result == null)
				result = caseParameter(formField);
			if (result == null)
				result = caseCloneable(formField);
			if (result == null)
				result = caseAttribute(formField);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// FormNotebook, FormPage, Rectangle and FormData share caseCloneable but never reach the
		// FormField cases.
		case FormfieldPackage.FORM_NOTEBOOK: {
			FormNotebook formNotebook = (FormNotebook) theEObject;
			Object result = caseFormNotebook(formNotebook);
			if (result == null)
				result = caseCloneable(formNotebook);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case FormfieldPackage.FORM_PAGE: {
			FormPage formPage = (FormPage) theEObject;
			Object result = caseFormPage(formPage);
			if (result == null)
				result = caseCloneable(formPage);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case FormfieldPackage.GROUP: {
			Group group = (Group) theEObject;
			Object result = caseGroup(group);
			if (result == null)
				result = caseFormField(group);
			if (result == null)
				result = caseParameter(group);
			if (result == null)
				result = caseCloneable(group);
			if (result == null)
				result = caseAttribute(group);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case FormfieldPackage.HISTORY: {
			History history = (History) theEObject;
			Object result = caseHistory(history);
			if (result == null)
				result = caseFormField(history);
			if (result == null)
				result = caseParameter(history);
			if (result == null)
				result = caseCloneable(history);
			if (result == null)
				result = caseAttribute(history);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case FormfieldPackage.LIST_CONTROL: {
			ListControl listControl = (ListControl) theEObject;
			Object result = caseListControl(listControl);
			if (result == null)
				result = caseFormField(listControl);
			if (result == null)
				result = caseParameter(listControl);
			if (result == null)
				result = caseCloneable(listControl);
			if (result == null)
				result = caseAttribute(listControl);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case FormfieldPackage.RADIO_BUTTON: {
			RadioButton radioButton = (RadioButton) theEObject;
			Object result = caseRadioButton(radioButton);
			if (result == null)
				result = caseFormField(radioButton);
			if (result == null)
				result = caseParameter(radioButton);
			if (result == null)
				result = caseCloneable(radioButton);
			if (result == null)
				result = caseAttribute(radioButton);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case FormfieldPackage.RECTANGLE: {
			Rectangle rectangle = (Rectangle) theEObject;
			Object result = caseRectangle(rectangle);
			if (result == null)
				result = caseCloneable(rectangle);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// TableColumn, like FontScheme, goes straight from its own case to defaultCase.
		case FormfieldPackage.TABLE_COLUMN: {
			TableColumn tableColumn = (TableColumn) theEObject;
			Object result = caseTableColumn(tableColumn);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case FormfieldPackage.TEXT_FIELD: {
			TextField textField = (TextField) theEObject;
			Object result = caseTextField(textField);
			if (result == null)
				result = caseFormField(textField);
			if (result == null)
				result = caseParameter(textField);
			if (result == null)
				result = caseCloneable(textField);
			if (result == null)
				result = caseAttribute(textField);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// ListBox is also the second step of the DuplicateDependent chain, so changes to
		// caseListBox affect both.
		case FormfieldPackage.LIST_BOX: {
			ListBox listBox = (ListBox) theEObject;
			Object result = caseListBox(listBox);
			if (result == null)
				result = caseFormField(listBox);
			if (result == null)
				result = caseParameter(listBox);
			if (result == null)
				result = caseCloneable(listBox);
			if (result == null)
				result = caseAttribute(listBox);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case FormfieldPackage.FORM_DATA: {
			FormData formData = (FormData) theEObject;
			Object result = caseFormData(formData);
			if (result == null)
				result = caseCloneable(formData);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// Any ID without a label, including one from a newer package layout, gets only defaultCase
		// and skips every typed case.
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Attachment Control</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Attachment Control</em>'.
	 */
	public Object caseAttachmentControl(AttachmentControl object) {
		// Returning non-null here stops the AttachmentControl chain before caseListControl and the
		// generic field cases.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Button</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Button</em>'.
	 */
	public Object caseButton(Button object) {
		// Returning non-null here stops the Button chain before caseFormField.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Caption</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Caption</em>'.
	 */
	public Object caseCaption(Caption object) {
		// Returning non-null here stops the Caption chain before caseFormData.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Check Box</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Check Box</em>'.
	 */
	public Object caseCheckBox(CheckBox object) {
		// Returning non-null here stops the CheckBox chain before caseFormField.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Duplicate Base</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Duplicate Base</em>'.
	 */
	public Object caseDuplicateBase(DuplicateBase object) {
		// Returning non-null here stops the DuplicateBase chain before caseTextField.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Duplicate Dependent</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Duplicate Dependent</em>'.
	 */
	public Object caseDuplicateDependent(DuplicateDependent object) {
		// Returning non-null here stops the DuplicateDependent chain before caseListBox.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Font Scheme</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Font Scheme</em>'.
	 */
	public Object caseFontScheme(FontScheme object) {
		// This is the only typed case called for FontScheme.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Form Field</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Form Field</em>'.
	 */
	public Object caseFormField(FormField object) {
		// This is called for every form field kind that has no earlier non-null case, so an
		// override here applies broadly.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Form Notebook</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Form Notebook</em>'.
	 */
	public Object caseFormNotebook(FormNotebook object) {
		// Returning non-null here stops the FormNotebook chain before caseCloneable.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Form Page</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Form Page</em>'.
	 */
	public Object caseFormPage(FormPage object) {
		// Returning non-null here stops the FormPage chain before caseCloneable.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Group</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Group</em>'.
	 */
	public Object caseGroup(Group object) {
		// Returning non-null here stops the Group chain before caseFormField.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>History</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>History</em>'.
	 */
	public Object caseHistory(History object) {
		// Returning non-null here stops the History chain before caseFormField.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>List Control</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>List Control</em>'.
	 */
	public Object caseListControl(ListControl object) {
		// This is called for both ListControl and AttachmentControl objects.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Radio Button</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Radio Button</em>'.
	 */
	public Object caseRadioButton(RadioButton object) {
		// Returning non-null here stops the RadioButton chain before caseFormField.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Rectangle</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Rectangle</em>'.
	 */
	public Object caseRectangle(Rectangle object) {
		// Returning non-null here stops the Rectangle chain before caseCloneable.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Table Column</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Table Column</em>'.
	 */
	public Object caseTableColumn(TableColumn object) {
		// This is the only typed case called for TableColumn.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Text Field</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Text Field</em>'.
	 */
	public Object caseTextField(TextField object) {
		// This is called for both TextField and DuplicateBase objects.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Cloneable</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Cloneable</em>'.
	 */
	public Object caseCloneable(Cloneable object) {
		// This is called for every type handled here except FontScheme and TableColumn, whenever
		// the earlier cases in the chain return null.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>List Box</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>List Box</em>'.
	 */
	public Object caseListBox(ListBox object) {
		// This is called for both ListBox and DuplicateDependent objects.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Form Data</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Form Data</em>'.
	 */
	public Object caseFormData(FormData object) {
		// This is called for both FormData and Caption objects.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Attribute</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Attribute</em>'.
	 */
	public Object caseAttribute(Attribute object) {
		// This is always the last typed case in the form field chains, so it runs only if every
		// other case returned null.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Parameter</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Parameter</em>'.
	 */
	public Object caseParameter(Parameter object) {
		// This runs before caseCloneable and caseAttribute in every form field chain.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch, but this is the last case
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object defaultCase(EObject object) {
		// Because this returns null, doSwitch returns null whenever no case is overridden to
		// return a value. Callers must handle a null result.
		return null;
	}

} // FormfieldSwitch
