package com.ibm.rational.clearquest.ui.query.report.provider;

import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.provider.ReportItemProvider;
import com.ibm.rational.clearquest.ui.query.util.QueryResourceOverlayUtil;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * This class extends ReportItemProvider and provides logic around drag and drop of a report object.
 * 
 * It displays Report objects in a hierarchical structure (tree or list).
 * 
 * This class lies in the "adapter layer".
 * 
 * @see Report
 * @see ReportItemProvider
 */
class CQReportItemProvider
	extends ReportItemProvider
{
    /**
     * Constructor 
     */
    public CQReportItemProvider(AdapterFactory adapterFactory)
    {
        super(adapterFactory);
    }

    public Object getImage(Object object)
    {
		final Report report = (Report)object;
		// An invalid report gets the generic invalid icon and no overlay.
		if (!report.isValid())
		{
			return getResourceLocator().getImage("full/obj16/Invalid");
		}
		final boolean isStartup = report.isDefault();
		// The number 4 selects the report base image; the default flag adds the startup marking.
		QueryResourceOverlayUtil queryResourceOverlayUtil = new QueryResourceOverlayUtil(report, 4, isStartup);
		return queryResourceOverlayUtil.overlayImage();

    }

    /**
     * This hook is part of the implementation of drag and drop support for resource objects.
     * If this is a drag from one resource to another different resource then return an
     * UnexecutableCommand object, so that we don't allow the drop.
     */
    @Override
    protected Command createDragAndDropCommand(EditingDomain domain,
            Object owner,
            float location,
            int operations,
            int operation,
            Collection collection)
    {
        // A drop with a null or empty collection is always refused.
        if (collection != null && collection.size()!= 0)
        {
            Iterator iter = collection.iterator();
            while (iter.hasNext())
            {
                Object object = iter.next();
                // Only pairs where both owner and dragged object are query resources are compared;
                // any other object passes through to the superclass.
                if (owner instanceof CQQueryResource &&
                    object instanceof CQQueryResource)
                {
                    CQQueryResource ownerResource = (CQQueryResource)owner;
                    CQQueryResource objectResource = (CQQueryResource)object;
                    Object ownerLocationInfo = ownerResource.getProviderLocationInfo();
                    Object objectInfo = objectResource.getProviderLocationInfo();
                    // The drop is refused as soon as one dragged resource comes from a different
                    // provider location than the owner, so the whole drop fails, not just that
                    // item.
                    if (!ownerLocationInfo.equals(objectInfo))
                    {
                        return UnexecutableCommand.INSTANCE;
                    }

                }
            }
        }
        else   // empty or null list
        {
            return UnexecutableCommand.INSTANCE;
        }
        // Only when every dragged resource shares the owner's location is the normal drag and drop
        // command built.
        return super.createDragAndDropCommand(domain, owner, location, operations, operation, collection);
    }

}
