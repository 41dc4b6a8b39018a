package com.ibm.rational.clearquest.testmanagement.excel;

/**
 * Fixed cell layout of a combined sheet: statement id and text in columns A and B, run details in
 * D through I, and start and end dates in cells B9 and B10.
 */
public class CombinedSpreadsheetLayout implements ISpreadsheetLayout
{
	static final String STATEMENT_ID_COLUMN = "A";
	static final String STATEMENT_TEXT_COLUMN = "B";	
	static final String TESTED_BY_COLUMN = "D";		
	static final String EXPECTED_COLUMN ="E";
	static final String ACTUAL_COLUMN = "F";
	static final String RESULT_COLUMN = "G";
	static final String DEFECT_COLUMN = "H";
	static final String NOTES_COLUMN = "I";
	static final String START_DATE = "B9";
	static final String END_DATE = "B10";

	/**
	 * Gets the column id for the actual result column
	 * @return	The actual result column.
	 */
	public String getActualColumn()
	{
		return ACTUAL_COLUMN;
	}
	
	/**
	 * Gets the column id for the defect column
	 * @return	The defect column
	 */
	public String getDefectColumn()
	{
		return DEFECT_COLUMN;
	}
	
	/**
	 * Gets the address of the end date
	 * @return	An address ( eg. B10 ).
	 */
	public String getEndDateAddress()
	{
		return END_DATE;
	}
	/**
	 * Gets the column id for the expected result column.
	 * @return	The id( eg. E ).
	 */
	public String getExpectedColumn()
	{
		return EXPECTED_COLUMN;
	}
	/**
	 * Gets the column id for the notes column
	 * @return	The notes column
	 */
	public String getNotesColumn()
	{
		return NOTES_COLUMN;
	}
	/**
	 * Gets the column id for the result column.
	 * @return	The id( eg. G ).
	 */
	public String getResultColumn()
	{
		return RESULT_COLUMN;
	}
	
	/**
	 * Gets the address of the start date
	 * @return	An address ( eg. B9 ).
	 */
	public String getStartDateAddress()
	{
		return START_DATE;
	}	
	
	/**
	 * Returns the id used for the staement id.
	 * @return	String	The id used for the statement id.
	 */
	public String getStatementIdColumn()
	{
		return STATEMENT_ID_COLUMN;
	}
	/**
	 * Returns the column id for the statement text
	 * @return	String	The statement text column.
	 */
	public String getStatementTextColumn()
	{
		return STATEMENT_TEXT_COLUMN;
	}	
	
	/**
	 * Gets the column id for the tested By column
	 * @return	The tested By column
	 */
	public String getTestByColumn()
	{
		return TESTED_BY_COLUMN;
	}
}
