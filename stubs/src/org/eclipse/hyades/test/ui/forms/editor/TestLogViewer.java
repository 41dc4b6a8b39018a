/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test UI).
 */
package org.eclipse.hyades.test.ui.forms.editor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.models.common.testprofile.TPFTypedEvent;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent;
import org.eclipse.hyades.test.core.util.EMFUtil;
import org.eclipse.hyades.test.ui.UiPlugin;
import org.eclipse.hyades.test.ui.forms.base.ExecutionEventDetailsPart;
import org.eclipse.hyades.test.ui.forms.base.MessageEventDetailsPart;
import org.eclipse.hyades.test.ui.forms.base.TypedEventDetailsPart;
import org.eclipse.hyades.test.ui.forms.base.VerdictEventDetailsPart;
import org.eclipse.hyades.test.ui.forms.extensions.IEventAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IURIEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.AbstractFormPart;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IDetailsPageProvider;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.part.EditorPart;

/**
 * Shows a test model file (an execution log, a test suite): its objects in a tree, the details of
 * the selected one beside it. The details of an event are shown by the details part contributed
 * for its event type to org.eclipse.hyades.test.ui.executionEventExtensions (element detailsPart,
 * attributes eventType and class), else by the part of its kind; the event actions contributed
 * there (element eventAction, attribute class) are in the context menu of the tree. Records that
 * record repository providers attach to events are saved with the file.
 */
public class TestLogViewer extends EditorPart
{
	public static final String ID = "org.eclipse.hyades.test.ui.forms.editor.TestLogViewer"; //$NON-NLS-1$
	public static final String EXTENSIONS = "org.eclipse.hyades.test.ui.executionEventExtensions"; //$NON-NLS-1$

	private Resource resource;
	private boolean dirty;
	private TreeViewer viewer;
	private FormToolkit toolkit;
	private ManagedForm form;
	private final List actions = new ArrayList();

	public void init(IEditorSite site, IEditorInput input) throws PartInitException
	{
		setSite(site);
		setInput(input);
		setPartName(input.getName());
		URI uri = input instanceof IFileEditorInput ? URI.createPlatformResourceURI(((IFileEditorInput)input).getFile().getFullPath().toString(), true)
			: input instanceof IURIEditorInput ? URI.createURI(((IURIEditorInput)input).getURI().toString()) : null;
		try
		{
			resource = EMFUtil.getResourceSet().getResource(uri, true);
		}
		catch (RuntimeException e)
		{
			throw new PartInitException(input.getName() + ": " + e.getMessage(), e); //$NON-NLS-1$
		}
	}

	public void createPartControl(Composite parent)
	{
		SashForm sash = new SashForm(parent, SWT.HORIZONTAL);
		viewer = new TreeViewer(sash, SWT.BORDER | SWT.SINGLE);
		viewer.setContentProvider(new ITreeContentProvider()
		{
			public Object[] getElements(Object input)
			{
				return ((Resource)input).getContents().toArray();
			}

			public Object[] getChildren(Object element)
			{
				List children = new ArrayList();
				if (element instanceof TPFExecutionResult && ((TPFExecutionResult)element).getExecutionHistory() != null)
					children.addAll(((TPFExecutionResult)element).getExecutionHistory().getExecutionEvents());
				if (element instanceof TPFInvocationEvent && ((TPFInvocationEvent)element).getInvokedExecutionResult() != null)
					children.addAll(((TPFInvocationEvent)element).getInvokedExecutionResult().getExecutionHistory().getExecutionEvents());
				if (element instanceof TPFExecutionEvent)
					children.addAll(((TPFExecutionEvent)element).getChildren());
				if (element instanceof TPFTestSuite)
					children.addAll(((TPFTestSuite)element).getTestCases());
				return children.toArray();
			}

			public Object getParent(Object element)
			{
				return ((EObject)element).eContainer();
			}

			public boolean hasChildren(Object element)
			{
				return getChildren(element).length > 0;
			}
		});
		viewer.setLabelProvider(new LabelProvider()
		{
			public String getText(Object element)
			{
				return getLabel(element);
			}
		});
		viewer.setInput(resource);
		viewer.expandToLevel(2);

		toolkit = new FormToolkit(parent.getDisplay());
		ScrolledForm scrolledForm = toolkit.createScrolledForm(sash);
		scrolledForm.getBody().setLayout(new FillLayout());
		form = new ManagedForm(toolkit, scrolledForm);
		form.setContainer(this);
		DetailsPart details = new DetailsPart(form, scrolledForm.getBody(), SWT.NONE);
		details.setPageProvider(new IDetailsPageProvider()
		{
			public Object getPageKey(Object object)
			{
				String type = object instanceof TPFExecutionEvent ? ((TPFExecutionEvent)object).getEventType() : null;
				if (type != null && getContribution("detailsPart", type) != null) //$NON-NLS-1$
					return "eventType:" + type; //$NON-NLS-1$
				return object instanceof TPFVerdictEvent ? "verdict" : object instanceof TPFTypedEvent ? "typed" : object instanceof TPFExecutionEvent ? "message" : "model"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}

			public IDetailsPage getPage(Object key)
			{
				String name = (String)key;
				if (name.startsWith("eventType:")) //$NON-NLS-1$
				{
					try
					{
						return (IDetailsPage)getContribution("detailsPart", name.substring("eventType:".length())).createExecutableExtension("class"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
					catch (CoreException e)
					{
						UiPlugin.getInstance().getLog().log(e.getStatus());
					}
				}
				return name.equals("verdict") ? new VerdictEventDetailsPart() : name.equals("typed") ? new TypedEventDetailsPart() //$NON-NLS-1$ //$NON-NLS-2$
					: name.equals("message") ? new MessageEventDetailsPart() : new ExecutionEventDetailsPart(); //$NON-NLS-1$
			}
		});
		form.addPart(details);
		// the part of the tree, the source of the selections that the details part shows
		IFormPart tree = new AbstractFormPart()
		{
		};
		form.addPart(tree);
		viewer.addSelectionChangedListener(event -> form.fireSelectionChanged(tree, event.getSelection()));

		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSIONS);
		for (int i = 0; i < elements.length; i++)
		{
			try
			{
				if (elements[i].getName().equals("eventAction")) //$NON-NLS-1$
					actions.add(elements[i].createExecutableExtension("class")); //$NON-NLS-1$
			}
			catch (CoreException e)
			{
				UiPlugin.getInstance().getLog().log(e.getStatus());
			}
		}
		MenuManager menu = new MenuManager();
		menu.setRemoveAllWhenShown(true);
		menu.addMenuListener(manager -> {
			for (Iterator it = actions.iterator(); it.hasNext();)
			{
				IEventAction action = (IEventAction)it.next();
				action.selectionChanged(new SelectionChangedEvent(viewer, viewer.getSelection()));
				if (action.updateButtonStatus())
					action.menuAboutToShow(manager);
			}
		});
		viewer.getControl().setMenu(menu.createContextMenu(viewer.getControl()));
		sash.setWeights(new int[] {45, 55});
	}

	private static IConfigurationElement getContribution(String element, String eventType)
	{
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSIONS);
		for (int i = 0; i < elements.length; i++)
			if (elements[i].getName().equals(element) && eventType.equals(elements[i].getAttribute("eventType"))) //$NON-NLS-1$
				return elements[i];
		return null;
	}

	/**
	 * The tree label of a model object.
	 */
	public static String getLabel(Object element)
	{
		if (element instanceof TPFExecutionResult)
			return ((TPFExecutionResult)element).getName() + " [" + ((TPFExecutionResult)element).getVerdict() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
		if (element instanceof TPFExecutionEvent)
		{
			TPFExecutionEvent event = (TPFExecutionEvent)element;
			String text = event.getText() == null ? "" : ": " + event.getText().split("\n")[0]; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			String name = event.getName() == null ? event.eClass().getName() : event.getName();
			return (event instanceof TPFVerdictEvent ? "[" + ((TPFVerdictEvent)event).getVerdict() + "] " : "") + name + text; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		EObject object = (EObject)element;
		Object name = object.eClass().getEStructuralFeature("name") == null ? null : object.eGet(object.eClass().getEStructuralFeature("name")); //$NON-NLS-1$ //$NON-NLS-2$
		return object.eClass().getName() + (name == null ? "" : " " + name); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Selects and shows the object in the tree.
	 */
	public void select(Object object)
	{
		viewer.setSelection(new StructuredSelection(object), true);
	}

	/**
	 * The object selected in the tree, or null.
	 */
	public Object getSelected()
	{
		ISelection selection = viewer.getSelection();
		return selection instanceof IStructuredSelection ? ((IStructuredSelection)selection).getFirstElement() : null;
	}

	/**
	 * The file was changed: it is to be saved.
	 */
	public void setDirty()
	{
		dirty = true;
		firePropertyChange(PROP_DIRTY);
		viewer.refresh();
	}

	public void doSave(IProgressMonitor monitor)
	{
		try
		{
			EMFUtil.save(resource);
			dirty = false;
			firePropertyChange(PROP_DIRTY);
		}
		catch (Exception e)
		{
			UiPlugin.getInstance().getLog().error(e.getMessage(), e);
		}
	}

	public void doSaveAs()
	{
	}

	public boolean isDirty()
	{
		return dirty;
	}

	public boolean isSaveAsAllowed()
	{
		return false;
	}

	public void setFocus()
	{
		viewer.getControl().setFocus();
	}

	public void dispose()
	{
		if (form != null)
			form.dispose();
		if (toolkit != null)
			toolkit.dispose();
		if (resource != null)
			resource.unload();
		super.dispose();
	}
}
