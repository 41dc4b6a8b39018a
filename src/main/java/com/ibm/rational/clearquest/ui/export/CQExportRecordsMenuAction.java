/*
 * Menu action that opens the export wizard for a selected provider location or query. Both
 * selectionChanged callbacks store the first selected element in selectedObject_ when isValid
 * accepts it, and store null otherwise. Only the context-menu callback also enables the action,
 * and only for a single valid element. run turns selectedObject_ into a provider location and an
 * optional query, builds a CQExportWizard from them and opens it in a dialog through the default
 * display.
 */
package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.QueryResource;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class CQExportRecordsMenuAction extends PTContextMenuAction implements IWorkbenchWindowActionDelegate
{
    private Object selectedObject_ = null;

    public CQExportRecordsMenuAction()
    {
        super( CQExportUIMessages.getString( "ExportTool.exportRecordsMenuLabel" ), //$NON-NLS-1$
               ImageDescriptor.createFromFile( CQExportRecordsMenuAction.class, "cqRecordExport.gif" ) );
    }

    public CQExportRecordsMenuAction( String text, ImageDescriptor image )
    {
        super( text, image );
    }

    /**
     * Accepts a ProviderLocation, a CQParameterizedQuery with no dynamic filters, or a
     * CQFreeFormQuery whose type is set. Everything else, null included, is rejected.
     */
    private boolean isValid( Object selectedObject )
    {
        if( selectedObject instanceof ProviderLocation )
            return true;
        if( selectedObject instanceof CQParameterizedQuery )
        {
            CQParameterizedQueryHelper helper = new CQParameterizedQueryHelper( (CQParameterizedQuery)selectedObject );
            if( helper.getAllDynamicFilters().size() == 0 )
                return true;
            else
                return false;
        }
        if( selectedObject instanceof CQFreeFormQuery )
        {
            if( ((Query)selectedObject).getType() != null )
                return true;
            else
                return false;
        }
        return false;
    }

    public CQExportRecordsMenuAction( String text, int style )
    {
        super( text, style );
    }

    public void selectionChanged( SelectionChangedEvent event )
    {
        ISelection selection = event.getSelection();
        // A non-structured selection disables the action but leaves selectedObject_ as it was.
        if( !( selection instanceof IStructuredSelection ) )
        {
            setEnabled( false );
            return;
        }

        IStructuredSelection structuredSelection = (IStructuredSelection)selection;
        Object tSelection = structuredSelection.getFirstElement();
        boolean isValid = isValid( tSelection );
        if( isValid )
        {
            selectedObject_ = tSelection;
        }
        else
        {
            selectedObject_ = null;
        }

        // The size check comes after selectedObject_ is stored. With two elements selected and a
        // valid first one, the object is kept but the action stays disabled.
        if( structuredSelection.size() != 1 )
        {
            setEnabled( false );
            return;
        }
        setEnabled( isValid );
    }

    @Override
    public void run()
    {
        // get the provider location corresponding to the selection
        ProviderLocation providerLocation = getProviderLocation();

        CQQuery query = null;

        // Only a query selection passes a query; a provider location gives the wizard a null
        // query.
        if( selectedObject_ instanceof CQQuery )
        {
            query = (CQQuery)selectedObject_;
        }

        CQExportWizard exportWizard = new CQExportWizard( providerLocation, query );

        final WizardDialog wizardDialog = new WizardDialog( WorkbenchUtils.getDefaultShell(), exportWizard );

        // syncExec runs the runnable on the display's UI thread and blocks the caller until it has
        // finished.
        Display.getDefault().syncExec( new Runnable()
        {
            public void run()
            {
                Dialogs.openDialog( WorkbenchUtils.getDefaultShell(), wizardDialog );
            }
        } );
    }

    private ProviderLocation getProviderLocation()
    {
        // With no valid selection, both the location and the query handed to the wizard are null.
        if( selectedObject_ == null )
            return null;

        if( selectedObject_ instanceof ProviderLocation )
        {
            return (ProviderLocation)selectedObject_;
        }
        else
        {
            // Any other stored object is a query accepted by isValid; the cast assumes those query
            // types are QueryResources.
            QueryResourceDctHelper helper = new QueryResourceDctHelper( (QueryResource)selectedObject_ );
            return helper.getProviderLocation();
        }
    }

    public void dispose()
    {
    }

    public void init( IWorkbenchWindow window )
    {
    }

    /**
     * The action argument is ignored, so both entry points behave the same way.
     */
    public void run( IAction action )
    {
        run();
    }

    /**
     * On this window-delegate path the selection is recorded as in the other selectionChanged, but
     * the enabled state is never changed.
     */
    public void selectionChanged( IAction action, ISelection selection )
    {
        if( selection instanceof IStructuredSelection )
        {
            IStructuredSelection structuredSelection = (IStructuredSelection)selection;
            Object tSelection = structuredSelection.getFirstElement();
            if( isValid( tSelection ) )
            {
                selectedObject_ = tSelection;
            }
            else
            {
                selectedObject_ = null;
            }
        }
        else
            selectedObject_ = null;
    }

}
