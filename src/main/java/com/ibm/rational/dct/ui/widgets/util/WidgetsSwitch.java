package com.ibm.rational.dct.ui.widgets.util;

import com.ibm.rational.dct.core.widget.ActionGuiGroupWidget;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiAttachmentWidget;
import com.ibm.rational.dct.ui.widgets.ActionGuiButton;
import com.ibm.rational.dct.ui.widgets.ActionGuiCComboBox;
import com.ibm.rational.dct.ui.widgets.ActionGuiCheckBox;
import com.ibm.rational.dct.ui.widgets.ActionGuiComboBox;
import com.ibm.rational.dct.ui.widgets.ActionGuiDateWidget;
import com.ibm.rational.dct.ui.widgets.ActionGuiDropComboBox;
import com.ibm.rational.dct.ui.widgets.ActionGuiHistoryWidget;
import com.ibm.rational.dct.ui.widgets.ActionGuiListBox;
import com.ibm.rational.dct.ui.widgets.ActionGuiListControl;
import com.ibm.rational.dct.ui.widgets.ActionGuiPasswordFieldWidget;
import com.ibm.rational.dct.ui.widgets.ActionGuiRadioButton;
import com.ibm.rational.dct.ui.widgets.ActionGuiRadioGroup;
import com.ibm.rational.dct.ui.widgets.ActionGuiStaticTextWidget;
import com.ibm.rational.dct.ui.widgets.ActionGuiStyledText;
import com.ibm.rational.dct.ui.widgets.ActionGuiTableWidget;
import com.ibm.rational.dct.ui.widgets.ActionGuiWidgetGroup;
import com.ibm.rational.dct.ui.widgets.SWTActionGuiWidget;
import com.ibm.rational.dct.ui.widgets.SWTWidgetLabel;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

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
 */
public class WidgetsSwitch {
	/**
	 * The cached model package
	 */
	protected static WidgetsPackage modelPackage;

	/**
	 * Creates an instance of the switch
	 */
	public WidgetsSwitch() {
		// The static cache is shared with every subclass instance, such as the switch built inside
		// WidgetsAdapterFactory; only the first constructor call reads the package.
		if (modelPackage == null) {
			modelPackage = WidgetsPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call
	 */
	public Object doSwitch(EObject theEObject) {
		// The walk starts from the runtime class of the object; a null theEObject throws
		// NullPointerException.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Classes declared in this package are dispatched by classifier ID. Any other class is
		// walked up through its first supertype only, so any further supertypes are never tried.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// A class with no supertypes has no way into this package, so it goes straight to
			// defaultCase.
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// The case constants must match the classifier IDs that WidgetsPackage assigns.
		// SWT_ACTION_GUI_WIDGET has no case of its own, so it falls to the default, as does any ID
		// added to the package later without a case here.
		switch (classifierID) {
			case WidgetsPackage.ACTION_GUI_BUTTON: {
				// Within each case, the cases are tried from the most specific type up to the most
				// general one; the first non-null result wins, and defaultCase is the last
				// fallback.
				ActionGuiButton actionGuiButton = (ActionGuiButton)theEObject;
				Object result = caseActionGuiButton(actionGuiButton);
				if (result == null) result = caseSWTActionGuiWidget(actionGuiButton);
				if (result == null) result = caseActionGuiWidget(actionGuiButton);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetsPackage.ACTION_GUI_COMBO_BOX: {
				ActionGuiComboBox actionGuiComboBox = (ActionGuiComboBox)theEObject;
				Object result = caseActionGuiComboBox(actionGuiComboBox);
				// A combo box is also tried as a drop combo box, so overriding
				// caseActionGuiDropComboBox affects both types.
				if (result == null) result = caseActionGuiDropComboBox(actionGuiComboBox);
				if (result == null) result = caseSWTActionGuiWidget(actionGuiComboBox);
				if (result == null) result = caseActionGuiWidget(actionGuiComboBox);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetsPackage.ACTION_GUI_DROP_COMBO_BOX: {
				ActionGuiDropComboBox actionGuiDropComboBox = (ActionGuiDropComboBox)theEObject;
				Object result = caseActionGuiDropComboBox(actionGuiDropComboBox);
				if (result == null) result = caseSWTActionGuiWidget(actionGuiDropComboBox);
				if (result == null) result = caseActionGuiWidget(actionGuiDropComboBox);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetsPackage.ACTION_GUI_LIST_BOX: {
				ActionGuiListBox actionGuiListBox = (ActionGuiListBox)theEObject;
				Object result = caseActionGuiListBox(actionGuiListBox);
				if (result == null) result = caseSWTActionGuiWidget(actionGuiListBox);
				if (result == null) result = caseActionGuiWidget(actionGuiListBox);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetsPackage.SWT_WIDGET_LABEL: {
				SWTWidgetLabel swtWidgetLabel = (SWTWidgetLabel)theEObject;
				Object result = caseSWTWidgetLabel(swtWidgetLabel);
				// A label never goes through the SWTActionGuiWidget or ActionGuiWidget cases.
				if (result == null) result = caseWidgetLabel(swtWidgetLabel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetsPackage.ACTION_GUI_TABLE_WIDGET: {
				ActionGuiTableWidget actionGuiTableWidget = (ActionGuiTableWidget)theEObject;
				Object result = caseActionGuiTableWidget(actionGuiTableWidget);
				if (result == null) result = caseSWTActionGuiWidget(actionGuiTableWidget);
				if (result == null) result = caseActionGuiWidget(actionGuiTableWidget);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET: {
				ActionGuiHistoryWidget actionGuiHistoryWidget = (ActionGuiHistoryWidget)theEObject;
				Object result = caseActionGuiHistoryWidget(actionGuiHistoryWidget);
				if (result == null) result = caseSWTActionGuiWidget(actionGuiHistoryWidget);
				if (result == null) result = caseActionGuiWidget(actionGuiHistoryWidget);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetsPackage.ACTION_GUI_LIST_CONTROL: {
				ActionGuiListControl actionGuiListControl = (ActionGuiListControl)theEObject;
				Object result = caseActionGuiListControl(actionGuiListControl);
				if (result == null) result = caseSWTActionGuiWidget(actionGuiListControl);
				if (result == null) result = caseActionGuiWidget(actionGuiListControl);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetsPackage.ACTION_GUI_RADIO_BUTTON: {
				ActionGuiRadioButton actionGuiRadioButton = (ActionGuiRadioButton)theEObject;
				Object result = caseActionGuiRadioButton(actionGuiRadioButton);
				// Radio buttons and check boxes go through the button case before the general
				// widget cases.
				if (result == null) result = caseActionGuiButton(actionGuiRadioButton);
				if (result == null) result = caseSWTActionGuiWidget(actionGuiRadioButton);
				if (result == null) result = caseActionGuiWidget(actionGuiRadioButton);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetsPackage.ACTION_GUI_DATE_WIDGET: {
				ActionGuiDateWidget actionGuiDateWidget = (ActionGuiDateWidget)theEObject;
				Object result = caseActionGuiDateWidget(actionGuiDateWidget);
				// A date widget is tried as styled text before the general SWT widget case.
				if (result == null) result = caseActionGuiStyledText(actionGuiDateWidget);
				if (result == null) result = caseSWTActionGuiWidget(actionGuiDateWidget);
				if (result == null) result = caseActionGuiWidget(actionGuiDateWidget);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetsPackage.ACTION_GUI_STYLED_TEXT: {
				ActionGuiStyledText actionGuiStyledText = (ActionGuiStyledText)theEObject;
				Object result = caseActionGuiStyledText(actionGuiStyledText);
				if (result == null) result = caseSWTActionGuiWidget(actionGuiStyledText);
				if (result == null) result = caseActionGuiWidget(actionGuiStyledText);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetsPackage.ACTION_GUI_ATTACHMENT_WIDGET: {
				ActionGuiAttachmentWidget actionGuiAttachmentWidget = (ActionGuiAttachmentWidget)theEObject;
				Object result = caseActionGuiAttachmentWidget(actionGuiAttachmentWidget);
				// An attachment widget is tried as a list control before the general widget cases.
				if (result == null) result = caseActionGuiListControl(actionGuiAttachmentWidget);
				if (result == null) result = caseSWTActionGuiWidget(actionGuiAttachmentWidget);
				if (result == null) result = caseActionGuiWidget(actionGuiAttachmentWidget);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetsPackage.ACTION_GUI_CHECK_BOX: {
				ActionGuiCheckBox actionGuiCheckBox = (ActionGuiCheckBox)theEObject;
				Object result = caseActionGuiCheckBox(actionGuiCheckBox);
				if (result == null) result = caseActionGuiButton(actionGuiCheckBox);
				if (result == null) result = caseSWTActionGuiWidget(actionGuiCheckBox);
				if (result == null) result = caseActionGuiWidget(actionGuiCheckBox);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetsPackage.ACTION_GUI_RADIO_GROUP: {
				ActionGuiRadioGroup actionGuiRadioGroup = (ActionGuiRadioGroup)theEObject;
				Object result = caseActionGuiRadioGroup(actionGuiRadioGroup);
				// Group types skip the SWTActionGuiWidget case and go through the two group cases
				// instead.
				if (result == null) result = caseActionGuiWidgetGroup(actionGuiRadioGroup);
				if (result == null) result = caseActionGuiGroupWidget(actionGuiRadioGroup);
				if (result == null) result = caseActionGuiWidget(actionGuiRadioGroup);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetsPackage.ACTION_GUI_WIDGET_GROUP: {
				ActionGuiWidgetGroup actionGuiWidgetGroup = (ActionGuiWidgetGroup)theEObject;
				Object result = caseActionGuiWidgetGroup(actionGuiWidgetGroup);
				if (result == null) result = caseActionGuiGroupWidget(actionGuiWidgetGroup);
				if (result == null) result = caseActionGuiWidget(actionGuiWidgetGroup);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetsPackage.ACTION_GUI_STATIC_TEXT_WIDGET: {
				ActionGuiStaticTextWidget actionGuiStaticTextWidget = (ActionGuiStaticTextWidget)theEObject;
				Object result = caseActionGuiStaticTextWidget(actionGuiStaticTextWidget);
				if (result == null) result = caseSWTActionGuiWidget(actionGuiStaticTextWidget);
				if (result == null) result = caseActionGuiWidget(actionGuiStaticTextWidget);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetsPackage.ACTION_GUI_PASSWORD_FIELD_WIDGET: {
				ActionGuiPasswordFieldWidget actionGuiPasswordFieldWidget = (ActionGuiPasswordFieldWidget)theEObject;
				Object result = caseActionGuiPasswordFieldWidget(actionGuiPasswordFieldWidget);
				if (result == null) result = caseSWTActionGuiWidget(actionGuiPasswordFieldWidget);
				if (result == null) result = caseActionGuiWidget(actionGuiPasswordFieldWidget);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WidgetsPackage.ACTION_GUI_CCOMBO_BOX: {
				ActionGuiCComboBox actionGuiCComboBox = (ActionGuiCComboBox)theEObject;
				Object result = caseActionGuiCComboBox(actionGuiCComboBox);
				if (result == null) result = caseSWTActionGuiWidget(actionGuiCComboBox);
				if (result == null) result = caseActionGuiWidget(actionGuiCComboBox);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any unknown ID, including SWT_ACTION_GUI_WIDGET, gets defaultCase without any of the
			// type-specific cases being tried.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui Button</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.ActionGuiButton
	 */
	public Object caseActionGuiButton(ActionGuiButton object) {
		// A non-null return from any case stops the search, so the supertype cases and defaultCase
		// are never called for that object.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui Combo Box</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.ActionGuiComboBox
	 */
	public Object caseActionGuiComboBox(ActionGuiComboBox object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui Drop Combo Box</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.ActionGuiDropComboBox
	 */
	public Object caseActionGuiDropComboBox(ActionGuiDropComboBox object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui List Box</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.ActionGuiListBox
	 */
	public Object caseActionGuiListBox(ActionGuiListBox object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SWT Action Gui Widget</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.SWTActionGuiWidget
	 */
	public Object caseSWTActionGuiWidget(SWTActionGuiWidget object) {
		// This case is shared by most widget types as a fallback, so a value returned here applies
		// to all of them unless a more specific case answers first.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SWT Widget Label</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.SWTWidgetLabel
	 */
	public Object caseSWTWidgetLabel(SWTWidgetLabel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui Table Widget</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.ActionGuiTableWidget
	 */
	public Object caseActionGuiTableWidget(ActionGuiTableWidget object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui History Widget</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.ActionGuiHistoryWidget
	 */
	public Object caseActionGuiHistoryWidget(ActionGuiHistoryWidget object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui List Control</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.ActionGuiListControl
	 */
	public Object caseActionGuiListControl(ActionGuiListControl object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui Radio Button</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.ActionGuiRadioButton
	 */
	public Object caseActionGuiRadioButton(ActionGuiRadioButton object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui Date Widget</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.ActionGuiDateWidget
	 */
	public Object caseActionGuiDateWidget(ActionGuiDateWidget object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui Styled Text</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.ActionGuiStyledText
	 */
	public Object caseActionGuiStyledText(ActionGuiStyledText object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui Attachment Widget</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.ActionGuiAttachmentWidget
	 */
	public Object caseActionGuiAttachmentWidget(ActionGuiAttachmentWidget object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui Check Box</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.ActionGuiCheckBox
	 */
	public Object caseActionGuiCheckBox(ActionGuiCheckBox object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui Radio Group</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.ActionGuiRadioGroup
	 */
	public Object caseActionGuiRadioGroup(ActionGuiRadioGroup object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui Widget Group</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.ActionGuiWidgetGroup
	 */
	public Object caseActionGuiWidgetGroup(ActionGuiWidgetGroup object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui Static Text Widget</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.ActionGuiStaticTextWidget
	 */
	public Object caseActionGuiStaticTextWidget(ActionGuiStaticTextWidget object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui Password Field Widget</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.ActionGuiPasswordFieldWidget
	 */
	public Object caseActionGuiPasswordFieldWidget(ActionGuiPasswordFieldWidget object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui CCombo Box</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.ui.widgets.ActionGuiCComboBox
	 */
	public Object caseActionGuiCComboBox(ActionGuiCComboBox object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui Widget</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.core.widget.ActionGuiWidget
	 */
	public Object caseActionGuiWidget(ActionGuiWidget object) {
		// This is the most general widget case, tried after every more specific case for a widget
		// type has returned null.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Widget Label</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.core.widget.WidgetLabel
	 */
	public Object caseWidgetLabel(WidgetLabel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Gui Group Widget</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @see com.ibm.rational.dct.core.widget.ActionGuiGroupWidget
	 */
	public Object caseActionGuiGroupWidget(ActionGuiGroupWidget object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object defaultCase(EObject object) {
		// The result of this method is returned as is, so a null here becomes the result of
		// doSwitch.
		return null;
	}

}
