package com.ibm.rational.common.core.document;

import com.ibm.rational.common.core.internal.CommonCorePlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Opens attachments with external editors, as mapped by file extension in the
 * <code>.filemappings</code> file.
 * 
 *
 */
public class ExternalEditorHandler {

	/**
	 * Lazily created on first getInstance call; the check-then-create is unsynchronized, so
	 * concurrent first calls may each build one and read the mappings file again.
	 */
	private static ExternalEditorHandler instance_ = null;

	private Map extensionToCommandMap_ = null;

	// Creates a new <code>ExternalEditorHandler</code>
	public ExternalEditorHandler() {
		// The map must exist before loadFileMappings runs, because process writes into it.
		extensionToCommandMap_ = new HashMap();
		loadFileMappings();
	}

	public static ExternalEditorHandler getInstance() {
		if (instance_ == null) {
			instance_ = new ExternalEditorHandler();
		}
		return instance_;
	}

	// Load the mappings between <code>extension</code> and <code>command</code>
	// from the <code>.filemappings</code> file.
	private void loadFileMappings() {
		try {
			// The file sits at the root of the plug-in; without it the map stays empty and every
			// open falls through to false.
			InputStream inputStream = FileLocator.openStream(CommonCorePlugin.getDefault()
					.getBundle(), new Path(".filemappings"), false); //$NON-NLS-1$
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream));
			String line = null;
			while (true) {
				line = reader.readLine();
				if (line == null) {
					break;
				}
				// Trimming first lets indented comment lines and blank lines with spaces be
				// skipped by process.
				line = line.trim();
				process(line);
			}
			reader.close();
			inputStream.close();
		} catch (IOException ioe) {
			// A read failure keeps whatever mappings were loaded before it, and the reader is not
			// closed on this path.
			return;
		}
	}

	// Process each <code>line</code> from the file
	private void process(String line) {
		// Lines starting with # or ' are comments; lines without = are ignored too.
		if (line.startsWith("#") || line.startsWith("'") || line.equals("")) {
			return;
		}
		int equalIndex = line.indexOf("=");
		if (equalIndex == -1) {
			return;
		}
		String extension = line.substring(0, equalIndex).trim();
		String command = line.substring(equalIndex + 1, line.length()).trim();
		// Keys are lowercased so lookup in open is case-insensitive, e.g. "DOC = a.exe" matches
		// report.doc. A later line for the same extension replaces the earlier one.
		extensionToCommandMap_.put(extension.toLowerCase(), command);
	}

	// Execute the mapping available based on the file extension.
	// If a default value (i.e, for key = *) has been defined, that command will
	// be executed.
	public boolean open(String fileLocation) {
		IPath path = new Path(fileLocation);
		String extension = path.getFileExtension();
		String command = null;
		if (extension != null) {
			command = (String) extensionToCommandMap_.get(extension.toLowerCase());
		}

		// Falls back to the * entry both when there is no extension and when the extension has no
		// mapping.
		if (command == null) {
			command = (String) extensionToCommandMap_.get("*");
		}

		if (command == null) {
			return false;
		} else {
			// Each comma-separated alternative is tried in order; the first one that starts a
			// process wins, and an IOException from exec moves to the next.
			List commands = processCommand(command);
			for (int i = 0; i < commands.size(); i++) {
				String commandToRun = (String) commands.get(i);
				try {
					// The path is passed as a separate argument so spaces in it need no quoting;
					// the command itself must be a single executable with no arguments.
					String[] execCommands = new String[] { commandToRun,
							path.toOSString() };
					Process process = Runtime.getRuntime().exec(execCommands);
					if (process == null) {
						continue;
					}
					return true;
				} catch (IOException e) {
					// Ignore
				}
			}
			// Reached only when every alternative failed to start.
			return false;
		}
	}

	// Split command with comma separated values. If any expression in the
	// command fails, next will be tried.
	private List processCommand(String command) {
		List commands = new ArrayList();
		int index;
		boolean done = false;
		while (!done) {
			// "a.exe, b.exe,c.exe" yields ["a.exe", "b.exe", "c.exe"]; a trailing comma leaves an
			// empty final entry.
			index = command.indexOf(",");
			String commandToAdd;
			if (index != -1) {
				commandToAdd = command.substring(0, index).trim();
				command = command.substring(index + 1, command.length())
						.trim();
			} else {
				commandToAdd = command;
				done = true;
			}
			commands.add(commandToAdd);
		}
		return commands;
	}
}
