/*
 * Dialog that lists markers in a two-column check table and lets the user check at most one of
 * them. The columns show a type name derived from the marker type and the marker message. The
 * caller passes the markers in, opens the dialog, and after OK reads getSelectedMarkers, which
 * okPressed fills from the checked rows. Table rows come from the markers list, not from the
 * workspace set as viewer input.
 */
package com.ibm.rational.clearquest.integrations.actions;

import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class MultipleMarkerDialog extends Dialog 
{
	private List markers = null;
	private CheckboxTableViewer viewer = null;
	/**
	 * Filled only when OK is pressed, so it stays empty if the dialog is cancelled or nothing is
	 * checked.
	 */
	private List selectedMarkers = new Vector();
	
	public MultipleMarkerDialog(Shell parentShell, List markers) {
		super(parentShell);
		this.markers = markers;
	}
	
	
	public class TableContentProvider implements IStructuredContentProvider 
	{
		public Object[] getElements(Object inputElement) 
		{
			// Ignores the input element and returns the constructor's markers, so any non-null
			// input works.
			return markers.toArray();
		}
		public void dispose() { }
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) { }
	}

	public class TableLabelProvider extends LabelProvider implements ITableLabelProvider 
	{
		public Image getColumnImage(Object element, int columnIndex)
		{
			return null;
		}
	
		public String getColumnText(Object element, int columnIndex)
		{
			try 
			{
				IMarker marker = (IMarker)element;
				switch (columnIndex) 
				{
					case 0:
						return getTypeFromString(marker.getType());
					case 1:
						return marker.getAttribute(IMarker.MESSAGE, "");
	
					default:
						break;
				}
			} 
			catch (CoreException ex) 
			{
				// Read failures are reported through the output event factory, and the cell then
				// falls through to an empty string.
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
			}
			
			return ""; //$NON-NLS-1$
		}
	
		/** 
		 * Returns the marker type in human readable format.
		 */
		private String getTypeFromString(String s)
		{
			int idx = s.lastIndexOf('.');
			// A type with no dot is shown unchanged.
			if(idx == -1)
			{
				return s;
			}
			// Uppercases the first character after the last dot and keeps the rest. For example,
			// "a.b.problem" gives "Problem".
			return String.valueOf((Character.toUpperCase(s.charAt(idx + 1)))) + s.substring(idx+2, s.length());
		}
	}

	
	protected Control createDialogArea(Composite parent)
	{
		viewer = CheckboxTableViewer.newCheckList(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		
		// Make sure that only one item is checked at a time.
		viewer.addCheckStateListener(new ICheckStateListener()
		{	
			public void checkStateChanged(CheckStateChangedEvent event)
			{
				Object element = event.getElement();
				if(event.getChecked())
				{
					// Clearing every row and then rechecking only the new one keeps the table
					// single-choice. Unchecking is not handled, so zero rows can end up checked.
					viewer.setAllChecked(false);
					viewer.setChecked(element, true);
					viewer.refresh();
				}
			}
		});
		
		Table t = viewer.getTable();
	
		TableColumn column = new TableColumn(t, SWT.NONE);
		column.setText(Messages.getString("MultipleMarkerDialog.type.column.name")); //$NON-NLS-1$
		column.setWidth(200);
	
		TableColumn column2 = new TableColumn(t, SWT.NONE);
		column2.setText(Messages.getString("MultipleMarkerDialog.description.column.name")); //$NON-NLS-1$
		column2.setWidth(400);
	
		t.setHeaderVisible(true);
		viewer.setContentProvider(new TableContentProvider());
		viewer.setLabelProvider(new TableLabelProvider());
		// The workspace only serves as a non-null input that makes the viewer ask the content
		// provider, which ignores it.
		viewer.setInput( ResourcesPlugin.getWorkspace());
		return parent;
	}
	
	protected void configureShell(Shell newShell) 
	{
		super.configureShell(newShell);
		newShell.setText(Messages.getString("MultipleMarkerDialog.title"));
	}
	
	public List getSelectedMarkers()
	{
		return selectedMarkers;
	}
	
	protected void okPressed() 
	{
		// Clearing first keeps entries from repeating if okPressed runs more than once.
		selectedMarkers.clear();
		Object[] elements = viewer.getCheckedElements();
		for (int i = 0; i < elements.length; i++) 
		{
			selectedMarkers.add(elements[i]);
		}
		
		super.okPressed();
	}
}
