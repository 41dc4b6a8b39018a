package com.ibm.rational.clearquest.core.dctprovider.test;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Console I/O helper methods.
 *
 */
public class Console
{
	/**
	 * One reader wraps System.in for every prompt, so buffered input typed ahead is not lost
	 * between calls.
	 */
	private static BufferedReader consoleReader_ = new BufferedReader(new InputStreamReader(System.in));
	
	/**
	 * Get a boolean value from the user.
	 * @param prompt	Text written to console before asking for user input.
	 * @param trueVal	Value entered representing a return value of true.
	 * @param falseVal	Value entered representing a return value of false.
	 * @return	true or false, depending on the user input.
	 */
	public static boolean getBooleanFromUser(String prompt, String trueVal, String falseVal)
	{
		boolean	returnVal = false;
		
		try
		{
			boolean	entryOK = false;
			
			while(!entryOK)
			{
				System.out.print( prompt );
				
				// readLine returns null at end of input, so trim throws here rather than ending
				// the loop.
				String	str = consoleReader_.readLine().trim();
	
				// Matching ignores case, and trailing or leading spaces are dropped first, so " Y
				// " counts as "y".
				if(str.equalsIgnoreCase( trueVal ))
				{
					returnVal = true;
					entryOK = true;
				}
				else if(str.equalsIgnoreCase( falseVal ))
				{
					entryOK = true;
				}
				else
				{
					System.out.println( "***WARNING*** Entry '" + str + "' not recognized. Enter either " +
										"'" + trueVal + "' or '" + falseVal + "'." );
				}
			}
		}
		catch(IOException ioe)
		{
			// On a read failure the loop is left and false is returned, the same as an explicit
			// "no".
			ioe.printStackTrace();			
		}
		
		return returnVal;
	}

	/**
	 * Get a String from the user. 
	 * @param prompt	Text written to console before asking for user input.
	 * @param allowNoInput	If false and user enters an empty-string, the prompt will be displayed again.
	 * @return	The String entered by the user. There is no case foldover of the response.
	 */
	public static String getStringFromUser(String prompt, boolean allowNoInput)
	{
		String	returnVal = null;
		
		try
		{
			boolean	entryOK = false;
			
			while(!entryOK)
			{
				System.out.print( prompt );
				 
				returnVal = consoleReader_.readLine().trim();
	
				// The null test comes after trim, so it can never be reached; an empty line
				// reprompts only when input is required.
				if (!allowNoInput && (returnVal == null || returnVal.length() == 0))
				{
					System.out.println("***WARNING*** You MUST enter a value.");
					continue;
				}
	
				entryOK = true;
			}
		}
		catch(IOException ioe)
		{
			// A read failure returns null, or the last entry if one was read before the failure.
			ioe.printStackTrace();			
		}
		
		return returnVal;
	}

	/**
	 * Get an integer from the user;
	 * @param prompt	Text written to console before asking for user input.
	 * @param maxValue	is greater than 0, values above this number will cause the prompt to be reprompted.
	 * if less than or equal to 0, input is constrained only to whatever will fit in an integer. a value
	 * less than zero will cause the prompt to be reprompted
	 * @return	(non-negative) integer based on user response.
	 */
	public static int getIntFromUser(String prompt, int maxValue)
	{
		boolean		entryOK = false;
		int			returnValue = -1;

		while(!entryOK)
		{				
			String	val = getStringFromUser(prompt, false);

			try
			{
				returnValue = Integer.parseInt(val);
			}
			catch(NumberFormatException nfe)
			{
				System.out.println("***WARNING*** You MUST enter an integer.");
				continue;
			}

			// Negative numbers are always rejected, whatever maxValue is.
			if (returnValue < 0)
			{
				System.out.println("***WARNING*** The value MUST be greater than or equal to zero.");
				continue;
			}
	
			// maxValue itself is accepted; with maxValue 3, entries 0 to 3 pass and 4 reprompts.
			if (!(maxValue <= 0) && returnValue > maxValue)
			{
				System.out.println("***WARNING*** The value MUST be less than " + maxValue + ".");
				continue;
			}
	
			entryOK = true;
		}
		
		return returnValue;
	}
}
