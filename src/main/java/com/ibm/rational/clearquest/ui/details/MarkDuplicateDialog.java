/*
 * A non-modal dialog that marks the selected records as duplicates of another record, named by the
 * text in the id field. The user types an id or picks one with the browse button, and Find looks
 * the record up against the type of the first selected record. Find then fills the headline, state
 * and duplicate-status labels, and Link can follow a record that is itself a duplicate to its
 * original. OK resolves the id again if the text changed, blocks linking a single record to
 * itself, and runs the action with the id as its first parameter. The outcome is kept for
 * getActionResult. duplicateOfId is shared by find, okPressed, performAction and the warning path,
 * and a failed lookup resets it to null.
 */
package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.util.FindRecordUtil;
import com.ibm.rational.clearquest.ui.browse.RecordBrowseDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.ActionFormHandler;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.util.CQExceptionHelper;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.ExceptionHandler;
import com.ibm.rational.dct.ui.NonModalDialog;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.util.DataUpdateAfterActionUtil;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Mark a record as a duplicate of another record, specified by displayname or "id" value.
 * 
 * You may also allow a record to persist in its (non-duplicate) state, and edit it in response to
 *a FORM-based action. 
 * 
 */

public class MarkDuplicateDialog extends NonModalDialog {

	protected ActionWidget actionWidget;
	protected EList artifacts;
	protected ProviderLocation location;
	protected CQArtifact duplicateOf;
	protected Text idText;
	protected Label duplicateOfStatus;
	protected Button link;
	protected Button allow;
	protected Button find;
	protected Button showDetails;
	protected Label state;
	protected Label headline;
	protected Button okButton;
	protected Button cancelButton;
	protected boolean cancelled = false;
	protected boolean okToDismiss = false;
	protected boolean innerExecException = false;
	protected boolean authenticationFailed = false;
	/**
	 * Record from the last successful find; Show Details opens it, and handleRecordNotFound clears
	 * it.
	 */
	private Artifact detailedArtifact = null;
	/**
	 * Original of the found record when that record is itself marked duplicate; link() follows it,
	 * and it is null otherwise.
	 */
	private CQEntity original;
	/**
	 * Id resolved by the last lookup; null means nothing is resolved, which makes okPressed query
	 * again.
	 */
	private String duplicateOfId;
	/**
	 * Copied from the allow checkbox on OK; passed to ActionExecuter and returned by
	 * getAllowModify.
	 */
	private boolean modifyRequested = false;
	/**
	 * Set through setQueryResultView; refreshed after a successful action, and when it is null no
	 * refresh happens.
	 */
	private QueryResultView treeView;
    private ParameterList parmList;
	
	/**
	 * Before OK or Cancel this is the empty result created here; an OK whose action fails or is
	 * cancelled sets it to null.
	 */
	private ActionResult result = CoreFactory.eINSTANCE.createActionResult();
	
	private Button _useQuery = null;

	/**
	 * @param parentShell
	 */
	public MarkDuplicateDialog(Shell parentShell,
			ActionWidget actionWidget,
			EList artifacts,
			ProviderLocation location) {
		super(parentShell);

		// The first element of artifacts also supplies the record type for lookups and for the Use
		// Query browser.
		this.actionWidget = actionWidget;
		this.artifacts = artifacts;
		this.location = location;
		duplicateOf = null;

	}

	/**
         * Configures the dialog shell. Sets the title to change request specific value.
         * 
         * @param newShell
         *                The shell to configure.
         */
        protected void configureShell(Shell newShell) {
                super.configureShell(newShell);
                newShell.setText(Messages.getString("MarkDuplicateDialog.title")); //$NON-NLS-1$	
			// Binds the context-help id to the shell so that help requests from this dialog reach
			// the duplicate-action topic.
			PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, "com.ibm.rational.clearquest.cshelp.action_duplicate"); //$NON-NLS-1$
        }

    /**
	 * Are all of the selected artifacts of the same artifact type?
	 */
	private boolean areAllOfSameArtifactType() {
		// Null or empty selections give false, which keeps the Use Query button disabled.
		if (artifacts == null || artifacts.isEmpty()) {
			return false;
		}

		Iterator iterator = artifacts.iterator();
		// Each later artifact's type is compared with the first by equals; for types A, A, B the
		// loop returns false at the third.
		ArtifactType type = ((Artifact) iterator.next()).getArtifactType();

		while (iterator.hasNext()) {
			Artifact artifact = (Artifact) iterator.next();
			if (!type.equals(artifact.getArtifactType())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the artifact type of the first entry in the artifacts list,
	 * assuming that all of the selected artifacts are the same type.
	 */
	private ArtifactType getArtifactType() {
		// Returns null for an empty selection; callers reached only through the Use Query button
		// run after areAllOfSameArtifactType has required a non-empty list.
		if (artifacts == null || artifacts.isEmpty()) {
			return null;
		}
		return ((Artifact) artifacts.get(0)).getArtifactType();
	}

	protected Control createContents(Composite parent) {

		Font font = parent.getFont();
		Composite composite = GUIFactory.getInstance().createComposite(parent, 1);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		composite.setLayoutData(data);

		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.getString("MarkDuplicateDialog.text")); //$NON-NLS-1$

		Group group = new Group(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Three columns: a caption, a value that spans the next two, or the id label, text field
		// and button row.
		layout.numColumns = 3;
		group.setLayout(layout);
		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		group.setLayoutData(data);
		group.setFont(font);

		Label idLabel = new Label(group, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		idLabel.setLayoutData(data);
		idLabel.setText(Messages.getString("MarkDuplicateDialog.id.text")); //$NON-NLS-1$

		idText = new Text(group, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 100;
		data.grabExcessHorizontalSpace = true;
		idText.setLayoutData(data);
		idText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateFindButton();
			}
		});


		Composite bComp = GUIFactory.getInstance().createComposite(group, 3);
		
		find = new Button(bComp, SWT.PUSH);
		find.setText(Messages.getString("MarkDuplicateDialog.find.text")); //$NON-NLS-1$
		find.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				find();
			}
		});
		// Find stays disabled until validateFindButton sees non-blank text.
		find.setEnabled(false);
		data = new GridData();
		// Preferred width plus 10 pixels, but at least 70; a 45-pixel label gives 55, which is
		// raised to 70.
		int findwidth = find.computeSize(SWT.DEFAULT, SWT.DEFAULT).x + 10;
		data.widthHint = Math.max(findwidth, 70);
		find.setLayoutData(data);
		
		showDetails = new Button(bComp, SWT.PUSH);
		showDetails.setText(Messages
				.getString("MarkDuplicateDialog.showmoredetails.text")); //$NON-NLS-1$
		showDetails.setEnabled(false);
		showDetails.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				showDetails();
			}
		});
		data = new GridData();
		// Same rule with a floor of 120 pixels, so Show Details never falls below that width.
		int showwidth = showDetails.computeSize(SWT.DEFAULT, SWT.DEFAULT).x + 10;
		data.widthHint = Math.max(showwidth, 120);
		showDetails.setLayoutData(data);

		
		_useQuery = new Button(bComp, SWT.PUSH);
		_useQuery.setText(Messages.getString("MarkDuplicateDialog.useQuery.label"));
		_useQuery.setToolTipText(Messages
				.getString("MarkDuplicateDialog.useQuery.hover"));
		// Browsing covers one record type, so the button works only when every selected record
		// shares it.
		_useQuery.setEnabled(areAllOfSameArtifactType());
		_useQuery.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				((CQArtifactType) getArtifactType())
						.getDefaultQueryFields();
				// If the type has no "id" attribute, the browser shows the "dbid" column instead.
				Attribute idAttribute = getArtifactType()
						.getDefaultAttributeForAttributeName("id");
				RecordBrowseDialog dialog = new RecordBrowseDialog(
						WorkbenchUtils.getDefaultShell(),
						new String[] { idAttribute != null ? "id" : "dbid" },
						getArtifactType(), true);

				// Only a selection of exactly one record fills the id field and runs find; zero or
				// several records leave the dialog as it was.
				if (dialog.open() == dialog.OK) {
					EList selectArtifacts = dialog.getSelectedArtifacts();
					if (selectArtifacts != null && selectArtifacts.size() == 1) {
						Artifact art = (Artifact) selectArtifacts.get(0);
						idText.setText(art.getPrimaryKeyAttribute().getValue()
								.toString());
						find();
					}
				}
			}
		});		

		Label headlineLabel = new Label(group, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		headlineLabel.setLayoutData(data);
		headlineLabel.setText(Messages.getString("MarkDuplicateDialog.headline.text")); //$NON-NLS-1$

		headline = new Label(group, SWT.WRAP);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 2;
		headline.setLayoutData(data);


		Label stateLabel = new Label(group, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		stateLabel.setLayoutData(data);
		stateLabel.setText(Messages.getString("MarkDuplicateDialog.state.text")); //$NON-NLS-1$

		state = new Label(group, SWT.WRAP);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 2;
		state.setLayoutData(data);


		Composite sComp = GUIFactory.getInstance().createComposite(group, 4);

		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;

		// Spans the whole group row; the status text takes three of its four columns and the Link
		// button the fourth.
		data.horizontalSpan = 3;
		sComp.setLayoutData(data);

		duplicateOfStatus = new Label(sComp, SWT.WRAP);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 3;
		duplicateOfStatus.setLayoutData(data);

		link = new Button(sComp, SWT.PUSH);
		link.setText(Messages.getString("MarkDuplicateDialog.link.text")); //$NON-NLS-1$
		// Hidden until find sees that the found record has an original.
		link.setVisible(false);
		link.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				link();
			}
		});


		// Placed in the outer composite below the group; okPressed and performAction read its
		// state.
		allow = new Button(composite, SWT.CHECK);
		allow.setText(Messages
				.getString("MarkDuplicateDialog.allowupdate.text")); //$NON-NLS-1$
		allow.setEnabled(true);

		createButtonBar(composite, font);
		parent.layout(true);
		return composite;
	}
	
	protected void createButtonBar(Composite composite, Font font) {

                Composite buttonBar = new Composite(composite, SWT.NONE);
                GridData data = new GridData(GridData.FILL_HORIZONTAL);
                data.grabExcessHorizontalSpace = true;
                buttonBar.setLayoutData(data);
                buttonBar.setFont(font);

                GridLayout layout = new GridLayout();
                layout.numColumns = 4;
                // Four equal columns with invisible, disabled placeholders at each end keep OK and
                // Cancel centred.
                layout.makeColumnsEqualWidth = true;
                layout.horizontalSpacing = 10;
                layout.marginWidth = 20;
                buttonBar.setLayout(layout);

                Button dummyButton1 = new Button(buttonBar, SWT.PUSH);
                dummyButton1.setFont(font);
                dummyButton1.setText(Messages.getString("Dialog.label.dummy")); //$NON-NLS-1$
                dummyButton1.setVisible(false);
                dummyButton1.setEnabled(false);

                okButton = new Button(buttonBar, SWT.PUSH);
                okButton.setFont(font);
                okButton.setText(Messages.getString("Dialog.label.ok")); //$NON-NLS-1$
                okButton.addSelectionListener(new SelectionAdapter() {
                        public void widgetSelected(SelectionEvent e) {
                                okPressed();
                        }
                });

                cancelButton = new Button(buttonBar, SWT.PUSH);
                cancelButton.setFont(font);
                cancelButton.setText(Messages.getString("Dialog.label.cancel")); //$NON-NLS-1$
                cancelButton.addSelectionListener(new SelectionAdapter() {
                        public void widgetSelected(SelectionEvent e) {
                                cancelPressed();
                        }
                });

                Button dummyButton2 = new Button(buttonBar, SWT.PUSH);
                dummyButton2.setFont(font);
                dummyButton2.setText(Messages.getString("Dialog.label.dummy")); //$NON-NLS-1$
                dummyButton2.setVisible(false);
                dummyButton2.setEnabled(false);

                Point dummy1Size = dummyButton1.computeSize(SWT.DEFAULT, SWT.DEFAULT);
                Point okSize = okButton.computeSize(SWT.DEFAULT, SWT.DEFAULT);
                Point cancelSize = cancelButton.computeSize(SWT.DEFAULT, SWT.DEFAULT);
                Point dummy2Size = dummyButton2.computeSize(SWT.DEFAULT, SWT.DEFAULT);
                // Every button gets the largest preferred width plus 10; widths 60, 75 and 80 give
                // a hint of 90 for all four.
                int width = Math.max(Math.max(Math.max(dummy1Size.x, okSize.x), cancelSize.x),
                                dummy2Size.x);

                data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
                data.widthHint = width + 10;
                dummyButton1.setLayoutData(data);

                data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
                data.widthHint = width + 10;
                okButton.setLayoutData(data);

                data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
                data.widthHint = width + 10;
                cancelButton.setLayoutData(data);

                data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
                data.widthHint = width + 10;
                dummyButton2.setLayoutData(data);
        }


	/**
	 * The Cross for closing the shell has been pressed.
	 * Default is to emulate the operation of pressing "Cancel"
	 */
	protected void handleShellCloseEvent() {
		cancelPressed();
	}

	protected void okPressed() {
		try
		{
			// The id is looked up only when none is resolved yet or the text differs from the last
			// resolved id; otherwise the earlier result is reused.
			if (duplicateOfId == null ||
			    ! duplicateOfId.equals(idText.getText()))
			{
				duplicateOfId = idText.getText();

				// Blank input warns and clears duplicateOfId through showNotFoundWarning, and the
				// dialog stays open.
				if (duplicateOfId == null || duplicateOfId.trim().length() == 0)
				{
					showNotFoundWarning(Messages.getString("MarkDuplicateDialog.invalidid.message"), false);
					return;	
				}

				// Attempt to find the record.
				
				CQArtifact artifact = queryRecord(duplicateOfId);
				
				if (artifact == null)
				{
					showNotFoundWarning(MessageFormat.format(Messages.getString("MarkDuplicateDialog.recordnotfound.message"), new String[] {duplicateOfId} ), false);
					return;
				}
		
				// Stores the record's "id" attribute, not the typed text, so a typed display name
				// is replaced by the id value.
				duplicateOfId = artifact.getAttributeAsString("id");//$NON-NLS-1$
			}
		}		
		catch(ProviderException e)
		{
			// Clearing duplicateOfId forces a fresh lookup on the next OK.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
			duplicateOfId = null;
			return;
		}
		
	    // Checks for a self-link against the display name of the single selected record; failure
	    // leaves the dialog open.
	    if(!validateFoundArtifact(duplicateOfId))
	    {
	        // Self-link error
	        return;
	    }
	    
		// Captured before performAction because ActionExecuter receives this flag.
		modifyRequested = allow.getSelection();
		result = performAction();
		
		// A null result means the action was cancelled, failed or had no id, so the dialog stays
		// open.
		if (result == null) return;

		super.okPressed();		
	}

	protected void cancelPressed() {
		// Set before the cancel call so cancelled() reports true even if cancelAction throws.
		cancelled = true;
		try {
			// On success the result becomes whatever cancelAction returns; on a ProviderException
			// the previous result stays.
			result = actionWidget.getAction().cancelAction(artifacts, null, null);
		} catch (ProviderException ex) {
			ExceptionHandler.handleException(ex,WorkbenchUtils.getDefaultShell());
		}
		super.cancelPressed();
	}

	public boolean cancelled() {
		return cancelled;
	}

	protected void validateFindButton() {
		String id = idText.getText();
		// Blank text disables both Find and Show Details; non-blank text enables only Find, and
		// Show Details waits for a successful find.
		if (id == null || id.trim().length() == 0) {
			find.setEnabled(false);
			showDetails.setEnabled(false);
		} else {
			find.setEnabled(true);
		}
	}

	protected void find() {
		String id = idText.getText();
		
		CQArtifact artifact = queryRecord(id);
			
		// findUsed is true here, so the warning also clears all the detail labels.
		if (artifact == null)
		{
			showNotFoundWarning(MessageFormat.format(Messages.getString("MarkDuplicateDialog.recordnotfound.message"), new String[] {id} ), true);
			return;
		}
		try {
		    // Rejects linking to itself, then puts the record's display name into the text field.
		    if(!validateFoundArtifact(artifact.getCQEntity().GetDisplayName()))
		    {
		        // Self-link error
		        return;
		    }
		    showDetails.setEnabled(true);
		    idText.setText(artifact.getCQEntity().GetDisplayName());
		} catch (CQException e) {
		    // ignore
		}
		detailedArtifact = artifact;
		try {
			// duplicateOfId is set here only for records that have a "name" but no "id" attribute;
			// a record with neither clears the detail area.
			Attribute att = artifact.getAttribute("id");//$NON-NLS-1$
			if (att == null) {
				att = artifact.getAttribute("name");//$NON-NLS-1$
				if (att == null)
				{	handleRecordNotFound();
					return;
				}
				
				duplicateOfId = att.getValue().toString();
			}
		} catch (ProviderException e) {
		    ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
			handleRecordNotFound();
			return;
		}
		try {
			// A missing attribute or a provider error leaves the headline blank; state below
			// follows the same rule.
			Attribute att = artifact.getAttribute("headline");//$NON-NLS-1$
			if (att == null)
				headline.setText("");//$NON-NLS-1$
			else
				headline.setText(att.getValue().toString());
		} catch (ProviderException e) {
			headline.setText("");//$NON-NLS-1$
		}
		try {
			Attribute att = artifact.getAttribute("state");//$NON-NLS-1$
			if (att != null)
				state.setText(att.getValue().toString());
			else
				state.setText("");//$NON-NLS-1$
		} catch (ProviderException e) {
			state.setText("");//$NON-NLS-1$
		}
		// A record that is itself a duplicate shows its original's id and reveals Link; no
		// original, or a CQException, shows the no-duplicate text; no entity blanks the status.
		CQEntity entity = artifact.getCQEntity();
		if (entity != null) {
			try {
				original = entity.GetOriginal();
			} catch (CQException e) {
				setToNoDuplicateLabel();
				return;
			}
			if (original != null) {
				try {
					duplicateOfStatus.setText(MessageFormat.format(Messages.getString("MarkDuplicateDialog.hasduplicate.text"), //$NON-NLS-1$
							new String[] { entity.GetOriginalId() }));
				} catch (CQException e) {
					setToNoDuplicateLabel();
					return;
				}
				link.setVisible(true);
			} else {
				setToNoDuplicateLabel();
			}
		} else {
			emptyDuplicateStatusLabel();
		}

	}
	
	private CQArtifact queryRecord(String id)
	{
		// Always searches the type of the first selected record; callers treat a null return as
		// not found.
		CQArtifact art = (CQArtifact) artifacts.get(0);
		CQArtifactType artType = (CQArtifactType) art.getArtifactType();
		return FindRecordUtil.queryStatefulRecordByUniqueKey(artType, id);

	}

	private void emptyDuplicateStatusLabel() {
		// Clearing original makes link() do nothing until a later find sets it again.
		original = null;
		duplicateOfStatus.setText(""); //$NON-NLS-1$
		link.setVisible(false);
	}

	private void setToNoDuplicateLabel() {
		original = null;
		duplicateOfStatus.setText(Messages.getString("MarkDuplicateDialog.noduplicate.text")); //$NON-NLS-1$
		link.setVisible(false);
	}

	private void handleRecordNotFound() {
		// Undoes everything find filled in, including the resolved id and the record Show Details
		// would open.
		state.setText("");//$NON-NLS-1$
		headline.setText("");//$NON-NLS-1$
		emptyDuplicateStatusLabel();
		duplicateOfId = null;
		showDetails.setEnabled(false);
		detailedArtifact = null;
	}

	private void showDetails() {
		DialogManager.openActionableDialog(WorkbenchUtils.getDefaultShell(), detailedArtifact, null);
	}

	private void link() {
		if (original == null)
		{
			return;
		}
		try {
			// Copies the original's id into the field and runs find on it; if reading the id
			// fails, find runs on empty text.
			idText.setText(original.GetFieldValue("id").GetValue()); //$NON-NLS-1$
		} catch (CQException e) {
		    ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
			idText.setText("");//$NON-NLS-1$
		}
		find();
	}
	
	private ActionResult performAction() {
		ActionResult result = null;
		// A blank or unresolved id skips the action and returns null.
		if (duplicateOfId != null && duplicateOfId.trim().length() != 0) {
		    Action action = actionWidget.getAction();
		    try {
		        // The parameter list is fetched again on each call, so values set by an earlier
		        // attempt are not reused.
		        parmList = action.getParameterList(artifacts, location);
		    } catch (ProviderException e) {
		        ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
		        parmList = null;
		        return result;
		    }
		    try {
		        Iterator iter = parmList.getParameterList().iterator();
		        // Only the first parameter receives the id; any others keep the values the
		        // provider gave them.
		        if (iter.hasNext()) {
				Parameter parm = (Parameter) iter.next();
		            parm.setValue(duplicateOfId);
		        }
		        CQArtifact artifact = (CQArtifact) artifacts.get(0);
			((CQAction)actionWidget.getAction()).setCommit(!allow.getSelection());
		        result = ActionExecuter.execute(actionWidget, artifacts, parmList,
		                		location, false, modifyRequested);
		    } catch (OperationCanceledException e) {
			    	return null;
			    } catch (Exception e) {
		        ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
		        return null;
		    }
		    // The result view is refreshed only when modification was not requested.
		    if ((treeView != null) && result.isSuccess() && ! getAllowModify()) {
				DataUpdateAfterActionUtil.refresh(treeView, false);  
		    }
		}
		
		return result;
	}

	private void showNotFoundWarning(String message, boolean findUsed) {
		WarningMessageDialog warning = new WarningMessageDialog(getShell(), message);
	
		warning.open();
		// With findUsed the whole detail area is reset; otherwise only duplicateOfId is cleared.
		if (findUsed)
			handleRecordNotFound();
		else
			duplicateOfId = null;
	}
	
	private void handlePostAction(ActionResult result) {
        CQExceptionHelper helper = CQExceptionHelper.getInstance(result.getMessage());
		((CQAction)actionWidget.getAction()).setCommit(true);
	    try {
	        if ((result.isSuccess() && modifyRequested) || helper.isValidationHookFailure()) {
	            ActionFormHandler form = new ActionFormHandler(WorkbenchUtils.getDefaultShell(), actionWidget,
	                    artifacts, null, location, treeView);
	            form.open();
	        }
	    } finally {
	        if (result.isSuccess()) {
                	DataUpdateAfterActionUtil.refresh(treeView, false);
	        }
	    }

	}

	public void setQueryResultView(QueryResultView view) {
		treeView = view;

	}

    private boolean validateFoundArtifact(String id)
    {
        // The self-link check runs only for a single selected record; with several records any id
        // passes.
        if (artifacts.size() == 1)
        {
            try {
                CQArtifact original = (CQArtifact)artifacts.get(0);
	        if (id.equals(original.getCQEntity().GetDisplayName())) {
	            showSameAsError();
	            return false;
	        }
            } catch(CQException ex) {
                // A CQException is reported and the id is then treated as valid.
                ExceptionHandler.handleException(ex, WorkbenchUtils.getDefaultShell());
            }
        }
        return true;
    }
    
    private void showSameAsError()
    {
        // Reported as a provider error event, not as a dialog.
        ProviderOutputEventConstructionFactory.fireErrorEvent(null, 0, Messages.getString("MarkDuplicateDialog.cannotLinkToItself.message")); //$NON-NLS-1$
    }

	/**
	 * Holds the checkbox state from the last OK, and false before any OK.
	 */
	public boolean getAllowModify() {
		return modifyRequested;
	}

	public ActionResult getActionResult() {
		return result;
	}
}
