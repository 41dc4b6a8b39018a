/*
 * Describes the dctprovider model to EMF: each classifier gets an integer ID, each structural
 * feature gets an integer ID within its class, and getters return the matching EClass, EAttribute,
 * EReference, EEnum or EDataType objects. Classifier IDs 0 to 22 are classes, 23 and 24 are enums,
 * and 25 to 30 are data types. Each class numbers its features from 0 up to its _FEATURE_COUNT
 * minus one. The numeric IDs suit switch statements, while the getters suit reflective access, so
 * both must change together when the model changes. All code reaches the one package object
 * through eINSTANCE.
 */
package com.ibm.rational.clearquest.core.dctprovider;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extending EPackage means the object behind eINSTANCE also offers the standard EPackage API, such
 * as its classifier list and namespace URI, alongside the typed getters declared below.
 */
public interface DctproviderPackage extends EPackage
{
  /**
   * Short package name. EMF pairs it with the namespace URI and prefix below when it registers and
   * serializes the model.
   */
  String eNAME = "dctprovider";

  /**
   * Namespace URI that identifies this package in the EMF package registry and in saved XML or XMI
   * documents. Editing it would keep previously saved resources from resolving to this package.
   */
  String eNS_URI = "http:///com/ibm/rational/clearquest/core/dctprovider.ecore";

  /**
   * Prefix written for the namespace in serialized documents. It is a label only; lookup is by
   * URI.
   */
  String eNS_PREFIX = "com.ibm.rational.clearquest.core.dctprovider";

  /**
   * Filled by the implementation's init() when the interface is initialized. The int fields below
   * are compile-time constants that Java inlines, so reading them does not trigger this call, but
   * the first read of eINSTANCE does.
   */
  DctproviderPackage eINSTANCE = com.ibm.rational.clearquest.core.dctprovider.impl.DctproviderPackageImpl.init();

  /**
   * Classifier ID of the CQAction class, which matches its position among the package's
   * classifiers. The other classifier constants follow the same scheme up to ACTION_WIDGET at 30.
   */
  int CQ_ACTION = 0;

  /**
   * Feature IDs of CQAction. No constant in this interface names ID 2, yet the feature count of 6
   * still covers positions 0 through 5.
   */
  int CQ_ACTION__NAME = 0;

  int CQ_ACTION__ACTION_WIDGET = 1;

  int CQ_ACTION__ARTIFACT = 3;

  int CQ_ACTION__TYPE = 4;

  int CQ_ACTION__BATCH = 5;

  /**
   * Number of features on CQAction. Any class whose IDs repeat CQAction's, such as
   * CQAttachmentAction, numbers its own additions from this value.
   */
  int CQ_ACTION_FEATURE_COUNT = 6;

  /**
   * CQArtifact carries 22 features, numbered 0 to 21 below. The attachment and history artifact
   * classes repeat these same 22 IDs in the same order.
   */
  int CQ_ARTIFACT = 1;

  int CQ_ARTIFACT__ASSOCIATION_LIST = 0;

  int CQ_ARTIFACT__ACTION_WIDGET_LIST = 1;

  int CQ_ARTIFACT__ACTION_LIST = 2;

  int CQ_ARTIFACT__PROVIDER_LOCATION = 3;

  int CQ_ARTIFACT__UI = 4;

  int CQ_ARTIFACT__ATTRIBUTE_NAME_LIST = 5;

  int CQ_ARTIFACT__ATTRIBUTE_LIST = 6;

  int CQ_ARTIFACT__UPDATED_PROPERTY_LIST = 7;

  int CQ_ARTIFACT__PRODUCT = 8;

  int CQ_ARTIFACT__CREATION_DATE = 9;

  int CQ_ARTIFACT__NAME = 10;

  int CQ_ARTIFACT__ARTIFACT_TYPE = 11;

  int CQ_ARTIFACT__LAST_MODIFIED_DATE = 12;

  int CQ_ARTIFACT__PRODUCT_VERSION = 13;

  int CQ_ARTIFACT__PRIMARY_KEY_ATTRIBUTE = 14;

  int CQ_ARTIFACT__ARTIFACT_HIERARCHY = 15;

  int CQ_ARTIFACT__DELETED = 16;

  int CQ_ARTIFACT__CQENTITY = 17;

  int CQ_ARTIFACT__CHANGE_STATE_ACTION_WIDGET_LIST = 18;

  int CQ_ARTIFACT__MODIFY_ACTION_WIDGET_LIST = 19;

  int CQ_ARTIFACT__UTILITY_ACTION_WIDGET_LIST = 20;

  int CQ_ARTIFACT__LOADED_ATTRIBUTE_STATUS = 21;

  /**
   * One past CQArtifact's last feature ID. CQ_ATTACHMENT_ARTIFACT's first added feature,
   * FILE_SIZE, is 22 for this reason, as is CQ_HISTORY_ARTIFACT's HEADERS.
   */
  int CQ_ARTIFACT_FEATURE_COUNT = 22;

  /**
   * CQArtifactCreatorAction uses exactly CQAction's IDs, 0, 1, 3, 4 and 5, with the same count of
   * 6, and adds no features of its own.
   */
  int CQ_ARTIFACT_CREATOR_ACTION = 2;

  int CQ_ARTIFACT_CREATOR_ACTION__NAME = 0;

  int CQ_ARTIFACT_CREATOR_ACTION__ACTION_WIDGET = 1;

  int CQ_ARTIFACT_CREATOR_ACTION__ARTIFACT = 3;

  int CQ_ARTIFACT_CREATOR_ACTION__TYPE = 4;

  int CQ_ARTIFACT_CREATOR_ACTION__BATCH = 5;

  int CQ_ARTIFACT_CREATOR_ACTION_FEATURE_COUNT = 6;

  /**
   * CQArtifactType's IDs 0 to 4 match those of CQArtifact and CQArtifactTypeHolder, so a feature
   * ID in that range refers to the same kind of slot across all three. IDs 5 to 14 belong only to
   * the type classes.
   */
  int CQ_ARTIFACT_TYPE = 3;

  int CQ_ARTIFACT_TYPE__ASSOCIATION_LIST = 0;

  int CQ_ARTIFACT_TYPE__ACTION_WIDGET_LIST = 1;

  int CQ_ARTIFACT_TYPE__ACTION_LIST = 2;

  int CQ_ARTIFACT_TYPE__PROVIDER_LOCATION = 3;

  int CQ_ARTIFACT_TYPE__UI = 4;

  int CQ_ARTIFACT_TYPE__TYPE_NAME = 5;

  int CQ_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST = 6;

  int CQ_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS = 7;

  int CQ_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST = 8;

  int CQ_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST = 9;

  int CQ_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST = 10;

  int CQ_ARTIFACT_TYPE__QUERY_PARM_LIST = 11;

  int CQ_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET = 12;

  int CQ_ARTIFACT_TYPE__ARTIFACT_CREATOR = 13;

  int CQ_ARTIFACT_TYPE__ENTITY_DEF = 14;

  /**
   * Fifteen features, IDs 0 to 14. The attachment and history artifact types repeat this list, and
   * CQAssociatedArtifactType extends it at 15.
   */
  int CQ_ARTIFACT_TYPE_FEATURE_COUNT = 15;

  /**
   * CQArtifactTypeHolder shares IDs 0 to 4 with the artifact types and adds only ASSOCIABLE_TYPE
   * at 5.
   */
  int CQ_ARTIFACT_TYPE_HOLDER = 4;

  int CQ_ARTIFACT_TYPE_HOLDER__ASSOCIATION_LIST = 0;

  int CQ_ARTIFACT_TYPE_HOLDER__ACTION_WIDGET_LIST = 1;

  int CQ_ARTIFACT_TYPE_HOLDER__ACTION_LIST = 2;

  int CQ_ARTIFACT_TYPE_HOLDER__PROVIDER_LOCATION = 3;

  int CQ_ARTIFACT_TYPE_HOLDER__UI = 4;

  int CQ_ARTIFACT_TYPE_HOLDER__ASSOCIABLE_TYPE = 5;

  int CQ_ARTIFACT_TYPE_HOLDER_FEATURE_COUNT = 6;

  /**
   * CQAttachmentAction repeats CQAction's IDs and appends CQENTITY at 6. That is why its count is
   * 7 rather than 6.
   */
  int CQ_ATTACHMENT_ACTION = 5;

  int CQ_ATTACHMENT_ACTION__NAME = 0;

  int CQ_ATTACHMENT_ACTION__ACTION_WIDGET = 1;

  int CQ_ATTACHMENT_ACTION__ARTIFACT = 3;

  int CQ_ATTACHMENT_ACTION__TYPE = 4;

  int CQ_ATTACHMENT_ACTION__BATCH = 5;

  int CQ_ATTACHMENT_ACTION__CQENTITY = 6;

  int CQ_ATTACHMENT_ACTION_FEATURE_COUNT = 7;

  /**
   * The attachment artifact layout is CQArtifact's 0 to 21 followed by three attachment-specific
   * features.
   */
  int CQ_ATTACHMENT_ARTIFACT = 6;

  int CQ_ATTACHMENT_ARTIFACT__ASSOCIATION_LIST = 0;

  int CQ_ATTACHMENT_ARTIFACT__ACTION_WIDGET_LIST = 1;

  int CQ_ATTACHMENT_ARTIFACT__ACTION_LIST = 2;

  int CQ_ATTACHMENT_ARTIFACT__PROVIDER_LOCATION = 3;

  int CQ_ATTACHMENT_ARTIFACT__UI = 4;

  int CQ_ATTACHMENT_ARTIFACT__ATTRIBUTE_NAME_LIST = 5;

  int CQ_ATTACHMENT_ARTIFACT__ATTRIBUTE_LIST = 6;

  int CQ_ATTACHMENT_ARTIFACT__UPDATED_PROPERTY_LIST = 7;

  int CQ_ATTACHMENT_ARTIFACT__PRODUCT = 8;

  int CQ_ATTACHMENT_ARTIFACT__CREATION_DATE = 9;

  int CQ_ATTACHMENT_ARTIFACT__NAME = 10;

  int CQ_ATTACHMENT_ARTIFACT__ARTIFACT_TYPE = 11;

  int CQ_ATTACHMENT_ARTIFACT__LAST_MODIFIED_DATE = 12;

  int CQ_ATTACHMENT_ARTIFACT__PRODUCT_VERSION = 13;

  int CQ_ATTACHMENT_ARTIFACT__PRIMARY_KEY_ATTRIBUTE = 14;

  int CQ_ATTACHMENT_ARTIFACT__ARTIFACT_HIERARCHY = 15;

  int CQ_ATTACHMENT_ARTIFACT__DELETED = 16;

  int CQ_ATTACHMENT_ARTIFACT__CQENTITY = 17;

  int CQ_ATTACHMENT_ARTIFACT__CHANGE_STATE_ACTION_WIDGET_LIST = 18;

  int CQ_ATTACHMENT_ARTIFACT__MODIFY_ACTION_WIDGET_LIST = 19;

  int CQ_ATTACHMENT_ARTIFACT__UTILITY_ACTION_WIDGET_LIST = 20;

  int CQ_ATTACHMENT_ARTIFACT__LOADED_ATTRIBUTE_STATUS = 21;

  /**
   * First attachment-only feature. Its value is CQ_ARTIFACT_FEATURE_COUNT, so it continues
   * directly after the shared block.
   */
  int CQ_ATTACHMENT_ARTIFACT__FILE_SIZE = 22;

  int CQ_ATTACHMENT_ARTIFACT__DATABASE_PATH_NAME = 23;

  int CQ_ATTACHMENT_ARTIFACT__CQARTIFACT = 24;

  /**
   * Count is 22 + 3 = 25, covering FILE_SIZE, DATABASE_PATH_NAME and CQARTIFACT.
   */
  int CQ_ATTACHMENT_ARTIFACT_FEATURE_COUNT = 25;

  /**
   * Same 15-feature layout as CQ_ARTIFACT_TYPE, with no attachment-specific additions.
   */
  int CQ_ATTACHMENT_ARTIFACT_TYPE = 7;

  int CQ_ATTACHMENT_ARTIFACT_TYPE__ASSOCIATION_LIST = 0;

  int CQ_ATTACHMENT_ARTIFACT_TYPE__ACTION_WIDGET_LIST = 1;

  int CQ_ATTACHMENT_ARTIFACT_TYPE__ACTION_LIST = 2;

  int CQ_ATTACHMENT_ARTIFACT_TYPE__PROVIDER_LOCATION = 3;

  int CQ_ATTACHMENT_ARTIFACT_TYPE__UI = 4;

  int CQ_ATTACHMENT_ARTIFACT_TYPE__TYPE_NAME = 5;

  int CQ_ATTACHMENT_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST = 6;

  int CQ_ATTACHMENT_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS = 7;

  int CQ_ATTACHMENT_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST = 8;

  int CQ_ATTACHMENT_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST = 9;

  int CQ_ATTACHMENT_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST = 10;

  int CQ_ATTACHMENT_ARTIFACT_TYPE__QUERY_PARM_LIST = 11;

  int CQ_ATTACHMENT_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET = 12;

  int CQ_ATTACHMENT_ARTIFACT_TYPE__ARTIFACT_CREATOR = 13;

  int CQ_ATTACHMENT_ARTIFACT_TYPE__ENTITY_DEF = 14;

  int CQ_ATTACHMENT_ARTIFACT_TYPE_FEATURE_COUNT = 15;

  /**
   * CQAuth groups the login name, password, location, database name, session and database-set name
   * as features 0 to 5. These are feature IDs, not values.
   */
  int CQ_AUTH = 8;

  int CQ_AUTH__LOGIN_NAME = 0;

  int CQ_AUTH__PASSWORD = 1;

  int CQ_AUTH__PROVIDER_LOCATION = 2;

  int CQ_AUTH__DB_NAME = 3;

  int CQ_AUTH__CQSESSION = 4;

  int CQ_AUTH__DB_SET_NAME = 5;

  int CQ_AUTH_FEATURE_COUNT = 6;

  /**
   * CQAuthParms holds a parameter list, the password and user-id parameters, and a DB reference.
   */
  int CQ_AUTH_PARMS = 9;

  int CQ_AUTH_PARMS__PARAMETER_LIST = 0;

  int CQ_AUTH_PARMS__PASSWORD_PARAMETER = 1;

  int CQ_AUTH_PARMS__USER_ID_PARAMETER = 2;

  int CQ_AUTH_PARMS__DB = 3;

  int CQ_AUTH_PARMS_FEATURE_COUNT = 4;

  /**
   * CQEventMapper has only two features, a name and its provider.
   */
  int CQ_EVENT_MAPPER = 10;

  int CQ_EVENT_MAPPER__NAME = 0;

  int CQ_EVENT_MAPPER__PROVIDER = 1;

  int CQ_EVENT_MAPPER_FEATURE_COUNT = 2;

  /**
   * CQParameter numbers its features 0 to 10 and then 12. ID 11 is not named here, and the count
   * of 13 still includes it.
   */
  int CQ_PARAMETER = 11;

  int CQ_PARAMETER__NAME = 0;

  int CQ_PARAMETER__PROVIDER_FIELD_NAME = 1;

  int CQ_PARAMETER__READ_ONLY = 2;

  int CQ_PARAMETER__HIDDEN = 3;

  int CQ_PARAMETER__FILE_RESOURCE = 4;

  int CQ_PARAMETER__VALUE = 5;

  int CQ_PARAMETER__HELP = 6;

  int CQ_PARAMETER__DESCRIPTOR = 7;

  int CQ_PARAMETER__ASSOC_ARTIFACT = 8;

  int CQ_PARAMETER__UI = 9;

  int CQ_PARAMETER__PROVIDER_VALUE = 10;

  /**
   * The only CQParameter feature with its own getter in this interface,
   * getCQParameter_MessageText.
   */
  int CQ_PARAMETER__MESSAGE_TEXT = 12;

  int CQ_PARAMETER_FEATURE_COUNT = 13;

  /**
   * CQParameterList and CQQueryParameterList each hold a single parameter-list feature at 0, with
   * a count of 1.
   */
  int CQ_PARAMETER_LIST = 12;

  int CQ_PARAMETER_LIST__PARAMETER_LIST = 0;

  int CQ_PARAMETER_LIST_FEATURE_COUNT = 1;

  /**
   * CQProvider has 14 features, IDs 0 to 13. None of them has a dedicated getter here, so they are
   * reached through the EClass returned by getCQProvider().
   */
  int CQ_PROVIDER = 13;

  int CQ_PROVIDER__ADDITIONAL_INFO = 0;

  int CQ_PROVIDER__CONTACT_INFO = 1;

  int CQ_PROVIDER__NAME = 2;

  int CQ_PROVIDER__VENDOR = 3;

  int CQ_PROVIDER__VENDOR_ICON = 4;

  int CQ_PROVIDER__VERSION = 5;

  int CQ_PROVIDER__LOCATION_CHOICES_LIST = 6;

  int CQ_PROVIDER__EDITING_DOMAIN_FOR_QUERY_LIST = 7;

  int CQ_PROVIDER__QUERY_RESOURCE = 8;

  int CQ_PROVIDER__LOCATION_LIST = 9;

  int CQ_PROVIDER__MAPPER_LIST = 10;

  int CQ_PROVIDER__CALLBACK = 11;

  int CQ_PROVIDER__LOCATION_UI = 12;

  int CQ_PROVIDER__LOCATION_HELP = 13;

  int CQ_PROVIDER_FEATURE_COUNT = 14;

  /**
   * CQProviderLocation's features 0 to 14 describe the server, queries, capabilities and
   * authentication. Features 15 to 17 are the three replication flags that have their own getters
   * below.
   */
  int CQ_PROVIDER_LOCATION = 14;

  int CQ_PROVIDER_LOCATION__PROVIDER_SERVER = 0;

  int CQ_PROVIDER_LOCATION__NAME = 1;

  int CQ_PROVIDER_LOCATION__VERBOSE = 2;

  int CQ_PROVIDER_LOCATION__ARTIFACT_TYPE_LIST = 3;

  int CQ_PROVIDER_LOCATION__VALID_QUERY_OPERATOR_LIST = 4;

  int CQ_PROVIDER_LOCATION__NO_OPERAND_OPERATOR_LIST = 5;

  int CQ_PROVIDER_LOCATION__ARTIFACT_CREATORS = 6;

  int CQ_PROVIDER_LOCATION__SUPPORTED_CAPABILITY_LIST = 7;

  int CQ_PROVIDER_LOCATION__CURRENT_CAPABILITY_LIST = 8;

  int CQ_PROVIDER_LOCATION__PROVIDER = 9;

  int CQ_PROVIDER_LOCATION__AUTHENTICATION = 10;

  int CQ_PROVIDER_LOCATION__QUERY_LIST = 11;

  int CQ_PROVIDER_LOCATION__ACTION_WIDGET_LIST = 12;

  int CQ_PROVIDER_LOCATION__FEATURE_TYPE = 13;

  int CQ_PROVIDER_LOCATION__DEFECT_TYPE = 14;

  /**
   * The first of three location features backed by EAttribute getters: MultisiteActivated,
   * LocalReplicaDbId and UserLocallyReplicated.
   */
  int CQ_PROVIDER_LOCATION__MULTISITE_ACTIVATED = 15;

  int CQ_PROVIDER_LOCATION__LOCAL_REPLICA_DB_ID = 16;

  int CQ_PROVIDER_LOCATION__USER_LOCALLY_REPLICATED = 17;

  int CQ_PROVIDER_LOCATION_FEATURE_COUNT = 18;

  int CQ_QUERY_PARAMETER_LIST = 15;

  int CQ_QUERY_PARAMETER_LIST__PARAMETER_LIST = 0;

  int CQ_QUERY_PARAMETER_LIST_FEATURE_COUNT = 1;

  /**
   * RemoteLinks repeats CQArtifactType's IDs 0 to 13 but has no ENTITY_DEF, so its count stops at
   * 14 instead of 15.
   */
  int REMOTE_LINKS = 16;

  int REMOTE_LINKS__ASSOCIATION_LIST = 0;

  int REMOTE_LINKS__ACTION_WIDGET_LIST = 1;

  int REMOTE_LINKS__ACTION_LIST = 2;

  int REMOTE_LINKS__PROVIDER_LOCATION = 3;

  int REMOTE_LINKS__UI = 4;

  int REMOTE_LINKS__TYPE_NAME = 5;

  int REMOTE_LINKS__ASSOC_ARTIFACT_TYPE_LIST = 6;

  int REMOTE_LINKS__DEFAULT_QUERY_FIELDS = 7;

  int REMOTE_LINKS__DEFAULT_ATTRIBUTE_LIST = 8;

  int REMOTE_LINKS__ALL_POSSIBLE_ACTION_LIST = 9;

  int REMOTE_LINKS__ALL_POSSIBLE_ACTION_WIDGET_LIST = 10;

  int REMOTE_LINKS__QUERY_PARM_LIST = 11;

  int REMOTE_LINKS__ARTIFACT_CREATOR_WIDGET = 12;

  int REMOTE_LINKS__ARTIFACT_CREATOR = 13;

  int REMOTE_LINKS_FEATURE_COUNT = 14;

  /**
   * History artifacts use CQArtifact's 22 IDs and then HEADERS at 22 and ENTRIES at 23, giving a
   * count of 24.
   */
  int CQ_HISTORY_ARTIFACT = 17;

  int CQ_HISTORY_ARTIFACT__ASSOCIATION_LIST = 0;

  int CQ_HISTORY_ARTIFACT__ACTION_WIDGET_LIST = 1;

  int CQ_HISTORY_ARTIFACT__ACTION_LIST = 2;

  int CQ_HISTORY_ARTIFACT__PROVIDER_LOCATION = 3;

  int CQ_HISTORY_ARTIFACT__UI = 4;

  int CQ_HISTORY_ARTIFACT__ATTRIBUTE_NAME_LIST = 5;

  int CQ_HISTORY_ARTIFACT__ATTRIBUTE_LIST = 6;

  int CQ_HISTORY_ARTIFACT__UPDATED_PROPERTY_LIST = 7;

  int CQ_HISTORY_ARTIFACT__PRODUCT = 8;

  int CQ_HISTORY_ARTIFACT__CREATION_DATE = 9;

  int CQ_HISTORY_ARTIFACT__NAME = 10;

  int CQ_HISTORY_ARTIFACT__ARTIFACT_TYPE = 11;

  int CQ_HISTORY_ARTIFACT__LAST_MODIFIED_DATE = 12;

  int CQ_HISTORY_ARTIFACT__PRODUCT_VERSION = 13;

  int CQ_HISTORY_ARTIFACT__PRIMARY_KEY_ATTRIBUTE = 14;

  int CQ_HISTORY_ARTIFACT__ARTIFACT_HIERARCHY = 15;

  int CQ_HISTORY_ARTIFACT__DELETED = 16;

  int CQ_HISTORY_ARTIFACT__CQENTITY = 17;

  int CQ_HISTORY_ARTIFACT__CHANGE_STATE_ACTION_WIDGET_LIST = 18;

  int CQ_HISTORY_ARTIFACT__MODIFY_ACTION_WIDGET_LIST = 19;

  int CQ_HISTORY_ARTIFACT__UTILITY_ACTION_WIDGET_LIST = 20;

  int CQ_HISTORY_ARTIFACT__LOADED_ATTRIBUTE_STATUS = 21;

  int CQ_HISTORY_ARTIFACT__HEADERS = 22;

  int CQ_HISTORY_ARTIFACT__ENTRIES = 23;

  int CQ_HISTORY_ARTIFACT_FEATURE_COUNT = 24;

  /**
   * GroupAttribute matches CQParameter's IDs 0 to 10, leaves 11 unnamed, and continues at 12 with
   * its child list, parent entity definition and provider location.
   */
  int GROUP_ATTRIBUTE = 18;

  int GROUP_ATTRIBUTE__NAME = 0;

  int GROUP_ATTRIBUTE__PROVIDER_FIELD_NAME = 1;

  int GROUP_ATTRIBUTE__READ_ONLY = 2;

  int GROUP_ATTRIBUTE__HIDDEN = 3;

  int GROUP_ATTRIBUTE__FILE_RESOURCE = 4;

  int GROUP_ATTRIBUTE__VALUE = 5;

  int GROUP_ATTRIBUTE__HELP = 6;

  int GROUP_ATTRIBUTE__DESCRIPTOR = 7;

  int GROUP_ATTRIBUTE__ASSOC_ARTIFACT = 8;

  int GROUP_ATTRIBUTE__UI = 9;

  int GROUP_ATTRIBUTE__PROVIDER_VALUE = 10;

  int GROUP_ATTRIBUTE__CHILD_ATTRIBUTE_LIST = 12;

  int GROUP_ATTRIBUTE__PARENT_ENTITY_DEF = 13;

  int GROUP_ATTRIBUTE__PROVIDER_LOCATION = 14;

  int GROUP_ATTRIBUTE_FEATURE_COUNT = 15;

  /**
   * GroupQueryParameter uses its own numbering. Only NAME at 0 and UI at 4 coincide with
   * CQParameter's IDs, and its child and parent features sit at 5 to 7.
   */
  int GROUP_QUERY_PARAMETER = 19;

  int GROUP_QUERY_PARAMETER__NAME = 0;

  int GROUP_QUERY_PARAMETER__PROVIDER_NAME = 1;

  int GROUP_QUERY_PARAMETER__OPERAND_PARAMETER = 2;

  int GROUP_QUERY_PARAMETER__OPERATOR_PARAMETER = 3;

  int GROUP_QUERY_PARAMETER__UI = 4;

  int GROUP_QUERY_PARAMETER__CHILD_QUERY_PARAMETER_LIST = 5;

  int GROUP_QUERY_PARAMETER__PARENT_ENTITY_DEF = 6;

  int GROUP_QUERY_PARAMETER__PROVIDER_LOCATION = 7;

  int GROUP_QUERY_PARAMETER_FEATURE_COUNT = 8;

  /**
   * Classifier 20 is a class with no structural features, as its count of 0 shows.
   */
  int CQ_ATTRIBUTE_DESCRIPTOR_HELPER = 20;

  int CQ_ATTRIBUTE_DESCRIPTOR_HELPER_FEATURE_COUNT = 0;

  /**
   * Another copy of the 15-feature artifact-type layout, used for history artifacts.
   */
  int CQ_HISTORY_ARTIFACT_TYPE = 21;

  int CQ_HISTORY_ARTIFACT_TYPE__ASSOCIATION_LIST = 0;

  int CQ_HISTORY_ARTIFACT_TYPE__ACTION_WIDGET_LIST = 1;

  int CQ_HISTORY_ARTIFACT_TYPE__ACTION_LIST = 2;

  int CQ_HISTORY_ARTIFACT_TYPE__PROVIDER_LOCATION = 3;

  int CQ_HISTORY_ARTIFACT_TYPE__UI = 4;

  int CQ_HISTORY_ARTIFACT_TYPE__TYPE_NAME = 5;

  int CQ_HISTORY_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST = 6;

  int CQ_HISTORY_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS = 7;

  int CQ_HISTORY_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST = 8;

  int CQ_HISTORY_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST = 9;

  int CQ_HISTORY_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST = 10;

  int CQ_HISTORY_ARTIFACT_TYPE__QUERY_PARM_LIST = 11;

  int CQ_HISTORY_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET = 12;

  int CQ_HISTORY_ARTIFACT_TYPE__ARTIFACT_CREATOR = 13;

  int CQ_HISTORY_ARTIFACT_TYPE__ENTITY_DEF = 14;

  int CQ_HISTORY_ARTIFACT_TYPE_FEATURE_COUNT = 15;

  /**
   * CQAssociatedArtifactType extends the artifact-type layout by one feature, PARENT_ARTIFACT_TYPE
   * at 15, so its count is 16.
   */
  int CQ_ASSOCIATED_ARTIFACT_TYPE = 22;

  int CQ_ASSOCIATED_ARTIFACT_TYPE__ASSOCIATION_LIST = 0;

  int CQ_ASSOCIATED_ARTIFACT_TYPE__ACTION_WIDGET_LIST = 1;

  int CQ_ASSOCIATED_ARTIFACT_TYPE__ACTION_LIST = 2;

  int CQ_ASSOCIATED_ARTIFACT_TYPE__PROVIDER_LOCATION = 3;

  int CQ_ASSOCIATED_ARTIFACT_TYPE__UI = 4;

  int CQ_ASSOCIATED_ARTIFACT_TYPE__TYPE_NAME = 5;

  int CQ_ASSOCIATED_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST = 6;

  int CQ_ASSOCIATED_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS = 7;

  int CQ_ASSOCIATED_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST = 8;

  int CQ_ASSOCIATED_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST = 9;

  int CQ_ASSOCIATED_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST = 10;

  int CQ_ASSOCIATED_ARTIFACT_TYPE__QUERY_PARM_LIST = 11;

  int CQ_ASSOCIATED_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET = 12;

  int CQ_ASSOCIATED_ARTIFACT_TYPE__ARTIFACT_CREATOR = 13;

  int CQ_ASSOCIATED_ARTIFACT_TYPE__ENTITY_DEF = 14;

  int CQ_ASSOCIATED_ARTIFACT_TYPE__PARENT_ARTIFACT_TYPE = 15;

  int CQ_ASSOCIATED_ARTIFACT_TYPE_FEATURE_COUNT = 16;

  /**
   * IDs 23 and 24 are the two enums, returned as EEnum by getCQAttributeType() and
   * getLoadedAttributeStatus(). They have no feature constants.
   */
  int CQ_ATTRIBUTE_TYPE = 23;

  int LOADED_ATTRIBUTE_STATUS = 24;

  /**
   * IDs 25 to 30 are data types. Their values are stored as attribute values rather than as model
   * objects with features, so no feature IDs follow.
   */
  int CQ_ENTITY_DEF = 25;

  int CQ_ENTITY = 26;

  int CQ_SESSION = 27;

  int LIST = 28;

  int QUERY_RESULT = 29;

  int ACTION_WIDGET = 30;

  /**
   * The getters from here on return model metadata, not instance data. For example, getCQAction()
   * returns the EClass that classifier ID 0 identifies.
   */
  EClass getCQAction();

  /**
   * Only CQAction's features 3 to 5 have getters here. NAME and ACTION_WIDGET have none and are
   * reached through the EClass.
   */
  EReference getCQAction_Artifact();

  EAttribute getCQAction_Type();

  EAttribute getCQAction_Batch();

  EClass getCQArtifact();

  /**
   * Typed as EAttribute because the CQEntity value is a data type, ID 26, rather than a modelled
   * class.
   */
  EAttribute getCQArtifact_CQEntity();

  EReference getCQArtifact_ChangeStateActionWidgetList();

  EReference getCQArtifact_ModifyActionWidgetList();

  EReference getCQArtifact_UtilityActionWidgetList();

  EAttribute getCQArtifact_LoadedAttributeStatus();

  EClass getCQArtifactCreatorAction();

  EClass getCQArtifactType();

  EAttribute getCQArtifactType_EntityDef();

  EClass getCQArtifactTypeHolder();

  EClass getCQAttachmentAction();

  EAttribute getCQAttachmentAction_CQEntity();

  EClass getCQAttachmentArtifact();

  /**
   * Getters for the three attachment-only features, at IDs 22 to 24. The last of them, CQArtifact,
   * is a reference rather than an attribute.
   */
  EAttribute getCQAttachmentArtifact_FileSize();

  EAttribute getCQAttachmentArtifact_DatabasePathName();

  EReference getCQAttachmentArtifact_CQArtifact();

  EClass getCQAttachmentArtifactType();

  /**
   * Only DbName, CQSession and DbSetName have getters, at feature IDs 3 to 5. The login, password
   * and location features are reached through the EClass.
   */
  EClass getCQAuth();

  EAttribute getCQAuth_DbName();

  EAttribute getCQAuth_CQSession();

  EAttribute getCQAuth_DbSetName();

  EClass getCQAuthParms();

  EReference getCQAuthParms_Db();

  EClass getCQEventMapper();

  /**
   * CQParameter's only dedicated getter covers MessageText at ID 12. Its other features have none
   * here.
   */
  EClass getCQParameter();

  EAttribute getCQParameter_MessageText();

  EClass getCQParameterList();

  EClass getCQProvider();

  EClass getCQProviderLocation();

  EAttribute getCQProviderLocation_MultisiteActivated();

  EAttribute getCQProviderLocation_LocalReplicaDbId();

  EAttribute getCQProviderLocation_UserLocallyReplicated();

  EClass getCQQueryParameterList();

  EClass getRemoteLinks();

  EClass getCQHistoryArtifact();

  EAttribute getCQHistoryArtifact_Headers();

  EAttribute getCQHistoryArtifact_Entries();

  EClass getGroupAttribute();

  EReference getGroupAttribute_ChildAttributeList();

  EAttribute getGroupAttribute_ParentEntityDef();

  EReference getGroupAttribute_ProviderLocation();

  EClass getGroupQueryParameter();

  EReference getGroupQueryParameter_ChildQueryParameterList();

  EAttribute getGroupQueryParameter_ParentEntityDef();

  EReference getGroupQueryParameter_ProviderLocation();

  EClass getCQAttributeDescriptorHelper();

  EClass getCQHistoryArtifactType();

  EClass getCQAssociatedArtifactType();

  EReference getCQAssociatedArtifactType_ParentArtifactType();

  /**
   * Enum metadata. Its literals are defined by the implementation, not by this interface.
   */
  EEnum getCQAttributeType();

  EEnum getLoadedAttributeStatus();

  /**
   * Data-type getters for IDs 25 to 30. Each describes a Java value type that the model stores in
   * attributes such as CQAuth's session or CQArtifact's entity.
   */
  EDataType getCQEntityDef();

  EDataType getCQEntity();

  EDataType getCQSession();

  EDataType getList();

  EDataType getQueryResult();

  EDataType getActionWidget();

  /**
   * Returns the factory tied to this package. Use it to create instances of the classes described
   * above rather than building them directly.
   */
  DctproviderFactory getDctproviderFactory();
}
