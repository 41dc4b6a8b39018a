package com.ibm.rational.common.logging.core;

import java.util.logging.Filter;
import java.util.logging.LogRecord;

/**
 * Defines the Filter class for the logger.
 *
 * This implementation of the isLoggable method accepts only records that are
 * CMLogRecord instances; any other log record is rejected.
 */
public class CMLogFilter implements Filter {

    /**
     * Filters the log records
     */
    public synchronized boolean isLoggable(LogRecord logRecord) {
        // Plain LogRecords are always rejected, so a logger with this filter only emits records
        // built through CMLogger or CMLogRecord directly.
        return (logRecord instanceof CMLogRecord);
    }
}
