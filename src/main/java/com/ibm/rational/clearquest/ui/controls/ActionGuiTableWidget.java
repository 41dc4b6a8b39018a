/*
 * Wraps a JFace TableViewer as an ActionGuiWidget that shows a list of rows, each row an EList
 * whose entries are the cell strings in column order. A constructor builds the table through
 * createComposite, which makes the columns and attaches the inner content and label providers. Row
 * edits go through the content provider, which changes its list and refreshes the viewer.
 * refreshTable rebuilds the columns and swaps the whole row list. Most of the focus, value and
 * listener methods inherited from ActionGuiWidget do nothing here.
 */
package com.ibm.rational.clearquest.ui.controls;

import com.ibm.rational.common.core.internal.Pair;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.ui.queryresult.ActionGuiWidget;

import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TableColumn;

public class ActionGuiTableWidget extends ActionGuiWidget{
	
	protected TableViewer viewer = null;
	protected Pair[] colNamesAndSizes = null;
	protected Display display = null;
	private Composite comp = null;
	/**
	 * Holds the row list; every row operation below delegates to it, so it is only usable after
	 * createComposite has run.
	 */
	protected TableContentProvider contentProvider = null;
	
	/**
	 * Serves the rows straight from one EList and ignores the viewer input, so any non-null input
	 * shows the same rows.
	 */
	class TableContentProvider implements IStructuredContentProvider {
		/**
		 * Starts empty so a null input still gives a working, empty table.
		 */
		private EList data = (EList)new BasicEList();
		public TableContentProvider (EList input){
			// The caller's list is kept by reference, so later changes the caller makes to it show
			// up after the next refresh.
			if (input!=null)
				data = input;
		}

		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		}
		public void dispose() {
		}
		public Object[] getElements(Object parent) {
		    return data.toArray();
		}
		public void addRow(EList row){
			data.add(row);
            viewer.refresh();
		}
		/**
		 * Out-of-range indexes are ignored; for example, with 3 rows, index 3 or -1 removes
		 * nothing and does not refresh.
		 */
		public void removeItem(int index){
			if (index > -1 && data.size() >= index+1){
				data.remove(index);
				viewer.refresh();	
			}
		}
		/**
		 * A null list is ignored and the current rows stay.
		 */
		public void setData(EList newdata){
			if (newdata!=null){
				data = newdata;
				viewer.refresh();				
			}
		}
		public int getRowCount(){
			return data.size();
		}
		
		public List getRow(int index){
			// An index at or past the end gives null; a negative index is not checked here and
			// goes straight to get.
			if (data.size() >= index+1)
				return (List)data.get(index);
			return null;
		}
		
		public void clearAllRows(){
			data.clear();
			// Clearing can be called after the table is gone, so the refresh only runs while the
			// table is still alive.
			if (viewer != null && !viewer.getTable().isDisposed())
				viewer.refresh();
		}
	}

	class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
	    public String getColumnText(Object obj, int index) {
	        EList row = (EList)obj;
	        // A row shorter than the column count shows blanks in its missing cells; for example,
	        // a 2-entry row in a 4-column table fills columns 2 and 3 with "".
	        if (row.size() < index+1){//produce blank item when size is not correct	        	
	        	return "";
	        }

            // Non-null entries are cast to String, so each cell value must be a String.
            if (row.get(index) != null) 
        	   return (String)row.get(index);
            else
        	   return ""; 
	    }
	    public Image getColumnImage(Object obj, int index) {
	        return null;
	    }
	    public Image getImage(Object obj) {
	        return null;
	    }
	}
	
	public ActionGuiTableWidget(String[] colNames, EList items, Composite parent){
		super(null);
		createComposite(colNames, items, parent);
	}
	
	/*
	 * pair is used to create column width
	 */
	
	public ActionGuiTableWidget(Pair[] colData, EList rows, Composite parent){
		super(null);
		this.colNamesAndSizes = colData;
		createComposite(null, rows, parent);		
	}
	
	public ActionGuiTableWidget(String[] colNames, EList items, ScrolledComposite sc){
		super(null);
		GUIFactory guiFactory = GUIFactory.getInstance();
		// The table goes on a new composite inside the scrolled composite, and that composite then
		// becomes the scrolled content.
		Composite comp = guiFactory.createComposite(sc, 4);
		createComposite(colNames, items, comp);
		sc.setContent(comp);
	}
	private Composite createComposite(String[] colNames, EList items, Composite comp){
		this.comp = comp;
		viewer = new TableViewer(comp, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI | SWT.FULL_SELECTION );
		if ( colNamesAndSizes != null ) {
			for (int i=0; i<colNamesAndSizes.length; i++){
				TableColumn t = new TableColumn(viewer.getTable(), SWT.NONE );
				String colName = (String)colNamesAndSizes[i].getFirst();
				int size = ((Integer)colNamesAndSizes[i].getSecond()).intValue();
				// Each column gets 20 pixels more than its given size.
				t.setWidth(size+20);
				t.setText(colName);
			}
		}
		else {
			// With no width pairs, colNames must be non-null and non-empty. Each column then gets
			// an equal integer weight, for example 3 columns give 100/3 = 33 each.
			int wd = 100/colNames.length;
			TableLayout tLayout = new TableLayout();
			for (int i=0; i<colNames.length; i++){
				TableColumn t = new TableColumn(viewer.getTable(), SWT.NONE );
				ColumnWeightData colData = new ColumnWeightData(wd);
				tLayout.addColumnData(colData);
				t.setText(colNames[i]);
			}
			viewer.getTable().setLayout(tLayout);
		}			
		viewer.getTable().setHeaderVisible(true);
		contentProvider = new TableContentProvider(items);
		viewer.setContentProvider(contentProvider);
		viewer.setLabelProvider(new TableLabelProvider());
		// A non-null input is needed for the viewer to ask the content provider for elements; its
		// value is never read.
		viewer.setInput(new Object()); // No root 
		return comp;
	}

	public void dispose() {
		super.dispose();
		if (viewer != null && !viewer.getTable().isDisposed())
			viewer.getTable().dispose();
	}
	
	public boolean getEnabled() {
		return false;
	}

	public String getValue() {
		return null;
	}
	
	public Object getWidget() {
		return viewer.getTable();
	}

	public void setEnabled(boolean state) {
		if (!state){
			// The disabled state is shown only by a grey background; the table itself is not
			// disabled.
			viewer.getTable().setBackground(new org.eclipse.swt.graphics.Color(display, 0xE0, 0xE0, 0xE0));
		}
		else
			viewer.getTable().setBackground(new org.eclipse.swt.graphics.Color(display, 0xFF, 0xFF, 0xFF));			
	}

	public void setFocus() {
	
	}

	public void setToNatualDefaultValue() {
		
	}

	public void setValue(Object value) {
		
	}
	
	public boolean isFocusControl() {
		return false;
	}

	public void removeFocusListener() {

	}

	public void removeKeyListener() {
		
	}

	public void setFocusListener(FocusListener listener) {
		
	}

	public void setKeyListener(KeyListener listener) {
		
	}
	
	public TableColumn getColumn (int index){
		return	viewer.getTable().getColumn(index);
	}
	
	public int getColumnCount(){
		return viewer.getTable().getColumnCount();
	}
	
	public void addRow(EList data){
		contentProvider.addRow(data);
	}
	
	public int getSelectedIndex(){
		return viewer.getTable().getSelectionIndex();
	}
	
	public int[] getSelectedIndices(){
		return viewer.getTable().getSelectionIndices();
	}
	
	public void removeItem(int index){
		contentProvider.removeItem(index);
	}
	
	public void refreshTable(Pair[] colNamesAndSizes, EList data){
		updateColumns(colNamesAndSizes);
		contentProvider.setData(data);
	}
	
	/**
	 * All existing columns are disposed and rebuilt, and each width is used exactly as given,
	 * without the 20 pixels that createComposite adds.
	 */
	private void updateColumns(Pair[] colNamesAndSizes){
		TableColumn[] cols = viewer.getTable().getColumns();
		for (int i=0; i<cols.length; i++)
			cols[i].dispose();
		
		for (int i=0; i<colNamesAndSizes.length; i++){
			TableColumn col = new TableColumn(viewer.getTable(), SWT.NONE);
			col.setText((String)colNamesAndSizes[i].getFirst());
			col.setWidth(((Integer)colNamesAndSizes[i].getSecond()).intValue());
		}
		viewer.refresh();
	}
	
	public int getRowCount(){
		return contentProvider.getRowCount();
	}
	
	public List getItem(int row){
		return contentProvider.getRow(row);
	}
	
	/**
	 * Matching ignores case and returns the first matching column, or -1 when no column matches.
	 */
	public int getColumnIdx(String name){
		TableColumn[] cols = viewer.getTable().getColumns();
		for (int i=0; i<cols.length; i++)
			if (cols[i].getText().equalsIgnoreCase(name))
				return i;
		return -1;
	}
	
	public void clearAllRows(){
		contentProvider.clearAllRows();
	}
	
	public String[] getColumnNames(){
		TableColumn[] cols = viewer.getTable().getColumns();
		String[] names = new String[cols.length];
		for (int i=0; i<cols.length; i++)
			names[i] = cols[i].getText();
		return names;
	}
	
	/**
	 * Unlike isDisposed, this also checks for a null table before asking whether it is disposed.
	 */
	public boolean tableDisposed(){
		if (viewer==null || viewer.getTable()==null || viewer.getTable().isDisposed())
			return true;
		else 
			return false;
	}
	
	public boolean isDisposed() {
		if(viewer == null )
			return true;
		return viewer.getTable().isDisposed();
	}

}
