/*
 * Builds an SWT panel for editing a dynamic filter with a list of legal values, an is-null check
 * box, a negation check box, select-all and deselect-all buttons and a refresh button. The
 * constructor stores the filter and its choices, createReferenceDynamicFilterPanel lays out the
 * widgets and then restores their state from the filter's current operator, and saveValue writes
 * the widget state back into the filter as a set or unset filter. The widgets are fields shared by
 * creation, restore, refresh and save, so setFocus and saveValue work only after the panel is
 * created. Refresh reloads the choices from history values or from the attribute descriptor, and
 * it needs setAttributeDescriptor and setProviderLocation to have been called first.
 */
package com.ibm.rational.clearquest.ui.query.dialog;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeDescriptorHelper;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.filter.CQSubFilterType;
import com.ibm.rational.clearquest.core.query.filter.util.CQFilterHelper;
import com.ibm.rational.clearquest.core.query.util.CQOperatorUtil;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.clearquest.ui.connections.ConnectionManagementMessages;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.query.core.filter.Operator;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ReferenceDynamicFilterPanel {
	/**
	 * legalValues is read as a list of Strings, because populateLegalValues casts each element,
	 * and null or empty entries are never shown.
	 */
	public ReferenceDynamicFilterPanel(CQFilter filter, 
									   AttributeType attributeType,
									   List legalValues,
									   boolean isNonChoicesAllowedForOperators){
		filter_ = filter;
		legalValues_ = legalValues;
		attributeType_ = attributeType;
		isNonChoicesAllowedForOperators_ = isNonChoicesAllowedForOperators;
	}
	
	/**
	 * Create the panel.
	 * @param parent the parent Composite
	 * @return the new Composite
	 */
	public Composite createReferenceDynamicFilterPanel(Composite parent){
		// The grid has three columns and is filled in creation order: description rows across all
		// three, the list in two columns with the button column beside it, and the refresh button
		// at the start of the next row.
		Composite main = GUIFactory.getInstance().createComposite(parent, 3);
		createDescriptionInformation(main);
		createLegalValuesList(main);
		createButtons(main);
		createRefreshButton(main);
		// This has to run last because it sets selections on widgets that the calls above create.
		updateWithCache();
		return main;
	}
	/**
	 * The widgets are restored only for a DYNAMIC_SET_LITERAL filter, so an unset filter opens
	 * with nothing selected or checked.
	 */
	private void updateWithCache(){
		CQFilterType type = filter_.getFilterType();
		if (type == CQSubFilterType.DYNAMIC_SET_LITERAL){
			Operator operator = filter_.getOperator();
			String opName = operator.getName();
			// Operator names are compared by value against the QueryUtil constants.
			if (QueryUtil.NULL_OP.equals(opName)){
				this.isNullButton_.setSelection(true);
			}
			else{
				// The negated null operator is shown as both boxes checked, which matches how
				// saveValue combines the is-null and negation boxes.
				if (QueryUtil.NOT_NULL_OP.equals(opName)){
					this.isNullButton_.setSelection(true);
					this.notInButton_.setSelection(true);
				}
				else{
					// Each operand value is selected by its text; for example, an IN operator with
					// operands "A" and "B" selects the list items "A" and "B".
					if (QueryUtil.IN_OP.equals(opName) || QueryUtil.NOT_IN_OP.equals(opName)){
						EList selected = operator.getOperand();
							
						int size = selected.size();
						String [] items = new String[size];
						for (int i = 0; i < size; i++){
							CQOperand operand = (CQOperand) selected.get(i);
							items[i] = operand.getOperandValue();
						}
						this.legalValuesList_.setSelection(items);
						if (QueryUtil.NOT_IN_OP.equals(opName)){
							this.notInButton_.setSelection(true);
						}
					}
				}
			}
		}
	}
	
	private void createRefreshButton(Composite main) {
		// Set up refresh button
		Button refreshButton = new Button(main, SWT.PUSH);
        // The refresh button takes the first cell of the row below the list.
        refreshButton.setText(ConnectionManagementMessages.getString("Refresh"));
		refreshButton.setLayoutData(new GridData());
		refreshButton.addSelectionListener(new SelectionListener() {
			
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			
			public void widgetSelected(SelectionEvent e) {
				refreshSelected(e);
			}
        });				
	}
	/**
	 * Reload the attribute's choices into the legal values list.
	 * @param e the selection event
	 */
    private void refreshSelected(SelectionEvent e) {
        
        // The progress dialog opens on the default workbench shell.
        ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(WorkbenchUtils.getDefaultShell());

		// Clearing the cached delayed choices before the run makes the retrieval below fetch them
		// again.
		if (attributeDescriptor.isChoicesDelayed()) {
			attributeDescriptor.getChoicesList().clear();
		}
 			
        try {
            // With fork set to false, the runnable runs on the UI thread, which is what allows it
            // to change the list widget directly; with cancelable false, no cancel option is
            // offered.
            progressMonitorDialog.run(false, false, new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) throws java.lang.reflect.InvocationTargetException, java.lang.InterruptedException {
                    monitor.beginTask(ConnectionManagementMessages.getString("Refresh"), 100);
                    try {
						String filterName = filter_.getName();
						// For filters whose name contains "history", the history values for the
						// owning query's type are tried first. If that list is not empty, it
						// replaces the choices and the method returns; otherwise the descriptor
						// path below is used.
						if (filterName.indexOf("history") > -1){
							CQFilterHelper helper = new CQFilterHelper(filter_);
							String name = helper.findCQQuery().getType();
							List historyChoices = FilterPanel.getValuesForHistoryFilter(providerLocation, name, filterName);
							if (historyChoices.size() > 0 ){
								monitor.worked(60);
								ReferenceDynamicFilterPanel.this.legalValues_ = historyChoices;
								ReferenceDynamicFilterPanel.this.legalValuesList_.removeAll();
								monitor.worked(80);
								ReferenceDynamicFilterPanel.this.populateLegalValues();
								monitor.done();
								return;
							}
						}
						monitor.worked(10);
						// When the helper returns true, an error event with the
						// ChoiceListLimitExceeded message is fired, formatted with 10000 as both
						// arguments; the retrieved choices are still loaded below.
						if (attributeDescriptor.isChoicesDelayed()) {
							CQAttributeDescriptorHelper helper = (CQAttributeDescriptorHelper) attributeDescriptor
									.getAttributeDescriptorHelper();
							if (helper.retrieveAndSetHardLimitDelayedChoicesList(
									attributeDescriptor, null, providerLocation, null, true)) {
								ProviderOutputEventConstructionFactory
										.fireErrorEvent(
												null,
												0,
												MessageFormat
														.format(
																CQQueryDialogMessages
																		.getString("ChoiceListLimitExceeded.message"), //$NON-NLS-1$
																new String[] {
																		"10000", //$NON-NLS-1$
																		"10000" })); //$NON-NLS-1$
							}
						}
						monitor.worked(60);
						// From here on, legalValues_ is the descriptor's choices list, so a later
						// refresh works on the list that the descriptor holds.
						ReferenceDynamicFilterPanel.this.legalValues_ = attributeDescriptor.getChoicesList();
                        // populateLegalValues only appends, so the list must be emptied first or
                        // the items would repeat; this also clears the current selection.
                        ReferenceDynamicFilterPanel.this.legalValuesList_.removeAll();
                        monitor.worked(80);
                        ReferenceDynamicFilterPanel.this.populateLegalValues();
                        monitor.done();
                    } catch (ProviderException ex) {
                    }
                }
            });
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }
	/**
	 * Set the focus in the panel.
	 *
	 */
	public void setFocus(){
		legalValuesList_.setFocus();
	}
	
	/**
	 * The wrapping description spans all three columns, and its 400-pixel width hint bounds the
	 * wrap width; an empty label below it adds a spacer row.
	 */
	private void createDescriptionInformation(Composite main){
		Label label = new Label(main, SWT.WRAP);
		label.setText(filter_.getDescription());
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 3;
		gridData.widthHint = 400;
		label.setLayoutData(gridData);
		Label spacer = new Label(main, SWT.NONE);
		spacer.setText("");
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.horizontalSpan = 3;
		spacer.setLayoutData(gridData2);
	}
	
	private void createLegalValuesList(Composite main){
		Label label = new Label(main, SWT.NONE);
		label.setText(CQQueryDialogMessages.getString("ReferenceDynamicFilterPanel.labelLegalValues"));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		label.setLayoutData(data);
		//turn single selection on for free-text string attributes
		boolean singleSelectedList = false;
		// A short string that allows non-choice operators, or any multiline string, gets a
		// single-selection list.
		if (attributeType_.equals(CQAttributeType.SHORT_STRING_LITERAL) && isNonChoicesAllowedForOperators_)
			singleSelectedList = true;
		if (attributeType_.equals(CQAttributeType.MULTILINE_STRING_LITERAL)) singleSelectedList = true;
			
		//history state and action filters always allow multiple selection
		String filterName = this.filter_.getName();
		// The history state and action names override the rule above; for example, a short-string
		// filter named "history.new_state" still gets a multi-selection list.
		if ((filterName.indexOf("history.new_state") > -1) ||
				(filterName.indexOf("history.old_state") > -1) ||
				(filterName.indexOf("history.action_name") > -1)){
			singleSelectedList = false;
		}
		if (singleSelectedList)
			legalValuesList_ = new org.eclipse.swt.widgets.List(main, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL  | SWT.READ_ONLY | SWT.H_SCROLL);
		else
			legalValuesList_ = new org.eclipse.swt.widgets.List(main, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL  | SWT.READ_ONLY | SWT.H_SCROLL);
		// The list spans two columns, which leaves the third column for the button composite.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.heightHint = 80;
		gridData.widthHint = 150;
		legalValuesList_.setLayoutData(gridData);
		populateLegalValues();
	}
	
	/**
	 * Appends each non-null, non-empty String from legalValues_ in iteration order without
	 * clearing the list first, so the caller is responsible for clearing it.
	 */
	private void populateLegalValues(){
		for (Iterator i = legalValues_.iterator(); i.hasNext(); ){
			String value = (String) i.next();
			if (value != null && value.length() != 0){
				legalValuesList_.add(value);
			}
		}		
	}
	
	private void createButtons(Composite parent){
		// The check boxes and buttons sit stacked in one single-column composite that fills the
		// third grid cell.
		Composite main = GUIFactory.getInstance().createComposite(parent, 1);
		
		isNullButton_ = new Button(main, SWT.CHECK);
		isNullButton_.setText(CQQueryDialogMessages.getString("ReferenceDynamicFilterPanel.isNullButton"));
		GridData gridData = new GridData();
		gridData.horizontalIndent = 10;
		isNullButton_.setLayoutData(gridData);
		// Checking is-null greys out the list and the select buttons so that the user cannot edit
		// them while they have no effect.
		isNullButton_.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				isNullOperatorSelected();
			}		
		});
		// The negation box has no listener; its state is read only when the operator name is built
		// in saveValue.
		notInButton_ = new Button(main, SWT.CHECK);
		notInButton_.setText(CQQueryDialogMessages.getString("ReferenceDynamicFilterPanel.notInButton"));
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.horizontalIndent = 10;
		notInButton_.setLayoutData(gridData2);
		selectAllButton_ = new Button(main, SWT.NONE);
		selectAllButton_.setText(CQQueryDialogMessages.getString("ReferenceDynamicFilterPanel.selectAllButton"));
		GridData gridData3 = new GridData();
		gridData3.horizontalIndent = 10;
		selectAllButton_.setLayoutData(gridData3);
		selectAllButton_.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				legalValuesList_.selectAll();
			}		
		});		
		deselectAllButton_ = new Button(main, SWT.NONE);
		deselectAllButton_.setText(CQQueryDialogMessages.getString("ReferenceDynamicFilterPanel.deselectAllButton"));
		GridData gridData4 = new GridData();
		gridData4.horizontalIndent = 10;
		deselectAllButton_.setLayoutData(gridData4);
		deselectAllButton_.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				legalValuesList_.deselectAll();
			}		
		});		
	}
	
	/**
	 * Save the state in the panel to the CQFilter object.
	 *
	 */
	public void saveValue(){
		// is-null takes precedence over the list: a null operator with no operands is saved, and
		// any list selection is ignored.
		if (isNullButton_.getSelection()){
			filter_.setFilterType(CQSubFilterType.DYNAMIC_SET_LITERAL);
			CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
			// The operator name comes from CQOperatorUtil for the null operator, combined with
			// whether the negation box is checked.
			operator.setName(CQOperatorUtil.getCorrespondingOperatorName(CQOperatorUtil.NULL_OP, notInButton_.getSelection()));
			filter_.setOperator(operator);
			return;
		}
		int numberOfSelectedItems = legalValuesList_.getSelectionCount();
		// With is-null unchecked and nothing selected, the filter becomes DYNAMIC_UNSET_LITERAL
		// and its existing operator is left in place.
		if (numberOfSelectedItems == 0){
			filter_.setFilterType(CQSubFilterType.DYNAMIC_UNSET_LITERAL);
			return;
		}
		
		String[] selectedItems = legalValuesList_.getSelection();
		filter_.setFilterType(CQSubFilterType.DYNAMIC_SET_LITERAL);

		// A new operator replaces the old one, so earlier operands are dropped rather than merged.
		CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
		

		String operatorName = null;
		operatorName = CQOperatorUtil.getCorrespondingOperatorName(CQOperatorUtil.IN_OP, 
									notInButton_.getSelection());

		operator.setName(operatorName);
		
		// One operand is made per selected item; for example, with "A" and "C" selected and
		// negation unchecked, the result is the IN-based operator with operands "A" and "C".
		for (int i = 0; i < selectedItems.length; i++){
			CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
			operand.setOperandValue(selectedItems[i]);
			operator.getOperand().add(operand);
		}
		filter_.setOperator(operator);	
	}
	
	/**
	 * The negation box stays enabled in both states because it applies to the null operator as
	 * well as to the IN operator.
	 */
	private void isNullOperatorSelected(){
		if (isNullButton_.getSelection()){
			legalValuesList_.setEnabled(false);
			selectAllButton_.setEnabled(false);
			deselectAllButton_.setEnabled(false);
		}
		else{
			legalValuesList_.setEnabled(true);
			selectAllButton_.setEnabled(true);
			deselectAllButton_.setEnabled(true);
		}
	}
	
	/**
	 * This must be set before refresh is used, because refreshSelected calls methods on it without
	 * a null check.
	 */
	public void setAttributeDescriptor(AttributeDescriptor attributeDescriptor) {
		this.attributeDescriptor = attributeDescriptor;
	}

	/**
	 * This location is passed to the history and delayed-choices lookups during refresh.
	 */
	public void setProviderLocation(ProviderLocation providerLocation){
		this.providerLocation = providerLocation;
	}
	
	private CQFilter filter_;
	/**
	 * The constructor sets this, and a refresh replaces it with the newly retrieved choices.
	 */
	private List legalValues_;
	private AttributeType attributeType_;
	private boolean isNonChoicesAllowedForOperators_;
	
	private org.eclipse.swt.widgets.List legalValuesList_;
	private Button selectAllButton_;
	private Button deselectAllButton_;
	private Button isNullButton_;
	private Button notInButton_;	
    private AttributeDescriptor attributeDescriptor;
	private ProviderLocation providerLocation;
	
}
