/*
 * A toolbar contribution adds a separator and a drop-down tool item whose actions come from a
 * provider location's action widgets. Clicking the arrow shows those actions in a popup menu at
 * the cursor. Clicking the button itself runs the first action. The action list is built on first
 * use and reused for later clicks.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.ActionDelegatorExtensionProvider;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.queryresult.actions.ContextMenuAction;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * This class adds actions into the toolbar.
 */
public class ProviderToolbarActionContribution extends ContributionItem
{
	private List actionList = null;
	private ProviderLocation location = null;
    private QueryResultView resultView;
	
	public ProviderToolbarActionContribution( ProviderLocation location, QueryResultView view)
	{
		this.location = location;
        resultView = view;
	}


	/**
	 * getActionList reads location, which only the other constructor sets, so items made here need
	 * a location before the list is built.
	 */
	public ProviderToolbarActionContribution( String id, QueryResultView view ) {
		super( id );
        this.resultView = view;
	}

	public void fill(ToolBar parent, int index) {
		// Both items are inserted at the same index, so the drop-down ends up in front of the
		// separator.
		new ToolItem(parent, SWT.SEPARATOR, index);
		
		ToolItem item = new ToolItem(parent, SWT.DROP_DOWN, index);
		item.setImage(ImageDescriptor.createFromFile(ProviderToolbarActionContribution.class, "admin.gif").createImage());
		item.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
            	// SWT.ARROW means the arrow part of the drop-down was clicked; a new menu is built
            	// on each such click.
            	if (e.detail == SWT.ARROW) {
        			// Generate menu
        			MenuManager mm = new MenuManager("#PopupMenu");
        			
        			for( Iterator ii = getActionList().iterator(); ii.hasNext(); ) {
        				mm.add( (Action) ii.next() );
        			}
        			
        			Menu menu = mm.createContextMenu(WorkbenchUtils.getDefaultShell());
        			Point topLeft = Display.getDefault().getCursorLocation();
        			
            		menu.setLocation(topLeft.x, topLeft.y);
            		menu.setVisible(true);
            	} else {
                    // getActionList is called first so that actionList has been built before the
                    // field is read directly.
                    if( getActionList().size() > 0 ) {
                        ( (Action) actionList.get(0) ).run();
                    }
            	}
            }
		});
	}

	/**
	 * Returning true marks this item as dynamic to its contribution manager.
	 */
	public boolean isDynamic() {
		return true;
	}
	
	/**
	 * For each widget, with no delegator the action is a ContextMenuAction with a null label. If
	 * the delegator returns no SWT action, the widget's UI label is used. Otherwise the
	 * delegator's action is used. Example: three widgets where only the second has an SWT action
	 * give a ContextMenuAction, the delegator action and another ContextMenuAction.
	 */
	private List getActionList() {
		if( actionList == null ) {
			ActionDelegatorExtensionProvider delProvider = 
				ProblemTrackingUIPlugin.getDefault().getActionDelegator( location.getProvider() );
			actionList = new Vector();
			
			for( Iterator ii = location.getActionWidgetList().iterator(); ii.hasNext(); ) { 
				ActionWidget widget = (ActionWidget) ii.next();
				
				if(delProvider == null) {
					actionList.add(new ContextMenuAction(null, null, widget, null, location, resultView));
				}
				else {
					// The delegator is asked twice for a widget that has an SWT action: once to
					// test it and once to add it.
					if(delProvider.getSWTActionforActionWidget( location, widget, null, null, WorkbenchUtils.getDefaultShell()) == null) {
						actionList.add(new ContextMenuAction(widget.getUI().getLabel(), null, widget, null, location, resultView));
					}
					else {
						actionList.add(delProvider.getSWTActionforActionWidget( location, widget, null, null, WorkbenchUtils.getDefaultShell()));
					}
				}
			}
		}
		
		return actionList;
	}
}
