/*
 * Gives fixed column letters for a script sheet: statement id in A, statement text in B, expected
 * result in D and notes in E. Each other column or date address returns null. ScriptSpreadsheet
 * appends a row number to a letter to form a cell address, so "A" + 12 reads cell A12.
 */
package com.ibm.rational.clearquest.testmanagement.excel;

public class ScriptSpreadsheetLayout implements ISpreadsheetLayout
{

	static final String STATEMENT_COLUMN = "A";
    static final String STATEMENT_TEXT_COLUMN = "B";
    static final String STATEMENT_EXPECTED = "D";
    static final String STATEMENT_NOTES = "E";
        
	public String getActualColumn()
	{
	   return null;
	}

	public String getDefectColumn()
	{
	   return null;
	}

	@Override
    public String getEndDateAddress()
	{
	   return null;
	}

    public String getExpectedColumn()
	{
        return STATEMENT_EXPECTED;
	}
    
    public String getNotesColumn()
	{	
		return STATEMENT_NOTES;
	}
    
    public String getResultColumn()
	{
       return null;
	}
    
	public String getStartDateAddress()
	{
	   return null;
	}

	public String getStatementIdColumn()
	{
		return STATEMENT_COLUMN;
	}

	public String getStatementTextColumn()
	{
		return  STATEMENT_TEXT_COLUMN;
	}

	public String getTestByColumn()
	{
	   return null;
	}


}
