/*
 * Dialog that lists a parameter's allowed choices in a one-column table and turns the user's pick
 * into a single string. The parameter's descriptor supplies the choices and decides single or
 * multi selection. OK stays disabled until a row is selected. On OK or a double-click, the
 * selected items are formatted by the parameter, trimmed to fit the character limit, and stored.
 * Callers read selectionMade() and getChoice() once the dialog has closed.
 */
package com.ibm.rational.dct.ui;

import com.ibm.rational.common.ui.internal.dialogs.OkHandlerDialog;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ChoicesDialog extends OkHandlerDialog
{
	/**
	 * Choice list taken from the descriptor in the constructor and used as the table viewer's
	 * input.
	 */
	private List choices_;
	/**
	 * Set only in okPressed: true only when OK was pressed with at least one row selected.
	 */
	private boolean selectionMade_ = false;
	private String choice_;
	/**
	 * Maximum length of choice_ in characters; Text.LIMIT, the constructor default, means no
	 * limit.
	 */
	private int limit_;
	private Parameter parm;
	private ParameterDescriptor parameterDescriptor;
	private Action action;
	private ProviderLocation provider;
	
	public ChoicesDialog(Shell shell, Parameter parm, Action action, ProviderLocation provider)
	{
		super(shell);
		this.parm = parm;	
		// The parameter's descriptor must be a ParameterDescriptor, otherwise this cast throws
		// ClassCastException.
		this.parameterDescriptor = (ParameterDescriptor)parm.getDescriptor();
		this.action = action; 
		this.provider = provider;
		choices_ = parameterDescriptor.getChoicesList();
		// Pixel height applied to the table's RowData once the table has been built.
		tableHeight_ = 200;
		limit_ = Text.LIMIT;
	}

	private TableViewer viewer_;
	private int tableHeight_;
	private Font font;


	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {  
		Composite main = new Composite(parent, SWT.NULL);
	    RowLayout layout = new RowLayout();
		main.setLayout(layout);
		font = parent.getFont();
		main.setFont(font);
		createTable(main);
		return main;
	}
	
	private void createTable(Composite main)
	{
		// With SWT.SINGLE at most one row can be selected, so okPressed passes
		// getAndSetFormattedChoices a one-element array.
		if ( parameterDescriptor.isMultiSelect() ) {
			viewer_ = new TableViewer(main, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);
		} else {
			viewer_ = new TableViewer(main, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
		}
		viewer_.getTable().setFont(font);
		setupTableLayout();
		// Must run before the table height is set just below, because that step casts the table's
		// layout data to RowData; without it the layout data would be null.
		setupRowWidths();
		constructTableColumns();
		setupViewer();
		((RowData)viewer_.getTable().getLayoutData()).height = tableHeight_;
		hookUpListener();
	}
	
	private void setupTableLayout() {
		viewer_.getTable().setHeaderVisible(true);
		viewer_.getTable().setLinesVisible(true);
	}
	
	private void setupRowWidths() {
		RowData gData = new RowData();
		viewer_.getTable().setLayoutData(gData);	
	}

	private void constructTableColumns() {
		TableColumn c = new TableColumn(viewer_.getTable(), SWT.NONE);
		c.setWidth(300);
	}

	private void setupViewer() {
		viewer_.setContentProvider(new ChoicesContentProvider());
		viewer_.setInput(choices_);
		// Re-checks the OK button on every selection change so it tracks whether any row is
		// selected.
		viewer_.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent e){
				validateOkButton();
			}
		});		
	}
	
	private void hookUpListener()
	{
		viewer_.addDoubleClickListener(new ChoicesDoubleClickListener());	
	}

	/**
	 * @return Returns the selectionMade_.
	 */
	public boolean selectionMade() {
		return selectionMade_;
	}
	/**
	 * @return Returns the choice_.
	 */
	public String getChoice() {
		// Null unless OK was pressed with a selection.
		return choice_;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#getTitle()
	 */
	public String getTitle() {
		return Messages.getString("ChoicesDialog.title"); //$NON-NLS-1$
	}
	
	/**
	 * OK is enabled only for a non-empty structured selection.
	 */
	public void validateOkButton(){
		ISelection sel = viewer_.getSelection();
		if(sel instanceof IStructuredSelection){
			setOkEnabled(((IStructuredSelection)sel).size() != 0);
		}
		else 
		{
			setOkEnabled(false);
		}
	}
	
	public boolean getOkInitiallyEnabled()
	{
		// OK starts disabled; validateOkButton enables it once a row is selected.
		return false;
	}

	/**
	 * Also reached from a double-click on a row, so both paths store the same result before the
	 * dialog closes.
	 */
	protected void okPressed() {
		ISelection sel = viewer_.getSelection();
		if(sel instanceof IStructuredSelection){
			if (((IStructuredSelection)sel).size() > 0) {
				Object[] objs = ((IStructuredSelection)sel).toArray();
				selectionMade_ = true;
				getAndSetFormattedChoices(objs);
			} else {
				selectionMade_ = false;
			}
		}
		else {
			selectionMade_ = false;
		}
		super.okPressed();
	}
	
	private void getAndSetFormattedChoices(Object[] objs) {
		EList l = new BasicEList();
		for (int i=0; i<objs.length; i++) {
			l.add(objs[i]);
		}
		// All selected items are formatted together by the parameter, in selection order, with no
		// artifact argument.
		String value = parm.formatUserInputs(action, null, l, provider);
		// if the parameter gives no formatted value, fall back to the
		// space separated prefill format
		if (value == null) {
			// The fallback result is not checked against limit_.
			choice_ = generateChoicesPrefill(objs);
		} else if (limit_ != Text.LIMIT && value.length() > limit_) {
			// get objs with 1 less element and recall this method
			if (objs.length != 1){
				Object[] newObjs = new Object[objs.length-1];
				for (int i=0; i<newObjs.length; i++) {
					newObjs[i] = objs[i];
				}
				getAndSetFormattedChoices(newObjs);
				return;
			} else {
				// A single item that is still too long is cut to its first limit_ characters.
				choice_= value.substring(0, limit_ );
			}
		} else {
			choice_ = value;
		}

	}
	
	/**
	 * Joins the items with single spaces, quoting any item that contains a space; for example High
	 * and Very Low give High "Very Low". Each item must be a String or the cast throws.
	 */
	public String generateChoicesPrefill(Object[] selections) {
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<selections.length; i++) {
			appendPrefillItem((String)selections[i], sb);
			if (i != selections.length-1) sb.append(" "); //$NON-NLS-1$
		}
		return sb.toString();
	}
	
	private void appendPrefillItem(String item, StringBuffer sb){
		if (item.indexOf(" ") != -1) //$NON-NLS-1$
		{
			sb.append("\"");
			sb.append(item);
			sb.append("\"");
		} else {
			sb.append(item);
		}
	}
	

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#getImage()
	 */
	protected Image getImage() {
		return this.getDefaultImage();
	}


	class ChoicesDoubleClickListener implements IDoubleClickListener { 

		/**
		 * Lets a double-click accept the clicked row without pressing OK.
		 */
		public void doubleClick(DoubleClickEvent event) { 
			okPressed(); 
		}

	}

	/**
	 * @param limit The max number of characters for return string.
	 * A limit of Text.LIMIT signals that there is no limit.
	 * See org.eclipse.swt.widgets.Text for Text.LIMIT.
	 */
	public void setLimit(int limit) {
		limit_ = limit;
	}

}
