/*
 * Tests that a password encrypted by the helper singleton decrypts with a separate helper
 * instance, which works through the seed file in the user's home. The test points user.home at a
 * temporary folder for the whole class and restores it afterwards.
 */
package com.ibm.rational.clearquest.oda.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Report credentials are encrypted with a key from a seed file made in the user's home folder.
 */
class EncryptionHelperTest {

	static File home;
	/**
	 * Captured when the class loads, before the home is redirected.
	 */
	static String userHome = System.getProperty("user.home");

	@BeforeAll
	static void useTemporaryHome() throws Exception {
		home = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", home.getPath());
	}

	@AfterAll
	static void restoreHome() {
		System.setProperty("user.home", userHome);
	}

	@Test
	void encryptedPasswordDecryptsWithTheStoredSeed() {
		String encrypted = EncryptionHelper.getInstance().encrypt("s3cret");
		assertNotEquals("s3cret", encrypted);
		assertEquals("s3cret", new EncryptionHelper().decrypt(encrypted));
		// Exactly one seed file is created under this folder path in the temporary home.
		File[] seed = new File(home, "IBM/Rational/ClearQuest/.reporting").listFiles();
		assertEquals(1, seed.length);
	}
}
