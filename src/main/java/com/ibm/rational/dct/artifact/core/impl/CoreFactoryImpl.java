package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.icu.text.DateFormat;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionSeparator;
import com.ibm.rational.dct.artifact.core.ActionSubMenu;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactHierarchy;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.dct.artifact.core.AuthParameterDescriptor;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.DateAttribute;
import com.ibm.rational.dct.artifact.core.DateAttributeValue;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.ListAttribute;
import com.ibm.rational.dct.artifact.core.ListAttributeValue;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.Product;
import com.ibm.rational.dct.artifact.core.ProductVersion;
import com.ibm.rational.dct.artifact.core.ProviderDefn;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.ibm.rational.dct.artifact.core.RemoteEvent;
import com.ibm.rational.dct.artifact.core.StringAttribute;
import com.ibm.rational.dct.artifact.core.StringAttributeValue;
import com.ibm.rational.dct.artifact.core.StringHolder;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.artifact.core.UIType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!--
 * end-user-doc -->
 * 
 */
public class CoreFactoryImpl extends EFactoryImpl implements CoreFactory {
	/**
	 * Creates an instance of the factory.
	 * 
	 * @generated
	 */
	public CoreFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case 2:
			return createActionResult();
		case 3:
			return createActionSeparator();
		case 4:
			return createActionSubMenu();
		case 5:
			return createActionWidget();
		case 10:
			return createAttribute();
		case 11:
			return createAttributeDescriptor();
		case 14:
			return createAuthParameterDescriptor();
		case 18:
			// Capability has no Java class; a dynamic object stands for it.
			return super.create(eClass);
		case 19:
			return createDateAttribute();
		case 20:
			return createDateAttributeValue();
		case 22:
			return createHelpProvider();
		case 25:
			return createParameterDescriptor();
		case 27:
			return createProduct();
		case 29:
			return createProductVersion();
		case 32:
			return createProviderDefn();
		case 34:
			return createQueryParameter();
		case 36:
			return createRemoteEvent();
		case 37:
			return createStringAttribute();
		case 38:
			return createStringAttributeValue();
		case 39:
			return createStringHolder();
		case 40:
			return createUI();
		case 41:
			return (EObject) createEStringToEListMapEntry();
		case 42:
			return createListAttribute();
		case 43:
			return createListAttributeValue();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName()
					+ "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
		case 48: {
			AttributeType result = AttributeType.get(initialValue);
			if (result == null)
				throw new IllegalArgumentException("The value '" + initialValue
						+ "' is not a valid enumerator of '"
						+ eDataType.getName() + "'");
			return result;
		}
		case 49: {
			UIType result = UIType.get(initialValue);
			if (result == null)
				throw new IllegalArgumentException("The value '" + initialValue
						+ "' is not a valid enumerator of '"
						+ eDataType.getName() + "'");
			return result;
		}
		case 50: {
			ArtifactHierarchy result = ArtifactHierarchy.get(initialValue);
			if (result == null)
				throw new IllegalArgumentException("The value '" + initialValue
						+ "' is not a valid enumerator of '"
						+ eDataType.getName() + "'");
			return result;
		}
		case 51:
			return createListFromString(eDataType, initialValue);
		case 52:
			return createHashMapFromString(eDataType, initialValue);
		case 53:
			return createDateFormatFromString(eDataType, initialValue);
		case 54:
			return createEListFromString(eDataType, initialValue);
		case 55:
			return createResourceFromString(eDataType, initialValue);
		case 56:
			return createEditingDomainFromString(eDataType, initialValue);
		case 57:
			return createDateFormat_1FromString(eDataType, initialValue);
		default:
			throw new IllegalArgumentException("The datatype '"
					+ eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case 48:
			return instanceValue == null ? null : instanceValue.toString();
		case 49:
			return instanceValue == null ? null : instanceValue.toString();
		case 50:
			return instanceValue == null ? null : instanceValue.toString();
		case 51:
			return convertListToString(eDataType, instanceValue);
		case 52:
			return convertHashMapToString(eDataType, instanceValue);
		case 53:
			return convertDateFormatToString(eDataType, instanceValue);
		case 54:
			return convertEListToString(eDataType, instanceValue);
		case 55:
			return convertResourceToString(eDataType, instanceValue);
		case 56:
			return convertEditingDomainToString(eDataType, instanceValue);
		case 57:
			return convertDateFormat_1ToString(eDataType, instanceValue);
		default:
			throw new IllegalArgumentException("The datatype '"
					+ eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public ActionResult createActionResult() {
		ActionResultImpl actionResult = new ActionResultImpl();
		return actionResult;
	}

	/**
	 * @generated
	 */
	public ActionSeparator createActionSeparator() {
		ActionSeparatorImpl actionSeparator = new ActionSeparatorImpl();
		return actionSeparator;
	}

	/**
	 * @generated
	 */
	public ActionSubMenu createActionSubMenu() {
		ActionSubMenuImpl actionSubMenu = new ActionSubMenuImpl();
		return actionSubMenu;
	}

	/**
	 * @generated
	 */
	public ActionWidget createActionWidget() {
		ActionWidgetImpl actionWidget = new ActionWidgetImpl();
		return actionWidget;
	}

	/**
	 * @generated
	 */
	public Attribute createAttribute() {
		AttributeImpl attribute = new AttributeImpl();
		return attribute;
	}

	/**
	 * @generated
	 */
	public AttributeDescriptor createAttributeDescriptor() {
		AttributeDescriptorImpl attributeDescriptor = new AttributeDescriptorImpl();
		return attributeDescriptor;
	}

	/**
	 * @generated
	 */
	public AuthParameterDescriptor createAuthParameterDescriptor() {
		AuthParameterDescriptorImpl authParameterDescriptor = new AuthParameterDescriptorImpl();
		return authParameterDescriptor;
	}

	/**
	 * <!-- begin-user-doc --> Optionally creates customized authentication
	 * parameter descriptors. <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public AuthParameterDescriptor createAuthParameterDescriptor(
			String newName, boolean newRequired, boolean newChoicesDelayed) {
		AuthParameterDescriptorImpl authParameterDescriptor = new AuthParameterDescriptorImpl(
				newName, newRequired, newChoicesDelayed);
		return authParameterDescriptor;
	}

	/**
	 * 
	 * @generated
	 */
	public DateAttribute createDateAttribute() {
		DateAttributeImpl dateAttribute = new DateAttributeImpl();
		return dateAttribute;
	}

	/**
	 * 
	 * @generated
	 */
	public DateAttributeValue createDateAttributeValue() {
		DateAttributeValueImpl dateAttributeValue = new DateAttributeValueImpl();
		return dateAttributeValue;
	}

	/**
	 * @generated
	 */
	public HelpProvider createHelpProvider() {
		HelpProviderImpl helpProvider = new HelpProviderImpl();
		return helpProvider;
	}

	/**
	 * <!-- begin-user-doc --> Creates a help provider. The <em>initHelp</em>
	 * parameter is used to initialize the provider help string.
	 * <!-- end-user-doc --> @generated NOT
	 */
	public HelpProvider createHelpProvider(String initHelp) {
		HelpProviderImpl helpProvider = new HelpProviderImpl(initHelp);
		return helpProvider;
	}

	/**
	 * @generated
	 */
	public ParameterDescriptor createParameterDescriptor() {
		ParameterDescriptorImpl parameterDescriptor = new ParameterDescriptorImpl();
		return parameterDescriptor;
	}

	/**
	 * <!-- begin-user-doc --> Optionally creates customized parameter
	 * descriptors. <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public ParameterDescriptor createParameterDescriptor(String newName,
			boolean newRequired, boolean newChoicesDelayed) {
		ParameterDescriptorImpl parameterDescriptor = new ParameterDescriptorImpl(
				newName, newRequired, newChoicesDelayed);
		return parameterDescriptor;
	}

	/**
	 * @generated
	 */
	public Product createProduct() {
		ProductImpl product = new ProductImpl();
		return product;
	}

	/**
	 * @generated
	 */
	public ProductVersion createProductVersion() {
		ProductVersionImpl productVersion = new ProductVersionImpl();
		return productVersion;
	}

	/**
	 * @generated
	 */
	public QueryParameter createQueryParameter() {
		QueryParameterImpl queryParameter = new QueryParameterImpl();
		return queryParameter;
	}

	/**
	 * 
	 * @generated
	 */
	public StringAttribute createStringAttribute() {
		StringAttributeImpl stringAttribute = new StringAttributeImpl();
		return stringAttribute;
	}

	/**
	 * 
	 * @generated
	 */
	public StringAttributeValue createStringAttributeValue() {
		StringAttributeValueImpl stringAttributeValue = new StringAttributeValueImpl();
		return stringAttributeValue;
	}

	/**
	 * @generated
	 */
	public StringHolder createStringHolder() {
		StringHolderImpl stringHolder = new StringHolderImpl();
		return stringHolder;
	}

	/**
	 * <!-- begin-user-doc --> Creates <em>StringAttributeValue</em> with a
	 * wrapped string held in the <em><b>value</b></em> attribute.
	 * <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public StringAttributeValue createStringAttributeValue(String val) {
		StringAttributeValueImpl stringAttributeValue = new StringAttributeValueImpl(
				val);
		return stringAttributeValue;
	}

	/**
	 * @generated
	 */
	public UI createUI() {
		UIImpl ui = new UIImpl();
		return ui;
	}

	/**
	 * @generated
	 */
	public RemoteEvent createRemoteEvent() {
		RemoteEventImpl remoteEvent = new RemoteEventImpl();
		return remoteEvent;
	}

	public Map.Entry createEStringToEListMapEntry() {
		EStringToEListMapEntryImpl eStringToEListMapEntry = new EStringToEListMapEntryImpl();
		return eStringToEListMapEntry;
	}

	public ListAttribute createListAttribute() {
		ListAttributeImpl listAttribute = new ListAttributeImpl();
		return listAttribute;
	}

	public ListAttributeValue createListAttributeValue() {
		ListAttributeValueImpl listAttributeValue = new ListAttributeValueImpl();
		return listAttributeValue;
	}

	/**
	 * <!-- begin-user-doc --> Creates the value for a list attribute from an
	 * existing list. <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public ListAttributeValue createListAttributeValue(EList list) {
		return new ListAttributeValueImpl(list);
	}

	/**
	 * <!-- begin-user-doc --> Creates the value for a list attribute.
	 * <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public ListAttributeValue createListAttributeValue(String list) {
		return new ListAttributeValueImpl(list);
	}

	/**
	 * 
	 * @generated
	 */
	public ProviderDefn createProviderDefn() {
		ProviderDefnImpl providerDefn = new ProviderDefnImpl();
		return providerDefn;
	}

	/**
	 * @generated
	 */
	public HashMap createHashMapFromString(EDataType eDataType,
			String initialValue) {
		return (HashMap) super.createFromString(eDataType, initialValue);
	}

	/**
	 * @generated
	 */
	public String convertHashMapToString(EDataType eDataType,
			Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * @generated
	 */
	public List createListFromString(EDataType eDataType, String initialValue) {
		return (List) super.createFromString(eDataType, initialValue);
	}

	/**
	 * @generated
	 */
	public String convertListToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * @generated
	 */
	public EList createEListFromString(EDataType eDataType, String initialValue) {
		return (EList) super.createFromString(eDataType, initialValue);
	}

	/**
	 * @generated
	 */
	public String convertEListToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * @generated
	 */
	public Resource createResourceFromString(EDataType eDataType,
			String initialValue) {
		return (Resource) super.createFromString(eDataType, initialValue);
	}

	/**
	 * @generated
	 */
	public String convertResourceToString(EDataType eDataType,
			Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * @generated
	 */
	public EditingDomain createEditingDomainFromString(EDataType eDataType,
			String initialValue) {
		return (EditingDomain) super.createFromString(eDataType, initialValue);
	}

	/**
	 * @generated
	 */
	public String convertEditingDomainToString(EDataType eDataType,
			Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * @generated
	 */
	public DateFormat createDateFormat_1FromString(EDataType eDataType,
			String initialValue) {
		return (DateFormat) super.createFromString(eDataType, initialValue);
	}

	/**
	 * @generated
	 */
	public String convertDateFormat_1ToString(EDataType eDataType,
			Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public java.text.DateFormat createDateFormatFromString(EDataType eDataType,
			String initialValue) {
		return (java.text.DateFormat) super.createFromString(eDataType,
				initialValue);
	}

	public String convertDateFormatToString(EDataType eDataType,
			Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * <!-- begin-user-doc --> Creates an attribute named
	 * <code>primaryKeyAttribute</code>. <!-- end-user-doc -->
	 */
	public Attribute createPrimaryKeyAttribute() {
		Attribute attribute = CoreFactory.eINSTANCE.createAttribute();
		attribute.setName("primaryKeyAttribute");
		return attribute;
	}

	/**
	 * @generated
	 */
	public CorePackage getCorePackage() {
		return (CorePackage) getEPackage();
	}

	/**
	 * @generated
	 */
	public static CorePackage getPackage() {
		return CorePackage.eINSTANCE;
	}

}
