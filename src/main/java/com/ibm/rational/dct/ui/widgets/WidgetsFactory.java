package com.ibm.rational.dct.ui.widgets;

import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.impl.WidgetsFactoryImpl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EFactory;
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
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.dct.ui.widgets.WidgetsPackage
 * @generated
 */
public interface WidgetsFactory extends EFactory
{
	/**
     * The singleton instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated no
     */
	WidgetsFactory eINSTANCE = new WidgetsFactoryImpl();

	/**
     * Returns a new object of class '<em>Action Gui Button</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Button</em>'.
     * @generated
     */
	ActionGuiButton createActionGuiButton();

	/**
     * Returns a new object of class '<em>Action Gui Button</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Button</em>'.
     * @generated
     */
	ActionGuiButton createActionGuiButton(Button swtButton, FormField formField);

	/**
     * Returns a new object of class '<em>Action Gui Combo Box</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Combo Box</em>'.
     * @generated
     */
	ActionGuiComboBox createActionGuiComboBox();

	/**
     * Returns a new object of class '<em>Action Gui Combo Box</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Combo Box</em>'.
     * @generated
     */
	ActionGuiComboBox createActionGuiComboBox(WidgetLabel label, Combo swtCombo, FormField formField);

	/**
     * Returns a new object of class '<em>Action Gui Drop Combo Box</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Drop Combo Box</em>'.
     * @generated
     */
	ActionGuiDropComboBox createActionGuiDropComboBox();

	/**
     * Returns a new object of class '<em>Action Gui Drop Combo Box</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Drop Combo Box</em>'.
     * @generated
     */
	ActionGuiDropComboBox createActionGuiDropComboBox(WidgetLabel label, Combo swtCombo, FormField formField);

	/**
     * Returns a new object of class '<em>Action Gui List Box</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui List Box</em>'.
     * @generated
     */
	ActionGuiListBox createActionGuiListBox();

	/**
     * Returns a new object of class '<em>Widget Label</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Widget Label</em>'.
     * @generated
     */
	SWTWidgetLabel createSWTWidgetLabel();

	/**
     * Returns a new object of class '<em>Action Gui Table Widget</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Table Widget</em>'.
     * @generated
     */
	ActionGuiTableWidget createActionGuiTableWidget();

	/**
     * Returns a new object of class '<em>Action Gui History Widget</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui History Widget</em>'.
     * @generated
     */
	ActionGuiHistoryWidget createActionGuiHistoryWidget();

	/**
     * Returns a new object of class '<em>Action Gui List Control</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui List Control</em>'.
     * @generated
     */
	ActionGuiListControl createActionGuiListControl();

	/**
     * Returns a new object of class '<em>Action Gui Radio Button</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Radio Button</em>'.
     * @generated
     */
	ActionGuiRadioButton createActionGuiRadioButton();

	/**
     * Returns a new object of class '<em>Action Gui Date Widget</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Date Widget</em>'.
     * @generated
     */
	ActionGuiDateWidget createActionGuiDateWidget();

	/**
     * Returns a new object of class '<em>Action Gui Date Widget</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Date Widget</em>'.
     * @generated
     */
	ActionGuiDateWidget createActionGuiDateWidget(WidgetLabel label, StyledText styledText, FormField formField,
			Button dateButton, Button calendarButton);

	/**
     * Returns a new object of class '<em>Action Gui Styled Text</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Styled Text</em>'.
     * @generated
     */
	ActionGuiStyledText createActionGuiStyledText();

	/**
     * Returns a new object of class '<em>Action Gui Attachment Widget</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Attachment Widget</em>'.
     * @generated
     */
	ActionGuiAttachmentWidget createActionGuiAttachmentWidget();

	/**
     * Returns a new object of class '<em>Action Gui Check Box</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Check Box</em>'.
     * @generated
     */
	ActionGuiCheckBox createActionGuiCheckBox();

	/**
     * Returns a new object of class '<em>Action Gui Radio Group</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Radio Group</em>'.
     * @generated
     */
	ActionGuiRadioGroup createActionGuiRadioGroup();

	/**
     * Returns a new object of class '<em>Action Gui Widget Group</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Widget Group</em>'.
     * @generated
     */
	ActionGuiWidgetGroup createActionGuiWidgetGroup();

	/**
     * Returns a new object of class '<em>Action Gui Widget Group</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Widget Group</em>'.
     * @generated
     */
	ActionGuiWidgetGroup createActionGuiWidgetGroup(Group group, FormField formField);

	/**
     * Returns a new object of class '<em>Action Gui Static Text Widget</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Static Text Widget</em>'.
     * @generated
     */
	ActionGuiStaticTextWidget createActionGuiStaticTextWidget();

	/**
     * Returns a new object of class '<em>Action Gui Password Field Widget</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Action Gui Password Field Widget</em>'.
     * @generated
     */
	ActionGuiPasswordFieldWidget createActionGuiPasswordFieldWidget();

	ActionGuiCComboBox createActionGuiCComboBox();

	ActionGuiCComboBox createActionGuiCComboBox(WidgetLabel label, CCombo swtCCombo, FormField formField);

	ActionGuiPasswordFieldWidget createActionGuiPasswordFieldWidget(WidgetLabel label, Text textWidget, FormField formField);

	ActionGuiStaticTextWidget createActionGuiStaticTextWidget(WidgetLabel label, FormField formField);

	ActionGuiRadioGroup createActionGuiRadioGroup(WidgetLabel label, EList buttons, FormField formField);

	ActionGuiCheckBox createActionGuiCheckBox(WidgetLabel label, Button swtCheckBox, FormField formField);

	ActionGuiAttachmentWidget createActionGuiAttachmentWidget(WidgetLabel label, ActionGuiTableWidget mwTable,
			EList buttons, FormField formField);

	ActionGuiStyledText createActionGuiStyledText(WidgetLabel label, StyledText swtText, FormField formField);

	ActionGuiRadioButton createActionGuiRadioButton(WidgetLabel label, Button swtButton, FormField formField);

	ActionGuiListControl createActionGuiListControl(WidgetLabel label, ActionGuiTableWidget mwTable, EList buttons,
			FormField formField);

	ActionGuiHistoryWidget createActionGuiHistoryWidget(WidgetLabel label, ActionGuiTableWidget mwTable,
			FormField formField);

	ActionGuiTableWidget createActionGuiTableWidget(EList columns, EList data, Composite parentComposite);

	ActionGuiTableWidget createActionGuiTableWidget(EList columns, EList data, Composite parentComposite, boolean singleSelection);

	SWTWidgetLabel createSWTWidgetLabel(Label swtLabel);

	ActionGuiListBox createActionGuiListBox(WidgetLabel label, List swtList, Button swtListButton, FormField formField);

	/**
     * Returns the package supported by this factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the package supported by this factory.
     * @generated
     */
	WidgetsPackage getWidgetsPackage();

} //WidgetsFactory
