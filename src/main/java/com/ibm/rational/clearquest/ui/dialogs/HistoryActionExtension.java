/*
 * Offers a single Show History action, but only when exactly one artifact is given; a null list,
 * an empty list or several artifacts all yield an empty list.
 */
package com.ibm.rational.clearquest.ui.dialogs;

import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.ui.ActionExtensionProvider;

import java.util.List;
import java.util.Vector;

/**
 * Class providing the action for displaying history records
 * 
 * (internal)
 *
 */
public class HistoryActionExtension implements ActionExtensionProvider 
{
    /**
     * @see com.ibm.rational.dct.ui.ActionExtensionProvider#getActions(com.ibm.rational.common.ui.internal.IPanelContainer, java.util.List)
     */
    public List getActions(IPanelContainer panelContainer, List artifacts) 
    {
        List actions = new Vector();
        
        if (artifacts != null && artifacts.size() == 1)
            actions.add(new ShowHistoryAction((Artifact) artifacts.get(0)));

        return actions;
    }
}
