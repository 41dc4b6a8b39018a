/*
 * Creates adapters for objects of the form model package by dispatching on their class through a
 * FormSwitch. isFactoryForType accepts the package itself or any EObject whose class belongs to
 * it. createAdapter runs the switch, whose cases each call one create method per model type, with
 * createEObjectAdapter as the default. Every create method here returns null, so a subclass has to
 * override them to produce real adapters.
 */
package com.ibm.rational.dct.core.form.util;

import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.FormBuilder;
import com.ibm.rational.dct.core.form.FormEvent;
import com.ibm.rational.dct.core.form.FormPackage;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.form.TabFolder;
import com.ibm.rational.dct.core.form.TabForm;
import com.ibm.rational.dct.core.form.TabPage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.INotifyChangedListener;

public class FormAdapterFactory extends AdapterFactoryImpl {

	/**
	 * Shared by all instances; the first constructor call sets it from FormPackage.eINSTANCE, and
	 * isFactoryForType compares against it by identity.
	 */
	protected static FormPackage modelPackage;

	public FormAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = FormPackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object) {
		// This identity check lets callers ask about the package object itself.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * Each case forwards to the matching create method, so overriding one create method is enough
	 * to supply adapters for that type.
	 */
	protected FormSwitch modelSwitch =
		new FormSwitch() {
			@Override
			public Object caseForm(Form object) {
				return createFormAdapter();
			}
			@Override
			public Object caseFormBuilder(FormBuilder object) {
				return createFormBuilderAdapter();
			}
			@Override
			public Object caseFormEvent(FormEvent object) {
				return createFormEventAdapter();
			}
			@Override
			public Object casePage(Page object) {
				return createPageAdapter();
			}
			@Override
			public Object caseTabFolder(TabFolder object) {
				return createTabFolderAdapter();
			}
			@Override
			public Object caseTabForm(TabForm object) {
				return createTabFormAdapter();
			}
			@Override
			public Object caseTabPage(TabPage object) {
				return createTabPageAdapter();
			}
			@Override
			public Object caseINotifyChangedListener(INotifyChangedListener object) {
				return createINotifyChangedListenerAdapter();
			}
			@Override
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	@Override
	public Adapter createAdapter(Notifier target) {
		// The target has to be an EObject; any other Notifier causes ClassCastException. A null
		// result means no adapter is created.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Returns null here, as do the other create methods; a subclass overrides it to supply a Form
	 * adapter.
	 */
	public Adapter createFormAdapter() {
		return null;
	}

	public Adapter createFormBuilderAdapter() {
		return null;
	}

	public Adapter createFormEventAdapter() {
		return null;
	}

	public Adapter createPageAdapter() {
		return null;
	}

	public Adapter createTabFolderAdapter() {
		return null;
	}

	public Adapter createTabFormAdapter() {
		return null;
	}

	public Adapter createTabPageAdapter() {
		return null;
	}

	public Adapter createINotifyChangedListenerAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}

}
