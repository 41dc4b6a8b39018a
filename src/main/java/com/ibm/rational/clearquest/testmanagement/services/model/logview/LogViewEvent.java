package com.ibm.rational.clearquest.testmanagement.services.model.logview;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;

import java.util.EventObject;

/**
 * Represent an event about the logs in the log view.
 */
public class LogViewEvent extends EventObject {
    /**
     * The arrays are stored as given, not copied, so a listener that changes them changes what
     * other listeners see.
     */
    private final BaseLog[] added;
    private final BaseLog[] removed;

    /**
     * The manager passes a non-null array for both sides, using an empty array for the side with
     * no change.
     */
    public LogViewEvent(LogManager source, BaseLog[] recordsAdded, BaseLog[] recordsRemoved) {
        super(source);
        this.added = recordsAdded;
        this.removed = recordsRemoved;
    }

    /**
     * Retrieve the added logs.
     * @return Added logs.
     */
    public BaseLog[] getRecordsAdded() {
        return this.added;
    }

    /**
     * Retrieve the removed logs.
     * @return Removed logs.
     */
    public BaseLog[] getRecordsRemoved() {
        return this.removed;
    }

}
