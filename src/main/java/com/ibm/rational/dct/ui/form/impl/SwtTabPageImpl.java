package com.ibm.rational.dct.ui.form.impl;

import com.ibm.rational.common.ui.internal.FontRegistry;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.TabFolder;
import com.ibm.rational.dct.core.form.impl.TabPageImpl;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.ui.form.FormPackage;
import com.ibm.rational.dct.ui.form.SwtTabFolder;
import com.ibm.rational.dct.ui.form.SwtTabPage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class SwtTabPageImpl extends TabPageImpl implements SwtTabPage {
	static Image requiredImage = null;    // required image for tab items
	private Font userFont = null;

	/**
	 * @generated This field/method will be replaced during code generation
	 */
	protected SwtTabPageImpl() {
		super();
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 */
	protected SwtTabPageImpl(SwtTabFolder folder) {
		super(folder);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return FormPackage.eINSTANCE.getSwtTabPage();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormPackage.SWT_TAB_PAGE__WIDGETS:
			return getWidgets();
		case FormPackage.SWT_TAB_PAGE__PARAMETER_LIST:
			return getParameterList();
		case FormPackage.SWT_TAB_PAGE__CONTROL:
			return getControl();
		case FormPackage.SWT_TAB_PAGE__DRAWN:
			return isDrawn() ? Boolean.TRUE : Boolean.FALSE;
		case FormPackage.SWT_TAB_PAGE__REQUIRED:
			return isRequired() ? Boolean.TRUE : Boolean.FALSE;
		case FormPackage.SWT_TAB_PAGE__FORM:
			if (resolve)
				return getForm();
			return basicGetForm();
		case FormPackage.SWT_TAB_PAGE__NOTEBOOK_PAGE:
			if (resolve)
				return getNotebookPage();
			return basicGetNotebookPage();
		case FormPackage.SWT_TAB_PAGE__TAB_FOLDER:
			if (resolve)
				return getTabFolder();
			return basicGetTabFolder();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormPackage.SWT_TAB_PAGE__WIDGETS:
			getWidgets().clear();
			getWidgets().addAll((Collection) newValue);
			return;
		case FormPackage.SWT_TAB_PAGE__PARAMETER_LIST:
			getParameterList().clear();
			getParameterList().addAll((Collection) newValue);
			return;
		case FormPackage.SWT_TAB_PAGE__CONTROL:
			setControl(newValue);
			return;
		case FormPackage.SWT_TAB_PAGE__DRAWN:
			setDrawn((Boolean) newValue);
			return;
		case FormPackage.SWT_TAB_PAGE__REQUIRED:
			setRequired((Boolean) newValue);
			return;
		case FormPackage.SWT_TAB_PAGE__FORM:
			setForm((Form) newValue);
			return;
		case FormPackage.SWT_TAB_PAGE__NOTEBOOK_PAGE:
			setNotebookPage((FormPage) newValue);
			return;
		case FormPackage.SWT_TAB_PAGE__TAB_FOLDER:
			setTabFolder((TabFolder) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormPackage.SWT_TAB_PAGE__WIDGETS:
			getWidgets().clear();
			return;
		case FormPackage.SWT_TAB_PAGE__PARAMETER_LIST:
			getParameterList().clear();
			return;
		case FormPackage.SWT_TAB_PAGE__CONTROL:
			setControl(CONTROL_EDEFAULT);
			return;
		case FormPackage.SWT_TAB_PAGE__DRAWN:
			setDrawn(false);
			return;
		case FormPackage.SWT_TAB_PAGE__REQUIRED:
			setRequired(false);
			return;
		case FormPackage.SWT_TAB_PAGE__FORM:
			setForm((Form) null);
			return;
		case FormPackage.SWT_TAB_PAGE__NOTEBOOK_PAGE:
			setNotebookPage((FormPage) null);
			return;
		case FormPackage.SWT_TAB_PAGE__TAB_FOLDER:
			setTabFolder((TabFolder) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormPackage.SWT_TAB_PAGE__WIDGETS:
			return widgets != null && !widgets.isEmpty();
		case FormPackage.SWT_TAB_PAGE__PARAMETER_LIST:
			return parameterList != null && !parameterList.isEmpty();
		case FormPackage.SWT_TAB_PAGE__CONTROL:
			return CONTROL_EDEFAULT == null ? control != null : !CONTROL_EDEFAULT.equals(control);
		case FormPackage.SWT_TAB_PAGE__DRAWN:
			return drawn;
		case FormPackage.SWT_TAB_PAGE__REQUIRED:
			return required;
		case FormPackage.SWT_TAB_PAGE__FORM:
			return form != null;
		case FormPackage.SWT_TAB_PAGE__NOTEBOOK_PAGE:
			return notebookPage != null;
		case FormPackage.SWT_TAB_PAGE__TAB_FOLDER:
			return tabFolder != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public void markTabRequired(boolean newRequired) {
		((CTabItem)getControl()).setImage(newRequired ? getRequiredImage() : null);
	}
	
	/**
	 * Obtain the shared image that marks a tab as required.
	 * The image is created once and cached for all pages.
	 */
	private Image getRequiredImage() {
		if (requiredImage == null) {
			requiredImage = ImageDescriptor.createFromFile(
					SwtTabPage.class,
					"required.gif"   //$NON-NLS-1$
			).createImage();
		}
		return requiredImage;
	}
			
	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.form.impl.TabPageImpl#layout()
	 */
	protected void layout() throws ProviderException {
		super.layout();
		CTabItem tabItem = (CTabItem) getControl();
		ScrolledComposite scroll = (ScrolledComposite) tabItem.getControl();
		
		// setup the scrollbar for this page of the form
		scroll.getVerticalBar().setIncrement(10);
		Composite composite = (Composite) scroll.getContent();
		Point point = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT );
		scroll.setMinSize( point );	
		composite.layout();
	}

	/**
	 * Give focus to the first enabled, focusable control in the tab order.
	 * 
	 * @param composite
	 * @return true if a control received focus
	 */
	protected boolean findControlForFocus(Composite composite) {
		Control [] controls = composite.getTabList();
		for( int i = 0; i < controls.length; i++ ) {
			if ((controls[i] instanceof Composite) && !(controls[i] instanceof StyledText))  {
				boolean controlFound = findControlForFocus( (Composite)controls[i] );
				if ( controlFound ) return controlFound;
			} else if (( controls[i] instanceof Label ) || (controls[i] instanceof Button )) {
				continue;
			} else if (( controls[i] instanceof StyledText ) ) {
				if ( ((StyledText)controls[i]).getEditable() ) {
					((StyledText)controls[i]).setFocus();
					return true;
				}
			}
			else if ( controls[i].isEnabled() ) {
				controls[i].setFocus();
				return true;
			}	
		}	
		return false;
	}
	/**
	 *  Dispose this page
	 */
	public void dispose() {
		// call super implementation
		super.dispose();
		
		// perform raw dispose on scrolled composite
		doRawDispose((ScrolledComposite)((CTabItem)getControl()).getControl());
	}

	
	/**
	 * To thoroughly dispose of all of the children of a composite.
	 * 
	 * @param composite
	 */
	protected void doRawDispose(Composite composite) {
		Control [] controls = composite.getChildren();
		for( int i = 0; i < controls.length; i++ ) {
			if ( controls[i] instanceof Composite ) doRawDispose( ( Composite ) controls[i]);
			if ( !controls[i].isDisposed() ) {
				if (( controls[i] instanceof Button ) ) {
					Button button = (Button) controls[i];
					if ( button.getImage() != null ) {
						// dispose of the image and release the resource
						button.getImage().dispose();
					}
				}
				controls[i].dispose();
			}	
		}
		if ( !composite.isDisposed() ) {
			composite.dispose();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.form.Page#setFocus()
	 */
	public void setFocus() {
		// find the first enabled widget that is not a label and set the focus to it
		Iterator iter = getTabSortedWidgetList().iterator();
		while (iter.hasNext()) {
			ActionGuiWidget widget = (ActionGuiWidget) iter.next();
			if ((!(widget.getWidget() instanceof Label)) 
					&& (widget.isEnabled())) {
				widget.setFocus();
				return;
			}
		}
	}
	
	public void applyFont(FontScheme descriptor) {
		super.applyFont(descriptor);
		((CTabItem)getControl()).setFont(FontRegistry.getInstance().getFont(descriptor.getFontKey()));
	}
}
