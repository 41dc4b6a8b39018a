/*
 * Shows repository computers and computer groups in a list and lets the user pick some, create new
 * ones or modify one in place. The entries already chosen are hidden from the choices. Callers
 * must use open(selected) rather than the plain open(), because it creates m_sourceChoices and
 * m_destChoices before createDialogArea fills them. Every rebuild of the choices runs populateList
 * and then removeAlreadySelected, and pushes the result to the viewer. The creator methods leave
 * the new record in _newArt, and populateList polls for that record before it lists. After OK,
 * getSelectedData returns what okPressed copied from the viewer selection.
 */
package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Computer;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ComputerGroup;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ComputerGroupManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ComputerManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IComputersAndGroups;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.VirtualComp;
import com.ibm.rational.clearquest.testmanagement.ui.common.ItemListViewPart;
import com.ibm.rational.clearquest.testmanagement.ui.common.LabelField;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ManageComputersDialog extends Dialog
{
	/**
	 * Entries passed to setSelectedData; stays null until then, and removeAlreadySelected does no
	 * filtering while it is null.
	 */
	private ArrayList m_selectedData = null;
	private String m_authString;
	private ArrayList m_sourceChoices = null; // initial list of choices
	private ArrayList m_destChoices = null; // final list of choices
	private ItemListViewPart m_computerItemViewPart = null;
	/**
	 * Set by newComputer or newGroup to the freshly reloaded record; populateList reads its Name
	 * to wait for it and then sets it back to null.
	 */
	private CQArtifact _newArt = null;
	/**
	 * Kept as a field because the selection listener enables and disables it; that listener is
	 * attached before the button exists, hence its null check.
	 */
	private Button m_ButtonModify = null;
	
	public ManageComputersDialog(Shell parentShell, String authString)
	{
		super(parentShell);
		m_authString = authString;
	}

	
	public void dispose()
	{
	}

	/**
	 * Copies m_destChoices in selection order; after Cancel it is empty, because only okPressed
	 * fills the list that open created.
	 */
	public IComputersAndGroups[] getSelectedData()
	{
		IComputersAndGroups selections[] = new IComputersAndGroups[m_destChoices.size()];
		
		for (int i=0; i<m_destChoices.size(); i++)
		{
			selections[i] = (IComputersAndGroups)m_destChoices.get(i);
		}
		
		return selections;
	}
	
	/**
	 * Takes a list of computers already selected; these are left out of
	 * the offered choices.
	 * 
	 * @param selectedData
	 */
	public void setSelectedData(IComputersAndGroups selectedData[])
	{
		// A null array leaves any earlier selection in place instead of clearing it.
		if (selectedData == null)
			return;
			
		if (m_selectedData == null)
			m_selectedData = new ArrayList();
		
		// Cleared first so a repeated call replaces the exclusions rather than adding to them.
		m_selectedData.clear();
		for (int i = 0; i < selectedData.length; i++)
		{
			m_selectedData.add(selectedData[i]);
		}
	}
	
	/**
	 * Builds a three-column grid; the list is given COLUMNS-1, that is 2, columns and the button
	 * composite takes the last one.
	 */
	protected Control createDialogArea(Composite parent)
	{
		final int COLUMNS = 3;

		setShellStyle( SWT.RESIZE | SWT.TITLE | SWT.BORDER | SWT.CLOSE);
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = COLUMNS;
		GridData gd = new GridData(GridData.FILL_BOTH);
		layout.marginHeight = 5;
		gd.widthHint = 500;
		gd.heightHint = 200;

		composite.setLayoutData(gd);
		composite.setLayout(layout);
		
		// get initial list of choices
		populateList();
		removeAlreadySelected();
		
		getShell().setText(Messages.getString("ManageComputersDialog.manage.computers")); //$NON-NLS-1$
		
		// select one or more label
		LabelField l = new LabelField();
		l.create(composite, Messages.getString("ManageComputersDialog.select.one.or.more"), 2); //$NON-NLS-1$
				
		String sHeaders[] = new String[] {Messages.getString("ManageComputersDialog.computer.name"),  //$NON-NLS-1$
									      Messages.getString("ManageComputersDialog.address")}; //$NON-NLS-1$
		m_computerItemViewPart = new ItemListViewPart(composite);
		m_computerItemViewPart.createControl(sHeaders, (IComputersAndGroups [])m_sourceChoices.toArray(new IComputersAndGroups [0]), COLUMNS-1);

		// register for a double click selection on a list entry
		m_computerItemViewPart.addDoubleClickListener(new IDoubleClickListener()
		{
			public void doubleClick(final DoubleClickEvent event)
			{
				modify();
			}	
		});

		// Modify is enabled only when the first selected entry has an artifact and a modify action
		// is found for it; a CQException leaves the button state as it was.
		m_computerItemViewPart.addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{		
				IStructuredSelection sel = (IStructuredSelection)m_computerItemViewPart.getSelection();
				IComputersAndGroups comp = (IComputersAndGroups)sel.getFirstElement();
				Artifact art = (comp != null) ? comp.getArtifact() : null;
				
				try
				{
					if (m_ButtonModify != null)
					{
						CQAction action = null;
						if (art != null)
							action = RecordHelper.getAction (art, 2); // modify action
						m_ButtonModify.setEnabled((action != null));
					}
				}
				catch (CQException ex)
				{
				}
			}
		});
		
		Composite buttons = new Composite(composite, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		
		Button newComp = new Button(buttons, SWT.PUSH);
		newComp.setText(Messages.getString("ManageComputersDialog.new.computer")); //$NON-NLS-1$
		super.setButtonLayoutData(newComp);
		newComp.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// After creation the list is rebuilt, so populateList can wait for the new record
				// and the viewer shows it.
				newComputer();
				populateList();
				removeAlreadySelected();
				m_computerItemViewPart.updateList((IComputersAndGroups [])m_sourceChoices.toArray(new IComputersAndGroups [0]));
			}
		});		
		// See if we are allowed to create this object. If not, disable button
		ProviderLocation provider = null;
		// If connecting fails, provider stays null and is still passed to the permission checks
		// below.
		try
		{
			provider = CQBridge.connect(m_authString);
		}
		catch(CQBridgeException ex1)
		{
		}		
		// Each create button is enabled separately from the create permission for its record type.
		boolean enabled = CQBridge.getCanCreateArtifact("TMComputer", provider);
		newComp.setEnabled(enabled);

		Button newGroup = new Button(buttons, SWT.PUSH);
		newGroup.setText(Messages.getString("ManageComputersDialog.new.group")); //$NON-NLS-1$
		super.setButtonLayoutData(newGroup);
		newGroup.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				newGroup();
				populateList();
				removeAlreadySelected();
				m_computerItemViewPart.updateList((IComputersAndGroups [])m_sourceChoices.toArray(new IComputersAndGroups [0]));
			}
		});
		// See if we are allowed to create this object. If not, disable button
		enabled = CQBridge.getCanCreateArtifact("TMComputerGroup", provider);
		newGroup.setEnabled(enabled);
		
		m_ButtonModify = new Button(buttons, SWT.PUSH);
		m_ButtonModify.setText(Messages.getString("ManageComputersDialog.modify")); //$NON-NLS-1$
		super.setButtonLayoutData(m_ButtonModify);
		m_ButtonModify.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				modify();
				// Refresh after the modify dialogs return; a double-click calls modify() alone and
				// does not rebuild the list.
				populateList();
				removeAlreadySelected();
				m_computerItemViewPart.updateList((IComputersAndGroups [])m_sourceChoices.toArray(new IComputersAndGroups [0]));
			}
		});

		// The default dialog area is created inside composite and returned, so the base class lays
		// its content out below the controls built here.
		return super.createDialogArea(composite);
	}
	
	/**
	 * Opens the creator dialog for a computer, takes the first returned artifact and reloads it by
	 * primary key into _newArt. If either exception is thrown, _newArt keeps its previous value.
	 */
	private void newComputer()
	{
		try
		{
			ProviderLocation provider = CQBridge.connect(m_authString);
			ArtifactType type = provider.getArtifactType("TMComputer");
			ActionWidget widget = type.getArtifactCreatorWidget();
			ActionResult result = DialogManager.openCreatorDialog(WorkbenchUtils.getDefaultShell(), type, widget, true);
			CQArtifact created = (CQArtifact)result.getReturnValueList().get(0);
			_newArt = (CQArtifact)CQBridge.getArtifact(type, created.getPrimaryKeyAttribute().getValue().toString());
		}
		catch (CQBridgeException ex)
		{
			// ignore
		}
		catch (CQException ex)
		{
		}
		
	}
		
	/**
	 * Same flow as newComputer, but for the computer group type.
	 */
	private void newGroup()
	{
		try
		{
			ProviderLocation provider = CQBridge.connect(m_authString);
			ArtifactType type = provider.getArtifactType("TMComputerGroup");
			ActionWidget widget = type.getArtifactCreatorWidget();
			ActionResult result = DialogManager.openCreatorDialog(WorkbenchUtils.getDefaultShell(), type, widget, true);
			CQArtifact created = (CQArtifact)result.getReturnValueList().get(0);
			_newArt = (CQArtifact)CQBridge.getArtifact(type, created.getPrimaryKeyAttribute().getValue().toString());
		}
		catch (CQBridgeException ex)
		{
			// ignore
		}
		catch (CQException ex)
		{
		}
	}

	/**
	 * Acts on the first selected entry only. It uses the record's modify action dialog when one
	 * exists, and otherwise the general actionable dialog. It then runs the event loop on the
	 * default shell before returning.
	 */
	private void modify()
	{
		IStructuredSelection sel = (IStructuredSelection)m_computerItemViewPart.getSelection();
		IComputersAndGroups comp = (IComputersAndGroups)sel.getFirstElement();
		if (comp == null)
			return;
		Artifact art = comp.getArtifact();
		
		try
		{
			if (art != null)
			{
				CQAction action = RecordHelper.getAction (art, 2); // modify action
				if (action != null)
					DialogManager.openActionDialog(WorkbenchUtils.getDefaultShell(), art, null, action.getActionWidget());
				else
					DialogManager.openActionableDialog(WorkbenchUtils.getDefaultShell(), art, null);
				DialogManager.runEventLoop(WorkbenchUtils.getDefaultShell());
			}
		}
		catch (CQException ex)
		{
		}
	}
	
	/**
	 * ArrayList.remove(Object) matches by equals and drops only the first equal entry for each
	 * selected item.
	 */
	private void removeAlreadySelected()
	{
		if (m_selectedData == null)
			return;
		for (int i=0; i<m_selectedData.size(); i++)
		{
			m_sourceChoices.remove(m_selectedData.get(i));
		}
	}
	
	/**
	 * Rebuilds the choices in a fixed order: computers, then one virtual local entry, then groups.
	 */
	private void populateList()
	{
		ComputerManager mgr = new ComputerManager(m_authString);
		ComputerGroupManager gMgr = new ComputerGroupManager(m_authString);
		try
		{
			String sArt = null;
			if(_newArt != null)
			{
				int i=0;
				sArt = _newArt.getAttributeAsString("Name");
				// Polls for a new item by name: if neither manager finds it, the managers are
				// recreated while i < 3. That gives i = 1, 2, 3, so at most three recreations and
				// four lookups, before giving up.
				while(mgr.findByName(sArt) == null && gMgr.findByName(sArt) == null && i < 3)
				{
					// recreate managers until new item is found or attempts run out
					mgr = new ComputerManager(m_authString);
					gMgr = new ComputerGroupManager(m_authString);
					i++;
				}
				// Cleared whether or not the name was found; if a ProviderException is thrown
				// first, this line is skipped and _newArt is kept for the next rebuild.
				_newArt = null;
			}
		}
		catch (ProviderException e)
		{
		}		
		Computer[] computers = mgr.getComputers();
		ComputerGroup[] groups = gMgr.getComputerGroups();
		
		m_sourceChoices.clear();
		for (int i=0; i<computers.length; i++)
		{
			m_sourceChoices.add(computers[i]);
		}		
		// add [My Computer]
		m_sourceChoices.add(new Computer(new VirtualComp(Messages.getString("ManageComputersDialog.my.computer"), "localhost"))); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i=0; i<groups.length; i++)
		{
			m_sourceChoices.add(groups[i]);
		}
	}
	
	/**
	 * Creates both lists before super.open(), which builds the dialog area; populateList needs
	 * m_sourceChoices to exist.
	 */
	public int open(IComputersAndGroups selected[])
	{
		setSelectedData(selected);
		m_sourceChoices = new ArrayList();
		m_destChoices = new ArrayList();
		return super.open();
	}
	
	/**
	 * Reads the viewer selection before super.okPressed() closes the dialog and its widgets go
	 * away.
	 */
	protected void okPressed()
	{
		m_destChoices.clear();
		IStructuredSelection selection = (IStructuredSelection)m_computerItemViewPart.getSelection();	
		m_destChoices.addAll(selection.toList());

		super.okPressed();
	}
}
