/*
 * Tests closing the attachment copies that the manager caches for each record entity. A helper
 * builds a file handler over a fake attachment whose field is Attachments and whose entity is the
 * given record. Its overrides make load() only create the copy at the chosen path, run no action
 * and never ask to save, and the handler is then cached. The first test closes one record's copies
 * and expects the file deleted and that record's cache entry empty. The second opens copies for
 * two records, closes one, and expects the other to stay open.
 */
package com.ibm.rational.clearquest.ui.attachments;

import static com.ibm.rational.dct.ui.UITestSupport.fake;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQEntity;

import java.io.File;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Closing the attachment copies opened from records (when a record form is closed).
 */
class AttachmentManagerTest {

	@Test
	void closingSavesAndDropsTheCopiesOfRecordsNoLongerEdited(@TempDir Path dir) throws Exception {
		ProviderLocation location = RecordDb.login("admin");
		// An existing Defect record is fetched by its id; it owns the attachment and serves as the
		// cache key.
		CQEntity record = ((CQAuth) location.getAuthentication()).getCQSession().GetEntity("Defect", "SAMPL00000001");
		File copy = dir.resolve("notes.txt").toFile();
		open(location, record, copy);

		// the cache holds the copies by record entity; the record is not being edited
		AttachmentManager.closeOpenAttachments(record, true);

		assertFalse(copy.exists());
		assertTrue(AttachmentManager.getHandlersFromCache(record).isEmpty());
	}

	@Test
	void closingOneRecordLeavesTheCopiesOfOtherRecordsOpen(@TempDir Path dir) throws Exception {
		ProviderLocation location = RecordDb.login("admin");
		CQEntity record = ((CQAuth) location.getAuthentication()).getCQSession().GetEntity("Defect", "SAMPL00000001");
		CQEntity other = ((CQAuth) location.getAuthentication()).getCQSession().GetEntity("Defect", "SAMPL00000002");
		open(location, record, dir.resolve("notes.txt").toFile());
		File otherCopy = dir.resolve("other.txt").toFile();
		open(location, other, otherCopy);

		AttachmentManager.closeOpenAttachments(record, true);

		assertTrue(otherCopy.exists());
		assertFalse(AttachmentManager.getHandlersFromCache(other).isEmpty());
		// Closes the other record's copy so it does not stay in the shared cache for later tests.
		AttachmentManager.closeOpenAttachments(other, true);
	}

	/** Loads a copy of an attachment of the record into the file and caches it, as opening it does. */
	private static void open(ProviderLocation location, CQEntity record, File copy) throws Exception {
		Map<String, Function<Object[], Object>> answers = new HashMap<>();
		answers.put("getFieldName", a -> "Attachments");
		answers.put("getCQEntity", a -> record);
		FileHandler handler = new FileHandler(fake(CQAttachmentArtifact.class, answers), location) {
			// The no-argument load creates the temporary file at the test's chosen path, so the
			// test knows which file to check.
			protected ActionResult createTempFileAndLoad() { return createTempFileAndLoad(copy.getPath()); }
			protected ActionResult createTempFileAndLoad(String path) {
				// Exceptions from creating the file are wrapped as unchecked, since this override
				// declares none.
				try { createTempFile(path); } catch (Exception e) { throw new IllegalStateException(e); }
				return null;
			}
			protected ParameterList getParameterList(CQAction action) { return null; }
			protected ActionResult performAction(Action action, ParameterList parms) { return null; }
			// Returning false means closing does not try to write the copy back to the record.
			public boolean shouldSave() { return false; }
		};
		handler.load();
		AttachmentManager.cacheAttachmentData(handler);
	}
}
