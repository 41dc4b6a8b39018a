/*
 * Lays out the page used by EditViewWizard: read-only project and iteration names, plus a
 * browsable view-location field that starts at the current view's path. Whether the page is
 * complete depends on the view-location field alone. getViewPath returns that field's text for the
 * wizard's finish step. Both validatePage and getViewPath need createControl to have run first,
 * since the field is created there.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.ui.common.BrowseableSharedFileField;
import com.ibm.rational.clearquest.testmanagement.ui.common.TextField;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class EditViewWizardPage extends BasePage
{
	//=================================
	private static final String	m_pageID = "com.ibm.rational.clearquest.testmanagement.services.repository.workspace.editviewwizardpage";

	//=================================

	TextField							m_iterationField ;
	BrowseableSharedFileField			m_viewLocationPart;

	CQProject							m_project;
	Iteration   						m_iteration;
	View								m_view;

	//=================================
	EditViewWizardPage( CQProject project, Iteration iteration, View view )
	{
		super( m_pageID );

		setTitle( Messages.getString("EditViewWizardPage.edit.view.registration") );
		setDescription( Messages.getString("EditViewWizardPage.change.the.registered.view") );

		setPageComplete( false );

		m_view = view;

		m_iteration = iteration;
		m_project = project;
	}
	//=================================
	public boolean validatePage( )
	{
		/////////////////////////////////////////
		//have to have a pointer to a view
		/////////////////////////////////////////

		return m_viewLocationPart.validatePage();
	}
	//==============================
	public String getViewPath()
	{
		return m_viewLocationPart.getText();
	}
	//==============================
	public void createControl( Composite parent )
	{
		super.createControl( parent );

		Composite composite = new Composite( parent, SWT.NONE );

		GridLayout				layout = new GridLayout( );
		final int COLUMNS = 3;
		layout.numColumns = COLUMNS;

		composite.setLayout( layout );

		GridData					data;

		data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);

		////////////////////////
		TextField						projectField = new TextField( this );
		Text							projectText = projectField.createControl( composite,
			Messages.getString("EditViewWizardPage.project"), SWT.READ_ONLY, COLUMNS );

		// Read-only fields only show which project and iteration the view is registered for.
		projectText.setText( m_project.getName( ) );

		////////////////////////
		TextField						iterationField = new TextField( this );
		Text							iterationText = iterationField.createControl( composite, 
			Messages.getString("EditViewWizardPage.Iteration"), SWT.READ_ONLY, COLUMNS );

		iterationText.setText( m_iteration.getName( ) );

		////////////////////////

		m_viewLocationPart = new 	BrowseableSharedFileField( this );
		m_viewLocationPart.createControl(composite,
				Messages.getString("EditViewWizardPage.view.location"),
				Messages.getString("EditViewWizardPage.view.location.browse"),
				COLUMNS);

		// The field is marked as a view location before the current path is put in.
		m_viewLocationPart.setFileIsAViewLocation(true);

		m_viewLocationPart.setText(m_view.getPath());

		// Checked once after the path is set, so a valid current path makes the page complete
		// straight away.
		setPageComplete( validatePage( ) );

		setControl( composite );

		// Attaches the edit_clearcase_association help context to the page's composite.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,"com.ibm.rational.clearquest.testmanagement.ui.edit_clearcase_association");
	}
}
