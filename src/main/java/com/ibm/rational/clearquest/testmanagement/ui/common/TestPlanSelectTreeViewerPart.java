/*
 * Wraps a single-selection JFace tree viewer that shows rootObject through the test plan content
 * and label providers and reports selection to a wizard page. createControl must run before
 * refresh, expandElements, selectElement or getExpandedElements, because they use the viewer it
 * creates. Each selection change stores the first selected element and asks the page to
 * revalidate, so page completion follows the selection.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class TestPlanSelectTreeViewerPart  {
	
	private Object rootObject_;
	
	private BasePage parentPage_;
		
	private TestPlanSelectLabelProvider m_labelProvider;
	private TestPlanSelectContentProvider m_contentProvider;

	private Object m_selectedObject;
	/**
	 * Last array passed to expandElements.
	 */
	private Object[] m_expandedElements; // Objects that have a '+' next to them.
	private Composite m_composite;
	
	private TreeViewer m_viewer;
	
	/** Create a test plan selection tree part.
	 * 
	 * @param parentPage - the parent page
	 * @param rootObject - the root object to display.
	 */
	public TestPlanSelectTreeViewerPart(BasePage parentPage, Object rootObject) {
		rootObject_ = rootObject;
		parentPage_ = parentPage;
	}
		
	public void refresh() {
		m_viewer.refresh();
	}
	
	/** Create the test plan tree control.
	 * 
	 * @param parent  - Parent composite.
	 * @return Composite - The parent composite.
	 */
	public Composite createControl(Composite parent, int nColumns) {
		m_composite = parent;

		m_viewer = new TreeViewer(m_composite, SWT.SINGLE | SWT.BORDER |
				SWT.H_SCROLL | SWT.V_SCROLL);
		m_contentProvider = new TestPlanSelectContentProvider();
		m_labelProvider = new TestPlanSelectLabelProvider();
		
        GridData gd = new GridData( GridData.FILL_BOTH );
        // Size hints of 100 by 300 pixels; the tree spans nColumns grid columns and fills the
        // extra space.
        gd.heightHint = 100;
		gd.widthHint = 300;
		gd.horizontalSpan = nColumns;
		m_viewer.getTree().setLayoutData(gd);
		m_viewer.setContentProvider(m_contentProvider);
		m_viewer.setLabelProvider(m_labelProvider);
		// Hash lookup maps elements to tree items through their equals and hashCode.
		m_viewer.setUseHashlookup(true);		

		// Input is set after both providers are installed so the content provider supplies the
		// top-level elements.
		m_viewer.setInput(rootObject_);
		
		m_viewer.addSelectionChangedListener( new ISelectionChangedListener() {
			public void selectionChanged( SelectionChangedEvent e ) {
				IStructuredSelection s = (IStructuredSelection)e.getSelection();
				// Null when the selection is cleared, which the page's validatePage then sees
				// through getSelectedParent.
				m_selectedObject = s.getFirstElement();
				parentPage_.setPageComplete(parentPage_.validatePage());		 
			}
		});
		return m_composite;
	}
	
	/** This method is used to expand the given tree nodes.
	 * 
	 * @param objects
	 */
	public void expandElements(Object[] objects) {
		m_expandedElements = objects;
		// A null or empty array leaves the current expansion as it is.
		if( m_expandedElements == null || m_expandedElements.length == 0 ) return;
		m_viewer.setExpandedElements(m_expandedElements);
	}
	
	public void selectElement(Object object) {
		m_viewer.setSelection(new StructuredSelection(object), true);
		// Stored directly so the field equals object once this call returns.
		m_selectedObject = object;
	}

	public Object[] getExpandedElements() {
		return m_viewer.getExpandedElements();
	}
	
	/**
	 * Returns the selected element itself, not its parent.
	 */
	public Object getSelectedParent() {
		return m_selectedObject;
	}
}
