/*
 * Shows the records that duplicate the current one as a list, one per line of the parameter value.
 * Each selected name is resolved to an artifact through the current artifact's type, with all
 * attributes loaded. showSelection opens an actionable dialog for every selected name. The
 * unduplicate path needs exactly one selected name: it searches that record's action widgets,
 * including nested submenus, for an LB_UNDUPLICATE action and opens it in an action dialog. The
 * list gets the disabled background yet stays enabled.
 */
package com.ibm.rational.clearquest.ui.widgets;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionSubMenu;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.rational.clearquest.cqjni.CQException;

import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.List;

public class CQActionGuiDuplicateDependent extends CQActionGuiListBox {
    /**
    * List of contextual actions
    */
    private EList _contextActions = null;
    /**
     * The context action that runs unduplicateSelection; createActions sets it, and it is null
     * until then.
     */
    private Action unduplicateAction = null;

    /**
     * Constructor for CQActionGuiDuplicateDependent.
     */
    public CQActionGuiDuplicateDependent(
        WidgetLabel label,
        List list,
        Button edit,
        FormField parameter) {
        super(label, list, edit, parameter);
		// Gives the list the disabled look, although setEnabled keeps the list itself enabled.
		list.setBackground(getDisabledColor());        
        setEnabled(true);
    }
    
    /**
     * Refills the list with the lines of the parameter value.
     */
    public void update() {
        super.update();
        List list = (List) getWidget();
        // Clears the list first, so repeated updates do not add the same names again.
        list.removeAll();
        // A null value leaves the list empty.
        if (getParameter().getValue() == null)
            return;
        // Splits the value on newlines; StringTokenizer skips empty tokens, so "A\n\nB" adds two
        // items, A and B.
        StringTokenizer st = new StringTokenizer(getParameter().getValue().toString(),"\n");
        while (st.hasMoreTokens()) {
            list.add(st.nextToken());
        }
    }

    private void createActions() {
        unduplicateAction =
            new Action(Messages.getString("UnduplicateContext.label"), ImageDescriptor.createFromFile(CQActionGuiListBox.class, "unduplicate.gif")) {
                public void run() {
                    try {
                        // A lookup error becomes an exception event, so running the menu action
                        // never throws.
                        unduplicateSelection();
                    } catch (CQException ex) {                        
                        ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
                    }
                }
            };
    }
    
    public boolean canShowDetails() {
        List list = (List) getWidget();
        if (list.getSelectionCount() > 0)
            return true;
        else
            return false;
    }

    public void showSelection() {
        if (getArtifact() == null)
            return;
        if (((List) getWidget()).getSelectionCount() > 0) {
            List list = (List) getWidget();
            // Opens each selected name in turn; a failed lookup for one name is reported, and the
            // loop goes on to the next name.
            String[] names = list.getSelection();
	        for (int i = 0; i < names.length; ++ i) {
				try {
					Artifact artifact = getArtifactFromName(names[i]);
					DialogManager.openActionableDialog(
					        getWorkbenchShell(),
					        artifact,
					        null);                
				} catch (CQException ex) {                        
                    ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
				} 	        	
	        }
        }        
    }

    private Artifact getArtifactFromName(String name) throws CQException {        
		return ((CQArtifactType) getArtifact().getArtifactType()).getArtifact(
                name,
                LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
    }

	/**
	 * super.setEnabled(false) puts the base widget into its disabled state, and only the list is
	 * then re-enabled.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(false); // ignore enabled flag - the list itself always stays enabled
		
		((List)getWidget()).setEnabled(true);
		
	}

	private void unduplicateSelection() throws CQException {
		if (((List)getWidget()).getSelectionCount() != 1) {
		    // only one dependent should be selected
		    return;
		}
		String name = ((List)getWidget()).getSelection()[0];
		// A name that matches no record gives null, and the action stops without a message.
		final Artifact art = getArtifactFromName(name);
		if (art == null){
		        return;
		}
	
	    // A null widget means the record offers no unduplicate action, so no dialog opens.
	    ActionWidget uw = getUnduplicateWidget(art.getActionWidgetList());
		if (uw == null)
		    return;
		// Launch the unduplicate action on the selected dependent
		DialogManager.openActionDialog(WorkbenchUtils.getDefaultShell(), art, null, uw);
	
	}

	/**
	 * Depth-first search through nested submenus. Returns the first leaf whose action has type
	 * LB_UNDUPLICATE, or null if there is none.
	 */
	private ActionWidget getUnduplicateWidget(EList actionWidgetList) {
	    ActionWidget aw = null;
	    for (Iterator ii = actionWidgetList.iterator(); ii.hasNext();) {
	        aw = (ActionWidget) ii.next();
	        // A submenu with no match returns null, and the scan moves on to the next sibling.
	        if (aw instanceof ActionSubMenu) {
	            ActionSubMenu am = (ActionSubMenu) aw;
	            ActionWidget rw = getUnduplicateWidget(am.getActionWidgetList());
	            if (rw != null) {
	                return rw;
	            }
	        }  else {
	           // Leaf actions are cast to CQAction, so each leaf in the tree must hold a
	           // ClearQuest action.
	           if ( ((CQAction) aw.getAction()).getType() == Constants.LB_UNDUPLICATE) {
		                return aw;
		            } 	        
	        }
	     }
	    return null;
	    }


}
