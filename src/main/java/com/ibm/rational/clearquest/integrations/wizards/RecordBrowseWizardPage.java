/*
 * Wizard page that lists records of one artifact type in a RecordBrowsePanel and reports which
 * ones are selected. The type arrives through setArtifactType, which the wizard calls on leaving
 * the type-selection page. The page counts as complete only while the table has a selection, and
 * this is checked again after each table refill and each selection change. Double-clicking a row
 * finishes the wizard and closes the dialog.
 */
package com.ibm.rational.clearquest.integrations.wizards;

import com.ibm.rational.clearquest.ui.browse.RecordBrowsePanel;
import com.ibm.rational.dct.artifact.core.ArtifactType;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class RecordBrowseWizardPage extends WizardPage {
	
	private RecordBrowsePanel _browsePanel = null;
	private ArtifactType _type = null;
	
	public RecordBrowseWizardPage(String pageName) {
		super(pageName);
	}

	public RecordBrowseWizardPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	public void setArtifactType(ArtifactType type) {
		// Completion is set only when an earlier type existed and a different non-null one
		// replaces it. The first call, while _type is still null, always clears it.
		setPageComplete((type != null && _type != null && !type.equals(_type)) ? true : false);
		_type = type;
		// Before createControl runs the panel is null, so the type is only stored here and
		// createControl passes it to the new panel.
		if (_browsePanel != null && type != null) {  
			setTitle(MessageFormat.format(IntegrationsWizardsMessages.getString("RecordBrowseWizardPage.title"), new String[] {type.getTypeName()}));
			setDescription(MessageFormat.format(IntegrationsWizardsMessages.getString("RecordBrowseWizardPage.desc"), new String[] {type.getTypeName()}));
			_browsePanel.setArtifactType(type);
		}
	}
	
	public void createControl(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout(1, true));
		
		// The anonymous subclass checks completion again after every table refill, so the page
		// state follows the table's new contents.
		_browsePanel = new RecordBrowsePanel(c, new String[] {}, _type, true) {
			protected void updateTable(List artifacts) {
				super.updateTable(artifacts);
				validatePage();
			}
		};
	
		_browsePanel.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				// Double-click finishes only when rows are selected and performFinish returns
				// true. Closing is done directly, which needs the container to be a WizardDialog.
				if (_browsePanel.getSelectedItems().size() > 0 && getWizard().performFinish()
						&& getContainer() instanceof WizardDialog)
					((WizardDialog) getContainer()).close();
			}
		});
		
		_browsePanel.addTableSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e){
				validatePage();
			}
		});
		setControl(c);
		setPageComplete(false);
	}

	/**
	 * Returns the selected items in the table
	 * @return empty list if nothing was selected
	 */
	public EList getSelectedArtifacts() {
		return _browsePanel.getSelectedItems();
	}
	
	/**
	 * Sets the page to be complete if there is something selected
	 */
	private void validatePage() {
		setPageComplete(!_browsePanel.getTable().getSelectedItems().isEmpty());
	}
}
