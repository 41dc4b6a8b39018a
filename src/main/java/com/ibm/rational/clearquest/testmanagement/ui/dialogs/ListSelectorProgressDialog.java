package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * This uses 2 lists, one box on the left and one on the right.  Items
 * in the left are moved to the right by double-clicking on them or 
 * selecting one or multiples and then clicking the '>' button.  
 * Items in the right are moved to the left in the same manner or by 
 * selecting them and then clicking the '<' button.
 */
public abstract class ListSelectorProgressDialog extends ProgressDialog
{
	private EList _sourceChoices = null;        // list of string choices for the source list
	private EList _destChoices = null;  // list of string choices for the destination list
	private String _sourceTitle = "";
	private ListSelectorPanel _selectorPanel = null;

	/**
	 * Constructor.
	 * @param parentShell - parent shell.
	 * @param sourceChoices - potential list of string choices for the source list
	 * @param destChoices - initial list of string choices for the destination list
	 */
	public ListSelectorProgressDialog(Shell parentShell, EList sourceChoices, EList destChoices)
	{
		super(parentShell);
		// The ELists are shared with the panel and changed in place, so the caller's lists reflect
		// the user's moves.
		_sourceChoices = sourceChoices;
		_destChoices = destChoices;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent)
	{
		_selectorPanel = new ListSelectorPanel(parent, _sourceChoices, _destChoices, 
												getSourceListLabel(), 
												getTargetListLabel());

		// Listeners are added after the panel is built, so the initial populate does not reach
		// them; the OK state is only updated after the first move.
		addListeners();
		if (_sourceChoices.size() == 0)
		{
			setErrorMessage(
				getEmptySourceListErrorMessage());
		}
		return super.createDialogArea(parent);
	}

	private void addListeners()
	{
		_selectorPanel.getTargetListControl().addListener(SWT.Modify, new Listener()
		{
			public void handleEvent(Event event)
			{
				// OK is enabled only while the target list has at least one item.
				getButton(IDialogConstants.OK_ID).setEnabled(
					_selectorPanel.getTargetListControl().getItemCount() > 0);
			}
		});
	}

	/**
	 * Gets the items in the target / right-hand list.
	 * This should be called only after the dialog closes, and after
	 * it is determined to be 'OK'.
	 * @return the selected items in the target / right-hand list.
	 */
	public EList getSelectedChoices()
	{
		return _destChoices;
	}

	/**
	 * Gets the selected choices in the dialog as a string.
	 * @return the selected choices, one per line.
	 */
	public String getSelectedChoicesAsString()
	{
		String retString = "";
		for (Iterator iterator = _destChoices.iterator(); iterator.hasNext();)
			retString += (String)iterator.next() + "\n";
		return retString.trim();
	}

	/**
	 * Gets the error message to use when the source list is empty.
	 * @return - error message.
	 */
	public abstract String getEmptySourceListErrorMessage();

	/**
	 * Gets the name to use for the source list.
	 * @return name.
	 */
	public abstract String getSourceListLabel();

	/**
	 * Gets the name to use for the target list.
	 * @return name.
	 */
	public abstract String getTargetListLabel();

}
