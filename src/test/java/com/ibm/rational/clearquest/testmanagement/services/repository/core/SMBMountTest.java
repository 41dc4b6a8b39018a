package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;

import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * A path under two mounted shares, one mounted inside the other, belongs to the share of the
 * deeper mount point.
 */
class SMBMountTest {

	@AfterEach
	void forgetTheMounts() {
		// The shared instance rereads the real listing, so no mounts from one test remain for the
		// next.
		SMBMount.getInstance().recalculateMountPoints();
	}

	@Test
	void aPathResolvesToTheShareOfTheDeepestMountPoint() {
		SMBMount mounts = new SMBMount() {
			protected Vector queryMountCommand() {
				Vector output = new Vector();
				// /mnt/qa/logs lies inside /mnt/qa, so the path below matches both mounts. The
				// deeper one wins: //srv/logs/run1.txt, not //srv/tests/logs/run1.txt.
				output.add("//srv/tests on /mnt/qa type smbfs");
				output.add("//srv/logs on /mnt/qa/logs type smbfs");
				return output;
			}
		};
		mounts.recalculateMountPoints();

		// The expected value is built with Path, so its separators match what SMBMount returns.
		assertEquals(new Path("//srv/logs").append("run1.txt").toString(), mounts.resolveMountedPathToSharePath("/mnt/qa/logs/run1.txt"));
	}
}
