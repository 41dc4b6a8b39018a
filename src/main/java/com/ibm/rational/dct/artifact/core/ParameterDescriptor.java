/*
 * AttributeDescriptor adding four boolean flags, each with a setter: previous values remembered,
 * encrypted, new file resource and save file resource.
 */
package com.ibm.rational.dct.artifact.core;

public interface ParameterDescriptor extends AttributeDescriptor
{
	public boolean isPreviousValuesRemembered();
	
	public void setPreviousValuesRemembered( boolean flag );
	
	public boolean isEncrypted();

	public void setEncrypted( boolean flag );

	public boolean isNewFileResource();

	public void setNewFileResource( boolean flag );

	public boolean isSaveFileResource();

	public void setSaveFileResource( boolean flag );
}
