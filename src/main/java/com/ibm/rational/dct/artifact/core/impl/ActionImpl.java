package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionDelegate;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Action</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ActionImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ActionImpl#getActionWidget <em>Action Widget</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ActionImpl#getMessageText <em>Message Text</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class ActionImpl extends EObjectImpl implements Action {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getActionWidget() <em>Action Widget</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActionWidget()
	 * @generated
	 * @ordered
	 */
	protected ActionWidget actionWidget = null;

	/**
	 * The default value of the '{@link #getMessageText() <em>Message Text</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageText()
	 * @generated
	 * @ordered
	 */
	protected static final String MESSAGE_TEXT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageText() <em>Message Text</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageText()
	 * @generated
	 * @ordered
	 */
	protected String messageText = MESSAGE_TEXT_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ActionImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return CorePackage.eINSTANCE.getAction();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ActionWidget getActionWidget() {
		if (actionWidget != null && actionWidget.eIsProxy()) {
			ActionWidget oldActionWidget = actionWidget;
			actionWidget = (ActionWidget)eResolveProxy((InternalEObject)actionWidget);
			if (actionWidget != oldActionWidget) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, CorePackage.ACTION__ACTION_WIDGET, oldActionWidget, actionWidget));
			}
		}
		return actionWidget;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ActionWidget basicGetActionWidget() {
		return actionWidget;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain basicSetActionWidget(ActionWidget newActionWidget, NotificationChain msgs) {
		ActionWidget oldActionWidget = actionWidget;
		actionWidget = newActionWidget;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CorePackage.ACTION__ACTION_WIDGET, oldActionWidget, newActionWidget);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setActionWidget(ActionWidget newActionWidget) {
		if (newActionWidget != actionWidget) {
			NotificationChain msgs = null;
			if (actionWidget != null)
				msgs = ((InternalEObject)actionWidget).eInverseRemove(this, CorePackage.ACTION_WIDGET__ACTION, ActionWidget.class, msgs);
			if (newActionWidget != null)
				msgs = ((InternalEObject)newActionWidget).eInverseAdd(this, CorePackage.ACTION_WIDGET__ACTION, ActionWidget.class, msgs);
			msgs = basicSetActionWidget(newActionWidget, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.ACTION__ACTION_WIDGET, newActionWidget, newActionWidget));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getMessageText() {
		return messageText;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMessageText(String newMessageText) {
		String oldMessageText = messageText;
		messageText = newMessageText;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.ACTION__MESSAGE_TEXT, oldMessageText, messageText));
	}

////////////////////////////////////////////////////////////////////////////////////////////////////
//	Action methods:
////////////////////////////////////////////////////////////////////////////////////////////////////

	// runs the provider's action delegates if it has any,
	// otherwise calls the internal implementation of the action
	public final ActionResult doAction(EList artifacts, ParameterList parms, ProviderLocation location) 
		throws ProviderException
	{
		if( location != null)
		{
			if (location.getProvider().getActionDelegateList().size() > 0)
			{
				ActionResult ar = CoreFactory.eINSTANCE.createActionResult();
				for (Iterator ii = location.getProvider().getActionDelegateList().iterator(); ii.hasNext(); )
				{
					ActionDelegate ad = (ActionDelegate)ii.next();
					ar = ad.performAction(this, artifacts, parms, location);
				}
				return ar;
			} else
			{
				return doActionInternal(artifacts, parms, location);
			}
		} else
		{
			return doActionInternal(artifacts, parms, location);
		}
	}

	public ActionResult doActionInternal(EList artifacts, ParameterList parms, ProviderLocation location)
			throws ProviderException {
		throw new java.lang.UnsupportedOperationException();
	}	

	public ActionResult cancelAction(EList artifacts, ParameterList parmList, ProviderLocation provider) throws ProviderException {
		throw new java.lang.UnsupportedOperationException();
	}	

	public ParameterList getParameterList(EList artifacts, ProviderLocation provider) throws ProviderException {
		throw new java.lang.UnsupportedOperationException();
	}	

	public boolean isActionCancelable() {
		throw new java.lang.UnsupportedOperationException();
	}	

	public void refreshParameters(EList parameters) throws ProviderException {
		throw new java.lang.UnsupportedOperationException();
	}	

	public ActionResult setParameterValue(Parameter parm, ParameterList parmList) {
		throw new java.lang.UnsupportedOperationException();
	}	

////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case CorePackage.ACTION__ACTION_WIDGET:
					if (actionWidget != null)
						msgs = ((InternalEObject)actionWidget).eInverseRemove(this, CorePackage.ACTION_WIDGET__ACTION, ActionWidget.class, msgs);
					return basicSetActionWidget((ActionWidget)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case CorePackage.ACTION__ACTION_WIDGET:
					return basicSetActionWidget(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CorePackage.ACTION__NAME:
				return getName();
			case CorePackage.ACTION__ACTION_WIDGET:
				if (resolve) return getActionWidget();
				return basicGetActionWidget();
			case CorePackage.ACTION__MESSAGE_TEXT:
				return getMessageText();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CorePackage.ACTION__ACTION_WIDGET:
				setActionWidget((ActionWidget)newValue);
				return;
			case CorePackage.ACTION__MESSAGE_TEXT:
				setMessageText((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CorePackage.ACTION__ACTION_WIDGET:
				setActionWidget((ActionWidget)null);
				return;
			case CorePackage.ACTION__MESSAGE_TEXT:
				setMessageText(MESSAGE_TEXT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CorePackage.ACTION__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case CorePackage.ACTION__ACTION_WIDGET:
				return actionWidget != null;
			case CorePackage.ACTION__MESSAGE_TEXT:
				return MESSAGE_TEXT_EDEFAULT == null ? messageText != null : !MESSAGE_TEXT_EDEFAULT.equals(messageText);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", messageText: ");
		result.append(messageText);
		result.append(')');
		return result.toString();
	}

} //ActionImpl
