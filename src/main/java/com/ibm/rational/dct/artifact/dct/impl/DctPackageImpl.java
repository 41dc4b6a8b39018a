package com.ibm.rational.dct.artifact.dct.impl;

import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;
import com.ibm.rational.dct.artifact.dct.Activity;
import com.ibm.rational.dct.artifact.dct.ActivityType;
import com.ibm.rational.dct.artifact.dct.Component;
import com.ibm.rational.dct.artifact.dct.ComponentDescriptor;
import com.ibm.rational.dct.artifact.dct.DctFactory;
import com.ibm.rational.dct.artifact.dct.DctPackage;
import com.ibm.rational.dct.artifact.dct.DctProviderLocation;
import com.ibm.rational.dct.artifact.dct.Defect;
import com.ibm.rational.dct.artifact.dct.DefectType;
import com.ibm.rational.dct.artifact.dct.Feature;
import com.ibm.rational.dct.artifact.dct.FeatureType;
import com.ibm.rational.dct.artifact.dct.Task;
import com.ibm.rational.dct.artifact.dct.TaskPriority;
import com.ibm.rational.dct.artifact.dct.TaskSeverity;
import com.ibm.rational.dct.artifact.dct.TaskType;
import com.ibm.rational.dct.core.internal.creatortemplate.impl.CreatortemplatePackageImpl;
import com.ibm.rational.dct.core.internal.settings.impl.SettingsPackageImpl;
import com.ibm.rational.query.core.filter.impl.FilterPackageImpl;
import com.ibm.rational.query.core.impl.QueryPackageImpl;
import com.ibm.rational.query.core.operandconstraint.impl.OperandconstraintPackageImpl;

import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class DctPackageImpl extends EPackageImpl implements DctPackage {
    /**
     * Construct an instance of the model <b>Package</b>. This is only used when
     * invoked through the static init() of the Package.
     */
    private DctPackageImpl() {
        super("http:///com/ibm/rational/dct/artifact/dct.ecore", DctFactory.eINSTANCE);
    }


    /**
     * The flag indicating whether this package
     * has been initialized through init() or not.
     */
    private static boolean isInited = false;

    /**
     * Create and initialize this package and the packages it depends on,
     * or return the registered instance if that was already done.
     *
     * @return the package instance
     */
    public static DctPackage init() {
        // Once init() has run, the registered instance is returned. Callers that come back during
        // the dependent-package setup below get this instance, even though its contents may not be
        // created or initialized yet.
        if (isInited) {
            return (DctPackage) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/dct.ecore");
        }
        // Reuse an instance that is already in the global registry, if there is one. Otherwise
        // construct a fresh one. The constructor passes the namespace URI to EPackageImpl; it does
        // not register the package itself.
        DctPackageImpl theDctPackage =
                (DctPackageImpl) (EPackage.Registry.INSTANCE
                        .getEPackage("http:///com/ibm/rational/dct/artifact/dct.ecore") instanceof DctPackageImpl ? EPackage.Registry.INSTANCE
                        .getEPackage("http:///com/ibm/rational/dct/artifact/dct.ecore")
                        : new DctPackageImpl());
        // The flag is set before the other packages are initialized, so a recursive call to init()
        // from one of them returns at the guard above instead of recursing again.
        isInited = true;

        // These packages are initialized only for their side effects on the registry. Their return
        // values are not needed here.
        QueryPackageImpl.init();
        FilterPackageImpl.init();
        OperandconstraintPackageImpl.init();
        // If the settings URI is registered to some other EPackage type, the cast throws
        // ClassCastException. The same applies to the creator-template and core lookups below.
        SettingsPackageImpl theSettingsPackage =
                (SettingsPackageImpl) (EPackage.Registry.INSTANCE
                        .getEPackage("http:///com/ibm/rational/dct/core/internal/settings.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE
                        .getEPackage("http:///com/ibm/rational/dct/core/internal/settings.ecore") : SettingsPackageImpl.eINSTANCE);
        CreatortemplatePackageImpl theCreatortemplatePackage =
                (CreatortemplatePackageImpl) (EPackage.Registry.INSTANCE
                        .getEPackage("http:///com/ibm/rational/dct/creatortemplate.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE
                        .getEPackage("http:///com/ibm/rational/dct/creatortemplate.ecore")
                        : CreatortemplatePackageImpl.eINSTANCE);
        CorePackageImpl theCorePackage =
                (CorePackageImpl) (EPackage.Registry.INSTANCE
                        .getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE
                        .getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore") : CorePackageImpl.eINSTANCE);
        // Create package meta-data objects
        theDctPackage.createPackageContents();
        // All four packages create their contents before any of them initializes. Initialization
        // wires supertypes and reference types across packages, and that needs the other packages'
        // EClass objects to exist already.
        theSettingsPackage.createPackageContents();
        theCreatortemplatePackage.createPackageContents();
        theCorePackage.createPackageContents();
        // Initialize created meta-data
        theDctPackage.initializePackageContents();
        // Each package's createPackageContents and initializePackageContents runs at most once, so
        // repeating them here for packages that another init() already handled has no effect.
        theSettingsPackage.initializePackageContents();
        theCreatortemplatePackage.initializePackageContents();
        theCorePackage.initializePackageContents();
        return theDctPackage;
    }

    private EClass activityEClass = null;

    private EClass activityTypeEClass = null;

    private EClass componentEClass = null;

    private EClass componentDescriptorEClass = null;

    private EClass dctProviderLocationEClass = null;

    private EClass defectEClass = null;

    private EClass defectTypeEClass = null;

    private EClass featureEClass = null;

    private EClass featureTypeEClass = null;

    private EClass taskEClass = null;

    private EClass taskPriorityEClass = null;

    private EClass taskSeverityEClass = null;

    private EClass taskTypeEClass = null;

    private EDataType hashMapEDataType = null;

    private EDataType listEDataType = null;

    /**
     * Return the meta object for the '<em><b>Activity</b></em>' class.
     * @return the meta object.
     */
    public EClass getActivity() {
        return activityEClass;
    }

    /**
     * Return the meta object for the '<em><b>Activity Type</b></em>' class.
     * @return the meta object.
     */
    public EClass getActivityType() {
        return activityTypeEClass;
    }

    /**
     * Return the meta object for the '<em><b>Component</b></em>' class.
     * @return the meta object.
     */
    public EClass getComponent() {
        return componentEClass;
    }

    /**
     * Return the meta object for the '<em><b>Component Descriptor</b></em>' class.
     * @return the meta object.
     */
    public EClass getComponentDescriptor() {
        return componentDescriptorEClass;
    }

    /**
     * Return the meta object for the '<em><b>Dct Provider Location</b></em>' class.
     * @return the meta object.
     */
    public EClass getDctProviderLocation() {
        return dctProviderLocationEClass;
    }

    /**
     * Return the meta object for the '<em><b>Feature Type</b></em>' reference.
     * @return the meta object.
     */
    public EReference getDctProviderLocation_FeatureType() {
        // This index is the feature's position within dctProviderLocationEClass. It depends on the
        // order of the createEReference calls in createPackageContents. If a feature is inserted
        // there, this index and the one below must be shifted.
        return (EReference) dctProviderLocationEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Return the meta object for the '<em><b>Defect Type</b></em>' reference.
     * @return the meta object.
     */
    public EReference getDctProviderLocation_DefectType() {
        return (EReference) dctProviderLocationEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Return the meta object for the '<em><b>Defect</b></em>' class.
     * @return the meta object.
     */
    public EClass getDefect() {
        return defectEClass;
    }

    /**
     * Return the meta object for the '<em><b>Defect Type</b></em>' class.
     * @return the meta object.
     */
    public EClass getDefectType() {
        return defectTypeEClass;
    }

    /**
     * Return the meta object for the '<em><b>Feature</b></em>' class.
     * @return the meta object.
     */
    public EClass getFeature() {
        return featureEClass;
    }

    /**
     * Return the meta object for the '<em><b>Feature Type</b></em>' class.
     * @return the meta object.
     */
    public EClass getFeatureType() {
        return featureTypeEClass;
    }

    /**
     * Return the meta object for the '<em><b>Task</b></em>' class.
     * @return the meta object.
     */
    public EClass getTask() {
        return taskEClass;
    }

    /**
     * Return the meta object for the '<em><b>Resolution</b></em>' attribute.
     * @return the meta object.
     */
    public EAttribute getTask_Resolution() {
        // Indices 0 to 15 of the Task features follow the order of the createEAttribute and
        // createEReference calls in createPackageContents. The 11 attributes come first (0 to 10)
        // and the 5 references follow (11 to 15). Each getter casts to the kind created at its
        // position.
        return (EAttribute) taskEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Return the meta object for the '<em><b>State</b></em>' attribute.
     * @return the meta object.
     */
    public EAttribute getTask_State() {
        return (EAttribute) taskEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Return the meta object for the '<em><b>Next State List</b></em>' attribute.
     * @return the meta object.
     */
    public EAttribute getTask_NextStateList() {
        return (EAttribute) taskEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Return the meta object for the '<em><b>Default Next State</b></em>' attribute.
     * @return the meta object.
     */
    public EAttribute getTask_DefaultNextState() {
        return (EAttribute) taskEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Return the meta object for the '<em><b>Summary</b></em>' attribute.
     * @return the meta object.
     */
    public EAttribute getTask_Summary() {
        return (EAttribute) taskEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Return the meta object for the '<em><b>Description</b></em>' attribute.
     * @return the meta object.
     */
    public EAttribute getTask_Description() {
        return (EAttribute) taskEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Return the meta object for the '<em><b>Creator ID</b></em>' attribute.
     * @return the meta object.
     */
    public EAttribute getTask_CreatorID() {
        return (EAttribute) taskEClass.getEStructuralFeatures().get(6);
    }

    /**
     * Return the meta object for the '<em><b>Owner ID</b></em>' attribute.
     * @return the meta object.
     */
    public EAttribute getTask_OwnerID() {
        return (EAttribute) taskEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Return the meta object for the '<em><b>Owner Display Name</b></em>' attribute.
     * @return the meta object.
     */
    public EAttribute getTask_OwnerDisplayName() {
        return (EAttribute) taskEClass.getEStructuralFeatures().get(8);
    }

    /**
     * Return the meta object for the '<em><b>Target</b></em>' attribute.
     * @return the meta object.
     */
    public EAttribute getTask_Target() {
        return (EAttribute) taskEClass.getEStructuralFeatures().get(9);
    }

    /**
     * Return the meta object for the '<em><b>Details</b></em>' attribute.
     * @return the meta object.
     */
    public EAttribute getTask_Details() {
        return (EAttribute) taskEClass.getEStructuralFeatures().get(10);
    }

    /**
     * Return the meta object for the '<em><b>Severity</b></em>' reference.
     * @return the meta object.
     */
    public EReference getTask_Severity() {
        return (EReference) taskEClass.getEStructuralFeatures().get(11);
    }

    /**
     * Return the meta object for the '<em><b>Component</b></em>' reference.
     * @return the meta object.
     */
    public EReference getTask_Component() {
        return (EReference) taskEClass.getEStructuralFeatures().get(12);
    }

    /**
     * Return the meta object for the '<em><b>Type</b></em>' reference.
     * @return the meta object.
     */
    public EReference getTask_Type() {
        return (EReference) taskEClass.getEStructuralFeatures().get(13);
    }

    /**
     * Return the meta object for the '<em><b>Priority</b></em>' reference.
     * @return the meta object.
     */
    public EReference getTask_Priority() {
        return (EReference) taskEClass.getEStructuralFeatures().get(14);
    }

    /**
     * Return the meta object for the '<em><b>Creator Display Name</b></em>' reference.
     * @return the meta object.
     */
    public EReference getTask_CreatorDisplayName() {
        return (EReference) taskEClass.getEStructuralFeatures().get(15);
    }

    /**
     * Return the meta object for the '<em><b>Task Priority</b></em>' class.
     * @return the meta object.
     */
    public EClass getTaskPriority() {
        return taskPriorityEClass;
    }

    /**
     * Return the meta object for the '<em><b>Task Severity</b></em>' class.
     * @return the meta object.
     */
    public EClass getTaskSeverity() {
        return taskSeverityEClass;
    }

    /**
     * Return the meta object for the '<em><b>Task Type</b></em>' class.
     * @return the meta object.
     */
    public EClass getTaskType() {
        return taskTypeEClass;
    }

    /**
     * Return the meta object for the '<em>Hash Map</em>' data type.
     * @return the meta object.
     */
    public EDataType getHashMap() {
        return hashMapEDataType;
    }

    /**
     * Return the meta object for the '<em>List</em>' data type.
     * @return the meta object.
     */
    public EDataType getList() {
        return listEDataType;
    }

    /**
     * Return the factory that creates the instances of the model.
     * @return the factory.
     */
    public DctFactory getDctFactory() {
        // The cast holds because the constructor passes DctFactory.eINSTANCE as the factory.
        return (DctFactory) getEFactoryInstance();
    }

    /**
     * The flag indicating whether this package
     * has been created or not.
     */
    private boolean isCreated = false;

    /**
     * Create the meta-model objects for the package.  This method is
     * guarded to have no effect on any invocation but its first.
     */
    public void createPackageContents() {
        // The guard keeps a second call from replacing the EClass fields and appending duplicate
        // features.
        if (isCreated) {
            return;
        }
        isCreated = true;

        // The ids passed to createEClass and createEDataType follow declaration order. The two
        // data types continue the sequence after the 13 classes.
        activityEClass = createEClass(ACTIVITY);
        activityTypeEClass = createEClass(ACTIVITY_TYPE);
        componentEClass = createEClass(COMPONENT);
        componentDescriptorEClass = createEClass(COMPONENT_DESCRIPTOR);
        dctProviderLocationEClass = createEClass(DCT_PROVIDER_LOCATION);
        // The inherited ProviderLocation features come first, so these two local references
        // follow them. The Task features likewise follow the inherited Artifact features.
        createEReference(dctProviderLocationEClass, DCT_PROVIDER_LOCATION__FEATURE_TYPE);
        createEReference(dctProviderLocationEClass, DCT_PROVIDER_LOCATION__DEFECT_TYPE);
        defectEClass = createEClass(DEFECT);
        defectTypeEClass = createEClass(DEFECT_TYPE);
        featureEClass = createEClass(FEATURE);
        featureTypeEClass = createEClass(FEATURE_TYPE);
        taskEClass = createEClass(TASK);
        // The order of these calls fixes the indices used by the getTask_* getters. The
        // attributes become list positions 0 to 10, and the references positions 11 to 15.
        createEAttribute(taskEClass, TASK__RESOLUTION);
        createEAttribute(taskEClass, TASK__STATE);
        createEAttribute(taskEClass, TASK__NEXT_STATE_LIST);
        createEAttribute(taskEClass, TASK__DEFAULT_NEXT_STATE);
        createEAttribute(taskEClass, TASK__SUMMARY);
        createEAttribute(taskEClass, TASK__DESCRIPTION);
        createEAttribute(taskEClass, TASK__CREATOR_ID);
        createEAttribute(taskEClass, TASK__OWNER_ID);
        createEAttribute(taskEClass, TASK__OWNER_DISPLAY_NAME);
        createEAttribute(taskEClass, TASK__TARGET);
        createEAttribute(taskEClass, TASK__DETAILS);
        createEReference(taskEClass, TASK__SEVERITY);
        createEReference(taskEClass, TASK__COMPONENT);
        createEReference(taskEClass, TASK__TYPE);
        createEReference(taskEClass, TASK__PRIORITY);
        createEReference(taskEClass, TASK__CREATOR_DISPLAY_NAME);
        taskPriorityEClass = createEClass(TASK_PRIORITY);
        taskSeverityEClass = createEClass(TASK_SEVERITY);
        taskTypeEClass = createEClass(TASK_TYPE);

        hashMapEDataType = createEDataType(HASH_MAP);
        listEDataType = createEDataType(LIST);
    }

    /**
     * The flag indicating whether this package
     * has been initialized or not.
     */
    private boolean isInitialized = false;

    /**
     * Initialize the meta-model objects for the package.  This method is
     * guarded to have no effect on any invocation but its first.
     */
    public void initializePackageContents() {
        // The guard prevents superTypes from being appended twice, and the operations and resource
        // from being added again, on a repeat call.
        if (isInitialized) {
            return;
        }
        isInitialized = true;
        setName("dct");
        setNsPrefix("com.ibm.rational.dct.artifact.dct");
        setNsURI("http:///com/ibm/rational/dct/artifact/dct.ecore");
        // This lookup assumes that init() has already registered the core package. If it is
        // missing, null is returned and the supertype lines below throw NullPointerException.
        CorePackageImpl theCorePackage =
                (CorePackageImpl) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/dct/artifact/core.ecore");
        activityEClass.getESuperTypes().add(theCorePackage.getArtifact());
        activityTypeEClass.getESuperTypes().add(theCorePackage.getArtifactType());
        componentEClass.getESuperTypes().add(theCorePackage.getAttribute());
        componentDescriptorEClass.getESuperTypes().add(theCorePackage.getAttributeDescriptor());
        dctProviderLocationEClass.getESuperTypes().add(theCorePackage.getProviderLocation());
        // Defect and Feature derive from Task, and their type classes derive from TaskType. This
        // needs taskEClass and taskTypeEClass to have been created in createPackageContents, even
        // though they are initialized further down.
        defectEClass.getESuperTypes().add(this.getTask());
        defectTypeEClass.getESuperTypes().add(this.getTaskType());
        featureEClass.getESuperTypes().add(this.getTask());
        featureTypeEClass.getESuperTypes().add(this.getTaskType());
        taskEClass.getESuperTypes().add(theCorePackage.getArtifact());
        taskPriorityEClass.getESuperTypes().add(theCorePackage.getAttribute());
        taskSeverityEClass.getESuperTypes().add(theCorePackage.getAttribute());
        taskTypeEClass.getESuperTypes().add(theCorePackage.getArtifactType());

        initEClass(activityEClass, Activity.class, "Activity", true, true, true);
        initEClass(activityTypeEClass, ActivityType.class, "ActivityType", true, true, true);
        // Component, TaskPriority and TaskSeverity are registered with abstract and interface both
        // false, so they are concrete classes that the factory can instantiate. The other classes
        // are marked abstract interfaces.
        initEClass(componentEClass, Component.class, "Component", false, false, true);
        initEClass(componentDescriptorEClass, ComponentDescriptor.class, "ComponentDescriptor",
                true, true, true);
        initEClass(dctProviderLocationEClass, DctProviderLocation.class, "DctProviderLocation",
                true, true, true);
        // Both DctProviderLocation references are optional and single-valued, with a lower bound
        // of 0 and an upper bound of 1.
        initEReference(this.getDctProviderLocation_FeatureType(), this.getFeatureType(), null,
                "featureType", null, 0, 1, DctProviderLocation.class, false, false, true, false,
                true, false, true, false, true);
        initEReference(this.getDctProviderLocation_DefectType(), this.getDefectType(), null,
                "defectType", null, 0, 1, DctProviderLocation.class, false, false, true, false,
                true, false, true, false, true);

        EOperation op;

        op = addEOperation(dctProviderLocationEClass, this.getTask(), "getTask");
        addEParameter(op, ecorePackage.getEString(), "name");

        // createTask is declared twice. One overload identifies the type by name and the other by
        // an ArtifactType object; both take a HashMap of attributes.
        op = addEOperation(dctProviderLocationEClass, this.getTask(), "createTask");
        addEParameter(op, ecorePackage.getEString(), "typeName");
        addEParameter(op, this.getHashMap(), "attributes");

        op = addEOperation(dctProviderLocationEClass, this.getTask(), "createTask");
        addEParameter(op, theCorePackage.getArtifactType(), "type");
        addEParameter(op, this.getHashMap(), "attributes");

        op = addEOperation(dctProviderLocationEClass, this.getList(), "queryTasks");
        addEParameter(op, ecorePackage.getEString(), "whereClause");

        initEClass(defectEClass, Defect.class, "Defect", true, true, true);
        initEClass(defectTypeEClass, DefectType.class, "DefectType", true, true, true);
        initEClass(featureEClass, Feature.class, "Feature", true, true, true);
        initEClass(featureTypeEClass, FeatureType.class, "FeatureType", true, true, true);
        initEClass(taskEClass, Task.class, "Task", true, true, true);

        initEAttribute(this.getTask_Resolution(), ecorePackage.getEString(), "resolution", null, 0,
                1, Task.class, false, false, true, false, false, true, false, true);
        initEAttribute(this.getTask_State(), ecorePackage.getEString(), "state", null, 0, 1,
                Task.class, false, false, true, false, false, true, false, true);
        // nextStateList is the only multi-valued attribute. An upper bound of -1 means unbounded.
        initEAttribute(this.getTask_NextStateList(), ecorePackage.getEString(), "nextStateList",
                null, 0, -1, Task.class, false, false, true, false, false, true, false, true);
        initEAttribute(this.getTask_DefaultNextState(), ecorePackage.getEString(),
                "defaultNextState", null, 0, 1, Task.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(this.getTask_Summary(), ecorePackage.getEString(), "summary", null, 0, 1,
                Task.class, false, false, true, false, false, true, false, true);
        initEAttribute(this.getTask_Description(), ecorePackage.getEString(), "description", null,
                0, 1, Task.class, false, false, true, false, false, true, false, true);
        initEAttribute(this.getTask_CreatorID(), ecorePackage.getEString(), "creatorID", null, 0, 1,
                Task.class, false, false, true, false, false, true, false, true);
        initEAttribute(this.getTask_OwnerID(), ecorePackage.getEString(), "ownerID", null, 0, 1,
                Task.class, false, false, true, false, false, true, false, true);
        initEAttribute(this.getTask_OwnerDisplayName(), ecorePackage.getEString(),
                "ownerDisplayName", null, 0, 1, Task.class, false, false, true, false, false, true,
                false, true);
        initEAttribute(this.getTask_Target(), ecorePackage.getEString(), "target", null, 0, 1,
                Task.class, false, false, true, false, false, true, false, true);
        initEAttribute(this.getTask_Details(), ecorePackage.getEString(), "details", null, 0, 1,
                Task.class, false, false, true, false, false, true, false, true);
        initEReference(this.getTask_Severity(), this.getTaskSeverity(), null, "severity", null, 0, 1,
                Task.class, false, false, true, false, true, false, true, false, true);
        initEReference(this.getTask_Component(), this.getComponent(), null, "component", null, 0, 1,
                Task.class, false, false, true, false, true, false, true, false, true);
        // type differs from the other Task references in one flag: the third boolean is false here
        // and true elsewhere.
        initEReference(this.getTask_Type(), theCorePackage.getStringAttribute(), null, "type", null,
                0, 1, Task.class, false, false, false, false, true, false, true, false, true);
        initEReference(this.getTask_Priority(), this.getTaskPriority(), null, "priority", null, 0,
                1, Task.class, false, false, true, false, true, false, true, false, true);
        initEReference(this.getTask_CreatorDisplayName(), theCorePackage.getStringAttribute(),
                null, "creatorDisplayName", null, 0, 1, Task.class, false, false, true, false, true,
                false, true, false, true);

        initEClass(taskPriorityEClass, TaskPriority.class, "TaskPriority", false, false, true);

        initEClass(taskSeverityEClass, TaskSeverity.class, "TaskSeverity", false, false, true);

        initEClass(taskTypeEClass, TaskType.class, "TaskType", true, true, true);

        // Initialize data types

        initEDataType(hashMapEDataType, HashMap.class, "HashMap", true, false);
        // Both data types are marked serializable and not generated as instance types.
        initEDataType(listEDataType, List.class, "List", true, false);

        // Create resource
        createResource("http:///com/ibm/rational/dct/artifact/dct.ecore");
    }

} //DctPackageImpl
