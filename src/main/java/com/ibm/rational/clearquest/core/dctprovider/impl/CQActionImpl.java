package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQParameter;
import com.ibm.rational.clearquest.core.dctprovider.CQParameterList;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.util.CQExceptionHandler;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.notebook.FormNotebookFactory;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.impl.ActionImpl;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.ibm.rational.dct.core.util.LoggerTracingEventConstructionFactory;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldInfo;
import com.rational.clearquest.cqjni.CQFieldInfos;

import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> <!-- end-user-doc --> The object
 * implementation.
 */
public class CQActionImpl extends ActionImpl
    implements CQAction
{
    /**
     * The cached value of the '{@link #getArtifact() <em>Artifact</em>}'
     * reference. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
     * begin-model-doc --> The Action Context. This is filled in by the server
     * @generated not
     */
    protected Artifact artifact = null;

    /**
     * The default value of the '{@link #getType() <em>Type</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
     * begin-model-doc --> This is the type of Action module. <br>
     * This is sort of an extension of the &quot;type&quot; property inherited
     * from BaseAction. It indicates which specific operation of the general
     * type of Action this is.
     * @generated
     * @ordered
     */
    protected static final int TYPE_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getType() <em>Type</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
     * begin-model-doc --> This is the type of Action module. <br>
     * This is sort of an extension of the &quot;type&quot; property inherited
     * from BaseAction. It indicates which specific operation of the general
     * type of Action this is.
     * @generated not
     * @ordered
     */
    protected int type = TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #isBatch() <em>Batch</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
     * begin-model-doc --> If an action is &quot;batch&quot;, i.e., it only
     * needs to be invoked once even if more than one Artifact is selected.
     * Default: <b>false</b>
     * @generated
     * @ordered
     */
    protected static final boolean BATCH_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isBatch() <em>Batch</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
     * begin-model-doc --> If an action is &quot;batch&quot;, i.e., it only
     * needs to be invoked once even if more than one Artifact is selected.
     * Default: <b>false</b>
     * @generated not
     * @ordered
     */
    protected boolean batch = false;

    // Fields
    /**
     * This is the ParameterList to return.
     * @generated not
     */
    protected ParameterList parmList = null;

    /**
     * The field name used to identify the original entity in the entity
     * record.
     * @generated not
     */
    protected static final String originalFieldName = "Original";

    /**
     * The label used to identify the original entity on the duplicate/un-dup
     * action parameter list.
     * @generated not
     */
    protected static final String originalFieldLabel =
        "Original Entity";

    /**
     * The field name used to identify the duplicate entity in the entity
     * record.
     * @generated not
     */
    protected static final String dupFieldName = "Duplicate";

    /**
     * The label used to identify the duplicate entity in the entity
     * record.
     * @generated not
     */
    protected static final String dupFieldLabel = "Duplicate Entity";

    /**
     * The property that allows you to specify whether or not to
     * validate/commit at the end of an action. Set to false to delay
     * validate/commit of your action.
     * <p>
     * <b>note</b>: if you choose NOT to validate/commit, the entity of the
     * artifact is left in edit mode.
     * @generated not
     */
    protected boolean commit = true;

    /**
     * A map of the updated parms, from field name to the value set.
     * @generated not
     */
    protected HashMap updatedParms = new HashMap();

    /**
     * The FormNotebook for this action
     * @generated not
     */
    protected FormNotebook formNotebook = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc --> Do not use.
     * @generated
     */
    protected CQActionImpl()
    {
        super();
    }

    /**
     * Creates a CQAction with a name.
     * @param initName the action name.
     * @generated not
     */
    protected CQActionImpl(String initName)
    {
        super();

        this.name = initName;
    }

    /**
     * Creates a CQAction with a name and type.
     * @param initName the action name.
     * @param type the action type.
     * @generated not
     */
    protected CQActionImpl(String initName, int type)
    {
        super();

        this.name = initName;
        this.type = type;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass()
    {
        return DctproviderPackage.eINSTANCE.getCQAction();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!--
     * begin-model-doc --> The Action Context. This is filled in by the
     * server <!-- end-model-doc -->
     * @model required="true" container="true"
     * @generated
     */
    public Artifact getArtifact()
    {
        if (artifact != null && artifact.eIsProxy())
        {
            Artifact oldArtifact = artifact;
            artifact =
                (Artifact)eResolveProxy((InternalEObject)artifact);
            if (artifact != oldArtifact)
            {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this,
                        Notification.RESOLVE,
                        DctproviderPackage.CQ_ACTION__ARTIFACT,
                        oldArtifact, artifact));
            }
        }
        return artifact;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public Artifact basicGetArtifact()
    {
        return artifact;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated not
     */
    public void setArtifact(Artifact newArtifact)
    {
        Artifact oldArtifact = artifact;
        artifact = newArtifact;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                DctproviderPackage.CQ_ACTION__ARTIFACT, oldArtifact,
                artifact));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!--
     * begin-model-doc --> This is the type of Action module. <br>
     * This is sort of an extension of the &quot;type&quot; property
     * inherited from BaseAction. It indicates which specific operation of
     * the general type of Action this is. <!-- end-model-doc -->
     * @model
     * @generated not
     */
    public int getType()
    {
        return type;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated not
     */
    public void setType(int newType)
    {
        int oldType = type;
        type = newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                DctproviderPackage.CQ_ACTION__TYPE, oldType, type));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!--
     * begin-model-doc --> If an action is &quot;batch&quot;, i.e., it
     * only needs to be invoked once even if more than one Artifact is
     * selected. Default: <b>false</b> <!-- end-model-doc -->
     * @model
     * @generated not
     */
    public boolean isBatch()
    {
        return batch;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated not
     */
    public void setBatch(boolean newBatch)
    {
        boolean oldBatch = batch;
        batch = newBatch;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                DctproviderPackage.CQ_ACTION__BATCH, oldBatch, batch));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated NOT
     */
    public ActionResult doActionInternal(EList artifacts,
        ParameterList parms, ProviderLocation provider)
        throws ProviderException
    {
        LoggerTracingEventConstructionFactory.fireLoggerTracingEvent(
            "Starting to executing action " + getName() + "...", null);

        ActionResult actionResult =
            CoreFactory.eINSTANCE.createActionResult();
        if (artifacts == null || artifacts.isEmpty())
        {
            actionResult.setMessage(Messages
                .getString("CQActionImpl.artifactIsEmpty.message")); //$NON-NLS-1$
            actionResult.setMessageMode(ActionResult.INFORMATIONAL);
            if (artifacts == null)
                artifacts = new BasicEList();
        }

        // cycle through all the artifacts and do the
        // operation on each selected artifact
        Iterator arts = artifacts.iterator();

        String results = "";
        CQArtifact art = null;
        while (arts.hasNext())
        {
            try
            {
                art = (CQArtifact)arts.next();
                boolean setFailed = false;
                switch (this.type)
                {
                    case Constants.LB_DUPLICATE:
                    {
                        performDuplicate(provider, art, parms);
                        break;
                    }
                    case Constants.LB_UNDUPLICATE:
                    {
                        performUnduplicate(provider, art, parms);
                        break;
                    }
                    case Constants.LB_DELETE:
                    {
                        try
                        {
                            handleReturnStringFromCallToEntity(
                                performDeleteAction(provider, art));

                            // add the returned artifact
                            actionResult.getReturnValueList().add(art);
                        }
                        catch (CQException e)
                        {
                            results += e.getMessage() + "\n";
                            actionResult
                                .setReasonCode(ActionResult.ERROR);
                            actionResult.setMessage(results);
                        }
                        // a deleted entity is neither validated nor committed
                        continue;
                    }
                    default:
                    {
                        if (!art.getCQEntity().IsEditable())
                        {
                            checkEntity(art);
                            LoggerTracingEventConstructionFactory
                                .fireLoggerTracingEvent(
                                    "Calling cqEntity.EditEntity(\""
                                        + getName() + "\")", null);
                            art.getCQEntity().EditEntity(getName());
                        }

                        // update the parm values if the parm list contains values
                        LoggerTracingEventConstructionFactory
                            .fireLoggerTracingEvent(
                                "Setting cqEntity field values...",
                                null);
                        Iterator i = parms.getParameterList().iterator();
                        while (i.hasNext())
                        {
                            Parameter parm = (Parameter)i.next();

                            ParameterDescriptor descriptor =
                                (ParameterDescriptor)parm
                                    .getDescriptor();
                            if (!parm.isReadOnly() && parm.getValue().isModified())
                            {
                                art.resetActionLists();
                                ActionResult setResult =
                                    setEntityField(art.getCQEntity(), parm);
                                // a form control that names no field (a hook button) fails to set
                                // and holds no change, so it stops nothing
                                if (setResult.isError() && parm.getProviderFieldName().length() > 0)
                                {
                                    setFailed = true;
                                    results += setResult.getMessage() + "\n";
                                    actionResult.setReasonCode(ActionResult.ERROR);
                                    actionResult.setMessage(results);
                                }
                            }
                        }

                        break;
                    }
                }

                if (commit && !setFailed)
                {
                    performValidateCommit(actionResult, art);
                }

                // if result OK, add it to result list
                if (actionResult.getReasonCode() == ActionResult.SUCCESS)
                {
                    actionResult.getReturnValueList().add(art);
                }
            }
            catch (CQException e)
            {
                // if the exception is not handled, get outta here!
                if (!CQExceptionHandler.handleException(e,
                    getProviderLocation()))
                {
                    throw new ProviderException(e.getMessage(),
                        ProviderException.ERROR);
                }
            }
            finally
            {
                removeFromTable(art);
                art.setValidated(false);
            }
        }

        if (actionResult.getMessage().length() != 0)
        {
            actionResult.setMessageMode(ActionResult.MUST_RETURN_TO_USER);
        }

        // set the reference to this action
        actionResult.setAssocAction(this);
        return actionResult;
    }


    private boolean isSessionActive(CQArtifact cqArtifact)
    {
        ProviderLocation providerLocation =
            cqArtifact.getProviderLocation();
        return !CQSessionHelper.isSessionExpired(providerLocation);
    }


    private String formatInput(String value)
    {
        StringBuffer stringBuffer = new StringBuffer("");
        if (value.indexOf(" ") != -1)
        {
            stringBuffer.append("\"");
            stringBuffer.append(value);
            stringBuffer.append("\"");
        }
        else
        {
            stringBuffer.append(value);
        }
        return stringBuffer.toString();
    }


    /**
     * Performs a duplicate operation. This is the default when you
     * create a duplicate action.
     * @param provider the ProviderLocation to search.
     * @param art the CQArtifact to be duplicated.
     * @param parms a ParameterList with values.
     * @generated not
     */
    private void performDuplicate( ProviderLocation provider,
        CQArtifact art, ParameterList parms ) throws CQException,
        ProviderException
    {
        CQEntity cqEntity = art.getCQEntity();

        // check to see if this entity is in edit mode. If not:
        //  - lock it for this action
        //  - mark it as duplicate
        if ( !cqEntity.IsEditable() )
        {
            // record that this action uses the entity
            checkEntity(art);

            CQAuth auth = (CQAuth)provider.getAuthentication();

            // first see if we have an original parameter to set
            Parameter dupParm = ((CQParameterList)parms)
                .findByProviderName(originalFieldName);

            origEntityName = (dupParm == null) ? origEntityName 
                : dupParm.getValue().toString();
            
            // get the original entity
            LoggerTracingEventConstructionFactory.fireLoggerTracingEvent(
                "Calling auth.getCQSession().GetEntity(art.getArtifactType().getTypeName(),origEntityName)",
                null);
            CQEntity origEntity = auth.getCQSession().GetEntity(
                art.getArtifactType().getTypeName(), origEntityName);

            // perform the mandatory duplicate
            LoggerTracingEventConstructionFactory.fireLoggerTracingEvent(
                "Calling auth.getCQSession().MarkEntityAsDuplicate()",
                null);

            auth.getCQSession().MarkEntityAsDuplicate(art.getCQEntity(),
                origEntity, this.name);

            // remove the original parm so later iteration through parmlist
            // doesn't try to set it again
            if (dupParm != null)
                parms.getParameterList().remove(dupParm);
        }

        // update the parm values if the parm list contains values
        if (parms.getParameterList().size() > 0)
        {

            Iterator ii = parms.getParameterList().iterator();
            while (ii.hasNext())
            {
                Parameter parm = (Parameter)ii.next();

                if (!parm.isReadOnly() && parm.getValue().isModified())
                {
                    setEntityField(art.getCQEntity(), parm);
                }
            }
        }
    }


    /**
     * Performs an un-duplicate operation. This is the default when you
     * create an un-duplicate action. You should only perform this
     * operation on an entity that is a duplicate.
     * @param provider the ProviderLocation to search.
     * @param art the CQArtifact to be unduplicated.
     * @param parms a ParameterList with values.
     * @throws CQException
     *             if anything goes wrong.
     * @generated not
     */
    private void performUnduplicate( ProviderLocation provider,
        CQArtifact art, ParameterList parms ) throws CQException,
        ProviderException
    {
        CQEntity entity = art.getCQEntity();

        if (!art.getCQEntity().IsEditable())
        {
            checkEntity(art);

            CQAuth auth = (CQAuth)provider.getAuthentication();

            // perform the mandatory un-duplicate
            LoggerTracingEventConstructionFactory.fireLoggerTracingEvent(
                "Calling auth.getCQSession().UnmarkEntityAsDuplicate()",
                null);
            auth.getCQSession().UnmarkEntityAsDuplicate(
                art.getCQEntity(), this.name);
        }

        // update the parm values if the parm list contains values
        if (parms.getParameterList().size() > 0)
        {
            Iterator ii = parms.getParameterList().iterator();
            while (ii.hasNext())
            {
                Parameter parm = (Parameter)ii.next();

                if (!parm.isReadOnly() && parm.getValue().isModified())
                {
                    setEntityField(art.getCQEntity(), parm);
                }
            }
        }
    }


    /**
     * Validates and commits the entity. Throws an exception if things go
     * badly.
     * @param actionResult the result to be used with the action.
     * @param art CQArtifact with the ent from this artifact to be
     *            validated and committed.
     * @throws CQException
     *             if anything goes wrong.
     * @generated not
     */
    protected void performValidateCommit( ActionResult actionResult,
        CQArtifact art ) throws CQException
    {
        String results = "";
        // validate the entity if not done already
        if (!art.hasBeenValidated())
        {
            // validate entity
            LoggerTracingEventConstructionFactory.fireLoggerTracingEvent(
                "Calling art.getCQEntity().Validate()", null);
            results += art.getCQEntity().Validate();
        }


        // if there are no error or warnings, commit the entity
        if (results.equals(""))
        {
            LoggerTracingEventConstructionFactory.fireLoggerTracingEvent(
                "Calling art.getCQEntity().Commit()", null);
            results += art.getCQEntity().Commit();
            if (!results.equals(""))
            {
                // the commit returned something; tell the user about it
                ProviderOutputEventConstructionFactory
                    .fireErrorEvent(
                        new HashMap(),
                        0,
                        results);
                actionResult.setMessage(results);
                actionResult.setReasonCode(ActionResult.ERROR);
                art.getCQEntity().Revert();
            }
        }
        else
        {
            // we are not commiting, so: 
            actionResult.setMessage(results); //return the results to dct
            actionResult.setReasonCode(ActionResult.ERROR);  // set error result
        }
    }


    private String performDeleteAction( ProviderLocation provider,
        CQArtifact art ) throws CQException, ProviderException
    {
        CQAuth auth = (CQAuth)provider.getAuthentication();

        LoggerTracingEventConstructionFactory.fireLoggerTracingEvent(
            "Calling auth.getCQSession().DeleteEntity()", null);

        return auth.getCQSession().DeleteEntity(art.getCQEntity(), name);
    }

    /**
     * Gets the parameter list for this action. The list is built from the
     * first artifact; every further artifact is put in edit mode as well,
     * except for duplicate, un-duplicate and delete actions. The list is
     * rebuilt on every call for duplicate and un-duplicate actions. If any
     * artifact fails, all edited artifacts are reverted.
     * @param artifacts the list of artifacts that you are performing the
     *            action on.
     * @param provider the ProviderLocation to search.
     * @generated not
     */
    public ParameterList getParameterList(EList artifacts,
        ProviderLocation provider) throws ProviderException
    {
        if (parmList == null || getType() == Constants.LB_DUPLICATE
            || getType() == Constants.LB_UNDUPLICATE)
        {
            if (artifacts == null || artifacts.size() == 0)
            {
                // no artifacts are selected, init the parm list from the
                // current artifact
                initParmList(null);
                return parmList;
            }

            // ok, don't forget to check for concurrent mod as well
            ActionResult ar = canPerformAction(artifacts);
            if (ar.isError())
            {
                throw new ProviderException(ar.getMessage(),
                    ProviderException.ERROR);
            }

            // init the parmList to the first item
            Iterator i = artifacts.iterator();
            boolean first = true;

            // set up the rollback in case an exception occurs
            boolean exception = false;
            List editedArts = new Vector();
            StringBuffer msg = new StringBuffer();

            // park the state of concurrent mod for the first artifact (cq entity)
            boolean concurrentModifyOnFirstArt = false;
            while (i.hasNext())
            {
                try
                {
                    CQArtifact cqArt = (CQArtifact)i.next();
                    if (first)
                    {
                        first = false;
                        try
                        {
                            initParmList(cqArt);
                        }
                        catch (ConcurrentModificationException ce)
                        {
                            concurrentModifyOnFirstArt = true;
                            throw ce;
                        }
                        editedArts.add(cqArt);
                    }
                    else
                    {
                        // nothing to update when doing a duplicate, un-duplicate
                        // or delete action
                        switch (this.type)
                        {
                            case Constants.LB_DELETE:
                            case Constants.LB_DUPLICATE:
                            case Constants.LB_UNDUPLICATE:
                                break;

                            default:
                            {
                                CQEntity ent = cqArt.getCQEntity();

                                // look up the entity definition
                                LoggerTracingEventConstructionFactory
                                    .fireLoggerTracingEvent(
                                        "Calling ent.GetSession().GetEntityDef(ent.GetEntityDefName())",
                                        null);
                                CQEntityDef entDef =
                                    ent.GetSession().GetEntityDef(
                                        ent.GetEntityDefName());

                                if (!ent.IsEditable())
                                {
                                    LoggerTracingEventConstructionFactory
                                        .fireLoggerTracingEvent(
                                            "Calling entity.EditEntity(\""
                                                + getName()
                                                + "\")",
                                            null);
                                    ent.EditEntity(getName());
                                    editedArts.add(cqArt);
                                }
                                else
                                {
                                    exception = true;
                                    msg
                                        .append(MessageFormat
                                            .format(
                                                Messages
                                                    .getString("CQActionImpl.concurrentmodify.error"), //$NON-NLS-1$
                                                new String[] {ent
                                                    .GetDisplayName()}));
                                    msg.append("\n\n");
                                }
                            }
                                break;
                        }
                    }
                }
                catch (Exception ex)
                {
                    if (concurrentModifyOnFirstArt)
                    {
                        throw (ConcurrentModificationException)ex;
                    }
                    exception = true;
                    msg.append(ex.getMessage());
                    msg.append("\n\n");
                }
            }

            if (exception)
            {
                try
                {
                    revertEditMode(editedArts);
                }
                catch (ProviderException e)
                {
                    msg.append(e.getMessage());
                }
                throw new ProviderException(msg.toString(),
                    ProviderException.ERROR);
            }

        }
        return parmList;
    }


    private void revertEditMode( List cqArts ) throws ProviderException
    {
        Iterator iter = cqArts.iterator();
        boolean exception = false;
        StringBuffer buf = new StringBuffer();
        while (iter.hasNext())
        {
            CQArtifact cqArt = (CQArtifact)iter.next();
            try
            {
                revert(cqArt);
            }
            catch (CQException e)
            {
                exception = true;
                buf.append(e.getMessage());
                buf.append("\n\n");
            }
        }
        if (exception)
        {
            throw new ProviderException(buf.toString(),
                ProviderException.ERROR);
        }
    }

    /**
     * Pre-fill the parameter with a value from the list of artifacts.
     * Every non-empty value is set in turn, so the last one wins; values
     * that cannot be parsed are skipped.
     * @param parm the parm to pre-fill.
     * @param artifacts the list of artifacts from the selection.
     * @generated not
     */
    protected void prefill( Parameter parm, EList artifacts )
        throws ProviderException
    {
        ParameterDescriptor desc =
            (ParameterDescriptor)parm.getDescriptor();
        String fieldname = desc.getName();

        Iterator i = artifacts.iterator();

        List valueList = new Vector();

        if (fieldname == null)
            return;

        while (i.hasNext())
        {
            CQArtifactImpl art = (CQArtifactImpl)i.next();
            String val = art.getAttributeAsString(fieldname);
            if ( val == null || val.equals("") )
            	continue;

            // we're good! just set the value
            try
            {
                parm.getValue().setValue(val);
            }
            catch (ParseException ex)
            {
                // skip a value that cannot be parsed
            }
        }
    }


    /**
     * Check to see if the value occurs in all values
     * @param values the values to compare.
     * @return true if the values are all the same.
     * @generated not
     */
    protected boolean valuesAreSame( List values )
    {
        Iterator i = values.iterator();

        // park the value of our common so that we can
        // compare it to the value passed in each iteration
        String common = null;
        while (i.hasNext())
        {
            String val = (String)i.next();

            // set the common value if we need to
            if (common == null)
            {
                common = val;
                continue;
            }

            if (!common.equals(val))
                return false;
        }
        return true;
    }

    /**
     * Override this if the action cannot be cancelled.
     * @return true if the action is cancelable.
     * @generated not
     */
    public boolean isActionCancelable()
    {
        return true;
    }

    /**
     * Merge a list of items of text into one string of space separated
     * items of text. Duplicates are removed first.
     * @param listOfStrings the strings to merge.
     * @return the merged string.
     * @generated not
     */
    protected String mergeStringsIntoSpaceSeparatedString(
        List listOfStrings )
    {
        StringBuffer buffer = new StringBuffer();

        // dup check the items first
        consolidateDuplicates(listOfStrings);

        // ok, now make a space separated string
        for (int i = 0; i < listOfStrings.size(); i++)
        {
            buffer.append(((String)listOfStrings.get(i)).trim());
            if (listOfStrings.size() > i + 1)
            {
                buffer.append(" ");
            }
        }

        return (buffer.toString());
    }

    protected void consolidateDuplicates( List listOfStrings )
    {
        List temp = new Vector();
        temp.addAll(listOfStrings);
        String str = null;
        Iterator i = temp.iterator();
        while (i.hasNext())
        {
            str = (String)i.next();
            i.remove();
            if (temp.contains(str))
            {
                listOfStrings.remove(str);
            }
        }
    }


/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated not
     */
    public Object eGet( EStructuralFeature eFeature, boolean resolve )
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case DctproviderPackage.CQ_ACTION__NAME:
                return getName();
            case DctproviderPackage.CQ_ACTION__ARTIFACT:
                if (resolve)
                    return getArtifact();
                return basicGetArtifact();
            case DctproviderPackage.CQ_ACTION__TYPE:
                return new Integer(getType());
            case DctproviderPackage.CQ_ACTION__BATCH:
                return isBatch() ? Boolean.TRUE : Boolean.FALSE;
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated not
     */
    public void eSet( EStructuralFeature eFeature, Object newValue )
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case DctproviderPackage.CQ_ACTION__ARTIFACT:
                setArtifact((Artifact)newValue);
                return;
            case DctproviderPackage.CQ_ACTION__TYPE:
                setType(((Integer)newValue).intValue());
                return;
            case DctproviderPackage.CQ_ACTION__BATCH:
                setBatch(((Boolean)newValue).booleanValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated not
     */
    public void eUnset( EStructuralFeature eFeature )
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case DctproviderPackage.CQ_ACTION__ARTIFACT:
                setArtifact((Artifact)null);
                return;
            case DctproviderPackage.CQ_ACTION__TYPE:
                setType(TYPE_EDEFAULT);
                return;
            case DctproviderPackage.CQ_ACTION__BATCH:
                setBatch(BATCH_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated not
     */
    public boolean eIsSet( EStructuralFeature eFeature )
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case DctproviderPackage.CQ_ACTION__NAME:
                return NAME_EDEFAULT==null?name!=null:!NAME_EDEFAULT.equals(name);
            case DctproviderPackage.CQ_ACTION__ARTIFACT:
                return artifact != null;
            case DctproviderPackage.CQ_ACTION__TYPE:
                return type != TYPE_EDEFAULT;
            case DctproviderPackage.CQ_ACTION__BATCH:
                return batch != BATCH_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated not
     */
    public String toString()
    {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (type: ");
        result.append(type);
        result.append(", batch: ");
        result.append(batch);
        result.append(')');
        return result.toString();
    }

    /**
     * Inits the parmList object appropriately. Called internally. You
     * probably won't need to override this method.
     * <ul>
     * <li>A duplicate action gets a single required parameter for the
     * original entity.
     * <li>Other actions put the entity in edit mode and get one parameter
     * for each field of the form notebook, except container-like form
     * fields. A parameter is required if its field is currently invalid
     * and read-only if the field's requiredness is 3 (read-only).
     * </ul>
     * @param art the CQArtifact to look at.
     * @throws ProviderException
     *             if anything goes wrong.
     * @generated not
     */
    protected void initParmList( CQArtifact art )
        throws ProviderException
    {
        try
        {
            // set the artifact if another one is passed in
            if (null != art && (this.artifact == null || !this.artifact.equals(art)))
            {
                this.setArtifact(art);
            }


            CQEntity ent = ( (CQArtifact)artifact ).getCQEntity();
            LoggerTracingEventConstructionFactory
                .fireLoggerTracingEvent(
                    "Calling ent.GetSession().GetEntityDef(ent.GetEntityDefName())",
                    null);
            CQEntityDef entDef =
                ent.GetSession().GetEntityDef(ent.GetEntityDefName());


            // make sure the entity will be editable
            switch (this.type)
            {
                case Constants.LB_DUPLICATE:
                {
                    parmList = DctproviderFactory.eINSTANCE
                        .createCQParameterList();

                    // create our "original" parameter for this parm list
                    AttributeDescriptor parmDesc = CoreFactory.eINSTANCE
                        .createParameterDescriptor(originalFieldName,
                            false, false);
                    CQParameter parm = DctproviderFactory.eINSTANCE
                        .createCQParameter();
                    parmList.getParameterList().add(parm);

                    parm.setDescriptor(parmDesc);
                    parm.setProviderFieldName(originalFieldName);
                    parm.setName(this.name);

                    // always use DCT label
                    parm.getUI().setLabel(originalFieldLabel);

                    parmDesc.setRequired(true);
                    parmDesc.setName(this.name);
                    parm.setReadOnly(false);


                    // If the entity is not in edit mode, do not mess with it.
                    if (!ent.IsEditable())
                    {
                        return;
                    }
                    break;
                }
                case Constants.LB_UNDUPLICATE:
                case Constants.LB_DELETE:
                {
                    // If the entity is not in edit mode, do not mess with it.
                    if (!ent.IsEditable())
                    {
                        parmList = DctproviderFactory.eINSTANCE
                            .createCQParameterList();
                        return;
                    }
                    break;
                }
                default:
                {
                    // an entity that is already in edit mode is being
                    // modified concurrently
                    if (!ent.IsEditable())
                    {
                        LoggerTracingEventConstructionFactory
                            .fireLoggerTracingEvent(
                                "Calling entity.EditEntity(\"" + getName()
                                    + "\")", null);
                        ent.EditEntity(getName());
                    }
                    else
                    {
                        throw new ConcurrentModificationException(ent
                            .GetDisplayName());
                    }
                    break;
                }
            }

            FormNotebook notebook = getFormNotebook();
            parmList = DctproviderFactory.eINSTANCE
            .createCQParameterList();
            
            // loop through each field of the notebook
            Iterator iter = notebook.getAllFields().iterator();

            // get the invalid field names
            List invalidFields = getInvalidFieldNames(ent);

            // for each formfield
            while (iter.hasNext())
            {
                FormField formField = (FormField)iter.next();
                int formType =
                    formField.getUI().getUIType().getValue();
                int fieldType =
                    formField.getDescriptor().getType().getValue();
                
                String fieldName = formField.getProviderFieldName();
                String name = formField.getName();
                
                if ( fieldName == null )
                	continue; // trouble
                
                // for these form field types, don't create a Parm as it won't get used anyway
                switch (formType)
                {
	                case FormFieldUIType.ACTIVEX_CONTROL:
	                case FormFieldUIType.ATTACHMENT:
	                case FormFieldUIType.DUPLICATE_BASE:
	                case FormFieldUIType.DUPLICATES_DEPENDENT:
                		continue;
                }

                boolean required = invalidFields.contains(fieldName);

                boolean readOnly =
                    ( ent.GetFieldRequiredness(fieldName) == Constants.LB_READONLY );
                boolean delayChoices = false; 

                AttributeDescriptor parmDesc = CoreFactory.eINSTANCE
                    .createParameterDescriptor(fieldName, false,
                        delayChoices);
                String fieldValue = ent.GetFieldStringValue(fieldName);

                // create the param that houses the info
                CQParameter parm = DctproviderFactory.eINSTANCE
                    .createCQParameter();

                parm.setCQEntity(ent);
                parmList.getParameterList().add(parm);
                parm.setDescriptor(parmDesc);
                parm.setProviderFieldName(fieldName);
                parm.setName(name);

                parm.getUI().setLabel( 
                    formField.getUI().getLabel());

                parmDesc.setRequired(required);
     
                parmDesc.setName(name);
                parmDesc.setType(new AttributeType(fieldType, ""));

                parm.setReadOnly(readOnly);

                // set the value
                if (parm.getProviderFieldName().equalsIgnoreCase(
                    "Note_Entry"))
                {
                    parm.setValue(""); //notes must be blank on edit
                }
                else
                {
                    parm.setValue(fieldValue); // set the parms value to match that of the field
                }

                // the prefilled value is not a user change
                parm.getValue().setModified(false);

                if (readOnly)
                {
                    continue;
                }

                switch (formType)
                {
                    case FormFieldUIType.EDIT:
                    case FormFieldUIType.LISTBOX:
                    case FormFieldUIType.LIST_CONTROL:
                        break;
                    default:
                    {
                        parm.getDescriptor().getChoicesList().clear();
                        String[] choices = ent.GetFieldChoiceList(fieldName);

                        // set the list type from the CQ choice type
                        parm.setChoiceListType((int)ent.GetFieldChoiceType(fieldName));

                        if (choices != null && choices.length > 0)
                        {
	                        parm.getDescriptor().getChoicesList().add("");
                            for (int i = 0; i < choices.length; i++)
                                parm.getDescriptor().getChoicesList().add(choices[i]);
                        }
                    }

                }

                // check for field help
                try
                {
                    String help = entDef.
			          				GetFieldHelpText(fieldName);
                    if ( help != null && help.length() > 0)
                    {
	                    // if we have help text to provide, add it now
                        HelpProvider helpProvider =
                            CoreFactory.eINSTANCE.createHelpProvider();
                        helpProvider.setHelpText(help);
                        parm.setHelp(helpProvider);
                        
                        // also show the help text as hover text
                        parm.getUI().setHoverText(help);
                    }
                }
                catch (com.rational.clearquest.cqjni.CQException ex)
                {
                    // ignore this. Don't add any help to the parameter added at this point
                }

                // a validating choice list allows no other values
                if (fieldType != 6
                    || fieldType != 5)
                {
                    if (ent.GetFieldChoiceType(fieldName) == Constants.LB_CLOSED_CHOICE)
                    {
                        parm.getDescriptor()
                            .setNonChoicesAllowed(false);
                    }
                }

                // adjust the parm for its form field type
                checkFormField(parm, formType);
            

                switch (fieldType)
                {
                    case 2:
                    {
                        // long string fields are always multi-line
                        parm.getDescriptor().setMultiLines(true);
                        break;
                    }
                }
            }

            return;
        }
        catch (com.rational.clearquest.cqjni.CQException ex)
        {
            try
            {
                if ( ((CQArtifact)artifact).getCQEntity().IsEditable())
                	((CQArtifact)artifact).getCQEntity().Revert();
            }
            catch (CQException e)
            {
                throw new ProviderException(e.getMessage(),
                    ProviderException.ERROR);
            }            
            throw new ProviderException(ex.getMessage(),
                ProviderException.ERROR);
        }
    }

    /**
     * Reverts the entities of all artifacts. Override this method if your
     * action makes changes that a revert cannot undo.
     * @param artifacts the list of artifacts to cancel action.
     * @param parms a ParameterList with values.
     * @param provider the ProviderLocation to search.
     * @throws com.ibm.rational.dct.artifact.core.ProviderException
     *             if anything goes wrong.
     * @generated not
     */
    public ActionResult cancelAction( EList artifacts,
        ParameterList parms, ProviderLocation provider )
        throws ProviderException
    {   
    	Iterator ii = artifacts.iterator();
        try
        {
        	while (ii.hasNext())
        	{
        		revert( (Artifact)ii.next() );
        	}
        	
        	return CoreFactory.eINSTANCE.createActionResult();
        }
        catch (CQException ex)
        {
            throw new ProviderException(Messages
                .getString("CQActionImpl.providerException.revertError"), //$NON-NLS-1$
                1);
        }
    }


    /**
     * Adjusts the parameter for the type of its form field. List fields
     * (LISTBOX) become multi-select, allow no values outside the choices
     * and lose the leading blank choice. Override this to handle other
     * form field types.
     * @param parm the parameter to check.
     * @param formFieldType the integer describing the form field type.
     * @generated not
     */
    public void checkFormField( CQParameter parm, int formFieldType )
    {

        switch (formFieldType)
        {
            case FormFieldUIType.LISTBOX:
                parm.getDescriptor().setMultiSelect(true);
                parm.getDescriptor().setNonChoicesAllowed(false);
                if (parm.getDescriptor().getChoicesList().size() > 0
                    && parm.getDescriptor().getChoicesList().get(0).equals(""))
                {
                    parm.getDescriptor().getChoicesList().remove(0);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Reverts the entity of the artifact if the session is active and the
     * entity is in edit mode, and removes the artifact from the lock table.
     * @generated not
     */
    public void revert( Artifact art ) throws CQException
    {
        try
        {
            // If the session is active, then just do the revert.
            CQArtifact cqArt = (CQArtifact)art; 
            if ( isSessionActive(cqArt) 
                	&& ( (CQArtifact)art).getCQEntity().IsEditable() )
            {
                LoggerTracingEventConstructionFactory.fireLoggerTracingEvent(
                    "Calling entity.Revert()", null);
                ( (CQArtifact)art).getCQEntity().Revert();
            }

            // null this out since the list will be behind now
            parmList = null;
        }
        finally
        {
            removeFromTable(art);
        }
    }


    /**
     * Refresh the parameter with a value from the cq entity.
     * @param parm the parameter to refresh
     * @param ent the entity to read from
     * @generated not
     */
    protected void refreshParm( Parameter parm, CQEntity ent )
    {
        if ( parm == null ) return;
   
        String fieldName = parm.getProviderFieldName();

        if (fieldName.length() == 0)
            return;

        try
        {
            CQFieldInfo fieldInfo = ent.GetFieldValue(fieldName);

            // get the value and set it into the param
            String fieldValue = ent.GetFieldStringValue(fieldName);
       
            // keep the descriptor set to the correct attribute based on
            // validation status
            boolean required = false;
            if ( fieldInfo.GetValidationStatus() == Constants.LB_KNOWN_INVALID )
            {
            	required = true;
            }
            else if (fieldInfo.GetRequiredness() == Constants.LB_MANDATORY)
            {
                required = fieldValue.length() == 0;
            }

            parm.getDescriptor().setRequired(required);
            parm.setMessageText(fieldInfo.GetMessageText());

            // update the read-only state
            try
            {
                parm.setReadOnly(ent.GetFieldRequiredness(fieldName) == Constants.LB_READONLY);
            }
            catch (CQException ex)
            {
                // keep the previous read-only state
            }

            parm.setValue(fieldValue);

            // outside batch mode the refreshed value is not a user change
            if (!isBatch())
                parm.getValue().setModified(false);

            // if readonly no further need
            if (parm.isReadOnly())
                return;


            int fieldType =
                parm.getDescriptor().getType().getValue();
            switch (parm.getUI().getUIType().getValue())
            {
                case FormFieldUIType.LISTBOX:
                    if (fieldType == CQAttributeType.REFERENCE_LIST)
                    {
                        parm.getDescriptor().setChoicesDelayed(true);

                        // don't update this one!
                        break;
                    }
                case FormFieldUIType.COMBOBOX:
                case FormFieldUIType.DROP_COMBOBOX:
                case FormFieldUIType.DROP_LISTBOX:
                {
                    // get the pick list items and reset the parameters choice list
                    String[] choices = ent.GetFieldChoiceList(fieldName);

                    // MAKE SURE WE DO NOT CLEAR THE LIST UNLESS WE HAVE TO
                    if (choices != null)
                    {
                        parm.getDescriptor().getChoicesList().clear();
                        parm.getDescriptor().getChoicesList().add("");
                        for (int i = 0; i < choices.length; i++)
                        {
                            // skip empty entries; one blank entry is added first
                            if (!choices[i].equals(""))
                                parm.getDescriptor().getChoicesList().add( choices[i]);
                        }
                    }
                }

            }

            // a validating choice list allows no other values
            if (fieldType != CQAttributeType.REFERENCE_LIST
                || fieldType != CQAttributeType.REFERENCE)
            {
                if (ent.GetFieldChoiceType(fieldName) == Constants.LB_CLOSED_CHOICE)
                {
                    parm.getDescriptor().setNonChoicesAllowed(false);
                }
            }

        }
        catch (com.rational.clearquest.cqjni.CQException ex)
        {
        	// leave the parameter as it is
        }
        catch (com.ibm.rational.dct.artifact.core.ProviderException pe) {} // do nothing
    }

    /**
     * Remove the artifact from the global entityTable.
     * @generated not
     */
    protected void removeFromTable( Artifact artifact )
    {
        EntityLockTable.remove((CQArtifact)artifact, this);
    }


    /**
     * Fires a CQ hook.
     * @param hookName the name of the hook.
     * @param parm the arguments required with the hook.
     * @return an ActionResult. The message is the return string from the
     *         hook.
     * @throws com.ibm.rational.dct.artifact.core.ProviderException
     *             if anything goes wrong.
     * @generated not
     */
    public ActionResult fireHook( String hookName, String parm )
        throws ProviderException
    {
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        try
        {
            CQEntity ent = getCQEntity();

            // the entity must be in edit mode to fire the hook
            if (!ent.IsEditable())
            {
                ent.EditEntity(getName());
            }

            LoggerTracingEventConstructionFactory.fireLoggerTracingEvent(
                "Calling entity.FireNameHook() -- hookName = \""
                    + hookName + "\"", null);
            result.setMessage( ent.FireNamedHook(hookName, parm) );
            return result;
        }
        catch (CQException ex)
        {
            throw new ProviderException(ex.getMessage(),
                ProviderException.ERROR);
        }
    }


    /**
     * CQEntity helper method
     * @return the CQEntity of the CQ Entity.
     * @generated not
     */
    protected CQEntity getCQEntity() throws ProviderException
    {
        return ( (CQArtifact)artifact).getCQEntity();
    }


    /**
     * Fires a CQ hook. Same as fireHook(hookName, "")
     * @param name the name of the hook.
     * @return an ActionResult. The message is the return string from the
     *         hook.
     * @throws com.ibm.rational.dct.artifact.core.ProviderException
     *             if anything goes wrong.
     * @generated not
     */
    public ActionResult fireHook( String name )
        throws ProviderException
    {
        return fireHook(name, "");
    }

    /**
     * Get the value of an entity record field.
     * @param fieldName the name of the field..
     * @return the value, or "" if it cannot be read.
     * @generated not
     */
    public String getEntityFieldValue( String fieldName )
    {
        try
        {

            // trace the call only if there is an entity
            if (((CQArtifact)artifact).getCQEntity() != null)
            {
                LoggerTracingEventConstructionFactory
                    .fireLoggerTracingEvent(
                        "Calling entity.GetFieldStringValue(\""
                            + fieldName + "\")", null);
            }
            return ( (CQArtifact)artifact)
                .getCQEntity().GetFieldStringValue(fieldName);
        }
        catch (CQException ex)
        {
            CQExceptionHandler.handleConnectionException(ex,
                getProviderLocation());
        }
        return "";
    }

    /**
     * Gets the list of invalid field's names. You may wish to override
     * this. Since the entity queries for invalid fields only valid if the
     * CQ entity isEditable(), only do the check if IS editable yields true.
     * @param ent the entity to check.
     * @return the invalid field's names.
     */
    protected EList getInvalidFieldNames( CQEntity ent )
    {
        EList list = new BasicEList();
        try
        {
            // GetInvalidFieldValues will only query for invalid fields
            // on an editable entity.
            if (ent != null && ent.IsEditable())
            {
                LoggerTracingEventConstructionFactory
                    .fireLoggerTracingEvent(
                        "Calling entity.GetInvalidFieldValues()", null);
                CQFieldInfos fields = ent.GetInvalidFieldValues();
                for (int i = 0; i < fields.Count(); i++)
                {
                    CQFieldInfo info = fields.Item(i);
                    list.add( info.GetName()  );
                }
            }
            return list;
        }
        catch (CQException ex)
        {
            CQExceptionHandler.handleConnectionException(ex,
                getProviderLocation());
            ex.printStackTrace();
        }
        return list;
    }


    /**
     * Get the provider location
     * @return the ProviderLocation.
     * @generated not
     */
    public ProviderLocation getProviderLocation()
    {
        return this.artifact.getProviderLocation();
    }


    /**
     * Set the property that controls whether to validate/ commit the
     * entity at the end of your action.
     * @param commit true for validate/commit, false for not
     * @generated not
     */
    public void setCommit( boolean commit )
    {
        this.commit = commit;
    }


    /**
     * Get the form notebook for this action
     * @return the CQ provider FormNotebook, or null if it cannot be built.
     * @generated not
     */
    private FormNotebook getFormNotebook()
    {
        if (formNotebook == null)
        {
            try
            {
                formNotebook =
                    FormNotebookFactory
                        .getInstance().buildNotebook(
                            (CQArtifact)artifact, false);
            }
            catch (Exception ex)
            {
                // leave the notebook unset
            }
        }
        return formNotebook;
    }

    /**
     * Adds <code>this</code> to the global entityTable.
     * @param artifact the CQArtifact to add.
     * @throws ProviderException
     *             if <code>artifact</code> is in use by another action.
     * @generated not
     */
    private void checkEntity( CQArtifact artifact )
        throws ProviderException
    {
        EntityLockTable.checkForCCMod(artifact, this);
        EntityLockTable.add(artifact, this);
    }

    /**
     * Gets the list of fields updated by the last set of a field value.
     * @param ent the entity to check.
     * @return the list of updated fields on the entity record.
     * @throws CQException
     *             if anything goes wrong.
     */
    protected List getFieldsUpdatedSetValue( CQEntity ent )
        throws CQException
    {
        // create the return list
        List fields = new Vector();

        // get the data from cq
        CQFieldInfos infos = ent.GetFieldsUpdatedThisSetValue();
        for (int i = 0; i < infos.Count(); i++)
        {
            CQFieldInfo info = infos.Item(i);
            fields.add(info.GetName());
        }
        return fields;
    }


    /**
     * Sets the value of the CQ field and returns an action result.
     * @param ent the entity to use.
     * @param fieldName the name of the field.
     * @param value the value.
     * @return the result after setting the value.
     * @generated not
     */
    protected ActionResult setEntityField( CQEntity ent,
        String fieldName, String value )
    {
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        int type = 0;
        try
        {
            // note the current state of the field
            String oldValue = ent.GetFieldStringValue(fieldName);

            // return now if the value is unchanged
            CQSessionHelper.getCQSession(getProviderLocation());
            if (StringUtil.equals(
                ent.GetFieldStringValue(fieldName), value,
                15))
            {
                return result;
            }

            // ok, check the field type. You can't set a string to an
            // approval field
            type =
                ( (CQArtifactType)getArtifactType())
                    .getFieldDefType(fieldName);
            if (type == Constants.LB_ATTACHMENT_LIST)
                return result;

            if (type == Constants.LB_REFERENCE_LIST)
            {
                // reference list field: add and delete the changed items
                StringTokenizer st =
                    new StringTokenizer(value, "\n");
                List currentTokens = new ArrayList();

                while (st.hasMoreTokens())
                {
                    currentTokens.add(st.nextToken());
                }
                handleReferenceListField(ent, fieldName, currentTokens);
            }
            else
            {
                ent.SetFieldValue(fieldName, value);
            }

            // get the returnCode;
            CQFieldInfo info = ent.GetFieldValue(fieldName);
            String message = info.GetMessageText();
            info.detach();

            if (message.length() > 0)
            {
                result.setReasonCode(ActionResult.WARNING);
                result.setMessage(message);
            }

            // always add this value to the list of updated values
            this.updatedParms.put(fieldName, value);
        }
        catch (Exception ex) 
        {
        	// report the error unless it was handled as a connection problem
	        if ( !CQExceptionHandler.handleConnectionException(ex, getProviderLocation()))
	        {
	            result.setReasonCode(ActionResult.ERROR);
	            result.setMessage(ex.getMessage());
 	        }
        }
        return result;
    }


    /**
     * Sets the value of the CQ field but does NOT perform validation.
     * Returns an action result. Call this instead of setEntityField if you
     * know the value you are going to put into the field will fail
     * validation.
     * @param ent the entity to use.
     * @param fieldName the name of the field.
     * @param value the value.
     * @return the result after setting the value.
     * @generated not
     */
    protected ActionResult setEntityFieldWithoutValidating( CQEntity ent,
        String fieldName, String value )
    {
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        int type = 0;
        try
        {
            // note the current state of the field
            String oldValue = ent.GetFieldStringValue(fieldName);

            // return now if the value is unchanged
            CQSessionHelper.getCQSession(getProviderLocation());
            if (StringUtil.equals(ent.GetFieldStringValue(fieldName),
                value))
            {
                return result;
            }

            // ok, check the field type. You can't set a string to an approval field
            type =
                ( (CQArtifactType)getArtifactType())
                    .getFieldDefType(fieldName);
            if (type == Constants.LB_ATTACHMENT_LIST)
                return result;

            if (type == Constants.LB_REFERENCE_LIST)
            {
                // reference list field: add and delete the changed items
                StringTokenizer st =
                    new StringTokenizer(value, "\n");
                List currentTokens = new ArrayList();

                while (st.hasMoreTokens())
                {
                    currentTokens.add(st.nextToken());
                }
                handleReferenceListField(ent, fieldName, currentTokens);
            }
            else
            {
                ent.SetFieldValueWithoutValidatingFields(fieldName,
                    value);
            }

            CQFieldInfo info = ent.GetFieldValue(fieldName);
            String message = info.GetMessageText();

            if (message.length() > 0)
            {
                result.setReasonCode(ActionResult.WARNING);
                result.setMessage(message);
            }

            // always add this value to the list of updated values
            this.updatedParms.put(fieldName, value);
        }
        catch (Exception ex)
        {
        	// report the error unless it was handled as a connection problem
	        if ( !CQExceptionHandler.handleConnectionException(ex, getProviderLocation()))
	        {
	            result.setReasonCode(ActionResult.ERROR);
	            result.setMessage(ex.getMessage());
 	        }
        }
        return result;
    }


    private void handleReferenceListField(CQEntity ent,
        String fieldName, List currentTokens) throws CQException
    {

        // work out which items of the list are to be added
        // and which are to be deleted
        List removeList = new ArrayList();
        List addList = new ArrayList();

        // get the values that we have to remove
        String[] values =
            ent.GetFieldStringValueAsList( fieldName );
        for (int i = 0; i < values.length; i++)
        {
            if (!currentTokens.contains(values[i]))
            {
                removeList.add(values[i]);
            }
        }

        // get the list of items to add
        List oldList = Arrays.asList(values);
        for (int i = 0; i < currentTokens.size(); i++)
        {
            if (!oldList.contains( currentTokens.get(i) ))
            {
                addList.add(currentTokens.get(i));
            }
        }

        if (!addList.isEmpty())
        {
            int addListSize = addList.size();
            if (addListSize == 1)
            {
                // there is only one element being added
                String result = ent.AddFieldValue(fieldName,
                    (String)addList.get(0));
                handleReturnStringFromCallToEntity(result);                
            }
            else
            {
                // more than one element being added
                String[] addArray = new String[addListSize];
                addArray = (String[])addList.toArray(addArray);
                String result = ent.AddFieldValues(fieldName,
                    addArray, true);
                handleReturnStringFromCallToEntity(result);                
            }
        }

        if (!removeList.isEmpty())
        {
            String[] removeArray = new String[removeList.size()];
            removeArray = (String[])removeList.toArray(removeArray);
            String result = ent.DeleteFieldValues(fieldName,
                removeArray, true);
            handleReturnStringFromCallToEntity(result);            
        }
    }


    private void handleReturnStringFromCallToEntity(
        String returnStringToHandle) throws CQException
    {
        if ( returnStringToHandle != null )
        {
        	if ( !returnStringToHandle.equals("") )
        		throw new CQException( returnStringToHandle );
        }
    }


    private void revertFieldValue( CQEntity entity, String fieldName,
        String originalValue )
    {
        try
        {
            entity.SetFieldValue(fieldName, originalValue);
        }
        catch (CQException e)
        {
            // ignore
        }
    }


    /**
     * Set the value in the form field using the appropriate CQ call for
     * the type of field. In batch mode reference list values are merged
     * with the current entity value.
     * @param ent the CQ Entity.
     * @param parameter the parameter to be added to the entity.
     * @return the result of the set field call.
     * @generated not
     */
    protected ActionResult setEntityField( CQEntity ent,
        Parameter parameter )
    {
        try
        {
            String fieldName = parameter.getProviderFieldName();
            int type =
                ( (CQArtifactType)getArtifactType())
                    .getFieldDefType(fieldName);

            if (type == Constants.LB_REFERENCE_LIST
                && parameter instanceof CQParameter  && isBatch()) 
            {
                String mergedValue = diff(
                    ( (CQParameter)parameter).getOriginalValue(),
                    parameter.getValue().toString(),
                    getEntityFieldValue(fieldName));
                return setEntityField(ent, fieldName, mergedValue );
            }
        }
        catch (ProviderException ex)
        {
            // fall back to setting the plain value
        }
        return setEntityField( ent, parameter.getProviderFieldName(),
            parameter.getValue().toString() );
    }


    private void initReferenceListField( CQEntity ent, String fieldName )
        throws CQException
    {
        String[] values =
            ent.GetFieldStringValueAsList( fieldName );

        for (int i = 0; i < values.length; i++)
        {
            ent.DeleteFieldValue(fieldName, values[i] );
        }
    }


    /**
     * Remove the artifacts from the global entityTable.
     * @param artifacts the artifacts to remove.
     * @generated not
     */
    protected void removeFromTable( EList artifacts )
    {
        EntityLockTable
            .remove(artifacts, this);
    }


    /**
     * Sets the value of the CQ field given a parm name and returns an
     * action result.
     * @param fieldName the name of the field. IMPORTANT NOTE!!! Set the
     *            fieldName using getProviderFieldName() of the parm for
     *            rolloutFields.
     * @param value the value.
     * @return the result after setting the value.
     * @generated not
     */
    public ActionResult setEntityField( String fieldName,
        String value )
    {
        return setEntityField( ( (CQArtifact)getArtifact()).getCQEntity(),
            fieldName, value );
    }


    /**
     * Sets the value of the CQ field but bypasses validation.
     * @param name the name of the field. IMPORTANT NOTE!!! Set the
     *            name using getProviderFieldName() of the parm for
     *            rolloutFields.
     * @param value the value.
     * @return the result after setting the value.
     * @generated not
     */
    public ActionResult setEntityFieldWithoutValidating( String name,
        String value )
    {
        return setEntityFieldWithoutValidating( ( (CQArtifact)getArtifact())
            .getCQEntity(), name, value );
    }


    /**
     * Checks if the artifact is at concurrent mod by finding the same
     * entity in the the global table.
     * @param artifact the artifact to check.
     * @return an error result if the artifact is in use by another action.
     * @generated not
     */
    private ActionResult canPerformAction( Artifact artifact )
    {
        if (artifact == null)
            return CoreFactory.eINSTANCE.createActionResult();
        EList list = new BasicEList();
        list.add(artifact);
        return canPerformAction(list);
    }


    /**
     * Checks to see if we have run into a ConcurrentModification
     * exception. On a violation all the artifacts are removed from the
     * global table for this action.
     * @param arts the list of artifacts to check.
     * @return an error result if there is a concurrent mod violation.
     * @generated not
     */
    public ActionResult canPerformAction( EList arts )
    {
        ActionResult ar = CoreFactory.eINSTANCE.createActionResult();

        if (arts == null)
            return ar;

        Iterator ii = arts.iterator();
        while (ii.hasNext())
        {
            try
            {
                CQArtifact art = (CQArtifact)ii.next();
                // just call this and check for concurrent mod
                EntityLockTable.checkForCCMod(art, this);
            }
            catch (ProviderException ex)
            {
                // Remove any possible entries for this cq action now.
                ar.setMessage(ex.getMessage());
                ar.setReasonCode(ActionResult.ERROR);

                removeFromTable(arts);
                return ar;
            }
        }
        return ar;
    }
    
    protected String findModifyActionName( CQEntity ent ) 
        throws CQException, ProviderException
    {
        String[] actionNames = ent.GetLegalActionDefNames();

        CQEntityDef entityDef =
            ent.GetSession().GetEntityDef(ent.GetEntityDefName());
        for (int i = 0; i < actionNames.length; i++)
        {
            if (entityDef
                .GetActionDefType(actionNames[i]) == Constants.LB_MODIFY)
            {
            	return actionNames[i];
            }
        }
        throw new ProviderException(Messages
            .getString("CQAction.modifyActionNameNotFound.error"),
            ProviderException.ERROR);
    }
    
    // retrieve artifact type from Artifact and not Action itself
    protected ArtifactType getArtifactType(){
        return this.artifact.getProviderLocation().getArtifactType(
            this.artifact.getArtifactType().getTypeName());
    }
        
    /**
     * Sets the value of the parameter on the entity of this action's
     * artifact.
     */
    public ActionResult setParameterValue(Parameter parm, ParameterList list, EList artifacts){
     	return setEntityField(((CQArtifact)getArtifact()).getCQEntity(), parm);
     }
     
    protected void refreshParameters(CQEntity ent, EList parameterList) {
          Iterator ii = parameterList.iterator();
          while (ii.hasNext()){
              Parameter parm = (Parameter)ii.next();
              this.refreshParm(parm, ent);
          }
      }

    // puts the entity in edit mode if needed and refreshes the parameters from it
    public void refreshParameters(EList parameterList) throws ProviderException {
        try {
        CQEntity ent = ((CQArtifact)getArtifact()).getCQEntity();
        if (!ent.IsEditable()) ent.EditEntity(this.getName());
        this.checkEntity((CQArtifact)getArtifact());         
        this.refreshParameters(ent,parameterList);
        } catch (CQException ex){
            throw new ProviderException(ex.getMessage(),ProviderException.ERROR);
        }
    }
    
     /**
     * Gets the list of invalid field's names. You may wish to override
     * this.
     * 
     */
      public EList  getInvalidFieldNames() {
      	return getInvalidFieldNames( ((CQArtifact)getArtifact()).getCQEntity() );
      }
      
      
      /**
       * Hashmap of names where changes have been made to parms
       */
      public HashMap getUpdatedParms(){
          return this.updatedParms;
      }


	private String origEntityName = null;
      
      
      /**
       * Create a List of Strings where the elements of the List are those that were on the list separated by a newline \n
       */
      private List createJavaListFromReferenceList( String value )
      {
          List valueList = new Vector();
          StringTokenizer st = new StringTokenizer( value, "\n");
          while ( st.hasMoreTokens() ){
              valueList.add( st.nextToken() );
          }
          return valueList;
      }

      /**
       * return the String value of an reference list field using the list. The list is separate value by a newline \n
       */
	private String createReferenceListValueFromJavaList( List list )
	{
		String retValue = "";
		Iterator ii = list.iterator();
		while (ii.hasNext()){
			retValue+=ii.next()+"\n";
		}
		return retValue.trim();
	}

      /*
       * Three way merge of reference list values:
       * If the left and right values are the same, the right value wins.
       * Else if the ancestor value is null, the result is the left value.
       * Else for each item in the ancestor or the left value:
       *   if it is not in the left value, it is removed from the right value;
       *   if it is in the left value but neither in the ancestor nor in the right value,
       *   it is added to the right value.
       * The result is the changed right value.
      */
      private String diff(String ancestorValue, String leftValue, String rightValue) {
    	  if ( leftValue.equals(rightValue)){
    		  return rightValue;
    	  }
    	  
    	  if ( ancestorValue==null ){
    		  return leftValue;
    	  }

    	  List ancestorList = createJavaListFromReferenceList( ancestorValue );
    	  List leftList = createJavaListFromReferenceList( leftValue );
    	  List rightList = createJavaListFromReferenceList( rightValue );

    	  /**
    	   * this anonymous inner class makes sure that each item is added to the list of all items just once.
    	   */
    	  List allItems = new Vector(){
			@Override
			public synchronized boolean addAll( Collection collection )
			{
				Iterator ii = collection.iterator();
				while (ii.hasNext()){
					Object obj = ii.next();
					if (!contains(obj))
						add(obj);
				}
				return true;
			}  			
    	  };
  		
    	  allItems.addAll(ancestorList);
    	  allItems.addAll(leftList);

    	  /**
    	   * go through all items of the ancestor and left values
    	   */
    	  Iterator ii = allItems.iterator();
    	  while (ii.hasNext()){
    		  String item = (String)ii.next();
    		  if ( !leftList.contains(item) ){
    			  	if (rightList.contains(item)){
    			  		rightList.remove(item);
    			  	}
    		  } else if ( !ancestorList.contains(item) && !rightList.contains(item) ){
    			  rightList.add(item);
    		  }
    	  }

    	  return createReferenceListValueFromJavaList(rightList);    	  
      }

        
}
