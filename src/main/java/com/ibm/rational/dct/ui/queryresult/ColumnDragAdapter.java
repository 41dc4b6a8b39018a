package com.ibm.rational.dct.ui.queryresult;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Drag adapter for the attribute column
 */
class ColumnDragAdapter extends DragSourceAdapter
{

    ISelectionProvider selectionProvider;

    /**
     * This holds the TreeColumns captured at dragStart, and dragSetData hands it over as the
     * transfer data. It is cleared at dragFinished.
     */
    List selected;
    
    private final QueryResultView view;

    /**
     * Constructor
     * 
     * @param view
     *            column view
     * @param provider
     *            the selection provider
     */
    public ColumnDragAdapter(QueryResultView view, ISelectionProvider provider)
    {
        selectionProvider = provider;
        this.view = view;
    }

    /**
     * Clear out
     */
    public void dragFinished(DragSourceEvent event)
    {
        selected = null;
    }

    /**
     * Set the transferred data
     */
    public void dragSetData(DragSourceEvent event)
    {
        event.data = selected;
    }

    /**
     * Check if the selection is valid for dragging
     */
    public void dragStart(DragSourceEvent event)
    {
        // create data
        selected = getSelectedResources();

        // A null or empty selection cancels the drag, so a drop never receives an empty list from
        // here.
        if (selected == null || selected.size() == 0)
        {
            event.doit = false;
        }
        else
        {
            event.doit = true;
        }
    }

    /**
     * Get the selected column list
     * 
     * @return the selected column list
     */
    private List getSelectedResources()
    {

        ISelection selection = selectionProvider.getSelection();

        List selected = new Vector();

        // The method returns null instead of an empty list when the selection is unusable.
        // dragStart treats both the same way.
        if (!(selection instanceof IStructuredSelection) || selection.isEmpty())
        {
            return null;
        }

        for (Iterator i = ((IStructuredSelection) selection).iterator(); i
            .hasNext();)
        {
            Object ele = i.next();
            // Any element that is not a TreeColumn rejects the whole selection, not just that
            // element.
            if (!(ele instanceof TreeColumn))
            {
                return null;
            }
            else
            {
                selected.add((TreeColumn) ele);
            }
        }

        return selected;
    }
}
