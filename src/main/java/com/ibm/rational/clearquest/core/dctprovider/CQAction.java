package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;

import java.util.HashMap;

import org.eclipse.emf.common.util.EList;

/**
 * This class provides CQ generic action support
 * 
 */
public interface CQAction extends Action {
    /**
     * Gets the Artifact that will be operated on
     * @return The associated CQArtifact
     */
    public Artifact getArtifact();

    /**
     * Sets the Artifact that will be operated on
     * @param artifact
     */
    public void setArtifact(Artifact artifact);
   	
    /**
     * Fires a hook
     * 
     * @param hookName The hook name to fire
     * @return The ActionResult from firing the hook
     */
   public ActionResult fireHook(String hookName) throws ProviderException;
   
   /**
    * Fires a hook with the given field value
    * 
    * @param hookName The hook name to fire
    * @param fieldValue The field value to pass to the hook
    * @return The ActionResult from firing the hook
    */
  public ActionResult fireHook(String hookName, String fieldValue) throws ProviderException;

    /**
     * Gets the type of the action
     * @return The action type
     */
    public int getType();

    /**
     * Sets the type of the action
     * @param type
     */
    public void setType(int type);

    /**
     * Sets this action to commit immediately or not.
     *
     * @param b
     * * true-commit immediately
     * * false-otherwise.
     */
    public void setCommit(boolean b);

    /**
     * Check whether this action is used in batch.
     * @return boolean
     */
    public boolean isBatch();

    /**
     * Set this action to be a batch action or a non-batch action.
     * @param batch The new mode to set to
     */
    public void setBatch(boolean batch);
    
    /**
     * Return the string value of an entity at the given field name.
     * @param fieldName The field name of the attribute to get
     * @return The String value of the attribute
     */
    public String getEntityFieldValue(String fieldName);

    /**
     * Sets the value of the given field on the entity
     * @param szFieldName the field name for the parameter to set 
     * @param stringRepOfValue the value to set the parameter to
     * @return The ActionResult of setting the field
     */
    public ActionResult setEntityField(String szFieldName,String stringRepOfValue);

    /**
     * Sets the value of the given field on the entity without validating it
     * @param szFieldName the field name for the parameter to set
     * @param stringRepOfValue the value to set the parameter to
     * @return The ActionResult of setting the field
     */
    public ActionResult setEntityFieldWithoutValidating(String szFieldName,String stringRepOfValue);

    /**
     * Perform a query against each action and report the result.
     * @param actionResult
     */
    public ActionResult canPerformAction(EList actionResult);
    
    /**
     * The {@link HashMap }containing any values that were changed at runtime 
     * @return the HashMap containing these entries, if no items were added then  there is no entry
     */
    public HashMap getUpdatedParms();

}
