/*
 * Presents a wizard page that lists the iterations of a ClearQuest project and completes only once
 * the chosen name maps to an Iteration. The project comes from setProject or, if unset, from the
 * previous page, which must then be a GenericSelectProjectPage. Each selection reruns
 * validatePage, which looks the name up through the project's IterationManager via getIteration.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IterationManager;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.IResetablePage;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class GenericSelectIterationPage extends BasePage implements IResetablePage {

	private final static String m_pageID = "com.ibm.rational.clearquest.testmanagement.ui.GenericIterationPage";
	private ItemSelectionViewPart m_iterationItemSelectionPart =  new ItemSelectionViewPart(this);
	private CQProject m_project;
	private String m_sHelpId;
	
	public GenericSelectIterationPage(String sHelpId) {
		super(m_pageID);
		setPageComplete(false);
		m_sHelpId = sHelpId;
	}

	public void resetPage() {
    	// With the control dropped, the page's widgets are created again the next time the wizard
    	// shows it, which reloads the iteration list.
    	setControl(null);
	}

	public void setProject(CQProject project) {
		m_project = project;
	}
	
	public void createControl(Composite parent) {
		try
		{
			super.createControl(parent);
			Composite composite = new Composite(parent, SWT.NONE);
			
			final int COLUMNS = 2;
			GridLayout layout = new GridLayout();
			layout.numColumns = COLUMNS;
			composite.setLayout(layout);
			
			// the project is taken from the previous page if it was not set
			if (m_project == null)
			{
				// The cast throws ClassCastException if the previous page is of another type.
				GenericSelectProjectPage page = (GenericSelectProjectPage) getPreviousPage();
				m_project = page.getProject();
			}

			IterationManager mgr = m_project.getIterationManager();
			Iteration[] iterations = mgr.getIterations();
			
			String[] sIterations = new String[iterations.length];
			for ( int i = 0; i < iterations.length; i++ )
			{
				sIterations[i] = iterations[i].getName();
			}
			
			// Names are passed in the order IterationManager returned them.
			m_iterationItemSelectionPart.createControl(
					composite,
					Messages.getString("GenericSelectIterationPage.Select.an.iteration"),
					Messages.getString("GenericSelectIterationPage.iterations"),
					Messages.getString("GenericSelectIterationPage.selected.iteration"),
					sIterations,
					COLUMNS
			);

			SelectionListener listener = new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
				    // ignore
				}

				public void widgetSelected(SelectionEvent e) {
					setPageComplete(validatePage());
				}

			};
			
			m_iterationItemSelectionPart.addSelectionListener(listener);

			
			Composite composite2col = new Composite(composite, SWT.NONE);
			layout = new GridLayout();
			layout.numColumns = 2;
			composite2col.setLayout(layout);
			
			// Completion is evaluated once before any selection event, so the page starts with a
			// completion state and error message that match the current selection.
			setPageComplete(validatePage());
			setControl(composite);
			PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.rational.clearquest.testmanagement.ui." + m_sHelpId);
		}
	
		catch ( CQServiceException e )
		{
			// On a service error the user sees a dialog, and setControl is never reached, so the
			// page is left without a control.
			new EclipseUI().displayBridgeError(e);
		}
 	} 

	public Iteration getIteration() {
		Iteration i = null;
		String sIteration = m_iterationItemSelectionPart.getText();
		
		// Null comes back when there is no selection, no previous page, no project or no matching
		// iteration. It also comes back on a CQServiceException, which is logged to files only.
		if (sIteration == null) { return null; }

		try
		{
			if (m_project == null) 
			{
				GenericSelectProjectPage page = (GenericSelectProjectPage) getPreviousPage();
				if (page == null) { return null; }
				m_project = page.getProject();
				if (m_project == null) { return null; }
			}
			IterationManager mgr = m_project.getIterationManager();
			i = mgr.get(sIteration);
		} catch ( CQServiceException e ) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
		
		return i;
	}
	
	public boolean validatePage() {
		// Any earlier error message is cleared first so it does not linger once a valid iteration
		// is chosen.
		setErrorMessage(null);
		Iteration i = getIteration();
		
		if (i == null) {
			setErrorMessage(Messages.getString("GenericSelectIterationPage.No.Iteration.Associate"));
			return false;
		}
		
		return true;
	}

}
