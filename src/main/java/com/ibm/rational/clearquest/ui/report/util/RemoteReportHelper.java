/*
 * Builds a run-report command for a remote reporting host and displays its result. `execute`
 * checks the connection, then `createCommandUrl` collects parameters. `buildParameterHolder` opens
 * the workspace and fetches the report definition. `createParameterMap` turns the report's dynamic
 * filters into map entries after a dialog. Connection data, the JDBC URL and the database server
 * are then added to the map. The resulting URL opens through the link handler on non-Windows
 * systems, otherwise in the report view on the UI thread.
 */
package com.ibm.rational.clearquest.ui.report.util;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.dctprovider.util.RetrieveQueryUtil;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.clearquest.reports.crystal.common.CommandBuilder;
import com.ibm.rational.clearquest.ui.prefs.CQReportingPrefsUtil;
import com.ibm.rational.clearquest.ui.report.CQReportView;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.link.LinkHandler;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.LoggerTracingEventConstructionFactory;
import com.ibm.rational.query.core.Query;
import com.rational.clearquest.cqjni.CQDatabase;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQReportDef;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;

public class RemoteReportHelper
  extends ReportHelper
{
  /**
   * Created once in the constructor from the host preference value read at that time;
   * `createCommandUrl` and `createJdbcUrl` both build through this instance.
   */
  private CommandBuilder commandBuilder_ = null;

  public RemoteReportHelper(Report report)
  {
    super(report);
    commandBuilder_ = new CommandBuilder(CQReportingPrefsUtil.getStringPreference("REMOTE_REPORTING_HOST"));
  }

  public boolean shouldExecuteInSeparateBrowser()
  {
    // Only Win32 shows the report inside the report view; every other OS goes through the link
    // handler.
    return !Platform.getOS().equals(Platform.OS_WIN32);
  }

  private String createCommandUrl(String reportHost, ProviderLocation location, QueryResourceInfo query) throws CQException, ProviderException
  {
    HashMap parameters = buildParameterHolder(location);
    // A null holder means no report definition was found or the user cancelled the filter dialog,
    // so no URL is built and `execute` stops quietly.
    if (parameters == null)
      return null;

    Authentication authentication = location.getAuthentication();
    String jdbcURL = createJdbcUrl(location);
    // Connection entries go into the same map that already holds the filter entries, so one
    // command carries both.
    getCommandBuilder().addConnectionParameters(parameters, authentication.getLoginName(), authentication.getPassword(), jdbcURL);
    String dbServer = getServerForTargetDatabase(location);
    parameters.put("CQDbServer", dbServer);
    String reportName = query.getPathName();
    return getCommandBuilder().createRunReportCommand(reportName, parameters);
  }

  private String getServerForTargetDatabase(ProviderLocation location) throws CQException, ProviderException
  {
    // The cast requires a `CQAuth`; any other `Authentication` type throws `ClassCastException`
    // here.
    CQAuth auth = (CQAuth)location.getAuthentication();
    CQSession session = auth.getCQSession();
    String dbName = session.GetSessionDatabase().GetDatabaseName();

    // The database name comes from the user session, but its server is looked up through the admin
    // session.
    CQSession adminSess = auth.getCQAdminSession();
    CQDatabase db = adminSess.GetDatabase(dbName);
    return db.GetServer();
  }

  private CommandBuilder getCommandBuilder()
  {
    return commandBuilder_;
  }

  protected HashMap buildParameterHolder(ProviderLocation location) throws CQException, ProviderException
  {
    CQWorkSpaceMgr wksMgr = null;
    HashMap holder = null;
    try {
      CQSession session = getCQSession(location);

      LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a report... calling session.GetWorkSpace()", null);

      wksMgr = session.GetWorkSpace();
      validateReport(location, wksMgr);
      CQReportDef reportDef = getReportDef(wksMgr);
      // A missing definition returns the still-null holder; the `finally` block below still
      // detaches the workspace.
      if (reportDef == null)
        return holder;

      holder = createParameterMap(session, wksMgr, reportDef, location);
      if (holder != null)
        return holder;
      return null;
    } finally {
      // Detaches the workspace manager on every exit path once it was obtained, including early
      // returns and exceptions.
      if (wksMgr != null)
        wksMgr.detach();
    }
  }

  private HashMap createParameterMap(CQSession session, CQWorkSpaceMgr wksMgr, CQReportDef reportDef, ProviderLocation location) throws CQException
  {
    RetrieveQueryUtil resourceUtil = new RetrieveQueryUtil(location);
    // The query is rebuilt from the definition's query id, passed as a string, with the report's
    // workspace type and modifiable flag.
    Query resource = resourceUtil.createQuery(wksMgr, getReport().getWorkspaceType().getValue(), String.valueOf(reportDef.GetQueryDefId()), getReport().isModifiable(), false, session.IsMultisiteActivated());

    if ((resource instanceof CQParameterizedQuery)) {
      CQParameterizedQuery query = (CQParameterizedQuery)resource;
      CQParameterizedQueryHelper holder = new CQParameterizedQueryHelper(query);
      List dynamicFilters = holder.getAllDynamicFilters();
      // The query's filter set is replaced with only the dynamic filters, so the query handed to
      // the dialog holds just those.
      query.getFilterResourceSet().getFilterResource().clear();
      query.getFilterResourceSet().getFilterResource().addAll(dynamicFilters);
      // A non-parameterized resource, or one without dynamic filters, yields an empty map, so the
      // command carries only connection data.
      if (dynamicFilters.size() > 0) {
        boolean ok = showDynamicFilterDialog(query, location);
        // Cancelling the dialog returns null, which aborts the whole command.
        if (!ok)
          return null;

        // The map is built from the same filter objects now held by the query, read after the
        // dialog has run.
        return createDynamicFilterMap(dynamicFilters, query);
      }
    }

    return new HashMap();
  }

  private HashMap createDynamicFilterMap(List dynamicFilters, CQParameterizedQuery query) {
    Iterator it = dynamicFilters.iterator();
    HashMap map = new HashMap();
    while (it.hasNext()) {
      CQFilter resource = (CQFilter)it.next();
      CQOperator operator = (CQOperator)resource.getOperator();
      // A null operator leaves this empty string and an empty value array for the filter.
      String operatorString = "";
      String[] filterValue;
      if (operator != null) {
        // One value per operand in order; an operator with two operands gives a two-element array.
        filterValue = new String[operator.getOperand().size()];
        for (int i = 0; i < operator.getOperand().size(); i++) {
          CQOperand operand = (CQOperand)operator.getOperand().get(i);
          filterValue[i] = operand.getOperandValue();
        }

        operatorString = getOperatorString(operator);
      } else {
        filterValue = new String[] {  };
      }
      CommandBuilder.addFilter(map, resource.getName(), filterValue, operatorString);
    }
    return map;
  }

  private String getOperatorString(CQOperator operator) {
    long operatorID = QueryUtil.getOperatorConst(operator.getName());
    // Only a positive constant is mapped to a name; zero or below returns null, which `addFilter`
    // then receives instead of the empty string used for a null operator.
    if (operatorID > 0L) {
      return CommandBuilder.getOperatorName((int)operatorID);
    }
    return null;
  }

  public void execute(ProviderLocation location, final QueryResourceInfo queryRes) throws CQException, ProviderException
  {
    if (!CQSessionHelper.verifyConnection(location))
      return;

    String reportHost = CQReportingPrefsUtil.getStringPreference("REMOTE_REPORTING_HOST");

    final String url = createCommandUrl(reportHost, location, queryRes);
    if (url == null)
      return;

    if (shouldExecuteInSeparateBrowser()) {
      executeInExternalBrowser(url);
      return;
    }

    // The view update is posted asynchronously to the display thread, so `execute` returns before
    // the report is shown.
    Display.getDefault().asyncExec(new Runnable()
    {
      public void run() {
        // The view is looked up by both the resource and its provider location before the URL and
        // resource are set on it.
        CQReportView reportView = ReportViewUtil.getInstance().getReportView(queryRes, queryRes.getProviderLocation());
        reportView.showRemoteReport(url);
        reportView.setQueryResource(queryRes);
        IWorkbenchPage activePage = WorkbenchUtils.getActiveWorkbenchPage();
        activePage.bringToTop(reportView);
      }
    });
  }

  private void executeInExternalBrowser(String url) {
    // Hands the URL to the shared link handler instead of the embedded report view.
    LinkHandler.getInstance().openLink(url);
  }
  protected String createNewSessionCommand(String reportHost, ProviderLocation loc) throws IOException {
    // Uses a new builder for the given host rather than the instance created in the constructor.
    CommandBuilder builder = new CommandBuilder(reportHost);
    Authentication login = loc.getAuthentication();
    String jdbcURL = createJdbcUrl(loc);
    return builder.createNewSessionCommand(login.getLoginName(), login.getPassword(), jdbcURL);
  }

  private String createJdbcUrl(ProviderLocation loc) {
    // provider server is given as "<first>@<second>"
    String[] strings = loc.getProviderServer().split("@");
    // The first two parts become the first two arguments, so "a@b@c" passes "a" and "b"; a server
    // string without "@" throws `ArrayIndexOutOfBoundsException`.
    return getCommandBuilder().createConnectionURL(strings[0], strings[1], null);
  }
}
