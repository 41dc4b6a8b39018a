package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.rational.clearquest.cqjni.CQEntity;

import org.eclipse.emf.common.util.EList;

/**
 * ATTACHMENT_TYPE is a fixed literal. The attribute-name constants below come from Messages, so
 * they can change with the locale.
 */
public interface CQAttachmentArtifactType extends CQArtifactType {

/*===================================================
	INTERFACE CONSTANTS
===================================================*/

	public static final String ATTACHMENT_TYPE = "Attachments"; //$NON-NLS-1$

	/**
	 * These values are resolved once, when the interface is initialized. Code that compares
	 * against them must use the same message keys and the same locale.
	 */
	public static final String ATTACHMENT_NAME = Messages.getString("CQAttachmentArtifactType.attribute.name"); //$NON-NLS-1$
	public static final String ATTACHMENT_DESCRIPTION = Messages.getString("CQAttachmentArtifactType.attribute.description"); //$NON-NLS-1$
	public static final String ATTACHMENT_FILE_SIZE = Messages.getString(
			"CQAttachmentArtifactType.attribute.size"); //$NON-NLS-1$
	public static final String ATTACHMENT_DATABASE_PATH_NAME = Messages.getString(
			"CQAttachmentArtifactType.attribute.pathName"); //$NON-NLS-1$
	public static final String ATTACHMENT_FIELD_NAME = Messages.getString("CQAttachmentArtifactType.fieldName"); //$NON-NLS-1$
	public static final String ATTACHMENT_DISPLAY_NAME = Messages.getString("CQAttachmentArtifactType.displayName"); //$NON-NLS-1$

/*===================================================
	ELECTIVE METHODS
===================================================*/
	/**
	 * queries attachments related to a particular versionedObjectArtifact with the specified name.
	 * @param inVersionedObject
	 * @param attachmentName
	 * @return CQArtifact that matches given parameters
	 */
	public CQArtifact query(Artifact inVersionedObject, String attachmentName)
			throws ProviderException;

	/**
	 * queries attachments related to a particular versionedObjectArtifact with the specified name and
	 * field name
	 * @param inVersionedObject
	 * @param attachmentName
	 * @param fieldName
	 * @return CQArtifact that matches given parameters
	 */
	public CQArtifact query(Artifact inVersionedObject, String attachmentName, String fieldName)
			throws ProviderException;

	/**
	 * queries attachments related to a particular ArtifactType.
	 * @param associatedCQEntity
	 * @param associatedArtifact
	 * @param attachmentName
	 * @return CQArtifact List that matches given parameters
	 */
	public EList query(CQEntity associatedCQEntity, CQArtifact associatedArtifact, String attachmentName)
			throws ProviderException;

}
