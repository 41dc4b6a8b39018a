/*
 * Builds a wizard-page section that shows a tree of objects listed by a console adapter for a test
 * type, plus a read-only text field that names the selected items. Each item is written as a
 * slash-joined label path, and items are separated by semicolons. createControl must run after
 * setCQProject: it builds the viewer and providers, hands the project's file locations to the file
 * chooser, then calls setResource, which computes project display names and loads the tree input.
 * Each selection change rebuilds m_selectedObjects, rewrites the text field and revalidates the
 * page, and the getters read that shared state.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.IFileChooser;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.EclipseTestType;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestTypeManager;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ConsoleAdapterTreeViewerPart {
		
    BasePage m_page;
	private ConsoleAdapterTreeViewerLabelProvider m_labelProvider;
	private ConsoleAdapterTreeViewerContentProvider m_contentProvider;
	/**
	 * Starts empty so isFileSelected and the getFrom methods give empty results before any
	 * selection is made.
	 */
	Object[] m_selectedObjects = new Object[0];
	Object[] m_expandedElements = new Object[0];
	TextField m_selectedLocations;
	String m_sSelectedLocations;
    Label m_projectName; 
    Composite m_composite;
    IFileChooser m_fileChooser;
    CQProject m_project;
    TreeViewer m_viewer;
    /**
     * IConsoleAdapter file-type code; it picks single or multiple selection and is passed on to
     * the name manager and the adapter.
     */
    int m_nType;
    IConsoleAdapter m_consoleAdapter;
    /**
     * Joins the path of each selection in the text field; getFileLocations splits on it again.
     */
    static final String PATH_SEPARATOR = ";";
    
    public ConsoleAdapterTreeViewerPart(IFileChooser chooser, BasePage page, int nType) {
		m_page = page;
		m_fileChooser = chooser;
		
		m_nType = nType;
	}
	
	/**
	 * Returns null before createControl has made the text field, and an empty array when the field
	 * is blank. Otherwise "A/b;C/d" splits into two entries, and each is reduced to segment 0 of
	 * its Path.
	 */
	public String[] getFileLocations() {
		if (m_selectedLocations == null)
			return null;

		String sText = m_selectedLocations.getText();
		
		// Handle no selections
		if ((sText == null) || sText.equals(""))
		    return new String[0];
		
		String[] sPaths = sText.split(PATH_SEPARATOR);
		String[] saFileLocations = new String[ sPaths.length ];
		
		// for each selected path, split it and get the first element instead
		for (int i = 0; i < sPaths.length ; i++) {
		    Path p = new Path(sPaths[i]);
		    saFileLocations[i] = p.getSegment(0);
		}
			
		return saFileLocations;
	}
	
	public void addSelectionChangedListener(ISelectionChangedListener l) {
		m_viewer.addSelectionChangedListener(l);
	}
	
	public void refresh() {
		m_viewer.refresh();
	}
	
	public void setVisible(boolean bVisible) {
		m_composite.setVisible(bVisible);
	}
	
	public void setCQProject(CQProject project) {
		// cache the project so we can get the list of file locations from it
		m_project = project;
	}
	
	/**
	 * Builds a Path from each candidate and from sLocation and compares them with Path.equals; an
	 * empty array gives false.
	 */
	protected boolean contains(String[] sLocations, String sLocation) {
		for (int i=0; i < sLocations.length; ++i) {
			Path pathLocations = new Path(sLocations[i]);
			Path pathLocation = new Path(sLocation);
			if ( pathLocations.equals(pathLocation) )
				return true;			
		}
		
		return false;
	}
	
	/**
	 * Project names are made and de-duplicated before the adapter lists objects, because
	 * enumSelectableObjects receives the manager's display names and paths. Both providers get the
	 * new adapter before the viewer input is reset. Any exception leaves the earlier input in
	 * place and is shown in a dialog only when the logged message is non-empty.
	 */
	public void setResource(String sTypeId) {
		try {
			ProjectDescriptionManager mgr = ProjectDescriptionManager.getInstance();
			FileLocation[] fileLocations = m_fileChooser.getProjects(sTypeId);
			mgr.makeNames(fileLocations, m_nType);
			mgr.removeAmbiguity();
			
			m_fileChooser.setCurrentTestTypeId(sTypeId);
			m_consoleAdapter = EclipseTestType.getConsoleAdapter(sTypeId);
			m_contentProvider.setConsoleAdapter(m_consoleAdapter);
			m_labelProvider.setConsoleAdapter(m_consoleAdapter);
			m_consoleAdapter.enumSelectableObjects(sTypeId, mgr.getDisplayNames(), mgr.getPaths(), m_nType);
			
			m_viewer.setInput(m_contentProvider.getRootObjects());
			
		}
		catch (Exception e) {
	        String s = ExceptionMessageMaker.makeMessageLogError(e);
	        if (s.length() > 0)
	            ServicesPlugin.getDefault().getMessageDialog().showError(s);
		}
	}
	
	/**
	 * Falls back to the given name when no description matches; otherwise it returns the found
	 * description's m_sDisplayName field.
	 */
	String mapDisplayNameToActualName(String sDisplayName) {
		//look the name up in the project display name list
		ProjectDescriptionManager mgr = ProjectDescriptionManager.getInstance();		
		ProjectDescription description = mgr.findByDisplayName(sDisplayName);
		if (description != null)
			return description.m_sDisplayName;
		
		return sDisplayName;
	}
	
	public Composite createControl(Composite parent,
								 String sTitle,
								 String sLocationDescription,
								 TestTypeManager mgr,
								 int nColumns) 
	{
		// FILE_TYPE_EXTERNAL and FILE_TYPE_LOG allow multiple selections; every other type allows a
		// single one.
		int nFlags = SWT.SINGLE; 

		// these types allow multiple selections
		if (m_nType == IConsoleAdapter.FILE_TYPE_EXTERNAL || m_nType == IConsoleAdapter.FILE_TYPE_LOG)
			nFlags = SWT.MULTI;
		
		m_composite = parent;
        LabelField field = new LabelField();
        m_projectName = field.create(m_composite, sTitle, nColumns);

        // nFlags carries SWT.SINGLE or SWT.MULTI, so the tree's selection mode follows the file
        // type.
        m_viewer = new TreeViewer(m_composite, nFlags | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER); 
		m_contentProvider = new ConsoleAdapterTreeViewerContentProvider();
		m_labelProvider = new ConsoleAdapterTreeViewerLabelProvider();
					
		// set up all the SWT stuff
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 100;
		gd.widthHint = 300;
		gd.horizontalSpan = nColumns;
		m_viewer.getTree().setLayoutData(gd);
		m_viewer.setContentProvider(m_contentProvider);
		m_viewer.setLabelProvider(m_labelProvider);
		m_viewer.setUseHashlookup(true);
				
		// hand the current project's file locations to the chooser
		try {			
			// m_project must already be set through setCQProject. A CQServiceException here is
			// swallowed, so the tree still loads with whatever the chooser already held.
			m_fileChooser.setAttributes(mgr, m_project.getFileLocations(), m_project, m_nType);
		} catch (CQServiceException e) {
		}
		// Must come after the providers are created, since setResource passes the adapter to both
		// of them.
		setResource(m_fileChooser.getCurrentTestTypeId());
		
		m_viewer.setInput(m_contentProvider.getRootObjects());
		
		// The listener reads m_selectedLocations, which is created a few lines below; it only runs
		// on a selection event, after createControl has returned.
		m_viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent e) {
				IStructuredSelection s = (IStructuredSelection) e.getSelection();
				Iterator it = s.iterator();
				m_selectedObjects = new Object[ s.size() ];
				
				for(int i = 0; it.hasNext(); ++i) {
					m_selectedObjects[i] = it.next();
				}
				
				m_sSelectedLocations = getTextForSelections();
				m_selectedLocations.setText(m_sSelectedLocations);
				// Every selection change re-runs page validation, so the wizard's Next/Finish
				// state tracks the tree.
				m_page.setPageComplete(m_page.validatePage());
			}
		});		
		
		m_selectedLocations = new TextField(m_page);
		m_selectedLocations.createControl(parent, sLocationDescription, SWT.READ_ONLY, nColumns);
		
		return m_composite;
	}

	/**
	 * A null or empty array is stored and returns at once without touching the viewer. Otherwise
	 * the objects are expanded and copied into m_selectedObjects, and their paths are written to
	 * the text field; the tree's own selection is not set here.
	 */
	public void expandAndSelect(Object[] objects) {

		m_expandedElements = objects;

        if ((objects == null) || (objects.length == 0))
        	return;

		m_viewer.setExpandedElements(m_expandedElements);

		m_selectedObjects = new Object[objects.length];
		for (int i = 0; i < objects.length; i++) {
			m_selectedObjects[i] = objects[i];
		}
		
		
		m_selectedLocations.setText(getTextForSelections());		
		return;
	}
	
	public Object[] getExpandedElements() {
		return m_viewer.getExpandedElements();
	}
	
	public IConsoleAdapter getConsoleAdapter() {
		return m_consoleAdapter;
	}
	/**
	 * Keeps the cached string in step with the visible field.
	 */
	public void setText(String sText) {
		m_selectedLocations.setText(sText);
		m_sSelectedLocations = sText;		
	}
	
	public boolean isFileSelected() {
		if (m_selectedObjects.length == 0)
			return false;
		
		return true;
	}
	
	/**
	 * Selections for which the content provider returns null are skipped, so the array may be
	 * shorter than the selection.
	 */
	public File[] getFileFromSelected(Properties attr) {
		LinkedList fileList = new LinkedList();
		for (int i = 0; i < m_selectedObjects.length; i++) {
			
			File f = m_contentProvider.getFileFromSelected(m_selectedObjects[i], attr);
			if (f != null) 
				fileList.add(f);
		}
		
		return (File[]) fileList.toArray(new File[0]);
	}
	
	/**
	 * Same filtering as getFileFromSelected, but each selection is asked for a Path.
	 */
	public Path[] getPathsFromSelected(Properties attr) {
		LinkedList pathList = new LinkedList();
		for (int i = 0; i < m_selectedObjects.length; i++) {
			
		    Path p = m_contentProvider.getPathFromSelected(m_selectedObjects[i], attr);
			if (p != null)  {
				pathList.add(p);
		    }
		}
		
		return (Path[]) pathList.toArray(new Path[0]);
	}
	
	/**
	 * For each selection it walks parent links, putting each mapped label in front. A leaf "log1"
	 * under "ProjA" gives "ProjA/log1"; two such selections give "ProjA/log1;ProjB/log2", with no
	 * trailing separator.
	 */
	protected String getTextForSelections() {
		
		Object[] selections = m_selectedObjects;
		String sTextForSelections="";
		
		for (int i=0; i < selections.length; i++) {
			
			String selectionPath = "";
			
			//for each selection, we journey up the ancestral line
			//to build up the path. 
			Object selection = selections[i];
			while (selection != null) {
				if (selectionPath.equals(""))
					selectionPath = mapDisplayNameToActualName(m_labelProvider.getText(selection));
				else {
					String sNext = mapDisplayNameToActualName(m_labelProvider.getText(selection));
					selectionPath = sNext + "/" + selectionPath;
				}
				// The walk stops when the content provider reports no parent, meaning a root
				// object was reached.
				selection = m_contentProvider.getParent(selection);
			}		
			
			sTextForSelections+=selectionPath;
			if (i < selections.length - 1)
				sTextForSelections = sTextForSelections.concat(PATH_SEPARATOR);
		}
		
		return sTextForSelections;
	}
}
