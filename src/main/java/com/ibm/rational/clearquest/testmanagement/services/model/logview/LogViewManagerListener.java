package com.ibm.rational.clearquest.testmanagement.services.model.logview;

/**
 * Listen the log manager to retrieve the log modifications and update the status in the log view.
 */
public interface LogViewManagerListener {

    /**
     * Get notified when the logs has been changed in the Log Manager.
     * @param event The event containing information about the logs.
     */
    public void logViewChanged(LogViewEvent event);
}
