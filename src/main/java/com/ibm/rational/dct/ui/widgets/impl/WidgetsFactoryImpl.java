package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.rational.dct.core.formfield.FormField;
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
import com.ibm.rational.dct.ui.widgets.SWTWidgetLabel;
import com.ibm.rational.dct.ui.widgets.WidgetsFactory;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>. The forms with SWT arguments wrap widgets that
 * the caller has already built; the no-argument forms are for reflective creation.
 * <!-- end-user-doc -->
 * @generated
 */
public class WidgetsFactoryImpl extends EFactoryImpl implements WidgetsFactory
{
	/**
	 * Creates an instance of the factory.
	 * @generated
	 */
	public WidgetsFactoryImpl()
	{
		super();
	}

	/**
	 * @generated
	 */
	public EObject create(EClass eClass)
	{
		switch (eClass.getClassifierID())
		{
			case WidgetsPackage.ACTION_GUI_BUTTON: return createActionGuiButton();
			case WidgetsPackage.ACTION_GUI_COMBO_BOX: return createActionGuiComboBox();
			case WidgetsPackage.ACTION_GUI_DROP_COMBO_BOX: return createActionGuiDropComboBox();
			case WidgetsPackage.ACTION_GUI_LIST_BOX: return createActionGuiListBox();
			case WidgetsPackage.SWT_WIDGET_LABEL: return createSWTWidgetLabel();
			case WidgetsPackage.ACTION_GUI_TABLE_WIDGET: return createActionGuiTableWidget();
			case WidgetsPackage.ACTION_GUI_HISTORY_WIDGET: return createActionGuiHistoryWidget();
			case WidgetsPackage.ACTION_GUI_LIST_CONTROL: return createActionGuiListControl();
			case WidgetsPackage.ACTION_GUI_RADIO_BUTTON: return createActionGuiRadioButton();
			case WidgetsPackage.ACTION_GUI_DATE_WIDGET: return createActionGuiDateWidget();
			case WidgetsPackage.ACTION_GUI_STYLED_TEXT: return createActionGuiStyledText();
			case WidgetsPackage.ACTION_GUI_ATTACHMENT_WIDGET: return createActionGuiAttachmentWidget();
			case WidgetsPackage.ACTION_GUI_CHECK_BOX: return createActionGuiCheckBox();
			case WidgetsPackage.ACTION_GUI_RADIO_GROUP: return createActionGuiRadioGroup();
			case WidgetsPackage.ACTION_GUI_WIDGET_GROUP: return createActionGuiWidgetGroup();
			case WidgetsPackage.ACTION_GUI_STATIC_TEXT_WIDGET: return createActionGuiStaticTextWidget();
			case WidgetsPackage.ACTION_GUI_PASSWORD_FIELD_WIDGET: return createActionGuiPasswordFieldWidget();
			case WidgetsPackage.ACTION_GUI_CCOMBO_BOX: return createActionGuiCComboBox();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * The three data types (EList, Shell, Action) have no string form of their own.
	 * @generated
	 */
	public Object createFromString(EDataType eDataType, String initialValue)
	{
		switch (eDataType.getClassifierID())
		{
			case WidgetsPackage.E_LIST:
			case WidgetsPackage.SHELL:
			case WidgetsPackage.ACTION:
				return super.createFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * @generated
	 */
	public String convertToString(EDataType eDataType, Object instanceValue)
	{
		switch (eDataType.getClassifierID())
		{
			case WidgetsPackage.E_LIST:
			case WidgetsPackage.SHELL:
			case WidgetsPackage.ACTION:
				return super.convertToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public ActionGuiButton createActionGuiButton()
	{
		return new ActionGuiButtonImpl();
	}

	public ActionGuiButton createActionGuiButton(Button swtButton, FormField formField)
	{
		return new ActionGuiButtonImpl(swtButton, formField);
	}

	public ActionGuiComboBox createActionGuiComboBox()
	{
		return new ActionGuiComboBoxImpl();
	}

	public ActionGuiComboBox createActionGuiComboBox(WidgetLabel label, Combo swtCombo, FormField formField)
	{
		return new ActionGuiComboBoxImpl(label, swtCombo, formField);
	}

	public ActionGuiDropComboBox createActionGuiDropComboBox()
	{
		return new ActionGuiDropComboBoxImpl();
	}

	public ActionGuiDropComboBox createActionGuiDropComboBox(WidgetLabel label, Combo swtCombo, FormField formField)
	{
		return new ActionGuiDropComboBoxImpl(label, swtCombo, formField);
	}

	public ActionGuiListBox createActionGuiListBox()
	{
		return new ActionGuiListBoxImpl();
	}

	public ActionGuiListBox createActionGuiListBox(WidgetLabel label, List swtList, Button swtListButton, FormField formField)
	{
		return new ActionGuiListBoxImpl(label, swtList, swtListButton, formField);
	}

	public SWTWidgetLabel createSWTWidgetLabel()
	{
		return new SWTWidgetLabelImpl();
	}

	public SWTWidgetLabel createSWTWidgetLabel(Label swtLabel)
	{
		return new SWTWidgetLabelImpl(swtLabel);
	}

	public ActionGuiTableWidget createActionGuiTableWidget()
	{
		return new ActionGuiTableWidgetImpl();
	}

	public ActionGuiTableWidget createActionGuiTableWidget(EList columns, EList data, Composite parentComposite)
	{
		return new ActionGuiTableWidgetImpl(columns, data, parentComposite);
	}

	public ActionGuiTableWidget createActionGuiTableWidget(EList columns, EList data, Composite parentComposite, boolean singleSelection)
	{
		return new ActionGuiTableWidgetImpl(columns, data, parentComposite, singleSelection);
	}

	public ActionGuiHistoryWidget createActionGuiHistoryWidget()
	{
		return new ActionGuiHistoryWidgetImpl();
	}

	public ActionGuiHistoryWidget createActionGuiHistoryWidget(WidgetLabel label, ActionGuiTableWidget mwTable, FormField formField)
	{
		return new ActionGuiHistoryWidgetImpl(label, mwTable, formField);
	}

	public ActionGuiListControl createActionGuiListControl()
	{
		return new ActionGuiListControlImpl();
	}

	public ActionGuiListControl createActionGuiListControl(WidgetLabel label, ActionGuiTableWidget mwTable, EList buttons,
			FormField formField)
	{
		return new ActionGuiListControlImpl(label, mwTable, buttons, formField);
	}

	public ActionGuiRadioButton createActionGuiRadioButton()
	{
		return new ActionGuiRadioButtonImpl();
	}

	public ActionGuiRadioButton createActionGuiRadioButton(WidgetLabel label, Button swtButton, FormField formField)
	{
		return new ActionGuiRadioButtonImpl(label, swtButton, formField);
	}

	public ActionGuiDateWidget createActionGuiDateWidget()
	{
		return new ActionGuiDateWidgetImpl();
	}

	public ActionGuiDateWidget createActionGuiDateWidget(WidgetLabel label, StyledText styledText, FormField formField,
			Button dateButton, Button calendarButton)
	{
		return new ActionGuiDateWidgetImpl(label, styledText, formField, dateButton, calendarButton);
	}

	public ActionGuiStyledText createActionGuiStyledText()
	{
		return new ActionGuiStyledTextImpl();
	}

	public ActionGuiStyledText createActionGuiStyledText(WidgetLabel label, StyledText swtText, FormField formField)
	{
		return new ActionGuiStyledTextImpl(label, swtText, formField);
	}

	public ActionGuiAttachmentWidget createActionGuiAttachmentWidget()
	{
		return new ActionGuiAttachmentWidgetImpl();
	}

	public ActionGuiAttachmentWidget createActionGuiAttachmentWidget(WidgetLabel label, ActionGuiTableWidget mwTable,
			EList buttons, FormField formField)
	{
		return new ActionGuiAttachmentWidgetImpl(label, mwTable, buttons, formField);
	}

	public ActionGuiCheckBox createActionGuiCheckBox()
	{
		return new ActionGuiCheckBoxImpl();
	}

	public ActionGuiCheckBox createActionGuiCheckBox(WidgetLabel label, Button swtCheckBox, FormField formField)
	{
		return new ActionGuiCheckBoxImpl(label, swtCheckBox, formField);
	}

	public ActionGuiRadioGroup createActionGuiRadioGroup()
	{
		return new ActionGuiRadioGroupImpl();
	}

	public ActionGuiRadioGroup createActionGuiRadioGroup(WidgetLabel label, EList buttons, FormField formField)
	{
		return new ActionGuiRadioGroupImpl(label, buttons, formField);
	}

	public ActionGuiWidgetGroup createActionGuiWidgetGroup()
	{
		return new ActionGuiWidgetGroupImpl();
	}

	public ActionGuiWidgetGroup createActionGuiWidgetGroup(Group group, FormField formField)
	{
		return new ActionGuiWidgetGroupImpl(group, formField);
	}

	public ActionGuiStaticTextWidget createActionGuiStaticTextWidget()
	{
		return new ActionGuiStaticTextWidgetImpl();
	}

	public ActionGuiStaticTextWidget createActionGuiStaticTextWidget(WidgetLabel label, FormField formField)
	{
		return new ActionGuiStaticTextWidgetImpl(label, formField);
	}

	public ActionGuiPasswordFieldWidget createActionGuiPasswordFieldWidget()
	{
		return new ActionGuiPasswordFieldWidgetImpl();
	}

	public ActionGuiPasswordFieldWidget createActionGuiPasswordFieldWidget(WidgetLabel label, Text textWidget, FormField formField)
	{
		return new ActionGuiPasswordFieldWidgetImpl(label, textWidget, formField);
	}

	public ActionGuiCComboBox createActionGuiCComboBox()
	{
		return new ActionGuiCComboBoxImpl();
	}

	public ActionGuiCComboBox createActionGuiCComboBox(WidgetLabel label, CCombo swtCCombo, FormField formField)
	{
		return new ActionGuiCComboBoxImpl(label, swtCCombo, formField);
	}

	/**
	 * @generated
	 */
	public WidgetsPackage getWidgetsPackage()
	{
		return (WidgetsPackage)getEPackage();
	}

} //WidgetsFactoryImpl
