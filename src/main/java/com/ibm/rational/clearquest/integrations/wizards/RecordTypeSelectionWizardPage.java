/*
 * First wizard page, which embeds a RecordSelectionPanel for picking a connection and a record
 * type in a two-column grid. It becomes complete once a non-empty record type is clicked, and
 * getArtifactType resolves that name against the connection chosen in the panel.
 */
package com.ibm.rational.clearquest.integrations.wizards;

import com.ibm.rational.clearquest.integrations.util.RecordSelectionPanel;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class RecordTypeSelectionWizardPage extends WizardPage {
	
	private RecordSelectionPanel _selectionPanel = null;

	public RecordTypeSelectionWizardPage(String pageName) {
		super(pageName);
	}

	public RecordTypeSelectionWizardPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	public void createControl(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout(2, true));
		c.setLayoutData(new GridData(GridData.FILL_BOTH));

		// With no default location, the panel itself selects the first logged-in ClearQuest
		// connection, if there is one, and fills its record types.
		_selectionPanel = new RecordSelectionPanel(c, null);
		// The panel adds its own listener first, and SWT notifies listeners in the order they were
		// added. So getSelectedRecordType already holds the clicked name here.
		_selectionPanel.getRecordTypeList().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e){
				setPageComplete(_selectionPanel.getSelectedRecordType() != null && _selectionPanel.getSelectedRecordType().length() > 0);
			}
		});

		setControl(c);
		// The panel's record type starts as null and is set only by a click, so the page starts
		// incomplete and only a click in the type list can complete it.
		setPageComplete(false);
		setDescription(IntegrationsWizardsMessages.getString("RecordTypeWizardPage.desc"));
	}
	
	/**
	 * Gets the selected artifact type
	 * @return the artifact type
	 * @throws ProviderException
	 */
	public ArtifactType getArtifactType() throws ProviderException {
		String recordType = _selectionPanel.getSelectedRecordType();
		// Returns null when no type has been clicked, and the wizard then passes null on to the
		// browse page.
		if (recordType == null)
			return null;
		// Looks the name up on the location the panel last selected. A ProviderException from this
		// lookup is reported by the wizard's getNextPage.
		return _selectionPanel.getSelectedProviderLocation().getArtifactType(recordType);
	}


}
