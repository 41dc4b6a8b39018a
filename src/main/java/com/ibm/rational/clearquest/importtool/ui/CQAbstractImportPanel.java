/*
 * Base class for the import tool's panels: a subclass builds its controls in createDialogArea, and
 * this class supplies grid layout constants and helpers that create labels, text fields and check
 * boxes through the shared GUIFactory. A panel holds an optional view and an optional shell;
 * getShell falls back to the workbench default shell when none was set. applyFormatSettings and
 * dispose do nothing, and getDelimiterString returns null, unless a subclass overrides them.
 */
package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.report.core.ReportFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;

public abstract class CQAbstractImportPanel
{
   /* constants for the page layout */
   protected static final int PAGE_HEIGHT = 550;
   protected static final int PAGE_WIDTH = 600;
   protected static final int CONTROL_HEIGHT = 100;
   protected static final int TABLE_COLUMNWIDTH = 140;
   protected static final int VERTICAL_SPACE = 12;
   protected static final int MARGIN_HEIGHT = 20;
   protected static final int MARGIN_WIDTH = 20;
   protected static final int HORIZONTAL_SPACE_INSIDE = -10;
   protected static final int VERTICAL_SPACE_INSIDE = 5;
   protected static final int MARGIN_HEIGHT_INSIDE = 10;
   protected static final int MARGIN_WIDTH_INSIDE = 10;
   protected static final int MARGIN_TOP = 15;
   protected static final int CONTROL_WIDTH = 300;
   protected static final int PAGE_MARGIN_HEIGHT = 30;
   protected static final int HORIZONTAL_SPACE = 20;


	/**
	 * Stays null when the no-argument constructor is used.
	 */
	private IViewPart view_;
	/**
	 * Set only through setShell; while null, getShell returns the workbench default shell.
	 */
	private Shell     shell_;

	public CQAbstractImportPanel()
	{
	}

	public CQAbstractImportPanel(IViewPart view)
	{
		view_ = view;
	}

	/**
	 * Applies the given format settings to the panel controls.
	 */
	public void applyFormatSettings(ReportFormat format)
	{
	}

	/**
	 * The DialogArea is composited inside the Dialog's content pane.
	 */
	public abstract Control createDialogArea(Composite parent);

	public void dispose()
	{
	}

	protected String getDelimiterString()
	{
		return null;
	}

	/*
	 * 
	 * Returns the shell that this panel is displayed in.
	 */
	public Shell getShell()
	{
		if (shell_ != null)
		{
			return shell_;
		}

		return WorkbenchUtils.getDefaultShell();
	}

	public IViewPart getView()
	{
		return view_;
	}

	/**
	 * Sets only vertical spacing and margins on the caller's layout; column count and horizontal
	 * spacing are left unchanged.
	 */
	protected void initializeBaseLayout(GridLayout layout)
	{
		layout.verticalSpacing  = VERTICAL_SPACE;
		layout.marginHeight     = MARGIN_HEIGHT;
		layout.marginWidth      = MARGIN_WIDTH;
	}

	public void setShell(Shell shell)
	{
		shell_ = shell;
	}

	/**
	 * Set the parent composite for the top level controls.
	 * 
	 * @param parent the control that will be the top level master composite.
	 * 
	 * @return the Composite that is ready for the sub clients to populate.
	 */
	protected Composite createTopLevelComposite( Composite parent)
	{
		// The returned composite uses a three-column grid, so children fill rows three cells at a
		// time; HORIZONTAL_SPACE (20) serves as both side margin and column gap, with 30-pixel top
		// and bottom margins.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout pageLayout = new GridLayout();
		GridData formatData = new GridData();

		pageLayout.marginHeight     = PAGE_MARGIN_HEIGHT;
		pageLayout.marginWidth      = HORIZONTAL_SPACE;
		pageLayout.horizontalSpacing = HORIZONTAL_SPACE;
		pageLayout.verticalSpacing  = VERTICAL_SPACE;
		pageLayout.numColumns = 3;
		composite.setLayout(pageLayout);

		composite.setLayoutData(formatData);

		return composite;
	}

	/**
	 * Create a label for the given composite. This will create a 
	 * label with the GridData set to the given spans and indents.
	 */

	protected Label createLabel( Composite parent, String name, int horizontalSpan, int verticalSpan, int horizontalIndent, int verticalIndent)
	{
		Label label = GUIFactory.getInstance().createLabel(parent,name);
		GridData labelGridData = new GridData();
  		labelGridData.horizontalSpan = horizontalSpan;
		labelGridData.verticalSpan = verticalSpan;
		labelGridData.horizontalIndent = horizontalIndent;
		labelGridData.verticalIndent = verticalIndent;
		label.setLayoutData(labelGridData);

		return label;
	}

	/**
	 * Same as the shorter overload, except the style is passed to the GridData constructor, so
	 * fill and alignment flags apply to the label's cell.
	 */
	protected Label createLabel(Composite parent, 
								String name, 
					    		int horizontalSpan, 
					    		int verticalSpan, 
					    		int horizontalIndent, 
					    		int verticalIndent,
							    int style)
	{
		Label label = GUIFactory.getInstance().createLabel( parent, name );
		GridData labelGridData = new GridData(style);
  		labelGridData.horizontalSpan = horizontalSpan;
		labelGridData.verticalSpan = verticalSpan;
		labelGridData.horizontalIndent = horizontalIndent;
		labelGridData.verticalIndent = verticalIndent;
		label.setLayoutData( labelGridData );

		return label;
	}

    /**
     * The label and the text field take two consecutive cells of the composite's layout; only the
     * text field is returned, so the caller cannot reach the label afterwards.
     */
    protected Text createTextField( String label, Composite composite )
    {
        GUIFactory.getInstance().createLabel( composite, label );
        return GUIFactory.getInstance().createTextField( composite );
    }

    /**
     * Creation and styling of the check box are left to GUIFactory; this only passes the composite
     * and label through.
     */
    protected Button createCheckBox(Composite composite, String label )
    {
        return GUIFactory.getInstance().createCheckBox(composite,label);
    }
}
