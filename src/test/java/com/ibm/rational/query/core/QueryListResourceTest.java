/*
 * Builds a query list in memory, saves it as XMI to a temporary file, loads it back through a
 * second resource set and checks the loaded tree. The list holds one folder "Public" with two
 * queries. One is a parameterized query with the filter "State in Open" and one display field; the
 * other is a free-form SQL query. Lookups after loading use folder/name paths. The filter's
 * constraint must come back as an InOperandConstraint object.
 */
package com.ibm.rational.query.core;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.rational.query.core.filter.Filter;
import com.ibm.rational.query.core.filter.FilterFactory;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.filter.Operator;
import com.ibm.rational.query.core.sqloperandconstraint.InOperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintFactory;

import java.nio.file.Path;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A query list (folders, a parameterized query with a filter, an SQL query) saved to an EMF
 * resource and loaded back, as the query list view saves it after each command.
 */
class QueryListResourceTest {

	private static ResourceSet newResourceSet() {
		ResourceSet rs = new ResourceSetImpl();
		// The "xmi" extension is mapped to the XMI resource factory, so createResource and
		// getResource on a .xmi URI read and write XMI.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl());
		return rs;
	}

	@Test
	void savedQueryListLoadsBackWithItsQueries(@TempDir Path dir) throws Exception {
		QueryList list = QueryFactory.eINSTANCE.createQueryList();
		QueryFolder folder = QueryFactory.eINSTANCE.createQueryFolder();
		folder.setName("Public");
		// The folder is contained in the list's query resources, which makes it the "Public" part
		// of the paths used after loading.
		list.getQueryResource().add(folder);

		ParameterizedQuery query = QueryFactory.eINSTANCE.createParameterizedQuery();
		query.setName("Open defects");
		Filter filter = FilterFactory.eINSTANCE.createFilter();
		filter.setName("State");
		Operator operator = FilterFactory.eINSTANCE.createOperator();
		operator.setName("in");
		// The constraint comes from a fresh constraint set factory under the name "in", the same
		// name the operator carries.
		operator.getConstraints().add(SqloperandconstraintFactory.eINSTANCE
				.createOperandConstraintSetFactory().getOperandConstraint("in"));
		Operand operand = FilterFactory.eINSTANCE.createOperand();
		operand.setOperandValue("Open");
		operator.getOperand().add(operand);
		filter.setOperator(operator);
		// The query's own filter and display-field sets are filled as returned; no set is created
		// here.
		query.getFilterResourceSet().getFilterResource().add(filter);
		DisplayField field = QueryFactory.eINSTANCE.createDisplayField();
		field.setField("id");
		query.getDisplayFieldSet().getDisplayField().add(field);
		folder.getQueryResource().add(query);

		FreeFormQuery sql = QueryFactory.eINSTANCE.createFreeFormQuery();
		sql.setName("All");
		sql.setFreeFormQuery("select id from defect");
		folder.getQueryResource().add(sql);

		URI uri = URI.createFileURI(dir.resolve("querylist.xmi").toString());
		Resource resource = newResourceSet().createResource(uri);
		resource.getContents().add(list);
		// No save options are given, so the XMI resource's defaults apply.
		resource.save(Collections.EMPTY_MAP);

		// A second resource set means the loaded objects are read from the file, not handed back
		// from the set that saved them.
		Resource loaded = newResourceSet().getResource(uri, true);
		QueryList loadedList = (QueryList) loaded.getContents().get(0);
		// The path is the folder name, "/", then the query name.
		ParameterizedQuery loadedQuery = (ParameterizedQuery) loadedList.getQueryResource("Public/Open defects");
		assertNotNull(loadedQuery);
		Filter loadedFilter = (Filter) loadedQuery.getFilterResourceSet().getFilterResource().get(0);
		assertEquals("State", loadedFilter.getName());
		assertEquals("Open", ((Operand) loadedFilter.getOperator().getOperand().get(0)).getOperandValue());
		// The loaded constraint must be an InOperandConstraint instance, so its type survives the
		// round trip and not only its data.
		assertTrue(loadedFilter.getOperator().getConstraints().get(0) instanceof InOperandConstraint);
		assertEquals("id", ((DisplayField) loadedQuery.getDisplayFieldSet().getDisplayField().get(0)).getField());
		// the in-memory back pointers are not saved; loaded sets report their containing query
		assertSame(loadedQuery, loadedQuery.getDisplayFieldSet().getParent());
		assertSame(loadedQuery, loadedQuery.getFilterResourceSet().getParent());
		FreeFormQuery loadedSql = (FreeFormQuery) loadedList.getQueryResource("Public/All");
		assertEquals("select id from defect", loadedSql.getFreeFormQuery());
	}
}
