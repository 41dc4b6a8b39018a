/*
 * Supplies the fixed cell layout of a log spreadsheet. LogSpreadsheet appends the current row
 * number to each column letter here, so the result column E at row 12 is read from cell E12. The
 * start and end dates are read from the absolute cells B9 and B10, whatever the current row.
 */
package com.ibm.rational.clearquest.testmanagement.excel;

public class LogSpreadsheetLayout implements ISpreadsheetLayout {

	static final String STATEMENT_COLUMN = "A";
	static final String TESTED_BY_COLUMN = "B";
	static final String EXPECTED_COLUMN = "C";
	static final String ACTUAL_COLUMN = "D";
	static final String RESULT_COLUMN = "E";
	static final String DEFECT_COLUMN = "F";
	static final String START_DATE = "B9"; //$NON-NLS-1$
	static final String END_DATE = "B10"; //$NON-NLS-1$
	static final String NOTES_COLUMN = "G"; 


	public String getActualColumn() {
		return ACTUAL_COLUMN;
	}

	public String getDefectColumn() {
		return DEFECT_COLUMN;
	}

	public String getEndDateAddress() {
		return END_DATE;
	}

	public String getExpectedColumn() {
		return EXPECTED_COLUMN;
	}

	public String getNotesColumn() {
		return NOTES_COLUMN;
	}

	public String getResultColumn() {
		return RESULT_COLUMN;
	}

	public String getStartDateAddress() {
		return START_DATE;
	}

	public String getStatementIdColumn() {
		return STATEMENT_COLUMN;
	}

	/**
	 * Returns null; LogSpreadsheet never asks a layout for a statement text column.
	 */
	public String getStatementTextColumn() {
		return null;
	}

	public String getTestByColumn() {
		return TESTED_BY_COLUMN;
	}


}
