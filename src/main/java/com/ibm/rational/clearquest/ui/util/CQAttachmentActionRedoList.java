/*
 * Records attachment changes as pairs of an Integer action id and an attachment artifact, and
 * later replays them against the provider. addAction appends pairs, but a removal cancels an
 * earlier pending add of the same artifact instead of being recorded. redo and redoAll walk the
 * pairs in insertion order and pass each one to the add, remove or description-edit helper. An add
 * for an attachment with no owning artifact goes through AttachmentManager.create with the entity
 * set through setCQEntity, so that entity must be set before replaying. A ProviderException from
 * one pair is reported as an exception event and does not stop the rest of the list.
 */
package com.ibm.rational.clearquest.ui.util;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.ui.attachments.AttachmentManager;
import com.ibm.rational.common.core.internal.Pair;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class CQAttachmentActionRedoList 
{
	public static final int ADD_ATTACHMENT = 0;
	public static final int REMOVE_ATTACHMENT = 1;
	public static final int EDIT_DESCRIPTION = 2;

	/**
	 * Each element is a Pair whose first value is an Integer action id and whose second is a
	 * CQAttachmentArtifact. getAllActions returns this live list, so changes made by callers
	 * affect what is replayed.
	 */
	private List allActions_ = new ArrayList();
	/**
	 * Owner entity used when replaying an add for an attachment whose owning artifact is null.
	 */
	private CQEntity cqEntity_;
	
	public CQAttachmentActionRedoList ()
	{
	}
	
	public void reset()
	{
		allActions_.clear();
	}
	
	public List getAllActions()
	{
		return allActions_;
	}
	
	public void redoAll()
	{
		redo(getAllActions());
	}
	
	/**
	 * Pairs are replayed in list order. Each pair catches its own ProviderException, so one
	 * failure does not skip later pairs. An exception of any other type ends the loop.
	 */
	public void redo(List _actionList)
	{
		Iterator i = _actionList.iterator();
		while (i.hasNext())
		{
			Pair pair = (Pair) i.next();
			redo(pair);
		}
	}
	
	private void redo(Pair pair)
	{
		Integer id = (Integer) pair.getFirst();
    	try
    	{
    		Object tableObject;
	    	// An id other than the three constants matches no case, and that pair is skipped
	    	// without notice.
	    	switch(id.intValue())
	    	{
	    	case ADD_ATTACHMENT:
	    		tableObject = pair.getSecond();
	    		CQAttachmentArtifact artifact = (CQAttachmentArtifact) tableObject;
	    		doAddAttachment(artifact);
	    		break;
	    		
	    	case REMOVE_ATTACHMENT:
	    		tableObject = pair.getSecond();
	    		artifact = (CQAttachmentArtifact) tableObject;
	    		doRemoveAttachment(artifact);
	    		break;
	    		
			case EDIT_DESCRIPTION:
	    		tableObject = pair.getSecond();
	    		artifact = (CQAttachmentArtifact) tableObject;
	    		doEditDescription(artifact);
	    		break;
	    		
	    	} 		
    	}
    	catch (ProviderException e)
    	{
	    	ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
    	}
	}
	

	/**
	 * Only attachments that have an owning artifact are updated. The description text is read
	 * before doRefresh, and that saved text is then applied to the refreshed artifact.
	 */
	private void doEditDescription(CQAttachmentArtifact artifact) throws ProviderException 
	{
		if (artifact.getCQArtifact() != null)
		{
			ProviderLocation loc = artifact.getCQArtifact().getProviderLocation();
			String description = artifact.getAttribute(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION).getValue().toString();
			artifact.doRefresh();
			AttachmentManager.applyDescription(artifact, loc, description);
		}
	}
	
	private CQAttachmentAction createAttachmentAction(CQAttachmentArtifact artifact, String actionName)
		throws ProviderException
	{
	    CQAttachmentAction action = DctproviderFactory.eINSTANCE
	    .createCQAttachmentAction(actionName);
	    action.setArtifact(artifact);
	    return action;
	}

	/**
	 * Only parameters whose provider field name matches the attachment field name, file name or
	 * description are filled. Any other parameter keeps the value the action gave it.
	 */
	private void setParameterValuesFromArtifact(CQAttachmentArtifact artifact, ParameterList parms) 
		throws ProviderException
	{
		Iterator k = parms.getParameterList().iterator();
		while (k.hasNext())
		{
			Parameter parm = (Parameter) k.next();
			if (parm.getProviderFieldName().equals(CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME))
				parm.setValue(artifact.getFieldName());
			else if (parm.getProviderFieldName().equals(CQAttachmentArtifactType.ATTACHMENT_NAME))
				parm.setValue(artifact.getAttachmentFileName());
			else if (parm.getProviderFieldName().equals(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION))
				parm.setValue(getDescription(artifact));
		}
    }

	/**
	 * When the artifact has no description attribute this returns null, so the description
	 * parameter is set to null.
	 */
	private AttributeValue getDescription(CQAttachmentArtifact attachment) throws ProviderException 
	{
		Attribute attribute = attachment.getAttribute("description");
		if (attribute != null)
			return attribute.getValue();
		return null;
	}

	/**
	 * The single attachment is wrapped in a one-element list because AttachmentManager.remove
	 * takes a list.
	 */
	private ActionResult doRemoveAttachment(CQAttachmentArtifact artifact) throws ProviderException 
	{
		EList atts = new BasicEList();
		atts.add(artifact);
		ProviderLocation loc = artifact.getProviderLocation();
		return AttachmentManager.remove(atts, loc);
	}
	
	/**
	 * If the attachment has an owning artifact, an Add action is built on that owner, its
	 * parameters are filled from the attachment, and the action is run. If there is no owner, the
	 * attachment is created through doCreatorAddAttachment with the stored entity.
	 */
	private ActionResult doAddAttachment(CQAttachmentArtifact artifact) 
			throws ProviderException
	{
		ActionResult res;
		if (artifact.getCQArtifact() != null)
		{
			CQAttachmentAction action = createAttachmentAction(artifact, "Add");
			EList arts = new BasicEList();
			arts.add(artifact.getCQArtifact());
			ParameterList parms = action.getParameterList(arts, artifact.getProviderLocation());
			setParameterValuesFromArtifact(artifact, parms);
			res = action.doAction(arts, parms, artifact.getProviderLocation()); 
		}
		else
		{
			res = doCreatorAddAttachment(artifact);
		}
		return res;
	}
	
	private ActionResult doCreatorAddAttachment(CQAttachmentArtifact artifact)
	{
	    String desc = null;
		try
		{
			// If reading the description throws, the exception is dropped and desc stays null, so
			// the attachment is still created, without a description.
			desc = artifact.getAttribute(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION).getValue().toString();
	    } catch (ProviderException e) {}
		return AttachmentManager.create(getCQEntity(), artifact.getAttachmentFileName(),
				"Attachments", desc, artifact.getProviderLocation());
	}


	/**
	 * Example: recording ADD for artifact A and then REMOVE for A leaves no pair for A, because
	 * the removal deletes the pending add. Recording REMOVE for an artifact with no pending add
	 * stores a REMOVE pair.
	 */
	public void addAction(int actionId, CQAttachmentArtifact artifact) 
	{
		boolean removed = false;
		if (actionId == REMOVE_ATTACHMENT)
			removed = removeAddAttachment(artifact);
		if (!removed)
		{
			Pair pair = new Pair(new Integer (actionId), artifact);
			allActions_.add(pair);
		}
	}

	private boolean removeAddAttachment(CQAttachmentArtifact artifact) 
	{
		Iterator i = getAllActions().iterator();
		boolean removed = false;
		// The search stops at the first match, so if the same artifact was added twice, only its
		// earliest pending add is cancelled.
		while (!removed && i.hasNext())
		{
			Pair currentPair = (Pair) i.next();
			Integer act = (Integer) currentPair.getFirst();
			if (act.intValue() == ADD_ATTACHMENT)
			{
				// Artifacts are matched by object identity, not equals, so only the very same
				// artifact object cancels an add.
				if (currentPair.getSecond() == artifact)
				{
					i.remove();
					removed = true;
				}
			}
		}
		return removed;
	}

	/**
	 * Each list element is recorded in turn through the single-artifact overload, so every removal
	 * can cancel a pending add for its own element.
	 */
	public void addAction(int actionId, EList attachments) 
	{
		Iterator i = attachments.iterator();
		while (i.hasNext())
		{
			CQAttachmentArtifact artifact = (CQAttachmentArtifact) i.next();
			addAction (actionId, artifact);
		}
	}

	/**
	 * Clears the entity reference on the artifact of every recorded pair; the pairs themselves
	 * stay in the list.
	 */
	public void clearAllEntities() 
	{
		Iterator i = getAllActions().iterator();
		while (i.hasNext())
		{
			Pair pair = (Pair) i.next();
			CQArtifact artifact = (CQArtifact) pair.getSecond();
			artifact.setCQEntity(null);
		}
		
	}


	public CQEntity getCQEntity() 
	{
		return cqEntity_;
	}


	public void setCQEntity(CQEntity cqEntity_) 
	{
		CQAttachmentActionRedoList.this.cqEntity_ = cqEntity_;
	}

	
}
