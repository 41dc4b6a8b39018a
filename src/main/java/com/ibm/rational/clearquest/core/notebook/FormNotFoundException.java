package com.ibm.rational.clearquest.core.notebook;

import com.ibm.rational.dct.artifact.core.ArtifactType;

/**
 * Thrown when no form can be found for an artifact type.
 *
 */
public class FormNotFoundException extends Exception
{


	private ArtifactType _type=null;
	private Throwable _rootCause = null;

	/**
	 * Leaves type, message and root cause all null.
	 */
	public FormNotFoundException()
	{
	}

	public FormNotFoundException(ArtifactType at, String message)
	{
		super(message);
		_type = at;
	}

	/**
	 * The root cause is kept in its own field and not passed to super, so getCause() stays null.
	 */
	public FormNotFoundException(ArtifactType at, String message, Throwable rootCause)
	{
		super(message);
		_type = at;
		_rootCause = rootCause;
	}

	public ArtifactType getArtifactType(){
	    return _type;
	}
	/**
	 * Assign the root cause
	 */
	public void setRootCause(Throwable rootCause)
	{
	    		_rootCause = rootCause;
	}
	
	  /**
	   * Get the root cause for the exception. If no root
	   * cause exists, return null.
	   */
	  public Throwable getRootCause()
	  {
	    return _rootCause;
	  }
	  
	  /**
	   * Returns the plain message, so subclasses' getMessage drives both; no localization happens
	   * here.
	   */
	  @Override
	  public String getLocalizedMessage(){
	      return this.getMessage();
	  }

}
