/*
 * Wraps a tmtestplan artifact as a node in a tree of plans, reading its attributes from the
 * artifact each time they are asked for. The constructor checks the artifact's type, so every
 * TestPlan built here wraps a test plan. Downward navigation parses the childplans attribute and
 * looks each entry up as a further TestPlan. Upward navigation follows the parentplan reference,
 * or falls back to the asset registry's TestPlanFolder for top-level plans. Equality and hashing
 * both depend only on the id attribute.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.rational.clearquest.cqjni.CQException;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Class that represents a tmtestplan artifact in the UI
 * 
 */
public class TestPlan implements ITreeNode {

    /**
     * Set once by the constructor and never reassigned; id, headline and child plans are read from
     * it live, so nothing is cached here.
     */
    private Artifact tpArtifact_;

    /**
     * Throws CQServiceException for a null artifact or for a type name other than tmtestplan,
     * compared case-insensitively; getChildren and getParent catch this to skip a child or return
     * null.
     */
    public TestPlan(Artifact tpArtifact) throws CQServiceException {
        if (tpArtifact == null)
            throw new CQServiceException(Messages.getString("TestPlan.null_artifact")); //$NON-NLS-1$

        tpArtifact_ = tpArtifact;

        ArtifactType artifactType = tpArtifact.getArtifactType();

        if (!artifactType.getTypeName().equalsIgnoreCase("tmtestplan")) { //$NON-NLS-1$
            throw new CQServiceException(Messages.getString("TestPlan.not_a_testplan")); //$NON-NLS-1$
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

        String childPlans = getChildPlansString();
        // CQBridge.parseAttributeString splits the childplans text into one string per child, and
        // each string is then used as a lookup key.
        List planStringList = CQBridge.parseAttributeString(childPlans);
        List planList = new Vector();

        // Children are looked up with this plan's own artifact type, since they are test plans as
        // well.
        ArtifactType at = tpArtifact_.getArtifactType();
        for (Iterator itr = planStringList.iterator(); itr.hasNext();) {
            try {
                // A child is dropped silently if the lookup returns null or fails, or if it is
                // rejected by the constructor, so the result can be shorter than the parsed list.
                Artifact tpArt = CQBridge.getArtifact(at, (String) itr.next());
                if (tpArt != null)
                    planList.add(new TestPlan(tpArt));
            } catch (CQException ex) {
            } catch (CQServiceException ex) {
            }
        }

        // Only TestPlan objects are added, so the array cast holds; with no resolvable children
        // the result is a zero-length array.
        return (TestPlan[]) planList.toArray(new TestPlan[0]);

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.rational.clearquest.testmanagement.services.repository.core.ITreeNode
     * #getParent()
     */
    public ITreeNode getParent() {
        Artifact parentPlan;
        try {
            // Resolution order: an explicit parentplan reference wins, and the asset registry
            // folder is used only when that reference is null; any failure along the way returns
            // null.
            parentPlan = CQBridge.getReferencedArtifact(tpArtifact_, "parentplan"); //$NON-NLS-1$
        } catch (CQBridgeException ex) {
            return null;
        }

        if (parentPlan != null) {
            try {
                return new TestPlan(parentPlan);
            } catch (CQServiceException ex) {
                return null;
            }
        }

        // top-level plans have the test plan folder of their assetregistry as parent
        Artifact ar = null;
        try {
            ar = CQBridge.getAssetRegistryArtifact(tpArtifact_);
        } catch (CQBridgeException ex) {
            return null;
        }
        try {
            return new TestPlanFolder(ar);
        } catch (CQServiceException ex1) {
            return null;
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.rational.clearquest.testmanagement.services.repository.core.ITreeNode
     * #hasChildren()
     */
    public boolean hasChildren() {
        String childPlans = getChildPlansString();

        // Only checks for a non-empty childplans string; it neither parses the string nor loads
        // the children.
        if (childPlans == null || childPlans.length() == 0)
            return false;

        return true;

    }

    /**
     * Gets the id attribute
     * 
     * @return the id, or "" if it cannot be read
     */
    public String getId() {
        try {
            return tpArtifact_.getAttribute("id").getValue().toString(); //$NON-NLS-1$
        } catch (ProviderException ex) {

        }

        return ""; //$NON-NLS-1$

    }

    /* Gets the headline attribute */
    public String getHeadline() {
        // On ProviderException, control falls through to the "" return below.
        try {
            return tpArtifact_.getAttribute("headline").getValue() //$NON-NLS-1$
                    .toString();
        } catch (ProviderException ex) {

        }

        return ""; //$NON-NLS-1$

    }

    public String getLabel() {
        // For example, id "A" and headline "B" give "A - B"; either part is "" if it cannot be
        // read.
        return getId()+" - "+getHeadline(); //$NON-NLS-1$
    }
    
    /**
     * Returns null when the childplans attribute cannot be read or has no value; otherwise returns
     * the value's text, which may be empty.
     */
    private String getChildPlansString() {
        AttributeValue childrenAV;
        Attribute childrenAtt;

        try {
            childrenAtt = tpArtifact_.getAttribute("childplans"); //$NON-NLS-1$
        } catch (ProviderException ex) {
            return null;
        }

        childrenAV = childrenAtt.getValue();

        if (childrenAV == null)
            return null;

        return childrenAV.toString();
    }

    public Artifact getArtifact() {
        return tpArtifact_;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TestPlan) {
            TestPlan op = (TestPlan) o;
            // Plans are equal by id string alone, so two TestPlan objects wrapping different
            // artifact objects with the same id compare equal.
            if (op.getId().equals(this.getId()))
                return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Drops the first five characters of the id and parses the rest as an integer; because
        // equal ids yield equal numbers, this agrees with equals.
        String idNumStr = getId().substring(5);
        return new Integer(idNumStr).intValue();

    }

    /**
     * Tree text is the headline alone, unlike getLabel, which prefixes the id.
     */
    public String getNodeText() {
        
        return this.getHeadline();
    }

}
