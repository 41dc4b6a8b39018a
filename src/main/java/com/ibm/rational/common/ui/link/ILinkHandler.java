/*
 * Defines the contract for link handling: opening a URL, building a print action for a browser,
 * and running a command in a browser.
 */
package com.ibm.rational.common.ui.link;

import javax.naming.OperationNotSupportedException;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.browser.Browser;

public interface ILinkHandler
{  
    public void openLink(String url );
    
    public Action createPrintLinkAction( Browser browser );
    
    public boolean browserExecute(Browser browser, String cmd) throws OperationNotSupportedException;
}
