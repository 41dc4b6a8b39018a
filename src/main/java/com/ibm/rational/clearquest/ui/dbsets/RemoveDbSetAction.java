/*
 * Removes the database sets selected in a container once the user confirms. It runs a provider
 * remove action with the selected display names and then reloads the container. When that action
 * reports success, it also deletes the saved ClearQuest logins whose key, up to the first "@",
 * equals a removed name, and writes the settings out. The container both supplies the selection
 * and is told to reload.
 */
package com.ibm.rational.clearquest.ui.dbsets;

import com.ibm.rational.clearquest.core.dctprovider.CQParameter;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.actions.RemoveDBSetAction;
import com.ibm.rational.clearquest.ui.details.ActionExecuter;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ListAttributeValue;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.core.internal.settings.PTXmlParser;
import com.ibm.rational.dct.core.internal.settings.PTXmlWriter;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.queryresult.MessageConfirmDialog;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class RemoveDbSetAction extends Action
{
    /**
     * Supplies the selected nodes and is reloaded after the remove action returns without
     * throwing.
     */
    private IDBSetActionContainer container_;

    public RemoveDbSetAction(IDBSetActionContainer container)
    {
        setText(DbSetsMessages.getString("DbSetsView.removeAction.label"));
        setImageDescriptor(ImageDescriptor.createFromFile(RemoveDbSetAction.class, "remove.gif"));
        setToolTipText(DbSetsMessages.getString("DbSetsView.removeAction.label"));
        container_ = container;
    }

    public void run()
    {
        List selections = container_.getSelectedDBSets();
        // A null or empty selection returns at once, so no dialog is shown and no action runs.
        if ((selections == null) || (selections.size() == 0))
            return;
        StringBuffer buf = new StringBuffer();
        EList dbSetNames = new BasicEList();
        // Each display name goes into the text for the dialog and label and into the list passed
        // as the parameter value. For example, nodes named A and B give the text "\nA\nB" and the
        // list [A, B].
        for (Iterator iter = selections.iterator(); iter.hasNext();)
        {
            AbstractDbSetsNode node = (AbstractDbSetsNode) iter.next();
            String dbSetName = node.getDisplayName();
            buf.append("\n" + dbSetName);
            dbSetNames.add(dbSetName);
        }
        MessageConfirmDialog dialog =
            new MessageConfirmDialog(
                WorkbenchUtils.getDefaultShell(),
                MessageFormat.format(
                    DbSetsMessages.getString("RemoveDbSetAction.confirmMessage"),
                    new String[] { buf.toString()}));
        dialog.open();
        // Cancelling returns before any action is built, so nothing is removed and the container
        // is not reloaded.
        if (dialog.canceled())
            return;
        RemoveDBSetAction removeDBSetAction = DctproviderFactory.eINSTANCE.createRemoveDBSetAction();
        ActionWidget actionWidget = CoreFactory.eINSTANCE.createActionWidget();
        actionWidget.setAction(removeDBSetAction);
        actionWidget.getUI().setLabel(
            MessageFormat.format(
                DbSetsMessages.getString("RemoveDbSetAction.commandName"),
                new String[] { buf.toString()}));
        ActionResult result = null;
        try
        {
            // The parameter list is requested with null arguments. Only its first parameter
            // receives the name list, and if the list is empty the action runs with no names set.
            ParameterList parms = removeDBSetAction.getParameterList(null, null);
            if (!parms.getParameterList().isEmpty())
            {
                CQParameter parm = (CQParameter) parms.getParameterList().get(0);
                ListAttributeValue attributeValue = CoreFactory.eINSTANCE.createListAttributeValue();
                attributeValue.setValue(dbSetNames);
                parm.setValue(attributeValue);
            }
            // The result can be null or unsuccessful. In both cases the saved logins are left
            // alone.
            result = ActionExecuter.execute(actionWidget, parms, null);
        }
        catch (Exception ex)
        {
            // The label is rebuilt here because it is needed for the exception event. Returning
            // skips both the reload and the login cleanup.
            String commandName =
                MessageFormat.format(
                    DbSetsMessages.getString("RemoveDbSetAction.commandName"),
                    new String[] { buf.toString()});
            HashMap commandInfo = LoggingUtil.composeCommandInfo("", commandName, null, 0);
            ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 0, ex);
            return;
        }
        // The reload runs whether or not the action succeeded, as long as it did not throw.
        container_.reloadContents();

        // If the db sets were removed, also remove their saved logins from SavedSelection
        if (result != null && result.isSuccess())
        {
            // Each entry is a String array whose first element is the login key. A null list ends
            // the method with the settings file left unwritten.
            List allSavedCQLogins = SavedSelection.getInstance().getLoginListForProviderTypeName("ClearQuest");
            if (allSavedCQLogins == null)
            {
                return;
            }

            List deletedLogins = new Vector();
            Iterator it = dbSetNames.iterator();
            // Each removed name is compared against every saved login, so the work grows with
            // names times logins.
            while (it.hasNext())
            {
                String deletedDbSetName = (String) it.next();
                Iterator it2 = allSavedCQLogins.iterator();
                while (it2.hasNext())
                {
                    String[] login = (String[]) it2.next();
                    // Each saved login key is expected to hold "@" after the db set name; a key
                    // with no "@" is skipped.
                    int index = login[0].indexOf("@");
                    if (index < 0)
                        continue;

                    // For a key "X@Y", the first "@" is at index 1, which gives the set name "X"
                    // to compare against the removed name.
                    String dbSetName = login[0].substring(0,index);
                    
                    if (StringUtil.equals(dbSetName, deletedDbSetName))
                    {
                        deletedLogins.add(login[0]);
                    }
                }
            }

            // The settings are written out even when no login matched, so an empty list still
            // leads to a file write.
            SavedSelection.getInstance().deleteLogins(ProviderFactory.getProvider("ClearQuest"), deletedLogins);
            PTXmlWriter writer = new PTXmlWriter(PTXmlParser.getDocument());
            // The document is created after deleteLogins and before writeToFile. Because of that
            // order, the file is produced from the settings with the matched logins already gone.
            writer.createNewDom();
            writer.writeToFile();

        }
    }
}
