/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test UI).
 */
package org.eclipse.hyades.test.ui.util;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.test.ui.UiPlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.part.FileEditorInput;

public class TestUIUtil
{
	/**
	 * Opens the file of the resource in the editor of that id, in the UI thread; returns the editor,
	 * or null when it cannot be opened.
	 */
	public static IEditorPart openEditor(final Resource resource, final String editorId, final boolean activate)
	{
		final IEditorPart[] editor = new IEditorPart[1];
		Runnable open = () -> {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (window == null && PlatformUI.getWorkbench().getWorkbenchWindowCount() > 0)
				window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
			try
			{
				if (window != null && window.getActivePage() != null)
					editor[0] = window.getActivePage().openEditor(getEditorInput(resource.getURI()), editorId, activate);
			}
			catch (PartInitException e)
			{
				UiPlugin.getInstance().getLog().log(e.getStatus());
			}
		};
		if (Display.getCurrent() != null)
			open.run();
		else
			PlatformUI.getWorkbench().getDisplay().syncExec(open);
		return editor[0];
	}

	private static IEditorInput getEditorInput(URI uri)
	{
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = uri.isPlatformResource() ? root.getFile(new Path(uri.toPlatformString(true))) : root.getFileForLocation(new Path(uri.toFileString()));
		if (file != null && file.exists())
			return new FileEditorInput(file);
		return new FileStoreEditorInput(EFS.getLocalFileSystem().getStore(new Path(uri.toFileString())));
	}
}
