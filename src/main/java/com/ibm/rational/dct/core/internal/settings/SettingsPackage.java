package com.ibm.rational.dct.core.internal.settings;

import com.ibm.rational.dct.core.internal.settings.impl.SettingsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/** 
 * Package interface of com.ibm.rational.dct.core.internal.settings.
 * The models defined in this package conform to pattern specified
 * in "com/ibm/rational/dct/core/internal/settings.ecore".
 * 
 * {@generated}
 */
public interface SettingsPackage extends EPackage {
	
	/**
	 * Name of this package.
	 * @generated
	 */
	String eNAME = "settings";

	/**
	 * Namespace uri of this package.
	 * @generated
	 */
	String eNS_URI = "http:///com/ibm/rational/dct/core/internal/settings.ecore";

	/**
	 * Prefix of this package.
	 * @generated
	 */
	String eNS_PREFIX = "com.ibm.rational.dct.core.internal.settings";

	/**
	 * Singleton instance.
	 * @generated
	 */
	SettingsPackage eINSTANCE = SettingsPackageImpl.init();
	
	/**
	 * Meta ID of the capability profile owns a list of capability information
	 * @generated
	 */
	int CAPABILITY_PROFILE = 0;

	/**
	 * Meta ID of the owner provider name
	 * @generated
	 */
	int CAPABILITY_PROFILE__OWNER_PROVIDER_NAME = 0;

	/**
	 * Meta ID of the location name
	 * @generated
	 */
	int CAPABILITY_PROFILE__OWNER_PROVIDER_LOCATION_NAME = 1;

	/**
	 * Meta ID of the capability name list
	 * @generated
	 */
	int CAPABILITY_PROFILE__CAPABILITY_NAME_LIST = 2;

	/**
	 * Number of fields in the CapabilityProfile
	 * @generated
	 */
	int CAPABILITY_PROFILE_FEATURE_COUNT = 3;

	/**
	 * Meta ID of a list to store many capability profiles
	 * @generated
	 */
	int CAPABILITY_PROFILE_LIST = 1;

	/**
	 * Meta ID of the profile list
	 * @generated
	 */
	int CAPABILITY_PROFILE_LIST__PROFILES_LIST = 0;

	/**
	 * Number of fields in the CapabilityProfileList
	 * @generated
	 */
	int CAPABILITY_PROFILE_LIST_FEATURE_COUNT = 1;

	/**
	 * Meta ID of the CapabilityProfileSerializer & Loader
	 * @generated
	 */
	int CAPABILITY_PROFILE_SERIALIZER_AND_LOADER = 2;

	/**
	 * Meta ID of the name of the xmi file to save the capability profile
	 * @generated
	 */
	int CAPABILITY_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_NAME = 0;

	/**
	 * Meta ID of the location of the xmi file
	 * @generated
	 */
	int CAPABILITY_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_LOCATION = 1;

	/**
	 * Number of fields in the capability profile serializer
	 * @generated
	 */
	int CAPABILITY_PROFILE_SERIALIZER_AND_LOADER_FEATURE_COUNT = 2;
	
	/**
	 * Meta ID of the column information
	 * @generated
	 */
	int COLUMN_INFO = 3;

	/**
	 * Meta ID of the column's name
	 * @generated
	 */
	int COLUMN_INFO__NAME = 0;

	/**
	 * Meta ID of the column's label
	 * @generated
	 */
	int COLUMN_INFO__LABEL = 1;

	/**
	 * Number of fields in the ColumnInfo
	 * @generated
	 */
	int COLUMN_INFO_FEATURE_COUNT = 2;

	/**
	 * Meta ID of the column profile owns a list of column information
	 * @generated
	 */
	int COLUMN_PROFILE = 4;

	/**
	 * Meta ID of the owner provider name
	 * @generated
	 */
	int COLUMN_PROFILE__OWNER_PROVIDER_NAME = 0;

	/**
	 * Meta ID of the location name
	 * @generated
	 */
	int COLUMN_PROFILE__OWNER_PROVIDER_LOCATION_NAME = 1;

	/**
	 * Meta ID of the artifact type name
	 * @generated
	 */
	int COLUMN_PROFILE__OWNER_ARTIFACT_TYPE_NAME = 2;

	/**
	 * Meta ID of the column info list
	 * @generated
	 */
	int COLUMN_PROFILE__COLUMN_INFO_LIST = 3;

	/**
	 * Number of fields in the ColumnProfile
	 * @generated
	 */
	int COLUMN_PROFILE_FEATURE_COUNT = 4;

	/**
	 * Meta ID of a list to store many column profiles of many kinds
	 * @generated
	 */
	int COLUMN_PROFILE_LIST = 5;

	/**
	 * Meta ID of the profile list
	 * @generated
	 */
	int COLUMN_PROFILE_LIST__PROFILES_LIST = 0;

	/**
	 * Number of fields in the ColumnProfileList
	 * @generated
	 */
	int COLUMN_PROFILE_LIST_FEATURE_COUNT = 1;

	/**
	 * Meta ID of the ColumnProfileSerializer & Loader
	 * @generated
	 */
	int COLUMN_PROFILE_SERIALIZER_AND_LOADER = 6;

	/**
	 * Meta ID of the name of the xmi file to save the column profile
	 * @generated
	 */
	int COLUMN_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_NAME = 0;

	/**
	 * Meta ID of the location of the xmi file
	 * @generated
	 */
	int COLUMN_PROFILE_SERIALIZER_AND_LOADER__XMI_FILE_LOCATION = 1;

	/**
	 * Number of fields in the column profile serializer
	 * @generated
	 */
	int COLUMN_PROFILE_SERIALIZER_AND_LOADER_FEATURE_COUNT = 2;
	
	/**
	 * Meta ID of a string holder
	 * @generated
	 */
	int STRING_HOLDER = 7;

	/**
	 * Meta ID of the string
	 * @generated
	 */
	int STRING_HOLDER__STRING = 0;

	/**
	 * Number of fields in the StringHolder
	 * @generated
	 */
	int STRING_HOLDER_FEATURE_COUNT = 1;
	
	
	/**
	 * Returns the meta object for class CapabilityProfile.
	 * @generated
	 */
    EClass getCapabilityProfile();

	/**
	 * Returns the meta object for the attribute 'Name of the capability profile's owner', 
	 * which is the provider's name that the capability profile belongs to.
	 * @generated
	 */
	EAttribute getCapabilityProfile_OwnerProviderName();

	/**
	 * Returns the meta object for the attribute 'Name of the provider location.', 
	 * which is the provider location's name that owns the capability profile.
	 * @generated
	 */
	EAttribute getCapabilityProfile_OwnerProviderLocationName();

	/**
	 * Returns the meta object for the reference 'What capability are added in this profile'.
	 * @generated
	 */
	EReference getCapabilityProfile_CapabilityNameList();
	
	/**
	 * Returns the meta object for class CapabilityProfileList.
	 * @generated
	 */
    EClass getCapabilityProfileList();

	/**
	 * Returns the meta object for the reference 'All capability profiles', 
	 * which is a list of all capability profiles.
	 * @generated
	 */
	EReference getCapabilityProfileList_ProfilesList();
	
	/**
	 * Returns the meta object for class CapabilityProfileSerializerAndLoader.
	 * @generated
	 */
    EClass getCapabilityProfileSerializerAndLoader();

	/**
	 * Returns the meta object for the attribute 'Name of the capability profile xmi file'.
	 * @generated
	 */
	EAttribute getCapabilityProfileSerializerAndLoader_XMIFileName();

	/**
	 * Returns the meta object for the attribute 'Location of the capability profile xmi file'.
	 * @generated
	 */
	EAttribute getCapabilityProfileSerializerAndLoader_XMIFileLocation();

	/**
	 * Returns the meta object for class {@link ColumnInfo}.
	 * @generated
	 */
    EClass getColumnInfo();

	/**
	 * Returns the meta object for the attribute 'Name of the column'.
	 * @generated
	 */
	EAttribute getColumnInfo_Name();

	/**
	 * Returns the meta object for the attribute 'Label of the column'.
	 * @generated
	 */
	EAttribute getColumnInfo_Label();

	/**
	 * Returns the meta object for class {@link ColumnProfile}.
	 * @generated
	 */
    EClass getColumnProfile();

	/**
	 * Returns the meta object for the attribute 'Name of the column profile's owner', 
	 * which is the provider's name that the column profile belongs to.
	 * @generated
	 */
	EAttribute getColumnProfile_OwnerProviderName();

	/**
	 * Returns the meta object for the attribute 'Name of the provider location.', 
	 * which is the provider location's name that owns the column profile.
	 * @generated
	 */
	EAttribute getColumnProfile_OwnerProviderLocationName();

	/**
	 * Returns the meta object for the attribute 'Name of the artifact type.', 
	 * which is the type's name that the column profile saves.
	 * @generated
	 */
	EAttribute getColumnProfile_OwnerArtifactTypeName();

	/**
	 * Returns the meta object for the reference 'What Column information are added in this profile'.
	 * @generated
	 */
	EReference getColumnProfile_ColumnInfoList();
	
	/**
	 * Returns the meta object for class {@link ColumnProfileList}.
	 * @generated
	 */
    EClass getColumnProfileList();

	/**
	 * Returns the meta object for the reference 'All column profiles', 
	 * which is a list of all column profiles.
	 * @generated
	 */
	EReference getColumnProfileList_ProfilesList();
	
	/**
	 * Returns the meta object for class {@link ColumnProfileSerializerAndLoader}.
	 * @generated
	 */
    EClass getColumnProfileSerializerAndLoader();

	/**
	 * Returns the meta object for the attribute 'Name of the column profile xmi file'.
	 * @generated
	 */
	EAttribute getColumnProfileSerializerAndLoader_XMIFileName();

	/**
	 * Returns the meta object for the attribute 'Location of the column profile xmi file'.
	 * @generated
	 */
	EAttribute getColumnProfileSerializerAndLoader_XMIFileLocation();

	
	/**
	 * Returns the meta object for class {@link StringHolder}.
	 * @generated
	 */
    EClass getStringHolder();

	/**
	 * Returns the meta object for the attribute 'String'.
	 * @generated
	 */
	EAttribute getStringHolder_String();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @generated
	 */
	SettingsFactory getSettingsFactory();
	
}
