package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

/**
 * This uses 2 lists, one box on the left and one on the right.  Items
 * in the left are moved to the right by double-clicking on them or 
 * selecting one or multiples and then clicking the '>' button.  
 * Items in the right are moved to the left in the same manner or by 
 * selecting them and then clicking the '<' button.
 */
public class ListSelectorPanel
{
	private org.eclipse.swt.widgets.List _sourceList = null;  // What the user is able to click on and select.
	private org.eclipse.swt.widgets.List _destList = null;  // List to which the user passed the values.
	private Button _addFromSource = null; // button to move 1 or more items from sourcelist to dest list.
	private Button _removeFromDest = null; // button to move items from dest list back to sourcelist.
	private EList _sourceChoices = null;        // list of string choices for the source list
	private EList _destChoices = null;  // list of string choices for the destination list
	private String _sourceListLabel = "";
	private String _targetListLabel = "";

	/**
	 * Constructor.
	 * @param parent - the parent widget of this main composite.
	 * @param source - list of items to show initially on the left.
	 * @param dest - list of items initially on the right.  
	 * @param sourceListLabel - optional label for the source list, displayed above
	 * the source list.
	 * @param targetListLabel - optional label for the target list, displayed above
	 * the target list.
	 */
	public ListSelectorPanel(Composite parent, EList source, 
		EList dest, String sourceListLabel, String targetListLabel)
	{
		_sourceChoices = source;
		_destChoices = dest;
		_sourceListLabel = sourceListLabel;
		_targetListLabel = targetListLabel;
		createContents(parent);
	}

	/**
	 * This creates the visual representation.
	 * @param parent - the parent widget of this composite.
	 */
	private void createContents(Composite parent)
	{
		Composite main = new Composite(parent, SWT.NONE);
		main.setLayout(new GridLayout(3, false));
		main.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Source / left-hand listbox.
		Composite sourceComp = new Composite(main, SWT.NONE);
		sourceComp.setLayout(new GridLayout(1, true));
		sourceComp.setLayoutData(new GridData(GridData.FILL_BOTH));

		if (_sourceListLabel != null && _sourceListLabel.length() > 0)
		{
			Label label = new Label(sourceComp, SWT.NONE);
			label.setText(_sourceListLabel);
		}

		_sourceList = new org.eclipse.swt.widgets.List(sourceComp, SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI | SWT.BORDER);
		_sourceList.setLayoutData(new GridData(GridData.FILL_BOTH));
		_sourceList.addMouseListener(new MouseAdapter()
			{
				// This initial value is replaced on every double-click before it is used.
				int selectedIndex = _sourceList.getSelectionIndex();
				public void mouseDoubleClick(MouseEvent e) 
				{
					// The index must be read before moveSelected repopulates the list, because
					// repopulating clears the selection.
					selectedIndex = _sourceList.getSelectionIndex();
					moveSelected(_sourceChoices, _destChoices, _sourceList.getSelection());
					
					if (selectedIndex > -1)
					{
						// The selection moves to the item just above the first one removed, so
						// repeated double-clicks keep working down the list; index 0 stays at 0.
						selectedIndex--;
						if (selectedIndex < 0)
							selectedIndex = 0;
						_sourceList.setSelection(selectedIndex);
					}
				}
			});
		populateList(_sourceChoices, _sourceList);
			  
		 
		// Middle
		createButtons(main);
 
 		// Destination / right-hand listbox
 		 		
		Composite destComp = new Composite(main, SWT.NONE);
		destComp.setLayout(new GridLayout(1, true));
		destComp.setLayoutData(new GridData(GridData.FILL_BOTH));

		if (_targetListLabel != null && _targetListLabel.length() > 0)
		{
			Label label = new Label(destComp, SWT.NONE);
			label.setText(_targetListLabel);
		}

		_destList = new org.eclipse.swt.widgets.List(destComp, SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI | SWT.BORDER);
		_destList.setLayoutData(new GridData(GridData.FILL_BOTH));
		_destList.addMouseListener(new MouseAdapter()
			{
				public void mouseDoubleClick(MouseEvent e) 
				{
					moveSelected(_destChoices, _sourceChoices, _destList.getSelection());
				}
			});
		// On resize the source and destination columns are given equal widths. Example: widths 200
		// and 100 give 150 each, and the destination moves right by 50.
		_destList.addControlListener(new ControlAdapter()
			{
				public void controlResized(ControlEvent e)
				{
					Rectangle rSource = sourceComp.getBounds();
					Rectangle rDest = destComp.getBounds();

					int width = (rSource.width + rDest.width) / 2;
					// The destination x shifts by the source's change in width, so the two columns
					// stay next to each other.
					rDest.x -= (rSource.width - width);
					rSource.width = width;
					rDest.width = width;

					sourceComp.setBounds(rSource);
					destComp.setBounds(rDest);
					Control comps[] = sourceComp.getParent().getChildren();
					// Only comps[1], the button column, is repositioned, to 10 pixels past the new
					// source width; this relies on children being created in source, buttons,
					// destination order.
					if (comps != null && comps.length > 1)
					{
						Rectangle r = comps[1].getBounds();
						r.x = width + 10;
						comps[1].getBorderWidth();
						comps[1].setBounds(r);
					}
				}
			});
		populateList(_destChoices, _destList);
	}
 
	/**
	 * Creates the '>' and '<' buttons for adding to / removing from
	 * the destination list.
	 * @param main
	 */
	private void createButtons(Composite main)
	{
		Composite buttons = new Composite(main, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));

		_addFromSource = new Button(buttons, SWT.PUSH);
		_addFromSource.setText(">");
		_addFromSource.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					int[] selectedIndices = _sourceList.getSelectionIndices();

					moveSelected(_sourceChoices, _destChoices, _sourceList.getSelection());
					// No selection means nothing was moved and the selection is left unchanged.
					if (selectedIndices.length > 0)
					{
						int minSel = selectedIndices[0];
						for (int i = 0; i < selectedIndices.length; i++)
						{
							if (selectedIndices[i] < minSel)
								minSel = selectedIndices[i];
						}
						// The selection goes to the row just above the lowest moved index, with a
						// minimum of 0. Example: moving rows 3 and 5 selects row 2.
						minSel--;
						if (minSel < 0)
							minSel = 0;
						_sourceList.setSelection(minSel);
					}
				}
			});

		_removeFromDest = new Button(buttons, SWT.PUSH);
		_removeFromDest.setText("<");
		_removeFromDest.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					moveSelected(_destChoices, _sourceChoices, _destList.getSelection());
				}
			});
 	}

	/**
	 * Moves selected items from one list of choices to another, removing from one list
	 * and adding to the other. 
	 * @param sourceList - list from which to move the values.
	 * @param destList - list to which the values should be added.
	 * @param selected - current selected items that are
	 * a subset of sourceList that are to be moved to the destList.
	 */
	private void moveSelected(EList sourceList, EList destList, String[] selected)
	{
		for (int i = 0; i < selected.length; i++)
		{
			// Items are removed by equal value, so with duplicate entries only the first match is
			// removed while each selected copy is added.
			sourceList.remove(selected[i]);
			destList.add(selected[i]);
		}
		// Both lists are always rebuilt, whichever direction the move went, so both widgets match
		// their backing ELists.
		populateList(_sourceChoices, _sourceList);
		populateList(_destChoices, _destList);
   	}

	/**
	 * Populates a list with a list of values.  
	 * @param choices
	 * @param listbox
	 */
	private void populateList(EList choices, org.eclipse.swt.widgets.List listbox)
	{
		listbox.removeAll();
		for (Iterator iterator = choices.iterator(); iterator.hasNext();)
		{
			// The list shows each element's toString(); getSelection returns these strings, so
			// moves match elements only when toString equals the element.
			listbox.add(iterator.next().toString());
		}
		
		// Notify listeners that the list content changed.
		fireModifyEvent(listbox);
	}

	private void fireModifyEvent(org.eclipse.swt.widgets.List sourceWidget)
	{
		Event event = new Event();
		event.widget = sourceWidget;
		// A Modify event is sent by hand because List does not fire Modify on removeAll/add;
		// ListSelectorProgressDialog relies on it to enable OK.
		sourceWidget.notifyListeners(SWT.Modify, event);
	}

	public EList getSourceChoices()
	{
		return _sourceChoices;
	}
	
	public EList getDestChoices()
	{
		return _destChoices;
	}
	
	public List getSourceListControl()
	{
		return _sourceList;
	}
	
	public List getTargetListControl()
	{
		return _destList;
	}

}
