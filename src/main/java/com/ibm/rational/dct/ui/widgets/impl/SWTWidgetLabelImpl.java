package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.rational.dct.core.widget.impl.WidgetLabelImpl;
import com.ibm.rational.dct.ui.widgets.SWTWidgetLabel;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Label;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>SWT Widget Label</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class SWTWidgetLabelImpl extends WidgetLabelImpl implements SWTWidgetLabel {


	private static Color requiredColor = null;
	private static Color normalColor = null;

	private Font requiredFont = null;
	private Font normalFont = null;

    /**
     * <!-- begin-user-doc -->
	 * @generated NOT
     * Constructor for SWTWidgetLabelImpl
     * <!-- end-user-doc -->
     */
	protected SWTWidgetLabelImpl(){
		super();		
	}
	
   /**
     * <!-- begin-user-doc -->
	 * @generated NOT
     * Constructor for SWTWidgetLabelImpl
     * <!-- end-user-doc -->
     */
	protected SWTWidgetLabelImpl(Label label){
		super(label);		
		if ( normalColor == null ){
			normalColor = label.getForeground();
			normalFont = label.getFont();
		}
		label.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (requiredFont != null)
					requiredFont.dispose();
			}});
	}	
	/**
	 * <!-- begin-user-doc -->
	 * Returns the meta object for class '{@link com.ibm.rational.dct.ui.widgets.SWTWidgetLabel <em>SWT Widget Label</em>}'.
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>SWT Widget Label</em>'.
	 * @generated
	 */
    protected EClass eStaticClass() {
        return WidgetsPackage.eINSTANCE.getSWTWidgetLabel();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                return isRequired() ? Boolean.TRUE : Boolean.FALSE;
            case 1 :
                return getLabel();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                setRequired((Boolean)newValue);
                return;
            case 1 :
                setLabel(newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                setRequired(false);
                return;
            case 1 :
                setLabel(LABEL_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                return required;
            case 1 :
                return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
        }
        return eDynamicIsSet(eFeature);
    }

	/**
	 * <!-- begin-user-doc -->
	 * @param newRequired
	 * @generated NOT
	 * <!-- end-user-doc -->
	 */
	public void setRequired(boolean newRequired ) {
		boolean reqChanged = (newRequired ^ required);
		super.setRequired(newRequired);
		if ( getLabel() != null && reqChanged){
			Label label = (Label)getLabel();

			String labelText = ((Label)getLabel()).getText();
			if ( required ){
			   	//required label
				   if (!labelText.startsWith("*")){ //$NON-NLS-1$
						label.setText("*" + labelText); //$NON-NLS-1$ 
				   }
				label.setForeground(getRequiredColor());
			} else {
				if ( labelText.startsWith("*")){ //$NON-NLS-1$
						label.setText(labelText.substring(1, labelText.length()));
				}
				label.setForeground(getNormalColor());
			}
			this.applyFontToLabel();
		}
		
	}

  	/**
  	 * <!-- begin-user-doc -->
  	 * @return
  	 * @generated NOT
  	 * <!-- end-user-doc -->
  	 */
  	Color getRequiredColor(){
  		if ( SWTWidgetLabelImpl.requiredColor == null ){
  			SWTWidgetLabelImpl.requiredColor = ((Label)getLabel()).getDisplay().
  				getSystemColor(SWT.COLOR_RED);
  		}
  		return SWTWidgetLabelImpl.requiredColor;
  	}
  	
  	Font getRequiredFont(){
  		if ( requiredFont == null || requiredFont.isDisposed() ){
  			Font labelFont = ((Label)label).getFont();
  			requiredFont = new Font(((Label)label).getDisplay(),
					labelFont.getFontData()[0].getName(),
  					labelFont.getFontData()[0].getHeight(), SWT.NORMAL);
  		}  		
  		return requiredFont;
  	}
  	
  	Font getNormalFont(){
  		return normalFont;
  	}
  	
  	Color getNormalColor(){
  		return normalColor;
  	}
  	
	protected synchronized void applyFontToLabel() {
		Label label = (Label)getLabel();
		if ( isRequired() ){			
			label.setFont(getRequiredFont());
		} else {
			label.setFont(getNormalFont());
		}		
	}
	
	public void applyFont(Font font) {
		if ( requiredFont != null ){
			requiredFont.dispose();
		}
		((Label)getLabel()).setFont(font);
		normalFont = font;
		applyFontToLabel();
	}

} //SWTWidgetLabelImpl
