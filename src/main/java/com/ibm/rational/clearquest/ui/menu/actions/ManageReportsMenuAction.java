package com.ibm.rational.clearquest.ui.menu.actions;

import com.ibm.rational.clearquest.ui.prefs.CQReportingPrefsUtil;
import com.ibm.rational.common.ui.link.LinkHandler;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate;

/**
 * This action opens up the url for the Reporting Server Manage Reports Feature.
 */
public class ManageReportsMenuAction extends Action implements IWorkbenchWindowPulldownDelegate {

    Menu menu_;

    /**
     * Gets the pull down menu for this menu action.
     * 
     * @param parent
     *            the parent menu
     * @return the pull down menu
     */
    public Menu getMenu(Control parent) {
        // A new menu is built on every call and replaces the stored reference; earlier menus are
        // not disposed.
        menu_ = new Menu(parent);

        //Enable the menu only when a management url is set
        menu_.addMenuListener(new MenuListener() {

            public void menuHidden(MenuEvent e) {

            }

            // Reads the preference each time the menu opens, so changes take effect without a
            // restart.
            public void menuShown(MenuEvent e) {
                String managementUrl = getManagementUrl();
                // Only a null or empty value disables the menu; a blank string of spaces still
                // enables it.
                if (managementUrl != null && managementUrl.length() > 0) {
                    menu_.setEnabled(true);
                } else {
                    menu_.setEnabled(false);
                }

            }

        });
        return menu_;
    }

    /**
     * Dispose this menu action.
     */
    public void dispose() {

    }

    /**
     * Initializes this menu action for the given <code>IWorkbenchWindow</code>.
     * <p>
     * Subclasses may override this method to perform any resource allocation.
     * </p>
     * 
     * @param window
     *            the workbench window
     * @see #dispose
     */
    public void init(IWorkbenchWindow window) {

    }

    /**
     * Handle the run of a menu.
     * 
     * @param action
     *            the menu action
     */
    public void run(IAction action) {
        String reportManagementHost = CQReportingPrefsUtil
                .getStringPreference("REPORT_MANAGEMENT_HOST");
        // Unlike the menu check, this trims the value, so a host made only of spaces produces an
        // error.
        if (reportManagementHost != null && reportManagementHost.trim().length() > 0) {
            LinkHandler.getInstance().openLink(reportManagementHost);
        } else {
            // Error event with command type LOGOUT; the host is not opened.
            ProviderOutputEventConstructionFactory.fireErrorEvent(null, LoggingConstants.LOGOUT,
                    Messages.getString("ManageReports.noReportManagmentServer.error"),
                    LoggingConstants.DEFAULT_LOGGING_OPTION, null);
        }

    }

    /**
     * Gets the report management url from the preferences.
     * 
     * @return the report management url
     */
    private String getManagementUrl() {
        // The same preference key as the one read in run(IAction).
        return CQReportingPrefsUtil.getStringPreference("REPORT_MANAGEMENT_HOST");
    }

    /**
     * Called when the selection in the workbench has changed. Delegate proxies do not have to
     * override this method.
     * 
     * @param action
     *            the action proxy that handles presentation portion of the action
     * @param selection
     *            the current selection, or <code>null</code> if there is no selection.
     */
    public void selectionChanged(IAction action, ISelection selection) {

    }

}
