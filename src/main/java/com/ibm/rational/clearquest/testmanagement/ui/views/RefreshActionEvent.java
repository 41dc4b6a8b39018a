/*
 * Carries the viewer and list of objects involved in a refresh to IRefreshActionListener
 * callbacks.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views;

import java.util.List;

import org.eclipse.jface.viewers.StructuredViewer;

public class RefreshActionEvent
{
	public StructuredViewer viewer = null;
	public List refreshedObjects = null;
	/**
	 * Either argument may be null. Both are stored unchanged.
	 */
	public RefreshActionEvent(StructuredViewer viewer, List refreshedObjects)
	{
		this.viewer = viewer;
		this.refreshedObjects = refreshedObjects;
	}
}
