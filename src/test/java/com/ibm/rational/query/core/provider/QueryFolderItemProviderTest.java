/*
 * Runs an EMF AddCommand through an editing domain's command stack to insert two queries at index
 * 0 of a folder that already holds one query. It checks that the two new queries keep their given
 * order ahead of the existing one. The domain uses the query item provider adapter factory for the
 * folder.
 */
package com.ibm.rational.query.core.provider;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.QueryFactory;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.QueryResource;

import java.util.Arrays;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.junit.jupiter.api.Test;

/**
 * Queries pasted or dropped into a folder at a position keep the order they were chosen in.
 */
class QueryFolderItemProviderTest {

	private static FreeFormQuery query(String name) {
		FreeFormQuery query = QueryFactory.eINSTANCE.createFreeFormQuery();
		query.setName(name);
		return query;
	}

	@Test
	void queriesAddedAtAPositionKeepTheirOrder() {
		EditingDomain domain = new AdapterFactoryEditingDomain(new QueryItemProviderAdapterFactory(), new BasicCommandStack());
		QueryFolder folder = QueryFactory.eINSTANCE.createQueryFolder();
		folder.setName("Personal");
		// The folder is marked as having modifiable children before any command is run on it.
		folder.setChildrenModifiable(true);
		folder.getQueryResource().add(query("Last"));

		// Index 0 inserts the whole list before "Last", so the expected order is First, Second,
		// Last.
		domain.getCommandStack().execute(AddCommand.create(domain, folder,
				QueryPackage.eINSTANCE.getQueryFolder_QueryResource(), Arrays.asList(query("First"), query("Second")), 0));

		assertEquals(3, folder.getQueryResource().size());
		assertEquals("First", ((QueryResource) folder.getQueryResource().get(0)).getName());
		assertEquals("Second", ((QueryResource) folder.getQueryResource().get(1)).getName());
		assertEquals("Last", ((QueryResource) folder.getQueryResource().get(2)).getName());
	}
}
