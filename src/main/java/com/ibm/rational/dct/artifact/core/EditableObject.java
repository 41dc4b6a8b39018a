package com.ibm.rational.dct.artifact.core;

import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * A model object that contains some form of content in the database
 * that is suitable for human viewing.  There may be multiple parts
 * of the content associated with the model object (i.e. multiple text fields
 * in an issue, all image objects in a test plan, etc).  Each
 * portion of this content has an arbitrary ID associated with it
 * The ID is most frequently used to signify the type of
 * data (e.g. a field name, component name or a numeric index within the artifact).  
 */
public interface EditableObject extends EObject
{

	/**
	 * Get a String representation of this EditableObject.
	 */
	public String getContentString();

	/**
	 * Set the String representation of this EditableObject.
	 */
	public void setContentString(String content);

	/**
	 * Get the Map<Object, String> object
	 * that maps Ids to the contents of this EditableObject
	 */
	public HashMap getContentsMap();

	/**
	 * Get the Map<Object, String> object
	 * that maps Ids to the descriptions of the contents of this EditableObject
	 */
	public HashMap getDescriptionMap();

	/**
	 * Set the Map<Object, String> object
	 * that maps Ids to the contents of this EditableObject
	 */
	public void setContentsMap(HashMap contentsMap);

	/**
	 * Set the Map<Object, String> object
	 * that maps Ids to the descriptions of the contents of this EditableObject
	 */
	public void setDescriptionMap(HashMap descriptionMap);

	/**
	 * The contents of artifacts must be retrievable via a reference
	 * to an arbitrary object suitable for identification
	 * (or null).  Part of the tool implementor's 
	 * responsibility is to construct the appropriate editors for those parts of
	 * the artifact that support editing (any parts of the artifact
	 * that have a non-null content).

	 * @param id The unique object identifier for the content. If null,
	 * the provider should assume that the initial content of the artifact
	 * (or the literal contents map) is being added.
	 * @param content The content of the portion of this artifact that
	 * has been identified by the given ID.
	 * @param description A human understandable description of that
	 * content, or null if no such description is necessary.
	 */
	public void addContent(Object id, String content, String description);	

	/**
	 * Returns the content stored under id, as added by addContent.
	 */
	public String getContent(Object id);

	/**
	 * Returns the description stored under id, which may be null when none was given.
	 */
	public String getDescription(Object id);

	/**
	 * Returns the selectable values for the content under id.
	 */
	public List getChoices(Object id);

	/**
	 * Returns the string representation of this editable object 
	 * as useful for debugging.
	 */
	public String toString();

	/**
	 * Get the title to be displayed by an editor for this editable object.
	 */
	public String getDisplayTitle();

	/**
	 * Set the title to be displayed by an editor for this editable object.
	 */
	public void setDisplayTitle(String displayTitle);

	/**
	 * Has the client set the contents of this editable object
	 * after it has been created. 
	 */
	public boolean isContentsSet();

	/**
	 * Marks whether the client has set the contents after creation; read back by isContentsSet.
	 */
	public void setContentsSet(boolean isSet);

	/**
	 * When processing the contents of the editable object,
	 * each entry in this object's internal map is discrete
	 * unit.  In order to aid with content assist, a standard
	 * Iterator must be created and destroyed with every
	 * parsing stage.
	 */
	public void beginContentIterator();

	/**
	 * Retrieves the entry in the currently active iterator
	 * (keeps forward index as instance data).
	 * @return The next String in the contentsMap_, or null if
	 * the iterator has no more elements.
	 */
	public String getNextContent();

	/**
	 * Retrieve the ID associated with the most recently returned
	 * entry in the internal map.  Null if the internal map
	 * was a list (corresponding to the parsed string).
	 * @return The id of the most recent entry or null if an iterator
	 * has not yet been created
	 */
	public Object getIdForCurrentContent();

	/**
	 * True if there are remaining elements within the
	 * Map managed by this EditableObject.
	 */
	public boolean nextContentExists();

	/**
	 * Count of content entries held by this object.
	 */
	public int getNumOfContents();
	
	/**
	 * Overrides the content count directly, so it can differ from the map size.
	 */
	public void setNumOfContents(int value);
	
	/**
	 * This method modifies the editable object by changing 
	 * the content/s and returns an ActionResult object
	 * to decide if the operation was successful
	 * @param contentHashKey The key in the contentsMap
	 * whose information has to be edited
	 * @param newContent The modified content
	 * @return Returns the success or failure of the edit operation
	 */
	public ActionResult edit(Object	contentHashKey, String newContent) throws ProviderException;

	/**
	 * This method used to modify the contents of an EditableObject by appending
	 * the new contents parameter onto the LAST KEY in the map.
	 * @param newContent
	 */
	public ActionResult append(String newContent) throws ProviderException;

	/**
	 * Returns the key of the most recently appended content.
	 * Unlike getIdForCurrentContent, this does not depend on
	 * the content iterator.
	 */
	public Object getAppendedID();

	/**
	 * Records the key that getAppendedID reports for the latest append.
	 */
	public void setAppendedID(Object appendedID);

	/**
	 * Retrieves and loads the contents of this editable object.
	 */
	public ActionResult retrieveAndLoadContents() throws ProviderException;

	/**
	 * An artifact may become dirty for reason the provider master of 
	 * the artifact considers "important".
	 */
	public boolean isDirty();

	/**
	 * Set when the provider considers a change important.
	 */
	public void setDirty(boolean isDirty);
} // EditableObject
