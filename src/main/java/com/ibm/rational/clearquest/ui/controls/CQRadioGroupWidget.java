/*
 * Groups several radio button widgets for one attribute and keeps the buttons and the parameter
 * values in step in both directions. When the user selects a button, its listener writes that
 * button's choice into its own parameter and reports it through fireControlModified. When a
 * parameter changes, setParameter and checkForSelection recheck which button should be on.
 * Enabling, focus listeners, help and error display, and disposal are forwarded to each child, and
 * the group owns no SWT control of its own.
 */
package com.ibm.rational.clearquest.ui.controls;

import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.ui.queryresult.ActionGuiWidget;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

public class CQRadioGroupWidget extends CQChildControlWidget {
    private List radioWidgets = new Vector();
    private boolean enabled = false;
    
    /**
     * The supplied list replaces the initial empty Vector by reference, and later casts require
     * every element to be a CQRadioButtonWidget.
     */
    public CQRadioGroupWidget(Attribute parm, List widgets) {
        super(parm);
        radioWidgets = widgets;
        // set listeners
        initSelectionListeners();        
    }

    private void initSelectionListeners(){
        Iterator ii = radioWidgets.iterator();
        while(ii.hasNext()){
            final CQRadioButtonWidget widget = (CQRadioButtonWidget)ii.next();
            final Button b = (Button)widget.getWidget();
            b.addSelectionListener(new SelectionAdapter(){
                public void widgetSelected(SelectionEvent e){
                    // SWT also sends a selection event to the radio button that is losing its
                    // selection; that event returns here, so only the newly checked choice is
                    // written.
                    if (b.getSelection() == false)
                        return;
                    try {
                        widget.getParameter().setValue(widget.getValue());
                        fireControlModified(widget);
                    } catch (ProviderException ex) {
                        // A rejected value is only printed, and the control is not notified
                        // because fireControlModified is skipped.
                        ex.printStackTrace();
                    }
                }
                });
        }
        // update radio selection to parameter
        checkForSelection();
    }
    
    public void setValue(Object value){
        // nothing is needed
    }
    
    public String getValue(){
        Iterator ii = radioWidgets.iterator();
        while(ii.hasNext()){
            CQRadioButtonWidget widget = (CQRadioButtonWidget)ii.next();
            Button b = (Button)widget.getWidget();
            if (b.getSelection()){
                return widget.getValue();
            }
        }
        // With no button checked, the value is the empty string, not null.
        return "";
    }

    public void setEnabled(boolean enabled){
        // The flag is stored so that getEnabled reports what was last requested instead of asking
        // each button.
        this.enabled = enabled;
        Iterator ii = radioWidgets.iterator();
        while(ii.hasNext()){
            ActionGuiWidget widget = (ActionGuiWidget)ii.next();
            widget.setEnabled(enabled);
        }        
    }
    
    public void setToNatualDefaultValue(){

    }
   
    /**
     * Returns null because the buttons are reached through getAllWidgets instead.
     */
    public Object getWidget(){
        return null;
    }

    public Object getAllWidgets(){
        return radioWidgets;
    }
    
    public boolean isFocusControl(){
        return false;
    }
    
    public void setFocus(){
        
    }
    
    public boolean getEnabled(){
        return enabled;
    }
    
    /**
     * Children are disposed one by one, since the group has no control of its own to release.
     */
    public void dispose(){
        if (radioWidgets != null){
            Iterator ii = radioWidgets.iterator();
            while(ii.hasNext()){
                ActionGuiWidget widget = (ActionGuiWidget)ii.next();
                widget.dispose();
            }
        }
    }
    
    public void setFocusListener(FocusListener listener){
        Iterator ii = radioWidgets.iterator();
        while(ii.hasNext()){
            ActionGuiWidget widget = (ActionGuiWidget)ii.next();
            widget.setFocusListener(listener);
        }        
    }
    
    public void removeFocusListener(){
        
    }

    public void setKeyListener(KeyListener listener){
        
    }
    
    public void removeKeyListener(){
        
    }
    
    public boolean matchParameter(Parameter p){
        Iterator ii = radioWidgets.iterator();
        while(ii.hasNext()){
            CQRadioButtonWidget widget = (CQRadioButtonWidget)ii.next();
            if (widget.getParameter().getProviderFieldName() == null)
                continue;
            // Field names are compared ignoring case; children without a field name are skipped,
            // and a null field name on p never matches.
            if (widget.getParameter().getProviderFieldName().equalsIgnoreCase(p.getProviderFieldName())){
                return true;
            }
        }
        return false;
    }
    
    public void setParameter(Attribute parameter){
        if (parameter.getValue().toString() == null)
            return;
        Iterator ii = radioWidgets.iterator();
        while(ii.hasNext()){
            CQRadioButtonWidget widget = (CQRadioButtonWidget)ii.next();
            if (widget.getParameter().getProviderFieldName() == null)
                continue;
            if (widget.getParameter().getProviderFieldName().equalsIgnoreCase(parameter.getProviderFieldName())){
                // Each matching child takes the new parameter, and selection is then recomputed
                // from the updated values.
                widget.setParameter(parameter);
            }
        }
        checkForSelection();
    }
    
    private void unselectAll(){
        Iterator ii = radioWidgets.iterator();
        while(ii.hasNext()){
            ActionGuiWidget widget = (ActionGuiWidget)ii.next();
            ((Button)widget.getWidget()).setSelection(false);
        }
    }
    
    /**
     * Unchecks every button before checking a matching one that is off. If buttons A and B both
     * match and neither is checked, A is checked first, then B clears A and is checked, so the
     * last match ends up on; with no match at all, every button is cleared.
     */
    public void checkForSelection(){
        boolean shouldSelect = false;
        Iterator ii = radioWidgets.iterator();
        while(ii.hasNext()){
            CQRadioButtonWidget widget = (CQRadioButtonWidget)ii.next();
            if (widget.shouldSelect()){
                shouldSelect = true;
                if (((Button)widget.getWidget()).getSelection() == false){
                    unselectAll();
                    ((Button)widget.getWidget()).setSelection(true);
                }
            }                
        }
        if (shouldSelect == false)
            unselectAll();
    }

    public void setToParameterValue(){
        // sync to parameter
        checkForSelection();
        
    }

    public void setHelpAndError(){
        if (getAllWidgets() != null){
            Iterator ii = radioWidgets.iterator();
            while(ii.hasNext()){
                ActionGuiWidget widget = (ActionGuiWidget)ii.next();
                widget.setHelpAndError();
            }
        }       
    }
    
    public boolean isDisposed(){
        // An empty or missing list counts as disposed, and so does the whole group as soon as any
        // single child is disposed.
        if (radioWidgets == null ||
                radioWidgets.size() == 0)
            return true;
        Iterator ii = radioWidgets.iterator();
        while(ii.hasNext()){
            ActionGuiWidget g = (ActionGuiWidget)ii.next();
            if (g.isDisposed())
                return true;
        }
        return false;
    }
}
