package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQException;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class ParameterHelper {
		
		//General code to handle converting the multi-choice parameters to various types.

	
	    /**
	     * Converts a list of Strings to a list of ClearQuestArtifacts.
	     * Names that cannot be resolved are reported as error events and skipped.
	     * @param type    The is the ArtifactType the objects are associated with.
	     * @param strings A list of strings to convert to actual artifacts
	     * @param loadedAttributeStatus  How much of each artifact to load
	     */
	    private static EList convertStringsToArtifacts(ArtifactType type, List strings, LoadedAttributeStatus loadedAttributeStatus) throws ProviderException
	    {
	      EList artifacts= new BasicEList();

	      Iterator i= strings.iterator();
	      while (i.hasNext()) {
	          try {
	              // A name that fails to resolve fires an error event and is skipped, so the
	              // result can be shorter than the input and no longer index-aligned with it.
	              artifacts.add(((CQArtifactType)type).getArtifact((String)i.next(), loadedAttributeStatus));
	          } catch (CQException ex) {
	              ProviderOutputEventConstructionFactory.fireErrorEvent(
	                  null,
	                  0,
	                  ex.getMessage(),
	                  LoggingConstants.LOG_FILES_ONLY,
	                  type.getProviderLocation());
	          }
	      }

	      return artifacts;
	    }

	    /**
	     * Converts a list of Strings to a list of ClearQuestArtifacts with all attributes loaded.
	     * @param type    The is the ArtifactType the objects are associated with.
	     * @param strings A list of strings to convert to actual artifacts
	     */
	    public static EList convertStringsToArtifacts(ArtifactType type, List strings) throws ProviderException
	    {
	    	// Defaults to loading every attribute of each artifact.
	    	return convertStringsToArtifacts(type, strings, LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
	    }

	    /**
	     * Converts a newline-separated string of names to a list of ClearQuestArtifacts.
	     */
	    public static EList convertStringsToArtifacts(ArtifactType type, String strings, LoadedAttributeStatus loadedAttributeStatus) throws ProviderException
	    {
	      EList artifacts= new BasicEList();
	      //  parse the new line of characters into tokens
	      StringTokenizer st= new StringTokenizer(strings,"\n");
	      while (st.hasMoreTokens())
	      {
	        String text= st.nextToken();
	        //add to the list
	        artifacts.add(text);
	      }
	      // The list is reused to hold the raw names before they are resolved into artifacts by
	      // the overload.
	      return convertStringsToArtifacts(type, artifacts, loadedAttributeStatus);
	    }
	    
	  	
	    /**
	     * Converts a newline-separated string of names to a list of ClearQuestArtifacts
	     * with all attributes loaded.
	     */
	    public static EList convertStringsToArtifacts(ArtifactType type, String strings) throws ProviderException
	    {
	      EList artifacts= new BasicEList();
	      //  parse the new line of characters into tokens
	      StringTokenizer st= new StringTokenizer(strings,"\n");
	      while (st.hasMoreTokens())
	      {
	        String text= st.nextToken();
	        //add to the list
	        artifacts.add(text);
	      }
	      return convertStringsToArtifacts(type, artifacts);
	    }

	    /**
	     * An attribute may contain a collection of artifact values.  These artifacts are artifacts native to 
	     * this provider, and so this function converts them to a list of strings.
	     * Only the display names are returned.
	     * @param artifacts List of Artifact native provider objects
	     * @return A collection of strings associated with the ids.
	     * The list must not be null or a runtime exception will be generated.
	     */
	    public static EList convertArtifactsToStringList(List artifacts) throws ProviderException
	    {
	      EList stringList= new BasicEList();
	      Iterator i= artifacts.iterator();
	      CQArtifact artifact= null;
	      while (i.hasNext()) {
	          try {
	              artifact= (CQArtifact)i.next();
	              // A CQException here fires an error event and skips this artifact, so the
	              // returned list may hold fewer names than the input.
	              Object obj = artifact.getCQEntity().GetDisplayName();
	              stringList.add(obj);
	          } catch (CQException ex) {
	              // If the cast or next() itself threw, artifact would still hold the previous
	              // element, or null on the first pass; only CQException from the lookup reaches
	              // here.
	              ProviderOutputEventConstructionFactory.fireErrorEvent(
	                  null,
	                  0,
	                  ex.getMessage(),
	                  LoggingConstants.LOG_FILES_ONLY,
	                  artifact.getProviderLocation());
	          }
	      }
	      return stringList;
	    }

	    /**
	     * Get the string representation of a list of Artifacts
	     * @param artifacts The artifacts to convert to string representation.
	     * The list must not be null or a runtime exception will be generated.
	     * @return String representation of artifact list.
	     * Ids are delimited by newlines.
	     * No ending newline will be appended.
	     * @throws ProviderException
	     */
	    public static String convertArtifactsToString(List artifacts) throws ProviderException
	    {
	        // For an empty list, or one where every name fails, the result is "".
	        String returnString= "";
	        Iterator i= convertArtifactsToStringList(artifacts).iterator();
	        while (i.hasNext())
	        {
	            // Each name gets a trailing newline; the trim below removes the last one, but it
	            // also strips leading or trailing whitespace from the first and last names.
	            returnString+= (String)i.next()+"\n";
	        }
	        //now trim off the last \n on the string, since it isn't needed
	        return returnString.trim();
	    }
	}
