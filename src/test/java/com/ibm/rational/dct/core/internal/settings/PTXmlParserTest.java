/*
 * Tests PTXmlParser against a small ptln.xml written to a temporary directory. write builds one
 * provider type with two query fields, one creator and one saved login. It adds a fileFormatRev
 * element only when rev is not null. After parse, the values are read back through the
 * SavedSelection and QueryFieldMap singletons. Each test uses its own provider type name, so their
 * entries in those singletons stay apart.
 */
package com.ibm.rational.dct.core.internal.settings;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The saved logins, query fields and creators of ptln.xml are read back at start. */
class PTXmlParserTest {

	private static Path write(Path dir, String rev, String pt) throws Exception {
		// A null rev leaves out the fileFormatRev element entirely, which is the case the second
		// test exercises.
		String xml = "<ProviderTypes>" + (rev == null ? "" : "<fileFormatRev>" + rev + "</fileFormatRev>")
				+ "<ProviderType name=\"" + pt + "\">"
				+ "<QueryFields><ArtifactType name=\"Defect\"><Field>id</Field><Field>headline</Field></ArtifactType></QueryFields>"
				+ "<Creators><Provider name=\"db1\"><CreatorName>Defect</CreatorName></Provider></Creators>"
				+ "<Logins><Connection><ServerName>db1</ServerName><UserId>admin</UserId><Name>Main</Name>"
				+ "<Default>true</Default><hash>c2VjcmV0</hash><DefaultQuery>Public/All</DefaultQuery>"
				+ "<rememberPassword>false</rememberPassword><loginTime>42</loginTime></Connection></Logins>"
				+ "</ProviderType></ProviderTypes>";
		Path file = dir.resolve("ptln.xml");
		Files.writeString(file, xml);
		return file;
	}

	@Test
	void savedSettingsAreLoaded(@TempDir Path dir) throws Exception {
		PTXmlParser.parse(write(dir, "1.0", "RepoA").toString());

		SavedSelection saved = SavedSelection.getInstance();
		// A file carrying revision 1.0 must not be flagged as a bad version.
		assertFalse(PTXmlParser.checkForBadPtXMLFileVersion());
		assertNotNull(PTXmlParser.getDocument());
		assertEquals(List.of("id", "headline"), QueryFieldMap.getInstance().getQueryFieldsListForArtType("RepoA", "Defect"));
		assertEquals("Defect", saved.getCreatorNameForProviderName("RepoA", "db1"));
		// The array holds server, user id, login name and login time, in that order, each as the
		// file gives it.
		assertArrayEquals(new String[] { "db1", "admin", "Main", "42" }, saved.getLoginInfo("RepoA", "db1", "admin"));
		assertTrue(saved.ifLoginIsDefault("RepoA", "db1", "admin"));
		assertEquals("c2VjcmV0", saved.getEncryptedPassword("RepoA", "db1", "admin"));
		assertEquals("Public/All", saved.getDefaultQueryForLocationName("RepoA", "Main"));
		assertFalse(saved.isRememberPasswordEnabled("db1"));
	}

	@Test
	void passwordsOfAnotherFileFormatAreDropped(@TempDir Path dir) throws Exception {
		// Without a revision element, the parser flags a bad file version and keeps the login, but
		// no stored password is returned for it.
		PTXmlParser.parse(write(dir, null, "RepoB").toString());

		assertTrue(PTXmlParser.checkForBadPtXMLFileVersion());
		assertNotNull(SavedSelection.getInstance().getLoginInfo("RepoB", "db1", "admin"));
		assertNull(SavedSelection.getInstance().getEncryptedPassword("RepoB", "db1", "admin"));
	}
}
