/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test UI).
 */
package org.eclipse.hyades.test.ui.internal.launch.tabs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.hyades.models.common.facades.behavioral.impl.HyadesFactory;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.test.core.launch.configurations.TestLaunchConfigurationFacade;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * The launch tab where the test to run is chosen: a tree of the workspace folders and test suite
 * files. The chosen test is kept in the launch configuration attribute
 * org.eclipse.hyades.test.ui.launch.test.
 */
public class TestAndDeploymentTab extends AbstractLaunchConfigurationTab
{
	public static final String TEST = "org.eclipse.hyades.test.ui.launch.test"; //$NON-NLS-1$

	protected TreeViewer testTreeViewer;
	protected final String mode;
	protected final String launchConfigurationType;

	public TestAndDeploymentTab(String mode, String launchConfigurationType)
	{
		this.mode = mode;
		this.launchConfigurationType = launchConfigurationType;
	}

	public void createControl(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		testTreeViewer = new TreeViewer(composite, SWT.BORDER | SWT.SINGLE);
		testTreeViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		testTreeViewer.setContentProvider(new ITreeContentProvider()
		{
			public Object[] getElements(Object input)
			{
				return getChildren(input);
			}

			public Object[] getChildren(Object element)
			{
				List children = new ArrayList();
				try
				{
					IResource[] members = element instanceof IContainer ? ((IContainer)element).members() : new IResource[0];
					for (int i = 0; i < members.length; i++)
						if (members[i] instanceof IContainer || "testsuite".equals(members[i].getFileExtension())) //$NON-NLS-1$
							children.add(members[i]);
				}
				catch (CoreException e)
				{
					// a closed project shows no children
				}
				return children.toArray();
			}

			public Object getParent(Object element)
			{
				return ((IResource)element).getParent();
			}

			public boolean hasChildren(Object element)
			{
				return element instanceof IContainer;
			}
		});
		testTreeViewer.setLabelProvider(new WorkbenchLabelProvider());
		testTreeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		testTreeViewer.addSelectionChangedListener(event -> updateLaunchConfigurationDialog());
		setControl(composite);
	}

	/**
	 * The test chosen in the tree, or null.
	 */
	public TPFTest getSelectedTest()
	{
		ISelection selection = testTreeViewer.getSelection();
		Object selected = selection instanceof IStructuredSelection ? ((IStructuredSelection)selection).getFirstElement() : null;
		if (selected instanceof TPFTest)
			return (TPFTest)selected;
		if (selected instanceof IFile)
		{
			try
			{
				return (TPFTest)HyadesFactory.INSTANCE.loadTestSuite(((IFile)selected).getLocation().toOSString());
			}
			catch (RuntimeException e)
			{
				// not a test suite file
			}
		}
		return null;
	}

	public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
	{
	}

	/**
	 * Empty in this stub, so the saved test attribute is never read back into the tree: a reopened
	 * configuration shows no selection, and isValid stays false until a test is chosen again,
	 * whereas a launch tab normally sets its controls from the configuration here.
	 */
	public void initializeFrom(ILaunchConfiguration configuration)
	{
	}

	public void performApply(ILaunchConfigurationWorkingCopy configuration)
	{
		TestLaunchConfigurationFacade.storeEMFReference(configuration, TEST, getSelectedTest());
	}

	public boolean isValid(ILaunchConfiguration configuration)
	{
		return getSelectedTest() != null;
	}

	public String getName()
	{
		return "Test"; //$NON-NLS-1$
	}
}
