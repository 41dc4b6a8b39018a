/*
 * Wraps one SWT radio button together with the fixed choice value it represents, tied to an
 * attribute. getValue returns that fixed choice rather than the parameter's current value, and
 * setValue is ignored. shouldSelect compares the parameter's value with the choice so that an
 * owning group can decide which button to check. Enabling, focus listeners and disposal go
 * straight to the button.
 */
package com.ibm.rational.clearquest.ui.controls;

import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.ui.queryresult.ActionGuiWidget;

import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Button;

public class CQRadioButtonWidget extends ActionGuiWidget {
    private String value;
    private Button radio = null;    
    
    public CQRadioButtonWidget(Attribute parm,String value,Button radio){
        super(parm);
        this.radio = radio;
        this.value = value;
    }

    public void setValue(Object value){
    	
    }
    
    public String getValue(){
        return value;
    }

    public void setEnabled(boolean enabled){
       radio.setEnabled(enabled);
    }
    
    public void setToNatualDefaultValue(){
               
    }
    
    public Object getWidget(){
        return radio;
    }

    public boolean isFocusControl(){
        return false;
    }
    
    public void setFocus(){
        
    }
    
    public boolean getEnabled(){
        return radio.getEnabled();
    }
    
    /**
     * The base class cleans up first, and the button is then disposed only if it is still alive.
     */
    public void dispose(){
        super.dispose();
        if (radio != null && radio.isDisposed() == false)
            radio.dispose();        
    }
    
    public void setFocusListener(FocusListener listener){
       radio.addFocusListener(listener);
    }
    
    public void removeFocusListener(){
        
    }
    
    public void setKeyListener(KeyListener listener){
        
    }
    
    public void removeKeyListener(){
        
    }
    
    public boolean isParameterEqualToValue(){
        // A descriptor type value of 4 uses the prefix comparison in compareDate; every other type
        // needs an exact string match.
        if (getParameter().getDescriptor().getType().getValue() == 4){
            return compareDate();
        }
        if (getParameter().getValue().toString().equals(value)){
            return true;
        }
        return false;
    }
    
    private boolean compareDate(){
        // Guards the prefix test below, since any string starts with an empty one: a parameter ""
        // and a choice "x" give false here, while both empty give true below.
        if (parm.getValue().toString().equals("") && value.equals("") == false){
            return false;
        }
        
        // the value may carry a time part after the parameter's date
        if (value.startsWith(getParameter().getValue().toString())){
            return true;
        }        
        return false;
    }
    
    public boolean shouldSelect(){
         return isParameterEqualToValue();       
    }
    
    public boolean isDisposed(){
        if (radio == null)
            return true;
        return radio.isDisposed();
    }

}
