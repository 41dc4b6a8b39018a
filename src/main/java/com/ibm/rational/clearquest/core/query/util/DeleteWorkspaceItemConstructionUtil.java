/*
 * Chooses the delete helper for a query resource by its runtime type and passes each helper the
 * session obtained from CQQueryResourceHelper. Folders, queries, charts and reports get their own
 * helpers, tested in that order, and any other resource falls back to the generic item helper.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.chart.util.DeleteWorkspaceChartHelper;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.util.DeleteWorkspaceReportHelper;
import com.ibm.rational.dct.artifact.core.ProviderException;

public class DeleteWorkspaceItemConstructionUtil
{
	public static DeleteWorkspaceItemHelper createDeleteWorkspaceItemHelper(Object o) throws ProviderException
	{
		// The argument is cast to CQQueryResource before any type test, so every argument must be
		// one; the session lookup serves whichever branch is taken.
		CQQueryResourceHelper queryResourceHelper = new CQQueryResourceHelper((CQQueryResource)o);
		if (o instanceof CQQueryFolder)
			return new DeleteWorkspaceFolderHelper(queryResourceHelper.getCQSession(), (CQQueryResource)o);
		else if (o instanceof CQQuery)
			return new DeleteWorkspaceQueryHelper(queryResourceHelper.getCQSession(), (CQQueryResource)o);
		else if (o instanceof Chart)
			return new DeleteWorkspaceChartHelper(queryResourceHelper.getCQSession(), (CQQueryResource)o);	
		else if (o instanceof Report)
			return new DeleteWorkspaceReportHelper(queryResourceHelper.getCQSession(), (CQQueryResource)o);
		
		return new DeleteWorkspaceQueryResourceItemHelper(queryResourceHelper.getCQSession(), (CQQueryResource)o);
	}
}
