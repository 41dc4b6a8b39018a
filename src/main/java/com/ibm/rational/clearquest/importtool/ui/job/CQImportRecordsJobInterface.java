/*
 * Lets callers replace the parser input a records-import job runs with.
 */
package com.ibm.rational.clearquest.importtool.ui.job;

import com.ibm.rational.clearquest.importtool.CQDelimitedTextParserInput;

public interface CQImportRecordsJobInterface {

	public abstract void setInput(CQDelimitedTextParserInput cqParserInput);

}
