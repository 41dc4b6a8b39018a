/*
 * Builds the login wizard's first page from two combos. The read-only provider combo is filled
 * from the provider list, and the editable location combo is filled with the chosen provider's
 * location choices. Choosing a provider relabels and refills the location field. Any change to
 * either combo recomputes whether the page is complete, which needs a selected provider and a
 * location that is not blank after trimming. Before createControl runs, getProvider returns null
 * and getLocationName returns "".
 */
package com.ibm.rational.dct.ui.wizards;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.jface.wizard.WizardPage;

/**
 * First page of the login wizard: the provider and the location (a name the provider offers, or
 * one typed in) to log in to.
 */
public class LoginProviderWizardPage extends WizardPage
{
	private Combo providerCombo_;
	private Combo locationCombo_;
	private Label locationLabel_;
	/**
	 * Kept in the same order as the provider combo's items, so a combo selection index maps
	 * straight to its Provider.
	 */
	private List providers_ = new ArrayList();
	private String initialLocation_;

	public LoginProviderWizardPage(String initialLocation)
	{
		super("providerPage", Messages.getString("Login.wizard.providerpage.title"), null); //$NON-NLS-1$ //$NON-NLS-2$
		setDescription(Messages.getString("Login.wizard.providerpage.description")); //$NON-NLS-1$
		initialLocation_ = initialLocation;
	}

	public void createControl(Composite parent)
	{
		Composite composite = GUIFactory.getInstance().createComposite(parent, 2);
		new Label(composite, SWT.NONE).setText(Messages.getString("Login.wizard.providerpage.provider")); //$NON-NLS-1$
		providerCombo_ = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		providerCombo_.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		for (Iterator i = ProviderFactory.getProviderList().iterator(); i.hasNext();)
		{
			Provider provider = (Provider) i.next();
			providers_.add(provider);
			providerCombo_.add(provider.getName());
		}
		locationLabel_ = new Label(composite, SWT.NONE);
		locationCombo_ = new Combo(composite, SWT.DROP_DOWN);
		locationCombo_.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		providerCombo_.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				providerSelected();
			}
		});
		locationCombo_.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				setPageComplete(getProvider() != null && getLocationName().trim().length() > 0);
			}
		});
		// Preselects the first provider and fills its locations. With no providers, getProvider
		// stays null and the page stays incomplete.
		if (!providers_.isEmpty())
		{
			providerCombo_.select(0);
			providerSelected();
		}
		// Set after providerSelected, so an initial location replaces the first offered choice.
		if (initialLocation_ != null)
		{
			locationCombo_.setText(initialLocation_);
		}
		// Covers the starting state. For example, a provider with no location choices and no
		// initial location leaves the text empty, so the page is incomplete.
		setPageComplete(getProvider() != null && getLocationName().trim().length() > 0);
		setControl(composite);
	}

	/**
	 * Offers the locations of the chosen provider, under the provider's name for a location.
	 */
	private void providerSelected()
	{
		Provider provider = getProvider();
		if (provider == null)
		{
			return;
		}
		String label = provider.getLocationUI() == null ? null : provider.getLocationUI().getLabel();
		// A provider label such as "Database" shows as "Database:". A null or empty label falls
		// back to the default message.
		locationLabel_.setText(label != null && label.length() > 0 ? label + ":" //$NON-NLS-1$
				: Messages.getString("Login.wizard.providerpage.location")); //$NON-NLS-1$
		// Re-lays out the parent because the label's text, and so its width, may have changed.
		locationLabel_.getParent().layout();
		locationCombo_.removeAll();
		for (Iterator i = provider.getLocationChoicesList().iterator(); i.hasNext();)
		{
			locationCombo_.add((String) i.next());
		}
		if (locationCombo_.getItemCount() > 0)
		{
			locationCombo_.select(0);
		}
	}

	public Provider getProvider()
	{
		// Gives -1, and so null, before the control exists or when nothing is selected.
		int index = providerCombo_ == null ? -1 : providerCombo_.getSelectionIndex();
		return index < 0 ? null : (Provider) providers_.get(index);
	}

	public String getLocationName()
	{
		return locationCombo_ == null ? "" : locationCombo_.getText(); //$NON-NLS-1$
	}
}
