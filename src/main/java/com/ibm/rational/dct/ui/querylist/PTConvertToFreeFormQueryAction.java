package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameterList;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.util.QueryUtil;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.impl.ParameterizedQueryImpl;
import com.ibm.rational.query.ui.action.ConvertToFreeFormQueryAction;

import java.text.MessageFormat;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Context action that converts a selected parameterized query to free-form, plugging
 * PTConvertCommand into the base ConvertToFreeFormQueryAction. It builds the query text from the
 * location's artifact type in the same way as PTConvertCommand. The difference is that an unknown
 * type yields "" here rather than null, still after firing an error event.
 */
public class PTConvertToFreeFormQueryAction extends
        ConvertToFreeFormQueryAction {

    public PTConvertToFreeFormQueryAction(EditingDomain editingDomain) {
        super(editingDomain);
    }

    /**
     * Supplies the command the base action executes, passing along the editing domain held by the
     * base class.
     */
    protected Command createCompoundCompound(ParameterizedQueryImpl parameterizedQuery,
            Command createCommand, ProviderLocation location) {
        return new PTConvertCommand(createCommand, parameterizedQuery,
                editingDomain_, location);
    }
    
    /**
     * Every failure path returns "", so callers never receive null from this method. The only
     * error event is fired when the type cannot be found.
     */
    protected String getFreeFormQueryFromParameterizedQuery(
            ParameterizedQueryImpl query, ProviderLocation location) {
        String typeName = query.getType();
        ArtifactType artType = location.getArtifactType(typeName);
        if (artType == null) {
            ProviderOutputEventConstructionFactory.fireErrorEvent(
                    LoggingUtil.composeCommandInfo(location, query.getName(), null, LoggingConstants.QUERY_RESOURCE),
                    LoggingConstants.QUERY_RESOURCE,
                    MessageFormat.format(Messages.getString(
                            "query.error.parametermissingoperator.message"),//$NON-NLS-1$
                            new String[] { typeName }));
            return ""; //$NON-NLS-1$
        }
        QueryParameterList parmList = QueryUtil.getQueryParameterListFromParameterizedQuery(
                artType, query);
        String freeForm = null;
        try {
        freeForm = parmList.getQueryString();
        } catch (UnsupportedOperationException e) {
            return ""; //$NON-NLS-1$
        }
        if (freeForm == null) {
            return ""; //$NON-NLS-1$
        }
        
        return freeForm;
    }
    
	/**
	 * The action applies only to ParameterizedQuery instances. Null or any other selection returns
	 * false.
	 */
	protected boolean validateObjectSelected(Object selectedObject)
	{
		if (!(selectedObject instanceof ParameterizedQuery))
		{
		  return false;			
		}
		return true;
	}

}
