/*
 * Opens a link in the workbench's external browser without blocking the caller: the browser
 * support is looked up at once, and the real work is queued on the display thread with asyncExec.
 * Spaces in the link become %20 before a URL is built, and any failure is logged instead of
 * thrown. It also hands out a print action and a direct passthrough to Browser.execute.
 */
package com.ibm.rational.common.ui.link;

import com.ibm.rational.common.core.internal.Logger;

import java.net.URL;

import javax.naming.OperationNotSupportedException;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.browser.Browser;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

/**
 * An implementation of the ILinkHandler that opens links in the workbench's external browser.
 */
public class BrowserSupportLinkHandler implements ILinkHandler
{
    /* (non-Javadoc)
     * @see com.ibm.rational.common.ui.link.ILinkHandler#openLink(java.lang.String)
     */
    public void openLink(final String link)
    {
        final IWorkbenchBrowserSupport support = PlatformUI.getWorkbench().getBrowserSupport();

        PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable()
        {
            public void run() 
            {
                try
                {
                    final IWebBrowser browser = support.getExternalBrowser();

                    // Giving the constructor its own handler lets it accept schemes Java has no
                    // handler for; for example "file:/a b" becomes "file:/a%20b".
                    URL url = new URL(null, convertSpaces(link.toCharArray()), new DummyURLStreamHandler());
                    browser.openURL(url);
                }
                catch(Exception e)
                {
                    Logger.logError(e);
                }
            }
         });
    }

    public Action createPrintLinkAction(Browser browser)
    {
        return new BrowserPrintAction(browser);
    }

    /**
     * Converts spaces (i.e. " "'s) to "%20"s.
     * 
     * @param input
     */
    private String convertSpaces(char[] input)
    {
        // The capacity is only a starting size, since each space adds two extra characters.
        StringBuffer result = new StringBuffer(input.length);

        for(int i =0; i < input.length; i++)
        {
            if(input[i] == ' ')
            {
                result.append("%20");
            }
            else
            {
                result.append(input[i]);
            }
        }
        return result.toString();
    }

    public boolean browserExecute(Browser browser, String command) throws OperationNotSupportedException
    {
        return browser.execute(command);
    }
}
