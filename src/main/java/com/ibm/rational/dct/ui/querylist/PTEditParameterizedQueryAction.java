/*
 * Edits a selected parameterized query through PTEditParameterizedQueryDialog for a given provider
 * location. After an OK close, it applies the dialog's output parameters with an
 * EditParameterizedQueryCommand on the editing domain.
 */
package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.ui.action.EditParameterizedQueryAction;
import com.ibm.rational.query.ui.commandhelper.EditParameterizedQueryCommand;

import java.util.List;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class PTEditParameterizedQueryAction extends EditParameterizedQueryAction {

	private Shell shell;
	private ProviderLocation location_;
    
	public PTEditParameterizedQueryAction(EditingDomain editingDomain, Shell shell, ProviderLocation location) {
		super(editingDomain);
		this.shell = shell;
		location_ = location;
	}

	protected void performAction(Object selectedObject)
	{
        // The selection is assumed to be a ParameterizedQuery. Any other type throws
        // ClassCastException here.
        final ParameterizedQuery parameterizedQuery = (ParameterizedQuery)selectedObject;
        
        final PTEditParameterizedQueryDialog editDialog = new PTEditParameterizedQueryDialog(shell, parameterizedQuery, location_);
        // syncExec runs the dialog open on the UI thread and returns only after run finishes, so
        // the return code is read afterwards. Cancel or any code other than OK leaves the query
        // unchanged.
        Display.getDefault().syncExec(new Runnable(){
            public void run()
            {
                editDialog.open();
            }
        });
        
        if(editDialog.getReturnCode() == Window.OK)
        {
            List outputParameters = editDialog.getOutputParameters();
            EditParameterizedQueryCommand editParameterizedQueryCommand =
                new EditParameterizedQueryCommand(editingDomain_, parameterizedQuery, outputParameters);
            editParameterizedQueryCommand.executeCommand();
        }
	}

}
