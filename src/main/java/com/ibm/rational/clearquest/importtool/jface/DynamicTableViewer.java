package com.ibm.rational.clearquest.importtool.jface;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * A TableViewer whose combo box editors get their items from the row clicked, and whose cell
 * backgrounds are recolored after each refresh or update.
 */
public class DynamicTableViewer extends TableViewer 
{
	/**
	 * Maps a column property to its ComboBoxCellEditorContentProvider; a later put for the same
	 * property replaces the earlier provider.
	 */
	private Map cellEditorContentProviderMap = new HashMap();
	private CellColorProvider colorProvider = null;
	
	public DynamicTableViewer(Composite parent, int style) 
	{
		this(new Table(parent, style));
	}
	
	public DynamicTableViewer(Composite parent)
	{
		// SWT.BORDER appears twice; or-ing it again does not change the style.
		this(parent, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER | SWT.MULTI | SWT.BORDER );
	}

	public DynamicTableViewer(Table table) 
	{
		super(table);
	}
	
	protected void hookControl(Control control) 
	{
		final Table table = (Table)control;
		
		// Runs before super.hookControl, so this listener is added ahead of the ones the base
		// viewer installs, and the fresh editor is in place when editing begins.
		table.addMouseListener(new MouseAdapter()
        {
			public void mouseDown(MouseEvent event)
			{
				TableItem[] items = table.getSelection();
				// A click on empty space leaves no selection, so no editor is rebuilt.
				if (items.length <= 0)
				{
					return;
				}
				TableItem selected = items[0];
				Point pt = new Point(event.x, event.y);
				int columnIndex = -1;
				// If bounds overlap, the last column that contains the point wins.
				for (int i = 0; i < table.getColumnCount(); i++)
				{
					Rectangle rect = selected.getBounds(i);
					if (rect.contains(pt))
					{
						columnIndex = i;
					}
				}
				
				//If none of them is selected
				if (columnIndex == -1)
				{
					return;
				}
				
				Object[] obj = getColumnProperties();
				if (obj == null)
				{
					return;				
				}
				// Column properties are assumed to be Strings; any other type throws
				// ClassCastException here.
				String[] properties = (String[])obj;
				// Columns with no property cannot have a provider, so the editor is left as it is.
				if (columnIndex >= properties.length)
				{
					return;
				}

				String property = properties[columnIndex];
				Object object = cellEditorContentProviderMap.get(property);
				if (object != null)
				{
					Object model = selected.getData();
					ComboBoxCellEditorContentProvider provider = (ComboBoxCellEditorContentProvider)object;
					// getCellEditors must already hold an array at least as wide as the columns,
					// otherwise this throws.
					CellEditor[] editor = getCellEditors();
					// The old editor in this slot is replaced and disposed unless it is still
					// editing; the combo items come from the clicked row's model.
					CellEditor oldEditor = editor[columnIndex];
					editor[columnIndex] = new ComboBoxCellEditor(table, provider.getContent(model), SWT.READ_ONLY);
					if (oldEditor != null && !oldEditor.isActivated())
					{
						oldEditor.dispose();
					}
				}	
			}
		  }
        );
		
		super.hookControl(control);
	}


	public void refresh(Object element)
	{
		refresh(element, true);
	}

	public void refresh(Object element, boolean updateLabels)
	{
		super.refresh(element, updateLabels);
		// Recolors every row, not only the element, because the refresh may have rebuilt items and
		// reset their backgrounds.
		updateColor();
	}	

	public void update(Object element, String[] properties)
	{
		super.update(element, properties);
		updateColor();
	}

	/**
	 * Does nothing until a color provider is set; costs one getColor call per cell.
	 */
	private void updateColor()
	{
		if (colorProvider != null)
		{
			Table table = (Table)getControl();
			TableItem[] items = table.getItems();
			int columns = table.getColumnCount();
			
			for (int line = 0; line < items.length; line++)
			{
				TableItem item = items[line];
				Object model = item.getData();
				for (int index = 0; index < columns; index++)
				{
					Color color = colorProvider.getColor(model, index);
					item.setBackground(index, color);
				}
			}	
		}		
	}
	
	/**
	 * Add a ComboBoxCellEditorContentProvider to a column property.
	 * DynamicTableViewer use this provider to dynamically provide combobox
	 * content
	 * @param property -- the column property
	 * @param provider -- the provider content
	 */
	public void addCellEditorContentProvider(String property, ComboBoxCellEditorContentProvider provider)
	{
		// A null property is ignored, but a null provider is stored and then reads the same as
		// having no provider.
		if (property == null)
		{
			return;
		}
		cellEditorContentProviderMap.put(property, provider);
	}

	/**
	 * Add a same ComboBoxCellEditorContentProvider to all column property.
	 * DynamicTableViewer use this provider to dynamically provide combobox
	 * content
	 * @param provider -- the provider content
	 */
	public void addAllCellEditorContentProvider(ComboBoxCellEditorContentProvider provider)
	{
		// Uses the properties set at call time; columns whose properties are set later get no
		// provider.
		Object[] obj = getColumnProperties();
		if (obj == null)
		{
			return;				
		}
		String[] properties = (String[])obj;
		for (int i = 0; i < properties.length; i++)
		{
			cellEditorContentProviderMap.put(properties[i], provider);
		}
	}

	/**
	 * Set cell color provider
	 * @param provider -- cell color provider
	 */
	public void setCellColorProvider(CellColorProvider provider)
	{
		this.colorProvider = provider;
	}	
}
