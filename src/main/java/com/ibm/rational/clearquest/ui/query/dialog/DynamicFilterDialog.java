/*
 * Builds a tabbed dialog with one page for each non-literal filter found recursively in a
 * parameterized query, and writes the values entered back into those filters when OK is pressed.
 * createDialogArea creates the tab folder and then calls createTabItems. For each filter,
 * createTabItems resolves its query parameter by dotted name, gathers a choice list from history
 * values, the descriptor or a delayed fetch, and picks a reference, between or string panel. Each
 * page's panel object is appended to allPanels_ in tab order, so tab index i and allPanels_ index
 * i refer to the same filter; setFocus and okPressed rely on this. open shows the dialog without
 * blocking, focuses the selected page and then runs its own event loop until the shell closes.
 */
package com.ibm.rational.clearquest.ui.query.dialog;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeDescriptorHelper;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.GroupQueryParameter;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * DynamicFilterDialog displays one tab per dynamic filter of a parameterized query.
 * The panel on each tab depends on the filter:
 * If choices are available, a reference panel is displayed.
 * Otherwise, if type is date, date/time or integer, a between panel is displayed,
 * and for any other type a String dynamic filter panel is displayed.
 */
public class DynamicFilterDialog extends OkHandlerDialog {

    /**
     * Folder holding one tab per non-literal filter; it is created in createDialogArea before
     * createTabItems adds pages to it.
     */
    private CTabFolder tabFolder_;

    private List tabItems_;

    private CQParameterizedQuery parameterizedQuery_;

    private Composite parent_;

    private Composite main_;

    private ProviderLocation providerLocation_;

    /**
     * Top-level query parameters of the query's record type, filled by createTabItems and searched
     * by getQueryParameter; nested parameters are reached through group parameters.
     */
    private List queryParameters_;

    /**
     * Panel objects in the same order as the tabs, one per tab, so a tab index can be used
     * directly as an index here.
     */
    private List allPanels_;

    public DynamicFilterDialog(Shell shell, CQParameterizedQuery parameterizedQuery, ProviderLocation providerLocation) {
        super(shell);
        parameterizedQuery_ = parameterizedQuery;
        providerLocation_ = providerLocation;
        allPanels_ = new Vector();
    }

    protected void validateOkButton() {
    }

    protected String getTitle() {
        return CQQueryDialogMessages.getString("DynamicFilterDialog.getTitle"); //$NON-NLS-1$
    }

    protected Image getImage() {
        return getDefaultImage();
    }

    /**
     * The selection listener is added before any page exists, so every later tab switch moves
     * focus into the chosen page's panel.
     */
    protected Control createDialogArea(Composite parent) {
        // main composite
        Composite main = GUIFactory.getInstance().createComposite(parent, 1);
        tabFolder_ = new CTabFolder(main, SWT.TOP);

        parent_ = parent;
        main_ = main;

        tabFolder_.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                DynamicFilterDialog.this.selectPage();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
                DynamicFilterDialog.this.selectPage();
            }
        });

        createTabItems();

        return main;
    }

    /**
     * Moves keyboard focus to the panel of the selected tab; with no selection (index -1) it does
     * nothing.
     */
    private void selectPage() {
        int index = tabFolder_.getSelectionIndex();
        if (index != -1) {
            CTabItem page = tabFolder_.getItem(index);
            setFocus(index);
            page.getText();
        }
    }

    /**
     * Dispatches to the panel type's own setFocus; returns early when there are no tabs, because
     * allPanels_ is then empty and get would fail.
     */
    public void setFocus(int index) {
        if (tabFolder_.getItemCount() == 0) {
            return;
        }
        Object panel = allPanels_.get(index);
        if (panel instanceof BetweenDynamicFilterPanel) {
            BetweenDynamicFilterPanel btwPanel = (BetweenDynamicFilterPanel) (panel);
            btwPanel.setFocus();
        } else if (panel instanceof StringDynamicFilterPanel) {
            StringDynamicFilterPanel strPanel = (StringDynamicFilterPanel) (panel);
            strPanel.setFocus();
        } else if (panel instanceof ReferenceDynamicFilterPanel) {
            ReferenceDynamicFilterPanel refPanel = (ReferenceDynamicFilterPanel) (panel);
            refPanel.setFocus();
        }

    }

    private void createTabItems() {

        // Resolves the record type named by the query, so its query parameter list can supply
        // operator and operand descriptors for each filter.
        ArtifactType artifactType = providerLocation_.getArtifactType(parameterizedQuery_.getType());

        // Getting the query parameters needed to get the choice list.
        queryParameters_ = artifactType.getQueryParmList().getParameterList();

        CQParameterizedQueryHelper parameterizedQueryHelper = new CQParameterizedQueryHelper(parameterizedQuery_);
        // Filters are collected recursively, so filters nested inside groups also get their own
        // tab.
        List cachedDynamicFilters = parameterizedQueryHelper.getAllFilterResourcesRecursively();

        // With no filters the folder stays empty and no width hint is applied to it.
        if (cachedDynamicFilters.size() == 0) {
            // if there are no filters, they can't do anything
            return;
        }

        for (int i = 0; i < cachedDynamicFilters.size(); i++) {
            Object obj = cachedDynamicFilters.get(i);
            if (obj instanceof CQFilter) {
                CQFilter filter = (CQFilter) obj;
                String filterName = filter.getName();
                // Literal filters get neither a tab nor a panel, which keeps the tabs and
                // allPanels_ aligned.
                if (filter.getFilterType().equals(CQFilterType.STATIC_LITERAL)) {
                    continue; // skip over literal filters
                }

                CTabItem tabItem = new CTabItem(tabFolder_, SWT.NONE);
                // use the text between the asterisks of the prompt as tab title, else the filter name
                String prompt = filter.getDescription();
                // Both indexes are -1 with no asterisk and equal with one asterisk, so only two or
                // more asterisks give a title. For example, "Between * creator * and" yields "
                // creator ", with its spaces kept, taken between the first and last asterisk.
                if (prompt.indexOf('*') != prompt.lastIndexOf('*')) {
                    // String prompt = "Between * creator * and";
                    String title = prompt.substring(prompt.indexOf('*') + 1, prompt.lastIndexOf('*'));
                    tabItem.setText(title);
                } else {
                    tabItem.setText(filterName);
                }

                // The possibly dotted filter name is matched against the record type's parameters;
                // see getQueryParameter.
                QueryParameter queryParameter = getQueryParameter(filter);

                // Type of this filter
                // Using the query paramter, get op and op hint and operandtype.
                Parameter operatorParameter = queryParameter.getOperatorParameter();
                Parameter operandParameter = queryParameter.getOperandParameter();

                // The panel type is chosen from the operator's attribute type, while the choices
                // come from the operand's descriptor.
                AttributeType attributeType = operatorParameter.getDescriptor().getType();
                AttributeDescriptor attributeDescriptor = operandParameter.getDescriptor();
                boolean isNonChoicesAllowed = operatorParameter.getDescriptor().isNonChoicesAllowed();
                List choices = null;

                // Filters whose name contains "history" take their choice list from FilterPanel; a
                // non-empty list there also marks non-choice values as allowed.
                if (filterName.lastIndexOf("history") > -1) {
                    choices = FilterPanel.getValuesForHistoryFilter(providerLocation_, artifactType.getTypeName(), filterName);
                    if ((choices != null) && (choices.size() > 0)) {
                        isNonChoicesAllowed = true;
                    }
                }

                // Falls back to the descriptor's own choice list when the history lookup gave
                // nothing or did not apply.
                if ((choices == null) || (choices.size() == 0)) {
                    choices = attributeDescriptor.getChoicesList();

                    if ((choices == null) || (choices.size() == 0)) { // here its still null,
                        // or delayed choices.
                        if (attributeDescriptor.isChoicesDelayed()) // if its a delayed one, get
                        // it.
                        {
                            // A ProviderException is swallowed, which leaves choices empty so the
                            // filter falls through to a between or string page.
                            try {
                                CQAttributeDescriptorHelper attributeDescriptorHelper = (CQAttributeDescriptorHelper) attributeDescriptor.getAttributeDescriptorHelper();
                                // When this returns true, an error event carrying the
                                // limit-exceeded message is fired, and the choices that were set
                                // are still read just below.
                                if (attributeDescriptorHelper.retrieveAndSetHardLimitDelayedChoicesList(attributeDescriptor, null, providerLocation_,
                                        null, false)) {
                                    ProviderOutputEventConstructionFactory.fireErrorEvent(null, 0, MessageFormat.format(
                                            CQQueryDialogMessages.getString("ChoiceListLimitExceeded.message"), new String[] { //$NON-NLS-1$
                                                    "10000", "10000" }));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                }
                                choices = attributeDescriptor.getChoicesList();
                            } catch (ProviderException e) {
                                // do nothing
                            }
                        }
                    }
                }

                // Without choices, date, date/time and integer attributes get a between page with
                // two bounds, and every other type gets a single string page; any non-empty list
                // gives a reference page.
                if ((choices == null) || (choices.size() == 0)) {
                    // no choices: between panel for date/time and integer, string panel otherwise
                    if (attributeType.equals(CQAttributeType.DATE_TIME_LITERAL)
                            || attributeType.equals(CQAttributeType.DATE_LITERAL)
                            || attributeType.equals(CQAttributeType.LB_INT_LITERAL)) {
                        createBetweenStringPage(tabItem, filter, attributeType);
                    } else {
                        createShortStringPage(tabItem, filter, attributeType);
                    }
                } else {
                    createReferencePage(tabItem, filter, choices, attributeType, isNonChoicesAllowed, attributeDescriptor);
                }

            } // if object instanceof cqfilter
        } // for all filters in the pvquery loop

        // The width hint is applied to the folder so the dialog opens wide enough for its widest
        // page.
        GridData gridData = new GridData();
        gridData.horizontalSpan = 1;
        gridData.widthHint = computeWidthHint();
        tabFolder_.setLayoutData(gridData);
    }

    /**
     * Starts at 400 and lets each page's control widen it. For example, pages preferring 350 and
     * 520 pixels give 400 and then 520. Each page is measured against the largest width found so
     * far, and tabs without a live control are skipped.
     */
    private int computeWidthHint() {
        int widthHint = 400;
        CTabItem[] items = tabFolder_.getItems();
        for (int i = 0; i < items.length; i++) {
            Control control = items[i].getControl();
            if ((control == null) || control.isDisposed()) {
                continue;
            }
            Point size = control.computeSize(widthHint, SWT.DEFAULT);
            widthHint = Math.max(widthHint, size.x);
        }
        return widthHint;
    }

    /**
     * Each page builder creates its panel's composite inside the tab folder, attaches it to the
     * tab and records the panel in allPanels_, so it is later focused and saved.
     */
    private void createShortStringPage(CTabItem item, CQFilter filter, AttributeType aType) {
        StringDynamicFilterPanel filterPanel = new StringDynamicFilterPanel(filter, aType);
        Composite panel = filterPanel.createStringDynamicFilterPanel(tabFolder_);
        item.setControl(panel);
        allPanels_.add(filterPanel);
    }

    private void createBetweenStringPage(CTabItem item, CQFilter filter, AttributeType aType) {
        BetweenDynamicFilterPanel filterPanel = new BetweenDynamicFilterPanel(filter, aType);
        Composite panel = filterPanel.createBetweenDynamicFilterPanel(tabFolder_);
        item.setControl(panel);
        allPanels_.add(filterPanel);
    }

    /**
     * The reference panel also receives the operand descriptor and the provider location after its
     * composite is built.
     */
    private void createReferencePage(CTabItem item, CQFilter filter, List choices, AttributeType aType,
            boolean isNonChoiceAllowedOnOperators, AttributeDescriptor aDesc) {
        ReferenceDynamicFilterPanel filterPanel = new ReferenceDynamicFilterPanel(filter, aType, choices, isNonChoiceAllowedOnOperators);
        Composite panel = filterPanel.createReferenceDynamicFilterPanel(tabFolder_);
        filterPanel.setAttributeDescriptor(aDesc);
        filterPanel.setProviderLocation(providerLocation_);
        item.setControl(panel);
        allPanels_.add(filterPanel);
    }

    /**
     * To find a parameter in the list by specifying the name of the parameter. This method
     * finds the parameter only one level down only. We cannot use it on nested parameters.
     * 
     * @param anAttributeName
     * @param queryParameters
     * @return the matching query parameter, or null if none is found
     */
    private QueryParameter getTopLevelQueryParameter(String anAttributeName, List queryParameters) {
        Iterator itr = queryParameters.iterator();
        while (itr.hasNext()) {
            QueryParameter queryParameter = (QueryParameter) itr.next();
            if (queryParameter.getName().equals(anAttributeName)) {
                return queryParameter;
            }
        }
        return null;
    }

    /**
     * Walks a dotted name one segment at a time. Each segment before a dot must name a
     * GroupQueryParameter, and the last segment is looked up among that group's children; e.g.
     * "a.b.c" descends into group a, then group b, then finds c. Returns null when a segment
     * matches no group.
     */
    private QueryParameter getChildQueryParameter(List queryParameters, String nonMatchedPart) {
        int index = nonMatchedPart.indexOf(".");
        String startString = null;
        if (index != -1) {
            startString = nonMatchedPart.substring(0, index);

            Iterator itr = queryParameters.iterator();
            while (itr.hasNext()) {
                QueryParameter queryParameter = (QueryParameter) itr.next();
                // Only group parameters are descended into; a plain parameter with the segment's
                // name is passed over.
                if (queryParameter instanceof GroupQueryParameter) {
                    if (queryParameter.getName().equals(startString)) {
                        return getChildQueryParameter(((GroupQueryParameter) queryParameter).getChildQueryParameterList(), nonMatchedPart
                                .substring(index + 1));
                    }
                }
            }
            return null;
        } else {
            // only one level of fields
            return getTopLevelQueryParameter(nonMatchedPart, queryParameters);
        }

    }

    /**
     * Names without a dot are looked up in the top-level list directly, and dotted names go
     * through the group walk; null is returned when nothing matches.
     */
    private QueryParameter getQueryParameter(CQFilter filter) {
        String filterName = filter.getName();
        QueryParameter qp = null;

        if (filterName.indexOf(".") == -1) {
            // only one level of fields
            qp = getTopLevelQueryParameter(filterName, queryParameters_);
        } else {
            qp = getChildQueryParameter(queryParameters_, filter.getName());
        }
        return qp;
    }

    protected void okPressed() {
        // pressing the OK button saves the values of all filter panels.
        Iterator itr = allPanels_.iterator();
        while (itr.hasNext()) {
            Object panel = itr.next();
            // Panels are saved in tab order. Any panel that is not a string panel is cast to
            // ReferenceDynamicFilterPanel, the only other kind added to allPanels_.
            if (panel instanceof StringDynamicFilterPanel) { // could be from the string
                // or from the between
                ((StringDynamicFilterPanel) panel).saveValue();
                // A between panel in error ends the loop and returns before super.okPressed, so
                // the dialog stays open while the panels before it have already saved their
                // values. This check sits in the string branch, so it relies on between panels
                // also being string panels.
                if (panel instanceof BetweenDynamicFilterPanel && ((BetweenDynamicFilterPanel) panel).inError()) {
                    return;
                }
            } else {
                ((ReferenceDynamicFilterPanel) panel).saveValue();
            }
        }

        super.okPressed();
    }

    /**
     * Opens without blocking so selectPage can focus the first page once the shell exists; the
     * call then blocks in DialogManager's event loop.
     */
    public int open() {

        setBlockOnOpen(false);
        int rc = super.open();

        selectPage();

        // The code returned is the one set when the dialog closes, not the value super.open
        // returned before the loop.
        DialogManager.runEventLoop(getShell());
        return getReturnCode();
    }

}
