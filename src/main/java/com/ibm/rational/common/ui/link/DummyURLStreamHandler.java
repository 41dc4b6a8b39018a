package com.ibm.rational.common.ui.link;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * <p>Dummy implementation of the <code>java.net.URLStreamHandler</code> class.  It opens no
 * connections.
 */
public class DummyURLStreamHandler extends URLStreamHandler 
{
	/* (non-Javadoc)
	 * @see java.net.URLStreamHandler#openConnection(java.net.URL)
	 */
	protected URLConnection openConnection(URL u) throws IOException 
	{
		// Connections are never opened through this handler; the URL only carries its text to the
		// external browser.
		return null;
	}
}
