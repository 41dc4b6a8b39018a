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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.clearquest.core.query.CQQueryPackage
 * @generated
 */
public class CQQuerySwitch
{
  /**
   * The cached model package
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static CQQueryPackage modelPackage;

  /**
   * Creates an instance of the switch.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public CQQuerySwitch()
  {
    if (modelPackage == null)
    {
      modelPackage = CQQueryPackage.eINSTANCE;
    }
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  public Object doSwitch(EObject theEObject)
  {
    return doSwitch(theEObject.eClass(), theEObject);
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  protected Object doSwitch(EClass theEClass, EObject theEObject)
  {
    if (theEClass.eContainer() == modelPackage)
    {
      return doSwitch(theEClass.getClassifierID(), theEObject);
    }
    else
    {
      List eSuperTypes = theEClass.getESuperTypes();
      return
        eSuperTypes.isEmpty() ?
          defaultCase(theEObject) :
          doSwitch((EClass)eSuperTypes.get(0), theEObject);
    }
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  protected Object doSwitch(int classifierID, EObject theEObject)
  {
    // Cases are the classifier IDs of the classes in CQQueryPackage
    switch (classifierID)
    {
      case CQQueryPackage.CQ_DISPLAY_FIELD:
      {
        CQDisplayField cqDisplayField = (CQDisplayField)theEObject;
        Object result = caseCQDisplayField(cqDisplayField);
        if (result == null) result = caseDisplayField(cqDisplayField);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case CQQueryPackage.CQ_FREE_FORM_QUERY:
      {
        CQFreeFormQuery cqFreeFormQuery = (CQFreeFormQuery)theEObject;
        Object result = caseCQFreeFormQuery(cqFreeFormQuery);
        if (result == null) result = caseFreeFormQuery(cqFreeFormQuery);
        if (result == null) result = caseCQQuery(cqFreeFormQuery);
        if (result == null) result = caseQuery(cqFreeFormQuery);
        if (result == null) result = caseCQQueryResource(cqFreeFormQuery);
        if (result == null) result = caseQueryResource(cqFreeFormQuery);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case CQQueryPackage.CQ_PARAMETERIZED_QUERY:
      {
        CQParameterizedQuery cqParameterizedQuery = (CQParameterizedQuery)theEObject;
        Object result = caseCQParameterizedQuery(cqParameterizedQuery);
        if (result == null) result = caseParameterizedQuery(cqParameterizedQuery);
        if (result == null) result = caseCQQuery(cqParameterizedQuery);
        if (result == null) result = caseQuery(cqParameterizedQuery);
        if (result == null) result = caseCQQueryResource(cqParameterizedQuery);
        if (result == null) result = caseQueryResource(cqParameterizedQuery);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case CQQueryPackage.CQ_QUERY_FOLDER:
      {
        CQQueryFolder cqQueryFolder = (CQQueryFolder)theEObject;
        Object result = caseCQQueryFolder(cqQueryFolder);
        if (result == null) result = caseQueryFolder(cqQueryFolder);
        if (result == null) result = caseCQQueryResource(cqQueryFolder);
        if (result == null) result = caseQueryResource(cqQueryFolder);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case CQQueryPackage.CQ_QUERY_LIST:
      {
        CQQueryList cqQueryList = (CQQueryList)theEObject;
        Object result = caseCQQueryList(cqQueryList);
        if (result == null) result = caseQueryList(cqQueryList);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case CQQueryPackage.CQ_DISPLAY_FIELD_SET:
      {
        CQDisplayFieldSet cqDisplayFieldSet = (CQDisplayFieldSet)theEObject;
        Object result = caseCQDisplayFieldSet(cqDisplayFieldSet);
        if (result == null) result = caseDisplayFieldSet(cqDisplayFieldSet);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY:
      {
        CQLocalParameterizedQuery cqLocalParameterizedQuery = (CQLocalParameterizedQuery)theEObject;
        Object result = caseCQLocalParameterizedQuery(cqLocalParameterizedQuery);
        if (result == null) result = caseCQParameterizedQuery(cqLocalParameterizedQuery);
        if (result == null) result = caseParameterizedQuery(cqLocalParameterizedQuery);
        if (result == null) result = caseCQQuery(cqLocalParameterizedQuery);
        if (result == null) result = caseQuery(cqLocalParameterizedQuery);
        if (result == null) result = caseCQQueryResource(cqLocalParameterizedQuery);
        if (result == null) result = caseQueryResource(cqLocalParameterizedQuery);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER:
      {
        CQLocalQueryFolder cqLocalQueryFolder = (CQLocalQueryFolder)theEObject;
        Object result = caseCQLocalQueryFolder(cqLocalQueryFolder);
        if (result == null) result = caseCQQueryFolder(cqLocalQueryFolder);
        if (result == null) result = caseQueryFolder(cqLocalQueryFolder);
        if (result == null) result = caseCQQueryResource(cqLocalQueryFolder);
        if (result == null) result = caseQueryResource(cqLocalQueryFolder);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER:
      {
        CQFindRecordHistoryFolder cqFindRecordHistoryFolder = (CQFindRecordHistoryFolder)theEObject;
        Object result = caseCQFindRecordHistoryFolder(cqFindRecordHistoryFolder);
        if (result == null) result = caseCQLocalQueryFolder(cqFindRecordHistoryFolder);
        if (result == null) result = caseCQQueryFolder(cqFindRecordHistoryFolder);
        if (result == null) result = caseQueryFolder(cqFindRecordHistoryFolder);
        if (result == null) result = caseCQQueryResource(cqFindRecordHistoryFolder);
        if (result == null) result = caseQueryResource(cqFindRecordHistoryFolder);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY:
      {
        CQFindRecordHistoryQuery cqFindRecordHistoryQuery = (CQFindRecordHistoryQuery)theEObject;
        Object result = caseCQFindRecordHistoryQuery(cqFindRecordHistoryQuery);
        if (result == null) result = caseCQLocalParameterizedQuery(cqFindRecordHistoryQuery);
        if (result == null) result = caseCQParameterizedQuery(cqFindRecordHistoryQuery);
        if (result == null) result = caseParameterizedQuery(cqFindRecordHistoryQuery);
        if (result == null) result = caseCQQuery(cqFindRecordHistoryQuery);
        if (result == null) result = caseQuery(cqFindRecordHistoryQuery);
        if (result == null) result = caseCQQueryResource(cqFindRecordHistoryQuery);
        if (result == null) result = caseQueryResource(cqFindRecordHistoryQuery);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY:
      {
        CQGroupFindRecordHistoryQuery cqGroupFindRecordHistoryQuery = (CQGroupFindRecordHistoryQuery)theEObject;
        Object result = caseCQGroupFindRecordHistoryQuery(cqGroupFindRecordHistoryQuery);
        if (result == null) result = caseCQFindRecordHistoryQuery(cqGroupFindRecordHistoryQuery);
        if (result == null) result = caseCQLocalParameterizedQuery(cqGroupFindRecordHistoryQuery);
        if (result == null) result = caseCQParameterizedQuery(cqGroupFindRecordHistoryQuery);
        if (result == null) result = caseParameterizedQuery(cqGroupFindRecordHistoryQuery);
        if (result == null) result = caseCQQuery(cqGroupFindRecordHistoryQuery);
        if (result == null) result = caseQuery(cqGroupFindRecordHistoryQuery);
        if (result == null) result = caseCQQueryResource(cqGroupFindRecordHistoryQuery);
        if (result == null) result = caseQueryResource(cqGroupFindRecordHistoryQuery);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER:
      {
        CQRecentlySubmittedFolder cqRecentlySubmittedFolder = (CQRecentlySubmittedFolder)theEObject;
        Object result = caseCQRecentlySubmittedFolder(cqRecentlySubmittedFolder);
        if (result == null) result = caseCQLocalQueryFolder(cqRecentlySubmittedFolder);
        if (result == null) result = caseCQQueryFolder(cqRecentlySubmittedFolder);
        if (result == null) result = caseQueryFolder(cqRecentlySubmittedFolder);
        if (result == null) result = caseCQQueryResource(cqRecentlySubmittedFolder);
        if (result == null) result = caseQueryResource(cqRecentlySubmittedFolder);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY:
      {
        CQRecentlySubmittedQuery cqRecentlySubmittedQuery = (CQRecentlySubmittedQuery)theEObject;
        Object result = caseCQRecentlySubmittedQuery(cqRecentlySubmittedQuery);
        if (result == null) result = caseCQLocalParameterizedQuery(cqRecentlySubmittedQuery);
        if (result == null) result = caseCQParameterizedQuery(cqRecentlySubmittedQuery);
        if (result == null) result = caseParameterizedQuery(cqRecentlySubmittedQuery);
        if (result == null) result = caseCQQuery(cqRecentlySubmittedQuery);
        if (result == null) result = caseQuery(cqRecentlySubmittedQuery);
        if (result == null) result = caseCQQueryResource(cqRecentlySubmittedQuery);
        if (result == null) result = caseQueryResource(cqRecentlySubmittedQuery);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      default: return defaultCase(theEObject);
    }
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>CQ Display Field</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>CQ Display Field</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseCQDisplayField(CQDisplayField object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>CQ Free Form Query</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>CQ Free Form Query</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseCQFreeFormQuery(CQFreeFormQuery object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>CQ Parameterized Query</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>CQ Parameterized Query</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseCQParameterizedQuery(CQParameterizedQuery object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>CQ Query</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>CQ Query</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseCQQuery(CQQuery object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>CQ Query Folder</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>CQ Query Folder</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseCQQueryFolder(CQQueryFolder object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>CQ Query List</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>CQ Query List</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseCQQueryList(CQQueryList object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>CQ Query Resource</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>CQ Query Resource</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseCQQueryResource(CQQueryResource object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>CQ Display Field Set</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>CQ Display Field Set</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseCQDisplayFieldSet(CQDisplayFieldSet object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>CQ Local Parameterized Query</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>CQ Local Parameterized Query</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseCQLocalParameterizedQuery(CQLocalParameterizedQuery object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>CQ Local Query Folder</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>CQ Local Query Folder</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseCQLocalQueryFolder(CQLocalQueryFolder object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>CQ Find Record History Folder</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>CQ Find Record History Folder</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseCQFindRecordHistoryFolder(CQFindRecordHistoryFolder object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>CQ Find Record History Query</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>CQ Find Record History Query</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseCQFindRecordHistoryQuery(CQFindRecordHistoryQuery object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>CQ Group Find Record History Query</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>CQ Group Find Record History Query</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseCQGroupFindRecordHistoryQuery(CQGroupFindRecordHistoryQuery object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>CQ Recently Submitted Folder</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>CQ Recently Submitted Folder</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseCQRecentlySubmittedFolder(CQRecentlySubmittedFolder object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>CQ Recently Submitted Query</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>CQ Recently Submitted Query</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseCQRecentlySubmittedQuery(CQRecentlySubmittedQuery object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Display Field</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Display Field</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseDisplayField(DisplayField object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Query Resource</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Query Resource</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseQueryResource(QueryResource object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Query</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Query</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseQuery(Query object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Free Form Query</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Free Form Query</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseFreeFormQuery(FreeFormQuery object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Parameterized Query</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Parameterized Query</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseParameterizedQuery(ParameterizedQuery object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Query Folder</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Query Folder</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseQueryFolder(QueryFolder object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Query List</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Query List</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseQueryList(QueryList object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Display Field Set</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Display Field Set</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseDisplayFieldSet(DisplayFieldSet object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public Object defaultCase(EObject object)
  {
    return null;
  }

} // CQQuerySwitch
