/*
 * Builds a panel shown when a query's result set was cut short: it reports the row count and the
 * two limits, and lets the user enter a new soft limit. The constructor creates the widgets,
 * attaches listeners, then fills them from the event's CQResultSet. A modify listener checks each
 * edit of the soft-limit text, sets or clears the container's error message and enables Re-run
 * only for a valid, changed value. Each button records the user's choice on the shared
 * ResultSetLimitEvent and closes the container, which the caller then reads.
 */
package com.ibm.rational.clearquest.ui.query.dialog;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.query.util.CQResultSetSizeValues;
import com.ibm.rational.common.ui.internal.IErrorPanelContainer;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ResultSetLimitEvent;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQResultSet;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Composite holding the limit fields and the Show Results, Re-run Query and Cancel buttons for one
 * ResultSetLimitEvent.
 */
public class CQResultSetLimitedBasicPanel extends Composite  {

	private Label limitedResultsLabel;
	private Text softLimitText;
	private Text hardLimitText;
	private Button sessionCheckBox;
	private Button reRunQuery;
	private Button cancel;
	private Button showResults;
	/**
	 * Never assigned here; the session limit is keyed by event.getLocation() instead.
	 */
	private ProviderLocation providerLocation;
	/**
	 * Soft limit in effect when the panel opened; edits are compared against it to decide whether
	 * Re-run is worth enabling.
	 */
	private long softLimit;
	private long hardLimit;
	private long currentResultSetSize;
	private IErrorPanelContainer container;
	private ResultSetLimitEvent event;
	
	/**
	 * Order matters: listeners need the widgets from createPanel, and populateControls runs last
	 * so its setText goes through the listener with softLimit already loaded, which leaves Re-run
	 * disabled because the text equals softLimit.
	 */
	public CQResultSetLimitedBasicPanel(IErrorPanelContainer container, ResultSetLimitEvent event, Composite parent, int style) {
		super(parent, style);
		this.container = container;
		this.event = event;
		createPanel();
		addListeners();
		populateControls();
	}
	
	private void addListeners() {
		// Every exit of this listener sets Re-run's enabled state, so the button reflects only the
		// latest text.
		softLimitText.addModifyListener(new ModifyListener() {
			public void  modifyText(final ModifyEvent e) {
				if(softLimitText.getText() == null || softLimitText.getText().equals("")){
					container.setErrorMessageOnContainer(CQQueryDialogMessages.getString("CQResultSetLimitedBasicPanel.ERROR_CANNOT_BE_EMPTY"));
					reRunQuery.setEnabled(false);
				}else{
					long value = -1;
					try{
						value = Long.parseLong(softLimitText.getText());
					}catch(final NumberFormatException ex){	
							container.setErrorMessageOnContainer(CQQueryDialogMessages.getString("CQResultSetLimitedBasicPanel.ERROR_NUMBERICAL_VALUE"));
							reRunQuery.setEnabled(false); 
						return;
					}
					// When hardLimit is 0 only negative values are rejected; otherwise the value
					// must lie in 1..hardLimit, e.g. with hardLimit 5000 and softLimit 1000,
					// typing 2000 clears the error and enables Re-run, 6000 or 0 shows an error
					// and disables it, and 1000 clears the error but leaves Re-run disabled.
					if(hardLimit == 0 ){
						if(value<0){
							container.setErrorMessageOnContainer(CQQueryDialogMessages.getString("CQResultSetLimitedBasicPanel.ERROR_GREATER_THAN_1"));
							reRunQuery.setEnabled(false);
						}else{
							container.setErrorMessageOnContainer(null);
							if(value != softLimit){
								reRunQuery.setEnabled(true);
							}else{
								reRunQuery.setEnabled(false);
							}
						}
					}else{
						if(value!=-1){
							if(value != softLimit){
								reRunQuery.setEnabled(true);
							}else{
								reRunQuery.setEnabled(false);
							}
						}else{
							reRunQuery.setEnabled(false);
						}
						// The range checks run after the enable step so an out-of-range value
						// overrides any enable done just above.
						if(value<1){
							container.setErrorMessageOnContainer(CQQueryDialogMessages.getString("CQResultSetLimitedBasicPanel.ERROR_GREATER_THAN_1"));
							reRunQuery.setEnabled(false);
						}else if(value>hardLimit){
							container.setErrorMessageOnContainer(CQQueryDialogMessages.getString("CQResultSetLimitedBasicPanel.ERROR_LESS_THAN_SOFT_LIMIT"));
							reRunQuery.setEnabled(false);
						}else{ 
							container.setErrorMessageOnContainer(null);
						}
					}
				}
			}
		});
		reRunQuery.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(final SelectionEvent e){
				event.setReRunQuery(true);
				// Parsing here relies on the listener having kept the button disabled unless the
				// text parsed as a long.
				event.setNewSoftLimit(Long.parseLong(softLimitText.getText()));
				if(sessionCheckBox.getSelection()){
					// Storing the limit per location lets later panels for the same location start
					// from it, as populateControls prefers a session value over the result set's
					// own soft limit.
					CQResultSetSizeValues.getInstance().setProviderLocationSessionSizeLimit(event.getLocation(), Integer.parseInt(softLimitText.getText()));
				}
				container.closeContainer();
			}
		});
		cancel.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(final SelectionEvent e){
				event.setCancelQuery(true);
				container.closeContainer();
			}
		});
		// Closes without setting either flag, so the caller keeps the truncated results as they
		// are.
		showResults.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(final SelectionEvent e){
				container.closeContainer();
			}
		});
	}
	
	/**
	 * Reads both limits and the record count from the result set; a CQException leaves the fields
	 * empty and shows a processing error on the container instead.
	 */
	private void populateControls(){
		try {
			final CQResultSet resultSet = (CQResultSet) event.getResultSet();
			softLimit = resultSet.GetQueryLimit(2);
			hardLimit = resultSet.GetQueryLimit(1);
			currentResultSetSize = resultSet.GetRecordCount();
			final int sessionSoftLimit = CQResultSetSizeValues.getInstance().getProviderLocationSessionSizeLimit(event.getLocation());
			// -1 means no limit was set for this session
			if(sessionSoftLimit != -1){
				softLimit = sessionSoftLimit;
			}
			if(softLimitText != null){
				softLimitText.setText(String.valueOf(softLimit));
			}
			if(hardLimitText != null){
				hardLimitText.setText(String.valueOf(hardLimit));	
			}
			if(limitedResultsLabel != null){
				// Replaces the generic message set in createPanel with one that includes the
				// number of records actually returned.
				limitedResultsLabel.setText(MessageFormat.format(CQQueryDialogMessages.getString("CQResultSetLimitedBasicPanel.MESSAGE_TRUNCATED_RESULTS"), new String[]{String.valueOf(currentResultSetSize)}));
			}
		} catch (CQException e) {
			container.setErrorMessageOnContainer(CQQueryDialogMessages.getString("CQResultSetLimitedBasicPanel.ERROR_PROCESSING"));
			e.printStackTrace();
		}	
	}
	
	/**
	 * Two-column grid: the message label and session check box span both columns, each limit label
	 * sits beside its text field, and the button row comes last.
	 */
	private void createPanel(){
		setLayout(new GridLayout(2, false));
		setLayoutData(new GridData(GridData.FILL_BOTH));
		limitedResultsLabel = new Label(this, SWT.WRAP);
		limitedResultsLabel.setText(CQQueryDialogMessages.getString("CQResultSetLimitedBasicPanel.GENERAL_TRUNCATED_MESSAGE"));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		limitedResultsLabel.setLayoutData(gd);
		Label softLimitLabel = new Label(this, SWT.NULL);
		softLimitLabel.setText(CQQueryDialogMessages.getString("CQResultSetLimitedBasicPanel.SOFT_LIMIT_LABEL"));
		softLimitLabel.setLayoutData(new GridData());
		softLimitText = new Text(this, SWT.BORDER);
		softLimitText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label hardLimitLabel = new Label(this, SWT.NULL);
		hardLimitLabel.setText(CQQueryDialogMessages.getString("CQResultSetLimitedBasicPanel.HARD_LIMIT_LABEL"));
		hardLimitText = new Text(this, SWT.BORDER);
		// The hard limit is display-only; users can change only the soft limit.
		hardLimitText.setEditable(false);
		hardLimitText.setEnabled(false);
		hardLimitText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		sessionCheckBox = new Button(this, SWT.CHECK);
		sessionCheckBox.setText(CQQueryDialogMessages.getString("CQResultSetLimitedBasicPanel.ALL_QUERIES_FOR_SESSION_LABEL"));
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		gd2.horizontalSpan = 2; 
		sessionCheckBox.setLayoutData(gd2);
		createButtons();
	}
	
	/**
	 * Button strip spans both grid columns and grabs spare vertical space so it sits at the
	 * bottom-right; the equal-width three-column layout gives the buttons matching sizes.
	 */
	private void createButtons(){
		Composite buttons = new Composite(this, SWT.NULL);
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		gd.horizontalAlignment = SWT.END;
		gd.grabExcessVerticalSpace = true;
		gd.verticalAlignment = SWT.END;
		buttons.setLayoutData(gd);
		buttons.setLayout(new GridLayout(3, true));
		showResults = new Button(buttons, SWT.PUSH);
		showResults.setText(CQQueryDialogMessages.getString("CQResultSetLimitedBasicPanel.SHOW_RESULTS"));
		showResults.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		reRunQuery = new Button(buttons, SWT.PUSH);
		reRunQuery.setText(CQQueryDialogMessages.getString("CQResultSetLimitedBasicPanel.RE_RUN_QUERY"));
		reRunQuery.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		cancel = new Button(buttons, SWT.PUSH);
		cancel.setText(CQQueryDialogMessages.getString("CQResultSetLimitedBasicPanel.CANCEL"));
		cancel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

}
