/*
 * Shows the names of a list of parameters and returns the one the user picks. The parameters are
 * either passed in or built from a ClearQuest session's list definition names. OK stays disabled
 * until an entry is selected. On OK, the chosen name is matched back to its Parameter, which
 * getSelectedParameter returns. The shell is kept at least 300 pixels high.
 */
package com.ibm.rational.clearquest.ui.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class DynamicListChoiceDialog extends Dialog {

	ListViewer listViewer = null;
	
	/**
	 * Updated on each selection change, though okPressed reads the chosen name from the list
	 * widget itself.
	 */
	String selectedListName = "";
	
	ProviderLocation location = null;
	ParameterList parmList = null;
	CQSession session = null;
	Parameter selectedParameter = null;
	
	public  DynamicListChoiceDialog(Shell parentShell, ProviderLocation location, ParameterList parms)
	{
		super(parentShell);
		this.location = location;
		parmList = parms;
	}
	
	/**
	 * Lists the session's named lists, one parameter per list name.
	 */
	public  DynamicListChoiceDialog(Shell parentShell, CQSession session) {
		
		super(parentShell);
		this.session = session;
		parmList = DctproviderFactory.eINSTANCE.createCQParameterList();
		try
		{
			// Each list definition name becomes a parameter with only its name set. If
			// GetListDefNames throws, the parameter list stays empty and the dialog shows no
			// entries.
			String[] listNames = session.GetListDefNames();
			for (int i = 0; i < listNames.length; i++)
			{
				Parameter parm = DctproviderFactory.eINSTANCE.createCQParameter();
				parm.setName(listNames[i]);
				parmList.getParameterList().add(parm);
			}
		}
		catch (CQException ex)
		{
			//TODO handle this
			ex.printStackTrace();
		}
	}

	protected Control createDialogArea(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, true));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		listViewer = new ListViewer(composite, SWT.BORDER);
		listViewer.getList().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		listViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			public void selectionChanged(SelectionChangedEvent e) {
				// Takes the first element of the structured selection as the chosen name.
				selectedListName = (String)((IStructuredSelection)listViewer.getSelection()).getFirstElement();
				// OK is enabled only after a selection is made.
				getButton(IDialogConstants.OK_ID).setEnabled(true);
			}
		});
		fillList();
		
		getShell().setText(Messages.getString("DynamicListChoiceDialog.title"));
		
		return composite;
	}
	
	void fillList()
	{
		
		Iterator ii = parmList.getParameterList().iterator();
		while (ii.hasNext())
		{
			Parameter parm = (Parameter)ii.next();
			// Names are added in parameter-list order, and a duplicate name appears twice.
			listViewer.add(parm.getName());
		}
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
        
		super.createButtonsForButtonBar(parent);
		// super must run first so that the OK button exists before it is disabled.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		
    }
	
	protected void constrainShellSize() {
        
		super.constrainShellSize();

		Rectangle bounds = getShell().getBounds();
		// Only the height is raised; for example, a computed height of 220 becomes 300, and 350 is
		// left as is, with position and width unchanged.
		if (bounds.height < 300)
		{
			getShell().setBounds(bounds.x, bounds.y, bounds.width, 300);
		}
	} 

	protected void okPressed()
	{
		// A selection exists at this point because OK is enabled only by a selection change.
		String selectedChoice = listViewer.getList().getItem(listViewer.getList().getSelectionIndex());
		
		Iterator ii = parmList.getParameterList().iterator();
		while (ii.hasNext())
		{
			Parameter parm = (Parameter)ii.next();
			// The loop does not stop at a match, so with duplicate names the last matching
			// parameter wins.
			if (parm.getName().equals(selectedChoice))
			{
				selectedParameter = parm;
			}
		}
		super.okPressed();
	}
	
	/**
	 * Returns null unless OK was pressed and a parameter name matched the selection.
	 */
	public Parameter getSelectedParameter()
	{
		return selectedParameter;
	}
}
