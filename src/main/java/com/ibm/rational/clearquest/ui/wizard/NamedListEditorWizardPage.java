/*
 * Edits the members of the list chosen on the previous page in a multi-select table.
 * TableContentProvider holds the member strings; its add, remove, move and setData methods change
 * that list and then refresh the viewer. update reloads the members from the session for the name
 * the wizard reports, and getListMembers hands the same live list to the wizard at finish. Adding
 * or removing marks the page complete, which makes the wizard finishable and arms the discard
 * prompt on the choice page.
 */
package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.clearquest.ui.dialogs.AddChoiceDialog;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.text.MessageFormat;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

public class NamedListEditorWizardPage extends WizardPage 
{
	Button add = null;
	Button remove = null;
	TableViewer tableViewer = null;
	Parameter parameter = null;
	EList internalList = new BasicEList();
	TableContentProvider _tableContentProvider = null;
	TableLabelProvider _tableLabelProvider = null;
	
	/**
	 * Shows each element, which is a String, as-is in every column, with no image.
	 */
	class TableLabelProvider extends LabelProvider implements ITableLabelProvider
	{
		public Image getColumnImage(Object element, int columnIndex) 
		{
			return null;
		}
		public String getColumnText(Object element, int columnIndex) 
		{
			return (String)element;
		}
	}
	
	/**
	 * Serves rows from _data and performs all edits on it, refreshing tableViewer after each one.
	 * The viewer input is ignored.
	 */
	class TableContentProvider implements IStructuredContentProvider
	{
		EList _data = new BasicEList();

		public TableContentProvider()
		{
			super();
		}
		/**
		 * Keeps the given list itself, so edits here show up in the caller's list too.
		 */
		public TableContentProvider(EList data)
		{
			super();
			_data = data;
		}
		/**
		 * Calls setData, which refreshes tableViewer, so this constructor needs the viewer to
		 * exist already.
		 */
		public TableContentProvider(String[] data)
		{
			super();
			setData(data);
		}
		
		public Object[] getElements(Object inputElement) 
		{
			return _data.toArray();
		}

		public void dispose() 
		{
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) 
		{
		}
		
		/**
		 * Takes the indices from last to first and moves each to insertIdx, using EList.move with
		 * the new position first and the old position second.
		 */
		public void move(int[] indices, int insertIdx)
		{
			for (int i = indices.length - 1; i >= 0; i--)
			{
				_data.move(insertIdx, indices[i]);
			}
			tableViewer.refresh();
		}
		
		/**
		 * Duplicates are checked without regard to case. Adding "High" when "high" is present
		 * leaves the list unchanged and fires an error event instead.
		 */
		public void add(String text)
		{
			int currentSize = _data.size();
			boolean foundDuplicate = false;
			
			for (int i = 0; i < currentSize; i++)
			{
				if (((String)_data.get(i)).equalsIgnoreCase(text))
				{
					foundDuplicate = true;
					break;
				}
			}
			
			if (!foundDuplicate)
			{
				_data.add(text);
				tableViewer.refresh();
			}
			else
			{
				ProviderOutputEventConstructionFactory.fireErrorEvent(null, 0, Messages.getString("NamedListEditWizardPage.duplicateEntries.message"));
			}
		}
		
		/**
		 * Removes by each row's displayed text. EList.remove(Object) drops the first entry equal
		 * to that text.
		 */
		public void remove(TableItem[] items)
		{			
			for (int i = 0; i < items.length; i++)
			{
				_data.remove(items[i].getText());
			}
			
			tableViewer.refresh();		
		}
		
		public void removeAll()
		{
			_data.clear();
			tableViewer.refresh();
		}
		
		public String[] dataToArray()
		{	
			String[] retStrings = new String[_data.size()];
			_data.toArray(retStrings);
			return retStrings;					
			
		}
		
		/**
		 * Replaces the contents with the array in its original order, then redraws.
		 */
		public void setData(String[] data)
		{
			_data.clear();
			for (int i = 0; i < data.length; i++)
			{
				_data.add(data[i]);
			}					
			tableViewer.refresh();
		}
		
		/**
		 * Returns the live list, not a copy, so callers see later edits.
		 */
		public EList getData()
		{
			return _data;
		}
	}
	
	public NamedListEditorWizardPage(String pageName) 
	{
		super(pageName);
	}
		
	public NamedListEditorWizardPage(String pageName, String title, ImageDescriptor titleImage) 
	{
		super(pageName, title, titleImage);
	}

	public void createControl(Composite parent) 
	{
		Composite composite = new Composite(parent, SWT.NONE);
		// Two columns: the table on the left and the button column on the right.
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		tableViewer = new TableViewer(composite, SWT.MULTI | SWT.BORDER);
		tableViewer.setContentProvider(getTableContentProvider());
		tableViewer.setLabelProvider(getTableLabelProvider());
		// A placeholder input. The content provider ignores it and always serves _data.
		tableViewer.setInput(new Object());
		tableViewer.getTable().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent e) 
			{
				validateButtons();
			}
		});
		
		Composite buttonComp = new Composite(composite, SWT.NONE);
		buttonComp.setLayout(new GridLayout(1, true));
				
		add = new Button(buttonComp, SWT.PUSH);
		add.setText(Messages.getString("EditDynamicListDialog.add.label")); //$NON-NLS-1$
		add.addSelectionListener(new SelectionAdapter()
								{
									public void widgetSelected(SelectionEvent e) 
									{
										addChoice();
									}
								});
		
		GridData data = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		data.widthHint = 100;
		add.setLayoutData(data);
		
		remove = new Button(buttonComp, SWT.PUSH);
		remove.setText(Messages.getString("EditDynamicListDialog.remove.label")); //$NON-NLS-1$
		data = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		data.widthHint = 100;
		remove.setLayoutData(data);
		// Stays disabled until validateButtons sees a selected row.
		remove.setEnabled(false);
		remove.addSelectionListener(new SelectionAdapter()
								   {
										public void widgetSelected(SelectionEvent e) 
										{
											removeChoice();
										}
								   });
			

		tableViewer.addDragSupport(DND.DROP_MOVE, new Transfer[] {LocalTransfer.getInstance()}, new DragSourceAdapter()
		{
			public void dragSetData(DragSourceEvent event) 
			{
				// The drag payload is the array of selected TableItems, carried through
				// LocalTransfer.
				event.data = tableViewer.getTable().getSelection();
			}
		});
		
		setDescription(Messages.getString("NamedListEditWizardPage.desc"));
		// The page starts incomplete, so the wizard cannot finish until the user adds or removes
		// something.
		setPageComplete(false);

		setControl(composite);
	}

	/**
	 * The session and the list name both come from the owning NamedListWizard.
	 */
	CQSession getSession()
	{
		return ((NamedListWizard)this.getWizard()).getSession();
	}
	
	String getListName()
	{
		return ((NamedListWizard)this.getWizard()).getSelectedListName();
	}
	
	void validateButtons()
	{
		int[] selIdx = tableViewer.getTable().getSelectionIndices();
		int numItems = tableViewer.getTable().getItemCount();
		// Remove is enabled only when the table has rows and at least one of them is selected.
		remove.setEnabled((numItems > 0) && (selIdx.length > 0));
	}
	
	void addChoice()
	{
		AddChoiceDialog dialog = new AddChoiceDialog(getShell());
		dialog.open();
		
		// Cancel or an empty choice is ignored. Otherwise the page is marked complete even if the
		// provider rejected the text as a duplicate, because add returns nothing.
		if ((dialog.getReturnCode() != AddChoiceDialog.CANCEL)  && (dialog.getChoice().length() > 0))
		{
			getTableContentProvider().add(dialog.getChoice());
			validateButtons();
			setPageComplete(true);
		}
	}
	
	void removeChoice()
	{
		// Passes the selected rows, which are removed by their text.
		getTableContentProvider().remove(tableViewer.getTable().getSelection());
		validateButtons();
		setPageComplete(true);
	}
	
	/**
	 * Returns false unless the parameter's value is an EList. EList equality compares elements
	 * pairwise in order, so ["a","b"] does not equal ["b","a"].
	 */
	boolean parmValueEqualToChoiceList()
	{
		EList list;

		if (!(parameter.getValue().getValue() instanceof EList))
		{
			return false;
		}
		EList choiceList = buildListFromChoices();
		list = (EList)parameter.getValue().getValue();
		return choiceList.equals(list);
	}

	/**
	 * Reads the rows in display order, which follows _data.
	 */
	EList buildListFromChoices()
	{
		EList list = new BasicEList();
		TableItem[] items = tableViewer.getTable().getItems();
		for (int i=0; i<items.length; i++)
			list.add(items[i].getText());

		return list;
	}

	private void moveUp()
	{
		int[] indices = tableViewer.getTable().getSelectionIndices();
		// Targets one above the first selected row. For example, with rows 3 and 4 selected, each
		// is moved to index 2.
		getTableContentProvider().move(indices, indices[0]-1);
		setPageComplete(true);
		validateButtons();
	}

	private void moveDown()
	{
		int[] indices = tableViewer.getTable().getSelectionIndices();
		// Targets one below the first selected row. For example, with row 1 selected, it moves to
		// index 2.
		getTableContentProvider().move(indices, indices[0]+1);
		setPageComplete(true);
		validateButtons();
	}
	
	public EList getListMembers()
	{
		// The wizard puts this live list straight into the finish parameter.
		return getTableContentProvider().getData();
	}

	/**
	 * Created lazily so the viewer and the edit methods share a single provider and a single data
	 * list.
	 */
	private TableContentProvider getTableContentProvider()
	{
		if (_tableContentProvider == null)
			_tableContentProvider = new TableContentProvider();
		return _tableContentProvider;
	}
	
	private TableLabelProvider getTableLabelProvider()
	{
		if (_tableLabelProvider == null)
			_tableLabelProvider = new TableLabelProvider();
		return _tableLabelProvider;
	}
	
	public void update()
	{
		// The list is cleared first, so if GetListMembers throws, the table stays empty and the
		// exception is fired as an event.
		getTableContentProvider().removeAll();
		CQSession session = getSession();
		String listName = getListName();
		try
		{
			getTableContentProvider().setData(session.GetListMembers(listName));
		}
		catch (CQException ex)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
		}
		// The title is formatted with the list name from the choice page.
		setTitle(MessageFormat.format(Messages.getString("NamedListEditWizardPage.title"), new String[] {getListName()}));		
	}
}
