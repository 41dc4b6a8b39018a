package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactTypeHolder;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.core.dctprovider.util.CQArtifactReferenceUtil;
import com.ibm.rational.clearquest.core.dctprovider.util.CQHistoryHelper;
import com.ibm.rational.common.core.internal.Logger;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionSubMenu;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactHierarchy;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Associable;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.DateAttribute;
import com.ibm.rational.dct.artifact.core.Product;
import com.ibm.rational.dct.artifact.core.ProductVersion;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.StringAttribute;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.core.util.LoggerTracingEventConstructionFactory;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldFilter;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQQueryFilterNode;
import com.rational.clearquest.cqjni.CQResultSet;
import com.rational.clearquest.cqjni.CQSession;

import java.text.ParseException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.widgets.Display;

/**
 * An implementation of a ClearQuest Entity, as represented by the Data Connectivity Toolkit.
 *
 * @generated NOT
 */
public class CQArtifactImpl extends EObjectImpl implements CQArtifact {
    /**
     * The cached value of the '{@link #getAssociationList() <em>Association List</em>}' containment reference list.
     *
     * @see #getAssociationList()
     * @generated
     * @ordered
     */
    protected EList associationList = null;

    /**
     * The cached value of the '{@link #getActionWidgetList() <em>Action Widget List</em>}' containment reference list.
     *
     * @see #getActionWidgetList()
     * @generated
     * @ordered
     */
    protected EList actionWidgetList = null;

    /**
     * The cached value of the '{@link #getActionList() <em>Action List</em>}' containment reference list.
     *
     * @see #getActionList()
     * @generated
     * @ordered
     */
    protected EList actionList = null;

    /**
     * The cached value of the '{@link #getProviderLocation() <em>Provider Location</em>}' reference.
     *
     * @see #getProviderLocation()
     * @generated
     * @ordered
     */
    protected ProviderLocation providerLocation = null;

    /**
     * The cached value of the '{@link #getUi() <em>Ui</em>}' containment reference.
     *
     * @see #getUi()
     * @generated
     * @ordered
     */
    protected UI ui = null;

    /**
     * The cached value of the '{@link #getAttributeNameList() <em>Attribute Name List</em>}' attribute list.
     *
     * @see #getAttributeNameList()
     * @generated
     * @ordered
     */
    protected EList attributeNameList = null;

    /**
     * The cached value of the '{@link #getAttributeList() <em>Attribute List</em>}' containment reference list.
     *
     * @see #getAttributeList()
     * @generated
     * @ordered
     */
    protected EList attributeList = null;

    /**
     * The cached value of the '{@link #getUpdatedPropertyList() <em>Updated Property List</em>}' reference list.
     *
     * @see #getUpdatedPropertyList()
     * @generated
     * @ordered
     */
    protected EList updatedPropertyList = null;

    /**
     * The cached value of the '{@link #getProduct() <em>Product</em>}' reference.
     *
     * @see #getProduct()
     * @generated
     * @ordered
     */
    protected Product product = null;

    /**
     * The cached value of the '{@link #getCreationDate() <em>Creation Date</em>}' reference.
     *
     * @see #getCreationDate()
     * @generated
     * @ordered
     */
    protected DateAttribute creationDate = null;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' reference.
     *
     * @see #getName()
     * @generated
     * @ordered
     */
    protected StringAttribute name = null;

    /**
     * The cached value of the '{@link #getArtifactType() <em>Artifact Type</em>}' reference.
     *
     * @see #getArtifactType()
     * @generated
     * @ordered
     */
    protected ArtifactType artifactType = null;

    /**
     * The cached value of the '{@link #getLastModifiedDate() <em>Last Modified Date</em>}' reference.
     *
     * @see #getLastModifiedDate()
     * @generated
     * @ordered
     */
    protected DateAttribute lastModifiedDate = null;

    /**
     * The cached value of the '{@link #getProductVersion() <em>Product Version</em>}' reference.
     *
     * @see #getProductVersion()
     * @generated
     * @ordered
     */
    protected ProductVersion productVersion = null;

    /**
     * The cached value of the '{@link #getPrimaryKeyAttribute() <em>Primary Key Attribute</em>}' containment reference.
     *
     * @see #getPrimaryKeyAttribute()
     * @generated
     * @ordered
     */
    protected Attribute primaryKeyAttribute = null;

    /**
     * The default value of the '{@link #getArtifactHierarchy() <em>Artifact Hierarchy</em>}' attribute.
     *
     * @see #getArtifactHierarchy()
     * @generated
     * @ordered
     */
    protected static final ArtifactHierarchy ARTIFACT_HIERARCHY_EDEFAULT = ArtifactHierarchy.TOP_LEVEL_ARTIFACT_LITERAL;

    /**
     * The cached value of the '{@link #getArtifactHierarchy() <em>Artifact Hierarchy</em>}' attribute.
     *
     * @see #getArtifactHierarchy()
     * @generated
     * @ordered
     */
    protected ArtifactHierarchy artifactHierarchy = ARTIFACT_HIERARCHY_EDEFAULT;

    /**
     * The default value of the '{@link #isDeleted() <em>Deleted</em>}' attribute.
     *
     * @see #isDeleted()
     * @generated
     * @ordered
     */
    protected static final boolean DELETED_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isDeleted() <em>Deleted</em>}' attribute.
     *
     * @see #isDeleted()
     * @generated
     * @ordered
     */
    protected boolean deleted = DELETED_EDEFAULT;

    /**
     * The default value of the '{@link #getCQEntity() <em>CQ Entity</em>}' attribute.
     *
     * @see #getCQEntity()
     * @generated
     * @ordered
     */
    protected static final CQEntity CQENTITY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getCQEntity() <em>CQ Entity</em>}' attribute.
     *
     * @see #getCQEntity()
     * @generated
     * @ordered
     */
    protected CQEntity cQEntity = CQENTITY_EDEFAULT;

    /**
     * The cached value of the '{@link #getChangeStateActionWidgetList() <em>Change State Action Widget List</em>}' containment reference list.
     *
     * @see #getChangeStateActionWidgetList()
     * @generated
     * @ordered
     */
    protected EList changeStateActionWidgetList = null;

    /**
     * The cached value of the '{@link #getModifyActionWidgetList() <em>Modify Action Widget List</em>}' containment reference list.
     *
     * @see #getModifyActionWidgetList()
     * @generated
     * @ordered
     */
    protected EList modifyActionWidgetList = null;

    /**
     * The cached value of the '{@link #getUtilityActionWidgetList() <em>Utility Action Widget List</em>}' containment reference list.
     *
     * @see #getUtilityActionWidgetList()
     * @generated
     * @ordered
     */
    protected EList utilityActionWidgetList = null;

    /**
     * The default value of the '{@link #getLoadedAttributeStatus() <em>Loaded Attribute Status</em>}' attribute.
     *
     * @see #getLoadedAttributeStatus()
     * @generated
     * @ordered
     */
    protected static final LoadedAttributeStatus LOADED_ATTRIBUTE_STATUS_EDEFAULT = LoadedAttributeStatus.PRIMARY_KEY_ATTRIBUTE_LOADED_LITERAL;
    /**
     * The loaded status of the attribute data of this artifact; it decides which attributes a refresh reloads.
     */
    protected LoadedAttributeStatus loadedAttributeStatus = LOADED_ATTRIBUTE_STATUS_EDEFAULT;
    /**
     * Utility map to cache the current value of the attributes; the key is the name of the attribute.
     */
    protected HashMap attrMap = null;
    /**
     * Utility map to keep track of the attributes that have been changed and are pending a commit.
     */
    protected HashMap updatedAttrs = null;

    protected boolean refreshed = false;
    protected boolean masteredLocally = true;
    protected boolean validated = false;
    private long reloadId = 0;

    /**
             * a default AttributeDescriptor used to provide a publically accessable default AttrDescriptor to use when
             * assigning new attributes.
             */
        protected static AttributeDescriptor defaultAttrDesc = CoreFactory.eINSTANCE.createAttributeDescriptor();
        static{
            defaultAttrDesc.setDefaultValue(CoreFactory.eINSTANCE.createStringAttributeValue(""));
            defaultAttrDesc.setName("String");       
        }


    protected CQArtifactImpl() {
        attrMap = new HashMap();
        updatedAttrs = new HashMap();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    protected EClass eStaticClass() {
        return DctproviderPackage.eINSTANCE.getCQArtifact();
    }

    /**
     * The AssociationList is built by looping thru the associable types defined in the ArtifactType. For each type
     * that has a child reference to this artifact a holder item is added to the list that allows the navigator to show
     * the associable type.
     *
     * @return a list of Associables for the artifact
     */
    public EList getAssociationList() {
        if (associationList == null) {
            associationList = new EObjectContainmentEList(Associable.class, this, DctproviderPackage.CQ_ARTIFACT__ASSOCIATION_LIST);
        } else {
            associationList.clear();
        }

        for (Iterator i = getArtifactType().getAssocArtifactTypeList().iterator(); i.hasNext();) {
            ArtifactType type = (ArtifactType)i.next();
            CQArtifactTypeHolder holder = DctproviderFactory.eINSTANCE.createCQArtifactTypeHolder();
            if (CQArtifactReferenceUtil.getInstance().childReferenceExists((CQArtifactType)type, this)) {
                holder.setAssociableType(type);
                holder.setProviderLocation(getProviderLocation());
                associationList.add(holder);
            }
        }
        return associationList;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public EList getAttributeNameList() {
        if (attributeNameList == null) {
            attributeNameList = new EDataTypeUniqueEList(String.class, this, DctproviderPackage.CQ_ARTIFACT__ATTRIBUTE_NAME_LIST);
        }
        return attributeNameList;
    }

    /**
     * Retrieved the attribute list from the attrMap. If the attribute has not yet been used it does not appear in the
     * attrMap and thus only those attributes used will appear in the list. 
     *
     * @return all of the attributes for this artifact (cached).
     */
    public EList getAttributeList() {
        if (attributeList == null) {
            attributeList = new BasicEList();
        }
        // the list is rebuilt from the attrMap on every call
        attributeList.clear();
        if (attrMap != null) {
            Iterator i = attrMap.keySet().iterator();
            while (i.hasNext()) {
                Object key = i.next();
                attributeList.add(attrMap.get(key));
            }
        }
        return attributeList;
    }

    /**
     * Rebuilds the action lists and returns the CQActions of this artifact.
     *
     * @return the combination of all of the actions that would go in a menu
     */
    public EList getActionList() {
        initActionLists();
        return actionList;
    }

    /**
     * The ui of the artifact presents its label. This method returns the current value of the primaryKeyAttribute if
     * possible
     */
    public UI getUi() {
        // ui is never null
        if (ui == null) {
            ui = CoreFactory.eINSTANCE.createUI();
        }
        // return it even if its empty, the method who calls this can control
        // against null
        if (primaryKeyAttribute != null) {
            ui.setLabel(primaryKeyAttribute.getValue().toString());
        }
        return ui;
    }

    /**
     * <!-- begin-user-doc --> This method is called to refresh the value of the primaryKeyAttribute from CQ. It only
     * performs a retrieval if a Primary Key Attribute with a value is already defined.<!-- end-user-doc -->
     *
     * @generated NOT
     */
    protected void refreshPrimaryKeyAttribute() throws ProviderException, CQException {
        if (primaryKeyAttribute != null && primaryKeyAttribute.getValue() != null) {
            retrieveAndSetPrimaryKeyAttribute();
        } else {
            return;
        }

        return;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated NOT
     */
    public Attribute getPrimaryKeyAttribute() {
        if (primaryKeyAttribute == null) {
            try {
                retrieveAndSetPrimaryKeyAttribute(); //this may be null depedning on permissions
            } catch (CQException e) {
                //purposely left blank
            } catch (ProviderException e) {
                //purposely left blank
            }
        }
        return primaryKeyAttribute;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public Attribute basicGetPrimaryKeyAttribute() {
        return primaryKeyAttribute;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setPrimaryKeyAttribute(Attribute newPrimaryKeyAttribute) {
        Attribute oldPrimaryKeyAttribute = primaryKeyAttribute;
        primaryKeyAttribute = newPrimaryKeyAttribute;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT__PRIMARY_KEY_ATTRIBUTE, oldPrimaryKeyAttribute, primaryKeyAttribute));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public ArtifactHierarchy getArtifactHierarchy() {
        return artifactHierarchy;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setArtifactHierarchy(ArtifactHierarchy newArtifactHierarchy) {
        ArtifactHierarchy oldArtifactHierarchy = artifactHierarchy;
        artifactHierarchy = newArtifactHierarchy == null ? ARTIFACT_HIERARCHY_EDEFAULT : newArtifactHierarchy;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT__ARTIFACT_HIERARCHY, oldArtifactHierarchy, artifactHierarchy));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public boolean isDeleted() {
        return deleted;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setDeleted(boolean newDeleted) {
        boolean oldDeleted = deleted;
        deleted = newDeleted;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT__DELETED, oldDeleted, deleted));
        }

        if (deleted) {
            dispose();
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public UI basicGetUi() {
        return ui;
    }

    /**
     *
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public EList getActionWidgetList() {
        initActionLists();
        return actionWidgetList;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public EList getUpdatedPropertyList() {
        if (updatedPropertyList == null) {
            updatedPropertyList = new EObjectResolvingEList(Attribute.class, this, DctproviderPackage.CQ_ARTIFACT__UPDATED_PROPERTY_LIST);
        }
        return updatedPropertyList;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public ProviderLocation getProviderLocation() {
        if (providerLocation != null && providerLocation.eIsProxy()) {
            ProviderLocation oldProviderLocation = providerLocation;
            providerLocation = (ProviderLocation)eResolveProxy((InternalEObject)providerLocation);
            if (providerLocation != oldProviderLocation) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_ARTIFACT__PROVIDER_LOCATION, oldProviderLocation, providerLocation));
                }
            }
        }
        return providerLocation;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public ProviderLocation basicGetProviderLocation() {
        return providerLocation;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setProviderLocation(ProviderLocation newProviderLocation) {
        ProviderLocation oldProviderLocation = providerLocation;
        providerLocation = newProviderLocation;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT__PROVIDER_LOCATION, oldProviderLocation, providerLocation));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public ProductVersion getProductVersion() {
        if (productVersion != null && productVersion.eIsProxy()) {
            ProductVersion oldProductVersion = productVersion;
            productVersion = (ProductVersion)eResolveProxy((InternalEObject)productVersion);
            if (productVersion != oldProductVersion) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_ARTIFACT__PRODUCT_VERSION, oldProductVersion, productVersion));
                }
            }
        }
        return productVersion;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public ProductVersion basicGetProductVersion() {
        return productVersion;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setProductVersion(ProductVersion newProductVersion) {
        ProductVersion oldProductVersion = productVersion;
        productVersion = newProductVersion;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT__PRODUCT_VERSION, oldProductVersion, productVersion));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public Product getProduct() {
        if (product != null && product.eIsProxy()) {
            Product oldProduct = product;
            product = (Product)eResolveProxy((InternalEObject)product);
            if (product != oldProduct) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_ARTIFACT__PRODUCT, oldProduct, product));
                }
            }
        }
        return product;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public Product basicGetProduct() {
        return product;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setProduct(Product newProduct) {
        Product oldProduct = product;
        product = newProduct;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT__PRODUCT, oldProduct, product));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public StringAttribute getName() {
        if (name != null && name.eIsProxy()) {
            StringAttribute oldName = name;
            name = (StringAttribute)eResolveProxy((InternalEObject)name);
            if (name != oldName) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_ARTIFACT__NAME, oldName, name));
                }
            }
        }
        return name;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public StringAttribute basicGetName() {
        return name;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setName(StringAttribute newName) {
        StringAttribute oldName = name;
        name = newName;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT__NAME, oldName, name));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public ArtifactType getArtifactType() {
        if (artifactType != null && artifactType.eIsProxy()) {
            ArtifactType oldArtifactType = artifactType;
            artifactType = (ArtifactType)eResolveProxy((InternalEObject)artifactType);
            if (artifactType != oldArtifactType) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_ARTIFACT__ARTIFACT_TYPE, oldArtifactType, artifactType));
                }
            }
        }
        return artifactType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public ArtifactType basicGetArtifactType() {
        return artifactType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setArtifactType(ArtifactType newArtifactType) {
        ArtifactType oldArtifactType = artifactType;
        artifactType = newArtifactType;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT__ARTIFACT_TYPE, oldArtifactType, artifactType));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated NOT
     */
    public DateAttribute getCreationDate() {
        if (creationDate != null && creationDate.eIsProxy()) {
            DateAttribute oldCreationDate = creationDate;
            creationDate = (DateAttribute)eResolveProxy((InternalEObject)creationDate);
            if (creationDate != oldCreationDate) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_ARTIFACT__CREATION_DATE, oldCreationDate, creationDate));
                }
            }
        }
        return creationDate;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public DateAttribute basicGetCreationDate() {
        return creationDate;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public DateAttribute getLastModifiedDate() {
        if (lastModifiedDate != null && lastModifiedDate.eIsProxy()) {
            DateAttribute oldLastModifiedDate = lastModifiedDate;
            lastModifiedDate = (DateAttribute)eResolveProxy((InternalEObject)lastModifiedDate);
            if (lastModifiedDate != oldLastModifiedDate) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_ARTIFACT__LAST_MODIFIED_DATE, oldLastModifiedDate, lastModifiedDate));
                }
            }
        }
        return lastModifiedDate;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public DateAttribute basicGetLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * Processes the authentication of the provider location to retrieve the CQSession
     *
     * @return the CQSession of the authentication, or null if there is no authentication
     */
    private CQSession getCQSession() {
        CQAuth auth = (CQAuth)getProviderLocation().getAuthentication();
        if (auth != null) {
            return auth.getCQSession();
        }
        return null;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public CQEntity getCQEntity() {
        // no reload id for external calls
        long noReloadId = 0;
        return getCQEntity(noReloadId);
    }

    /**
     * Returns <code>CQEntity</code> contained by this <code>CQArtifact</code>.  This method will load this CQEntity if it has not already been loaded.
     *
     * @param _reloadId the timestamp to use as the identification key to indicate if the CQEntity should have the <code>reload()</code> call invoked.
     */
    public CQEntity getCQEntity(long _reloadId) {
        CQSession cqSession = getCQSession();
        if (cqSession == null || isDeleted()) {
            return null;
        }
        boolean isEntityNullOnMethodEntry = false;
        if (cQEntity == null) {
            isEntityNullOnMethodEntry = true;
        }
        // if this entity has been detached then load it again
        if (cQEntity == null || cQEntity.isDetached()) {
            boolean isDetached = false;
            if (cQEntity == null) {
                isDetached = true;
            }
            try {
                // the detached entity is reset to null so as to reload the entity
                cQEntity = null;
                String typeName;
                if (((CQArtifactTypeImpl)getArtifactType()).isReferenceList()) {
                    typeName = ((CQArtifactTypeImpl)getArtifactType()).getEntityDef().GetName();
                } else {
                    typeName = getArtifactType().getTypeName();
                }
                LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqSession.GetEntityByDbId()", null);
                ILock lock = ArtifactJobManager.getJobManager().getOptionalLock(providerLocation);
                try {
                    lock.acquire();
                    if (isEntityNullOnMethodEntry) {
                        // always load the Entity the first time around
                        cQEntity = cqSession.LoadEntityByDbId(typeName, getDbId());
                        setReloadId(getReloadId() * -1);
                    } else {
                        cQEntity = cqSession.GetEntityByDbId(typeName, getDbId());
                        if (isDetached) {
                            reload(_reloadId, cQEntity);
                        }
                    }
                } finally {
                    lock.release();
                }
            } catch (CQException e) {
                Attribute primaryKey = getPrimaryKeyAttribute();
                if (primaryKey != null && primaryKey.getValue() != null) {
                    String id = getPrimaryKeyAttribute().getValue().toString();
                    Iterator ii = ((CQProviderLocation)getProviderLocation()).getAllPossibleArtifactTypes().iterator();
                    while (ii.hasNext()) {
                        String entName = ((ArtifactType)ii.next()).getTypeName();
                        try {
                            cQEntity = cqSession.GetEntity(entName, id);
                        } catch (CQException e1) {
                        }
                    }
                }
            }
        }
        return cQEntity;
    }

    private void reload(long _reloadId, CQEntity entityToReload) throws CQException {
        if (reloadId == 0 || reloadId != _reloadId) {
            LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.reload()", null);
            entityToReload.Reload();
            setReloadId(getReloadId() * -1);
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setCQEntity(CQEntity newCQEntity) {
        CQEntity oldCQEntity = cQEntity;
        cQEntity = newCQEntity;

        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT__CQENTITY, oldCQEntity, cQEntity));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public EList getChangeStateActionWidgetList() {
        initActionLists();
        return changeStateActionWidgetList;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public EList getModifyActionWidgetList() {
        initActionLists();
        return modifyActionWidgetList;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public EList getUtilityActionWidgetList() {
        initActionLists();
        return utilityActionWidgetList;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public LoadedAttributeStatus getLoadedAttributeStatus() {
        return loadedAttributeStatus;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setLoadedAttributeStatus(LoadedAttributeStatus newLoadedAttributeStatus) {
        LoadedAttributeStatus oldLoadedAttributeStatus = loadedAttributeStatus;
        loadedAttributeStatus = newLoadedAttributeStatus == null ? LOADED_ATTRIBUTE_STATUS_EDEFAULT : newLoadedAttributeStatus;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ARTIFACT__LOADED_ATTRIBUTE_STATUS, oldLoadedAttributeStatus, loadedAttributeStatus));
        }
    }

    /**
     * Not implemented.
     *
     * @generated NOT
     */
    public ActionResult refreshAssociationList() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the same UI as {@link #getUi()}. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated NOT
     */
    public UI getUi(Associable associable) {
        return getUi();
    }

    /**
     *  <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated NOT
     */
    public ActionResult doWriteProperties() throws ProviderException {
        ActionResult actionResult = CoreFactory.eINSTANCE.createActionResult();
        try {
            if (updatedAttrs.size() == 0) {
                return CoreFactory.eINSTANCE.createActionResult();
            }
            if (!getCQEntity().IsEditable()) {
                LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEnenty.EditEntity(\"Modify\")", null);
                getCQEntity().EditEntity("Modify");
            }
            String results = "";
            Iterator keys = updatedAttrs.keySet().iterator();
            String attrName = "";
            LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Setting cqEntity field values", null);
            while (keys.hasNext()) {
                attrName = (String)keys.next();
                Attribute attr = (Attribute)updatedAttrs.get(attrName);
                String value = "";
                if (attr != null && attr.getValue() != null) {
                    value = attr.getValue().toString();
                }
                results += getCQEntity().SetFieldValue(attr.getProviderFieldName(), value);
            }
            LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("calling cqEntity.Validate()", null);
            results += getCQEntity().Validate();
            // if the set of the values failed, then don't commit them
            if (results.equals("")) {
                LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("calling cqEntity.Commit()", null);
                results += getCQEntity().Commit();
                updatedAttrs.clear();
            } else {
                LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("calling cqEntity.Revert()", null);
                getCQEntity().Revert();
                actionResult.setReasonCode(ActionResult.ERROR);
            }
            actionResult.setMessage(results);
            return actionResult;
        } catch (CQException e) {
            throw new ProviderException(e.getMessage(), ProviderException.ERROR);
        }
    }

    /**
     * Builds a new entity of the artifact type, validates it and commits it. If the validation fails, the
     * entity is reverted. The messages of the calls are written into the ActionResult.
     *  <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    public ActionResult doCreate() throws ProviderException {
        CQAuth auth = (CQAuth)providerLocation.getAuthentication();
        CQEntity cqEntity = null;
        String results = "";
        try {
            //Create CQEntity for an ADDITION from the entityDefName
            LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqSession.BuildEntity()", null);
            cqEntity = auth.getCQSession().BuildEntity(getArtifactType().getTypeName());
            // cqEntity.Commit() performs the create() on the db

            LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.Validate()", null);
            results += cqEntity.Validate();
            // if the set of the values failed, then don't commit them

            if (results.equals("")) {
                LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.Commit()", null);
                results += cqEntity.Commit();
            } else {
                LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.Revert()", null);
                cqEntity.Revert();
            }
            ActionResult actionResult = CoreFactory.eINSTANCE.createActionResult();
            actionResult.setMessage(results);
            return actionResult;

        } catch (CQException e) {
            throw new ProviderException(e.getMessage(), ProviderException.ERROR);
        }
    }

    /**
     * A shared client-level method that allows a caller to tap into confirmed object validity
     *
     * @return the CQEntity fetched again from the session by its dbid, or null if the artifact is deleted
     */
    protected CQEntity checkEntity() throws ProviderException, CQException {
        long noReloadId = 0;
        return checkEntity(noReloadId);
    }

    /**
     * A shared client-level method that allows a caller to tap into confirmed object validity
     * 
     * @param _reloadId the timestamp to use as the identification key to indicate if the CQEntity should have the <code>reload()</code> call invoked.
     * 
     * @return the CQEntity fetched again from the session by its dbid, or null if the artifact is deleted
     */
    protected CQEntity checkEntity(long _reloadId) throws ProviderException, CQException {
        if (isDeleted()) {
            return null;
        }
        CQEntity entity = null;
        CQProviderLocation location = (CQProviderLocation)getProviderLocation();
        CQSession session = ((CQAuth)location.getAuthentication()).getCQSession();

        String typeName;
        if (((CQArtifactTypeImpl)getArtifactType()).isReferenceList()) {
            typeName = ((CQArtifactType)getArtifactType()).getEntityDef().GetName();
        } else {
            typeName = getArtifactType().getTypeName();
        }
        LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqSession.GetEntityByDbId()", null);
        ILock lock = ArtifactJobManager.getJobManager().getOptionalLock(providerLocation);
        try {
            lock.acquire();

            entity = session.GetEntityByDbId(typeName, getDbId());
            if (entity != null && !entity.IsEditable()) {
                if (_reloadId > 0 && reloadId != _reloadId) {
                    setReloadId(0);
                }
                if (_reloadId >= 0) {
                    reload(_reloadId, entity);
                    if (reloadId == 0 && _reloadId > 0) {
                        setReloadId(_reloadId);
                    }
                }
            }
        } finally {
            lock.release();
        }
        return entity;
    }

    /**
     * Refresh the entire artifacts attributes at once.
     * Attributes in the defaultAttributeList get filled from the entity definition.
     * The attrMap is then destroyed and rebuilt with these attributes.
     *
     * @exception ProviderException if any error occurs getting or setting the attribute values.
     * 
     * @return an empty result
     */
    protected ActionResult refreshAllAttributes() throws ProviderException {
        ActionResult actRes = CoreFactory.eINSTANCE.createActionResult();

        // populateArtifactWithAllAttributes takes the EntityDefinition and creates attributes off of
        // all of the fields. So, we have to save the existing attributes and then refresh all the Entity's
        // field info.  So, hold onto the existing attribute list.

        // get and build all of the attributes in the entitydef
        CQArtifact tempArt = null;
        tempArt = ((CQArtifactTypeImpl)getArtifactType()).populateArtifactWithAllAttributes(getCQEntity());
        // create a clean temp copy of the current display attributes.
        List displayAttributes = new Vector();
        displayAttributes.addAll(getAttributeList());
        updatedAttrs.clear();
        attrMap.clear();
        tempArt.setRefreshed(true);

        // make a new map of the existing attributes
        Iterator iter = tempArt.getAttributeList().iterator();
        // clear the entity so it gets a new one below
        tempArt.setCQEntity(null);
        while (iter.hasNext()) {
            Attribute attr = (Attribute)iter.next();
            primeAttribute(attr);
            attr.setAssocArtifact(this);
        }

        //primeAttribute adds all of the attributes of the tempArt but not the attributes of the artifact's
        //display list if they are not in the default attribute list, so these are refreshed separately.
        refreshDisplayAttributesNotInDefaultAttributeList(displayAttributes);

        try {
            refreshPrimaryKeyAttribute();
        } catch (CQException ex) {
            throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
        }
        tempArt = null;
        refreshed = true;

        return actRes;
    }

    protected ActionResult refreshPrimaryKey() throws ProviderException {
        ActionResult actRes = CoreFactory.eINSTANCE.createActionResult();
        try {
            refreshPrimaryKeyAttribute();
        } catch (CQException ex) {
            throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
        }
        return actRes;
    }

    /**
     * A refresh on just the loaded attributes
     *
     * @exception ProviderException if any error occurs getting or setting the attribute values.
     * 
     * @return an empty result
     */
    protected ActionResult refreshDisplayAttributes() throws ProviderException {
        ActionResult actRes = CoreFactory.eINSTANCE.createActionResult();
        CQEntity entity = getCQEntity();

        Iterator iter = getAttributeList().iterator();
        CQArtifactTypeImpl artifactType = (CQArtifactTypeImpl)getArtifactType();
        while (iter.hasNext()) {
            Attribute attr = (Attribute)iter.next();

            try {
                // fields of referenced records (names with a ".") that the entity can't read are read by a query
                String fieldName = attr.getProviderFieldName();
                String value = "";
                try {
                    value = entity.GetFieldStringValue(fieldName);
                } catch (CQException ex) {

                    if (fieldName.indexOf(".") <= -1) {
                        throw ex;
                    }

                    value = getFieldValueByQuery(fieldName);
                }

                // sets the data in Attribute.value
                attr.setValue(value);
            } catch (CQException ex) {
                throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
            }
        }
        //refresh the PrimaryKeyAttribute value
        try {
            refreshPrimaryKeyAttribute();
        } catch (CQException ex) {
            throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
        }

        return actRes;
    }

    /**
     * Refreshes only the attributes that are in the displayAttributes list but are not
     * part of the artifact type's default attribute list.
     * @param displayAttributes the list of attributes as defined in the layout
     * @throws ProviderException
     */
    protected void refreshDisplayAttributesNotInDefaultAttributeList(List displayAttributes) throws ProviderException {
        CQEntity entity = getCQEntity();
        List alreadyRefreshedAttributeNames = new Vector();
        Iterator i = getAttributeList().iterator();
        while (i.hasNext()) {
            Attribute a = (Attribute)i.next();
            alreadyRefreshedAttributeNames.add(a.getProviderFieldName());
        }

        Iterator iter = displayAttributes.iterator();
        CQArtifactTypeImpl artifactTypeImpl = (CQArtifactTypeImpl)getArtifactType();
        while (iter.hasNext()) {
            Attribute attr = (Attribute)iter.next();
            //Only work on attributes that are not null and not already in the primed attribute list
            if (attr.getProviderFieldName() != null && !alreadyRefreshedAttributeNames.contains(attr.getProviderFieldName())) {
                try {
                    if (!artifactTypeImpl.isReferenceListAttributeName(attr.getProviderFieldName())) {
                        try {
                            attr.setValue(entity.GetFieldStringValue(attr.getProviderFieldName()));
                        } catch (CQException ex) {
                            // fields of referenced records (names with a ".") are read by a query
                            if (attr.getProviderFieldName().indexOf(".") <= -1) {
                                throw ex;
                            }
                            attr.setValue(getFieldValueByQuery(attr.getProviderFieldName()));
                        }
                    }
                    primeAttribute(attr);
                } catch (CQException ex) {
                    throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
                }
            }
        }
    }

    /**
     * Sets the reloadId to the value passed in.  This method will cause the CQEntity to reload if this value is different to the last used one.
     *
     * @param _reloadId The _reloadId to set.
     */
    public void setReloadId(long _reloadId) {
        reloadId = _reloadId;
    }

    /**
     * Returns the assigned reloadId.
     *
     * @return Returns the _reloadId.
     */
    public long getReloadId() {
        return reloadId;
    }

    /**
     * Makes DCT calls into the CQProvider to refresh the data for this CQArtifact.
     */
    public ActionResult doRefresh() throws ProviderException {
        // no reload id for external calls
        long noReloadId = 0;
        return doRefresh(noReloadId);
    }

    /**
     * Makes DCT calls into the CQProvider to refresh the data for this CQArtifact.  This method checks the timestamp value passed in to
     * see if it is the same as the one already used to populate the contained CQEntity for this CQArtifact.  If these values differ then the
     * entity will be reloaded.  This will insure that any other changes made to the entity are picked up.
     *
     * @param _reloadId use to mark each time a client requests a refresh to insure that CQEntity being used is up to date.
     */
    public ActionResult doRefresh(long _reloadId) throws ProviderException {

        ActionResult actRes = CoreFactory.eINSTANCE.createActionResult();

        CQEntity entity = null;
        try {
            entity = checkEntity(_reloadId);
        } catch (CQException e) {
            actRes.setReasonCode(ActionResult.ARTIFACT_NOT_FOUND);
            actRes.setMessage(Messages.getString("CQArtifactImpl.actRes.artifactNotFound.message"));
        }

        if (entity == null) {
            actRes.setReasonCode(ActionResult.ARTIFACT_NOT_FOUND);
            actRes.setMessage(Messages.getString("CQArtifactImpl.actRes.artifactNotFound.message"));
        }

        if (actRes.isArtifactNotFound()) { return actRes; }

        boolean entityEditable = false;
        try {
            LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling getCQEntity().isEditable()", null);
            // if the entity is detached then the following call to isEditable() will throw an exception
            if (!getCQEntity().isDetached()) {
                entityEditable = getCQEntity().IsEditable();
            }
        } catch (CQException e) {
            //purposely blank
        }

        setCQEntity(entity);
        if (entityEditable) {
            try {
                LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling getCQEntity().EditEntity(\"Modify\")", null);
                getCQEntity().EditEntity("Modify");
            } catch (CQException e) {
            }
        }

        // refresh our action lists
        resetActionLists();
        switch (loadedAttributeStatus.getValue()) {
            case LoadedAttributeStatus.PRIMARY_KEY_ATTRIBUTE_LOADED:
                actRes = refreshPrimaryKey();
                break;
            case LoadedAttributeStatus.DISPLAY_ATTRIBUTES_LOADED:
                actRes = refreshDisplayAttributes();
                break;
            case LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED:
                actRes = refreshAllAttributes();
                break;
        }
        refreshMastershipStatus();
        try {
            if (!isMasteredLocally()) {
                getUi().setIconFile("lock.gif");
            }
        } catch (ProviderException e) {
            //purposely left blank
        }
        return actRes;
    }

    /**
     * Drops the cached actionWidgetList.  This is done
     * when refreshes occur and artifacts are being shuffled around/replaced.
     */
    public void resetActionLists() {
        actionWidgetList = null;
    }

    /**
         * When the CQArtifact's attribute map does not contain the attrbute asked for we attempt to retrieve it from the
         * CQEntity with the value as field name for getField. If the artifact type has no default attribute of that
         * name or no CQEntity is retrievable then null is returned.
         */
        private Attribute createAndPopulateNewAttribute(String attName) throws CQException, ProviderException {
            //IMPLMENTATION NOTE:
            // Using a temporary Attribute to store and return the value of the Attribute with this name.
            Attribute attribute = getArtifactType().getDefaultAttributeForAttributeName(attName);
            if (attribute != null && getCQEntity() !=null) {
                Attribute primeAttribute = CoreFactory.eINSTANCE.createAttribute();
                primeAttribute.setUI(CoreFactory.eINSTANCE.createUI());
                primeAttribute.setName(attName);
                primeAttribute.setProviderFieldName(attName);
                primeAttribute.getUI().setLabel(attribute.getUI().getLabel());
                AttributeDescriptor attributeDescriptor = attribute.getDescriptor(); 
                primeAttribute.setDescriptor(attributeDescriptor);
                
                String value ="";
                
                if( (attName.indexOf(".history.") == -1) && !attName.startsWith("history.")){
                    try{
                     value = getCQEntity().GetFieldStringValue(attName);
                    } catch (CQException ex) {
                                                
                        if (attName.indexOf(".") <= -1) throw ex;
                        value = getFieldValueByQuery(attName);                                         
                                                
                    }
                } else {
                // History fields are handled differently.  getEntity().getFieldValue will not work on them.
                  int idx  = attName.lastIndexOf(".");
                  String historyString = getCQEntity().GetFieldStringValue(attName.substring(0,idx));
                value = CQHistoryHelper.getValueFromHistoryEntry(attName.substring(idx+1,attName.length()),historyString);                                    
                    
                }                
                primeAttribute.setValue(CoreFactory.eINSTANCE.createStringAttributeValue(value));
                primeAttribute.setAssocArtifact(this);
                primeAttribute(primeAttribute); //adds it to the attr map
                return primeAttribute;
            }
            return null;
        }

        /**
         * Returns a field value in a similar manner to Entity.getFieldValue(String) but this method uses Querying to return multiple
         * values for reference fields.
         * @param fieldName name of the CQ field to retrieve a value for
         * @return the String value of the field by performing a query on the primary key of this artifact
         * @throws CQException
         */
        private String getFieldValueByQuery(String fieldName) throws CQException {
            CQQueryDef qDef = getCQSession().BuildQuery(getArtifactType().getTypeName());
            CQQueryFilterNode filterNode = qDef.CreateTopNode(Constants.LB_BOOL_OP_AND);
            CQFieldFilter fieldFilter = qDef.BuildUniqueKeyFilter(filterNode, Constants.LB_COMP_OP_EQ);
            fieldFilter.SetCompOp(Constants.LB_COMP_OP_LIKE);
            fieldFilter.SetValues(new String[]{getPrimaryKeyAttribute().getValue().toString()});
            qDef.BuildField(fieldName);
            CQResultSet resultSet = getCQSession().BuildResultSet(qDef);
            resultSet.Execute();
            String values = "";
            while (resultSet.MoveNext() == Constants.LB_SUCCESS) {
                values += resultSet.GetColumnValue(1) + "\n";
            }
            return values.trim();
        }
     
        
        protected ActionWidget createAttachmentAction(){
            if (!shouldAddAttachmentAction()) return null;
            
            CQAttachmentAction cqAttachmentAction = DctproviderFactory.eINSTANCE.createCQAttachmentAction("Add");
            cqAttachmentAction.setArtifact(this); 
            actionList.add(cqAttachmentAction);
            ActionWidget actionWidget = CoreFactory.eINSTANCE.createActionWidget();
            actionWidget.getUI().setLabel(Messages.getString("CQArtifactImpl.attachmentLabel"));
            actionWidget.setAction(cqAttachmentAction);
            return actionWidget;            
        }
        
        protected boolean shouldAddAttachmentAction(){
            CQArtifactType cqArtifactType = (CQArtifactType)getArtifactType();
            for(Iterator ii = cqArtifactType.getDefaultAttributeList().iterator();ii.hasNext();) {
                Attribute attribute = (Attribute) ii.next();
                AttributeDescriptor attributeDescriptor = attribute.getDescriptor();
                if (attributeDescriptor == null) continue;
                CQAttributeType attributeType = (CQAttributeType) attributeDescriptor.getType();
                if (attributeType.equals(CQAttributeType.ATTACHMENT_LIST_LITERAL))return true;
            }
            return false;
        }
        
    /**
     * Finds the Attribute in the attribute list (attrMap) by name
     * 
     * @param name - name of the element in attrMap, which may/should be the same 
     * as CQ field name if we created attr from CQ data
     * 
     * @exception ProviderException if anything goes wrong
     * 
     * @return the Attribute, value of attrMap
     */
    public Attribute getAttribute(String name) throws ProviderException {
        Object obj = attrMap.get(name);
        if (obj == null) {
            obj = getAttributeByProviderFieldName(name);
        }
        //check here to make sure created attribute
        if (obj == null) {
            try{
                return createAndPopulateNewAttribute(name);
            } catch(CQException ex){                
                    throw new ProviderException(ex.getMessage(), ProviderException.ERROR);            
            
            }            
        }
        return (Attribute)obj;
    }

    public void setRefreshed(boolean refreshed) {
        this.refreshed = refreshed;
    }

    public String getAttributeAsString(String name) throws ProviderException {
        Attribute attr = getAttribute(name);
        if (attr == null) { return null; }
        AttributeValue attrVal = attr.getValue();
        if(attrVal == null)return null;

        return attrVal.toString();
    }

    public Attribute getAttributeByProviderFieldName(String name) throws ProviderException {
        Iterator ii = attrMap.keySet().iterator();
        Attribute a;
        do {
            // not in the map: try to create it from the entity
            if (!ii.hasNext()) {
                try {
                    return createAndPopulateNewAttribute(name);
                } catch (CQException ex) {
                    throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
                }
            }
            Object key = ii.next();
            a = (Attribute)attrMap.get(key);
        } while (!a.getProviderFieldName().equalsIgnoreCase(name));
        return a;
    }

    public String getAttributeAsStringByProviderFieldName(String name) throws ProviderException {
        Attribute att = getAttributeByProviderFieldName(name);
        if (att != null) {
            return att.getValue().toString();
        }
        return null;
    }

    /**
     *  <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @exception ProviderException if any error occurs getting or setting the attribute values.
     */
    public ActionResult loadAllAttributes() throws ProviderException {
        if (!refreshed) {
            setLoadedAttributeStatus(LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
            return doRefresh();
        }
        return CoreFactory.eINSTANCE.createActionResult();
    }

    public EList getDuplicateOf() {
        return ((CQArtifactTypeImpl)getArtifactType()).findOriginal(this);
    }

    public EList getDuplicates() {
        return ((CQArtifactTypeImpl)getArtifactType()).findDuplicates(this);
    }

    protected void refreshMastershipStatus() {
        try {
            attrMap.remove("ratl_mastership.dbid");
            if (getCQEntity() == null) { return; }
            setMasteredLocally(!((CQProviderLocation)getProviderLocation()).isMultisiteActivated() ? false : getCQEntity().SiteHasMastership());
        } catch (CQException e) {
            //purposely left blank
        }
    }

    private void buildRemoteMasteredActionList() {
        actionWidgetList.clear();
        modifyActionWidgetList.clear();
        changeStateActionWidgetList.clear();
        CQAction action = DctproviderFactory.eINSTANCE.createCQAction("NONE");
        ActionWidget actionWidget = CoreFactory.eINSTANCE.createActionWidget();
        actionWidget.getUI().setLabel(Messages.getString("CQActionImpl.mastershipRequired.label"));
        actionWidget.setAction(action);
        actionWidget.setEnabled(false);
        actionWidget.getUI().setIconFile("lock.gif");
        processUtilityMenuForScripts(utilityActionWidgetList);
        // add our no menu items label
        if (utilityActionWidgetList.isEmpty()) {
            utilityActionWidgetList.add(actionWidget);
        }
        modifyActionWidgetList.add(actionWidget);
        changeStateActionWidgetList.add(actionWidget);
        // and then add it to the outer action list
        actionWidgetList.add(actionWidget);
    }

    private EList processUtilityMenuForScripts(EList utilityMenuList) {
        if (utilityMenuList == null) { return new BasicEList(); }

        //iterate over all items and keep only the script items other than WorkOn
        Iterator ii = utilityMenuList.iterator();
        while (ii.hasNext()) {
            ActionWidget widget = (ActionWidget)ii.next();
            CQAction action = (CQAction)widget.getAction();
            if (action.getType() == Constants.LB_RECORD_SCRIPT_ALIAS && !action.getName().equals("WorkOn")) {
                continue;
            }
            ii.remove();
        }

        return utilityMenuList;
    }

    protected void initActionLists() {
        try {
            if (isDeleted()) {
                //delete all actions
                if (actionWidgetList != null) {
                    actionWidgetList.clear();
                }
                return;
            }
            refreshMastershipStatus();

            if (actionWidgetList != null) {
                actionWidgetList.clear();
                modifyActionWidgetList.clear();
                changeStateActionWidgetList.clear();
                utilityActionWidgetList.clear();
            }
            actionWidgetList = new BasicEList();
            actionList = new BasicEList();
            modifyActionWidgetList = new BasicEList();
            changeStateActionWidgetList = new BasicEList();
            utilityActionWidgetList = new BasicEList();
            EList dupActionWidgetList = new BasicEList();

            // if we don't have an entity (i.e. it's new) then return.
            CQEntity entity = getCQEntity();
            if (entity == null) { return; }

            String[] initialActions = getCQEntity().GetLegalActionDefNames();

            for (int count = 0; count < initialActions.length; count++) {
                String actionName = initialActions[count];

                CQArtifactTypeImpl cqArtifactType = (CQArtifactTypeImpl)getArtifactType();
                int actionType = (int)cqArtifactType.getEntityDef().GetActionDefType(actionName);
                // LB_IMPORT actions are not offered
                if (actionType == Constants.LB_IMPORT) {
                    continue;
                }

                CQAction cqAction = DctproviderFactory.eINSTANCE.createCQAction(actionName, actionType);
                cqAction.setArtifact(this);
                actionList.add(cqAction);
                ActionWidget actionWidget = CoreFactory.eINSTANCE.createActionWidget();
                actionWidget.getUI().setLabel(actionName + "...");

                // use the CQArtifactType helper to retrieve the icons
                switch (actionType) {
                    case Constants.LB_MODIFY:
                        actionWidget.getUI().setIconFile(cqArtifactType.getIconForAction("Modify"));
                        break;
                    case Constants.LB_DUPLICATE:
                        actionWidget.getUI().setIconFile(cqArtifactType.getIconForAction("Duplicate"));
                        break;
                    case Constants.LB_UNDUPLICATE:
                        actionWidget.getUI().setIconFile(cqArtifactType.getIconForAction("Unduplicate"));
                        break;
                    case Constants.LB_IMPORT:
                        actionWidget.getUI().setIconFile(cqArtifactType.getIconForAction("Import"));
                        break;
                    case Constants.LB_DELETE:
                        actionWidget.getUI().setIconFile(cqArtifactType.getIconForAction("Delete"));
                        break;
                    default:
                        actionWidget.getUI().setIconFile(cqArtifactType.getIconForAction(actionName));
                        break;
                }
                actionWidget.setAction(cqAction);

                switch (actionType) {
                    case Constants.LB_MODIFY:
                        modifyActionWidgetList.add(actionWidget);
                        break;
                    case Constants.LB_CHANGE_STATE:
                        if (actionName.equals(getCQEntity().GetDefaultActionName())) {
                            changeStateActionWidgetList.add(0, actionWidget);
                            changeStateActionWidgetList.add(1, CoreFactory.eINSTANCE.createActionSeparator());
                        } else {
                            changeStateActionWidgetList.add(actionWidget);
                        }
                        break;
                    case Constants.LB_DUPLICATE:
                    case Constants.LB_UNDUPLICATE:
                        dupActionWidgetList.add(actionWidget);
                        break;
                    case Constants.LB_IMPORT:
                    case Constants.LB_DELETE:
                        utilityActionWidgetList.add(actionWidget);
                        break;
                    case Constants.LB_RECORD_SCRIPT_ALIAS:
                        cqAction = DctproviderFactory.eINSTANCE.createCQRecordScript(actionName);
                        actionWidget.setAction(cqAction);
                        utilityActionWidgetList.add(actionWidget);
                        break;
                    default:
                        break;
                }
            }

            if (changeStateActionWidgetList.size() > 0 || dupActionWidgetList.size() > 0) {
                ActionSubMenu changeStateMenu = CoreFactory.eINSTANCE.createActionSubMenu();
                changeStateMenu.getUI().setLabel(Messages.getString("CQArtifactTypeImpl.contextSubMenuChangeState"));
                changeStateMenu.getActionWidgetList().addAll(changeStateActionWidgetList);
                changeStateMenu.getActionWidgetList().addAll(dupActionWidgetList); // add duplicates as separate cascade
                changeStateActionWidgetList.addAll(dupActionWidgetList); // add the dups at end of list
                actionWidgetList.add(changeStateMenu);
            }

            if (modifyActionWidgetList.size() == 1) {
                actionWidgetList.add(modifyActionWidgetList.get(0));
            } else if (modifyActionWidgetList.size() > 1) {
                ActionSubMenu modifyMenu = CoreFactory.eINSTANCE.createActionSubMenu();
                modifyMenu.getUI().setLabel(Messages.getString("CQArtifactTypeImpl.contextSubMenuModify"));
                modifyMenu.getActionWidgetList().addAll(modifyActionWidgetList);
                actionWidgetList.add(modifyMenu);
            }

            if (utilityActionWidgetList.size() > 0) {
                ActionSubMenu utilMenu = CoreFactory.eINSTANCE.createActionSubMenu();
                utilMenu.getUI().setLabel(Messages.getString("CQArtifactTypeImpl.contextSubMenuUtilities"));
                if (shouldAddAttachmentAction()){
                  CQAttachmentAction cqAttachmentAction = DctproviderFactory.eINSTANCE.createCQAttachmentAction("Add");
                  cqAttachmentAction.setArtifact(this); 
                  ActionWidget actionWidget = CoreFactory.eINSTANCE.createActionWidget();
                  actionWidget.getUI().setLabel(Messages.getString("CQArtifactTypeImpl.attachmentLabel"));
                  actionWidget.getUI().setIconFile("add_attachment.gif");
                  actionWidget.setAction(cqAttachmentAction);
                  
                  utilMenu.getActionWidgetList().add(0,actionWidget);
                }
                utilMenu.getActionWidgetList().addAll(utilityActionWidgetList); // add manual actions at end of list
                actionWidgetList.add(utilMenu);
            }
        } catch (CQException e) {
            // if there is an exception somewhere in preparing the actions then just add nothing
            e.printStackTrace();
        }
        // more obvious alert for unmastered artifacts
        try {
            if (isMasteredLocally()) { return; }
            buildRemoteMasteredActionList();
        } catch (ProviderException e) {
            //purposely left blank
        }
    }

    /**
     * Compares its master replica DBID with the one from the provider location
     * 
     * @return true if this is the case
     */
    public boolean isMasteredLocally() throws ProviderException {

        CQProviderLocation cqProviderLocation = (CQProviderLocation)providerLocation;

        if (!cqProviderLocation.isMultisiteActivated()) { return true; }

        Attribute a = getAttribute("ratl_mastership.dbid");

        if (a == null) { return masteredLocally; }

        String ratlMastershipDbId = a.getValue().toString();

        return ratlMastershipDbId.equals(cqProviderLocation.getLocalReplicaDbId());

    }

    public boolean isStateful() throws ProviderException {
        try {
            if (getCQEntity().GetType() == Constants.LB_REQ_ENTITY) { return true; }
        } catch (CQException ex) {
            throw new ProviderException(ex.getMessage(), ProviderException.INTERNAL_ERROR);

        }
        return false;
    }

    public void dispose() {
        if (attributeList != null) {
            attributeList.clear();
        }
        if (actionList != null) {
            actionList.clear();
        }
        if (actionWidgetList != null) {
            actionWidgetList.clear();
        }
        if (associationList != null) {
            associationList.clear();
        }
        if (attributeNameList != null) {
            attributeNameList.clear();
        }
        if (attrMap != null) {
            attrMap.clear();
        }
        if (changeStateActionWidgetList != null) {
            changeStateActionWidgetList.clear();
        }
        if (cQEntity != null) {
            ILock lock = ArtifactJobManager.getJobManager().getLock(providerLocation);
            try {
                lock.acquire();
                cQEntity.detach();
                cQEntity = null;
            } finally {
                lock.release();
            }
        }
    }

    /**
     *  <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    public ActionResult revertUpdatedProperties() throws ProviderException {
        return CoreFactory.eINSTANCE.createActionResult();
    }

    /**
     *  <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    public void setAttribute(String name, Object value) throws ProviderException {
        setAttribute(name, value, null);
    }

    public void setAttribute(Attribute attribute, AttributeValue value, String comment) throws ProviderException {
        attrMap.put(attribute.getName(), attribute);
        updatedAttrs.put(attribute.getName(), attribute);
        try {
            String result = getCQEntity().SetFieldValue(attribute.getName(), value.getValue().toString());
            handleReturnStringFromCallToEntity(result);
        } catch (CQException e) {
            throw new ProviderException(e.getMessage(), ProviderException.ERROR);
        }
    }

    // a non-empty string returned by the entity is an error message
    private void handleReturnStringFromCallToEntity(String returnStringToHandle) throws CQException {
        if (returnStringToHandle != null && !returnStringToHandle.equals("")) {
            throw new CQException(returnStringToHandle);
        }
    }

    public void setAttribute(String name, Object value, String comment) throws ProviderException {
        Attribute attr = (Attribute)attrMap.get(name);

        //this is problematic for attributes that are containers like list-type attributes (attr.setValue)
        if (!(value instanceof String)) {
            return;
        }
        try {
            // find in VM version on the attrMap

            if (attr == null) {
                AttributeValue attrVal = CoreFactory.eINSTANCE.createStringAttributeValue((String)value);
                Attribute defaultAttribute = getArtifactType().getDefaultAttributeForAttributeName(name);
                if(defaultAttribute == null){
                    attr = CoreFactory.eINSTANCE.createAttribute();             
                    attr.setName(name);
                    attr.setProviderFieldName(name); 
                    attr.setDescriptor(defaultAttrDesc);
                    attr.setValue(attrVal);                    
                    attr.setAssocArtifact(this);
                }
                else {
                    attr = CoreFactory.eINSTANCE.createAttribute();
                    attr.setName(defaultAttribute.getName());
                    attr.setProviderFieldName(defaultAttribute.getProviderFieldName());
                    attr.setDescriptor(defaultAttrDesc);
                    attr.setValue(attrVal);
                    attr.setAssocArtifact(this);

                }

                attrVal.setValue((String)value);
            } else {
                attr.getValue().setValue((String)value);
            }
            attrMap.put(name, attr);
        } catch (ClassCastException e) {
            throw new ProviderException(e.getMessage(), ProviderException.INTERNAL_ERROR);
        } catch (ParseException e) {
            throw new ProviderException(e.getMessage(), ProviderException.INTERNAL_ERROR);
        }
    }

    // puts the attribute in the attrMap, not in the attributeList
    public void primeAttribute(Attribute attr) {
        attrMap.put(attr.getName(), attr); // cache
    }

    /**
     *  <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    public boolean hasUpdatedProperties() {
        return !updatedAttrs.isEmpty();
    }

    /**
     * Retrieve the Primary key attribute and set its value to the display name of the entity
     */
    public void retrieveAndSetPrimaryKeyAttribute() throws CQException, ProviderException {
        //  add if null
        if (primaryKeyAttribute == null) {
            primaryKeyAttribute = CoreFactory.eINSTANCE.createPrimaryKeyAttribute();
        }
        primaryKeyAttribute.setValue(getCQEntity() != null ? getCQEntity().GetDisplayName() : "");
    }

    /**
     *  <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    public boolean equals(Object obj) {
        if (super.equals(obj)) return true;
            
        if (!(obj instanceof CQArtifact)) return false;

        CQArtifact passedin = (CQArtifact)obj;
        //Same type
        if (!passedin.getArtifactType().getTypeName().equals(getArtifactType().getTypeName())) return false;
        //Now same provider location and db id
        try {
            if (!getProviderLocation().equals(passedin.getProviderLocation()) || !getAttributeAsString("dbid").equals(passedin.getAttributeAsString("dbid"))) return false;
        } catch (Exception e) {
            return false;
        }
                
        return true;
       
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case DctproviderPackage.CQ_ARTIFACT__ASSOCIATION_LIST:
                    return ((InternalEList)getAssociationList()).basicRemove(otherEnd, msgs);
                case DctproviderPackage.CQ_ARTIFACT__ATTRIBUTE_LIST:
                    return ((InternalEList)getAttributeList()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case DctproviderPackage.CQ_ARTIFACT__ASSOCIATION_LIST:
                return getAssociationList();
            case DctproviderPackage.CQ_ARTIFACT__ACTION_WIDGET_LIST:
                return getActionWidgetList();
            case DctproviderPackage.CQ_ARTIFACT__ACTION_LIST:
                return getActionList();
            case DctproviderPackage.CQ_ARTIFACT__PROVIDER_LOCATION:
                if (resolve) return getProviderLocation();
                return basicGetProviderLocation();
            case DctproviderPackage.CQ_ARTIFACT__UI:
                if (resolve) return getUi();
                return basicGetUi();
            case DctproviderPackage.CQ_ARTIFACT__ATTRIBUTE_NAME_LIST:
                return getAttributeNameList();
            case DctproviderPackage.CQ_ARTIFACT__ATTRIBUTE_LIST:
                return getAttributeList();
            case DctproviderPackage.CQ_ARTIFACT__UPDATED_PROPERTY_LIST:
                return getUpdatedPropertyList();
            case DctproviderPackage.CQ_ARTIFACT__PRODUCT:
                if (resolve) return getProduct();
                return basicGetProduct();
            case DctproviderPackage.CQ_ARTIFACT__CREATION_DATE:
                if (resolve) return getCreationDate();
                return basicGetCreationDate();
            case DctproviderPackage.CQ_ARTIFACT__NAME:
                if (resolve) return getName();
                return basicGetName();
            case DctproviderPackage.CQ_ARTIFACT__ARTIFACT_TYPE:
                if (resolve) return getArtifactType();
                return basicGetArtifactType();
            case DctproviderPackage.CQ_ARTIFACT__LAST_MODIFIED_DATE:
                if (resolve) return getLastModifiedDate();
                return basicGetLastModifiedDate();
            case DctproviderPackage.CQ_ARTIFACT__PRODUCT_VERSION:
                if (resolve) return getProductVersion();
                return basicGetProductVersion();
            case DctproviderPackage.CQ_ARTIFACT__PRIMARY_KEY_ATTRIBUTE:
                if (resolve) return getPrimaryKeyAttribute();
                return basicGetPrimaryKeyAttribute();
            case DctproviderPackage.CQ_ARTIFACT__ARTIFACT_HIERARCHY:
                return getArtifactHierarchy();
            case DctproviderPackage.CQ_ARTIFACT__DELETED:
                return isDeleted() ? Boolean.TRUE : Boolean.FALSE;
            case DctproviderPackage.CQ_ARTIFACT__CQENTITY:
                return getCQEntity();
            case DctproviderPackage.CQ_ARTIFACT__CHANGE_STATE_ACTION_WIDGET_LIST:
                return getChangeStateActionWidgetList();
            case DctproviderPackage.CQ_ARTIFACT__MODIFY_ACTION_WIDGET_LIST:
                return getModifyActionWidgetList();
            case DctproviderPackage.CQ_ARTIFACT__UTILITY_ACTION_WIDGET_LIST:
                return getUtilityActionWidgetList();
            case DctproviderPackage.CQ_ARTIFACT__LOADED_ATTRIBUTE_STATUS:
                return getLoadedAttributeStatus();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case DctproviderPackage.CQ_ARTIFACT__ASSOCIATION_LIST:
                getAssociationList().clear();
                getAssociationList().addAll((Collection)newValue);
                return;
            case DctproviderPackage.CQ_ARTIFACT__ACTION_WIDGET_LIST:
                getActionWidgetList().clear();
                getActionWidgetList().addAll((Collection)newValue);
                return;
            case DctproviderPackage.CQ_ARTIFACT__ACTION_LIST:
                getActionList().clear();
                getActionList().addAll((Collection)newValue);
                return;
            case DctproviderPackage.CQ_ARTIFACT__PROVIDER_LOCATION:
                setProviderLocation((ProviderLocation)newValue);
                return;
            case DctproviderPackage.CQ_ARTIFACT__ATTRIBUTE_NAME_LIST:
                getAttributeNameList().clear();
                getAttributeNameList().addAll((Collection)newValue);
                return;
            case DctproviderPackage.CQ_ARTIFACT__ATTRIBUTE_LIST:
                getAttributeList().clear();
                getAttributeList().addAll((Collection)newValue);
                return;
            case DctproviderPackage.CQ_ARTIFACT__UPDATED_PROPERTY_LIST:
                getUpdatedPropertyList().clear();
                getUpdatedPropertyList().addAll((Collection)newValue);
                return;
            case DctproviderPackage.CQ_ARTIFACT__PRODUCT:
                setProduct((Product)newValue);
                return;
            case DctproviderPackage.CQ_ARTIFACT__NAME:
                setName((StringAttribute)newValue);
                return;
            case DctproviderPackage.CQ_ARTIFACT__ARTIFACT_TYPE:
                setArtifactType((ArtifactType)newValue);
                return;
            case DctproviderPackage.CQ_ARTIFACT__PRODUCT_VERSION:
                setProductVersion((ProductVersion)newValue);
                return;
            case DctproviderPackage.CQ_ARTIFACT__PRIMARY_KEY_ATTRIBUTE:
                setPrimaryKeyAttribute((Attribute)newValue);
                return;
            case DctproviderPackage.CQ_ARTIFACT__ARTIFACT_HIERARCHY:
                setArtifactHierarchy((ArtifactHierarchy)newValue);
                return;
            case DctproviderPackage.CQ_ARTIFACT__DELETED:
                setDeleted(((Boolean)newValue).booleanValue());
                return;
            case DctproviderPackage.CQ_ARTIFACT__CQENTITY:
                setCQEntity((CQEntity)newValue);
                return;
            case DctproviderPackage.CQ_ARTIFACT__CHANGE_STATE_ACTION_WIDGET_LIST:
                getChangeStateActionWidgetList().clear();
                getChangeStateActionWidgetList().addAll((Collection)newValue);
                return;
            case DctproviderPackage.CQ_ARTIFACT__MODIFY_ACTION_WIDGET_LIST:
                getModifyActionWidgetList().clear();
                getModifyActionWidgetList().addAll((Collection)newValue);
                return;
            case DctproviderPackage.CQ_ARTIFACT__UTILITY_ACTION_WIDGET_LIST:
                getUtilityActionWidgetList().clear();
                getUtilityActionWidgetList().addAll((Collection)newValue);
                return;
            case DctproviderPackage.CQ_ARTIFACT__LOADED_ATTRIBUTE_STATUS:
                setLoadedAttributeStatus((LoadedAttributeStatus)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case DctproviderPackage.CQ_ARTIFACT__ASSOCIATION_LIST:
                getAssociationList().clear();
                return;
            case DctproviderPackage.CQ_ARTIFACT__ACTION_WIDGET_LIST:
                getActionWidgetList().clear();
                return;
            case DctproviderPackage.CQ_ARTIFACT__ACTION_LIST:
                getActionList().clear();
                return;
            case DctproviderPackage.CQ_ARTIFACT__PROVIDER_LOCATION:
                setProviderLocation((ProviderLocation)null);
                return;
            case DctproviderPackage.CQ_ARTIFACT__ATTRIBUTE_NAME_LIST:
                getAttributeNameList().clear();
                return;
            case DctproviderPackage.CQ_ARTIFACT__ATTRIBUTE_LIST:
                getAttributeList().clear();
                return;
            case DctproviderPackage.CQ_ARTIFACT__UPDATED_PROPERTY_LIST:
                getUpdatedPropertyList().clear();
                return;
            case DctproviderPackage.CQ_ARTIFACT__PRODUCT:
                setProduct((Product)null);
                return;
            case DctproviderPackage.CQ_ARTIFACT__NAME:
                setName((StringAttribute)null);
                return;
            case DctproviderPackage.CQ_ARTIFACT__ARTIFACT_TYPE:
                setArtifactType((ArtifactType)null);
                return;
            case DctproviderPackage.CQ_ARTIFACT__PRODUCT_VERSION:
                setProductVersion((ProductVersion)null);
                return;
            case DctproviderPackage.CQ_ARTIFACT__PRIMARY_KEY_ATTRIBUTE:
                setPrimaryKeyAttribute((Attribute)null);
                return;
            case DctproviderPackage.CQ_ARTIFACT__ARTIFACT_HIERARCHY:
                setArtifactHierarchy(ARTIFACT_HIERARCHY_EDEFAULT);
                return;
            case DctproviderPackage.CQ_ARTIFACT__DELETED:
                setDeleted(DELETED_EDEFAULT);
                return;
            case DctproviderPackage.CQ_ARTIFACT__CQENTITY:
                setCQEntity(CQENTITY_EDEFAULT);
                return;
            case DctproviderPackage.CQ_ARTIFACT__CHANGE_STATE_ACTION_WIDGET_LIST:
                getChangeStateActionWidgetList().clear();
                return;
            case DctproviderPackage.CQ_ARTIFACT__MODIFY_ACTION_WIDGET_LIST:
                getModifyActionWidgetList().clear();
                return;
            case DctproviderPackage.CQ_ARTIFACT__UTILITY_ACTION_WIDGET_LIST:
                getUtilityActionWidgetList().clear();
                return;
            case DctproviderPackage.CQ_ARTIFACT__LOADED_ATTRIBUTE_STATUS:
                setLoadedAttributeStatus(LOADED_ATTRIBUTE_STATUS_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case DctproviderPackage.CQ_ARTIFACT__ASSOCIATION_LIST:
                return associationList != null && !associationList.isEmpty();
            case DctproviderPackage.CQ_ARTIFACT__ACTION_WIDGET_LIST:
                return actionWidgetList != null && !actionWidgetList.isEmpty();
            case DctproviderPackage.CQ_ARTIFACT__ACTION_LIST:
                return actionList != null && !actionList.isEmpty();
            case DctproviderPackage.CQ_ARTIFACT__PROVIDER_LOCATION:
                return providerLocation != null;
            case DctproviderPackage.CQ_ARTIFACT__UI:
                return ui != null;
            case DctproviderPackage.CQ_ARTIFACT__ATTRIBUTE_NAME_LIST:
                return attributeNameList != null && !attributeNameList.isEmpty();
            case DctproviderPackage.CQ_ARTIFACT__ATTRIBUTE_LIST:
                return attributeList != null && !attributeList.isEmpty();
            case DctproviderPackage.CQ_ARTIFACT__UPDATED_PROPERTY_LIST:
                return updatedPropertyList != null && !updatedPropertyList.isEmpty();
            case DctproviderPackage.CQ_ARTIFACT__PRODUCT:
                return product != null;
            case DctproviderPackage.CQ_ARTIFACT__CREATION_DATE:
                return creationDate != null;
            case DctproviderPackage.CQ_ARTIFACT__NAME:
                return name != null;
            case DctproviderPackage.CQ_ARTIFACT__ARTIFACT_TYPE:
                return artifactType != null;
            case DctproviderPackage.CQ_ARTIFACT__LAST_MODIFIED_DATE:
                return lastModifiedDate != null;
            case DctproviderPackage.CQ_ARTIFACT__PRODUCT_VERSION:
                return productVersion != null;
            case DctproviderPackage.CQ_ARTIFACT__PRIMARY_KEY_ATTRIBUTE:
                return primaryKeyAttribute != null;
            case DctproviderPackage.CQ_ARTIFACT__ARTIFACT_HIERARCHY:
                return artifactHierarchy != ARTIFACT_HIERARCHY_EDEFAULT;
            case DctproviderPackage.CQ_ARTIFACT__DELETED:
                return deleted != DELETED_EDEFAULT;
            case DctproviderPackage.CQ_ARTIFACT__CQENTITY:
                return CQENTITY_EDEFAULT == null ? cQEntity != null : !CQENTITY_EDEFAULT.equals(cQEntity);
            case DctproviderPackage.CQ_ARTIFACT__CHANGE_STATE_ACTION_WIDGET_LIST:
                return changeStateActionWidgetList != null && !changeStateActionWidgetList.isEmpty();
            case DctproviderPackage.CQ_ARTIFACT__MODIFY_ACTION_WIDGET_LIST:
                return modifyActionWidgetList != null && !modifyActionWidgetList.isEmpty();
            case DctproviderPackage.CQ_ARTIFACT__UTILITY_ACTION_WIDGET_LIST:
                return utilityActionWidgetList != null && !utilityActionWidgetList.isEmpty();
            case DctproviderPackage.CQ_ARTIFACT__LOADED_ATTRIBUTE_STATUS:
                return loadedAttributeStatus != LOADED_ATTRIBUTE_STATUS_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (attributeNameList: ");
        result.append(attributeNameList);
        result.append(", artifactHierarchy: ");
        result.append(artifactHierarchy);
        result.append(", deleted: ");
        result.append(deleted);
        result.append(", cQEntity: ");
        result.append(cQEntity);
        result.append(", loadedAttributeStatus: ");
        result.append(loadedAttributeStatus);
        result.append(')');
        return result.toString();
    }
    
    public void setMasteredLocally(boolean mastLocal) {
        masteredLocally = mastLocal;
    }

    public String validate() {
        validated = true;
        try {
            return getCQEntity().Validate();
        } catch (Exception ex) {
            return ex.getMessage();
        }
    }

    public boolean hasBeenValidated() {
        return validated;
    }

    public void setValidated(boolean newValidated) {
        validated = newValidated;
    }

    public boolean hasCQEntity() {
        if (cQEntity != null) { return true; }

        return false;
    }

    private long getDbId() {
        Attribute dbIdAttr = (Attribute)attrMap.get("dbid");
        if (dbIdAttr != null) { return Long.parseLong(dbIdAttr.getValue().toString()); }
        return -1;
    }

    protected void finalize() throws Throwable {
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                try {
                    ILock lock = ArtifactJobManager.getJobManager().getLock(providerLocation);
                    try {
                        lock.acquire();
                        if (cQEntity != null && !cQEntity.isDetached() && !cQEntity.IsEditable()) {
                            cQEntity.detach();
                            cQEntity = null;
                        }
                    } finally {
                        lock.release();
                    }
                } catch (CQException e) {
                    Logger.logError(e);
                }
            }
        });
    }

}
