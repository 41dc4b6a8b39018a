/*
 * Checks that CoreSwitch dispatches a defect, known only by its EMF class, to the artifact case.
 */
package com.ibm.rational.dct.artifact.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.dct.DctPackage;
import com.ibm.rational.dct.artifact.dct.Defect;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

class CoreSwitchTest {

	@Test
	void aDefectReachesTheArtifactCase() {
		// The proxy answers eClass with the Defect class from DctPackage and null for every other
		// method, so the switch can only go by that class.
		Defect defect = (Defect) Proxy.newProxyInstance(Defect.class.getClassLoader(), new Class[] { Defect.class },
				(proxy, method, args) -> method.getName().equals("eClass") ? DctPackage.eINSTANCE.getDefect() : null);
		assertEquals("artifact", new CoreSwitch() {
			public Object caseArtifact(Artifact object) { return "artifact"; }
		}.doSwitch(defect));
	}
}
