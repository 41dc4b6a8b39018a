/*
 * Metadata constants and accessors for the dct Eclipse EMF model, which extends the core artifact
 * model with tasks, defects, features, activities and their type and attribute classes. Each class
 * has a classifier ID, one ID per structural feature and a feature count; these are the integers
 * EMF's reflective eGet and eSet calls are keyed by. Subclass feature IDs keep the positions of
 * inherited features, so one number means the same feature across Task, Defect and Feature. The
 * accessor methods return the EClass, EAttribute, EReference and EDataType objects these IDs
 * index, and getDctFactory links to the factory that instantiates the classes.
 */
package com.ibm.rational.dct.artifact.dct;

import com.ibm.rational.dct.artifact.dct.impl.DctPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extends EPackage, so besides these typed accessors it inherits generic classifier lookup by
 * name; every constant is an implicitly static final int and can serve as a switch label.
 */
public interface DctPackage extends EPackage {
    // package name and URI
    String eNAME = "dct"; //$NON-NLS-1$
    /**
     * Namespace URI that identifies this package in EMF's package registry and in serialized model
     * files; changing it stops documents saved under the old value from resolving to this package.
     */
    String eNS_URI = "http:///com/ibm/rational/dct/artifact/dct.ecore"; //$NON-NLS-1$
    /**
     * Prefix paired with eNS_URI when the namespace is written out as XML.
     */
    String eNS_PREFIX = "com.ibm.rational.dct.artifact.dct"; //$NON-NLS-1$

    // package instance
    DctPackage eINSTANCE = DctPackageImpl.init();

    // Classes and their features IDs
    int ACTIVITY = 0;
    /**
     * IDs 0 to 14 repeat, name for name, in Activity, Task, Defect and Feature, since all four
     * derive from Artifact.
     */
    int ACTIVITY__ASSOCIATION_LIST = 0;
    int ACTIVITY__ACTION_WIDGET_LIST = 1;
    int ACTIVITY__ACTION_LIST = 2;
    int ACTIVITY__PROVIDER_LOCATION = 3;
    int ACTIVITY__UI = 4;
    int ACTIVITY__ATTRIBUTE_NAME_LIST = 5;
    int ACTIVITY__ATTRIBUTE_LIST = 6;
    int ACTIVITY__UPDATED_PROPERTY_LIST = 7;
    int ACTIVITY__PRODUCT = 8;
    int ACTIVITY__CREATION_DATE = 9;
    int ACTIVITY__NAME = 10;
    int ACTIVITY__ARTIFACT_TYPE = 11;
    int ACTIVITY__LAST_MODIFIED_DATE = 12;
    int ACTIVITY__PRODUCT_VERSION = 13;
    int ACTIVITY__PRIMARY_KEY_ATTRIBUTE = 14;
    /**
     * The count is 17 while the named IDs end at 14, which is why Task's own IDs begin at 17
     * rather than 15.
     */
    int ACTIVITY_FEATURE_COUNT = 17;
    /**
     * Activity type IDs 0 to 13 match those of TaskType, DefectType and FeatureType name for name,
     * so one feature ID works across all four type classes.
     */
    int ACTIVITY_TYPE = 1;
    int ACTIVITY_TYPE__ASSOCIATION_LIST = 0;
    int ACTIVITY_TYPE__ACTION_WIDGET_LIST = 1;
    int ACTIVITY_TYPE__ACTION_LIST = 2;
    int ACTIVITY_TYPE__PROVIDER_LOCATION = 3;
    int ACTIVITY_TYPE__UI = 4;
    int ACTIVITY_TYPE__TYPE_NAME = 5;
    int ACTIVITY_TYPE__ASSOC_ARTIFACT_TYPE_LIST = 6;
    int ACTIVITY_TYPE__DEFAULT_QUERY_FIELDS = 7;
    int ACTIVITY_TYPE__DEFAULT_ATTRIBUTE_LIST = 8;
    int ACTIVITY_TYPE__ALL_POSSIBLE_ACTION_LIST = 9;
    int ACTIVITY_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST = 10;
    int ACTIVITY_TYPE__QUERY_PARM_LIST = 11;
    int ACTIVITY_TYPE__ARTIFACT_CREATOR_WIDGET = 12;
    int ACTIVITY_TYPE__ARTIFACT_CREATOR = 13;
    int ACTIVITY_TYPE_FEATURE_COUNT = 14;
    /**
     * Component, TaskPriority and TaskSeverity share this layout, named IDs 0 to 10 with a count
     * of 12, since all three extend Attribute.
     */
    int COMPONENT = 2;
    int COMPONENT__NAME = 0;
    int COMPONENT__PROVIDER_FIELD_NAME = 1;
    int COMPONENT__READ_ONLY = 2;
    int COMPONENT__HIDDEN = 3;
    int COMPONENT__FILE_RESOURCE = 4;
    int COMPONENT__VALUE = 5;
    int COMPONENT__HELP = 6;
    int COMPONENT__DESCRIPTOR = 7;
    int COMPONENT__ASSOC_ARTIFACT = 8;
    int COMPONENT__UI = 9;
    int COMPONENT__PROVIDER_VALUE = 10;
    int COMPONENT_FEATURE_COUNT = 12;
    /**
     * Descriptor features run from 0 to 16 with no gaps, matching the count of 17 on its last
     * line.
     */
    int COMPONENT_DESCRIPTOR = 3;
    int COMPONENT_DESCRIPTOR__NAME = 0;
    int COMPONENT_DESCRIPTOR__REQUIRED = 1;
    int COMPONENT_DESCRIPTOR__CHOICES_DELAYED = 2;
    int COMPONENT_DESCRIPTOR__LENGTH_LIMIT = 3;
    int COMPONENT_DESCRIPTOR__MULTI_LINES = 4;
    int COMPONENT_DESCRIPTOR__NON_CHOICES_ALLOWED = 5;
    int COMPONENT_DESCRIPTOR__MULTI_SELECT = 6;
    int COMPONENT_DESCRIPTOR__CHOICES_LIST = 7;
    int COMPONENT_DESCRIPTOR__HAS_ASSOCIATED_PARAMETERS = 8;
    int COMPONENT_DESCRIPTOR__TYPE = 9;
    int COMPONENT_DESCRIPTOR__MIN_VALUE = 10;
    int COMPONENT_DESCRIPTOR__MAX_VALUE = 11;
    int COMPONENT_DESCRIPTOR__REMEMBERED_HELP_LIST = 12;
    int COMPONENT_DESCRIPTOR__ASSOC_PARAMETER_MAP = 13;
    int COMPONENT_DESCRIPTOR__ASSOC_PARAMETER = 14;
    int COMPONENT_DESCRIPTOR__ATTRIBUTE_DESCRIPTOR_HELPER = 15;
    int COMPONENT_DESCRIPTOR__DEFAULT_VALUE = 16;
    int COMPONENT_DESCRIPTOR_FEATURE_COUNT = 17;
    /**
     * IDs 13 and 14 are the feature-type and defect-type references returned by
     * getDctProviderLocation_FeatureType and getDctProviderLocation_DefectType; the other features
     * precede them, giving the count of 15.
     */
    int DCT_PROVIDER_LOCATION = 4;
    int DCT_PROVIDER_LOCATION__PROVIDER_SERVER = 0;
    int DCT_PROVIDER_LOCATION__NAME = 1;
    int DCT_PROVIDER_LOCATION__VERBOSE = 2;
    int DCT_PROVIDER_LOCATION__ARTIFACT_TYPE_LIST = 3;
    int DCT_PROVIDER_LOCATION__VALID_QUERY_OPERATOR_LIST = 4;
    int DCT_PROVIDER_LOCATION__NO_OPERAND_OPERATOR_LIST = 5;
    int DCT_PROVIDER_LOCATION__ARTIFACT_CREATORS = 6;
    int DCT_PROVIDER_LOCATION__SUPPORTED_CAPABILITY_LIST = 7;
    int DCT_PROVIDER_LOCATION__CURRENT_CAPABILITY_LIST = 8;
    int DCT_PROVIDER_LOCATION__PROVIDER = 9;
    int DCT_PROVIDER_LOCATION__AUTHENTICATION = 10;
    int DCT_PROVIDER_LOCATION__QUERY_LIST = 11;
    int DCT_PROVIDER_LOCATION__ACTION_WIDGET_LIST = 12;
    int DCT_PROVIDER_LOCATION__FEATURE_TYPE = 13;
    int DCT_PROVIDER_LOCATION__DEFECT_TYPE = 14;
    int DCT_PROVIDER_LOCATION_FEATURE_COUNT = 15;
    /**
     * Classifier IDs follow alphabetical class-name order, not declaration order: TASK is 9 while
     * DEFECT, declared after it, is 5.
     */
    int TASK = 9;
    int TASK__ASSOCIATION_LIST = 0;
    int TASK__ACTION_WIDGET_LIST = 1;
    int TASK__ACTION_LIST = 2;
    int TASK__PROVIDER_LOCATION = 3;
    int TASK__UI = 4;
    int TASK__ATTRIBUTE_NAME_LIST = 5;
    int TASK__ATTRIBUTE_LIST = 6;
    int TASK__UPDATED_PROPERTY_LIST = 7;
    int TASK__PRODUCT = 8;
    int TASK__CREATION_DATE = 9;
    int TASK__NAME = 10;
    int TASK__ARTIFACT_TYPE = 11;
    int TASK__LAST_MODIFIED_DATE = 12;
    int TASK__PRODUCT_VERSION = 13;
    int TASK__PRIMARY_KEY_ATTRIBUTE = 14;
    /**
     * Task's own features begin at 17, the same number as ACTIVITY_FEATURE_COUNT, since both
     * classes start from Artifact's features.
     */
    int TASK__RESOLUTION = 17;
    int TASK__STATE = 18;
    int TASK__NEXT_STATE_LIST = 19;
    int TASK__DEFAULT_NEXT_STATE = 20;
    int TASK__SUMMARY = 21;
    int TASK__DESCRIPTION = 22;
    int TASK__CREATOR_ID = 23;
    int TASK__OWNER_ID = 24;
    int TASK__OWNER_DISPLAY_NAME = 25;
    int TASK__TARGET = 26;
    int TASK__DETAILS = 27;
    /**
     * From SEVERITY on, the features point to attribute objects rather than plain values, matching
     * the EReference accessors getTask_Severity through getTask_CreatorDisplayName.
     */
    int TASK__SEVERITY = 28;
    int TASK__COMPONENT = 29;
    int TASK__TYPE = 30;
    int TASK__PRIORITY = 31;
    int TASK__CREATOR_DISPLAY_NAME = 32;
    /**
     * Sixteen own features, 17 through 32, on top of the 17 inherited slots give 33.
     */
    int TASK_FEATURE_COUNT = 33;
    /**
     * Defect reuses every Task ID unchanged, so code switching on TASK__STATE (18) also handles a
     * Defect's state.
     */
    int DEFECT = 5;
    int DEFECT__ASSOCIATION_LIST = 0;
    int DEFECT__ACTION_WIDGET_LIST = 1;
    int DEFECT__ACTION_LIST = 2;
    int DEFECT__PROVIDER_LOCATION = 3;
    int DEFECT__UI = 4;
    int DEFECT__ATTRIBUTE_NAME_LIST = 5;
    int DEFECT__ATTRIBUTE_LIST = 6;
    int DEFECT__UPDATED_PROPERTY_LIST = 7;
    int DEFECT__PRODUCT = 8;
    int DEFECT__CREATION_DATE = 9;
    int DEFECT__NAME = 10;
    int DEFECT__ARTIFACT_TYPE = 11;
    int DEFECT__LAST_MODIFIED_DATE = 12;
    int DEFECT__PRODUCT_VERSION = 13;
    int DEFECT__PRIMARY_KEY_ATTRIBUTE = 14;
    int DEFECT__RESOLUTION = 17;
    int DEFECT__STATE = 18;
    int DEFECT__NEXT_STATE_LIST = 19;
    int DEFECT__DEFAULT_NEXT_STATE = 20;
    int DEFECT__SUMMARY = 21;
    int DEFECT__DESCRIPTION = 22;
    int DEFECT__CREATOR_ID = 23;
    int DEFECT__OWNER_ID = 24;
    int DEFECT__OWNER_DISPLAY_NAME = 25;
    int DEFECT__TARGET = 26;
    int DEFECT__DETAILS = 27;
    int DEFECT__SEVERITY = 28;
    int DEFECT__COMPONENT = 29;
    int DEFECT__TYPE = 30;
    int DEFECT__PRIORITY = 31;
    int DEFECT__CREATOR_DISPLAY_NAME = 32;
    int DEFECT_FEATURE_COUNT = 33;
    /**
     * Task types add no features of their own, so the count stays at 14 like the activity type.
     */
    int TASK_TYPE = 12;
    int TASK_TYPE__ASSOCIATION_LIST = 0;
    int TASK_TYPE__ACTION_WIDGET_LIST = 1;
    int TASK_TYPE__ACTION_LIST = 2;
    int TASK_TYPE__PROVIDER_LOCATION = 3;
    int TASK_TYPE__UI = 4;
    int TASK_TYPE__TYPE_NAME = 5;
    int TASK_TYPE__ASSOC_ARTIFACT_TYPE_LIST = 6;
    int TASK_TYPE__DEFAULT_QUERY_FIELDS = 7;
    int TASK_TYPE__DEFAULT_ATTRIBUTE_LIST = 8;
    int TASK_TYPE__ALL_POSSIBLE_ACTION_LIST = 9;
    int TASK_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST = 10;
    int TASK_TYPE__QUERY_PARM_LIST = 11;
    int TASK_TYPE__ARTIFACT_CREATOR_WIDGET = 12;
    int TASK_TYPE__ARTIFACT_CREATOR = 13;
    int TASK_TYPE_FEATURE_COUNT = 14;
    int DEFECT_TYPE = 6;
    int DEFECT_TYPE__ASSOCIATION_LIST = 0;
    int DEFECT_TYPE__ACTION_WIDGET_LIST = 1;
    int DEFECT_TYPE__ACTION_LIST = 2;
    int DEFECT_TYPE__PROVIDER_LOCATION = 3;
    int DEFECT_TYPE__UI = 4;
    int DEFECT_TYPE__TYPE_NAME = 5;
    int DEFECT_TYPE__ASSOC_ARTIFACT_TYPE_LIST = 6;
    int DEFECT_TYPE__DEFAULT_QUERY_FIELDS = 7;
    int DEFECT_TYPE__DEFAULT_ATTRIBUTE_LIST = 8;
    int DEFECT_TYPE__ALL_POSSIBLE_ACTION_LIST = 9;
    int DEFECT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST = 10;
    int DEFECT_TYPE__QUERY_PARM_LIST = 11;
    int DEFECT_TYPE__ARTIFACT_CREATOR_WIDGET = 12;
    int DEFECT_TYPE__ARTIFACT_CREATOR = 13;
    int DEFECT_TYPE_FEATURE_COUNT = 14;
    /**
     * Feature mirrors Defect: the same 33 IDs, each equal to its TASK counterpart.
     */
    int FEATURE = 7;
    int FEATURE__ASSOCIATION_LIST = 0;
    int FEATURE__ACTION_WIDGET_LIST = 1;
    int FEATURE__ACTION_LIST = 2;
    int FEATURE__PROVIDER_LOCATION = 3;
    int FEATURE__UI = 4;
    int FEATURE__ATTRIBUTE_NAME_LIST = 5;
    int FEATURE__ATTRIBUTE_LIST = 6;
    int FEATURE__UPDATED_PROPERTY_LIST = 7;
    int FEATURE__PRODUCT = 8;
    int FEATURE__CREATION_DATE = 9;
    int FEATURE__NAME = 10;
    int FEATURE__ARTIFACT_TYPE = 11;
    int FEATURE__LAST_MODIFIED_DATE = 12;
    int FEATURE__PRODUCT_VERSION = 13;
    int FEATURE__PRIMARY_KEY_ATTRIBUTE = 14;
    int FEATURE__RESOLUTION = 17;
    int FEATURE__STATE = 18;
    int FEATURE__NEXT_STATE_LIST = 19;
    int FEATURE__DEFAULT_NEXT_STATE = 20;
    int FEATURE__SUMMARY = 21;
    int FEATURE__DESCRIPTION = 22;
    int FEATURE__CREATOR_ID = 23;
    int FEATURE__OWNER_ID = 24;
    int FEATURE__OWNER_DISPLAY_NAME = 25;
    int FEATURE__TARGET = 26;
    int FEATURE__DETAILS = 27;
    int FEATURE__SEVERITY = 28;
    int FEATURE__COMPONENT = 29;
    int FEATURE__TYPE = 30;
    int FEATURE__PRIORITY = 31;
    int FEATURE__CREATOR_DISPLAY_NAME = 32;
    int FEATURE_FEATURE_COUNT = 33;
    int FEATURE_TYPE = 8;
    int FEATURE_TYPE__ASSOCIATION_LIST = 0;
    int FEATURE_TYPE__ACTION_WIDGET_LIST = 1;
    int FEATURE_TYPE__ACTION_LIST = 2;
    int FEATURE_TYPE__PROVIDER_LOCATION = 3;
    int FEATURE_TYPE__UI = 4;
    int FEATURE_TYPE__TYPE_NAME = 5;
    int FEATURE_TYPE__ASSOC_ARTIFACT_TYPE_LIST = 6;
    int FEATURE_TYPE__DEFAULT_QUERY_FIELDS = 7;
    int FEATURE_TYPE__DEFAULT_ATTRIBUTE_LIST = 8;
    int FEATURE_TYPE__ALL_POSSIBLE_ACTION_LIST = 9;
    int FEATURE_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST = 10;
    int FEATURE_TYPE__QUERY_PARM_LIST = 11;
    int FEATURE_TYPE__ARTIFACT_CREATOR_WIDGET = 12;
    int FEATURE_TYPE__ARTIFACT_CREATOR = 13;
    int FEATURE_TYPE_FEATURE_COUNT = 14;
    int TASK_PRIORITY = 10;
    int TASK_PRIORITY__NAME = 0;
    int TASK_PRIORITY__PROVIDER_FIELD_NAME = 1;
    int TASK_PRIORITY__READ_ONLY = 2;
    int TASK_PRIORITY__HIDDEN = 3;
    int TASK_PRIORITY__FILE_RESOURCE = 4;
    int TASK_PRIORITY__VALUE = 5;
    int TASK_PRIORITY__HELP = 6;
    int TASK_PRIORITY__DESCRIPTOR = 7;
    int TASK_PRIORITY__ASSOC_ARTIFACT = 8;
    int TASK_PRIORITY__UI = 9;
    int TASK_PRIORITY__PROVIDER_VALUE = 10;
    int TASK_PRIORITY_FEATURE_COUNT = 12;
    int TASK_SEVERITY = 11;
    int TASK_SEVERITY__NAME = 0;
    int TASK_SEVERITY__PROVIDER_FIELD_NAME = 1;
    int TASK_SEVERITY__READ_ONLY = 2;
    int TASK_SEVERITY__HIDDEN = 3;
    int TASK_SEVERITY__FILE_RESOURCE = 4;
    int TASK_SEVERITY__VALUE = 5;
    int TASK_SEVERITY__HELP = 6;
    int TASK_SEVERITY__DESCRIPTOR = 7;
    int TASK_SEVERITY__ASSOC_ARTIFACT = 8;
    int TASK_SEVERITY__UI = 9;
    int TASK_SEVERITY__PROVIDER_VALUE = 10;
    int TASK_SEVERITY_FEATURE_COUNT = 12;

    /**
     * Data types are numbered after the thirteen classes (0 to 12), taking 13 and 14.
     */
    int HASH_MAP = 13;
    int LIST = 14;

    // Accessors
    EClass getActivity();

    EClass getActivityType();

    EClass getComponent();

    EClass getComponentDescriptor();

    EClass getDctProviderLocation();

    /**
     * Returns the meta-object for DctProviderLocation feature ID 13; the DefectType accessor below
     * covers ID 14.
     */
    EReference getDctProviderLocation_FeatureType();

    EReference getDctProviderLocation_DefectType();

    EClass getDefect();

    EClass getDefectType();

    EClass getFeature();

    EClass getFeatureType();

    EClass getTask();

    /**
     * The attribute accessors, Resolution through Details, correspond to IDs 17 to 27 in
     * declaration order; the EReference accessors that follow cover 28 to 32.
     */
    EAttribute getTask_Resolution();

    EAttribute getTask_State();

    EAttribute getTask_NextStateList();

    EAttribute getTask_DefaultNextState();

    EAttribute getTask_Summary();

    EAttribute getTask_Description();

    EAttribute getTask_CreatorID();

    EAttribute getTask_OwnerID();

    EAttribute getTask_OwnerDisplayName();

    EAttribute getTask_Target();

    EAttribute getTask_Details();

    EReference getTask_Severity();

    EReference getTask_Component();

    EReference getTask_Type();

    EReference getTask_Priority();

    /**
     * Typed as an EReference, consistent with Task.getCreatorDisplayName returning a
     * StringAttribute object instead of a String.
     */
    EReference getTask_CreatorDisplayName();

    EClass getTaskPriority();

    EClass getTaskSeverity();

    EClass getTaskType();

    /**
     * getHashMap and getList return the data types numbered 13 and 14.
     */
    EDataType getHashMap();

    EDataType getList();

    /**
     * Returns the factory whose create methods build Component, TaskPriority and TaskSeverity
     * instances.
     */
    DctFactory getDctFactory();
}
