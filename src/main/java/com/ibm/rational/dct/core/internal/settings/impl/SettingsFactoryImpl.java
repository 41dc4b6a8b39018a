package com.ibm.rational.dct.core.internal.settings.impl;

import com.ibm.rational.dct.core.internal.settings.ColumnInfo;
import com.ibm.rational.dct.core.internal.settings.ColumnProfile;
import com.ibm.rational.dct.core.internal.settings.ColumnProfileList;
import com.ibm.rational.dct.core.internal.settings.ColumnProfileSerializerAndLoader;
import com.ibm.rational.dct.core.internal.settings.SettingsFactory;
import com.ibm.rational.dct.core.internal.settings.SettingsPackage;
import com.ibm.rational.dct.core.internal.settings.StringHolder;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class SettingsFactoryImpl extends EFactoryImpl implements SettingsFactory {
	/**
	 * Creates an instance of the factory.
	 */
	public SettingsFactoryImpl() {
		super();
	}

	/**
	 * The cases are the classifier IDs of the settings package; they must change together with
	 * SettingsPackage. The capability profile classes have no generated implementation and are
	 * created as dynamic objects by super.create.
	 */
	@Override
	public EObject create(EClass eClass) {
		// classifier IDs of the settings package
		switch (eClass.getClassifierID()) {
			case SettingsPackage.CAPABILITY_PROFILE:
			case SettingsPackage.CAPABILITY_PROFILE_LIST:
			case SettingsPackage.CAPABILITY_PROFILE_SERIALIZER_AND_LOADER:
				// The capability profile classes have no Java classes; dynamic objects stand for
				// them.
				return super.create(eClass);
			case SettingsPackage.COLUMN_INFO:
				return createColumnInfo();
			case SettingsPackage.COLUMN_PROFILE:
				return createColumnProfile();
			case SettingsPackage.COLUMN_PROFILE_LIST:
				return createColumnProfileList();
			case SettingsPackage.COLUMN_PROFILE_SERIALIZER_AND_LOADER:
				// Both singleton cases throw UnsupportedOperationException, so generic EMF
				// creation, such as deserializing these types, fails for them.
				return createColumnProfileSerializerAndLoader();
			case SettingsPackage.STRING_HOLDER:
				return createStringHolder();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @see com.ibm.rational.dct.core.internal.settings.SettingsFactory#createStringHolder()
	 */
	public StringHolder createStringHolder() {
		StringHolderImpl stringHolder = new StringHolderImpl();
		return stringHolder;
	}
	
	/**
	 * The cast holds only while this factory is registered with the settings package.
	 */
	public SettingsPackage getSettingsPackage() {
		return (SettingsPackage)getEPackage();
	}

	public ColumnInfo createColumnInfo() {
		ColumnInfoImpl columnInfo = new ColumnInfoImpl();
		return columnInfo;
	}

	public ColumnProfile createColumnProfile() {
		ColumnProfileImpl columnProfile = new ColumnProfileImpl();
		return columnProfile;
	}

	/**
	 * Not supported: the serializer is a singleton.
	 */
	public ColumnProfileSerializerAndLoader createColumnProfileSerializerAndLoader() {
		// Callers must use ColumnProfileSerializerAndLoaderImpl.getInstance; its constructor is
		// private.
		throw new UnsupportedOperationException();
	}

	/**
	 * Not supported: the profile list is a singleton.
	 */
	public ColumnProfileList createColumnProfileList() {
		// Callers must use the ColumnProfileListImpl singleton instead.
		throw new UnsupportedOperationException();
	}

	@SuppressWarnings("deprecation")
	public static SettingsPackage getPackage() {
		return SettingsPackage.eINSTANCE;
	}

} //SettingsFactoryImpl
