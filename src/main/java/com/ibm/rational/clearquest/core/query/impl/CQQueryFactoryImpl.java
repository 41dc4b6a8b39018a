/*
 * Builds the objects of the ClearQuest query model and converts its data types to and from
 * strings. The generic create(EClass) switches on the classifier ID and calls the matching typed
 * method, so both paths produce the same object. Each typed method instantiates the Impl class and
 * sets its starting attributes. Query types also get a display field set and a filter resource
 * set, and each child is given the query as its parent before being attached. createFromString and
 * convertToString switch on the data type ID: WorkspaceType is handled here, and the other four
 * types go to the inherited EFactoryImpl conversions through typed helper methods.
 */
package com.ibm.rational.clearquest.core.query.impl;

import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQDisplayFieldSet;
import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryFolder;
import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQGroupFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQLocalQueryFolder;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.CQRecentlySubmittedFolder;
import com.ibm.rational.clearquest.core.query.CQRecentlySubmittedQuery;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.query.core.SortType;
import com.ibm.rational.query.core.util.QueryResult;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQSession;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Declares no fields. Every typed create method builds a new object with new, so calls can come in
 * any order and share no state here. The only shared object is the CQFilterFactory.eINSTANCE
 * singleton, which is used for filter resource sets.
 */
public class CQQueryFactoryImpl extends EFactoryImpl	implements CQQueryFactory
  
{
    /**
     * Entry point for building a model object from its EClass. Each case returns the result of the
     * typed method below, so the defaults and children set there apply to objects made this way
     * too.
     */
    public EObject create(EClass eC)
    {
        // The case labels must match the classifier IDs of this package's classes. An ID with no
        // case here, such as CQ_QUERY or CQ_QUERY_RESOURCE, falls through to the exception below
        // instead of returning null.
        switch(eC.getClassifierID())
        {
            case CQQueryPackage.CQ_DISPLAY_FIELD:
                return createCQDisplayField();

            case CQQueryPackage.CQ_FREE_FORM_QUERY:
                return createCQFreeFormQuery();

            case CQQueryPackage.CQ_PARAMETERIZED_QUERY:
                return createCQParameterizedQuery();

            case CQQueryPackage.CQ_QUERY_FOLDER:
                return createCQQueryFolder();

            case CQQueryPackage.CQ_QUERY_LIST:
                return createCQQueryList();

            case CQQueryPackage.CQ_DISPLAY_FIELD_SET:
                return createCQDisplayFieldSet();

            case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY:
                return createCQLocalParameterizedQuery();

            case CQQueryPackage.CQ_LOCAL_QUERY_FOLDER:
                return createCQLocalQueryFolder();

            case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER:
                return createCQFindRecordHistoryFolder();

            case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY:
                return createCQFindRecordHistoryQuery();

            case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY:
                return createCQGroupFindRecordHistoryQuery();

            case CQQueryPackage.CQ_RECENTLY_SUBMITTED_FOLDER:
                return createCQRecentlySubmittedFolder();

            case CQQueryPackage.CQ_RECENTLY_SUBMITTED_QUERY:
                return createCQRecentlySubmittedQuery();
        }
        // Reached only when no case returned. For an EClass named Foo, the message reads: The
        // class 'Foo' is not a valid classifier.
        throw new IllegalArgumentException((new StringBuilder()).append("The class '").append(eC.getName()).append("' is not a valid classifier").toString());
    }

    /**
     * Reads a literal form into a model value. Only WorkspaceType has its own parsing here; the
     * other listed types are passed to the inherited conversion.
     */
    public Object createFromString(EDataType eDT, String initialValue)
    {
        // Only the data types below can be read from a string here. Any other ID reaches
        // the exception, so a new data type in the package needs a case in this switch and in the
        // one in convertToString.
        switch(eDT.getClassifierID())
        {
            case CQQueryPackage.WORKSPACE_TYPE:
                // get returns null when the text matches no literal. That null becomes an
                // exception below, so this case never returns null to the caller.
                WorkspaceType result = WorkspaceType.get(initialValue);
                if(result == null)
                    throw new IllegalArgumentException((new StringBuilder()).append("The value '").append(initialValue).append("' is not a valid enumerator of '").append(eDT.getName()).append("'").toString());
                return result;

            // This case and the next three have no parsing of their own. Each calls a typed helper
            // that casts what the inherited createFromString returns.
            case CQQueryPackage.CQ_QUERY_DEF:
                return createCQQueryDefFromString(eDT, initialValue);

            case CQQueryPackage.CQ_SESSION:
                return createCQSessionFromString(eDT, initialValue);

            case CQQueryPackage.LIST:
                return createListFromString(eDT, initialValue);

            case CQQueryPackage.QUERY_RESULT:
                return createQueryResultFromString(eDT, initialValue);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The datatype '").append(eDT.getName()).append("' is not a valid classifier").toString());
    }

    /**
     * Mirror of createFromString, with the same five cases in the same groups. Reading back what
     * this writes works only while both switches agree.
     */
    public String convertToString(EDataType eDT, Object instanceValue)
    {
        switch(eDT.getClassifierID())
        {
            case CQQueryPackage.WORKSPACE_TYPE:
                // A null value gives null, not the text "null". Any other value is written with
                // toString, and createFromString reads it back only if WorkspaceType.get accepts
                // that text.
                return instanceValue != null ? instanceValue.toString() : null;

            case CQQueryPackage.CQ_QUERY_DEF:
                return convertCQQueryDefToString(eDT, instanceValue);

            case CQQueryPackage.CQ_SESSION:
                return convertCQSessionToString(eDT, instanceValue);

            case CQQueryPackage.LIST:
                return convertListToString(eDT, instanceValue);

            case CQQueryPackage.QUERY_RESULT:
                return convertQueryResultToString(eDT, instanceValue);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The datatype '").append(eDT.getName()).append("' is not a valid classifier").toString());
    }

    /**
     * A new display field starts with sort order 0 and sort type NO_SORT_LITERAL. No other
     * attribute is set here.
     */
    public CQDisplayField createCQDisplayField()
    {
        CQDisplayFieldImpl cqDisplayField = new CQDisplayFieldImpl();
        cqDisplayField.setSortOrder(0);
        cqDisplayField.setSortType(SortType.NO_SORT_LITERAL);
        return cqDisplayField;
    }

    /**
     * Gets the same local flags as a parameterized query, but no mastership location. No display
     * field set or filter resource set is created for it here.
     */
    public CQFreeFormQuery createCQFreeFormQuery()
    {
        CQFreeFormQueryImpl cqFreeFormQuery = new CQFreeFormQueryImpl();
        cqFreeFormQuery.setModifiable(true);
        cqFreeFormQuery.setWorkspaceType(WorkspaceType.LOCAL_LITERAL);
        cqFreeFormQuery.setMasteredLocally(true);
        return cqFreeFormQuery;
    }

    /**
     * Sets the local defaults first, then builds the two children. Each child gets setParent
     * before it is attached to the query. The record-history and recently-submitted query methods
     * repeat this sequence.
     */
    public CQParameterizedQuery createCQParameterizedQuery()
    {
        CQParameterizedQueryImpl cqParameterizedQuery = new CQParameterizedQueryImpl();
        cqParameterizedQuery.setModifiable(true);
        cqParameterizedQuery.setWorkspaceType(WorkspaceType.LOCAL_LITERAL);
        cqParameterizedQuery.setMasteredLocally(true);
        cqParameterizedQuery.setMastershipLocation("<local>");
        // Made through this factory's own method rather than new, so it gets the same construction
        // as a display field set made through create.
        CQDisplayFieldSet displayFieldSet = createCQDisplayFieldSet();
        displayFieldSet.setParent(cqParameterizedQuery);
        cqParameterizedQuery.setDisplayFieldSet(displayFieldSet);
        // Created by the separate filter factory singleton, not by this factory. It is linked to
        // the query the same way as the display field set.
        CQFilterResourceSet filterResourceSet = CQFilterFactory.eINSTANCE.createCQFilterResourceSet();
        filterResourceSet.setParent(cqParameterizedQuery);
        cqParameterizedQuery.setFilterResourceSet(filterResourceSet);
        return cqParameterizedQuery;
    }

    public CQQueryFolder createCQQueryFolder()
    {
        CQQueryFolderImpl cqQueryFolder = new CQQueryFolderImpl();
        cqQueryFolder.setModifiable(true);
        cqQueryFolder.setWorkspaceType(WorkspaceType.LOCAL_LITERAL);
        cqQueryFolder.setMasteredLocally(true);
        cqQueryFolder.setMastershipLocation("<local>");
        return cqQueryFolder;
    }

    /**
     * The query list, the display field set and the local parameterized query get no defaults in
     * this class. They hold only what their constructors set.
     */
    public CQQueryList createCQQueryList()
    {
        CQQueryListImpl cqQueryList = new CQQueryListImpl();
        return cqQueryList;
    }

    public CQDisplayFieldSet createCQDisplayFieldSet()
    {
        CQDisplayFieldSetImpl cqDisplayFieldSet = new CQDisplayFieldSetImpl();
        return cqDisplayFieldSet;
    }

    /**
     * Unlike createCQParameterizedQuery, this attaches no display field set, no filter resource
     * set and no local defaults.
     */
    public CQLocalParameterizedQuery createCQLocalParameterizedQuery()
    {
        CQLocalParameterizedQueryImpl cqLocalParameterizedQuery = new CQLocalParameterizedQueryImpl();
        return cqLocalParameterizedQuery;
    }

    /**
     * Uses LOCALFOLDERORQUERY_LITERAL, as the record-history and recently-submitted types do. The
     * plain query folder, the free-form query and the parameterized query use LOCAL_LITERAL
     * instead.
     */
    public CQLocalQueryFolder createCQLocalQueryFolder()
    {
        CQLocalQueryFolderImpl cqLocalQueryFolder = new CQLocalQueryFolderImpl();
        cqLocalQueryFolder.setModifiable(true);
        cqLocalQueryFolder.setWorkspaceType(WorkspaceType.LOCALFOLDERORQUERY_LITERAL);
        cqLocalQueryFolder.setMasteredLocally(true);
        cqLocalQueryFolder.setMastershipLocation("<local>");
        return cqLocalQueryFolder;
    }

    public CQFindRecordHistoryFolder createCQFindRecordHistoryFolder()
    {
        CQFindRecordHistoryFolderImpl cqFindRecordHistoryFolder = new CQFindRecordHistoryFolderImpl();
        cqFindRecordHistoryFolder.setModifiable(true);
        cqFindRecordHistoryFolder.setWorkspaceType(WorkspaceType.LOCALFOLDERORQUERY_LITERAL);
        cqFindRecordHistoryFolder.setMasteredLocally(true);
        // dbId starts at 0L for both record-history types and for the recently submitted folder.
        // The recently submitted query does not set it.
        cqFindRecordHistoryFolder.setDbId(0L);
        cqFindRecordHistoryFolder.setMastershipLocation("<local>");
        return cqFindRecordHistoryFolder;
    }

    /**
     * Builds the same two children as createCQParameterizedQuery. It differs only in workspace
     * type and in setting dbId to 0L.
     */
    public CQFindRecordHistoryQuery createCQFindRecordHistoryQuery()
    {
        CQFindRecordHistoryQueryImpl cqFindRecordHistoryQuery = new CQFindRecordHistoryQueryImpl();
        cqFindRecordHistoryQuery.setModifiable(true);
        cqFindRecordHistoryQuery.setWorkspaceType(WorkspaceType.LOCALFOLDERORQUERY_LITERAL);
        cqFindRecordHistoryQuery.setMasteredLocally(true);
        cqFindRecordHistoryQuery.setMastershipLocation("<local>");
        cqFindRecordHistoryQuery.setDbId(0L);
        CQDisplayFieldSet displayFieldSet = createCQDisplayFieldSet();
        displayFieldSet.setParent(cqFindRecordHistoryQuery);
        cqFindRecordHistoryQuery.setDisplayFieldSet(displayFieldSet);
        CQFilterResourceSet filterResourceSet = CQFilterFactory.eINSTANCE.createCQFilterResourceSet();
        filterResourceSet.setParent(cqFindRecordHistoryQuery);
        cqFindRecordHistoryQuery.setFilterResourceSet(filterResourceSet);
        return cqFindRecordHistoryQuery;
    }

    /**
     * The group variant receives exactly the same defaults and children as
     * createCQFindRecordHistoryQuery.
     */
    public CQGroupFindRecordHistoryQuery createCQGroupFindRecordHistoryQuery()
    {
        CQGroupFindRecordHistoryQueryImpl cqGroupFindRecordHistoryQuery = new CQGroupFindRecordHistoryQueryImpl();
        cqGroupFindRecordHistoryQuery.setModifiable(true);
        cqGroupFindRecordHistoryQuery.setWorkspaceType(WorkspaceType.LOCALFOLDERORQUERY_LITERAL);
        cqGroupFindRecordHistoryQuery.setMasteredLocally(true);
        cqGroupFindRecordHistoryQuery.setDbId(0L);
        cqGroupFindRecordHistoryQuery.setMastershipLocation("<local>");
        CQDisplayFieldSet displayFieldSet = createCQDisplayFieldSet();
        displayFieldSet.setParent(cqGroupFindRecordHistoryQuery);
        cqGroupFindRecordHistoryQuery.setDisplayFieldSet(displayFieldSet);
        CQFilterResourceSet filterResourceSet = CQFilterFactory.eINSTANCE.createCQFilterResourceSet();
        filterResourceSet.setParent(cqGroupFindRecordHistoryQuery);
        cqGroupFindRecordHistoryQuery.setFilterResourceSet(filterResourceSet);
        return cqGroupFindRecordHistoryQuery;
    }

    /**
     * Same defaults as the record-history folder, including dbId 0L, but a different Impl class.
     */
    public CQRecentlySubmittedFolder createCQRecentlySubmittedFolder()
    {
        CQRecentlySubmittedFolderImpl cqRecentlySubmittedFolder = new CQRecentlySubmittedFolderImpl();
        cqRecentlySubmittedFolder.setModifiable(true);
        cqRecentlySubmittedFolder.setWorkspaceType(WorkspaceType.LOCALFOLDERORQUERY_LITERAL);
        cqRecentlySubmittedFolder.setMasteredLocally(true);
        cqRecentlySubmittedFolder.setDbId(0L);
        cqRecentlySubmittedFolder.setMastershipLocation("<local>");
        return cqRecentlySubmittedFolder;
    }

    /**
     * Matches the record-history query except that no dbId is set, so it keeps whatever its
     * constructor gives.
     */
    public CQRecentlySubmittedQuery createCQRecentlySubmittedQuery()
    {
        CQRecentlySubmittedQueryImpl cqRecentlySubmittedQuery = new CQRecentlySubmittedQueryImpl();
        cqRecentlySubmittedQuery.setModifiable(true);
        cqRecentlySubmittedQuery.setWorkspaceType(WorkspaceType.LOCALFOLDERORQUERY_LITERAL);
        cqRecentlySubmittedQuery.setMasteredLocally(true);
        cqRecentlySubmittedQuery.setMastershipLocation("<local>");
        CQDisplayFieldSet displayFieldSet = createCQDisplayFieldSet();
        displayFieldSet.setParent(cqRecentlySubmittedQuery);
        cqRecentlySubmittedQuery.setDisplayFieldSet(displayFieldSet);
        CQFilterResourceSet filterResourceSet = CQFilterFactory.eINSTANCE.createCQFilterResourceSet();
        filterResourceSet.setParent(cqRecentlySubmittedQuery);
        cqRecentlySubmittedQuery.setFilterResourceSet(filterResourceSet);
        return cqRecentlySubmittedQuery;
    }

    /**
     * Narrows the inherited conversion's result. If that result is not a CQQueryDef, the cast
     * throws ClassCastException instead of returning the wrong type.
     */
    public CQQueryDef createCQQueryDefFromString(EDataType eDataType, String initialValue)
    {
        return (CQQueryDef)super.createFromString(eDataType, initialValue);
    }

    /**
     * Adds nothing to the inherited conversion. It exists so that convertToString can call a typed
     * helper for each data type.
     */
    public String convertCQQueryDefToString(EDataType eDataType, Object instanceValue)
    {
        return super.convertToString(eDataType, instanceValue);
    }

    /**
     * Same cast pattern as createCQQueryDefFromString, narrowed to CQSession.
     */
    public CQSession createCQSessionFromString(EDataType eDataType, String initialValue)
    {
        return (CQSession)super.createFromString(eDataType, initialValue);
    }

    public String convertCQSessionToString(EDataType eDataType, Object instanceValue)
    {
        return super.convertToString(eDataType, instanceValue);
    }

    /**
     * Returns a raw List, so no element type is checked by the cast.
     */
    public List createListFromString(EDataType eDataType, String initialValue)
    {
        return (List)super.createFromString(eDataType, initialValue);
    }

    public String convertListToString(EDataType eDataType, Object instanceValue)
    {
        return super.convertToString(eDataType, instanceValue);
    }

    /**
     * Same cast pattern, narrowed to QueryResult.
     */
    public QueryResult createQueryResultFromString(EDataType eDataType, String initialValue)
    {
        return (QueryResult)super.createFromString(eDataType, initialValue);
    }

    public String convertQueryResultToString(EDataType eDataType, Object instanceValue)
    {
        return super.convertToString(eDataType, instanceValue);
    }

    /**
     * Casts the package this factory instance is attached to. The cast fails if that package is
     * not a CQQueryPackage.
     */
    public CQQueryPackage getCQQueryPackage()
    {
        return (CQQueryPackage)getEPackage();
    }

    /**
     * Static access to the package singleton, usable without a factory instance. Unlike
     * getCQQueryPackage, it does not depend on which package this instance was attached to.
     */
    public static CQQueryPackage getPackage()
    {
        return CQQueryPackage.eINSTANCE;
    }

}
