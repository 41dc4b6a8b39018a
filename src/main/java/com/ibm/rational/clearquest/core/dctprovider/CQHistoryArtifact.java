/*
 * Declares a ClearQuest artifact that holds history as a list of headers plus entries, added one
 * row string at a time.
 */
package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.ProviderException;

import org.eclipse.emf.common.util.EList;

/**
 * @model
 */
public interface CQHistoryArtifact extends CQArtifact {
	EList getHeaders();
	EList getEntries();
	void addEntry(String row) throws ProviderException;
	void setHeaders(String[] headers);
}
