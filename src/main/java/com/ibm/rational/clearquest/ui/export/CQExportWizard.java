/*
 * Collects ClearQuest export choices across a series of wizard pages and, on finish, schedules a
 * background job that writes query results to a file. The wizard holds the shared selection
 * (provider location, record type, query and formatter), and each setter pushes a change to every
 * page through IExportSelectionChanged. Which pages appear depends on whether a location can be
 * found automatically and whether a query was supplied. On finish, a supplied query is either used
 * as given or rebuilt as a parameterized query from the display-fields page. That query, the
 * format settings and the output file name then go into a job info object, which is handed to the
 * provider's query extension.
 */
package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.provider.DctproviderItemProviderAdapterFactory;
import com.ibm.rational.clearquest.core.export.CQExportFormat;
import com.ibm.rational.clearquest.core.export.ExportFactory;
import com.ibm.rational.clearquest.core.export.impl.CQDelimitedTextFormatter;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.job.ExportQueryResultJobInfo;
import com.ibm.rational.dct.ui.querylist.IQueryExtension;
import com.ibm.rational.dct.ui.querylist.QueryExtensionUtil;
import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.SortType;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.FileReportOutput;
import com.ibm.rational.report.core.ReportFactory;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportFormatter;
import com.ibm.rational.report.core.ReportOutput;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

public class CQExportWizard extends Wizard implements IExportWizard {
	/**
	 * The same constant is passed to the page constructor in addPages and to getPage in the
	 * accessors below, so changing only one of them makes the accessor return null.
	 */
	private static final String DISPLAY_FIELDS_PAGE_ID = "DisplayFields";
	private static final String FILE_SPECIFICATIONS_PAGE_ID = "FileSpecifications";
	private static final String EXPORT_FORMAT_SETTINGS_PAGE_ID = "ExportFormatSettings";
	private static final String CHOOSE_CONNECTION_PAGE_ID = "ChooseConnectionPage";
    private static final String CHOOSE_RECORD_TYPE_PAGE_ID = "ChooseRecordType";
	private CQProviderLocation providerLocation_;
	private AdapterFactory adapterFactory_;
	private CQArtifactType artifactType_;
	private ReportFormatter formatter_;
	/**
	 * Null when the wizard was opened without a query; a record-type page is then shown and the
	 * export query is built from scratch.
	 */
	private CQQuery query_;
	
	public CQExportWizard() {
		super();
		initializeWizard();
	}
	
	public CQExportWizard(CQQuery query) {
	    this();
	    setQuery(query);
	}
	
	public CQExportWizard(ProviderLocation providerLocation,
						  CQQuery query) {
	    // Chains through this(query) so the title, banner and query are set before the location;
	    // no pages exist yet, so the location notification reaches none, and createPageControls
	    // repeats it later.
	    this(query);
	    setProviderLocation((CQProviderLocation)providerLocation);
	    // Needs both the location and the query, so it must follow the two setters; a type name
	    // the location does not know leaves the artifact type unset.
	    discoverArtifactType();
	}
	
	private void discoverArtifactType() {
	    if (getProviderLocation() == null) {
	        return;
	    }
	    CQQuery query = getQuery();
	    if (query == null) {
	        return;
	    }
	    String type = query.getType();
	    CQArtifactType artType =
	        (CQArtifactType)getProviderLocation().getArtifactType(type);
	    if (artType != null) {
	        setArtifactType(artType);
	    }
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish() {
		// canFinish enables Finish whenever the last page is showing, so completeness is checked
		// again here; returning false keeps the wizard open.
		if (!getPages()[getPageCount()-1].isPageComplete()) {
			return false;
		}
		CQQuery query = createExportQuery();
		Job exportJob = createExportJob(query);
		// setSystem(false) makes this a user job shown in the progress UI, and schedule(0) queues
		// it with no delay so the wizard can close while the export runs.
		exportJob.setSystem(false);
		exportJob.schedule(0);
		return true;
	}
	
	private CQQuery createExportQuery() {
		CQQuery query = getQuery();
		// A plain query is exported unchanged, while a missing or parameterized query is rebuilt.
		// This condition matches the one in addPages, which ensures the display-fields page exists
		// whenever createParameterizedQuery reads it.
		if ((query == null) ||
			(query instanceof ParameterizedQuery)) {
			query = createParameterizedQuery();
		}
		return query;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Only the adapter factory is built here; workbench and selection are unused, and
		// getAdapterFactory returns null until this runs.
		constructAdapterFactory();
	}
	
	private void initializeWizard() {
		setWindowTitle(CQExportUIMessages.getString("ExportTool.wizardTitle"));
		Class wizardClass = CQExportWizard.class;
		setDefaultPageImageDescriptor(
			ImageDescriptor.createFromFile(wizardClass, "cqRecordExportBanner.gif"));
	}
	
	/**
	 * The "history" field is always left out, compared ignoring case; ATTACHMENT_LIST and
	 * REFERENCE_LIST attributes are left out too.
	 */
	private boolean shouldIncludeInQuery(DisplayField field) {
        if (field.getField().equalsIgnoreCase("history")){
            return false;
        }
        // Requires a non-null artifact type; a field with no matching default attribute is kept.
        Attribute attr = getArtifactType().getDefaultAttributeForAttributeName(field.getField());
        if(attr!=null){
            int type = attr.getDescriptor().getType().getValue();
            // attachment-list and reference-list attributes are left out of the export query
            if (type == CQAttributeType.ATTACHMENT_LIST || type == CQAttributeType.REFERENCE_LIST){
                return false;
            }
        }
        return true;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		// When a location is found automatically, the connection page is skipped; with zero or
		// several logged-in ClearQuest locations, the user must choose one.
		if(! discoverProviderLocation()) {
			addPage(new CQExportChooseLocationPage(CHOOSE_CONNECTION_PAGE_ID));
		}
		if(getQuery() == null) { // No query, so add a page where the user can pick a type
		    addPage(new CQExportChooseRecordTypePage(CHOOSE_RECORD_TYPE_PAGE_ID));
		}
		// Any other kind of query is exported with its own field set, so it gets no display-fields
		// page.
		if(getQuery() == null || getParameterizedQuery() != null) { // query is raw or parameterized
		    addPage(new CQExportDisplayFieldWizardPage(DISPLAY_FIELDS_PAGE_ID,getProviderLocation()));
		}
		// These two pages are always added last, in this order, so the file page is the final page
		// that canFinish and performFinish inspect.
		addPage(new CQExportFormatSettingsPage(EXPORT_FORMAT_SETTINGS_PAGE_ID));
		addPage(new CQExportFileSpecificationPage(FILE_SPECIFICATIONS_PAGE_ID));
	}
	
	private boolean discoverProviderLocation() {
		if(getProviderLocation() != null) {
			return true; // previously set, don't re-detect
		}
		List locations =
			LoggedInProviderLocations.getInstance().getProviderLocations("ClearQuest");
		// Example: two logged-in locations give false, leaving providerLocation_ null for the
		// chooser page to fill.
		if(locations.size() == 1) {
			CQProviderLocation location = (CQProviderLocation)locations.get(0);
			setProviderLocation(location);
			return true;
		}
		return false;
	}
	/**
	 * Returns the providerLocation.
	 * @return ProviderLocation
	 */
	public CQProviderLocation getProviderLocation() {
		return providerLocation_;
	}

	/**
	 * Sets the providerLocation.
	 * @param providerLocation The providerLocation to set
	 */
	public void setProviderLocation(CQProviderLocation providerLocation) {
		// Compared by identity, so passing the current instance sends no notification; the other
		// setters follow the same rule.
		if(providerLocation_ != providerLocation) {
			providerLocation_ = providerLocation;
			signalProviderLocationChange();
		}
	}

	protected void signalProviderLocationChange() {
		IWizardPage[] pages = getPages();
		// Every page must implement IExportSelectionChanged or the cast throws ClassCastException;
		// the same holds in the other signal methods.
		for(int i=0;i<pages.length;i++) {
			IExportSelectionChanged page = (IExportSelectionChanged)pages[i];
			page.providerLocationSelectionChanged(providerLocation_);
		}
	}
	
	protected void signalArtifactTypeChange() {
		IWizardPage[] pages = getPages();
		for(int i=0;i<pages.length;i++) {
			IExportSelectionChanged page = (IExportSelectionChanged)pages[i];
			page.artifactTypeSelectionChanged(artifactType_);
		}
	}
	
	private void constructAdapterFactory() {
		List factories = new ArrayList();
		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(createProviderItemProviderFactory());
		// The composed factory consults its factories in list order when an adapter is requested:
		// resource item providers first, then the provider-model ones.
		adapterFactory_ = new ComposedAdapterFactory(factories);
	}

	private Object createProviderItemProviderFactory() {
		return new DctproviderItemProviderAdapterFactory();
	}
	
	/**
	 * Returns a job that exports the results of the given query to the output file
	 * @param queryCopy
	 * @return
	 */
	protected Job createExportJob(CQQuery queryCopy) {
		ExportQueryResultJobInfo jobInfo = new ExportQueryResultJobInfo();
		
		// The formatter is whatever was last passed to setFormatter; createReportFormatter is not
		// called here.
		jobInfo.setReportFormatter(getFormatter());

		ReportFormat format = createReportFormat();
		ClientReport report = ReportFactory.eINSTANCE.createClientReport();
		report.setReportFormat(format);
		report.setQuery(queryCopy);
		jobInfo.setReport(report);
		jobInfo.setReportOutput(createReportOutput());
		QueryResourceInfo queryResourceInfo = new QueryResourceInfo();
		queryResourceInfo.setQueryResource(queryCopy);
		queryResourceInfo.setProviderLocation(getProviderLocation());
		jobInfo.setQueryInfo(queryResourceInfo);
		// When the user picked a record type instead of a query, the generated query also serves
		// as the original, so the job name and original query are taken from it.
		CQQuery originalQuery = getQuery();
		if(originalQuery == null) { // user selected a record type, not query
			originalQuery = queryCopy;
		}
		jobInfo.setOriginalQuery(originalQuery);
		jobInfo.setCopyOfOriginalQuery(queryCopy);
		jobInfo.setArtifactType(getArtifactType());
		jobInfo.setProviderLocation(getProviderLocation());
		jobInfo.setJobName(originalQuery.getName());
		QueryExtensionUtil queryExtensionUtil = QueryExtensionUtil.getInstance();
		// The job is built by the query extension registered under the provider's name, not by
		// this wizard.
		IQueryExtension queryExtension = (IQueryExtension)
			queryExtensionUtil.getConfigurationElement(getProviderLocation().getProvider().getName());
		return queryExtension.createExportQueryResultJob(jobInfo);
	}

	protected ReportOutput createReportOutput() {
		FileReportOutput output = ReportFactory.eINSTANCE.createFileReportOutput();
		// The file page is always added by addPages, so this lookup finds it.
		String fileName = getFileSpecificationsPage().getFullExportFileName();
		output.setFileName(fileName);
		return output;
	}

	protected ReportFormat createReportFormat() {
		CQExportFormat format = ExportFactory.eINSTANCE.createCQExportFormat();
		IWizardPage[] pages = getPages();
		// Each export page writes its own settings into one shared format object, in the order the
		// pages were added.
		for(int i=0;i<pages.length;i++) {
			if(pages[i] instanceof CQAbstractExportWizardPage) {
				CQAbstractExportWizardPage current = (CQAbstractExportWizardPage)pages[i];
				current.applyFormatSettings(format);
			}
		}
		return format;
	}

	protected ReportFormatter createReportFormatter() {
		return  new CQDelimitedTextFormatter();
	}
	
	/**
	 * Returns a derived query, based on a clone of the selected query if there
	 * is one.  The new query will contain the attribute set that the user
	 * selected in the export wizard display fields page.
	 * @return
	 */
	private CQParameterizedQuery createParameterizedQuery() {
		CQParameterizedQuery parameterizedQuery = null;
		if(getParameterizedQuery() != null) { // user selected existing query to modify
			try {
				parameterizedQuery = (CQParameterizedQuery)getQuery().clone();
			} catch (CloneNotSupportedException e) {
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
					LoggingConstants.OTHER, e, LoggingConstants.LOG_FILES_ONLY, getProviderLocation());
			}
		} else { // no query selected, start from a new one
			parameterizedQuery = CQQueryFactory.eINSTANCE.createCQParameterizedQuery();
		}

		parameterizedQuery.setDbId(0);
		parameterizedQuery.setDefault(false);
		
		// Provider, server location and location info all come from the location chosen in this
		// wizard.
		parameterizedQuery.setProvider(providerLocation_.getProvider().getName());
		parameterizedQuery.setServerLocation(providerLocation_.getName()); // where to run on, not where to save
		parameterizedQuery.setProviderLocationInfo(providerLocation_.getName());
		parameterizedQuery.setType(getArtifactType().getTypeName());
		
		// Clearing first replaces the columns rather than appending, so a cloned query's own
		// columns give way to dbid plus the fields selected on the page.
		parameterizedQuery.getDisplayFieldSet().getDisplayField().clear();
		parameterizedQuery.getDisplayFieldSet().getDisplayField().addAll(getFieldsForQuery());
		
		// When no name is set, the wizard title becomes the name, which createExportJob also uses
		// as the job name.
		if(parameterizedQuery.getName() == null) {
		    parameterizedQuery.setName(CQExportUIMessages.getString("ExportTool.wizardTitle"));
		}
		return parameterizedQuery;
	}
	
	private Collection getFieldsForQuery() {
	    Iterator iterator = getDisplayFieldsPage().getAllDisplayFields().iterator();
	    ArrayList result = new ArrayList();
		// A hidden dbid column sorted ascending always comes first. Example: page fields Headline,
		// History and an attachment-list field yield [dbid, Headline].
		DisplayField current = CQQueryFactory.eINSTANCE.createCQDisplayField();
		current.setTitle("dbid");
		current.setField("dbid");
		current.setShow(false);
		current.setSortType(SortType.ASCENDING_LITERAL);
		result.add(current);
	    while(iterator.hasNext()) {
	        current = (DisplayField)iterator.next();
	        if(shouldIncludeInQuery(current)) {
		        result.add(current);
	        }
	    }
	    return result;
	}
	
	public AdapterFactory getAdapterFactory() {
		return adapterFactory_;
	}
	
	public CQArtifactType getArtifactType() {
		return artifactType_;
	}
	
	/**
	 * Returns a reference to the display fields page (if it exists)
	 * @return
	 */
	public CQExportDisplayFieldWizardPage getDisplayFieldsPage() {
		// Null when addPages skipped this page, that is, when a query that is not parameterized
		// was supplied.
		return (CQExportDisplayFieldWizardPage)getPage(DISPLAY_FIELDS_PAGE_ID);
	}

	public CQExportFormatSettingsPage getExportFormatSettingsPage() {
		return (CQExportFormatSettingsPage)getPage(EXPORT_FORMAT_SETTINGS_PAGE_ID);
	}
	
	public CQExportFileSpecificationPage getFileSpecificationsPage() {
		return (CQExportFileSpecificationPage)getPage(FILE_SPECIFICATIONS_PAGE_ID);
	}

	public void setArtifactType(CQArtifactType artifactType) {
		if(this.artifactType_ != artifactType) {
			this.artifactType_ = artifactType;
			signalArtifactTypeChange();
		}
	}
	
	public ParameterizedQuery getParameterizedQuery() {
		if(query_ instanceof ParameterizedQuery) {
			return (ParameterizedQuery)query_;
		}
		return null;
	}

	public void setQuery(CQQuery query) {
		this.query_ = query;
	}

	public CQQuery getQuery() {
		return query_;
	}

	public void setParameterizedQuery(ParameterizedQuery parameterizedQuery) {
		// The cast requires a CQQuery; unlike setQuery, this notifies the pages, passing null when
		// the new query is not parameterized.
		if(query_ != parameterizedQuery) {
			setQuery((CQQuery)parameterizedQuery);
			signalParameterizedQueryChanged();
		}
	}

	protected void signalParameterizedQueryChanged() {
		IWizardPage[] pages = getPages();
		for(int i=0;i<pages.length;i++) {
			IExportSelectionChanged page = (IExportSelectionChanged)pages[i];
			page.parameterizedQueryChanged(getParameterizedQuery());
		}
	}

	public ReportFormatter getFormatter() {
		return formatter_;
	}

	/**
	 * @param formatter
	 */
	public void setFormatter(ReportFormatter formatter) {
		if(this.formatter_ != formatter) {
			this.formatter_ = formatter;
			signalFormatterChange();
		}
	}
	
	protected void signalFormatterChange() {
		IWizardPage[] pages = getPages();
		for(int i=0;i<pages.length;i++) {
			IExportSelectionChanged page = (IExportSelectionChanged)pages[i];
			page.formatterChanged(getFormatter());
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#createPageControls(org.eclipse.swt.widgets.Composite)
	 */
	public void createPageControls(Composite pageContainer) {
		// Values set before the controls existed are replayed to the pages here, location first,
		// then query, then type; the formatter is not replayed.
		super.createPageControls(pageContainer);
		if(getProviderLocation() != null) {
			signalProviderLocationChange();
		}
		if(getParameterizedQuery() != null) {
			signalParameterizedQueryChanged();
		}
		if(getArtifactType() != null) {
			signalArtifactTypeChange();
		}
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#canFinish()
	 */
	public boolean canFinish() {
		CQAbstractExportWizardPage lastPage =
			(CQAbstractExportWizardPage)getPages()[getPageCount()-1];
		// Finish is offered as soon as the last page is shown, without checking that page's
		// completeness; performFinish does that check.
		if(lastPage.isCurrentPage()) {
			return true;
		}
		return super.canFinish();
	}

}
