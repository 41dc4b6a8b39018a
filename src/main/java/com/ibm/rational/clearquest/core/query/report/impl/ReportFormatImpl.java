/*
 * Holds one report format as an EMF model object: a name, a database id, a workspace type, state
 * flags, mastership data and a record type, with a path name and container derived from where the
 * object sits in a containment tree. Each EMF-modelled setter stores the new value and then tells
 * any listening adapters about the old and new values. The four reflective methods near the end
 * map a feature to its ID and route it to the matching typed accessor, so generic EMF code and
 * typed callers see the same state. Any feature ID they don't recognise goes to EMF's dynamic
 * handlers.
 */
package com.ibm.rational.clearquest.core.query.report.impl;

import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.report.ReportFactory;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.clearquest.core.query.report.ReportPackage;
import com.ibm.rational.query.core.QueryFolder;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ReportFormatImpl
	extends EObjectImpl
	implements ReportFormat
{

	/**
	 * Protected, so code outside the package and its subclasses gets instances from ReportFactory,
	 * as clone does.
	 */
	protected ReportFormatImpl()
	{
		super();
	}

	/**
	 * EMF uses this metaclass to look up features and resolve their IDs for the reflective methods
	 * below.
	 */
	protected EClass eStaticClass()
	{
		return ReportPackage.eINSTANCE.getReportFormat();
	}

	/**
	 * The EDEFAULT constants are the values that eUnset restores and that eIsSet compares against.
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
		// Notifications are built only when an adapter is listening, which avoids allocating an
		// event for every set. REPORT_FORMAT__NAME is the feature ID that eGet switches on.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT_FORMAT__NAME, oldName, name));
	}

	/**
	 * There is no field for the path name because getPathName computes it on every call; this
	 * constant only serves eIsSet.
	 */
	protected static final String PATH_NAME_EDEFAULT = null;

	/**
	 * Builds the path from the container's path plus this name, so it changes as soon as the
	 * object moves to another folder.
	 */
	public String getPathName()
	{
	    Object container = getContainer();
	    if (container instanceof QueryFolder) {
	        // For example, a folder whose path is "Public/Reports" and a name of "Weekly" give
	        // "Public/Reports/Weekly"; a null name becomes the text "null" after the slash.
	        return ((QueryFolder)container).getPathName() + "/" + getName();
	    }
	    // With no container, or a container that is not a QueryFolder, the path is just the name,
	    // and it is null if the name is null.
	    return getName();
	}

	protected static final boolean MODIFIABLE_EDEFAULT = false;

	protected boolean modifiable = MODIFIABLE_EDEFAULT;

	public boolean isModifiable()
	{
		return modifiable;
	}

	public void setModifiable(boolean newModifiable)
	{
		boolean oldModifiable = modifiable;
		modifiable = newModifiable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT_FORMAT__MODIFIABLE, oldModifiable, modifiable));
	}

	/**
	 * Only eIsSet reads this; the container is never stored in a field of this class.
	 */
	protected static final Object CONTAINER_EDEFAULT = null;

	/**
	 * Returns EMF's containment parent, which is set when the object is added to a containing
	 * feature and cleared when it is removed.
	 */
	public Object getContainer()
	{
		return eContainer;
	}

	protected static final long DB_ID_EDEFAULT = 0;

	protected long dbId = DB_ID_EDEFAULT;

	public long getDbId()
	{
		return dbId;
	}

	public void setDbId(long newDbId)
	{
		long oldDbId = dbId;
		dbId = newDbId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT_FORMAT__DB_ID, oldDbId, dbId));
	}

	/**
	 * A new object starts as LOCAL_LITERAL, and eUnset also restores LOCAL_LITERAL.
	 */
	protected static final WorkspaceType WORKSPACE_TYPE_EDEFAULT = WorkspaceType.LOCAL_LITERAL;

	protected WorkspaceType workspaceType = WORKSPACE_TYPE_EDEFAULT;

	public WorkspaceType getWorkspaceType()
	{
		return workspaceType;
	}

	public void setWorkspaceType(WorkspaceType newWorkspaceType)
	{
		WorkspaceType oldWorkspaceType = workspaceType;
		// A null argument is stored as LOCAL_LITERAL, so the field is never null, and the
		// notification reports LOCAL_LITERAL as the new value.
		workspaceType = newWorkspaceType == null ? WORKSPACE_TYPE_EDEFAULT : newWorkspaceType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT_FORMAT__WORKSPACE_TYPE, oldWorkspaceType, workspaceType));
	}

	protected static final boolean CREATED_EDEFAULT = false;

	protected boolean created = CREATED_EDEFAULT;

	public boolean isCreated()
	{
		return created;
	}

	public void setCreated(boolean newCreated)
	{
		boolean oldCreated = created;
		created = newCreated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT_FORMAT__CREATED, oldCreated, created));
	}

	protected static final boolean CHANGED_EDEFAULT = false;

	protected boolean changed = CHANGED_EDEFAULT;

	public boolean isChanged()
	{
		return changed;
	}

	public void setChanged(boolean newChanged)
	{
		boolean oldChanged = changed;
		changed = newChanged;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT_FORMAT__CHANGED, oldChanged, changed));
	}

	protected static final boolean MASTERED_LOCALLY_EDEFAULT = false;

	protected boolean masteredLocally = MASTERED_LOCALLY_EDEFAULT;

	public boolean isMasteredLocally()
	{
		return masteredLocally;
	}

	public void setMasteredLocally(boolean newMasteredLocally)
	{
		boolean oldMasteredLocally = masteredLocally;
		masteredLocally = newMasteredLocally;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT_FORMAT__MASTERED_LOCALLY, oldMasteredLocally, masteredLocally));
	}

	protected static final String MASTERSHIP_LOCATION_EDEFAULT = null;

	protected String mastershipLocation = MASTERSHIP_LOCATION_EDEFAULT;

	public String getMastershipLocation()
	{
		return mastershipLocation;
	}

	public void setMastershipLocation(String newMastershipLocation)
	{
		String oldMastershipLocation = mastershipLocation;
		mastershipLocation = newMastershipLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT_FORMAT__MASTERSHIP_LOCATION, oldMastershipLocation, mastershipLocation));
	}

	protected static final String RECORD_TYPE_EDEFAULT = null;

	protected String recordType = RECORD_TYPE_EDEFAULT;

	public String getRecordType()
	{
		return recordType;
	}

	public void setRecordType(String newRecordType)
	{
		String oldRecordType = recordType;
		recordType = newRecordType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ReportPackage.REPORT_FORMAT__RECORD_TYPE, oldRecordType, recordType));
	}


	/**
	 * On this class, save always throws UnsupportedOperationException and stores nothing.
	 */
	public void save()
	{
		throw new java.lang.UnsupportedOperationException();
	}


	/**
	 * On this class, delete always throws UnsupportedOperationException and removes nothing.
	 */
	public void delete()
	{
		throw new java.lang.UnsupportedOperationException();
	}

   /**
    * @see java.lang.Object#clone()
    * 
    * Create a copy of a ReportFormat, sans the artifact's container. The 
    * Name, DbId, Workspace Type, Modifiable, Record Type, and Provider Location Info
    * information is copied. All other settings are set to the default values.
    */
   public Object clone() {
      // The copy comes from the factory and is not placed in any container, so its getPathName
      // returns just the copied name.
      ReportFormat copyOfReportFormat = ReportFactory.eINSTANCE.createReportFormat();
      copyOfReportFormat.setName(getName());
      copyOfReportFormat.setDbId(getDbId());
      copyOfReportFormat.setWorkspaceType(getWorkspaceType());
      copyOfReportFormat.setModifiable(isModifiable());
      copyOfReportFormat.setRecordType(getRecordType());
      // The provider location info goes through a plain setter, so unlike the modelled setters
      // before it, this copy step sends no notification.
      copyOfReportFormat.setProviderLocationInfo(getProviderLocationInfo());
      return copyOfReportFormat;
   }

   /**
    * Returns true if this instance appears to have the required properties set. 
    * Returns false if not.
    */
   public boolean isValid() {
      // Only the record type decides validity: a format with a record type but a null name still
      // counts as valid.
      if (recordType != null) {
         return true;
      } else {
         return  false;
      }
   }
   
	/**
	 * Return text that should be prefixed to the label of a ReportFormat in
	 * the UI in connection with workspace events. Subclasses that have more
	 * than two states should override this.
	 * 
	 * @return Decoration text to be prefixed.
	 */
	public String findPrefixForDecoration() {
		// Both flags false gives an empty prefix; if either is true, for example created true and
		// changed false, the result is " * ".
		if (!isCreated() && !isChanged()) {
			return "";
		}
		return " * ";
	}

	public String toString() {
		// A proxy has not been resolved, so its fields hold no loaded data and only the base text,
		// which includes the proxy URI, is printed.
		if (eIsProxy()) return super.toString();
		// Lists the stored features only; the derived path name and the providerLocationInfo field
		// are left out.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", modifiable: ");
		result.append(modifiable);
		result.append(", dbId: ");
		result.append(dbId);
		result.append(", workspaceType: ");
		result.append(workspaceType);
		result.append(", created: ");
		result.append(created);
		result.append(", changed: ");
		result.append(changed);
		result.append(", masteredLocally: ");
		result.append(masteredLocally);
		result.append(", mastershipLocation: ");
		result.append(mastershipLocation);
		result.append(", recordType: ");
		result.append(recordType);
		result.append(')');
		return result.toString();
	}

	/**
	 * @return Returns the providerLocationInfo.
	 */
	public String getProviderLocationInfo() {
		// This value sits outside the EMF model: it has no feature ID, so the reflective methods,
		// eIsSet and toString never see it.
		return providerLocationInfo;
	}

	/**
	 * @param providerLocationInfo The providerLocationInfo to set.
	 */
	public void setProviderLocationInfo(String providerLocationInfo) {
		// Sends no notification, so adapters are not told when this value changes.
		this.providerLocationInfo = providerLocationInfo;
	}

	/**
	 * Starts as null and is copied by clone.
	 */
	private String providerLocationInfo = null;

	
   public Object eGet(EStructuralFeature eFeature, boolean resolve)
   {
      // This maps the feature to its ID in this class's numbering, so a feature inherited from a
      // supertype still reaches the right case.
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case ReportPackage.REPORT_FORMAT__NAME:
            return getName();
         // Path name and container are computed from the containment, not stored. That is why eSet
         // and eUnset have no cases for them, and such requests fall through to the dynamic
         // handlers.
         case ReportPackage.REPORT_FORMAT__PATH_NAME:
            return getPathName();
         case ReportPackage.REPORT_FORMAT__MODIFIABLE:
            // The reflective API returns objects, so the boolean and long features are boxed.
            return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
         case ReportPackage.REPORT_FORMAT__CONTAINER:
            return getContainer();
         case ReportPackage.REPORT_FORMAT__DB_ID:
            return new Long(getDbId());
         case ReportPackage.REPORT_FORMAT__WORKSPACE_TYPE:
            return getWorkspaceType();
         case ReportPackage.REPORT_FORMAT__CREATED:
            return isCreated() ? Boolean.TRUE : Boolean.FALSE;
         case ReportPackage.REPORT_FORMAT__CHANGED:
            return isChanged() ? Boolean.TRUE : Boolean.FALSE;
         case ReportPackage.REPORT_FORMAT__MASTERED_LOCALLY:
            return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
         case ReportPackage.REPORT_FORMAT__MASTERSHIP_LOCATION:
            return getMastershipLocation();
         case ReportPackage.REPORT_FORMAT__RECORD_TYPE:
            return getRecordType();
      }
      // Any feature that matches no case above, such as one added dynamically, is read from EMF's
      // dynamic settings.
      return eDynamicGet(eFeature, resolve);
   }

   public void eSet(EStructuralFeature eFeature, Object newValue)
   {
      // Casts assume the value type that the feature declares; a wrong type throws
      // ClassCastException.
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case ReportPackage.REPORT_FORMAT__NAME:
            setName((String)newValue);
            return;
         case ReportPackage.REPORT_FORMAT__MODIFIABLE:
            // A null value for a boolean or long feature throws NullPointerException when it is
            // unboxed, unlike the String features, which accept null.
            setModifiable(((Boolean)newValue).booleanValue());
            return;
         case ReportPackage.REPORT_FORMAT__DB_ID:
            setDbId(((Long)newValue).longValue());
            return;
         case ReportPackage.REPORT_FORMAT__WORKSPACE_TYPE:
            // A null workspace type passed here is replaced with LOCAL_LITERAL by
            // setWorkspaceType.
            setWorkspaceType((WorkspaceType)newValue);
            return;
         case ReportPackage.REPORT_FORMAT__CREATED:
            setCreated(((Boolean)newValue).booleanValue());
            return;
         case ReportPackage.REPORT_FORMAT__CHANGED:
            setChanged(((Boolean)newValue).booleanValue());
            return;
         case ReportPackage.REPORT_FORMAT__MASTERED_LOCALLY:
            setMasteredLocally(((Boolean)newValue).booleanValue());
            return;
         case ReportPackage.REPORT_FORMAT__MASTERSHIP_LOCATION:
            setMastershipLocation((String)newValue);
            return;
         case ReportPackage.REPORT_FORMAT__RECORD_TYPE:
            setRecordType((String)newValue);
            return;
      }
      // Path name and container have no case here, so trying to set them goes to eDynamicSet.
      eDynamicSet(eFeature, newValue);
   }

   public void eUnset(EStructuralFeature eFeature)
   {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         // Unsetting goes through the setters, so listeners get a SET notification back to the
         // default rather than an UNSET.
         case ReportPackage.REPORT_FORMAT__NAME:
            setName(NAME_EDEFAULT);
            return;
         case ReportPackage.REPORT_FORMAT__MODIFIABLE:
            setModifiable(MODIFIABLE_EDEFAULT);
            return;
         case ReportPackage.REPORT_FORMAT__DB_ID:
            setDbId(DB_ID_EDEFAULT);
            return;
         case ReportPackage.REPORT_FORMAT__WORKSPACE_TYPE:
            setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
            return;
         case ReportPackage.REPORT_FORMAT__CREATED:
            setCreated(CREATED_EDEFAULT);
            return;
         case ReportPackage.REPORT_FORMAT__CHANGED:
            setChanged(CHANGED_EDEFAULT);
            return;
         case ReportPackage.REPORT_FORMAT__MASTERED_LOCALLY:
            setMasteredLocally(MASTERED_LOCALLY_EDEFAULT);
            return;
         case ReportPackage.REPORT_FORMAT__MASTERSHIP_LOCATION:
            setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
            return;
         case ReportPackage.REPORT_FORMAT__RECORD_TYPE:
            setRecordType(RECORD_TYPE_EDEFAULT);
            return;
      }
      // The derived path name and container also end up here when someone tries to unset them.
      eDynamicUnset(eFeature);
   }

   public boolean eIsSet(EStructuralFeature eFeature)
   {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case ReportPackage.REPORT_FORMAT__NAME:
            // With a null default, any non-null name counts as set, including an empty string.
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
         case ReportPackage.REPORT_FORMAT__PATH_NAME:
            // Counts as set whenever getPathName is non-null, which means a non-null name or a
            // QueryFolder container.
            return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
         case ReportPackage.REPORT_FORMAT__MODIFIABLE:
            return modifiable != MODIFIABLE_EDEFAULT;
         case ReportPackage.REPORT_FORMAT__CONTAINER:
            // True whenever the object has any containment parent.
            return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
         case ReportPackage.REPORT_FORMAT__DB_ID:
            return dbId != DB_ID_EDEFAULT;
         case ReportPackage.REPORT_FORMAT__WORKSPACE_TYPE:
            // An identity comparison is enough here because workspace types are compared as shared
            // enum literals.
            return workspaceType != WORKSPACE_TYPE_EDEFAULT;
         case ReportPackage.REPORT_FORMAT__CREATED:
            return created != CREATED_EDEFAULT;
         case ReportPackage.REPORT_FORMAT__CHANGED:
            return changed != CHANGED_EDEFAULT;
         case ReportPackage.REPORT_FORMAT__MASTERED_LOCALLY:
            return masteredLocally != MASTERED_LOCALLY_EDEFAULT;
         case ReportPackage.REPORT_FORMAT__MASTERSHIP_LOCATION:
            return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null : !MASTERSHIP_LOCATION_EDEFAULT.equals(mastershipLocation);
         case ReportPackage.REPORT_FORMAT__RECORD_TYPE:
            return RECORD_TYPE_EDEFAULT == null ? recordType != null : !RECORD_TYPE_EDEFAULT.equals(recordType);
      }
      // Features outside this class's IDs report their set state from EMF's dynamic settings.
      return eDynamicIsSet(eFeature);
   }	
}
