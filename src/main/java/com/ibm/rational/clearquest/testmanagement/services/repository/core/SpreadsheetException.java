/*
 * Message-less checked exception that Spreadsheet.readCell throws for row zero.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

public class SpreadsheetException extends Exception {
    SpreadsheetException() {
    }
}
