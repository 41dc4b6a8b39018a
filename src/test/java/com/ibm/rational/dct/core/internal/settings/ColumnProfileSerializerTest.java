/*
 * Tests the shared column profile list and its XMI serializer. profile builds a profile for
 * provider Repo and type Defect at a given location, with one ColumnInfo per column name. One test
 * saves a profile, deletes it, reloads it and checks the order and labels of its columns. The
 * other test checks that a second profile for the same provider, location and type replaces the
 * first.
 */
package com.ibm.rational.dct.core.internal.settings;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.rational.dct.core.internal.settings.impl.ColumnProfileListImpl;
import com.ibm.rational.dct.core.internal.settings.impl.ColumnProfileSerializerAndLoaderImpl;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Column profiles of the result table are saved to columnprofile.xmi and read back. */
class ColumnProfileSerializerTest {

	private static ColumnProfile profile(String location, String... columns) {
		ColumnProfile p = SettingsFactory.eINSTANCE.createColumnProfile();
		p.setOwnerProviderName("Repo");
		p.setOwnerProviderLocationName(location);
		p.setOwnerArtifactTypeName("Defect");
		for (String c : columns) {
			ColumnInfo ci = SettingsFactory.eINSTANCE.createColumnInfo();
			ci.setName(c);
			// The label is derived from the name, so headline gets the label HEADLINE; the reload
			// test checks both to tell name and label apart.
			ci.setLabel(c.toUpperCase());
			p.getColumnInfoList().add(ci);
		}
		return p;
	}

	@Test
	void savedProfilesAreReloaded(@TempDir Path dir) throws Exception {
		ColumnProfileListImpl list = ColumnProfileListImpl.getInstance();
		ColumnProfileSerializerAndLoaderImpl io = ColumnProfileSerializerAndLoaderImpl.getInstance();
		io.setXMIFileLocation(dir.toString());
		list.addColumnProfile(profile("db1", "id", "headline"));
		io.serializeColumnProfileListToXMI();
		assertNotNull(list.getColumnProfileForProviderLocationAndArtifactType("Repo", "db1", "Defect"));

		// Removed from memory so the lookup that follows can only succeed through
		// loadColumnProfileList.
		list.deleteColumnProfile("Repo", "db1", "Defect");
		io.loadColumnProfileList();

		ColumnProfile loaded = list.getColumnProfileForProviderLocationAndArtifactType("Repo", "db1", "Defect");
		assertEquals(2, loaded.getColumnInfoList().size());
		// Index 1 checks that column order survives the round trip: id was added first and
		// headline second.
		assertEquals("headline", ((ColumnInfo) loaded.getColumnInfoList().get(1)).getName());
		assertEquals("HEADLINE", ((ColumnInfo) loaded.getColumnInfoList().get(1)).getLabel());
	}

	@Test
	void addingAProfileReplacesTheOneForTheSameLocationAndType() {
		ColumnProfileListImpl list = ColumnProfileListImpl.getInstance();
		list.addColumnProfile(profile("db2", "id"));
		// Same owner keys as the line before, so the lookup must then return the two-column
		// profile and not the one-column one.
		list.addColumnProfile(profile("db2", "id", "state"));

		ColumnProfile p = list.getColumnProfileForProviderLocationAndArtifactType("Repo", "db2", "Defect");
		assertEquals(2, p.getColumnInfoList().size());
		// Deleted at the end because the list is a singleton shared with the other test, and the
		// null check confirms the removal.
		list.deleteColumnProfile(p);
		assertNull(list.getColumnProfileForProviderLocationAndArtifactType("Repo", "db2", "Defect"));
	}
}
