package com.ibm.rational.dct.artifact.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * This enum is used to distinguish between artifacts that are top-level artifacts and
 * artifacts that are associated to top level artifacts (or other associated
 * artifacts).
 */
public class ArtifactHierarchy extends AbstractEnumerator {

    // --------------------------------------------------------------------

    /**
	 * This artifact is a "top-level" artifact.
	 * These are artifact(s) that were created by an ArtifactType class,
	 * which is normally called a "CONTAINER" but can also be called an object
	 * instance.
	 */
    public static final int TOP_LEVEL_ARTIFACT = 0;

    /**
	 * This artifact is an "associated" artifact-- associated with a "top-level" artifact.
	 * These are created by the provider for a "top-level" artifacts and returned when the
	 * Associable:getAssociationList() method is called.
	 */
    public static final int ASSOCIATED_ARTIFACT = 1;

    /**
     * Public so each value can be built as a literal below; get(int) and get(String) only know the
     * two literals in VALUES_ARRAY.
     */
    public ArtifactHierarchy(int theValue, String theName) {
        super(theValue, theName);
    }

    /**
     * The name given here is what toString() returns, so get(String) matches "TOP_LEVEL_ARTIFACT"
     * for this literal.
     */
    public static final ArtifactHierarchy TOP_LEVEL_ARTIFACT_LITERAL = new ArtifactHierarchy(0, "TOP_LEVEL_ARTIFACT");

    /**
     * Like the top-level literal, get(String) matches "ASSOCIATED_ARTIFACT" for this literal.
     */
    public static final ArtifactHierarchy ASSOCIATED_ARTIFACT_LITERAL = new ArtifactHierarchy(1, "ASSOCIATED_ARTIFACT");

    /**
     * Lookup order for get(String); a literal left out of this array is never found by name.
     */
    private static final ArtifactHierarchy[] VALUES_ARRAY = new ArtifactHierarchy[] { TOP_LEVEL_ARTIFACT_LITERAL, ASSOCIATED_ARTIFACT_LITERAL };

    /**
     * Read-only view over VALUES_ARRAY, so callers cannot add or remove values.
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Matches the exact, case-sensitive name; returns null for an unknown name or null input.
     */
    public static ArtifactHierarchy get(String theLiteral) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            ArtifactHierarchy result = VALUES_ARRAY[i];
            if (result.toString().equals(theLiteral)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns null for any value other than 0 or 1.
     */
    public static ArtifactHierarchy get(int theValue) {
        switch (theValue) {
        case TOP_LEVEL_ARTIFACT:
            return TOP_LEVEL_ARTIFACT_LITERAL;
        case ASSOCIATED_ARTIFACT:
            return ASSOCIATED_ARTIFACT_LITERAL;
        }
        return null;
    }
}
