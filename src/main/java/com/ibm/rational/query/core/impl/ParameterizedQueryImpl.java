package com.ibm.rational.query.core.impl;

import com.ibm.rational.query.core.DisplayFieldSet;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryFactory;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.filter.FilterResourceSet;
import com.ibm.rational.query.core.helper.QueryResourceConstructionUtil;
import com.ibm.rational.query.core.helper.QueryResourceHelper;
import com.ibm.rational.query.core.util.QueryResult;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>Parameterized Query</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.impl.ParameterizedQueryImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.ParameterizedQueryImpl#getPathName <em>Path Name</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.ParameterizedQueryImpl#isModifiable <em>Modifiable</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.ParameterizedQueryImpl#getContainer <em>Container</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.ParameterizedQueryImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.ParameterizedQueryImpl#getProvider <em>Provider</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.ParameterizedQueryImpl#getServerLocation <em>Server Location</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.ParameterizedQueryImpl#isDefault <em>Default</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.ParameterizedQueryImpl#getDisplayFieldSet <em>Display Field Set</em>}</li>
 *   <li>{@link com.ibm.rational.query.core.impl.ParameterizedQueryImpl#getFilterResourceSet <em>Filter Resource Set</em>}</li>
 * </ul>
 * </p>
 */
public class ParameterizedQueryImpl extends EObjectImpl implements
		ParameterizedQuery {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPathName() <em>Path Name</em>}' attribute.
	 * @see #getPathName()
	 */
	protected static final String PATH_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #isModifiable() <em>Modifiable</em>}' attribute.
	 * @see #isModifiable()
	 */
	protected static final boolean MODIFIABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isModifiable() <em>Modifiable</em>}' attribute.
	 * @see #isModifiable()
	 */
	protected boolean modifiable = MODIFIABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getContainer() <em>Container</em>}' attribute.
	 * @see #getContainer()
	 */
	protected static final Object CONTAINER_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected String type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getProvider() <em>Provider</em>}' attribute.
	 * @see #getProvider()
	 */
	protected static final String PROVIDER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProvider() <em>Provider</em>}' attribute.
	 * @see #getProvider()
	 */
	protected String provider = PROVIDER_EDEFAULT;

	/**
	 * The default value of the '{@link #getServerLocation() <em>Server Location</em>}' attribute.
	 * @see #getServerLocation()
	 */
	protected static final String SERVER_LOCATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServerLocation() <em>Server Location</em>}' attribute.
	 * @see #getServerLocation()
	 */
	protected String serverLocation = SERVER_LOCATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isDefault() <em>Default</em>}' attribute.
	 * @see #isDefault()
	 */
	protected static final boolean DEFAULT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDefault() <em>Default</em>}' attribute.
	 * @see #isDefault()
	 */
	protected boolean default_ = false;

	/**
	 * The cached value of the '{@link #getDisplayFieldSet() <em>Display Field Set</em>}' containment
	 * reference.
	 * @see #getDisplayFieldSet()
	 */
	protected DisplayFieldSet displayFieldSet = null;

	/**
	 * The cached value of the '{@link #getFilterResourceSet() <em>Filter Resource Set</em>}'
	 * containment reference.
	 * @see #getFilterResourceSet()
	 */
	protected FilterResourceSet filterResourceSet = null;

	/**
	 * Stores the original location of the provider.
	 */
	private String providerLocationInfo = null;

	/**
	 * Constructed through QueryFactoryImpl.createParameterizedQuery, which also attaches the
	 * filter resource and display field sets that clone relies on.
	 */
	protected ParameterizedQueryImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return QueryPackage.eINSTANCE.getParameterizedQuery();
	}

	public String getName() {
		return name;
	}

	/**
	 * Ignores null or blank names.
	 */
	public void setName(String newName) {
		// Blank or null input leaves the current name and sends no notification, so a name once
		// set cannot be cleared through this setter.
		if (newName == null || newName.trim().length() == 0) {
			return;
		}
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					QueryPackage.PARAMETERIZED_QUERY__NAME, oldName, name));
		}
	}

	/**
	 * Path name has no stored field; it is computed on every call through a helper built for this
	 * query, so it is never cached and cannot be set.
	 */
	public String getPathName() {
		QueryResourceHelper queryResourceHelper = QueryResourceConstructionUtil
				.createQueryResourceHelper(this);
		return queryResourceHelper.getPathName();
	}

	public boolean isModifiable() {
		return modifiable;
	}

	public void setModifiable(boolean newModifiable) {
		boolean oldModifiable = modifiable;
		modifiable = newModifiable;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					QueryPackage.PARAMETERIZED_QUERY__MODIFIABLE, oldModifiable,
					modifiable));
		}
	}

	/**
	 * Container is the EMF container of this object, not a stored attribute; it becomes null again
	 * when the object is removed from its parent.
	 */
	public Object getContainer() {
		return eContainer;
	}

	public String getType() {
		return type;
	}

	/**
	 * Unlike name, provider and server location, type accepts null and blank values.
	 */
	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					QueryPackage.PARAMETERIZED_QUERY__TYPE, oldType, type));
		}
	}

	public String getProvider() {
		return provider;
	}

	/**
	 * Ignores null or blank providers.
	 */
	public void setProvider(String newProvider) {
		// A null or blank provider is ignored without notification, so the previous provider stays
		// in place.
		if (newProvider == null || newProvider.trim().length() == 0) {
			return;
		}
		String oldProvider = provider;
		provider = newProvider;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					QueryPackage.PARAMETERIZED_QUERY__PROVIDER, oldProvider,
					provider));
		}
	}

	public String getServerLocation() {
		return serverLocation;
	}

	/**
	 * Ignores null or blank server locations.
	 */
	public void setServerLocation(String newServerLocation) {
		// A null or blank server location is ignored without notification, so the previous value
		// stays in place.
		if (newServerLocation == null || newServerLocation.trim().length() == 0) {
			return;
		}
		String oldServerLocation = serverLocation;
		serverLocation = newServerLocation;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					QueryPackage.PARAMETERIZED_QUERY__SERVER_LOCATION,
					oldServerLocation, serverLocation));
		}
	}

	public boolean isDefault() {
		return default_;
	}

	public void setDefault(boolean newDefault) {
		boolean oldDefault = default_;
		default_ = newDefault;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					QueryPackage.PARAMETERIZED_QUERY__DEFAULT, oldDefault,
					default_));
		}
	}

	public DisplayFieldSet getDisplayFieldSet() {
		return displayFieldSet;
	}

	/**
	 * Swaps the field and queues a SET notification without touching inverse links;
	 * callers must already have handled eInverseAdd and eInverseRemove.
	 */
	public NotificationChain basicSetDisplayFieldSet(
			DisplayFieldSet newDisplayFieldSet, NotificationChain msgs) {
		NotificationChain chain = msgs;
		DisplayFieldSet oldDisplayFieldSet = displayFieldSet;
		displayFieldSet = newDisplayFieldSet;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					QueryPackage.PARAMETERIZED_QUERY__DISPLAY_FIELD_SET,
					oldDisplayFieldSet, newDisplayFieldSet);
			// With no chain passed in, the notification itself becomes the chain, so the caller
			// dispatches one object either way.
			if (chain == null) {
				chain = notification;
			} else {
				chain.add(notification);
			}
		}
		return chain;
	}

	/**
	 * Reassigning the same instance skips the inverse updates but still reports a touch
	 * notification with equal old and new values.
	 */
	public void setDisplayFieldSet(DisplayFieldSet newDisplayFieldSet) {
		if (newDisplayFieldSet != displayFieldSet) {
			NotificationChain msgs = null;
			// The old set is detached before the new one is attached, so every notification is
			// collected in one chain and dispatched together at the end.
			if (displayFieldSet != null)
				msgs = ((InternalEObject) displayFieldSet).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - QueryPackage.PARAMETERIZED_QUERY__DISPLAY_FIELD_SET,
						null, msgs);
			if (newDisplayFieldSet != null)
				msgs = ((InternalEObject) newDisplayFieldSet).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - QueryPackage.PARAMETERIZED_QUERY__DISPLAY_FIELD_SET,
						null, msgs);
			msgs = basicSetDisplayFieldSet(newDisplayFieldSet, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					QueryPackage.PARAMETERIZED_QUERY__DISPLAY_FIELD_SET,
					newDisplayFieldSet, newDisplayFieldSet));
	}

	public FilterResourceSet getFilterResourceSet() {
		return filterResourceSet;
	}

	/**
	 * Same contract as basicSetDisplayFieldSet; inverse links are left to the caller.
	 */
	public NotificationChain basicSetFilterResourceSet(
			FilterResourceSet newFilterResourceSet, NotificationChain msgs) {
		NotificationChain chain = msgs;
		FilterResourceSet oldFilterResourceSet = filterResourceSet;
		filterResourceSet = newFilterResourceSet;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					QueryPackage.PARAMETERIZED_QUERY__FILTER_RESOURCE_SET,
					oldFilterResourceSet, newFilterResourceSet);
			if (chain == null) {
				chain = notification;
			} else {
				chain.add(notification);
			}
		}
		return chain;
	}

	/**
	 * Mirrors setDisplayFieldSet: detach the old set, attach the new one, then dispatch the
	 * collected notifications once.
	 */
	public void setFilterResourceSet(FilterResourceSet newFilterResourceSet) {
		if (newFilterResourceSet != filterResourceSet) {
			NotificationChain msgs = null;
			if (filterResourceSet != null)
				msgs = ((InternalEObject) filterResourceSet).eInverseRemove(
						this,
						EOPPOSITE_FEATURE_BASE - QueryPackage.PARAMETERIZED_QUERY__FILTER_RESOURCE_SET,
						null, msgs);
			if (newFilterResourceSet != null)
				msgs = ((InternalEObject) newFilterResourceSet).eInverseAdd(
						this,
						EOPPOSITE_FEATURE_BASE - QueryPackage.PARAMETERIZED_QUERY__FILTER_RESOURCE_SET,
						null, msgs);
			msgs = basicSetFilterResourceSet(newFilterResourceSet, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					QueryPackage.PARAMETERIZED_QUERY__FILTER_RESOURCE_SET,
					newFilterResourceSet, newFilterResourceSet));
	}

	public void save() {
		throw new UnsupportedOperationException();
	}

	public void delete() {
		throw new UnsupportedOperationException();
	}

	public QueryResult execute() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Cases are feature IDs in the order of the class comment list, from name through filter
	 * resource set; they must match the IDs used in the notifications above.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case QueryPackage.PARAMETERIZED_QUERY__NAME:
			return getName();
		case QueryPackage.PARAMETERIZED_QUERY__PATH_NAME:
			return getPathName();
		case QueryPackage.PARAMETERIZED_QUERY__MODIFIABLE:
			return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
		case QueryPackage.PARAMETERIZED_QUERY__CONTAINER:
			return getContainer();
		case QueryPackage.PARAMETERIZED_QUERY__TYPE:
			return getType();
		case QueryPackage.PARAMETERIZED_QUERY__PROVIDER:
			return getProvider();
		case QueryPackage.PARAMETERIZED_QUERY__SERVER_LOCATION:
			return getServerLocation();
		case QueryPackage.PARAMETERIZED_QUERY__DEFAULT:
			return isDefault() ? Boolean.TRUE : Boolean.FALSE;
		case QueryPackage.PARAMETERIZED_QUERY__DISPLAY_FIELD_SET:
			return getDisplayFieldSet();
		case QueryPackage.PARAMETERIZED_QUERY__FILTER_RESOURCE_SET:
			return getFilterResourceSet();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Path name and container are derived values and have no setter, so they fall through
	 * to the dynamic set.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case QueryPackage.PARAMETERIZED_QUERY__NAME:
			setName((String) newValue);
			return;
		case QueryPackage.PARAMETERIZED_QUERY__MODIFIABLE:
			// A null Boolean here throws NullPointerException during unboxing.
			setModifiable(((Boolean) newValue).booleanValue());
			return;
		case QueryPackage.PARAMETERIZED_QUERY__TYPE:
			setType((String) newValue);
			return;
		case QueryPackage.PARAMETERIZED_QUERY__PROVIDER:
			setProvider((String) newValue);
			return;
		case QueryPackage.PARAMETERIZED_QUERY__SERVER_LOCATION:
			setServerLocation((String) newValue);
			return;
		case QueryPackage.PARAMETERIZED_QUERY__DEFAULT:
			setDefault(((Boolean) newValue).booleanValue());
			return;
		case QueryPackage.PARAMETERIZED_QUERY__DISPLAY_FIELD_SET:
			setDisplayFieldSet((DisplayFieldSet) newValue);
			return;
		case QueryPackage.PARAMETERIZED_QUERY__FILTER_RESOURCE_SET:
			setFilterResourceSet((FilterResourceSet) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting name, provider or server location has no effect, because their setters ignore the
	 * null default.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case QueryPackage.PARAMETERIZED_QUERY__NAME:
			setName(NAME_EDEFAULT);
			return;
		case QueryPackage.PARAMETERIZED_QUERY__MODIFIABLE:
			setModifiable(MODIFIABLE_EDEFAULT);
			return;
		case QueryPackage.PARAMETERIZED_QUERY__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		case QueryPackage.PARAMETERIZED_QUERY__PROVIDER:
			setProvider(PROVIDER_EDEFAULT);
			return;
		case QueryPackage.PARAMETERIZED_QUERY__SERVER_LOCATION:
			setServerLocation(SERVER_LOCATION_EDEFAULT);
			return;
		case QueryPackage.PARAMETERIZED_QUERY__DEFAULT:
			setDefault(DEFAULT_EDEFAULT);
			return;
		case QueryPackage.PARAMETERIZED_QUERY__DISPLAY_FIELD_SET:
			setDisplayFieldSet((DisplayFieldSet) null);
			return;
		case QueryPackage.PARAMETERIZED_QUERY__FILTER_RESOURCE_SET:
			setFilterResourceSet((FilterResourceSet) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case QueryPackage.PARAMETERIZED_QUERY__NAME:
			// Name, provider and server location count as set as soon as they hold any non-null
			// value, and eUnset cannot reset them.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case QueryPackage.PARAMETERIZED_QUERY__PATH_NAME:
			// Derived features are tested by recomputing the value, so this calls the path name
			// helper each time.
			return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT
					.equals(getPathName());
		case QueryPackage.PARAMETERIZED_QUERY__MODIFIABLE:
			return modifiable != MODIFIABLE_EDEFAULT;
		case QueryPackage.PARAMETERIZED_QUERY__CONTAINER:
			return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT
					.equals(getContainer());
		case QueryPackage.PARAMETERIZED_QUERY__TYPE:
			return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		case QueryPackage.PARAMETERIZED_QUERY__PROVIDER:
			return PROVIDER_EDEFAULT == null ? provider != null : !PROVIDER_EDEFAULT
					.equals(provider);
		case QueryPackage.PARAMETERIZED_QUERY__SERVER_LOCATION:
			return SERVER_LOCATION_EDEFAULT == null ? serverLocation != null
					: !SERVER_LOCATION_EDEFAULT.equals(serverLocation);
		case QueryPackage.PARAMETERIZED_QUERY__DEFAULT:
			return default_ != DEFAULT_EDEFAULT;
		case QueryPackage.PARAMETERIZED_QUERY__DISPLAY_FIELD_SET:
			return displayFieldSet != null;
		case QueryPackage.PARAMETERIZED_QUERY__FILTER_RESOURCE_SET:
			return filterResourceSet != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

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
		result.append(')');
		return result.toString();
	}

	/**
	 * A new query comes from the factory, which supplies empty filter and display sets, and copies
	 * of the current entries are appended to them. Server location, default, container and
	 * provider location info are not carried over.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		ParameterizedQuery copyOfparameterizedQuery = QueryFactory.eINSTANCE
				.createParameterizedQuery();
		copyOfparameterizedQuery.setModifiable(isModifiable());
		// Because of the setter guards, a null or blank name or provider on the source leaves the
		// copy's value at null.
		copyOfparameterizedQuery.setName(getName());
		copyOfparameterizedQuery.setType(getType());
		copyOfparameterizedQuery.setProvider(getProvider());

		// Throws NullPointerException if this query's filter resource set has been unset to null.
		copyOfparameterizedQuery.getFilterResourceSet().getFilterResource()
				.addAll(
						EcoreUtil.copyAll(getFilterResourceSet().getFilterResource()));

		// Throws NullPointerException if this query's display field set has been unset to null.
		copyOfparameterizedQuery.getDisplayFieldSet().getDisplayField().addAll(
				EcoreUtil.copyAll(getDisplayFieldSet().getDisplayField()));

		return copyOfparameterizedQuery;
	}

	/**
	 * A non-negative ID is one of this object's own features, and clearing a set only resets the
	 * field. A negative ID means the container is being detached.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case QueryPackage.PARAMETERIZED_QUERY__DISPLAY_FIELD_SET:
				return basicSetDisplayFieldSet(null, msgs);
			case QueryPackage.PARAMETERIZED_QUERY__FILTER_RESOURCE_SET:
				return basicSetFilterResourceSet(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Kept outside the EMF feature list, so it is not reflected through eGet, notifications,
	 * toString or clone.
	 */
	public String getProviderLocationInfo() {
		return providerLocationInfo;
	}

	public void setProviderLocationInfo(String providerLocation) {
		this.providerLocationInfo = providerLocation;
	}

}
