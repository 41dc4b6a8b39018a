/*
 * A JFace tree content provider that forwards every tree query to the IConsoleAdapter given by
 * setConsoleAdapter. Until an adapter is set, the queries return empty arrays, false or null
 * instead of calling it.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;

import java.io.File;
import java.util.Hashtable;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ConsoleAdapterTreeViewerContentProvider implements ITreeContentProvider {

	private IConsoleAdapter consoleAdapter;

	public ConsoleAdapterTreeViewerContentProvider() {
		super();
	}

	public ConsoleAdapterTreeViewerContentProvider(FileLocation[] projects) {
		setProjects(projects);
	}

	public void setProjects(FileLocation[] projects) {
	}

	public void dispose() {
	}
	
    public void setConsoleAdapter(IConsoleAdapter CAdapter) {
        consoleAdapter = CAdapter;
    }
    
    public IConsoleAdapter getConsoleAdapter(IConsoleAdapter CAdapter) {
        return consoleAdapter;
    }
    
	/**
	 * Delegates to the adapter's top-level objects, or returns an empty array when no adapter is
	 * set.
	 */
	public Object[] getRootObjects() {
        if (consoleAdapter == null)
        	return new Object[0];
		
		return consoleAdapter.getRootObjects();         
	}
	
	public Object[] getChildren(Object element) {	
        if (consoleAdapter == null)
        	return new Object[0];
		
		return consoleAdapter.getChildren(element);         
	}

	public Object[] getElements(Object element) {	
        if (consoleAdapter == null)
        	return new Object[0];
		
		return consoleAdapter.getElements(element);         
	}

	public Object getParent(Object element) {	
        if (consoleAdapter == null)
        	return new Object[0];
		
		return consoleAdapter.getParent(element);         
	}

	public boolean hasChildren(Object element) {	
        if (consoleAdapter == null)
        	return false;
		
		return consoleAdapter.hasChildren(element);                 
	}

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

    public void resourceChanged(IResourceChangeEvent event) {
    }

    /**
     * Returns null when no adapter is set or when the adapter's isValidElement rejects the
     * element, so callers must handle null. Otherwise the adapter maps the element to a File,
     * using hTable.
     */
    public File getFileFromSelected(Object element, Hashtable hTable) {
        if (consoleAdapter == null)
        	return null;
		
		if (consoleAdapter.isValidElement(element)) 
			return consoleAdapter.getFileFromSelected(element, hTable);
		else
			return null;
    }

    /**
     * Follows the same null rules as getFileFromSelected, but returns the adapter's Path for the
     * element.
     */
    public Path getPathFromSelected(Object element, Hashtable hTable) {
        if (consoleAdapter == null)
        	return null;
		
		if (consoleAdapter.isValidElement(element)) 
			return consoleAdapter.getPathFromSelected(element, hTable);
		else
			return null;
    }
}
