/*
 * Eclipse message console that registers its own provider-output and location-change listeners
 * when built and writes to four streams: command info, message, error and delimiter. Incoming text
 * is split into lines on the matching stream, then each batch ends with a timestamped
 * completed-or-error line and a row of '=' characters. Printing non-blank text can bring the
 * console view forward. The colours are static and shared, and shutdown disposes them.
 */
package com.ibm.rational.dct.ui.console;

import com.ibm.icu.text.DateFormat;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderOutputEventDispatcher;
import com.ibm.rational.dct.ui.prefs.GlobalPreferencesUtil;
import com.ibm.rational.dct.ui.util.ConsoleProviderLocationChangeListener;
import com.ibm.rational.dct.ui.util.MessageDialogHandler;
import com.ibm.rational.dct.ui.util.ProviderOutputEventListener;

import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

public class DctConsole extends MessageConsole
{
	/**
	 * Type codes read from the Integer values of the map passed to messageReceived; ERROR_WARNING
	 * also selects the error trailer.
	 */
	public static final int COMMAND_INFO = 0;
	public static final int MESSAGE = 1;
	public static final int ERROR_WARNING = 2;
	private static final String NAME = ConsoleMessages.getString("Console.Name");
	private ProviderOutputEventListener providerOutputEventListener_;

	private IProviderLocationChangeListener providerLocationChangeListener_;

	// need to dispose these resources in shutdown method
	private static Color commandInfoColor_;
	private static Color messageColor_;
	private static Color delimiterColor_;
	private static Color errorColor_;

	private MessageConsoleStream commandInfoStream_;
	private MessageConsoleStream messageStream_;
	private MessageConsoleStream errorStream_;
	private MessageConsoleStream delimiterStream_;

	public DctConsole()
	{
		super(NAME, ImageDescriptor.createFromFile(DctConsole.class, "console.gif"));
		providerOutputEventListener_ = new ProviderOutputEventListener();
		ProviderOutputEventDispatcher.getInstance().addProviderOutputEventListener(
				providerOutputEventListener_);
		providerLocationChangeListener_ = new ConsoleProviderLocationChangeListener();
		ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(
				providerLocationChangeListener_);
		commandInfoStream_ = newMessageStream();
		messageStream_ = newMessageStream();
		errorStream_ = newMessageStream();
		delimiterStream_ = newMessageStream();

		Display display = Display.getDefault();
		// The colours live in static fields shared by every DctConsole instance, so the values
		// assigned here are the ones shutdown later disposes.
		commandInfoColor_ = new Color(display, new RGB(0, 0, 0));
		messageColor_ = new Color(display, new RGB(0, 0, 255));
		errorColor_ = new Color(display, new RGB(255, 0, 0));
		delimiterColor_ = new Color(display, new RGB(0, 0, 0));

		errorStream_.setColor(errorColor_);

		setFont(JFaceResources.getDialogFont());
	}

	public void removeProviderOutputEventListener()
	{
		if (providerOutputEventListener_ != null)
		{
			ProviderOutputEventDispatcher.getInstance().removeProviderOutputEventListener(
					providerOutputEventListener_);
		}
	}

	public void shutdown()
	{
		commandInfoColor_.dispose();
		messageColor_.dispose();
		errorColor_.dispose();
		delimiterColor_.dispose();
	}

	public void messageReceived(HashMap messageMap)
	{
		// Starts as MESSAGE and becomes ERROR_WARNING once any entry has that type; for example
		// {"a"=0, "b"=2} prints "a" on the command stream, "b" on the error stream, then the
		// DctConsole.time trailer.
		int messageType = MESSAGE;

		// Keys are message texts and values their types, so identical texts appear once, and
		// HashMap order is undefined, so lines may print in any order.
		Iterator iter = messageMap.keySet().iterator();
		while (iter.hasNext())
		{
			String msg = (String) iter.next();
			Integer type = (Integer) messageMap.get(msg);

			switch (type.intValue())
			{
				case COMMAND_INFO:
					logMessage(msg, commandInfoStream_);
					break;

				case MESSAGE:
					logMessage(msg, messageStream_);
					break;

				case ERROR_WARNING:
					messageType = ERROR_WARNING;
					logMessage(msg, errorStream_);
					break;

				default:
					// unknown types are logged as ordinary messages
					logMessage(msg, messageStream_);
					break;

			}
		}

		addTimeAndDelimiter(messageType);
	}

	public void errorReceived(String errorMessage)
	{
		logMessage(errorMessage, errorStream_);
		addTimeAndDelimiter(ERROR_WARNING);
	}

	public void exceptionReceived(Throwable e)
	{
		// getMessage may return null; logMessage then prints nothing, but the error trailer is
		// still added.
		logMessage(e.getMessage(), errorStream_);
		addTimeAndDelimiter(ERROR_WARNING);
	}

	private void logMessage(String stringToAppendToConsole,
			MessageConsoleStream messageConsoleStream)
	{
		// Null or whitespace-only text prints nothing and does not activate the console view.
		if (stringToAppendToConsole == null || stringToAppendToConsole.trim().length() == 0)
		{
			return;
		}
		// StringTokenizer merges runs of newlines and drops empty tokens, so "a\n\nb" prints just
		// "a" and "b"; a "\r" before a newline stays on its line.
		StringTokenizer tokens = new StringTokenizer(stringToAppendToConsole, "\n");
		while(tokens.hasMoreTokens()){
			String line = tokens.nextToken();
			messageConsoleStream.println(line);
		}
		activateConsole();
	}

	private void addTimeAndDelimiter(int messageType)
	{
		String message = "";
		if (messageType == ERROR_WARNING)
		{
			// The current time, with FULL date style and SHORT time style, fills the bundle
			// pattern's first argument; a missing key yields "!key!" from ConsoleMessages.
			message = MessageFormat.format(ConsoleMessages.getString("DctConsole.time"), new String[]
			{ DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT).format(
					new Date()) });
		}
		else
		// succesful
		{
			message = MessageFormat.format(ConsoleMessages.getString("DctConsole.completed"),
					new String[]
					{ DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT)
							.format(new Date()) });
		}
		logMessage(message, commandInfoStream_);

		// Printed directly rather than through logMessage, so no blank check or activation
		// happens; a 30-character row and an empty line separate batches.
		delimiterStream_.println("==============================");
		delimiterStream_.println();
	}

	public void activateConsole()
	{
		boolean bringToFront = GlobalPreferencesUtil.getBooleanPreference("CONSOLE_TO_FRONT");
		if (bringToFront)
		{
			IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();

			if (page == null)
			{
				// no active page, nothing to activate
				return;
			}

			IViewPart consoleView = page.findView("org.eclipse.ui.console.ConsoleView");
			// If the view is not open on the active page, showView creates it; a PartInitException
			// is reported in an error dialog with the exception's message.
			if (consoleView == null)
			{
				try
				{
					page.showView("org.eclipse.ui.console.ConsoleView");
				}
				catch (PartInitException e)
				{
					MessageDialogHandler.showErrorMessage(ConsoleMessages.getString("Console.failedopenconsole.title"),
							MessageFormat.format(ConsoleMessages.getString("Console.failedopenconsole.message"),
									new String[]
										{ e.getMessage() }));
				}
			}
			else
			{
				// An open but hidden console view is activated; a visible one is left as it is.
				if (!page.isPartVisible(consoleView))
				{
					page.activate(consoleView);
				}
			}
		}
	}

}
