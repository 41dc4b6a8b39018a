package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactTypeHolder;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Associable;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.UI;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Holds the association list of one artifact and forwards actions, action widgets and UI to its
 * associable type; the associable type is expected to be a CQArtifactType, since every delegating
 * getter casts it.
 */
public class CQArtifactTypeHolderImpl extends EObjectImpl implements CQArtifactTypeHolder {
	/**
	 * The cached value of the '{@link #getAssociationList() <em>Association List</em>}' containment reference list.
	 * @see #getAssociationList()
	 */
	protected EList associationList = null;

	/**
	 * The cached value of the '{@link #getActionWidgetList() <em>Action Widget List</em>}' reference list.
	 * @see #getActionWidgetList()
	 */
	protected EList actionWidgetList = null;

	/**
	 * The cached value of the '{@link #getActionList() <em>Action List</em>}' reference list.
	 * @see #getActionList()
	 */
	protected EList actionList = null;

	/**
	 * The cached value of the '{@link #getProviderLocation() <em>Provider Location</em>}' reference.
	 * @see #getProviderLocation()
	 */
	protected ProviderLocation providerLocation = null;

	/**
	 * The cached value of the '{@link #getUi() <em>Ui</em>}' containment reference.
	 * @see #getUi()
	 */
	protected UI ui = null;

	/**
	 * The cached value of the '{@link #getAssociableType() <em>Associable Type</em>}' reference.
	 * @see #getAssociableType()
	 */
	protected Associable associableType = null;

	protected CQArtifactTypeHolderImpl() {
	}

	protected EClass eStaticClass() {
	   return DctproviderPackage.eINSTANCE.getCQArtifactTypeHolder();
	}

	/**
	 * Returns the value of the '<em><b>Association List</b></em>' containment reference list,
	 * refreshed before it is returned.
	 * The list contents are of type {@link com.ibm.rational.dct.artifact.core.Associable}.
	 * @return the value of the '<em>Association List</em>' containment reference list.
	 */
	public EList getAssociationList() throws WrappedException {
		try {
			// A ProviderException is wrapped because EMF getters cannot declare checked
			// exceptions; every call re-queries, so this getter is not cheap and also runs from
			// eGet, eSet and eInverseRemove.
			refreshAssociationList();
		} catch (ProviderException _pe) {
			throw new WrappedException(_pe);
		}		
		return associationList;
	}

	/**
	 * Returns the value of the '<em><b>Action Widget List</b></em>' reference list,
	 * taken from the associable type.
	 * The list contents are of type {@link com.ibm.rational.dct.artifact.core.ActionWidget}.
	 * @return the value of the '<em>Action Widget List</em>' reference list.
	 */
	public EList getActionWidgetList() {
				
		if (actionWidgetList == null)
		{
			actionWidgetList = new BasicEList(); 	
		}
			
		// The list is rebuilt on every call, so a list returned earlier changes under its holder;
		// entries added by callers are lost on the next call.
		actionWidgetList.clear();
		
		if (getAssociableType() != null)
		{	
			actionWidgetList.addAll(((CQArtifactType)associableType).getActionWidgetList());
		}
		
		return actionWidgetList;
	}

	/**
	 * Returns the value of the '<em><b>Action List</b></em>' reference list,
	 * taken from the associable type.
	 * The list contents are of type {@link com.ibm.rational.dct.artifact.core.Action}.
	 * @return the value of the '<em>Action List</em>' reference list.
	 */
	public EList getActionList() {
				
		if (actionList == null)
		{
			actionList = new BasicEList(); 	
			
		}
			
		actionList.clear();

		if (getAssociableType() != null)
		{	
			actionList.addAll(((CQArtifactType)associableType).getActionList());
		}
		
		return actionList;
		
	}

	/**
	 * Returns the value of the '<em><b>Provider Location</b></em>' reference.
	 * @return the value of the '<em>Provider Location</em>' reference.
	 * @see #setProviderLocation(ProviderLocation)
	 */
	public ProviderLocation getProviderLocation() {
		if (providerLocation != null && providerLocation.eIsProxy()) {
			ProviderLocation oldProviderLocation = providerLocation;
			providerLocation = (ProviderLocation)EcoreUtil.resolve(providerLocation, this);
			if (providerLocation != oldProviderLocation && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__PROVIDER_LOCATION, oldProviderLocation, providerLocation));
		}
		return providerLocation;
	}

	public ProviderLocation basicGetProviderLocation() {
		return providerLocation;
	}

	public void setProviderLocation(ProviderLocation newProviderLocation) {
		ProviderLocation oldProviderLocation = providerLocation;
		providerLocation = newProviderLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__PROVIDER_LOCATION, oldProviderLocation, providerLocation));
	}

	/**
	 * Returns the value of the '<em><b>Ui</b></em>' containment reference,
	 * taken from the associable type when there is one.
	 * @return the value of the '<em>Ui</em>' containment reference.
	 */
	public UI getUi() {   			
		// When an associable type exists its UI replaces the stored one; without a type the last
		// stored value is returned, which may be null.
		if ( getAssociableType() != null )
			ui = ((CQArtifactType)associableType).getUi();   			
		
		return ui;
	}

	public UI basicGetUi() {
		return ui;
	}

	/**
	 * Returns the value of the '<em><b>Associable Type</b></em>' reference.
	 * @return the value of the '<em>Associable Type</em>' reference.
	 * @see #setAssociableType(Associable)
	 */
	public Associable getAssociableType() {
		if (associableType != null && associableType.eIsProxy()) {
			Associable oldAssociableType = associableType;
			associableType = (Associable)EcoreUtil.resolve(associableType, this);
			if (associableType != oldAssociableType && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ASSOCIABLE_TYPE, oldAssociableType, associableType));
		}
		return associableType;
	}

	public Associable basicGetAssociableType() {
		return associableType;
	}

	public void setAssociableType(Associable newAssociableType) {
		Associable oldAssociableType = associableType;
		associableType = newAssociableType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ASSOCIABLE_TYPE, oldAssociableType, associableType));
	}

	/**
	 * Re-queries the artifacts associated with the containing artifact.
	 */
	public ActionResult refreshAssociationList() throws ProviderException {   
		
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();

		// A holder must sit inside a container; one that has none cannot find the artifact to
		// query, so the call fails with a ProviderException.
		if 	(eContainer == null) // There's no parent
		{
			throw new ProviderException(Messages.getString("CQArtifactTypeHolderImpl.lostLinkException"), ProviderException.ERROR); //$NON-NLS-1$
		}
		else if (eContainer instanceof CQArtifactTypeHolder) // I am a CQArtfactType
		{
			// this is so we don't try to get the association list until we get a parent
			return result; 
		}

		// if the artifact is deleted, don't go get the children
		CQArtifactImpl container = (CQArtifactImpl)eContainer;
		// A deleted artifact gets a fresh empty list instead of a query, so any earlier contents
		// are dropped rather than cleared one by one.
		if (container.isDeleted())
		{
			associationList = new EObjectContainmentEList(Associable.class, this, DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ASSOCIATION_LIST);
			return result;
		}
		
		// Make sure we have a type after the delete check. 
		if (getAssociableType() == null)
			throw new ProviderException(Messages.getString("CQArtifactTypeHolderImpl.missingArtifactError"), ProviderException.ERROR); //$NON-NLS-1$

		
		
		CQArtifactType type = (CQArtifactType)getAssociableType();
						
		// The list object is kept across refreshes so references handed out earlier see the new
		// contents.
		if (associationList == null)
		{
			associationList = new EObjectContainmentEList(Associable.class, this, DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ASSOCIATION_LIST);
		}
		
		associationList.clear();
				
		// Check if this is an attachment list
		if(type instanceof CQAttachmentArtifactType) {
			CQAttachmentArtifactType attachType = (CQAttachmentArtifactType)type;
			associationList.addAll(attachType.query(container.getCQEntity(), container, type.getTypeName()));
		} else {
			associationList.addAll(type.query(container));
			markRemotelyMasteredDuplicates();
		}
		
		
		// Runs after either query so an artifact never lists itself or any artifact that contains
		// it, which would otherwise allow endless nesting in a tree.
		removeDuplicatesInChain();
		return result;
	}
	
	/**
	 * Shows a lock icon on associated artifacts that are not mastered locally.
	 */
	private void markRemotelyMasteredDuplicates() throws ProviderException
	{	
		CQArtifact tempAssociatedArtifact = null;

		Iterator iterator = associationList.iterator();
		while (iterator.hasNext()) {
			tempAssociatedArtifact = (CQArtifact) iterator.next();
			if (! tempAssociatedArtifact.isMasteredLocally())
			{
				// This changes the icon on the artifact's own UI object, so the mark stays on that
				// artifact beyond this list.
				tempAssociatedArtifact.getUi().setIconFile("lock.gif");
			}
		}			
	}

	// Removes every artifact of the whole containment chain from the association list
	protected void removeDuplicatesInChain()
	{
		// Walks every ancestor up to the root, collecting only those that are CQArtifact; other
		// containers are passed over but still climbed.
		Associable container = (Associable)eContainer;
		List chainItems = new Vector();
		
		while (container != null)
		{
			if (container instanceof CQArtifact)		
				chainItems.add(container);
			
			container = (Associable)container.eContainer();
		}
				
		Iterator i = chainItems.iterator();
		while (i.hasNext())
		{
			CQArtifact chainItem = (CQArtifact)i.next();

			Iterator iter = associationList.iterator();
			while (iter.hasNext())
			{
				CQArtifact artifact = (CQArtifact)iter.next();

				// Matching uses equals, so an artifact with a different identity but an equal
				// value is removed as well.
				if (chainItem.equals(artifact))
				{
					iter.remove();
				}
			}
		} 		
	}

	//	 ---------------------------------------------------------------------------
	/**
	 * The associable is not used; this holder is the associable, and the UI
	 * comes from its associable type.
	 */	  
	public UI getUi(Associable associable) {
		if ( getAssociableType() != null )
			ui = ((CQArtifactType)associableType).getUi();   			
		
		return ui;
	}


	// implements a meaningful EQUALS
	public boolean equals(Object obj) 
	{

		if ( this == obj ) return true;

		// if not equal, bug out
		if ( obj == null || ! getClass().equals(obj.getClass()) ) return false;

		CQArtifactTypeHolderImpl other = (CQArtifactTypeHolderImpl)obj;

		// Two holders are equal when their associable types are equal; a holder without an
		// associable type equals only itself. hashCode follows the same rule.
		Associable type = getAssociableType();
		return ( type != null && type.equals(other.getAssociableType())); 

	}

	public int hashCode()
	{
		Associable type = getAssociableType();
		return type == null ? super.hashCode() : type.hashCode();
	}
	
	
	// ---------------------------------------------------------------------------

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// With no base class the feature ID is used as is; otherwise it is mapped to this
			// class's numbering.
			switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
				case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ASSOCIATION_LIST:
					return ((InternalEList)getAssociationList()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID means the container link itself is being removed.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ASSOCIATION_LIST:
				return getAssociationList();
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ACTION_WIDGET_LIST:
				return getActionWidgetList();
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ACTION_LIST:
				return getActionList();
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__PROVIDER_LOCATION:
				if (resolve) return getProviderLocation();
				return basicGetProviderLocation();
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__UI:
				if (resolve) return getUi();
				return basicGetUi();
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ASSOCIABLE_TYPE:
				if (resolve) return getAssociableType();
				return basicGetAssociableType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ASSOCIATION_LIST:
				getAssociationList().clear();
				getAssociationList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ACTION_WIDGET_LIST:
				getActionWidgetList().clear();
				getActionWidgetList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ACTION_LIST:
				getActionList().clear();
				getActionList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__PROVIDER_LOCATION:
				setProviderLocation((ProviderLocation)newValue);
				return;
			// The UI is derived from the associable type and cannot be set or unset
			// here.
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ASSOCIABLE_TYPE:
				setAssociableType((Associable)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ASSOCIATION_LIST:
				getAssociationList().clear();
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ACTION_WIDGET_LIST:
				getActionWidgetList().clear();
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ACTION_LIST:
				getActionList().clear();
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__PROVIDER_LOCATION:
				setProviderLocation((ProviderLocation)null);
				return;
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ASSOCIABLE_TYPE:
				setAssociableType((Associable)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ASSOCIATION_LIST:
				// Reads the fields directly so that asking whether a feature is set does not
				// trigger a query.
				return associationList != null && !associationList.isEmpty();
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ACTION_WIDGET_LIST:
				return actionWidgetList != null && !actionWidgetList.isEmpty();
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ACTION_LIST:
				return actionList != null && !actionList.isEmpty();
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__PROVIDER_LOCATION:
				return providerLocation != null;
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__UI:
				return ui != null;
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ASSOCIABLE_TYPE:
				return associableType != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //CQArtifactTypeHolderImpl
