/*
 * Shows an attribute's value as read-only text in an SWT label. setParameter stores the attribute
 * and writes its value's string form into the label, and setValue writes only String values.
 * getValue returns null, getEnabled returns false, and enabling, focus and key listener calls do
 * nothing.
 */
package com.ibm.rational.clearquest.ui.controls;

import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.ui.queryresult.ActionGuiWidget;

import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Label;

public class CQStaticTextWidget extends ActionGuiWidget {
    Label label = null;
    
    public CQStaticTextWidget(Attribute parm,Label label){
        super(parm);
        this.label = label;
    }
    
    public void setValue(Object value){
        // Non-String values are ignored, and the label keeps its old text.
        if ((value instanceof String) == false)
            return;
        label.setText((String)value);
    }
    
    public String getValue(){
        return null;
    }

    public void setEnabled(boolean enabled){
        
    }
    
    public void setToNatualDefaultValue(){
               
    }
    
    public Object getWidget(){
        return label;
    }

    public boolean isFocusControl(){
        return false;
    }
    
    public void setFocus(){
        
    }
    
    public boolean getEnabled(){
        return false;
    }
    
    public void dispose(){
       super.dispose();
    }
    
    public void setFocusListener(FocusListener listener){
        
    }
    
    public void removeFocusListener(){
        
    }
    
    public void setKeyListener(KeyListener listener){
        
    }
    
    public void removeKeyListener(){
        
    }

    public void setParameter(Attribute parameter) {
        super.setParameter(parameter);
        // Runs after the base class stores the parameter, so the label shows the new value's
        // toString.
        label.setText(parameter.getValue().toString());        
    }
    
    public boolean isDisposed(){
        // A widget built without a label counts as disposed.
        if (label == null)
            return true;
        return label.isDisposed();
    }

}
