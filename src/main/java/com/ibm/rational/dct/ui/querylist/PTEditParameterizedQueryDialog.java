/*
 * Lets the user edit the filter rows of a saved parameterized query and turns them into a new set
 * of filters when OK is pressed. The constructor finds the query's artifact type among the
 * location's query types and derives the parameter list from the saved query. createDialogArea
 * then shows one row per chosen parameter: a label, an operator widget and an operand widget, plus
 * Reset, Clear and Define fields buttons. The shared widgets map ties each QueryParameter to its
 * widgets, and every prefill, clear, collect and build method reads it. Define fields rebuilds the
 * rows and carries typed values across by group name, and okPressed builds the filters that
 * getOutputParameters returns.
 */
package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.ibm.rational.dct.artifact.core.QueryParameterList;
import com.ibm.rational.dct.artifact.core.StringHolder;
import com.ibm.rational.dct.core.internal.settings.QueryFieldMap;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.ChoicesDialog;
import com.ibm.rational.dct.ui.queryresult.ActionGuiTextSelectWidget;
import com.ibm.rational.dct.ui.queryresult.ActionGuiWidget;
import com.ibm.rational.dct.ui.queryresult.QueryFieldsDialog;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.util.QueryUtil;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryFactory;
import com.ibm.rational.query.core.filter.Filter;
import com.ibm.rational.query.core.filter.FilterFactory;
import com.ibm.rational.query.core.filter.FilterResource;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.filter.Operator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
  A dialog which is used to create a parameterizedquery on site.
 
*/

public class PTEditParameterizedQueryDialog extends OkHandlerDialog
{
    /**
     * The query being edited. This class only reads it: for the header labels, the names of saved
     * filters, and the saved operand values used to preselect multi-select lists. okPressed builds
     * a separate new query instead of changing this one.
     */
    private ParameterizedQuery parameterizedQuery;
    
    /**
     * Scrolled holder whose content is mainComposite; it stays the same while mainComposite is
     * replaced by refreshPage.
     */
    private ScrolledComposite sComposite;
    /**
     * Panel holding all filter rows; disposed and rebuilt whenever the field set is redefined, so
     * any widget references taken from it go stale at that point.
     */
    private Composite mainComposite;
    private Button reset;
    private Button clear;
    private Button defineRows;
    private ArtifactType artType;
    /**
     * Maps each shown QueryParameter to a HashMap from its operator and operand Parameter to the
     * widget built for it (Text, Combo, Button, SWT List or ActionGuiTextSelectWidget). Cleared
     * and refilled by createMainComposite, so it only ever describes the rows currently on screen.
     */
    private HashMap widgets;
    /**
     * Stays null when the provider throws in the constructor; createMainComposite then shows the
     * no-filters label and OK starts disabled.
     */
    private QueryParameterList parmList = null;
    private ProviderLocation location;
    /**
     * An empty Vector until OK is pressed; then it is replaced by the filter resource list of the
     * newly built query.
     */
    private List outputParameters;
    /**
     * Fallback size; createDialogArea overwrites both values from the measured content before
     * getInitialSize is read.
     */
    private int initialWidth = 300;
    private int initialHeight = 700;
    /**
     * Taken from the dialog area's parent so every label and widget built here uses the same font.
     */
    private Font font;

    /**
     * Constructor for PTEditParameterizedQueryDialog.
     * 
     * @param shell  the parent shell for this dialog.
     */
    public PTEditParameterizedQueryDialog(Shell shell, ParameterizedQuery parameterizedQuery, ProviderLocation location) {
        super(shell);
        // Makes the dialog resizable and maximizable, which the scrolled filter panel needs once
        // it grows large.
        setShellStyle(SWT.CLOSE | SWT.MAX | SWT.MIN | SWT.RESIZE | SWT.TITLE);
        this.parameterizedQuery = parameterizedQuery;
        this.outputParameters = new Vector();
        this.widgets = new HashMap();
        this.location = location;
        
        ArtifactType at;

        // Picks the first query artifact type whose name equals the query's type; if none matches,
        // artType stays null.
        try {
            for (Iterator i = location.getQueryArtifactTypeList().iterator(); i.hasNext(); ) {
                at = (ArtifactType)i.next();
                if (at.getTypeName().equals(parameterizedQuery.getType())) {
                    artType = at;
                    break;
                }
            }

            // The parameter list is derived from the saved query's values, which later prefill the
            // operator and operand widgets.
            parmList = QueryUtil.getQueryParameterListFromParameterizedQuery(artType, parameterizedQuery);
        } catch (ProviderException e) {
            // A provider failure is reported as an output event rather than thrown, leaving
            // parmList null so the dialog still opens with no filter rows.
            ProviderOutputEventConstructionFactory.fireExceptionEvent(
                LoggingUtil.composeCommandInfo(location, parameterizedQuery.getName(), null, LoggingConstants.QUERY_RESOURCE),
                LoggingConstants.QUERY_RESOURCE, e);
        }
    }
    
    protected void validateOkButton() {
        
    }
    
    /**
     * Without the query's parameter list no filter is shown, so OK would clear the saved filters.
     */
    protected boolean getOkInitiallyEnabled()
    {
        return this.parmList != null;
    }
    
    protected String getTitle()
    {
        return Messages.getString("query.editquery.title"); //$NON-NLS-1$
    }


    protected Image getImage()
    {
        return getDefaultImage();
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent)
    {
        // Stored before any widget is built because every build method applies this.font.
        this.font = parent.getFont();
        
        Composite labelComposite = GUIFactory.getInstance().createComposite(parent, 1);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 20;
        layout.verticalSpacing = 10;
        labelComposite.setData(layout);
        
        // The location line is shown only for a non-empty server location. It is prefixed with the
        // provider's location label and ": " when that label is non-empty, otherwise it shows the
        // bare location string.
        if (parameterizedQuery.getServerLocation() != null 
            && parameterizedQuery.getServerLocation().length() != 0) {
            ProviderFactory.getProvider(parameterizedQuery.getProvider());
            Label locationLabel = new Label(labelComposite, SWT.NONE);
            String providerPrefix = ""; //$NON-NLS-1$
            if (location.getProvider().getLocationUI().getLabel() != null 
                && location.getProvider().getLocationUI().getLabel().length() > 0) {
                providerPrefix = location.getProvider().getLocationUI().getLabel() + ": "; //$NON-NLS-1$
            }
            locationLabel.setText(providerPrefix + parameterizedQuery.getServerLocation());
            locationLabel.setFont(font);
        }

        // The name line is skipped for a null or empty query name.
        if (parameterizedQuery.getName() != null 
            && parameterizedQuery.getName().length() != 0) {
            Label nameLabel = new Label(labelComposite, SWT.NONE);
            nameLabel.setText(Messages.getString("query.editquery.queryname") + parameterizedQuery.getName()); //$NON-NLS-1$
            nameLabel.setFont(font);
        }
        
        // Expanding in both directions with a minimum size equal to the content's natural size
        // makes the panel fill the dialog and show scroll bars only when the dialog is smaller
        // than the rows.
        this.sComposite = new ScrolledComposite(parent, SWT.H_SCROLL|SWT.V_SCROLL|SWT.BORDER);
        this.sComposite.setExpandHorizontal(true);
        this.sComposite.setExpandVertical(true);
        // initial is true so fields that appear only in the saved query's filters are still shown
        // on first open.
        this.mainComposite = createMainComposite(this.sComposite, true);
        this.sComposite.setContent(this.mainComposite);
        // Measured before prefilling; this size also drives the initial dialog size computed at
        // the end of this method.
        Point contentSize = this.mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        this.sComposite.setMinSize(contentSize);
        // Must run after createMainComposite, because it walks the widgets map that the build just
        // filled.
        resetPrefillValues();
        this.mainComposite.layout();

        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        this.sComposite.setLayoutData(gridData);      
        
        // Right-aligned bar for the three action buttons, separate from the OK and Cancel bar that
        // the base dialog adds.
        Composite buttonBar = GUIFactory.getInstance().createComposite(parent, 5);
        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.END;
        buttonBar.setLayoutData(gd);
       
        String [] labels = new String[3];
        labels[0] = Messages.getString("Query.dialog.reset"); //$NON-NLS-1$
        labels[1] = Messages.getString("Query.dialog.clear"); //$NON-NLS-1$
        labels[2] = Messages.getString("Query.dialog.definefields"); //$NON-NLS-1$
        // Each button is 14 vertical dialog units tall and at least 61 horizontal dialog units
        // wide, or wider when its text needs more room.
        int heightHint = convertVerticalDLUsToPixels(14);
        int widthHint = convertHorizontalDLUsToPixels(61); 
        
        this.reset = new Button (buttonBar, SWT.PUSH);
        this.reset.setText(labels[0]);
        this.reset.setFont(font);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.heightHint = heightHint;
        data.widthHint = Math.max(widthHint, this.reset.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
        this.reset.setLayoutData(data);
        // Reset puts back the values that came from the saved query.
        this.reset.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                resetData();
            }
        });
        
        this.clear = new Button (buttonBar, SWT.PUSH);
        this.clear.setText(labels[1]);
        this.clear.setFont(font);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.heightHint = heightHint;
        data.widthHint = Math.max(widthHint, this.clear.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
        this.clear.setLayoutData(data);
        // Clear blanks or resets every row to its first choice; see clearData.
        this.clear.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                clearData();
            }
        });
        
        this.defineRows = new Button (buttonBar, SWT.PUSH);
        this.defineRows.setText(labels[2]);
        this.defineRows.setFont(font);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.heightHint = heightHint;
        data.widthHint = Math.max(widthHint, this.defineRows.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
        this.defineRows.setLayoutData(data);
        // Define fields opens the field chooser and rebuilds the rows when it was confirmed or
        // applied.
        this.defineRows.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                defineRows();
            }
        });

        // Width is content width plus 150. Height is content height plus 200 below 500 pixels of
        // content, else a fixed 700. For example, content measuring 400 by 320 gives 550 by 520,
        // while content 900 pixels tall gives a height of 700 with scrolling.
        this.initialWidth = contentSize.x + 150;
        if (contentSize.y < 500)
            this.initialHeight = contentSize.y + 200;
        else
            this.initialHeight = 700;
        
        // Returns the scrolled holder rather than the parent, unlike the usual JFace dialog area.
        return this.sComposite;
    }
    
    /**
     * With no parameter list or an empty one, it builds a one-column panel holding only the
     * no-filters label and leaves widgets empty, so reset, clear, collect and OK all do nothing
     * per row. Otherwise it builds a two-column grid: the parameter label on the left and a
     * two-column sub-panel for operator and operand on the right. widgets is cleared first so
     * entries pointing at disposed widgets from an earlier build are dropped.
     */
    private Composite createMainComposite(Composite parent, boolean initial)
    {
        if (this.parmList == null || this.parmList.getParameterList().size() == 0) {
            Composite composite = GUIFactory.getInstance().createComposite(parent, 1);
            this.widgets.clear();
            Label label = new Label(composite, SWT.NONE);
            label.setText(Messages.getString("query.editquery.nofilters")); //$NON-NLS-1$
            return composite;
        }
        
        Composite composite = GUIFactory.getInstance().createComposite(parent, 2);
        this.widgets.clear();

        // Decides which parameters get rows; initial controls whether saved filter names alone are
        // enough to include a parameter.
        List parms = constructParmList(initial);
        
        Iterator it = parms.iterator();
        while (it.hasNext()) {
            Object parm = it.next();
            HashMap compWidgets = new HashMap();
          
            QueryParameter group = (QueryParameter)parm;
            
            Label label = new Label(composite, SWT.NONE);
            label.setText(group.getUI().getLabel());
            label.setFont(this.font);
            
            Composite subPanel = GUIFactory.getInstance().createComposite(composite, 2);
            GridData data= new GridData(GridData.FILL_HORIZONTAL);
            data.horizontalSpan = 1;
            data.grabExcessHorizontalSpace = true;
            subPanel.setLayoutData(data); 

            Parameter operator = group.getOperatorParameter();
            // The operator widget is built before the operand widget so they fill the sub-panel's
            // two columns left to right.
            compWidgets.put(operator, buildWidget(group, operator, subPanel));
            this.widgets.put(group, compWidgets);
            
            Parameter operand = group.getOperandParameter();
            compWidgets.put(operand, buildWidget(group, operand, subPanel));
            this.widgets.put(group, compWidgets);
            
            
        }
        
        return composite;
    }

    /**
     * JFace asks for this after the contents exist, so it returns the sizes computed at the end of
     * createDialogArea.
     */
    protected Point getInitialSize()
    {
        return new Point(this.initialWidth, this.initialHeight);
    }
    
    /**
     * The widget kind comes from the descriptor, checked in this order: delayed choices give a
     * text field with a choose button; no choices give a plain text field; choices that also allow
     * free text give an editable combo; exactly the two choices "true" and "false" give a
     * checkbox; multi-select gives an SWT list; anything else gives a read-only combo. For
     * example, choices of "true" and "false" that forbid free text become a checkbox. The result
     * is typed Object, so every consumer dispatches on instanceof.
     */
    private Object buildWidget(QueryParameter group, Parameter parm, Composite main)
    {
        ParameterDescriptor desc = (ParameterDescriptor)parm.getDescriptor();
        
        if (desc.isChoicesDelayed()) {
            return buildChoices(main, parm);
        } else if (desc.getChoicesList() == null || desc.getChoicesList().size() == 0) {
            return buildTextField(main, parm);
        } else if (desc.isNonChoicesAllowed()) {
            return buildCombo(main, parm, false);   
        } else if (desc.getChoicesList().size() == 2 && desc.getChoicesList().contains("true") && desc.getChoicesList().contains("false")) { //$NON-NLS-1$ //$NON-NLS-2$
            return buildCheckBox(main, parm);
        } else if (desc.isMultiSelect()) {
            return buildMultiSelectList(main, parm, group);
        } else {
            return buildCombo(main, parm, true);
        }
    }
    
    /**
     * Builds a bordered, multi-select SWT list at a fixed 100 by 35 pixels inside a row-layout
     * panel, filled with the descriptor's choices.
     */
    private org.eclipse.swt.widgets.List buildMultiSelectList(Composite main, Parameter parm, QueryParameter group)
    {
        ParameterDescriptor desc = (ParameterDescriptor)parm.getDescriptor();
        
        Composite subPanel = GUIFactory.getInstance().createComposite(main, 1);
        RowLayout layout = new RowLayout();
        layout.spacing = 0;
        layout.marginTop = 0;
        subPanel.setLayout(layout);
        RowData layoutData = new RowData(100, 35);
        org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(subPanel, SWT.V_SCROLL | SWT.BORDER | SWT.MULTI);
        list.setLayoutData(layoutData);
        list.setFont(this.font);
        
        if (desc.getChoicesList() != null) {
            for (Iterator i = desc.getChoicesList().iterator(); i.hasNext(); ) {
                list.add((String)i.next());
            }
        }
        
        list.setEnabled(true);
        
        // Preselection only happens when the parameter carries a non-empty value. It then takes
        // the operand values of the first saved filter whose name equals this row's label.
        if (parm.getValue().getValue() != null && parm.getValue().toString().length() > 0) {
            for (Iterator i = this.parameterizedQuery.getFilterResourceSet().getFilterResource().iterator(); i.hasNext();) {
                FilterResource filterResource = (Filter)i.next();
                if (group.getUI().getLabel().equals(filterResource.getName())) {
                    Operator operator = ((Filter)filterResource).getOperator();
                    EList operands = operator.getOperand();
                    String operandValues [] = new String[operands.size()];
                    Iterator it = operands.iterator();
                    int num = 0;
                    
                    while (it.hasNext()) {
                        Operand operand = (Operand)it.next();
                        String value = operand.getOperandValue();
                        operandValues[num] = value;
                        num ++;
                    }
                    
                    // Selects the list items whose strings match the saved operand values; saved
                    // values that are not among the choices select nothing.
                    list.setSelection(operandValues);
                    break;
                }
            }
        }
        
        // When nothing matched, the first row is selected so the list never starts with an empty
        // selection.
        if (list.getSelectionCount() == 0) {
         // Select the first row on startup
         list.setSelection(0);
        }
        
        return list;
    }
    
    /**
     * A read-only combo sits in a panel that only fills its cell, while an editable combo's panel
     * grabs the extra row width so typed text has room.
     */
    private Combo buildCombo(Composite main, Parameter parm, boolean selectOnly)
    {
        ParameterDescriptor desc = (ParameterDescriptor)parm.getDescriptor();
        
        Composite subPanel = GUIFactory.getInstance().createComposite(main, 1);
        Combo combo;
        if (selectOnly) {
            GridData data2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
            data2.horizontalSpan = 1;
            subPanel.setLayoutData(data2); 
            combo = new Combo(subPanel, SWT.READ_ONLY | SWT.DROP_DOWN);
        } else {
            GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
            data2.horizontalSpan = 1;
            data2.grabExcessHorizontalSpace = true;
            subPanel.setLayoutData(data2); 
            combo = new Combo(subPanel, SWT.NONE);
        }
        
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        combo.setLayoutData(data);
        combo.setFont(this.font);
        
        if (desc.getChoicesList() != null) {
            for (Iterator i = desc.getChoicesList().iterator(); i.hasNext(); ) {
                combo.add((String)i.next());
            }
        }
     
        // Starts on the descriptor's default. For a read-only combo, SWT only changes the text
        // when it matches one of the items, so a default outside the choices leaves the combo
        // blank.
        if (desc.getDefaultValue() != null) {
            combo.setText(desc.getDefaultValue().getValue().toString());
        }
        
        return combo;
    }
    
    /**
     * The checkbox spans two columns and carries the parameter's own label. It starts checked only
     * when the default value is exactly "true", and unchecked for any other default.
     */
    protected Button buildCheckBox(Composite main, Parameter parm)
    {
        ParameterDescriptor desc = (ParameterDescriptor)parm.getDescriptor();
        
        Button button = new Button(main, SWT.CHECK);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalSpan = 2;
        button.setLayoutData(data);
        button.setFont(this.font);
        button.setText(parm.getUI().getLabel());
        if (desc.getDefaultValue() != null) {
            String defaultV = desc.getDefaultValue().getValue().toString();

            if (defaultV.equals("true")) { //$NON-NLS-1$
                button.setSelection(true);
            } else {
                button.setSelection(false);
            }
        }
        
        return button;
    }
    
    /**
     * Adds one radio button per choice, each spanning two columns. The default-value test runs on
     * every button and sets or clears it, so the final state has only the button matching the
     * default selected, or none when there is no default or no match.
     */
    protected Vector buildRadioGroup(Composite main, Parameter parm)
    {
        ParameterDescriptor desc = (ParameterDescriptor)parm.getDescriptor();
        
        Vector buttons = new Vector();
        
        int count = 0;
        for (Iterator i = desc.getChoicesList().iterator(); i.hasNext();) {
            Button radio = new Button(main, SWT.RADIO);
            buttons.add(radio);
            String text = (String)i.next();
            radio.setText(text);
            GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
            data.horizontalSpan = 2;
            radio.setLayoutData(data);
            radio.setFont(this.font);
            if (count == 0) {
                radio.setSelection(true);
            }
            
            if (desc.getDefaultValue() != null && (desc.getDefaultValue().getValue().toString()).equals(text)) {
                radio.setSelection(true);
            } else {
                radio.setSelection(false);
            }
            
            count++;
        }
        return buttons;
    }
    
    /**
     * A bordered text field that fills the row width; its length limit is applied unless the
     * descriptor reports NO_LIMIT.
     */
    protected Text buildTextField(Composite main, Parameter parm)
    {
        ParameterDescriptor desc = (ParameterDescriptor)parm.getDescriptor();

        Composite subPanel = GUIFactory.getInstance().createComposite(main, 1);
        GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
        data2.horizontalSpan = 1;
        data2.grabExcessHorizontalSpace = true;
        subPanel.setLayoutData(data2); 
        Text textField = new Text(subPanel, SWT.BORDER);
        GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
        data3.horizontalSpan = 1;
        textField.setLayoutData(data3);
        textField.setFont(this.font);
        if (desc.getLengthLimit() != AttributeDescriptor.NO_LIMIT) {
            textField.setTextLimit(desc.getLengthLimit());
        }

        return textField;
    }
    
    /**
     * Builds a text field with a choose button. The choice list is fetched from the provider only
     * when the button is pressed, and the picked choice is written into the text field.
     */
    protected ActionGuiWidget buildChoices(Composite main, Parameter parm)
    {
        final ParameterDescriptor desc = (ParameterDescriptor)parm.getDescriptor();
        
        final Parameter p = parm;
        
        Composite subPanel = GUIFactory.getInstance().createComposite(main, 2);
        GridData mainData= new GridData(GridData.FILL_HORIZONTAL);
        mainData.grabExcessHorizontalSpace = true;
        subPanel.setLayoutData(mainData);
        
        final Text textField = new Text(subPanel, SWT.BORDER);
        GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
        data2.grabExcessHorizontalSpace = true;
        textField.setLayoutData(data2);
        textField.setFont(this.font);
        
        final Button selectButton = new Button(subPanel, SWT.NONE);
        selectButton.setText(Messages.getString("ui.choicebutton.label")); //$NON-NLS-1$
        selectButton.setFont(this.font);
        
        // Kept because inside the anonymous listener "this" is the adapter, not the dialog.
        final PTEditParameterizedQueryDialog thisDialog = this; 
        selectButton.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                // Set only on a failed re-login, so the finally block can cancel the dialog after
                // the cursor is restored.
                boolean releaseDialog = false;
                try {
                    WorkbenchUtils.setWaitCursor(getShell());
                    // Loads the delayed choices into the descriptor just before ChoicesDialog
                    // reads them for parameter p.
                    desc.getAttributeDescriptorHelper().retrieveAndSetDelayedChoicesList(
                        desc, null, location, null);

                    final ChoicesDialog choicesD = new ChoicesDialog(getShell(), p, null, location);
                    choicesD.open();
                    // The text is only replaced when the user actually picked something; closing
                    // the choices dialog leaves the old value.
                    if (choicesD.selectionMade()) {
                        textField.setText(choicesD.getChoice());                        
                    }
                } catch (AuthenticationException ex){
                    // On an authentication failure, the exception's message is passed to the
                    // provider callback, which is then asked for new credentials for this
                    // location.
                    location.getProvider().getCallback().setMessage(ex.getMessage()); 
                    Authentication newauth = location.getProvider().getCallback().getAuthentication(location);
                    // A null authentication means the login was abandoned. The query result view,
                    // if it is open, is told about the failure, and this dialog is marked to be
                    // cancelled.
                    if (newauth == null) {
                        QueryResultView treeView  = (QueryResultView)WorkbenchUtils.getActiveWorkbenchPage().findView("com.ibm.rational.dct.ui.queryresult.QueryResultView"); //$NON-NLS-1$
                        if (treeView != null) {
                            treeView.handleLoginFailure();
                            releaseDialog = true;
                        }
                        return;
                       
                    }
                    
                    // With new credentials, the whole handler runs again, so each further
                    // authentication failure prompts again until the user succeeds or gives up.
                    widgetSelected(e);
                    return;
                } catch (ProviderException ex) {
                    ProviderOutputEventConstructionFactory.fireExceptionEvent(
                        LoggingUtil.composeCommandInfo(location, parameterizedQuery.getName(), null, LoggingConstants.QUERY_RESOURCE),
                        LoggingConstants.QUERY_RESOURCE, ex);
                    return;
                } finally {
                    // Runs on every exit, including the early returns and the retry path, so the
                    // wait cursor never stays on the shell.
                    WorkbenchUtils.setArrowCursor(getShell());
                    if (releaseDialog) {
                        thisDialog.releaseDialog();
                    }
                }
            }
        });
        
        // Wraps the text field and button so the prefill, clear and collect methods can get and
        // set the value through one object.
        return new ActionGuiTextSelectWidget(parm, textField, selectButton);
    }
    
    /**
     * savedFields holds the names of every filter in the saved query and is used to keep those
     * rows visible on the first build.
     */
    private List constructParmList(boolean initial) 
    {
        List savedFields = new Vector();
        for (Iterator i = this.parameterizedQuery.getFilterResourceSet().getFilterResource().iterator(); i.hasNext();) {
            FilterResource filterResource = (FilterResource)i.next();
            savedFields.add(filterResource.getName());
        }
        
        List newParms = new Vector();
        boolean nowDefault = false;
        
        // Without a location no fields can be looked up, so no rows are shown.
        if (this.location == null) {
            return newParms;
        }
        
        Provider pt = this.location.getProvider();
        // User-chosen fields for this provider and artifact type come first. If there are none,
        // the artifact type's default fields are used and nowDefault is set.
        List fields = QueryFieldMap.getInstance().getQueryFieldsListForArtType(pt.getName(), this.artType.getTypeName());
        
        if (fields == null) {
            fields = this.artType.getDefaultQueryFields();
            nowDefault = true;
        }
        
        if (fields != null) {
            // The output follows parmList order, not field order. A parameter is kept when its
            // label equals a field label, or, on the initial build only, when a saved filter has
            // that name. For example, with fields A and B, saved filter C, and parameters A, C and
            // D, the first build shows A and C, and a rebuild after Define fields shows only A.
            for (Iterator ii = this.parmList.getParameterList().iterator(); ii.hasNext();) {
                QueryParameter parm = (QueryParameter)ii.next();
                boolean added = false;
                
                for (Iterator fieldIter = fields.iterator(); fieldIter.hasNext();) {
                    String label = null;
                    // Default fields are StringHolder objects while the mapped fields are plain
                    // Strings, so the element cast must follow nowDefault.
                    if (nowDefault) {
                        label = ((StringHolder)fieldIter.next()).getString();
                    } else {
                        label = (String)fieldIter.next();
                    }
                    
                    if (label.equals(parm.getUI().getLabel())) {
                        newParms.add(parm);
                        added = true;
                        break;
                    }
                }
                
                if (!added && initial && savedFields.contains(parm.getUI().getLabel())) {
                    newParms.add(parm);
                }
            }
            return newParms;
        }
        
        // Reached only when neither mapped nor default fields exist; then every parameter gets a
        // row.
        for (Iterator itt = this.parmList.getParameterList().iterator(); itt.hasNext();) {
            newParms.add(itt.next());
        }
        
        return newParms;
    }
    
    /**
     * Resets every row from the parameter list. An operator widget takes the operator's current
     * value when non-empty, else the operator descriptor's default, else an empty string. An
     * operand widget takes the operand's value or an empty string. SWT list widgets are skipped on
     * both sides, so their selection keeps whatever buildMultiSelectList chose.
     */
    private void resetPrefillValues()
    {
        Iterator it = this.widgets.keySet().iterator();
        while (it.hasNext()) {
            QueryParameter group = (QueryParameter)it.next();
            HashMap compWidgets = (HashMap)this.widgets.get(group);
            Parameter operator = group.getOperatorParameter();
            Parameter operand = group.getOperandParameter();
            ParameterDescriptor desc = (ParameterDescriptor)operator.getDescriptor();
            Object wOperator = compWidgets.get(operator);
            Object wOperand = compWidgets.get(operand);
            
            //Prefill Operators
            if (!(wOperator instanceof org.eclipse.swt.widgets.List) && operator.getValue().getValue() != null && operator.getValue().toString().length() > 0) {
                prefillTextForWidgets(operator.getValue().toString(), wOperator);
            } else if (!(wOperator instanceof org.eclipse.swt.widgets.List) && desc.getDefaultValue() != null) {
                prefillTextForWidgets(desc.getDefaultValue().toString(), wOperator);
            } else if (!(wOperator instanceof org.eclipse.swt.widgets.List)) {
                prefillTextForWidgets("", wOperator); //$NON-NLS-1$
            }
            
            //Prefill Operands
            if (!(wOperand instanceof org.eclipse.swt.widgets.List) && operand.getValue().getValue() != null && operand.getValue().toString().length() > 0) {
                prefillTextForWidgets(operand.getValue().toString(), wOperand);
            } else if (!(wOperand instanceof org.eclipse.swt.widgets.List)){
                prefillTextForWidgets("", wOperand); //$NON-NLS-1$
            }
        }
    }
    
    /**
     * Applies a single string to any widget kind except an SWT list. A checkbox is checked only
     * for exactly "true", and any other string unchecks it. Widgets of other types are left
     * untouched.
     */
    private void prefillTextForWidgets(String val, Object w)
    {
        if (w instanceof Text) {
            Text text = (Text)w;
            text.setText(val);
        } else if (w instanceof Combo) {
            Combo combo = (Combo)w;
            combo.setText(val);
        } else if (w instanceof Button) {
            Button button = (Button)w;
                if (val.equals("true")) { //$NON-NLS-1$
                    button.setSelection(true);
                } else {
                    button.setSelection(false);
                }
        } else if (w instanceof ActionGuiTextSelectWidget) {
            ((ActionGuiTextSelectWidget)w).setValue(val);
        }
    }
    
    /**
     * Array overload used for multi-select lists; it selects the items matching vals and ignores
     * every other widget type.
     */
    private void prefillTextForWidgets(String [] vals, Object w)
    {
        if (w instanceof org.eclipse.swt.widgets.List) {
            org.eclipse.swt.widgets.List list = (org.eclipse.swt.widgets.List)w;
            list.setSelection(vals);
        }
    }
    
    /**
     * Reset restores from the parameter objects, which were filled from the saved query when the
     * dialog was built.
     */
    private void resetData()
    {
        // Preset value should have been set, we just need to update here
        resetPrefillValues();
    }
    
    /**
     * For each row, text fields are emptied and checkboxes unchecked, and SWT lists go back to
     * their first row. A combo is emptied when it accepts free text or has no items; otherwise it
     * shows its first item, because a read-only combo cannot show a value outside its items.
     */
    private void clearData()
    {
        Iterator it = this.widgets.keySet().iterator();
        while (it.hasNext()) {
            QueryParameter group = (QueryParameter)it.next();
            HashMap compWidgets = (HashMap)this.widgets.get(group);
            Parameter operator = group.getOperatorParameter();
            Parameter operand = group.getOperandParameter();
            ParameterDescriptor descOperator= (ParameterDescriptor)operator.getDescriptor();
            ParameterDescriptor descriptor = (ParameterDescriptor)operand.getDescriptor();
            Object wOperator = compWidgets.get(operator);
            Object wOperand = compWidgets.get(operand);

            // Empty the operators
            if (wOperator instanceof Text) {
                Text text = (Text)wOperator;
                text.setText(""); //$NON-NLS-1$
            } else if (wOperator instanceof Combo) {
                Combo combo = (Combo)wOperator;
                if (descOperator.isNonChoicesAllowed() || combo.getItemCount() <= 0) {
                    combo.setText(""); //$NON-NLS-1$
                } else {
                    combo.setText(combo.getItem(0));
                }
            } else if (wOperator instanceof Button) {
                Button button = (Button)wOperator;
                button.setSelection(false);
            } else if (wOperator instanceof org.eclipse.swt.widgets.List) {
                org.eclipse.swt.widgets.List list = (org.eclipse.swt.widgets.List)wOperator;
                list.setSelection(0);
            }

            // Empty the operands
            if (wOperand instanceof Text) {
                Text text = (Text)wOperand;
                text.setText(""); //$NON-NLS-1$
        
                
            } else if (wOperand instanceof Combo) {
                Combo combo = (Combo)wOperand;
                if (descriptor.isNonChoicesAllowed() || combo.getItemCount() <= 0) {
                    combo.setText(""); //$NON-NLS-1$
                } else {
                    combo.setText(combo.getItem(0));
                }

            } else if (wOperand instanceof Button) {
                Button button = (Button)wOperand;
                button.setSelection(false);
            } else if (wOperand instanceof org.eclipse.swt.widgets.List) {
                org.eclipse.swt.widgets.List list = (org.eclipse.swt.widgets.List)wOperand;
                list.setSelection(0);
            } else if (wOperand instanceof ActionGuiTextSelectWidget) {
                ((ActionGuiTextSelectWidget)wOperand).setValue(""); //$NON-NLS-1$
            }    
        }
    }
    
    /**
     * QueryFieldsDialog edits which fields are shown for this artifact type. Rows are rebuilt when
     * it was closed without cancelling, or when changes were applied before cancelling.
     */
    private void defineRows()
    {
        QueryFieldsDialog d = new QueryFieldsDialog(getShell(), this.artType);
        d.open();
        
        if (!d.canceled() || d.applied()) {
            refreshPage();
        }
    }
    
    private void refreshPage()
    {
        // Values must be read before the panel is disposed. They are keyed by group name so they
        // can be matched to the rebuilt rows.
        HashMap savedInputs = collectInputs();
        this.mainComposite.dispose();
        // initial is false here, so saved filter names no longer force rows in; only the current
        // field list counts.
        this.mainComposite = createMainComposite(this.sComposite, false);
        this.sComposite.setContent(this.mainComposite);
        this.sComposite.setMinSize(this.mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        // Restoring typed values happens before layout so the new widgets are measured with their
        // final contents.
        prefillSavedValue(savedInputs);
        this.mainComposite.layout();
        GridData gridData = new GridData(GridData.FILL_BOTH);
        // After a rebuild the scrolled area is held to a 480-pixel height hint instead of the size
        // computed at open, and the shell is laid out again.
        gridData.heightHint = 480;
        this.sComposite.setLayoutData(gridData);
        getShell().layout(true);
    }
    
    /**
     * Writes the values collected before a rebuild into the new widgets, matched by group name,
     * then parameter name. Rows that were not on screen before have no entry and keep the state
     * they got when built. A String value goes to single-value widgets, and a String array goes to
     * an SWT list.
     */
    private void prefillSavedValue(HashMap values)
    {
        Iterator it = this.widgets.keySet().iterator();
        while (it.hasNext()) {
            QueryParameter group = (QueryParameter)it.next();
            HashMap compWidgets = (HashMap)this.widgets.get(group);
            HashMap groupValues = (HashMap)values.get(group.getName());
            Parameter operator = group.getOperatorParameter();
            Parameter operand = group.getOperandParameter();
            String valOperator = ""; //$NON-NLS-1$
            String valOperand = ""; //$NON-NLS-1$
            String [] valOperands = null;
            Object wOperator = compWidgets.get(operator);
            Object wOperand = compWidgets.get(operand);
            
            if (groupValues != null) {
                //Prefill Operators
                valOperator = (String)groupValues.get(operator.getName());
                prefillTextForWidgets(valOperator, wOperator);

                //Prefill Operands
                if (groupValues.get(operand.getName()) instanceof String) {
                    valOperand = (String)groupValues.get(operand.getName());
                    prefillTextForWidgets(valOperand, wOperand);
                } else {
                    valOperands = (String [])groupValues.get(operand.getName());
                    prefillTextForWidgets(valOperands, wOperand);
                }
            }
        }
    }
    
    /**
     * Builds a map from each row's group name to a map from operator and operand parameter names
     * to their current values. Each value is a String, or a String array for a multi-select list.
     */
    public HashMap collectInputs() 
    {
        HashMap values = new HashMap();
        
        Iterator i = this.widgets.keySet().iterator();
        while (i.hasNext()) {
            QueryParameter group = (QueryParameter)i.next();
            HashMap ws = (HashMap)this.widgets.get(group);
            HashMap h = new HashMap();
            Parameter operator = group.getOperatorParameter();
            Parameter operand = group.getOperandParameter();
            
            insertValue(h, operator, ws.get(operator));
            insertValue(h, operand, ws.get(operand));
            
            values.put(group.getName(), h);
        }
        
        return values;
    }
    
    /**
     * Inserts the value of the widget into the given map under
     * the name of the given attribute.
     */
    private void insertValue(HashMap map, Parameter att, Object widget)
    {
        // Combo and text values are stored as their text, and a list as its selected strings. A
        // checkbox becomes "true" or "false", and a choices widget its current value. Any other
        // widget type stores nothing under that name.
        if (widget instanceof Combo) {
            map.put(att.getName(), ((Combo)widget).getText());
        } else if (widget instanceof Text) {
            map.put(att.getName(), ((Text)widget).getText());
        } else if (widget instanceof org.eclipse.swt.widgets.List) {
            String [] sels = ((org.eclipse.swt.widgets.List)widget).getSelection();
            map.put(att.getName(), sels);
        } else if (widget instanceof Button) {
            Button button = (Button)widget;
            if (button.getSelection()) {
                map.put(att.getName(), "true"); //$NON-NLS-1$
            } else {
                map.put(att.getName(), "false"); //$NON-NLS-1$
            }

        } else if (widget instanceof ActionGuiTextSelectWidget) {
            map.put(att.getName(), ((ActionGuiTextSelectWidget)widget).getValue());
        }
    }
    
    /**
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    protected void okPressed()
    {
        // The filters are built before super.okPressed, because closing the dialog disposes the
        // widgets they are read from.
        createParameterizedQueryParameters();
        
        super.okPressed();
    }
    
    private void createParameterizedQueryParameters () 
    {
        new Vector();
        
        // The new query copies the saved query's server location, uses the resolved artifact
        // type's name and the location's provider name, and starts with no filters.
        ParameterizedQuery newParameterizedQuery = QueryFactory.eINSTANCE.createParameterizedQuery();
        newParameterizedQuery.setServerLocation(this.parameterizedQuery.getServerLocation());
        newParameterizedQuery.setType(this.artType.getTypeName());
        newParameterizedQuery.setProvider(this.location.getProvider().getName());
        
        Iterator i = this.widgets.keySet().iterator();
        while (i.hasNext()) {
            QueryParameter group = (QueryParameter)i.next();
            HashMap ws = (HashMap)this.widgets.get(group);
            Parameter operator = group.getOperatorParameter();
            Parameter operand = group.getOperandParameter();
            Object operatorW = ws.get(operator);
            Object operandW = ws.get(operand);

            // Rows that createFilterResource rejects, because the operator or operand is blank,
            // add no filter to the new query.
            FilterResource newParm = createFilterResource(group, operatorW, operandW);
            if (newParm != null) {
                newParameterizedQuery.getFilterResourceSet().getFilterResource().add(newParm);
            }
        }
        
        // This list is what getOutputParameters hands to the caller once OK has been pressed.
        this.outputParameters = newParameterizedQuery.getFilterResourceSet().getFilterResource();
    }
    
    /**
     * Turns one row into a Filter named after the row's label, holding an Operator named by the
     * chosen operator value. An SWT list as operator widget is not read, so such a row, like any
     * blank operator, yields null.
     */
    private FilterResource createFilterResource(QueryParameter group, Object operatorW, Object operandW)
    {
        String operatorValue = null;
        String operandValue = null;
        String [] operandValues = null;
        
        if (operatorW instanceof Combo) {
            operatorValue = ((Combo)operatorW).getText();
        } else if (operatorW instanceof Text) {
            operatorValue = ((Text)operatorW).getText();
        } else if (operatorW instanceof Button) {
            Button button = (Button)operatorW;
            if (button.getSelection()) {
                operatorValue = "true"; //$NON-NLS-1$
            } else {
                operatorValue = "false"; //$NON-NLS-1$
            }
        } else if (operatorW instanceof ActionGuiTextSelectWidget) {
            operatorValue = ((ActionGuiTextSelectWidget)operatorW).getValue();
        }
        
        if (operatorValue == null || operatorValue.trim().length() == 0) {
            return null;
        }
                
        FilterResource filterResource = FilterFactory.eINSTANCE.createFilter();
        
        filterResource.setName(group.getUI().getLabel());
        Operator operator = FilterFactory.eINSTANCE.createOperator();
        operator.setName(operatorValue);
        ((Filter)filterResource).setOperator(operator);
    
        // Operators that QueryUtil reports as taking no operand, as judged for this location,
        // return the filter with no operands and ignore the operand widget.
        if (QueryUtil.isNoOperandOperator(operatorValue, this.location)) {
            return filterResource;
        }
        
        if (operandW instanceof Combo) {
            operandValue = ((Combo)operandW).getText();
        } else if (operandW instanceof Text) {
            operandValue = ((Text)operandW).getText();
        } else if (operandW instanceof org.eclipse.swt.widgets.List) {
            operandValues = ((org.eclipse.swt.widgets.List)operandW).getSelection();
        } else if (operandW instanceof Button) {
            Button button = (Button)operandW;
            if (button.getSelection()) {
                operandValue = "true"; //$NON-NLS-1$
            } else {
                operandValue = "false"; //$NON-NLS-1$
            }
        } else if (operandW instanceof ActionGuiTextSelectWidget) {
            operandValue = ((ActionGuiTextSelectWidget)operandW).getValue();
        }
        
        // A row is dropped when neither a list selection with values nor a non-blank single value
        // was given.
        if (QueryUtil.operandStringArrayNoValue(operandValues) &&
            (operandValue == null || operandValue.trim().length() == 0)) {
            return null;
        }
        
        // A list selection produces one Operand per selected string, in selection order, so
        // selecting two items gives an operator with two operands; every other widget produces
        // exactly one Operand.
        if (!QueryUtil.operandStringArrayNoValue(operandValues)) {
            for (int i = 0; i < operandValues.length; i++) {
                Operand operand = FilterFactory.eINSTANCE.createOperand();
                operand.setOperandValue(operandValues[i]);
                operator.getOperand().add(operand);
            }
        } else {
            Operand operand = FilterFactory.eINSTANCE.createOperand();
            operand.setOperandValue(operandValue);
            operator.getOperand().add(operand);
        }
        
        return filterResource;    
    }
    
    /**
     * Empty until OK has been pressed; afterwards it holds only the filters built from non-blank
     * rows.
     */
    public List getOutputParameters()
    {
        return this.outputParameters;
    }
    
    /**
     * Closes the dialog as if Cancel were pressed; the choices button calls it after a login
     * attempt is abandoned.
     */
    public void releaseDialog()
    {
        cancelPressed();
    }
    
}
