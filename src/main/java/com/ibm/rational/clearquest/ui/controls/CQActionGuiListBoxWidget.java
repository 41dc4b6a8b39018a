package com.ibm.rational.clearquest.ui.controls;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.queryresult.ActionGuiListBoxWidget;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.List;

public class CQActionGuiListBoxWidget extends ActionGuiListBoxWidget  {
	
	public CQActionGuiListBoxWidget(Parameter parameter, org.eclipse.swt.widgets.List list, Button edit) {
		super(parameter, list, edit);
		initControl();
	}
	
	public CQActionGuiListBoxWidget(Attribute attribute, org.eclipse.swt.widgets.List parent, Button edit, Action action, ProviderLocation location){
		super(attribute, parent,edit, action, location);
		initControl();
	}
	
	/**
	 * Runs after the superclass constructor so edit_ and parm are already set.
	 */
	protected void initControl(){
		if (edit_ != null)
			edit_.setVisible(canUseEdit());//edit button is hidden for multi line text list boxes
	}
	
	/**
	 * For the multi-line text type the edit button is hidden, and the value is filled directly
	 * instead of through the superclass.
	 */
	public void setParameter(Attribute attribute){
		// type value 5 is the multi line text attribute type
		if (attribute.getDescriptor().getType().getValue() != 5)
			super.setParameter(attribute);
		else {
			if (edit_!=null)
				edit_.setVisible(false);//disable edit button for multi line editable list box
			this.parm = attribute;
			//set the choices for long text edit box control
			if (getEnabled()){
				setValue(attribute.getDescriptor().getChoicesList());
			} else  
				setValue(((Object)attribute.getValue()).toString());
		}
	}
	
	/**
	 * Edit is allowed unless the attribute is multi-line text and an edit button exists.
	 */
	public boolean canUseEdit(){
		if  (parm.getDescriptor().getType().getValue() == 5 && edit_ !=null)
			return false;
		return true;
	}
	
	protected Button getEdit(){
		return edit_;
	}
	
}
