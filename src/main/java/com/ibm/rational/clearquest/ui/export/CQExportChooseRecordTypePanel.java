package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.ui.query.provider.CQPTQueryItemProviderAdapterFactory;
import com.ibm.rational.clearquest.ui.query.wizard.SelectQueryViewerSorter;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.ui.export.AbstractExportPanel;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.provider.QueryItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IViewPart;

/**
 * Panel for choosing the type of record to export. Records may be either all of
 * one type, or be the result of a query. This panel also provides a way to
 * specify the query results.
 */
public class CQExportChooseRecordTypePanel extends AbstractExportPanel {
	private TreeViewer querySelectionViewer_;

	private ComboViewer recordTypeViewer_;

	private CQProviderLocation providerLocation_;

	/**
	 * Provider for the "Record Type" combo.
	 */
	protected class RecordTypeContentProvider implements
			IStructuredContentProvider, ILabelProvider {
		public Object[] getElements(Object inputElement) {
			// The input is the provider location given to setInput; a null location yields no
			// entries.
			CQProviderLocation providerLocation = (CQProviderLocation) inputElement;

			if (providerLocation != null) {
				try {
					return providerLocation.getArtifactTypeList().toArray();
				} catch (ProviderException e) {
					// To do: handle error.
					e.printStackTrace();
					// A failed lookup leaves the combo without record types, so no type can be
					// selected and the query filter is never applied.
					return null;
				}
			} else {
				return null;
			}
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Image getImage(Object element) {
			return null;
		}

		public String getText(Object element) {
			// Elements come from getArtifactTypeList, so every combo entry is an ArtifactType;
			// other inputs would fail this cast.
			ArtifactType type = (ArtifactType) element;
			return type.getTypeName();
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}
	}

	/**
	 * Constructor.
	 */
	public CQExportChooseRecordTypePanel(IViewPart view) {
		super(view);
	}

	/**
	 * @see AbstractExportPanel#createDialogArea
	 */
	public Control createDialogArea(Composite parent) {
		// Initialize a grid layout with 2 columns.
		Composite composite = GUIFactory.getInstance()
				.createComposite(parent, 2);

		// Creation order fixes placement in the two-column grid: record type row, the full-width
		// radio group, then the query tree row.
		createRecordTypeViewer(composite);

		createRecordSelectionButtonGroup(composite);

		createQuerySelectionViewer(composite);

		// Set-up layout for any controls under the dialog area
		initializeBaseLayout((GridLayout) composite.getLayout());

		// Providers are set after the tree exists; setProviderLocation must run after this so
		// setInput has a content provider.
		setContentAndLabelProviders();

		return composite;
	}

	/**
	 * Add viewer for selecting a canned query.
	 */
	private void createQuerySelectionViewer(Composite composite) {
		// Create the label
		Label label = GUIFactory.getInstance().createLabel(composite,
				CQExportUIMessages.getString("ExportTool.selectQueryLabel")); //$NON-NLS-1$
		GridData gridData = (GridData) label.getLayoutData();
		// Keeps the label at the top of the 200-pixel-high tree instead of centred beside it.
		gridData.verticalAlignment = SWT.BEGINNING;

		querySelectionViewer_ = new TreeViewer(composite, SWT.BORDER
				| SWT.SINGLE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.heightHint = 200;
		gridData.horizontalSpan = 1;
		querySelectionViewer_.getTree().setLayoutData(gridData);

		querySelectionViewer_.setSorter(new SelectQueryViewerSorter());

		// Disable by default. Will become enabled when the
		// "Export based on query" radio button is selected.
		querySelectionViewer_.getControl().setEnabled(false);

		addQuerySelectionChangedListener();
		addTreeExpandListener();
	}

	/**
	 * Revalidates the page when the selection in the query tree changes.
	 */
	private void addQuerySelectionChangedListener() {
		querySelectionViewer_
				.addSelectionChangedListener(new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						validatePageComplete();
					}
				});
	}

	/**
	 * @see AbstractExportPanel#validatePageComplete
	 */
	protected boolean validatePageComplete() {
		Object queryResource = getQueryViewerSelectedObject();
		// Only a ParameterizedQuery counts; a folder node, an empty selection or a disabled tree
		// all leave the page incomplete.
		if (queryResource instanceof ParameterizedQuery) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Add listener for the "tree expand" event that removes child items
	 * without data, stopping at the first child that has data.
	 */
	protected void addTreeExpandListener() {
		querySelectionViewer_.getTree().addListener(SWT.Expand, new Listener() {
			public void handleEvent(Event event) {
				// Removes leading placeholder children that have no data; once a child with data
				// is reached, it and every later child are kept.
				TreeItem root = (TreeItem) event.item;
				TreeItem[] items = root.getItems();
				for (int i = 0; i < items.length; i++) {
					if (items[i].getData() != null) {
						return;
					}
					// Disposing does not shift the array fetched above, so the loop still visits
					// each original child once.
					items[i].dispose();
				}
			}
		});
	}

	private void createRecordSelectionButtonGroup(Composite composite) {
		exportButtonGroup_ = new Group(composite, SWT.NONE);
		exportButtonGroup_.setText(CQExportUIMessages
				.getString("ExportTool.recordsGroupLabel")); //$NON-NLS-1$

		final Button radio = new Button(exportButtonGroup_, SWT.RADIO);
		radio.setText(CQExportUIMessages
				.getString("ExportTool.exportAllRecordsLabel")); //$NON-NLS-1$
		// Starts in "export all records" mode, matching the disabled query tree.
		radio.setSelection(true);

		final Button radio2 = new Button(exportButtonGroup_, SWT.RADIO);
		radio2.setText(CQExportUIMessages
				.getString("ExportTool.exportBasedOnQueryLabel")); //$NON-NLS-1$
		// Only the query radio gets a listener; selecting the other radio deselects this one and
		// fires it with getSelection false, which disables the tree.
		addRecordSelectionButtonListener(radio2);

		FillLayout buttonLayout = new FillLayout();
		buttonLayout.spacing = 10;
		buttonLayout.marginHeight = 10;
		buttonLayout.marginWidth = 10;
		buttonLayout.type = SWT.VERTICAL;
		exportButtonGroup_.setLayout(buttonLayout);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		exportButtonGroup_.setLayoutData(gridData);
	}

	private void addRecordSelectionButtonListener(final Button radio) {
		// Detect when button selection changes, and update
		// tree enabled state at that time.
		radio.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				if (radio.getSelection()) {
					getQuerySelectionViewer().getControl().setEnabled(true);
				} else {
					getQuerySelectionViewer().getControl().setEnabled(false);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	private void createRecordTypeViewer(Composite composite) {
		// Add a label and a combo for selecting the record type.
		GUIFactory.getInstance().createLabel(composite,
				CQExportUIMessages.getString("ExportTool.selectRecordTypeLabel")); //$NON-NLS-1$

		recordTypeViewer_ = new ComboViewer(composite);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 200;
		gridData.horizontalSpan = 1;
		recordTypeViewer_.getCombo().setLayoutData(gridData);

		RecordTypeContentProvider contentProvider = new RecordTypeContentProvider();
		recordTypeViewer_.setContentProvider(contentProvider);
		recordTypeViewer_.setLabelProvider(contentProvider);

		// A plain ViewerSorter orders the record types by their label text.
		recordTypeViewer_.setSorter(new ViewerSorter());

		addRecordTypeSelectionChangeListener();
	}

	private void addRecordTypeSelectionChangeListener() {
		recordTypeViewer_
				.addSelectionChangedListener(new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						// Each record type change narrows the query tree to queries for that type.
						updateQueryTreeViewerFilter();
					}
				});
	}

	private void selectDefaultRecordType() {
		// Nothing to do yet, if Location has not yet been set.
		if (providerLocation_ == null) {
			return;
		}

		List artifactTypes = null;
		try {
			artifactTypes = providerLocation_.getQueryArtifactTypeList();
		} catch (ProviderException e) {
			e.printStackTrace();
			return;
		}

		String defaultCreatorName = providerLocation_
				.getDefaultArtifactCreatorName();

		for (int j = 0; j < artifactTypes.size(); j++) {
			ArtifactType type = (ArtifactType) artifactTypes.get(j);
			// Case is ignored when matching a type name against the default creator name; the
			// first match wins and no match leaves the selection unchanged.
			if (type.getTypeName().equalsIgnoreCase(defaultCreatorName)) {
				// Selecting the type fires the combo's selection listener, which updates the query
				// filter.
				setSelectedArtifactType(type);
				break;
			}
		}
	}

	/**
	 * Set record type control to selected type passed in.
	 * 
	 * @param type
	 *            ArtifactType to select.
	 */
	public void setSelectedArtifactType(ArtifactType type) {
		StructuredSelection selection = new StructuredSelection(type);
		getRecordTypeViewer().setSelection(selection);
	}

	/**
	 * Return control in which record type selection occurs.
	 */
	public ComboViewer getRecordTypeViewer() {
		return recordTypeViewer_;
	}

	/**
	 * Return the ArtifactType for the record type selected by the user.
	 */
	public CQArtifactType getSelectedArtifactType() {
		IStructuredSelection selection = (IStructuredSelection) recordTypeViewer_
				.getSelection();
		if (selection.isEmpty()) {
			return null;
		} else {
			// Entries come from the content provider's ArtifactType list; this cast needs them to
			// be CQArtifactType.
			return (CQArtifactType) selection.getFirstElement();
		}
	}

	/**
	 * Return control in which canned query selection occurs.
	 */
	public TreeViewer getQuerySelectionViewer() {
		return querySelectionViewer_;
	}

	/**
	 * Set content and label providers for the query tree control.
	 */
	protected void setContentAndLabelProviders() {
		List factories = new ArrayList();
		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(new CQPTQueryItemProviderAdapterFactory());
		QueryItemProviderAdapterFactory querylistItemProviderAdapterFactory = new QueryItemProviderAdapterFactory();
		factories.add(querylistItemProviderAdapterFactory);
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
				factories);

		querySelectionViewer_
				.setContentProvider(new AdapterFactoryContentProvider(
						adapterFactory));
		querySelectionViewer_.setLabelProvider(new AdapterFactoryLabelProvider(
				adapterFactory));
	}

	/**
	 * Return the query list of the current provider location, or null if no
	 * location has been set.
	 */
	public QueryList getQueryList() {
		if (providerLocation_ != null) {
			return providerLocation_.getQueryList();
		} else {
			return null;
		}
	}

	/**
	 * Returns true if the user has selected that an existing canned query
	 * should be used.
	 */
	public boolean isUseExistingQuery() {
		// Use enabled-state of tree to figure out if 'query-based'
		// export is desired.
		return getQuerySelectionViewer().getControl().getEnabled();
	}

	/**
	 * Sets the provider location in use.
	 */
	public void setProviderLocation(CQProviderLocation providerLocation) {
		providerLocation_ = providerLocation;
		// Order matters: the combo input must be set before selecting a default type, or the
		// selection would find no matching entry.
		getRecordTypeViewer().setInput(providerLocation_);
		selectDefaultRecordType();
		if (providerLocation_ != null) {
			getQuerySelectionViewer().setInput(providerLocation_.getQueryList());
			// Applies the filter again after the tree input is replaced, since a default type may
			// already have been selected before the tree had input.
			updateQueryTreeViewerFilter();
		}
	}

	private void updateQueryTreeViewerFilter() {
		ArtifactType artType = getSelectedArtifactType();
		if (artType == null) {
			return;
		}
		String typeName = artType.getTypeName();
		// At most one filter is kept; it is reused and retargeted rather than adding another for
		// each type change.
		if (getQuerySelectionViewer().getFilters().length > 0) {
			CQExportQueryViewerFilter filter = (CQExportQueryViewerFilter) getQuerySelectionViewer()
					.getFilters()[0];
			filter.setArtifactTypeName(typeName);
		} else {
			getQuerySelectionViewer().addFilter(
					new CQExportQueryViewerFilter(typeName));
		}
		// A refresh is needed because changing the existing filter's type name does not make the
		// viewer filter again on its own.
		getQuerySelectionViewer().refresh();
	}

	/**
	 * Returns the selected object in the query tree viewer or null
	 * if export based on a canned query is not specified.
	 */
	public Object getQueryViewerSelectedObject() {
		if (!isUseExistingQuery()) {
			return null;
		}

		IStructuredSelection selection = (IStructuredSelection) querySelectionViewer_
				.getSelection();

		if (selection.isEmpty())
			return null;
		else
			return selection.getFirstElement();
	}

	/**
	 * Returns the selected query or null if export based on a canned query is
	 * not specified.
	 */
	public ParameterizedQuery getSelectedQuery() {
		// Throws ClassCastException if a non-query node such as a folder is selected;
		// validatePageComplete checks the type first.
		return (ParameterizedQuery) getQueryViewerSelectedObject();
	}
}
