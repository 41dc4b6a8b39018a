/*
 * Shows a MessageDialog whose custom area holds a scrollable, bordered list filled from listArray
 * and sized to about five rows. createCustomArea builds a two-column composite and passes it to
 * createDetailList, which creates the list, fills it and sets its height hint.
 */
package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * A message dialog that additionally shows a list of detail entries.
 */
public class DetailDialog extends MessageDialog
{
	private List detailList;
	/**
	 * Must be non-null, and every entry must be a String, because populateList casts each one.
	 */
	private Object[] listArray = null;

	public DetailDialog(Shell parentShell, String dialogTitle, Object[] listArray, Image dialogTitleImage, String dialogMessage, int dialogImageType, String[] dialogButtonLabels, int defaultIndex)
	{
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels, defaultIndex);
		this.listArray=listArray;
	}

	protected Control createCustomArea(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd);

		detailList = createDetailList(composite);

		return composite;
	}

	protected List createDetailList(Composite parent)
	{
		this.detailList = new List(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		populateList(this.detailList);
		GridData data = new GridData(GridData.FILL_BOTH);
		// The height hint is five item heights, so with eight entries three are reached by
		// scrolling.
		data.heightHint = this.detailList.getItemHeight() * 5;

		this.detailList.setLayoutData(data);

		return this.detailList;
	}

	/**
	 * Adds to the detailList field rather than the parameter; this works because createDetailList
	 * assigns the field before calling here.
	 */
	private void populateList(List list)
	{
		for (int i = 0; i < this.listArray.length; i++)
		{
			this.detailList.add((String)this.listArray[i]);
		}
	}
}
