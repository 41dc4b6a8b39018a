package com.ibm.rational.dct.artifact.core;

import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model. It contains accessors for the meta
 * objects to represent each class, each feature of each class, each enum,
 * and each data type. The feature IDs below are the ones the implementation
 * classes and the switches use.
 * 
 * @see com.ibm.rational.dct.artifact.core.CoreFactory
 * @generated
 */
public interface CorePackage extends EPackage {

	/**
	 * The package name.
	 * @generated
	 */
	String eNAME = "core";

	/**
	 * The package namespace URI.
	 * @generated
	 */
	String eNS_URI = "http:///com/ibm/rational/dct/artifact/core.ecore";

	/**
	 * The package namespace name.
	 * @generated
	 */
	String eNS_PREFIX = "com.ibm.rational.dct.artifact.core";

	/**
	 * The singleton instance of the package.
	 * @generated
	 */
	CorePackage eINSTANCE = CorePackageImpl.init();

	/**
	 * The feature id for the '<em><b>Name</b></em>' feature of Action.
	 * @generated
	 */
	int ACTION__NAME = 0;

	/**
	 * The feature id for the '<em><b>Action Widget</b></em>' feature of Action.
	 * @generated
	 */
	int ACTION__ACTION_WIDGET = 1;

	/**
	 * The feature id for the '<em><b>Message Text</b></em>' feature of Action.
	 * @generated
	 */
	int ACTION__MESSAGE_TEXT = 2;

	/**
	 * The feature id for the '<em><b>Success</b></em>' feature of ActionResult.
	 * @generated
	 */
	int ACTION_RESULT__SUCCESS = 0;

	/**
	 * The feature id for the '<em><b>Warning</b></em>' feature of ActionResult.
	 * @generated
	 */
	int ACTION_RESULT__WARNING = 1;

	/**
	 * The feature id for the '<em><b>Cancel</b></em>' feature of ActionResult.
	 * @generated
	 */
	int ACTION_RESULT__CANCEL = 2;

	/**
	 * The feature id for the '<em><b>Artifact Not Found</b></em>' feature of ActionResult.
	 * @generated
	 */
	int ACTION_RESULT__ARTIFACT_NOT_FOUND = 3;

	/**
	 * The feature id for the '<em><b>Reauthenticate</b></em>' feature of ActionResult.
	 * @generated
	 */
	int ACTION_RESULT__REAUTHENTICATE = 4;

	/**
	 * The feature id for the '<em><b>Password Expire</b></em>' feature of ActionResult.
	 * @generated
	 */
	int ACTION_RESULT__PASSWORD_EXPIRE = 5;

	/**
	 * The feature id for the '<em><b>Error</b></em>' feature of ActionResult.
	 * @generated
	 */
	int ACTION_RESULT__ERROR = 6;

	/**
	 * The feature id for the '<em><b>Reason Code</b></em>' feature of ActionResult.
	 * @generated
	 */
	int ACTION_RESULT__REASON_CODE = 7;

	/**
	 * The feature id for the '<em><b>Message</b></em>' feature of ActionResult.
	 * @generated
	 */
	int ACTION_RESULT__MESSAGE = 8;

	/**
	 * The feature id for the '<em><b>Message Mode</b></em>' feature of ActionResult.
	 * @generated
	 */
	int ACTION_RESULT__MESSAGE_MODE = 9;

	/**
	 * The feature id for the '<em><b>Nested Result List</b></em>' feature of ActionResult.
	 * @generated
	 */
	int ACTION_RESULT__NESTED_RESULT_LIST = 10;

	/**
	 * The feature id for the '<em><b>Return Value List</b></em>' feature of ActionResult.
	 * @generated
	 */
	int ACTION_RESULT__RETURN_VALUE_LIST = 11;

	/**
	 * The feature id for the '<em><b>Assoc Action</b></em>' feature of ActionResult.
	 * @generated
	 */
	int ACTION_RESULT__ASSOC_ACTION = 12;

	/**
	 * The feature id for the '<em><b>Help Provider</b></em>' feature of ActionSeparator.
	 * @generated
	 */
	int ACTION_SEPARATOR__HELP_PROVIDER = 0;

	/**
	 * The feature id for the '<em><b>UI</b></em>' feature of ActionSeparator.
	 * @generated
	 */
	int ACTION_SEPARATOR__UI = 1;

	/**
	 * The feature id for the '<em><b>Action</b></em>' feature of ActionSeparator.
	 * @generated
	 */
	int ACTION_SEPARATOR__ACTION = 2;

	/**
	 * The feature id for the '<em><b>Action</b></em>' feature of ActionWidget.
	 * @generated
	 */
	int ACTION_WIDGET__ACTION = 2;

	/**
	 * Returns the meta object for the class '<em>Action</em>'.
	 * @generated
	 */
	EClass getAction();

	/**
	 * Returns the meta object for the attribute '<em><b>Name</b></em>' of '<em>Action</em>'.
	 * @generated
	 */
	EAttribute getAction_Name();

	/**
	 * Returns the meta object for the reference '<em><b>ActionWidget</b></em>' of '<em>Action</em>'.
	 * @generated
	 */
	EReference getAction_ActionWidget();

	/**
	 * Returns the meta object for the attribute '<em><b>MessageText</b></em>' of '<em>Action</em>'.
	 * @generated
	 */
	EAttribute getAction_MessageText();

	/**
	 * Returns the meta object for the class '<em>ActionDelegate</em>'.
	 * @generated
	 */
	EClass getActionDelegate();

	/**
	 * Returns the meta object for the attribute '<em><b>Name</b></em>' of '<em>ActionDelegate</em>'.
	 * @generated
	 */
	EAttribute getActionDelegate_Name();

	/**
	 * Returns the meta object for the class '<em>ActionResult</em>'.
	 * @generated
	 */
	EClass getActionResult();

	/**
	 * Returns the meta object for the attribute '<em><b>Success</b></em>' of '<em>ActionResult</em>'.
	 * @generated
	 */
	EAttribute getActionResult_Success();

	/**
	 * Returns the meta object for the attribute '<em><b>Warning</b></em>' of '<em>ActionResult</em>'.
	 * @generated
	 */
	EAttribute getActionResult_Warning();

	/**
	 * Returns the meta object for the attribute '<em><b>Cancel</b></em>' of '<em>ActionResult</em>'.
	 * @generated
	 */
	EAttribute getActionResult_Cancel();

	/**
	 * Returns the meta object for the attribute '<em><b>ArtifactNotFound</b></em>' of '<em>ActionResult</em>'.
	 * @generated
	 */
	EAttribute getActionResult_ArtifactNotFound();

	/**
	 * Returns the meta object for the attribute '<em><b>Reauthenticate</b></em>' of '<em>ActionResult</em>'.
	 * @generated
	 */
	EAttribute getActionResult_Reauthenticate();

	/**
	 * Returns the meta object for the attribute '<em><b>PasswordExpire</b></em>' of '<em>ActionResult</em>'.
	 * @generated
	 */
	EAttribute getActionResult_PasswordExpire();

	/**
	 * Returns the meta object for the attribute '<em><b>Error</b></em>' of '<em>ActionResult</em>'.
	 * @generated
	 */
	EAttribute getActionResult_Error();

	/**
	 * Returns the meta object for the attribute '<em><b>ReasonCode</b></em>' of '<em>ActionResult</em>'.
	 * @generated
	 */
	EAttribute getActionResult_ReasonCode();

	/**
	 * Returns the meta object for the attribute '<em><b>Message</b></em>' of '<em>ActionResult</em>'.
	 * @generated
	 */
	EAttribute getActionResult_Message();

	/**
	 * Returns the meta object for the attribute '<em><b>MessageMode</b></em>' of '<em>ActionResult</em>'.
	 * @generated
	 */
	EAttribute getActionResult_MessageMode();

	/**
	 * Returns the meta object for the reference '<em><b>NestedResultList</b></em>' of '<em>ActionResult</em>'.
	 * @generated
	 */
	EReference getActionResult_NestedResultList();

	/**
	 * Returns the meta object for the reference '<em><b>ReturnValueList</b></em>' of '<em>ActionResult</em>'.
	 * @generated
	 */
	EReference getActionResult_ReturnValueList();

	/**
	 * Returns the meta object for the reference '<em><b>AssocAction</b></em>' of '<em>ActionResult</em>'.
	 * @generated
	 */
	EReference getActionResult_AssocAction();

	/**
	 * Returns the meta object for the class '<em>ActionSeparator</em>'.
	 * @generated
	 */
	EClass getActionSeparator();

	/**
	 * Returns the meta object for the class '<em>ActionSubMenu</em>'.
	 * @generated
	 */
	EClass getActionSubMenu();

	/**
	 * Returns the meta object for the reference '<em><b>ActionWidgetList</b></em>' of '<em>ActionSubMenu</em>'.
	 * @generated
	 */
	EReference getActionSubMenu_ActionWidgetList();

	/**
	 * Returns the meta object for the class '<em>ActionWidget</em>'.
	 * @generated
	 */
	EClass getActionWidget();

	/**
	 * Returns the meta object for the reference '<em><b>HelpProvider</b></em>' of '<em>ActionWidget</em>'.
	 * @generated
	 */
	EReference getActionWidget_HelpProvider();

	/**
	 * Returns the meta object for the reference '<em><b>UI</b></em>' of '<em>ActionWidget</em>'.
	 * @generated
	 */
	EReference getActionWidget_UI();

	/**
	 * Returns the meta object for the reference '<em><b>Action</b></em>' of '<em>ActionWidget</em>'.
	 * @generated
	 */
	EReference getActionWidget_Action();

	/**
	 * Returns the meta object for the class '<em>Artifact</em>'.
	 * @generated
	 */
	EClass getArtifact();

	/**
	 * Returns the meta object for the attribute '<em><b>AttributeNameList</b></em>' of '<em>Artifact</em>'.
	 * @generated
	 */
	EAttribute getArtifact_AttributeNameList();

	/**
	 * Returns the meta object for the reference '<em><b>AttributeList</b></em>' of '<em>Artifact</em>'.
	 * @generated
	 */
	EReference getArtifact_AttributeList();

	/**
	 * Returns the meta object for the reference '<em><b>UpdatedPropertyList</b></em>' of '<em>Artifact</em>'.
	 * @generated
	 */
	EReference getArtifact_UpdatedPropertyList();

	/**
	 * Returns the meta object for the reference '<em><b>Product</b></em>' of '<em>Artifact</em>'.
	 * @generated
	 */
	EReference getArtifact_Product();

	/**
	 * Returns the meta object for the reference '<em><b>CreationDate</b></em>' of '<em>Artifact</em>'.
	 * @generated
	 */
	EReference getArtifact_CreationDate();

	/**
	 * Returns the meta object for the reference '<em><b>Name</b></em>' of '<em>Artifact</em>'.
	 * @generated
	 */
	EReference getArtifact_Name();

	/**
	 * Returns the meta object for the reference '<em><b>ArtifactType</b></em>' of '<em>Artifact</em>'.
	 * @generated
	 */
	EReference getArtifact_ArtifactType();

	/**
	 * Returns the meta object for the reference '<em><b>LastModifiedDate</b></em>' of '<em>Artifact</em>'.
	 * @generated
	 */
	EReference getArtifact_LastModifiedDate();

	/**
	 * Returns the meta object for the reference '<em><b>ProductVersion</b></em>' of '<em>Artifact</em>'.
	 * @generated
	 */
	EReference getArtifact_ProductVersion();

	/**
	 * Returns the meta object for the reference '<em><b>PrimaryKeyAttribute</b></em>' of '<em>Artifact</em>'.
	 * @generated
	 */
	EReference getArtifact_PrimaryKeyAttribute();

	/**
	 * Returns the meta object for the attribute '<em><b>ArtifactHierarchy</b></em>' of '<em>Artifact</em>'.
	 * @generated
	 */
	EAttribute getArtifact_ArtifactHierarchy();

	/**
	 * Returns the meta object for the attribute '<em><b>Deleted</b></em>' of '<em>Artifact</em>'.
	 * @generated
	 */
	EAttribute getArtifact_Deleted();

	/**
	 * Returns the meta object for the class '<em>ArtifactType</em>'.
	 * @generated
	 */
	EClass getArtifactType();

	/**
	 * Returns the meta object for the attribute '<em><b>TypeName</b></em>' of '<em>ArtifactType</em>'.
	 * @generated
	 */
	EAttribute getArtifactType_TypeName();

	/**
	 * Returns the meta object for the reference '<em><b>AssocArtifactTypeList</b></em>' of '<em>ArtifactType</em>'.
	 * @generated
	 */
	EReference getArtifactType_AssocArtifactTypeList();

	/**
	 * Returns the meta object for the reference '<em><b>DefaultQueryFields</b></em>' of '<em>ArtifactType</em>'.
	 * @generated
	 */
	EReference getArtifactType_DefaultQueryFields();

	/**
	 * Returns the meta object for the reference '<em><b>DefaultAttributeList</b></em>' of '<em>ArtifactType</em>'.
	 * @generated
	 */
	EReference getArtifactType_DefaultAttributeList();

	/**
	 * Returns the meta object for the reference '<em><b>AllPossibleActionList</b></em>' of '<em>ArtifactType</em>'.
	 * @generated
	 */
	EReference getArtifactType_AllPossibleActionList();

	/**
	 * Returns the meta object for the reference '<em><b>AllPossibleActionWidgetList</b></em>' of '<em>ArtifactType</em>'.
	 * @generated
	 */
	EReference getArtifactType_AllPossibleActionWidgetList();

	/**
	 * Returns the meta object for the reference '<em><b>QueryParmList</b></em>' of '<em>ArtifactType</em>'.
	 * @generated
	 */
	EReference getArtifactType_QueryParmList();

	/**
	 * Returns the meta object for the reference '<em><b>ArtifactCreatorWidget</b></em>' of '<em>ArtifactType</em>'.
	 * @generated
	 */
	EReference getArtifactType_ArtifactCreatorWidget();

	/**
	 * Returns the meta object for the reference '<em><b>ArtifactCreator</b></em>' of '<em>ArtifactType</em>'.
	 * @generated
	 */
	EReference getArtifactType_ArtifactCreator();

	/**
	 * Returns the meta object for the class '<em>Associable</em>'.
	 * @generated
	 */
	EClass getAssociable();

	/**
	 * Returns the meta object for the reference '<em><b>AssociationList</b></em>' of '<em>Associable</em>'.
	 * @generated
	 */
	EReference getAssociable_AssociationList();

	/**
	 * Returns the meta object for the reference '<em><b>ActionWidgetList</b></em>' of '<em>Associable</em>'.
	 * @generated
	 */
	EReference getAssociable_ActionWidgetList();

	/**
	 * Returns the meta object for the reference '<em><b>ActionList</b></em>' of '<em>Associable</em>'.
	 * @generated
	 */
	EReference getAssociable_ActionList();

	/**
	 * Returns the meta object for the reference '<em><b>ProviderLocation</b></em>' of '<em>Associable</em>'.
	 * @generated
	 */
	EReference getAssociable_ProviderLocation();

	/**
	 * Returns the meta object for the reference '<em><b>Ui</b></em>' of '<em>Associable</em>'.
	 * @generated
	 */
	EReference getAssociable_Ui();

	/**
	 * Returns the meta object for the class '<em>AssociableTypeHolder</em>'.
	 * @generated
	 */
	EClass getAssociableTypeHolder();

	/**
	 * Returns the meta object for the reference '<em><b>AssociableType</b></em>' of '<em>AssociableTypeHolder</em>'.
	 * @generated
	 */
	EReference getAssociableTypeHolder_AssociableType();

	/**
	 * Returns the meta object for the class '<em>Attribute</em>'.
	 * @generated
	 */
	EClass getAttribute();

	/**
	 * Returns the meta object for the attribute '<em><b>Name</b></em>' of '<em>Attribute</em>'.
	 * @generated
	 */
	EAttribute getAttribute_Name();

	/**
	 * Returns the meta object for the attribute '<em><b>ProviderFieldName</b></em>' of '<em>Attribute</em>'.
	 * @generated
	 */
	EAttribute getAttribute_ProviderFieldName();

	/**
	 * Returns the meta object for the attribute '<em><b>ReadOnly</b></em>' of '<em>Attribute</em>'.
	 * @generated
	 */
	EAttribute getAttribute_ReadOnly();

	/**
	 * Returns the meta object for the attribute '<em><b>Hidden</b></em>' of '<em>Attribute</em>'.
	 * @generated
	 */
	EAttribute getAttribute_Hidden();

	/**
	 * Returns the meta object for the attribute '<em><b>FileResource</b></em>' of '<em>Attribute</em>'.
	 * @generated
	 */
	EAttribute getAttribute_FileResource();

	/**
	 * Returns the meta object for the reference '<em><b>Value</b></em>' of '<em>Attribute</em>'.
	 * @generated
	 */
	EReference getAttribute_Value();

	/**
	 * Returns the meta object for the reference '<em><b>Help</b></em>' of '<em>Attribute</em>'.
	 * @generated
	 */
	EReference getAttribute_Help();

	/**
	 * Returns the meta object for the reference '<em><b>Descriptor</b></em>' of '<em>Attribute</em>'.
	 * @generated
	 */
	EReference getAttribute_Descriptor();

	/**
	 * Returns the meta object for the reference '<em><b>AssocArtifact</b></em>' of '<em>Attribute</em>'.
	 * @generated
	 */
	EReference getAttribute_AssocArtifact();

	/**
	 * Returns the meta object for the reference '<em><b>UI</b></em>' of '<em>Attribute</em>'.
	 * @generated
	 */
	EReference getAttribute_UI();

	/**
	 * Returns the meta object for the reference '<em><b>ProviderValue</b></em>' of '<em>Attribute</em>'.
	 * @generated
	 */
	EReference getAttribute_ProviderValue();

	/**
	 * Returns the meta object for the attribute '<em><b>MessageText</b></em>' of '<em>Attribute</em>'.
	 * @generated
	 */
	EAttribute getAttribute_MessageText();

	/**
	 * Returns the meta object for the class '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EClass getAttributeDescriptor();

	/**
	 * Returns the meta object for the attribute '<em><b>Name</b></em>' of '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EAttribute getAttributeDescriptor_Name();

	/**
	 * Returns the meta object for the attribute '<em><b>Required</b></em>' of '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EAttribute getAttributeDescriptor_Required();

	/**
	 * Returns the meta object for the attribute '<em><b>ChoicesDelayed</b></em>' of '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EAttribute getAttributeDescriptor_ChoicesDelayed();

	/**
	 * Returns the meta object for the attribute '<em><b>LengthLimit</b></em>' of '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EAttribute getAttributeDescriptor_LengthLimit();

	/**
	 * Returns the meta object for the attribute '<em><b>MultiLines</b></em>' of '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EAttribute getAttributeDescriptor_MultiLines();

	/**
	 * Returns the meta object for the attribute '<em><b>NonChoicesAllowed</b></em>' of '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EAttribute getAttributeDescriptor_NonChoicesAllowed();

	/**
	 * Returns the meta object for the attribute '<em><b>MultiSelect</b></em>' of '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EAttribute getAttributeDescriptor_MultiSelect();

	/**
	 * Returns the meta object for the attribute '<em><b>ChoicesList</b></em>' of '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EAttribute getAttributeDescriptor_ChoicesList();

	/**
	 * Returns the meta object for the attribute '<em><b>HasAssociatedParameters</b></em>' of '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EAttribute getAttributeDescriptor_HasAssociatedParameters();

	/**
	 * Returns the meta object for the attribute '<em><b>Type</b></em>' of '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EAttribute getAttributeDescriptor_Type();

	/**
	 * Returns the meta object for the attribute '<em><b>MinValue</b></em>' of '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EAttribute getAttributeDescriptor_MinValue();

	/**
	 * Returns the meta object for the attribute '<em><b>MaxValue</b></em>' of '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EAttribute getAttributeDescriptor_MaxValue();

	/**
	 * Returns the meta object for the attribute '<em><b>RememberedHelpList</b></em>' of '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EAttribute getAttributeDescriptor_RememberedHelpList();

	/**
	 * Returns the meta object for the reference '<em><b>AssocParameterMap</b></em>' of '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EReference getAttributeDescriptor_AssocParameterMap();

	/**
	 * Returns the meta object for the reference '<em><b>AssocParameter</b></em>' of '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EReference getAttributeDescriptor_AssocParameter();

	/**
	 * Returns the meta object for the reference '<em><b>AttributeDescriptorHelper</b></em>' of '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EReference getAttributeDescriptor_AttributeDescriptorHelper();

	/**
	 * Returns the meta object for the reference '<em><b>DefaultValue</b></em>' of '<em>AttributeDescriptor</em>'.
	 * @generated
	 */
	EReference getAttributeDescriptor_DefaultValue();

	/**
	 * Returns the meta object for the class '<em>AttributeDescriptorHelper</em>'.
	 * @generated
	 */
	EClass getAttributeDescriptorHelper();

	/**
	 * Returns the meta object for the class '<em>AttributeValue</em>'.
	 * @generated
	 */
	EClass getAttributeValue();

	/**
	 * Returns the meta object for the attribute '<em><b>Value</b></em>' of '<em>AttributeValue</em>'.
	 * @generated
	 */
	EAttribute getAttributeValue_Value();

	/**
	 * Returns the meta object for the attribute '<em><b>Modified</b></em>' of '<em>AttributeValue</em>'.
	 * @generated
	 */
	EAttribute getAttributeValue_Modified();

	/**
	 * Returns the meta object for the class '<em>AuthParameterDescriptor</em>'.
	 * @generated
	 */
	EClass getAuthParameterDescriptor();

	/**
	 * Returns the meta object for the class '<em>AuthParameterList</em>'.
	 * @generated
	 */
	EClass getAuthParameterList();

	/**
	 * Returns the meta object for the reference '<em><b>PasswordParameter</b></em>' of '<em>AuthParameterList</em>'.
	 * @generated
	 */
	EReference getAuthParameterList_PasswordParameter();

	/**
	 * Returns the meta object for the reference '<em><b>UserIdParameter</b></em>' of '<em>AuthParameterList</em>'.
	 * @generated
	 */
	EReference getAuthParameterList_UserIdParameter();

	/**
	 * Returns the meta object for the class '<em>Authentication</em>'.
	 * @generated
	 */
	EClass getAuthentication();

	/**
	 * Returns the meta object for the attribute '<em><b>LoginName</b></em>' of '<em>Authentication</em>'.
	 * @generated
	 */
	EAttribute getAuthentication_LoginName();

	/**
	 * Returns the meta object for the attribute '<em><b>Password</b></em>' of '<em>Authentication</em>'.
	 * @generated
	 */
	EAttribute getAuthentication_Password();

	/**
	 * Returns the meta object for the reference '<em><b>ProviderLocation</b></em>' of '<em>Authentication</em>'.
	 * @generated
	 */
	EReference getAuthentication_ProviderLocation();

	/**
	 * Returns the meta object for the class '<em>Callback</em>'.
	 * @generated
	 */
	EClass getCallback();

	/**
	 * Returns the meta object for the class '<em>Capability</em>'.
	 * @generated
	 */
	EClass getCapability();

	/**
	 * Returns the meta object for the attribute '<em><b>Name</b></em>' of '<em>Capability</em>'.
	 * @generated
	 */
	EAttribute getCapability_Name();

	/**
	 * Returns the meta object for the attribute '<em><b>WebOnly</b></em>' of '<em>Capability</em>'.
	 * @generated
	 */
	EAttribute getCapability_WebOnly();

	/**
	 * Returns the meta object for the attribute '<em><b>OwnerProviderName</b></em>' of '<em>Capability</em>'.
	 * @generated
	 */
	EAttribute getCapability_OwnerProviderName();

	/**
	 * Returns the meta object for the reference '<em><b>HelpProvider</b></em>' of '<em>Capability</em>'.
	 * @generated
	 */
	EReference getCapability_HelpProvider();

	/**
	 * Returns the meta object for the reference '<em><b>UI</b></em>' of '<em>Capability</em>'.
	 * @generated
	 */
	EReference getCapability_UI();

	/**
	 * Returns the meta object for the class '<em>DateAttribute</em>'.
	 * @generated
	 */
	EClass getDateAttribute();

	/**
	 * Returns the meta object for the class '<em>DateAttributeValue</em>'.
	 * @generated
	 */
	EClass getDateAttributeValue();

	/**
	 * Returns the meta object for the attribute '<em><b>DateFormatter</b></em>' of '<em>DateAttributeValue</em>'.
	 * @generated
	 */
	EAttribute getDateAttributeValue_DateFormatter();

	/**
	 * Returns the meta object for the class '<em>EditableObject</em>'.
	 * @generated
	 */
	EClass getEditableObject();

	/**
	 * Returns the meta object for the attribute '<em><b>ContentString</b></em>' of '<em>EditableObject</em>'.
	 * @generated
	 */
	EAttribute getEditableObject_ContentString();

	/**
	 * Returns the meta object for the attribute '<em><b>ContentsMap</b></em>' of '<em>EditableObject</em>'.
	 * @generated
	 */
	EAttribute getEditableObject_ContentsMap();

	/**
	 * Returns the meta object for the attribute '<em><b>DescriptionMap</b></em>' of '<em>EditableObject</em>'.
	 * @generated
	 */
	EAttribute getEditableObject_DescriptionMap();

	/**
	 * Returns the meta object for the attribute '<em><b>DisplayTitle</b></em>' of '<em>EditableObject</em>'.
	 * @generated
	 */
	EAttribute getEditableObject_DisplayTitle();

	/**
	 * Returns the meta object for the attribute '<em><b>ContentsSet</b></em>' of '<em>EditableObject</em>'.
	 * @generated
	 */
	EAttribute getEditableObject_ContentsSet();

	/**
	 * Returns the meta object for the attribute '<em><b>NumOfContents</b></em>' of '<em>EditableObject</em>'.
	 * @generated
	 */
	EAttribute getEditableObject_NumOfContents();

	/**
	 * Returns the meta object for the attribute '<em><b>AppendedID</b></em>' of '<em>EditableObject</em>'.
	 * @generated
	 */
	EAttribute getEditableObject_AppendedID();

	/**
	 * Returns the meta object for the attribute '<em><b>Dirty</b></em>' of '<em>EditableObject</em>'.
	 * @generated
	 */
	EAttribute getEditableObject_Dirty();

	/**
	 * Returns the meta object for the class '<em>HelpProvider</em>'.
	 * @generated
	 */
	EClass getHelpProvider();

	/**
	 * Returns the meta object for the attribute '<em><b>HelpText</b></em>' of '<em>HelpProvider</em>'.
	 * @generated
	 */
	EAttribute getHelpProvider_HelpText();

	/**
	 * Returns the meta object for the attribute '<em><b>Description</b></em>' of '<em>HelpProvider</em>'.
	 * @generated
	 */
	EAttribute getHelpProvider_Description();

	/**
	 * Returns the meta object for the attribute '<em><b>HelpURL</b></em>' of '<em>HelpProvider</em>'.
	 * @generated
	 */
	EAttribute getHelpProvider_HelpURL();

	/**
	 * Returns the meta object for the class '<em>Mapper</em>'.
	 * @generated
	 */
	EClass getMapper();

	/**
	 * Returns the meta object for the attribute '<em><b>Name</b></em>' of '<em>Mapper</em>'.
	 * @generated
	 */
	EAttribute getMapper_Name();

	/**
	 * Returns the meta object for the reference '<em><b>Provider</b></em>' of '<em>Mapper</em>'.
	 * @generated
	 */
	EReference getMapper_Provider();

	/**
	 * Returns the meta object for the class '<em>Parameter</em>'.
	 * @generated
	 */
	EClass getParameter();

	/**
	 * Returns the meta object for the class '<em>ParameterDescriptor</em>'.
	 * @generated
	 */
	EClass getParameterDescriptor();

	/**
	 * Returns the meta object for the attribute '<em><b>PreviousValuesRemembered</b></em>' of '<em>ParameterDescriptor</em>'.
	 * @generated
	 */
	EAttribute getParameterDescriptor_PreviousValuesRemembered();

	/**
	 * Returns the meta object for the attribute '<em><b>Encrypted</b></em>' of '<em>ParameterDescriptor</em>'.
	 * @generated
	 */
	EAttribute getParameterDescriptor_Encrypted();

	/**
	 * Returns the meta object for the attribute '<em><b>NewFileResource</b></em>' of '<em>ParameterDescriptor</em>'.
	 * @generated
	 */
	EAttribute getParameterDescriptor_NewFileResource();

	/**
	 * Returns the meta object for the attribute '<em><b>SaveFileResource</b></em>' of '<em>ParameterDescriptor</em>'.
	 * @generated
	 */
	EAttribute getParameterDescriptor_SaveFileResource();

	/**
	 * Returns the meta object for the class '<em>ParameterList</em>'.
	 * @generated
	 */
	EClass getParameterList();

	/**
	 * Returns the meta object for the reference '<em><b>ParameterList</b></em>' of '<em>ParameterList</em>'.
	 * @generated
	 */
	EReference getParameterList_ParameterList();

	/**
	 * Returns the meta object for the class '<em>Product</em>'.
	 * @generated
	 */
	EClass getProduct();

	/**
	 * Returns the meta object for the class '<em>ProductDescriptor</em>'.
	 * @generated
	 */
	EClass getProductDescriptor();

	/**
	 * Returns the meta object for the class '<em>ProductVersion</em>'.
	 * @generated
	 */
	EClass getProductVersion();

	/**
	 * Returns the meta object for the class '<em>ProductVersionDescriptor</em>'.
	 * @generated
	 */
	EClass getProductVersionDescriptor();

	/**
	 * Returns the meta object for the class '<em>Provider</em>'.
	 * @generated
	 */
	EClass getProvider();

	/**
	 * Returns the meta object for the attribute '<em><b>AdditionalInfo</b></em>' of '<em>Provider</em>'.
	 * @generated
	 */
	EAttribute getProvider_AdditionalInfo();

	/**
	 * Returns the meta object for the attribute '<em><b>ContactInfo</b></em>' of '<em>Provider</em>'.
	 * @generated
	 */
	EAttribute getProvider_ContactInfo();

	/**
	 * Returns the meta object for the attribute '<em><b>Name</b></em>' of '<em>Provider</em>'.
	 * @generated
	 */
	EAttribute getProvider_Name();

	/**
	 * Returns the meta object for the attribute '<em><b>Vendor</b></em>' of '<em>Provider</em>'.
	 * @generated
	 */
	EAttribute getProvider_Vendor();

	/**
	 * Returns the meta object for the attribute '<em><b>VendorIcon</b></em>' of '<em>Provider</em>'.
	 * @generated
	 */
	EAttribute getProvider_VendorIcon();

	/**
	 * Returns the meta object for the attribute '<em><b>Version</b></em>' of '<em>Provider</em>'.
	 * @generated
	 */
	EAttribute getProvider_Version();

	/**
	 * Returns the meta object for the attribute '<em><b>LocationChoicesList</b></em>' of '<em>Provider</em>'.
	 * @generated
	 */
	EAttribute getProvider_LocationChoicesList();

	/**
	 * Returns the meta object for the attribute '<em><b>EditingDomainForQueryList</b></em>' of '<em>Provider</em>'.
	 * @generated
	 */
	EAttribute getProvider_EditingDomainForQueryList();

	/**
	 * Returns the meta object for the attribute '<em><b>QueryResource</b></em>' of '<em>Provider</em>'.
	 * @generated
	 */
	EAttribute getProvider_QueryResource();

	/**
	 * Returns the meta object for the reference '<em><b>LocationList</b></em>' of '<em>Provider</em>'.
	 * @generated
	 */
	EReference getProvider_LocationList();

	/**
	 * Returns the meta object for the reference '<em><b>MapperList</b></em>' of '<em>Provider</em>'.
	 * @generated
	 */
	EReference getProvider_MapperList();

	/**
	 * Returns the meta object for the reference '<em><b>Callback</b></em>' of '<em>Provider</em>'.
	 * @generated
	 */
	EReference getProvider_Callback();

	/**
	 * Returns the meta object for the reference '<em><b>LocationUI</b></em>' of '<em>Provider</em>'.
	 * @generated
	 */
	EReference getProvider_LocationUI();

	/**
	 * Returns the meta object for the reference '<em><b>LocationHelp</b></em>' of '<em>Provider</em>'.
	 * @generated
	 */
	EReference getProvider_LocationHelp();

	/**
	 * Returns the meta object for the class '<em>ProviderDefn</em>'.
	 * @generated
	 */
	EClass getProviderDefn();

	/**
	 * Returns the meta object for the attribute '<em><b>Name</b></em>' of '<em>ProviderDefn</em>'.
	 * @generated
	 */
	EAttribute getProviderDefn_Name();

	/**
	 * Returns the meta object for the attribute '<em><b>ClassName</b></em>' of '<em>ProviderDefn</em>'.
	 * @generated
	 */
	EAttribute getProviderDefn_ClassName();

	/**
	 * Returns the meta object for the class '<em>ProviderLocation</em>'.
	 * @generated
	 */
	EClass getProviderLocation();

	/**
	 * Returns the meta object for the attribute '<em><b>ProviderServer</b></em>' of '<em>ProviderLocation</em>'.
	 * @generated
	 */
	EAttribute getProviderLocation_ProviderServer();

	/**
	 * Returns the meta object for the attribute '<em><b>Name</b></em>' of '<em>ProviderLocation</em>'.
	 * @generated
	 */
	EAttribute getProviderLocation_Name();

	/**
	 * Returns the meta object for the attribute '<em><b>Verbose</b></em>' of '<em>ProviderLocation</em>'.
	 * @generated
	 */
	EAttribute getProviderLocation_Verbose();

	/**
	 * Returns the meta object for the reference '<em><b>ArtifactTypeList</b></em>' of '<em>ProviderLocation</em>'.
	 * @generated
	 */
	EReference getProviderLocation_ArtifactTypeList();

	/**
	 * Returns the meta object for the reference '<em><b>ValidQueryOperatorList</b></em>' of '<em>ProviderLocation</em>'.
	 * @generated
	 */
	EReference getProviderLocation_ValidQueryOperatorList();

	/**
	 * Returns the meta object for the reference '<em><b>NoOperandOperatorList</b></em>' of '<em>ProviderLocation</em>'.
	 * @generated
	 */
	EReference getProviderLocation_NoOperandOperatorList();

	/**
	 * Returns the meta object for the reference '<em><b>ArtifactCreators</b></em>' of '<em>ProviderLocation</em>'.
	 * @generated
	 */
	EReference getProviderLocation_ArtifactCreators();

	/**
	 * Returns the meta object for the reference '<em><b>SupportedCapabilityList</b></em>' of '<em>ProviderLocation</em>'.
	 * @generated
	 */
	EReference getProviderLocation_SupportedCapabilityList();

	/**
	 * Returns the meta object for the reference '<em><b>CurrentCapabilityList</b></em>' of '<em>ProviderLocation</em>'.
	 * @generated
	 */
	EReference getProviderLocation_CurrentCapabilityList();

	/**
	 * Returns the meta object for the reference '<em><b>Provider</b></em>' of '<em>ProviderLocation</em>'.
	 * @generated
	 */
	EReference getProviderLocation_Provider();

	/**
	 * Returns the meta object for the reference '<em><b>Authentication</b></em>' of '<em>ProviderLocation</em>'.
	 * @generated
	 */
	EReference getProviderLocation_Authentication();

	/**
	 * Returns the meta object for the reference '<em><b>QueryList</b></em>' of '<em>ProviderLocation</em>'.
	 * @generated
	 */
	EReference getProviderLocation_QueryList();

	/**
	 * Returns the meta object for the reference '<em><b>ActionWidgetList</b></em>' of '<em>ProviderLocation</em>'.
	 * @generated
	 */
	EReference getProviderLocation_ActionWidgetList();

	/**
	 * Returns the meta object for the class '<em>QueryParameter</em>'.
	 * @generated
	 */
	EClass getQueryParameter();

	/**
	 * Returns the meta object for the attribute '<em><b>Name</b></em>' of '<em>QueryParameter</em>'.
	 * @generated
	 */
	EAttribute getQueryParameter_Name();

	/**
	 * Returns the meta object for the attribute '<em><b>ProviderName</b></em>' of '<em>QueryParameter</em>'.
	 * @generated
	 */
	EAttribute getQueryParameter_ProviderName();

	/**
	 * Returns the meta object for the reference '<em><b>OperandParameter</b></em>' of '<em>QueryParameter</em>'.
	 * @generated
	 */
	EReference getQueryParameter_OperandParameter();

	/**
	 * Returns the meta object for the reference '<em><b>OperatorParameter</b></em>' of '<em>QueryParameter</em>'.
	 * @generated
	 */
	EReference getQueryParameter_OperatorParameter();

	/**
	 * Returns the meta object for the reference '<em><b>UI</b></em>' of '<em>QueryParameter</em>'.
	 * @generated
	 */
	EReference getQueryParameter_UI();

	/**
	 * Returns the meta object for the class '<em>QueryParameterList</em>'.
	 * @generated
	 */
	EClass getQueryParameterList();

	/**
	 * Returns the meta object for the reference '<em><b>ParameterList</b></em>' of '<em>QueryParameterList</em>'.
	 * @generated
	 */
	EReference getQueryParameterList_ParameterList();

	/**
	 * Returns the meta object for the class '<em>RemoteEvent</em>'.
	 * @generated
	 */
	EClass getRemoteEvent();

	/**
	 * Returns the meta object for the attribute '<em><b>ProviderName</b></em>' of '<em>RemoteEvent</em>'.
	 * @generated
	 */
	EAttribute getRemoteEvent_ProviderName();

	/**
	 * Returns the meta object for the attribute '<em><b>ProviderLocation</b></em>' of '<em>RemoteEvent</em>'.
	 * @generated
	 */
	EAttribute getRemoteEvent_ProviderLocation();

	/**
	 * Returns the meta object for the attribute '<em><b>ArtifactTypeName</b></em>' of '<em>RemoteEvent</em>'.
	 * @generated
	 */
	EAttribute getRemoteEvent_ArtifactTypeName();

	/**
	 * Returns the meta object for the attribute '<em><b>ActionName</b></em>' of '<em>RemoteEvent</em>'.
	 * @generated
	 */
	EAttribute getRemoteEvent_ActionName();

	/**
	 * Returns the meta object for the attribute '<em><b>AttributeMap</b></em>' of '<em>RemoteEvent</em>'.
	 * @generated
	 */
	EAttribute getRemoteEvent_AttributeMap();

	/**
	 * Returns the meta object for the class '<em>StringAttribute</em>'.
	 * @generated
	 */
	EClass getStringAttribute();

	/**
	 * Returns the meta object for the class '<em>StringAttributeValue</em>'.
	 * @generated
	 */
	EClass getStringAttributeValue();

	/**
	 * Returns the meta object for the class '<em>StringHolder</em>'.
	 * @generated
	 */
	EClass getStringHolder();

	/**
	 * Returns the meta object for the attribute '<em><b>String</b></em>' of '<em>StringHolder</em>'.
	 * @generated
	 */
	EAttribute getStringHolder_String();

	/**
	 * Returns the meta object for the class '<em>UI</em>'.
	 * @generated
	 */
	EClass getUI();

	/**
	 * Returns the meta object for the attribute '<em><b>HoverText</b></em>' of '<em>UI</em>'.
	 * @generated
	 */
	EAttribute getUI_HoverText();

	/**
	 * Returns the meta object for the attribute '<em><b>IconFile</b></em>' of '<em>UI</em>'.
	 * @generated
	 */
	EAttribute getUI_IconFile();

	/**
	 * Returns the meta object for the attribute '<em><b>Label</b></em>' of '<em>UI</em>'.
	 * @generated
	 */
	EAttribute getUI_Label();

	/**
	 * Returns the meta object for the attribute '<em><b>Mnemonic</b></em>' of '<em>UI</em>'.
	 * @generated
	 */
	EAttribute getUI_Mnemonic();

	/**
	 * Returns the meta object for the attribute '<em><b>UIType</b></em>' of '<em>UI</em>'.
	 * @generated
	 */
	EAttribute getUI_UIType();

	/**
	 * Returns the meta object for the attribute '<em><b>MessageText</b></em>' of '<em>UI</em>'.
	 * @generated
	 */
	EAttribute getUI_MessageText();

	/**
	 * Returns the meta object for the class '<em>EStringToEListMapEntry</em>'.
	 * @generated
	 */
	EClass getEStringToEListMapEntry();

	/**
	 * Returns the meta object for the attribute '<em><b>Key</b></em>' of '<em>EStringToEListMapEntry</em>'.
	 * @generated
	 */
	EAttribute getEStringToEListMapEntry_Key();

	/**
	 * Returns the meta object for the attribute '<em><b>Value</b></em>' of '<em>EStringToEListMapEntry</em>'.
	 * @generated
	 */
	EAttribute getEStringToEListMapEntry_Value();

	/**
	 * Returns the meta object for the class '<em>ListAttribute</em>'.
	 * @generated
	 */
	EClass getListAttribute();

	/**
	 * Returns the meta object for the class '<em>ListAttributeValue</em>'.
	 * @generated
	 */
	EClass getListAttributeValue();

	/**
	 * Returns the meta object for the class '<em>EStringToEListMapEntry_1</em>'.
	 * @generated
	 */
	EClass getEStringToEListMapEntry_1();

	/**
	 * Returns the meta object for the attribute '<em><b>1_Key</b></em>' of '<em>EStringToEListMapEntry</em>'.
	 * @generated
	 */
	EAttribute getEStringToEListMapEntry_1_Key();

	/**
	 * Returns the meta object for the attribute '<em><b>1_Value</b></em>' of '<em>EStringToEListMapEntry</em>'.
	 * @generated
	 */
	EAttribute getEStringToEListMapEntry_1_Value();

	/**
	 * Returns the meta object for the class '<em>EStringToEListMapEntry_2</em>'.
	 * @generated
	 */
	EClass getEStringToEListMapEntry_2();

	/**
	 * Returns the meta object for the attribute '<em><b>2_Key</b></em>' of '<em>EStringToEListMapEntry</em>'.
	 * @generated
	 */
	EAttribute getEStringToEListMapEntry_2_Key();

	/**
	 * Returns the meta object for the attribute '<em><b>2_Value</b></em>' of '<em>EStringToEListMapEntry</em>'.
	 * @generated
	 */
	EAttribute getEStringToEListMapEntry_2_Value();

	/**
	 * Returns the meta object for the class '<em>EStringToEListMapEntry_3</em>'.
	 * @generated
	 */
	EClass getEStringToEListMapEntry_3();

	/**
	 * Returns the meta object for the attribute '<em><b>3_Key</b></em>' of '<em>EStringToEListMapEntry</em>'.
	 * @generated
	 */
	EAttribute getEStringToEListMapEntry_3_Key();

	/**
	 * Returns the meta object for the attribute '<em><b>3_Value</b></em>' of '<em>EStringToEListMapEntry</em>'.
	 * @generated
	 */
	EAttribute getEStringToEListMapEntry_3_Value();

	/**
	 * Returns the meta object for the class '<em>EStringToEListMapEntry_4</em>'.
	 * @generated
	 */
	EClass getEStringToEListMapEntry_4();

	/**
	 * Returns the meta object for the attribute '<em><b>4_Key</b></em>' of '<em>EStringToEListMapEntry</em>'.
	 * @generated
	 */
	EAttribute getEStringToEListMapEntry_4_Key();

	/**
	 * Returns the meta object for the attribute '<em><b>4_Value</b></em>' of '<em>EStringToEListMapEntry</em>'.
	 * @generated
	 */
	EAttribute getEStringToEListMapEntry_4_Value();

	/**
	 * Returns the meta object for the enum '<em>AttributeType</em>'.
	 * @generated
	 */
	EEnum getAttributeType();

	/**
	 * Returns the meta object for the data type '<em>List</em>'.
	 * @generated
	 */
	EDataType getList();

	/**
	 * Returns the meta object for the data type '<em>HashMap</em>'.
	 * @generated
	 */
	EDataType getHashMap();

	/**
	 * Returns the meta object for the data type '<em>DateFormat</em>'.
	 * @generated
	 */
	EDataType getDateFormat();

	/**
	 * Returns the meta object for the data type '<em>EList</em>'.
	 * @generated
	 */
	EDataType getEList();

	/**
	 * Returns the meta object for the data type '<em>Resource</em>'.
	 * @generated
	 */
	EDataType getResource();

	/**
	 * Returns the meta object for the data type '<em>EditingDomain</em>'.
	 * @generated
	 */
	EDataType getEditingDomain();

	/**
	 * Returns the meta object for the data type '<em>DateFormat_1</em>'.
	 * @generated
	 */
	EDataType getDateFormat_1();

	/**
	 * Returns the meta object for the enum '<em>UIType</em>'.
	 * @generated
	 */
	EEnum getUIType();

	/**
	 * Returns the meta object for the enum '<em>ArtifactHierarchy</em>'.
	 * @generated
	 */
	EEnum getArtifactHierarchy();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @generated
	 */
	CoreFactory getCoreFactory();
}
