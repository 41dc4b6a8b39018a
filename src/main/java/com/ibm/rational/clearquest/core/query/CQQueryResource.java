package com.ibm.rational.clearquest.core.query;

import com.ibm.rational.query.core.QueryResource;

/**
 * Query resource with the fields that locate it in a ClearQuest database and track its edit and
 * mastership state. Db Id is a long, so the default for a new resource is 0 until it is set. The
 * Created and Changed flags are plain booleans that this interface sets and reads but never clears
 * on its own. Mastered Locally and Mastership Location are separate attributes, so setting one
 * does not update the other.
 */
public interface CQQueryResource extends QueryResource
{

    /**
     * Returns the value of the '<em><b>Db Id</b></em>' attribute.
     */
    long getDbId();

    /**
     * Sets the value of the '{@link com.ibm.rational.clearquest.core.query.CQQueryResource#getDbId <em>Db Id</em>}' attribute.
     */
    void setDbId( long value );

    /**
     * Returns the value of the '<em><b>Workspace Type</b></em>' attribute.
     */
    WorkspaceType getWorkspaceType();

    /**
     * Sets the value of the '{@link com.ibm.rational.clearquest.core.query.CQQueryResource#getWorkspaceType <em>Workspace Type</em>}' attribute.
     */
    void setWorkspaceType( WorkspaceType value );

    /**
     * Returns the value of the '<em><b>Created</b></em>' attribute.
     */
    boolean isCreated();

    /**
     * Sets the value of the '{@link com.ibm.rational.clearquest.core.query.CQQueryResource#isCreated <em>Created</em>}' attribute.
     */
    void setCreated( boolean value );

    /**
     * Returns the value of the '<em><b>Changed</b></em>' attribute.
     */
    boolean isChanged();

    /**
     * Sets the value of the '{@link com.ibm.rational.clearquest.core.query.CQQueryResource#isChanged <em>Changed</em>}' attribute.
     */
    void setChanged( boolean value );

    /**
     * Returns the value of the '<em><b>Mastered Locally</b></em>' attribute.
     */
    boolean isMasteredLocally();

    /**
     * Returns the value of the '<em><b>Mastership Location</b></em>' attribute.
     */
    String getMastershipLocation();

    /**
     * Sets the value of the '{@link com.ibm.rational.clearquest.core.query.CQQueryResource#getMastershipLocation <em>Mastership Location</em>}' attribute.
     */
    void setMastershipLocation( String value );

    /**
     * Sets the value of the '{@link com.ibm.rational.clearquest.core.query.CQQueryResource#isMasteredLocally <em>Mastered Locally</em>}' attribute.
     */
    void setMasteredLocally( boolean value );
    
    /**
     * True if is valid, false otherwise.
     * 
     * @return true if is valid, false otherwise.
     */
    boolean isValid();

	/**
	 * Finds and returns a decoration prefix for a query element.
	 * 
	 * @return the decoration prefix
	 */
	String findPrefixForDecoration();
}
