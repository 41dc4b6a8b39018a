/*
 * Context-menu action that exports the one selected query or distribution chart as a query
 * definition file. selectionChanged classifies the selection through isValid, enables the action
 * and records in queryResourceExported_ whether a query or a chart is being exported; run later
 * uses that to pick the dialog title. run builds a CQQueryDef through the overloaded getCQQueryDef
 * methods, asks for a destination in a save dialog, confirms before overwriting an existing file,
 * and writes the definition with Save. Failures while building or saving the definition are
 * reported through ProviderOutputEventConstructionFactory and end the export.
 */
package com.ibm.rational.clearquest.ui.query.action;

import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQGroupFindRecordHistoryQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.chart.DistributionChart;
import com.ibm.rational.clearquest.core.query.util.CQQueryHelper;
import com.ibm.rational.clearquest.core.query.util.QueryDefConstructionHelper;
import com.ibm.rational.clearquest.ui.chart.util.ChartHelper;
import com.ibm.rational.clearquest.ui.query.CQQueryMessages;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQSession;

import java.io.File;
import java.text.MessageFormat;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

public class SaveQueryToFileSystem extends PTContextMenuAction {

	/**
	 * Results returned by isValid; QUERY and CHART are also stored in queryResourceExported_ to
	 * record which kind of resource run exports.
	 */
	private static final int INVALID = -1;
    private static final int QUERY = 0;
    private static final int CHART = 1;
    
	/**
	 * Single element of the last accepted structured selection; run casts it to CQQueryResource,
	 * so it depends on selectionChanged having stored it.
	 */
	private Object selectedObject_;
	/**
	 * Set inside the syncExec runnable from the dialog result; null when the user cancels the
	 * dialog, which makes run skip the save.
	 */
	String fileName_ = null;
	/**
	 * Defaults to QUERY, so the query wording is used until a chart selection has been classified.
	 */
	private int queryResourceExported_ = QUERY;
	public SaveQueryToFileSystem() {
		super(Messages.getString("SaveQueryToFileSystem.exportquery"), //$NON-NLS-1$
            ImageDescriptor.createFromFile(SaveQueryAction.class, 
                    "export.gif")); //$NON-NLS-1$
        this.setToolTipText(CQQueryMessages.getString("SaveQueryToFileSystem.tooltip.query"));
		
	}

	public SaveQueryToFileSystem(String name, int style) {
		super(name, style);
	}

    
	/**
	 * Enables the action only for a single-element structured selection whose element isValid
	 * classifies as a query or a chart; for those two cases the label and tooltip switch between
	 * the query and chart wording.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
        ISelection selection = event.getSelection();
        if (!(selection instanceof IStructuredSelection)) {
            setEnabled(false);
            return;
        }
        IStructuredSelection sSelection = (IStructuredSelection)selection;
        if (sSelection.size() != 1) {
            setEnabled(false);
            return;
        }

        // Stored before classification because isValid reads this field rather than taking a
        // parameter.
        selectedObject_ = sSelection.getFirstElement();
        int choice = isValid();
        switch (choice)
        {
        case INVALID:
        	 setEnabled(false);
        	break;
        case QUERY:
        	setText(Messages.getString("SaveQueryToFileSystem.exportquery"));
        	setToolTipText(CQQueryMessages.getString("SaveQueryToFileSystem.tooltip.query"));
        	setEnabled(true);
        	queryResourceExported_ = QUERY;
        	break;
        case CHART:
        	setText(Messages.getString("SaveQueryToFileSystem.exportchart"));
        	setToolTipText(CQQueryMessages.getString("SaveQueryToFileSystem.tooltip.chart"));
        	setEnabled(true);
        	queryResourceExported_ = CHART;
        	break;
        	
        }
	}

	/**
	 * CQGroupFindRecordHistoryQuery is checked first, so it is accepted even if a later test would
	 * also match it, while other find-record-history queries are rejected before the general
	 * CQQuery test. Other queries and charts count only when their own isValid returns true;
	 * anything else, including null, is INVALID.
	 */
	private int isValid() {
		if (selectedObject_ instanceof CQGroupFindRecordHistoryQuery) {
			return QUERY;
		} else if (selectedObject_ instanceof CQFindRecordHistoryQuery) {
			return INVALID;
		} else if (selectedObject_ instanceof CQQuery) {
			CQQuery query = (CQQuery) selectedObject_;
			if (query.isValid()) {
				return QUERY;
			} else {
				return INVALID;
			}
		} else if (selectedObject_ instanceof DistributionChart) {
			DistributionChart chart = (DistributionChart) selectedObject_;
			if (chart.isValid())
				return CHART;
			else
				return INVALID;
		}
		return INVALID;
	}

	@SuppressWarnings("restriction")
    @Override
	public void run() {
		CQQueryResource queryResource = (CQQueryResource) selectedObject_;

		CQQueryDef queryDef = null;
		try {
			// Both CQException and ProviderException from building the definition are reported
			// with a null source and code 0, and the export stops before any dialog opens.
			queryDef = getCQQueryDef(queryResource);
		} catch (CQException e) {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
                    0, e);
			return;
        } catch (ProviderException e) {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
                    0, e);
			return;
		}
		final FileDialog fileDialog = new FileDialog(
				WorkbenchUtils.getDefaultShell(), SWT.SAVE);
		// queryResourceExported_ only chooses the dialog title; queries and charts both get the
		// .qry filter and suffix.
		switch (queryResourceExported_) {
		case QUERY:
			fileDialog
        	.setText(Messages.getString("SaveQueryToFileSystem.exportquery"));
			break;
		case CHART:
			fileDialog
        	.setText(Messages.getString("SaveQueryToFileSystem.exportchart"));
			break;
		}
		fileDialog.setFilterExtensions(new String[] { "*.qry" }); //$NON-NLS-1$

		// Proposes the resource name plus the suffix, for example a query named Open Defects
		// becomes Open Defects.qry.
		fileDialog.setFileName(queryResource.getName() + ".qry"); //$NON-NLS-1$
		
		// The dialog is opened through syncExec so it runs on the display thread while run waits
		// for the chosen path, which comes back through fileName_ because the runnable cannot
		// assign a local variable.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				fileName_ = fileDialog.open();
			}
		});
        if (fileName_ != null) {
        	
        	final File destinationFile = new File(fileName_);
        	
        	// The confirmation is shown only when the chosen file already exists; declining it
        	// returns without saving.
        	if (destinationFile.exists()) {
        		
        		boolean answer = MessageDialog.openConfirm(
                        WorkbenchUtils.getDefaultShell(), Messages.getString("SaveQueryToFileSystem.fileNameExists.title"), MessageFormat.format(Messages.getString("SaveQueryToFileSystem.fileNameExists.message"), //$NON-NLS-1$
                                new Object[] { fileName_}));
                        if (!answer)
                        	return;
        	}
			try {
				// Save errors are reported the same way as errors raised while building the
				// definition.
				queryDef.Save(fileName_);
			} catch (CQException e) {
                ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
                        0, e);
				return;
			}
        }

	}

	/**
	 * Dispatches on the runtime type to the overload for parameterized queries, free-form queries
	 * or distribution charts; any other resource gets a ProviderException with code 501, which run
	 * reports like any other construction failure.
	 */
	private CQQueryDef getCQQueryDef(CQQueryResource queryResource) throws CQException, ProviderException{
		CQQueryDef cqQueryDefinition = null;
		if (queryResource instanceof CQParameterizedQuery) {
			CQParameterizedQuery cqQuery = (CQParameterizedQuery) queryResource;
			cqQueryDefinition = getCQQueryDef(cqQuery);
		} else if(queryResource instanceof CQFreeFormQuery){
			CQFreeFormQuery cqQuery = (CQFreeFormQuery) queryResource;
			cqQueryDefinition = getCQQueryDef(cqQuery);
		} else if(queryResource instanceof DistributionChart) {
			DistributionChart dchart = (DistributionChart) queryResource;
			cqQueryDefinition = getCQQueryDef(dchart);
		} else {
			// should never get here
			throw new ProviderException(Messages
					.getString("SaveQueryToFileSystem.error_creating_workspace_object"), //$NON-NLS-1$
					501);
        }
        
		return cqQueryDefinition;
	}

	/*
	 * Returns a query def representing the saved query
	 */
	private CQQueryDef getCQQueryDef(CQParameterizedQuery parameterizedQuery)
			throws CQException, ProviderException
			 {
		CQQueryDef qd = null;
		// The helper supplies the session in which constructQueryDef builds the definition;
		// exceptions from either step propagate to run.
		CQQueryHelper queryHelper = new CQQueryHelper(parameterizedQuery);
		CQSession cqSession = queryHelper.getCQSession();

		qd = QueryDefConstructionHelper.constructQueryDef(cqSession,
				parameterizedQuery);

		return qd;
	}
	
	/**
	 * Builds the definition through the query's session like the parameterized case, but a
	 * CQException from getting the session or from construction falls back to the definition the
	 * free-form query returns itself.
	 */
	private CQQueryDef getCQQueryDef(CQFreeFormQuery freeFormQuery)
			throws CQException, ProviderException
	{
    	
        CQQueryDef qd = null;
        CQQueryHelper queryHelper = new CQQueryHelper(freeFormQuery);
        
        try {
            CQSession cqSession = queryHelper.getCQSession();
            qd = QueryDefConstructionHelper.constructQueryDef(cqSession,
    				freeFormQuery);
        	
        } catch (CQException e) {
        	
        	// Only a CQException triggers this fallback; a ProviderException still reaches run.
        	qd = freeFormQuery.getCQQueryDef();
        }

        return qd;
	}
	
	/**
	 * A CQException here is passed on to the caller, which reports it and stops the
	 * export.
	 */
	private CQQueryDef getCQQueryDef(DistributionChart distributionChart)
			throws CQException, ProviderException
	{
    	
        // The definition that run saves is produced by a ChartHelper wrapping the chart.
        ChartHelper chartHelper = new ChartHelper(distributionChart); 
        try {
        	
        	return chartHelper.getCQQueryDef();
        } catch (CQException e) {
        	
        	throw e;
        }
       
	}
}
