package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeDescriptorHelper;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQQueryFieldDef;
import com.rational.clearquest.cqjni.CQSession;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Fills an attribute descriptor's choice list and display flags from a ClearQuest query field
 * definition, or from the entity behind an action.
 */
public class CQAttributeDescriptorHelperImpl extends EObjectImpl implements CQAttributeDescriptorHelper  {
	
	protected CQQueryFieldDef queryFieldDef_ = null;
	protected CQEntityDef entityDef_ = null;
	
	protected CQAttributeDescriptorHelperImpl()
	{
	}
	
	protected CQAttributeDescriptorHelperImpl(CQEntityDef entityDef, CQQueryFieldDef queryFieldDef)
	{
		entityDef_ = entityDef;
		queryFieldDef_ = queryFieldDef;
	}

	@Override
	protected EClass eStaticClass() {
		return DctproviderPackage.eINSTANCE.getCQAttributeDescriptorHelper();
	}


	public void retrieveAndSetDelayedChoicesList(AttributeDescriptor attributeDescriptor, Action action, ProviderLocation provider, EList selected)
	{
		// Without a query field definition the choices come from the action's entity.
		if (queryFieldDef_ == null || entityDef_ == null)
		{
			setChoiceListFromAction(attributeDescriptor, action);
			return;
		}
		
		String[] choices = null;
		boolean forceClosedChoice = false;
		
		try
		{
			choices = queryFieldDef_.GetChoiceList();
			String fieldName = queryFieldDef_.GetFieldPathName();
			
			if (choices != null && choices.length > 0)
			{
				  for (int ii=0; ii<choices.length; ii++)
				  {
					  // Choices are appended, not replaced, so calling this again on the same
					  // descriptor repeats entries.
					  attributeDescriptor.getChoicesList().add(choices[ii]);
				  }

				  long fieldType = queryFieldDef_.GetFieldType();
				  // For LB_REFERENCE_LIST and LB_REFERENCE fields, the field is looked up as a
				  // reference to another entity definition. When that entity is "users", a
				  // "[CURRENT_USER]" token is appended after the real choices.
				  if (fieldType == Constants.LB_REFERENCE_LIST || fieldType == Constants.LB_REFERENCE)
				  {
					  CQEntityDef referenceEntityDef = entityDef_.GetFieldReferenceEntityDef(fieldName);
					  referenceEntityDef.GetName();
					  if (referenceEntityDef.GetName().equals("users"))
					  {
						  attributeDescriptor.getChoicesList().add("[CURRENT_USER]");
					  }
				  }
				  
				  attributeDescriptor.setMultiSelect(true);  // is this right?

				  // LB_SHORT_STRING or a forced closed choice allows only values from the list
				  if (queryFieldDef_.GetFieldType() == Constants.LB_SHORT_STRING || forceClosedChoice == true)
				  {
					  attributeDescriptor.setNonChoicesAllowed(false);
				  }
			}  // There is a choice list
			else  // No choice list
			{
			  // LB_MULTILINE_STRING is shown as a multi line text field
			  switch ((int)queryFieldDef_.GetFieldType()) 
			  {
			  case Constants.LB_MULTILINE_STRING:
				  attributeDescriptor.setMultiLines(true);
				  break;
			  default:
				  break;
			  }
			}
		}
		catch (CQException ex)
		{
			// the descriptor keeps its current choices
		}
		
	}
	
	private void setChoiceListFromAction(AttributeDescriptor desc, Action action)
	{
		CQEntity ent = null;
		
		try
		{
			if (action instanceof CQArtifactCreatorAction)
			{
				ent = ((CQArtifactCreatorAction)action).getCQEntity();
			}
			else if (action instanceof CQAction)
			{
				ent = ((CQArtifact)((CQAction)action).getArtifact()).getCQEntity();
			}
			else
			{
				// Other action types have no entity to read choices from, so the descriptor is
				// left unchanged.
				return;
			}
			
			String[] choices = ent.GetFieldChoiceList(desc.getName());
			// Existing choices are replaced, and an empty first entry is added so the field can be
			// left unset.
			desc.getChoicesList().clear();
			desc.getChoicesList().add("");
			for (int i=0; i<choices.length; i++)
			{
				desc.getChoicesList().add(choices[i]);
			}
		}
		catch (ProviderException ex)
		{
			// the descriptor keeps its current choices
		}
		catch (CQException ex)
		{
			// the descriptor keeps its current choices
		}
		
	}


	/**
	 * Returns true only when the choice list was truncated to the 10000-entry limit.
	 */
	public boolean retrieveAndSetHardLimitDelayedChoicesList(AttributeDescriptor attributeDescriptor, Action action, ProviderLocation provider, EList selected,
			boolean alwaysRePopulate) throws ProviderException {
		
		boolean choiceLengthEnforced = false;
		
		String[] choices = null;
		boolean forceClosedChoice = false;
		
		try
		{
			// Re-populating builds a fresh query on the session for the entity and reads the
			// choices by field path, instead of using the list cached on the query field
			// definition.
			if (alwaysRePopulate == true)
			{
				CQSession cqSession = CQSessionHelper.getCQSession(provider);	
				CQQueryDef query = cqSession.BuildQuery(entityDef_.GetName());
				choices = query.GetChoiceListByFieldPath(queryFieldDef_.GetFieldPathName());
			}
			else
			{
				choices = queryFieldDef_.GetChoiceList();
			}
			String fieldName = queryFieldDef_.GetFieldPathName();
			
			if (choices != null && choices.length > 0)
			{
				int choiceLength = choices.length;

				// At most 10000 choices are added. With 12000 choices, only 10000 are listed and
				// true is returned so the caller knows the list was cut.
				if (choices.length > 10000)
				{
					choiceLength = 10000;
					choiceLengthEnforced = true;
				}

				// now that we have the choice length, but the list needs to be sorted before listing
				List tempchoicesList = Arrays.asList(choices);
				// Arrays.asList wraps the choices array, so this sort reorders choices in place.
				// With the cap, the first 10000 entries after sorting are kept, not the first
				// 10000 returned by the query.
				Collections.sort(tempchoicesList);

				// convert the list back to array, which is the signature        
				choices = (String[]) tempchoicesList.toArray(new String[0]);

				for (int ii=0; ii<choiceLength; ii++)
				{
					attributeDescriptor.getChoicesList().add(choices[ii]);
				}

				long fieldType = queryFieldDef_.GetFieldType();
				if (fieldType == Constants.LB_REFERENCE_LIST || fieldType == Constants.LB_REFERENCE)
				{
					CQEntityDef referenceEntityDef = entityDef_.GetFieldReferenceEntityDef(fieldName);
					referenceEntityDef.GetName();
					if (referenceEntityDef.GetName().equals("users"))
					{
						attributeDescriptor.getChoicesList().add("[CURRENT_USER]");
					}
				}

				attributeDescriptor.setMultiSelect(true);  // is this right?

				// LB_SHORT_STRING or a forced closed choice allows only values from the list
				if (queryFieldDef_.GetFieldType() == Constants.LB_SHORT_STRING || forceClosedChoice == true)
				{
					attributeDescriptor.setNonChoicesAllowed(false);
				}
			}  // There is a choice list
			else  // No choice list
			{
				// LB_MULTILINE_STRING is shown as a multi line text field
				switch ((int)queryFieldDef_.GetFieldType()) 
				{
				case Constants.LB_MULTILINE_STRING:
					attributeDescriptor.setMultiLines(true);
					break;
				default:
					break;
				}
			}
		}
		catch (CQException ex)
		{
			// Both ClearQuest errors and runtime errors, such as a null entity or field
			// definition, reach the caller as a ProviderException, unlike the non-hard-limit
			// method, which swallows them.
			throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
		}
		catch (RuntimeException e)
		{
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);			
		}
		
		return choiceLengthEnforced;		
	}



} // CQAttributeDescriptorHelperImpl
