/*
 * Runs a one-page wizard that edits a FileLocation's script and log locations. The constructor
 * recalculates SMB mount points and maps the project's iterations to views before any page exists.
 * addPages then creates the FileLocationEditWizardPage that makeURI, performFinish and getError
 * read from, so those need addPages to have run. performFinish checks the log URI, then the script
 * URI, then the name, and stops with an error at the first one missing. It then updates the
 * location, refreshes the registration view and resolves UNC paths, while getError reports the
 * first clash between a script path and other locations.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ClearCaseException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SMBMount;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.clearquest.testmanagement.ui.views.ViewRegistrationViewPart;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;

public class EditFileLocationWizard extends Wizard
{
	FileLocationEditWizardPage	m_locationEditWizardPage;
	FileLocation				m_location = null;

	//========================================================
	public EditFileLocationWizard( FileLocation location )
	{
		m_location = location;

		setDefaultPageImageDescriptor( CQTMImages.EDIT_LOCATION_BANNER );

		SMBMount.getInstance().recalculateMountPoints();
		try 
		{
			// A failure while mapping iterations is ignored, and the wizard still opens.
			location.getProject().mapIteration2Views();
		} 
		catch (CQServiceException e) 
		{
		}
	}
	//========================================================
	public URI makeURI( String sPath )
	{
		// An OID is looked up only when the page marks the location as in ClearCase; otherwise, or
		// when the lookup fails, the URI gets an empty OID. If the URI cannot be built, null is
		// returned.
		URI uri = null;
		String sOID = "";
		boolean		bProjectInClearCase = m_locationEditWizardPage.getFileLocationRepositoryInClearCase( );

		if( bProjectInClearCase )
		{
			try 
			{
				sOID = SourceControlManager.getInstance( ).path2OID( sPath );
			} 
			catch(ClearCaseException e ) 
			{
			}
		}
		try 
		{
			uri = new URI( sPath, sOID, false );
		} 
		catch(CQServiceException e) 
		{
		}

		return uri;
	}
		//========================================================
	public boolean performFinish()
	{
		try
		{
			URI logURI = m_locationEditWizardPage.getLogURI( );

			// Each missing input shows its own error and returns false, which keeps the wizard
			// open for correction.
			if( logURI == null )
			{
				MessageDialog.openError( 
						UiPlugin.getShell( ),
						Messages.getString("EditFileLocationWizard.clearquest.test.management"),
						Messages.getString("EditFileLocationWizard.you.must.enter.a.log.directory") );
	
				return false;
			}

			URI projectURI = m_locationEditWizardPage.getScriptLocationURI( );

			if( projectURI == null )
			{
				MessageDialog.openError( 
					UiPlugin.getShell( ),
					com.ibm.rational.clearquest.testmanagement.ui.wizard.Messages.getString("EditFileLocationWizard.clearquest.test.management"),
					com.ibm.rational.clearquest.testmanagement.ui.wizard.Messages.getString("EditFileLocationWizard.you.must.select.an.eclipse.project") );

				return false;
			}

			String  sProjectName = m_locationEditWizardPage.getFileLocationName( );
			// Null and empty names are both refused.
			if( sProjectName == null || sProjectName.length( ) == 0 )
			{
				( new EclipseUI( )).displayError(com.ibm.rational.clearquest.testmanagement.ui.wizard.Messages.getString("EditFileLocationWizard.you.must.enter.a.name") );
	
				return false;
			}

			boolean		bLogInClearCase = m_locationEditWizardPage.getLogRepositoryInClearCase( );
			boolean		bProjectInClearCase = m_locationEditWizardPage.getFileLocationRepositoryInClearCase( );

			if( bProjectInClearCase )
			{
				String sNew = projectURI.getPath( );
				// Both paths are passed through Path before the string compare, so they are
				// compared in the same form.
				sNew = new Path( sNew ).toString( );
				m_location.getProject().getIterationManager().getIterations();

				String sOld = new Path( m_location.getScriptPath( ) ).toString( );

				// When the new script path equals the stored one, the page's handleReallySameName
				// runs before the update.
				if( sNew.equals( sOld ) )
				{
					m_locationEditWizardPage.handleReallySameName( );
				}
			}

			////////
			m_location.update( projectURI, bProjectInClearCase, logURI, bLogInClearCase );

			// The view is refreshed after update so it shows the saved values.
			ViewRegistrationViewPart.refresh( );

			// UNC resolution runs last, on the location as updated.
			m_location.resolveUNC( );
			/////////

			return true;
		}
		catch( CQServiceException ves )
		{	
			( new EclipseUI( )).displayError(
				Message.fmt( Messages.getString("EditFileLocationWizard.clearquest.was.unable.to.save"), ves.getMessage( ) ) );

			return false;
		}
	}
	///////////////////////////////////////////////////////////////////////
	protected String getError( String sScriptPath, FileLocation[] overLappingLocations ) throws CQServiceException
	{
		// Makes two passes. The first finds another location in the same project with an identical
		// script path, and the second finds any other location whose path contains this one or is
		// contained by it.
		Path scriptPath = new Path(sScriptPath);

		// look for overlapping locations on the same CQProject

		for(int i = 0; i < overLappingLocations.length; i++)
		{
			Path	scriptPathContaining = new Path(overLappingLocations[i].getScriptPath());

			// The location being edited is skipped, and only equal paths within the same project
			// count here.
			if
			(
				scriptPathContaining.equals(scriptPath) &&
				!m_location.equals(overLappingLocations[i]) &&
				m_location.getProject().equals(overLappingLocations[i].getProject())
			)
			{
				return Message.fmt(
						Messages.getString("EditFileLocationWizard.overlap"), // the two locations overlap
						overLappingLocations[i].getName(),
						m_location.getName(),
						m_locationEditWizardPage.getStorablelScriptPath() );
			}
		}

		// look for locations that contain or are contained by the script path

		for(int i = 0; i < overLappingLocations.length; i++)
		{
			Path	scriptPathOverlapping = new Path(overLappingLocations[i].getScriptPath());

			// The edited location is skipped so it is not reported against itself.
			if( m_location.equals(overLappingLocations[i]) )
				continue;

			// In both containment branches the containing location is named first in the message.
			if(scriptPathOverlapping.contains(scriptPath))
			{
				return Message.fmt(
						Messages.getString("EditFileLocationWizard.overlap1"), // one location contains the other
						overLappingLocations[i].getName(),
						overLappingLocations[i].getScriptPath(),
						m_location.getName(),
						m_locationEditWizardPage.getStorablelScriptPath() );
			}
			if( scriptPath.contains(scriptPathOverlapping) )
			{
				return Message.fmt(
						Messages.getString("EditFileLocationWizard.overlap1"), // one location contains the other
						m_location.getName(),
						m_locationEditWizardPage.getStorablelScriptPath(),
						overLappingLocations[i].getName(),
						overLappingLocations[i].getScriptPath() );
			}
		}

		// Null means no clash was found.
		return null;
	}
	//========================================================
	public void addPages()
	{
		setWindowTitle( com.ibm.rational.clearquest.testmanagement.ui.wizard.Messages.getString("EditFileLocationWizard.Edit.File.Location"));

		// The page is built from the same location this wizard will update.
		m_locationEditWizardPage = new FileLocationEditWizardPage( m_location );

		m_locationEditWizardPage.setTitle( com.ibm.rational.clearquest.testmanagement.ui.wizard.Messages.getString("EditFileLocationWizard.Modify.File.Location"));
		m_locationEditWizardPage.setDescription( com.ibm.rational.clearquest.testmanagement.ui.wizard.Messages.getString("EditFileLocationWizard.Enter.the.name.and.root"));

		addPage( m_locationEditWizardPage );
	}
}
