package com.ibm.rational.clearquest.testmanagement.rptadapter;

import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.PathEx;
import com.ibm.rational.clearquest.testmanagement.tptp.logadapter.HyadesTestLog;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.common.interactions.BVRInteractionFragment;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent;

public class RptTestLog extends HyadesTestLog 
{
  static final String EVENTTYPE_SIZEVP = "com.ibm.rational.test.lt.responseSizeVP";
  static final String EVENTTYPE_CODEVP = "com.ibm.rational.test.lt.responseCodeVP";
  static final String EVENTTYPE_CONTENTVP = "com.ibm.rational.test.lt.ContentVP";
  static final String EVENTTYPE_TITLEVP = "com.ibm.rational.test.lt.responseTitleVP";
  
  //Constructor
  public RptTestLog(EObject[] objs) 
  {
    super(objs);
  }
  
  /**
   * The verdict element (VP element) type for RPT verdict element is its event type
   */
  protected String getVPtype(TPFVerdictEvent event)
  {
    return event.getEventType();
  }

  /**
   * Builds the VP name as: event name: interaction fragment name
   */
  protected String getVPname(TPFVerdictEvent event)
  {
    TPFExecutionEvent evt = (TPFExecutionEvent) event;
    // The name is "event name: fragment name" and assumes every supported verdict has an
    // interaction fragment.
    BVRInteractionFragment CF = evt.getInteractionFragment();
    String name = CF.getName();

    return evt.getName() + ": " + name;
  }
  
  /**
   * The verdict elements which are supported by RPT
   */
  protected boolean isVPsupported(TPFVerdictEvent event)
  {
    String VPtype = event.getEventType();
    // A null event type counts as unsupported, so such events are walked into rather than
    // collected.
    return (VPtype != null) ? (VPtype.equals(EVENTTYPE_SIZEVP) || 
                               VPtype.equals(EVENTTYPE_CODEVP) || 
                               VPtype.equals(EVENTTYPE_CONTENTVP) || 
                               VPtype.equals(EVENTTYPE_TITLEVP)) : false;
  }

  /**
   * For RPT Hyades log, the supported verdict elements are scattered in the Hyades TPFExecutionedEvent tree
   * at different levels.  The below method is to walk the tree to find verdict events that are supported and
   * to build this list of verdict events of the log for futhermore process.
   */
  protected void getVerdictEventList(TPFExecutionEvent element, List verdictEvents)
  {
    // A supported verdict event is collected and its children are not searched; any other event,
    // including an unsupported verdict, is walked into so nested supported verdicts at any depth
    // are found.
    if ((element instanceof TPFVerdictEvent) && isVPsupported((TPFVerdictEvent)element))
    {
      verdictEvents.add(element);
    }
    else 
    {
      // Every child is cast to TPFExecutionEvent, so the tree must hold only execution events
      // below this element.
      for (Iterator iter = element.getChildren().iterator(); iter.hasNext();) 
      {
        TPFExecutionEvent elem = (TPFExecutionEvent)iter.next();
        getVerdictEventList(elem, verdictEvents);
      }
    }
  }

  /**
   * Converts a workspace project relative path into an absolute file system path.
   * The path is returned unchanged if its project is not found.
   */
  public String convertProjectRelative2Absolute(String sPath)
  {
    PathEx path = new PathEx(sPath);
    
    //get the first segment in the path, which is the name of the project
    String name = path.getSegment(0); 
    
    IWorkspace ws = ServicesPlugin.getWorkspace();
    String sProjectLocation = null;
    IProject[] eclipseProjects = ws.getRoot().getProjects();
    for(int i=0; i<eclipseProjects.length; i++)
    {
      // There is no break, so if several projects share the name, the last match wins.
      if(eclipseProjects[i].getName().equals(name))
      {
        sProjectLocation = eclipseProjects[i].getLocation().toOSString(); 
      }          
    }            
    if (sProjectLocation != null)
    {
      //convert relative path to absolute path
      Path location= new Path(sProjectLocation);
      // Segment 0 is the project name, already replaced by the project location, so appending
      // starts at segment 1. For "/Proj/tests/a.testsuite" with Proj at "C:\ws\Proj", the result
      // is Proj's location followed by "tests" and "a.testsuite".
      for(int i=1; i<path.getSegmentCount(); i++)
      {
        location.append(path.getSegment(i)); 
      }
      sPath = location.toString(); 
    }
    
    return sPath;
  }
  
  /**
   * Returns the absolute location of the test script behind the execution result.
   */
  public String getScript() throws LogAdapterException
  {
    //If we do not already have the Hyades execution event, at this point, it's true
    //that we do not yet have the execution result. Retrieve it 
    if(executionResult == null)
    {
      // This fills executionResult; test.eResource() below is reached through it afterwards.
      getTPFExecutionEvents();
    }

    TPFTest test = executionResult.getTest();
    
    Resource res = test.eResource();
    String s = null;
    // A test not held in a resource has no location, so null is returned.
    if(res != null)
    {
      // toPlatformString(false) yields a workspace-relative "/project/..." path, which the
      // converter turns into a file system path.
      s = res.getURI().toPlatformString(false);
      s=convertProjectRelative2Absolute(s); 
    }
    return s;
  }

  /**
   * Returns the verdict text when the verdict is not a pass.
   */
  public String getDescription() throws LogAdapterException
  {
    // The verdict event is loaded lazily. If it is still null afterwards, the description stays
    // null.
    if (verdictEvent == null)
    {
      getVerdictEventAndTypedEvents();   
    }
    String description = null;
    if(verdictEvent!=null)
    {
      // A pass verdict, in any letter case, never carries a description.
      if (!this.getVerdict().equalsIgnoreCase("pass"))
      {
        if (verdictEvent.getText()!=null)
          description = verdictEvent.getText();
      }
    }
    return description;
  }  
}
