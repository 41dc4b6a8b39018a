/*
 * Checks that get maps each of the two hierarchy constant names to its literal; assertSame demands
 * the very same instance, not just an equal one.
 */
package com.ibm.rational.dct.artifact.core;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class ArtifactHierarchyTest {

	@Test
	void bothHierarchyValuesAreFoundByTheirConstantNames() {
		assertSame(ArtifactHierarchy.TOP_LEVEL_ARTIFACT_LITERAL, ArtifactHierarchy.get("TOP_LEVEL_ARTIFACT"));
		assertSame(ArtifactHierarchy.ASSOCIATED_ARTIFACT_LITERAL, ArtifactHierarchy.get("ASSOCIATED_ARTIFACT"));
	}
}
