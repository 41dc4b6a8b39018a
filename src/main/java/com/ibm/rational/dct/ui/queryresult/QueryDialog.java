package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.core.internal.g11n.StringCollectionSorter;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameterList;
import com.ibm.rational.dct.artifact.dct.DefectType;
import com.ibm.rational.dct.core.util.DataChangeEvent;
import com.ibm.rational.dct.core.util.DataChangeEventDispatcher;
import com.ibm.rational.dct.ui.NonModalDialog;
import com.ibm.rational.dct.ui.PTProgressMonitorDialog;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.ViewPartCloseEventListener;
import com.ibm.rational.dct.ui.util.QueryUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class QueryDialog extends NonModalDialog implements ViewPartCloseEventListener{	
		
	private static final int HORIZONTAL_SPACING = 10;
	
	private Composite							titleArea;
	private Label 								titleImage;
	private CLabel 								messageLabel;
	private	String 								message = "";					
	private Color								normalMsgAreaBackground;
	private Image 								messageImage;
	
	private	Point								lastShellSize;
	private QueryPage							currentPage;
	private HashMap								allPages;
	private Composite 							body;
	private Composite 							pageContainer;

	private Point 								minimumPageSize = new Point(400,400);

	private Button 								okButton;
	private Button								cancelButton;

	private List								list;
	
	private ArtifactType						currentArtType;	
	protected boolean							cancelled = false;
	protected boolean							okToDismiss = false;
	protected boolean							innerExecException = false;
	protected boolean							authenticationFailed = false;
	
	/**
	 * A list of valid artifact types
	 */
	private java.util.List						artTypes;
	
	/**
	 * The resulting list of artifacts
	 */
	private java.util.List						results;
	
	/**
	 * The inputs to the query
	 */
	private HashMap inputs;
	
	protected QueryResultView treeView;
	
	/**
	 * The font for all controls in the whole dialog
	 */
	private Font								font;	
	
	/**
	 * 	Inner class to manage layout of pages
	 */
	private class PageLayout extends Layout {
		/**
		 * Every page is stacked on the full client area, and which one shows is decided only by
		 * visibility in showPage.
		 */
		public void layout(Composite composite, boolean force) {
			Rectangle rect= composite.getClientArea();
			Control[] children= composite.getChildren();
			for (int i= 0; i < children.length; i++) {
				children[i].setSize(rect.width, rect.height);
			}		
		}
		/**
		 * The preferred size is the larger of minimumPageSize and each page's preferred size,
		 * taken per axis, and any given hint replaces its axis. For example, a 400x400 minimum
		 * with pages of 350x520 and 450x300 gives 450x520.
		 */
		public Point computeSize(Composite composite, int wHint, int hHint, boolean force) {
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT) {
				return new Point(wHint, hHint);
			}
			
			int x= QueryDialog.this.minimumPageSize.x;
			int y= QueryDialog.this.minimumPageSize.y;
	
			Control[] children= composite.getChildren();
			for (int i= 0; i < children.length; i++) {
				Point size= children[i].computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
				x= Math.max(x, size.x);
				y= Math.max(y, size.y);
			}
			
			if (wHint != SWT.DEFAULT) {
				x= wHint;
			}
			if (hHint != SWT.DEFAULT) {
				y= hHint;
			}
			return new Point(x, y);
		}
	}
	
	/**
	 * If no query result view is open, or if the location throws ProviderException, the list
	 * is empty.
	 */
	public QueryDialog(Shell parentShell) {
			super(parentShell);											
			allPages = new HashMap();
			try {
				this.treeView = QueryResultView.findInActivePerspective();
				if(treeView != null )
					artTypes = treeView.getCurrentLocation().getQueryArtifactTypeList();
				else
					artTypes = new Vector();
			} catch( ProviderException e ) {
				artTypes = new Vector();
			}
			// Balanced by the removals in cancelPressed and in okPressed after a query that lets
			// the dialog close.
			ProblemTrackingUIPlugin.getDefault().addViewPartCloseEventListener((ViewPartCloseEventListener)this);
	}	
	
	protected void buttonPressed(int buttonId) {
		switch(buttonId) {
			case IDialogConstants.OK_ID:{
				okPressed();	
				break;
			}
			case IDialogConstants.CANCEL_ID:{
				cancelPressed();				
				break;
			}
			default: break;
		}
	}		
	
	/**
	 * Closing the window and releaseDialog also come here, so every exit other than a successful
	 * OK unregisters the listener and reports canceled.
	 */
	protected void cancelPressed() {
		cancelled = true;
		ProblemTrackingUIPlugin.getDefault().removeViewPartCloseEventListener((ViewPartCloseEventListener)this);
		super.cancelPressed();
	}	
	
	public boolean canceled()
	{
		return cancelled;
	}	
	
	protected Collection getAllPages() {
		return allPages.values();
	}	
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		
		newShell.setText(Messages.getString("Query.dialog.title")); //$NON-NLS-1$
		
		newShell.addShellListener(new ShellAdapter() {
			public void shellActivated(ShellEvent e) {
				// The first size seen becomes the baseline that showPage uses to tell whether the
				// user has resized the shell.
				if (lastShellSize == null)
					lastShellSize = getShell().getSize();
			}
		});
	}
	
	protected void constrainShellSize() {
		super.constrainShellSize();
		
		if (lastShellSize == null)
			lastShellSize = getShell().getSize();
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		getShell().setDefaultButton(okButton);
		cancelButton = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);	
	}
	
	protected Control createContents(Composite parent) {		
		return super.createContents(parent);	
	}
	
	/**
	 * Lays out two columns. The list sits in column one and spans the title row and the page row,
	 * the title and pages sit in column two, and a separator runs across both. The list is created
	 * first so it takes column one. The first page is shown only after pageContainer exists, since
	 * its control is created inside it.
	 */
	protected Control createDialogArea(Composite parent) {
		font = parent.getFont();
		Composite composite = (Composite)super.createDialogArea(parent);
		((GridLayout)composite.getLayout()).numColumns = 2;
		((GridLayout)composite.getLayout()).horizontalSpacing = HORIZONTAL_SPACING;
		composite.setFont(font);
		
		// create the list area	of query objects selection	
		createListArea(composite);
		GridData gd = new GridData(GridData.FILL_VERTICAL);
		gd.widthHint = 150;
		gd.verticalSpan = 2;
		list.setLayoutData(gd);
		list.setFont(font);
		
		// create a composite without margins or spacing
		Composite titleComposite = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		titleComposite.setLayout(layout);
		titleComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		titleComposite.setFont(font);

		// create the dialog areas		
		createTitleArea(titleComposite);		
		Label titleBarSeparator = new Label(titleComposite,SWT.HORIZONTAL|SWT.SEPARATOR);
		gd = new GridData(GridData.FILL_HORIZONTAL);		
		titleBarSeparator.setLayoutData(gd);
		
		pageContainer = createPageContainer(composite);
		pageContainer.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH));
		pageContainer.setFont(font);

		Label separator = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;	// span both columns
		separator.setLayoutData(gd);
			
		
		// show page
		showPage(currentArtType);
		
		// init cursor
		getParentShell().setCursor(
			new Cursor(
				getParentShell().getDisplay(),
				SWT.CURSOR_ARROW
			)
		);
		
		return composite;
	}
	
	/**
	 * Creates and returns the SWT control for the page
	 * container.  The page container is the composite
	 * control which holds the individual query pages.
	 *
	 * @param parent the parent control
	 * @return the control for the query pages container
	 */
	private Composite createPageContainer(Composite parent) {
		Composite result= new Composite(parent, SWT.NULL);
		result.setLayout(new PageLayout());
		return result;
	}
	
	/**
	 * Creates the dialog's title area.  The dialog's title area
	 * is typically used to show page titles and status messages.
	 * 
	 * @param parent the parent composite
	 * @return the title area composite
	 */
	private Composite createTitleArea(Composite parent) {
		// Create the title area which will contain
		// a message and image.
		titleArea = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.numColumns = 2;

		final Display display = parent.getDisplay();
		Color background = JFaceColors.getBannerBackground(display);
		Color foreground = JFaceColors.getBannerForeground(display);
		
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		titleArea.setLayout(layout);
		titleArea.setLayoutData(layoutData);
		titleArea.setBackground(background);
		
		// Message label
		messageLabel = new CLabel(titleArea, SWT.LEFT);
		JFaceColors.setColors(messageLabel, foreground, background);		
		messageLabel.setText(" ");	//$NON-NLS-1$
		messageLabel.setFont(JFaceResources.getBannerFont());
		GridData gd = new GridData(GridData.FILL_BOTH);
		messageLabel.setLayoutData(gd);

		// Title image
		titleImage = new Label(titleArea, SWT.LEFT);
		titleImage.setBackground(background);
		gd = new GridData();
		gd.horizontalAlignment = GridData.END;
		titleImage.setLayoutData(gd);
		
		return titleArea;
	}
	
	/**
	*	Create the list area
	*/
	private void createListArea(Composite parent) {
			// Fills the list with the sorted type names and picks the first selection in this
			// order: the current provider's last successful query type if it is still offered,
			// then the DefectType name, then the first entry. It also sets currentArtType, which
			// createDialogArea later passes to showPage.
			list = new List(parent,SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);	
			java.util.List choices = new Vector();
			
			String defectTypeName = null;
			
			Iterator i = artTypes.iterator();
			// only the names of the artifact types are inserted in the list
			while(i.hasNext()) {
				ArtifactType at = (ArtifactType)i.next();
				// TODO should not be hard-coding for defects
				if(at instanceof DefectType )
					defectTypeName = at.getTypeName();
				choices.add(at.getTypeName());
			}

			StringCollectionSorter sorter = new StringCollectionSorter();
			sorter.sort(choices);
			
			Iterator j = choices.iterator();
			while(j.hasNext()) {
				list.add((String)j.next());
			}
			list.setEnabled(true);		
			list.setFocus();
		
			// select the name of last successful execute query
			
			HashMap savedQueries =  ProblemTrackingUIPlugin.getDefault().getLastSuccessfulQuery();
			// Without a result view this returns before currentArtType and the selection listener
			// are set, so no page is shown.
			QueryResultView treeView = QueryResultView.findInActivePerspective();
			if(treeView == null)
				return;
		
			Provider pt = treeView.getCurrentLocation().getProvider();				
			String savedArtTypeName = null;
			if(savedQueries.containsKey(pt.getName())) {
				HashMap ptvalues = (HashMap)savedQueries.get(pt.getName());
				if(ptvalues.containsKey(QueryUtil.LAST_SUCCESSFUL_QUERY_TYPE)) {
					savedArtTypeName = (String)ptvalues.get(QueryUtil.LAST_SUCCESSFUL_QUERY_TYPE);
				}
			}
			
			if(savedArtTypeName != null) {
				// A saved name that is no longer among the types is dropped so the fallbacks
				// apply.
				if(!choices.contains(savedArtTypeName)) {
					savedArtTypeName = null;
				}
			}
		
			if(savedArtTypeName != null) {
				list.setSelection(new String[] {savedArtTypeName} );
			}
			// select the default type name
			else if((defectTypeName != null) ) {
				list.setSelection(new String [] {defectTypeName} );
			}
			//select any type in the list
			else {
				list.setSelection(0);
			}			
			
			if(list.getSelectionIndex() != -1)
				currentArtType = getSelectedArtType();
					
			list.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					int index = list.getSelectionIndex();
					// With no selection, currentArtType becomes null, so OK runs no query and the
					// dialog stays open.
					if( index == -1) {
						Control[] children= pageContainer.getChildren();
						Control currentControl = currentPage.getControl();
						for(int i=0; i<children.length; i++) {
							if(children[i] != currentControl) {
								children[i].setVisible(false);
							}
						}
						
						currentArtType = null;
						return;
					}
					
					ArtifactType selected = getSelectedArtType();
					// This is an identity check, so reselecting the same type neither rebuilds nor
					// resizes its page.
					if( selected == currentArtType ) { //don't refresh 
						return;					
					} else {
						currentArtType = selected;
						showPage(currentArtType);
					}
				}				
			});		
	}

	protected void handleShellCloseEvent() {
		cancelPressed();
	}
	
	/**
	 * The flags are reset before each attempt so a failure from an earlier press does not decide
	 * this one. The dialog closes only if performQuery set okToDismiss.
	 */
	protected void okPressed() {
		cancelled = false;
		okToDismiss = false;
		innerExecException = false;
		authenticationFailed = false;		
		
		performQuery();

		if (okToDismiss) {
			ProblemTrackingUIPlugin.getDefault().removeViewPartCloseEventListener((ViewPartCloseEventListener)this);
			super.okPressed();
		}
	}	
	
	/**
	 * Runs the query for currentArtType under a progress dialog and records the outcome in flags.
	 * okToDismiss is set on success or when login is given up, innerExecException on
	 * ProviderException, and authenticationFailed while a login error is unresolved.
	 */
	protected void performQuery(){		
		try {
			if(currentArtType != null) {
				if( currentPage != null )
				{
					QueryParameterList pl = null; 
					// A type with no parameters is queried with its own list. In that case inputs
					// keeps the value from the previous query, possibly null, and that value is
					// what gets saved.
					if(currentArtType.getQueryParmList().getParameterList().size() == 0)
						pl = currentArtType.getQueryParmList();
					else {
						inputs = currentPage.collectInputs();
						pl = currentPage.fillQueryParmList();
					}					
					
					final QueryParameterList parmList = pl;
					final	PTProgressMonitorDialog monitor;
					if(currentArtType.isQueryCancelable())
						monitor = new PTProgressMonitorDialog(getShell(),true);
					else 
						monitor = new PTProgressMonitorDialog(getShell(),false);
					
					final PTProgressMonitorDialog monitorDialog = monitor;
					
					monitor.run(true,
							 true,
							 new IRunnableWithProgress(){
							 	// The three work units are reported after the query, after the
							 	// result nodes are built and after the change event is fired.
							 	public void run(IProgressMonitor monitor) {
							 		try {
							 			monitor.beginTask(Messages.getString("ProgressStatus.performquery"),3);
							 			try {
							 				results = currentArtType.query(parmList,QueryUtil.getCurrentColumnList(currentArtType));							 							 				
							 			} catch( AuthenticationException e ) {
							 				monitor.done();
							 				authenticationFailed = true;
							 				
											// Without a result view this returns with
											// authenticationFailed still true, and the check after
											// the run then closes the dialog.
											QueryResultView treeView = QueryResultView.findInActivePerspective();
							 				if(treeView == null)
							 					return;
							 				Provider provider = null;
							 				ProviderLocation location = treeView.getCurrentLocation();
									   		provider = location.getProvider();
											provider.getCallback().setMessage(e.getMessage());
											Authentication newauth = provider.getCallback().getAuthentication(location);
											// Login was given up, so the dialog closes but
											// canceled() reports true. Callers must check
											// canceled() even after OK.
											if(newauth == null) {											
												if( treeView != null) {
													treeView.handleLoginFailure();
													loginFailure = true;
												}								
												cancelled =  true;
												okToDismiss = true;
												return;
											} else {
												// Cleared before the retry so the check after the
												// run does not force the dialog closed, and
												// okToDismiss then comes from the nested
												// performQuery. Display.syncExec runs that retry on
												// the UI thread, which it needs for getShell, while
												// this runnable waits.
												authenticationFailed = false;
												Display.getDefault().syncExec( new Runnable() {			
													public void run() {
														performQuery();
													}
												});		
											}
											return;
							 			 }
							 			
										monitor.setTaskName(Messages.getString("ProgressStatus.querycomplate"));
										monitor.worked(1);
										
										// A cancel after the query returned still keeps the dialog
										// open, because every handler below leaves okToDismiss
										// false.
										if(monitor.isCanceled())
											throw new OperationCanceledException();
							 			
										// From here on cancel is refused, so saving the query and
										// firing the change event are not cut off halfway.
										monitorDialog.setCancelable(false);
										
										// save this as the last succesful query	
										saveSuccessfulQuery(inputs);
										
										// save the query information if necessary
										if(currentPage.saveInQueryReport())
											QueryUtil.saveIntoQueryList(currentArtType,inputs);
										
										//a java.util.List for treat the query result as Object
										java.util.List dataList = new Vector();
							 			Iterator i = results.iterator();
										while( i.hasNext() ) {
											Artifact art = (Artifact)i.next();
											NodeElement artNode = new NodeElement(art.getUi().getLabel(),null,art);					 							
								 			dataList.add( artNode );							 							
										}						 						
						 							
										monitor.worked(1);
										
							 			//trigger a DataChangeEvent
							 			DataChangeEvent dEvt = new DataChangeEvent(
																		currentArtType,
																		dataList,
																		DataChangeEvent.DATA_REPLACE_ALL,
																		treeView);
																		
										DataChangeEventDispatcher.getInstance().fireDataChangeEvent(dEvt);
									
							 			monitor.worked(1);
							 			
							 			//close the dialog
							 			monitor.setTaskName(Messages.getString("ProgressStatus.done"));
							 			monitor.done();	
							 			
							 			//finalize the query class return value
										okToDismiss = true;
										
							 		} catch( ProviderException e) {
							 			monitor.done();
										// A ProviderException leaves okToDismiss false, so the
										// dialog stays open.
										innerExecException = true;
							 		}
							 	}

							 }
					 	);					
				}
			}
			
			// Closes the dialog when the login path returned without reaching a retry.
			if(authenticationFailed) {
				okToDismiss = true;
			}
			
		} catch( OperationCanceledException e1 ) {
				okToDismiss = false;
		} catch( InterruptedException e1 ) {		
			// An interrupted run asks the provider to stop only when the type supports it, and a
			// failure to stop is ignored.
			try { 		
			 	if(currentArtType.isQueryCancelable()) {
			 		currentArtType.cancelQuery();
			 	}
			} catch( ProviderException e2 ) {
					//continue
			}
			okToDismiss = false;
		} catch( Exception  e1) {
			okToDismiss = false;
		}		
	}
	
	/**
	 * Keeps one map per provider name, holding each type name's last inputs plus
	 * LAST_SUCCESSFUL_QUERY_TYPE, which createListArea reads to preselect a type. Does nothing
	 * without a result view.
	 */
	private void saveSuccessfulQuery(HashMap inputs) {
		HashMap queries = ProblemTrackingUIPlugin.getDefault().getLastSuccessfulQuery();
		QueryResultView treeView = QueryResultView.findInActivePerspective();
		if(treeView == null)
			return;
		ProviderLocation location = treeView.getCurrentLocation();
		
		if( !queries.containsKey(location.getProvider().getName()) ) {
			queries.put(location.getProvider().getName(),new HashMap());
		}
		
		HashMap pt =(HashMap)queries.get(location.getProvider().getName());
		pt.put(currentArtType.getTypeName(),inputs);
		if(pt.containsKey(QueryUtil.LAST_SUCCESSFUL_QUERY_TYPE)) {
			pt.remove(QueryUtil.LAST_SUCCESSFUL_QUERY_TYPE);
		}
		pt.put(QueryUtil.LAST_SUCCESSFUL_QUERY_TYPE,currentArtType.getTypeName());
	}
	
	/**
	 * 
	 * @return the query result
	 */
	public java.util.List getResults() {
		// Stays null until a query returns, and after that holds the most recently returned list.
		return results;
	}	
	
	/**
	 * Return the currently selected artifact type
	 * 
	 * @return ArtifactType
	 */
	public ArtifactType getArtifactType() {
		return currentArtType;
	}
	
	/**
	 * Sets the minimum page size used to layout the dialog.
	 * These values are ignored if the user forced a larger page size by 
	 * resizing the dialog.
	 * 
	 * @param minWidth	The minimum page width
	 * @param minHeight	The minimum page height.
	 * 
	 */
	public void setMinimumPageSize(int minWidth, int minHeight) {
		// The values are copied into the existing Point and take effect at the next layout.
		minimumPageSize.x = minWidth;
		minimumPageSize.y = minHeight;
	}
	
	/*
	 * @see setMinimumPageSize(int,int).
	 * 
	 * @param size The minimum page size.
	 * 
	 */
	public void setMinimumPageSize(Point size) {
		minimumPageSize.x = size.x;
		minimumPageSize.y = size.y;
	}	

	/**
	 * Set the shell size to provided values, check against screen size.
	 * 
	 * @param width
	 * @param height
	 */
	private void setShellSize(int width, int height) {
		getShell().setSize(width, height);
		constrainShellSize();
	}	
	
	public ArtifactType getSelectedArtType() {
		// Needs a selection, since getSelection()[0] throws ArrayIndexOutOfBoundsException when
		// there is none. When names are duplicated, the first matching type in artTypes wins.
		String selectedName = list.getSelection()[0];
		
		Iterator i = artTypes.iterator();
		while(i.hasNext()) {
			ArtifactType type = (ArtifactType)i.next();
			if(type.getTypeName().equals(selectedName)) {
				return type;
			}			
		}
		return null;
	}
	
	/**
	 * Shows the right page .
	 */
	protected void showPage(ArtifactType type) {
		// Pages are cached per type in allPages, and each page's control is created once, on first
		// display.
		if(type == null)
			return;
		
		QueryPage newPage;
		if (!allPages.containsKey(type)) {
			newPage = createPageForArtType(type);
			allPages.put(type,newPage);			
		}  
		else {
			newPage = (QueryPage)allPages.get(type);
		}
		
		QueryPage oldPage = currentPage;
		currentPage = newPage;
		currentPage.setContainer(this);

		// Ensure that the page control has been created.  This is done lazily.
		if (currentPage.getControl() == null) {			
			currentPage.createControl(pageContainer);				
		}
		
		// Compute the new shell size so we can open it up.
		Point contentSize = currentPage.computeSize();
		
		// Get the shell dimensions
		Shell shell = getShell();
		Point shellSize = shell.getSize();

		// The first page gets no resize here, because the dialog's initial layout sizes it through
		// PageLayout.
		if (oldPage != null) {
			// Get the container size
			Rectangle rect = pageContainer.getClientArea();
			Point containerSize = new Point(rect.width, rect.height);
			
			// Compute the difference in the needed page size and the
			// container size
			int hdiff = contentSize.x - containerSize.x;
			int vdiff = contentSize.y - containerSize.y;
			
			// The shell grows only if it still has the size recorded after the last automatic
			// resize. A shell the user resized keeps its size, and the page is fitted to the
			// container instead. For example, content of 500x380 in a 400x400 container gives
			// hdiff 100 and vdiff -20, which is clamped to 0, so the shell grows 100 pixels wide.
			if (hdiff > 0 || vdiff > 0) {
				// At least one direction is too small, the page needs to be grown as well as the dialog
				
				if (shellSize.equals(lastShellSize)) {
					// No user changes have been made.  I.e the shell is still the size as when the last page was shown
					// Resize both directions
					hdiff= Math.max(0, hdiff);
					vdiff= Math.max(0, vdiff);
	
					setShellSize(shellSize.x + hdiff, shellSize.y + vdiff);
					lastShellSize= shell.getSize();
				} else {
					// the user changed the shell size. Just adjust the page
					currentPage.setSize(containerSize);
				}				
			} else if (hdiff <= 0 || vdiff <= 0) {
				// the page fits. resize the page to the container
				currentPage.setSize(containerSize);
			}
		}
		
		// Hide all the pages that do not match the choice
		Control[] children= pageContainer.getChildren();
		Control currentControl = currentPage.getControl();
		for(int i=0; i<children.length; i++) {
			if(children[i] != currentControl) {
				children[i].setVisible(false);
			}
		}
		
		//show page
		currentPage.setVisible(true);
		
		//hide previous page
		if(oldPage != null) {
			oldPage.setVisible(false);
		}
	
		//update controls
		update();								
	}	
	
	
	private QueryPage createPageForArtType(ArtifactType type)
	{
		return new QueryPage(type);
	}
	

	
	private void showEmptyQueryCriteriaDialog()
	{
		MessageDialog dialog = new MessageDialog(
									this.getShell(),
									Messages.getString("Query.dialog.nofilter"),
									null,
									Messages.getString("Query.dialog.nofilter.message"),
									MessageDialog.WARNING,
									new String[] {IDialogConstants.OK_LABEL},
									0);
		dialog.open();
	}
	
	/**
	 * Updates for page changes.
	 */
	protected void update() {		
		updateTitle();
	}	
	
	/**
	 * Enables or disables the OK button depending on the
	 * currently active page.
	 */
	public void updateButtons() {
		// isCurrentPageEmpty always returns true, so this always enables OK.
		okButton.setEnabled(isCurrentPageEmpty());
	}	
	
	private boolean isCurrentPageEmpty() {
		return true;
	}	
	
	/**
	 * Update the title controls with the data from the current page.
	 */
	public void updateTitle() {		
		setMessage(currentPage.getTitle());
	}	
	
	/**
	 * Displays the message without an image.
	 */
	public void setMessage(String newMessage) {
		setMessage(newMessage, IMessageProvider.NONE);
	}	
	
	/*
	 * Displays the message with the image matching its type.
	 */
	public void setMessage(String newMessage, int newType) {
		Image newImage = null;
		// Only INFORMATION, WARNING and ERROR get an image, while NONE, any other type or a null
		// message clears it.
		if (newMessage != null) {
			switch (newType) {
				case IMessageProvider.INFORMATION :
					newImage = JFaceResources.getImage("dialog_messasge_info_image");
					break;
				case IMessageProvider.WARNING :
					newImage = JFaceResources.getImage("dialog_messasge_warning_image");
					break;
				case IMessageProvider.ERROR :
					newImage = JFaceResources.getImage("dialog_message_error_image");
					break;
				default :
					break;
			}
		}
		showMessage(newMessage, newImage);
	}	
	
	/**
	 * Sets the message and image in the title bar of this dialog.
	 *
	 * @param newMessage the message, or <code>null</code> to clear
	 * 												the message
	 * @param newImage the image, or <code>null</code> to clear
	 * 												the image
	 */
	private void showMessage(String newMessage, Image newImage) {
		// After the first call message is never null, so equals is safe. A null message is stored
		// and shown as an empty string, and repeating the same text and image skips the widget
		// update.
		if( message.equals(newMessage) && messageImage == newImage)
			return;
		
		message = newMessage;
		if(message == null)
			message = "";
		
		messageImage = newImage;
		messageLabel.setText(message);
		messageLabel.setImage(messageImage);
		messageLabel.setToolTipText(message);
	}	
	
	/**
	 * user inputs are returned
	 */
	public HashMap getInputs() {
		return inputs;
	}
	
	public void releaseDialog() {
		cancelPressed();
	}
}
