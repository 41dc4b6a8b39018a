/*
 * Shows one artifact type's query as a dialog page of operator and operand fields, and turns what
 * the user enters back into that type's query parameter list. The constructor loads the parameter
 * list and the provider location. createControl then builds a scrolled area with one labelled row
 * per chosen parameter group, plus a save checkbox and reset, clear and define-fields buttons.
 * Every row's widgets go into the shared widgets map (group to a map of parameter to widget),
 * which prefill, clear, collectInputs and fillQueryParmList all walk. Widget listeners write edits
 * into the parameters as they happen, and fillQueryParmList writes every widget's value again
 * before the list is returned.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.ibm.rational.dct.artifact.core.QueryParameterList;
import com.ibm.rational.dct.artifact.core.StringHolder;
import com.ibm.rational.dct.core.internal.settings.QueryFieldMap;
import com.ibm.rational.dct.ui.ChoicesDialog;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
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
import org.eclipse.swt.widgets.Text;

/** 
 * A page presenting one Query
 *
 *
 */ 

public class QueryPage extends DialogPage
{

	/**
	 * True if a default button is to be created.
	 * Default is <code>true</code>.
	 */
	private boolean createDefaultAndApplyButton = true;	
	/**
	 * Scrolled holder whose content is swapped for a new mainComposite each time refreshPage runs.
	 */
	private ScrolledComposite sComposite;
	/**
	 * Grid of label and widget rows; refreshPage disposes it and builds a new one.
	 */
	private Composite mainComposite;
	private Button saveInReport;
	private Button reset;
	private Button clear;
	private Button defineRows;
	
	//specifies the page's preferred width and height
	private int initialWidth = 300;
	/**
	 * Starts at 300x500, is replaced in createControl from contentSize, and is returned by
	 * doComputeSize.
	 */
	private int initialHeight = 500;	

	//content area of this page
	private Control body;	
	//preferred size of content area
	private Point contentSize;
	//dialog this page is in
	private QueryDialog container = null;
	//current artifact type
	private ArtifactType artType;	
	//currently displayed widgets
	private HashMap widgets;	
	//parameter list
	private QueryParameterList parmList = null;
	//save in report selection
	private boolean saveInReportSelection = false;
	//cached size
	private Point size = null;
	//provider location
	private ProviderLocation location;
	/**
	 * Captured from the parent in createControl before any widget is built, and applied to every
	 * widget the builders create.
	 */
	private Font font;

	public QueryPage(ArtifactType type) 
	{
		// The type name becomes the page title, which toString also returns.
		super(type.getTypeName());
		this.artType = type;
		this.widgets = new HashMap();		
		this.parmList = null;
		boolean done = false;
		// Retries the load for as long as authentication keeps failing and the provider's callback
		// returns fresh credentials. A ProviderException ends the loop with parmList still null,
		// which later shows the "no filter" message. Any other wrapped cause also ends the loop
		// the same way.
		while(!done)
        {        
			try {
	        	parmList = artType.getQueryParmList();	        
	        	done = true;
	        }
	        catch(WrappedException e){
	        	// Only authentication failures are retried. A null from the provider callback
	        	// means no new credentials, so the view is told of the login failure and the
	        	// constructor returns with parmList null and location unset.
	        	if ((e.exception()) instanceof AuthenticationException) {
	        		QueryResultView treeView = QueryResultView.findInActivePerspective();
	        		// Without a query result view there is no location to authenticate against, so
	        		// loading stops here.
	        		if (treeView == null) return;	        				        			
	        		ProviderLocation location = treeView.getCurrentLocation();	        			
	        		location.getProvider().getCallback().setMessage(e.getMessage());        				
	        		Authentication newauth = location.getProvider().getCallback().getAuthentication(location);  							        			
	        		if (newauth == null) {
	        			if (treeView != null) treeView.handleLoginFailure();
	        			return;
	        		}
	        	}
	        	else {
	        		done = true;	        		
	        	}
	        }  	        
	    } 		
		// The location is stored for the list and choice-button listeners and for fillValue. It
		// stays null if no view is active.
		QueryResultView treeView = QueryResultView.findInActivePerspective();
		if (treeView == null) return;
		this.location = treeView.getCurrentLocation();		
	}			
	
	/*
	 * Returns the cached preferred size, computing it once the control exists.
	 */
	public Point computeSize() {		
		// Once size is set, here or by setSize, it is returned unchanged on every later call.
		if (size != null) return size;
		Control control = getControl();
		if (control!=null) { 		
			size = doComputeSize();			
			return size;
		}
		// Before the control exists, 0x0 is returned without being cached, so a later call still
		// computes the real size.
		return new Point(0, 0);
	}

	/*
	 * Creates the scrollable area holding the query fields.
	 */
	protected Control createContents(Composite parent) 
	{		
		// Setting both expand flags makes the content fill the viewport, and setMinSize below
		// decides when scrollbars appear.
		sComposite = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		sComposite.setExpandHorizontal(true);
		sComposite.setExpandVertical(true);		
		sComposite.setFont(font);
		mainComposite = createMainComposite(sComposite);		
	    mainComposite.setFont(font);
		sComposite.setContent(mainComposite);
		// Measured once, here. createControl uses it to choose the initial page size, and
		// refreshPage does not update it.
		contentSize = mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		sComposite.setMinSize(contentSize);		
		// Must come after createMainComposite, because prefilling walks the widgets map that
		// createMainComposite fills.
		resetPrefillValues();
		mainComposite.layout();		
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.heightHint = 480;		
		sComposite.setLayoutData(gridData);	
		return sComposite;
	}
	
	private Composite createMainComposite(Composite parent)
	{
		// With no parameters, the page shows two message lines and the widgets map stays empty, so
		// reset, clear, collectInputs and fillQueryParmList do nothing.
		if (parmList == null || parmList.getParameterList().size() == 0 ){
			Composite composite = GUIFactory.getInstance().createComposite(parent, 1);
			widgets.clear();
			Label label = new Label(composite, SWT.NONE);
			label.setText(Messages.getString("Query.dialog.providernofilter.message"));
			label.setFont(font);
			Label continueLabel = new Label(composite, SWT.NONE);
			continueLabel.setText(Messages.getString("Query.dialog.providernofilter.continue.message"));
			continueLabel.setFont(font);
			return composite;
		}
		else{
			// Two columns: the group label on the left, and a sub-panel holding the operator and
			// operand widgets on the right.
			Composite composite = GUIFactory.getInstance().createComposite(parent, 2);
			widgets.clear();
			// Only the groups chosen by constructParmList get rows, in parmList order.
			List parms = constructParmList();
			Iterator it = parms.iterator();
			while (it.hasNext()) {
				Object parm = it.next();
				HashMap compWidgets = new HashMap();
				QueryParameter group = (QueryParameter) parm;
				Label label = new Label(composite, SWT.NONE);
				label.setText(group.getUI().getLabel());
				label.setFont(font);
				
				Composite subPanel = GUIFactory.getInstance().createComposite(composite, 2);				
				GridData data = new GridData(GridData.FILL_HORIZONTAL);
				data.horizontalSpan = 1;
				data.grabExcessHorizontalSpace = true;
				subPanel.setLayoutData(data);				
				subPanel.setFont(font);
				
				Parameter operator = group.getOperatorParameter();
				// Both puts store the same compWidgets object under the group, so after the second
				// put it holds two entries, operator and operand, keyed by Parameter.
				compWidgets.put(operator, buildWidget(operator, subPanel));
				widgets.put(group, compWidgets);			
				
				Parameter operand = group.getOperandParameter();
				compWidgets.put(operand, buildWidget(operand, subPanel));
				widgets.put(group, compWidgets);			
				
			}
			return composite;	
		}
	}
	
	public void createControl(Composite parent) {
		font = parent.getFont();
		Composite content= new Composite(parent, SWT.NONE);
		// setControl comes first so getControl, used by computeSize and setSize, sees this
		// composite.
		setControl(content);
		
		GridLayout layout= new GridLayout();
		layout.marginWidth= 0;
		layout.marginHeight= 0;
		content.setLayout(layout);
		content.setFont(font);
        
		// Must run before the DLU conversions below, which depend on the font metrics set up here.
		initializeDialogUnits(content);

		body= createContents(content);
		if (body != null)body.setLayoutData(new GridData(GridData.FILL_BOTH));	
		Composite buttonBar= new Composite(content, SWT.NULL);	    		  				
				
		layout= new GridLayout();
		// numColumns is raised to 5 further down, after setLayout. GridLayout reads it at layout
		// time, so the bar uses 5 columns: the checkbox spanning 2 and the three push buttons.
		layout.numColumns= 0;
		layout.marginHeight= 0;
		layout.marginWidth= 0;        
		buttonBar.setLayout(layout);
		GridData gd= new GridData();
		gd.horizontalAlignment= gd.END;
		buttonBar.setLayoutData(gd);
		buttonBar.setFont(font);

		// add all the buttons
		layout.numColumns+= 5;
		String labels[] =
			{
				Messages.getString("Query.dialog.reset"),
				Messages.getString("Query.dialog.clear"),
				Messages.getString("Query.dialog.definefields"),
			};

		// Each push button is 14 DLUs high and at least 61 DLUs wide, or wider if its text needs
		// more room.
		int heightHint = convertVerticalDLUsToPixels(14);
		int widthHint = convertHorizontalDLUsToPixels(61);

		saveInReport = new Button(buttonBar, SWT.CHECK);
		GridData dataS = new GridData(GridData.FILL_HORIZONTAL);
		dataS.horizontalSpan= 2;
		saveInReport.setLayoutData(dataS);
		saveInReport.setFont(font);
		saveInReport.setText(Messages.getString("Query.dialog.saveinlist"));
		saveInReport.setSelection(false);
		// Mirrors the checkbox into saveInReportSelection, which saveInQueryReport returns to the
		// dialog.
		saveInReport.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {				
				saveInReportSelection = saveInReport.getSelection();				
			}
		});
		
		reset = new Button(buttonBar,SWT.PUSH);
		reset.setFont(font);
		reset.setText(labels[0]);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.heightHint = heightHint;
		data.widthHint = Math.max(widthHint, reset.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		reset.setLayoutData(data);
		reset.setFont(font);
		reset.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {				
				resetData();												
			}
		});
		
		clear = new Button(buttonBar,SWT.PUSH);
		clear.setFont(font);
		clear.setText(labels[1]);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.heightHint = heightHint;
		data.widthHint = Math.max(widthHint, clear.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		clear.setLayoutData(data);
		clear.setFont(font);
		clear.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {				
				clearData();								
			}
		});
		
		defineRows = new Button(buttonBar,SWT.PUSH);
		defineRows.setFont(font);
		defineRows.setText(labels[2]);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.heightHint = heightHint;
		data.widthHint = Math.max(widthHint, defineRows.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		defineRows.setLayoutData(data);
		defineRows.setFont(font);
		defineRows.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {				
				defineRows();								
			}
		});

		//depending on the size of content area determine the page preferred initial size
		if (contentSize.x < 300) initialWidth = contentSize.x +250;		
		else initialWidth = 550;
		if (contentSize.y < 300) initialHeight = contentSize.y +300;				
		else initialHeight = 600;				
	}			
	
	private Object buildWidget(Parameter parm, Composite main)
	{
		// The order of the checks decides the widget. Delayed choices give a text field with a
		// button. No choices give a text field. Free entry allowed gives an editable combo.
		// Exactly "true" and "false" give a checkbox. Multi-select gives a list. Anything else
		// gives a read-only combo. For example, choices true and false that also allow free entry
		// become an editable combo.
		ParameterDescriptor desc = (ParameterDescriptor) parm.getDescriptor();
		if (desc.isChoicesDelayed()) return buildChoices(main, parm);
		if (desc.getChoicesList() == null || desc.getChoicesList().size() == 0)return buildTextField(main, parm); 
		if (desc.isNonChoicesAllowed()) return buildCombo(main, parm, false);
		if (desc.getChoicesList().size() == 2){
			if(desc.getChoicesList().contains("true") && desc.getChoicesList().contains("false"))				
				return buildCheckBox(main, parm);			
		}
		if (desc.isMultiSelect()) return buildMultiSelectList(main, parm);
		return buildCombo(main, parm, true);
		
	}

	private org.eclipse.swt.widgets.List buildMultiSelectList(Composite main, Parameter parm) {
		ParameterDescriptor desc = (ParameterDescriptor) parm.getDescriptor();

		Composite subPanel = GUIFactory.getInstance().createComposite(main, 1);
		subPanel.setFont(font);
		RowLayout layout = new RowLayout();
		layout.spacing=0;
		layout.marginTop=0;
		subPanel.setLayout(layout);		
		// The list has a fixed size of 100x35 pixels inside a row layout with no spacing.
		RowData layoutData = new RowData(100,35);
				
		final org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(subPanel, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		list.setLayoutData(layoutData);
		list.setFont(font);
		
		if (desc.getChoicesList() != null) {
			Iterator i = desc.getChoicesList().iterator();
			while (i.hasNext())	list.add((String) i.next());
			
		}
		list.setEnabled(true);
	    // Selecting the first item in code does not raise a selection event, so the parameter gets
	    // this value only from fillQueryParmList or a later user click.
	    list.setSelection(0);
		
		list.addSelectionListener(new SelectionAdapter() {			
			public void widgetSelected(SelectionEvent e) {
				try {
					String[] sels = list.getSelection();
					EList values = new BasicEList();			
					for(int i=0;i<sels.length;i++) values.add(sels[i]);								
					// The selected strings are formatted through the parameter with the stored
					// location. If that throws, the error is ignored and the parameter keeps its
					// earlier value.
					parm.getValue().setValue(parm.formatUserInputs(null,null,values, location));
				} catch (Exception e1) {
				}
			}
		});	
		return list;
	}

	private Combo buildCombo(Composite main, Parameter parm, boolean selectOnly)
	{
		ParameterDescriptor desc = (ParameterDescriptor) parm.getDescriptor();

		Composite subPanel = GUIFactory.getInstance().createComposite(main, 1);
		Combo combo;
		// A read-only combo only sizes to its content. An editable one takes the spare width of
		// the row.
		if(selectOnly){
			GridData data2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			data2.horizontalSpan = 1;
			subPanel.setLayoutData(data2);			
			combo = new Combo(subPanel, SWT.DROP_DOWN | SWT.READ_ONLY);
		}
		else{
			GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
			data2.horizontalSpan = 1;
			data2.grabExcessHorizontalSpace = true;
			subPanel.setLayoutData(data2);			
			combo = new Combo(subPanel, SWT.NONE);
		}
		
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		combo.setLayoutData(data);
		combo.setFont(font);
		
		if (desc.getChoicesList() != null) {
			Iterator i = desc.getChoicesList().iterator();
			while (i.hasNext())	combo.add((String) i.next());			
		}			 
		final Combo finalCombo = combo;
		// The modify listener catches typing and text set in code, and the selection listener
		// catches picks from the drop-down. Both copy the combo text into the parameter.
		combo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					parm.getValue().setValue(finalCombo.getText());
				} catch (Exception e1) {
				}
			}
		});	
		
		combo.addSelectionListener(new SelectionAdapter() {			
			public void widgetSelected(SelectionEvent e) {
				try {
					parm.getValue().setValue(finalCombo.getText());
				} catch (Exception e1) {
				}
			}
		});			
		// The default is applied after the listeners are attached, so it also reaches the
		// parameter through the modify listener.
		if (desc.getDefaultValue() != null) combo.setText(desc.getDefaultValue().getValue().toString());		
		return combo;
	}

	/**
	 * build check box
	 * @param main
	 * @param parm
	 * @return
	 */
	protected Button buildCheckBox(Composite main, Parameter parm) {	
		ParameterDescriptor desc = (ParameterDescriptor) parm.getDescriptor();		
		final Button button = new Button(main, SWT.CHECK);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);	    
		// Spans both columns of the sub-panel and carries the parameter's own label as its text.
		data.horizontalSpan = 2;
		button.setLayoutData(data);
		button.setFont(font);
		button.setText(parm.getUI().getLabel());		
		button.addSelectionListener(new SelectionAdapter() {			
			public void widgetSelected(SelectionEvent e) {
				try {
					// Stored as the string "true" or "false".
					parm.getValue().setValue(button.getSelection()+"");
				} catch (Exception e1) {
				}
			}
		});			
		// Only a default of exactly "true" checks the box. Setting it in code raises no event, so
		// the parameter is updated later by fillQueryParmList.
		if(desc.getDefaultValue() != null){
			String defaultV = desc.getDefaultValue().getValue().toString();
			if(defaultV.equals("true")) button.setSelection(true);
			else button.setSelection(false);			
		}
		return button;
	}
	
	/**
	 * build radio group
	 * @param main
	 * @param parm
	 * @return
	 */
	protected Vector buildRadioGroup(Composite main, Parameter parm) {	
		ParameterDescriptor desc = (ParameterDescriptor) parm.getDescriptor();
		Vector buttons = new Vector();
		// The descriptor must have a non-null choices list here, and each radio is built from one
		// choice string.
		Iterator i = desc.getChoicesList().iterator();
		int count = 0;
		while (i.hasNext())
		{
			final Button radio = new Button(main, SWT.RADIO);
			buttons.add(radio);			
			String text = (String) i.next();
			radio.setText(text);
			GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);	    
			data.horizontalSpan = 2;
			radio.setLayoutData(data);
			radio.setFont(font);
			
			radio.addSelectionListener(new SelectionAdapter() {			
				public void widgetSelected(SelectionEvent e) {
					try {
						parm.getValue().setValue(radio.getText());
					} catch (Exception e1) {
					}
				}
			});	
			if (count == 0) radio.setSelection(true);
			// A radio ends up selected only when its text equals the default value. For example,
			// choices A and B with default B select only B, and no default leaves none selected.
			if(desc.getDefaultValue() != null &&
					desc.getDefaultValue().getValue().toString().equals(text)){
				radio.setSelection(true);
			}			
			else radio.setSelection(false);
			count++;

		}
		return buttons;
	}

	/**
	 * build text field
	 * @param main
	 * @param parm
	 * @return
	 */
	protected Text buildTextField(Composite main, Parameter parm) {	
		ParameterDescriptor desc = (ParameterDescriptor) parm.getDescriptor();
		Composite subPanel = GUIFactory.getInstance().createComposite(main, 1);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.horizontalSpan = 1;
		data2.grabExcessHorizontalSpace = true;
		subPanel.setLayoutData(data2);		
		
		final Text textField = new Text(subPanel, SWT.BORDER);
		GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
		data3.horizontalSpan = 1;
		textField.setLayoutData(data3);
		textField.setFont(font);
		
		textField.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				try {
					parm.getValue().setValue(textField.getText());
				} catch (Exception e1) {
				}
			}
		});	
		// The typed length is capped only when the descriptor declares a limit.
		if(desc.getLengthLimit() != AttributeDescriptor.NO_LIMIT) textField.setTextLimit(desc.getLengthLimit());
		// Set after the modify listener is attached, so the default also goes into the parameter.
		if(desc.getDefaultValue() != null) textField.setText(desc.getDefaultValue().getValue().toString());
		return textField;
	}
	
	protected ActionGuiTextSelectWidget buildChoices(Composite main, Parameter parm) {
		ParameterDescriptor desc = (ParameterDescriptor) parm.getDescriptor();
		
		// main composite
		Composite subPanel = GUIFactory.getInstance().createComposite(main, 2);
		GridData mainData = new GridData(GridData.FILL_HORIZONTAL);		
		mainData.grabExcessHorizontalSpace = true;
		subPanel.setLayoutData(mainData);

		// text box 2 column
		final Text textField = new Text(subPanel, SWT.BORDER);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.grabExcessHorizontalSpace = true;
		textField.setLayoutData(data2);
		textField.setFont(font);
		textField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					parm.getValue().setValue(textField.getText());
				} catch (Exception e1) {
				}
			}
		});	

		final Button selectButton = new Button(subPanel, SWT.NONE);
		selectButton.setText(Messages.getString("ui.choicebutton.label"));
		selectButton.setFont(font);
		// Holds the container as it is when the widget is built. It is used to release the dialog
		// after a login failure.
		final QueryDialog thisDialog = container;

		// On press, the delayed choices are fetched under a wait cursor and shown in a
		// ChoicesDialog. A chosen value is written into the text field, and its modify listener
		// passes it on to the parameter.
		selectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				boolean releaseDialog = false;
				try {
					getShell().setCursor(new Cursor(getShell().getDisplay(), SWT.CURSOR_WAIT));
					desc.getAttributeDescriptorHelper().retrieveAndSetDelayedChoicesList(desc, null, location, null);
					ChoicesDialog choicesD  = new ChoicesDialog(getShell(), parm, null, location);
					choicesD.open();
					if(choicesD.selectionMade()) textField.setText(choicesD.getChoice());
				}
				catch(AuthenticationException ex) {					
		        	location.getProvider().getCallback().setMessage(ex.getMessage());        				
					Authentication newauth = location.getProvider().getCallback().getAuthentication(location);  							        			
					if (newauth == null) {
						QueryResultView treeView = (QueryResultView)WorkbenchUtils.getActiveWorkbenchPage().findView("com.ibm.rational.dct.ui.queryresult.QueryResultView");
						if (treeView != null){
							treeView.handleLoginFailure();
							releaseDialog = true;
						}							
					}
					else widgetSelected(e);
				}
				catch (ProviderException ie) {                        	
				}
				finally{
					// The arrow cursor is restored on every path, including after the recursive
					// retry returns.
					getShell().setCursor(new Cursor(getShell().getDisplay(), SWT.CURSOR_ARROW));
					if(releaseDialog) thisDialog.releaseDialog();
				}
			}
		});

		return new ActionGuiTextSelectWidget(parm, textField, selectButton);
	}
	
	/**
	 * Decides which groups get rows. The saved field list for this provider and type is tried
	 * first, then the type's default query fields, then every parameter's label. The result keeps
	 * parmList's order and matches by UI label.
	 */
	private List constructParmList()
	{		
		List newParms = new Vector();				 		    	
		QueryResultView treeView = QueryResultView.findInActivePerspective();
		// With no view, an empty list is returned, so the page shows no rows.
		if (treeView == null) return newParms;		
		ProviderLocation location = treeView.getCurrentLocation();		
		Provider pt = location.getProvider();
		List fields = null;
		List savedFields = QueryFieldMap.getInstance().getQueryFieldsListForArtType(pt.getName(),artType.getTypeName());
		if(savedFields != null && savedFields.size() != 0){
			fields = new Vector();
			Iterator iter = savedFields.iterator(); 
			while(iter.hasNext()){
				// Saved names are plain strings, so each is wrapped in a StringHolder to match the
				// shape of the other two sources.
				StringHolder sh = CoreFactory.eINSTANCE.createStringHolder();				
				sh.setString((String) iter.next());
				fields.add(sh);
			}
		}			
		if (fields == null){
			fields = artType.getDefaultQueryFields();
			if (fields == null || fields.size() == 0){								
				fields = new Vector();					
				Iterator iter = null;
				boolean done = false;
				while(!done)
		        {        
					try {						
						// Same retry as in the constructor: an authentication failure asks for new
						// credentials and loops, and any other wrapped error ends the loop with
						// iter null.
						iter = artType.getQueryParmList().getParameterList().iterator();
						done = true;
					} catch (WrappedException e) {
			        	if ((e.exception()) instanceof AuthenticationException) {
			        		location.getProvider().getCallback().setMessage(e.getMessage());
							Authentication newauth = location.getProvider().getCallback().getAuthentication(location);
							if (newauth == null) {
				        		if (treeView != null) treeView.handleLoginFailure();
				        		return newParms;
							}
			        		
			        	}
			        	else {
			        		done = true;
			        	}
			        } 
				}
					
				// A null iter leaves fields empty, so the check below returns no parameters.
				while(iter != null && iter.hasNext()){
					QueryParameter queryP = (QueryParameter) iter.next();						
					StringHolder sh = CoreFactory.eINSTANCE.createStringHolder();				 
					sh.setString(queryP.getUI().getLabel());
					fields.add(sh);
				}
			}	
		}
		if(fields == null || fields.size() == 0)return newParms;
		// Rows follow parmList order, not field order. For example, parameters Owner, State,
		// Priority with fields State, Owner give Owner, State. The break adds each parameter at
		// most once, even if a label is listed twice.
		Iterator ii = parmList.getParameterList().iterator(); 
		while(ii.hasNext()){			
			QueryParameter parm = (QueryParameter) ii.next();
			Iterator fieldIter = fields.iterator();
			while(fieldIter.hasNext()){
				String label = ((StringHolder)fieldIter.next()).getString(); 
				if(label.equals(parm.getUI().getLabel())){
					newParms.add(parm);
					break;
				}
			}
		}
		return newParms;
	}	
	
	private void resetPrefillValues(){
		// The last successful query is nested as provider name, then type name, then group name,
		// then parameter name mapped to a String or a String[].
		HashMap values = ProblemTrackingUIPlugin.getDefault().getLastSuccessfulQuery();
		QueryResultView treeView = QueryResultView.findInActivePerspective();
		if (treeView == null) return;		
		
		Provider pt = treeView.getCurrentLocation().getProvider();
		boolean lastQueryExists = false;
		HashMap ptvalues;
		HashMap lastQueryValues=null;
		if(values.containsKey(pt.getName())){
			ptvalues = (HashMap)values.get(pt.getName());
			if(ptvalues.containsKey(artType.getTypeName())){
				lastQueryValues = (HashMap)ptvalues.get(artType.getTypeName());
				lastQueryExists = true;
			}
		}		
		// Widgets are filled only when this provider and type have a saved query. Otherwise they
		// keep their defaults.
		if(lastQueryExists) prefillSavedValue(lastQueryValues);		
	}
	
	private void prefillSavedValue(HashMap values)
	{
		Iterator it = widgets.keySet().iterator();
		while (it.hasNext())
		{
			QueryParameter group = (QueryParameter) it.next();
			HashMap compWidgets = (HashMap) widgets.get(group);
			// Keyed by group name. Groups missing from the saved values keep what they show.
			HashMap groupValues = (HashMap)values.get(group.getName());
			Parameter operator = group.getOperatorParameter();
			Parameter operand = group.getOperandParameter();
			String valOperator = "";
			String valOperand = "";
			String[] valOperands = null;
			
			Object wOperator = compWidgets.get(operator);		        		        
			Object wOperand = compWidgets.get(operand);
			
			if(groupValues != null){
				valOperator = (String)groupValues.get(operator.getName());
				prefillTextForWidgets(valOperator, wOperator);
				// A String fills single-value widgets. Anything else is treated as a String[]
				// selection for a list.
				if((groupValues.get(operand.getName())) instanceof String){					
					valOperand = (String)groupValues.get(operand.getName());
					prefillTextForWidgets(valOperand, wOperand);
				}
				else{					
					valOperands = (String[])groupValues.get(operand.getName());
					prefillTextForWidgets(valOperands, wOperand);
				}				
			}
		}
	}
	
	private void prefillTextForWidgets(String val, Object w){

		// Fills a widget according to its type. A checkbox is checked only for "true". A list is
		// not handled by this overload.
		if (w instanceof Text){
			Text text = (Text)w;			
			text.setText(val);
		}
		else if(w instanceof Combo){				
			Combo combo = (Combo) w;
			combo.setText(val);			
		}
		else if(w instanceof Button){
			Button button = (Button) w;
			if(val.equals("true")) button.setSelection(true);
			else button.setSelection(false);			
		}
		else if(w instanceof ActionGuiTextSelectWidget){
			((ActionGuiTextSelectWidget)w).setValue(val);			
		}		
	}
	/**
	 * Only lists take several values: each given string that matches an item is selected.
	 */
	private void prefillTextForWidgets(String[] vals, Object w){
		if(w instanceof org.eclipse.swt.widgets.List){				
			org.eclipse.swt.widgets.List list = (org.eclipse.swt.widgets.List) w;
			list.setSelection(vals);
		}
	}
	private void resetData()
	{
		// The same lookup as resetPrefillValues: the saved query is restored if one exists for
		// this provider and type, otherwise every field is cleared.
		HashMap values = ProblemTrackingUIPlugin.getDefault().getLastSuccessfulQuery();
		QueryResultView treeView = QueryResultView.findInActivePerspective();
		if (treeView == null) return;		
		
		Provider pt = treeView.getCurrentLocation().getProvider();
		boolean lastQueryExists = false;
		HashMap ptvalues;
		HashMap lastQueryValues;
		if(values.containsKey(pt.getName())){
			ptvalues = (HashMap)values.get(pt.getName());
			if(ptvalues.containsKey(artType.getTypeName())){
				lastQueryValues = (HashMap)ptvalues.get(artType.getTypeName());
				lastQueryExists = true;
			}
		}
		if(lastQueryExists) resetPrefillValues();
		else clearData();
	}
	private void clearData()
	{
		Iterator it = widgets.keySet().iterator();
		while (it.hasNext())
		{
			QueryParameter group = (QueryParameter) it.next();
			HashMap compWidgets = (HashMap) widgets.get(group);
			Parameter operator = group.getOperatorParameter();
			Parameter operand = group.getOperandParameter();
			ParameterDescriptor descOperator = (ParameterDescriptor) operator.getDescriptor();
			ParameterDescriptor descriptor = (ParameterDescriptor) operand.getDescriptor();
			Object wOperator = compWidgets.get(operator);		        		        
			Object wOperand = compWidgets.get(operand);
			// Text fields are emptied. An editable or empty combo is blanked, and a read-only
			// combo shows its first item. Checkboxes are unchecked. A list selects its first item.
			// These setText calls also fire modify listeners, so the parameters are cleared as
			// well.
			if (wOperator instanceof Text){
				Text text = (Text)wOperator;
				text.setText("");
			}				 			
			else if(wOperator instanceof Combo){
				Combo combo = (Combo) wOperator;
				if(descOperator.isNonChoicesAllowed() || combo.getItemCount() <= 0)
					combo.setText("");
				else combo.setText(combo.getItem(0));								
			}
			else if(wOperator instanceof Button){
				Button button = (Button) wOperator;
				button.setSelection(false);	
			}
			else if(wOperator instanceof org.eclipse.swt.widgets.List){				
				org.eclipse.swt.widgets.List list = (org.eclipse.swt.widgets.List) wOperator;
				list.setSelection(0);
			}
			
			if (wOperand instanceof Text){
				Text text = (Text)wOperand;
				text.setText("");
			}				 			
			else if(wOperand instanceof Combo){
				Combo combo = (Combo) wOperand;
				if(descriptor.isNonChoicesAllowed() || combo.getItemCount() <= 0)
					combo.setText("");
				else combo.setText(combo.getItem(0));								
			}
			else if(wOperand instanceof Button){
				Button button = (Button) wOperand;
				button.setSelection(false);	
			}
			else if(wOperand instanceof org.eclipse.swt.widgets.List){				
				org.eclipse.swt.widgets.List list = (org.eclipse.swt.widgets.List) wOperand;
				list.setSelection(0);
			}
			else if(wOperand instanceof ActionGuiTextSelectWidget){				
				((ActionGuiTextSelectWidget)wOperand).setValue("");
			}
		}
	}	
	private void defineRows()
	{
		// After the field-selection dialog closes, the rows are rebuilt unless it was canceled
		// with nothing applied.
		QueryFieldsDialog d = new QueryFieldsDialog(getShell(), artType);									
		d.open();		
		if(!d.canceled() || d.applied())refreshPage();										
	}
	private void refreshPage(){
		// Inputs are collected before the old widgets are disposed. Rows that stay are refilled by
		// group name, and new rows show their defaults.
		HashMap savedInputs = collectInputs();		
		mainComposite.dispose();
		mainComposite = createMainComposite(sComposite);				
		sComposite.setContent(mainComposite);
		// The minimum scroll size is recomputed for the new set of rows.
		sComposite.setMinSize(mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));		
		prefillSavedValue(savedInputs);
		mainComposite.layout();		
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.heightHint = 480;		
		sComposite.setLayoutData(gridData);
		// Lays the shell out again so the rebuilt area and button bar take their new sizes.
		getShell().layout(true);
	}
	/**
	 * Method doComputeSize.  Carries out the work of computing the preferred size of the page.
	 * @return Point
	 */
	protected Point doComputeSize() {
		// Until createControl runs, this returns the 300x500 starting values.
		return new Point(initialWidth, initialHeight);
	}
	/**
	 * Returns the container.
	 * @return QueryDialog
	 */
	public QueryDialog getContainer() {
		return container;
	}

	/**
	 * Sets the container.
	 * @param container The container to set
	 */
	public void setContainer(QueryDialog container) {
		this.container = container;
	}

	/**
	 * Does nothing before the control exists. Afterwards it also replaces the cached size that
	 * computeSize returns.
	 */
	public void setSize(Point uiSize) {
		Control control = getControl();
		if (control!=null) {
			control.setSize(uiSize);
			size = uiSize;
		}
	}
	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return getTitle();
	}
	/**
	 * Builds a map from group name to a map of parameter name to a String or String[]. This is the
	 * same per-type shape as the saved last query, so prefillSavedValue can read either.
	 */
	public HashMap collectInputs()
	{
		//build the map and fill in the values
		HashMap values = new HashMap();
		Iterator i = widgets.keySet().iterator();
		while (i.hasNext())
		{
			QueryParameter group = (QueryParameter) i.next();
			HashMap ws = (HashMap) widgets.get(group);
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
	 * Checkboxes give "true" or "false", and lists give their selected strings as an array. A
	 * widget of any other type adds no entry.
	 */
	private void insertValue(HashMap map, Parameter att, Object widget)
	{
		if (widget instanceof Combo)
		{
			map.put(att.getName(), ((Combo) widget).getText());
		}
		else if (widget instanceof Text)
		{
			map.put(att.getName(), ((Text) widget).getText());
		}
		else if(widget instanceof org.eclipse.swt.widgets.List){			
			String[] sels = ((org.eclipse.swt.widgets.List)widget).getSelection();		
			map.put(att.getName(),sels);
		}
		else if(widget instanceof Button){
			Button button = (Button) widget;
			if(button.getSelection()) map.put(att.getName(), "true");
			else map.put(att.getName(), "false");						
		}	
		else if(widget instanceof ActionGuiTextSelectWidget){			
			map.put(att.getName(), ((ActionGuiTextSelectWidget)widget).getValue());						
		}
	}
	
	/**
	 * Writes every shown widget's value into its parameter and returns the shared list. Parameters
	 * without a row keep their current values, and the result is null if loading failed.
	 */
	public QueryParameterList fillQueryParmList()
	{		
		Iterator i = widgets.keySet().iterator();
		while (i.hasNext())
		{
			QueryParameter group = (QueryParameter) i.next();
			HashMap ws = (HashMap) widgets.get(group);			
			Parameter operator = group.getOperatorParameter();
			Parameter operand = group.getOperandParameter();
			fillValue(operator, ws.get(operator));
			fillValue(operand, ws.get(operand));
		}
		return parmList;
	}	
	/**
	 * Mirrors insertValue but writes into the parameter, formatting list selections with the
	 * stored location. A ParseException skips only this parameter, while other exceptions reach
	 * the caller.
	 */
	private void fillValue(Parameter parm, Object widget)
	{
		try{
			if (widget instanceof Combo)
			{
				parm.getValue().setValue(((Combo) widget).getText());
			}
			else if (widget instanceof Text)
			{
				parm.getValue().setValue(((Text) widget).getText());
			}
			else if(widget instanceof org.eclipse.swt.widgets.List){			
				String[] sels = ((org.eclipse.swt.widgets.List)widget).getSelection();		
				EList values = new BasicEList();
				for(int i=0;i<sels.length;i++) values.add(sels[i]);								
				parm.getValue().setValue(parm.formatUserInputs(null,null,values, location));			
			}
			else if(widget instanceof Button){
				Button button = (Button) widget;
				if(button.getSelection()) parm.getValue().setValue("true");
				else parm.getValue().setValue("false");						
			}	
			else if(widget instanceof ActionGuiTextSelectWidget){			
				parm.getValue().setValue(((ActionGuiTextSelectWidget)widget).getValue());						
			}
		}catch(ParseException e){			
		}				
	}
	
	/**
	 * Reports the checkbox state as of the user's last click. It is false until the box is
	 * clicked.
	 */
	public boolean saveInQueryReport(){
		return saveInReportSelection;
	}
}
