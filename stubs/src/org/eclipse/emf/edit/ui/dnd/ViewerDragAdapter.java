// Stand-in for EMF edit.ui (org.eclipse.emf.edit.ui), which no registry serves.
package org.eclipse.emf.edit.ui.dnd;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;

/**
 * Drags the viewer's selection (as it was when the drag started) through the local transfer.
 */
public class ViewerDragAdapter implements DragSourceListener {

	protected Viewer viewer;

	protected ISelection selection;

	public ViewerDragAdapter(Viewer viewer) {
		this.viewer = viewer;
	}

	public void dragStart(DragSourceEvent event) {
		selection = viewer.getSelection();
		// Lets drop targets in this program see the dragged objects before the drop.
		LocalTransfer.getInstance().javaToNative(selection, null);
	}

	public void dragSetData(DragSourceEvent event) {
		if (LocalTransfer.getInstance().isSupportedType(event.dataType)) {
			event.data = selection;
		}
	}

	public void dragFinished(DragSourceEvent event) {
		selection = null;
		LocalTransfer.getInstance().javaToNative(null, null);
	}
}
