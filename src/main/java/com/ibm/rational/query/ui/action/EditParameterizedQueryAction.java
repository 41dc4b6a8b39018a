/*
 * Edit action that becomes enabled only when the single selected element is a ParameterizedQuery,
 * with label, tooltip and edit icon taken from the Messages bundle and common UI plug-in.
 */
package com.ibm.rational.query.ui.action;

import com.ibm.rational.common.ui.internal.CommonUIPlugin;
import com.ibm.rational.query.core.ParameterizedQuery;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;

public class EditParameterizedQueryAction extends EditAction {

	public EditParameterizedQueryAction(EditingDomain editingDomain) {
		super(editingDomain, Messages.getString("EditParameterizedQueryAction.editParameterizedQuery"), //$NON-NLS-1$
				ImageDescriptor.createFromFile(CommonUIPlugin.class, "edit.gif")); //$NON-NLS-1$
		setToolTipText(Messages.getString("EditParameterizedQueryAction.tooltip.editParameterizedQuery")); //$NON-NLS-1$
	}
    protected void performAction(Object selectedObject) {
        // TODO UI implement
        
    }
    protected boolean validateObjectSelected(Object selectedObject) {
        
        // Null or any other type gives false.
        return selectedObject instanceof ParameterizedQuery;
    }
}
