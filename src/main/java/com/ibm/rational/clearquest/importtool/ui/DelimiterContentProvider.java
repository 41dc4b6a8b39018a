/*
 * Supplies the fixed delimiter choices for an import file: comma, colon, semicolon, pipe and tab.
 * Each is an ExportDelimiter pairing the character with its display text.
 */
package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.dct.ui.export.ExportDelimiterContentProvider;
import com.ibm.rational.dct.ui.queryresult.Messages;
import com.ibm.rational.report.core.impl.ExportDelimiter;

public class DelimiterContentProvider extends ExportDelimiterContentProvider {
	@Override
	protected ExportDelimiter[] createDelimiterArray(){
   	   	ExportDelimiter[] delims = new ExportDelimiter[5];
   	   	
   	   	delims[0] = new ExportDelimiter(",", ","); //$NON-NLS-1$ //$NON-NLS-2$
   	  	delims[1] = new ExportDelimiter(":", ":"); //$NON-NLS-1$ //$NON-NLS-2$
   	   	delims[2] = new ExportDelimiter(";", ";"); //$NON-NLS-1$ //$NON-NLS-2$
   	   	delims[3] = new ExportDelimiter("|", "|"); //$NON-NLS-1$ //$NON-NLS-2$
   	    // The tab shows a localized label taken from the query-result messages instead of the raw
   	    // character.
   	    delims[4] = new ExportDelimiter("\t", Messages.getString("ExportPrint.dialog.tabDisplayString")); //$NON-NLS-1$ //$NON-NLS-2$
   	    
   	    return delims;
	}
}
