/*
 * Turns AbstractNode objects into text and images for the query result tree and its table columns.
 * Text depends on whether a node is deleted, whether it wraps an Artifact, and whether the view
 * takes columns from query fields or from a column profile. Node icons and vendor icons are built
 * once per ImageDescriptor and kept in a static map shared by every instance; dispose destroys and
 * clears them all.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Associable;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.internal.settings.ColumnInfo;
import com.ibm.rational.dct.core.internal.settings.ColumnProfile;
import com.ibm.rational.dct.core.internal.settings.impl.ColumnProfileListImpl;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.util.ColumnUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbenchPage;

public class AbstractNodeLabelProvider extends LabelProvider implements ITableLabelProvider
{
    /**
     * Created when the class loads, from event.gif found next to AbstractNode; it is kept outside
     * imageCache.
     */
    private static Image notificationImage = ImageDescriptor
            .createFromFile(AbstractNode.class, "event.gif") //$NON-NLS-1$
            .createImage();
	
    private boolean isAutoNotificationEnabled = true;
    
    private QueryResultView queryResultView_;
    /**
     * Keyed by ImageDescriptor, so an image is reused only when a later descriptor equals the
     * stored one; the values are SWT images that need disposing.
     */
    private static Map imageCache = new HashMap();
    
    public AbstractNodeLabelProvider(QueryResultView treeView) {
        queryResultView_ = treeView;
    }
	
    public Image getImage(Object element)
    {
        if (element instanceof AbstractNode) {
			
            // For a NodeElement the descriptor is rebuilt from the associable's icon file on every
            // call, before the cache lookup, so a changed icon file takes effect.
            if (element instanceof NodeElement) {
                setImageDescriptor(element);
            }
            
            ImageDescriptor descriptor = null;
            
            descriptor = ((AbstractNode)element).getImageDescriptor();
            
            if (descriptor == null) { return null; }
        
            Image image = (Image)imageCache.get(descriptor);
            if (image == null) {
                image = descriptor.createImage();
                imageCache.put(descriptor, image);
            }
            return image;
            
        }
        return null;
    }

	/**
	 * Must only get NodeElement objects. A null or empty icon file clears the descriptor so
	 * getImage returns null; otherwise the file is loaded relative to the associable's class.
	 */
	private void setImageDescriptor(Object element) {
		
		    
        // Casts to NodeElement; getImage calls this for elements only.
        if (((NodeElement)element).getAssociable().getUi().getIconFile() != null
                && ((NodeElement)element).getAssociable().getUi().getIconFile().length() > 0) {
        	
			((AbstractNode)element).setImageDescriptor(ImageDescriptor.createFromFile(((NodeElement)element).getAssociable().getClass(), 
			        ((NodeElement)element).getAssociable().getUi().getIconFile()));
				
		} else {		
			((AbstractNode)element).setImageDescriptor(null);			
		}
	
	}
    
    public String getText(Object element)
    {
        // A deleted NodeElement gets the recordDeleted message filled with its display name; any
        // other NodeElement, and any object that is not an AbstractNode, gets an empty string.
        if (element instanceof NodeElement) {
            NodeElement nodeElement = (NodeElement)element;
            if (nodeElement.isDeleted_) {
                return MessageFormat.format(Messages.getString("QueryResultView.recordDeleted"),nodeElement.getDisplayName());
            }
        } else if (element instanceof AbstractNode) {
            return ((AbstractNode)element).getLabel();
		}
        return "";  //$NON-NLS-1$
    }

    public Image getColumnImage(Object element, int columnIndex)
    {
        
        // Column 1 is tested first, so it shows the node icon even when the notify, provider or
        // server column index is also 1.
        if (columnIndex == 1) {
            return getImage(element);
		}
        
        // Nodes with a provider action get the notification icon in whatever column the open
        // QueryResultView reports as its notify column; the view is looked up through the active
        // page on each call.
        if (isAutoNotificationEnabled 
                && element instanceof AbstractNode 
                && 
				((AbstractNode)element).getProviderAction() != null)
        {
        	IWorkbenchPage page = ProblemTrackingUIPlugin.getActivePage();
        	QueryResultView view =
        			    (QueryResultView) page.findView("com.ibm.rational.dct.ui.queryresult.QueryResultView"); //$NON-NLS-1$
	              if (view.getColumnNotifyIndex() == columnIndex)
	              { return notificationImage; }
		}
        
        // Provider and server columns show the provider's vendor icon when the associable has a
        // provider location and the provider names a non-empty icon file.
        if (element instanceof NodeElement 
                && 
		        ((queryResultView_.getColumnProviderIndex() == columnIndex)||
			            (queryResultView_.getColumnServerIndex() == columnIndex)) 
		        && ((NodeElement)element).getAssociable().getProviderLocation() != null)  
		{
			Provider prov = ((NodeElement)element).getAssociable().getProviderLocation().getProvider();
			if (prov.getVendorIcon()!= null && prov.getVendorIcon().length() > 0) {
				    // Cached by descriptor with the node images and disposed with them.
				    ImageDescriptor vendorDescriptor = ImageDescriptor.createFromFile(prov.getClass(),prov.getVendorIcon());
				    Image vendorImage = (Image)imageCache.get(vendorDescriptor);
				    if (vendorImage == null) {
				        vendorImage = vendorDescriptor.createImage();
				        imageCache.put(vendorDescriptor, vendorImage);
				    }
				    return vendorImage;
		    }
		}
        
       return null;
    }

    public String getColumnText(Object element, int columnIndex)
    {
        NodeElement node = null;
        Artifact artifact = null;
        ArtifactType artType = queryResultView_.getCurrentArtType();

        if (element instanceof NodeElement) {
            node = (NodeElement)element;
            
            // A deleted record shows the recordDeleted message in column 0 and is blank in every
            // other column.
            if (node.isDeleted()) {
                if (columnIndex == 0) {
                    
                    return MessageFormat.format(
                    Messages.getString("QueryResultView.recordDeleted"),
                    node.getDisplayName());
                } 
                
                return ""; //$NON-NLS-1$
            }
			
            Associable assoc = node.getAssociable();
			// A nested node that does not wrap an Artifact shows only its display name, in column
			// 0.
			if (!node.isTopLevelNode() && !(assoc instanceof Artifact)) {
				if (columnIndex == 0) {return node.getDisplayName();} else {return "";} //$NON-NLS-1$
            } 
            if (node.getAssociable() instanceof Artifact) {
					artifact = (Artifact)((NodeElement)element).getAssociable();
            }
            
            if (artifact == null) {
                return ""; //$NON-NLS-1$
            }
            
            
            // Here each cell comes from the query-defined column at that index, with control
            // characters removed. In column 0 an empty value falls back to the display name, so a
            // record with an empty first field still has a label.
            if (queryResultView_.isUseQueryFieldsAsColumns()) {
                
                ColumnInfo columnInfo = queryResultView_
                        .getColumnInfoUsingColumnIndexForQueryDefinedColumns(
                                columnIndex);
                
                if (columnInfo != null) {
                    if (columnIndex != 0) {return StringUtil.removeControlChars(ColumnData.getInstance().getDataAtColumn(artifact, columnInfo.getName(), columnInfo.getLabel()));} 
                    String col = StringUtil.removeControlChars(ColumnData.getInstance().getDataAtColumn(artifact, columnInfo.getName(), columnInfo.getLabel()));
                    if (col.equals("")) { //$NON-NLS-1$
                        return node.getDisplayName();
                    } 
                    return col;
                } 
                return ""; //$NON-NLS-1$
                
            } else {
                // Otherwise the column comes from the profile for the current location and
                // artifact type, and the data is returned as ColumnData gives it.
                ProviderLocation location = queryResultView_.getCurrentLocation();
                ColumnInfo columnInfo = findAttributeInfo(location, artType, columnIndex);
                if (columnInfo == null) {  
                    return ""; //$NON-NLS-1$
                }
                return ColumnData.getInstance().getDataAtColumn(artifact, columnInfo.getName(), columnInfo.getLabel()); 
            }
        }
        
        return ""; //$NON-NLS-1$
    }
	
	/**
	 * Tries the profile for provider, server and artifact type, then for provider and artifact
	 * type alone, then one converted from the location's default profile.
	 */
	private ColumnInfo findAttributeInfo(ProviderLocation location, ArtifactType artType, int columnIndex) {
    	
		ColumnProfile profile = ColumnProfileListImpl.getInstance().getColumnProfileForProviderLocationAndArtifactType(location.getProvider().getName(), location.getProviderServer(), artType.getTypeName());
    	if (profile == null) {
    		profile = ColumnProfileListImpl.getInstance().getColumnProfileForProviderAndArtifactType(location.getProvider().getName(), artType.getTypeName());
    		if (profile == null) {  
    			profile = ColumnUtil.convertFromDefaultColumnProfile(location, artType);
    		}
    	}
    	// the profile's columns are counted from one, the tree's from zero
    	return ColumnUtil.getApplicableColumnInfo(profile, artType, columnIndex + 1);
    }


	@Override
	public void dispose()
    {
		super.dispose();
        
        // Each cached image is disposed, then the map is cleared so a later getImage builds fresh
        // images instead of returning disposed ones.
        Iterator i = imageCache.values().iterator();
        while (i.hasNext()) {
        	((Image)i.next()).dispose();
        }
        
        imageCache.clear();
    }

   
	
}
