/*
 * Shows the names returned by the session's GetListDefNames as the named-list wizard's first page,
 * and tracks the chosen name and index. If the user changes the selection while the wizard can
 * already finish, meaning the editor page holds edits, a confirm dialog naming the current list
 * appears, and declining restores the previous row. NamedListWizard reads getSelectedListName to
 * decide whether the editor must reload.
 */
package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class NamedListChoiceWizardPage extends WizardPage 
{
	ListViewer listViewer = null;
	String selectedListName = "";
	/**
	 * -1 means nothing has been chosen yet.
	 */
	int selectedIdx = -1;
	
	public NamedListChoiceWizardPage(String pageName) 
	{
		super(pageName);
	}
	
	public NamedListChoiceWizardPage(String pageName, String title, ImageDescriptor titleImage) 
	{
		super(pageName, title, titleImage);
	}

	public void createControl(Composite parent) 
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, true));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		listViewer = new ListViewer(composite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		listViewer.getList().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		listViewer.addSelectionChangedListener(new ISelectionChangedListener()
													{
														public void selectionChanged(SelectionChangedEvent e) 
														{
															// canFinish reflects the editor page's completeness,
															// which turns true after an edit. Declining the
															// prompt puts the selection back on selectedIdx.
															if (getWizard().canFinish() && (!MessageDialog.openConfirm(WorkbenchUtils.getDefaultShell(), Messages.getString("Dialog.title"), MessageFormat.format(Messages.getString("NamedListWizard.discardChanges.message"), new String[] {selectedListName}))))
															{
																listViewer.getList().select(selectedIdx);
															}
															else
															{
																// When the selection is cleared the index is -1, and
																// the stored name and completion are left unchanged.
																selectedIdx = listViewer.getList().getSelectionIndex();
																if (selectedIdx != -1)
																{
																	selectedListName = listViewer.getList().getItem(selectedIdx);
																	setPageComplete(isPageComplete());
																}
															}
														}
													});
		
		// The session comes from the owning NamedListWizard, so this page must be added to one
		// before its control is created.
		CQSession session = ((NamedListWizard)getWizard()).getSession();
		try
		{
			listViewer.add(session.GetListDefNames());
		}
		catch (CQException ex)
		{
			//TODO handle this
			ex.printStackTrace();
		}
		
		setDescription(Messages.getString("NamedListChoiceWizardPage.desc"));
		setControl(composite);
	}
	
	public boolean isPageComplete() 
	{
		// Only valid after createControl has run, since listViewer is null before that. Any
		// selected row makes the page complete.
		return !listViewer.getSelection().isEmpty();
	}
	
	public String getSelectedListName()
	{
		return selectedListName;
	}
}
