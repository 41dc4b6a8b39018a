/*
 * Builds an SWT panel with an optional hint label, an And/Or radio pair and an empty, bordered
 * criteria list, and maps the radio choice to and from a group filter's name.
 * createGroupFilterComposite must run before setGroupFilter or saveValues, because both use the
 * radio buttons it creates. setGroupFilter must run before saveValues, which writes to the stored
 * filter. The name is compared with, and set to, localized message strings rather than fixed
 * literals.
 */
package com.ibm.rational.clearquest.ui.query.dialog;

import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.common.ui.internal.GUIFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

/**
 * Group filter panel display the "and/or" radio to specify the filter relationship. The panel will also
 * display an empty criteria list.
 */
public class GroupFilterPanel {
    /**
     * Filter whose name holds the And/Or choice; it is set by setGroupFilter and renamed by
     * saveValues.
     */
    private CQGroupFilter groupFilter_;
    /**
     * Root composite returned to the caller and disposed by dispose.
     */
    private Composite groupFilterComposite_;

    /**
     * Display group filter panel label information.
     */
    private boolean showLabel_ = true; // show as default

    /* Group and/or radio buttons */
    private Button andButton_;
    private Button orButton_;

    public GroupFilterPanel(boolean showLabel) {
        showLabel_ = showLabel;
    }

    public Composite createGroupFilterComposite(Composite parent) {
        // main composite
        groupFilterComposite_ = GUIFactory.getInstance().createComposite(parent, 1);

        // information
        if (showLabel_) {
            createFilterLabelInformation(groupFilterComposite_);
        }

        // AND OR radio button
        createAndOrRadioButton(groupFilterComposite_);

        // criteria empty list
        createEmptyCriteriaList(groupFilterComposite_);

        return groupFilterComposite_;
    }

    /**
     * The label sits in its own single-column composite, with a horizontal indent of 7 on its
     * layout data.
     */
    private void createFilterLabelInformation(Composite parent) {
        // main composite
        Composite main = GUIFactory.getInstance().createComposite(parent, 1);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalIndent = 7;

        Label label = GUIFactory.getInstance().createLabel(main, CQQueryDialogMessages.getString("GroupFilterPanel.label")); //$NON-NLS-1$
        label.setLayoutData(gridData);
    }

    /**
     * Four-column composite: the group spans two columns and two empty labels fill the remaining
     * two, so the radio group does not stretch across the whole row.
     */
    private void createAndOrRadioButton(Composite parent) {
        // main composite
        Composite main = GUIFactory.getInstance().createComposite(parent, 4);

        // for the group
        GridData gridGroupData = new GridData(GridData.FILL_HORIZONTAL);
        gridGroupData.horizontalSpan = 2;
        Group group = new Group(main, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        group.setLayout(layout);
        group.setText(CQQueryDialogMessages.getString("GroupFilterPanel.groupText")); //$NON-NLS-1$
        group.setLayoutData(gridGroupData);

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        andButton_ = GUIFactory.getInstance().createRadioButton(group, CQQueryDialogMessages.getString("GroupFilterPanel.group.andButton"), 1); //$NON-NLS-1$
        andButton_.setLayoutData(gridData);

        GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
        gridData2.horizontalSpan = 1;
        orButton_ = GUIFactory.getInstance().createRadioButton(group, CQQueryDialogMessages.getString("GroupFilterPanel.group.orButton"), 1); //$NON-NLS-1$
        orButton_.setLayoutData(gridData2);
        // padding
        GUIFactory.getInstance().createLabel(main, ""); //$NON-NLS-1$

        // padding
        GUIFactory.getInstance().createLabel(main, ""); //$NON-NLS-1$
    }

    /**
     * The list is never filled here; it is sized 400 by 90 and given the parent's background, so
     * it shows as an empty placeholder.
     */
    private void createEmptyCriteriaList(Composite parent) {
        // main composite
        Composite main = GUIFactory.getInstance().createComposite(parent, 1);

        GUIFactory.getInstance().createLabel(main, CQQueryDialogMessages.getString("GroupFilterPanel.main.CriteriaLabel")); //$NON-NLS-1$

        List criteriaList = new List(main, SWT.BORDER);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.heightHint = 90;
        gridData.widthHint = 400;
        criteriaList.setLayoutData(gridData);
        criteriaList.setBackground(main.getBackground());

    }

    public void setGroupFilter(CQGroupFilter groupFilter) {
        groupFilter_ = groupFilter;
        setGroupFilterValues();
    }

    /**
     * Any non-null name other than the localized And name selects Or; a null name or a matching
     * name selects And.
     */
    public void setGroupFilterValues() {
        // select the radio button matching the group filter name
        String name = groupFilter_.getName();
        if (name != null && !name.equals(CQQueryDialogMessages.getString("GroupFilterPanel.nameEqualsAnd"))) { //$NON-NLS-1$
            orButton_.setSelection(true);
        } else {
            andButton_.setSelection(true);
        }
    }

    /**
     * With And selected, the localized And name is written; anything else, including neither
     * button selected, writes the Or name.
     */
    public void saveValues() {
        // check the boolean
        if (andButton_.getSelection()) {
            groupFilter_.setName(CQQueryDialogMessages.getString("GroupFilterPanel.groupFilter.setNameAnd")); //$NON-NLS-1$
        } else {
            groupFilter_.setName(CQQueryDialogMessages.getString("GroupFilterPanel.groupFilter.setNameOr")); //$NON-NLS-1$
        }
    }

    /**
     * Does nothing if createGroupFilterComposite was never called.
     */
    public void dispose() {
        if (groupFilterComposite_ != null) {
            groupFilterComposite_.dispose();
        }
    }
}
