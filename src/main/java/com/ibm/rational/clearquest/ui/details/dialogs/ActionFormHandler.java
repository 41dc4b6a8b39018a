package com.ibm.rational.clearquest.ui.details.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQParameter;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.ui.details.ActionExecuter;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.util.DataUpdateAfterActionUtil;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldInfo;
import com.rational.clearquest.cqjni.CQFieldInfos;
import com.rational.clearquest.cqjni.CQSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/** 
 * Manages the detail dialogs associated with an action.
 *
 */
public class ActionFormHandler {

    private EList artifacts = null;

    private Shell shell = null;

    private ActionDetailDialog currentDialog = null;

    private boolean dialogCanceled = false;

    private QueryResultView treeView;

    private ProviderLocation location = null;

    /**
     * Handler for Actions on selected artifact(s). 
     * @param shell The shell used to create dialogs.
     * @param aw The ActionWidget for the associated action.
     * @param artifacts The list of artifacts the action is associated with.
     * @param aType The artifacttype associated with the artifacts.
     * @param pLocation The location the artifacts are associated with.
     * @param treeView The QueryResultView tree used to display artifacts.
     */
    public ActionFormHandler( Shell shell, ActionWidget aw, EList artifacts,
            ArtifactType aType, ProviderLocation pLocation, QueryResultView treeView ) {

        // Artifact count picks the dialog: 0 gives a creator dialog, 1 a single-artifact dialog,
        // and more than 1 a batch group form with the action flagged as batch.
        this.shell = shell;
        this.artifacts = artifacts;
        this.treeView = treeView;
        this.location = pLocation;

        IDialogContext dc = new EclipseDialogContext( treeView );

        if ( artifacts.size() <= 1 ) {
            // no selected artifact -> it's a creator action
            if ( artifacts.size() == 0 ) {
                currentDialog = new CreatorActionDetailDialog( shell,
                        aType,
                        aw, dc, false );
            } else {
                currentDialog = new ActionDetailDialog( shell, (Artifact) artifacts.get(0),
                        dc, aw );
            }
        } else {
            // there's more than one artifact -> it's a batch action
            ( (CQAction) aw.getAction() ).setBatch(true);
            // The group form edits only the first artifact; Apply All later runs the action on
            // every artifact in the list.
            currentDialog = new ActionGroupForm( shell, aw, artifacts, dc );
        }
    }

    /**
     * Does nothing.
     * @param treeView Ignored.
     */
    public void setQueryResultView( QueryResultView treeView ) {
    }

    /**
     * True only for a non-null list with more than one artifact.
     */
    private boolean isBatch() {
        boolean isBatch = false;
        if ( artifacts != null && artifacts.size() > 1 ) {
            isBatch = true;
        }
        return isBatch;
    }

    /**
     * Opens the dialog for an action.
     */
    public void open() {

        if ( currentDialog != null ) {

            CQSession session = null;
            
        	if ( isBatch() ) {
        		// Batch mode sets the multi-record session flags before the dialog opens. The
        		// batch-mode value is the primary key of the first artifact. Errors while setting
        		// them are ignored.
        		session = ((CQAuth)location.getAuthentication()).getCQSession();
        		try {
        			session.SetNameValue("_MULTI_RECORD_UPDATE", "True");
        			session.SetNameValue("ratl_MultiModifyBatchMode", 
        					currentDialog.getArtifact().getPrimaryKeyAttribute().getValue().toString() );
        		} 
				catch (CQException e) {}
        	}

            // A single artifact goes through openActionDialog with the widget, not through
            // currentDialog. So the dialog built in the constructor is used directly only for zero
            // or several artifacts.
            if ( artifacts.size() == 1 ) {
                DialogManager.openActionDialog( shell,
                        (Artifact) artifacts.get( 0 ),
                        treeView,     // parent
                        currentDialog.getActionWidget() );
            } else {
                DialogManager.openDialog( currentDialog );
            }
        }
    }

    /**
     * @param list
     * @param parmName
     * @return the parameter whose provider field name is parmName, or null
     */
    private Parameter getParameter(
            ParameterList list,
            String parmName) {

        // Returns the first match; the lookup throws if any parameter has a null provider field
        // name.
        for ( Iterator iter = list.getParameterList().iterator(); iter.hasNext(); ) {
            Parameter p = (Parameter) iter.next();      
            if ( p.getProviderFieldName().equals(parmName) ) {
                return p;
            }
        }
        return null;
    }

    /*
     *  use the GetFieldsUpdatedThisEntireAction(), not the GetListFieldsUpdated()
     */
    private ParameterList buildModifiedParmList() {
        // Builds parameters only for fields changed during the whole action in the entity that
        // also appear in the dialog's modified list. Matching is by exact, case-sensitive name.
        CQArtifact artifact = (CQArtifact)currentDialog.getArtifact();  // the primary key artifact;
        
        ParameterList pList = DctproviderFactory.eINSTANCE.createCQParameterList();
        try {
            CQEntity entity = artifact.getCQEntity();

            CQFieldInfos updatedButNotYetSavedList = entity.GetFieldsUpdatedThisEntireAction();
            
            EList modifiedParmsList = currentDialog.getModifiedParms();
            ((CQArtifactType)artifact.getArtifactType()).getEntityDef();
            for ( int i = 0; i < updatedButNotYetSavedList.Count(); i++ ) {
                CQFieldInfo field = updatedButNotYetSavedList.Item(i);
                String fieldName = field.GetName();
                
                // is the field name in the modified parameter list?
                // this list is the list of params that have been changed in the dialog
                boolean inList = false;
                for ( int k = 0; k < modifiedParmsList.size(); k++ ) {	                
                    Parameter dialogParm = (Parameter)modifiedParmsList.get(k);
                    String dialogParmName = dialogParm.getName(); 
                    if ( dialogParmName.equals(fieldName) ) {
                        inList = true;
                        break;
                    }
                }
                
                if ( !inList ) {
                    continue;
                }
                                    
                CQParameter p = DctproviderFactory.eINSTANCE.createCQParameter();

                String newName = fieldName;
                p.setName(newName);
                p.setProviderFieldName(newName);
                AttributeDescriptor desc =  CoreFactory.eINSTANCE.createParameterDescriptor();
                desc.setType(CQAttributeType.get((int)field.GetType()));

                // LB_REFERENCE_LIST fields also keep the original value so the change can be undone
                if ( field.GetType() == Constants.LB_REFERENCE_LIST ) {
                    CQFieldInfo origInfo =  entity.GetFieldOriginalValue( fieldName );
                    p.setOriginalValue(origInfo.GetValue());
                    
                }
                p.setDescriptor(desc);

                // Every value copied here is flagged as modified.
                p.setValue(field.GetValue());
                // Set "IsModified" flag in Value
                p.getValue().setModified(true);

                pList.getParameterList().add(p);
            }
        } catch (CQException e) {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
            return null;
        } catch (ProviderException e) {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
            return null;
        }
        // On a CQ or provider error the error is reported and null is returned instead of a list.
        return pList;
    }
    
    /** Called by the ActionGroupForm dialog **/
    public void applyAll() {
    	// The multi-record flag is set again here because it may have been reset. The finally
    	// block always sets it back to "False" once the session was obtained, even when execution
    	// fails.
    	CQSession session = null;
    	try {
    		session = ((CQAuth)location.getAuthentication()).getCQSession();
    		session.SetNameValue("_MULTI_RECORD_UPDATE", "True");

            // Parameters are collected from the first artifact before the dialog closes, while its
            // form and entity are still available.
            ParameterList parmList = buildModifiedParmList();
            if ( parmList == null ) {
                return;
            }
            ProviderLocation loc = currentDialog.getProviderLocation();
            Action eAction = currentDialog.getAction();
            ActionWidget aw = currentDialog.getActionWidget();

            // The group form is still referenced after close, so getArtifacts keeps working for
            // the execute call.
            Iterator iter = ( (ActionGroupForm) currentDialog ).getArtifacts().iterator();

            currentDialog.close();

            String commandName = aw.getAction().getName();
            ActionResult actionResult = CoreFactory.eINSTANCE.createActionResult();

            List successArtifacts = new Vector();

            // execute the current action for all artifacts.
            actionResult = ActionExecuter.execute( aw, ( (ActionGroupForm) currentDialog )
                    .getArtifacts(), parmList, loc, false, true );
            actionResult.setAssocAction( eAction );

            // The tree view is refreshed right after execution.
            DataUpdateAfterActionUtil.refresh( treeView, true );

            // The success list is passed to the logging stats empty, because nothing adds to it.
            HashMap stats = LoggingUtil.composeCommandInfo( loc, commandName, successArtifacts,
                    0 );
            ProviderOutputEventConstructionFactory.fireCommandResultEvent( commandName, stats,
                    0, actionResult );
        } catch (CQException ex) {
        } finally {
            try {
            		if ( session != null ) {
            			session.SetNameValue("_MULTI_RECORD_UPDATE", "False");
            		}
            } 
            catch (CQException e) {}
        }

    }
    
    
    /**
     * It allows performing 'Apply All' button of MultiModify Dialog.
     */
    class ActionGroupForm extends ActionDetailDialog {

        private Button applyAllButton = null;

        public static final int APPLY_ALL_ID = 10;

        private EList _artifacts = null;

        /**
         * Constructor.
         * 
         * @param shell -
         *            the parent shell.
         * @param eAction -
         *            the widget of the action that has created the dialog.
         * @param artifacts -
         *            the list of artifacts to which this action can be applied.
         * @param context -
         *            the dialog context.
         */
        ActionGroupForm( Shell shell, ActionWidget eAction, EList artifacts,
                IDialogContext context) {

            // The first artifact stands in as the dialog's artifact; the list must not be empty.
            super( shell, (Artifact) artifacts.get(0), context, eAction );
            _artifacts = artifacts;
        }      

        /**
         * Creates the 'Apply All' and cancel buttons.
         * 
         * @param parent
         *            the button bar composite
         */
        protected void createButtonsForButtonBar( Composite parent ) {

            // The guard stops the buttons from being created twice if the button bar is built
            // again. Apply All is the default button.
            if ( applyAllButton == null ) {
                applyAllButton = createButton( parent,
                        APPLY_ALL_ID,
                        com.ibm.rational.clearquest.ui.details.Messages.getString( "ActionGroupForm.applyAllButton" ),
                        true );

                // cancel button
                createButton( parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false );
            }
        }

        /**
         * Left empty so the group form shows only Apply All and Cancel.
         */
        protected void createApplyRevertButtons( Composite parent ) {
            // we don't want the apply button for the group form
        }

        /**
         * Enablement follows the form's validity, but on the Apply All button instead of OK.
         */
        protected void validateOkButton() {
            this.getButton( APPLY_ALL_ID ).setEnabled( detailForm.isValid() );
        }

        protected void buttonPressed( int i ) {
            if ( i == APPLY_ALL_ID ) {
                applyAll(); 
            } else {
                super.buttonPressed( i );
            }
        }

        public EList getArtifacts() {
            return _artifacts;
        }

        /**
         * On cancel also reset the multi-record update values of the session.
         */
        protected void cancelPressed() {
            // Cancelling clears both batch session values set in open. Errors are ignored.
            super.cancelPressed();
            
            CQSession session = ((CQAuth)location.getAuthentication()).getCQSession();
            if ( session != null ) {
            		 try {
            		     session.SetNameValue("_MULTI_RECORD_UPDATE", "False");
            		     session.SetNameValue("ratl_MultiModifyBatchMode", "");
            		 } catch (CQException e) {		     
            		 }
            }
        }
    }

	

}
