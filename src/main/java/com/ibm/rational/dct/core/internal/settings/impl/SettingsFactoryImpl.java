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
	 * Numbers are the classifier IDs of the settings package; they must change together with
	 * SettingsPackage, and IDs below 3 are not creatable here.
	 */
	@Override
	public EObject create(EClass eClass) {
		// classifier IDs of the settings package
		switch (eClass.getClassifierID()) {
			case 0:
			case 1:
			case 2:
				// The capability profile classes have no Java classes; dynamic objects stand for
				// them.
				return super.create(eClass);
			case 3:
				return createColumnInfo();
			case 4:
				return createColumnProfile();
			case 5:
				return createColumnProfileList();
			case 6:
				// Both singleton cases throw UnsupportedOperationException, so generic EMF
				// creation, such as deserializing these types, fails for them.
				return createColumnProfileSerializerAndLoader();
			case 7:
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
