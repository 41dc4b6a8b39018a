/*
 * Checks that opening a manual test log waits for a log file that is not there yet. A writer
 * produces a converted log in the temporary directory, and a background thread moves it to the
 * requested path about 1.5 seconds later. The adapter's open call must still return a log that has
 * a start time. The thread is joined before the assertion, so the move has finished before the
 * test ends.
 */
package com.ibm.rational.clearquest.testmanagement.excel;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.ModelUtil;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLog2;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The manual test log is opened from the TPTP log its Excel log was converted to.
 */
class ExcelLogAdapterTest {

	@Test
	void aLogStoredShortlyAfterTheOpenStartsIsWaitedFor(@TempDir Path dir) throws Exception {
		TMTestSupport.services();
		ModelUtil.initializeHyadesModels(); // as the platform does for the test model files
		// The thread below moves "converted.execution", which is the file that finish() leaves
		// next to the "converted" path given here.
		TPTPLogWriter writer = new TPTPLogWriter(dir.resolve("converted").toFile(), dir.resolve("steps.xls").toFile(), 1000L, 2000L);
		writer.finish();
		Path log = dir.resolve("run1.execution");
		Thread storing = new Thread(() -> {
			try {
				// A delay of 1500 ms puts the move after openTestLog has begun, so the file is
				// missing when the open first looks for it and the open has to wait at least that
				// long.
				Thread.sleep(1500);
				Files.move(dir.resolve("converted.execution"), log);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		storing.start();

		ITestLog2 testLog = (ITestLog2) new ExcelLogAdapter().openTestLog(new String[] { log.toString() });

		storing.join();
		assertNotNull(testLog.getStartTime());
	}
}
