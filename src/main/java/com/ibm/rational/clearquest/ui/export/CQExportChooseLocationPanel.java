/*
 * Shows a combo of the logged-in ClearQuest provider locations, plus a Connect button that runs
 * the login wizard. The panel registers with the provider location change dispatcher when it is
 * constructed. After each post-change event, it refreshes the combo and selects the first location
 * if nothing is selected yet. The panel's state is the combo selection alone, which callers read
 * through getSelectedProviderLocation. Dispose removes the listener again.
 */
package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.actions.LoginWizardAction;
import com.ibm.rational.dct.ui.export.AbstractExportPanel;

import java.util.List;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewPart;

/**
 * Lets the user select a ClearQuest connection for
 * exporting artifacts.
 */
public class CQExportChooseLocationPanel extends AbstractExportPanel implements IProviderLocationChangeListener {

	/**
	 * This field stays null until createDialogArea runs, so the selection getters and setters need
	 * that call first.
	 */
	private ComboViewer providerLocationViewer_;

	/**
	 * Supplies the logged-in provider locations and their names to the combo viewer.
	 */
	protected class ProviderLocationContentProvider implements IStructuredContentProvider, ILabelProvider {

		/**
		 * The input is ignored and the logged-in list is queried afresh on each call, so a refresh
		 * of the viewer picks up new logins.
		 */
		public Object[] getElements(Object inputElement) {
			return getAllProviderLocations().toArray();
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Image getImage(Object element) {
			return null;
		}

		/**
		 * The cast holds because the combo only contains elements returned by getElements.
		 */
		public String getText(Object element) {
			ProviderLocation location = (ProviderLocation) element;
			return location.getName();
		}

		public void addListener(ILabelProviderListener listener) {
			
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
			
		}

	}

	public CQExportChooseLocationPanel(IViewPart view) {
		super(view);
		// Registration happens in the constructor, so each panel must be disposed or the
		// dispatcher keeps notifying it.
		ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(this);
	}

	public Control createDialogArea( Composite parent ) {
		// Two columns: the label and combo share the first row, and the Connect button spans both
		// columns below them.
		Composite composite =
			GUIFactory.getInstance().createComposite(parent, 2);

		createProviderLocationViewer(composite);
		createConnectButton(composite);
		initializeBaseLayout((GridLayout) composite.getLayout());
		return composite;
	}

	private void createConnectButton(Composite composite) {
		Button button = new Button(composite, SWT.PUSH | SWT.LEFT);
		button.setText(CQExportUIMessages.getString("ExportTool.connect")); //$NON-NLS-1$
		GridData data = new GridData();
		data.horizontalSpan = 2;
		button.setLayoutData(data);
		addConnectButtonSelectionListener(button);
	}

	private void addConnectButtonSelectionListener(Button button) {
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A login reaches this panel only indirectly, through the post-change event
				// handled in providerLocationChanged.
				openLoginWizard();
			}
		});
	}

	protected void openLoginWizard() {
		LoginWizardAction loginAction = new LoginWizardAction();
		loginAction.run();
	}

	private void createProviderLocationViewer(Composite composite) {
		GUIFactory.getInstance().createLabel(composite, CQExportUIMessages.getString("ExportTool.selectConnectionLabel")); //$NON-NLS-1$
		providerLocationViewer_ = new ComboViewer( composite );
		GridData gridData = new GridData( GridData.FILL_HORIZONTAL );
		gridData.widthHint = 200;
		gridData.horizontalSpan = 1;
		providerLocationViewer_.getCombo().setLayoutData(gridData);
		ProviderLocationContentProvider contentProvider = new ProviderLocationContentProvider();
		providerLocationViewer_.setContentProvider( contentProvider );
		providerLocationViewer_.setLabelProvider(contentProvider);
		// Any non-null input would do, since getElements ignores it; setting the input is what
		// fills the combo.
		providerLocationViewer_.setInput(contentProvider);
		// This must follow setInput, because a selection can only match items already in the
		// combo.
		setInitialProviderLocation();
	}

	private void setInitialProviderLocation(){
		List locations = getAllProviderLocations();
		// With no logged-in locations, nothing is selected and the getter returns null; with two,
		// for example, the first in list order is chosen.
		if ( ! locations.isEmpty() ) {
			setSelectedProviderLocation((ProviderLocation)locations.get(0));
		}
	}

	/**
	 * Returns the selected ClearQuest provider location or
	 * null if one is not selected.
	 *
	 */
	public CQProviderLocation getSelectedProviderLocation() {
		IStructuredSelection selection =
			(IStructuredSelection)providerLocationViewer_.getSelection();
		// An empty selection maps to null, which the page uses to leave itself incomplete.
		if (selection.isEmpty()) {
			return null;
		}
		return (CQProviderLocation)selection.getFirstElement();
	}

	public void setSelectedProviderLocation(ProviderLocation location){
		StructuredSelection selection = new StructuredSelection(location);
		providerLocationViewer_.setSelection(selection);
	}

	private List getAllProviderLocations() {
		// Only locations registered under the ClearQuest provider name appear in the combo.
		return LoggedInProviderLocations.getInstance().getProviderLocations("ClearQuest");
	}

	public int providerLocationChanged( ProviderLocationChangeEvent event ) {
		int code = event.getEventType();
		// a provider location was logged in
		if ( code == ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT ) {
			providerLocationViewer_.refresh();
			if ( getSelectedProviderLocation() == null ) {
				setInitialProviderLocation();
			}
		}
		// The same value is returned for every event type handled here.
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}

	/**
	 * Nothing is done on logout here, so the combo list changes only on the post-change event
	 * above.
	 */
	public void cleanupOnLogout( ProviderLocation providerLocation ) {
	}

	public void dispose(){
		super.dispose();
		// Unregistering balances the registration made in the constructor.
		ProviderLocationChangeDispatcher.getInstance().removeProviderLocationChangeListener(this);
	}

	public ComboViewer getProviderLocationViewer() {
		return providerLocationViewer_;
	}

}
