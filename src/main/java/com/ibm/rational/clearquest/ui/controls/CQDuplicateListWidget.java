package com.ibm.rational.clearquest.ui.controls;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.List;

/**
 * List box for duplicates that stays read-only: the edit button is always hidden and the enabled
 * state never changes after construction.
 */
public class CQDuplicateListWidget extends CQActionGuiListBoxWidget {
    public CQDuplicateListWidget(Attribute parm,List list,Button edit,Action action,ProviderLocation location) {
        super(parm,list,edit,action,location);
        list.setEnabled(true); // while we set edit button invisible, we need to still be able to scroll. So always set list to be enabled;
    }

    public CQDuplicateListWidget(Parameter parm,List list,Button edit) {
        super(parm,list,edit);
    }

    /**
     * Always false, so no edit action is offered for this list.
     */
    public boolean canUseEdit(){
        return false;
    }
    
    // override initControl to not set edit visible.
    protected void initControl() {
        // Only hides the edit button, if there is one, and does not call the parent's setup.
        if (getEdit() != null)
            getEdit().setVisible(false);
    }	
    
    // override setEnabled so not to effect this control changed because it's a duplicated list
    public void setEnabled(boolean enabled) {
    }	
}
