/*
 * Edits a list of ClearQuest filter resources one at a time, showing the selected resource in a
 * panel chosen by its kind: a plain filter panel, a between panel for date/time, date or LB_INT
 * parameters, or a group filter panel. The top, up, down and bottom buttons, and OK, each first
 * stop if a panel has posted an error for the current resource, then save the panel into the
 * resource. The saved resource is compared with an EMF copy taken at construction; if it differs,
 * the owning parameterized query is marked changed, a data change event is fired and the query
 * list view is refreshed. Navigation then disposes the panel and button row and rebuilds them for
 * the new index.
 */
package com.ibm.rational.clearquest.ui.query.filter;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.util.CQQueryParameterRetrieveUtil;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.util.CQFilterHelper;
import com.ibm.rational.clearquest.core.query.filter.util.CQGroupFilterHelper;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.clearquest.ui.query.dialog.BetweenFilterPanel;
import com.ibm.rational.clearquest.ui.query.dialog.FilterPanel;
import com.ibm.rational.clearquest.ui.query.dialog.GroupFilterPanel;
import com.ibm.rational.clearquest.ui.query.util.IFilterPanelContainer;
import com.ibm.rational.common.core.internal.Messages;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.query.core.filter.Operator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog for editing query filters.
 */
public class EditFilterDialog extends OkHandlerDialog implements
		IFilterPanelContainer {

	/**
	 * Codes for the panel that built the current composite; NOT_SET holds only until the first
	 * composite is built.
	 */
	private static final int NOT_SET = 0;

	private static final int FILTER = 1;

	private static final int BETWEEN_FILTER = 2;

	private static final int GROUP_FILTER = 3;

	/**
	 * Set by createFilterResourceComposite and read by saveValues: for a CQFilter, FILTER means
	 * save from filterPanel_, and any other value means save from betweenFilterPanel_.
	 */
	private int previousFilterResourceType_ = NOT_SET;

	/**
	 * The three panels are created once in the constructor. disposeComposite calls dispose on each
	 * before a rebuild, and the same panel objects then create the next composite.
	 */
	private FilterPanel filterPanel_;

	private BetweenFilterPanel betweenFilterPanel_;

	private GroupFilterPanel groupFilterPanel_;

	/**
	 * Finds the query parameter whose name matches a filter's name; a null result means the filter
	 * is shown without a parameter.
	 */
	private CQQueryParameterRetrieveUtil queryParameterRetrieveUtil_;

	/**
	 * Resources in navigation order; each element is cast to CQFilterResource. The caller's list
	 * is kept by reference.
	 */
	private List filterResources_;

	/**
	 * Index of the shown resource; the button enable rules keep it within 0 to size minus 1.
	 */
	private int selectedFilterIndex_;
	
	/**
	 * Resource at selectedFilterIndex_ as of the last rebuild; saveValues,
	 * refreshObjectsInQueryView and checkAndShowErrorMessage all act on it.
	 */
	private CQFilterResource selectedFilterResource_ ;

	/**
	 * One-column container holding the filter composite and, below it, the button row; both are
	 * recreated inside it on each navigation.
	 */
	private Composite main_;

	private Composite filterResourceComposite_;

	private Composite buttonComp_;

	private Button topButton_;

	private Button upButton_;

	private Button downButton_;

	private Button bottomButton_;

	/**
	 * Read-only field between the up and down buttons that shows the selected resource's name.
	 */
	private Text filterNameTextField_;

	private ProviderLocation providerLocation_;

	private String artifactTypeName_;

	// Maps each filter resource to an unedited copy, used to detect changes.
	private HashMap/* <CQFilterResource, CQFilterResource> */filterResourceMap = new HashMap();

	/* <CQFilter , String> */private Map messageQueue_; 
	
	/**
	 * Instantiates a new dialog.
	 * 
	 * @param shell
	 *            The parent shell.
	 * @param filterResources
	 *            List of filter resources.
	 * @param selectedFilterIndex
	 *            Index of selected filter.
	 * @param providerLocation
	 *            The ProviderLocation.
	 * @param artifactTypeName
	 *            The artifact type name.
	 */
	public EditFilterDialog(Shell shell, List filterResources,
			int selectedFilterIndex, ProviderLocation providerLocation,
			String artifactTypeName) {
		super(shell);
		setShellStyle(SWT.TITLE | SWT.CLOSE | SWT.MIN | SWT.MAX
				| SWT.RESIZE);
		// Stored by reference, so the resources the panels save into are the caller's own objects.
		filterResources_ = filterResources;
		selectedFilterIndex_ = selectedFilterIndex;
		providerLocation_ = providerLocation;
        artifactTypeName_ = artifactTypeName;
		filterPanel_ = new FilterPanel(providerLocation, artifactTypeName,
				true, this);

		groupFilterPanel_ = new GroupFilterPanel(true);
		betweenFilterPanel_ = new BetweenFilterPanel(providerLocation,
				artifactTypeName, true, this);

		// EcoreUtil.copy makes a deep copy of each EMF resource, keyed by the live object, so
		// later edits to the live resource leave the snapshot intact for verify.
		Iterator iter = filterResources_.iterator();

		while (iter.hasNext()) {
			CQFilterResource res = (CQFilterResource) iter.next();
			filterResourceMap.put(res, EcoreUtil.copy(res));
		}
		
		queryParameterRetrieveUtil_ = new CQQueryParameterRetrieveUtil(
				providerLocation, artifactTypeName);
	}

	/** @see OkHandlerDialog#validateOkButton() */
	protected void validateOkButton() {
	}

	protected String getTitle() {
		return CQFilterMessages.getString("EditFilterDialog.getTitle"); //$NON-NLS-1$
	}

	protected Image getImage() {
		return ImageDescriptor.createFromFile(EditFilterDialog.class,
				"Filter.gif").createImage(); //$NON-NLS-1$
	}

	/**
	 * Builds the panel for the initial selectedFilterIndex_, which must be a valid index into
	 * filterResources_. createFilterResourceComposite also adds the button row.
	 */
	protected Control createDialogArea(Composite parent) {
		main_ = GUIFactory.getInstance().createComposite(parent, 1);
		filterResourceComposite_ = createFilterResourceComposite(main_);
		return main_;
	}

	/**
	 * Lays out one row of six columns: top, up, the name field, down, bottom. The enable states
	 * set here are replaced by enableOrDisableButtons, which runs right after the row is built.
	 */
	private void createButtonSash(Composite main) {

		buttonComp_ = GUIFactory.getInstance().createComposite(main, 6);
		topButton_ = new Button(buttonComp_, SWT.PUSH);
		topButton_.setImage(ImageDescriptor.createFromFile(
				EditFilterDialog.class, "arrow_top.gif").createImage());
		topButton_
				.setToolTipText(CQFilterMessages
						.getString("EditFilterDialog.topButton.tooltip")); //$NON-NLS-1$
		topButton_.setEnabled(true);
		topButton_.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				EditFilterDialog.this.top();
			}
		});

		upButton_ = new Button(buttonComp_, SWT.PUSH);
		upButton_.setImage(ImageDescriptor.createFromFile(
				EditFilterDialog.class, "arrow_up.gif").createImage());
		upButton_
				.setToolTipText(CQFilterMessages
						.getString("EditFilterDialog.upButton.tooltip")); //$NON-NLS-1$
		upButton_.setEnabled(false);
		upButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				EditFilterDialog.this.up();
			}
		});

		// White background so the read-only name field does not look disabled.
		Color filterNameColor = new Color(Display.getDefault(), new RGB(255,
				255, 255));
		filterNameTextField_ = new Text(buttonComp_, SWT.READ_ONLY);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 200;
		filterNameTextField_.setLayoutData(data);
		filterNameTextField_.setBackground(filterNameColor);

		downButton_ = new Button(buttonComp_, SWT.PUSH);
		downButton_.setImage(ImageDescriptor.createFromFile(
				EditFilterDialog.class, "arrow_down.gif").createImage());
		downButton_
				.setToolTipText(CQFilterMessages
						.getString("EditFilterDialog.downButton.tooltip")); //$NON-NLS-1$
		downButton_.setEnabled(false);
		downButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				EditFilterDialog.this.down();
			}
		});

		bottomButton_ = new Button(buttonComp_, SWT.PUSH);
		bottomButton_.setImage(ImageDescriptor.createFromFile(
				EditFilterDialog.class, "arrow_bottom.gif").createImage());
		bottomButton_.setToolTipText(CQFilterMessages
				.getString("EditFilterDialog.bottomButton.tooltip")); //$NON-NLS-1$
		bottomButton_.setEnabled(false);
		bottomButton_.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				EditFilterDialog.this.bottom();
			}
		});
	}

	/**
	 * Each navigation method follows the same order: stop if an error is pending, save and compare
	 * the current resource, move the index, then rebuild. Saving must happen before the rebuild
	 * disposes the panel holding the edits.
	 */
	private void top() {
		if(checkAndShowErrorMessage()){
			return;
		}
		saveValues();
		selectedFilterIndex_ = 0;
		redrawComposite();
		enableOrDisableButtons();
	}

	private void up() {
		if(checkAndShowErrorMessage()){
			return;
		}
		saveValues();
		// Up is enabled only when the index is above 0, so the decrement cannot go below 0.
		selectedFilterIndex_--;
		redrawComposite();
		enableOrDisableButtons();
	}

	private void down() {
		if(checkAndShowErrorMessage()){
			return;
		}
		saveValues();
		// Down is disabled at the last index, so the increment stays within the list.
		selectedFilterIndex_++;
		redrawComposite();
		enableOrDisableButtons();
	}

	private void bottom() {
		if(checkAndShowErrorMessage()){
			return;
		}
		saveValues();
		// With four resources the index becomes 3.
		selectedFilterIndex_ = filterResources_.size() - 1;
		redrawComposite();
		enableOrDisableButtons();
	}

	/**
	 * Rebuilds for the current selectedFilterIndex_, then sizes the parent and shell to the
	 * shell's computed preferred size. The panel kinds differ in size, so the dialog grows or
	 * shrinks to fit.
	 */
	private void redrawComposite() {
		filterResourceComposite_ = createFilterResourceComposite(main_);

		main_.layout();
		main_.redraw();
		getShell().layout();

		// resize the parent and the shell to the newly computed size
		Point point = getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT);
		main_.getParent().setSize(point);
		main_.getParent().layout();
		main_.getParent().redraw();

		getShell().setSize(point);
	}

	/**
	 * The null checks cover the first build, when neither the filter composite nor the button row
	 * exists yet.
	 */
	private void disposeComposite() {
		filterPanel_.dispose();
		groupFilterPanel_.dispose();
		betweenFilterPanel_.dispose();
		
		if(filterResourceComposite_ != null)
		filterResourceComposite_.dispose();
			
		if(buttonComp_ != null)
		buttonComp_.dispose();
	}

	/**
	 * Picks the panel. With no query parameter matching the filter's name, filterPanel_ is used
	 * with a null parameter. A parameter of DATE_TIME, DATE or LB_INT type selects
	 * betweenFilterPanel_. Any other parameter type selects filterPanel_ with that parameter.
	 * Non-CQFilter resources are cast to CQGroupFilter for the group panel.
	 */
	private Composite createFilterResourceComposite(Composite parent) {
		selectedFilterResource_ = (CQFilterResource) filterResources_.get(selectedFilterIndex_);
		if (selectedFilterResource_ instanceof CQFilter) {
			disposeComposite();
			
			CQFilter filter = (CQFilter) selectedFilterResource_;

			QueryParameter queryParameter = queryParameterRetrieveUtil_
					.getQueryParameter(filter.getName());

			// The recorded type must match the panel used here, because saveValues relies on it to
			// pick the panel to save from.
			if (queryParameter == null) {
				previousFilterResourceType_ = FILTER;
				filterResourceComposite_ = filterPanel_
						.createFilterComposite(parent);
				filterPanel_.setFilterResource(filter, null);
			} else {
				AttributeType attributeType = ((ParameterDescriptor) queryParameter
						.getOperatorParameter().getDescriptor()).getType();

				if (attributeType.equals(CQAttributeType.DATE_TIME_LITERAL)
						|| attributeType.equals(CQAttributeType.DATE_LITERAL)
				|| attributeType.equals(CQAttributeType.LB_INT_LITERAL)) {

					previousFilterResourceType_ = BETWEEN_FILTER;
					// The attribute type is set before the composite is created.
					betweenFilterPanel_.setAttributeType(attributeType);
					filterResourceComposite_ = betweenFilterPanel_
							.createFilterComposite(parent);
					betweenFilterPanel_.setFilterResource(filter, queryParameter);

				} else {
					previousFilterResourceType_ = FILTER;
					filterResourceComposite_ = filterPanel_
							.createFilterComposite(parent);
					filterPanel_.setFilterResource(filter, queryParameter);
				}
			}
		} else {
			disposeComposite();
			
			filterResourceComposite_ = groupFilterPanel_.createGroupFilterComposite(parent);
			previousFilterResourceType_ = GROUP_FILTER;
			
			groupFilterPanel_
					.setGroupFilter((CQGroupFilter) selectedFilterResource_);
		}

		// The button row is created after the filter composite so it sits below it in the
		// one-column main_. enableOrDisableButtons needs the buttons to exist.
		createButtonSash(parent);
		enableOrDisableButtons();
		selectObjectsInQueryView();
		return filterResourceComposite_;
	}

	/**
	 * With 3 resources: index 0 disables top and up and enables down and bottom; index 2 does the
	 * opposite; index 1 enables all four. With a single resource all four are disabled.
	 */
	private void enableOrDisableButtons() {
		if (selectedFilterIndex_ == 0) {
			topButton_.setEnabled(false);
			upButton_.setEnabled(false);
			if (filterResources_.size() == 1) {
				downButton_.setEnabled(false);
				bottomButton_.setEnabled(false);
			} else {
				downButton_.setEnabled(true);
				bottomButton_.setEnabled(true);
			}
		} else {
			topButton_.setEnabled(true);
			upButton_.setEnabled(true);
			if (selectedFilterIndex_ == filterResources_.size() - 1) {
				bottomButton_.setEnabled(false);
				downButton_.setEnabled(false);
			} else {
				bottomButton_.setEnabled(true);
				downButton_.setEnabled(true);
			}
		}

		// Formats the selected resource's name into the localized label pattern.
		filterNameTextField_.setText(MessageFormat.format(CQFilterMessages
				.getString("EditFilterDialog.filterNameText"), //$NON-NLS-1$
				new Object[] { selectedFilterResource_.getName() }));
	}

	/**
	 * Copies panel values into selectedFilterResource_, then compares it with its
	 * construction-time snapshot. Only a detected difference notifies the query and refreshes the
	 * view.
	 */
	private void saveValues() {
        if (selectedFilterResource_ instanceof CQFilter) {
            if (previousFilterResourceType_ == FILTER) {
                filterPanel_.saveFilterResource();
            } else {
                betweenFilterPanel_.saveFilterResource();
            }
        } else if (selectedFilterResource_ instanceof CQGroupFilter) {
            groupFilterPanel_.saveValues();
        }

		boolean difference = false;
		
		CQFilterResource first = selectedFilterResource_;
		// Snapshot of this resource from the constructor, looked up by the live object.
		CQFilterResource second = (CQFilterResource) filterResourceMap.get(selectedFilterResource_);
		
		difference = verify(first, second);
		
		if (difference) {
			refreshObjectsInQueryView();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		if(checkAndShowErrorMessage()){
			return;
		}
		saveValues();
		super.okPressed();
	}

	/**
	 * Walks from the filter or group up to its owning query through the matching helper. Only a
	 * CQParameterizedQuery is marked changed and announced through the dispatcher. The list view,
	 * if open in the active perspective, is refreshed with the same resource as old and new
	 * selection.
	 */
	protected void refreshObjectsInQueryView() {

		PTQueryListView queryListView = PTQueryListView.findInActivePerspective();

		CQQuery query = null;
		
		// mark the owning query as changed and notify listeners
		if (selectedFilterResource_ instanceof CQFilter
				|| selectedFilterResource_ instanceof CQGroupFilter) {

			if (selectedFilterResource_ instanceof CQFilter) {
				CQFilter cqFilter = ((CQFilter) selectedFilterResource_);
				CQFilterHelper helper = new CQFilterHelper(cqFilter);
				query = helper.findCQQuery();
			} else if (selectedFilterResource_ instanceof CQGroupFilter) {
				CQGroupFilter cqFilter = ((CQGroupFilter) selectedFilterResource_);
				CQGroupFilterHelper helper = new CQGroupFilterHelper(cqFilter);
				query = helper.findCQQuery();
			}

			if (query != null && query instanceof CQParameterizedQuery) {
				CQParameterizedQuery parameterizedQuery = (CQParameterizedQuery) query;

				QueryDataChangeEvent event = new QueryDataChangeEvent(parameterizedQuery);

				parameterizedQuery.setChanged(true);
				QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(
						event);
			}
		}
		
		if (queryListView != null) {
			queryListView.changeSelectionAndRefresh(selectedFilterResource_,
					selectedFilterResource_, providerLocation_);
		}

	}

	/**
	 * Highlights the current resource in the query list view, if one is open in the active
	 * perspective.
	 */
	protected void selectObjectsInQueryView() {
		PTQueryListView queryListView = PTQueryListView.findInActivePerspective();
		if (queryListView != null) {
			queryListView.changeSelection(selectedFilterResource_, providerLocation_);
		}
	}

	/**
	 * @param first
	 * @param second
	 * @return true if the two filter resources differ
	 */
	private boolean verify(CQFilterResource first,
			CQFilterResource second) {

		// Compares names first. For two CQFilters it then compares filter types; DYNAMIC filters
		// compare descriptions only. Other filters compare operator names, then operand values
		// position by position. For example, operands ["1","2"] and ["1","3"] return true at index
		// 1.
		boolean result = false;

		if (!first.getName().equals(second.getName())) {
			return true;
		}
		
		if(first instanceof CQFilter && second instanceof CQFilter){
			CQFilter firstFilter = (CQFilter) first;
			CQFilter secondFilter = (CQFilter) second;
			
			if(firstFilter.getFilterType().getValue()!=secondFilter.getFilterType().getValue()){
				return true;
			}
			if(firstFilter.getFilterType().getValue()==CQFilterType.DYNAMIC)
			{
				return verifyDynamicFilters(firstFilter, secondFilter);
			}else{
	
				Operator firstOperator = firstFilter.getOperator();
				Operator secondOperator = secondFilter.getOperator();
	
				// Two missing operators count as unchanged; exactly one missing counts as changed.
				if (firstOperator == null || secondOperator == null) {
					if (firstOperator == null && secondOperator == null) {	
						return false;					
					}
					return true;
				} else if (!firstOperator.getName().equals(secondOperator.getName())) {				
					return true;
				} else {
					EList firstOperands = firstOperator.getOperand();
					EList secondOperands = secondOperator.getOperand();
	
					if (firstOperands.size() != secondOperands.size()) {
						return true;
					}
	
					for (int i = 0; i < firstOperands.size(); i++) {
						CQOperand firstOperand = (CQOperand) firstOperands.get(i);
						CQOperand secondOperand = (CQOperand) secondOperands.get(i);
	
						if (!firstOperand.getOperandValue().equals(
								secondOperand.getOperandValue())) {
							return true;
						}
					}
				}	
			}
		}
				
		// Reached when two CQFilters matched on everything checked, so neither is a group and the
		// result is no difference.
		if (!(first instanceof CQGroupFilter)
				&& !(second instanceof CQGroupFilter)) {	
			return false;
		}

		// Groups are compared child by child in order, recursing into verify, so a reordered child
		// counts as a change.
		if ((first instanceof CQGroupFilter)
				&& (second instanceof CQGroupFilter)) {

			CQGroupFilter firstGroup = (CQGroupFilter) first;
			CQGroupFilter secondGroup = (CQGroupFilter) second;

			if (!firstGroup.getName().equals(secondGroup.getName())) {
				return true;
			}

			Iterator firstIter = firstGroup.getFilterResource().iterator();
			Iterator secondIter = secondGroup.getFilterResource().iterator();

			while (firstIter.hasNext() && secondIter.hasNext()) {
				result = verify((CQFilterResource) firstIter.next(),
						(CQFilterResource) secondIter.next());
				if (result) {

					return result;
				}
			}

			// Leftover children in either group mean the counts differ, which counts as a change.
			if (firstIter.hasNext() || secondIter.hasNext()) {		
				return true;
			}
			return result;

		} else {
			// One group and one non-group differ.
			return true;
		}
	}

	/**
	 * @param firstFilter
	 * @param secondFilter
	 * @return true if the descriptions of the two dynamic filters differ
	 */
	private boolean verifyDynamicFilters(CQFilter firstFilter,
			CQFilter secondFilter) {

		// Descriptions are trimmed before comparison, so "abc " equals "abc". A null and a
		// non-null description, even an empty one, count as different.
		String firstDesc = firstFilter.getDescription();
		String secondDesc = secondFilter.getDescription();

		if (firstDesc != null && secondDesc != null) {
			if (!firstDesc.trim().equals(secondDesc.trim())) {
				return true;
			}
			return false;

		} else if (firstDesc != null || secondDesc != null) {
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * Panels post an error for a filter, or pass a null message to clear it. The map is created on
	 * first use, and errors are only shown later by checkAndShowErrorMessage.
	 */
	public void postErrorMessage(CQFilter filter, String message){
		if(messageQueue_==null){
			messageQueue_ = new HashMap();
		}
		if(message==null){
			messageQueue_.remove(filter);
		}else{
			messageQueue_.put(filter,message);
		}
	}
	
	/**
	 * Required by IFilterPanelContainer; errors are kept until checkAndShowErrorMessage runs.
	 */
	public void showErrorMessage(CQFilter filter){
		// Do nothing.
		// Error message is checked and shown when "Ok" or a navigation button is pressed.
	}
	
	/*
	 * @return true, if there are outstanding error messages.
	 * 		   false, otherwise.
	 */
	protected boolean checkAndShowErrorMessage(){
		// Only an error recorded for the current resource blocks and is shown. Errors keyed by
		// other filters stay in the map but do not block here.
		if(messageQueue_!=null && !messageQueue_.isEmpty()){
			String message = (String)messageQueue_.get(selectedFilterResource_);
			if(message!=null){
				Dialogs.openError(WorkbenchUtils.getDefaultShell(), Messages
						.getString("CommonExceptionHandler.otherException"),
						message);
				return true;
			}
		}
		return false;
	}
}
