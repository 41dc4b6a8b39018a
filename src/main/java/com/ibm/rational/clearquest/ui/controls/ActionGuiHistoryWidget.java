/*
 * Shows an attribute's list value in a table with a light gray background, built on the table
 * handling of ActionGuiTableWidget. Each constructor lets the superclass build the table, then
 * stores the attribute; setParameter later replaces the rows with the elements of the new
 * attribute's list value.
 */
package com.ibm.rational.clearquest.ui.controls;

import com.ibm.rational.common.core.internal.Pair;
import com.ibm.rational.dct.artifact.core.Attribute;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;

public class ActionGuiHistoryWidget extends ActionGuiTableWidget {

	public ActionGuiHistoryWidget(String[] colNames, EList data, Composite parent, Attribute parm){
		super(colNames, data, parent);
		viewer.getTable().setBackground(new Color(display, 224, 224, 224));
		this.parm = parm;
	}
	
	public ActionGuiHistoryWidget(Pair[] colNamesAndSizes, EList data, Composite parent, Attribute parm){
		super(colNamesAndSizes, data, parent);
		viewer.getTable().setBackground(new Color(display, 224, 224, 224));
		this.parm = parm;
	}
	
	public ActionGuiHistoryWidget(String[] colNames, EList data, ScrolledComposite parent, Attribute parm) {
		super(colNames, data, parent);
		viewer.getTable().setBackground(new Color(display, 224, 224, 224));
		this.parm = parm;
	}
	
	public void setEnabled(boolean enabled) {
		// this control is never enabled by operations.
	}
	
	public void setParameter(Attribute parameter) {
		super.setParameter(parameter);
		// A value that is not a List leaves the current rows in place; a List value is cast to
		// EList.
		if(parm.getValue().getValue() instanceof List){
			primeTable((EList)parm.getValue().getValue());
		}
	}
	
	private void primeTable(EList data){
		// Clearing first stops rows from piling up across repeated setParameter calls.
		clearAllRows();
		Iterator iterator = data.iterator();
		while(iterator.hasNext()){
			// Each element must itself be an EList holding one row's cells, or the cast fails.
			addRow((EList)iterator.next());
		}
	}
}
