/*
 * Copies the first selected query resource to the editing domain clipboard, with checks first. If
 * that resource or anything nested under it is a report format, the user must confirm. Each report
 * that fails validation gets a warning, but the copy still goes ahead. After the inherited copy, a
 * clipboard holding one query resource has that resource and all its descendants given the
 * selected resource's provider location info, and it is stored back in a new list.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.util.SaveUtil;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.helper.QueryFolderContainerHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.action.CopyAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;

public class CQCopyAction extends CopyAction {
	/**
	 * Last selection passed to updateSelection; only its first element is used, and it stays null
	 * until the first update.
	 */
	private IStructuredSelection selectedObject_ = null;
	
	public CQCopyAction(EditingDomain dom) {
		super(dom);
	}

  public void run() {
    QueryResource qr = getSelectedQueryResource();
    // A depth-first scan; answering no returns before anything reaches the clipboard.
    if(includesReportFormats(qr)) {
    	if(!promptForShouldProceed())
    		return;
    }
    // If you copy a folder with an invalid report that will also cause a problem.
    validateQueryResource(qr);

    // Runs the inherited copy even if a report warning was shown above; this fills the domain
    // clipboard.
    super.run();
    // Get the Collection set into the clipboard of the EditingDomain and we only have a support for one artifact
    Collection clipboard = domain.getClipboard();
    // Only a clipboard with exactly one entry is adjusted; null, empty or multi-entry clipboards
    // are left as the superclass set them.
    if ( ( clipboard != null ) && ( clipboard.size() == 1 ) ) {
        Object obj = clipboard.iterator().next();
        if(obj instanceof QueryResource){
        	// The location comes from the selected source resource, so the clipboard copy and its
        	// descendants carry the source's provider location info.
        	processClipboard((QueryResource)obj, qr.getProviderLocationInfo());
        	clipboard = new ArrayList();
        	clipboard.add(obj);
        	domain.setClipboard(clipboard);
        }
    }   
  }
  
  /**
   * Utility method to ensure that the provider location info for all
   * queryresources is set to the provider that they are being paste'd to/
   * @param qr
   * @param loc
   */
  private void processClipboard(QueryResource qr, String loc){
	  qr.setProviderLocationInfo(loc);
	  // Recursion reaches every level of nested folders; a folder whose list is null or empty ends
	  // that branch.
	  if(qr instanceof QueryFolder){
		  QueryFolder qf = (QueryFolder)qr;
		  List l = qf.getQueryResource();
		  if(l != null && !l.isEmpty()){
			  Iterator i = l.iterator();
			  while(i.hasNext()){
				  qr = (QueryResource)i.next();
				  processClipboard(qr, loc);
			  }
		  }
	  }
	  
  }
  
  private boolean promptForShouldProceed() {
	  return MessageDialog.openQuestion(WorkbenchUtils.getDefaultShell(), CQQueryMessages.getString("ConfirmDialog.title"), CQQueryMessages.getString("CQCopyAction.cannotCopyReportFormats"));  //$NON-NLS-1$  //$NON-NLS-2$ 
  }
  
  private void invalidReportMessage(com.ibm.rational.clearquest.core.query.report.Report r) {
	    String msg = MessageFormat.format(CQQueryMessages.getString("CQCopyAction.invalidReport"), new String[] {r.getPathName()}); //$NON-NLS-1$
        MessageDialog.openWarning(WorkbenchUtils.getDefaultShell(), CQQueryMessages.getString("WarningDialog.title"), msg); //$NON-NLS-1$
  }
  
  private QueryResource getSelectedQueryResource() {
    if (selectedObject_ == null) {
      return null;
    }

     return (QueryResource)selectedObject_.getFirstElement();
  }

  /**
   * Dispatches on type: a report format is a match, a folder is searched, and anything else,
   * including null, is not a match.
   */
  private boolean includesReportFormats(QueryResource qr) {
    if (qr instanceof ReportFormat) {
      return true;
    }
    if (qr instanceof QueryFolder) {
      return includesReportFormats((QueryFolder)qr);
    }
    return false;
  }

  private boolean includesReportFormats(QueryFolder folder) {
    QueryFolderContainerHelper helper = new QueryFolderContainerHelper(folder);
    List qrs = helper.getQueryResources();
    Iterator i = qrs.iterator();
    while (i.hasNext()) {
       QueryResource queryResource = (QueryResource)i.next();
       // Returns at the first match, so later children are not visited.
       if (includesReportFormats(queryResource)) {
         return true;
       }
    }
    return false;
  }

  public boolean updateSelection(IStructuredSelection sel) {
    selectedObject_ = sel;
    // return true enables the copy action.
    return super.updateSelection(sel);
  }
  
  /**
   * Perform some minor data validation
   * @param qr
   */
  private void validateQueryResource(QueryResource qr){
	  if(qr instanceof QueryFolder){
		  validateQueryResource((QueryFolder)qr);
	  } else if (qr instanceof Report){
		  Report r = (Report)qr;
		  // The report's container is cast to CQQueryFolder and passed with the report to the
		  // validation routine.
		  boolean validRpt = SaveUtil.validateReport(r, (CQQueryFolder)qr.getContainer());
		  if (!validRpt) {
	          invalidReportMessage(r);
	        }
	  }
  }
  /**
   * Recursive method to checking validity of reports
   * @param folder
   */
  private void validateQueryResource(QueryFolder folder) {
	    QueryFolderContainerHelper helper = new QueryFolderContainerHelper(folder);
	    List qrs = helper.getQueryResources();
	    Iterator i = qrs.iterator();
	    while (i.hasNext()) {
	       QueryResource queryResource = (QueryResource)i.next();
	       // Every child is visited, so each invalid report in the tree gets its own warning.
	       validateQueryResource(queryResource);	       
	    }
	  }


}
