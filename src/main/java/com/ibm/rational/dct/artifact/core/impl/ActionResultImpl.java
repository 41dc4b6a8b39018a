package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.CorePackage;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Action Result</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ActionResultImpl#isSuccess <em>Success</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ActionResultImpl#isWarning <em>Warning</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ActionResultImpl#isCancel <em>Cancel</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ActionResultImpl#isArtifactNotFound <em>Artifact Not Found</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ActionResultImpl#isReauthenticate <em>Reauthenticate</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ActionResultImpl#isPasswordExpire <em>Password Expire</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ActionResultImpl#isError <em>Error</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ActionResultImpl#getReasonCode <em>Reason Code</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ActionResultImpl#getMessage <em>Message</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ActionResultImpl#getMessageMode <em>Message Mode</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ActionResultImpl#getNestedResultList <em>Nested Result List</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ActionResultImpl#getReturnValueList <em>Return Value List</em>}</li>
 *   <li>{@link com.ibm.rational.dct.artifact.core.impl.ActionResultImpl#getAssocAction <em>Assoc Action</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ActionResultImpl extends EObjectImpl implements ActionResult {
	/**
	 * The default value of the '{@link #isSuccess() <em>Success</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSuccess()
	 * @generated
	 * @ordered
	 */
	protected static final boolean SUCCESS_EDEFAULT = false;

	/**
	 * The default value of the '{@link #isWarning() <em>Warning</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isWarning()
	 * @generated
	 * @ordered
	 */
	protected static final boolean WARNING_EDEFAULT = false;

	/**
	 * The default value of the '{@link #isCancel() <em>Cancel</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCancel()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CANCEL_EDEFAULT = false;

	/**
	 * The default value of the '{@link #isArtifactNotFound() <em>Artifact Not Found</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isArtifactNotFound()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ARTIFACT_NOT_FOUND_EDEFAULT = false;

	/**
	 * The default value of the '{@link #isReauthenticate() <em>Reauthenticate</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isReauthenticate()
	 * @generated
	 * @ordered
	 */
	protected static final boolean REAUTHENTICATE_EDEFAULT = false;

	/**
	 * The default value of the '{@link #isPasswordExpire() <em>Password Expire</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isPasswordExpire()
	 * @generated
	 * @ordered
	 */
	protected static final boolean PASSWORD_EXPIRE_EDEFAULT = false;

	/**
	 * The default value of the '{@link #isError() <em>Error</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isError()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ERROR_EDEFAULT = false;

	/**
	 * The default value of the '{@link #getReasonCode() <em>Reason Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReasonCode()
	 * @generated
	 * @ordered
	 */
	protected static final int REASON_CODE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getReasonCode() <em>Reason Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReasonCode()
	 * @generated
	 * @ordered
	 */
	protected int reasonCode = REASON_CODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessage() <em>Message</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessage()
	 * @generated
	 * @ordered
	 */
	protected static final String MESSAGE_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getMessage() <em>Message</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessage()
	 * @generated
	 * @ordered
	 */
	protected String message = MESSAGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessageMode() <em>Message Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageMode()
	 * @generated
	 * @ordered
	 */
	protected static final int MESSAGE_MODE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMessageMode() <em>Message Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageMode()
	 * @generated
	 * @ordered
	 */
	protected int messageMode = MESSAGE_MODE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getNestedResultList() <em>Nested Result List</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNestedResultList()
	 * @generated
	 * @ordered
	 */
	protected EList nestedResultList = null;

	/**
	 * The cached value of the '{@link #getReturnValueList() <em>Return Value List</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReturnValueList()
	 * @generated
	 * @ordered
	 */
	protected EList returnValueList = null;

	/**
	 * The cached value of the '{@link #getAssocAction() <em>Assoc Action</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAssocAction()
	 * @generated
	 * @ordered
	 */
	protected Action assocAction = null;
	/**
	 * key parameter result data cache
	 */
	private Map parameters = new HashMap();
	/**
	 * The default value of the '{@link #isDoIt() <em>Do It</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDoIt()
	 * @generated NOT
	 * @ordered
	 */
	protected static final boolean DO_IT_EDEFAULT = true;
	/**
	 * The cached value of the '{@link #isDoIt() <em>Do It</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDoIt()
	 * @generated NOT
	 * @ordered
	 */
	protected boolean doIt = DO_IT_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ActionResultImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return CorePackage.eINSTANCE.getActionResult();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean isSuccess() {
		if (reasonCode == 0) return true; else return false;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean isWarning() {
		if (reasonCode == -1) return true; else return false;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean isError() {
		if (isSuccess() | isWarning() | isCancel() | isArtifactNotFound() | isReauthenticate()) return false; else return true;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getReasonCode() {
		return reasonCode;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setReasonCode(int newReasonCode) {
		int oldReasonCode = reasonCode;
		reasonCode = newReasonCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.ACTION_RESULT__REASON_CODE, oldReasonCode, reasonCode));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setMessage(String newMessage) {
		String oldMessage = message;
		message = newMessage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.ACTION_RESULT__MESSAGE, oldMessage, message));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getMessageMode() {
		return messageMode;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setMessageMode(int newMessageMode) {
		int oldMessageMode = messageMode;
		messageMode = newMessageMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.ACTION_RESULT__MESSAGE_MODE, oldMessageMode, messageMode));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean isPasswordExpire() {
		if (reasonCode == 5) return true; else return false;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean isCancel() {
		if (reasonCode == 3) return true; else return false;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean isArtifactNotFound() {
		if (reasonCode == 2) return true; else return false;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean isReauthenticate() {
		if (reasonCode == 4) return true; else return false;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getNestedResultList() {
		if (nestedResultList == null) {
			nestedResultList = new EObjectResolvingEList(ActionResult.class, this, CorePackage.ACTION_RESULT__NESTED_RESULT_LIST);
		}
		return nestedResultList;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getReturnValueList() {
		if (returnValueList == null) {
			returnValueList = new EObjectResolvingEList(Artifact.class, this, CorePackage.ACTION_RESULT__RETURN_VALUE_LIST);
		}
		return returnValueList;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Action getAssocAction() {
		if (assocAction != null && assocAction.eIsProxy()) {
			Action oldAssocAction = assocAction;
			assocAction = (Action)eResolveProxy((InternalEObject)assocAction);
			if (assocAction != oldAssocAction) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, CorePackage.ACTION_RESULT__ASSOC_ACTION, oldAssocAction, assocAction));
			}
		}
		return assocAction;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Action basicGetAssocAction() {
		return assocAction;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setAssocAction(Action newAssocAction) {
		Action oldAssocAction = assocAction;
		assocAction = newAssocAction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.ACTION_RESULT__ASSOC_ACTION, oldAssocAction, assocAction));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean isDoIt() {
		return doIt;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setDoIt(boolean newDoIt) {
		doIt = newDoIt;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CorePackage.ACTION_RESULT__SUCCESS:
				return isSuccess() ? Boolean.TRUE : Boolean.FALSE;
			case CorePackage.ACTION_RESULT__WARNING:
				return isWarning() ? Boolean.TRUE : Boolean.FALSE;
			case CorePackage.ACTION_RESULT__CANCEL:
				return isCancel() ? Boolean.TRUE : Boolean.FALSE;
			case CorePackage.ACTION_RESULT__ARTIFACT_NOT_FOUND:
				return isArtifactNotFound() ? Boolean.TRUE : Boolean.FALSE;
			case CorePackage.ACTION_RESULT__REAUTHENTICATE:
				return isReauthenticate() ? Boolean.TRUE : Boolean.FALSE;
			case CorePackage.ACTION_RESULT__PASSWORD_EXPIRE:
				return isPasswordExpire() ? Boolean.TRUE : Boolean.FALSE;
			case CorePackage.ACTION_RESULT__ERROR:
				return isError() ? Boolean.TRUE : Boolean.FALSE;
			case CorePackage.ACTION_RESULT__REASON_CODE:
				return new Integer(getReasonCode());
			case CorePackage.ACTION_RESULT__MESSAGE:
				return getMessage();
			case CorePackage.ACTION_RESULT__MESSAGE_MODE:
				return new Integer(getMessageMode());
			case CorePackage.ACTION_RESULT__NESTED_RESULT_LIST:
				return getNestedResultList();
			case CorePackage.ACTION_RESULT__RETURN_VALUE_LIST:
				return getReturnValueList();
			case CorePackage.ACTION_RESULT__ASSOC_ACTION:
				if (resolve) return getAssocAction();
				return basicGetAssocAction();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public Object getResultParameter(String key)
	{
		return parameters.get(key);
	}
	
	public void setResultParameter(String key, Object obj)
	{
		parameters.put(key,obj);
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CorePackage.ACTION_RESULT__REASON_CODE:
				setReasonCode(((Integer)newValue).intValue());
				return;
			case CorePackage.ACTION_RESULT__MESSAGE:
				setMessage((String)newValue);
				return;
			case CorePackage.ACTION_RESULT__MESSAGE_MODE:
				setMessageMode(((Integer)newValue).intValue());
				return;
			case CorePackage.ACTION_RESULT__NESTED_RESULT_LIST:
				getNestedResultList().clear();
				getNestedResultList().addAll((Collection)newValue);
				return;
			case CorePackage.ACTION_RESULT__RETURN_VALUE_LIST:
				getReturnValueList().clear();
				getReturnValueList().addAll((Collection)newValue);
				return;
			case CorePackage.ACTION_RESULT__ASSOC_ACTION:
				setAssocAction((Action)newValue);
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
			case CorePackage.ACTION_RESULT__REASON_CODE:
				setReasonCode(REASON_CODE_EDEFAULT);
				return;
			case CorePackage.ACTION_RESULT__MESSAGE:
				setMessage(MESSAGE_EDEFAULT);
				return;
			case CorePackage.ACTION_RESULT__MESSAGE_MODE:
				setMessageMode(MESSAGE_MODE_EDEFAULT);
				return;
			case CorePackage.ACTION_RESULT__NESTED_RESULT_LIST:
				getNestedResultList().clear();
				return;
			case CorePackage.ACTION_RESULT__RETURN_VALUE_LIST:
				getReturnValueList().clear();
				return;
			case CorePackage.ACTION_RESULT__ASSOC_ACTION:
				setAssocAction((Action)null);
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
			case CorePackage.ACTION_RESULT__SUCCESS:
				return isSuccess() != SUCCESS_EDEFAULT;
			case CorePackage.ACTION_RESULT__WARNING:
				return isWarning() != WARNING_EDEFAULT;
			case CorePackage.ACTION_RESULT__CANCEL:
				return isCancel() != CANCEL_EDEFAULT;
			case CorePackage.ACTION_RESULT__ARTIFACT_NOT_FOUND:
				return isArtifactNotFound() != ARTIFACT_NOT_FOUND_EDEFAULT;
			case CorePackage.ACTION_RESULT__REAUTHENTICATE:
				return isReauthenticate() != REAUTHENTICATE_EDEFAULT;
			case CorePackage.ACTION_RESULT__PASSWORD_EXPIRE:
				return isPasswordExpire() != PASSWORD_EXPIRE_EDEFAULT;
			case CorePackage.ACTION_RESULT__ERROR:
				return isError() != ERROR_EDEFAULT;
			case CorePackage.ACTION_RESULT__REASON_CODE:
				return reasonCode != REASON_CODE_EDEFAULT;
			case CorePackage.ACTION_RESULT__MESSAGE:
				return MESSAGE_EDEFAULT == null ? message != null : !MESSAGE_EDEFAULT.equals(message);
			case CorePackage.ACTION_RESULT__MESSAGE_MODE:
				return messageMode != MESSAGE_MODE_EDEFAULT;
			case CorePackage.ACTION_RESULT__NESTED_RESULT_LIST:
				return nestedResultList != null && !nestedResultList.isEmpty();
			case CorePackage.ACTION_RESULT__RETURN_VALUE_LIST:
				return returnValueList != null && !returnValueList.isEmpty();
			case CorePackage.ACTION_RESULT__ASSOC_ACTION:
				return assocAction != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (reasonCode: ");
		result.append(reasonCode);
		result.append(", message: ");
		result.append(message);
		result.append(", messageMode: ");
		result.append(messageMode);
		result.append(", doIt: ");
		result.append(doIt);
		result.append(')');
		return result.toString();
	}

} //ActionResultImpl
