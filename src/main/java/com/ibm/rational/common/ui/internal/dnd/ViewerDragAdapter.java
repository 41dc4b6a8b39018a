package com.ibm.rational.common.ui.internal.dnd;

import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;

/**
 * Remembers the viewer's selection when a drag starts and supplies it as
 * the drag data for local transfers.
 */
public class ViewerDragAdapter implements DragSourceListener {

	private Viewer viewer_;
	private ISelection selection_;

	/**
	 * Constructor for ViewerDragAdapter
	 */
	public ViewerDragAdapter(Viewer viewer) {
		this.viewer_ = viewer;
	}

	public void dragStart(DragSourceEvent event) {
		// The selection is captured at drag start so that changes during the drag do not alter
		// what gets dropped.
		selection_ = viewer_.getSelection();
	}

	public void dragFinished(DragSourceEvent event) {
		// Cleared after the drag so the viewer's selection is not held past the operation.
		selection_ = null;
	}

	public void dragSetData(DragSourceEvent event) {
		// Only local transfers receive the selection; other data types get no data.
		if (LocalTransfer.getInstance().isSupportedType(event.dataType)) {
			event.data = selection_;
		}
	}

} // ViewerDragAdapter
