/*
 * Creates form model objects by EMF classifier id and converts the package's two data types to and
 * from strings. FontPreference values are parsed by enumerator lookup, while AdapterFactory values
 * use the default EFactoryImpl conversion. The createFormBuilder overloads differ in what they
 * wire into the builder: nothing, a given GuiBuilder and AdapterFactory, or a GuiBuilder with a
 * new formfield item provider adapter factory.
 */
package com.ibm.rational.dct.core.form.impl;

import com.ibm.rational.dct.core.form.FontPreference;
import com.ibm.rational.dct.core.form.FormBuilder;
import com.ibm.rational.dct.core.form.FormEvent;
import com.ibm.rational.dct.core.form.FormFactory;
import com.ibm.rational.dct.core.form.FormPackage;
import com.ibm.rational.dct.core.form.GuiBuilder;
import com.ibm.rational.dct.core.formfield.provider.FormfieldItemProviderAdapterFactory;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class FormFactoryImpl extends EFactoryImpl implements FormFactory {

	/**
	 * Only FormBuilder and FormEvent can be created; any other classifier id is rejected.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case FormPackage.FORM_BUILDER:
			return createFormBuilder();
		case FormPackage.FORM_EVENT:
			return createFormEvent();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName()
						+ "' is not a valid classifier");
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
		case FormPackage.FONT_PREFERENCE:
			// get returns null for text that matches no enumerator, and that null is turned into
			// an IllegalArgumentException naming both the value and the type.
			FontPreference result = FontPreference.get(initialValue);
			if (result == null)
				throw new IllegalArgumentException("The value '"
								+ initialValue + "' is not a valid enumerator of '"
								+ eDataType.getName() + "'");
			return result;
		case FormPackage.ADAPTER_FACTORY:
			return createAdapterFactoryFromString(eDataType, initialValue);
		}
		// Any data type other than the two handled above is rejected.
		throw new IllegalArgumentException("The datatype '"
						+ eDataType.getName() + "' is not a valid classifier");
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case FormPackage.FONT_PREFERENCE:
			// A null value stays null rather than becoming the text "null".
			return instanceValue == null ? null : instanceValue.toString();
		case FormPackage.ADAPTER_FACTORY:
			return convertAdapterFactoryToString(eDataType, instanceValue);
		}
		throw new IllegalArgumentException("The datatype '"
						+ eDataType.getName() + "' is not a valid classifier");
	}

	public FormBuilder createFormBuilder() {
		// Leaves the GuiBuilder and AdapterFactory null, and the build methods of FormBuilderImpl
		// dereference both without checks.
		FormBuilderImpl formBuilder = new FormBuilderImpl();
		return formBuilder;
	}

	public FormEvent createFormEvent() {
		FormEventImpl formEvent = new FormEventImpl();
		return formEvent;
	}

	public FormBuilder createFormBuilder(GuiBuilder guiBuilder,
					AdapterFactory adapterFactory) {
		FormBuilderImpl formBuilder = new FormBuilderImpl(guiBuilder,
						adapterFactory);
		return formBuilder;
	}

	public FormBuilder createFormBuilder(GuiBuilder guiBuilder) {
		// Each call creates a fresh adapter factory instance rather than sharing one between
		// builders.
		return new FormBuilderImpl(guiBuilder, new FormfieldItemProviderAdapterFactory());
	}

	public AdapterFactory createAdapterFactoryFromString(EDataType eDataType,
					String initialValue) {
		return (AdapterFactory) super.createFromString(eDataType, initialValue);
	}

	public String convertAdapterFactoryToString(EDataType eDataType,
					Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public FormPackage getFormPackage() {
		// Casts the owning package set by EMF, while getPackage instead returns the static
		// singleton without needing an instance.
		return (FormPackage) getEPackage();
	}

	public static FormPackage getPackage() {
		return FormPackage.eINSTANCE;
	}

} // FormFactoryImpl
