package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQActionImpl;
import com.ibm.rational.clearquest.core.dctprovider.util.CQExceptionWrapper;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.emf.common.util.EList;

/******************************************************************************************************
 * Utility class for doing record ops.
 ******************************************************************************************************/
public class RecordUtil {

    /*****************************************************************************************************
     * Handle error.
     * @param result
     * @param actionWidget
     * @param cqArtifactList
     * @param providerLocation
     * @param treeView
     * @param p
     ****************************************************************************************************/
    public static void handleError(ActionResult result, ActionWidget actionWidget, EList cqArtifactList, ProviderLocation providerLocation, ParameterList p, QueryResultView treeView)
    {
        // Only validation hook failures are handled; any other error message leaves the record as
        // is.
        CQExceptionWrapper ce = CQExceptionWrapper.formatMessage( result.getMessage() );
        // get outta here if not applicable
        if(!ce.isValidationHookFailure())
            return;
        // if the validation hook is telling us that it needs to go back to a potentially
        // enterable state (modify), then we continue processing
        try {
            // first revert
            ((CQActionImpl)actionWidget.getAction()).revert((Artifact)cqArtifactList.get(0));
        }
        catch (CQException e) {
            // we tried 
        }
        // then give the modify page a shot
        showRecordForModify(actionWidget,cqArtifactList,providerLocation,p,treeView);
        
    }
    /****************************************************************************************************
     * Show record for modify.
     * @param actionWidget
     * @param cqArtifactList
     * @param providerLocation
     * @param p
     * @param treeView
     ****************************************************************************************************/
    public static void showRecordForModify(ActionWidget actionWidget, EList cqArtifactList, ProviderLocation providerLocation, ParameterList p, QueryResultView treeView)
    {
        // The original action read here is replaced at once; the widget is left holding the new
        // Modify action.
        Action action = actionWidget.getAction();
        
        // recreate the action but as a modify.
        action = DctproviderFactory.eINSTANCE.createCQAction("Modify");
        ((CQAction)action).setArtifact((Artifact)cqArtifactList.get(0));
        actionWidget.setAction(action);
        
        DialogManager.openActionDialog(WorkbenchUtils.getDefaultShell(),
                (Artifact)cqArtifactList.get(0),
                treeView,
                actionWidget);
    }
    
}
