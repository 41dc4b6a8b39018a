package com.ibm.rational.clearquest.ui.widgets;

import com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifact;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.History;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiTableWidget;
import com.ibm.rational.dct.ui.widgets.impl.ActionGuiHistoryWidgetImpl;
import com.rational.clearquest.cqjni.CQException;

public class CQActionGuiHistoryWidget extends ActionGuiHistoryWidgetImpl {
	
	boolean setColumnNames = false;
	
    public CQActionGuiHistoryWidget() {
        super();
    }

    public CQActionGuiHistoryWidget(
        WidgetLabel label,
        ActionGuiTableWidget table,
        FormField parameter) {

        super(label, table, parameter);
    }

    /**
     * Sets the table column names from the first history entry once,
     * then updates the widget content.
     */
    public void update() {
        History history = (History) getParameter();
        // Column names are read only from the first entry and only once; an empty history leaves
        // the flag clear so a later update can try again.
        if (!history.getEntries().isEmpty() && !setColumnNames) {
            // set column names
			CQHistoryArtifact art = (CQHistoryArtifact) history.getEntries().get(0);
			// we need to extract the column names and put them in the table
			try {
				String[] names =
				    art.getCQEntity().GetHistoryFields().Item(0L).GetDisplayNameHeader();
				// the first name is the history column "#" column
				// don't show this column
				String[] realNames = new String[names.length - 1];
				System.arraycopy(names, 1, realNames, 0, names.length - 1);
				table.setColumnNames(realNames);
			} catch (CQException ex) {
				// ignore
			}
			// The flag is set even when reading names fails, so a failed attempt is not retried.
			setColumnNames = true;
        }
		super.update();
    }
   
}
