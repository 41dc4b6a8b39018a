package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQAuthParms;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.dct.artifact.core.AuthParameterDescriptor;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.UI;
import com.rational.clearquest.cqjni.CQDatabaseDesc;
import com.rational.clearquest.cqjni.CQDatabaseDescs;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>CQ Auth Parms</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.CQAuthParmsImpl#getParameterList
 * <em>Parameter List</em>}</li>
 * <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.CQAuthParmsImpl#getPasswordParameter
 * <em>Password Parameter</em>}</li>
 * <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.CQAuthParmsImpl#getUserIdParameter
 * <em>User Id Parameter</em>}</li>
 * <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.CQAuthParmsImpl#getDb <em>Db</em>}
 * </li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class CQAuthParmsImpl extends EObjectImpl implements CQAuthParms
{
	/**
	 * The cached value of the '{@link #getParameterList() <em>Parameter List</em>}' reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getParameterList()
	 * @generated
	 * @ordered
	 */
	protected EList				parameterList		= null;

	/**
	 * The cached value of the '{@link #getPasswordParameter() <em>Password Parameter</em>}'
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getPasswordParameter()
	 * @generated
	 * @ordered
	 */
	protected Parameter			passwordParameter	= null;

	/**
	 * The cached value of the '{@link #getUserIdParameter() <em>User Id Parameter</em>}'
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getUserIdParameter()
	 * @generated
	 * @ordered
	 */
	protected Parameter			userIdParameter		= null;

	/**
	 * The cached value of the '{@link #getDb() <em>Db</em>}' reference. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getDb()
	 * @generated
	 * @ordered
	 */
	protected Parameter			db					= null;

	/**
	 * Creates the db, user id and password parameters with empty values.
	 */
	protected CQAuthParmsImpl()
	{
		super();

		// First, define the db Parameter
		AuthParameterDescriptor dbDesc = CoreFactory.eINSTANCE.createAuthParameterDescriptor(
				"db", true, false); //$NON-NLS-1$
		dbDesc.setPreviousValuesRemembered(false);
		dbDesc.setNonChoicesAllowed(true);
		dbDesc.setChoicesDelayed(false);
		
		// Define the UI to display for the parameter's label
		UI dbUi = CoreFactory.eINSTANCE.createUI();
		dbUi.setLabel(Messages.getString("CQAuthParmsImpl.dbLabel")); //$NON-NLS-1$

		db = DctproviderFactory.eINSTANCE.createCQParameter();
		db.setName("db"); //$NON-NLS-1$
		db.setDescriptor(dbDesc);
		db.setUI(dbUi);
		try
		{
			db.setValue(""); //$NON-NLS-1$
		}
		catch (ProviderException e)
		{
			// do nothing
		}

		// User id parameter
		AuthParameterDescriptor userIdDesc = CoreFactory.eINSTANCE.createAuthParameterDescriptor(
				"userid", true, false); //$NON-NLS-1$
		userIdDesc.setChoicesDelayed(false);
		// Define the UI to display for the parameter's label
		UI userIdUi = CoreFactory.eINSTANCE.createUI();
		userIdUi.setLabel(Messages.getString("CQAuthParmsImpl.uidLabel")); //$NON-NLS-1$

		userIdParameter = DctproviderFactory.eINSTANCE.createCQParameter();
		userIdParameter.setName("userid"); //$NON-NLS-1$
		userIdParameter.setDescriptor(userIdDesc);
		userIdParameter.setUI(userIdUi);
		try
		{
			userIdParameter.setValue(""); //$NON-NLS-1$
		}
		catch (ProviderException e)
		{
			// do nothing
		}

		AuthParameterDescriptor pwDesc = CoreFactory.eINSTANCE.createAuthParameterDescriptor(
				"password", true, false); //$NON-NLS-1$
		pwDesc.setEncrypted(true);

		// Define the UI to display for the parameter's label
		UI pwUi = CoreFactory.eINSTANCE.createUI();
		pwUi.setLabel(Messages.getString("CQAuthParmsImpl.pwLabel")); //$NON-NLS-1$

		passwordParameter = DctproviderFactory.eINSTANCE.createCQParameter();
		passwordParameter.setName("password"); //$NON-NLS-1$
		passwordParameter.setDescriptor(pwDesc);
		passwordParameter.setUI(pwUi);
		try
		{
			passwordParameter.setValue(""); //$NON-NLS-1$
		}
		catch (ProviderException e)
		{
			// do nothing
		}

		// Now add all defined parameters to the parameter list:
		getParameterList().add(userIdParameter);
		getParameterList().add(passwordParameter);
		// The db parameter is added later, in prefillAuthenticationInfo, when needed.
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass()
	{
		return DctproviderPackage.eINSTANCE.getCQAuthParms();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList getParameterList()
	{
		if (parameterList == null)
		{
			parameterList = new EObjectResolvingEList(Parameter.class, this, DctproviderPackage.CQ_AUTH_PARMS__PARAMETER_LIST);
		}
		return parameterList;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Parameter getUserIdParameter()
	{
		if (userIdParameter != null && userIdParameter.eIsProxy())
		{
			Parameter oldUserIdParameter = userIdParameter;
			userIdParameter = (Parameter) EcoreUtil.resolve(userIdParameter, this);
			if (userIdParameter != oldUserIdParameter && eNotificationRequired())
			{
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_AUTH_PARMS__USER_ID_PARAMETER, oldUserIdParameter,
						userIdParameter));
			}
		}
		return userIdParameter;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Parameter basicGetUserIdParameter()
	{
		return userIdParameter;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setUserIdParameter(Parameter newUserIdParameter)
	{
		Parameter oldUserIdParameter = userIdParameter;
		userIdParameter = newUserIdParameter;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_AUTH_PARMS__USER_ID_PARAMETER, oldUserIdParameter,
					userIdParameter));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Parameter getPasswordParameter()
	{
		if (passwordParameter != null && passwordParameter.eIsProxy())
		{
			Parameter oldPasswordParameter = passwordParameter;
			passwordParameter = (Parameter) EcoreUtil.resolve(passwordParameter, this);
			if (passwordParameter != oldPasswordParameter && eNotificationRequired())
			{
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_AUTH_PARMS__PASSWORD_PARAMETER,
						oldPasswordParameter, passwordParameter));
			}
		}
		return passwordParameter;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Parameter basicGetPasswordParameter()
	{
		return passwordParameter;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setPasswordParameter(Parameter newPasswordParameter)
	{
		Parameter oldPasswordParameter = passwordParameter;
		passwordParameter = newPasswordParameter;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_AUTH_PARMS__PASSWORD_PARAMETER, oldPasswordParameter,
					passwordParameter));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Parameter getDb()
	{
		if (db != null && db.eIsProxy())
		{
			Parameter oldDb = db;
			db = (Parameter) EcoreUtil.resolve(db, this);
			if (db != oldDb && eNotificationRequired())
			{
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_AUTH_PARMS__DB, oldDb, db));
			}
		}
		return db;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Parameter basicGetDb()
	{
		return db;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDb(Parameter newDb)
	{
		Parameter oldDb = db;
		db = newDb;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_AUTH_PARMS__DB, oldDb, db));
		}
	}

	/**
	 * Fills in all parameters with values using values in auth. Some default values will be set
	 * automatically, others will be selected from lists.
	 * 
	 * @param auth the authentication, expected to be a CQAuth
	 */
	public void prefillAuthenticationInfo(Authentication auth) throws ProviderException
	{
		this.getUserIdParameter().setValue(auth.getLoginName());

		String dbSet = ((CQAuth) auth).getDbSetName();
		String dbName = ((CQAuth) auth).getDbName();

		if (dbName != null && dbName.length() > 0)
		{
			// set and fill in db Name parameter
			db.getDescriptor().setDefaultValue(
					CoreFactory.eINSTANCE.createStringAttributeValue(dbName));
			db.setValue(dbName);
		}
		else
		{
			// get list of valid databases and offer them as choices for the db parameter
			EList dbChoicesList = discoverValidDatabases(dbSet, auth.getLoginName());
			db.getDescriptor().getChoicesList().addAll(dbChoicesList);
			if (db.getDescriptor().getChoicesList().size() > 0)
			{
				db.getDescriptor().setDefaultValue(
						CoreFactory.eINSTANCE.createStringAttributeValue((String) db
								.getDescriptor().getChoicesList().get(0)));
			}
			getParameterList().add(db);
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
		case DctproviderPackage.CQ_AUTH_PARMS__PARAMETER_LIST:
			return getParameterList();
		case DctproviderPackage.CQ_AUTH_PARMS__PASSWORD_PARAMETER:
			if (resolve)
				return getPasswordParameter();
			return basicGetPasswordParameter();
		case DctproviderPackage.CQ_AUTH_PARMS__USER_ID_PARAMETER:
			if (resolve)
				return getUserIdParameter();
			return basicGetUserIdParameter();
		case DctproviderPackage.CQ_AUTH_PARMS__DB:
			if (resolve)
				return getDb();
			return basicGetDb();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
		case DctproviderPackage.CQ_AUTH_PARMS__PARAMETER_LIST:
			getParameterList().clear();
			getParameterList().addAll((Collection) newValue);
			return;
		case DctproviderPackage.CQ_AUTH_PARMS__PASSWORD_PARAMETER:
			setPasswordParameter((Parameter) newValue);
			return;
		case DctproviderPackage.CQ_AUTH_PARMS__USER_ID_PARAMETER:
			setUserIdParameter((Parameter) newValue);
			return;
		case DctproviderPackage.CQ_AUTH_PARMS__DB:
			setDb((Parameter) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
		case DctproviderPackage.CQ_AUTH_PARMS__PARAMETER_LIST:
			getParameterList().clear();
			return;
		case DctproviderPackage.CQ_AUTH_PARMS__PASSWORD_PARAMETER:
			setPasswordParameter((Parameter) null);
			return;
		case DctproviderPackage.CQ_AUTH_PARMS__USER_ID_PARAMETER:
			setUserIdParameter((Parameter) null);
			return;
		case DctproviderPackage.CQ_AUTH_PARMS__DB:
			setDb((Parameter) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass()))
		{
		case DctproviderPackage.CQ_AUTH_PARMS__PARAMETER_LIST:
			return parameterList != null && !parameterList.isEmpty();
		case DctproviderPackage.CQ_AUTH_PARMS__PASSWORD_PARAMETER:
			return passwordParameter != null;
		case DctproviderPackage.CQ_AUTH_PARMS__USER_ID_PARAMETER:
			return userIdParameter != null;
		case DctproviderPackage.CQ_AUTH_PARMS__DB:
			return db != null;
		}
		return eDynamicIsSet(eFeature);
	}

	// method to access the CQ providers and return a list of accessible databases
	private EList discoverValidDatabases(String dbSet, String uid) throws ProviderException
	{
		EList dbList = new BasicEList();

		try
		{
			CQSession session = new CQSession();
			CQDatabaseDescs dbs = session.GetAccessibleDatabases("MASTR", "", dbSet); //$NON-NLS-1$ //$NON-NLS-2$
			for (int i = 0; i < dbs.Count(); i++)
			{
				CQDatabaseDesc db = dbs.Item(i);
				String entry = db.GetDatabaseName() + " : " + db.GetDescription(); //$NON-NLS-1$
				dbList.add(entry);

			}
		}
		catch (CQException e)
		{
			throw new ProviderException(Messages.getString("CQAuthParmsImpl.invalidschema"), //$NON-NLS-1$
					1);
		}

		return dbList;
	}
}
