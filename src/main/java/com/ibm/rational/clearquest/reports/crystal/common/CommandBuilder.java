package com.ibm.rational.clearquest.reports.crystal.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the command URLs sent to the remote report server: open a session, run a report with
 * its connection and filter parameters, and release the session. A command is
 * http://&lt;host&gt;/reports/command?cmd=&lt;command&gt;&amp;&lt;name&gt;=&lt;value&gt;... with URL-encoded
 * values; the report server keeps the session in a cookie of the browser that shows the report.
 */
public class CommandBuilder
{
    public static final String COMMAND_PATH = "/reports/command"; //$NON-NLS-1$

    public static final String CMD_PARAM = "cmd"; //$NON-NLS-1$
    public static final String CMD_NEW_SESSION = "newSession"; //$NON-NLS-1$
    public static final String CMD_RUN_REPORT = "runReport"; //$NON-NLS-1$
    public static final String CMD_RELEASE_SESSION = "releaseSession"; //$NON-NLS-1$

    public static final String REPORT_PARAM = "report"; //$NON-NLS-1$
    public static final String USER_PARAM = "user"; //$NON-NLS-1$
    public static final String PASSWORD_PARAM = "password"; //$NON-NLS-1$
    public static final String URL_PARAM = "url"; //$NON-NLS-1$

    /** Prefix of a filter parameter: filter.&lt;field&gt;=&lt;values&gt; and filterOp.&lt;field&gt;=&lt;op&gt;. */
    public static final String FILTER_PREFIX = "filter."; //$NON-NLS-1$
    public static final String FILTER_OPERATOR_PREFIX = "filterOp."; //$NON-NLS-1$
    /** Separates the values of one filter. */
    public static final String VALUE_SEPARATOR = "\n"; //$NON-NLS-1$

    public static final String JDBC_URL_PREFIX = "jdbc:cq:"; //$NON-NLS-1$

    /**
     * Operator names by the operator constants of the query filters (1 equal ... 14 not in).
     */
    private static final String[] OPERATOR_NAMES = { null, "EQ", "NE", "LT", "LE", "GT", "GE", "LIKE", "NOT_LIKE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
            "BETWEEN", "NOT_BETWEEN", "IS_NULL", "IS_NOT_NULL", "IN", "NOT_IN" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

    private String host_;

    /**
     * @param host the report server as host[:port], optionally with its scheme
     */
    public CommandBuilder(String host)
    {
        // A null host becomes empty. Trailing slashes are stripped so the command path joins with
        // a single slash, e.g. "srv:8080//" becomes "srv:8080".
        host_ = (host == null) ? "" : host.trim(); //$NON-NLS-1$
        while (host_.endsWith("/")) //$NON-NLS-1$
            host_ = host_.substring(0, host_.length() - 1);
    }

    /**
     * Adds the login and the database to connect to.
     */
    public void addConnectionParameters(Map parameters, String login, String password, String jdbcUrl)
    {
        parameters.put(USER_PARAM, login);
        parameters.put(PASSWORD_PARAM, password);
        parameters.put(URL_PARAM, jdbcUrl);
    }

    /**
     * Adds a dynamic filter of the report's query: the values the user gave and the operator name
     * (see getOperatorName).
     */
    public static void addFilter(Map parameters, String filterName, String[] values, String operator)
    {
        StringBuffer buffer = new StringBuffer();
        // A null array gives an empty value. Null entries become empty strings and keep their
        // position, so {"a", null, "c"} becomes "a\n\nc".
        for (int i = 0; values != null && i < values.length; i++)
        {
            if (i > 0)
                buffer.append(VALUE_SEPARATOR);
            buffer.append(values[i] == null ? "" : values[i]); //$NON-NLS-1$
        }
        // The filter value is always sent, even when empty. The operator is sent only when it is
        // non-empty.
        parameters.put(FILTER_PREFIX + filterName, buffer.toString());
        if (operator != null && operator.length() > 0)
            parameters.put(FILTER_OPERATOR_PREFIX + filterName, operator);
    }

    /**
     * @param operator an operator constant of the query filters
     * @return the server's name of the operator, or null for an unknown constant
     */
    public static String getOperatorName(int operator)
    {
        // Index 0 is unused so the constant is the index: 1 gives "EQ" and 14 gives "NOT_IN".
        // Zero, negative numbers and 15 or more give null.
        if (operator <= 0 || operator >= OPERATOR_NAMES.length)
            return null;
        return OPERATOR_NAMES[operator];
    }

    public String createRunReportCommand(String reportPath, Map parameters)
    {
        // The parameters are copied, so the caller's map is left unchanged. The report path
        // replaces any "report" entry the caller gave. Keys must be mutually comparable for the
        // TreeMap.
        Map all = new TreeMap();
        if (parameters != null)
            all.putAll(parameters);
        all.put(REPORT_PARAM, reportPath);
        return createCommand(CMD_RUN_REPORT, all);
    }

    public String createNewSessionCommand(String login, String password, String jdbcUrl)
    {
        Map parameters = new TreeMap();
        addConnectionParameters(parameters, login, password, jdbcUrl);
        return createCommand(CMD_NEW_SESSION, parameters);
    }

    public String createReleaseSessionCommand()
    {
        // Sends only the command; the server finds the session through its cookie.
        return createCommand(CMD_RELEASE_SESSION, null);
    }

    /**
     * @return the JDBC URL of a database of a database set, jdbc:cq:&lt;dbset&gt;/&lt;database&gt;, followed
     *         by @&lt;serverUrl&gt; when the database is reached through a server
     */
    public String createConnectionURL(String dbSetName, String databaseName, String serverUrl)
    {
        StringBuffer url = new StringBuffer(JDBC_URL_PREFIX);
        // The names are appended without encoding. For example, "Set", "DB" and "srv" give
        // "jdbc:cq:Set/DB@srv".
        url.append(dbSetName).append('/').append(databaseName);
        if (serverUrl != null && serverUrl.length() > 0)
            url.append('@').append(serverUrl);
        return url.toString();
    }

    protected String createCommand(String command, Map parameters)
    {
        StringBuffer url = new StringBuffer();
        if (host_.indexOf("://") < 0) //$NON-NLS-1$
            url.append("http://"); //$NON-NLS-1$
        url.append(host_).append(COMMAND_PATH);
        url.append('?').append(CMD_PARAM).append('=').append(encode(command));
        if (parameters != null)
        {
            // Copying into a TreeMap puts parameters in key order, so the same parameters always
            // give the same URL. Null values are left out entirely rather than sent as "null".
            for (Iterator i = new TreeMap(parameters).entrySet().iterator(); i.hasNext();)
            {
                Map.Entry entry = (Map.Entry) i.next();
                if (entry.getValue() == null)
                    continue;
                url.append('&').append(encode(String.valueOf(entry.getKey())));
                url.append('=').append(encode(String.valueOf(entry.getValue())));
            }
        }
        return url.toString();
    }

    private static String encode(String value)
    {
        try
        {
            // Java always supports UTF-8, so the raw-value fallback is not reached. Spaces encode
            // as '+' and the value separator encodes as %0A.
            return URLEncoder.encode(value, "UTF-8"); //$NON-NLS-1$
        }
        catch (UnsupportedEncodingException e)
        {
            return value;
        }
    }
}
