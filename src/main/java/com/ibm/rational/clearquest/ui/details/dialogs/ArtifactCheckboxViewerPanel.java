/*
 * Lists a collection of artifacts in a checkbox table, with buttons to check or uncheck every row,
 * and returns the checked ones. The constructor stores the collection and builds the table right
 * away. The content provider casts the input to EList, so the collection passed in must be one.
 * Each row shows the primary key and provider server, and an artifact whose key is empty is
 * refreshed by the label provider before its text is built.
 */
package com.ibm.rational.clearquest.ui.details.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.dct.artifact.core.ProviderException;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

public class ArtifactCheckboxViewerPanel {

	private CheckboxTableViewer _viewer = null;

	private Collection /* <Artifact> */_artifacts = null;

	/**
	 * Widgets are created at once, inside the given parent, which the GridData layout data expects
	 * to use a GridLayout.
	 */
	public ArtifactCheckboxViewerPanel(Composite composite, Collection elements) {
		_artifacts = elements;
		createViewer(composite);
	}

	protected void createViewer(Composite parent) {
		Table table = new Table(parent, SWT.CHECK | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		table.setLayoutData(new GridData(GridData.FILL_BOTH));

		_viewer = new CheckboxTableViewer(table);

		setContentAndLabelProviders();
		_viewer.setInput(_artifacts);

		this.addSelectAllButtons(parent);

	}

	private void addSelectAllButtons(Composite parent) {
		Composite buttons = new Composite(parent, SWT.NONE);
		// The two buttons share a two-column grid of equal-width columns.
		buttons.setLayout(new GridLayout(2, true));
		Button selectAll = new Button(buttons, SWT.PUSH);
		selectAll.setText(Messages.getString("SaveRecordsDialog.selectAll.label"));
		selectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				_viewer.setAllChecked(true);
			}
		});
		selectAll.setLayoutData(new GridData(GridData.FILL_BOTH));
		Button deselectAll = new Button(buttons, SWT.PUSH);
		deselectAll.setText(Messages.getString("SaveRecordsDialog.deSelectAll.label"));
		deselectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				_viewer.setAllChecked(false);
			}
		});
		deselectAll.setLayoutData(new GridData(GridData.FILL_BOTH));

	}

	/**
	 * Returns the checked elements in table order as a fixed-size list, which is empty when
	 * nothing is checked.
	 */
	public List getSelectedArtifacts() {
		return Arrays.asList(_viewer.getCheckedElements());
	}

	public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Every column gets the same text. An empty primary key marks the artifact as having its
		 * primary key loaded and refreshes it. A failed refresh is ignored, and the text is built
		 * from whatever value is present, for example key 123 on server srv gives "123 - [srv]".
		 * Elements that are not CQ artifacts use toString.
		 */
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof CQArtifact) {
				CQArtifact cqArt = (CQArtifact) element;
				if (cqArt.getPrimaryKeyAttribute().getValue().toString().length() == 0) {
					cqArt.setLoadedAttributeStatus(LoadedAttributeStatus.PRIMARY_KEY_ATTRIBUTE_LOADED_LITERAL);
					try {
						cqArt.doRefresh();
					} catch (ProviderException e) {
						// Do nothing.
					}
				}
				return cqArt.getPrimaryKeyAttribute().getValue().toString() + " - [" + cqArt.getProviderLocation().getProviderServer() + "]";
			}
			return element.toString();
		}
	}

	public class TableViewerContentProvider implements IStructuredContentProvider {

		/**
		 * The input must be an EList, or this cast fails.
		 */
		public Object[] getElements(Object inputElement) {
			return ((EList) inputElement).toArray();
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	protected void setContentAndLabelProviders() {
		_viewer.setLabelProvider(new TableLabelProvider());
		_viewer.setContentProvider(new TableViewerContentProvider());
	}

}
