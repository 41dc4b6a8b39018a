/*
 * Extends the generic parameter with an integer choice-list type, a transient link to a ClearQuest
 * entity and a transient original-value string kept alongside the parameter's own value, plus a
 * choice-list limit of 4000.
 */
package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.Parameter;
import com.rational.clearquest.cqjni.CQEntity;

/**
 * @model rootClass="Parameter"
 */
public interface CQParameter extends Parameter {
    public final static int CHOICE_LIST_HARD_LIMIT = 4000;
    
	/**
	 * @model
	 */
	void setChoiceListType(int v);
	int getChoiceListType();

	/** @model transient="true" */
	public CQEntity getCQEntity();
	public void setCQEntity(CQEntity cqEntity);

	/** @model transient="true" */    
	public String getOriginalValue();
	public void setOriginalValue(String value);
}
