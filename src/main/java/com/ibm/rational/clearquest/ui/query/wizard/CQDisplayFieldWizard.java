/*
 * Lets the user change the display fields of a parameterized query through one wizard page, and
 * applies the result on finish. addPages builds a CQDisplayFieldWizardPage from the provider
 * location and query given to the constructor. performFinish reads the page's field list and
 * compares it pair by pair with the query's current display field set, replacing the set only when
 * they differ. A change is announced through the shared QueryDataChangeDispatcher using the
 * listener passed in. If the page asks for it, the query's fields are also saved as defaults for
 * its artifact type.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.dctprovider.util.SaveQueryUtil;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.util.IQueryDataChangeListener;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;

/**
 * ClearQuest display field wizard
 */
public class CQDisplayFieldWizard extends Wizard {
	private CQParameterizedQuery parameterizedQuery_ ;
	private ProviderLocation providerLocation_;
	/**
	 * Listener handed over by the opening action; fireDataChangeEvent registers it with the
	 * dispatcher again before firing.
	 */
	private IQueryDataChangeListener listener_;
	/**
	 * Created in addPages; performFinish and getDisplayFieldWizardPage read it, so addPages must
	 * have run first.
	 */
	private CQDisplayFieldWizardPage displayFieldWizardPage_;
	public CQDisplayFieldWizard(ProviderLocation providerLocation, CQParameterizedQuery parameterizedQuery, IQueryDataChangeListener listener)
	{
		setWindowTitle(CQQueryWizardMessages.getString("DisplayFieldWizard.Title"));
		setDefaultPageImageDescriptor(ImageDescriptor.createFromFile(CQDisplayFieldWizard.class, "edit_display_field_wiz.gif")); //$NON-NLS-1$
		providerLocation_ = providerLocation;
		parameterizedQuery_ = parameterizedQuery;		
		listener_ = listener;
	}
	
	public boolean performFinish() 
	{
		// The field list as edited on the page; it becomes the query's new display field set if
		// any difference is found.
		List displayFields = displayFieldWizardPage_.getAllDisplayFields();
		
		// With both lists empty the wizard closes at once, which also skips the save-as-default
		// step further down.
		if(parameterizedQuery_.getDisplayFieldSet().getDisplayField().size() == 0 && displayFields.size() == 0)
		{
			return true;
		}
		
		/*
		 * Verify the difference between the two lists of CQDisplayField.
		 */
		boolean difference = false;
		Iterator newFieldsIter = displayFields.iterator();
		Iterator oldFieldsIter = parameterizedQuery_.getDisplayFieldSet().getDisplayField().iterator();
		
		CQDisplayField newCurr = null;
		CQDisplayField oldCurr = null;
		
		// Walks both lists in step, comparing fields at the same position; the loop stops at the
		// end of the shorter list or at the first pair found different.
		while(newFieldsIter.hasNext() && oldFieldsIter.hasNext())
		{
			newCurr = (CQDisplayField)newFieldsIter.next();
			oldCurr = (CQDisplayField)oldFieldsIter.next();
			
			if(!newCurr.getField().equals(oldCurr.getField())) {difference = true;}
			if(newCurr.getSortOrder() != oldCurr.getSortOrder()){ difference = true;}		
			if (!newCurr.getSortType().getName().equals(oldCurr.getSortType().getName())) {difference = true;}
			if (!newCurr.getTitle().equals(oldCurr.getTitle())){ difference = true;}
			if((!newCurr.isShow() || !oldCurr.isShow())){ difference = true;}
			if(newCurr.getAggregateFunction() != oldCurr.getAggregateFunction()) {difference = true;}
			if(newCurr.isGroupBy() != oldCurr.isGroupBy()) {difference = true;}
			
			if(difference){break;}
		}
		
		// Entries left over mean the lengths differ. For example, with 3 old fields and 2 new ones
		// equal to the first two, the loop ends with one old field unread, so difference is set.
		if( newFieldsIter.hasNext() || oldFieldsIter.hasNext() )
		{
			difference = true;
		}
		
		
		if(difference) 
		{			
			// Clears and refills the query's existing list instead of replacing it, so that list
			// object now holds the page's fields in the page's order.
			parameterizedQuery_.getDisplayFieldSet().getDisplayField().clear();
			parameterizedQuery_.getDisplayFieldSet().getDisplayField().addAll(displayFields);							
			
			// Fired only on an actual change and after the set is updated, so listeners see the
			// new fields.
			fireDataChangeEvent();						
		}
		
		List queryDisplayFields = parameterizedQuery_.getDisplayFieldSet().getDisplayField();
		if(queryDisplayFields != null)
		{
			// Runs whether or not anything changed: the query's current fields are stored as
			// defaults for its artifact type whenever the page asks.
			if(displayFieldWizardPage_.saveAsDefaultColumns())
			{
				String artifactType = parameterizedQuery_.getType();
			
				SaveQueryUtil saveFields = new SaveQueryUtil(providerLocation_);
				saveFields.setDefaultDisplayFields(artifactType, queryDisplayFields);
				// Called after setDefaultDisplayFields so the fields recorded there are part of
				// what gets saved.
				saveFields.saveDefaultFieldsAndFilters();				
			}		
		}		
		return true;
	}

	private void fireDataChangeEvent() 
	{
		// The opening actions remove this listener from the dispatcher while the wizard is in use,
		// so it is added back here to receive this event.
		QueryDataChangeDispatcher.getInstance().addListener(listener_);
		QueryDataChangeEvent event = new QueryDataChangeEvent(parameterizedQuery_);
		event.setChanged(true);
		//Fire data change event
		QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(event);
	}
	
	public CQDisplayFieldWizardPage getDisplayFieldWizardPage()
	{
		return displayFieldWizardPage_;
	}
	
	public void addPages()
	{	
		// displayFieldSelection Page
		addDisplayFieldWizardPage();
		// addDisplayFieldWizardPage must run first, or a null page would be added.
		addPage(displayFieldWizardPage_);				
	}
	
	private void addDisplayFieldWizardPage()
	{		
		// The page gets the provider location and the query so it can show the query's fields; its
		// name and title come from the same message key.
		displayFieldWizardPage_ = new CQDisplayFieldWizardPage(CQQueryWizardMessages.getString("DisplayFieldWizardPage.Title"), //$NON-NLS-1$
									providerLocation_, 
									parameterizedQuery_);		
		displayFieldWizardPage_.setTitle(CQQueryWizardMessages.getString("DisplayFieldWizardPage.Title")); //$NON-NLS-1$
		displayFieldWizardPage_.setMessage(CQQueryWizardMessages.getString("DisplayFieldWizardPage.Message")); //$NON-NLS-1$
	}	
}
