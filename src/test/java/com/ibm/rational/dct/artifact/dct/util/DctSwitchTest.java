package com.ibm.rational.dct.artifact.dct.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.dct.DctPackage;
import com.ibm.rational.dct.artifact.dct.Defect;
import com.ibm.rational.dct.artifact.dct.Task;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

class DctSwitchTest {

	/** A defect as a provider would hand it over: only its class is asked for. */
	private static Defect defect() {
		return (Defect) Proxy.newProxyInstance(Defect.class.getClassLoader(), new Class[] { Defect.class },
				(proxy, method, args) -> method.getName().equals("eClass") ? DctPackage.eINSTANCE.getDefect() : null);
	}

	@Test
	void aDefectReachesItsOwnAndItsSupertypesCases() {
		assertEquals("defect", new DctSwitch() {
			public Object caseDefect(Defect object) { return "defect"; }
		}.doSwitch(defect()));
		assertEquals("task", new DctSwitch() {
			public Object caseTask(Task object) { return "task"; }
		}.doSwitch(defect()));
		assertEquals("artifact", new DctSwitch() {
			public Object caseArtifact(Artifact object) { return "artifact"; }
		}.doSwitch(defect()));
	}
}
