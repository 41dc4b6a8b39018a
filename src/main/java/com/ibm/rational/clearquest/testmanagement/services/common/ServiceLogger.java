/*
 * Builds java.util.logging loggers that write to files, configured by a logging.properties file
 * read once from the services plugin. getLogger caches one wrapper per name and fits each new
 * logger with its own file handler, formatter, encoding and level, cutting it off from parent
 * handlers. The instance methods map debug, info, warning and severe onto FINER, INFO, WARNING and
 * SEVERE.
 */
package com.ibm.rational.clearquest.testmanagement.services.common;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Path;

public class ServiceLogger {

	private static String pattern;
	private static boolean append;
	private static String formatter;
	private static String encoding;
	private static Properties m_props;
	
	/**
	 * Cache of wrappers by logger name; only loggers whose setup finished are stored, so a failed
	 * name is set up again on the next call.
	 */
	private static Hashtable m_loggers = new Hashtable(5);
	
	static {
		loadLogSettings();
	}
	
	/**
	 * Any error while reading the properties is printed to standard error, leaving the settings at
	 * their initial values.
	 */
	private static void loadLogSettings() {
        try
        {
        	String properties = "logging.properties"; //$NON-NLS-1$
            InputStream is = ServicesPlugin.getDefault().openStream(new Path(properties));
            m_props = new Properties();
            m_props.load(is);
            is.close();
            
            // FileHandler pattern:
            //%t   ${java.io.tmpdir}
            //%h   ${user.home}
            //%u   unique number
            pattern = m_props.getProperty("pattern", "%h/tmcq%u.log");
            // Only "true", in any case, turns appending on; any other value makes each new handler
            // start its file afresh.
            String appendStr = m_props.getProperty("append", "true");
            append = appendStr.equalsIgnoreCase("true");
            formatter = m_props.getProperty("formatter", "com.ibm.rational.clearquest.testmanagement.services.common.SimpleFormatter");
            encoding = m_props.getProperty("encoding");
            
        }
        catch(Throwable t) {
        	t.printStackTrace(System.err);
        }
	}
	
	public static ServiceLogger getLogger(String name) {
		ServiceLogger sl = (ServiceLogger)m_loggers.get(name);
		// A cached name returns the existing wrapper, so no second file handler is added to that
		// logger.
		if(sl != null) {
			return sl;
		}

		Logger logger = Logger.getLogger(name);
		try {
			Handler hdlr = new FileHandler(pattern, append);

			Class clz = null;
			try {
				// Tries the formatter class with this class's loader first, then with the system
				// class loader.
				clz = Class.forName(formatter);
			} catch(ClassNotFoundException e) {
				clz = null;
			}
			
			if(clz == null) {
				try {
					clz = ClassLoader.getSystemClassLoader().loadClass(formatter);
				} catch(ClassNotFoundException e) {
					clz = null;
				}					
			}
			
			if(clz == null) {
				// Falls back to the JDK SimpleFormatter; the field keeps that name, so later
				// loggers use it as well.
				formatter = "java.util.logging.SimpleFormatter";
				clz = ClassLoader.getSystemClassLoader().loadClass(formatter);
			}
			
			Formatter fmtr = (Formatter) clz.newInstance();
			hdlr.setFormatter(fmtr);
			// With no encoding property, a null encoding is passed, which makes the handler use
			// the platform default.
			hdlr.setEncoding(encoding);
			logger.addHandler(hdlr);
			
			// The level comes from a property named after the logger, such as "abc.level";
			// Level.parse accepts a level name or number, and an invalid value throws, which the
			// catch below reports.
			String level = m_props.getProperty(name +".level", "INFO");
			logger.setLevel(Level.parse(level));
			// Stops records from also going to the parent loggers' handlers, such as the console.
			logger.setUseParentHandlers(false);

			sl = new ServiceLogger(logger);
			m_loggers.put(name, sl);
			} catch(Throwable t) {
			// On any failure the error is printed and null is returned, with nothing cached, so
			// callers must allow for a null logger.
			t.printStackTrace(System.err);
		}
		return sl;
	}
	
    protected ServiceLogger(Logger logger) {
    	m_logger = logger;
    }

	private Logger m_logger;

	public void entering(String sourceClass, String sourceMethod) {
		m_logger.entering(sourceClass, sourceMethod);
	}

	public void exiting(String sourceClass, String sourceMethod) {
		m_logger.exiting(sourceClass, sourceMethod);
	}
	
	public void debug(String sourceClass, String sourceMethod, String msg) {
		m_logger.logp(Level.FINER, sourceClass,sourceMethod, msg);
	}

	public void debug(String sourceClass, String sourceMethod, String msg, Object[] params) {
		m_logger.logp(Level.FINER, sourceClass, sourceMethod, msg, params);
	}
	
	public void info(String sourceClass, String sourceMethod, String msg) {
		m_logger.logp(Level.INFO, sourceClass, sourceMethod, msg);
	}

	public void info(String sourceClass, String sourceMethod, String msg, Object[] params) {
		m_logger.logp(Level.INFO, sourceClass, sourceMethod, msg, params);
	}
	
	public void warning(String sourceClass, String sourceMethod, String msg) {
		m_logger.logp(Level.WARNING, sourceClass, sourceMethod, msg);
	}

	public void warning(String sourceClass, String sourceMethod, String msg, Object[] params) {
		m_logger.logp(Level.WARNING, sourceClass, sourceMethod, msg, params);
	}
	
	public void warning(String sourceClass, String sourceMethod, String msg, Throwable t) {
		m_logger.logp(Level.WARNING, sourceClass, sourceMethod, msg, t);
	}
	
	public void severe(String sourceClass, String sourceMethod, String msg) {
		m_logger.logp(Level.SEVERE, sourceClass, sourceMethod, msg);
	}

	public void severe(String sourceClass, String sourceMethod, String msg, Object[] params) {
		m_logger.logp(Level.SEVERE, sourceClass, sourceMethod, msg, params);
	}
	
	public void severe(String sourceClass, String sourceMethod, String msg, Throwable t) {
		m_logger.logp(Level.SEVERE, sourceClass, sourceMethod, msg, t);
	}

	
	public void throwing(String sourceClass, String sourceMethod, Throwable t) {
		m_logger.throwing(sourceClass, sourceMethod, t);
	}

	/**
	 * True when FINER records would be logged, the level every debug method writes at.
	 */
	public boolean isDebugEnabled() {
		return m_logger.isLoggable(Level.FINER);
	}
	
	public Logger getLogger() {
		return m_logger;
	}
}
