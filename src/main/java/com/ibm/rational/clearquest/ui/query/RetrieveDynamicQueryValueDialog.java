/*
 * Builds a dialog body holding a tab folder with one tab per dynamic filter of the given
 * parameterized query. Each tab takes the filter's name as its title and shows the filter's
 * description in a scrollable page. createContents creates the folder, attaches the selection
 * listener and then fills the tabs. createTabItems asks CQParameterizedQueryHelper for the filters
 * and calls createPage for each one. The query passed to the constructor is the only input and is
 * read when the contents are built.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog showing one tab per dynamic filter of a parameterized query.
 */
public class RetrieveDynamicQueryValueDialog extends OkHandlerDialog {

    /**
     * Created in createContents; every tab item and every page's scrolled composite is a child of
     * it, so it must exist before createTabItems runs.
     */
    private CTabFolder tabFolder_;

    private List tabItems_;

    /**
     * Kept after registration in addSelectionListener; it reacts only to selection events whose
     * source is tabFolder_.
     */
    private SelectionListener tabFolderSelectionListener_;

    /**
     * Query whose dynamic filters become tabs; set by the constructor and read in createTabItems.
     */
    private CQParameterizedQuery parameterizedQuery_;

    /**
     * @param parentShell
     * @param parameterizedQuery
     */
    public RetrieveDynamicQueryValueDialog(Shell parentShell, CQParameterizedQuery parameterizedQuery) {
        super(parentShell);
        parameterizedQuery_ = parameterizedQuery;
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog#validateOkButton()
     */
    protected void validateOkButton() {

    }

    /* (non-Javadoc)
     * @see com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog#getTitle()
     */
    /**
     * @return
     */
    protected String getTitle() {
        return CQQueryMessages.getString("RetrieveDynamicQueryValueDialog.getTitle");
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog#getImage()
     */
    /**
     * @return
     */
    protected Image getImage() {
        return getDefaultImage();
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog#createContents(org.eclipse.swt.widgets.Composite)
     */
    /**
     * @param parent
     * @return
     */
    protected Control createContents(Composite parent) {
        // Container returned to the dialog as its content; the tab folder is created inside it.
        Composite main = GUIFactory.getInstance().createComposite(parent, 1);

        tabFolder_ = new CTabFolder(main, SWT.TOP);

        // The listener goes on first and the tabs are built second; both need tabFolder_, which
        // the line above creates.
        addSelectionListener();
        createTabItems();

        return main;
    }

    private void addSelectionListener() {
        tabFolderSelectionListener_ = new SelectionListener() {

            public void widgetSelected(SelectionEvent e) {
                // Reacts only when the event source is this dialog's own folder, compared by
                // identity.
                if (e.widget instanceof CTabFolder && (CTabFolder) e.widget == tabFolder_) {
                    pageSelectionChanged();
                }
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        };

        tabFolder_.addSelectionListener(tabFolderSelectionListener_);
    }

    private void pageSelectionChanged() {

        // getSelectionIndex returns -1 when no tab is selected, for example when the query had no
        // dynamic filters and the folder is empty.
        int index = tabFolder_.getSelectionIndex();
        if (index != -1) {

            CTabItem page = tabFolder_.getItem(index);

            String tabText = page.getText();

        }
    }

    private void createTabItems() {
        // The helper's filters are copied into a new Vector, so the loop below iterates over this
        // list.
        List dynamicFilters = new Vector();

        CQParameterizedQueryHelper parameterizedQueryHelper = new CQParameterizedQueryHelper(parameterizedQuery_);
        dynamicFilters.addAll(parameterizedQueryHelper.getAllDynamicFilters());

        // With no dynamic filters, no tabs are created and the dialog shows an empty folder.
        if (dynamicFilters.size() == 0) {
            return;
        }

        Iterator i = dynamicFilters.iterator();

        while (i.hasNext()) {
            CQFilter filter = (CQFilter) i.next();

            // Tabs follow the order in which the helper returned the filters; a filter listed
            // twice gets two tabs.
            CTabItem tabItem = new CTabItem(tabFolder_, SWT.BORDER);
            tabItem.setText(filter.getName());

            createPage(tabItem, filter);
        }

        return;
    }

    /**
     * @param item
     * @param filter
     */
    private void createPage(CTabItem item, CQFilter filter) {
        // The page must be a child of the tab folder itself, because CTabItem.setControl accepts
        // only controls whose parent is the item's folder.
        ScrolledComposite sComposite = new ScrolledComposite(tabFolder_, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        // With both expand flags on, the content is stretched to fill the visible area, and scroll
        // bars appear only when that area is smaller than the minimum size set below.
        sComposite.setExpandHorizontal(true);
        sComposite.setExpandVertical(true);

        item.setControl(sComposite);

        Composite main = GUIFactory.getInstance().createComposite(sComposite, 1);

        // An empty label placed first, giving a blank row above the description.
        GUIFactory.getInstance().createLabel(main, "");
        GUIFactory.getInstance().createLabel(main, filter.getDescription());

        sComposite.setContent(main);
        // The labels' preferred size is computed after setContent and used as the minimum size, so
        // text scrolls rather than being clipped when the tab is small.
        Point contentSize = main.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        sComposite.setMinSize(contentSize);
        main.layout();

        // layout data for the page
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;

        sComposite.setLayoutData(gridData);

    }
}
