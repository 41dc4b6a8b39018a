/*
 * Checks the name a pasted query gets when both its own name and its "Copy of" name are already
 * taken in its folder.
 */
package com.ibm.rational.query.core.helper;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.QueryFactory;
import com.ibm.rational.query.core.QueryFolder;

import org.junit.jupiter.api.Test;

/**
 * The name a pasted query gets: its own name if free, else "Copy of", else numbered copies.
 */
class QueryResourceHelperTest {

	private static FreeFormQuery addQuery(QueryFolder folder, String name) {
		FreeFormQuery query = QueryFactory.eINSTANCE.createFreeFormQuery();
		query.setName(name);
		folder.getQueryResource().add(query);
		return query;
	}

	@Test
	void pastedQueryGetsTheFirstFreeCopyName() {
		QueryFolder folder = QueryFactory.eINSTANCE.createQueryFolder();
		folder.setName("Personal");
		addQuery(folder, "Open");
		addQuery(folder, "Copy of Open");
		// The pasted query is added to the same folder, so its own name "Open" is already held by
		// the first query.
		FreeFormQuery pasted = addQuery(folder, "Open");

		String name = QueryResourceConstructionUtil.createQueryResourceHelper(pasted).createUniqueCopyName();

		// "Open" and "Copy of Open" are both taken, so numbering starts at 2.
		assertEquals("Copy (2) of Open", name);
	}
}
