/*
 * Loads a native library when constructed and exposes native calls that turn Excel on or off and
 * open spreadsheets.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

public class Excel 
{
	public Excel() 
	{
		System.loadLibrary("cqtmos_7.0.0.1");
	}
	
	/**
	 * Turns Excel on / off.
	 * 
	 * @param bOn
	 */
	public native void initialize(boolean bOn);
	
	public native Spreadsheet openSpreadSheet(String sXLS);
	
	public native void terminate();
	
	public native boolean isRunning();
	
}
