package com.ibm.rational.dct.core.internal.settings;

import com.ibm.rational.dct.core.internal.settings.impl.SettingsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** 
 * Factory interface to create instances of the com.ibm.rational.dct.core.internal.settings package.
 * The models instantiated by this factory conform to pattern specified
 * in "com/ibm/rational/dct/core/internal/settings.ecore".
 * 
 * {@generated}
 */
public interface SettingsFactory extends EFactory {
	
	/**
	 * The singleton instance of this factory. 
	 * @generated
	 */
	SettingsFactory eINSTANCE = new SettingsFactoryImpl();

	/**
	 * Create an instance of {@link StringHolder}
	 * @generated
	 */
	StringHolder createStringHolder();
	
	/**
	 * Returns the package supported by this factory.
	 * @generated
	 */
	SettingsPackage getSettingsPackage();
	
	/**
	 * Create an instance of {@link ColumnInfo}
	 * @generated
	 */
	ColumnInfo createColumnInfo();

	/**
	 * Create an instance of {@link ColumnProfile}
	 * @generated
	 */
	ColumnProfile createColumnProfile();

	/**
	 * Create an instance of {@link ColumnProfileSerializerAndLoader}
	 * @generated
	 */
	ColumnProfileSerializerAndLoader createColumnProfileSerializerAndLoader();

	/**
	 * Create an instance of {@link ColumnProfileList}
	 * @generated
	 */
	ColumnProfileList createColumnProfileList();
	
}
