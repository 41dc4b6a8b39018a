/*
 * Builds and registers the EMF metadata for the settings model: the classes, attributes,
 * references and operations describing capability profiles, column profiles, their lists, their
 * serializer/loader classes and a single-string holder. Callers obtain the package through the
 * static init(). That method reuses a registered instance or constructs one, then brings up the
 * query, filter, operand-constraint, creator-template, core and dct packages. Construction runs in
 * two passes across those packages: createPackageContents allocates every class and feature, then
 * initializePackageContents names and types them. The feature getters read features back by
 * position, so they rely on the order in which the first pass created them.
 */
package com.ibm.rational.dct.core.internal.settings.impl;

import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;
import com.ibm.rational.dct.artifact.dct.impl.DctPackageImpl;
import com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatortemplatePackageImpl;
import com.ibm.rational.dct.core.internal.settings.ColumnInfo;
import com.ibm.rational.dct.core.internal.settings.ColumnProfile;
import com.ibm.rational.dct.core.internal.settings.ColumnProfileList;
import com.ibm.rational.dct.core.internal.settings.ColumnProfileSerializerAndLoader;
import com.ibm.rational.dct.core.internal.settings.SettingsFactory;
import com.ibm.rational.dct.core.internal.settings.SettingsPackage;
import com.ibm.rational.dct.core.internal.settings.StringHolder;
import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class SettingsPackageImpl extends EPackageImpl implements SettingsPackage {
   /**
    * Each EClass field stays null until createPackageContents runs; the class getters below return
    * these fields directly, so calling a feature getter before that point throws
    * NullPointerException.
    */
   private EClass capabilityProfileEClass = null;

   private EClass capabilityProfileListEClass = null;

   private EClass capabilityProfileSerializerAndLoaderEClass = null;

   private EClass columnInfoEClass = null;

   private EClass columnProfileEClass = null;

   private EClass columnProfileListEClass = null;

   private EClass columnProfileSerializerAndLoaderEClass = null;

   private EClass stringHolderEClass = null;

   /**
    * Private, so instances come only from init(); the superclass receives the namespace URI and
    * the settings factory singleton.
    */
   private SettingsPackageImpl() {
      super("http:///com/ibm/rational/dct/core/internal/settings.ecore", SettingsFactory.eINSTANCE);
   }

   /**
    * Static flag shared by all calls to init(); once true, init() returns whatever the registry
    * holds under the namespace URI rather than building again.
    */
   private static boolean isInited = false;

   public static SettingsPackage init() {
      if (isInited)
         return (SettingsPackage) EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/dct/core/internal/settings.ecore");

      // Reuses an instance already registered under the namespace URI when it is of this class;
      // otherwise constructs a new one.
      SettingsPackageImpl theSettingsPackage = (SettingsPackageImpl) (EPackage.Registry.INSTANCE
            .get("http:///com/ibm/rational/dct/core/internal/settings.ecore") instanceof SettingsPackageImpl ? EPackage.Registry.INSTANCE
            .get("http:///com/ibm/rational/dct/core/internal/settings.ecore") : new SettingsPackageImpl());

      // Set before the dependent packages are initialised, so that a nested call back into init()
      // from one of them returns early instead of starting a second construction.
      isInited = true;

      // These three packages are initialised through their own init() methods; the
      // creator-template, core and dct packages below are only fetched, and their two construction
      // passes are driven from here.
      QueryPackageImpl.init();
      FilterPackageImpl.init();
      OperandconstraintPackageImpl.init();

      // Each of these three lookups takes the package registered under its URI if one exists,
      // falling back to that class's eINSTANCE.
      CreatortemplatePackageImpl theCreatortemplatePackage = (CreatortemplatePackageImpl) (EPackage.Registry.INSTANCE
            .get("http:///com/ibm/rational/dct/creatortemplate.ecore") instanceof EPackage
            ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/dct/creatortemplate.ecore")
            : CreatortemplatePackageImpl.eINSTANCE);

      CorePackageImpl theCorePackage = (CorePackageImpl) (EPackage.Registry.INSTANCE
            .get("http:///com/ibm/rational/dct/artifact/core.ecore") instanceof EPackage
            ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/dct/artifact/core.ecore")
            : CorePackageImpl.eINSTANCE);

      DctPackageImpl theDctPackage = (DctPackageImpl) (EPackage.Registry.INSTANCE
            .get("http:///com/ibm/rational/dct/artifact/dct.ecore") instanceof EPackage
            ? EPackage.Registry.INSTANCE.get("http:///com/ibm/rational/dct/artifact/dct.ecore")
            : DctPackageImpl.eINSTANCE);

      // Every package creates its classes before any is initialised, so that initialisation, which
      // assigns types and reference targets, finds every class it names already in place whichever
      // package owns it.
      theSettingsPackage.createPackageContents();

      theCreatortemplatePackage.createPackageContents();

      theCorePackage.createPackageContents();

      theDctPackage.createPackageContents();

      theSettingsPackage.initializePackageContents();

      theCreatortemplatePackage.initializePackageContents();

      theCorePackage.initializePackageContents();

      theDctPackage.initializePackageContents();

      return theSettingsPackage;
   }

   public EClass getCapabilityProfile() {
      return capabilityProfileEClass;
   }

   /**
    * Feature getters index the owning class's feature list; for CapabilityProfile the positions
    * are 0 ownerProviderName, 1 ownerProviderLocationName, 2 capabilityNameList, matching creation
    * order, and the casts fail if that order changes.
    */
   public EAttribute getCapabilityProfile_OwnerProviderName() {
      return (EAttribute) capabilityProfileEClass.getEStructuralFeatures().get(0);
   }

   public EAttribute getCapabilityProfile_OwnerProviderLocationName() {
      return (EAttribute) capabilityProfileEClass.getEStructuralFeatures().get(1);
   }

   public EReference getCapabilityProfile_CapabilityNameList() {
      return (EReference) capabilityProfileEClass.getEStructuralFeatures().get(2);
   }

   public EClass getCapabilityProfileList() {
      return capabilityProfileListEClass;
   }

   public EReference getCapabilityProfileList_ProfilesList() {
      return (EReference) capabilityProfileListEClass.getEStructuralFeatures().get(0);
   }

   public EClass getCapabilityProfileSerializerAndLoader() {
      return capabilityProfileSerializerAndLoaderEClass;
   }

   /**
    * Both serializer/loader classes keep the file name at position 0 and the location at position
    * 1.
    */
   public EAttribute getCapabilityProfileSerializerAndLoader_XMIFileName() {
      return (EAttribute) capabilityProfileSerializerAndLoaderEClass.getEStructuralFeatures()
            .get(0);
   }

   public EAttribute getCapabilityProfileSerializerAndLoader_XMIFileLocation() {
      return (EAttribute) capabilityProfileSerializerAndLoaderEClass.getEStructuralFeatures()
            .get(1);
   }

   public EClass getColumnInfo() {
      return columnInfoEClass;
   }

   public EAttribute getColumnInfo_Name() {
      return (EAttribute) columnInfoEClass.getEStructuralFeatures().get(0);
   }

   public EAttribute getColumnInfo_Label() {
      return (EAttribute) columnInfoEClass.getEStructuralFeatures().get(1);
   }

   public EClass getColumnProfile() {
      return columnProfileEClass;
   }

   public EAttribute getColumnProfile_OwnerProviderName() {
      return (EAttribute) columnProfileEClass.getEStructuralFeatures().get(0);
   }

   public EAttribute getColumnProfile_OwnerProviderLocationName() {
      return (EAttribute) columnProfileEClass.getEStructuralFeatures().get(1);
   }

   public EAttribute getColumnProfile_OwnerArtifactTypeName() {
      return (EAttribute) columnProfileEClass.getEStructuralFeatures().get(2);
   }

   /**
    * columnInfoList is the fourth feature created for ColumnProfile, after its three string
    * attributes, hence index 3.
    */
   public EReference getColumnProfile_ColumnInfoList() {
      return (EReference) columnProfileEClass.getEStructuralFeatures().get(3);
   }

   public EClass getColumnProfileList() {
      return columnProfileListEClass;
   }

   public EReference getColumnProfileList_ProfilesList() {
      return (EReference) columnProfileListEClass.getEStructuralFeatures().get(0);
   }

   public EClass getColumnProfileSerializerAndLoader() {
      return columnProfileSerializerAndLoaderEClass;
   }

   public EAttribute getColumnProfileSerializerAndLoader_XMIFileName() {
      return (EAttribute) columnProfileSerializerAndLoaderEClass.getEStructuralFeatures().get(0);
   }

   public EAttribute getColumnProfileSerializerAndLoader_XMIFileLocation() {
      return (EAttribute) columnProfileSerializerAndLoaderEClass.getEStructuralFeatures().get(1);
   }

   public EClass getStringHolder() {
      return stringHolderEClass;
   }

   public EAttribute getStringHolder_String() {
      return (EAttribute) stringHolderEClass.getEStructuralFeatures().get(0);
   }

   /**
    * Returns the factory passed to the constructor, cast to the settings interface.
    */
   public SettingsFactory getSettingsFactory() {
      return (SettingsFactory) getEFactoryInstance();
   }

   /**
    * Guards createPackageContents so repeated calls leave the existing classes untouched instead
    * of adding duplicate classifiers.
    */
   private boolean isCreated = false;

   public void createPackageContents() {
      if (isCreated) {
         return;
      }
      isCreated = true;

      // Classifier ids and feature ids within each class follow call order. The generated
      // getters and the switch cases in the implementation classes depend on this order.
      capabilityProfileEClass = createEClass(CAPABILITY_PROFILE);
      createEAttribute(capabilityProfileEClass, CAPABILITY_PROFILE__OWNER_PROVIDER_NAME);
      createEAttribute(capabilityProfileEClass, CAPABILITY_PROFILE__OWNER_PROVIDER_LOCATION_NAME);
      createEReference(capabilityProfileEClass, CAPABILITY_PROFILE__CAPABILITY_NAME_LIST);

      capabilityProfileListEClass = createEClass(CAPABILITY_PROFILE_LIST);
      createEReference(capabilityProfileListEClass, CAPABILITY_PROFILE_LIST__PROFILES_LIST);

      capabilityProfileSerializerAndLoaderEClass = createEClass(CAPABILITY_PROFILE_SERIALIZER_AND_LOADER);
      createEAttribute(capabilityProfileSerializerAndLoaderEClass, CAPABILITY_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_NAME);
      createEAttribute(capabilityProfileSerializerAndLoaderEClass, CAPABILITY_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_LOCATION);

      columnInfoEClass = createEClass(COLUMN_INFO);
      createEAttribute(columnInfoEClass, COLUMN_INFO__NAME);
      createEAttribute(columnInfoEClass, COLUMN_INFO__LABEL);

      columnProfileEClass = createEClass(COLUMN_PROFILE);
      createEAttribute(columnProfileEClass, COLUMN_PROFILE__OWNER_PROVIDER_NAME);
      createEAttribute(columnProfileEClass, COLUMN_PROFILE__OWNER_PROVIDER_LOCATION_NAME);
      createEAttribute(columnProfileEClass, COLUMN_PROFILE__OWNER_ARTIFACT_TYPE_NAME);
      createEReference(columnProfileEClass, COLUMN_PROFILE__COLUMN_INFO_LIST);

      columnProfileListEClass = createEClass(COLUMN_PROFILE_LIST);
      createEReference(columnProfileListEClass, COLUMN_PROFILE_LIST__PROFILES_LIST);

      columnProfileSerializerAndLoaderEClass = createEClass(COLUMN_PROFILE_SERIALIZER_AND_LOADER);
      createEAttribute(columnProfileSerializerAndLoaderEClass, COLUMN_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_NAME);
      createEAttribute(columnProfileSerializerAndLoaderEClass, COLUMN_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_LOCATION);

      stringHolderEClass = createEClass(STRING_HOLDER);
      createEAttribute(stringHolderEClass, STRING_HOLDER__STRING);
   }

   /**
    * Same guard for the second pass, so names, types and operations are added only once.
    */
   private boolean isInitialized = false;

   public void initializePackageContents() {
      if (isInitialized) {
         return;
      }
      isInitialized = true;

      // The namespace URI set here is the same string init() uses for registry lookup and the one
      // the resource is created under at the end.
      setName("settings");

      setNsPrefix("com.ibm.rational.dct.core.internal.settings");
      setNsURI("http:///com/ibm/rational/dct/core/internal/settings.ecore");

      // The capability profile classes have no Java interfaces; their instances are dynamic
      // objects.
      initEClass(capabilityProfileEClass, null, "CapabilityProfile", false, false, false);
      // Arguments after the type are: name, default value null, bounds 0..1 (optional,
      // single-valued), owning Java class, then transient false, volatile false, changeable true,
      // unsettable false, ID false, unique true, derived false, ordered true; every attribute in
      // this package uses this same flag set.
      initEAttribute(getCapabilityProfile_OwnerProviderName(), ecorePackage.getEString(), "ownerProviderName",
            null, 0, 1, null, false, false, true, false, false, true, false, true);
      initEAttribute(getCapabilityProfile_OwnerProviderLocationName(), ecorePackage.getEString(),
            "ownerProviderLocationName", null, 0, 1, null, false, false, true, false, false, true, false, true);
      // References take an opposite end (null, so no back-pointer), bounds 0..-1 where -1 means
      // unbounded, then transient false, volatile false, changeable true, containment true,
      // resolve proxies false, unsettable false, unique true, derived false, ordered true; so each
      // profile contains the StringHolder objects in its list.
      initEReference(getCapabilityProfile_CapabilityNameList(), this.getStringHolder(), null, "capabilityNameList",
            null, 0, -1, null, false, false, true, true, false, false, true, false, true);

      initEClass(capabilityProfileListEClass, null, "CapabilityProfileList", false, false, false);
      // A CapabilityProfileList likewise contains its CapabilityProfile entries with the same
      // reference flags.
      initEReference(getCapabilityProfileList_ProfilesList(), this.getCapabilityProfile(), null, "profilesList",
            null, 0, -1, null, false, false, true, true, false, false, true, false, true);

      initEClass(capabilityProfileSerializerAndLoaderEClass, null, "CapabilityProfileSerializerAndLoader", false,
            false, false);
      initEAttribute(getCapabilityProfileSerializerAndLoader_XMIFileName(), ecorePackage.getEString(),
            "xMIFileName", null, 0, 1, null, false, false, true, false, false, true, false, true);
      initEAttribute(getCapabilityProfileSerializerAndLoader_XMIFileLocation(), ecorePackage.getEString(),
            "xMIFileLocation", null, 0, 1, null, false, false, true, false, false, true, false, true);

      /**
       * capabilityProfileEClass
       */
      EOperation capabilityExistInProfileEOperation = addEOperation(capabilityProfileEClass,
            ecorePackage.getEBoolean(), "capabilityExistInProfile");
      // Operations only declare signatures in the model; addEParameter appends parameters in call
      // order, which fixes their positions.
      addEParameter(capabilityExistInProfileEOperation, ecorePackage.getEString(), "capabilityName");

      // The column classes pass their Java interfaces as instance classes and set the last flag,
      // marking them as generated, unlike the capability classes above.
      initEClass(columnInfoEClass, ColumnInfo.class, "ColumnInfo", false, false, true);
      initEAttribute(getColumnInfo_Name(), ecorePackage.getEString(), "name", null, 0, 1, ColumnInfo.class,
            false, false, true, false, false, true, false, true);
      initEAttribute(getColumnInfo_Label(), ecorePackage.getEString(), "label", null, 0, 1, ColumnInfo.class,
            false, false, true, false, false, true, false, true);

      // Declares an equals operation on ColumnInfo whose parameter is an arbitrary Java object
      // rather than a model type.
      EOperation columnInfoEOperation = addEOperation(columnInfoEClass, ecorePackage.getEBoolean(), "equals");
      addEParameter(columnInfoEOperation, ecorePackage.getEJavaObject(), "obj");

      initEClass(columnProfileEClass, ColumnProfile.class, "ColumnProfile", false, false, true);
      initEAttribute(getColumnProfile_OwnerProviderName(), ecorePackage.getEString(), "ownerProviderName",
            null, 0, 1, ColumnProfile.class, false, false, true, false, false, true, false, true);
      initEAttribute(getColumnProfile_OwnerProviderLocationName(), ecorePackage.getEString(),
            "ownerProviderLocationName", null, 0, 1, ColumnProfile.class, false, false, true, false, false,
            true, false, true);
      initEAttribute(getColumnProfile_OwnerArtifactTypeName(), ecorePackage.getEString(), "ownerArtifactTypeName",
            null, 0, 1, ColumnProfile.class, false, false, true, false, false, true, false, true);
      // A ColumnProfile contains its ColumnInfo entries, unbounded and ordered.
      initEReference(getColumnProfile_ColumnInfoList(), this.getColumnInfo(), null, "columnInfoList", null, 0,
            -1, ColumnProfile.class, false, false, true, true, false, false, true, false, true);
      
      EOperation columnInfoExistInProfileEOperation = addEOperation(columnProfileEClass, ecorePackage.getEBoolean(), "columnInfoExistInProfile");
      addEParameter(columnInfoExistInProfileEOperation, this.getColumnInfo(), "columnInfo");

      initEClass(columnProfileListEClass, ColumnProfileList.class, "ColumnProfileList", false, false, true);
      initEReference(getColumnProfileList_ProfilesList(), this.getColumnProfile(), null, "profilesList", null,
            0, -1, ColumnProfileList.class, false, false, true, true, false, false, true, false, true);

      // Lookup operations return a ColumnProfile; this one keys on provider and artifact type, the
      // next adds a location name between them.
      EOperation getColumnProfileForProviderAndArtifactTypeEOperation = addEOperation(columnProfileListEClass,
            this.getColumnProfile(), "getColumnProfileForProviderAndArtifactType");
      addEParameter(getColumnProfileForProviderAndArtifactTypeEOperation, ecorePackage.getEString(),
            "providerName");
      addEParameter(getColumnProfileForProviderAndArtifactTypeEOperation, ecorePackage.getEString(),
            "artifactTypeName");

      EOperation getColumnProfileForProviderLocationAndArtifactTypeEOperation = addEOperation(
            columnProfileListEClass, this.getColumnProfile(),
            "getColumnProfileForProviderLocationAndArtifactType");
      addEParameter(getColumnProfileForProviderLocationAndArtifactTypeEOperation,
            ecorePackage.getEString(), "providerName");
      addEParameter(getColumnProfileForProviderLocationAndArtifactTypeEOperation,
            ecorePackage.getEString(), "locationName");
      addEParameter(getColumnProfileForProviderLocationAndArtifactTypeEOperation,
            ecorePackage.getEString(), "artifactTypeName");

      // A null return type declares a void operation.
      EOperation addColumnProfileEOperation = addEOperation(columnProfileListEClass, null,
            "addColumnProfile");
      addEParameter(addColumnProfileEOperation, this.getColumnProfile(), "profile");

      // Two operations share the name deleteColumnProfile; they differ only in parameters, one
      // taking provider, location and artifact type strings, the other a profile object.
      EOperation deleteColumnProfileEOperation1 = addEOperation(columnProfileListEClass, null,
            "deleteColumnProfile");
      addEParameter(deleteColumnProfileEOperation1, ecorePackage.getEString(), "providerName");
      addEParameter(deleteColumnProfileEOperation1, ecorePackage.getEString(), "locationName");
      addEParameter(deleteColumnProfileEOperation1, ecorePackage.getEString(), "artifactTypeName");

      EOperation deleteColumnProfileEOperation2 = addEOperation(columnProfileListEClass, null,
            "deleteColumnProfile");
      addEParameter(deleteColumnProfileEOperation2, this.getColumnProfile(), "profile");

      // Takes only provider and artifact type, with no location parameter.
      EOperation deleteAllLocationProfilesForProviderAndArtifactTypeEOperation = addEOperation(
            columnProfileListEClass, null, "deleteAllLocationProfilesForProviderAndArtifactType");
      addEParameter(deleteAllLocationProfilesForProviderAndArtifactTypeEOperation,
            ecorePackage.getEString(), "providerName");
      addEParameter(deleteAllLocationProfilesForProviderAndArtifactTypeEOperation,
            ecorePackage.getEString(), "artifactTypeName");

      initEClass(columnProfileSerializerAndLoaderEClass, ColumnProfileSerializerAndLoader.class,
            "ColumnProfileSerializerAndLoader", false, false, true);
      initEAttribute(getColumnProfileSerializerAndLoader_XMIFileName(), ecorePackage.getEString(),
            "xMIFileName", null, 0, 1, ColumnProfileSerializerAndLoader.class, false, false, true, false, false,
            true, false, true);
      initEAttribute(getColumnProfileSerializerAndLoader_XMIFileLocation(), ecorePackage.getEString(),
            "xMIFileLocation", null, 0, 1, ColumnProfileSerializerAndLoader.class, false, false, true, false,
            false, true, false, true);

      // Three parameterless void operations on the serializer/loader class.
      addEOperation(columnProfileSerializerAndLoaderEClass, null, "setXMIFileNameToDefault");

      addEOperation(columnProfileSerializerAndLoaderEClass, null, "serializeColumnProfileListToXMI");

      addEOperation(columnProfileSerializerAndLoaderEClass, null, "loadColumnProfileList");

      initEClass(stringHolderEClass, StringHolder.class, "StringHolder", false, false, true);
      initEAttribute(getStringHolder_String(), ecorePackage.getEString(), "string", null, 0, 1,
            StringHolder.class, false, false, true, false, false, true, false, true);

      // Runs last, once every class is complete; places the package in a resource whose URI is the
      // namespace URI.
      createResource("http:///com/ibm/rational/dct/core/internal/settings.ecore");
   }

}
