package com.ibm.rational.query.core.impl;

import com.ibm.rational.query.core.QueryFactory;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.helper.QueryResourceConstructionUtil;
import com.ibm.rational.query.core.helper.QueryResourceHelper;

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

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Query Folder</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.impl.QueryFolderImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.QueryFolderImpl#isModifiable <em>Modifiable</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.QueryFolderImpl#getContainer <em>Container</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.QueryFolderImpl#getQueryResource <em>Query Resource</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.QueryFolderImpl#getParent <em>Parent</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class QueryFolderImpl
	extends EObjectImpl
	implements QueryFolder 
{
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated NOT
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated NOT
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPathName() <em>Path Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPathName()
	 * @generated
	 * @ordered
	 */
	protected static final String PATH_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #isModifiable() <em>Modifiable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isModifiable()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MODIFIABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isModifiable() <em>Modifiable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isModifiable()
	 * @generated
	 * @ordered
	 */
	protected boolean modifiable = MODIFIABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getContainer() <em>Container</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContainer()
	 * @generated
	 * @ordered
	 */
	protected static final Object CONTAINER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getQueryResource() <em>Query Resource</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getQueryResource()
	 * @generated
	 * @ordered
	 */
	protected EList queryResource = null;

	/**
	 * The default value of the '{@link #getParent() <em>Parent</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParent()
	 * @generated
	 * @ordered
	 */
	protected static final Object PARENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParent()
	 * @generated
	 * @ordered
	 */
	protected Object parent = PARENT_EDEFAULT;
	
	/**
	 * The default value of the {@linkplain #isChildrenModifiable()} attribute.
	 */
	protected static final boolean CHILDREN_MODIFIABLE_EDEFAULT = false;
	
	/**
	 * The cached value of the {@linkplain #isChildrenModifiable()} attribute.
	 */
	protected boolean childrenModifiable = CHILDREN_MODIFIABLE_EDEFAULT;

    /**
     * Additional location information for the provider.
     */
    protected String providerLocationInfo = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected QueryFolderImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return QueryPackage.eINSTANCE.getQueryFolder();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setName(String newName) {
	    //
	    // Do not allow empty names to be set
	    //
	    if ((newName == null) || (newName.trim().length() == 0)) {
	        return;
	    }
        //
        // Set the query folder name
        //
		String oldName = name;
		name = newName;
		
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.QUERY_FOLDER__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getPathName() {
	    QueryResourceHelper queryResourceHelper = QueryResourceConstructionUtil.createQueryResourceHelper(this);
	    return queryResourceHelper.getPathName();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isModifiable() {
		return modifiable;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setModifiable(boolean newModifiable) {
		boolean oldModifiable = modifiable;
		modifiable = newModifiable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.QUERY_FOLDER__MODIFIABLE, oldModifiable, modifiable));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Object getContainer() {
	    Object container = eContainer;
	    if (container == null)
	        container = getParent();
		return container;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getQueryResource() {
		if (queryResource == null) {
			queryResource = new EObjectContainmentEList(QueryResource.class, this, QueryPackage.QUERY_FOLDER__QUERY_RESOURCE);
		}
		return queryResource;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getParent() {
		return parent;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setParent(Object newParent) {
		Object oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.QUERY_FOLDER__PARENT, oldParent, parent));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void save() {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void delete() {
		throw new UnsupportedOperationException();
	}

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
	@Override
	public Object clone() throws CloneNotSupportedException {
	    QueryFolder copyOfQueryFolder = QueryFactory.eINSTANCE.createQueryFolder();
	    //
	    // Copy the "modifiable" attribute
	    //
	    copyOfQueryFolder.setModifiable(isModifiable());
        //
        // Copy the "children modifiable" attribute
        //
        copyOfQueryFolder.setChildrenModifiable(isChildrenModifiable());
	    //
	    // Copy the "name" attribute
	    //
	    copyOfQueryFolder.setName(getName());
        //
        // Clone the query resources
        //
        for (Iterator i = getQueryResource().iterator(); i.hasNext();) {
            QueryResource queryResource = (QueryResource)i.next();
            copyOfQueryFolder.getQueryResource().add(queryResource.clone());
        }
        //
        // Return a copy of the query folder
        //
	    return copyOfQueryFolder;
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case QueryPackage.QUERY_FOLDER__QUERY_RESOURCE:
					return ((InternalEList)getQueryResource()).basicRemove(otherEnd, msgs);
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
			case QueryPackage.QUERY_FOLDER__NAME:
				return getName();
			case QueryPackage.QUERY_FOLDER__PATH_NAME:
				return getPathName();
			case QueryPackage.QUERY_FOLDER__MODIFIABLE:
				return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
			case QueryPackage.QUERY_FOLDER__CONTAINER:
				return getContainer();
			case QueryPackage.QUERY_FOLDER__QUERY_RESOURCE:
				return getQueryResource();
			case QueryPackage.QUERY_FOLDER__PARENT:
				return getParent();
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
			case QueryPackage.QUERY_FOLDER__NAME:
				setName((String)newValue);
				return;
			case QueryPackage.QUERY_FOLDER__MODIFIABLE:
				setModifiable(((Boolean)newValue).booleanValue());
				return;
			case QueryPackage.QUERY_FOLDER__QUERY_RESOURCE:
				getQueryResource().clear();
				getQueryResource().addAll((Collection)newValue);
				return;
			case QueryPackage.QUERY_FOLDER__PARENT:
				setParent(newValue);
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
			case QueryPackage.QUERY_FOLDER__NAME:
				setName(NAME_EDEFAULT);
				return;
			case QueryPackage.QUERY_FOLDER__MODIFIABLE:
				setModifiable(MODIFIABLE_EDEFAULT);
				return;
			case QueryPackage.QUERY_FOLDER__QUERY_RESOURCE:
				getQueryResource().clear();
				return;
			case QueryPackage.QUERY_FOLDER__PARENT:
				setParent(PARENT_EDEFAULT);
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
			case QueryPackage.QUERY_FOLDER__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case QueryPackage.QUERY_FOLDER__PATH_NAME:
				return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
			case QueryPackage.QUERY_FOLDER__MODIFIABLE:
				return modifiable != MODIFIABLE_EDEFAULT;
			case QueryPackage.QUERY_FOLDER__CONTAINER:
				return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
			case QueryPackage.QUERY_FOLDER__QUERY_RESOURCE:
				return queryResource != null && !queryResource.isEmpty();
			case QueryPackage.QUERY_FOLDER__PARENT:
				return PARENT_EDEFAULT == null ? parent != null : !PARENT_EDEFAULT.equals(parent);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", modifiable: ");
		result.append(modifiable);
		result.append(", parent: ");
		result.append(parent);
		result.append(')');
		return result.toString();
	}
	
    /**
     * @see com.ibm.rational.query.core.QueryFolder#getProviderLocationInfo()
     * @generated NOT
     */
    public String getProviderLocationInfo() {
        return providerLocationInfo;
    }

    /**
     * @see com.ibm.rational.query.core.QueryFolder#setProviderLocationInfo(java.lang.String)
     * @generated NOT
     */
    public void setProviderLocationInfo(String providerLocation) {
        providerLocationInfo = providerLocation;
    }

    /**
     * Returns the hash code of the folder name as a string.
     * @generated NOT
     */
    public String getSecureId() {
        return String.valueOf(getName() == null ? 0 : getName().hashCode());
    }

	/**
	 * @see com.ibm.rational.query.core.QueryFolder#isChildrenModifiable()
	 * @generated NOT
	 */
    public boolean isChildrenModifiable()
    {
      return childrenModifiable;
    }

	/**
	 * @see com.ibm.rational.query.core.QueryFolder#setChildrenModifiable(boolean)
	 * @generated NOT
	 */
    public void setChildrenModifiable(boolean value)
    {
      this.childrenModifiable = value;
    }
} //QueryFolderImpl
