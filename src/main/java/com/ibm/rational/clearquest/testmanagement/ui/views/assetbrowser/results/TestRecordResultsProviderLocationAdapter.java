/*
 * Gives every provider location in the results tree a single child, a new
 * TestProjectTransientItemProvider for that location.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.provider.CQProviderLocationItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestProjectTransientItemProvider;

import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class TestRecordResultsProviderLocationAdapter extends CQProviderLocationItemProvider {

    public TestRecordResultsProviderLocationAdapter(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    public boolean hasChildren(Object object) {
        // Always true, so a location can be expanded without running any query.
        return true;
    }
    
    public Collection getChildren(Object object) {
        EList children = new BasicEList();
        CQProviderLocation cqProviderLocation = (CQProviderLocation)object;
        // A new project node is made on each call rather than reused.
        children.add(new TestProjectTransientItemProvider(cqProviderLocation));
        return children;
    }
}
