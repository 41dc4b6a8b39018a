package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQDisplayFieldSet;
import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryFolder;
import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQGroupFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQLocalQueryFolder;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.CQRecentlySubmittedFolder;
import com.ibm.rational.clearquest.core.query.CQRecentlySubmittedQuery;
import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.DisplayFieldSet;
import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryResource;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see CQQueryPackage
 */
public class CQQueryAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected static CQQueryPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public CQQueryAdapterFactory()
	{
		if (modelPackage == null)
		{
		modelPackage = CQQueryPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public boolean isFactoryForType(Object object)
	{
		if (object == modelPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected CQQuerySwitch modelSwitch =
		new CQQuerySwitch()
		{
			public Object caseCQDisplayField(CQDisplayField object)
			{
				return createCQDisplayFieldAdapter();
			}
			public Object caseCQFreeFormQuery(CQFreeFormQuery object)
			{
				return createCQFreeFormQueryAdapter();
			}
			public Object caseCQParameterizedQuery(CQParameterizedQuery object)
			{
				return createCQParameterizedQueryAdapter();
			}
			public Object caseCQQuery(CQQuery object)
			{
				return createCQQueryAdapter();
			}
			public Object caseCQQueryFolder(CQQueryFolder object)
			{
				return createCQQueryFolderAdapter();
			}
			public Object caseCQQueryList(CQQueryList object)
			{
				return createCQQueryListAdapter();
			}
			public Object caseCQQueryResource(CQQueryResource object)
			{
				return createCQQueryResourceAdapter();
			}
			public Object caseCQDisplayFieldSet(CQDisplayFieldSet object)
			{
				return createCQDisplayFieldSetAdapter();
			}
			public Object caseCQLocalParameterizedQuery(CQLocalParameterizedQuery object)
			{
				return createCQLocalParameterizedQueryAdapter();
			}
			public Object caseCQLocalQueryFolder(CQLocalQueryFolder object)
			{
				return createCQLocalQueryFolderAdapter();
			}
			public Object caseCQFindRecordHistoryFolder(CQFindRecordHistoryFolder object)
			{
				return createCQFindRecordHistoryFolderAdapter();
			}
			public Object caseCQFindRecordHistoryQuery(CQFindRecordHistoryQuery object)
			{
				return createCQFindRecordHistoryQueryAdapter();
			}
			public Object caseCQGroupFindRecordHistoryQuery(CQGroupFindRecordHistoryQuery object)
			{
				return createCQGroupFindRecordHistoryQueryAdapter();
			}
			public Object caseCQRecentlySubmittedFolder(CQRecentlySubmittedFolder object)
			{
				return createCQRecentlySubmittedFolderAdapter();
			}
			public Object caseCQRecentlySubmittedQuery(CQRecentlySubmittedQuery object)
			{
				return createCQRecentlySubmittedQueryAdapter();
			}
			public Object caseDisplayField(DisplayField object)
			{
				return createDisplayFieldAdapter();
			}
			public Object caseQueryResource(QueryResource object)
			{
				return createQueryResourceAdapter();
			}
			public Object caseQuery(Query object)
			{
				return createQueryAdapter();
			}
			public Object caseFreeFormQuery(FreeFormQuery object)
			{
				return createFreeFormQueryAdapter();
			}
			public Object caseParameterizedQuery(ParameterizedQuery object)
			{
				return createParameterizedQueryAdapter();
			}
			public Object caseQueryFolder(QueryFolder object)
			{
				return createQueryFolderAdapter();
			}
			public Object caseQueryList(QueryList object)
			{
				return createQueryListAdapter();
			}
			public Object caseDisplayFieldSet(DisplayFieldSet object)
			{
				return createDisplayFieldSetAdapter();
			}
			public Object defaultCase(EObject object)
			{
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Adapter createAdapter(Notifier target)
	{
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.CQDisplayField <em>CQDisplay Field</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.query.CQDisplayField
	 * @generated
	 */
	public Adapter createCQDisplayFieldAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.CQFreeFormQuery <em>CQ Free Form Query</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.query.CQFreeFormQuery
	 * @generated
	 */
	public Adapter createCQFreeFormQueryAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.CQParameterizedQuery <em>CQ Parameterized Query</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.query.CQParameterizedQuery
	 * @generated
	 */
	public Adapter createCQParameterizedQueryAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.CQQuery <em>CQ Query</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.query.CQQuery
	 * @generated
	 */
	public Adapter createCQQueryAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.CQQueryFolder <em>CQQuery Folder</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.query.CQQueryFolder
	 * @generated
	 */
	public Adapter createCQQueryFolderAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.CQQueryList <em>CQQuery List</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.query.CQQueryList
	 * @generated
	 */
	public Adapter createCQQueryListAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.CQQueryResource <em>CQQuery Resource</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.query.CQQueryResource
	 * @generated
	 */
	public Adapter createCQQueryResourceAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.CQDisplayFieldSet <em>CQDisplay Field Set</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.query.CQDisplayFieldSet
	 * @generated
	 */
	public Adapter createCQDisplayFieldSetAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery <em>CQLocal Parameterized Query</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery
	 * @generated
	 */
	public Adapter createCQLocalParameterizedQueryAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.CQLocalQueryFolder <em>CQLocal Query Folder</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.query.CQLocalQueryFolder
	 * @generated
	 */
	public Adapter createCQLocalQueryFolderAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.CQFindRecordHistoryFolder <em>CQFind Record History Folder</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.query.CQFindRecordHistoryFolder
	 * @generated
	 */
	public Adapter createCQFindRecordHistoryFolderAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery <em>CQFind Record History Query</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery
	 * @generated
	 */
	public Adapter createCQFindRecordHistoryQueryAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.CQGroupFindRecordHistoryQuery <em>CQ Group Find Record History Query</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.query.CQGroupFindRecordHistoryQuery
	 * @generated
	 */
	public Adapter createCQGroupFindRecordHistoryQueryAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.CQRecentlySubmittedFolder <em>CQRecently Submitted Folder</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.query.CQRecentlySubmittedFolder
	 * @generated
	 */
	public Adapter createCQRecentlySubmittedFolderAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.clearquest.core.query.CQRecentlySubmittedQuery <em>CQRecently Submitted Query</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.clearquest.core.query.CQRecentlySubmittedQuery
	 * @generated
	 */
	public Adapter createCQRecentlySubmittedQueryAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.DisplayField <em>Display Field</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.DisplayField
	 * @generated
	 */
	public Adapter createDisplayFieldAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.QueryResource <em>Query Resource</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.QueryResource
	 * @generated
	 */
	public Adapter createQueryResourceAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.Query <em>Query</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.Query
	 * @generated
	 */
	public Adapter createQueryAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.FreeFormQuery <em>Free Form Query</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.FreeFormQuery
	 * @generated
	 */
	public Adapter createFreeFormQueryAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.ParameterizedQuery <em>Parameterized Query</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.ParameterizedQuery
	 * @generated
	 */
	public Adapter createParameterizedQueryAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.QueryFolder <em>Folder</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.QueryFolder
	 * @generated
	 */
	public Adapter createQueryFolderAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.QueryList <em>Query List</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.QueryList
	 * @generated
	 */
	public Adapter createQueryListAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.query.core.DisplayFieldSet <em>Display Field Set</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.query.core.DisplayFieldSet
	 * @generated
	 */
	public Adapter createDisplayFieldSetAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter()
	{
		return null;
	}

}
