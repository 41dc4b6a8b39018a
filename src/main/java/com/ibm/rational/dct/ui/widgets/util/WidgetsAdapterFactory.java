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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 */
public class WidgetsAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package
	 */
	protected static WidgetsPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory
	 */
	public WidgetsAdapterFactory() {
		// The package is cached in a static field shared by all instances; the null check means
		// only the first constructor call reads WidgetsPackage.eINSTANCE.
		if (modelPackage == null) {
			modelPackage = WidgetsPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object
	 * @return Whether this factory is applicable for the type of the object
	 */
	public boolean isFactoryForType(Object object) {
		// Passing the package itself counts as asking for this model, so a caller can test
		// applicability before any instance exists.
		if (object == modelPackage) {
			return true;
		}

		// Only objects whose class is declared directly in this package match, so an EObject from
		// a subclass defined in another package returns false here.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}

		// Anything that is neither the package nor an EObject, including null, is never handled by
		// this factory.
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected WidgetsSwitch modelSwitch = new WidgetsSwitch() {
		// Each case ignores its argument and delegates to the matching create method, so a
		// subclass changes behaviour by overriding the create method rather than this switch.
		public Object caseActionGuiButton(ActionGuiButton object) {
			return createActionGuiButtonAdapter();
		}
		public Object caseActionGuiComboBox(ActionGuiComboBox object) {
			return createActionGuiComboBoxAdapter();
		}
		public Object caseActionGuiDropComboBox(ActionGuiDropComboBox object) {
			return createActionGuiDropComboBoxAdapter();
		}
		public Object caseActionGuiListBox(ActionGuiListBox object) {
			return createActionGuiListBoxAdapter();
		}
		// This case is reached for most widget types whenever their own, more specific create
		// method returns null, because the switch falls back through the supertypes.
		public Object caseSWTActionGuiWidget(SWTActionGuiWidget object) {
			return createSWTActionGuiWidgetAdapter();
		}
		public Object caseSWTWidgetLabel(SWTWidgetLabel object) {
			return createSWTWidgetLabelAdapter();
		}
		public Object caseActionGuiTableWidget(ActionGuiTableWidget object) {
			return createActionGuiTableWidgetAdapter();
		}
		public Object caseActionGuiHistoryWidget(ActionGuiHistoryWidget object) {
			return createActionGuiHistoryWidgetAdapter();
		}
		public Object caseActionGuiListControl(ActionGuiListControl object) {
			return createActionGuiListControlAdapter();
		}
		public Object caseActionGuiRadioButton(ActionGuiRadioButton object) {
			return createActionGuiRadioButtonAdapter();
		}
		public Object caseActionGuiDateWidget(ActionGuiDateWidget object) {
			return createActionGuiDateWidgetAdapter();
		}
		public Object caseActionGuiStyledText(ActionGuiStyledText object) {
			return createActionGuiStyledTextAdapter();
		}
		public Object caseActionGuiAttachmentWidget(ActionGuiAttachmentWidget object) {
			return createActionGuiAttachmentWidgetAdapter();
		}
		public Object caseActionGuiCheckBox(ActionGuiCheckBox object) {
			return createActionGuiCheckBoxAdapter();
		}
		public Object caseActionGuiRadioGroup(ActionGuiRadioGroup object) {
			return createActionGuiRadioGroupAdapter();
		}
		public Object caseActionGuiWidgetGroup(ActionGuiWidgetGroup object) {
			return createActionGuiWidgetGroupAdapter();
		}
		public Object caseActionGuiStaticTextWidget(ActionGuiStaticTextWidget object) {
			return createActionGuiStaticTextWidgetAdapter();
		}
		public Object caseActionGuiPasswordFieldWidget(ActionGuiPasswordFieldWidget object) {
			return createActionGuiPasswordFieldWidgetAdapter();
		}
		public Object caseActionGuiCComboBox(ActionGuiCComboBox object) {
			return createActionGuiCComboBoxAdapter();
		}
		// Every widget type except SWTWidgetLabel falls back to this case after its more specific
		// cases return null.
		public Object caseActionGuiWidget(ActionGuiWidget object) {
			return createActionGuiWidgetAdapter();
		}
		// Only SWTWidgetLabel reaches this case, after createSWTWidgetLabelAdapter returns null.
		public Object caseWidgetLabel(WidgetLabel object) {
			return createWidgetLabelAdapter();
		}
		// Only ActionGuiRadioGroup and ActionGuiWidgetGroup reach this case.
		public Object caseActionGuiGroupWidget(ActionGuiGroupWidget object) {
			return createActionGuiGroupWidgetAdapter();
		}
		// Reached last for every object, and directly for classes outside this package that have
		// no supertype in it.
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast assumes every target is an EObject; any other Notifier throws
		// ClassCastException. A null result means no adapter, which the EMF base class is expected
		// to pass on to the caller.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiButton <em>Action Gui Button</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiButton
	 */
	public Adapter createActionGuiButtonAdapter() {
		// Returning null lets the switch go on to the supertype cases, here the SWTActionGuiWidget
		// and then the ActionGuiWidget case.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiComboBox <em>Action Gui Combo Box</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiComboBox
	 */
	public Adapter createActionGuiComboBoxAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiDropComboBox <em>Action Gui Drop Combo Box</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiDropComboBox
	 */
	public Adapter createActionGuiDropComboBoxAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiListBox <em>Action Gui List Box</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiListBox
	 */
	public Adapter createActionGuiListBoxAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link SWTActionGuiWidget <em>SWT Action Gui Widget</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see SWTActionGuiWidget
	 */
	public Adapter createSWTActionGuiWidgetAdapter() {
		// Overriding this one method gives an adapter to every widget that extends
		// SWTActionGuiWidget, unless a more specific create method returns non-null first.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link SWTWidgetLabel <em>SWT Widget Label</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see SWTWidgetLabel
	 */
	public Adapter createSWTWidgetLabelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiTableWidget <em>Action Gui Table Widget</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiTableWidget
	 */
	public Adapter createActionGuiTableWidgetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiHistoryWidget <em>Action Gui History Widget</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiHistoryWidget
	 */
	public Adapter createActionGuiHistoryWidgetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiListControl <em>Action Gui List Control</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiListControl
	 */
	public Adapter createActionGuiListControlAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiRadioButton <em>Action Gui Radio Button</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiRadioButton
	 */
	public Adapter createActionGuiRadioButtonAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiDateWidget <em>Action Gui Date Widget</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiDateWidget
	 */
	public Adapter createActionGuiDateWidgetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiStyledText <em>Action Gui Styled Text</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiStyledText
	 */
	public Adapter createActionGuiStyledTextAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiAttachmentWidget <em>Action Gui Attachment Widget</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiAttachmentWidget
	 */
	public Adapter createActionGuiAttachmentWidgetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiCheckBox <em>Action Gui Check Box</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiCheckBox
	 */
	public Adapter createActionGuiCheckBoxAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiRadioGroup <em>Action Gui Radio Group</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiRadioGroup
	 */
	public Adapter createActionGuiRadioGroupAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiWidgetGroup <em>Action Gui Widget Group</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiWidgetGroup
	 */
	public Adapter createActionGuiWidgetGroupAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiStaticTextWidget <em>Action Gui Static Text Widget</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiStaticTextWidget
	 */
	public Adapter createActionGuiStaticTextWidgetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiPasswordFieldWidget <em>Action Gui Password Field Widget</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiPasswordFieldWidget
	 */
	public Adapter createActionGuiPasswordFieldWidgetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiCComboBox <em>Action Gui CCombo Box</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiCComboBox
	 */
	public Adapter createActionGuiCComboBoxAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiWidget <em>Action Gui Widget</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiWidget
	 */
	public Adapter createActionGuiWidgetAdapter() {
		// Overriding this one method reaches nearly every widget type, because it is the last
		// specific case tried before the default.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link WidgetLabel <em>Widget Label</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see WidgetLabel
	 */
	public Adapter createWidgetLabelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActionGuiGroupWidget <em>Action Gui Group Widget</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to create the default cases. 
	 * @return the new adapter.
	 * @see ActionGuiGroupWidget
	 */
	public Adapter createActionGuiGroupWidgetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// A non-null value here becomes the adapter for any object that no earlier case handled.
		return null;
	}

}
