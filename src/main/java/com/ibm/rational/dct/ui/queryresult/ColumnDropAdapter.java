/*
 * Reorders the query result view's columns when a dragged column is dropped onto another column
 * header. The drop handler turns the view's current column order into a list of titles and moves
 * the first dragged title in front of the target title. It then finds or creates the column
 * profile for the current provider location and artifact type and rebuilds that profile's column
 * list in the new order. Finally it asks the view to rebuild and pack its columns, so the profile
 * is the state that carries the new order into the view.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.ColumnInfo;
import com.ibm.rational.dct.core.internal.settings.ColumnProfile;
import com.ibm.rational.dct.core.internal.settings.SettingsFactory;
import com.ibm.rational.dct.core.internal.settings.impl.ColumnProfileListImpl;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Drop adapter for attribute column
 */
class ColumnDropAdapter extends DropTargetAdapter
{

    StructuredViewer viewer;

    /**
     * The dragged columns from the last drop; set from the event data and reset to null once a
     * drop ends or is rejected.
     */
    List selected;
    
    private final QueryResultView view;

    /**
     * Constructor
     * 
     * @param view
     *            the query result view
     * @param viewer
     *            the viewer of the dropped columns
     */
    public ColumnDropAdapter(QueryResultView view, StructuredViewer viewer)
    {
        this.view = view;
        this.viewer = viewer;
    }

    /**
     * Drop action
     */
    public void drop(DropTargetEvent event)
    {
        if (event.data == null)
        {
            selected = null;
            return;
        }

        // The drag source hands over a Vector of TreeColumn objects, so the data is cast back to
        // that type here.
        selected = (Vector) event.data;

        Object targetObj =
            event.item != null ? event.item.getData() : null;

        // A drop that lands on anything other than a column is ignored.
        TreeColumn target = null;
        if (targetObj != null && targetObj instanceof TreeColumn)
        {
            target = (TreeColumn) targetObj;
        }
        else
        {
            selected = null;
            return;
        }

        // Only move operations reorder columns; other drop details change nothing.
        if (event.detail == DND.DROP_MOVE)
        {
            List currentColumnNames = new Vector();
            for (Iterator i = this.view.currentColumns.iterator(); i
                .hasNext();)
            {
                currentColumnNames.add(((TreeColumn) i.next()).getText());
            }
            
            // Only the first dragged column is moved; the loop breaks after one element.
            String droppedColumnName = null;
            for (Iterator i = selected.iterator(); i.hasNext();)
            {
                droppedColumnName = ((TreeColumn) i.next()).getText();
                currentColumnNames.remove(droppedColumnName);
                break;
            }

            // Splits off the target and every column after it, so the dropped title can be placed
            // in between. Example: order A,B,C,D with D dropped on B leaves A,B,C after removal,
            // then rest B,C and list A, giving A,D,B,C.
            List rest = new Vector();
            boolean reached = false;
            for (Iterator i = currentColumnNames.iterator(); i.hasNext();)
            {
                String columnName = (String) i.next();
                if (columnName.equals(target.getText()) || reached)
                {
                    reached = true;
                    rest.add(columnName);
                    i.remove();
                }
            }

            // the dropped column goes right before the target column
            currentColumnNames.add(droppedColumnName);

            currentColumnNames.addAll(rest);

            ProviderLocation location = this.view.getCurrentLocation();

            // The profile is looked up first by provider, server and artifact type, then by
            // provider and type alone.
            ColumnProfile profile =
                ColumnProfileListImpl
                    .getInstance()
                    .getColumnProfileForProviderLocationAndArtifactType(
                        location.getProvider().getName(),
                        location.getProviderServer(),
                        this.view.currentArtType_.getTypeName());

            if (profile == null)
            {
                profile =
                    ColumnProfileListImpl
                        .getInstance()
                        .getColumnProfileForProviderAndArtifactType(
                            location.getProvider().getName(),
                            this.view.currentArtType_.getTypeName());
                if (profile == null)
                {
                    // With no stored profile, a new one is created for this location and type and
                    // seeded from the default column profile.
                    profile = SettingsFactory.eINSTANCE.createColumnProfile();
                    profile
                        .setOwnerProviderName(location.getProvider().getName());
                    profile
                        .setOwnerProviderLocationName(location
                            .getProviderServer());
                    profile
                        .setOwnerArtifactTypeName(this.view.currentArtType_
                            .getTypeName());            	
	    	        Iterator defaultInfos = ColumnProfileListImpl.DEFAULT_COLUMN_PROFILE.
	    	        		getColumnInfoList().iterator();
	    	        while (defaultInfos.hasNext())
	    	        {
                        profile.getColumnInfoList().add(
                                    (ColumnInfo) defaultInfos.next());
	    	        }
                }
            }

            // Copies the old infos before clearing, since the loop below rebuilds the list from
            // them.
            List infos = new Vector(profile.getColumnInfoList());
            profile.getColumnInfoList().clear();

            // rebuild the profile's columns in the new order
            for (Iterator i = currentColumnNames.iterator(); i.hasNext();)
            {
                String columnName = (String) i.next();

                for (Iterator j = infos.iterator(); j.hasNext();)
                {
                    ColumnInfo info = (ColumnInfo) j.next();
                    // Infos are matched by label to the column titles; titles without a matching
                    // info are left out of the rebuilt profile.
                    if (info.getLabel().equals(columnName))
                    {
                        // Each kept column gets a new info holding only its label and name.
                        ColumnInfo newInfo =
                            SettingsFactory.eINSTANCE.createColumnInfo();
                        newInfo.setLabel(info.getLabel());
                        newInfo.setName(info.getName());
                        profile.getColumnInfoList().add(newInfo);
                        break;
                    }
                }
            }

            // Registers the reordered profile so that the view rebuild below picks up the new
            // order.
            ColumnProfileListImpl.getInstance().addColumnProfile(profile);

            this.view.constructColumns();
            this.view.packColumns();

            selected = null;
        }
    }
}
