package com.ibm.rational.dct.ui.widgets;

import com.ibm.rational.dct.ui.widgets.impl.WidgetsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>and each data type</li>
 * </ul>
 * The classifier ids match the ones {@link WidgetsPackageImpl#createPackageContents()} creates and
 * {@link com.ibm.rational.dct.ui.widgets.util.WidgetsSwitch} dispatches on.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.dct.ui.widgets.WidgetsFactory
 * @generated
 */
public interface WidgetsPackage extends EPackage
{
	/**
	 * The package name.
	 * @generated
	 */
	String eNAME = "widgets"; //$NON-NLS-1$

	/**
	 * The package namespace URI.
	 * @generated
	 */
	String eNS_URI = "http:///com/ibm/rational/dct/ui/widgets.ecore"; //$NON-NLS-1$

	/**
	 * The package namespace name.
	 * @generated
	 */
	String eNS_PREFIX = "com.ibm.rational.dct.ui.widgets"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 * @generated
	 */
	WidgetsPackage eINSTANCE = WidgetsPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiButtonImpl <em>ActionGuiButton</em>}' class.
	 * @generated
	 */
	int ACTION_GUI_BUTTON = 0;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiComboBoxImpl <em>ActionGuiComboBox</em>}' class.
	 * @generated
	 */
	int ACTION_GUI_COMBO_BOX = 1;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiDropComboBoxImpl <em>ActionGuiDropComboBox</em>}' class.
	 * @generated
	 */
	int ACTION_GUI_DROP_COMBO_BOX = 2;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiListBoxImpl <em>ActionGuiListBox</em>}' class.
	 * @generated
	 */
	int ACTION_GUI_LIST_BOX = 3;
	int ACTION_GUI_LIST_BOX__LABEL = 0;
	int ACTION_GUI_LIST_BOX__PARAMETER = 1;
	int ACTION_GUI_LIST_BOX__DISPOSED = 2;
	int ACTION_GUI_LIST_BOX__ENABLED = 3;
	int ACTION_GUI_LIST_BOX__WIDGET = 4;
	int ACTION_GUI_LIST_BOX__REQUIRED = 5;
	int ACTION_GUI_LIST_BOX__PARENT = 6;
	int ACTION_GUI_LIST_BOX__ITEM_ADAPTER = 7;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.SWTActionGuiWidgetImpl <em>SWTActionGuiWidget</em>}' class.
	 * @generated
	 */
	int SWT_ACTION_GUI_WIDGET = 4;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.SWTWidgetLabelImpl <em>SWTWidgetLabel</em>}' class.
	 * @generated
	 */
	int SWT_WIDGET_LABEL = 5;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiTableWidgetImpl <em>ActionGuiTableWidget</em>}' class.
	 * @generated
	 */
	int ACTION_GUI_TABLE_WIDGET = 6;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiHistoryWidgetImpl <em>ActionGuiHistoryWidget</em>}' class.
	 * @generated
	 */
	int ACTION_GUI_HISTORY_WIDGET = 7;
	int ACTION_GUI_HISTORY_WIDGET__LABEL = 0;
	int ACTION_GUI_HISTORY_WIDGET__PARAMETER = 1;
	int ACTION_GUI_HISTORY_WIDGET__DISPOSED = 2;
	int ACTION_GUI_HISTORY_WIDGET__ENABLED = 3;
	int ACTION_GUI_HISTORY_WIDGET__WIDGET = 4;
	int ACTION_GUI_HISTORY_WIDGET__REQUIRED = 5;
	int ACTION_GUI_HISTORY_WIDGET__PARENT = 6;
	int ACTION_GUI_HISTORY_WIDGET__ITEM_ADAPTER = 7;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiListControlImpl <em>ActionGuiListControl</em>}' class.
	 * @generated
	 */
	int ACTION_GUI_LIST_CONTROL = 8;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiRadioButtonImpl <em>ActionGuiRadioButton</em>}' class.
	 * @generated
	 */
	int ACTION_GUI_RADIO_BUTTON = 9;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiDateWidgetImpl <em>ActionGuiDateWidget</em>}' class.
	 * @generated
	 */
	int ACTION_GUI_DATE_WIDGET = 10;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiStyledTextImpl <em>ActionGuiStyledText</em>}' class.
	 * @generated
	 */
	int ACTION_GUI_STYLED_TEXT = 11;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiAttachmentWidgetImpl <em>ActionGuiAttachmentWidget</em>}' class.
	 * @generated
	 */
	int ACTION_GUI_ATTACHMENT_WIDGET = 12;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiCheckBoxImpl <em>ActionGuiCheckBox</em>}' class.
	 * @generated
	 */
	int ACTION_GUI_CHECK_BOX = 13;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiRadioGroupImpl <em>ActionGuiRadioGroup</em>}' class.
	 * @generated
	 */
	int ACTION_GUI_RADIO_GROUP = 14;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiWidgetGroupImpl <em>ActionGuiWidgetGroup</em>}' class.
	 * @generated
	 */
	int ACTION_GUI_WIDGET_GROUP = 15;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiStaticTextWidgetImpl <em>ActionGuiStaticTextWidget</em>}' class.
	 * @generated
	 */
	int ACTION_GUI_STATIC_TEXT_WIDGET = 16;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiPasswordFieldWidgetImpl <em>ActionGuiPasswordFieldWidget</em>}' class.
	 * @generated
	 */
	int ACTION_GUI_PASSWORD_FIELD_WIDGET = 17;

	/**
	 * The meta object id for the '{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiCComboBoxImpl <em>ActionGuiCComboBox</em>}' class.
	 * @generated
	 */
	int ACTION_GUI_CCOMBO_BOX = 18;

	/**
	 * The meta object id for the '<em>EList</em>' data type.
	 * @generated
	 */
	int E_LIST = 19;

	/**
	 * The meta object id for the '<em>Shell</em>' data type.
	 * @generated
	 */
	int SHELL = 20;

	/**
	 * The meta object id for the '<em>Action</em>' data type.
	 * @generated
	 */
	int ACTION = 21;

	/**
	 * Returns the meta objects of the model, one accessor each.
	 * @generated
	 */
	EClass getActionGuiButton();

	EAttribute getActionGuiButton_PreClickHook();

	EAttribute getActionGuiButton_PostClickHook();

	EReference getActionGuiButton_Action();

	EClass getActionGuiComboBox();

	EClass getActionGuiDropComboBox();

	EClass getActionGuiListBox();

	EClass getSWTActionGuiWidget();

	EAttribute getSWTActionGuiWidget_ContextMenuActions();

	EClass getSWTWidgetLabel();

	EClass getActionGuiTableWidget();

	EAttribute getActionGuiTableWidget_ColumnNames();

	EClass getActionGuiHistoryWidget();

	EClass getActionGuiListControl();

	EReference getActionGuiListControl_Table();

	EReference getActionGuiListControl_Buttons();

	EClass getActionGuiRadioButton();

	EClass getActionGuiDateWidget();

	EClass getActionGuiStyledText();

	EClass getActionGuiAttachmentWidget();

	EClass getActionGuiCheckBox();

	EClass getActionGuiRadioGroup();

	EClass getActionGuiWidgetGroup();

	EClass getActionGuiStaticTextWidget();

	EClass getActionGuiPasswordFieldWidget();

	EClass getActionGuiCComboBox();

	EDataType getEList();

	EDataType getShell();

	EDataType getAction();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @generated
	 */
	WidgetsFactory getWidgetsFactory();

} //WidgetsPackage
