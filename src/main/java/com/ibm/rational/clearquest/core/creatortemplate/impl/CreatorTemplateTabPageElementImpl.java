/*
 * Represents a named tab page that owns a list of CreatorTemplateElement children, sends a SET
 * notification when the name changes and finds children by name. The reflective switches map the
 * name and element-list feature IDs to the typed accessors and fall back to EMF's dynamic handlers
 * for other IDs. clone copies the name and then each child, choosing the concrete element class so
 * that each copy comes from that class's own clone.
 */
package com.ibm.rational.clearquest.core.creatortemplate.impl;

import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplateTabPageElement;
import com.ibm.rational.clearquest.core.creatortemplate.CreatortemplatePackage;
import com.ibm.rational.common.core.internal.g11n.StringUtil;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class CreatorTemplateTabPageElementImpl extends EObjectImpl implements
		CreatorTemplateTabPageElement {
	
	/**
	 * The name and the element list are the features the switches below handle.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * Created on the first getElementList call; eIsSet reads this field, so a list that was never
	 * created counts as unset.
	 */
	protected EList elementList = null;

	protected CreatorTemplateTabPageElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return CreatortemplatePackage.eINSTANCE.getCreatorTemplateTabPageElement();
	}

	public String getName() {
		return name;
	}

	/**
	 * Saves the old name and assigns the new one before notifying, so listeners see the stored
	 * value; the notification is built only when someone needs it.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					CreatortemplatePackage.CREATOR_TEMPLATE_TAB_PAGE_ELEMENT__NAME, oldName, name));
	}

	public EList getElementList() {
		// Adding an element to this list makes this tab page its container and takes the element
		// out of any earlier container.
		if (elementList == null) {
			elementList = new EObjectContainmentEList(
				CreatorTemplateElement.class, this,
				CreatortemplatePackage.CREATOR_TEMPLATE_TAB_PAGE_ELEMENT__ELEMENT_LIST);
		}
		return elementList;
	}
	
	/**
	 * Find the first element in this tab page based on it's name
	 * @param elementName the name of the element
	 * @return the found element or null if not found
	 */
	public CreatorTemplateElement getElement(String elementName) {
		// Scans in list order and returns the first element whose name matches by
		// StringUtil.equals, with the requested name passed first.
		for (Iterator i = this.getElementList().iterator();  i.hasNext() ;) {
			CreatorTemplateElement element = (CreatorTemplateElement)i.next() ;
			if (StringUtil.equals(elementName, element.getName())) {
				return element ;
			}
		}
		return null ;
	}

    /**
     * Determine if the element list already contains an element with the
     * specified name.
     * @param elementName the element name to test
     * @return true if found, false otherwise
     */
	public boolean duplicateElementExists(String elementName) {
	    // Goes through the getter, which creates the list if needed, so a tab page with no
	    // elements gives false; otherwise it uses the same name match as getElement.
	    EList elementList = getElementList();
		if (elementList == null || elementList.size() == 0)
			return false;
		
		Iterator i = elementList.iterator();
		while (i.hasNext()) {
			CreatorTemplateElement e = (CreatorTemplateElement) i.next();
			if (StringUtil.equals(elementName, e.getName())) {
				return true;
			}
		}
		return false;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
		Class baseClass, NotificationChain msgs) {
		// Non-negative IDs are this object's features; a negative ID means the link to its own
		// container, which is cleared at the end.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case CreatortemplatePackage.CREATOR_TEMPLATE_TAB_PAGE_ELEMENT__ELEMENT_LIST:
					return ((InternalEList) getElementList()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}

		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CreatortemplatePackage.CREATOR_TEMPLATE_TAB_PAGE_ELEMENT__NAME:
				return getName();
			case CreatortemplatePackage.CREATOR_TEMPLATE_TAB_PAGE_ELEMENT__ELEMENT_LIST:
				return getElementList();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CreatortemplatePackage.CREATOR_TEMPLATE_TAB_PAGE_ELEMENT__NAME:
				setName((String) newValue);
				return;
			case CreatortemplatePackage.CREATOR_TEMPLATE_TAB_PAGE_ELEMENT__ELEMENT_LIST:
				// Clears the list first, which detaches the current elements, then adds newValue,
				// which must be a Collection.
				getElementList().clear();
				getElementList().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CreatortemplatePackage.CREATOR_TEMPLATE_TAB_PAGE_ELEMENT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case CreatortemplatePackage.CREATOR_TEMPLATE_TAB_PAGE_ELEMENT__ELEMENT_LIST:
				getElementList().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CreatortemplatePackage.CREATOR_TEMPLATE_TAB_PAGE_ELEMENT__NAME:
				// With a null default this reduces to a non-null test, so an empty name counts as
				// set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
						.equals(name);
			case CreatortemplatePackage.CREATOR_TEMPLATE_TAB_PAGE_ELEMENT__ELEMENT_LIST:
				return elementList != null && !elementList.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base description; otherwise the text ends with " (name: ", the
		// name and ")".
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		result.append(')');
		return result.toString();
	}
	
	/**
	 * Performs a deep copy
	 * 
	 * @see java.lang.Object#clone()
	 */
	protected Object clone() {
		// Builds the copy through the factory and copies the name through the setter.
		CreatorTemplateTabPageElement clone = CreatortemplateFactoryImpl.eINSTANCE
				.createCreatorTemplateTabPageElement();
		clone.setName(getName());
		
		for (Iterator iter = getElementList().iterator(); iter.hasNext();) {
			CreatorTemplateElement ele = (CreatorTemplateElement)iter.next();
			// The two specialised classes are tested before the general case, and any other
			// element type reaches the final cast to CreatorTemplateElementImpl, which throws
			// ClassCastException if it is not one; the copies join the clone's containment list,
			// so the originals stay with this tab page.
			if(ele instanceof CreatorTemplateAttachmentElementImpl) {
				clone.getElementList().add(((CreatorTemplateAttachmentElementImpl)ele).clone());
			} else if(ele instanceof CreatorTemplateTableElementImpl) {
			    clone.getElementList().add(((CreatorTemplateTableElementImpl)ele).clone());
			} else {
	            clone.getElementList().add(((CreatorTemplateElementImpl)ele).clone());		    
			}
		}
		return clone;
	}

} // CreatorTemplateTabPageElementImpl
