package com.ibm.rational.common.logging.cbe;

import com.ibm.rational.common.logging.core.CMLogRecord;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.EventFactoryHome;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.impl.EventFactoryContext;
import org.eclipse.hyades.logging.java.CommonBaseEventLogRecord;
import org.eclipse.hyades.logging.java.XmlFormatter;

/**
 * This class extends the hyades XmlFormatter (better known as the CBE formatter)
 * so that we can log in the CBE format.
 */
public class CBEFormatter extends XmlFormatter 
{
	/**
	 * Member field is used to store a reference to the passed in log record.
	 */
	protected CMLogRecord cmLogRecord;

	/**
	 * Override the format method in the XmlFormatter. 
	 * This method will determine if a CBE can be built for the information that was passed in
	 * before building it and calling the appropriate super class format method.
	 * 
	 * @param logRecord (must be a instance of CMLogRecord)
	 * 
	 * @return the formatted CBE as a string, or an empty string
	 * 
	 * (non-Javadoc)
	 * @see java.util.logging.Formatter#format(java.util.logging.LogRecord)
	 */
	@Override
	public String format(LogRecord logRecord) 
	{
		// The cast throws ClassCastException for any record that is not a CMLogRecord; the fields
		// used below (application context, thread id) exist only on that type.
		cmLogRecord = (CMLogRecord) logRecord;
		
		String strHostName = null;

		// Grab the local host name
		try { 
			// A local host lookup failure falls back to the literal "Unknown" so the event still
			// gets a location; any other exception from the lookup is not caught here.
			strHostName = InetAddress.getLocalHost().getHostName(); 
		} catch ( UnknownHostException e ) { 
			strHostName = "Unknown"; 
		} 

		// ****************************************************************************
		// This step will retrieve the EventFactoryContext, which is like a container or manager
		// to store and manage the various EventFactoryHome from the CBE framework. 
		// ****************************************************************************
		EventFactoryContext efContext = EventFactoryContext.getInstance();
		
		if( efContext == null )
		{
			// Without an EventFactoryContext no CBE can be built
			return "";
		}
				
		// ****************************************************************************
		// Once you have the EventFactoryContext you can then fetch an EventFactoryHome, 
		// which is like a factory in the CBE framework to create other CBE components (such as EventFactory).
		// ****************************************************************************
		EventFactoryHome eventFactoryHome = null;
		EventFactory eventFactory = null;
		
		try
		{
			// Obtaining the event factory from inside the CBE code may throw a NullPointerException
			String localLoggerName = cmLogRecord.getLoggerName();
					
			// We specifically request an instance of the simple EventFactoryHome implementation
			eventFactoryHome = efContext.getEventFactoryHome( "org.eclipse.hyades.logging.events.cbe.impl.SimpleEventFactoryHomeImpl" );
			
			// Once we have the CBE EventFactoryHome we ask it for a CBE EventFactory 
			// for the logger name through the 'getEventFactory' method of the EventFactoryHome API.
			eventFactory = eventFactoryHome.getEventFactory( localLoggerName );
		}
		catch( NullPointerException npe )
		{
			// Dump to console for debugging
			System.out.println( "Information for RATLC00981460: ");
			// The trace goes to standard error while the header line above goes to standard out,
			// so the two may interleave out of order.
			npe.printStackTrace();
			// Every early return yields an empty string rather than null, so callers writing the
			// result to a stream simply write nothing for this record.
			return "";
		}
		
		// Without an EventFactory no CBE can be built
		if( eventFactory == null )
			return "";  
		
		
		// ****************************************************************************
		// After that we have to create situation & situational data. 
		// First let's make the situational data, which in CBE (Common Base Event) is called 'ReportSituation'
		// ****************************************************************************
		
		// To create this data element we ask our factory for the component
		ReportSituation reportSituation = eventFactory.createReportSituation();

		if( reportSituation == null )
		{ 
			return "";
		}
					
		// Where the report is coming from in relation to its source
		reportSituation.setReasoningScope("INTERNAL");
					
		// Type of report
		reportSituation.setReportCategory("LOG"); 
			
		
		// Then we create the parent 'Situation' for this data element, which is set as part of the Common Base Event
		Situation situation = eventFactory.createSituation();
		
		if( situation == null )
		{
			return "";
		}
		
		situation.setCategoryName( "ReportSituation");
		situation.setSituationType( reportSituation);
						

		// ********************************************************************************************************
		// Now we have to build a component identification object.
		// ********************************************************************************************************
		ComponentIdentification sourceId = eventFactory.createComponentIdentification(); 
				
		if( sourceId == null )
		{
			return "";
		}
		sourceId.setLocation(strHostName);		// This is the hostname
		sourceId.setLocationType("Hostname"); 	// This identifies the type of the location field 
		sourceId.setExecutionEnvironment("Java");
		sourceId.setComponent("CQEclipse");
		// A null source class or method shows up as the text "null" here, e.g. "null.null" when
		// neither is set.
		sourceId.setSubComponent( cmLogRecord.getSourceClassName() + "." + cmLogRecord.getSourceMethodName());
		sourceId.setComponentIdType("Application");
		sourceId.setComponentType("Eclipse Plug-in");
		// The thread id integer is written as its decimal string, e.g. 12 becomes "12".
		sourceId.setThreadId( new Integer(cmLogRecord.getThreadID()).toString() ); 
		
		// ********************************************************************************************************
		// Now we create the Common Base Event itself
		// ********************************************************************************************************
		CommonBaseEvent cbe = eventFactory.createCommonBaseEvent();
		if( cbe == null )
		{
			return "";
		}
		
		// From here we set all the data elements that make up a CBE, starting with the version.
		cbe.setVersion( "1.0.1" );
					
		// Each formatted record gets a fresh id, so formatting the same log record twice yields
		// two events with different ids.
		cbe.setGlobalInstanceId( Guid.generate() );
					
		// This is the source component -- our Component Identification object.
		cbe.setSourceComponentId( sourceId );
					
		// Now we set the 'Situation' -- that holds the 'ReportSituation' from above -- to our Common Base Event
		cbe.setSituation( situation );
					
		// Then we set the creation time in millis
		cbe.setCreationTimeAsLong( cmLogRecord.getMillis() );
					
		// The severity is derived from the log level
		cbe.setSeverity( convertLevelToSeverity(cmLogRecord.getLevel()) );
					
		// The message, followed by the exception and its stack trace if one was given
		String strMessage = cmLogRecord.getMessage();
		
		// A record with only a thrown exception and no message text produces no output at all,
		// because this check runs before the exception is appended.
		if( strMessage == null || strMessage.length() == 0 )
		{
			// Without a message no CBE is formatted
			return "";
		}
		
		// Was there an exception with the message
		if( null != cmLogRecord.getThrown() )
		{
			// Now we add the exception we have been given to the message to set to CBE
			strMessage += "\n" + cmLogRecord.getThrown();
			
			// Each frame is appended with string concatenation, so a trace of n frames copies the
			// growing message n times; deep traces make this quadratic in length.
			StackTraceElement[] stackTraceElems = cmLogRecord.getThrown().getStackTrace();
			for(int iIndex = 0; iIndex < stackTraceElems.length; iIndex++ )
			{
				strMessage += "\n" + stackTraceElems[ iIndex ].toString();
			}
		}
				
		cbe.setMsg( strMessage );
					
		// Now we add the application context as context data elements
		HashMap<String,String> context = cmLogRecord.getApplicationContext();
		// Iteration order follows the HashMap, so context elements appear in no fixed order
		// between runs; an empty map adds none, while a null map throws NullPointerException here.
		for(Iterator<String> itr = context.keySet().iterator(); itr.hasNext(); )
		{
			String key = itr.next();
			
			// To create this data element we ask our factory for the component
			ContextDataElement cdata = eventFactory.createContextDataElement();
			
			// A failure to create one element discards the whole event, including any context
			// elements already added.
			if( cdata == null )
			{
				return "";
			}
			
			// We set the name of this data element to identify it and its value.
			cdata.setName("CQ Eclipse Correlator");
			cdata.setType(key);
			cdata.setContextValue(context.get(key));
			
			// And we add it as a context data element to our CBE
			cbe.addContextDataElement( cdata);
		}
				
		// ********************************************************************************************************
		// Once all of our data is set in the Common Base Event, we 
		// can use our CBE formatter, which will format our CBE objects in a standard 
		// format without having to build the XML ourselves.
		// ********************************************************************************************************
					
		// We then use the constructor for the CommonBaseEventLogRecord
		// that takes a CommonBaseEvent(CBE) object as the input parameter
		// to create a CommonBaseEventLogRecord.  
		CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord( cbe );
		// The logger name is copied from the incoming record, since the new record built from the
		// event does not carry it.
		commonBaseEventLogRecord.setLoggerName( logRecord.getLoggerName() );
		
		// Finally we return the formatted CBE
		return super.format( commonBaseEventLogRecord );
	}
	
	/**
	 * This is a convenience method that converts log level values 
	 * to 'severity' values that are part of the CBE spec.
	 * 
	 * @param level	Log Level used to determine the severity
	 * @return short	Returns the 'severity' property in a CBE object/component
	 */
	protected short convertLevelToSeverity(Level level)
	{
		// SEVERE maps to 50, WARNING to 30, INFO and the finer levels to 10, anything else to 0
		short severity = 0;

		// Levels are compared by identity, so only the predefined Level constants match; a custom
		// Level, CONFIG, ALL or OFF falls through to 0 even if its numeric value equals a standard
		// one.
		if (level == Level.SEVERE)
			severity = 50;
		else if (level == Level.WARNING)
			severity = 30;
		else if (level == Level.INFO || level == Level.FINE ||
				level == Level.FINER || level == Level.FINEST)
			severity = 10;

		// Possible results are 50, 30, 10 or 0; a null level also yields 0.
		return severity;
	}

}
