/*
 * Adds the drop-down "create" tool item to a toolbar and stores it in the view's createToolItem_
 * field for later use. The enabled and disabled images are shared static images, recreated when
 * found disposed. The item's listener is built from the view's current location at fill time. The
 * item starts disabled.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.ui.CreationDropDownSelectionListener;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

class CreatorToolbarActionContribution extends ContributionItem {
	private final QueryResultView view;

	private static Image creatorEnableImg = ImageDescriptor.createFromFile( QueryResultView.class, "creator_enable.gif").createImage(); //$NON-NLS-1$
	private static Image creatorDisableImg = ImageDescriptor.createFromFile( QueryResultView.class, "creator_disable.gif").createImage(); //$NON-NLS-1$
	
    CreatorToolbarActionContribution(QueryResultView view) {
        this.view = view;
    }

    public boolean isDynamic() {
        // A dynamic item is filled again each time its contribution manager updates the toolbar,
        // so a new ToolItem replaces the one held by the view.
        return true;
    }
    public void fill(ToolBar toolbar, int index) {
        view.createToolItem_ = new ToolItem(toolbar, SWT.DROP_DOWN, index);
        
        // Recreate the images if they have been disposed.
        if (creatorEnableImg.isDisposed()) {
        	creatorEnableImg = ImageDescriptor.createFromFile( QueryResultView.class, "creator_enable.gif").createImage(); //$NON-NLS-1$        	
        }
        if (creatorDisableImg.isDisposed()) {
        	creatorDisableImg = ImageDescriptor.createFromFile( QueryResultView.class, "creator_disable.gif").createImage(); //$NON-NLS-1$
        }
        
        view.createToolItem_.setDisabledImage(creatorDisableImg);
        view.createToolItem_.setImage(creatorEnableImg);
        // The listener keeps the location the view holds at this moment, so a later location
        // change needs another fill.
        view.createToolItem_.addListener(SWT.Selection, new CreationDropDownSelectionListener(view.currentLocation_, view));
        // Starts disabled, and nothing in this class enables it.
        view.createToolItem_.setEnabled(false);
	}
}
