/*
 * Holds help information for a model element as three string features: help text (id 0),
 * description (id 1) and help URL (id 2). Each setter updates its field and then, if listeners are
 * attached, sends a SET notification with the old and new values under the matching id. The
 * reflective eGet, eSet, eUnset and eIsSet methods dispatch on the same ids to those accessors.
 * Unsetting restores the null defaults through the setters, so resets are notified as well.
 */
package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.HelpProvider;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class HelpProviderImpl extends EObjectImpl implements
		HelpProvider {
	
	protected HelpProviderImpl() {
		super();
	}

	/**
	 * Seeds both helpText and description with the same string. It writes the fields directly, so
	 * no notification is sent.
	 */
	protected HelpProviderImpl(String initHelp) {
		super();

		helpText = initHelp;
		description = initHelp;
	}

	protected EClass eStaticClass() {
		return CorePackage.eINSTANCE.getHelpProvider();
	}

	/**
	 * All three defaults are null, so a feature counts as set here exactly when its field is
	 * non-null.
	 */
	protected static final String HELP_TEXT_EDEFAULT = null;

	protected String helpText = HELP_TEXT_EDEFAULT;

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected static final String HELP_URL_EDEFAULT = null;

	protected String helpURL = HELP_URL_EDEFAULT;

	public String getHelpText() {
		return helpText;
	}

	public void setHelpText(String newHelpText) {
		String oldHelpText = helpText;
		helpText = newHelpText;
		// The field changes before this check, so listeners see the value that is now stored next
		// to the one it replaced.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldHelpText, helpText));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDescription, description));
	}

	public String getHelpURL() {
		return helpURL;
	}

	public void setHelpURL(String newHelpURL) {
		String oldHelpURL = helpURL;
		helpURL = newHelpURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHelpURL, helpURL));
	}

	public void launchHelp() {
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case 0:
				return getHelpText();
			case 1:
				return getDescription();
			case 2:
				return getHelpURL();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Values are cast to String, so a value of any other type fails with ClassCastException
		// before any field changes.
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case 0:
				setHelpText((String)newValue);
				return;
			case 1:
				setDescription((String)newValue);
				return;
			case 2:
				setHelpURL((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case 0:
				setHelpText(HELP_TEXT_EDEFAULT);
				return;
			case 1:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 2:
				setHelpURL(HELP_URL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Ids not handled here go to dynamic feature handling.
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case 0:
				return HELP_TEXT_EDEFAULT == null ? helpText != null : !HELP_TEXT_EDEFAULT.equals(helpText);
			case 1:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 2:
				return HELP_URL_EDEFAULT == null ? helpURL != null : !HELP_URL_EDEFAULT.equals(helpURL);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the base form, without the three field values; otherwise the text
		// ends like " (helpText: h, description: d, helpURL: null)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (helpText: ");
		result.append(helpText);
		result.append(", description: ");
		result.append(description);
		result.append(", helpURL: ");
		result.append(helpURL);
		result.append(')');
		return result.toString();
	}

} //HelpProviderImpl
