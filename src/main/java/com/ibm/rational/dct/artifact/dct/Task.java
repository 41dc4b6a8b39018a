/*
 * Contract for a work item such as a defect or feature: its workflow state and candidate next
 * states, its text fields, its creator and owner, and its component, severity, priority and type
 * attributes. Most getters declare ProviderException, so reading a field can fail at the provider.
 * Several setters, such as setState and setComponent, declare none.
 */
package com.ibm.rational.dct.artifact.dct;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.StringAttribute;

import org.eclipse.emf.common.util.EList;

public interface Task extends Artifact {
    StringAttribute getType() throws ProviderException;

    Component getComponent() throws ProviderException;

    void setComponent(Component value);

    TaskSeverity getSeverity() throws ProviderException;

    void setSeverity(TaskSeverity value);

    TaskPriority getPriority() throws ProviderException;

    void setPriority(TaskPriority value);

    String getResolution() throws ProviderException;

    void setResolution(String value) throws ProviderException;

    String getState() throws ProviderException;

    void setState(String newStateName);

    /**
     * Returned as a raw EList, so callers must cast its elements.
     */
    EList getNextStateList() throws ProviderException;

    String getDefaultNextState() throws ProviderException;

    void setDefaultNextState(String value);

    void setSummary(String value) throws ProviderException;

    String getSummary() throws ProviderException;

    void setDescription(String value) throws ProviderException;

    String getDescription() throws ProviderException;

    String getCreatorID() throws ProviderException;

    void setCreatorID(String value);

    /**
     * Unlike getCreatorID, which returns a String, the display name comes back as a
     * StringAttribute object.
     */
    StringAttribute getCreatorDisplayName() throws ProviderException;

    void setCreatorDisplayName(StringAttribute value);

    String getOwnerID() throws ProviderException;

    void setOwnerID(String value) throws ProviderException;

    String getOwnerDisplayName() throws ProviderException;

    void setOwnerDisplayName(String value) throws ProviderException;

    String getTarget() throws ProviderException;

    void setTarget(String value) throws ProviderException;

    String getDetails() throws ProviderException;

    void setDetails(String value);
}
