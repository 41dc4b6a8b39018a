package com.ibm.rational.clearquest.testmanagement.excel;

public interface ISpreadsheetLayout {

	//	 get identifying cell for the Id
	public abstract String getStatementIdColumn();

	/**
	 * May return null; LogSpreadsheetLayout does.
	 */
	public abstract String getStatementTextColumn();	
	
	// get identifying cell for the test engineer
	public abstract String getTestByColumn();
	
	// get identifying cell for the expected
	public abstract String getExpectedColumn();

	// get identifying cell for the actual
	public abstract String getActualColumn();

	// get identifying cell for the result
	public abstract String getResultColumn();

	// get identifying cell for the defect
	public abstract String getDefectColumn();

	// get cell address for the starting date
	public abstract String getStartDateAddress();

	// get cell address for the ending date
	public abstract String getEndDateAddress();
	
	// get identifying cell for the notes
	public abstract String getNotesColumn();
}
