package com.ibm.rational.clearquest.ui.export;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.report.core.ReportFormatter;

/**
 * Every page added to the export wizard must implement this, since the wizard casts each page to
 * it when sending changes.
 */
public interface IExportSelectionChanged {
	/**
	 * Indicates that a new provider location was selected.  The 
	 * pages in the export wizard need to be notified of this
	 * event.
	 * @param providerLocation
	 */
	public void providerLocationSelectionChanged(ProviderLocation providerLocation);
	/**
	 * Called when the user selection for the artifact type changed
	 * @param artifactType
	 */
	public void artifactTypeSelectionChanged(ArtifactType artifactType);
	/**
	 * Receives null when the wizard's query is not parameterized.
	 */
	public void parameterizedQueryChanged(ParameterizedQuery parameterizedQuery);
	public void formatterChanged(ReportFormatter formatter);
}
