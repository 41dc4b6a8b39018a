package com.ibm.rational.dct.ui.export;

import com.ibm.rational.report.core.ReportFactory;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.ui.ExportCodePage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IViewPart;

/**
 * Abstract subpanel controlling export.
 * This subpanel contains the methods needed to display and control the information for the actual layout and data on the paper.
 */
public abstract class AbstractExportFormatSubpanel extends AbstractExportPanel {

	/**
	 * Constructor.
	 */
	public AbstractExportFormatSubpanel() {
	}
	
	/**
	 * Constructor.
	 * @param view
	 */
	public AbstractExportFormatSubpanel(IViewPart view) {
		super(view);
	}
	

	/**
	 * Set the main composite visible in this subpanel.
	 * @param state
	 */
	public void setVisible(boolean state) {
		// Needs the main composite to exist, that is after createDialogArea.
		getMainComposite().setVisible(state);
	}
	

	/**
	 * Initialize the base layout with extra space arodun all fields.
	 * @param layout
	 */
	protected void initializeBaseLayout(GridLayout layout) {
		// Unlike the superclass version this sets horizontal spacing and removes margins, so
		// nested subpanels add no border.
		int PADDING = 20;
		layout.horizontalSpacing=PADDING;
		layout.verticalSpacing=PADDING;
		layout.marginHeight=0;
		layout.marginWidth = 0;
	}

	/**
	 * Creates a new report format.
	 * @return
	 */
	public ReportFormat createReportFormat() {
		return ReportFactory.eINSTANCE.createReportFormat();
	}
	
	/**
	 * @return the main composite
	 */
	protected abstract Composite getMainComposite();

	/**
	 * Helper method that creates a <code>Composite</code> and initializes it according
	 * to the layout required by DTC's forms.
	 * @param parent A composite containing the form, cannot be <code>null</code>
	 * @param numColumns The number of columns in the group layout
	 * @return the new <code>Composite</code> in the DCT form, cannot be <code>null</code>
	 * @precondition parent != null
	 * @postcondition return != null
	 */
	protected Composite createFormComposite( Composite parent, int numColumns )
	{
	    Composite composite = new Composite(parent, SWT.NONE);
	    GridLayout gridLayout = new GridLayout();
	    initializeBaseLayout(gridLayout);
	    gridLayout.numColumns = numColumns;
	    composite.setLayout(gridLayout);
	
	    // Pinned to the top left corner of the FormLayout parent so that all subpanels overlap.
	    FormData data = new FormData();
	    data.left = new FormAttachment( 0, 0 );
	    data.top  = new FormAttachment( 0, 0 ); 
	    composite.setLayoutData( data );
	
	    return composite;
	}

	/**
	 * Ask the panel to save its current values and options as default values for the current session only.
	 */
	public void saveDefaults() {
		// This method is implemented by children
	}


	/**
	 * Asks the panel to use the desired size for save and reloading page settings
	 * @param codePage
	 */
	public void setDataCodePage(ExportCodePage codePage) {
		// This method is implemented by subclasses
	}
	
}
