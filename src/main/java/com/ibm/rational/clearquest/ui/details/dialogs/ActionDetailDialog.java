/*
 * Opens a detail dialog that runs an action on one existing artifact. Before the dialog opens,
 * canOpenDialog puts the artifact's entity into edit mode for that action unless the action is a
 * creator action. If that fails, it reports the error, reverts the entity and keeps the dialog
 * closed. Once the contents are built, performEdit gives the action and an empty parameter list to
 * the detail form and marks the action to commit.
 */
package com.ibm.rational.clearquest.ui.details.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.cshelp.InfopopExtention;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * Detail dialog for performing an action on an existing artifact.
 * 
 *
 */
public class ActionDetailDialog extends RevertableActionableDetailDialog {

	
    protected ActionDetailDialog(Shell shell, 
    							 Artifact artifact, 
    							 IDialogContext parentContext,
    							 ActionWidget currentActionWidget ) {
    	super(shell, artifact, parentContext);
    	// Set after the superclass constructor returns; performEdit, getTitleText and
    	// configureShell all read this widget.
    	super.currentActionWidget = currentActionWidget;
    }


    protected Control createContents( Composite parent ) {

        Control theDialogArea = super.createContents( parent );
        // Runs after the superclass builds the contents; if detailForm is still null, performEdit
        // returns without editing.
        performEdit();
        
        return theDialogArea;
    }
    
    /**
     * Generic edit method.  This will be subclassed to edit for specific forms.
     *
     */
    protected void performEdit() {
    	try {
    		if ( detailForm == null ) {
    			return;
    		}
    		detailForm.edit(currentActionWidget.getAction(), 
    						 DctproviderFactory.eINSTANCE.createCQParameterList());    		
    		((CQAction)currentActionWidget.getAction()).setCommit( true );
    		
    	} catch ( ProviderException localProviderException ) {
    		// If edit throws, setCommit is skipped, so the action is not marked to commit.
    		ProviderOutputEventConstructionFactory.fireExceptionEvent( null, 0, localProviderException );
    	}
    }
	
    protected String getTitleText() {
    	// Built as the action name, a space, the artifact display name, then the location text
    	// appended with no separator.
    	return this.currentActionWidget.getAction().getName() 
					  	  + " " 
					  	  + this.getDisplayNameOfArtifact()
					  	  +	this.getLocationInfoAsString();
	}

	public void update() {
	    // do nothing currently
	}

	protected void configureShell(Shell newShell) {
	    super.configureShell(newShell);
	    // Without both a widget and an action, the shell gets no help context at all.
	    if((currentActionWidget != null) && (currentActionWidget.getAction() != null)) {
		    String helpId = 
		    InfopopExtention.getDefault().getContextIdForAction(currentActionWidget.getAction().getName());

			if ( helpId != null ) {
				PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, helpId);
			} else {
                // When no context id is mapped to the action name, the literal id "dummy" is set
                // instead.
                PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, "dummy");
			}
		}
	}

	/**
	 * Overriden here so we can place entity in edittable state prior to dialog
	 * being opened.
	 */
	protected boolean canOpenDialog() {
		
		// if an already existing artifact (i.e., not a creator action)
		// then try to edit it first.
		if ( !(this.getAction() instanceof CQArtifactCreatorAction) ) {
			CQArtifact artifact = (CQArtifact)this.getArtifact();
			CQEntity entity = artifact.getCQEntity(); 
			try {
				// EditEntity is called only when the entity is not already editable.
				if ( !entity.IsEditable() ) {
					entity.EditEntity(this.getAction().getName());
				}
			} catch (CQException e) {
				DialogManager.processException(this.getProviderLocation(), (CQArtifact)this.getArtifact(), e);
				// Any failure of Revert is swallowed; the return below still keeps the dialog from
				// opening.
				try {
					((CQArtifact)this.getArtifact()).getCQEntity().Revert();
				} catch (CQException e1) {
					// too bad, nothing we can do here ...
				}
				return false;
			} 
		}                          
		// Creator actions skip entity editing and go straight to the superclass check.
		return super.canOpenDialog();
	}

	
}
