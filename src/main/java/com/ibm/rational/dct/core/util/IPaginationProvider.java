package com.ibm.rational.dct.core.util;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.List;

/**
 * Supplies a result set one page at a time, with page counts, sizes and display information.
 */
public interface IPaginationProvider {

	/**
	 * @return total number of pages
	 */
	public long getTotalPages();
	
	/**
	 * @return artifact count on current page number
	 */
	public long getArtifactCountOnPage();

	/**
	 * 
	 * @return current page number;
	 */
	public long getCurrentPageNumber();
	
	/**
	 * 
	 * @return page size 
	 */
	public long getPageSize();

    /**
     * 
     * @return provider location of this provider. 
     */ 
    public ProviderLocation getProviderLocation();
	
    /**
     * 
     * @param number
     * @return page artifacts
     */
	public List getPageArtifacts(long number);

	/**
	 * 
	 * @return result set size
	 */
	public long getResultSize();

	/**
	 * 
	 * @return artifact type
	 */
	public ArtifactType getArtifactType();

	/**
	 * Returns the attributes used to display artifacts on a page.
	 */
	public List getDisplayFieldAttributes();

	public String getDisplayNameOfArtifact(Artifact artifact, String key_attribute_name);


	/**
	 * Releases resources held by the provider; it should not be used afterwards.
	 */
	public void dispose();
	
}
