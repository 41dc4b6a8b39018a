package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Lets the user pick a log directory either from a tree of project locations or by typing it, and
 * follows suggestions from a FileLocationSelectionViewPart unless the user has edited the field.
 */
public class DirectorySelectionPart implements Observer {
		
    BasePage m_page;
	private DirectoryLabelProvider m_labelProvider;
	private DirectoryContentProvider m_contentProvider;
	String m_sSelectedDirectory;
    BrowseableSharedFileField m_logLocation;

    SimpleFileLocation[] m_list;
    Label m_projectName; 
    Composite m_composite;
    TreeViewer m_viewer;
    boolean m_bDirty = false;
   
    public DirectorySelectionPart(BasePage page) {
		m_page = page;
	}
	
	public boolean isInClearCase() {
		return m_logLocation.isInClearCase();
	}
	
	public Composite createControl(Composite parent,
			 					 SimpleFileLocation[] list,
								 String sTitle,
								 String sLocationDescription,
								 int nColumns) 
	{		
		int nFlags = SWT.SINGLE; 

		Composite composite = parent;
        LabelField field = new LabelField();
        m_projectName = field.create(composite, sTitle, nColumns);

        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalSpan = nColumns;
        m_projectName.setLayoutData(gd);

        m_viewer = new TreeViewer(composite, nFlags | SWT.BORDER); 
        m_list = list;
		m_contentProvider = new DirectoryContentProvider(m_list);
		m_labelProvider = new DirectoryLabelProvider();
					
		// set up all the SWT stuff
		gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 100;
		gd.widthHint = 300;
		gd.horizontalSpan = nColumns;
		m_viewer.getTree().setLayoutData(gd);
		m_viewer.setContentProvider(m_contentProvider);
		m_viewer.setLabelProvider(m_labelProvider);
		m_viewer.setUseHashlookup(true);				
		
		m_viewer.setInput(m_list);
		
		m_viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent e) {
				IStructuredSelection s = (IStructuredSelection) e.getSelection();
				
				// Only the first selected element counts; if it is neither kind of object, the
				// previous directory is kept but is still written to the field.
				Object o = s.getFirstElement();
				if (o instanceof SimpleFileLocation)
					m_sSelectedDirectory = ((SimpleFileLocation) o).getPath();
				else
				if (o instanceof File) 
					m_sSelectedDirectory = ((File) o).getAbsolutePath();
				
				//mark dirty and show the selected directory in the text field
				m_bDirty = true;
				m_logLocation.setText(m_sSelectedDirectory);	
			}
		});		
		
		m_logLocation = new BrowseableSharedFileField(m_page);
		m_logLocation.createControl(composite, sLocationDescription, null, nColumns);
		
		// Any key press in the text field marks it dirty, so later suggestions in update do not
		// overwrite what the user typed.
		Text text = m_logLocation.m_field.getTextWidget();
		if (! text.isDisposed()) {
			//it's NOT disposed, we add a listener so we can detect dirty states
			text.addKeyListener(new KeyListener() {
				public void keyReleased(KeyEvent e) {
				}
	
				public void keyPressed(KeyEvent e) {
					m_bDirty = true;
				};
			});
		}
		return composite;
	}

	public String getViewRelativeOrUNCPath() {	
	    return m_logLocation.getViewRelativeOrUNCPath(getText());
	}
	
	public String getText() {	
	    if (m_logLocation != null)
	        return m_logLocation.getText();
	    return m_sSelectedDirectory;
	}
	
	public boolean validatePage() {
		return m_logLocation.validatePage();
	}

	/**
	 * Expects arg to be a String nature. Applies the suggested log project only when the field is
	 * clean or has been cleared; a dirty field holding text is kept, and so is m_sSelectedDirectory.
	 */
	public void update(Observable o, Object arg) {
        if (o instanceof FileLocationSelectionViewPart) {
        	String sNature = (String) arg;
        	FileLocationSelectionViewPart v = (FileLocationSelectionViewPart) o;
        	String s = v.getLikelyLogProject(sNature);
	
			for (int i = 0; i < m_list.length; i++) {
				if (m_list[i].getName().equals(s)) {
	     			if (m_logLocation == null || !m_bDirty || m_logLocation.getText().length() == 0)
	     				m_sSelectedDirectory = m_list[i].getPath();
	     			if (m_logLocation != null) {
	     				// this is the field that needs updating
	     				
	     				// If they've altered the text in that field themselves
	     				// then it won't be blank
	     				if (m_bDirty) {
	         				
	     					String sText = m_logLocation.getText();
	     					if (sText.length() == 0) {
	     						// if it was blank then we can let it update
	     						m_bDirty = false;
		     					m_logLocation.setText(m_sSelectedDirectory);
	     					}
	     				}
	     				else //it's not dirty, it hasn't been set, so set it
	     					m_logLocation.setText(m_sSelectedDirectory);	     					
	     			}	     				
	            }
	        }
        }
	}
}
