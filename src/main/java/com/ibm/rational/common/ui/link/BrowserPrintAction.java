/*
 * Wraps an SWT Browser in a JFace action that triggers printing of the loaded page through its
 * JavaScript.
 */
package com.ibm.rational.common.ui.link;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.browser.Browser;

public class BrowserPrintAction extends Action
{
    private Browser browser_ = null;
    
    public BrowserPrintAction(Browser browser)
    {
        browser_ = browser;
    }

    
    public void run()
    {
        browser_.execute("window.print()");
    }
}
