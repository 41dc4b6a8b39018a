/*
 * Contract for a table of artifacts exposed through a JFace TableViewer: rows are added singly, in
 * bulk or at an index, read back by index or by selection, and removed one at a time, by selection
 * or all at once.
 */
package com.ibm.rational.dct.ui.widgets;

import com.ibm.rational.dct.artifact.core.Artifact;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.TableViewer;

public interface ActionGuiTableWidget extends SWTActionGuiWidget {

	public void addRow(Artifact artifact);
	
	public void addRows(EList artifactList);

	public void addRow(int index, Artifact artifact);
	
	public void removeAll();
	
	public EList getColumnNames();
	
	public Object getItem(int index);
	
	public EList getItems();

	public void remove(Object obj);
	
	public void removeSelectedItems();

	public EList getSelectedItems();
	
	public EList getSelectedItems(boolean includeDups);

	public EList getColumnPaths();
	
	/**
	 * Column names can be set from either an EList or a plain String array.
	 */
	public void setColumnNames(EList columnNames);

	public void setColumnNames(String[] columnNames);
	
	public TableViewer getViewer();

}
