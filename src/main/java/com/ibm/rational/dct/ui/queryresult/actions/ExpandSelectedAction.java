/*
 * Expands each selected node in the query result tree by one level and keeps the nodes that are
 * already expanded. Node elements whose content has not been loaded are filled through the view
 * first. The new expansion set is applied to the viewer in one call at the end, so a loading
 * failure leaves the tree unchanged.
 */
package com.ibm.rational.dct.ui.queryresult.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.queryresult.AbstractNode;
import com.ibm.rational.dct.ui.queryresult.NodeElement;
import com.ibm.rational.dct.ui.queryresult.NodeType;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

public class ExpandSelectedAction extends Action {

	private QueryResultView view_;
	
	
	public ExpandSelectedAction(String string, ImageDescriptor imageDescriptor, QueryResultView queryResultView) {
		super(string, imageDescriptor);
		view_ = queryResultView;
	}

	/**
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		Shell shell = view_.getViewSite().getShell();
		WorkbenchUtils.setWaitCursor(shell);
		// The list starts from the current expanded elements because setExpandedElements collapses
		// every node that is not in the list.
		Object[] expandedNodes = view_.viewer_.getExpandedElements();
		List expanded = new Vector();
		for(int n = 0; n < expandedNodes.length; n++)
			expanded.add(expandedNodes[n]);

		AbstractNode an;
		NodeElement e;
		
		ISelection selection = view_.viewer_.getSelection();
		Vector elements = new Vector();
		Vector removeEs = new Vector();
		
		for(Iterator ni = ((IStructuredSelection)selection).iterator(); ni.hasNext();)
		{
			an = (AbstractNode) ni.next();
			// Type nodes are added as they are; element nodes also add their NodeType children, so
			// the type groups under each element open too.
			if(an.isType())
				expanded.add(an);
			else
			{
				e = (NodeElement)an;
				if(e.contentSet())
				{
					expanded.add(e);
					Object[] children = e.getChildren(null);
					for(int n = 0; n < children.length; n++)
					{
						AbstractNode child = (AbstractNode)children[n];
						if(child instanceof NodeType)
						{
							expanded.add(child);
						}
					}
				}
				else
				{					
					try {
						// Loads the element's children through the view before they are read
						// below.
						view_.expandOneNodeElement(e);
						
						expanded.add(e);
						Object[] children = e.getChildren(null);
						for(int n = 0; n < children.length; n++)
						{
							AbstractNode child = (AbstractNode)children[n];
							if(child instanceof NodeType)
							{
								expanded.add(child);
							}
						}
						
					}
					catch(Exception ex)
					{
						// On failure the cursor is reset and the error reported, and the method
						// returns before any expansion is applied.
						WorkbenchUtils.setArrowCursor(shell);
						HashMap commandInfo = LoggingUtil.composeCommandInfo(view_.getCurrentLocation(), "", null, 0); //$NON-NLS-1$
						ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 0, ex);
						return;
					}					
				}
			}
		}
		view_.viewer_.setExpandedElements(expanded.toArray());
		WorkbenchUtils.setArrowCursor(shell);
	}	
}
