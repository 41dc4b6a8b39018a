package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.filter.util.CQFilterResourceConstructionUtil;
import com.ibm.rational.clearquest.core.query.filter.util.CQFilterResourceHelper;
import com.ibm.rational.clearquest.core.query.filter.util.CQGroupFilterHelper;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.query.core.QueryResource;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQSession;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CQParameterizedQueryHelper extends CQQueryHelper {

    public CQParameterizedQueryHelper(CQParameterizedQuery parameterizedQuery) {
        super(parameterizedQuery);
    }

    /**
     * Returns all first level dynamic filters for this parameterized query.
     * 
     * @return
     */
    public List getAllDynamicFilters() {
        CQParameterizedQuery parameterizedQuery = (CQParameterizedQuery) queryResource_;
        List dynamicFilters = new Vector();
        List filterResources = parameterizedQuery.getFilterResourceSet().getFilterResource();
        if (filterResources == null || filterResources.size() == 0) {
            return dynamicFilters;
        }

        Iterator i = filterResources.iterator();
        while (i.hasNext()) {
            CQFilterResource filterResource = (CQFilterResource) i.next();
            if (filterResource instanceof CQGroupFilter) {
                CQGroupFilterHelper filterHelper = new CQGroupFilterHelper((CQGroupFilter) filterResource);
                // Dynamic filters are collected from group filters through their helper. Only
                // DYNAMIC_LITERAL filters are taken directly from the first level.
                dynamicFilters.addAll(filterHelper.getAllDynamicFilters());
            } else if (filterResource instanceof CQFilter) {
                CQFilter filter = (CQFilter) filterResource;
                if (filter.getFilterType().equals(CQFilterType.DYNAMIC_LITERAL)) {
                    dynamicFilters.add(filter);
                }
            }
        }

        return dynamicFilters;
    }

    public List getAllFilterResourcesRecursively() {
        CQParameterizedQuery parameterizedQuery = (CQParameterizedQuery) queryResource_;
        List allFilters = new Vector();
        List filterResources = parameterizedQuery.getFilterResourceSet().getFilterResource();

        // Unlike getAllDynamicFilters, this loop has no empty check. Each resource's helper
        // returns it together with any nested filter resources.
        Iterator i = filterResources.iterator();
        while (i.hasNext()) {
            CQFilterResourceHelper filterResourceHelper = CQFilterResourceConstructionUtil
                    .createCQFilterResourceHelper((CQFilterResource) i.next());
            allFilters.addAll(filterResourceHelper.getAllFilterResources());
        }
        return allFilters;
    }

    /**
     * Checks whether the current user may convert this query to an SQL query.
     * 
     * @return boolean true if the user is a super user or has the required
     *         privilege; otherwise false.
     */
    public boolean canConvertToSQLQuery() {
        // If current user is super user, return true (can convert query to
        // freeform query)
        if (isUserSuperUser())
            return true;

        try {
            CQSession session = getCQSession();
            // LB_RAW_SQL_WRITER is checked only for users who are not super users. Any exception
            // counts as no privilege.
            return session.HasUserPrivilege(Constants.LB_RAW_SQL_WRITER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks to see if the user is a super user.
     * 
     * @return boolean true if the logged in user is a super user; otherwise false.
     */
    public boolean isUserSuperUser() {
        try {
            CQSession session = getCQSession();
            return session.IsUserSuperUser();
        } catch (Exception e) {
            // If the session cannot be read, an exception event is fired and the user is treated
            // as not a super user.
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, getProviderLocation());
        }
        return false;
    }

    /**
     * Converts parameterized query to free-form query.
     * <p>
     * This method should supposedly fire QueryDataDeleteEvent and QueryDataChangeEvent for the changes to
     * get reflected in the query folder.
     * </p>
     * 
     * @return CQFreeFormQuery, or null if the parameterized query could not be deleted
     * @throws CQException
     * @throws ProviderException
     */
    public CQFreeFormQuery convertToFreeForm() throws CQException, ProviderException {
        CQParameterizedQuery parameterizedQuery = (CQParameterizedQuery) queryResource_;

        // Get SQL for param query
        CQParameterizedQuery copyOfParameterizedQuery = null;
        try {
            // The SQL is built from a clone, so constructing the query definition cannot alter the
            // query that is still held in the model.
            copyOfParameterizedQuery = (CQParameterizedQuery) parameterizedQuery.clone();
        } catch (CloneNotSupportedException e) {
            throw new CQException(e.getMessage());
        }
        CQQueryDef queryDef = QueryDefConstructionHelper.constructQueryDef(getCQSession(), copyOfParameterizedQuery);
        String sql = queryDef.GetSQL();

        // create a free form query
        CQFreeFormQuery freeFormQuery = CQQueryFactory.eINSTANCE.createCQFreeFormQuery();
        freeFormQuery.setName(parameterizedQuery.getName());
        freeFormQuery.setType(parameterizedQuery.getType());
        freeFormQuery.setProvider(parameterizedQuery.getProvider());
        freeFormQuery.setServerLocation(parameterizedQuery.getServerLocation());
        // The converted query is always local and modifiable, whatever the workspace type of the
        // source was.
        freeFormQuery.setWorkspaceType(WorkspaceType.LOCAL_LITERAL);
        freeFormQuery.setModifiable(true);
        freeFormQuery.setFreeFormQuery(sql);
        freeFormQuery.setCreated(true);
        freeFormQuery.setMasteredLocally(parameterizedQuery.isMasteredLocally());
        freeFormQuery.setMastershipLocation(parameterizedQuery.getMastershipLocation());
        freeFormQuery.setDefault(parameterizedQuery.isDefault());
        freeFormQuery.setProviderLocationInfo(parameterizedQuery.getServerLocation());

        // delete parameterized query
        CQQueryFolder queryFolder = (CQQueryFolder) parameterizedQuery.getContainer();
        DeleteWorkspaceItemHelper deleteWorkspaceItemHelper = DeleteWorkspaceItemConstructionUtil
                .createDeleteWorkspaceItemHelper(parameterizedQuery);
        // The model is only updated after the server delete succeeds. On failure the parameterized
        // query stays in place and null is returned.
        if (deleteWorkspaceItemHelper.deleteFromServer()) {

            // delete the parameterized query from model
            fireQueryDataDeleteListener(parameterizedQuery);
            queryFolder.getQueryResource().remove(parameterizedQuery);

            // add freeform query to model
            queryFolder.getQueryResource().add(freeFormQuery);
            // The change event is marked as created, so listeners treat the free-form query as a
            // new item.
            fireQueryDataChangeListener(freeFormQuery);
        } else {
            return null;
        }

        return freeFormQuery;
    }

    private void fireQueryDataDeleteListener(QueryResource queryResource) {
        QueryDataChangeEvent queryDataChangeEvent = new QueryDataChangeEvent(queryResource);
        QueryDataChangeDispatcher.getInstance().fireQueryDataDeleteEvent(queryDataChangeEvent);


    }

    /**
     * @param queryResource
     */
    private void fireQueryDataChangeListener(QueryResource queryResource) {
        QueryDataChangeEvent queryDataChangeEvent = new QueryDataChangeEvent(queryResource);
        queryDataChangeEvent.setCreated(true);
        QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(queryDataChangeEvent);

    }

    /**
     * Gets the SQL string
     * <p>
     * Do not change queryResource_ within this method.
     * </p>
     * 
     * @return
     */
    public String getSQLString() throws CQException, ProviderException {
        CQParameterizedQuery parameterizedQuery = (CQParameterizedQuery) queryResource_;

        // Get SQL for param query
        CQParameterizedQuery copyOfParameterizedQuery = null;
        try {
            copyOfParameterizedQuery = (CQParameterizedQuery) parameterizedQuery.clone();
        } catch (CloneNotSupportedException e) {
            throw new CQException(e.getMessage());
        }
        CQQueryDef queryDef = QueryDefConstructionHelper.constructQueryDef(getCQSession(), copyOfParameterizedQuery);
        return queryDef.GetSQL();
    }
    
    /**
	 * Needed for multisite.
	 * We need to add RATL_MASTERSHIP.DBID to display fields if multisite is activated.
	 * @param copyOfParameterizedQuery
	 * @param parameterizedQuery
	 */
	@SuppressWarnings("unchecked")
	private void addRatlMastershipDbidFieldIfNecessary(
			CQParameterizedQuery copyOfParameterizedQuery,
			CQParameterizedQuery parameterizedQuery) {
		CQParameterizedQueryHelper parameterizedQueryHelper = new CQParameterizedQueryHelper(parameterizedQuery);
		CQProviderLocation providerLocation = parameterizedQueryHelper.getProviderLocation();
		// The mastership field is only added when multisite is active and the type is neither
		// excluded nor a family.
		if (providerLocation.isMultisiteActivated() && 
		    shouldAddRatlMastership(copyOfParameterizedQuery, providerLocation)){

			CQDisplayField field = CQQueryFactory.eINSTANCE.createCQDisplayField();
			field.setTitle("ratl_mastership.dbid");
			field.setField("ratl_mastership.dbid");
			field.setShow(true);
			copyOfParameterizedQuery.getDisplayFieldSet().getDisplayField().add(field);
		}
	}

	/**
	 * Returns true if the ratl_mastership.dbid field needs to be added.
	 * @param copyOfParameterizedQuery
	 * @param providerLocation
	 * @return boolean
	 */
	private boolean shouldAddRatlMastership(
			CQParameterizedQuery copyOfParameterizedQuery,
			CQProviderLocation providerLocation) {
		try {
			String typeName = copyOfParameterizedQuery.getType();
			// These two type names never get the mastership field. This test also runs before the
			// type lookup.
			if (typeName.equals("Attachments") || typeName.equals("history"))
				return false;
			CQArtifactType artifactType = (CQArtifactType)providerLocation.getArtifactType(copyOfParameterizedQuery.getType());
			CQEntityDef entityDef = artifactType.getEntityDef();
			// Family types get no mastership field. A failed lookup also counts as no.
			return  !entityDef.IsFamily();
		}catch (CQException e) {
			return false;
		}
	}


    
    /*
     * Adds the dbid to the query if necessary.
     */
    @SuppressWarnings("unchecked")
	private void addDbIdToParameterizedQueryIfNecessary(CQParameterizedQuery copyOfParameterizedQuery)
    {
        List displayFields = copyOfParameterizedQuery.getDisplayFieldSet().getDisplayField();
        Iterator i = displayFields.iterator();
        while(i.hasNext())
        {
            CQDisplayField displayField = (CQDisplayField)i.next();
            // The comparison ignores case, so an existing "DBID" field also prevents a duplicate
            // from being added.
            if(displayField.getField().equalsIgnoreCase("dbid"))
            {
                return;
            }
        }
        
        CQDisplayField dbIdField = CQQueryFactory.eINSTANCE.createCQDisplayField();
        dbIdField.setField("dbid");
        dbIdField.setShow(true);
        dbIdField.setTitle("dbid");

        // dbid is inserted as the first display field, so it becomes result column 1 and every
        // later column shifts by one.
        copyOfParameterizedQuery.getDisplayFieldSet().getDisplayField().add(0, dbIdField);
    }
}
