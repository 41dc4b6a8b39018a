package com.ibm.rational.clearquest.ui.query;

import org.eclipse.jface.resource.ImageDescriptor;

public class CQBrowserRefreshAction extends CQPTExecuteQueryAction {
    public CQBrowserRefreshAction(String text, ImageDescriptor image) {
        super(text, image);
    }

    /**
     * Stores the selected object and enables the action when one is set.
     * @param object the selected object, may be null
     */
    public void setSelectedObject(Object object) {
        // Set the object
        selectedObject_ = object;
        // The action is enabled exactly when an object is held, so a null selection leaves it
        // disabled.
        setEnabled(object!=null);
    }
}
