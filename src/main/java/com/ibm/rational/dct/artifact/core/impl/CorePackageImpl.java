/*
 * Builds the Ecore metamodel for the core artifact model at run time and publishes it in the
 * global EPackage registry under one namespace URI. The metamodel has 48 classes, 3 enums and 7
 * data types, together with their features, supertypes and operations. init() is the entry point.
 * It creates or reuses the package and first initializes the query, filter and operand-constraint
 * packages completely. It then runs createPackageContents on this package and six interdependent
 * packages, and only after that runs initializePackageContents on each, so every classifier of the
 * seven packages exists before any of them is typed or linked. The private fields hold the
 * classifiers those two phases fill in, and the many accessors hand them out. The feature
 * accessors pick a feature by its position in the class's own feature list, so they depend on the
 * order of the create calls.
 */
package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionDelegate;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionSeparator;
import com.ibm.rational.dct.artifact.core.ActionSubMenu;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactHierarchy;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Associable;
import com.ibm.rational.dct.artifact.core.AssociableTypeHolder;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeDescriptorHelper;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.AuthParameterDescriptor;
import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.Callback;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.DateAttribute;
import com.ibm.rational.dct.artifact.core.DateAttributeValue;
import com.ibm.rational.dct.artifact.core.EditableObject;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.ListAttribute;
import com.ibm.rational.dct.artifact.core.ListAttributeValue;
import com.ibm.rational.dct.artifact.core.Mapper;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.Product;
import com.ibm.rational.dct.artifact.core.ProductDescriptor;
import com.ibm.rational.dct.artifact.core.ProductVersion;
import com.ibm.rational.dct.artifact.core.ProductVersionDescriptor;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderDefn;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.ibm.rational.dct.artifact.core.QueryParameterList;
import com.ibm.rational.dct.artifact.core.RemoteEvent;
import com.ibm.rational.dct.artifact.core.StringAttribute;
import com.ibm.rational.dct.artifact.core.StringAttributeValue;
import com.ibm.rational.dct.artifact.core.StringHolder;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.artifact.core.UIType;
import com.ibm.rational.dct.artifact.dct.impl.DctPackageImpl;
import com.ibm.rational.dct.core.form.impl.FormPackageImpl;
import com.ibm.rational.dct.core.formfield.impl.FormfieldPackageImpl;
import com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatortemplatePackageImpl;
import com.ibm.rational.dct.core.internal.settings.impl.SettingsPackageImpl;
import com.ibm.rational.dct.core.widget.impl.WidgetPackageImpl;
import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * An implementation of the model <b>Package</b>.
 */
public class CorePackageImpl extends EPackageImpl implements CorePackage {
	/**
	 * Each classifier field stays null until createPackageContents assigns it. The plain getters
	 * return the field as it is, so before that phase they return null, and the feature getters,
	 * which dereference the field, throw a NullPointerException.
	 */
	private EClass actionEClass = null;

	private EClass actionDelegateEClass = null;

	private EClass actionResultEClass = null;

	private EClass actionSeparatorEClass = null;

	private EClass actionSubMenuEClass = null;

	private EClass actionWidgetEClass = null;

	private EClass artifactEClass = null;

	private EClass artifactTypeEClass = null;

	private EClass associableEClass = null;

	private EClass associableTypeHolderEClass = null;

	private EClass attributeEClass = null;

	private EClass attributeDescriptorEClass = null;

	private EClass attributeDescriptorHelperEClass = null;

	private EClass attributeValueEClass = null;

	private EClass authParameterDescriptorEClass = null;

	private EClass authParameterListEClass = null;

	private EClass authenticationEClass = null;

	private EClass callbackEClass = null;

	private EClass capabilityEClass = null;

	private EClass dateAttributeEClass = null;

	private EClass dateAttributeValueEClass = null;

	private EClass editableObjectEClass = null;

	private EClass helpProviderEClass = null;

	private EClass mapperEClass = null;

	private EClass parameterEClass = null;

	private EClass parameterDescriptorEClass = null;

	private EClass parameterListEClass = null;

	private EClass productEClass = null;

	private EClass productDescriptorEClass = null;

	private EClass productVersionEClass = null;

	private EClass productVersionDescriptorEClass = null;

	private EClass providerEClass = null;

	private EClass providerDefnEClass = null;

	private EClass providerLocationEClass = null;

	private EClass queryParameterEClass = null;

	private EClass queryParameterListEClass = null;

	private EClass remoteEventEClass = null;

	private EClass stringAttributeEClass = null;

	private EClass stringAttributeValueEClass = null;

	private EClass stringHolderEClass = null;

	private EClass uiEClass = null;

	/**
	 * This class and the four numbered variants below are built as Map.Entry classes with a String
	 * key and an EList value. In EMF, a reference typed by such a class behaves as a map from key
	 * to value.
	 */
	private EClass eStringToEListMapEntryEClass = null;

	private EClass listAttributeEClass = null;

	private EClass listAttributeValueEClass = null;

	private EClass eStringToEListMapEntry_1EClass = null;

	private EClass eStringToEListMapEntry_2EClass = null;

	private EClass eStringToEListMapEntry_3EClass = null;

	private EClass eStringToEListMapEntry_4EClass = null;

	/**
	 * These three enums are filled with literals near the end of initializePackageContents. Their
	 * literal order there is the order in which EMF lists them.
	 */
	private EEnum attributeTypeEEnum = null;

	private EEnum uiTypeEEnum = null;

	private EEnum artifactHierarchyEEnum = null;

	/**
	 * Each data type field wraps an existing Java type (List, HashMap, two DateFormat classes,
	 * EList, Resource, EditingDomain), so model attributes can hold those objects directly as
	 * values.
	 */
	private EDataType listEDataType = null;

	private EDataType hashMapEDataType = null;

	private EDataType dateFormatEDataType = null;

	private EDataType eListEDataType = null;

	private EDataType resourceEDataType = null;

	private EDataType editingDomainEDataType = null;

	/**
	 * This second date-format data type is bound to the ICU DateFormat class, while
	 * dateFormatEDataType above is bound to java.text.DateFormat. DateAttributeValue.dateFormatter
	 * uses this ICU one.
	 */
	private EDataType dateFormat_1EDataType = null;

	/**
	 * The name the initialization below uses for EPackageImpl.IS_GENERATED_INSTANCE_CLASS.
	 */
	private static final boolean IS_GENERATE_INSTANCE_CLASS = IS_GENERATED_INSTANCE_CLASS;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private CorePackageImpl() {
		// The EPackageImpl constructor that takes a URI also puts the new package into
		// EPackage.Registry.INSTANCE under that URI. That is why init() can find the package again
		// by this same string. CoreFactory.eINSTANCE becomes the factory that getCoreFactory()
		// returns.
		super("http:///com/ibm/rational/dct/artifact/core.ecore", CoreFactory.eINSTANCE);
	}

	/**
	 * This flag is static, so it is shared by every use of the class. Once init() has started,
	 * later calls take the short path and only look the package up in the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.  This method drives
	 * initialization for interdependent packages directly, in parallel
	 * with this package, itself.
	 * <p>Of this package and its interdependencies, all packages which
	 * have not yet been registered by their URI values are first created
	 * and registered.  The packages are then initialized in two steps:
	 * meta-model objects for all of the packages are created before any
	 * are initialized, since one package's meta-model objects may refer to
	 * those of another.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static CorePackage init() {
		// On every call after the first, this branch returns whatever the registry holds for the
		// core URI. The contents are not created or initialized again.
		if (isInited)
			return (CorePackage) EPackage.Registry.INSTANCE
					.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore");

		// Obtain or create and register package
		CorePackageImpl theCorePackage = (CorePackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore") instanceof CorePackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore")
				: new CorePackageImpl());

		// The flag is set before the dependent packages are initialized. If one of their init
		// calls comes back into CorePackageImpl.init(), it returns through the early branch above
		// instead of starting the whole sequence again.
		isInited = true;

		// Initialize simple dependencies
		QueryPackageImpl.init();
		// These simple dependencies finish their own setup here, before the interdependent group
		// is even obtained. Later, initializePackageContents only has to look the query package up
		// in the registry and can use its classifiers.
		FilterPackageImpl.init();
		OperandconstraintPackageImpl.init();

		// Obtain or create and register interdependencies
		SettingsPackageImpl theSettingsPackage = (SettingsPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/dct/core/internal/settings.ecore") instanceof SettingsPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/dct/core/internal/settings.ecore")
				: SettingsPackageImpl.eINSTANCE);
		// Each interdependent package is looked up the same way. If the registry already holds an
		// instance of the expected implementation class, that instance is reused; otherwise the
		// class's eINSTANCE is taken. In either case, nothing has been created inside it yet at
		// this point.
		CreatortemplatePackageImpl theCreatortemplatePackage = (CreatortemplatePackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/dct/creatortemplate.ecore") instanceof CreatortemplatePackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/dct/creatortemplate.ecore")
				: CreatortemplatePackageImpl.eINSTANCE);
		FormfieldPackageImpl theFormfieldPackage = (FormfieldPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/dct/core/formfield.ecore") instanceof FormfieldPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/dct/core/formfield.ecore")
				: FormfieldPackageImpl.eINSTANCE);
		WidgetPackageImpl theWidgetPackage = (WidgetPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/dct/core/widget.ecore") instanceof WidgetPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/dct/core/widget.ecore")
				: WidgetPackageImpl.eINSTANCE);
		FormPackageImpl theFormPackage = (FormPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/dct/core/form.ecore") instanceof FormPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/dct/core/form.ecore")
				: FormPackageImpl.eINSTANCE);
		DctPackageImpl theDctPackage = (DctPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/dct/artifact/dct.ecore") instanceof DctPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/dct/artifact/dct.ecore")
				: DctPackageImpl.eINSTANCE);

		// Create package meta-data objects
		theCorePackage.createPackageContents();
		// Phase one only allocates empty classifiers and features in each package. No package's
		// initializePackageContents may run until all seven have finished this step, because
		// initialization links to classifiers of other packages.
		theSettingsPackage.createPackageContents();
		theCreatortemplatePackage.createPackageContents();
		theFormfieldPackage.createPackageContents();
		theWidgetPackage.createPackageContents();
		theFormPackage.createPackageContents();
		theDctPackage.createPackageContents();

		// Initialize created meta-data
		theCorePackage.initializePackageContents();
		// Phase two names, types and links everything, starting with this package and then the six
		// others. Each call is guarded by its own flag, so running it twice has no effect.
		theSettingsPackage.initializePackageContents();
		theCreatortemplatePackage.initializePackageContents();
		theFormfieldPackage.initializePackageContents();
		theWidgetPackage.initializePackageContents();
		theFormPackage.initializePackageContents();
		theDctPackage.initializePackageContents();

		// The returned package is the same object the registry holds, so later lookups by URI and
		// later init() calls give back this instance.
		return theCorePackage;
	}

	/**
	 * The class getters return the fields set in createPackageContents. They do no lookups, so
	 * they stay cheap and return the same object on every call.
	 */
	public EClass getAction() {
		return actionEClass;
	}

	public EAttribute getAction_Name() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * The actionWidget reference is paired, through initializePackageContents, with
	 * ActionWidget.action as its opposite. Setting either side through EMF updates the other side
	 * as well.
	 */
	public EReference getAction_ActionWidget() {
		return (EReference) actionEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAction_MessageText() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(2);
	}

	public EClass getActionDelegate() {
		return actionDelegateEClass;
	}

	public EAttribute getActionDelegate_Name() {
		return (EAttribute) actionDelegateEClass.getEStructuralFeatures().get(0);
	}

	public EClass getActionResult() {
		return actionResultEClass;
	}

	/**
	 * Local indexes 0 to 6 are the seven boolean status flags, in the order their create calls
	 * run. They are followed by reasonCode, message, messageMode and the three references at
	 * indexes 10 to 12.
	 */
	public EAttribute getActionResult_Success() {
		return (EAttribute) actionResultEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getActionResult_Warning() {
		return (EAttribute) actionResultEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getActionResult_Cancel() {
		return (EAttribute) actionResultEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getActionResult_ArtifactNotFound() {
		return (EAttribute) actionResultEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getActionResult_Reauthenticate() {
		return (EAttribute) actionResultEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getActionResult_PasswordExpire() {
		return (EAttribute) actionResultEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getActionResult_Error() {
		return (EAttribute) actionResultEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * reasonCode and messageMode are int attributes whose default literal is "0". Unlike the flags
	 * before them, they are stored, changeable and saved.
	 */
	public EAttribute getActionResult_ReasonCode() {
		return (EAttribute) actionResultEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getActionResult_Message() {
		return (EAttribute) actionResultEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getActionResult_MessageMode() {
		return (EAttribute) actionResultEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * The nested results are further ActionResult objects referenced without containment, so one
	 * result can point at others that belong to another container.
	 */
	public EReference getActionResult_NestedResultList() {
		return (EReference) actionResultEClass.getEStructuralFeatures().get(10);
	}

	public EReference getActionResult_ReturnValueList() {
		return (EReference) actionResultEClass.getEStructuralFeatures().get(11);
	}

	public EReference getActionResult_AssocAction() {
		return (EReference) actionResultEClass.getEStructuralFeatures().get(12);
	}

	public EClass getActionSeparator() {
		return actionSeparatorEClass;
	}

	public EClass getActionSubMenu() {
		return actionSubMenuEClass;
	}

	/**
	 * ActionSubMenu declares only this one feature. It sits at local index 0 even though its
	 * feature ID is 3, because the three ActionWidget features are inherited ahead of it.
	 */
	public EReference getActionSubMenu_ActionWidgetList() {
		return (EReference) actionSubMenuEClass.getEStructuralFeatures().get(0);
	}

	public EClass getActionWidget() {
		return actionWidgetEClass;
	}

	/**
	 * ActionWidget declares helpProvider, uI and action, in that create order, and its subclasses
	 * ActionSeparator and ActionSubMenu inherit all three.
	 */
	public EReference getActionWidget_HelpProvider() {
		return (EReference) actionWidgetEClass.getEStructuralFeatures().get(0);
	}

	public EReference getActionWidget_UI() {
		return (EReference) actionWidgetEClass.getEStructuralFeatures().get(1);
	}

	public EReference getActionWidget_Action() {
		return (EReference) actionWidgetEClass.getEStructuralFeatures().get(2);
	}

	public EClass getArtifact() {
		return artifactEClass;
	}

	/**
	 * Artifact's own features start at feature ID 5 because Associable supplies five (IDs 0 to 4),
	 * yet this accessor uses get(0). getEStructuralFeatures lists only the features declared on
	 * Artifact, in create order, so the local index and the feature ID differ by the inherited
	 * count: attributeNameList, created with ID 5, sits at local index 0.
	 */
	public EAttribute getArtifact_AttributeNameList() {
		return (EAttribute) artifactEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * attributeList is a containment reference. An Attribute added to it gets this artifact as its
	 * container, and is removed from any list that held it before.
	 */
	public EReference getArtifact_AttributeList() {
		return (EReference) artifactEClass.getEStructuralFeatures().get(1);
	}

	public EReference getArtifact_UpdatedPropertyList() {
		return (EReference) artifactEClass.getEStructuralFeatures().get(2);
	}

	public EReference getArtifact_Product() {
		return (EReference) artifactEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * creationDate and lastModifiedDate are references to DateAttribute objects rather than plain
	 * date values. Both are marked not changeable in initializePackageContents.
	 */
	public EReference getArtifact_CreationDate() {
		return (EReference) artifactEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * The artifact's name is a reference to a StringAttribute object, not a string, even though
	 * the accessor is named like an attribute.
	 */
	public EReference getArtifact_Name() {
		return (EReference) artifactEClass.getEStructuralFeatures().get(5);
	}

	public EReference getArtifact_ArtifactType() {
		return (EReference) artifactEClass.getEStructuralFeatures().get(6);
	}

	public EReference getArtifact_LastModifiedDate() {
		return (EReference) artifactEClass.getEStructuralFeatures().get(7);
	}

	public EReference getArtifact_ProductVersion() {
		return (EReference) artifactEClass.getEStructuralFeatures().get(8);
	}

	public EReference getArtifact_PrimaryKeyAttribute() {
		return (EReference) artifactEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * artifactHierarchy is an attribute typed by the ArtifactHierarchy enum, which has two
	 * literals, a top-level one and an associated one.
	 */
	public EAttribute getArtifact_ArtifactHierarchy() {
		return (EAttribute) artifactEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getArtifact_Deleted() {
		return (EAttribute) artifactEClass.getEStructuralFeatures().get(11);
	}

	public EClass getArtifactType() {
		return artifactTypeEClass;
	}

	/**
	 * ArtifactType also extends Associable, so typeName, at local index 0, has feature ID 5,
	 * matching the first create call for this class.
	 */
	public EAttribute getArtifactType_TypeName() {
		return (EAttribute) artifactTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getArtifactType_AssocArtifactTypeList() {
		return (EReference) artifactTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getArtifactType_DefaultQueryFields() {
		return (EReference) artifactTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getArtifactType_DefaultAttributeList() {
		return (EReference) artifactTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getArtifactType_AllPossibleActionList() {
		return (EReference) artifactTypeEClass.getEStructuralFeatures().get(4);
	}

	public EReference getArtifactType_AllPossibleActionWidgetList() {
		return (EReference) artifactTypeEClass.getEStructuralFeatures().get(5);
	}

	public EReference getArtifactType_QueryParmList() {
		return (EReference) artifactTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * artifactCreatorWidget (index 7) and artifactCreator (index 8) are single-valued references
	 * to an ActionWidget and an Action. They are separate from the two allPossible lists at
	 * indexes 4 and 5.
	 */
	public EReference getArtifactType_ArtifactCreatorWidget() {
		return (EReference) artifactTypeEClass.getEStructuralFeatures().get(7);
	}

	public EReference getArtifactType_ArtifactCreator() {
		return (EReference) artifactTypeEClass.getEStructuralFeatures().get(8);
	}

	public EClass getAssociable() {
		return associableEClass;
	}

	/**
	 * Associable is the shared supertype of Artifact, ArtifactType and AssociableTypeHolder. Its
	 * five features are declared here and inherited by each of those classes, with the same IDs 0
	 * to 4.
	 */
	public EReference getAssociable_AssociationList() {
		return (EReference) associableEClass.getEStructuralFeatures().get(0);
	}

	public EReference getAssociable_ActionWidgetList() {
		return (EReference) associableEClass.getEStructuralFeatures().get(1);
	}

	public EReference getAssociable_ActionList() {
		return (EReference) associableEClass.getEStructuralFeatures().get(2);
	}

	public EReference getAssociable_ProviderLocation() {
		return (EReference) associableEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * The ui reference is marked not changeable, and Associable also gets a getUi operation that
	 * takes an Associable argument.
	 */
	public EReference getAssociable_Ui() {
		return (EReference) associableEClass.getEStructuralFeatures().get(4);
	}

	public EClass getAssociableTypeHolder() {
		return associableTypeHolderEClass;
	}

	/**
	 * AssociableTypeHolder adds one reference after the five inherited ones, so get(0) here
	 * corresponds to feature ID 5.
	 */
	public EReference getAssociableTypeHolder_AssociableType() {
		return (EReference) associableTypeHolderEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getAttribute() {
		return attributeEClass;
	}

	/**
	 * Attribute declares twelve features: five attributes, then six references, then messageText.
	 * This getter and the next eleven rely on that order.
	 */
	public EAttribute getAttribute_Name() {
		return (EAttribute) attributeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAttribute_ProviderFieldName() {
		return (EAttribute) attributeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAttribute_ReadOnly() {
		return (EAttribute) attributeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getAttribute_Hidden() {
		return (EAttribute) attributeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getAttribute_FileResource() {
		return (EAttribute) attributeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * value and providerValue, at indexes 5 and 10, are both single AttributeValue references.
	 * Neither one is a containment, so both can point at values owned elsewhere.
	 */
	public EReference getAttribute_Value() {
		return (EReference) attributeEClass.getEStructuralFeatures().get(5);
	}

	public EReference getAttribute_Help() {
		return (EReference) attributeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * descriptor has lower bound 1, so an Attribute is expected to have an AttributeDescriptor.
	 * EMF diagnostics can report a missing one, but a plain getter does not enforce it.
	 */
	public EReference getAttribute_Descriptor() {
		return (EReference) attributeEClass.getEStructuralFeatures().get(7);
	}

	public EReference getAttribute_AssocArtifact() {
		return (EReference) attributeEClass.getEStructuralFeatures().get(8);
	}

	public EReference getAttribute_UI() {
		return (EReference) attributeEClass.getEStructuralFeatures().get(9);
	}

	public EReference getAttribute_ProviderValue() {
		return (EReference) attributeEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getAttribute_MessageText() {
		return (EAttribute) attributeEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * AttributeDescriptor declares seventeen features, thirteen attributes at indexes 0 to 12 and
	 * four references at 13 to 16. Its subclasses ParameterDescriptor, ProductDescriptor and
	 * ProductVersionDescriptor inherit all of them.
	 */
	public EClass getAttributeDescriptor() {
		return attributeDescriptorEClass;
	}

	public EAttribute getAttributeDescriptor_Name() {
		return (EAttribute) attributeDescriptorEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getAttributeDescriptor_Required() {
		return (EAttribute) attributeDescriptorEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getAttributeDescriptor_ChoicesDelayed() {
		return (EAttribute) attributeDescriptorEClass.getEStructuralFeatures()
				.get(2);
	}

	public EAttribute getAttributeDescriptor_LengthLimit() {
		return (EAttribute) attributeDescriptorEClass.getEStructuralFeatures()
				.get(3);
	}

	public EAttribute getAttributeDescriptor_MultiLines() {
		return (EAttribute) attributeDescriptorEClass.getEStructuralFeatures()
				.get(4);
	}

	public EAttribute getAttributeDescriptor_NonChoicesAllowed() {
		return (EAttribute) attributeDescriptorEClass.getEStructuralFeatures()
				.get(5);
	}

	public EAttribute getAttributeDescriptor_MultiSelect() {
		return (EAttribute) attributeDescriptorEClass.getEStructuralFeatures()
				.get(6);
	}

	public EAttribute getAttributeDescriptor_ChoicesList() {
		return (EAttribute) attributeDescriptorEClass.getEStructuralFeatures()
				.get(7);
	}

	public EAttribute getAttributeDescriptor_HasAssociatedParameters() {
		return (EAttribute) attributeDescriptorEClass.getEStructuralFeatures()
				.get(8);
	}

	/**
	 * The type attribute is typed by the AttributeType enum, whose literals run from STRING to
	 * DATATYPE in the order given at the end of initializePackageContents.
	 */
	public EAttribute getAttributeDescriptor_Type() {
		return (EAttribute) attributeDescriptorEClass.getEStructuralFeatures()
				.get(9);
	}

	public EAttribute getAttributeDescriptor_MinValue() {
		return (EAttribute) attributeDescriptorEClass.getEStructuralFeatures()
				.get(10);
	}

	public EAttribute getAttributeDescriptor_MaxValue() {
		return (EAttribute) attributeDescriptorEClass.getEStructuralFeatures()
				.get(11);
	}

	public EAttribute getAttributeDescriptor_RememberedHelpList() {
		return (EAttribute) attributeDescriptorEClass.getEStructuralFeatures()
				.get(12);
	}

	/**
	 * assocParameterMap is a containment reference to EStringToEListMapEntry_2 entries, so in EMF
	 * it behaves as an owned map from a String key to an EList value.
	 */
	public EReference getAttributeDescriptor_AssocParameterMap() {
		return (EReference) attributeDescriptorEClass.getEStructuralFeatures()
				.get(13);
	}

	public EReference getAttributeDescriptor_AssocParameter() {
		return (EReference) attributeDescriptorEClass.getEStructuralFeatures()
				.get(14);
	}

	/**
	 * The helper reference points at an AttributeDescriptorHelper, an interface-only class whose
	 * one operation receives the descriptor, an action, a provider location and the selected
	 * objects.
	 */
	public EReference getAttributeDescriptor_AttributeDescriptorHelper() {
		return (EReference) attributeDescriptorEClass.getEStructuralFeatures()
				.get(15);
	}

	public EReference getAttributeDescriptor_DefaultValue() {
		return (EReference) attributeDescriptorEClass.getEStructuralFeatures()
				.get(16);
	}

	/**
	 * AttributeDescriptorHelper declares no structural features, so it has no feature getters,
	 * only this class accessor.
	 */
	public EClass getAttributeDescriptorHelper() {
		return attributeDescriptorHelperEClass;
	}

	public EClass getAttributeValue() {
		return attributeValueEClass;
	}

	/**
	 * AttributeValue is abstract. Its value attribute is typed EJavaObject, so it can hold any
	 * Java object, and the subclasses add no features except DateAttributeValue's formatter.
	 */
	public EAttribute getAttributeValue_Value() {
		return (EAttribute) attributeValueEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * modified defaults to the literal "false" and is marked not changeable. The clearModifiedFlag
	 * operation is declared on this class to reset it.
	 */
	public EAttribute getAttributeValue_Modified() {
		return (EAttribute) attributeValueEClass.getEStructuralFeatures().get(1);
	}

	public EClass getAuthParameterDescriptor() {
		return authParameterDescriptorEClass;
	}

	/**
	 * AuthParameterList extends ParameterList. Its own two references have feature IDs 1 and 2,
	 * after the inherited parameterList at ID 0, but local indexes 0 and 1.
	 */
	public EClass getAuthParameterList() {
		return authParameterListEClass;
	}

	public EReference getAuthParameterList_PasswordParameter() {
		return (EReference) authParameterListEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getAuthParameterList_UserIdParameter() {
		return (EReference) authParameterListEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Authentication declares loginName and password as string attributes and a reference to the
	 * ProviderLocation it belongs to, at indexes 0 to 2.
	 */
	public EClass getAuthentication() {
		return authenticationEClass;
	}

	public EAttribute getAuthentication_LoginName() {
		return (EAttribute) authenticationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAuthentication_Password() {
		return (EAttribute) authenticationEClass.getEStructuralFeatures().get(1);
	}

	public EReference getAuthentication_ProviderLocation() {
		return (EReference) authenticationEClass.getEStructuralFeatures().get(2);
	}

	public EClass getCallback() {
		return callbackEClass;
	}

	/**
	 * Capability is the only class here initialized without a Java interface. Its instances are
	 * dynamic EObjects, read and written through these features rather than through typed getters.
	 */
	public EClass getCapability() {
		return capabilityEClass;
	}

	public EAttribute getCapability_Name() {
		return (EAttribute) capabilityEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCapability_WebOnly() {
		return (EAttribute) capabilityEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * ownerProviderName is a plain string, not a reference to a Provider.
	 */
	public EAttribute getCapability_OwnerProviderName() {
		return (EAttribute) capabilityEClass.getEStructuralFeatures().get(2);
	}

	public EReference getCapability_HelpProvider() {
		return (EReference) capabilityEClass.getEStructuralFeatures().get(3);
	}

	public EReference getCapability_UI() {
		return (EReference) capabilityEClass.getEStructuralFeatures().get(4);
	}

	public EClass getDateAttribute() {
		return dateAttributeEClass;
	}

	/**
	 * DateAttributeValue's feature IDs continue after the two inherited from AttributeValue, so
	 * the date formatter has ID 2 but local index 0.
	 */
	public EClass getDateAttributeValue() {
		return dateAttributeValueEClass;
	}

	public EAttribute getDateAttributeValue_DateFormatter() {
		return (EAttribute) dateAttributeValueEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * EditableObject is an interface with eight stored features. Two of them are typed by the
	 * HashMap data type: contentsMap and descriptionMap.
	 */
	public EClass getEditableObject() {
		return editableObjectEClass;
	}

	public EAttribute getEditableObject_ContentString() {
		return (EAttribute) editableObjectEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEditableObject_ContentsMap() {
		return (EAttribute) editableObjectEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getEditableObject_DescriptionMap() {
		return (EAttribute) editableObjectEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getEditableObject_DisplayTitle() {
		return (EAttribute) editableObjectEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getEditableObject_ContentsSet() {
		return (EAttribute) editableObjectEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getEditableObject_NumOfContents() {
		return (EAttribute) editableObjectEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * appendedID is typed EJavaObject, matching the EJavaObject id parameters of the addContent,
	 * getContent and edit operations.
	 */
	public EAttribute getEditableObject_AppendedID() {
		return (EAttribute) editableObjectEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getEditableObject_Dirty() {
		return (EAttribute) editableObjectEClass.getEStructuralFeatures().get(7);
	}

	public EClass getHelpProvider() {
		return helpProviderEClass;
	}

	public EAttribute getHelpProvider_HelpText() {
		return (EAttribute) helpProviderEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getHelpProvider_Description() {
		return (EAttribute) helpProviderEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getHelpProvider_HelpURL() {
		return (EAttribute) helpProviderEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Mapper declares a read-only name and a reference back to its Provider. Its behaviour lives
	 * in five operations such as adapt and isMatch.
	 */
	public EClass getMapper() {
		return mapperEClass;
	}

	public EAttribute getMapper_Name() {
		return (EAttribute) mapperEClass.getEStructuralFeatures().get(0);
	}

	public EReference getMapper_Provider() {
		return (EReference) mapperEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Parameter adds no structural features of its own, only the formatUserInputs and
	 * validateUserInput operations, so it has a class accessor but no feature accessors.
	 */
	public EClass getParameter() {
		return parameterEClass;
	}

	public EClass getParameterDescriptor() {
		return parameterDescriptorEClass;
	}

	/**
	 * ParameterDescriptor inherits seventeen features from AttributeDescriptor (IDs 0 to 16). Its
	 * first own feature therefore has ID 17 while sitting at local index 0. The same offset holds
	 * for indexes 1, 2 and 3, which have IDs 18, 19 and 20.
	 */
	public EAttribute getParameterDescriptor_PreviousValuesRemembered() {
		return (EAttribute) parameterDescriptorEClass.getEStructuralFeatures().get(
				0);
	}

	public EAttribute getParameterDescriptor_Encrypted() {
		return (EAttribute) parameterDescriptorEClass.getEStructuralFeatures().get(
				1);
	}

	public EAttribute getParameterDescriptor_NewFileResource() {
		return (EAttribute) parameterDescriptorEClass.getEStructuralFeatures().get(
				2);
	}

	public EAttribute getParameterDescriptor_SaveFileResource() {
		return (EAttribute) parameterDescriptorEClass.getEStructuralFeatures().get(
				3);
	}

	public EClass getParameterList() {
		return parameterListEClass;
	}

	/**
	 * The parameterList reference holds Parameter objects without containment, and
	 * AuthParameterList inherits it as feature ID 0.
	 */
	public EReference getParameterList_ParameterList() {
		return (EReference) parameterListEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Product, ProductDescriptor, ProductVersion and ProductVersionDescriptor declare no features
	 * of their own. They take everything from Attribute or AttributeDescriptor.
	 */
	public EClass getProduct() {
		return productEClass;
	}

	public EClass getProductDescriptor() {
		return productDescriptorEClass;
	}

	public EClass getProductVersion() {
		return productVersionEClass;
	}

	public EClass getProductVersionDescriptor() {
		return productVersionDescriptorEClass;
	}

	public EClass getProvider() {
		return providerEClass;
	}

	/**
	 * Provider declares nine attributes followed by five references. The indexes 0 to 13 used by
	 * these getters follow that create order.
	 */
	public EAttribute getProvider_AdditionalInfo() {
		return (EAttribute) providerEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getProvider_ContactInfo() {
		return (EAttribute) providerEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getProvider_Name() {
		return (EAttribute) providerEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getProvider_Vendor() {
		return (EAttribute) providerEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getProvider_VendorIcon() {
		return (EAttribute) providerEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getProvider_Version() {
		return (EAttribute) providerEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getProvider_LocationChoicesList() {
		return (EAttribute) providerEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * The editing domain and query resource attributes are typed by the EditingDomain and Resource
	 * data types, so they hold live runtime objects.
	 */
	public EAttribute getProvider_EditingDomainForQueryList() {
		return (EAttribute) providerEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getProvider_QueryResource() {
		return (EAttribute) providerEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * locationList is a containment reference, so a Provider owns its ProviderLocation objects.
	 * Each location also has its own non-containment provider reference back.
	 */
	public EReference getProvider_LocationList() {
		return (EReference) providerEClass.getEStructuralFeatures().get(9);
	}

	public EReference getProvider_MapperList() {
		return (EReference) providerEClass.getEStructuralFeatures().get(10);
	}

	public EReference getProvider_Callback() {
		return (EReference) providerEClass.getEStructuralFeatures().get(11);
	}

	public EReference getProvider_LocationUI() {
		return (EReference) providerEClass.getEStructuralFeatures().get(12);
	}

	public EReference getProvider_LocationHelp() {
		return (EReference) providerEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * ProviderDefn is a concrete class with only two string attributes, a name and a class name.
	 */
	public EClass getProviderDefn() {
		return providerDefnEClass;
	}

	public EAttribute getProviderDefn_Name() {
		return (EAttribute) providerDefnEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getProviderDefn_ClassName() {
		return (EAttribute) providerDefnEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * ProviderLocation declares thirteen features: three attributes at indexes 0 to 2 and ten
	 * references at 3 to 12.
	 */
	public EClass getProviderLocation() {
		return providerLocationEClass;
	}

	public EAttribute getProviderLocation_ProviderServer() {
		return (EAttribute) providerLocationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getProviderLocation_Name() {
		return (EAttribute) providerLocationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getProviderLocation_Verbose() {
		return (EAttribute) providerLocationEClass.getEStructuralFeatures().get(2);
	}

	public EReference getProviderLocation_ArtifactTypeList() {
		return (EReference) providerLocationEClass.getEStructuralFeatures().get(3);
	}

	public EReference getProviderLocation_ValidQueryOperatorList() {
		return (EReference) providerLocationEClass.getEStructuralFeatures().get(4);
	}

	public EReference getProviderLocation_NoOperandOperatorList() {
		return (EReference) providerLocationEClass.getEStructuralFeatures().get(5);
	}

	public EReference getProviderLocation_ArtifactCreators() {
		return (EReference) providerLocationEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Local indexes 7 and 8 are the supported and current capability lists. Both are containment
	 * lists of Capability objects.
	 */
	public EReference getProviderLocation_SupportedCapabilityList() {
		return (EReference) providerLocationEClass.getEStructuralFeatures().get(7);
	}

	public EReference getProviderLocation_CurrentCapabilityList() {
		return (EReference) providerLocationEClass.getEStructuralFeatures().get(8);
	}

	public EReference getProviderLocation_Provider() {
		return (EReference) providerLocationEClass.getEStructuralFeatures().get(9);
	}

	public EReference getProviderLocation_Authentication() {
		return (EReference) providerLocationEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * queryList, at index 11, is typed by the QueryList class of the separately registered query
	 * package, not by a class of this package.
	 */
	public EReference getProviderLocation_QueryList() {
		return (EReference) providerLocationEClass.getEStructuralFeatures().get(11);
	}

	public EReference getProviderLocation_ActionWidgetList() {
		return (EReference) providerLocationEClass.getEStructuralFeatures().get(12);
	}

	public EClass getQueryParameter() {
		return queryParameterEClass;
	}

	public EAttribute getQueryParameter_Name() {
		return (EAttribute) queryParameterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getQueryParameter_ProviderName() {
		return (EAttribute) queryParameterEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * A QueryParameter pairs an operand Parameter and an operator Parameter, at indexes 2 and 3,
	 * with its own UI at index 4.
	 */
	public EReference getQueryParameter_OperandParameter() {
		return (EReference) queryParameterEClass.getEStructuralFeatures().get(2);
	}

	public EReference getQueryParameter_OperatorParameter() {
		return (EReference) queryParameterEClass.getEStructuralFeatures().get(3);
	}

	public EReference getQueryParameter_UI() {
		return (EReference) queryParameterEClass.getEStructuralFeatures().get(4);
	}

	public EClass getQueryParameterList() {
		return queryParameterListEClass;
	}

	/**
	 * QueryParameterList's parameterList is a different feature from ParameterList's
	 * parameterList. It holds QueryParameter objects, and the two classes share no supertype.
	 */
	public EReference getQueryParameterList_ParameterList() {
		return (EReference) queryParameterListEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getRemoteEvent() {
		return remoteEventEClass;
	}

	public EAttribute getRemoteEvent_ProviderName() {
		return (EAttribute) remoteEventEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRemoteEvent_ProviderLocation() {
		return (EAttribute) remoteEventEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRemoteEvent_ArtifactTypeName() {
		return (EAttribute) remoteEventEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getRemoteEvent_ActionName() {
		return (EAttribute) remoteEventEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * attributeMap is a single HashMap value typed by the HashMap data type, not a map built from
	 * entry classes.
	 */
	public EAttribute getRemoteEvent_AttributeMap() {
		return (EAttribute) remoteEventEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * StringAttribute, StringAttributeValue, ListAttribute and ListAttributeValue add no features
	 * of their own. They exist as separate subclasses of Attribute and AttributeValue.
	 */
	public EClass getStringAttribute() {
		return stringAttributeEClass;
	}

	public EClass getStringAttributeValue() {
		return stringAttributeValueEClass;
	}

	/**
	 * StringHolder wraps a single string so that strings can be held in reference lists such as
	 * defaultQueryFields and the two operator lists.
	 */
	public EClass getStringHolder() {
		return stringHolderEClass;
	}

	public EAttribute getStringHolder_String() {
		return (EAttribute) stringHolderEClass.getEStructuralFeatures().get(0);
	}

	public EClass getUI() {
		return uiEClass;
	}

	/**
	 * UI declares six attributes; mnemonic is an EChar and uIType an enum. Several classes point
	 * at a UI through references named uI or ui.
	 */
	public EAttribute getUI_HoverText() {
		return (EAttribute) uiEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getUI_IconFile() {
		return (EAttribute) uiEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getUI_Label() {
		return (EAttribute) uiEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getUI_Mnemonic() {
		return (EAttribute) uiEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getUI_UIType() {
		return (EAttribute) uiEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getUI_MessageText() {
		return (EAttribute) uiEClass.getEStructuralFeatures().get(5);
	}

	public EClass getEStringToEListMapEntry() {
		return eStringToEListMapEntryEClass;
	}

	/**
	 * Key is local index 0 and value is index 1, in every one of the five map-entry classes. In
	 * EMF, an entry class needs features named key and value to be treated as a map entry.
	 */
	public EAttribute getEStringToEListMapEntry_Key() {
		return (EAttribute) eStringToEListMapEntryEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getEStringToEListMapEntry_Value() {
		return (EAttribute) eStringToEListMapEntryEClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getListAttribute() {
		return listAttributeEClass;
	}

	public EClass getListAttributeValue() {
		return listAttributeValueEClass;
	}

	/**
	 * The numbered entry classes repeat the same String-to-EList shape. They are separate
	 * classifiers, so each can be used as the type of a different map-valued reference.
	 */
	public EClass getEStringToEListMapEntry_1() {
		return eStringToEListMapEntry_1EClass;
	}

	public EAttribute getEStringToEListMapEntry_1_Key() {
		return (EAttribute) eStringToEListMapEntry_1EClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getEStringToEListMapEntry_1_Value() {
		return (EAttribute) eStringToEListMapEntry_1EClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getEStringToEListMapEntry_2() {
		return eStringToEListMapEntry_2EClass;
	}

	public EAttribute getEStringToEListMapEntry_2_Key() {
		return (EAttribute) eStringToEListMapEntry_2EClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getEStringToEListMapEntry_2_Value() {
		return (EAttribute) eStringToEListMapEntry_2EClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getEStringToEListMapEntry_3() {
		return eStringToEListMapEntry_3EClass;
	}

	public EAttribute getEStringToEListMapEntry_3_Key() {
		return (EAttribute) eStringToEListMapEntry_3EClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getEStringToEListMapEntry_3_Value() {
		return (EAttribute) eStringToEListMapEntry_3EClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getEStringToEListMapEntry_4() {
		return eStringToEListMapEntry_4EClass;
	}

	public EAttribute getEStringToEListMapEntry_4_Key() {
		return (EAttribute) eStringToEListMapEntry_4EClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getEStringToEListMapEntry_4_Value() {
		return (EAttribute) eStringToEListMapEntry_4EClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * The enum getters return the fields filled in when the enums are created, with classifier IDs
	 * 48 to 50.
	 */
	public EEnum getAttributeType() {
		return attributeTypeEEnum;
	}

	/**
	 * The data type getters return the seven data types with classifier IDs 51 to 57. Their
	 * instance classes are bound in initializePackageContents.
	 */
	public EDataType getList() {
		return listEDataType;
	}

	public EDataType getHashMap() {
		return hashMapEDataType;
	}

	/**
	 * This data type is bound to java.text.DateFormat, while getDateFormat_1 below is bound to the
	 * ICU DateFormat class.
	 */
	public EDataType getDateFormat() {
		return dateFormatEDataType;
	}

	public EDataType getEList() {
		return eListEDataType;
	}

	public EDataType getResource() {
		return resourceEDataType;
	}

	public EDataType getEditingDomain() {
		return editingDomainEDataType;
	}

	public EDataType getDateFormat_1() {
		return dateFormat_1EDataType;
	}

	public EEnum getUIType() {
		return uiTypeEEnum;
	}

	public EEnum getArtifactHierarchy() {
		return artifactHierarchyEEnum;
	}

	/**
	 * getEFactoryInstance returns the factory passed to the constructor, which is
	 * CoreFactory.eINSTANCE, so this cast succeeds for packages created by init().
	 */
	public CoreFactory getCoreFactory() {
		return (CoreFactory) getEFactoryInstance();
	}

	/**
	 * This flag is per instance, unlike the static isInited. It keeps the create step from running
	 * twice on the same package object, for example when another package's init drives it.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// createEClass, createEAttribute and createEReference add new empty objects to the package
		// and to each class. Running this body a second time would add duplicates and shift every
		// local index the getters rely on.
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features; feature IDs count inherited features first
		actionEClass = createEClass(0);
		// These calls use the named feature ID constants from CorePackage, while most calls below
		// pass literal numbers. Both kinds are the feature ID of the new feature.
		createEAttribute(actionEClass, ACTION__NAME);
		createEReference(actionEClass, ACTION__ACTION_WIDGET);
		createEAttribute(actionEClass, ACTION__MESSAGE_TEXT);

		actionDelegateEClass = createEClass(1);
		// Feature IDs restart at 0 for each class that has no supertype. ActionDelegate gets none
		// in initializePackageContents, so its name is feature 0.
		createEAttribute(actionDelegateEClass, 0);

		actionResultEClass = createEClass(2);
		createEAttribute(actionResultEClass, ACTION_RESULT__SUCCESS);
		createEAttribute(actionResultEClass, ACTION_RESULT__WARNING);
		createEAttribute(actionResultEClass, ACTION_RESULT__CANCEL);
		createEAttribute(actionResultEClass, ACTION_RESULT__ARTIFACT_NOT_FOUND);
		createEAttribute(actionResultEClass, ACTION_RESULT__REAUTHENTICATE);
		createEAttribute(actionResultEClass, ACTION_RESULT__PASSWORD_EXPIRE);
		createEAttribute(actionResultEClass, ACTION_RESULT__ERROR);
		createEAttribute(actionResultEClass, ACTION_RESULT__REASON_CODE);
		createEAttribute(actionResultEClass, ACTION_RESULT__MESSAGE);
		createEAttribute(actionResultEClass, ACTION_RESULT__MESSAGE_MODE);
		createEReference(actionResultEClass, ACTION_RESULT__NESTED_RESULT_LIST);
		createEReference(actionResultEClass, ACTION_RESULT__RETURN_VALUE_LIST);
		createEReference(actionResultEClass, ACTION_RESULT__ASSOC_ACTION);

		// ActionSeparator declares no features; it gets all three of ActionWidget's through the
		// supertype added in initializePackageContents.
		actionSeparatorEClass = createEClass(3);

		actionSubMenuEClass = createEClass(4);
		// ID 3 is chosen because ActionSubMenu will extend ActionWidget, whose three features take
		// IDs 0 to 2. The supertype is only attached later, in initializePackageContents, so the
		// ID has to anticipate it here.
		createEReference(actionSubMenuEClass, 3);

		actionWidgetEClass = createEClass(5);
		// ActionWidget has no supertype, so its features start at 0: helpProvider is 0, uI is 1,
		// and action follows as the third.
		createEReference(actionWidgetEClass, 0);
		createEReference(actionWidgetEClass, 1);
		createEReference(actionWidgetEClass, ACTION_WIDGET__ACTION);

		artifactEClass = createEClass(6);
		// Artifact starts at 5 because Associable's five features are 0 to 4. The twelve features
		// created here take IDs 5 to 16, and their create order gives the local indexes 0 to 11
		// used by the Artifact getters.
		createEAttribute(artifactEClass, 5);
		createEReference(artifactEClass, 6);
		createEReference(artifactEClass, 7);
		createEReference(artifactEClass, 8);
		createEReference(artifactEClass, 9);
		createEReference(artifactEClass, 10);
		createEReference(artifactEClass, 11);
		createEReference(artifactEClass, 12);
		createEReference(artifactEClass, 13);
		createEReference(artifactEClass, 14);
		// These last two are attributes following nine references. In initializePackageContents,
		// artifactHierarchy and deleted match the getters that cast local indexes 10 and 11 to
		// EAttribute.
		createEAttribute(artifactEClass, 15);
		createEAttribute(artifactEClass, 16);

		artifactTypeEClass = createEClass(7);
		// ArtifactType also extends Associable, so its nine features take IDs 5 to 13, in the same
		// order as the getters at indexes 0 to 8.
		createEAttribute(artifactTypeEClass, 5);
		createEReference(artifactTypeEClass, 6);
		createEReference(artifactTypeEClass, 7);
		createEReference(artifactTypeEClass, 8);
		createEReference(artifactTypeEClass, 9);
		createEReference(artifactTypeEClass, 10);
		createEReference(artifactTypeEClass, 11);
		createEReference(artifactTypeEClass, 12);
		createEReference(artifactTypeEClass, 13);

		associableEClass = createEClass(8);
		// Associable has no supertype, so its five references take IDs 0 to 4. These are the IDs
		// that Artifact, ArtifactType and AssociableTypeHolder offset from.
		createEReference(associableEClass, 0);
		createEReference(associableEClass, 1);
		createEReference(associableEClass, 2);
		createEReference(associableEClass, 3);
		createEReference(associableEClass, 4);

		associableTypeHolderEClass = createEClass(9);
		// AssociableTypeHolder's only own feature takes ID 5, after the five inherited from
		// Associable.
		createEReference(associableTypeHolderEClass, 5);

		attributeEClass = createEClass(10);
		// Attribute has no supertype, so IDs run 0 to 11. The subclasses DateAttribute, Parameter,
		// Product, ProductVersion, StringAttribute and ListAttribute add none, so they have the
		// same twelve IDs.
		createEAttribute(attributeEClass, 0);
		createEAttribute(attributeEClass, 1);
		createEAttribute(attributeEClass, 2);
		createEAttribute(attributeEClass, 3);
		createEAttribute(attributeEClass, 4);
		createEReference(attributeEClass, 5);
		createEReference(attributeEClass, 6);
		createEReference(attributeEClass, 7);
		createEReference(attributeEClass, 8);
		createEReference(attributeEClass, 9);
		createEReference(attributeEClass, 10);
		createEAttribute(attributeEClass, 11);

		attributeDescriptorEClass = createEClass(11);
		// AttributeDescriptor's seventeen features take IDs 0 to 16. That count is why
		// ParameterDescriptor's own features start at 17.
		createEAttribute(attributeDescriptorEClass, 0);
		createEAttribute(attributeDescriptorEClass, 1);
		createEAttribute(attributeDescriptorEClass, 2);
		createEAttribute(attributeDescriptorEClass, 3);
		createEAttribute(attributeDescriptorEClass, 4);
		createEAttribute(attributeDescriptorEClass, 5);
		createEAttribute(attributeDescriptorEClass, 6);
		createEAttribute(attributeDescriptorEClass, 7);
		createEAttribute(attributeDescriptorEClass, 8);
		createEAttribute(attributeDescriptorEClass, 9);
		createEAttribute(attributeDescriptorEClass, 10);
		createEAttribute(attributeDescriptorEClass, 11);
		createEAttribute(attributeDescriptorEClass, 12);
		// The four references follow the thirteen attributes. The getters cast indexes 13 to 16 to
		// EReference, so attributes and references must stay in these positions.
		createEReference(attributeDescriptorEClass, 13);
		createEReference(attributeDescriptorEClass, 14);
		createEReference(attributeDescriptorEClass, 15);
		createEReference(attributeDescriptorEClass, 16);

		// Classes with no own features, such as this one, still take a classifier ID so that the
		// numbering stays continuous up to 47.
		attributeDescriptorHelperEClass = createEClass(12);

		attributeValueEClass = createEClass(13);
		createEAttribute(attributeValueEClass, 0);
		createEAttribute(attributeValueEClass, 1);

		authParameterDescriptorEClass = createEClass(14);

		authParameterListEClass = createEClass(15);
		// AuthParameterList will extend ParameterList, whose single feature is ID 0, so its
		// passwordParameter and userIdParameter take IDs 1 and 2.
		createEReference(authParameterListEClass, 1);
		createEReference(authParameterListEClass, 2);

		authenticationEClass = createEClass(16);
		createEAttribute(authenticationEClass, 0);
		createEAttribute(authenticationEClass, 1);
		createEReference(authenticationEClass, 2);

		callbackEClass = createEClass(17);

		capabilityEClass = createEClass(18);
		createEAttribute(capabilityEClass, 0);
		createEAttribute(capabilityEClass, 1);
		createEAttribute(capabilityEClass, 2);
		createEReference(capabilityEClass, 3);
		createEReference(capabilityEClass, 4);

		dateAttributeEClass = createEClass(19);

		dateAttributeValueEClass = createEClass(20);
		// ID 2 follows AttributeValue's value (0) and modified (1), which DateAttributeValue
		// inherits.
		createEAttribute(dateAttributeValueEClass, 2);

		editableObjectEClass = createEClass(21);
		createEAttribute(editableObjectEClass, 0);
		createEAttribute(editableObjectEClass, 1);
		createEAttribute(editableObjectEClass, 2);
		createEAttribute(editableObjectEClass, 3);
		createEAttribute(editableObjectEClass, 4);
		createEAttribute(editableObjectEClass, 5);
		createEAttribute(editableObjectEClass, 6);
		createEAttribute(editableObjectEClass, 7);

		helpProviderEClass = createEClass(22);
		createEAttribute(helpProviderEClass, 0);
		createEAttribute(helpProviderEClass, 1);
		createEAttribute(helpProviderEClass, 2);

		mapperEClass = createEClass(23);
		createEAttribute(mapperEClass, 0);
		createEReference(mapperEClass, 1);

		parameterEClass = createEClass(24);

		parameterDescriptorEClass = createEClass(25);
		// Worked example of the offset: AttributeDescriptor uses IDs 0 to 16, so
		// ParameterDescriptor's four attributes take 17 to 20. Its getters still use local indexes
		// 0 to 3.
		createEAttribute(parameterDescriptorEClass, 17);
		createEAttribute(parameterDescriptorEClass, 18);
		createEAttribute(parameterDescriptorEClass, 19);
		createEAttribute(parameterDescriptorEClass, 20);

		parameterListEClass = createEClass(26);
		createEReference(parameterListEClass, 0);

		productEClass = createEClass(27);

		productDescriptorEClass = createEClass(28);

		productVersionEClass = createEClass(29);

		productVersionDescriptorEClass = createEClass(30);

		providerEClass = createEClass(31);
		// Provider has no supertype, so its fourteen features take IDs 0 to 13. The switch from
		// attributes to references at ID 9 matches the getter casts.
		createEAttribute(providerEClass, 0);
		createEAttribute(providerEClass, 1);
		createEAttribute(providerEClass, 2);
		createEAttribute(providerEClass, 3);
		createEAttribute(providerEClass, 4);
		createEAttribute(providerEClass, 5);
		createEAttribute(providerEClass, 6);
		createEAttribute(providerEClass, 7);
		createEAttribute(providerEClass, 8);
		createEReference(providerEClass, 9);
		createEReference(providerEClass, 10);
		createEReference(providerEClass, 11);
		createEReference(providerEClass, 12);
		createEReference(providerEClass, 13);

		providerDefnEClass = createEClass(32);
		createEAttribute(providerDefnEClass, 0);
		createEAttribute(providerDefnEClass, 1);

		providerLocationEClass = createEClass(33);
		// ProviderLocation's thirteen features take IDs 0 to 12: attributes up to 2, references
		// from 3.
		createEAttribute(providerLocationEClass, 0);
		createEAttribute(providerLocationEClass, 1);
		createEAttribute(providerLocationEClass, 2);
		createEReference(providerLocationEClass, 3);
		createEReference(providerLocationEClass, 4);
		createEReference(providerLocationEClass, 5);
		createEReference(providerLocationEClass, 6);
		createEReference(providerLocationEClass, 7);
		createEReference(providerLocationEClass, 8);
		createEReference(providerLocationEClass, 9);
		createEReference(providerLocationEClass, 10);
		createEReference(providerLocationEClass, 11);
		createEReference(providerLocationEClass, 12);

		queryParameterEClass = createEClass(34);
		createEAttribute(queryParameterEClass, 0);
		createEAttribute(queryParameterEClass, 1);
		createEReference(queryParameterEClass, 2);
		createEReference(queryParameterEClass, 3);
		createEReference(queryParameterEClass, 4);

		queryParameterListEClass = createEClass(35);
		createEReference(queryParameterListEClass, 0);

		remoteEventEClass = createEClass(36);
		createEAttribute(remoteEventEClass, 0);
		createEAttribute(remoteEventEClass, 1);
		createEAttribute(remoteEventEClass, 2);
		createEAttribute(remoteEventEClass, 3);
		createEAttribute(remoteEventEClass, 4);

		stringAttributeEClass = createEClass(37);

		stringAttributeValueEClass = createEClass(38);

		stringHolderEClass = createEClass(39);
		createEAttribute(stringHolderEClass, 0);

		uiEClass = createEClass(40);
		createEAttribute(uiEClass, 0);
		createEAttribute(uiEClass, 1);
		createEAttribute(uiEClass, 2);
		createEAttribute(uiEClass, 3);
		createEAttribute(uiEClass, 4);
		createEAttribute(uiEClass, 5);

		// Each map-entry class gets two attributes, key and value, with IDs 0 and 1. Their types
		// are set in initializePackageContents.
		eStringToEListMapEntryEClass = createEClass(41);
		createEAttribute(eStringToEListMapEntryEClass, 0);
		createEAttribute(eStringToEListMapEntryEClass, 1);

		listAttributeEClass = createEClass(42);

		listAttributeValueEClass = createEClass(43);

		eStringToEListMapEntry_1EClass = createEClass(44);
		createEAttribute(eStringToEListMapEntry_1EClass, 0);
		createEAttribute(eStringToEListMapEntry_1EClass, 1);

		eStringToEListMapEntry_2EClass = createEClass(45);
		createEAttribute(eStringToEListMapEntry_2EClass, 0);
		createEAttribute(eStringToEListMapEntry_2EClass, 1);

		eStringToEListMapEntry_3EClass = createEClass(46);
		createEAttribute(eStringToEListMapEntry_3EClass, 0);
		createEAttribute(eStringToEListMapEntry_3EClass, 1);

		eStringToEListMapEntry_4EClass = createEClass(47);
		createEAttribute(eStringToEListMapEntry_4EClass, 0);
		createEAttribute(eStringToEListMapEntry_4EClass, 1);

		// Create enums
		attributeTypeEEnum = createEEnum(48);
		uiTypeEEnum = createEEnum(49);
		artifactHierarchyEEnum = createEEnum(50);

		// Create data types
		listEDataType = createEDataType(51);
		hashMapEDataType = createEDataType(52);
		dateFormatEDataType = createEDataType(53);
		eListEDataType = createEDataType(54);
		resourceEDataType = createEDataType(55);
		editingDomainEDataType = createEDataType(56);
		dateFormat_1EDataType = createEDataType(57);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Initialization assumes createPackageContents has already run. Every get call below reads
		// a field or a feature list filled in by that phase.
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("core");
		// The package name, prefix and namespace URI are set here. The URI matches the one passed
		// to the constructor and used for registry lookups in init().
		setNsPrefix("com.ibm.rational.dct.artifact.core");
		setNsURI("http:///com/ibm/rational/dct/artifact/core.ecore");

		// Obtain other dependent packages
		QueryPackageImpl theQueryPackage = (QueryPackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/query/core.ecore");

		// Add supertypes to classes
		actionSeparatorEClass.getESuperTypes().add(this.getActionWidget());
		// Supertypes are attached only now, although createPackageContents already numbered the
		// subclass features as if they were in place. Removing or reordering a supertype here
		// would break that numbering.
		actionSubMenuEClass.getESuperTypes().add(this.getActionWidget());
		// Artifact, ArtifactType and AssociableTypeHolder all gain Associable's association,
		// action, location and UI features through this link.
		artifactEClass.getESuperTypes().add(this.getAssociable());
		artifactTypeEClass.getESuperTypes().add(this.getAssociable());
		associableTypeHolderEClass.getESuperTypes().add(this.getAssociable());
		// The three descriptor subclasses reuse AttributeDescriptor's seventeen features, which is
		// where ParameterDescriptor's offset of 17 comes from.
		authParameterDescriptorEClass.getESuperTypes().add(
				this.getParameterDescriptor());
		authParameterListEClass.getESuperTypes().add(this.getParameterList());
		// Six classes extend Attribute and three extend AttributeValue. Only Parameter, through
		// its operations, and DateAttributeValue, through its formatter, add anything of their
		// own.
		dateAttributeEClass.getESuperTypes().add(this.getAttribute());
		dateAttributeValueEClass.getESuperTypes().add(this.getAttributeValue());
		parameterEClass.getESuperTypes().add(this.getAttribute());
		parameterDescriptorEClass.getESuperTypes().add(
				this.getAttributeDescriptor());
		productEClass.getESuperTypes().add(this.getAttribute());
		productDescriptorEClass.getESuperTypes().add(
				this.getAttributeDescriptor());
		productVersionEClass.getESuperTypes().add(this.getAttribute());
		productVersionDescriptorEClass.getESuperTypes().add(
				this.getAttributeDescriptor());
		stringAttributeEClass.getESuperTypes().add(this.getAttribute());
		stringAttributeValueEClass.getESuperTypes().add(
				this.getAttributeValue());
		listAttributeEClass.getESuperTypes().add(this.getAttribute());
		listAttributeValueEClass.getESuperTypes().add(this.getAttributeValue());

		// Initialize classes and features; add operations and parameters
		initEClass(actionEClass, Action.class, "Action", IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATE_INSTANCE_CLASS);
		// Action is abstract but not an interface, and its name is marked not changeable, so
		// reflective callers and editors are told not to set it.
		initEAttribute(getAction_Name(), ecorePackage.getEString(), "name", null,
				0, 1, Action.class, !IS_TRANSIENT, !IS_VOLATILE,
				!IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getAction_ActionWidget(), this.getActionWidget(), this
				.getActionWidget_Action(), "actionWidget", null, 0, 1,
				Action.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getAction_MessageText(), ecorePackage.getEString(),
				"messageText", null, 0, 1, Action.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// addEOperation records an operation signature on the class. The parameters follow in
		// order and describe the Java method that the Action interface is expected to provide.
		EOperation op = addEOperation(actionEClass, this.getActionResult(),
				"doActionInternal");
		addEParameter(op, this.getEList(), "artifacts");
		addEParameter(op, this.getParameterList(), "parms");
		addEParameter(op, this.getProviderLocation(), "location");

		op = addEOperation(actionEClass, this.getActionResult(),
				"cancelAction");
		addEParameter(op, this.getEList(), "artifacts");
		addEParameter(op, this.getParameterList(), "parmList");
		addEParameter(op, this.getProviderLocation(), "provider");

		// getParameterList takes the artifacts and a location and returns a ParameterList. The
		// declaration only records the signature; which parameters are produced depends on the
		// implementing class.
		op = addEOperation(actionEClass, this.getParameterList(),
				"getParameterList");
		addEParameter(op, this.getEList(), "artifacts");
		addEParameter(op, this.getProviderLocation(), "location");
		// The result of this call is assigned to op but receives no parameters, so
		// isActionCancelable is declared as a method without arguments.
		op = addEOperation(actionEClass, ecorePackage.getEBoolean(),
				"isActionCancelable");

		// A null return type declares the operation as void.
		op = addEOperation(actionEClass, null, "refreshParameters");
		addEParameter(op, this.getEList(), "parameters");
		op = addEOperation(actionEClass,
				this.getActionResult(), "setParameterValue");
		addEParameter(op, this.getParameter(), "parm");
		addEParameter(op, this.getParameterList(), "parmList");
		addEParameter(op, this.getEList(), "artifacts");

		// ActionDelegate is both abstract and an interface, so the factory cannot create it. Its
		// name is again marked not changeable.
		initEClass(actionDelegateEClass, ActionDelegate.class, "ActionDelegate",
				IS_ABSTRACT, IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getActionDelegate_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, ActionDelegate.class, !IS_TRANSIENT,
				!IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// performAction takes the Action to run, plus the same artifacts, parameters and location
		// that doActionInternal receives.
		op = addEOperation(actionDelegateEClass, this.getActionResult(),
				"performAction");
		addEParameter(op, this.getAction(), "action");
		addEParameter(op, this.getEList(), "artifacts");
		addEParameter(op, this.getParameterList(), "parms");
		addEParameter(op, this.getProviderLocation(), "pLoc");

		// ActionResult is concrete, unlike most classes here, so it can be created through the
		// factory.
		initEClass(actionResultEClass, ActionResult.class, "ActionResult",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		// The seven flags are transient, volatile and not changeable. They are not saved, are not
		// kept in a generated field, and are expected to be computed by the implementation from
		// other state.
		initEAttribute(getActionResult_Success(), ecorePackage.getEBoolean(),
				"success", null, 0, 1, ActionResult.class, IS_TRANSIENT,
				IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getActionResult_Warning(), ecorePackage.getEBoolean(),
				"warning", null, 0, 1, ActionResult.class, IS_TRANSIENT,
				IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getActionResult_Cancel(), ecorePackage.getEBoolean(),
				"cancel", null, 0, 1, ActionResult.class, IS_TRANSIENT,
				IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getActionResult_ArtifactNotFound(),
				ecorePackage.getEBoolean(), "artifactNotFound", null, 0, 1,
				ActionResult.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getActionResult_Reauthenticate(),
				ecorePackage.getEBoolean(), "reauthenticate", null, 0, 1,
				ActionResult.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getActionResult_PasswordExpire(),
				ecorePackage.getEBoolean(), "passwordExpire", null, 0, 1,
				ActionResult.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getActionResult_Error(), ecorePackage.getEBoolean(),
				"error", null, 0, 1, ActionResult.class, IS_TRANSIENT,
				IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// reasonCode and messageMode carry a default literal of "0". Unlike the flags, they are
		// stored, changeable and saved.
		initEAttribute(getActionResult_ReasonCode(), ecorePackage.getEInt(),
				"reasonCode", "0", 0, 1, ActionResult.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getActionResult_Message(), ecorePackage.getEString(),
				"message", "", 0, 1, ActionResult.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getActionResult_MessageMode(), ecorePackage.getEInt(),
				"messageMode", "0", 0, 1, ActionResult.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 makes the reference many-valued with no limit. Results can
		// therefore nest results of the same class to any depth without being contained.
		initEReference(getActionResult_NestedResultList(), this
				.getActionResult(), null, "nestedResultList", null, 0, -1,
				ActionResult.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// returnValueList holds Artifact objects, so callers can get artifacts back from an action
		// through its result.
		initEReference(getActionResult_ReturnValueList(), this.getArtifact(),
				null, "returnValueList", null, 0, -1, ActionResult.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// assocAction points back at the Action that produced the result. It is a plain reference
		// with no opposite.
		initEReference(getActionResult_AssocAction(), this.getAction(), null,
				"assocAction", null, 0, 1, ActionResult.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// ActionSeparator has no features and no operations; it differs from ActionWidget only by
		// its class.
		initEClass(actionSeparatorEClass, ActionSeparator.class,
				"ActionSeparator", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATE_INSTANCE_CLASS);

		initEClass(actionSubMenuEClass, ActionSubMenu.class, "ActionSubMenu",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		// ActionSubMenu holds other ActionWidgets by non-containment reference. Because
		// ActionSubMenu is itself an ActionWidget, menus can nest.
		initEReference(getActionSubMenu_ActionWidgetList(), this
				.getActionWidget(), null, "actionWidgetList", null, 0, -1,
				ActionSubMenu.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// ActionWidget is concrete, so plain widgets, separators and submenus can all be created.
		initEClass(actionWidgetEClass, ActionWidget.class, "ActionWidget",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		initEReference(getActionWidget_HelpProvider(), this.getHelpProvider(),
				null, "helpProvider", null, 0, 1, ActionWidget.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getActionWidget_UI(), this.getUI(), null, "uI", null, 0,
				1, ActionWidget.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getActionWidget_Action(), this.getAction(),
				this.getAction_ActionWidget(), "action", null, 0, 1,
				ActionWidget.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// getEnabled is declared as an operation, not as a stored attribute, so whether a widget
		// is enabled is computed each time it is called.
		addEOperation(actionWidgetEClass, ecorePackage.getEBoolean(),
				"getEnabled");

		// Artifact is an abstract interface. Concrete artifacts come from implementing classes,
		// for example through ArtifactType.createArtifact.
		initEClass(artifactEClass, Artifact.class, "Artifact", IS_ABSTRACT,
				IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		// attributeNameList is a many-valued string attribute, so it holds the names as a list of
		// strings.
		initEAttribute(getArtifact_AttributeNameList(), ecorePackage.getEString(),
				"attributeNameList", null, 0, -1, Artifact.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// attributeList is the only containment reference Artifact declares itself. It turns off
		// proxy resolution, as EMF containment references here do.
		initEReference(getArtifact_AttributeList(), this.getAttribute(), null,
				"attributeList", null, 0, -1, Artifact.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// updatedPropertyList refers to Attribute objects without owning them, so it can list
		// attributes already contained in attributeList.
		initEReference(getArtifact_UpdatedPropertyList(), this.getAttribute(),
				null, "updatedPropertyList", null, 0, -1, Artifact.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getArtifact_Product(), this.getProduct(), null,
				"product", null, 0, 1, Artifact.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The two date references are not changeable. Both point at DateAttribute objects rather
		// than holding raw dates.
		initEReference(getArtifact_CreationDate(), this.getDateAttribute(),
				null, "creationDate", null, 0, 1, Artifact.class,
				!IS_TRANSIENT, !IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getArtifact_Name(), this.getStringAttribute(), null,
				"name", null, 0, 1, Artifact.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// artifactType has both bounds set to 1, so an Artifact is expected to reference exactly
		// one ArtifactType.
		initEReference(getArtifact_ArtifactType(), this.getArtifactType(), null,
				"artifactType", null, 1, 1, Artifact.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getArtifact_LastModifiedDate(), this.getDateAttribute(),
				null, "lastModifiedDate", null, 0, 1, Artifact.class,
				!IS_TRANSIENT, !IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getArtifact_ProductVersion(), this.getProductVersion(),
				null, "productVersion", null, 0, 1, Artifact.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getArtifact_PrimaryKeyAttribute(), this.getAttribute(),
				null, "primaryKeyAttribute", null, 0, 1, Artifact.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// The attribute type here is the ArtifactHierarchy enum of this package, not an
		// ecorePackage data type.
		initEAttribute(getArtifact_ArtifactHierarchy(), this
				.getArtifactHierarchy(), "artifactHierarchy", null, 0, 1,
				Artifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getArtifact_Deleted(), ecorePackage.getEBoolean(),
				"deleted", null, 0, 1, Artifact.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// These five no-argument operations each return an ActionResult, so callers check the
		// result's flags rather than catching a return code.
		addEOperation(artifactEClass, this.getActionResult(),
				"doWriteProperties");
		addEOperation(artifactEClass, this.getActionResult(),
				"revertUpdatedProperties");

		addEOperation(artifactEClass,
				this.getActionResult(), "doCreate");
		addEOperation(artifactEClass,
				this.getActionResult(), "doRefresh");
		addEOperation(artifactEClass, this.getActionResult(),
				"loadAllAttributes");

		op = addEOperation(artifactEClass, this.getAttribute(),
				"getAttribute");
		addEParameter(op, ecorePackage.getEString(), "name");
		// setAttribute is declared three times with different parameter lists. The first takes an
		// Attribute, an AttributeValue and a comment; the other two take a name and a plain
		// object, with and without a comment.
		op = addEOperation(artifactEClass, null, "setAttribute");
		addEParameter(op, this.getAttribute(), "name");
		addEParameter(op, this.getAttributeValue(), "value");
		addEParameter(op, ecorePackage.getEString(), "comment");
		op = addEOperation(artifactEClass, null, "setAttribute");
		addEParameter(op, ecorePackage.getEString(), "name");
		addEParameter(op, ecorePackage.getEJavaObject(), "value");
		addEParameter(op, ecorePackage.getEString(), "comment");
		op = addEOperation(artifactEClass, null, "setAttribute");
		addEParameter(op, ecorePackage.getEString(), "name");
		addEParameter(op, ecorePackage.getEJavaObject(), "value");
		addEOperation(artifactEClass, ecorePackage.getEBoolean(),
				"hasUpdatedProperties");

		// ArtifactType is an abstract interface with eight references besides typeName, most of
		// them lists shared across artifacts rather than owned by the type.
		initEClass(artifactTypeEClass, ArtifactType.class, "ArtifactType",
				IS_ABSTRACT, IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getArtifactType_TypeName(), ecorePackage.getEString(),
				"typeName", null, 0, 1, ArtifactType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// assocArtifactTypeList is typed by ArtifactType itself, so types can refer to other
		// types, including themselves.
		initEReference(getArtifactType_AssocArtifactTypeList(), this
				.getArtifactType(), null, "assocArtifactTypeList", null, 0, -1,
				ArtifactType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Default query fields are held as StringHolder objects, so plain strings can be kept in a
		// reference list.
		initEReference(getArtifactType_DefaultQueryFields(), this
				.getStringHolder(), null, "defaultQueryFields", null, 0, -1,
				ArtifactType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getArtifactType_DefaultAttributeList(), this
				.getAttribute(), null, "defaultAttributeList", null, 0, -1,
				ArtifactType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getArtifactType_AllPossibleActionList(), this
				.getAction(), null, "allPossibleActionList", null, 0, -1,
				ArtifactType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getArtifactType_AllPossibleActionWidgetList(), this
				.getActionWidget(), null, "allPossibleActionWidgetList", null,
				0, -1, ArtifactType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getArtifactType_QueryParmList(), this
				.getQueryParameterList(), null, "queryParmList", null, 0, 1,
				ArtifactType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getArtifactType_ArtifactCreatorWidget(), this
				.getActionWidget(), null, "artifactCreatorWidget", null, 0, 1,
				ArtifactType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getArtifactType_ArtifactCreator(), this.getAction(),
				null, "artifactCreator", null, 0, 1, ArtifactType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// createArtifact takes a HashMap of attributes, typed by this package's HashMap data type.
		op = addEOperation(artifactTypeEClass, this.getArtifact(),
				"createArtifact");
		addEParameter(op, this.getHashMap(), "attributes");
		// query is declared three times: with query parameters and display names, with an
		// associated artifact, and with a where clause. Each returns an EList.
		op = addEOperation(artifactTypeEClass, this.getEList(), "query");
		addEParameter(op, this.getQueryParameterList(), "queryParameters");
		addEParameter(op, this.getEList(), "displayNames");
		op = addEOperation(artifactTypeEClass, this.getEList(), "query");
		addEParameter(op, this.getArtifact(), "assocArtifact");
		op = addEOperation(artifactTypeEClass, this.getEList(), "query");
		addEParameter(op, ecorePackage.getEString(), "whereClause");
		addEOperation(artifactTypeEClass, ecorePackage.getEBoolean(),
				"isQueryCancelable");
		addEOperation(artifactTypeEClass, ecorePackage.getEBoolean(),
				"cancelQuery");
		// isSingleton takes an ArtifactType argument even though it is declared on ArtifactType.
		op = addEOperation(artifactTypeEClass, ecorePackage.getEBoolean(),
				"isSingleton");
		addEParameter(op, this.getArtifactType(), "artifactType");
		addEOperation(artifactTypeEClass, this.getQueryParameterList(),
				"createQueryParmList");
		op = addEOperation(artifactTypeEClass, this.getAttribute(),
				"getDefaultAttributeForAttributeName");
		addEParameter(op, ecorePackage.getEString(), "attributeName");
		op = addEOperation(artifactTypeEClass, this
				.getActionResult(), "refreshArtifactAttributes");
		addEParameter(op, this.getEList(), "artifacts");
		// The two getCommon operations take a list of artifacts and return an EList, which lets
		// callers pass a selection of several artifacts at once.
		op = addEOperation(artifactTypeEClass, this.getEList(),
				"getCommonActionWidgetList");
		addEParameter(op, this.getEList(), "artifactList");
		op = addEOperation(artifactTypeEClass, this.getEList(),
				"getCommonActionList");
		addEParameter(op, this.getEList(), "artifactList");

		// Associable is an abstract interface. The three classes that extend it gain its five
		// features, with IDs 0 to 4.
		initEClass(associableEClass, Associable.class, "Associable",
				IS_ABSTRACT, IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		// associationList contains other Associable objects, so an Artifact or ArtifactType can
		// own a tree of associated objects. An object added here leaves its previous container.
		initEReference(getAssociable_AssociationList(), this.getAssociable(),
				null, "associationList", null, 0, -1, Associable.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getAssociable_ActionWidgetList(), this
				.getActionWidget(), null, "actionWidgetList", null, 0, -1,
				Associable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getAssociable_ActionList(), this.getAction(), null,
				"actionList", null, 0, -1, Associable.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAssociable_ProviderLocation(), this
				.getProviderLocation(), null, "providerLocation", null, 0, 1,
				Associable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// The ui reference is not changeable. getUi, declared just below, takes an Associable
		// argument and returns a UI.
		initEReference(getAssociable_Ui(), this.getUI(), null, "ui", null, 0,
				1, Associable.class, !IS_TRANSIENT, !IS_VOLATILE,
				!IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		addEOperation(associableEClass, this.getActionResult(),
				"refreshAssociationList");
		op = addEOperation(associableEClass, this.getUI(),
				"getUi");
		addEParameter(op, this.getAssociable(), "associable");

		// AssociableTypeHolder holds one associableType reference to another Associable, added to
		// the five it inherits.
		initEClass(associableTypeHolderEClass, AssociableTypeHolder.class,
				"AssociableTypeHolder", IS_ABSTRACT, IS_INTERFACE,
				IS_GENERATE_INSTANCE_CLASS);
		initEReference(getAssociableTypeHolder_AssociableType(), this
				.getAssociable(), null, "associableType", null, 0, 1,
				AssociableTypeHolder.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Attribute is concrete, so plain attributes can be created as well as the typed
		// subclasses.
		initEClass(attributeEClass, Attribute.class, "Attribute", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getAttribute_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, Attribute.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getAttribute_ProviderFieldName(),
				ecorePackage.getEString(), "providerFieldName", null, 0, 1,
				Attribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// readOnly, hidden and fileResource all default to the literal "false".
		initEAttribute(getAttribute_ReadOnly(), ecorePackage.getEBoolean(),
				"readOnly", "false", 0, 1, Attribute.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttribute_Hidden(), ecorePackage.getEBoolean(),
				"hidden", "false", 0, 1, Attribute.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttribute_FileResource(), ecorePackage.getEBoolean(),
				"fileResource", "false", 0, 1, Attribute.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getAttribute_Value(), this.getAttributeValue(), null,
				"value", null, 0, 1, Attribute.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAttribute_Help(), this.getHelpProvider(), null,
				"help", null, 0, 1, Attribute.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// descriptor is the only Attribute feature with a lower bound of 1.
		initEReference(getAttribute_Descriptor(), this.getAttributeDescriptor(),
				null, "descriptor", null, 1, 1, Attribute.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAttribute_AssocArtifact(), this.getArtifact(), null,
				"assocArtifact", null, 0, 1, Attribute.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAttribute_UI(), this.getUI(), null, "uI", null, 0, 1,
				Attribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// providerValue is a second AttributeValue reference next to value. Both are
		// non-containment, so they can share one AttributeValue or point at two different ones.
		initEReference(getAttribute_ProviderValue(), this.getAttributeValue(),
				null, "providerValue", null, 0, 1, Attribute.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getAttribute_MessageText(), ecorePackage.getEString(),
				"messageText", null, 0, 1, Attribute.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// AttributeDescriptor is concrete, so descriptors can be created directly, not only
		// through its three subclasses.
		initEClass(attributeDescriptorEClass, AttributeDescriptor.class,
				"AttributeDescriptor", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getAttributeDescriptor_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, AttributeDescriptor.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttributeDescriptor_Required(), ecorePackage.getEBoolean(),
				"required", "false", 0, 1, AttributeDescriptor.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttributeDescriptor_ChoicesDelayed(), ecorePackage
				.getEBoolean(), "choicesDelayed", "false", 0, 1,
				AttributeDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getAttributeDescriptor_LengthLimit(), ecorePackage
				.getEInt(), "lengthLimit", null, 0, 1, AttributeDescriptor.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttributeDescriptor_MultiLines(), ecorePackage
				.getEBoolean(), "multiLines", "false", 0, 1,
				AttributeDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// nonChoicesAllowed defaults to the literal "true", unlike the other boolean flags of this
		// class, which default to "false".
		initEAttribute(getAttributeDescriptor_NonChoicesAllowed(), ecorePackage
				.getEBoolean(), "nonChoicesAllowed", "true", 0, 1,
				AttributeDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getAttributeDescriptor_MultiSelect(), ecorePackage
				.getEBoolean(), "multiSelect", "false", 0, 1,
				AttributeDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// choicesList is a many-valued string attribute, so the list of choices is stored as plain
		// strings.
		initEAttribute(getAttributeDescriptor_ChoicesList(), ecorePackage.getEString(),
				"choicesList", null, 0, -1, AttributeDescriptor.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttributeDescriptor_HasAssociatedParameters(),
				ecorePackage.getEBoolean(), "hasAssociatedParameters", "false",
				0, 1, AttributeDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// type is typed by the AttributeType enum, so only its eight literals are valid values.
		initEAttribute(getAttributeDescriptor_Type(), this.getAttributeType(),
				"type", null, 0, 1, AttributeDescriptor.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// minValue and maxValue are EFloat with no default literal.
		initEAttribute(getAttributeDescriptor_MinValue(), ecorePackage
				.getEFloat(), "minValue", null, 0, 1, AttributeDescriptor.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttributeDescriptor_MaxValue(), ecorePackage
				.getEFloat(), "maxValue", null, 0, 1, AttributeDescriptor.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// rememberedHelpList is a many-valued EJavaObject attribute, so each entry can be any Java
		// object.
		initEAttribute(getAttributeDescriptor_RememberedHelpList(),
				ecorePackage.getEJavaObject(), "rememberedHelpList", null, 0,
				-1, AttributeDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// Typing the reference by the Map.Entry class EStringToEListMapEntry_2 and making it a
		// containment gives AttributeDescriptor an owned map from String to EList in EMF.
		initEReference(getAttributeDescriptor_AssocParameterMap(), this
				.getEStringToEListMapEntry_2(), null, "assocParameterMap", null,
				0, -1, AttributeDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAttributeDescriptor_AssocParameter(), this
				.getParameter(), null, "assocParameter", null, 0, 1,
				AttributeDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAttributeDescriptor_AttributeDescriptorHelper(), this
				.getAttributeDescriptorHelper(), null,
				"attributeDescriptorHelper", null, 0, 1,
				AttributeDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAttributeDescriptor_DefaultValue(), this
				.getAttributeValue(), null, "defaultValue", null, 0, 1,
				AttributeDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// AttributeDescriptorHelper is an abstract interface with no features. Its one operation
		// receives the descriptor to update together with an action, provider location and
		// selection.
		initEClass(attributeDescriptorHelperEClass,
				AttributeDescriptorHelper.class, "AttributeDescriptorHelper",
				IS_ABSTRACT, IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		op = addEOperation(attributeDescriptorHelperEClass, null,
				"retrieveAndSetDelayedChoicesList");
		addEParameter(op, this.getAttributeDescriptor(), "attributeDescriptor");
		addEParameter(op, this.getAction(), "action");
		addEParameter(op, this.getProviderLocation(), "provider");
		addEParameter(op, this.getEList(), "selected");

		// AttributeValue is abstract but not an interface. The factory creates its concrete
		// subclasses, not this class.
		initEClass(attributeValueEClass, AttributeValue.class, "AttributeValue",
				IS_ABSTRACT, !IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getAttributeValue_Value(), ecorePackage.getEJavaObject(),
				"value", null, 0, 1, AttributeValue.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// modified is stored, defaults to the literal "false" and is marked not changeable.
		// clearModifiedFlag below is the declared way to reset it.
		initEAttribute(getAttributeValue_Modified(), ecorePackage.getEBoolean(),
				"modified", "false", 0, 1, AttributeValue.class, !IS_TRANSIENT,
				!IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		addEOperation(attributeValueEClass, null,
				"clearModifiedFlag");
		// setValue is declared twice, once taking another AttributeValue and once taking a string.
		op = addEOperation(attributeValueEClass, null, "setValue");
		addEParameter(op, this.getAttributeValue(), "value");
		op = addEOperation(attributeValueEClass, null, "setValue");
		addEParameter(op, ecorePackage.getEString(), "value");

		// AuthParameterDescriptor is concrete and adds nothing to ParameterDescriptor.
		initEClass(authParameterDescriptorEClass, AuthParameterDescriptor.class,
				"AuthParameterDescriptor", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATE_INSTANCE_CLASS);

		// AuthParameterList adds password and user-id Parameter references to the parameter list
		// it inherits. The operation below fills them from an Authentication.
		initEClass(authParameterListEClass, AuthParameterList.class,
				"AuthParameterList", IS_ABSTRACT, IS_INTERFACE,
				IS_GENERATE_INSTANCE_CLASS);
		initEReference(getAuthParameterList_PasswordParameter(), this
				.getParameter(), null, "passwordParameter", null, 0, 1,
				AuthParameterList.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAuthParameterList_UserIdParameter(), this
				.getParameter(), null, "userIdParameter", null, 0, 1,
				AuthParameterList.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		op = addEOperation(authParameterListEClass, null,
				"prefillAuthenticationInfo");
		addEParameter(op, this.getAuthentication(), "auth");

		// Authentication is an abstract interface. Its providerLocation reference has no opposite,
		// so it does not stay linked to ProviderLocation.authentication.
		initEClass(authenticationEClass, Authentication.class, "Authentication",
				IS_ABSTRACT, IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getAuthentication_LoginName(), ecorePackage.getEString(),
				"loginName", null, 0, 1, Authentication.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getAuthentication_Password(), ecorePackage
				.getEString(), "password", null, 0, 1, Authentication.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAuthentication_ProviderLocation(), this
				.getProviderLocation(), null, "providerLocation", null, 0, 1,
				Authentication.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// getAttribute and setAttribute on Authentication work by attribute name with plain Java
		// object values, separately from its declared features.
		op = addEOperation(authenticationEClass, ecorePackage
				.getEJavaObject(), "getAttribute");
		addEParameter(op, ecorePackage.getEString(), "attributeName");
		op = addEOperation(authenticationEClass, null, "setAttribute");
		addEParameter(op, ecorePackage.getEString(), "attributeName");
		addEParameter(op, ecorePackage.getEJavaObject(), "value");
		addEOperation(authenticationEClass, this
				.getActionResult(), "login");

		// Callback is abstract and declares no features, only three operations.
		initEClass(callbackEClass, Callback.class, "Callback", IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);

		// getAuthentication takes the ProviderLocation to authenticate. It returns an
		// Authentication, which gives the implementation a way to obtain credentials for that
		// location.
		op = addEOperation(callbackEClass, this.getAuthentication(),
				"getAuthentication");
		addEParameter(op, this.getProviderLocation(), "provider");
		op = addEOperation(callbackEClass, null, "setMessage");
		addEParameter(op, ecorePackage.getEString(), "message");
		addEOperation(callbackEClass, ecorePackage.getEBoolean(),
				"authenticationCanceled");

		// Capability has no Java interface; its instances are dynamic objects.
		initEClass(capabilityEClass, null, "Capability", !IS_ABSTRACT,
				!IS_INTERFACE, !IS_GENERATE_INSTANCE_CLASS);
		// With no Java interface, the container class passed here is null instead of a .class
		// value.
		initEAttribute(getCapability_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCapability_WebOnly(), ecorePackage.getEBoolean(),
				"webOnly", null, 0, 1, null, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getCapability_OwnerProviderName(), ecorePackage
				.getEString(), "ownerProviderName", null, 0, 1, null,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCapability_HelpProvider(), this.getHelpProvider(),
				null, "helpProvider", null, 0, 1, null, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCapability_UI(), this.getUI(), null, "uI", null, 0,
				1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// Capability declares an equals operation taking a plain object as its only behaviour.
		op = addEOperation(capabilityEClass, ecorePackage.getEBoolean(),
				"equals");
		addEParameter(op, ecorePackage.getEJavaObject(), "obj");

		// DateAttribute is concrete and adds no features of its own.
		initEClass(dateAttributeEClass, DateAttribute.class, "DateAttribute",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);

		initEClass(dateAttributeValueEClass, DateAttributeValue.class,
				"DateAttributeValue", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATE_INSTANCE_CLASS);
		// The formatter is typed by DateFormat_1, which is bound to the ICU DateFormat class at
		// the end of this method.
		initEAttribute(getDateAttributeValue_DateFormatter(), this
				.getDateFormat_1(), "dateFormatter", null, 0, 1,
				DateAttributeValue.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// EditableObject is an abstract interface combining eight stored features with an
		// iteration protocol and edit operations.
		initEClass(editableObjectEClass, EditableObject.class, "EditableObject",
				IS_ABSTRACT, IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getEditableObject_ContentString(), ecorePackage
				.getEString(), "contentString", null, 0, 1,
				EditableObject.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// contentsMap and descriptionMap each hold a single HashMap value rather than a model map
		// made of entry objects.
		initEAttribute(getEditableObject_ContentsMap(), this.getHashMap(),
				"contentsMap", null, 0, 1, EditableObject.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEditableObject_DescriptionMap(),
				this.getHashMap(), "descriptionMap", null, 0, 1,
				EditableObject.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getEditableObject_DisplayTitle(), ecorePackage
				.getEString(), "displayTitle", null, 0, 1,
				EditableObject.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getEditableObject_ContentsSet(), ecorePackage
				.getEBoolean(), "contentsSet", "false", 0, 1,
				EditableObject.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getEditableObject_NumOfContents(), ecorePackage.getEInt(),
				"numOfContents", null, 0, 1, EditableObject.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEditableObject_AppendedID(), ecorePackage
				.getEJavaObject(), "appendedID", null, 0, 1,
				EditableObject.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getEditableObject_Dirty(), ecorePackage.getEBoolean(),
				"dirty", "false", 0, 1, EditableObject.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// addContent takes an id plus a description and a content string. getContent and
		// getDescription take the same kind of id, which suggests each id keys one content and one
		// description.
		op = addEOperation(editableObjectEClass, null, "addContent");
		addEParameter(op, ecorePackage.getEJavaObject(), "id");
		addEParameter(op, ecorePackage.getEString(), "description");
		addEParameter(op, ecorePackage.getEString(), "content");
		op = addEOperation(editableObjectEClass, ecorePackage
				.getEString(), "getContent");
		addEParameter(op, ecorePackage.getEJavaObject(), "id");
		op = addEOperation(editableObjectEClass, ecorePackage
				.getEString(), "getDescription");
		addEParameter(op, ecorePackage.getEJavaObject(), "id");
		op = addEOperation(editableObjectEClass, this.getList(),
				"getChoices");
		addEParameter(op, ecorePackage.getEJavaObject(), "id");
		// beginContentIterator, getNextContent, getIdForCurrentContent and nextContentExists are
		// declared as an iteration protocol, which keeps the iteration position inside the object
		// itself.
		addEOperation(editableObjectEClass, null,
				"beginContentIterator");
		addEOperation(editableObjectEClass, ecorePackage
				.getEString(), "getNextContent");
		addEOperation(editableObjectEClass, ecorePackage
				.getEJavaObject(), "getIdForCurrentContent");
		addEOperation(editableObjectEClass, ecorePackage.getEBoolean(),
				"nextContentExists");

		// edit takes an id and input, append takes only input, and retrieveAndLoadContents takes
		// nothing. All three return an ActionResult.
		op = addEOperation(editableObjectEClass, this
				.getActionResult(), "edit");
		addEParameter(op, ecorePackage.getEJavaObject(), "id");
		addEParameter(op, ecorePackage.getEString(), "input");
		op = addEOperation(editableObjectEClass, this
				.getActionResult(), "append");
		addEParameter(op, ecorePackage.getEString(), "input");
		addEOperation(editableObjectEClass, this
				.getActionResult(), "retrieveAndLoadContents");

		// HelpProvider is concrete with three string attributes, and ActionWidget, Attribute,
		// Capability and Provider reference it.
		initEClass(helpProviderEClass, HelpProvider.class, "HelpProvider",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getHelpProvider_HelpText(), ecorePackage.getEString(),
				"helpText", null, 0, 1, HelpProvider.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getHelpProvider_Description(), ecorePackage
				.getEString(), "description", null, 0, 1, HelpProvider.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHelpProvider_HelpURL(), ecorePackage.getEString(),
				"helpURL", null, 0, 1, HelpProvider.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// Mapper is an abstract interface. Its name is marked not changeable, and its provider
		// reference has no opposite.
		initEClass(mapperEClass, Mapper.class, "Mapper", IS_ABSTRACT,
				IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getMapper_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, Mapper.class, !IS_TRANSIENT, !IS_VOLATILE,
				!IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getMapper_Provider(), this.getProvider(), null,
				"provider", null, 0, 1, Mapper.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// forClass returns an EJavaClass, that is a java.lang.Class value, with no parameters.
		addEOperation(mapperEClass, ecorePackage.getEJavaClass(), "forClass");
		op = addEOperation(mapperEClass, this.getArtifact(), "adapt");
		addEParameter(op, ecorePackage.getEJavaObject(), "data");
		// isMatch compares an Artifact with an arbitrary data object. adapt and the two lookups
		// below each take the same kind of data object.
		op = addEOperation(mapperEClass, ecorePackage.getEBoolean(), "isMatch");
		addEParameter(op, this.getArtifact(), "artifact");
		addEParameter(op, ecorePackage.getEJavaObject(), "data");
		op = addEOperation(mapperEClass, this.getArtifactType(), "getArtifactType");
		addEParameter(op, ecorePackage.getEJavaObject(), "data");
		op = addEOperation(mapperEClass, this.getProviderLocation(), "getProviderLocation");
		addEParameter(op, ecorePackage.getEJavaObject(), "data");

		// Parameter is abstract and not an interface. It adds two operations to the Attribute
		// features it inherits.
		initEClass(parameterEClass, Parameter.class, "Parameter", IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		// formatUserInputs receives the action, the raw input string, the selections and the
		// location, and returns a string.
		op = addEOperation(parameterEClass, ecorePackage.getEString(),
				"formatUserInputs");
		addEParameter(op, this.getAction(), "action");
		addEParameter(op, ecorePackage.getEString(), "userInputs");
		addEParameter(op, this.getEList(), "userSelections");
		addEParameter(op, this.getProviderLocation(), "location");
		op = addEOperation(parameterEClass, ecorePackage.getEBoolean(),
				"validateUserInput");
		addEParameter(op, this.getAction(), "action");
		addEParameter(op, ecorePackage.getEString(), "input");

		// ParameterDescriptor is concrete. Its four boolean attributes all default to the literal
		// "false".
		initEClass(parameterDescriptorEClass, ParameterDescriptor.class,
				"ParameterDescriptor", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getParameterDescriptor_PreviousValuesRemembered(),
				ecorePackage.getEBoolean(), "previousValuesRemembered",
				"false", 0, 1, ParameterDescriptor.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterDescriptor_Encrypted(), ecorePackage
				.getEBoolean(), "encrypted", "false", 0, 1,
				ParameterDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getParameterDescriptor_NewFileResource(), ecorePackage
				.getEBoolean(), "newFileResource", "false", 0, 1,
				ParameterDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getParameterDescriptor_SaveFileResource(),
				ecorePackage.getEBoolean(), "saveFileResource", "false", 0, 1,
				ParameterDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// ParameterList is an abstract interface whose single reference holds Parameters without
		// containment.
		initEClass(parameterListEClass, ParameterList.class, "ParameterList",
				IS_ABSTRACT, IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		initEReference(getParameterList_ParameterList(), this.getParameter(),
				null, "parameterList", null, 0, -1, ParameterList.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Product and ProductVersion are concrete Attribute subclasses, while their two descriptor
		// classes below are abstract interfaces.
		initEClass(productEClass, Product.class, "Product", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);

		initEClass(productDescriptorEClass, ProductDescriptor.class,
				"ProductDescriptor", IS_ABSTRACT, IS_INTERFACE,
				IS_GENERATE_INSTANCE_CLASS);

		initEClass(productVersionEClass, ProductVersion.class, "ProductVersion",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);

		initEClass(productVersionDescriptorEClass, ProductVersionDescriptor.class,
				"ProductVersionDescriptor", IS_ABSTRACT, IS_INTERFACE,
				IS_GENERATE_INSTANCE_CLASS);

		// Provider is abstract but not an interface.
		initEClass(providerEClass, Provider.class, "Provider", IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		// Most Provider string attributes carry a default literal, but vendorIcon has none.
		initEAttribute(getProvider_AdditionalInfo(), ecorePackage.getEString(),
				"additionalInfo", "", 0, 1, Provider.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getProvider_ContactInfo(), ecorePackage.getEString(),
				"contactInfo", "", 0, 1, Provider.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getProvider_Name(), ecorePackage.getEString(), "name",
				"", 0, 1, Provider.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getProvider_Vendor(), ecorePackage.getEString(), "vendor",
				"", 0, 1, Provider.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getProvider_VendorIcon(), ecorePackage.getEString(),
				"vendorIcon", null, 0, 1, Provider.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getProvider_Version(), ecorePackage.getEString(),
				"version", "", 0, 1, Provider.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// locationChoicesList is a many-valued string attribute.
		initEAttribute(getProvider_LocationChoicesList(), ecorePackage
				.getEString(), "locationChoicesList", null, 0, -1,
				Provider.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The editing domain and the query resource are runtime objects with no text form, so
		// they are not written when the provider is saved into its query list file.
		initEAttribute(getProvider_EditingDomainForQueryList(), this
				.getEditingDomain(), "editingDomainForQueryList", null, 0, 1,
				Provider.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// queryResource is typed by the Resource data type and, like the editing domain, is
		// transient.
		initEAttribute(getProvider_QueryResource(), this.getResource(),
				"queryResource", null, 0, 1, Provider.class, IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// locationList is a containment reference, so a Provider owns its locations. Adding a
		// location here removes it from any other containing list.
		initEReference(getProvider_LocationList(), this.getProviderLocation(),
				null, "locationList", null, 0, -1, Provider.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// mapperList refers to Mappers without owning them, while each Mapper refers back through
		// its own provider reference with no opposite.
		initEReference(getProvider_MapperList(), this.getMapper(), null,
				"mapperList", null, 0, -1, Provider.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProvider_Callback(), this.getCallback(), null,
				"callback", null, 0, 1, Provider.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// locationUI is marked not changeable, while locationHelp just below is changeable.
		initEReference(getProvider_LocationUI(), this.getUI(), null,
				"locationUI", null, 0, 1, Provider.class, !IS_TRANSIENT,
				!IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProvider_LocationHelp(), this.getHelpProvider(), null,
				"locationHelp", null, 0, 1, Provider.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// getLocation looks up by server and login name, and createLocation takes only a server
		// string.
		op = addEOperation(providerEClass, this.getProviderLocation(),
				"getLocation");
		addEParameter(op, ecorePackage.getEString(), "server");
		addEParameter(op, ecorePackage.getEString(), "loginName");
		op = addEOperation(providerEClass, this.getProviderLocation(),
				"createLocation");
		addEParameter(op, ecorePackage.getEString(), "providerServer");
		op = addEOperation(providerEClass, this.getMapper(),
				"getMapper");
		addEParameter(op, ecorePackage.getEJavaClass(), "mapClass");
		addEOperation(providerEClass, this
				.getAuthParameterList(), "createAuthenticationParms");
		op = addEOperation(providerEClass, ecorePackage.getEBoolean(),
				"validateLocation");
		addEParameter(op, ecorePackage.getEString(), "realm");
		// addActionDelegate and removeActionDelegate take an ActionDelegate, but Provider has no
		// structural feature holding delegates. Any storage for them lies in the implementation.
		op = addEOperation(providerEClass, null, "addActionDelegate");
		addEParameter(op, this.getActionDelegate(), "ad");
		op = addEOperation(providerEClass, null, "removeActionDelegate");
		addEParameter(op, this.getActionDelegate(), "ad");
		// saveQueryResource takes no parameters and returns nothing.
		addEOperation(providerEClass, null, "saveQueryResource");

		initEClass(providerDefnEClass, ProviderDefn.class, "ProviderDefn",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getProviderDefn_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, ProviderDefn.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getProviderDefn_ClassName(), ecorePackage.getEString(),
				"className", null, 0, 1, ProviderDefn.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// ProviderLocation is an abstract interface.
		initEClass(providerLocationEClass, ProviderLocation.class,
				"ProviderLocation", IS_ABSTRACT, IS_INTERFACE,
				IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getProviderLocation_ProviderServer(), ecorePackage
				.getEString(), "providerServer", null, 0, 1,
				ProviderLocation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getProviderLocation_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, ProviderLocation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getProviderLocation_Verbose(), ecorePackage.getEBoolean(),
				"verbose", "false", 0, 1, ProviderLocation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// artifactTypeList, both operator lists and both capability lists are containment
		// references. The location owns the ArtifactTypes, StringHolders and Capabilities in them.
		initEReference(getProviderLocation_ArtifactTypeList(), this
				.getArtifactType(), null, "artifactTypeList", null, 0, -1,
				ProviderLocation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProviderLocation_ValidQueryOperatorList(), this
				.getStringHolder(), null, "validQueryOperatorList", null, 0, -1,
				ProviderLocation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProviderLocation_NoOperandOperatorList(), this
				.getStringHolder(), null, "noOperandOperatorList", null, 0, -1,
				ProviderLocation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// artifactCreators and actionWidgetList hold ActionWidgets by plain reference, unlike the
		// owned lists beside them.
		initEReference(getProviderLocation_ArtifactCreators(), this
				.getActionWidget(), null, "artifactCreators", null, 0, -1,
				ProviderLocation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Both capability lists are containment references. A Capability object added to one list
		// is removed from any other list that contains it, so the same object cannot be in both at
		// once.
		initEReference(getProviderLocation_SupportedCapabilityList(), this
				.getCapability(), null, "supportedCapabilityList", null, 0, -1,
				ProviderLocation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProviderLocation_CurrentCapabilityList(), this
				.getCapability(), null, "currentCapabilityList", null, 0, -1,
				ProviderLocation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProviderLocation_Provider(), this.getProvider(), null,
				"provider", null, 0, 1, ProviderLocation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProviderLocation_Authentication(), this
				.getAuthentication(), null, "authentication", null, 0, 1,
				ProviderLocation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The type comes from theQueryPackage, looked up from the registry earlier in this method.
		// This works because QueryPackageImpl.init() has run before this method.
		initEReference(getProviderLocation_QueryList(), theQueryPackage
				.getQueryList(), null, "queryList", null, 0, 1,
				ProviderLocation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProviderLocation_ActionWidgetList(), this
				.getActionWidget(), null, "actionWidgetList", null, 0, -1,
				ProviderLocation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// queryArtifacts and getQueryArtifactTypeList return the List data type, not EList.
		op = addEOperation(providerLocationEClass, this.getList(),
				"queryArtifacts");
		addEParameter(op, ecorePackage.getEString(), "whereClause");
		op = addEOperation(providerLocationEClass, this.getArtifactType(),
				"getArtifactType");
		addEParameter(op, ecorePackage.getEString(), "typeName");

		addEOperation(providerLocationEClass, this.getList(),
				"getQueryArtifactTypeList");
		// login is declared twice: once with an AuthParameterList, once with a login name and
		// password.
		op = addEOperation(providerLocationEClass, this.getActionResult(), "login");
		addEParameter(op, this.getAuthParameterList(), "parms");
		op = addEOperation(providerLocationEClass, this.getActionResult(), "login");
		addEParameter(op, ecorePackage.getEString(), "loginName");
		addEParameter(op, ecorePackage.getEString(), "password");
		addEOperation(providerLocationEClass, this.getActionResult(), "logoff");
		op = addEOperation(providerLocationEClass, null, "createAuthenticationUsingAuthParmListValues");
		addEParameter(op, this.getAuthParameterList(), "parmList");
		op = addEOperation(providerLocationEClass, null, "createAuthentication");
		addEParameter(op, ecorePackage.getEString(), "loginName");
		addEOperation(providerLocationEClass, null, "nullifyAuthentication");
		op = addEOperation(providerLocationEClass, this.getActionResult(), "resetPassword");
		addEParameter(op, ecorePackage.getEString(), "oldPassword");
		addEParameter(op, ecorePackage.getEString(), "newPassword");
		op = addEOperation(providerLocationEClass, ecorePackage.getEBoolean(), "validateNewPassword");
		addEParameter(op, ecorePackage.getEString(), "newPassword");
		// getCapability looks a Capability up by name, and getDefaultCapability takes no argument.
		// Both return the dynamic Capability class.
		op = addEOperation(providerLocationEClass, this.getCapability(), "getCapability");
		addEParameter(op, ecorePackage.getEString(), "name");
		addEOperation(providerLocationEClass, this.getCapability(), "getDefaultCapability");

		// QueryParameter is concrete and not a Parameter subclass. It holds two Parameter
		// references for its operand and operator.
		initEClass(queryParameterEClass, QueryParameter.class, "QueryParameter",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getQueryParameter_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, QueryParameter.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getQueryParameter_ProviderName(), ecorePackage
				.getEString(), "providerName", null, 0, 1,
				QueryParameter.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getQueryParameter_OperandParameter(), this
				.getParameter(), null, "operandParameter", null, 0, 1,
				QueryParameter.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getQueryParameter_OperatorParameter(), this
				.getParameter(), null, "operatorParameter", null, 0, 1,
				QueryParameter.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getQueryParameter_UI(), this.getUI(), null, "uI", null,
				0, 1, QueryParameter.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// QueryParameterList is an abstract interface. Its getQueryString operation builds a
		// string, presumably from the parameters it holds.
		initEClass(queryParameterListEClass, QueryParameterList.class,
				"QueryParameterList", IS_ABSTRACT, IS_INTERFACE,
				IS_GENERATE_INSTANCE_CLASS);
		initEReference(getQueryParameterList_ParameterList(), this
				.getQueryParameter(), null, "parameterList", null, 0, -1,
				QueryParameterList.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		addEOperation(queryParameterListEClass, ecorePackage.getEString(),
				"getQueryString");

		// RemoteEvent is concrete with four string attributes and a HashMap attribute map.
		initEClass(remoteEventEClass, RemoteEvent.class, "RemoteEvent",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getRemoteEvent_ProviderName(), ecorePackage.getEString(),
				"providerName", null, 0, 1, RemoteEvent.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getRemoteEvent_ProviderLocation(), ecorePackage.getEString(),
				"providerLocation", null, 0, 1, RemoteEvent.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRemoteEvent_ArtifactTypeName(), ecorePackage
				.getEString(), "artifactTypeName", null, 0, 1,
				RemoteEvent.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getRemoteEvent_ActionName(), ecorePackage.getEString(),
				"actionName", null, 0, 1, RemoteEvent.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getRemoteEvent_AttributeMap(), this.getHashMap(),
				"attributeMap", null, 0, 1, RemoteEvent.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// StringAttribute and StringAttributeValue are concrete subclasses with no features of
		// their own.
		initEClass(stringAttributeEClass, StringAttribute.class,
				"StringAttribute", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATE_INSTANCE_CLASS);

		initEClass(stringAttributeValueEClass, StringAttributeValue.class,
				"StringAttributeValue", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATE_INSTANCE_CLASS);

		// StringHolder is concrete, so holders can be created to place strings into reference
		// lists.
		initEClass(stringHolderEClass, StringHolder.class, "StringHolder",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getStringHolder_String(), ecorePackage.getEString(),
				"string", null, 0, 1, StringHolder.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(uiEClass, UI.class, "UI", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getUI_HoverText(), ecorePackage.getEString(), "hoverText",
				null, 0, 1, UI.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getUI_IconFile(), ecorePackage.getEString(), "iconFile",
				null, 0, 1, UI.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getUI_Label(), ecorePackage.getEString(), "label", null,
				0, 1, UI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// mnemonic uses EChar, so it holds one character value.
		initEAttribute(getUI_Mnemonic(), ecorePackage.getEChar(), "mnemonic",
				null, 0, 1, UI.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// uIType is typed by the UIType enum, whose last literal is UNKNOWN.
		initEAttribute(getUI_UIType(), this.getUIType(), "uIType", null, 0, 1,
				UI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUI_MessageText(), ecorePackage.getEString(),
				"messageText", null, 0, 1, UI.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// Binding Map.Entry.class with key and value features is what makes EMF treat this class
		// as a map entry. The false generated-instance flag reflects that no model interface
		// exists for it.
		initEClass(eStringToEListMapEntryEClass, Map.Entry.class, "EStringToEListMapEntry",
				!IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getEStringToEListMapEntry_Key(), ecorePackage
				.getEString(), "key", null, 0, 1, Map.Entry.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The value feature is typed by the EList data type, so each entry maps one string to a
		// whole list.
		initEAttribute(getEStringToEListMapEntry_Value(), this.getEList(),
				"value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(listAttributeEClass, ListAttribute.class, "ListAttribute",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATE_INSTANCE_CLASS);

		initEClass(listAttributeValueEClass, ListAttributeValue.class,
				"ListAttributeValue", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATE_INSTANCE_CLASS);

		initEClass(eStringToEListMapEntry_1EClass, Map.Entry.class, "EStringToEListMapEntry_1",
				!IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getEStringToEListMapEntry_1_Key(), ecorePackage
				.getEString(), "key", null, 0, 1, Map.Entry.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEStringToEListMapEntry_1_Value(), this.getEList(),
				"value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// This is the entry class used by AttributeDescriptor.assocParameterMap. Changing its key
		// or value types changes that map's types.
		initEClass(eStringToEListMapEntry_2EClass, Map.Entry.class, "EStringToEListMapEntry_2",
				!IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getEStringToEListMapEntry_2_Key(), ecorePackage
				.getEString(), "key", null, 0, 1, Map.Entry.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEStringToEListMapEntry_2_Value(), this.getEList(),
				"value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(eStringToEListMapEntry_3EClass, Map.Entry.class, "EStringToEListMapEntry_3",
				!IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getEStringToEListMapEntry_3_Key(), ecorePackage
				.getEString(), "key", null, 0, 1, Map.Entry.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEStringToEListMapEntry_3_Value(), this.getEList(),
				"value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(eStringToEListMapEntry_4EClass, Map.Entry.class, "EStringToEListMapEntry_4",
				!IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATE_INSTANCE_CLASS);
		initEAttribute(getEStringToEListMapEntry_4_Key(), ecorePackage
				.getEString(), "key", null, 0, 1, Map.Entry.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEStringToEListMapEntry_4_Value(), this.getEList(),
				"value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(attributeTypeEEnum, AttributeType.class, "AttributeType");
		// Literals are added in the order listed: STRING, INT, FLOAT, DOUBLE, DATE, TEXT, RTF,
		// DATATYPE. EMF reports them in that order.
		addEEnumLiteral(attributeTypeEEnum, AttributeType.STRING_LITERAL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.INT_LITERAL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.FLOAT_LITERAL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.DOUBLE_LITERAL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.DATE_LITERAL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.TEXT_LITERAL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.RTF_LITERAL);
		addEEnumLiteral(attributeTypeEEnum, AttributeType.DATATYPE_LITERAL);

		// UIType gets nine literals, from TEXT_FIELD to UNKNOWN, in this order.
		initEEnum(uiTypeEEnum, UIType.class, "UIType");
		addEEnumLiteral(uiTypeEEnum, UIType.TEXT_FIELD_LITERAL);
		addEEnumLiteral(uiTypeEEnum, UIType.STATIC_TEXT_LITERAL);
		addEEnumLiteral(uiTypeEEnum, UIType.PUSH_BUTTON_LITERAL);
		addEEnumLiteral(uiTypeEEnum, UIType.RADIO_BUTTON_LITERAL);
		addEEnumLiteral(uiTypeEEnum, UIType.CHECK_BOX_LITERAL);
		addEEnumLiteral(uiTypeEEnum, UIType.GROUP_LITERAL);
		addEEnumLiteral(uiTypeEEnum, UIType.COMBO_BOX_LITERAL);
		addEEnumLiteral(uiTypeEEnum, UIType.LIST_BOX_LITERAL);
		addEEnumLiteral(uiTypeEEnum, UIType.UNKNOWN_LITERAL);

		// ArtifactHierarchy has two literals: top-level artifact and associated artifact.
		initEEnum(artifactHierarchyEEnum, ArtifactHierarchy.class, "ArtifactHierarchy");
		addEEnumLiteral(artifactHierarchyEEnum,
				ArtifactHierarchy.TOP_LEVEL_ARTIFACT_LITERAL);
		addEEnumLiteral(artifactHierarchyEEnum,
				ArtifactHierarchy.ASSOCIATED_ARTIFACT_LITERAL);

		// Initialize data types
		initEDataType(listEDataType, List.class, "List", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		initEDataType(hashMapEDataType, HashMap.class, "HashMap",
				IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(dateFormatEDataType, DateFormat.class, "DateFormat",
				IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(eListEDataType, EList.class, "EList", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		initEDataType(resourceEDataType, Resource.class, "Resource",
				IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(editingDomainEDataType, EditingDomain.class,
				"EditingDomain", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// The ICU class is written out in full because java.text.DateFormat is imported under the
		// same simple name. The resource created next uses the package URI, so references to these
		// classifiers can be saved.
		initEDataType(dateFormat_1EDataType,
				com.ibm.icu.text.DateFormat.class, "DateFormat_1", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http:///com/ibm/rational/dct/artifact/core.ecore");
	}

} //CorePackageImpl
