package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.clearquest.core.dctprovider.actions.AddDBSetAction;
import com.ibm.rational.clearquest.core.dctprovider.actions.ImportProfileDBSetAction;
import com.ibm.rational.clearquest.core.dctprovider.actions.RemoveDBSetAction;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQRecordScript;
import com.ibm.rational.clearquest.core.dctprovider.impl.DctproviderFactoryImpl;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Callback;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQQueryFieldDef;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create method for each non-abstract class of
 * the model. <!-- end-user-doc -->
 * @see com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage
 * @generated
 */
public interface DctproviderFactory extends EFactory {
    /**
     * The singleton instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    DctproviderFactory eINSTANCE = new DctproviderFactoryImpl();

    /**
     * Returns a new object of class '<em>CQ Action</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Action</em>'.
     * @generated
     */
    CQAction createCQAction();

    /**
     * Returns a new object of class '<em>CQ Action</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Action</em>'.
     * @generated
     */
    CQAction createCQAction(String name);
	public CQAction createCQAction(String name, int type);

    /**
     * Returns a new object of class '<em>CQ Record Script</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Record Script</em>'.
     * @generated
     */
    CQRecordScript createCQRecordScript(String name);

    /**
     * Returns a new object of class '<em>CQ Attachment Action</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Attachment Action</em>'.
     * @generated
     */
    CQAttachmentAction createCQAttachmentAction(String name);
	public CQAction createEmailOptionsAction();
    
    /**
     * Returns a new action widget for the email options.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new action widget for the email options.
     * @generated
     */
	public ActionWidget createEmailOptionsActionWidget(); 

	public CQAction createChangeProfileAction();
	public CQAction createEditNamedListAction();
	public ImportProfileDBSetAction createImportProfileDBSetAction();
	public RemoveDBSetAction createRemoveDBSetAction();
	public AddDBSetAction createAddDBSetAction();
    /**
     * Returns a new object of class '<em>CQ Artifact</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Artifact</em>'.
     * @generated
     */
    CQArtifact createCQArtifact();
    
    /**
     * Returns a new object of class '<em>CQ Artifact Type</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Artifact Type</em>'.
     * @generated
     */
	CQArtifactType createCQArtifactType();

    /**
     * Returns a new object of class '<em>CQ Auth</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Auth</em>'.
     * @generated
     */
    CQAuth createCQAuth();

    /**
     * Returns a new object of class '<em>CQ Auth Parms</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Auth Parms</em>'.
     * @generated
     */
    CQAuthParms createCQAuthParms();

    /**
     * Returns a new object of class '<em>CQ Event Mapper</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Event Mapper</em>'.
     * @generated
     */
    CQEventMapper createCQEventMapper();

    /**
     * Returns a new object of class '<em>CQ Parameter</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Parameter</em>'.
     * @generated
     */
	CQParameter createCQParameter();

    /**
     * Returns a new object of class '<em>CQ Parameter List</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Parameter List</em>'.
     * @generated
     */
    CQParameterList createCQParameterList();

    /**
     * Returns a new object of class '<em>CQ Provider</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Provider</em>'.
     * @generated
     */
	CQProvider createCQProvider();
	public CQProvider createCQProvider(Callback callback);

    /**
     * Returns a new object of class '<em>CQ Provider Location</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Provider Location</em>'.
     * @generated
     */
	CQProviderLocation createCQProviderLocation();

    /**
     * Returns a new object of class '<em>CQ Query Parameter List</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>CQ Query Parameter List</em>'.
     * @generated
     */
	CQQueryParameterList createCQQueryParameterList();
	
	public CQArtifactCreatorAction createCQArtifactCreatorAction();

	public RemoteLinks createRemoteLinks();
	public CQHistoryArtifact createCQHistoryArtifact();
	public GroupAttribute createGroupAttribute();
	public GroupQueryParameter createGroupQueryParameter();
	public CQAttributeDescriptorHelper createCQAttributeDescriptorHelper();
	public CQHistoryArtifactType createCQHistoryArtifactType();
	public CQAssociatedArtifactType createCQAssociatedArtifactType();
	public CQAttributeDescriptorHelper createCQAttributeDescriptorHelper(CQEntityDef entityDef, CQQueryFieldDef fieldDef);
	
    /**
     * Returns the package supported by this factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the package supported by this factory.
     * @generated
     */
    DctproviderPackage getDctproviderPackage();
	CQAttachmentArtifact createCQAttachmentArtifact();
	CQAttachmentArtifactType createCQAttachmentArtifactType();
	public CQAttachmentAction createCQAttachmentAction();
	public CQArtifactTypeHolder createCQArtifactTypeHolder();
	public CQAction createCQArtifactCreatorAction(CQArtifactType parentArtifactType, ProviderLocation location) throws ProviderException;

} // DctproviderFactory
