package com.ibm.rational.clearquest.ui.widgets;

import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.common.ui.internal.FontRegistry;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormfieldFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A helper class that maintains the font settings for the user.
 * Supply a ProviderLocation to the <code>getFont</code> method to
 * get a font, and the size and type parameters will be set to either
 * user-designated settings or system defaults.
 */
public class FontSettings {

	/**
	 * File name of persistent data file
	 */
	public static final String FILE_NAME = ".fontSettings.xml";

	/**
	 * The absolute path of the file stored in persistent state area.
	 */
	public static final String FILE_PATH = CQUIPlugin.getDefault().getStateLocation().toOSString()
			+ File.separatorChar + FILE_NAME;

	public static final String FORM_KEY = "Form";

	public static final String FORM_FONTS_KEY = "FormFonts";

	public static final String FORM_LOCATION_ATTRIBUTE = "location";

	public static final String FONT_KEY_NAME = "font";

	public static final String FONT_STYLE_ATTRIBUTE = "style";

	public static final String FONT_HEIGHT_ATTRIBUTE = "height";

	public static final String FONT_NAME_ATTRIBUTE = "name";
	
	public static final int DEFAULT_WIN32_FONT_SIZE = 8;

	public static final int DEFAULT_LINUX_MOTIF_FONT_SIZE = 10;
	
	public static final int DEFAULT_LINUX_GTK_FONT_SIZE = 8;
	
	public static final int DEFAULT_HP_MOTIF_FONT_SIZE = 10;
	
	public static final int DEFAULT_SUN_MOTIF_FONT_SIZE = 10;
	
	public static final int DEFAULT_SUN_GTK_FONT_SIZE = 8;

	public static final int DEFAULT_AIX_MOTIF_FONT_SIZE = 10;

	public static final int DEFAULT_FONT_SIZE = 8;

	/**
	 * Transformer indent size key
	 */
	public static final String XalanIndentLevelPropertyKey = "{http://xml.apache.org/xslt}indent-amount";

	private static FontScheme defaultFont = null;

	/**
	 * A HashMap containing the fonts for each Form.
	 */
	private static HashMap _fontCache = new HashMap();

	static {
		loadFonts();
	}

	/**
	 * Returns the font for the specified form location
	 * 
	 * @param l The form location
	 * @return The font for the specified form location
	 */
	public static FontScheme getFont(ProviderLocation l) {
		// A null location yields the shared default scheme; no entry is made in the cache for it.
		if (l == null) return getDefaultFont();

		// The cache is keyed by the provider server string, so every form on the same server
		// shares one font.
		FontScheme scheme = (FontScheme) _fontCache.get(l.getProviderServer());
		if (scheme == null)
			return getDefaultFont();
		else
			return scheme;
	}

	/**
	 * Stores the new font, or the default font if it is null
	 * 
	 * @param l The form loccation
	 * @param fData The new font
	 */
	public static FontScheme saveFont(ProviderLocation l, FontData fData) {
		// A null FontData stores the default scheme, which is then persisted like any user choice.
		_fontCache.put(l.getProviderServer(), (fData != null ? buildFontScheme(fData.getName(), fData.getHeight(), fData.getStyle()) : getDefaultFont()));
		// The write is queued on the UI thread, so the file may not yet hold this change when the
		// method returns.
		writeToDisk();
		return getFont(l);
	}

	/**
	 * Stores the new font, or the default font if it is null
	 * 
	 * @param l The form loccation
	 * @param fontScheme The new font
	 * @return The new font
	 */
	public static FontScheme saveFont(ProviderLocation l, FontScheme fontScheme) {
		// A null scheme is replaced by the default, so the cache never holds null values and
		// buildDocument can dereference them.
		_fontCache.put(l.getProviderServer(), (fontScheme != null ? fontScheme : getDefaultFont()));
		writeToDisk();
		return getFont(l);
	}

	//
	// Cache serialization methods
	//
	private static Document buildDocument() throws ParserConfigurationException {
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// External entities and DOCTYPE declarations are refused on the factory; a document
		// carrying a DOCTYPE will fail to parse.
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		
		DocumentBuilder builder = dbFactory.newDocumentBuilder();
		Document document = builder.newDocument();

		//build Master node
		Element root = document.createElement(FORM_FONTS_KEY);
		document.appendChild(root);

		//build Form nodes
		String key;
		FontScheme data;
		Element form;
		Element font;
		// One Form element per cache entry, each with exactly one font child, matching what
		// loadFonts reads back.
		for (Iterator keys = _fontCache.keySet().iterator(); keys.hasNext();) {
			key = (String) keys.next();
			data = (FontScheme) _fontCache.get(key);

			form = document.createElement(FORM_KEY);
			form.setAttribute(FORM_LOCATION_ATTRIBUTE, key);

			font = document.createElement(FONT_KEY_NAME);
			font.setAttribute(FONT_NAME_ATTRIBUTE, data.getFamilyName());
			// Height and style are written as decimal integers because loadFonts parses them with
			// Integer.parseInt.
			font.setAttribute(FONT_HEIGHT_ATTRIBUTE, Integer.toString(data.getPointSize()));
			font.setAttribute(FONT_STYLE_ATTRIBUTE, Integer.toString(data.getStyle()));
			form.appendChild(font);
			root.appendChild(form);
		}

		return document;
	}

	public static void writeToDisk() {
		// Write the font settings asynchronously on the UI thread
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				// An empty cache writes nothing, leaving any existing file on disk as it was.
				if (_fontCache.isEmpty())
					return;

				FileOutputStream fout = null;
				try {
					// Opening the stream truncates the file before the document is built, so a
					// failure in building or serializing leaves an empty file.
					fout = new FileOutputStream(FILE_PATH);

					Document document = buildDocument();
					String xmlOutputString = serializeDOM(document);

					// getBytes uses the platform default charset, so the file is encoded in that
					// charset.
					fout.write(xmlOutputString.getBytes());

					fout.close();
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
				finally {
					// The stream may already be closed by the try block; closing it a second time
					// here is harmless for a FileOutputStream.
					if (fout != null) {
						try {
							fout.close();
						}
						catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		});
	}

	/**
	 * Loads the <code>HashMap</code> with fonts saved to disk.
	 * 
	 */
	private static void loadFonts() {
		Document doc;
		Element elm;
		NodeList nodes;
		String key;
		Element font;
		String fontName;
		String fontHeight;
		String fontStyle;
		try {
			DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
			fact.setValidating(false);
			fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
			fact.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db = fact.newDocumentBuilder();
			// A missing or unreadable file throws and is swallowed below, leaving the cache empty
			// so every location gets the default font.
			doc = db.parse(new File(FILE_PATH));

			nodes = doc.getElementsByTagName(FORM_KEY);
			for (int i = 0; i < nodes.getLength(); i++) {
				elm = (Element) nodes.item(i);
				key = elm.getAttribute(FORM_LOCATION_ATTRIBUTE);

				NodeList list = elm.getElementsByTagName(FONT_KEY_NAME);
				// A Form without a font child is skipped; only the first font child is used.
				if (list.getLength() == 0)
					continue;

				font = (Element) list.item(0);
				if (font == null)
					continue;

				fontName = font.getAttribute(FONT_NAME_ATTRIBUTE);
				fontHeight = font.getAttribute(FONT_HEIGHT_ATTRIBUTE);
				fontStyle = font.getAttribute(FONT_STYLE_ATTRIBUTE);

				// A non-numeric height or style throws and ends the whole load, so entries after
				// the bad one are not loaded, while earlier ones stay in the cache.
				_fontCache.put(key, buildFontScheme(fontName, Integer.parseInt(fontHeight), Integer.parseInt(fontStyle)));
			}
		} catch (Exception ex) {
			// Silently return in case loading the fonts failed.  
			return;
		}
	}

	/**
	 * Every scheme built here also registers an SWT font, so this must run with a Display
	 * available.
	 */
	private static FontScheme buildFontScheme(String name, int height, int style) {
		FontScheme scheme = FormfieldFactory.eINSTANCE.createFontScheme();
		scheme.setFamilyName(name);
		scheme.setPointSize(height);
		scheme.setStyle(style);
		createFontInRegistry(scheme);
		return scheme;
	}
	
	private static void createFontInRegistry(FontScheme scheme) {
		// The registry is keyed by the scheme's font key; an existing entry is reused rather than
		// replaced.
		if (!FontRegistry.getInstance().fontExists(scheme.getFontKey())) {
			FontRegistry.getInstance().put(scheme.getFontKey(), new Font(Display.getDefault(), new FontData(scheme.getFamilyName(), scheme.getPointSize(), scheme.getStyle())));
		}
	}

	public static FontScheme getDefaultFont() {
		if (defaultFont == null) {
			// Only the system font's family name is kept; its size is replaced by the platform
			// default and its style by SWT.NORMAL.
			FontData fData = Display.getDefault().getSystemFont().getFontData()[0];
			defaultFont = buildFontScheme(fData.getName(), getDefaultFontSize(), SWT.NORMAL);
		}
		return defaultFont;
	}
	
	private static int getDefaultFontSize() {
		// Combinations not listed, for example HP-UX with GTK, fall through to DEFAULT_FONT_SIZE.
		if (Platform.getOS().equals(Platform.OS_WIN32))
			return DEFAULT_WIN32_FONT_SIZE;
		
		if (Platform.getOS().equals(Platform.OS_LINUX)) {
			if (Platform.getWS().equals(Platform.WS_GTK))
				return DEFAULT_LINUX_GTK_FONT_SIZE;
			else if (Platform.getWS().equals(Platform.WS_MOTIF))
				return DEFAULT_LINUX_MOTIF_FONT_SIZE;
		}
		else if (Platform.getOS().equals(Platform.OS_SOLARIS)) {
			if (Platform.getWS().equals(Platform.WS_GTK))
				return DEFAULT_SUN_GTK_FONT_SIZE;
			else if (Platform.getWS().equals(Platform.WS_MOTIF))
				return DEFAULT_SUN_MOTIF_FONT_SIZE;
		}
		else if (Platform.getOS().equals(Platform.OS_HPUX)) {
			if (Platform.getWS().equals(Platform.WS_MOTIF))
				return DEFAULT_HP_MOTIF_FONT_SIZE;
		}
		else if (Platform.getOS().equals(Platform.OS_AIX)) {
			if (Platform.getWS().equals(Platform.WS_MOTIF))
				return DEFAULT_AIX_MOTIF_FONT_SIZE;
		}
		return DEFAULT_FONT_SIZE;
	}

	/**
	 * Takes the specified the document, serializes it, and returns it
	 * as a String.
	 * 
	 * @param document The document to serialize
	 * @return A String of the document
	 */
	private static String serializeDOM(Document document) {
		Transformer xform = null;
		try {
			xform = TransformerFactory.newInstance().newTransformer();
			xform.setOutputProperty(OutputKeys.INDENT, "yes");
			// Xalan-specific property setting the indent width to 2 spaces; it applies only when
			// the transformer is Xalan-based.
			xform.setOutputProperty(XalanIndentLevelPropertyKey, "2");
		}
		catch (TransformerConfigurationException e) {
			// Configuration and transform failures are rethrown unchecked; writeToDisk catches
			// them and prints the stack trace.
			throw new RuntimeException(e);
		}

		StringWriter writer = new StringWriter();
		Result result = new StreamResult(writer);
		Source source = new DOMSource(document);
		try {
			xform.transform(source, result);
		}
		catch (TransformerException e) {
			throw new RuntimeException(e);
		}

		return writer.getBuffer().toString();
	}
}
