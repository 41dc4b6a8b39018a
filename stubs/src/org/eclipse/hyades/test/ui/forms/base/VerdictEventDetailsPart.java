/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test UI).
 */
package org.eclipse.hyades.test.ui.forms.base;

import java.util.Iterator;

import org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent;
import org.eclipse.hyades.test.ui.forms.editor.TestLogViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.forms.editor.FormPage;

/**
 * The details of a verdict event, with the verdict events that caused it: opening one of them
 * selects it in the log.
 */
public class VerdictEventDetailsPart extends ExecutionEventDetailsPart
{
	private List causes;

	public VerdictEventDetailsPart()
	{
	}

	public VerdictEventDetailsPart(FormPage page)
	{
		super(page);
	}

	protected void createEventContents(Composite parent)
	{
		getManagedForm().getToolkit().createLabel(parent, "Caused by:"); //$NON-NLS-1$
		causes = new List(parent, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 80;
		causes.setLayoutData(data);
		causes.addSelectionListener(new SelectionAdapter()
		{
			public void widgetDefaultSelected(SelectionEvent e)
			{
				handleOpen(e);
			}
		});
	}

	protected void refreshEvent()
	{
		causes.removeAll();
		if (input instanceof TPFVerdictEvent)
			for (Iterator it = ((TPFVerdictEvent)input).getCausedBy().iterator(); it.hasNext();)
				causes.add(TestLogViewer.getLabel(it.next()));
	}

	/**
	 * Selects the opened cause in the log.
	 */
	public void handleOpen(SelectionEvent e)
	{
		int index = causes.getSelectionIndex();
		if (index >= 0 && input instanceof TPFVerdictEvent)
			((TestLogViewer)getManagedForm().getContainer()).select(((TPFVerdictEvent)input).getCausedBy().get(index));
	}
}
