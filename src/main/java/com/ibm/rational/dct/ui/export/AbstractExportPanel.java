package com.ibm.rational.dct.ui.export;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportFormatter;
import com.ibm.rational.report.ui.ReportUIPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;

/**
 * <p>
 * This panel is a UI widget that will be embedded into an export dialog.
 * Its purpose is to display the controls needed to set export options.
 * <p>
 * This panel also serves as the superclass for the format specific subpanels.
 */
public abstract class AbstractExportPanel {
	
	/**
	 * Indexes of the radio buttons in exportButtonGroup_, in child order.
	 */
	protected static final int  EXPORT_SELECTED = 0;
	protected static final int EXPORT_PAGE = 1;
	protected static final int EXPORT_ALL = 2;	
	
	protected Group exportButtonGroup_ = null;
	/**
	 * The view in which this panel is called
	 */
	private IViewPart view_;
	
	/**
	 * The shell to use (can be different from the view shell).
	 */
	private Shell shell_;

	/**
	 * Constructor
	 */
	public AbstractExportPanel() {
		super();
	}
	
	/**
	 * Constructor
	 * @param view View in which this panel is called from
	 */
	public AbstractExportPanel(IViewPart view) {
		view_ = view;
	}	
	
	/**
	 * Falls back to the workbench default shell when setShell was never called.
	 */
	public Shell getShell() {
		if (shell_!=null) {
			return shell_;
		} else {
			return WorkbenchUtils.getDefaultShell();
		}
	}
	
	protected Control[] getButtons() {
		if (exportButtonGroup_!=null)
			return exportButtonGroup_.getChildren();
		else
			return null;
	}

	protected boolean isInitialized() {
		if (exportButtonGroup_!=null)
			return true;
		else
			return false;
	}
	
	/**
	 * Initialize the base layout with extra space arodun all fields.
	 * @param layout
	 */
	protected void initializeBaseLayout(GridLayout layout) {
		int PADDING = 20;
		layout.verticalSpacing=PADDING;
		layout.marginHeight=PADDING;
		layout.marginWidth = PADDING;
	}
	
	/**
	 * Returns the index of the first selected child, or -1 if none is selected. Before the button
	 * group exists getButtons gives null and this throws.
	 */
	protected int getSelectedExportButtonIndex() {

		int selectedExportButtonIndex = -1;
		Control[] buttons = getButtons();
		Button button;

		for (int i=0;i<buttons.length && selectedExportButtonIndex<0;i++) {
			button = (Button)buttons[i];
			if (button.getSelection()) {
				selectedExportButtonIndex = i;
			}
		}
		return selectedExportButtonIndex;
	}
	
	/**
	 * Creates the composite to contain all parts of this dialog
	 * @param parent
	 * @return	the newly created composite
	 */
	protected Composite createTopLevelComposite(Composite parent ) {

	    Composite composite = new Composite(parent, SWT.NONE);
	    GridLayout pageLayout = new GridLayout();
	    GridData gridData = new GridData();

	    // Put in slop to look pretty
	    int PADDING = 20;
	    int VEXTRA_PADDING = 10;
	    // Example: 20 + 10 gives 30 pixels of margin above and below, and 20 at the sides.
	    pageLayout.marginHeight = PADDING + VEXTRA_PADDING;
	    pageLayout.marginWidth = PADDING;
	    pageLayout.horizontalSpacing = PADDING;
	    pageLayout.verticalSpacing = PADDING;
	    pageLayout.numColumns = 3;
	    composite.setLayout( pageLayout );
	    composite.setLayoutData( gridData );
	    
	    return composite;
	}
	
	protected String getDelimiterString() {
		return null;
	}	

	/**
	 * @return the view
	 */
	public IViewPart getView() {
		return view_;
	}
	
	/**
	 * Creates the dialog area for entering export options
	 * @param parent A composite containing the dialog area
	 * @return the created control
	 */
	public abstract Control createDialogArea(Composite parent);

	/**
	 * Cleanup. This routine should be used to save any session-specific settings.
	 */
	public void dispose() {
		// This method is implemented by subclasses.
	}
	
	/**
	 * Applies the format settings to the supplied report format.
	 * @param reportFormat the report format
	 */
	public void applyFormatSettings(ReportFormat reportFormat) {
		// To be implemented by sub-classes
	}

	public void setShell(Shell shell) {
		this.shell_ = shell;
	}
	
	/**
	 * Instantiates the registered panel class through its public no argument constructor. Returns
	 * null when no class is registered or creation fails, after reporting the exception.
	 */
	protected AbstractExportFormatSubpanel createNewPanelFor(ReportFormatter formatter) {
		
		Class PanelClass = ReportUIPlugin.getDefault().getPanelClassFor(formatter);
		
		if (PanelClass==null)
			return null;
		
		AbstractExportFormatSubpanel instance;
		try {
			instance = (AbstractExportFormatSubpanel) PanelClass.newInstance();
		} catch (InstantiationException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, 1, null);
			instance = null;
		} catch (IllegalAccessException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, 1, null);
			instance = null;
		}
		return instance;
	}

}
