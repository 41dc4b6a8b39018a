/*
 * Stands in for an ActiveX control on an action form. It hands its SWT label, widget label and
 * parameter to the SWT action widget base class. It overrides enabling and focusing to do nothing,
 * so the control's state never changes through this widget.
 */
package com.ibm.rational.clearquest.ui.widgets;

import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.impl.SWTActionGuiWidgetImpl;

import org.eclipse.swt.widgets.Label;

/**
 * Dummy widget for ActiveX controls; ignores enable and focus requests.
 */
public class ActiveXWidget extends SWTActionGuiWidgetImpl {
    
    public ActiveXWidget() {
	super();
    }

    public ActiveXWidget(Label swtWidget, WidgetLabel label, Parameter parameter) {
	super(swtWidget, label, parameter);
    }
   
    /******************************************************************************
     * 
     *  Overrides of com.ibm.rational.dct.ui.widgets.impl.SWTActionGuiWidgetImpl
     *  
     ******************************************************************************/
    
    public void setEnabled(boolean enabled) {
	// ignore  
    }

    /**
     * Empty body, so the base class focus handling is never reached and focus stays where it is.
     */
    public void setFocus(){
	// ignore
    }
    
}
