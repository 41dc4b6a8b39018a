/*
 * Presents a tmassetregistry artifact as the tree folder that holds its top-level test plans. Its
 * children are not read from an attribute but found by building and running a ClearQuest
 * parameterized query for tmtestplan records. The query matches this registry's name and requires
 * the parentplan field to satisfy the null operator. Each matching artifact is wrapped as a
 * TestPlan. The folder's parent is a CQProject on the same registry artifact, and equality and
 * hashing are delegated to CQProject built on that artifact.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.util.QueryResult;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Class that represents the folder that contains the top-level test plans in CQ
 * 
 */
public class TestPlanFolder implements ITreeNode {

    /**
     * The assetregistry artifact corresponding to this folder
     */
    private Artifact arArtifact_;

    /**
     * Throws CQServiceException for a null artifact or for a type name other than tmassetregistry,
     * compared case-insensitively; a successfully built folder therefore always holds an asset
     * registry.
     */
    public TestPlanFolder(Artifact arArtifact) throws CQServiceException {
        if (arArtifact == null) {
            throw new CQServiceException(Messages.getString("TestPlanFolder.null_artifact_message")); //$NON-NLS-1$
        }

        arArtifact_ = arArtifact;
        ArtifactType artifactType = arArtifact.getArtifactType();

        // verify that the typename is tmassetregistry
        if (!artifactType.getTypeName().equalsIgnoreCase("tmassetregistry")) { //$NON-NLS-1$
            throw new CQServiceException(Messages.getString("TestPlanFolder.not_an_assetregistry")); //$NON-NLS-1$
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.rational.clearquest.testmanagement.services.repository.core.ITreeNode
     * #getChildren()
     */
    public ITreeNode[] getChildren() {
        // The top-level test plans of the assetregistry are found by a query.

        List testPlans = testPlanQuery(arArtifact_);
        // testPlanQuery adds only TestPlan objects and returns an empty list on any failure, so
        // the cast holds and the result is at worst a zero-length array.
        return (TestPlan[]) testPlans.toArray(new TestPlan[0]);

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.rational.clearquest.testmanagement.services.repository.core.ITreeNode
     * #getParent()
     */
    public ITreeNode getParent() {
        // A new CQProject is built on the same registry artifact on every call.
        return new CQProject(arArtifact_);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.rational.clearquest.testmanagement.services.repository.core.ITreeNode
     * #hasChildren()
     */
    public boolean hasChildren() {
        AttributeValue childrenAV;
        Attribute childrenAtt;
        Artifact artifact = arArtifact_;

        try {
            // Answers from the registry's plans attribute without running the query; the result is
            // false when that attribute cannot be read, has a null value or has empty text.
            childrenAtt = artifact.getAttribute("plans"); //$NON-NLS-1$
        } catch (ProviderException ex) {
            return false;
        }

        childrenAV = childrenAtt.getValue();

        if (childrenAV == null)
            return false;

        if (childrenAV.toString().length() == 0)
            return false;

        return true;

    }

    /**
     * Gets the artifact for this folder
     * 
     * @return the artifact
     */
    public Artifact getArtifact() {
        return arArtifact_;
    }

/* Gets the top-level plans (without parent plan) of the assetregistry */
    private List testPlanQuery(Artifact arArtifact) {
        // Every early exit returns an empty Vector rather than null, so callers can always call
        // toArray on the result.
        QueryResult queryResult = null;

        ProviderLocation providerLocation = arArtifact.getProviderLocation();
        
        Attribute arNameAtt;
        try {
            arNameAtt = arArtifact.getAttribute("name");//$NON-NLS-1$
        } catch (ProviderException e) {
            return new Vector();
        }
        // The registry's name is the value that the assetregistry filter below must equal.
        String arName = arNameAtt.getValue().toString();
        //
        // Create a ParameterizedQuery on-the-fly.
        //
        CQParameterizedQuery parameterizedQuery = CQQueryFactory.eINSTANCE.createCQParameterizedQuery();
        // The query is built in memory and typed as tmtestplan, so its results are test plan
        // records.
        parameterizedQuery.setType("tmtestplan");//$NON-NLS-1$
        parameterizedQuery.setName("TempQuery");//$NON-NLS-1$
        // Server location and provider name are taken from the registry's own provider location,
        // so the query runs against the same repository as the registry.
        parameterizedQuery.setServerLocation(providerLocation.getName());
        parameterizedQuery.setProvider(providerLocation.getProvider().getName());

        // First filter: the assetregistry field must equal the registry name, with the name
        // supplied as the single operand of the "=" operator.
        CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
        filter.setName("assetregistry"); //$NON-NLS-1$

        CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
        operator.setName("="); //$NON-NLS-1$

        CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
        operand.setOperandValue(arName);        
        operator.getOperand().add(operand);

        filter.setOperator(operator);
        parameterizedQuery.getFilterResourceSet().getFilterResource().add(filter);

        // Second filter, which reuses the same variables: parentplan is given QueryUtil.NULL_OP
        // and no operand, so only plans without a parent plan match.
        filter = CQFilterFactory.eINSTANCE.createCQFilter();
        filter.setName("parentplan"); //$NON-NLS-1$

        operator = CQFilterFactory.eINSTANCE.createCQOperator();
        operator.setName(QueryUtil.NULL_OP);

        filter.setOperator(operator);
        parameterizedQuery.getFilterResourceSet().getFilterResource().add(filter);

        // id and headline are requested as display fields, in that order.
        List fields = new Vector();
        fields.add("id"); //$NON-NLS-1$
        fields.add("headline"); //$NON-NLS-1$

        addDefaultDisplayFields(parameterizedQuery, providerLocation, fields);

        // If the provider location has no tmtestplan type, an empty list is returned without
        // running the query.
        CQArtifactTypeImpl artifactTypeImpl = (CQArtifactTypeImpl) providerLocation.getArtifactType("tmtestplan");//$NON-NLS-1$
        if (artifactTypeImpl == null) {
            return new Vector();
        }

        Vector vector = new Vector();
        try {
            queryResult = artifactTypeImpl.query(parameterizedQuery, vector);
        } catch (ProviderException e) {
            return new Vector();
        }

        // A null artifact list from the result is treated the same as an empty one.
        List resultList = queryResult.getArtifacts();

        List tpList = new Vector();
        if (resultList != null) {
            for (Iterator itr = resultList.iterator(); itr.hasNext();) {
                try {
                    // Any result that the TestPlan constructor rejects is skipped silently.
                    tpList.add(new TestPlan((Artifact) itr.next()));
                } catch (CQServiceException e) {
                }
            }
            return tpList;
        }

        else
            return tpList;
    }

    /**
     * Adds the fields only when the query has no display fields yet, so existing ones are neither
     * duplicated nor replaced; fields are added in list order.
     */
    private static void addDefaultDisplayFields(CQParameterizedQuery recentlySubmittedQuery,
            ProviderLocation providerLocation, List fields) {
        if (recentlySubmittedQuery.getDisplayFieldSet().getDisplayField().size() != 0)
            return;

        for (Iterator itr = fields.iterator(); itr.hasNext();) {
            String field = (String) itr.next();
            addDisplayField(providerLocation, recentlySubmittedQuery, field);

        }

    }

    private static void addDisplayField(ProviderLocation providerLocation,
            CQParameterizedQuery recentlySubmittedQuery, String fieldName) {
        // The artifact type is resolved from the query's own type, which is tmtestplan here.
        CQArtifactTypeImpl cqArtifactTypeImpl = (CQArtifactTypeImpl) providerLocation
                .getArtifactType(recentlySubmittedQuery.getType());
        if (cqArtifactTypeImpl == null)
            return;
        // A field that this type does not define is skipped without error, so the query may end up
        // with fewer display fields than requested.
        if (!cqArtifactTypeImpl.isProviderFieldNameDefined(fieldName))
            return;

        CQDisplayField displayField = CQQueryFactory.eINSTANCE.createCQDisplayField();
        displayField.setField(fieldName);
        // The column title is simply the field name, and the column is marked as shown.
        displayField.setTitle(fieldName);
        displayField.setShow(true);
        recentlySubmittedQuery.getDisplayFieldSet().getDisplayField().add(displayField);

    }

    @Override
    public boolean equals(Object o) {
        // Two folders are equal when their assetregistries are, compared by name as projects are.
        if (o instanceof TestPlanFolder) {
            return new CQProject(arArtifact_, false).equals(new CQProject(((TestPlanFolder) o).arArtifact_, false));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same CQProject construction as equals, so folders that are equal also have
        // equal hash codes.
        return new CQProject(arArtifact_, false).hashCode();
    }

    public String getNodeText() {
        
        // The label is a fixed localized string, the same for every folder whatever its registry.
        return Messages.getString("TestPlanFolder.test_plans"); //$NON-NLS-1$
    }

}
