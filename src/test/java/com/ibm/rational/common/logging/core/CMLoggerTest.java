/*
 * Checks that a logger made by CMLoggerFactory writes its own records, with the exception text, to
 * a rotating file. Records logged through Logger.getLogger under the same name are left out.
 */
package com.ibm.rational.common.logging.core;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CMLoggerTest {

	@Test
	void loggerWritesItsRecordsToTheRotatingFileOnly(@TempDir Path dir) throws Exception {
		CMLogger logger = CMLoggerFactory.getInstance().createCMLogger("test.cm.logger");
		// %g is the file generation number, so the first file written is client0.log, the one read
		// below.
		CMDefaultFileHandler handler = new CMDefaultFileHandler(dir.resolve("client%g.log").toString(),
				1024 * 1024, 2, true);
		logger.addHandler(handler);

		logger.log(Level.SEVERE, "query failed", new IllegalStateException("no connection"));
		// Records not made through the CM logger are filtered out.
		Logger.getLogger("test.cm.logger").severe("plain record");
		// Closing flushes the file before it is read; removing the handler stops the logger from
		// writing into the temporary directory afterwards.
		handler.close();
		logger.removeHandler(handler);

		String log = Files.readString(new File(dir.toFile(), "client0.log").toPath());
		assertTrue(log.contains("query failed"));
		assertTrue(log.contains("no connection"));
		assertFalse(log.contains("plain record"));
	}
}
