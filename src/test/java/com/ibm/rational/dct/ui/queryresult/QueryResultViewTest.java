/*
 * Opens the query result view in a shell, with a view site whose action bars hold real menu, tool
 * bar and status line managers. The view's data change listener is registered before each test and
 * removed after it. Tests then send data change events through the process-wide dispatcher, add
 * column profiles or call the view directly, and read columns and rows back from the viewer's
 * tree. The profile helper builds column profiles for the shared provider and artifact type,
 * either provider-wide or for one location.
 */
package com.ibm.rational.dct.ui.queryresult;

import static com.ibm.rational.dct.ui.UITestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.internal.settings.ColumnInfo;
import com.ibm.rational.dct.core.internal.settings.ColumnProfile;
import com.ibm.rational.dct.core.internal.settings.SettingsFactory;
import com.ibm.rational.dct.core.internal.settings.impl.ColumnProfileListImpl;
import com.ibm.rational.dct.core.util.DataChangeEvent;
import com.ibm.rational.dct.core.util.DataChangeEventDispatcher;
import com.ibm.rational.dct.core.util.IPaginationProvider;
import com.ibm.rational.dct.ui.IQueryResultViewLinkProvider;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The query result view as the workbench shows it: records of a query result, in columns.
 */
class QueryResultViewTest {

	/**
	 * The shell and the view are rebuilt before each test and disposed in close.
	 */
	private Shell shell_;
	private QueryResultView view_;
	/**
	 * The location and artifact type come from the shared support and are made fresh for each
	 * test.
	 */
	private ProviderLocation location_;
	private ArtifactType type_;

	@BeforeEach
	void openView() throws Exception {
		shell_ = new Shell(display());
		// The listener is added here and removed in close, so adding and removing stay paired
		// across tests.
		PTViewDataChangeEventListener.getInstance().addDataChangeListener();
		Map<String, Function<Object[], Object>> bars = new HashMap<>();
		MenuManager menu = new MenuManager();
		ToolBarManager toolBar = new ToolBarManager();
		StatusLineManager statusLine = new StatusLineManager();
		bars.put("getMenuManager", a -> menu);
		bars.put("getToolBarManager", a -> toolBar);
		bars.put("getStatusLineManager", a -> statusLine);
		IActionBars actionBars = fake(IActionBars.class, bars);
		// The page gets an empty answer map.
		IWorkbenchPage page = fake(IWorkbenchPage.class, new HashMap<>());
		Map<String, Function<Object[], Object>> site = new HashMap<>();
		site.put("getShell", a -> shell_);
		site.put("getActionBars", a -> actionBars);
		site.put("getPage", a -> page);
		site.put("getId", a -> QueryResultView.QUERY_RESULT_VIEW_ID);
		view_ = new QueryResultView();
		// init comes before createPartControl, as the workbench calls them, so the site is known
		// when the controls are built.
		view_.init(fake(IViewSite.class, site));
		view_.createPartControl(shell_);
		location_ = location(provider());
		type_ = artifactType(location_);
		// The location is set straight on the field, so the tests need no login.
		view_.currentLocation_ = location_;
	}

	@AfterEach
	void close() {
		PTViewDataChangeEventListener.getInstance().removeDataChangeListener();
		shell_.dispose();
	}

	/**
	 * Returns the column texts in the tree's column order.
	 */
	private static List<String> headers(Tree tree) {
		List<String> headers = new ArrayList<>();
		for (TreeColumn column : tree.getColumns()) {
			headers.add(column.getText());
		}
		return headers;
	}

	@Test
	void showsTheRecordsOfAQueryResultInTheQueryColumns() throws Exception {
		ParameterizedQuery query = QueryFactory.eINSTANCE.createParameterizedQuery();
		query.setName("Open defects");
		QueryResourceInfo info = new QueryResourceInfo();
		info.setQueryResource(query);
		List nodes = Arrays.asList(new NodeElement("42", null, record(type_, "42", "Crash on save")),
				new NodeElement("43", null, record(type_, "43", "Typo in title")));
		// The labels of these attributes, Id and Headline, are what the headers must show, in that
		// order.
		List attributes = new ArrayList(Arrays.asList(attribute("id", "Id", null), attribute("headline", "Headline", null)));

		// A DATA_ADD event that carries query info and attributes is a full query result, so the
		// view must take its columns from the attributes.
		DataChangeEventDispatcher.getInstance().fireDataChangeEvent(
				new DataChangeEvent(type_, nodes, DataChangeEvent.DATA_ADD, info, attributes, view_));

		Tree tree = view_.viewer_.getTree();
		assertEquals(Arrays.asList("Id", "Headline"), headers(tree));
		assertEquals(2, tree.getItemCount());
		// The view must also adopt the event's artifact type as its current one.
		assertEquals(type_, view_.getCurrentArtType());
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < 2; i++) {
			rows.add(tree.getItem(i).getText(0) + "|" + tree.getItem(i).getText(1));
		}
		// The rows are sorted before the comparison, so the test does not depend on the order of
		// the tree items.
		rows.sort(null);
		assertEquals(Arrays.asList("42|Crash on save", "43|Typo in title"), rows);
	}

	@Test
	void takesItsColumnsFromTheProfileOfTheLocationBeforeTheProvidersOne() {
		// A profile with a null location name applies provider-wide; one named after the server
		// applies to that location only.
		ColumnProfile providerWide = profile(null, "id", "Id", "headline", "Headline");
		ColumnProfile forLocation = profile(SERVER, "headline", "Headline");
		ColumnProfileListImpl.getInstance().addColumnProfile(providerWide);
		view_.setCurrentArtType(type_);

		// With only the provider-wide profile present, both of its columns are built.
		view_.constructColumns();
		assertEquals(Arrays.asList("Id", "Headline"), headers(view_.viewer_.getTree()));

		// Once a profile for the location exists, its single column wins, although the
		// provider-wide profile is still in the list.
		ColumnProfileListImpl.getInstance().addColumnProfile(forLocation);
		view_.constructColumns();
		assertEquals(Arrays.asList("Headline"), headers(view_.viewer_.getTree()));
	}

	@Test
	void recordsOfAQueryWithoutFieldsTakeTheProfileColumnsInPlaceOfTheLastQuerysColumnsAndPages() throws Exception {
		// A provider-wide profile holding only Headline is what the later ad hoc result must fall
		// back to.
		ColumnProfileListImpl.getInstance().addColumnProfile(profile(null, "headline", "Headline"));
		ParameterizedQuery query = QueryFactory.eINSTANCE.createParameterizedQuery();
		query.setName("Open defects");
		QueryResourceInfo info = new QueryResourceInfo();
		info.setQueryResource(query);
		DataChangeEventDispatcher.getInstance().fireDataChangeEvent(new DataChangeEvent(type_,
				Arrays.asList(new NodeElement("42", null, record(type_, "42", "Crash on save"))), DataChangeEvent.DATA_ADD,
				info, new ArrayList(Arrays.asList(attribute("id", "Id", null), attribute("headline", "Headline", null))), view_));
		// The page manager is marked as paged, so the test can check that the ad hoc result turns
		// paging off again.
		view_.getPageManager().setPagedResults(fake(IPaginationProvider.class, new HashMap<>()));

		// what the query dialog sends: the records alone, without query or fields
		DataChangeEvent adHoc = new DataChangeEvent(type_,
				Arrays.asList(new NodeElement("43", null, record(type_, "43", "Typo in title"))), DataChangeEvent.DATA_REPLACE_ALL, view_);
		adHoc.setBringToTop(false);
		DataChangeEventDispatcher.getInstance().fireDataChangeEvent(adHoc);
		// Queued UI runnables are dispatched until readAndDispatch returns false, so any work the
		// view posted is done before the tree is read.
		while (display().readAndDispatch()) {
		}

		Tree tree = view_.viewer_.getTree();
		// Only Headline shows: the profile's column replaced the Id and Headline columns of the
		// earlier query.
		assertEquals(Arrays.asList("Headline"), headers(tree));
		assertEquals("Typo in title", tree.getItem(0).getText(0));
		// Paging set for the earlier query must be off after the ad hoc replace.
		assertEquals(false, view_.getPageManager().isPaged());
	}

	@Test
	void loggingInToAProviderWithoutALinkWhileAnotherHasOneLeavesTheLinkItemOff() throws Exception {
		// The tool bar control is created so that its items exist and can be inspected afterwards.
		ToolBarManager toolBar = (ToolBarManager) view_.getViewSite().getActionBars().getToolBarManager();
		toolBar.createControl(shell_);
		// linkMap and enableLink are private static fields reached by reflection; they outlive the
		// view, so finally restores both.
		Field links = QueryResultView.class.getDeclaredField("linkMap");
		Field enableLink = QueryResultView.class.getDeclaredField("enableLink");
		links.setAccessible(true);
		enableLink.setAccessible(true);
		((Map) links.get(null)).put("OtherProvider", fake(IQueryResultViewLinkProvider.class, new HashMap<>()));
		// Links are switched on while another provider has a link provider, which is the situation
		// under test.
		enableLink.set(null, true);
		try {
			Map<String, Function<Object[], Object>> login = new HashMap<>();
			login.put("getLoginName", a -> "admin");
			Authentication authentication = fake(Authentication.class, login);
			Map<String, Function<Object[], Object>> answers = new HashMap<>();
			answers.put("getName", a -> SERVER);
			answers.put("getProviderServer", a -> SERVER);
			answers.put("getProvider", a -> location_.getProvider());
			answers.put("getAuthentication", a -> authentication);

			// The location's provider has no entry in linkMap, so after login its link item must
			// stay disabled.
			view_.handleLoginChange(fake(ProviderLocation.class, answers));

			for (ToolItem item : toolBar.getControl().getItems()) {
				// Check-style items are taken as the link item, and every one found must be
				// disabled.
				if ((item.getStyle() & SWT.CHECK) != 0) {
					assertFalse(item.getEnabled());
				}
			}
		} finally {
			((Map) links.get(null)).remove("OtherProvider");
			enableLink.set(null, false);
		}
	}

	/**
	 * namesAndLabels alternates name and label, so it needs an even length; an odd one throws
	 * ArrayIndexOutOfBoundsException at i + 1. For example, ("id", "Id", "headline", "Headline")
	 * gives two columns.
	 */
	private static ColumnProfile profile(String locationName, String... namesAndLabels) {
		ColumnProfile profile = SettingsFactory.eINSTANCE.createColumnProfile();
		profile.setOwnerProviderName(PROVIDER);
		// A null location name makes the profile provider-wide, as the column test uses it.
		profile.setOwnerProviderLocationName(locationName);
		profile.setOwnerArtifactTypeName(TYPE);
		for (int i = 0; i < namesAndLabels.length; i += 2) {
			ColumnInfo info = SettingsFactory.eINSTANCE.createColumnInfo();
			info.setName(namesAndLabels[i]);
			info.setLabel(namesAndLabels[i + 1]);
			profile.getColumnInfoList().add(info);
		}
		return profile;
	}
}
