/*
 * Builds the report as an in-memory DOM tree and turns it into indented XML text only after all
 * content is added. The formatter context holds the Document and a Stack of open elements under
 * two keys, and every helper reads them back from there. startFormatting stores a fresh document,
 * adds an optional stylesheet instruction, a generation comment and the exportedResults root, then
 * pushes the root. The header adds providerInfo and queryInfo. The body adds columnNames and a
 * records element, and each artifact becomes a record whose field children are written while it
 * sits on top of the stack. basicFormat runs the superclass pass and then appends the serialized
 * string to the output in one piece.
 */
package com.ibm.rational.report.core.impl;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.ReportCorePlugin;
import com.ibm.rational.report.core.ReportOutput;

import java.io.File;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;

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
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

public class ExportXMLBasicFormatter extends ReportFormatterImpl 
{
	
	public static final String SchemaNamespace = "http://www.w3.org/2001/XMLSchema";
	public static final String ExportNamespace = "http://www.ibm.software.rational/CQEclipse/exportFormat";
	/**
	 * Output-property key passed to the transformer in serializeDOM to set an indent width of 2;
	 * OutputKeys.INDENT alone only switches indenting on.
	 */
	public static final String XalanIndentLevelPropertyKey = "{http://xml.apache.org/xslt}indent-amount";
	public static final String FieldElementName = "field";
	/**
	 * Resource key resolved through Platform.getResourceString in createGenerationComment; the
	 * leading % marks it as a key to look up in the plugin's bundle.
	 */
	public static final String GeneratedByCQMessage="%GeneratedByCQMessage";
	public static final String RecordsElementName = "records";
	public static final String RecordElementName = "record";
	public static final String RecordTypeAttributeName = "recordType";
	public static final String QueryInfoElementName = "queryInfo";
	public static final String ProviderInfoElementName = "providerInfo";
	public static final String NameAttributeName = "name";
	public static final String VersionAttributeName = "version";
	public static final String ExportedResultsElementName = "exportedResults";
	public static final String XmlStyleSheetInstructionName = "xml-stylesheet";
	public static final String ColumnNamesElementName = "columnNames";
	public static final String ColumnNameElementName = "columnName";
	public static final String CreationTimeAttributeName = "creationTime";
	
	
	/**
	 * Context property keys for the Document and the element Stack; getDocument and
	 * getElementStack read them back, so both must be stored before any element is built.
	 */
	public static final String DocumentContextKey="document";
	public static final String StackContextKey= "stack";
	
	private Comment createComment(Document document, String contents )
	{
		return document.createComment(contents);
	}
	

	protected Element createElement(Document document, String elementName)
	{
		return document.createElement(elementName);
	}
	
	private Text createTextNode(Document document, String textValue)
	{		
		return document.createTextNode(textValue);
	}
	
	protected void appendChild(Element parent, Element child)
	{
		parent.appendChild(child);
	}
	
	/**
	 * For example ("columnName", "Owner") yields an element columnName whose only child is the
	 * text Owner.
	 */
	protected Element createElementWithValue(Document document, String nodeName, String nodeValue)
	{
		Element newNode = createElement(document, nodeName);
		Text textNode = createTextNode(document, nodeValue);
		newNode.appendChild(textNode);

		return newNode;		
	}
	
	/**
	 * Creates a document and sets it on the context. If one can't
	 * be created, simply return null.
	 */
	protected Document createDocument(ReportFormatterContext context)
	{
		// On ParserConfigurationException the method returns before setProperty, so the context
		// keeps any document stored earlier.
		Document document = null;
		try
		{
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			//make sure external entities are not processed so we don't become vulnerable to
			//certain DoS or remote code execution attacks.
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    // setFeature throws ParserConfigurationException when the parser lacks a feature,
		    // which takes the null return below.
		    dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

			DocumentBuilder docBuilder = dbFactory.newDocumentBuilder();
			document = docBuilder.newDocument();
		}
		catch (ParserConfigurationException e)
		{
			// Couldn't create the document, so we're doomed.	
			return null;
		}
		
		// Stored under DocumentContextKey; a second call replaces the document from an earlier
		// call.
		context.setProperty(DocumentContextKey,  document);
		
		return document;
	}
	
	protected Document getDocument(ReportFormatterContext context)
	{
		return (Document)context.getProperty(DocumentContextKey);
	}
	
	/**
	 * This format is a well-formed XML document, not text, so we must override the addFooter
	 * method to do nothing. (Generating the footer in our own way--- the document is
	 * serialized into text much later.) 
	 */
	protected void addFooter(ReportFormatterContext context) throws ProviderException 
	{

	}

	@Override
	protected void addHeader(ReportFormatterContext context) throws ProviderException
	{
		// Both elements go under the document element, providerInfo first, so a root element must
		// already exist.
		addProviderInfo(context);
		
		addQueryInfo(context);
	}
	
	
	private void addQueryInfo(ReportFormatterContext context)
	{
		Document document = getDocument(context);
		Element element = createElement(document, QueryInfoElementName);
		ClientReport report = context.getReport();
		// The name attribute gets the query's path name and recordType gets the query's record
		// type.
		element.setAttribute( NameAttributeName, report.getQuery().getPathName());
		element.setAttribute( RecordTypeAttributeName, report.getQuery().getType());
		
		Document theDocument = getDocument(context);
		Element documentElement = theDocument.getDocumentElement();
		documentElement.appendChild(element);
	}
	
	
	private void addProviderInfo(ReportFormatterContext context)
	{
		Document document = getDocument(context);
		Element element = createElement(document, ProviderInfoElementName);
		
		// With no provider name or no matching provider, providerInfo is still appended, just
		// without attributes.
		Provider provider = getProvider(context.getReport());		
		if( provider != null )
		{
			element.setAttribute( NameAttributeName, provider.getName() );
			element.setAttribute( VersionAttributeName, provider.getVersion());
		}
		
		Element documentElement = document.getDocumentElement();
		documentElement.appendChild(element);		
	}
	
	
	private Provider getProvider(ClientReport report)
	{
		Provider result = null;
		String providerName = report.getQuery().getProvider();
		if( providerName != null )
			result = ProviderFactory.getProvider(providerName);
		
		return result;
	}
	
	
	/**
	 * Uses an identity transformer to write the DOM as text with 2-space indenting. Transformer
	 * errors are reported through fireExceptionEvent instead of being thrown, and the method
	 * returns whatever reached the writer.
	 */
	public String serializeDOM(Document doc)
	{
		Transformer xform = null;
		try
		{
			xform = TransformerFactory.newInstance().newTransformer();
			// Indent, at 2 characters
			xform.setOutputProperty(OutputKeys.INDENT, "yes");
			xform.setOutputProperty(XalanIndentLevelPropertyKey, "2");
		}
		catch (TransformerConfigurationException e)
		{
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
		}

		StringWriter stringWriter = new StringWriter();
		Result result = new StreamResult(stringWriter);
		Source source = new DOMSource(doc);
		try
		{
			xform.transform(source, result);
		}
		catch (TransformerException e)
		{
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
        }
		
		return stringWriter.getBuffer().toString();
				
	}
	
	@Override
	protected void startFormatting(ReportFormatterContext context)
			throws ProviderException 
	{
		// Create the document
		createDocument(context);
		// This will write on the document
		createStyleSheetInstruction(context);
		// The instruction and comment are appended before the root, so they come ahead of
		// exportedResults in the serialized text.
		createGenerationComment(context);
		createRootNode(context);
		
		// Not much else to do for this algorithm.
		super.startFormatting(context);
	}
	
	
	protected void createStyleSheetInstruction(ReportFormatterContext context)
	{
		ClientReport report = context.getReport();
		Document document = getDocument(context);

		// A null or empty stylesheet path means no xml-stylesheet instruction is added.
		String styleSheetPath = report.getReportFormat().getPathName();
		if( styleSheetPath != null && styleSheetPath.length() > 0)
		{	
			// If getUrl finds nothing, the raw path text is used as the href unchanged.
			URL url = getUrl(styleSheetPath);
			if( url != null )
				styleSheetPath = url.toString();
			// Builds data such as type="text/xsl" href="file:/tmp/r.xsl".
			String pData= "";
			pData += "type=\"text/xsl\" href=\"";
			pData += styleSheetPath;
			pData += '"';

			ProcessingInstruction pInstruction = 
				document.createProcessingInstruction(XmlStyleSheetInstructionName, pData);
			document.appendChild(pInstruction);	
		}
		
	}
	
	/**
	 * An existing local file is preferred and becomes a file: URL. Otherwise the text is parsed as
	 * a URL, and a MalformedURLException is swallowed, so null comes back.
	 */
	private URL getUrl(String styleSheetPath)
	{
		File file = new File(styleSheetPath);
		URL url = null;
		try 
		{
			if( file.exists() )
			{
				url = file.toURL();
				return url;
			}
			
			url = new URL( styleSheetPath );
		} 
		catch (MalformedURLException e) 
		{
		}
		return url;
	}
	/**
	 * Creates a generation comment
	 */
	protected void createGenerationComment(ReportFormatterContext context) 
	{	
		StringWriter writer = new StringWriter();
		Document document = getDocument(context);
		
		// The localized message is followed by two spaces and the creation time.
		String generationString = Platform.getResourceString(ReportCorePlugin.getInstance().getBundle(), GeneratedByCQMessage,
				ReportCorePlugin.getInstance().getResourceBundle());
		
		writer.getBuffer().append(generationString);
		writer.getBuffer().append("  ");
		writer.getBuffer().append(getCreationTimeString(context));
		
		document.appendChild(createComment(document,writer.toString()));
	}

	private String getCreationTimeString(ReportFormatterContext context) 
	{
		// The first call caches the time in the context, so the comment and the root's
		// creationTime attribute show the same string, in the default Date text of the JVM's time
		// zone.
		String creationTimeString = context.getStringProperty(CreationTimeAttributeName);
		
		if(creationTimeString == null){
			creationTimeString = Calendar.getInstance().getTime().toString();
			context.setProperty(CreationTimeAttributeName, creationTimeString);
		}
		
		return creationTimeString;	
	}

	protected void createRootNode(ReportFormatterContext context)
	{
		Document document = getDocument(context);
		
		Element rootNode = createElement(document,ExportedResultsElementName);
		rootNode.setAttribute(CreationTimeAttributeName, getCreationTimeString(context));
		
		document.appendChild(rootNode);
		
		// Pushing the root makes it the current element until addBody pushes records; the stack
		// itself comes from initializeReportFormatterContext.
		Stack stack = getElementStack(context);
		stack.push(rootNode);			
	}
	
	
	protected Stack getElementStack(ReportFormatterContext context)
	{
		return (Stack)context.getProperty(StackContextKey);		
	}
	
	
	@Override
	protected void addBody(ReportFormatterContext context)
			throws ProviderException 
	{
		// columnNames is appended to the current element, which at this point is the root.
		addColumnNames(context);
		
		Document document = getDocument(context);
		
		Stack elementStack = getElementStack(context);
		Element recordsElement = createElement(document, RecordsElementName);

		Element documentElement = document.getDocumentElement();
		documentElement.appendChild(recordsElement);
		// Pushing records makes each record built during super.addBody its child; the pop then
		// leaves the root on top again.
		elementStack.push(recordsElement);
		super.addBody(context);
		elementStack.pop();
	}
	
	
	private void addColumnNames(ReportFormatterContext context)
	{		
		Document document = getDocument(context);			
		Element columnNamesElement = createElement(document, ColumnNamesElementName);
		appendChild(getCurrentElement(context),columnNamesElement);
	
		ClientReport report = context.getReport();
		// One columnName per shown attribute, each holding that attribute's display name, in the
		// collection's iteration order.
		Collection attributesToUse = getAttributesToShow(report);
		Iterator iterator = attributesToUse.iterator();
		while (iterator.hasNext()) 
		{			
			final Attribute currentAttribute = (Attribute)iterator.next();
			final String columnName = getDisplayNameFor(currentAttribute);		
					
			Element newElement = createElementWithValue( document, ColumnNameElementName, columnName );
			appendChild(columnNamesElement, newElement);
		}				
	}

	
	/**
	 * Produces nesting exportedResults/records/record/field: each artifact's record is pushed
	 * while super.format calls append for its fields, then popped.
	 */
	@Override
	protected void format( Artifact current, Collection attributeNames, ReportFormatterContext context ) throws ProviderException
	{		
		Element newElement = createElement(getDocument(context), RecordElementName);
		Stack stack = getElementStack(context);

		appendChild(getCurrentElement(context),newElement);		
		stack.push(newElement);
		
		super.format(current, attributeNames, context);
		
		stack.pop();
	}

	/**
	 * format for XML
	 */
	protected void append(Attribute currentAttribute, String currentAttributeName, ReportFormatterContext context) throws ProviderException 
	{
		// Yields, for example, a field element with name="State" and text Open, where the text
		// comes from getExportString.
		Element fieldElement = createElementWithValue(getDocument(context), FieldElementName, getExportString(currentAttribute));
		fieldElement.setAttribute(NameAttributeName, currentAttributeName);	
		
		appendChild(getCurrentElement(context),fieldElement);
	}
		
	
	protected Element getCurrentElement(ReportFormatterContext context)
	{
		Stack elementStack = getElementStack(context);
		// Stack extends Vector, so lastElement is the top of the stack; an empty stack throws
		// NoSuchElementException.
		return (Element)elementStack.lastElement();		
	}
	
	
	@Override
	protected void basicFormat(ReportFormatterContext context)
			throws ProviderException 
	{			
		// The superclass pass only builds the tree; the XML text is produced once, after it
		// returns.
		super.basicFormat(context);
		
		String xmlString = createExportString(context);
		
		ReportOutput output = context.getReportOutput(); 
		output.append(xmlString);
	}

	
	protected String createExportString(ReportFormatterContext context)
	{
		return serializeDOM(getDocument(context));
	}
	
	public String getDefaultResourceSuffix() 
	{
		return ".xml";
	}

	
	@Override
	protected void initializeReportFormatterContext(
			ReportFormatterContext context) 
	{
		// The document and stack must be in the context before startFormatting or any helper reads
		// them.
		createDocument(context);
		createElementStack(context);			
	}

	
	protected void createElementStack(ReportFormatterContext context) 
	{
		Stack stack = new Stack();
		context.setProperty(StackContextKey, stack);		
	}
	
	
	/**
	 * Applies the stylesheet at the report format's path to the DOM and serializes the transformed
	 * tree. Any exception is reported through fireExceptionEvent and null is returned.
	 */
	protected String xslTransform(ReportFormatterContext context)	
	{
		try
		{
		// Set up the transformation
		TransformerFactory tFactory = TransformerFactory.newInstance();
		Source xmlSource = new DOMSource(getDocument(context));
		Source xslSource = new StreamSource(getStyleSheetURL(context).openStream());
		
		// Create the transformation
		Transformer transformer = tFactory.newTransformer(xslSource);
		
		DOMResult out = new DOMResult();
	
		transformer.transform(xmlSource, out);
		
		return serializeDOM((Document)out.getNode());
		}
		catch( Exception e )
		{
          ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0, e);
        }
		return null;
	}
	
	
	protected URL getStyleSheetURL(ReportFormatterContext context) throws MalformedURLException
	{
		// Always treats the path as a local file; for example, /tmp/r.xsl becomes file:/tmp/r.xsl,
		// with no existence check as in getUrl.
		return new URL("file", "", getStyleSheet(context) );
	}
	
	protected String getStyleSheet(ReportFormatterContext context)
	{
		return context.getReportFormat().getPathName();
	}
	
}
