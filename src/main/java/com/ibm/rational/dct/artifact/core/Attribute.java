package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This interface represents attributes of an artifact or action. Different types of values can be
 * associated with the attribute by using appropriate attribute value types 
 * (see StringAttributeValue, IntAttributeValue, etc).
 */
public interface Attribute extends EObject {

    /**
	 * Returns the name of the attribute.
	 * 
	 * @return
	 * 			name of the attribute
	 */
    public abstract String getName();

    /**
	 * Set the name of the Attribute.
	 * Required.
	 *
	 * @param value 
	 * 			name of the attribute
	 */
    public abstract void setName(String value);

    /**
	 * Gets the attribute descriptor of this attribute. This is the base descriptor from 
	 * which descriptor requirements can be derived. Defaulting of attribute values 
	 * that are not supplied local descriptors are use to describe attributes that 
	 * are unique to this instance. Overriding is done by redefining the attributeClass 
	 * to a new class - with the methods having new code as necessary. 
	 *
	 * @return
	 * 			The value of the attribute descriptor.
	 */
    public abstract AttributeDescriptor getDescriptor();

    /**
	 * Sets the attribute descriptor of this attribute. This is the base descriptor from 
	 * which descriptor requirements can be derived. Defaulting of attribute values 
	 * that are not supplied local descriptors are use to describe attributes that 
	 * are unique to this instance. Overriding is done by redefining the attributeClass 
	 * to a new class - with the methods having new code as necessary. 
	 *
	 * @param value
	 * 			Value of the descriptor than will assigned to the attribute.
	 * 
	 */
    public abstract void setDescriptor(AttributeDescriptor value);

    /**
	 * Gets the value assigned to this attribute.
	 *
	 * @return 
	 * 			The attribute value.
	 */
    public abstract AttributeValue getValue();

    /**
	 * Sets the value assigned to this attribute.
	 *
	 * @param value 
	 * 			The attribute value.
	 */
    public abstract void setValue(AttributeValue value);

    /**
	 * Sets the value assigned to this attribute.
	 *
	 * @param valueToParse
	 *          The attribute value.on's value. Coverts the input
	 *                 string to the correct accompanying AttributeValue.
	 * @throws ProviderException 
	 */
    public abstract void setValue(String valueToParse) throws ProviderException;

    /**
	 * Sets the value assigned to this list attribute. See
     *                 ListAttribute:value.
	 *
	 * @param valueToParse 
	 * 			A list(must protect list->parent)
	 * @throws ProviderException 
	 */
    public abstract void setValue(EList valueToParse) throws ProviderException;

    /**
	 * Gets the associated Artifact.
	 *
	 * @return 
	 *      the associated artifact
	 */
    public abstract Artifact getAssocArtifact();

    /**
	 * Sets the associated Artifact that owns this attribute.
	 *
	 * @param value 
	 *      the associated artifact
	 */
    public abstract void setAssocArtifact(Artifact value);

    /**
	 * Gets the associated name used by the provider to identify this field.
	 * For example the provider might identify the attribute "Title" by the
	 * name "title" or some other id (like "ta_1172").
	 *
	 * @return 
	 *          The provider specific name/id.
	 */
    public abstract String getProviderFieldName();

    /**
	 * Sets the associated name used by the provider to identify this field.
	 * For example the provider might identify the attribute "Title" by the
	 * name "title" or some other id (like "ta_1172").
	 *
	 * @param value
	 * 			The provider specific name/id.
	 */
    public abstract void setProviderFieldName(String value);

    /**
	 * Get any associated help.
	 * 
	 * @return
	 * 			Returns the HelpProvider associated with this attribute content, or 
	 *      null if none.
	 */
    public abstract HelpProvider getHelp();

    /**
	 * Set any associated help.
	 *  
	 * @param value
	 * 			The value of the HelpProvider
	 */
    public abstract void setHelp(HelpProvider value);

    /**
	 * The attribute value provided by the provider. For an implementor of a provider for
	 * an attribute, if the tooling of a remote provider needs to make sure the same exact attribute
	 * descriptor and attribute value is returned to a client. 
	 * Each attribute describes (1) the type and format of its value, and (2) provides local default processing 
	 * of that value via its attribute value class. Remote providers sometime require access to the "untampered" value  
	 * provided by their remote provider.
	 * 
	 * @return
	 * 			the provider value of this attribute  
	 */
    public abstract AttributeValue getProviderValue();

    /**
	 * The attribute value provided by the provider. For an implementor of a provider for
	 * an attribute, if the tooling of a remote provider needs to make sure the same exact attribute
	 * descriptor and attribute value is returned to a client. 
	 * Each attribute describes (1) the type and format of its value, and (2) provides local default processing 
	 * of that value via its attribute value class. Remote providers sometime require access to the "untampered" value  
	 * provided by their remote provider.
	 * 
	 * @param value 
	 * 			Value of the the attribute based on the provider local defaulting.
	 */
    public abstract void setProviderValue(AttributeValue value);

    /**
	 * Get the UI descriptor to use with this attribute.
	 * If null, then the provider should be queried for it.
	 * @see 
	 *      If the attribute was obtained via an artifact, then
	 *      the provider can establish the UI in advance.
	 * @see 
	 *      If set to null, then query the provider for the value of the UI for the Artifact.
	 * Description:
	 * 
	 * @return 
	 *      Returns the associated UI(user interface).
	 */
    public abstract UI getUI();

    /**
	 * Sets the UI descriptor to use with this attribute.
	 * If null, then the provider should be queried for it.
	 * @see 
	 *      If the attribute was obtained via an artifact, then
	 *      the provider can establish the UI in advance.
	 * @see 
	 *      If set to null, then query the provider for the value of the UI for the Artifact.
	 * 
	 * @param value
	 * 			Value of the UI(User Interface)
	 */
    public abstract void setUI(UI value);

    /**
     * True when the user interface must not let the value change.
     */
    public abstract boolean isReadOnly();

    /**
     * Sets whether the user interface must keep this value unchanged.
     */
    public abstract void setReadOnly(boolean value);

    /**
     * True when the attribute is kept but not shown to the user.
     */
    public abstract boolean isHidden();

    /**
     * Sets whether the attribute is hidden from the user.
     */
    public abstract void setHidden(boolean value);

    /**
     * True when the value names a file resource rather than plain data.
     */
    public abstract boolean isFileResource();

    /**
     * Marks whether the value is a file resource.
     */
    public abstract void setFileResource(boolean value);

    /**
	 * Returns the message text that is able to be put in an end user message field
	 * should an action be done on this attribute. The Returns method shall get the 
	 * message text from the associated attribute descriptor's method getRememberedHelpMessage()
	 * if this object shall need it.
	 * 
	 * @return
	 * 		Content of "message" text.
	 */
    public abstract String getMessageText();

    /**
	 * Set the end user message text for an attribute that caused an action to be performed.
	 * The Returns method shall get the message text from the associated attribute 
	 * descriptor's method getRememberedHelpMessage() if this object shall need it.
	 * 
	 * @param value
	 * 		The content of "message" text.
	 */
    public abstract void setMessageText(String value);

    /**
	 * This is a list of all of the strings that the implementor of an attribute must
	 * be able to use to set and return the value of a set of reserved attributes. The
	 * idea is that every provider must implement methods to set and return its "reserved
	 * attributes." They support them being referenced by querying/getting/setting the value
	 * of a string in the attribute list structure with each of these reserved values.
	 * If we find the need to add more reserved attributes, they can be put here.
	 */
    public static final String COMPONENT = "component";

    /**
     * Reserved name; the same string must be used when getting or setting this attribute by name.
     */
    public static final String CREATIONDATE = "creationDate";

    /**
     * Reserved name for the creator's display form, separate from CREATORID.
     */
    public static final String CREATORDISPLAYNAME = "creatorDisplayName";

    /**
     * Reserved name for the creator's identifier; the case must match, "creatorID".
     */
    public static final String CREATORID = "creatorID";

    /**
     * Reserved name for the default next state.
     */
    public static final String DEFAULTNEXTSTATE = "defaultNextState";

    /**
     * Reserved name for the description.
     */
    public static final String DESCRIPTION = "description";

    /**
     * Reserved name; Artifact.getLastModifiedDate returns this attribute.
     */
    public static final String LASTMODIFIEDDATE = "lastModifiedDate";

    /**
     * Reserved name; Artifact.getName returns this attribute.
     */
    public static final String NAME = "name";

    /**
     * Reserved name for the list of reachable next states.
     */
    public static final String NEXTSTATES = "nextStates";

    /**
     * Reserved name for the owner's display form, separate from OWNERID.
     */
    public static final String OWNERDISPLAYNAME = "ownerDisplayName";

    /**
     * Reserved name for the owner's identifier; the case must match, "ownerID".
     */
    public static final String OWNERID = "ownerID";

    /**
     * Reserved name for the priority.
     */
    public static final String PRIORITY = "priority";

    /**
     * Reserved name for the product, matching Artifact.getProduct.
     */
    public static final String PRODUCT = "product";

    /**
     * Reserved name for the product version, matching Artifact.getProductVersion.
     */
    public static final String PRODUCTVERSION = "productVersion";

    /**
     * Reserved name for the resolution.
     */
    public static final String RESOLUTION = "resolution";

    /**
     * Reserved name for the severity.
     */
    public static final String SEVERITY = "severity";

    /**
     * Reserved name for the current state.
     */
    public static final String STATE = "state";

    /**
     * Reserved name for the summary.
     */
    public static final String SUMMARY = "summary";

    /**
     * Reserved name for the target.
     */
    public static final String TARGET = "target";

    /**
     * Reserved name for the type; a reserved name added above must also be added to
     * ATTRIBUTE_NAMES.
     */
    public static final String TYPE = "type";

    /**
	 * This is a list of all of the strings that the implementor of an attribute must
	 * be able to use to set and return the value of a set of reserved attributes. The
	 * idea is that every provider must implement methods to set and return its "reserved
	 * attributes." They support them being referenced by querying/getting/setting the value
	 * of a string in the attribute list structure with each of these reserved values.
	 * If we find the need to add more reserved attributes, they can be put here.
	 */
    public static final String[] ATTRIBUTE_NAMES = { COMPONENT, CREATIONDATE, CREATORDISPLAYNAME, CREATORID, DEFAULTNEXTSTATE, DESCRIPTION, LASTMODIFIEDDATE, NAME, NEXTSTATES, OWNERDISPLAYNAME, OWNERID, PRIORITY, PRODUCT, PRODUCTVERSION, RESOLUTION, SEVERITY, STATE, SUMMARY, TARGET, TYPE, };

}
