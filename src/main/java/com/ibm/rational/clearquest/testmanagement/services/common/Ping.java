package com.ibm.rational.clearquest.testmanagement.services.common;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.CommandLineTool;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.runtime.Platform;

/**
 *	Executes the ping utility to see if a remote server is available.
 */
public class Ping extends CommandLineTool
{
	/**
	 * Returns the round trip time in milliseconds, or -1 if it is not available.
	 */
	public float getTimeout(String host)
	{
		// Stays -1 if ping is missing, prints nothing matching, or all packets are lost.
		Float time = new Float(-1);		// If ping is not available or runs but returns no information on timeout, just return -1.
		boolean bWindows = true;

		// Only Linux is treated as non-Windows; every other OS gets the Windows count flag and
		// parsing.
		if(Platform.getOS().equals(Platform.OS_LINUX))
			bWindows = false;
		String cmd [] = new String [4];
		cmd[0] = "ping";
		if(bWindows)
			cmd[1] = "-n";			// Execute only one time
		else
			cmd[1] = "-c";
		cmd[2] = "1";				// 1 execution only
		cmd[3] = host;				// Machine to ping
		Vector so = new Vector();	// Console output lines returned
		Vector se = new Vector();	// Console error lines returned
		exec(cmd, so, se, null);
		
		// Analyze the output received.
		// Take the time from the first lines that apply.
		// Sample output (Windows):
		// 		>ping -n 1 host.example
		
		// 		Pinging host.example [203.0.113.10] with 32 bytes of data:
		
		// 		Reply from 203.0.113.10: bytes=32 time=2ms TTL=128
		
		// 		Ping statistics for 203.0.113.10:
		//	 	Packets: Sent = 1, Received = 1, Lost = 0 (0% loss),
		//	 	Approximate round trip times in milli-seconds:
		//	 	Minimum = 2ms, Maximum = 2ms, Average = 2ms
		// Another sample, from a remote computer:
		//	   >ping -n 1 remote.example

		//   Pinging remote.example [203.0.113.20] with 32 bytes of data:

		//   Reply from 203.0.113.20: bytes=32 time<3ms
		int i, pos;
		Enumeration e = so.elements();
		if(bWindows)
		{
			while(e.hasMoreElements())
			{
				String line = (String) e.nextElement();
				if(line.trim().length() > 0)
				{
					i = line.indexOf("ms TTL");
					if(i > 0)
					{
						// Looks for the "=" or "<" before "ms TTL"; for "time=2ms TTL" the text
						// between gives 2.
						pos = Math.max(line.lastIndexOf('=', i), line.lastIndexOf('<', i));
						if(pos < i)
							time = new Float(line.substring(pos + 1, i));
					}
					// A later all-lost line overrides any time already parsed, as the loop reads
					// every line.
					if(line.indexOf("(100%") >= 0)
						time = new Float("-1");	// All packets lost
				}
			}
		}
		else
		{
			// Stops at the first non-negative time, so only the first reply line counts.
			while(e.hasMoreElements() && time.compareTo(new Float(0)) < 0)
			{
				String line = (String) e.nextElement();
				if(line.trim().length() > 0)
				{
					i = line.indexOf("ms");
					if(i > 0)
					{
						// A "<" takes precedence over "=", since lines carry other "=" fields
						// before the time.
						pos = line.lastIndexOf('<');
						if(pos == -1)
							pos = line.lastIndexOf('=');
						if(pos > -1 && pos < i)
							time = new Float(line.substring(pos + 1, i));
					}
				}
			}
		}
		return time;
	}
}
