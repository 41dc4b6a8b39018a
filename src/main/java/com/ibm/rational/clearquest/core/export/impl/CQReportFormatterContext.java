package com.ibm.rational.clearquest.core.export.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.query.core.util.DisposableAfterUse;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.ReportOutput;
import com.ibm.rational.report.core.impl.ReportFormatterContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Formatter context that avoids disposing artifacts whose ClearQuest entity is still listed as
 * active.
 */
public class CQReportFormatterContext extends ReportFormatterContext 
{
  public CQReportFormatterContext()
  {
    
  }
  
  public CQReportFormatterContext(ClientReport report,ReportOutput reportOutput)
  {
    super(report, reportOutput);
  }
  
  
  public void dispose(Artifact artifact) {
    // The artifact must be a CQArtifact, otherwise the cast throws ClassCastException.
    if(canDispose((CQArtifact)artifact) && !isProcessSubArtifacts())
      artifact.dispose();
  }
  
  private boolean canDispose(CQArtifact artifact)
  {
    boolean needsDispose = true;
    // If the artifact doesn't have a cq entity dispose it
    if(!artifact.hasCQEntity())
    {
      return needsDispose;
    }
    // If the artifact does have an entity, it is only disposed of if we are not holding
    // a reference to it.
    return !getActiveCQEntities().contains(artifact.getCQEntity());
  }
  
  public void dispose(Iterator iterator)
  {
    // If this iterator is disposable after use dispose the query result, unless the sub-records
    // are still to be written: they run the result's queries from the first row's artifact
    if(iterator instanceof DisposableAfterUse && !isProcessSubArtifacts())
      getReport().getQueryResult().dispose();
  }

  
  public List getActiveCQEntities() {
    // Created on first access so callers can add entities without a null check; a null set through
    // the setter is replaced the same way.
    if(activeCQEntities_ == null)
    {
      activeCQEntities_ = new ArrayList();
    }
    return activeCQEntities_;
  }


  public void setActiveCQEntities(List activeCQEntities) {
    activeCQEntities_ = activeCQEntities;
  }

  private List activeCQEntities_ = null;
}
