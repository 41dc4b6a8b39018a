package com.ibm.rational.query.core.impl;

import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.QueryFactory;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.helper.QueryResourceConstructionUtil;
import com.ibm.rational.query.core.helper.QueryResourceHelper;
import com.ibm.rational.query.core.util.QueryResult;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Free Form Query</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.impl.FreeFormQueryImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.FreeFormQueryImpl#getPathName <em>Path Name</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.FreeFormQueryImpl#isModifiable <em>Modifiable</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.FreeFormQueryImpl#getContainer <em>Container</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.FreeFormQueryImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.FreeFormQueryImpl#getProvider <em>Provider</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.FreeFormQueryImpl#getServerLocation <em>Server Location</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.FreeFormQueryImpl#isDefault <em>Default</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.FreeFormQueryImpl#getFreeFormQuery <em>Free Form Query</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.rational.query.core.QueryPackage#getFreeFormQuery()
 * @model
 * @generated
 */
public class FreeFormQueryImpl extends EObjectImpl implements FreeFormQuery {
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
     * The default value of the '{@link #getType() <em>Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getType()
     * @generated
     * @ordered
     */
    protected static final String TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getType()
     * @generated
     * @ordered
     */
    protected String type = TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getProvider() <em>Provider</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getProvider()
     * @generated
     * @ordered
     */
    protected static final String PROVIDER_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getProvider() <em>Provider</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getProvider()
     * @generated
     * @ordered
     */
    protected String provider = PROVIDER_EDEFAULT;

    /**
     * The default value of the '{@link #getServerLocation() <em>Server Location</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getServerLocation()
     * @generated
     * @ordered
     */
    protected static final String SERVER_LOCATION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getServerLocation() <em>Server Location</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getServerLocation()
     * @generated
     * @ordered
     */
    protected String serverLocation = SERVER_LOCATION_EDEFAULT;

    /**
     * The default value of the '{@link #isDefault() <em>Default</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isDefault()
     * @generated
     * @ordered
     */
    protected static final boolean DEFAULT_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isDefault() <em>Default</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isDefault()
     * @generated
     * @ordered
     */
    protected boolean default_ = DEFAULT_EDEFAULT;

    /**
     * The default value of the '{@link #getFreeFormQuery() <em>Free Form Query</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getFreeFormQuery()
     * @generated
     * @ordered
     */
    protected static final String FREE_FORM_QUERY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getFreeFormQuery() <em>Free Form Query</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getFreeFormQuery()
     * @generated
     * @ordered
     */
    protected String freeFormQuery = FREE_FORM_QUERY_EDEFAULT;
    private String providerLocationInfo=null;
    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected FreeFormQueryImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass() {
        return QueryPackage.eINSTANCE.getFreeFormQuery();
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
    public void setName(String newName) {
        if ((newName != null) && (newName.trim().length() != 0)) {
            String oldName = name;
            name = newName;
            if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.FREE_FORM_QUERY__NAME, oldName, name));
        };
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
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
        eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.FREE_FORM_QUERY__MODIFIABLE, oldModifiable, modifiable));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Object getContainer() {
        return eContainer;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getType() {
        return type;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setType(String newType) {
        String oldType = type;
        type = newType;
        if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.FREE_FORM_QUERY__TYPE, oldType, type));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getProvider() {
        return provider;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setProvider(String newProvider) {
        if ((newProvider != null) && (newProvider.trim().length() != 0)) {
            String oldProvider = provider;
            provider = newProvider;
            if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.FREE_FORM_QUERY__PROVIDER, oldProvider, provider));
        };
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getServerLocation() {
        return serverLocation;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setServerLocation(String newServerLocation) {
        if ((newServerLocation != null) && (newServerLocation.trim().length() != 0)) {
            String oldServerLocation = serverLocation;
            serverLocation = newServerLocation;
            if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.FREE_FORM_QUERY__SERVER_LOCATION, oldServerLocation, serverLocation));
        };
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean isDefault() {
        return default_;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setDefault(boolean newDefault) {
        boolean oldDefault = default_;
        default_ = newDefault;
        if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.FREE_FORM_QUERY__DEFAULT, oldDefault, default_));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getFreeFormQuery() {
        return freeFormQuery;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setFreeFormQuery(String newFreeFormQuery) {
        String oldFreeFormQuery = freeFormQuery;
        freeFormQuery = newFreeFormQuery;
        if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.FREE_FORM_QUERY__FREE_FORM_QUERY, oldFreeFormQuery, freeFormQuery));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void save() {
        // TODO: implement this method
        // Ensure that you remove @generated or mark it @generated NOT
        throw new UnsupportedOperationException();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void delete() {
        // TODO: implement this method
        // Ensure that you remove @generated or mark it @generated NOT
        throw new UnsupportedOperationException();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public QueryResult execute() {
        // TODO: implement this method
        // Ensure that you remove @generated or mark it @generated NOT
        throw new UnsupportedOperationException();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case QueryPackage.FREE_FORM_QUERY__NAME:
                return getName();
            case QueryPackage.FREE_FORM_QUERY__PATH_NAME:
                return getPathName();
            case QueryPackage.FREE_FORM_QUERY__MODIFIABLE:
                return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
            case QueryPackage.FREE_FORM_QUERY__CONTAINER:
                return getContainer();
            case QueryPackage.FREE_FORM_QUERY__TYPE:
                return getType();
            case QueryPackage.FREE_FORM_QUERY__PROVIDER:
                return getProvider();
            case QueryPackage.FREE_FORM_QUERY__SERVER_LOCATION:
                return getServerLocation();
            case QueryPackage.FREE_FORM_QUERY__DEFAULT:
                return isDefault() ? Boolean.TRUE : Boolean.FALSE;
            case QueryPackage.FREE_FORM_QUERY__FREE_FORM_QUERY:
                return getFreeFormQuery();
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
            case QueryPackage.FREE_FORM_QUERY__NAME:
                setName((String)newValue);
                return;
            case QueryPackage.FREE_FORM_QUERY__MODIFIABLE:
                setModifiable(((Boolean)newValue).booleanValue());
                return;
            case QueryPackage.FREE_FORM_QUERY__TYPE:
                setType((String)newValue);
                return;
            case QueryPackage.FREE_FORM_QUERY__PROVIDER:
                setProvider((String)newValue);
                return;
            case QueryPackage.FREE_FORM_QUERY__SERVER_LOCATION:
                setServerLocation((String)newValue);
                return;
            case QueryPackage.FREE_FORM_QUERY__DEFAULT:
                setDefault(((Boolean)newValue).booleanValue());
                return;
            case QueryPackage.FREE_FORM_QUERY__FREE_FORM_QUERY:
                setFreeFormQuery((String)newValue);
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
            case QueryPackage.FREE_FORM_QUERY__NAME:
                setName(NAME_EDEFAULT);
                return;
            case QueryPackage.FREE_FORM_QUERY__MODIFIABLE:
                setModifiable(MODIFIABLE_EDEFAULT);
                return;
            case QueryPackage.FREE_FORM_QUERY__TYPE:
                setType(TYPE_EDEFAULT);
                return;
            case QueryPackage.FREE_FORM_QUERY__PROVIDER:
                setProvider(PROVIDER_EDEFAULT);
                return;
            case QueryPackage.FREE_FORM_QUERY__SERVER_LOCATION:
                setServerLocation(SERVER_LOCATION_EDEFAULT);
                return;
            case QueryPackage.FREE_FORM_QUERY__DEFAULT:
                setDefault(DEFAULT_EDEFAULT);
                return;
            case QueryPackage.FREE_FORM_QUERY__FREE_FORM_QUERY:
                setFreeFormQuery(FREE_FORM_QUERY_EDEFAULT);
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
            case QueryPackage.FREE_FORM_QUERY__NAME:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case QueryPackage.FREE_FORM_QUERY__PATH_NAME:
                return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
            case QueryPackage.FREE_FORM_QUERY__MODIFIABLE:
                return modifiable != MODIFIABLE_EDEFAULT;
            case QueryPackage.FREE_FORM_QUERY__CONTAINER:
                return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
            case QueryPackage.FREE_FORM_QUERY__TYPE:
                return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
            case QueryPackage.FREE_FORM_QUERY__PROVIDER:
                return PROVIDER_EDEFAULT == null ? provider != null : !PROVIDER_EDEFAULT.equals(provider);
            case QueryPackage.FREE_FORM_QUERY__SERVER_LOCATION:
                return SERVER_LOCATION_EDEFAULT == null ? serverLocation != null : !SERVER_LOCATION_EDEFAULT.equals(serverLocation);
            case QueryPackage.FREE_FORM_QUERY__DEFAULT:
                return default_ != DEFAULT_EDEFAULT;
            case QueryPackage.FREE_FORM_QUERY__FREE_FORM_QUERY:
                return FREE_FORM_QUERY_EDEFAULT == null ? freeFormQuery != null : !FREE_FORM_QUERY_EDEFAULT.equals(freeFormQuery);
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
        result.append(", modifiable: ");
        result.append(modifiable);
        result.append(", type: ");
        result.append(type);
        result.append(", provider: ");
        result.append(provider);
        result.append(", serverLocation: ");
        result.append(serverLocation);
        result.append(", default: ");
        result.append(default_);
        result.append(", freeFormQuery: ");
        result.append(freeFormQuery);
        result.append(')');
        return result.toString();
    }

    /**
	 * Creates a new free form query with this query's default flag, query text,
	 * modifiable flag, name and type. The server location, provider and
	 * provider location info are not copied.
	 */
    public Object clone() throws CloneNotSupportedException { 
        FreeFormQuery newFreeFormQuery = QueryFactory.eINSTANCE.createFreeFormQuery();
        newFreeFormQuery.setDefault(this.isDefault());
        newFreeFormQuery.setFreeFormQuery(this.getFreeFormQuery());
        newFreeFormQuery.setModifiable(this.isModifiable());
        newFreeFormQuery.setName(this.getName());
        newFreeFormQuery.setType(this.getType());
      return newFreeFormQuery;
    }
    //custom code starts here  
    public String getProviderLocationInfo() {
        return providerLocationInfo;
    }

    public void setProviderLocationInfo(String providerLocation) {
        this.providerLocationInfo = providerLocation;
    }   
  //custom code ends here  
} //FreeFormQueryImpl
