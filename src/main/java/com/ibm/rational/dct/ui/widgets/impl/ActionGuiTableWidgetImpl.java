/*
 * Shows a list of artifact rows in a JFace TableViewer, where each SWT column keeps a field name
 * in its data slot and the label provider uses it to look up the artifact attribute shown in that
 * cell. The inner content provider owns the row list. The widget's add, remove and query methods
 * delegate to it, and most of those changes refresh the viewer. The four-argument constructor
 * builds the table before calling setWidget, so the base widget wraps the SWT Table. The EMF
 * reflective methods map feature IDs to the inherited widget properties, the context menu actions
 * and the column names.
 */
package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.formfield.TableColumn;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiTableWidget;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;

public class ActionGuiTableWidgetImpl extends SWTActionGuiWidgetImpl implements ActionGuiTableWidget
{
	public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

		public String getColumnText(Object obj, int index) {
			// An out-of-range column index yields an empty cell rather than an exception from
			// getColumn.
			if (index<0 || index>=viewer.getTable().getColumnCount())
				return "";
			// The data slot holds the field name set by buildTableColumn or setColumnNames; a
			// column without one renders empty.
			String fieldName = (String) viewer.getTable().getColumn(index).getData();
				try {
					if (obj == null || fieldName == null) {
						return "";
					}
					else {
					    // Rows are expected to be Artifacts; the attribute is looked up by the
					    // column's field name, and a missing attribute renders as an empty cell.
					    Artifact artifact = (Artifact)obj;
					    Attribute attribute = artifact.getAttribute(fieldName);
					    if (attribute == null) {
					    		return "";
					    }
					    else return StringUtil.removeControlChars(attribute.getValue().toString());  
					}
				}  
				catch(ProviderException ex) {
					// A provider failure is reported through the event factory with no source and
					// code 0, and the cell then falls through to an empty string.
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
				}
			return "";
		}

		public Image getColumnImage(Object obj, int index) {
			return null;
		}

		public Image getImage(Object obj) {
			return null;
		}
	}
	
	public class TableContentProvider implements IStructuredContentProvider
	{
		/**
		 * Starts as an empty list, so getElements has a list to read even when the constructor
		 * receives null.
		 */
		private EList data = new BasicEList();
		
		public TableContentProvider(EList data) {
			if (data!=null)
				this.data = data;
		}
		
	    public void inputChanged(Viewer v, Object oldInput, Object newInput) {
	    }
	    
		public void accept() {
		}
	    
		public void dispose() {
	    }
	    
		public Object[] getElements(Object parent) {
	      return data.toArray();
	    }
	    /**
	     * Appends every element of the given list as a separate row, then refreshes once.
	     */
	    public void addRow(EList row) {
	    	data.addAll(row);
	    	refreshViewer();
	    }
	    //refreshes again as long as the data grows while the viewer refreshes
	    private void refreshViewer() {
	       	// Size is sampled before the refresh; if it was 5 and is 7 afterwards, the method
	       	// recurses, and it stops only after a refresh that leaves the size unchanged.
	       	int numItemsInList = data.size();		//returns total items.
	        viewer.refresh();
	        if (data.size() > numItemsInList) 		//if table has grown,
		       	refreshViewer();
	    }
	    public void addRow(Artifact artifact) {
	    	data.add(artifact);
	    	refreshViewer();
	    }

	    /**
	     * The index and noRefresh arguments are not used: the artifact is appended at the end and
	     * nothing is refreshed, so it shows only after a later refresh.
	     */
	    public void addRow(int index, Artifact artifact, boolean noRefresh) {
	    	data.add(artifact);
	    }
	    public void removeItem(int idx) {
	    	// Accepts only 0 <= idx < size; any other index is ignored silently, with no refresh.
	    	if (idx>-1 && data.size()>=(idx+1)) {
	    	    data.remove(idx);
	    	    refreshViewer();
	    	}
	    }
	    /**
	     * Rebuilds the same list object, keeping the rows whose position is not in indices.
	     * Arrays.binarySearch needs indices sorted ascending; for example, 4 rows with {1,3} keeps
	     * rows 0 and 2.
	     */
	    public void removeItems(int[] indices) {
	    	Object[] elements = data.toArray();
	    	data.clear();
	    	for (int i=0;i<elements.length;i++) {
	    		if (Arrays.binarySearch(indices,i) < 0) {//dont include these indices in new list
	    			data.add(elements[i]);
	    		}
	    	}
    	    refreshViewer();
	    }
	    public void remove(Object obj) {
    	    data.remove(obj);
    	    refreshViewer();
	    }
	    /**
	     * Adopts the caller's list itself rather than a copy; a null argument is ignored and
	     * leaves the current rows in place.
	     */
	    public void setData(EList data) {
	    	if (data!=null) {
		    	this.data = data;
		    	refreshViewer();
	    	}
	    }
	    public int getRowCount() {
	    	return data.size();
	    }
	    public Object getRow(int idx) {
	    	// Returns null when idx is at or past the end; for example, with 3 rows, idx 3 gives
	    	// null.
	    	if (data.size()>=(idx+1)) {
	    		return data.get(idx);
	    	}
	    	return null;
	    }
	    public void clearAllRows() {
	    	data.clear();

	    	// Skips the refresh once the table is disposed, so clearing rows during teardown does
	    	// not touch a dead widget.
	    	if (viewer!=null && !viewer.getTable().isDisposed())   
	    		refreshViewer();
	    }
	    /**
	     * Returns the live backing list, so callers that change it bypass the automatic refresh.
	     */
	    public EList getAllRows() {
	    	return data;
	    }
		/**
		 * Inserts at the given position using the list's own bounds rules, then refreshes.
		 */
		public void addRow(int index, Object object) {
	    	data.add(index, object);
	    	refreshViewer();
		}
	  }
	  
	  /**
	   * Rebuilt from the header texts on each getColumnNames call; toString and eIsSet read
	   * whatever list was built last.
	   */
	  protected EList columnNames = null;
	  
	  protected TableViewer viewer = null;
	  
	  Color disabledColor = null;
	  /**
	   * Set in buildTable to the table's original background, so re-enabling restores that colour.
	   */
	  Color enabledColor = null;
	  
  	  /**
  	   * Read by buildTable to choose SWT.SINGLE or SWT.MULTI, so it must be set before the table
  	   * is built.
  	   */
  	  private boolean _singleSelection = false;
	  
	  //
	  //Optimization
	  //
	  
	  protected Display display = null;
	  /**
	   * Stays null under the no-argument constructor; the delegating row methods rely on
	   * buildTable having created it.
	   */
	  protected TableContentProvider contentProvider = null;
	  protected TableLabelProvider tableLabelProvider = null;

	protected ActionGuiTableWidgetImpl() {
		super();
	}

	protected ActionGuiTableWidgetImpl(EList columns, EList data, Composite parent) {
		this(columns, data, parent, false);
	}

	/**
	 * 
	 * @param columns
	 * @param data
	 * @param parent
	 * @param singleSelection true means single select, false means multi-select
	 */
	protected ActionGuiTableWidgetImpl(EList columns, EList data, Composite parent, boolean singleSelection) {
		super();
		
		// Must precede buildTable, which reads the flag when it picks the table style.
		_singleSelection = singleSelection;
		
		buildTable(columns,data,parent);
		
		// buildTable has created the viewer by this point, so its Table becomes this widget's SWT
		// control.
		setWidget(viewer.getTable());
	}

	private void buildTable(EList columns, EList data, Composite parent) {
		viewer = new TableViewer(parent, (_singleSelection ? SWT.SINGLE : SWT.MULTI) | SWT.H_SCROLL | SWT.V_SCROLL|SWT.BORDER|SWT.NO_BACKGROUND|SWT.FULL_SELECTION);
		
		display = viewer.getTable().getDisplay();
		// Captured before any disabled colour is applied, so it is the table's default background.
		enabledColor = viewer.getTable().getBackground();
		
		for(Iterator ii=columns.iterator(); ii.hasNext();) {
			TableColumn tc = (TableColumn)ii.next();
			buildTableColumn(tc);
		}

		viewer.getTable().setHeaderVisible(true);
		 
		contentProvider = new TableContentProvider(data);
		
		viewer.setContentProvider(contentProvider);
		viewer.setLabelProvider(getTableLabelProvider()); 
		// The input object is a placeholder: the content provider ignores it and serves its own
		// row list. Setting it makes the viewer fetch the rows for the first time.
		viewer.setInput(new Object());	
	}
	
	//
	//Optimization
	//
	protected TableLabelProvider getTableLabelProvider() {
		// Created lazily and reused, so one label provider instance serves this widget.
		if(tableLabelProvider == null)
			tableLabelProvider = new TableLabelProvider();
		return tableLabelProvider;
	}
	
	protected EClass eStaticClass() {
		return WidgetsPackage.eINSTANCE.getActionGuiTableWidget();
	}

	   public EList getColumnNames()
	   {
	      // A fresh list of header texts is built on each call, so changing the returned list does
	      // not rename columns.
	      columnNames = new BasicEList();
	      
	      org.eclipse.swt.widgets.TableColumn[] columns = viewer.getTable().getColumns();
	      
	      for(int i=0;i<columns.length;i++) {
	    	  columnNames.add(columns[i].getText());
	      }
	      
	      return columnNames;
	   }
	   
	   public void addRow(Artifact artifact) {
	   	   this.contentProvider.addRow(artifact);
	   }
	   
	   public void addRows(EList list) {
	   	   this.contentProvider.addRow(list);
	   }
      
	   
   /**
    * Feature IDs 0 to 7 are the inherited widget properties, 9 is the context menu actions and 10
    * the column names. Any other ID, including 8, goes to dynamic lookup.
    */
   public Object eGet(EStructuralFeature eFeature, boolean resolve)
   {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case 0:
            if (resolve) return getLabel();
            return basicGetLabel();
         case 1:
            if (resolve) return getParameter();
            return basicGetParameter();
         case 2:
            return isDisposed() ? Boolean.TRUE : Boolean.FALSE;
         case 3:
            return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
         case 4:
            return getWidget();
         case 5:
            return isRequired() ? Boolean.TRUE : Boolean.FALSE;
         case 6:
            if (resolve) return getParent();
            return basicGetParent();
         case 7:
            return getItemAdapter();
         case 9:
            return getContextMenuActions();
         case 10:
            return getColumnNames();
      }
      return eDynamicGet(eFeature, resolve);
   }

   /**
    * Multi-valued features are replaced by clearing the current list and adding all elements of
    * the new collection.
    */
   public void eSet(EStructuralFeature eFeature, Object newValue)
   {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case 0:
            setLabel((WidgetLabel)newValue);
            return;
         case 1:
            setParameter((Parameter)newValue);
            return;
         case 2:
            setDisposed(((Boolean)newValue).booleanValue());
            return;
         case 3:
            setEnabled(((Boolean)newValue).booleanValue());
            return;
         case 4:
            setWidget(newValue);
            return;
         case 5:
            setRequired(((Boolean)newValue).booleanValue());
            return;
         case 6:
            setParent((Page)newValue);
            return;
         case 7:
            setItemAdapter((Adapter)newValue);
            return;
         case 9:
            getContextMenuActions().clear();
            getContextMenuActions().addAll((Collection)newValue);
            return;
         case 10:
            getColumnNames().clear();
            getColumnNames().addAll((Collection)newValue);
            return;
      }
      eDynamicSet(eFeature, newValue);
   }

   /**
    * Resets each feature to its default: null references, false flags, the EDEFAULT constants, or
    * an empty list.
    */
   public void eUnset(EStructuralFeature eFeature)
   {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case 0:
            setLabel((WidgetLabel)null);
            return;
         case 1:
            setParameter((Parameter)null);
            return;
         case 2:
            setDisposed(false);
            return;
         case 3:
            setEnabled(false);
            return;
         case 4:
            setWidget(WIDGET_EDEFAULT);
            return;
         case 5:
            setRequired(false);
            return;
         case 6:
            setParent((Page)null);
            return;
         case 7:
            setItemAdapter(ITEM_ADAPTER_EDEFAULT);
            return;
         case 9:
            getContextMenuActions().clear();
            return;
         case 10:
            getColumnNames().clear();
            return;
      }
      eDynamicUnset(eFeature);
   }

   /**
    * Reads fields directly, so column names count as set only if the last getColumnNames call
    * produced a non-empty list.
    */
   public boolean eIsSet(EStructuralFeature eFeature)
   {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case 0:
            return label != null;
         case 1:
            return parameter != null;
         case 2:
            return disposed;
         case 3:
            return enabled;
         case 4:
            return WIDGET_EDEFAULT == null ? widget != null : !WIDGET_EDEFAULT.equals(widget);
         case 5:
            return required;
         case 6:
            return parent != null;
         case 7:
            return ITEM_ADAPTER_EDEFAULT == null ? itemAdapter != null : !ITEM_ADAPTER_EDEFAULT.equals(itemAdapter);
         case 9:
            return contextMenuActions != null && !contextMenuActions.isEmpty();
         case 10:
            return columnNames != null && !columnNames.isEmpty();
      }
      return eDynamicIsSet(eFeature);
   }

   public String toString()
   {
      // Proxies print only the base description, without touching the column list.
      if (eIsProxy()) return super.toString();

      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (columnNames: ");
      result.append(columnNames);
      result.append(')');
      return result.toString();
   }

   public void setFocus()
   {
	   ((Table)getWidget()).setFocus();
   }

	/**
	 * @override 
	 */
	public void setEnabled(boolean enabled) {
		// When disabled, only the background changes; the SWT table itself is explicitly left
		// enabled.
		this.enabled = enabled;
		if (!enabled) {
			viewer.getTable().setBackground(getDisabledColor());	
			viewer.getTable().setEnabled(true);
		}
		else 
			viewer.getTable().setBackground(getEnabledColor());		
	}

    /**
     * @override
     */
    public void removeAll() {
    	contentProvider.clearAllRows();
    }

    /**
     * 
     * @override
     */
    public Object getItem(int index) {
    	return contentProvider.getRow(index);
    }
    
    /**
     * @override
     */
    public EList getItems() {
    	return contentProvider.getAllRows();
    }
    /**
     * @override
     */
    public void remove(Object obj) {
    	contentProvider.remove(obj);
    }
    /**
     * @override
     */
    public void addRow(int index, Artifact artifact) {	
    	contentProvider.addRow(index, artifact);
    }
    
    /**
     * Returns the selected rows without their adjacent equal neighbours.
     */
    public EList getSelectedItems() {
    	return getSelectedItems(false);
    }
    
    /**
     * Collects the selected object together with the equal rows
     * directly next to it.
     * 
     * @param selectedObj the selected row
     * @param selIdx the index of the selected row
     * @return the selected row and its adjacent duplicates
     */
    private List collectDups(Object selectedObj, int selIdx) {
    	// The selected object comes first, then the equal rows found walking backwards, then those
    	// found walking forwards. Each walk stops at the first row that is not equal; for rows
    	// A,B,B,B,C with index 2 selected, the result is three Bs.
    	List items = new Vector();
    	items.add(selectedObj);
    	
    	List allRows = contentProvider.getAllRows();
    	    	
    	//look backwards from the selected item
    	for (int i=selIdx-1;i>=0;i--) {
    		if (allRows.get(i).equals(selectedObj))
    			items.add(allRows.get(i));
    		else
    			break;
    	}

    	//look forward from the selected item
    	for (int i=selIdx+1;i<allRows.size();i++) {
    		if (allRows.get(i).equals(selectedObj))
    			items.add(allRows.get(i));
    		else
    			break;
    	}
    	
    	return items;
    }
    
  
    public EList getSelectedItems(boolean includeDups) {
    	EList items = new BasicEList();
    	IStructuredSelection selection = (IStructuredSelection)viewer.getSelection();
    	Iterator ii = selection.iterator();
    	// Selection elements are paired with table selection indices by position, and the loop
    	// stops when either runs out.
    	int[] selIndices = viewer.getTable().getSelectionIndices();
    	for(int i=0;i<selIndices.length && ii.hasNext();i++) {
    		// If adjacent equal rows are both selected, each selection collects the whole run, so
    		// the result repeats them; for example, two selected Bs give four entries.
    		if (includeDups)
    			items.addAll(collectDups(ii.next(),selIndices[i]));
    		else
    			items.add(ii.next());
    	}
    	
    	return items;
    }

	/**
	 * Disposes every existing SWT column and builds new ones from the form fields; the rows stay
	 * and the viewer is not refreshed here.
	 */
	public void setColumnNames(EList newColumns) {
		Table table = (Table)getWidget();
		org.eclipse.swt.widgets.TableColumn[] columns = table.getColumns();
		
		for (int i=0;i<columns.length;i++)
			columns[i].dispose();

		for(Iterator ii=newColumns.iterator(); ii.hasNext();) {
			TableColumn column = (TableColumn)ii.next();
			buildTableColumn(column);
		}				
	}

	public void setColumnNames(String[] newColumns) {
		Table table = (Table)getWidget();
		
		// Renames only columns that already exist; with 3 columns and 5 names, the last 2 names
		// are ignored.
		for(int i=0; i<newColumns.length && i+1<=table.getColumnCount(); i++) {
			String name = newColumns[i];
			table.getColumn(i).setText(name);
			// The name also becomes the column's field name, so the label provider then looks up
			// attributes by that name.
			table.getColumn(i).setData(name);
		}				
	}

	private void buildTableColumn(TableColumn formField) {
		org.eclipse.swt.widgets.TableColumn column = new org.eclipse.swt.widgets.TableColumn(viewer.getTable(),SWT.NONE);
		// The column is 20 pixels wider than the form field's width.
		column.setWidth(formField.getWidth() + 20);
		column.setText(formField.getLabel());
		column.setData(formField.getFieldName());
	}
	
	/**
	 * Each column contributes its field name, or its header text when no field name is stored.
	 */
	public EList getColumnPaths() {
		EList fieldPaths = new BasicEList();
	    
	    org.eclipse.swt.widgets.TableColumn[] columns = viewer.getTable().getColumns();
	    
	    for(int i=0;i<columns.length;i++) {
	  	  if (columns[i].getData()!=null)
	  		  fieldPaths.add(columns[i].getData());
	  	  else
	  		  fieldPaths.add(columns[i].getText());
	    }
	      
	    return fieldPaths;		
	}

	public TableViewer getViewer() {
		return this.viewer;
	}

  	protected int indexOf(Artifact artifact) {
  		// Uses equals on the live row list, returning -1 when the artifact is absent.
  		return contentProvider.getAllRows().indexOf(artifact);
  	}

	public void removeSelectedItems() {
		// Removes the rows at the table's selected indices through removeItems, which expects
		// those indices in ascending order.
		contentProvider.removeItems(viewer.getTable().getSelectionIndices());		
	}

}
