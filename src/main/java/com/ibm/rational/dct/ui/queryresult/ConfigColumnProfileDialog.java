package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.core.internal.g11n.StringCollectionSorter;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameterList;
import com.ibm.rational.dct.core.internal.settings.MetadataLocation;
import com.ibm.rational.dct.core.internal.settings.impl.ColumnProfileSerializerAndLoaderImpl;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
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

/**
 * Dialog that lists the query artifact types of one provider location and shows one column profile
 * page per type. Pages are created the first time their type is shown, kept for the life of the
 * dialog, and all saved together on OK.
 */
public class ConfigColumnProfileDialog extends Dialog {

	private static String TITLE_BASE = Messages.getString("ConfigColumn.dialog.title"); //$NON-NLS-1$
	private Composite titleArea;

	// image widget and message widget for title area
	private Label titleImage;
	private CLabel messageLabel;

	// message string
	private String message = ""; //$NON-NLS-1$

	private Color normalMsgAreaBackground;

	// the image being shown
	private Image messageImage;
	private Point lastShellSize;
	
	// the current page
	private ConfigColumnProfilePage currentPage;
	// map from artifact type to page.
	// Lazy initialize - a page is only added
	// when it is first shown.
	private HashMap allPages;

	private Composite body;

	// Composite to put page composite in
	private Composite pageContainer;
	
	// Minimum dimensions for the page area
	private Point minimumPageSize= new Point(400, 400);
	
	// Ok button and Cancel button

	private Button okButton, cancelButton;
		
	// Widget area
	private List list;

	// Current type
	private ArtifactType currentArtType;
	
	// Provider Location
	private ProviderLocation location;
	
	/**
	 * Set only by cancelPressed, which closing the shell also goes through; read via canceled().
	 */
	private boolean cancelled = false;

	private boolean applied = false;

	private java.util.List artTypes;
	
	private Font font;
	
	/**
	 * Inner class for the PageLayout 
	 */
	private class PageLayout extends Layout {
		/**
		 * Every page is stretched to the whole client area; only one is visible at a time, so they
		 * all share the same space.
		 */
		public void layout(Composite composite, boolean force) {
			Rectangle rect= composite.getClientArea();
			Control[] children= composite.getChildren();
			for (int i= 0; i < children.length; i++) {
				children[i].setSize(rect.width, rect.height);	
			}
		}
			
		/**
		 * When both hints are given they are used as they are. Otherwise the size is the larger of
		 * the minimum page size and each child's preferred size. For example, a minimum of 400x400
		 * and a page wanting 520x300 gives 520x400. A single given hint then overrides its own
		 * dimension.
		 */
		public Point computeSize(Composite composite, int wHint, int hHint, boolean force) {
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT) {				
				return new Point(wHint, hHint);
			}
				
			int x= minimumPageSize.x;
			int y= minimumPageSize.y;

			Control[] children= composite.getChildren();
			for (int i= 0; i < children.length; i++) {
				Point size = children[i].computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
				x= Math.max(x, size.x);
				y= Math.max(y, size.y);
			}
			
			if (wHint != SWT.DEFAULT) x= wHint;
			if (hHint != SWT.DEFAULT) y= hHint;
			return new Point(x, y);
		}
	}
	
	/**
	 * The type's provider location supplies the list of types. If fetching it fails, the exception
	 * is reported and the list stays null.
	 */
	public ConfigColumnProfileDialog(Shell parentShell, ArtifactType currentArtType) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		allPages = new HashMap();
		this.currentArtType = currentArtType;
		location = currentArtType.getProviderLocation();
		try {
			if (location != null) {
				artTypes = location.getQueryArtifactTypeList();
			}
		} catch (ProviderException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
			artTypes = null;
		}
	}
	
	/**
	 * Handles the pressing of a button.
	 * @param buttonId The id of the pressed button.
	 * @see ConfigColumnProfileDialog#createButtonsForButtonBar(Composite)
	 */
	protected void buttonPressed(int buttonId) {
		switch(buttonId) {
			case IDialogConstants.OK_ID:
				okPressed();
				break;
			case IDialogConstants.CANCEL_ID:
				cancelPressed();
				break;
			default :
				//Do nothing. Logically never reaches here.
		}
	}
	
	/**
	 * Handles the pressing of the cancel button.
	 */
	protected void cancelPressed() {
		cancelled = true;
		super.cancelPressed();
	}
	
	public boolean canceled() {
		return cancelled;
	}

	/**
	 * Returns the column profile pages created in this dialog.
	 * @return a possibly empty collection of pages managed by this dialog
	 */
	protected Collection getAllPages() {
		return allPages.values();
	}

	/**
	 * Configure the shell title and capture its initial size.
	 * @see Window#configureShell(Shell)
	 */
	protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(Messages.getString("ConfigColumn.dialog.title")); //$NON-NLS-1$
        newShell.addShellListener(new ShellAdapter() {
            public void shellActivated(ShellEvent e) {
                // Capture the shell size when the shell is first activated.
                // Requesting the size before the shell is activated returns
                // an incorrect size.
                if (lastShellSize == null) {
                    lastShellSize = getShell().getSize();
                }
            }
        });
	}
	
	
    /* (non-Javadoc)
     * @see Window#constrainShellSize()
     */
    protected void constrainShellSize() {
        // Fallback for a shell that was never activated: record the constrained size here so
        // showPage has a size to compare against.
        super.constrainShellSize();
        if (lastShellSize == null)
            lastShellSize = getShell().getSize();
    }

	/**
	 * Creates the OK and Cancel buttons for this dialog's button bar.
	 * The OK button is the default button.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		okButton= createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		getShell().setDefaultButton(okButton);
		cancelButton = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	
	}
	/**
	 * Creates the contents of this dialog by delegating to super.
	 */
	protected Control createContents(Composite parent) {
		return super.createContents(parent);
	}
	
	/* (non-Javadoc)
	 * Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent) {
		// Two-column grid: the list on the left spans both the title row and the page row, with
		// the title and page on the right and a full-width separator below.
		font = parent.getFont();
		Composite composite = (Composite) super.createDialogArea(parent);
		
		((GridLayout)composite.getLayout()).numColumns = 2;
		((GridLayout)composite.getLayout()).horizontalSpacing = 10;
		
		composite.setFont(font);
		
		createListArea(composite);
			

		GridData gd = new GridData(GridData.FILL_VERTICAL);
		gd.widthHint = 150;
		gd.verticalSpan = 2;
		list.setLayoutData(gd);
		list.setFont(font);
		
		Composite titleComposite= new Composite(composite, SWT.NONE);
		GridLayout tcLayout = new GridLayout();
		tcLayout.marginHeight = 0;
		tcLayout.marginWidth = 0;
		tcLayout.verticalSpacing = 0;
		tcLayout.horizontalSpacing = 0;
		titleComposite.setLayout(tcLayout);
		titleComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		titleComposite.setFont(font);
		  
		createTitleArea(titleComposite);

		// Build the separator line
		Label titleBarSeparator =
			new Label(titleComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		titleBarSeparator.setLayoutData(gd);

		pageContainer= createPageContainer(composite);
		pageContainer.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL));
		pageContainer.setFont(parent.getFont());

		Label separator= new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
		gd= new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		separator.setLayoutData(gd);
		
		// Must run after the page container and message label exist, because showPage builds the
		// page inside the container and update() writes to the label.
		showPage(currentArtType);

		return composite;
	}
	
	/**
	 * Create the Area at which the pages of the dialog are displayed.
	 */
	private  Composite createPageContainer(Composite parent) {
		Composite result = new Composite(parent, SWT.NONE);
		result.setLayout(new PageLayout());
		return result;
	}

	/**
	 * Creates the title area for this dialog.
	 */
	private Composite createTitleArea(Composite parent) {
		// Create the title area which will contain
		// a message and an image.
		titleArea = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.numColumns = 2;
		
		Display display = parent.getDisplay();
		Color background = JFaceColors.getBannerBackground(display);
		Color foreground = JFaceColors.getBannerForeground(display);
		GridData layoutData= new GridData(GridData.FILL_BOTH);
		

		titleArea.setLayout(layout);
		titleArea.setLayoutData(layoutData);
		titleArea.setBackground(background);

		// Message label
		messageLabel = new CLabel(titleArea, SWT.LEFT);
		JFaceColors.setColors(messageLabel, foreground, background);
		messageLabel.setText(" ");//$NON-NLS-1$
		// Just in order to compute proper size in createContents(~).
		messageLabel.setFont(JFaceResources.getBannerFont());
		GridData gd= new GridData(GridData.FILL_BOTH);
		messageLabel.setLayoutData(gd);
		
		// Title image
		titleImage = new Label(titleArea, SWT.LEFT);
		titleImage.setBackground(background);
		gd= new GridData();
		gd.horizontalAlignment = GridData.END;
		titleImage.setLayoutData(gd);

		return titleArea;
	}
	

	/**
	 * Creates the list widget 
	 */
	private void createListArea(Composite parent) {
		// Only types with a non-empty query parameter list are offered, and their names are sorted
		// before being added. Any early return below leaves the list widget empty with no
		// selection listener attached.
		list = new List(parent, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
		java.util.List choices = new Vector();
		if (artTypes == null) {
			return;
		}
		
		for(Iterator i = artTypes.iterator(); i.hasNext();) {
			ArtifactType at = (ArtifactType) i.next();
			boolean done = false;
			// method to login if got an AuthenticationException
			QueryParameterList queryParmList = null;
			// Retries getQueryParmList after each re-login through the provider callback. A null
			// authentication fires a provider location change event and stops building the list.
			while (!done) {
				try {
					queryParmList = at.getQueryParmList();
					done = true;
				} catch (WrappedException e) {
	            	if (e.exception() instanceof AuthenticationException) {	            		
	            		if (location == null) {
	            			return;
	            		}
		    			location.getProvider().getCallback().setMessage(e.getMessage());
						Authentication newauth = location.getProvider().getCallback().getAuthentication(location);
						if (newauth == null) {
							ProviderLocationChangeEvent dEvt = new ProviderLocationChangeEvent(ProviderLocationChangeEvent.POST_LOGOUT_EVENT, location);
							ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(
									dEvt);
							
							return;
						}
	            	} else if (e.exception() instanceof ProviderException) {
	   					// The failure is reported and the type is skipped, since queryParmList
	   					// stays null.
	   					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
	        			done = true;
	            	} else {
	            		ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
	            		done = true;
	            	} 

				} 
			} //end of while
			if (queryParmList == null || queryParmList.getParameterList().size() == 0) {
				continue;
			}
			choices.add(at.getTypeName());
			
		}
		StringCollectionSorter sorter = new StringCollectionSorter();
		sorter.sort(choices);
		for (Iterator j = choices.iterator(); j.hasNext();) {
			String str = (String) j.next();
			list.add(str);
		}
		
		list.setEnabled(true);
		list.setFocus();
		// With no starting type, the first sorted entry is selected and becomes the current type.
		if (currentArtType == null) {
			list.setSelection(0);
			currentArtType = getSelectedArtType();
		} else {
			// Selects by name, so this relies on type names being unique among the listed types.
			list.setSelection(new String[]{currentArtType.getTypeName()});
		}		
		list.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int index = list.getSelectionIndex();
				if (index == -1) {
					// If nothing in the list is selected, every control in the container except the current page is made invisible.
					Control[] children = pageContainer.getChildren();
					Control currentControl = currentPage.getControl();
					
					for (int i = 0; i < children.length; i++) {
						if (children[i] != currentControl) {
							children[i].setVisible(false);
						}
					}
					currentArtType = null;
					return;
				}
				ArtifactType selected = getSelectedArtType();
				// Reselecting the shown type does nothing. The identity check works because both
				// values come from artTypes.
				if (selected == currentArtType)
					return;
				currentArtType = selected;
				
				showPage(currentArtType);
				
				// The title becomes the base title followed by the provider server in parentheses.
				// This happens only after a selection change, not when the dialog opens.
				getShell().setText(new StringBuilder(String.valueOf(TITLE_BASE)).append("(").append(location.getProviderServer()).append(")").toString());
			}
		});
	}

	/**
	 * Handles a shell close event
	 */
	protected void handleShellCloseEvent() {
			cancelPressed();
	}

	/**
	 * Handles the pressing of the Ok button: saves every page and
	 * serializes the column profiles.
	 */
	protected void okPressed() {
		// The wait cursor stays until every page is saved and the profiles are written. A
		// ProviderException during serialization is reported, but the dialog still closes as OK.
		getShell().setCursor(new Cursor(getShell().getDisplay(), SWT.CURSOR_WAIT));
		for(Iterator i = allPages.values().iterator(); i.hasNext(); ) {
			ConfigColumnProfilePage page = (ConfigColumnProfilePage)i.next();
			// Only types that were shown have a page in allPages, so types never opened are not
			// saved here.
			page.savedIntoList();
		}        		
		try {
			// The file name and location are reset before each write, so the profile list always
			// goes to the default file under the plugin root path.
			ColumnProfileSerializerAndLoaderImpl.getInstance().setXMIFileNameToDefault();
			ColumnProfileSerializerAndLoaderImpl.getInstance().setXMIFileLocation(MetadataLocation.getPluginRootPath());
			ColumnProfileSerializerAndLoaderImpl.getInstance().serializeColumnProfileListToXMI();
		} catch (ProviderException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
		}
		getShell().setCursor(new Cursor(getShell().getDisplay(), SWT.CURSOR_ARROW));

		super.okPressed();
	}

	/**
	 * Set the minimal size of the page area for this dialog.
	 * 
	 * @param minWidth the minimal width
	 * @param minHeight the minimal height
	 */
	public void setMinimumPageSize(int minWidth, int minHeight){
		// Changes the shared Point in place, so the next PageLayout.computeSize picks up the new
		// minimum.
		minimumPageSize.x= minWidth;
		minimumPageSize.y= minHeight;
	}		
	
	/**
	 * Set the minimal size of the page area for this dialog.
	 * 
	 * @param size the page size encoded as: x = width, y = height
	 */
	public void setMinimumPageSize(Point size){
		minimumPageSize.x= size.x;
		minimumPageSize.y= size.y;
	}
	
    private void setShellSize(int width, int height) {
        getShell().setSize(width, height);
        constrainShellSize();
    }

	/**
	 * Maps the selected name back to its type; returns null when no type has that name.
	 */
	public ArtifactType getSelectedArtType() {
		String str = list.getSelection()[0];
		for (Iterator i = artTypes.iterator(); i.hasNext();) {
			ArtifactType type = (ArtifactType) i.next();
			if (type.getTypeName().equals(str)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Shows the specified page.
	 */
	protected void showPage(ArtifactType type){
		// A null type shows nothing. Otherwise the page is cached by type, and its control is
		// built only once, inside pageContainer.
		if (type == null) {
			return;
		}
		ConfigColumnProfilePage newPage;
		
		if (!allPages.containsKey(type)) {
				newPage = createPageForArtType(type);
				allPages.put(type, newPage);
		} else {
			newPage = (ConfigColumnProfilePage) allPages.get(type);
		}
		
		// Remember the old page
		ConfigColumnProfilePage oldPage= currentPage;
		
		// Set the new page as current page
		currentPage= newPage;
		
		// this sets the container of the page and keeps
		// the page from having to go through the init
		// method.
		currentPage.setContainer(this);	
			
		if (currentPage.getControl() == null) {
			currentPage.createControl(pageContainer);
		}
					
		// Save the size of the content
		Point contentSize= currentPage.computeSize();
		
		// Set the page to visible. After the new page is set visible,
		// the visibility of the old page is set to false.
		// Set the size of the page area to the maximum of all pages.
		Shell shell= getShell();
		Point shellSize= shell.getSize();
        // The first page has no old page, so its size comes from the dialog's initial layout
        // rather than from this resizing.
        if (oldPage != null) {		
			Rectangle rect= pageContainer.getClientArea();
			Point containerSize= new Point(rect.width, rect.height);
			// A positive difference means the page needs more room than the container has. For
			// example, a 520x380 page in a 400x400 area gives hdiff 120 and vdiff -20.
			int hdiff= contentSize.x - containerSize.x;
			int vdiff= contentSize.y - containerSize.y;
			if (hdiff > 0 || vdiff > 0) {
			    // Grow the shell only while its size still equals the last size this dialog
			    // recorded, meaning the user has not resized it; otherwise the page is fitted to
			    // the current container.
			    if (shellSize.equals(lastShellSize)) {
                    // Clamp so that only the dimension that is too small grows; the example above
                    // widens the shell by 120 and leaves its height unchanged.
                    hdiff= Math.max(0, hdiff);
                    vdiff= Math.max(0, vdiff);
    				setShellSize(shellSize.x + hdiff, shellSize.y + vdiff);
                    lastShellSize = shell.getSize();	// This method may set an upper	
													   //  limit for the size that we 
													   //  should respect!!!
			    } else {
			        currentPage.setSize(containerSize);
			    }
			} else if (hdiff <=0 || vdiff <=0 )  {
			    currentPage.setSize(containerSize);
			}
        }
					
		// Make the new page visible
		Control[] children = pageContainer.getChildren();
		Control currentControl = currentPage.getControl();
		// Hides every other child of the container, not just the old page, so only the current
		// page's control is shown.
		for (int i= 0; i < children.length; i++) {
			if (children[i] != currentControl)
				children[i].setVisible(false);
		}
		currentPage.setVisible(true);

		// Hide the old page	
		if (oldPage != null) {
			oldPage.setVisible(false);		
		}
						
		// Update the dialog controls
		update();
	}
	
	private ConfigColumnProfilePage createPageForArtType(ArtifactType type) {
			return new ConfigColumnProfilePage(type);
	}
	
	/**
	 * Updates the title message of this dialog.
	 */
	protected void update(){
		updateTitle();
	}
	
	/*
	 * (non-Javadoc)
	 * Updates the enabled state for the buttons of this dialog.
	 */
	public void updateButtons(){
		okButton.setEnabled(isCurrentPageEmpty());
	}

	
	private boolean isCurrentPageEmpty() {
		return true;
	}

	public void updateTitle() {
		setMessage(currentPage.getTitle());
	}
	
	public void setMessage(String newMessage) {
		setMessage(newMessage, IMessageProvider.NONE);
	}

	/**
	 * Only INFORMATION, WARNING and ERROR get an image. NONE, other values and a null message get
	 * none.
	 */
	public void setMessage(String newMessage, int newType) {
		Image newImage = null;
		if (newMessage != null) {
			switch (newType) {
				case IMessageProvider.INFORMATION :
					newImage = JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_INFO);
					break;
				case IMessageProvider.WARNING :
					newImage = JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_WARNING);
					break;
				case IMessageProvider.ERROR :
					newImage = JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR);
					break;
				case IMessageProvider.NONE :
					break;
			}
		}
		showMessage(newMessage, newImage);
	}
	
	
	/**
	 * Show a message on a label with an optional image.
	 */
	private void showMessage(String newMessage, Image newImage) {
		// Skips relabeling when both the text and the image are unchanged. A null message is
		// stored as an empty string, so message is never null.
		if (message.equals(newMessage) && messageImage == newImage) {
			return;
		}		
		message= newMessage;
		if (message == null) {
			message= ""; //$NON-NLS-1$
		}
		messageImage= newImage;
		
		messageLabel.setText(message);
		messageLabel.setImage(messageImage);
		messageLabel.setToolTipText(message);
	}
	
	
	/**
	 * Tell whether the configured column profile has been applied.
	 * @return <code>true</code> the configured column profiles have been applied
	 * 			<code>false</code> the configured column profiles have not been applied<br>
	 */
	public boolean isApplied() {
		return applied;
	}

	/**
	 * Nothing in this class calls this, so isApplied stays false unless another caller sets it.
	 */
	protected void setApplied(boolean b) {
		applied = b;
	}

}
