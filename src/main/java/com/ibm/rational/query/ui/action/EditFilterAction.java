/*
 * Edit action that becomes enabled only when the single selected element is a Filter; label and
 * tooltip come from the Messages bundle and the icon from the common UI plug-in.
 */
package com.ibm.rational.query.ui.action;

import com.ibm.rational.common.ui.internal.CommonUIPlugin;
import com.ibm.rational.query.core.filter.Filter;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;

public class EditFilterAction extends EditAction {

	public EditFilterAction(EditingDomain editingDomain) {
		super(
				editingDomain,
				Messages.getString("EditFilterAction.editFilter"), ImageDescriptor.createFromFile(CommonUIPlugin.class, "edit.gif")); //$NON-NLS-1$
		setToolTipText(Messages.getString("EditFilterAction.tooltip.editFilter")); //$NON-NLS-1$
	}

    /* (non-Javadoc)
     * @see com.ibm.rational.query.ui.action.EditAction#performAction(java.lang.Object)
     */
    protected void performAction(Object selectedObject) {
        // TODO UI implement
        
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.query.ui.action.EditAction#validateObjectSelected(java.lang.Object)
     */
    protected boolean validateObjectSelected(Object selectedObject) {
        
        // Null or any non-Filter object gives false, which keeps the action disabled.
        return selectedObject instanceof Filter;
    }

}
