/*
 * Extends CQArtifact with attachment data: size, database path, file name, field name and the
 * owning CQArtifact.
 */
package com.ibm.rational.clearquest.core.dctprovider;

public interface CQAttachmentArtifact extends CQArtifact {
/*=================================================
	METHODS
=================================================*/
		/**
		 * The Size of the attachment.
		 */
		 public long getFileSize();
		 public String getDatabasePathName();
		 
		  public void setDatabasePathName(String val);
		 public void setFileSize(long val);
		/**
		 * Gets the associated CQArtifact
		 */
		 public CQArtifact getCQArtifact();

		/**
		 * setCQArtifact
		 */
		 public void setCQArtifact(CQArtifact artifact);


		/**
		 * Only the file name has no matching setter in this interface.
		 */
		public String getAttachmentFileName();

		public String getFieldName();
		public void setFieldName(String value);

}
