/*
 * Reads the Hyades test-suite type id stored in a file. It loads the file as an EMF resource in a
 * fresh resource set and treats the first root object as an ITestSuite. Any failure is logged to
 * files only and gives an empty string, such as an unreadable file, content that is not a suite,
 * or an empty resource.
 */
package com.ibm.rational.clearquest.testmanagement.tptp.consoleadapter;

import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;

public class HyadesTestType 
{
    public static String getTestType(File file) 
    {
      String type = ""; //$NON-NLS-1$
      try
      {
          // Nothing is cached between calls, so each lookup parses the file again.
          ResourceSet resourceSet = new ResourceSetImpl();
          URI fileURI = URI.createFileURI(file.getAbsolutePath());
          Resource suite1Resource = resourceSet.getResource(fileURI,true);
          // An empty resource throws IndexOutOfBoundsException, and a non-suite root throws
          // ClassCastException. The catch block handles both.
          ITestSuite testSuite= (ITestSuite) suite1Resource.getContents().get(0);
          type=testSuite.getType();
      }
      catch( Exception e) 
      {
          // report as an error event
          ProviderOutputEventConstructionFactory.fireExceptionEvent( null, 0, e, LoggingConstants.LOG_FILES_ONLY, null );            
      }
      return type;
  }
}
