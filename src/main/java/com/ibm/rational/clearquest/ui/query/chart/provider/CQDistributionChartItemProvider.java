/*
 * Item provider for distribution charts that adds icon handling and restricts drag and drop.
 * getImage shows a plain invalid icon for an invalid chart and otherwise an overlaid image that
 * also reflects whether the chart is the default. createDragAndDropCommand rejects empty drops and
 * drops that mix provider locations, and otherwise defers to the inherited command.
 */
package com.ibm.rational.clearquest.ui.query.chart.provider;

import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.chart.provider.DistributionChartItemProvider;
import com.ibm.rational.clearquest.ui.query.util.QueryResourceOverlayUtil;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.domain.EditingDomain;

public class CQDistributionChartItemProvider extends DistributionChartItemProvider
{

    /**
     * CQDistributionChartItemProvider constructor
     * 
     * @param adapterFactory
     */
    public CQDistributionChartItemProvider(AdapterFactory adapterFactory)
    {
        super(adapterFactory);
    }

    /** 
     * @see com.ibm.rational.clearquest.core.query.chart.provider.ChartItemProvider#getImage
     */
	public Object getImage(Object object) {
		// The object is cast to Chart unchecked; invalid charts get the invalid image with no
		// overlay.
		Chart chart = (Chart) object;

		// if query is no good, return w/o overlay
		if (!chart.isValid()) {
			return getResourceLocator().getImage("full/obj16/Invalid"); //$NON-NLS-1$
		}

		// The chart's default flag is passed to the overlay utility as its startup flag, together
		// with the fixed value 3.
		boolean isStartup = chart.isDefault();
		QueryResourceOverlayUtil imageUtil = new QueryResourceOverlayUtil(
				chart, 3, isStartup);
		return imageUtil.overlayImage();
	}
    
    @Override
    protected Command createDragAndDropCommand(EditingDomain domain,
        Object owner, float location, int operations, int operation,
        Collection collection)
    {
        //The following code confirms that the owner and the dropped items are in a single provider.
        if(collection == null || collection.size() == 0)
        {
            // A null or empty collection yields UnexecutableCommand, so nothing is dropped.
            return UnexecutableCommand.INSTANCE;
        }
        
        // Each dropped CQQueryResource must have provider location info equal to the owner's; a
        // single mismatch, such as a query from another provider location, rejects the whole drop.
        // Items that are not CQQueryResource, or an owner that is not one, skip the check.
        Iterator iter = collection.iterator();
        while (iter.hasNext())
        {
            Object object = iter.next();

            if ((owner instanceof CQQueryResource) && (object instanceof CQQueryResource))
            {
                CQQueryResource ownerQueryResource = (CQQueryResource) owner;
                CQQueryResource cqQueryResource = (CQQueryResource) object;
                if (!(ownerQueryResource.getProviderLocationInfo().equals(cqQueryResource.getProviderLocationInfo())))
                {
                    return UnexecutableCommand.INSTANCE;
                }

            }
        }
        // The inherited command is built only after every item has passed the location check.
        return super.createDragAndDropCommand(domain, owner, location,
            operations, operation, collection);
    }

}
