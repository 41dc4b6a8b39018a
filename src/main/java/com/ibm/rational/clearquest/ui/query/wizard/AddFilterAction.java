/*
 * Adds a new filter to a query's filter tree and returns it. run chooses where the filter goes
 * from the tree's current top level. createFilter builds the filter with the default operator for
 * the attribute type of the matching query parameter. run stores the provider location in a field
 * before building, because createFilter reads the field rather than its own argument.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.util.CQOperatorUtil;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;

public class AddFilterAction extends Action
{
    private CQFilterResourceSet filterResourceSet_;
    private ProviderLocation providerLocation_;
    
    public AddFilterAction(CQFilterResourceSet filterResourceSet)
    {
        filterResourceSet_ = filterResourceSet;
    }
    
    public Object run(String filterName, ProviderLocation providerLocation, String artifactTypeName)
    {
        providerLocation_ = providerLocation;
        // Only zero or one top-level entry is handled; with two or more nothing is added and null
        // is returned.
        int size = filterResourceSet_.getFilterResource().size();
        if (size == 0)
        {
            
            // An empty tree takes the new filter directly as its sole top-level entry.
            CQFilter filter = createFilter(filterName, providerLocation_, artifactTypeName);
            filterResourceSet_.getFilterResource().add(filter);
            return filter;
        }
        else if (size == 1)
        {
            CQFilterResource filterResource = (CQFilterResource)filterResourceSet_.getFilterResource().get(0);
            if (filterResource instanceof CQFilter)
            {
                // A lone plain filter is wrapped: it and the new filter go into a new group, the
                // group is added at the top, and the old filter is removed from the top so only
                // the group remains there.
                CQGroupFilter  groupFilter = createGroupFilter();                
                groupFilter.getFilterResource().add(filterResource);
                CQFilter newFilter = createFilter(filterName, providerLocation, artifactTypeName);
                groupFilter .getFilterResource().add(newFilter);
                filterResourceSet_.getFilterResource().add(groupFilter);
                filterResourceSet_.getFilterResource().remove(filterResource);
                return newFilter;
                
            }
            else
            {
                // An existing top-level group simply gets the new filter appended to it.
                CQFilter newFilter = createFilter(filterName, providerLocation, artifactTypeName);
                ((CQGroupFilter)filterResource).getFilterResource().add(newFilter);
                return newFilter;
            }
        }

        return null;
    }
    
    private CQGroupFilter createGroupFilter()
    {
        CQGroupFilter groupFilter = CQFilterFactory.eINSTANCE.createCQGroupFilter();
        // The group is named from the message bundle's AND group entry.
        groupFilter.setName(CQQueryWizardMessages.getString("AddFilterAction.groupFilterAnd")); //$NON-NLS-1$
        return groupFilter;
    }
    
    private CQFilter createFilter(String filterName, ProviderLocation providerLocation, String a_artifactTypeName)
    {
        QueryParameter queryParameter = null;
        CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
        filter.setName(filterName);
        filter.getFilterType();
        ArtifactType artifactType =  providerLocation_.getArtifactType(a_artifactTypeName);
        List queryParameters = artifactType.getQueryParmList().getParameterList();
        Iterator i = queryParameters.iterator();
        // The loop stops at the first query parameter whose name equals filterName.
        while(i.hasNext())
        {
            queryParameter = (QueryParameter)i.next();
            if (queryParameter.getName().equals(filterName))
            {
                break;
            }
        }
        // The operator parameter's descriptor must be a ParameterDescriptor; its attribute type
        // decides the default mathematical operator.
        AttributeType attributeType = ((ParameterDescriptor)queryParameter.getOperatorParameter().getDescriptor()).getType();

        
        CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
        operator.setName(CQOperatorUtil.getDefaultMathematicalOperatorName(attributeType));
        filter.setOperator(operator);
       
        return filter;

    }
}
