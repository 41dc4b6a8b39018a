/*
 * Builds a parameterized query from three wizard pages without running it. addPages creates the
 * query object and the filter, define-filter and display-field pages, and getNextPage fixes their
 * order. performFinish or createParameterizedQuery then copies the chosen display fields and
 * filter resources into that one shared query. performFinish can also store them as defaults for
 * the query type through SaveQueryUtil. Callers read the result through the getters, and both
 * collecting methods need addPages to have run first, since parmQuery and the pages are null until
 * then.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.dctprovider.util.SaveQueryUtil;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.ui.query.CQPTExecuteQueryAction;
import com.ibm.rational.clearquest.ui.query.dialog.BetweenFilterPanel;
import com.ibm.rational.clearquest.ui.query.dialog.FilterPanel;
import com.ibm.rational.clearquest.ui.query.dialog.GroupFilterPanel;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;

public class NonRunnableQueryWizard extends Wizard {

	private String artifactTypeName = "";
	private CQDisplayFieldWizardPage displayPage = null;
	private CQFilterWizardPage filterPage = null;
	private ProviderLocation location = null;
	private CQDefineFilterWizardPage defineFilterPage = null;
	/**
	 * The single query instance shared by every page; addPages creates it and both collecting
	 * methods fill and return it.
	 */
	private CQParameterizedQuery parmQuery = null;

	public NonRunnableQueryWizard(String artifactType, ProviderLocation location) {
		super();
		setWindowTitle (Messages.getString("QueryWizard.Title")); //$NON-NLS-1$
		this.location = location;
		artifactTypeName = artifactType;
	}

	public boolean performFinish() {
		// Commits the filter being edited on the define page before any page data is read.
		defineFilterPage.saveCurrentFilter();

        // Gets the display fields.
		List displayFields = displayPage.getAllDisplayFields();
		// addAll appends to whatever the query already holds, so each call to a collecting method
		// adds the fields again.
		parmQuery.getDisplayFieldSet().getDisplayField().addAll(displayFields);
		// Gets the filter resource set.

		CQFilterResourceSet fs = filterPage.getFilterResourceSet();
		// Only the define-filter page exposes a current panel whose on-screen values may not yet
		// be stored; this must run before the filter resources are read below.
		IWizardPage currentPage = getContainer().getCurrentPage();
		if (currentPage instanceof CQDefineFilterWizardPage) {
            //save the values if any still on the screen
			CQDefineFilterWizardPage cppage = (CQDefineFilterWizardPage) currentPage;
			Object panel = cppage.currentPanel;
			if (panel != null) {
    			// The between check comes first, so a panel matching both between and plain types
    			// gets the between save.
    			if (panel instanceof BetweenFilterPanel) {
    				((BetweenFilterPanel)panel).saveFilterResource();
    			}
    			else if (panel instanceof FilterPanel) {
    				((FilterPanel)panel).saveFilterResource();
    			}
    			else if (panel instanceof GroupFilterPanel) {
    			    ((GroupFilterPanel)panel).saveValues();
    			}
			}
		}
        // Adds the filter resource set.
		parmQuery.getFilterResourceSet().getFilterResource().addAll(
		        fs.getFilterResource());

		// Handles saved fields
		String qType = parmQuery.getType();
        // The saver is bound to this provider location and stores defaults per query type, qType.
        SaveQueryUtil saver = new SaveQueryUtil(location);

        List savedFields = parmQuery.getDisplayFieldSet()
                .getDisplayField();
        // savedFields is the query's display list after the addAll above, so it includes the
        // fields just chosen.
        if (savedFields != null && displayPage.saveAsDefaultColumns()) {
        	saver.setDefaultDisplayFields(qType, savedFields);
        	// When columns are saved as default, saveDefaultFieldsAndFilters runs here and again
        	// at the end of the method.
        	saver.saveDefaultFieldsAndFilters();            
        }
		
		// Get the filter resource set back out
        EList filters = parmQuery.getFilterResourceSet().getFilterResource();
        // The EList passed in would have its item reparented after setting.
        // So, we copy the CQFilterResource before setting.
        CQFilterResource fClone = null;
        // Only the first top-level filter resource becomes the default filter; with an empty list
        // fClone stays null and null is passed when defaults are saved.
        if (filters.size() > 0 ) {
            fClone = EcoreUtil.copy((CQFilterResource) filters.get(0)) ;
        }
        if (filterPage.saveAsDefaultFilters()) {
        	saver.setDefaultFilters(qType, fClone);
        }

        if (filterPage.saveAsDefaultFilters() || displayPage.saveAsDefaultColumns())
        	saver.saveDefaultFieldsAndFilters();

		// Always returns true, so the dialog closes whenever Finish is pressed.
		return true;
	}

	public void addPages() {
		// A new query each time pages are added: marked created, database id 0, not a default,
		// with provider and server names taken from the location.
		CQParameterizedQuery pq = CQQueryFactory.eINSTANCE.createCQParameterizedQuery();
		pq.setCreated(true);
		pq.setDbId(0L);
		pq.setDefault(false);
		pq.setProvider(location.getProvider().getName());
		pq.setServerLocation(location.getName()); 
		pq.setProviderLocationInfo(location.getName());
		pq.setType(artifactTypeName);
		parmQuery = pq;

		// The filter page gets the same query object, so its edits land in parmQuery.
		filterPage = new CQFilterWizardPage(
				Messages.getString("FilterWizardPage.Title"), location, pq); //$NON-NLS-1$
		filterPage.setArtifactTypeName(artifactTypeName);
		filterPage.setDefaultFilters();
		filterPage.setTitle(Messages.getString("FilterWizardPage.Title")); //$NON-NLS-1$
		filterPage.setMessage(Messages.getString("FilterWizardPage.Message")); //$NON-NLS-1$
		// Pages are registered in this order, so the filter page is the first one shown.
		addPage(filterPage);

		defineFilterPage = new CQDefineFilterWizardPage(
				Messages.getString("DefineFilterWizardPage.Title"), location, artifactTypeName); //$NON-NLS-1$
		defineFilterPage.setTitle(Messages.getString("DefineFilterWizardPage.Title")); //$NON-NLS-1$
		defineFilterPage.setMessage(Messages.getString("DefineFilterWizardPage.Message")); //$NON-NLS-1$
		addPage(defineFilterPage);

		displayPage = new CQDisplayFieldWizardPage(
				Messages.getString("DisplayFieldWizardPage.Title"), location); //$NON-NLS-1$
		displayPage.setTitle(Messages.getString("DisplayFieldWizardPage.Title")); //$NON-NLS-1$
		displayPage.setMessage(Messages.getString("DisplayFieldWizardPage.Message")); //$NON-NLS-1$
		addPage(displayPage);
	}

	public void createPageControls(Composite pageContainer) {
		// Runs after the base class has created the controls of every page, so each page receives
		// the artifact type again once its controls exist.
		super.createPageControls(pageContainer);
		displayPage.setArtifactTypeName(artifactTypeName);
		filterPage.setArtifactTypeName(artifactTypeName);
		defineFilterPage.setArtifactTypeName(artifactTypeName);
	}

	/**
	 * Fixed sequence filter, define filter, display; the display page and any unknown page yield
	 * null, so the display page is the last page.
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		if (page.equals(defineFilterPage)) {
				// Clears the display page's warning each time it is entered from the define page.
				displayPage.resetwarningMessage();			
				return displayPage;
		}
		else if (page.equals(filterPage)) {
			return defineFilterPage;
		}
		return null;
	}

	/**
	 * Repeats the collection steps of performFinish without saving defaults and returns the shared
	 * parmQuery, not a copy.
	 */
	protected CQParameterizedQuery createParameterizedQuery() {
		this.defineFilterPage.saveCurrentFilter();
        // Gets the display fields.
		List displayFields = this.displayPage.getAllDisplayFields();
		parmQuery.getDisplayFieldSet().getDisplayField().addAll(displayFields);

		// Gets the filter resource set.
		CQFilterResourceSet fs = this.filterPage.getFilterResourceSet();
		IWizardPage currentPage = this.getContainer().getCurrentPage();
		if (currentPage instanceof CQDefineFilterWizardPage) {
            //save the values if any still on the screen
			CQDefineFilterWizardPage cppage = (CQDefineFilterWizardPage) currentPage;
			Object panel = cppage.currentPanel;
			if (panel != null) {
    			if (panel instanceof BetweenFilterPanel) {
    				((BetweenFilterPanel)panel).saveFilterResource();
    			}
    			else if (panel instanceof FilterPanel) {
    				((FilterPanel)panel).saveFilterResource();
    			} 
    			else if (panel instanceof GroupFilterPanel) {
    			    ((GroupFilterPanel)panel).saveValues();
    			}
			}
		}
        // Adds the filter resource set.
		parmQuery.getFilterResourceSet().getFilterResource().addAll(
		        fs.getFilterResource());
		return parmQuery;
	}

	private void executeQuery(CQParameterizedQuery pq) {
		CQPTExecuteQueryAction ex = new CQPTExecuteQueryAction();
		ex.executeQuery(pq);
	}

	public CQParameterizedQuery getParmQuery() {
		return parmQuery;
	}

	/**
	 * Titles in the order returned by getAllDisplayFields.
	 */
	public List getDisplayFieldsAsStrings() {
		Iterator iter = displayPage.getAllDisplayFields().iterator();
		Vector v = new Vector();
		while (iter.hasNext()) {
			CQDisplayField field = (CQDisplayField)iter.next();
			v.add(field.getTitle());
		}
		return v;
	}
	
	public List getDisplayFields() {
		return displayPage.getAllDisplayFields();
	}

	public IWizardPage getFilterWizardPage() {
		return this.filterPage;
	}

	public CQDefineFilterWizardPage getDefineFilterWizardPage() {
		return this.defineFilterPage;
	}
	
	/**
	 * Only replaces the field; the page registered through addPage stays in the wizard's page
	 * list.
	 */
	public void setDefineFilterPage(CQDefineFilterWizardPage filterPage) {
		defineFilterPage = filterPage;
	}
	
	public CQParameterizedQuery getParameterizedQuery() {
		return parmQuery;
	}
	
	public CQDisplayFieldWizardPage getDisplayFieldWizardPage() {
		return displayPage;
	}
}
