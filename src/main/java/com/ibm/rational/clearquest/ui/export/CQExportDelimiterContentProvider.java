package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.dct.ui.export.ExportDelimiterContentProvider;
import com.ibm.rational.dct.ui.queryresult.Messages;
import com.ibm.rational.report.core.impl.ExportDelimiter;

/**
 * Provides delimiter values/choices to the combo box for setting the
 * field delimiter.
 */
public class CQExportDelimiterContentProvider extends ExportDelimiterContentProvider {

	/**
	 * Creates array of delimiter-label objects that feed the 
	 * delimiter combo-box.
	 */
	protected ExportDelimiter[] createDelimiterArray() {
		// Each entry pairs the delimiter written out with the text shown in the combo.
		ExportDelimiter[] delims = new ExportDelimiter[5];
		delims[0] = new ExportDelimiter(",", ","); //$NON-NLS-1$ //$NON-NLS-2$
		delims[1] = new ExportDelimiter(":", ":"); //$NON-NLS-1$ //$NON-NLS-2$
		delims[2] = new ExportDelimiter(";", ";"); //$NON-NLS-1$ //$NON-NLS-2$
		delims[3] = new ExportDelimiter("|", "|"); //$NON-NLS-1$ //$NON-NLS-2$
		// A tab cannot be shown in the combo, so its label comes from a message string instead of
		// the character.
		delims[4] = new ExportDelimiter("\t", Messages.getString("ExportPrint.dialog.tabDisplayString")); //$NON-NLS-1$ //$NON-NLS-2$

		return delims;
	}

}
