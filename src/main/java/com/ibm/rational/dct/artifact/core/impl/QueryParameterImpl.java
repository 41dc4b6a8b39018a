/*
 * Holds a query parameter as an EMF object with two string attributes and three references: two
 * Parameter references and a UI reference. Each setter stores the new value and, when listeners
 * are attached, fires a SET notification that carries the old and new values. The reflective eGet,
 * eSet, eUnset and eIsSet methods map a feature to the same local IDs 0 to 4 that those
 * notifications use. So the switch cases, the IDs passed to ENotificationImpl and the package's
 * feature numbering must stay in step. Reference getters resolve proxies lazily on read, while the
 * basicGet forms return whatever is stored.
 */
package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.ibm.rational.dct.artifact.core.UI;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class QueryParameterImpl extends EObjectImpl implements QueryParameter
{
	protected QueryParameterImpl()
	{
		// A UI is created on construction, so a fresh instance already reports the UI feature as
		// set; only setUI(null) or eUnset clears it.
		uI = CoreFactory.eINSTANCE.createUI();
	}
	
	protected EClass eStaticClass()
	{
		return CorePackage.eINSTANCE.getQueryParameter();
	}

	/**
	 * The default is null, so eUnset restores null and eIsSet for the name reduces to a null
	 * check.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	public String getName()
	{
		return name;
	}

	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	protected static final String PROVIDER_NAME_EDEFAULT = null;

	protected String providerName = PROVIDER_NAME_EDEFAULT;

	public String getProviderName()
	{
		return providerName;
	}

	public void setProviderName(String newProviderName)
	{
		String oldProviderName = providerName;
		providerName = newProviderName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldProviderName, providerName));
	}

	protected Parameter operandParameter = null;

	public Parameter getOperandParameter()
	{
		// Resolution runs only when a proxy is stored. EcoreUtil.resolve returns the proxy itself
		// if it cannot be resolved; the field then keeps the proxy and no notification fires. On
		// success the resolved object replaces the proxy, so later reads skip this step.
		if (operandParameter != null && operandParameter.eIsProxy())
		{
			Parameter oldOperandParameter = operandParameter;
			operandParameter = (Parameter)EcoreUtil.resolve(operandParameter, this);
			if (operandParameter != oldOperandParameter)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 2, oldOperandParameter, operandParameter));
			}
		}
		return operandParameter;
	}

	/**
	 * Returns the stored reference without resolving, which may be an unresolved proxy; eGet uses
	 * this form when resolve is false.
	 */
	public Parameter basicGetOperandParameter()
	{
		return operandParameter;
	}

	public void setOperandParameter(Parameter newOperandParameter)
	{
		Parameter oldOperandParameter = operandParameter;
		// There is no equality check, so setting the same value still sends a SET notification
		// whose old and new values are equal.
		operandParameter = newOperandParameter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldOperandParameter, operandParameter));
	}

	protected Parameter operatorParameter = null;

	public Parameter getOperatorParameter()
	{
		if (operatorParameter != null && operatorParameter.eIsProxy())
		{
			Parameter oldOperatorParameter = operatorParameter;
			operatorParameter = (Parameter)EcoreUtil.resolve(operatorParameter, this);
			if (operatorParameter != oldOperatorParameter)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 3, oldOperatorParameter, operatorParameter));
			}
		}
		return operatorParameter;
	}

	public Parameter basicGetOperatorParameter()
	{
		return operatorParameter;
	}

	public void setOperatorParameter(Parameter newOperatorParameter)
	{
		Parameter oldOperatorParameter = operatorParameter;
		operatorParameter = newOperatorParameter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldOperatorParameter, operatorParameter));
	}

	protected UI uI = null;

	public UI getUI()
	{
		if (uI != null && uI.eIsProxy())
		{
			UI oldUI = uI;
			uI = (UI)EcoreUtil.resolve(uI, this);
			if (uI != oldUI)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 4, oldUI, uI));
			}
		}
		return uI;
	}
	
	public UI basicGetUI()
	{
		return uI;
	}
	
	public void setUI(UI newUI)
	{
		UI oldUI = uI;
		uI = newUI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldUI, uI));
	}
	
	
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// eDerivedStructuralFeatureID turns the feature into this class's local ID; any ID outside
		// 0 to 4 falls through to the dynamic feature store.
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0:
				return getName();
			case 1:
				return getProviderName();
			case 2:
				// With resolve false, a stored proxy is returned untouched and no RESOLVE
				// notification is sent.
				if (resolve) return getOperandParameter();
				return basicGetOperandParameter();
			case 3:
				if (resolve) return getOperatorParameter();
				return basicGetOperatorParameter();
			case 4:
				if (resolve) return getUI();
				return basicGetUI();
		}
		return eDynamicGet(eFeature, resolve);
	}

	
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setProviderName((String)newValue);
				return;
			case 2:
				// The cast throws ClassCastException if the value is not a Parameter; null passes
				// the cast and clears the reference.
				setOperandParameter((Parameter)newValue);
				return;
			case 3:
				setOperatorParameter((Parameter)newValue);
				return;
			case 4:
				setUI((UI)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setProviderName(PROVIDER_NAME_EDEFAULT);
				return;
			case 2:
				// Unsetting a reference stores null, so afterwards eIsSet returns false for this
				// feature.
				setOperandParameter((Parameter)null);
				return;
			case 3:
				setOperatorParameter((Parameter)null);
				return;
			case 4:
				setUI((UI)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
			case 0:
				// With a null default this is just name != null: setName("a") makes it true, and
				// setName(null) makes it false again.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return PROVIDER_NAME_EDEFAULT == null ? providerName != null : !PROVIDER_NAME_EDEFAULT.equals(providerName);
			case 2:
				return operandParameter != null;
			case 3:
				return operatorParameter != null;
			case 4:
				return uI != null;
		}
		return eDynamicIsSet(eFeature);
	}

	
	public String toString()
	{
		// For a proxy only the base string is returned and the fields are not read.
		if (eIsProxy()) return super.toString();

		// Only the two string attributes are printed; the three references are left out.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", providerName: ");
		result.append(providerName);
		result.append(')');
		return result.toString();
	}

}
