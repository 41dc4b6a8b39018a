/*
 * Wraps one query resource (a folder, query, chart, report or other resource) and answers
 * questions about it by going through the container that holds it. The container is either a
 * CQQueryFolder, handled by CQQueryFolderHelper, or a CQQueryList, and it supplies the session,
 * query list, provider location and inherited workspace type. Unique names for new and copied
 * resources are found by testing candidate names against every sibling the container's
 * QueryContainerHelper lists. Default and copy names are localized only when the session reports
 * that the string fits the database code page; otherwise the English text is used. Multisite
 * mastership and the startup-query flag are kept in step between the server workspace and the
 * cached CQProviderLocation and CQQueryList.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.LoggerTracingEventConstructionFactory;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.helper.QueryContainerConstructionUtil;
import com.ibm.rational.query.core.helper.QueryContainerHelper;
import com.rational.clearquest.cqjni.CQAdminSession;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQUser;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

public class CQQueryResourceHelper
{
    /**
     * Each default name comes as a localized and English pair; getBaseName falls back to the
     * English one when the localized text cannot be stored in the database code page.
     */
    private static final String NEW_FOLDER = Messages.getString("CQQueryResourceHelper.newFolder");

    private static final String NEW_FOLDER_ENGLISH = Messages.getEnglishString("CQQueryResourceHelper.newFolder");

    private static final String NEW_QUERY = Messages.getString("CQQueryResourceHelper.newQuery");

    private static final String NEW_QUERY_ENGLISH = Messages.getEnglishString("CQQueryResourceHelper.newQuery");

    private static final String NEW_CHART = Messages.getString("CQQueryResourceHelper.newChart");

    private static final String NEW_CHART_ENGLISH = Messages.getEnglishString("CQQueryResourceHelper.newChart");

    private static final String NEW_REPORT = Messages.getString("CQQueryResourceHelper.newReport");

    private static final String NEW_REPORT_ENGLISH = Messages.getEnglishString("CQQueryResourceHelper.newReport");

    private static final String NEW_REPORT_FORMAT = Messages.getString("CQQueryResourceHelper.newReportFormat"); //$NON-NLS-1$

    private static final String NEW_REPORT_FORMAT_ENGLISH = Messages.getEnglishString("CQQueryResourceHelper.newReportFormat"); //$NON-NLS-1$

    /**
     * The resource every method acts on; the runtime type of its container decides which helper
     * the lookups are delegated to.
     */
    protected CQQueryResource queryResource_;

    public CQQueryResourceHelper(CQQueryResource queryResource)
    {
        queryResource_ = queryResource;
    }

    // Get methods delegated to the helper of the container
    public CQSession getCQSession() throws ProviderException
    {
        // The container must be a CQQueryFolder or a CQQueryList; any other type makes the cast
        // below throw ClassCastException.
        Object container = queryResource_.getContainer();
        if (container instanceof CQQueryFolder)
        {
            return new CQQueryFolderHelper((CQQueryFolder)container).getCQSession();
        }
        // else is instanceof CQQueryList
        return new CQQueryListHelper((CQQueryList)container).getCQSession();
    }

    public CQQueryList getQueryList()
    {
        // A folder resolves its query list through its own helper, while a resource sitting
        // directly in a list has the list itself as container.
        Object container = queryResource_.getContainer();
        if (container instanceof CQQueryFolder)
        {
            return new CQQueryFolderHelper((CQQueryFolder)container).getQueryList();
        }
        // else is instanceof CQQueryList
        return (CQQueryList)container;
    }

    public CQProviderLocation getProviderLocation()
    {
        Object container = queryResource_.getContainer();
        if (container instanceof CQQueryFolder)
        {
            return new CQQueryFolderHelper((CQQueryFolder)container).getProviderLocation();
        }
        // else is instanceof CQQueryList
        return new CQQueryListHelper((CQQueryList)container).getProviderLocation();
    }

    public WorkspaceType getWorkspaceType()
    {
        // Any type other than LOCAL belongs to the resource itself; LOCAL means the type is
        // inherited, so the parent folder's helper is asked, and the container is then cast to
        // CQQueryFolder.
        if ( ! queryResource_.getWorkspaceType().equals(WorkspaceType.LOCAL_LITERAL))
        {
            return queryResource_.getWorkspaceType();
        }
        // parent is local folder
        CQQueryFolder queryFolder = (CQQueryFolder) queryResource_.getContainer();
        CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(queryFolder );
        return queryFolderHelper.getWorkspaceType();
    }

    public boolean isUniqueAmongAllQueryResources(String name)
    {
        Object container = queryResource_.getContainer();
        // Compares the name with every resource in the same container; through equals, the wrapped
        // resource itself never counts, so keeping its current name still passes.
        QueryContainerHelper queryContainerHelper = QueryContainerConstructionUtil.createQueryContainerHelper(container);

        Iterator i = queryContainerHelper.getQueryResources().iterator();
        while (i.hasNext())
        {
            QueryResource queryResource = (QueryResource)i.next();
            if (equals(queryResource, name))
            {
                return false;
            }
        }
        return true;
    }

    public boolean equals(QueryResource queryResource, String name)
    {
        // A resource with no name never matches.
        String queryResourceName = queryResource.getName();
        if (queryResourceName == null) {
            return false;
        }
        // Only the resource's own name is trimmed, not the given one, and the test ignores case;
        // e.g. a resource named " Bugs " matches "bugs" but not " bugs".
        if (!queryResourceName.trim().equalsIgnoreCase(name) || queryResource == queryResource_)
        {
            return false;
        }
        return true;
    }

    public String createUniqueName()
    {
        /*
         * Get the base name...the first time if it isn't taken, then create a new one
         * base name(2), (3), etc.
         */
        Object container = queryResource_.getContainer();
        // Tries the base name, then base(2), base(3) and so on; with siblings "X" and "X(2)" and
        // base name "X", index 1 and 2 are taken and "X(3)" is returned.
        QueryContainerHelper queryContainerHelper = QueryContainerConstructionUtil.createQueryContainerHelper(container);

        String queryResourceName = getBaseName();
        /*
         * Get all the queryResources
         */
        int index = 1;
        List queryResources = queryContainerHelper.getQueryResources();
        // The iterator is never advanced, so hasNext only tests that the container is not empty;
        // the loop then runs until a free name turns up, and an empty container returns the base
        // name from above.
        Iterator i = queryResources.iterator();
        /*
         * Create a unique name
         */
        while (i.hasNext())
        {
            queryResourceName = constructNewQueryResourceName(index);

            if (!isNameAlreadyUsed(queryResources, queryResourceName))
            {
                // use this name
                break;
            }
            index++;
        }
        return queryResourceName;
    }

    public static String createUniqueName(QueryFolder queryFolder, String queryResourceBaseName)
    {
        // Static form for a known folder and base name; unlike the instance form, it excludes no
        // resource and trims both names before comparing.
        QueryContainerHelper queryContainerHelper = QueryContainerConstructionUtil
                .createQueryContainerHelper(queryFolder);

        String queryResourceName = queryResourceBaseName;
        /*
         * Get all the queryResources
         */
        int index = 1;
        List queryResources = queryContainerHelper.getQueryResources();
        Iterator i = queryResources.iterator();
        /*
         * Create a unique name
         */
        while (i.hasNext())
        {
            queryResourceName = constructNewQueryResourceName(queryResourceBaseName, index);

            if (!isNameUsedByAnyResource(queryResources, queryResourceName))
            {
                // use this name
                break;
            }
            index++;
        }
        return queryResourceName;
    }

    private static boolean isNameUsedByAnyResource(List queryResources, String queryResourceName)
    {
        Iterator i = queryResources.iterator();
        while (i.hasNext())
        {
            QueryResource queryResource = (QueryResource)i.next();
            // Case-insensitive match on the trimmed names, so "Bugs" and " bugs " are treated as
            // the same name.
            if (queryResource.getName().trim().equalsIgnoreCase(queryResourceName.trim()))
            {
                return true;
            }
        }
        return false;
    }

    public String createUniqueCopyName()
    {
        /*
         * Get the name...the first time if it isn't taken, then create a new one
         * Copy of name, Copy number 2 of name, etc.
         */
        Object container = queryResource_.getContainer();
        // Index 0 tries the resource's own name; because isNameAlreadyUsed skips the resource
        // itself, the name comes back unchanged when no sibling shares it, and otherwise "copy of"
        // and then "copy number N of" forms are tried.
        QueryContainerHelper queryContainerHelper = QueryContainerConstructionUtil.createQueryContainerHelper(container);

        String queryResourceName = queryResource_.getName();
        /*
         * Get all the queryResources
         */
        int index = 0;
        List queryResources = queryContainerHelper.getQueryResources();
        Iterator i = queryResources.iterator();
        /*
         * Create a unique name
         */
        while (i.hasNext())
        {
            queryResourceName = constructCopyQueryResourceName(queryResource_.getName(), index);

            if (!isNameAlreadyUsed(queryResources, queryResourceName))
            {
                // use this name
                break;
            }
            index++;
        }
        return queryResourceName;
    }

    private String constructNewQueryResourceName(int index)
    {
        // Index 1 gives the bare base name and higher indexes add the number in parentheses, e.g.
        // index 3 gives base + "(3)"; getBaseName and its session lookup run again on every call.
        if (index == 1)
        {
            return getBaseName();
        }
        return getBaseName() + "(" + index + ")";
    }

    private static String constructNewQueryResourceName(String baseName, int index)
    {
        if (index == 1)
        {
            return baseName;
        }
        return baseName + "(" + index + ")";
    }

    /**
     * Construct a clone name according to the index. for example: Copy of foo, Copy number 2 of foo, Copy number 3 of
     * foo...
     */
    private String constructCopyQueryResourceName(String name, int index)
    {
        // Index 0 is the unchanged name, which is how createUniqueCopyName tests the original
        // first.
        if (index == 0)
            return name;
        if (index == 1)
        {
            // The localized "copy of" pattern takes the name as {0} and is used only if the
            // session says it fits the data code page; a CQException or ProviderException during
            // that check falls through to the English pattern.
            String copyOf = Messages.getString("CQQueryResourceHelper.copyOf");
            try
            {
                if (getCQSession().IsStringInCQDataCodePage(copyOf))
                {
                    return MessageFormat.format(copyOf, new String[] { name });
                }
            }
            catch (CQException e)
            { // ignore
            }
            catch (ProviderException e)
            {
                // ignore
            }
            return MessageFormat.format(Messages.getEnglishString("CQQueryResourceHelper.copyOf"), new String[] { name });
        }
        // For index 2 and up the pattern gets {0} as the index and {1} as the name, e.g. index 2
        // and name "Bugs" pass ("2", "Bugs").
        String copyNumberOf = Messages.getString("CQQueryResourceHelper.copynumberof");
        try
        {
            if (getCQSession().IsStringInCQDataCodePage(copyNumberOf))
            {
                return MessageFormat.format(copyNumberOf, new String[] { new Integer(index).toString(), name });
            }
        }
        catch (CQException e)
        { // ignore
        }
        catch (ProviderException e)
        {
            // ignore
        }
        return MessageFormat.format(Messages.getEnglishString("CQQueryResourceHelper.copynumberof"), new String[] { new Integer(index).toString(),
                name });

    }

    private boolean isNameAlreadyUsed(List queryResources, String queryResourceName)
    {
        // Goes through equals, so resources with a null name and the wrapped resource itself are
        // never reported as using the name.
        Iterator i = queryResources.iterator();
        while (i.hasNext())
        {
            QueryResource queryResource = (QueryResource)i.next();
            if (equals(queryResource, queryResourceName))
            {
                return true;
            }
        }
        return false;
    }

    public String getBaseName()
    {
        // The localized default is picked by runtime type, checked in the order folder, query,
        // chart, report, then anything else as a report format; it is returned only when the
        // session accepts it for the data code page.
        String baseName = "";
        try
        {
            if (queryResource_ instanceof CQQueryFolder)
            {
                baseName = NEW_FOLDER;
            }
            else if (queryResource_ instanceof CQQuery)
            {
                baseName = NEW_QUERY;

            }
            else if (queryResource_ instanceof Chart)
            {
                baseName = NEW_CHART;
            }
            else if (queryResource_ instanceof Report)
            {
                baseName = NEW_REPORT;
            }
            else
            {
                baseName = NEW_REPORT_FORMAT;
            }
            if (getCQSession().IsStringInCQDataCodePage(baseName))
            {
                return baseName;
            }
        }
        catch (CQException e)
        { // ignore
        }
        catch (ProviderException e)
        {
            // ignore
        }
        // Reached when the code-page check fails or the session cannot be obtained; this chain
        // mirrors the one above, so the English fallback matches the same resource type.
        if (queryResource_ instanceof CQQueryFolder)
        {
            return NEW_FOLDER_ENGLISH;
        }
        else if (queryResource_ instanceof CQQuery)
        {
            return NEW_QUERY_ENGLISH;
        }
        else if (queryResource_ instanceof Chart)
        {
            return NEW_CHART_ENGLISH;
        }
        else if (queryResource_ instanceof Report)
        {
            return NEW_REPORT_ENGLISH;
        }
        return NEW_REPORT_FORMAT_ENGLISH;
    }

    public boolean isUserLocallyReplicated() throws CQException
    {
        // The answer is cached on the provider location: the first call computes and stores it,
        // and later calls read the stored flag; a CQException from the computation propagates and
        // nothing is stored.
        CQProviderLocation providerLocation = getProviderLocation();
        if (providerLocation.isSetUserLocallyReplicated())
        {
            return providerLocation.isUserLocallyReplicated();
        }
        providerLocation.setUserLocallyReplicated(isUserLocallyReplicated(providerLocation));
        return providerLocation.isUserLocallyReplicated();
    }

    private boolean isUserLocallyReplicated(CQProviderLocation providerLocation) throws CQException
    {
        // Without multisite there is a single site, so the user is always treated as local.
        if (!providerLocation.isMultisiteActivated())
        {
            return true;
        }
        // If Multisite is activated for this database
        CQAdminSession adminSession = new CQAdminSession();
        // An admin session is logged on with the stored login name, password and database set so
        // the user record can be read.
        CQAuth authentication = (CQAuth)providerLocation.getAuthentication();
        String loginName = authentication.getLoginName();
        adminSession.Logon(loginName, authentication.getPassword(), authentication.getDbSetName());
        // The case of user authentication 
        CQSession session = authentication.getCQSession();
        // In LDAP_AUTHENTICATION mode the session's own login name is looked up instead of the
        // stored login name.
        if (session.GetUserAuthenticationMode() == Constants.LDAP_AUTHENTICATION)
        {
            loginName = session.GetUserLoginName();
        }
        // The user's record reports whether this site holds its mastership, and that decides the
        // result.
        CQUser user = adminSession.GetUser(loginName);
        boolean hasSiteMastership = user.SiteHasMastership();
        // The admin session is detached before returning so it does not outlive this check.
        adminSession.detach();
        adminSession = null;

        return hasSiteMastership;
    }

    public boolean isValid()
    {
        return queryResource_.isValid();
    }

    public boolean canMove()
    {
        // Moving needs both the right to modify the resource and local mastership of it.
        if (queryResource_.isModifiable() && queryResource_.isMasteredLocally())
        {
            return true;
        }
        return false;
    }

    public boolean canCut()
    {
        // Cutting adds validity to the move conditions.
        if (isValid() && canMove())
        {
            return true;
        }
        return false;
    }
    public void dontrunAtStartup() throws CQException
    {
        // The server workspace is changed first; if RemoveStartUpQueryByDbId throws, the cached
        // startup list below stays untouched, so both sides remain consistent.
        CQProviderLocation providerLocation = getProviderLocation();
        CQAuth authentication = (CQAuth) providerLocation.getAuthentication();
        CQSession session = authentication.getCQSession();
        LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Remove startup query... calling session.GetWorkSpace()", null);
        CQWorkSpaceMgr workSpaceMgr = session.GetWorkSpace();
        LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Remove startup query... calling workSpaceMgr.RemoveStartUpQueryByDbId(\"" + queryResource_.getDbId() + "\")", null);
        workSpaceMgr.RemoveStartUpQueryByDbId(queryResource_.getDbId());
        CQQueryList queryList = (CQQueryList) providerLocation.getQueryList();
        // The cached startup list keeps db ids as strings, so the id is converted before removal.
        String dbIdAsString = String.valueOf(queryResource_.getDbId());
        queryList.getStartupDbId().remove(dbIdAsString);
    }

    public void runAtStartup() throws CQException
    {
        // Same order as dontrunAtStartup: the workspace manager is updated first and the cached
        // startup list only after that succeeds.
        CQProviderLocation providerLocation = getProviderLocation();
        CQAuth authentication = (CQAuth) providerLocation.getAuthentication();
        CQSession session = authentication.getCQSession();
        LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Set startup query... calling session.GetWorkSpace()", null);
        CQWorkSpaceMgr workSpaceMgr = session.GetWorkSpace();
        LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Set startup query... calling workSpaceMgr.AddStartUpQueryByDbId(\"" + queryResource_.getDbId() + "\")", null);
        workSpaceMgr.AddStartUpQueryByDbId(queryResource_.getDbId());
        CQQueryList queryList = (CQQueryList) providerLocation.getQueryList();
        // The db id is stored as a string to match the entries that dontrunAtStartup removes.
        String dbIdAsString = String.valueOf(queryResource_.getDbId());
        queryList.getStartupDbId().add(dbIdAsString);
    }
}
