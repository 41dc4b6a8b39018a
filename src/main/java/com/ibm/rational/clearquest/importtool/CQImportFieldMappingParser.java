/*
 * Reads a field-mapping XML file, in the shape the formatter writes, back into an EList of
 * CQImportFieldMapping objects. getFieldMappingList creates the DOM builder on first use and
 * checks that the named file can be read. It then parses the file and turns each field element
 * into one mapping by copying its four attributes. The builder is kept between calls until
 * closeParser clears it.
 */
package com.ibm.rational.clearquest.importtool;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CQImportFieldMappingParser 
{
	private String fileName_ = null;
	private DocumentBuilder docBuilder_ = null;
    
	private final static String FIELD_TAG ="field";
	private final static String SOURCE_FIELD = "source-field";
	private final static String TARGET_FIELD = "target-field";
	private final static String TARGET_FIELD_TYPE = "target-field-type";
	private final static String REFERENCE_FIELD_ID = "reference-field-id";
	
	public String getFileName()
	{
		return fileName_;
	}
	public void setFileName(final String fileName)
	{
		fileName_ = fileName;
	}

	protected void openParser() throws ParserConfigurationException
	{
		if(docBuilder_ == null){
			closeParser();
		} 
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    // With this feature on, parsing a file that contains a DOCTYPE declaration throws a
	    // SAXException instead of returning a document.
	    dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		docBuilder_ = dbFactory.newDocumentBuilder();
	}

	public void closeParser()
	{
		if(docBuilder_ != null){
			docBuilder_ = null;
		} 
	}
	
	public EList getFieldMappingList() throws ParserConfigurationException, SAXException, IOException
	{
		EList result = null;
		if(docBuilder_ == null){
			openParser();
		} 
		// A null file name or an unreadable file gives null, not an empty list, so callers must
		// tell that case apart from a file with zero mappings.
		if(fileName_ == null)return null;
		File mappingFile = new File(fileName_);
		if(!mappingFile.canRead())return null;
		Document fieldMappingDoc = docBuilder_.parse(new File(fileName_));

		Element rootElement = fieldMappingDoc.getDocumentElement();
		// getElementsByTagName searches all descendants, not only direct children, so field
		// elements at any depth are collected in document order.
		NodeList fieldsMapping = rootElement.getElementsByTagName(FIELD_TAG);
		if(fieldsMapping != null)
		{
			// The capacity of 1 only sizes the initial backing array; the list grows as mappings
			// are added.
			result = new BasicEList(1);
			int i, mappingLength;
			mappingLength = fieldsMapping.getLength();
			for(i = 0; i < mappingLength; i++)
			{
				Element field = (Element)(fieldsMapping.item(i));
				CQImportFieldMapping mapping = new CQImportFieldMapping();
				// getAttribute returns an empty string for a missing attribute. The attribute-less
				// field element that the formatter writes for a null list therefore comes back as
				// one mapping whose four strings are all empty.
				mapping.setReferenceFieldID(field.getAttribute(REFERENCE_FIELD_ID));
				mapping.setSourceField(field.getAttribute(SOURCE_FIELD));
				mapping.setTargetField(field.getAttribute(TARGET_FIELD));
				mapping.setTargetFieldType(field.getAttribute(TARGET_FIELD_TYPE));
				result.add(mapping);
			}
		} 
		return result;
	}
}
