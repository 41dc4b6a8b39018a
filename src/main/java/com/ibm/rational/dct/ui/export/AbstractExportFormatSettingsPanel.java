package com.ibm.rational.dct.ui.export;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.ui.queryresult.Messages;
import com.ibm.rational.report.core.ReportFormatter;
import com.ibm.rational.report.core.provider.ReportEditPlugin;
import com.ibm.rational.report.core.provider.ReportItemProviderAdapterFactory;
import com.ibm.rational.report.ui.ExportCodePage;
import com.ibm.rational.report.ui.ReportUIPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IViewPart;

public abstract class AbstractExportFormatSettingsPanel extends AbstractExportPanel {

	/**
	 * Map of {@link ReportFormatter} -> {@link AbstractExportFormatSubpanel}.
	 */
	protected HashMap formatViewPanels_;
	
	/**
	 * Combo viewer for selecting the export format.
	 */
	protected ComboViewer reportFormatterViewer_;
	
	
	/**
	 * Constructor.
	 */
	public AbstractExportFormatSettingsPanel() {
		super();
	}
	
	/**
	 * Constructor.
	 * @param view the view from which the export was initiated
	 */
	public AbstractExportFormatSettingsPanel(IViewPart view) {
		super(view);
	}
	
	/**
	 * Creates and fills the dynamic sub panels for the export format.
	 * @param parent
	 */
	protected void createDynamicSubPanels(Composite parent) {
		initializeFormatViewPanels(parent);
		for (Iterator iterator = formatViewPanels_.values().iterator(); iterator.hasNext();) {
			AbstractExportFormatSubpanel current = (AbstractExportFormatSubpanel)iterator.next();
			current.createDialogArea(parent);
		}
	}

	/**
	 * Initialize the format view panels map.
	 * @param parent
	 */
	protected void initializeFormatViewPanels(Composite parent) {
		
		// Runs only once; later calls keep the existing map and do not reread the formatters.
		if (formatViewPanels_!=null)
			return;
		
		formatViewPanels_ = new HashMap();
		AbstractExportFormatSubpanel panel = null;
		
		ReportUIPlugin plugin = ReportUIPlugin.getDefault();
		ReportFormatter formatter = null;
				
		// Subpanels are made for every registered formatter, even when getExportFormatters offers
		// only some of them in the combo.
		for (Iterator iterator = plugin.getFormatters().iterator(); iterator.hasNext();) {
			formatter = (ReportFormatter)iterator.next();
			panel = createPanelForFormatter(formatter, parent);
			
			// Formatters with no panel class, or whose panel failed to instantiate, are left out
			// of the map, so lookups for them return null.
			if (panel!=null)
				formatViewPanels_.put(formatter, panel);
		}
		
	}

	/**
	 * Creates the subpanel specific for the data format type; createDynamicSubPanels creates its
	 * composite.
	 * @param formatter 
	 * @param parent
	 * @return
	 */
	protected AbstractExportFormatSubpanel createPanelForFormatter(ReportFormatter formatter, Composite parent) {
			
		AbstractExportFormatSubpanel panel = createNewPanelFor(formatter);
		if (panel==null)
			return null;
		
		return panel;

	}

	/**
	 * Creates the dynamic composite region of the dialog.
	 * @param parent
	 */
	protected void createDynamicComposite(Composite parent) {
		// A FormLayout stacks the subpanels on one spot at (0,0) so that only visibility changes
		// when the format changes.
		Composite dynamicComposite = new Composite(parent, SWT.NONE);
		FormLayout layout = new FormLayout();
		layout.marginHeight = 0;
		layout.marginWidth  = 0;
		dynamicComposite.setLayout(layout);
		GridData gridData = createGridDataForDynamicComposite();
		dynamicComposite.setLayoutData(gridData);
		createDynamicSubPanels(dynamicComposite);
	}
	
	protected GridData createGridDataForDynamicComposite() {
		GridData gridData = new GridData();
		// Spans both columns of the two column composite made in createDialogArea.
		gridData.horizontalSpan=2;
		return gridData;
	}

	/**
	 * Creates the report formatter viewer allowing user to pick a format for the data
	 * @param parent the parent SWT composite where to create the viewer
	 */
	protected void createReportFormatterViewer(Composite parent) {

		GridData gridData = new GridData();
		Label label = new Label(parent, SWT.NONE);
		label.setText(Messages.getString("ExportPrint.dialog.exportType.label")); //$NON-NLS-1$
		gridData.horizontalSpan=1;
		label.setLayoutData(gridData);
		
		reportFormatterViewer_ = new ComboViewer(parent );
		
		gridData = new GridData();
		gridData.horizontalSpan=1;
		gridData.horizontalAlignment=GridData.FILL;
		gridData.widthHint = 300;
		reportFormatterViewer_.getCombo().setLayoutData(gridData);		
			
		setContentAndLabelProviders(reportFormatterViewer_);
				
		Object input = getViewerInput();
		reportFormatterViewer_.setInput(input);		
		// The sorter orders formatters by label, so the combo order does not follow registration
		// order.
		reportFormatterViewer_.setSorter(new ViewerSorter());
		addReportFormatterSelectionChangeListener(reportFormatterViewer_);
		
	}

	/**
	 * It is specified to use an ItemProvider to define content delegator for this viewer.
	 * @return
	 */
	protected ItemProvider getViewerInput() {
		// The ItemProvider is only a container; its text and image are never shown, and its
		// children are the combo entries.
		return new ItemProvider("Dummy", ReportEditPlugin.INSTANCE.getImage("full/obj16/ReportFormatter"), getExportFormatters()); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Adds listener on viewer to change panel when report formatter selection changes
	 * @param reportFormatterViewer
	 */
	protected void addReportFormatterSelectionChangeListener(ComboViewer reportFormatterViewer) {
		reportFormatterViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection)event.getSelection();
				ReportFormatter formatter = (ReportFormatter)selection.getFirstElement();
				AbstractExportFormatSubpanel subpanel = getFormatSettingsPanel(formatter);
				// Formatters without a subpanel leave the current subpanel showing.
				if (subpanel!=null)
					subpanelSelected(subpanel);

			}

		});
	}

	/**
	 * Set invisible all other sub panels
	 * @param subpanel
	 */
	protected void subpanelSelected(AbstractExportFormatSubpanel subpanel) {
		setVisible(subpanel);
	}

	/**
	 * We defined here that each report formatter instance is mapped exactly to one report subpanel.
	 * @param reportFormatter
	 * @return the sub panel corresponding to an export format.
	 */
	protected AbstractExportFormatSubpanel getFormatSettingsPanel(ReportFormatter reportFormatter) {
		// Lookup is by the formatter instance used as the key when the map was built.
		return (AbstractExportFormatSubpanel) (formatViewPanels_.get(reportFormatter));
	}
	
	/**
	 * Sets the desired subpanel as the only visible one.
	 * @param subpanel
	 */
	protected void setVisible(AbstractExportFormatSubpanel subpanel) {
		// Shows the given subpanel and hides all others; a null or unknown argument hides every
		// one.
		for (Iterator iterator = formatViewPanels_.values().iterator(); iterator.hasNext();) {
			AbstractExportFormatSubpanel current = (AbstractExportFormatSubpanel)iterator.next();		
			if (current==subpanel)
				current.setVisible(true);
			else
				current.setVisible(false);
		}
	}
	
	/**
	 * Allow subclasses to return only a subset of all registered output formatters
	 * @return
	 */
	protected Collection getExportFormatters() {
		return ReportUIPlugin.getDefault().getFormatters();
	}


	/**
	 * Creates the composite holding the format selector and the format subpanels.
	 * @param parent the parent SWT composite
	 * @return the composite
	 */
	public Control createDialogArea(Composite parent) {
		// Order matters: the viewer must exist before the subpanels, and the initial selection
		// comes last so its listener finds the subpanels already built.
		Composite composite = GUIFactory.getInstance().createComposite(parent, 2);
		GridLayout layout = (GridLayout) composite.getLayout();
		initializeBaseLayout(layout);
		createReportFormatterViewer(composite);
		createDynamicComposite(composite);
		setInitialSelectionForReportFormatterViewer();
		return composite;
	}
	
	/**
	 * Forces a selection of a default data formatter
	 */
	protected void setInitialSelectionForReportFormatterViewer() {
		// Setting the selection fires the listener, which makes the default formatter's subpanel
		// the only visible one.
		StructuredSelection selection = new StructuredSelection(getDefaultReportFormatter());
		reportFormatterViewer_.setSelection(selection);
	}
	
	/**
	 * Return the output data format that is selected initially.
	 * @return
	 */
	protected abstract ReportFormatter getDefaultReportFormatter();

	/**
	 * The selected format type controls the layout types that are displayed. Return the sub panels
	 * that corresponds to the currently selected data format.
	 * @return
	 */
	protected AbstractExportFormatSubpanel getActiveSubpanel() {		
		return getFormatSettingsPanel(getSelectedFormatter());
	}
	

	/**
	 * Returns the currently selected export data format, or null if there is no selection.
	 * @return
	 */
	public ReportFormatter getSelectedFormatter() {
		// An empty selection returns null from getFirstElement, so null also means nothing is
		// selected.
		IStructuredSelection selection = (IStructuredSelection)reportFormatterViewer_.getSelection();
		if (selection!=null)
			return (ReportFormatter)selection.getFirstElement();
		
		return null;
	}
	
	
	/**
	 * @return the reportFormatterViewer
	 */
	public ComboViewer getReportFormatterViewer() {
		return reportFormatterViewer_;
	}
	
	
	/**
	 * Asks the subpanel to use the desired size for saving and reloading page settings
	 * @param codePage
	 */
	public void setDataCodePage(ExportCodePage codePage) {
		
		// Every subpanel gets the code page, hidden ones too, so switching formats keeps it.
		for (Iterator iterator = formatViewPanels_.values().iterator(); iterator.hasNext();) {
			AbstractExportFormatSubpanel current = (AbstractExportFormatSubpanel)iterator.next();
			current.setDataCodePage(codePage);
		}
	}
	
	
	/**
	 * Sets the content and label provider to a default for this viewer.
	 * This method ensures the content provier and label provider to set on any given viewer is consistent.
	 * @param viewer
	 */
	protected void setContentAndLabelProviders(StructuredViewer viewer) {
		// A new adapter factory is made on every call, so each viewer gets its own providers.
		List factories = new ArrayList();
		factories.add(new ReportItemProviderAdapterFactory());
		
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(factories);
		viewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		viewer.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
	}


}
