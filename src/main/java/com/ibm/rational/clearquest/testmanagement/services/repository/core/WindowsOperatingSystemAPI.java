package com.ibm.rational.clearquest.testmanagement.services.repository.core;

/**
 * Native Windows specific operations that are not available directly in Java.
 * 
 */

public class WindowsOperatingSystemAPI
{
   native ShareRecord[] getShares ();
   native String toUNC (String path);
   native boolean startRAC ();
   native FileStat[] listFiles (String path);
}
