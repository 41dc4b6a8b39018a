/*
 * Builds and drives an SWT panel that edits one query filter, where the user picks either a static
 * condition (operator, a Not checkbox and operand values) or a dynamic prompt text. The caller
 * first builds the widgets with createFilterComposite and then loads a filter with
 * setFilterResource. That call resets the per-filter state, works out the valid operators and
 * operand choices, fills the operator combo and prefills the controls from the filter's stored
 * operator. saveFilterResource writes the chosen type, operator name and operands back into the
 * filter. The fields operatorName_, staticFilterValues_ and descriptionValue_ carry the current
 * edit between the widget listeners and the save path, and code page errors go through the
 * container.
 */
package com.ibm.rational.clearquest.ui.query.dialog;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeDescriptorHelper;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.util.CQFilterHelper;
import com.ibm.rational.clearquest.core.query.util.CQOperatorUtil;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.clearquest.ui.query.util.IFilterPanelContainer;
import com.ibm.rational.common.core.internal.string.StringUtilities2;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.filter.Operator;
import com.ibm.rational.query.core.filter.helper.OperandHelper;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class FilterPanel
{

	/**
	 * Artifact type looked up at providerLocation_ when history filter choices are computed;
	 * setArtifactName can replace it after construction.
	 */
	private String artifactTypeName_;

	private ProviderLocation providerLocation_;
	protected QueryParameter queryParameter_;
	/**
	 * Operator display names for the current filter, rebuilt on every setFilterResource;
	 * fillOperatorNames copies them into the combo in order, so an index into this list is also a
	 * combo index.
	 */
	private List validOperatorNames_;

	/**
	 * Non-blank operand choices, or history state or action names, for the current filter; the
	 * Values button is enabled only while this list is non-empty.
	 */
	private List validOperandValues_;
	/**
	 * Set only by setValidOperators when a query parameter exists; prefillControls passes it on to
	 * pick a default operator, so it may still hold an earlier filter's type or null.
	 */
	protected AttributeType attributeType_;
	private Composite filterComposite_;
	protected Composite staticFilterComposite_;
	protected CQFilter filter_;

	protected Button dynamicFilterRadioButton_;
	protected Text dynamicFilterDescription_;
	protected Button staticFilterRadioButton_;
	protected Combo operatorNamesCombo_;
	protected Button notButton_;
	protected Button valuesButton_;
	protected Text valuesTextField_;
	private boolean showLabel_ = true;
	                               

    /**
     * Display name of the operator last applied, reset to null per filter; operatorChanged
     * compares it with the new selection to decide whether to keep the typed text.
     */
    protected String operatorName_ = null; 
   
    /**
     * Prompt text saved while the static option is selected, so that switching back to dynamic
     * restores it instead of the default description.
     */
    protected String descriptionValue_;

    /**
     * Operand values of the static filter; with the IN operator it holds every selected value,
     * otherwise the code trims it down to the single text field value. prefillControls may replace
     * this list with the one built from the filter's operands.
     */
    protected List staticFilterValues_;
	private IFilterPanelContainer container_;

	/**
	 * Stores the arguments and creates empty lists; no widgets exist yet, so createFilterComposite
	 * must run before setFilterResource, which writes to the combo and buttons.
	 */
	public FilterPanel(ProviderLocation providerLocation,
			String artifactTypeName, boolean showLabel, IFilterPanelContainer container) {
		this.providerLocation_ = providerLocation;
		this.artifactTypeName_ = artifactTypeName;
		this.showLabel_ = showLabel;
		this.container_ = container;
		staticFilterValues_ = new Vector<String>();
		validOperatorNames_ = new Vector();
		validOperandValues_ = new Vector();
	}
	
	public void setArtifactName(String artifactName)
	{
		artifactTypeName_ = artifactName;
	}

	/**
	 * Lays out a one-column composite holding an optional label and then a two-column editor,
	 * where each row is a radio button followed by its group, static first and dynamic second. The
	 * returned outer composite is the one dispose releases.
	 */
	public Composite createFilterComposite(Composite parent) {
		
		filterComposite_ = GUIFactory.getInstance().createComposite(parent, 1);
		
		if (showLabel_)
			createFilterLabelInformation(filterComposite_);

		Composite filterEditorComposite = GUIFactory.getInstance()
				.createComposite(filterComposite_, 2);

		createStaticFilterRadioButton(filterEditorComposite);
		createDynamicFilterRadioButton(filterEditorComposite);

		return filterComposite_;
	}

	public void dispose() {
		if (filterComposite_ != null) {
			filterComposite_.dispose();
		}
	}

	/**
	 * Wraps the label in its own composite and indents it horizontally; the label text comes from
	 * the dialog message bundle.
	 */
	private void createFilterLabelInformation(Composite parent) {
		Composite main = GUIFactory.getInstance().createComposite(parent, 1);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = 18;
		Label label = GUIFactory.getInstance().createLabel(main,
				CQQueryDialogMessages.getString("FilterPanel.label"));
		label.setLayoutData(gridData);
		
	}

	/**
	 * Puts the static radio button in the first column and a three-column composite in the second.
	 * Its group lays out the operator label, read-only operator combo and Not checkbox on the
	 * first row, then the values text field spanning two columns and the Values button. Combo
	 * selection runs operatorChanged and the button runs selectValues.
	 */
	protected void createStaticFilterRadioButton(Composite parent) {

		GUIFactory guiFactory = GUIFactory.getInstance();
		GridData gridData;
		staticFilterRadioButton_ = guiFactory.createRadioButton(parent,
				"", 1); //$NON-NLS-1$
			
		staticFilterComposite_ = guiFactory.createComposite(parent, 3);

		staticFilterRadioButton_.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				staticFilterRadioButtonPressed();
			}
		});
		
		GridData gridGroupData = new GridData(GridData.FILL_HORIZONTAL);
        gridGroupData.horizontalSpan=3;

        Group group = new Group(staticFilterComposite_, SWT.NONE);

        GridLayout layout = new GridLayout();

        layout.numColumns = 3;

        group.setLayout(layout);

        String defineFiltersText = CQQueryDialogMessages.getString("FilterPanel.group.DefineFilters"); 
        
        group.setText(defineFiltersText);
        group.setLayoutData (gridGroupData);
				        
        gridData = new GridData();

        gridData.horizontalSpan = 1;

        gridData.widthHint = 100;

        String groupLabelOperatorText = CQQueryDialogMessages.getString("FilterPanel.groupLabelOperator"); 

        Label label = guiFactory.createLabel(group, groupLabelOperatorText); 

        label.setLayoutData(gridData);
        
        gridData = new GridData(GridData.FILL_HORIZONTAL);

        gridData.horizontalSpan = 1;

        gridData.widthHint = 200;

        // Read-only, so operatorName_ can only take one of the names copied from
        // validOperatorNames_.
        operatorNamesCombo_ = new Combo(group, SWT.READ_ONLY);

        operatorNamesCombo_.setLayoutData(gridData);

        operatorNamesCombo_.addSelectionListener(new SelectionAdapter() {

                public void widgetSelected(SelectionEvent e) {

                	operatorChanged();
                }
            });
        
		gridData = new GridData(GridData.FILL_HORIZONTAL);

        gridData.horizontalSpan = 1;

        String checkBoxLabel = CQQueryDialogMessages.getString("FilterPanel.groupCheckBoxNot"); 

		notButton_ = guiFactory.createCheckBox(group, checkBoxLabel);

		notButton_.setLayoutData(gridData);
	
		gridData = new GridData();
		
		valuesTextField_ = guiFactory.createTextField(group);
		
		gridData.widthHint = 260;

		gridData.horizontalSpan = 2;

		valuesTextField_.setLayoutData(gridData);

		valuesButton_ = new Button(group, SWT.NONE);

		String valuesButtonText = CQQueryDialogMessages
				.getString("FilterPanel.valuesButton"); 
		
		valuesButton_.setText(valuesButtonText);
		valuesButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectValues();
			}
		});

	}

	/**
	 * Adds the dynamic radio button and a group with one prompt text field; the field starts
	 * read-only and becomes editable only in dynamicFilterRadioButtonPressed.
	 */
	private void createDynamicFilterRadioButton(Composite parent) {
		GridData gridData;
		dynamicFilterRadioButton_ = GUIFactory.getInstance()
				.createRadioButton(parent, "", 1); //$NON-NLS-1$

		Composite main = GUIFactory.getInstance().createComposite(parent, 3);

		dynamicFilterRadioButton_.addSelectionListener(new SelectionAdapter() {

            public void widgetDefaultSelected(SelectionEvent e) {
                   
            }

            public void widgetSelected(SelectionEvent e) {
                   
            	dynamicFilterRadioButtonPressed();
            
            }
        });
		
		GridData gridGroupData = new GridData(GridData.FILL_HORIZONTAL);

        gridGroupData.horizontalSpan=3;

        Group group = new Group(main, SWT.NONE);

        GridLayout layout = new GridLayout();

        layout.numColumns = 2;

        group.setLayout(layout);

        group.setText(CQQueryDialogMessages.getString("FilterPanel.group.DynamicFilter")); //$NON-NLS-1$
        
        group.setLayoutData(gridGroupData);
		
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		
		dynamicFilterDescription_ = new Text(group, SWT.BORDER);
		gridData.widthHint = 340;
		dynamicFilterDescription_.setToolTipText(dynamicFilterDescription_.getText());	
		dynamicFilterDescription_.setEditable(false);
		dynamicFilterDescription_.setLayoutData(gridData);
		// Revalidates after every key release, so the error shown by the container always matches
		// the text as typed.
		dynamicFilterDescription_.addKeyListener(new KeyListener ()
		{
			public void keyReleased(KeyEvent e)
			{
				validateDynamicPromptText();
			}
			public void keyPressed(KeyEvent e)
			{
			}
		});
	}

	/*
	 * Check for CodePage violation
	 */
	private void validateDynamicPromptText()
	{
		String string = dynamicFilterDescription_.getText();
		try
		{
			// Asks the ClearQuest session whether the prompt text fits the data code page; a
			// non-empty message becomes the filter's error and anything else clears it with null.
			// Both branches call showErrorMessage so the display refreshes either way, and a
			// CQException leaves the earlier message in place. The cast requires the location's
			// authentication to be a CQAuth.
			String message = (((CQAuth) providerLocation_.getAuthentication())).getCQSession().ValidateStringInCQDataCodePage(string);
			if (null != message && !message.equals(""))
			{
				container_.postErrorMessage(filter_, message);
				container_.showErrorMessage(filter_);
				
			} else
			{
				container_.postErrorMessage(filter_, null);
				container_.showErrorMessage(filter_);				
			}
		} catch (CQException e)
		{
		}	
	}
	
	/**
	 * The order matters: per-filter state is reset, the valid lists are computed, the combo is
	 * filled and only then prefilled, because prefillControls selects combo entries by name and
	 * would find none in an empty combo. A static filter then gets its Values button state and a
	 * rerun of operatorChanged to apply visibility and editability. Date and date-time operands
	 * make the text field read-only. A dynamic filter takes its description from the filter and
	 * disables the static controls.
	 */
	public void setFilterResource(CQFilter filter, QueryParameter queryParameter) {
		filter_ = filter;
		queryParameter_ = queryParameter;
		descriptionValue_ = null;
		staticFilterValues_.clear();
		operatorName_ = null; 
		validOperandValues_.clear();
		validOperatorNames_.clear();
		setValidOperators();
		fillOperatorNames();
		prefillControls();

		if (filter.getFilterType().equals(CQFilterType.STATIC_LITERAL)) {
			enableValuesButton();
			staticFilterRadioButton_.setSelection(true);
			// Rerunning with an unchanged selection applies the field state; for a non-IN operator
			// old and new names match, so the text field value is copied into the first list
			// entry.
			if (operatorName_ != null) {
				operatorChanged();
			}
			if (queryParameter_ != null) {
				AttributeType attributeType = queryParameter_
						.getOperatorParameter().getDescriptor().getType();
				if (attributeType.equals(CQAttributeType.DATE_LITERAL)
						|| attributeType.equals(CQAttributeType.DATE_TIME_LITERAL))
				{
					valuesTextField_.setEditable(false);
				}
			}
				
		} else {
			descriptionValue_ = filter.getDescription();
			dynamicFilterRadioButton_.setSelection(true);
			dynamicFilterRadioButtonPressed();
		}
	} // of setFilterResource

	/**
	 * With a stored operator, the Not checkbox follows whether its name is negative, the operand
	 * values are loaded, and the name is mapped to a display name and selected. operatorName_ is
	 * then the combo text, which stays empty if that name is not in the combo. Without an
	 * operator, a new one gets the default operator name for attributeType_, is stored on the
	 * filter, selected and applied through operatorChanged.
	 */
	protected void prefillControls() {

		Operator operator = filter_.getOperator();

		if (operator != null) {

			String name = operator.getName();
			
			if (name != null) {

				notButton_.setSelection(CQOperatorUtil.isNegative(name));
			}
			
			OperandHelper operandHelper = new OperandHelper (operator.getOperand());
			
			staticFilterValues_ = operandHelper.getOperandValueAsList();
				
			String operatorName = null;

			if (name != null) {
				operatorName = CQOperatorUtil.getOperatorDisplayName(operator.getName()).trim();

			} else {
				// A stored operator without a name is shown as the equals operator.
				operatorName = CQOperatorUtil.getOperatorDisplayName("="); //$NON-NLS-1$
			}

			if (operatorName != null) {

				// An unknown name gives index -1, which SWT ignores, so the freshly filled combo
				// keeps no selection.
				operatorNamesCombo_.select(operatorNamesCombo_.indexOf(operatorName));
			}
			
			operatorName_ = operatorNamesCombo_.getText();


			String prefill = "";
			if (staticFilterValues_ != null && ! staticFilterValues_.isEmpty())
				prefill = (String) staticFilterValues_.get(0);

			valuesTextField_.setText(prefill); 

			// IN shows its display name and the expanded value list, the null operator hides the
			// field, and any other operator keeps only the first value. For example values A and B
			// under the equals operator show A and leave the list as just A.
			if (operatorName_.equals(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP))) {
				valuesTextField_.setText(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP) +
						" " + StringUtilities2.constructExpandedStringFromList(staticFilterValues_));
			} else if (operatorName_.equals(CQOperatorUtil.getOperatorDisplayName(QueryUtil.NULL_OP))) {
				valuesTextField_.setVisible(false);					
			} else if (staticFilterValues_.size() >= 1) {
				valuesTextField_.setText((String)staticFilterValues_.get(0)); 
				staticFilterValues_.clear();
				staticFilterValues_.add(valuesTextField_.getText());
			} 				
		} else {

			operator = CQFilterFactory.eINSTANCE.createCQOperator();
			operator.setName(CQOperatorUtil.getDefaultMathematicalOperatorName(attributeType_));
			filter_.setOperator(operator);
			selectValueInOperatorCombo(); 
			operatorChanged();
		}
	}

	/**
	 * Uses the index in validOperatorNames_ as the combo index, which is valid because
	 * fillOperatorNames added the names in the same order.
	 */
	private void selectValueInOperatorCombo() {

		String operatorName = filter_.getOperator().getName();

		operatorNamesCombo_.select(validOperatorNames_
				.indexOf(CQOperatorUtil.getOperatorDisplayName(operatorName)));
	}

	/**
	 * Redraws the text field from staticFilterValues_: an empty list clears it, IN writes its
	 * display name, a space and the expanded list, and any other operator writes the first value
	 * and drops the rest. operatorName_ must be set whenever the list is non-empty.
	 */
	protected void setValuesInTextField() {
		if (staticFilterValues_.size() == 0) {
			valuesTextField_.setText(""); 
			return;
		}
		if (operatorName_.equals(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP))) {
			valuesTextField_.setText(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP) +
					" " + StringUtilities2.constructExpandedStringFromList(staticFilterValues_)); 
		} else if (staticFilterValues_.size() >= 1) {
			valuesTextField_.setText((String)staticFilterValues_.get(0)); 
			staticFilterValues_.clear();
			staticFilterValues_.add(valuesTextField_.getText());
		} 				
	}

	/**
	 * Index -1 means no selection, so nothing changes. Only when neither the old nor the new
	 * operator is IN is the typed text stored as the first value; moving to or from IN leaves the
	 * list alone so IN keeps its several values. For example switching from IN with A and B to
	 * equals keeps both, and setValuesInTextField then shows A and trims the list to A.
	 */
	protected void operatorChanged() {
		int index = operatorNamesCombo_.getSelectionIndex();

		if (index == -1) return; 

		String oldOperator = operatorName_; 

		operatorName_ = operatorNamesCombo_.getItem(index);
		if (oldOperator != null && !oldOperator.equals(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP)) && !operatorName_.equals(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP))) {
			if (staticFilterValues_.size() == 0) {
				staticFilterValues_.add(valuesTextField_.getText());
			} else {
				staticFilterValues_.set(0, valuesTextField_.getText());
			}
		}

		// The null operator needs no operand, so the field is hidden, Values is disabled and the
		// field is not redrawn.
		if (operatorName_.equalsIgnoreCase(CQOperatorUtil.getOperatorDisplayName(QueryUtil.NULL_OP))) {
			valuesTextField_.setVisible(false);
			valuesButton_.setEnabled(false);
		} else {
			valuesTextField_.setVisible(true);
			enableValuesButton();
			if (operatorName_.equals(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP))) {
				valuesTextField_.setEditable(false);
			} else {
				boolean dateTimeAttribute = false;
				if (queryParameter_ != null)
				{
					AttributeType attributeType = queryParameter_.getOperatorParameter().getDescriptor().getType();
					dateTimeAttribute = attributeType.equals(CQAttributeType.DATE_LITERAL)
							|| attributeType.equals(CQAttributeType.DATE_TIME_LITERAL);	
				}
				// Date and date-time operands are not typed by hand, so the field is read-only for
				// them.
				valuesTextField_.setEditable(!dateTimeAttribute);				
			}
			setValuesInTextField();
		}
	}

	/**
	 * For a static filter, the operator display name and the Not checkbox are combined into the
	 * stored operator name, an operator is created if the filter has none, and the operands are
	 * saved from the trimmed text. For a dynamic filter, the type is set and the prompt text
	 * becomes the description. Falling back to the combo text covers a filter saved before any
	 * operator was applied.
	 */
	public void saveFilterResource() {
		if (staticFilterRadioButton_.getSelection()) {

			filter_.setFilterType(CQFilterType.STATIC_LITERAL);

            if (operatorName_ == null)
            {
                   operatorName_ = operatorNamesCombo_.getText();
            }

			String operatorName = CQOperatorUtil.getCorrespondingOperatorName(operatorName_, 
					notButton_.getSelection());

			Operator operator = filter_.getOperator();
			if (operator == null) {
				operator = CQFilterFactory.eINSTANCE.createCQOperator();
				filter_.setOperator(operator);
			}
			operator.setName(operatorName);

			saveOperandValues(valuesTextField_.getText().trim());

		} else {
			filter_.setFilterType(CQFilterType.DYNAMIC_LITERAL);
			descriptionValue_     = dynamicFilterDescription_.getText();
			if (descriptionValue_ == null)
			{
				filter_.setDescription("");
			}
			else
			{
				filter_.setDescription(dynamicFilterDescription_.getText());
			}

		}

	}

	/**
	 * operatorName_ is reread from the combo first. If the filter's first operand equals the text
	 * and is non-empty, that operand is kept, any others are dropped and nothing more happens.
	 * Otherwise all operands are cleared; the null operator leaves none, IN adds one operand per
	 * non-blank trimmed value of staticFilterValues_, and other operators add a single operand
	 * from the text, or none when it is empty. For example IN with values " A ", "" and "B" yields
	 * operands A and B. The filter must already have an operator.
	 */
	protected void saveOperandValues(String currOperandValue)  {

        Operator oldOperator = filter_.getOperator();
        operatorName_ = operatorNamesCombo_.getText(); 
                                            
        List operands = oldOperator.getOperand();
		Iterator iter = operands.iterator();
		
		if ( iter.hasNext() )
		{
			// Compares against the first operand only; its value must be non-null.
			String curr = ((Operand) iter.next()).getOperandValue();
			if (curr.equals(currOperandValue) && curr.length() != 0) {
				//Data is still valid - But we want to make sure 
				//we don't have lots of operands hanging around
				
				if ( iter.hasNext() )
				{
					//Take the first one and toss the others
					Object obj = operands.get(0);
					operands.clear();
					operands.add(obj);	
				}
				
				return;
			}
						
		}

		filter_.getOperator().getOperand().clear();

		if (operatorName_.equalsIgnoreCase(CQOperatorUtil.getOperatorDisplayName(QueryUtil.NULL_OP) )) {
            Operator operator = filter_.getOperator();
            operator.getOperand().clear();
            return;
		} 

		Operator operator = filter_.getOperator();
		operator.getOperand().clear();
		if (operatorName_.equalsIgnoreCase(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP))) {
			
			operator.getOperand().clear();

			// IN reads the value list rather than the text field, whose text starts with the
			// operator's display name.
			for (Iterator i = staticFilterValues_.iterator(); i.hasNext();) {
				String text = (String) i
						.next();
				if (text.trim().length() != 0) {
					CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
					operand.setOperandValue(text.trim()); 
					operator.getOperand().add(operand); 
				}
			}
			return;
		}

		List original = filter_.getOperator().getOperand();
		original.clear();
		if (currOperandValue.length() == 0) {
			return;
		}						
		
		CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
		operand.setOperandValue(currOperandValue);
		operator.getOperand().clear();
		operator.getOperand().add(operand);					

	}
	
	/**
	 * Finds the query that owns the filter through CQFilterHelper and broadcasts a changed event
	 * for it through the shared dispatcher.
	 */
	protected void fireDataChangeEvent()
    {
           CQFilterHelper helper = new CQFilterHelper(filter_);
           Object obj = helper.findCQQuery();
           QueryDataChangeEvent queryDataChangeEvent = new QueryDataChangeEvent(obj);
           queryDataChangeEvent.setChanged(true);
           QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(queryDataChangeEvent);
    }


	/**
	 * Hands the choices, current values and operator names to the select-values action and copies
	 * the result into a separate list before staticFilterValues_ is cleared, so the selection
	 * survives even if the action returns that same list. More than one value switches the combo
	 * to IN when IN is offered; operatorChanged then sees a move to IN, leaves the list alone and
	 * shows all the values. Otherwise only the field is redrawn.
	 */
	protected void selectValues() {

		SelectValuesAction selectValuesAction = new SelectValuesAction(
				validOperandValues_, staticFilterValues_, validOperatorNames_);

		List<String> finalSelection = new Vector<String>();

		finalSelection.addAll(selectValuesAction.showSelectValuesDialog());

		staticFilterValues_.clear();
		staticFilterValues_.addAll(finalSelection);
		if (staticFilterValues_.size() > 1) {
			int selection = operatorNamesCombo_.indexOf(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP)); 
			if (selection != -1) {
				operatorNamesCombo_.select(selection);
				operatorChanged();
				return;
			}
		}

		setValuesInTextField();
	}

	/**
	 * Public and reachable after the panel is disposed, so the button is checked first; it is
	 * enabled only when there are operand choices to pick from.
	 */
	public void enableValuesButton() {
		if (!valuesButton_.isDisposed()) {
			valuesButton_.setEnabled(validOperandValues_ != null
					&& validOperandValues_.size() != 0);
		}
	}

	/**
	 * Keeps the order of validOperatorNames_, which selectValueInOperatorCombo relies on.
	 */
	private void fillOperatorNames() {
		operatorNamesCombo_.removeAll();

		for (Iterator i = this.validOperatorNames_.iterator(); i.hasNext();) {
			operatorNamesCombo_.add((String) i.next());
		}
	}

	void staticFilterRadioButtonPressed() {
		if (staticFilterRadioButton_.getSelection()) {

			// Empty text means nothing is selected; select(0) picks the first operator without
			// firing operatorChanged, so operatorName_ is not updated here.
			if (operatorNamesCombo_.getText().equals("")) //$NON-NLS-1$
				operatorNamesCombo_.select(0);

			dynamicFilterRadioButton_.setSelection(false);
			dynamicFilterDescription_.setEditable(false);
			// The prompt text is kept in descriptionValue_ before the field is cleared, so the
			// dynamic option can restore it.
			descriptionValue_ = dynamicFilterDescription_.getText();
			dynamicFilterDescription_.setText(""); //$NON-NLS-1$
			
			operatorNamesCombo_.setEnabled(true);
			notButton_.setEnabled(true);
			enableValuesButton();
			valuesTextField_.setEnabled(true);
			if (operatorNamesCombo_.getText().
					equals(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP))) {
				valuesTextField_.setEditable(false);
			}
			
			if (operatorNamesCombo_.getText().
					equals(CQOperatorUtil.getOperatorDisplayName(QueryUtil.NULL_OP))) {
				valuesTextField_.setEnabled(false);
			}

			// The code page check applies only to the prompt text, so any error from it is cleared
			// when the static option is chosen.
			container_.postErrorMessage(filter_, null);
			container_.showErrorMessage(filter_);
		}
	}

	/**
	 * Disables every static control, restores the saved prompt text or formats the default
	 * description with the filter name, then validates the text shown.
	 */
	protected void dynamicFilterRadioButtonPressed() {
		if (dynamicFilterRadioButton_.getSelection()) {
			staticFilterRadioButton_.setSelection(false);
			operatorNamesCombo_.setEnabled(false);
			notButton_.setEnabled(false);
			valuesButton_.setEnabled(false);
			valuesTextField_.setEnabled(false);
			dynamicFilterDescription_.setEditable(true);
			if (descriptionValue_ == null || descriptionValue_.length() == 0)
				descriptionValue_ = MessageFormat.format(CQQueryDialogMessages
						.getString("FilterPanel.description"), //$NON-NLS-1$
						new String[] { filter_.getName()});
			 
			dynamicFilterDescription_.setText(descriptionValue_);
			validateDynamicPromptText();
		}
	}

	/**
	 * Walks the dot-separated filter name from the artifact type's entity definition, following
	 * each token before "history" as a reference field. The token after "history" picks the list:
	 * new_state or old_state give state names for stateful entity types only, and action_name
	 * gives action names. For example Owner.history.action_name returns the action names of the
	 * type that Owner refers to. A name without a usable history field, or a CQException, which is
	 * reported as an event, gives an empty list, since values are added only after every
	 * ClearQuest call succeeds.
	 */
	public static List getValuesForHistoryFilter(ProviderLocation loc,
			String artifactTypeName, String filterName) {
		ArrayList list = new ArrayList();

		StringTokenizer tokenizer = new StringTokenizer(filterName, "."); //$NON-NLS-1$

		CQArtifactType type = (CQArtifactType) loc
				.getArtifactType(artifactTypeName);

		CQEntityDef entityDef = type.getEntityDef();

		try {
			while (tokenizer.hasMoreTokens()) {
				String field = tokenizer.nextToken();

				if ("history".equalsIgnoreCase(field)) {
					break;
				}

				entityDef = entityDef.GetFieldReferenceEntityDef(field);
			}

			if (tokenizer.hasMoreTokens()) {
				String fieldName = tokenizer.nextToken();
				String[] defs = null;

				if (fieldName.equals("new_state") || fieldName.equals("old_state")) {
					long entityType = entityDef.GetType();
					// only stateful entity types have state names
					if (entityType == Constants.LB_REQ_ENTITY) {
						defs = entityDef.GetStateDefNames();
					}
				} else if (fieldName.equals("action_name")) {
					defs = entityDef.GetActionDefNames();
				}

				if (defs != null) {
					for (int j = 0; j < defs.length; j++) {
						list.add(defs[j]);
					}
					return list;
				}
			}

		} catch (CQException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0,	e);
		}
		return list;
	}

	/**
	 * Without a query parameter, every non-negative operator is offered and there are no operand
	 * choices. Otherwise the attribute type comes from the operator parameter. A history filter
	 * with known values offers only IN with those values; any other filter gets the operators for
	 * its type, whether or not it allows values outside the choices, plus the operand parameter's
	 * choices.
	 */
	private void setValidOperators() {

		if (queryParameter_ == null) {
			validOperatorNames_.addAll(CQOperatorUtil
					.getAllNonNegativeOperators());
			return;
		}

		String filterName = filter_.getName();

		ParameterDescriptor operatorParameterDescriptor = (ParameterDescriptor) queryParameter_
				.getOperatorParameter().getDescriptor();

		attributeType_ = operatorParameterDescriptor.getType();
		if (filterName.indexOf("history") > -1) {
			List values = getValuesForHistoryFilter(providerLocation_,
					artifactTypeName_, filterName);

			if (values != null && values.size() > 0){
				validOperandValues_.addAll(values);
				validOperatorNames_.add(CQOperatorUtil.IN_OP);
			} else {
				validOperatorNames_.addAll(CQOperatorUtil.getOperators(attributeType_, operatorParameterDescriptor.isNonChoicesAllowed()));
			}

		} else {
			validOperatorNames_.addAll(CQOperatorUtil.getOperators(
					attributeType_, operatorParameterDescriptor.isNonChoicesAllowed()));

	
			List tempList = new Vector();
			AttributeDescriptor attributeDescriptor =
				(ParameterDescriptor) queryParameter_
			.getOperandParameter().getDescriptor();
			
			tempList.addAll(attributeDescriptor.getChoicesList());
			
			// Choices are fetched only when the descriptor has none yet and marks them as delayed;
			// the descriptor's list is then read again.
			if (tempList.size() == 0 && 
				attributeDescriptor.isChoicesDelayed())
			{
				try
				{
					CQAttributeDescriptorHelper attributeDescriptorHelper = 
						(CQAttributeDescriptorHelper)attributeDescriptor.getAttributeDescriptorHelper();
					boolean limitExceeded =
					attributeDescriptorHelper.
					retrieveAndSetHardLimitDelayedChoicesList(
							attributeDescriptor,
							null,
							providerLocation_,
							null,
							false
					);
					
					// Reports the exceeded limit but still adds the choices that were retrieved.
					if (limitExceeded)
					{
						ProviderOutputEventConstructionFactory.fireErrorEvent(null, 0, 
								MessageFormat.format(CQQueryDialogMessages.getString("ChoiceListLimitExceeded.message"),
								new String[] {"10000", "10000"})); 											
					}
					
					tempList.addAll(attributeDescriptor.getChoicesList());
				}
				catch (ProviderException e1)
				{
					// A failed fetch is reported and the filter is left without delayed choices.
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e1);
				}
				
			}
			Iterator i = tempList.iterator();
			
			while ( i.hasNext()) {
				String operand=(String) i.next();
				// Blank choices are dropped so they never reach the select-values dialog.
				if ( operand.trim().length() != 0 ) {
					validOperandValues_.add(operand);
				}
			}			
		}
	}
}
