/*
 * Encodes login, commit and execute parameters into a flat text form, and decodes that text back
 * into fields that the getters return. Each value becomes <string=value>, each array becomes
 * <stringarray followed by its packed strings and a closing >, and a null value is written as the
 * text null. The unpack methods share the m_current cursor. Each top-level unpack resets it to 0,
 * then reads fields in exactly the order the matching pack method wrote them, so pack and unpack
 * orders must stay in step.
 */
package com.ibm.rational.clearquest.testmanagement.cli;

import java.util.ArrayList;

public class Marshaller
{
	//Constants:

	final static String PARAMS = "parameters";
	final static String RESULTS = "results";
	final static String ELEMENT_START = "<";
	final static String STRING = "string";
	final static String STRING_ARRAY = "stringarray";
	final static String ELEMENT_END = ">";
	final static String EQUALS = "=";
	final static String NULL_STRING = "null";
	final static String EXECUTE = "execute";
	final static String COMMIT = "commit";
	final static String COMMAND = "command";
	final static String LOGIN = "login";
	
	public final static String COMMAND_COMPLETE = "<commandcomplete>";

	String m_sLoginId;
	String m_sPassword;
	String m_sSchema;
	String m_sDatabase;
	String m_sId;

	String m_sBuildName;
	String m_sBuildRecord;

	String m_sIteration;
	String[] m_sComputers;
	String[] m_sGroups;

	/**
	 * Read position in the string being decoded; each unpackString or unpackStringArray call
	 * starts here and leaves it just past what it consumed.
	 */
	int m_current = 0;

	String m_sAuthString;

	String m_sLogResultLocation;

    String m_sView;
    
	String m_sCommit = null;

	String packLoginParams(String sLoginId, String sPassword, String sSchema, String sDatabase)
	{
		String sParams = "";

		sParams += packString(sLoginId);
		sParams += packString(sPassword);
		sParams += packString(sSchema);
		sParams += packString(sDatabase);

		return sParams;
	}

	String packCommitParams(String sId, String sLog, String sIteration, String sBuildRecord, String sBuildName, String sView )
	{
		String sParams = "";

		sParams += packString(sId);
		sParams += packString(sLog);
		sParams += packString(sIteration);
		sParams += packString(sBuildRecord);
		sParams += packString(sBuildName);
		sParams += packString(sView);
		return sParams;
	}

	String packExecuteParams(String sId, String sIteration, String[] sComputers,
		String[] sGroups, String sBuildRecord, String sBuildName, String sView, String sCommit)
	{
		String sParams = "";

		sParams += packString(sId);
		sParams += packString(sIteration);
		sParams += packStringArray(sComputers);
		sParams += packStringArray(sGroups);
		sParams += packString(sBuildRecord);
		sParams += packString(sBuildName);
		sParams += packString(sView);
		sParams += packString(sCommit);

		return sParams;
	}

	public void unpackLoginParams(String sString)
	{
		m_current = 0;
		m_sLoginId = unpackString(sString);
		m_sPassword = unpackString(sString);
		m_sSchema = unpackString(sString);
		m_sDatabase = unpackString(sString);
	}

	public void unpackCommitParams(String sString)
	{
		// The second value fills m_sLogResultLocation, matching the sLog position in
		// packCommitParams; the arrays are set empty because the commit form carries none.
		m_current = 0;

		m_sId = unpackString(sString);
		m_sLogResultLocation = unpackString(sString);
		m_sIteration = unpackString(sString);
		m_sBuildRecord = unpackString(sString);
		m_sBuildName = unpackString(sString);
		m_sView = unpackString(sString);
		m_sComputers = new String[0];
		m_sGroups = new String[0];
	}

	public void unpackExecuteParams(String sString)
	{
		// Reads the eight values in the same order packExecuteParams wrote them; the log location
		// is cleared because this form carries no such value.
		m_current = 0;

		m_sId = unpackString(sString);
		m_sIteration = unpackString(sString);
		m_sComputers = unpackStringArray(sString);
		m_sGroups = unpackStringArray(sString);
		m_sBuildRecord = unpackString(sString);
		m_sBuildName = unpackString(sString);
		m_sView = unpackString(sString);
		m_sCommit = unpackString(sString);
		m_sLogResultLocation = null;
	}

	public String getBuildName()
	{
		return m_sBuildName;
	}

	public String getBuildRecord()
	{
		return m_sBuildRecord;
	}

	public String getLogResultLocation()
	{
		return m_sLogResultLocation;
	}

	public String getId()
	{
		return m_sId;
	}

	public String getAuthString()
	{
		return m_sAuthString;
	}

	/**
	 * @return Returns the m_sComputers.
	 */
	String[] getComputers()
	{
		return m_sComputers;
	}

	/**
	 * @return Returns the m_sGroups.
	 */
	String[] getGroups()
	{
		return m_sGroups;
	}

	/**
	 * @return Returns the m_sIteration.
	 */
	String getIteration()
	{
		return m_sIteration;
	}

	public String[] unpackStringArray(String s)
	{
		ArrayList<String> list = new ArrayList<String>();
		
		// Skips the 12-character <stringarray prefix. For <stringarray<string=a>> read from 0, i
		// is 12, the one element leaves m_current at 22, the remainder is >, and the increment
		// below moves it to 23, past the closing >.
		int i = m_current + ELEMENT_START.length() + STRING_ARRAY.length();

		String sRemainder = s.substring(i);
		m_current = i;

		while (!sRemainder.startsWith(ELEMENT_END))
		{
			String su = unpackString(s);

			// Elements packed as null come back as null and are dropped, so the returned array can
			// be shorter than the one that was packed.
			if (su != null)
			{
				list.add(su);
			}
			sRemainder = s.substring(m_current);
		}

		m_current++;
		return list.toArray(new String[0]);
	}

	public String packStringArray(String[] strings)
	{
		String s = ELEMENT_START + STRING_ARRAY;

		for (int i = 0; i < strings.length; i++)
			s += packString(strings[i]);

		s += ELEMENT_END;

		return s;
	}

	String unpackString(String s)
	{
		// Skips the 8-character <string= prefix and takes the text up to the first >. For
		// <string=abc><string=x> read from 0, nStart is 8, the value is abc and m_current becomes
		// 12, the start of the next element.
		int nStart = m_current + ELEMENT_START.length() + STRING.length() + EQUALS.length();
		String sRemainder = s.substring(nStart);
		int nEnd = sRemainder.indexOf(ELEMENT_END);
		String sString = sRemainder.substring(0, nEnd);
		m_current = nStart + 1 + sString.length();
		// The text null always decodes to a Java null, so a real value spelled null cannot survive
		// a round trip.
		if (sString.equals(NULL_STRING))
			sString = null;

		return sString;
	}

	String packString(String s)
	{
		// A null s is concatenated as the text null, which unpackString turns back into null.
		return ELEMENT_START + STRING + EQUALS + s + ELEMENT_END;
	}

	public String getView()
	{
		return m_sView;
	}

	public String getDatabase() {
		return m_sDatabase;
	}

	public String getSchema() {
		return m_sSchema;
	}

	public String getLogin() {
		return m_sLoginId;
	}
	
	public String getPassword() {
		return m_sPassword;
	}
	
	public boolean getCommit()
	{
	    // True only when the unpacked commit value is 1; null or any other text gives false.
	    boolean retVal = false;
	    if( m_sCommit != null && m_sCommit.equalsIgnoreCase( "1" ) )
	    {
	        retVal = true;
	    }
	    
	    return retVal;
	}
};
