/*
 * Checks that DctSwitch follows a model object's EMF class and its supertypes. A defect reaches
 * the defect, task and artifact cases, and a defect type reaches the artifact type case. Each
 * anonymous switch overrides a single case, so getting its string back shows that this case was
 * reached.
 */
package com.ibm.rational.dct.artifact.dct.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.dct.DctPackage;
import com.ibm.rational.dct.artifact.dct.Defect;
import com.ibm.rational.dct.artifact.dct.DefectType;
import com.ibm.rational.dct.artifact.dct.Task;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

class DctSwitchTest {

	/** A defect as a provider would hand it over: only its class is asked for. */
	private static Defect defect() {
		// A new proxy is built on each call; it answers eClass with the Defect class and returns
		// null for any other method.
		return (Defect) Proxy.newProxyInstance(Defect.class.getClassLoader(), new Class[] { Defect.class },
				(proxy, method, args) -> method.getName().equals("eClass") ? DctPackage.eINSTANCE.getDefect() : null);
	}

	@Test
	void aDefectReachesItsOwnAndItsSupertypesCases() {
		assertEquals("defect", new DctSwitch() {
			public Object caseDefect(Defect object) { return "defect"; }
		}.doSwitch(defect()));
		// Only caseTask is overridden here, so the defect must fall through to its Task supertype
		// for "task" to come back.
		assertEquals("task", new DctSwitch() {
			public Object caseTask(Task object) { return "task"; }
		}.doSwitch(defect()));
		assertEquals("artifact", new DctSwitch() {
			public Object caseArtifact(Artifact object) { return "artifact"; }
		}.doSwitch(defect()));
	}

	@Test
	void aDefectTypeReachesTheArtifactTypeCase() {
		// The proxy is built the same way, answering eClass with the DefectType class.
		DefectType type = (DefectType) Proxy.newProxyInstance(DefectType.class.getClassLoader(), new Class[] { DefectType.class },
				(proxy, method, args) -> method.getName().equals("eClass") ? DctPackage.eINSTANCE.getDefectType() : null);
		assertEquals("type", new DctSwitch() {
			public Object caseArtifactType(ArtifactType object) { return "type"; }
		}.doSwitch(type));
	}
}
