package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.UI;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Base EMF object for actions offered in menus. It holds three single references, help provider
 * (0), UI (1) and action (ACTION_WIDGET__ACTION). Only the action reference is bidirectional,
 * and it is kept in sync with the actionWidget feature on the Action side.
 */
public class ActionWidgetImpl extends EObjectImpl implements ActionWidget {
    /**
     * The cached value of the '{@link #getHelpProvider() <em>Help Provider</em>}' reference.
     * @see #getHelpProvider()
     */
    protected HelpProvider helpProvider = null;
    /**
     * The cached value of the '{@link #getUI() <em>UI</em>}' reference.
     * @see #getUI()
     */
    protected UI uI = null;
    /**
     * The cached value of the '{@link #getAction() <em>Action</em>}' reference.
     * @see #getAction()
     */
    protected Action action = null;
    /**
     * Plain Java field, not an EMF feature. Changes raise no notification and are not reachable
     * through eGet or eSet.
     */
    private boolean enabled = true;

    /**
     * Creates the widget with a new, empty UI.
     */
    protected ActionWidgetImpl() {
        super();
        // Every new widget starts with its own empty UI, so eIsSet reports the UI as set until
        // setUI(null) or eUnset clears it.
        this.uI = CoreFactory.eINSTANCE.createUI();
    }

    /**
     *  This method will return the <code>EClass</code> for this instance object.
     *  It will be the same one that is returned by the following static method:
     *    <code>CorePackage.eINSTANCE.getActionWidget()</code>.
     *
     * @return the <code>EClass</code> of this object
     */
    protected EClass eStaticClass() {
        return CorePackage.eINSTANCE.getActionWidget();
    }

    /**
     *  This method will return the value of the '{@link #getUI() <em>UI</em>}' reference,
     *  resolving it first if it is a proxy.
     *
     * @return uI
     */
    public UI getUI() {
        if (uI != null && uI.eIsProxy()) {
            UI oldUI = uI;
            // Resolving a proxy replaces the stored reference in place. A RESOLVE notification is
            // sent only when resolution produced a different object; an unresolved proxy stays
            // stored unchanged.
            uI = (UI) eResolveProxy((InternalEObject) uI);
            if (uI != oldUI) {
                if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.RESOLVE, 1, oldUI, uI));
            }
        }
        return uI;
    }

    /**
     * @return the UI without resolving proxies
     */
    public UI basicGetUI() {
        return uI;
    }

    /**
     * @param newUI
     */
    public void setUI(UI newUI) {
        UI oldUI = uI;
        uI = newUI;
        // A SET notification is sent even when the new UI is the same object. No opposite
        // reference is updated.
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 1, oldUI, uI));
    }

    /**
     *  This method will return the value of the '{@link #getHelpProvider() <em>Help Provider</em>}' reference,
     *  resolving it first if it is a proxy.
     *
     * @return helpProvider
     */
    public HelpProvider getHelpProvider() {
        if (helpProvider != null && helpProvider.eIsProxy()) {
            HelpProvider oldHelpProvider = helpProvider;
            helpProvider = (HelpProvider) eResolveProxy((InternalEObject) helpProvider);
            if (helpProvider != oldHelpProvider) {
                // Feature 0 here must match the ID used by eGet, eSet and eIsSet.
                if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.RESOLVE, 0, oldHelpProvider, helpProvider));
            }
        }
        return helpProvider;
    }

    /**
     * @return the help provider without resolving proxies
     */
    public HelpProvider basicGetHelpProvider() {
        return helpProvider;
    }

    /**
     * @param newHelpProvider
     */
    public void setHelpProvider(HelpProvider newHelpProvider) {
        HelpProvider oldHelpProvider = helpProvider;
        helpProvider = newHelpProvider;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, oldHelpProvider, helpProvider));
    }

    /**
     *  This method will return the value of the '{@link #getAction() <em>Action</em>}' reference,
     *  resolving it first if it is a proxy.
     *
     * @return action
     */
    public Action getAction() {
        if (action != null && action.eIsProxy()) {
            Action oldAction = action;
            action = (Action) eResolveProxy((InternalEObject) action);
            if (action != oldAction) {
                if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.RESOLVE, CorePackage.ACTION_WIDGET__ACTION, oldAction, action));
            }
        }
        return action;
    }

    /**
     * @return the action without resolving proxies
     */
    public Action basicGetAction() {
        return action;
    }

    /**
     * @param newAction
     * @param msgs
     * @return the notification chain with the set notification added
     */
    public NotificationChain basicSetAction(Action newAction, NotificationChain msgs) {
        // This only stores the value and queues a notification. Callers are responsible for the
        // opposite end on the Action.
        Action oldAction = action;
        action = newAction;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CorePackage.ACTION_WIDGET__ACTION, oldAction, newAction);
            // The first notification starts the chain and later ones are appended, so the whole
            // change is dispatched once by the caller.
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Sets the action, keeping the opposite reference on the old and new action in sync.
     */
    public void setAction(Action newAction) {
        // Order matters. The widget is detached from the old action, then attached to the new one,
        // then the field is stored, and all notifications are dispatched together. Assigning the
        // same action changes nothing and only sends a touch-style SET notification.
        if (newAction != action) {
            NotificationChain msgs = null;
            // ACTION__ACTION_WIDGET is the feature on Action that points back to this widget.
            if (action != null) msgs = ((InternalEObject) action).eInverseRemove(this, CorePackage.ACTION__ACTION_WIDGET, Action.class, msgs);
            if (newAction != null) msgs = ((InternalEObject) newAction).eInverseAdd(this, CorePackage.ACTION__ACTION_WIDGET, Action.class, msgs);
            msgs = basicSetAction(newAction, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.ACTION_WIDGET__ACTION, newAction, newAction));
    }

    /**
     *  This method will return the value of the enabled attribute.
     *
     * @return enabled
     */
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * @param enable
     */
    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case CorePackage.ACTION_WIDGET__ACTION:
                    // When the Action side initiates the link, the widget first detaches from any
                    // previous action so that no action keeps a stale back reference.
                    if (action != null) msgs = ((InternalEObject) action).eInverseRemove(this, CorePackage.ACTION__ACTION_WIDGET, Action.class, msgs);
                    return basicSetAction((Action) otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // Negative IDs denote the container reference. Any existing container is released before
        // the new one is recorded.
        if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case CorePackage.ACTION_WIDGET__ACTION:
                    // The Action already removed its own side, so only the local field is cleared.
                    return basicSetAction(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    // Feature IDs: 0 help provider, 1 UI; the action is ACTION_WIDGET__ACTION.
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // This uses the single-argument lookup of derived feature IDs, while ActionSubMenuImpl
        // overrides with the lookup taking the container class. Both map 0 to 2 to the same
        // features.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                if (resolve) {
                    return getHelpProvider();
                }
                return basicGetHelpProvider();
            case 1:
                if (resolve) {
                    return getUI();
                }
                return basicGetUI();
            case CorePackage.ACTION_WIDGET__ACTION:
                if (resolve) {
                    return getAction();
                }
                return basicGetAction();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setHelpProvider((HelpProvider) newValue);
                return;
            case 1:
                setUI((UI) newValue);
                return;
            case CorePackage.ACTION_WIDGET__ACTION:
                setAction((Action) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setHelpProvider((HelpProvider) null);
                return;
            case 1:
                setUI((UI) null);
                return;
            case CorePackage.ACTION_WIDGET__ACTION:
                setAction((Action) null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return helpProvider != null;
            case 1:
                return uI != null;
            case CorePackage.ACTION_WIDGET__ACTION:
                return action != null;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     *  This method will perform the action associated with this action
     *  widget by delegating to the callback of the location's provider.
     *
     * @param artifacts
     * @param artifactType
     * @param parms
     * @param location
     * @param sync
     * @return the result of the action
     * @throws ProviderException
     */
    public ActionResult doAction(EList artifacts, ArtifactType artifactType, ParameterList parms, ProviderLocation location, boolean sync) throws ProviderException {
        // Location, its provider and the provider's callback must all be non-null or this throws
        // NullPointerException. The callback receives the artifact type before the artifact list.
        // The sync flag is not passed on.
        return location.getProvider().getCallback().doAction(this, artifactType, artifacts, parms, location);
    }
}
