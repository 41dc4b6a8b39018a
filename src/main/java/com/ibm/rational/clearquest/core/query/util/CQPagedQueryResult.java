package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.dctprovider.util.CQExceptionHandler;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.core.util.IPaginationProvider;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.query.core.util.DisposableAfterUse;
import com.ibm.rational.query.core.util.QueryResult;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQResultSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.jobs.ILock;

/**
 * The result of the query execution. Contains a ResultSet object and a cursor
 * pointing into the current result set position.
 */

public class CQPagedQueryResult extends QueryResult implements
        IPaginationProvider {
    /**
     * Clear Quest result set.
     */
    private CQResultSet cqResultSet;

    /**
     * Provider location.
     */
    private ProviderLocation providerLocation;

    /**
     * Artifact type.
     */
    private CQArtifactType artifactType;

    /**
     * Attributes of display field.
     */
    private List attributesOfDisplayFields;

    /**
     * Displays the page size of query result.
     */
    private long pageSize;

    /**
     * Displays the current page number.
     */
    private long currentPage = 0;

    /**
     * Total size of result set.
     */
    private long resultSize = 0;

    private QueryResourceInfo queryInfo_ = null;

    /**
     * Result set iterator.
     */
    protected class ResultSetIterator implements Iterator, DisposableAfterUse {
        private long cursor_ = 0;

        private boolean atEnd_ = false;

        public ResultSetIterator() {
            initialize();
        }

        private void initialize() {
            try {
                // Moving to 0 puts the cursor before the first row, so the first MoveNext lands on
                // row one. Any failure here is silently ignored.
                cqResultSet.MoveAbsolute(0);
            } catch (CQException e) {
            }
        }

        public boolean hasNext() {
            return !atEnd_;
        }

        public Object next() {
            Object next = null;
            // The per-location lock keeps row access from overlapping with other jobs on the same
            // location. Release happens in finally, so it runs even when MoveNext throws.
            ILock lock = ArtifactJobManager.getJobManager().getOptionalLock(
                    providerLocation);
            try {
                lock.acquire();
                // LB_SUCCESS means a row is available. Any other value ends iteration, and that
                // call returns null.
                if (cqResultSet.MoveNext() == Constants.LB_SUCCESS)
                {
                    next = basicCreateArtifactForCurrentRow();
                    cursor_++;
                }
                else
                {
                    atEnd_ = true;
                }

            } catch (CQException e) {
                ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
                        0, e, LoggingConstants.DEFAULT_LOGGING_OPTION, providerLocation);
                // After a failure the iterator reports no more elements, so callers stop instead
                // of retrying a broken cursor.
                atEnd_ = true;
            } finally {
                lock.release();
            }
            return next;
        }

        /**
         * This only clears the counters and does not reposition the result set, so later next()
         * calls continue from the current row.
         */
        public void reset() {
            cursor_ = 0;
            atEnd_ = false;
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Sets the provider location.
     * 
     * @param location ProviderLocation for this result set.
     */
    public void setProviderLocation(ProviderLocation location) {
        this.providerLocation = location;
    }

    /**
     * Returns all artifacts for use by the client.
     * 
     * @return List list of artifacts.
     */
    public List getAllArtifacts() {
        try {
            // This rewinds to before the first row so the whole set is read, no matter where
            // earlier paging left the cursor. Errors stop reading and return whatever was
            // collected.
            cqResultSet.MoveAbsolute(0);
        } catch (CQException e) {
        }
        List artifactList = new ArrayList();
        try {
            while (cqResultSet.MoveNext() == Constants.LB_SUCCESS) {
                CQArtifact artifact = createArtifactForCurrentRow();
                artifactList.add(artifact);
            }
        } catch (CQException e) {
        }
        return artifactList;
    }

    /**
     * Returns the first pageSize artifact objects in the original query result.
     * If less than a pages worth of data was requested this will be the entire
     * result set.
     * 
     * @return List The artifact objects in the query result.
     */
    public List getArtifacts() {
        this.currentPage = 1;
        List queryResult = new ArrayList();
        try {
            resultSize = cqResultSet.GetRecordCount();
            int k = 0;
            // MoveNext runs before the k test, so the row after a full page is consumed but not
            // kept. The loop stops after pageSize artifacts or at the end of the set. resultSize
            // is read here, so the paging math is only valid after this call or setResultSize.
            while (cqResultSet.MoveNext() == Constants.LB_SUCCESS && k++ < pageSize) {
                CQArtifact artifact = createArtifactForCurrentRow();
                queryResult.add(artifact);
            }
        } catch (CQException e) {
        }
        return queryResult;
    }

    public List getAttributes() {
        return super.getAttributes();
    }

    public void addArtifact(Object artifact) {
        super.addArtifact(artifact);
    }

    public void addAttribute(Object attribute) {
        super.addAttribute(attribute);
    }

    public void setArtifacts(List artifacts) {
        super.setArtifacts(artifacts);
    }

    public void setAttributes(List attributes) {
        super.setAttributes(attributes);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.dct.core.util.IPaginationProvider#getTotalPages()
     */
    public long getTotalPages() {
        // Rounds the page count up: 45 rows with a page size of 20 gives 2 full pages plus 1
        // partial page, so 3. A page size of zero throws ArithmeticException, so setPageSize must
        // run before this.
        return resultSize / pageSize
                + ((resultSize % pageSize) != 0 ? 1 : 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.dct.core.util.IPaginationProvider#getArtifactCountOnPage()
     */
    public long getArtifactCountOnPage() {
        // Every page before the last is full. With 45 rows and a page size of 20, pages 1 and 2
        // return 20 and page 3 returns 45 % 20 = 5. When the row count is an exact multiple, the
        // last real page returns 0, not pageSize.
        if (currentPage < ((resultSize / pageSize) + 1)) {
            return pageSize;
        } else {
            return resultSize % pageSize;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.dct.core.util.IPaginationProvider#getCurrentPageNumber()
     */
    public long getCurrentPageNumber() {
        return currentPage;
    }

    /**
     * Creates the artifact for the current row and marks it with a lock icon
     * if it is not mastered locally.
     * 
     * @return the artifact for the current row
     */
    private CQArtifact createArtifactForCurrentRow() throws CQException {
        CQArtifact artifact = basicCreateArtifactForCurrentRow();
        try {
            // Mastership is only checked for family types while multisite is active. Otherwise the
            // artifact keeps whatever flag it was created with.
            if (artifactType.getEntityDef().IsFamily() && ((CQProviderLocation) providerLocation).isMultisiteActivated() ) {
                artifact.setMasteredLocally(artifact.getCQEntity()
                        .SiteHasMastership());
            }
            // An artifact not mastered here gets the lock icon, and icon decoration is turned on
            // for the whole result.
            if (!artifact.isMasteredLocally()) {
                artifact.getUi().setIconFile("lock.gif");
                if (!isUseIconDecoration())
                    setUseIconDecoration(true);
            }
        } catch (ProviderException e) {

        }
        return artifact;
    }

    /**
     * Create a new CQArtifact object
     * 
     * @return
     */
    protected CQArtifact basicCreateNewArtifact() {
        return DctproviderFactory.eINSTANCE.createCQArtifact();
    }

    /**
     * Create a new artifact object and populate it based on the cursor position
     * in the result set.
     * <p>
     * Be default, the artifact type is the same as the artifact type defined on
     * the query resource. But in some cases the artifact type for the current
     * row may be different from the one given. For example, for a family query
     * which contains multiple artifact types.
     * </p>
     * <p>
     * In this method, the cursor has to point to the current row value.
     * </p>
     * <p>
     * The attributes should only be populated with the display fields.
     * </p>
     * 
     * @return
     */
    protected CQArtifact basicCreateArtifactForCurrentRow() throws CQException {
        CQArtifact artifact = basicCreateNewArtifact();
        artifact.setProviderLocation(providerLocation);

        // Set the artifact type if it is the family query
        String rowName = cqResultSet.GetRowEntityDefName();
        // A family query can return rows of several member types. When the row's type name
        // differs, ignoring case, from the query's type, the row's own type is looked up on the
        // location.
        if (!rowName.equalsIgnoreCase(artifactType.getTypeName())) {
            artifact.setArtifactType(providerLocation.getArtifactType(cqResultSet.GetRowEntityDefName()));
        } else {
            artifact.setArtifactType(artifactType);
        }

        artifact.setLoadedAttributeStatus(
                LoadedAttributeStatus.DISPLAY_ATTRIBUTES_LOADED_LITERAL);

        Iterator i = attributesOfDisplayFields.iterator();
        // Result set columns are 1-based and follow the display field order
        int j=1;
        while (i.hasNext()) {
            Attribute defaultAttribute = (Attribute) i.next();

            Attribute primeAttribute = CoreFactory.eINSTANCE.createAttribute();
            primeAttribute.setUI(CoreFactory.eINSTANCE.createUI());
            primeAttribute.setName(defaultAttribute.getName());
            primeAttribute.setProviderFieldName(defaultAttribute.getProviderFieldName());
            primeAttribute.getUI().setLabel(defaultAttribute.getUI().getLabel());
            AttributeDescriptor attributeDescriptor = defaultAttribute.getDescriptor();

            primeAttribute.setDescriptor(attributeDescriptor);
            // Every column value is stored as a string value, whatever the descriptor's type is.
            primeAttribute.setValue(CoreFactory.eINSTANCE
            .createStringAttributeValue(cqResultSet
            .GetColumnValue(j)));
            primeAttribute.setAssocArtifact(artifact);
            artifact.primeAttribute(primeAttribute);
            j++;
        }
        return artifact;
    }

    /**
     * Get the artifact objects by using pagination, ex: 20 records per page.
     * 
     * @param pageNumber
     * @return the artifacts on the given page
     */
    public List getPageArtifacts(long pageNumber) {
        int k = 0;
        List pageResult = new ArrayList();
        long total = getTotalPages();
        if (pageNumber > total) {
            pageNumber = total;
        }
        this.currentPage = pageNumber;
        try {
            // Page 1 starts at offset 0 and page 3 of 20 starts at offset 40, since MoveNext then
            // steps onto the first row of the page. A page number above the total is clamped to
            // the last page. If there are no rows, total is 0 and the offset becomes negative.
            cqResultSet.MoveAbsolute((pageNumber - 1) * pageSize);
        }
        catch (CQException e) {
            // The page comes back empty only when the handler treats the failure as a connection
            // problem. Otherwise reading goes on from wherever the cursor is.
            if (CQExceptionHandler.handleConnectionException(e, getProviderLocation())) {
                return pageResult;
            }
        }
        try {
            while (cqResultSet.MoveNext() == Constants.LB_SUCCESS && k++ < pageSize)
            {
                CQArtifact artifact = createArtifactForCurrentRow();
                pageResult.add(artifact);
            }
        } catch (CQException e1) {
            CQExceptionHandler.handleConnectionException(e1, getProviderLocation());
        }
        return pageResult;
    }

    /**
     * Gets the Clear Quest result set.
     * 
     * @return Clear Quest result set.
     */
    protected CQResultSet getCQResultSet(CQResultSet resultSet) {
        return cqResultSet;
    }

    /**
     * Sets the Clear Quest result set member variable.
     * 
     * @param resultSet Clear Quest result set.
     */
    public void setCQResultSet(CQResultSet resultSet) {
        cqResultSet = resultSet;
    }

    /**
     * Sets the artifact type.
     * 
     * @param impl artifact type for this resultSet.
     */
    public void setArtifactType(CQArtifactTypeImpl impl) {
        this.artifactType = impl;
    }

    /**
     * Sets the display field attributes.
     * 
     * @param attributesOfDisplayFields
     */
    public void setDisplayFieldAttributes(List attributesOfDisplayFields) {
        this.attributesOfDisplayFields = attributesOfDisplayFields;
    }

    /**
     * Gets the display field attributes.
     * 
     * @return List attributes which are of DisplayFields.
     */
    public List getDisplayFieldAttributes() {
        return this.attributesOfDisplayFields;
    }

    /**
     * @return long pageSize.
     */
    public long getPageSize() {
        return pageSize;
    }

    /**
     * @param newPageSize
     */
    public void setPageSize(int newPageSize) {
        pageSize = newPageSize;
    }

    /**
     * Location of the provider.
     * 
     * @return ProviderLocation for this resultSet.
     */
    public ProviderLocation getProviderLocation() {
        return providerLocation;
    }

    /**
     * Gets number of rows returned by the query.
     * 
     * @return long number of rows.
     */
    public long getResultSize() {
        return resultSize;
    }

    public Iterator iterator() {
        // The live cursor iterator is used only while a result set is attached. After dispose, the
        // superclass's stored artifacts are iterated instead.
        if (cqResultSet != null) {
            return new ResultSetIterator();
        }
        return super.iterator();
    }

    private List getDisplayAttributesToShow(List artifacts) {
        List displayFieldAttributes = new ArrayList();
        // The visible attributes are taken from the first artifact only, so all artifacts are
        // assumed to share its attribute layout.
        if (artifacts == null || artifacts.size() == 0) {
            return displayFieldAttributes;
        }
        try {
            // Get list of attributes that can be displayed
            // from the first artifact.
            Artifact artifact = (Artifact) artifacts.get(0);
            List attributes = artifact.getAttributeList();
            Iterator j = attributes.iterator();
            while (j.hasNext()) {

                Attribute attribute = (Attribute) j.next();
                if (!attribute.isHidden()) {
                    displayFieldAttributes.add(attribute);
                }
            }
        } catch (ProviderException e) {
            // If reading the attributes fails, an empty list is returned instead of a partial one.
            return new ArrayList();
        }
        return displayFieldAttributes;
    }

    /**
     * Get the artifact type
     * 
     * @return Artifact type
     */
    public ArtifactType getArtifactType() {
        return artifactType;
    }
    
    /**
	 * @param queryInfo
	 */
	public void setQueryInfo(QueryResourceInfo queryInfo) {
		queryInfo_ = queryInfo;		
	}

	public String getDisplayNameOfArtifact(Artifact artifact, String attributeProviderFieldName) {
		try {
			List attributeList = artifact.getAttributeList();
			if (attributeList == null || attributeList.size() == 0)
				return Messages.getString("ExecuteQueryJob.ArtifactUnknown"); //$NON-NLS-1$
			else
			{
				String displayName = ((CQArtifact)artifact).getAttributeAsStringByProviderFieldName(attributeProviderFieldName);
				if (displayName != null)
					return displayName;
				// An attribute that exists but has no value yields an empty string. A missing
				// attribute list yields the "unknown" message instead.
				return ""; //$NON-NLS-1$
			}
		} catch (ProviderException e) {
			return Messages.getString("ExecuteQueryJob.ArtifactUnknown"); //$NON-NLS-1$
		}
	}
    
    public void dispose() {
        super.dispose();
        // detach result set on request
        detachResultSet();
    }

    /**
     * After detaching, the field is null, so iterator() falls back to the superclass. Paging
     * methods would then throw NullPointerException.
     */
    protected void detachResultSet() {
        if (cqResultSet != null) {
            cqResultSet.detach();
            cqResultSet = null;
        }
    }
    
    public void setResultSize(long size){
    	resultSize = size;
    }
}
