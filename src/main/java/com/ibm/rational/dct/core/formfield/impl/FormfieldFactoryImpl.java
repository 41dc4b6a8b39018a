/*
 * Creates instances of the form model and converts its datatypes to and from text. create
 * dispatches on an EClass's classifier ID to a matching no-argument method, and each of those
 * methods returns a newly built Impl object. Overloads build captions, rectangles, table columns
 * and form data with their geometry or labels already filled in. Four helpers at the end return a
 * plain FormFieldImpl with a preset UI type. Conversion handles the UI type enumeration itself and
 * leaves the EMap and FieldPosition types to EFactoryImpl's generic handling. Unknown classifiers
 * raise IllegalArgumentException rather than returning null.
 */
package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.artifact.core.UIType;
import com.ibm.rational.dct.core.formfield.AttachmentControl;
import com.ibm.rational.dct.core.formfield.Button;
import com.ibm.rational.dct.core.formfield.Caption;
import com.ibm.rational.dct.core.formfield.CheckBox;
import com.ibm.rational.dct.core.formfield.DuplicateBase;
import com.ibm.rational.dct.core.formfield.DuplicateDependent;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.formfield.FormfieldFactory;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;
import com.ibm.rational.dct.core.formfield.Group;
import com.ibm.rational.dct.core.formfield.History;
import com.ibm.rational.dct.core.formfield.ListBox;
import com.ibm.rational.dct.core.formfield.ListControl;
import com.ibm.rational.dct.core.formfield.RadioButton;
import com.ibm.rational.dct.core.formfield.Rectangle;
import com.ibm.rational.dct.core.formfield.TableColumn;
import com.ibm.rational.dct.core.formfield.TextField;

import java.text.FieldPosition;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class FormfieldFactoryImpl extends EFactoryImpl implements FormfieldFactory {
	/**
	 * Dispatch uses the classifier ID alone, so the EClass is expected to come from this factory's
	 * package; each case returns a new object with no container, built by the matching create
	 * method below.
	 */
	public EObject create(EClass eClass) {
		// The cases are the classifier IDs of the package. CLONEABLE has no case, so it reaches
		// the default and throws.
		switch (eClass.getClassifierID()) {
			case FormfieldPackage.ATTACHMENT_CONTROL :
				return createAttachmentControl();
			case FormfieldPackage.BUTTON :
				return createButton();
			case FormfieldPackage.CAPTION :
				return createCaption();
			case FormfieldPackage.CHECK_BOX :
				return createCheckBox();
			case FormfieldPackage.DUPLICATE_BASE :
				return createDuplicateBase();
			case FormfieldPackage.DUPLICATE_DEPENDENT :
				return createDuplicateDependent();
			case FormfieldPackage.FONT_SCHEME :
				return createFontScheme();
			case FormfieldPackage.FORM_FIELD :
				return createFormField();
			case FormfieldPackage.FORM_NOTEBOOK :
				return createFormNotebook();
			case FormfieldPackage.FORM_PAGE :
				return createFormPage();
			case FormfieldPackage.GROUP :
				return createGroup();
			case FormfieldPackage.HISTORY :
				return createHistory();
			case FormfieldPackage.LIST_CONTROL :
				return createListControl();
			case FormfieldPackage.RADIO_BUTTON :
				return createRadioButton();
			case FormfieldPackage.RECTANGLE :
				return createRectangle();
			case FormfieldPackage.TABLE_COLUMN :
				return createTableColumn();
			case FormfieldPackage.TEXT_FIELD :
				return createTextField();
			case FormfieldPackage.LIST_BOX :
				return createListBox();
			case FormfieldPackage.FORM_DATA :
				return createFormData();
			default :
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			// FORM_FIELD_UI_TYPE is the only datatype that can be parsed. EMAP and FIELD_POSITION
			// can be converted to a string but not read back through this method.
			case FormfieldPackage.FORM_FIELD_UI_TYPE : {
				// A null lookup result means the text names no literal of the enumeration, for
				// example a misspelled type name, and is reported as an exception instead of being
				// returned as null.
				UIType result = FormFieldUIType.get(initialValue);
				if (result == null)
					throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			default :
				// EMAP and FIELD_POSITION also end here, so text for those must be parsed through
				// createEMapFromString or createFieldPositionFromString instead.
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case FormfieldPackage.FORM_FIELD_UI_TYPE :
				// A null value converts to null instead of failing; any other value is written out
				// with its own toString.
				return instanceValue == null ? null : instanceValue.toString();
			case FormfieldPackage.EMAP :
				return convertEMapToString(eDataType, instanceValue);
			case FormfieldPackage.FIELD_POSITION :
				return convertFieldPositionToString(eDataType, instanceValue);
			default :
				// Unlike createFromString, EMAP and FIELD_POSITION have cases above, so only
				// datatypes outside these three reach this exception.
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public AttachmentControl createAttachmentControl() {
		AttachmentControlImpl attachmentControl = new AttachmentControlImpl();
		return attachmentControl;
	}

	public Button createButton() {
		ButtonImpl button = new ButtonImpl();
		return button;
	}

	public Caption createCaption() {
		CaptionImpl caption = new CaptionImpl();
		return caption;
	}

	/**
	 * Creates an instance of Caption
	 */
	public Caption createCaption( String name, int x, int y, int w, int h ) {
		// The constructor takes the bounds first and the name last, the reverse of this method's
		// parameter order, so the arguments are reordered when passed on.
		CaptionImpl cap = new CaptionImpl(x, y, w, h, name);
		return cap;
	}

	public CheckBox createCheckBox() {
		CheckBoxImpl checkBox = new CheckBoxImpl();
		return checkBox;
	}

	public DuplicateBase createDuplicateBase() {
		DuplicateBaseImpl duplicateBase = new DuplicateBaseImpl();
		return duplicateBase;
	}

	public DuplicateDependent createDuplicateDependent() {
		DuplicateDependentImpl duplicateDependent = new DuplicateDependentImpl();
		return duplicateDependent;
	}

	public FontScheme createFontScheme() {
		FontSchemeImpl fontScheme = new FontSchemeImpl();
		return fontScheme;
	}

	public FormField createFormField() {
		// Returns a field with no UI type preset; the combo box, drop combo box, static text and
		// drop list box helpers start from this same constructor.
		FormFieldImpl formField = new FormFieldImpl();
		return formField;
	}

	public FormNotebook createFormNotebook() {
		FormNotebookImpl formNotebook = new FormNotebookImpl();
		return formNotebook;
	}

	public FormPage createFormPage() {
		FormPageImpl formPage = new FormPageImpl();
		return formPage;
	}

	public Group createGroup() {
		GroupImpl group = new GroupImpl();
		return group;
	}

	public History createHistory() {
		HistoryImpl history = new HistoryImpl();
		return history;
	}

	public ListControl createListControl() {
		ListControlImpl listControl = new ListControlImpl();
		return listControl;
	}

	public RadioButton createRadioButton() {
		RadioButtonImpl radioButton = new RadioButtonImpl();
		return radioButton;
	}

	public Rectangle createRectangle() {
		RectangleImpl rectangle = new RectangleImpl();
		return rectangle;
	}

	/**
	 * Creates a Rectangle with the given bounds
	 */
	public Rectangle createRectangle(int x, int y, int w, int h) {
		// Each call builds a new Rectangle, so callers that set the bounds of several objects from
		// separate calls never share one instance between them.
		RectangleImpl bounds = new RectangleImpl(x, y, w, h);
		return bounds;
	}



	public TableColumn createTableColumn() {
		TableColumnImpl tableColumn = new TableColumnImpl();
		return tableColumn;
	}

	/**
	 * Create a TableColumn for given label and width
	 */
	public TableColumn createTableColumn(String label, int width) {
		// Leaves the field name unset; use the three-argument overload when the column must be
		// bound to a field.
		TableColumnImpl tableColumn = new TableColumnImpl(label, width);
		return tableColumn;
	}

	/**
	 * Creates a TableColumn for given label, field, and width.
	 */
	public TableColumn createTableColumn(String label, String fieldName, int width) {
		TableColumnImpl tableColumn = new TableColumnImpl(label, fieldName, width);
		return tableColumn;
	}


	public TextField createTextField() {
		TextFieldImpl textField = new TextFieldImpl();
		return textField;
	}


	public ListBox createListBox() {
		ListBoxImpl listBox = new ListBoxImpl();
		return listBox;
	}

	public FormData createFormData() {
		FormDataImpl formData = new FormDataImpl();
		return formData;
	}
		
	/**
	 * Create FormData object with the given bounds
	 */
	public FormData createFormData(int x, int y, int width, int height) {
		// The bounds come from createRectangle, so each FormData built here gets its own new
		// Rectangle; for example createFormData(0, 0, 200, 40) yields bounds at the origin, 200
		// wide and 40 high.
		FormDataImpl formData = new FormDataImpl();

		// Now add a rectangle to its bounds...
		formData.setBounds( createRectangle(x,y,width,height) );
		
		return formData;
	}


	public EMap createEMapFromString(EDataType eDataType, String initialValue) {
		// The result of EFactoryImpl's generic parse is cast to EMap, so a value of any other type
		// fails here with ClassCastException instead of being returned.
		return (EMap)super.createFromString(eDataType, initialValue);
	}

	public String convertEMapToString(EDataType eDataType, Object instanceValue) {
		// Defers entirely to EFactoryImpl's generic conversion; convertToString routes EMAP values
		// here.
		return super.convertToString(eDataType, instanceValue);
	}

	public FieldPosition createFieldPositionFromString(EDataType eDataType, String initialValue) {
		// Like createEMapFromString, the generic parse result is cast, this time to FieldPosition,
		// and a mismatch fails with ClassCastException.
		return (FieldPosition)super.createFromString(eDataType, initialValue);
	}

	public String convertFieldPositionToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public FormfieldPackage getFormfieldPackage() {
		// Casts the package this factory instance is tied to, whereas getPackage returns the
		// package singleton and needs no instance.
		return (FormfieldPackage)getEPackage();
	}

	public static FormfieldPackage getPackage() {
		return FormfieldPackage.eINSTANCE;
	}

	/**
	 * Convenience method: returns a formfield pre-configured to be a combo box.
	 */
	public FormField createComboBox() {
		// The UI type is looked up from its constant through FormFieldUIType.get, so the object is
		// an ordinary FormFieldImpl and only its UI type marks it as a combo box.
		FormFieldImpl field = new FormFieldImpl();
		// This relies on getUI() returning a UI object right after construction.
		field.getUI().setUIType( FormFieldUIType.get(FormFieldUIType.COMBOBOX));
		return field;
	}

	/**
	 * Returns a formfield pre-configured to be a DropComboBox
	 */
	public FormField createDropComboBox() {
		FormFieldImpl field = new FormFieldImpl();
		// Same as the combo box apart from the UI type.
		field.getUI().setUIType( FormFieldUIType.get(FormFieldUIType.DROP_COMBOBOX));
		return field;
	}

	/**
	 * Simple static text type.
	 */ public FormField createStaticText() {
		FormFieldImpl field = new FormFieldImpl();
		// Same as the combo box apart from the UI type.
		field.getUI().setUIType( FormFieldUIType.get(FormFieldUIType.STATICTEXT));
		return field;
	}

	 /**
	 * Drop List box field Type
	 */
	public FormField createDropListBox() {
		FormFieldImpl field = new FormFieldImpl();
		// Same as the combo box apart from the UI type.
		field.getUI().setUIType( FormFieldUIType.get(FormFieldUIType.DROP_LISTBOX));
		return field;
	}
}//FormfieldFactoryImpl
