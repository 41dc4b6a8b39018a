package com.ibm.rational.clearquest.reports.crystal.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

/**
 * Remote reports (job: run a report on the remote report server): the command URLs sent to the
 * server.
 */
class CommandBuilderTest
{
    @Test
    void runReportCommandCarriesReportConnectionAndDynamicFilters()
    {
        CommandBuilder builder = new CommandBuilder("reports.example:8080/");
        HashMap parameters = new HashMap();
        // The password holds an ampersand so the assertion below can check that it is encoded as
        // %26 and does not split the query.
        builder.addConnectionParameters(parameters, "admin", "p&w", builder.createConnectionURL("SET", "SAMPL", null));
        // Two values travel in one parameter joined by a newline, which is encoded as %0A.
        CommandBuilder.addFilter(parameters, "State", new String[] { "Open", "Assigned" }, CommandBuilder.getOperatorName(13));

        String url = builder.createRunReportCommand("Public Queries/Reports/By State", parameters);

        assertTrue(url.startsWith("http://reports.example:8080/reports/command?cmd=runReport&"), url);
        assertTrue(url.contains("&report=Public+Queries%2FReports%2FBy+State"), url);
        assertTrue(url.contains("&url=jdbc%3Acq%3ASET%2FSAMPL"), url);
        assertTrue(url.contains("&password=p%26w"), url);
        assertTrue(url.contains("&filter.State=Open%0AAssigned&filterOp.State=IN"), url);
    }

    @Test
    void releaseSessionCommandHasNoParameters()
    {
        assertEquals("https://host/reports/command?cmd=releaseSession",
                new CommandBuilder("https://host").createReleaseSessionCommand());
    }
}
