/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test UI).
 */
package org.eclipse.hyades.test.ui.forms.base;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.hyades.models.common.common.CMNExtendedProperty;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFRepositoryRecord;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.test.ui.UiPlugin;
import org.eclipse.hyades.test.ui.forms.editor.TestLogViewer;
import org.eclipse.hyades.test.ui.forms.extensions.provisional.IRecordRepositoryProvider;
import org.eclipse.hyades.test.ui.forms.extensions.provisional.IRepositoryRecordListener;
import org.eclipse.hyades.test.ui.util.TestUIUtil;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.AbstractFormPart;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * The details of the object selected in the test log viewer: its attributes and, for an event,
 * its properties, a link to the test it ran in, and the records of the record repository providers
 * contributed to org.eclipse.hyades.test.ui.recordRepositoryProviders (element provider, attribute
 * class).
 */
public class ExecutionEventDetailsPart extends AbstractFormPart implements IDetailsPage, IHyperlinkListener
{
	public static final String RECORD_REPOSITORY_PROVIDERS = "org.eclipse.hyades.test.ui.recordRepositoryProviders"; //$NON-NLS-1$

	protected FormPage page;
	protected EObject input;
	private Text details;
	private Hyperlink testLink;
	private final List providers = new ArrayList();

	public ExecutionEventDetailsPart()
	{
	}

	public ExecutionEventDetailsPart(FormPage page)
	{
		this.page = page;
	}

	public void createContents(Composite parent)
	{
		parent.setLayout(new GridLayout());
		details = getManagedForm().getToolkit().createText(parent, "", SWT.MULTI | SWT.READ_ONLY | SWT.WRAP); //$NON-NLS-1$
		details.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		testLink = getManagedForm().getToolkit().createHyperlink(parent, "", SWT.NONE); //$NON-NLS-1$
		testLink.addHyperlinkListener(this);
		createEventContents(parent);
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(RECORD_REPOSITORY_PROVIDERS);
		for (int i = 0; i < elements.length; i++)
		{
			try
			{
				IRecordRepositoryProvider provider = (IRecordRepositoryProvider)elements[i].createExecutableExtension("class"); //$NON-NLS-1$
				provider.createContent(getManagedForm(), parent);
				provider.addRecordListener(new IRepositoryRecordListener()
				{
					public void recordAdded(TPFRepositoryRecord record)
					{
						((TPFExecutionEvent)input).getDefectRecords().add(record);
						((TestLogViewer)getManagedForm().getContainer()).setDirty();
					}

					public void recordRemoved(TPFRepositoryRecord record)
					{
						((TPFExecutionEvent)input).getDefectRecords().remove(record);
						((TestLogViewer)getManagedForm().getContainer()).setDirty();
					}
				});
				providers.add(provider);
			}
			catch (CoreException e)
			{
				UiPlugin.getInstance().getLog().log(e.getStatus());
			}
		}
	}

	/**
	 * Adds what a kind of event shows besides its attributes.
	 */
	protected void createEventContents(Composite parent)
	{
	}

	public void selectionChanged(IFormPart part, ISelection selection)
	{
		Object selected = selection instanceof IStructuredSelection ? ((IStructuredSelection)selection).getFirstElement() : null;
		input = selected instanceof EObject ? (EObject)selected : null;
		refresh();
	}

	public void refresh()
	{
		super.refresh();
		if (input == null || details == null)
			return;
		StringBuffer text = new StringBuffer();
		for (Iterator it = input.eClass().getEAllAttributes().iterator(); it.hasNext();)
		{
			EAttribute attribute = (EAttribute)it.next();
			Object value = input.eGet(attribute);
			if (value == null || !input.eIsSet(attribute) && !attribute.getName().equals("type")) //$NON-NLS-1$
				continue;
			if (attribute.getName().equals("timestamp")) //$NON-NLS-1$
				value = DateFormat.getDateTimeInstance().format(new Date(((Long)value).longValue()));
			text.append(attribute.getName()).append(": ").append(value).append('\n'); //$NON-NLS-1$
		}
		if (input instanceof TPFExecutionEvent)
			for (Iterator it = ((TPFExecutionEvent)input).getProperties().iterator(); it.hasNext();)
			{
				CMNExtendedProperty property = (CMNExtendedProperty)it.next();
				text.append(property.getName()).append(": ").append(property.getValue()).append('\n'); //$NON-NLS-1$
			}
		details.setText(text.toString().trim());
		TPFTest test = getTest(input);
		testLink.setText(test == null ? "" : "Open the test " + test.getName()); //$NON-NLS-1$ //$NON-NLS-2$
		testLink.setData(input);
		for (Iterator it = providers.iterator(); it.hasNext();)
			((IRecordRepositoryProvider)it.next()).setInput(input instanceof TPFExecutionEvent ? (TPFExecutionEvent)input : null);
		refreshEvent();
		testLink.getParent().layout(true, true);
		getManagedForm().reflow(true);
	}

	/**
	 * Shows what a kind of event shows besides its attributes.
	 */
	protected void refreshEvent()
	{
	}

	/**
	 * The test of the execution result that holds the object. A test whose file lies in no project
	 * of the workspace is found by its path from the file of the log.
	 */
	protected static TPFTest getTest(EObject object)
	{
		for (EObject container = object; container != null; container = container.eContainer())
			if (container instanceof TPFExecutionResult)
			{
				TPFTest test = ((TPFExecutionResult)container).getTest();
				if (test != null && test.eIsProxy())
				{
					URI log = container.eResource().getURI();
					try
					{
						test = (TPFTest)container.eResource().getResourceSet().getEObject(((InternalEObject)test).eProxyURI().deresolve(log, true, true, false).resolve(CommonPlugin.resolve(log)), true);
					}
					catch (RuntimeException e)
					{
						// no such file
						test = null;
					}
				}
				return test;
			}
		return object instanceof TPFTest ? (TPFTest)object : null;
	}

	/**
	 * Opens the test of the linked event in the test suite editor.
	 */
	public void linkActivated(HyperlinkEvent e)
	{
		TPFTest test = getTest((EObject)((Hyperlink)e.widget).getData());
		if (test != null && test.eResource() != null)
			TestUIUtil.openEditor(test.eResource(), "org.eclipse.hyades.test.ui.editor.TestSuiteEditorPart", true); //$NON-NLS-1$
	}

	public void linkEntered(HyperlinkEvent e)
	{
	}

	public void linkExited(HyperlinkEvent e)
	{
	}
}
