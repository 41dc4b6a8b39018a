/*
 * Writes a list of field mappings to a file as XML. The root FieldsMapping element holds one field
 * element per mapping, with the source field, target field, target field type and reference field
 * ID as attributes. The caller sets the output file name and the mapping list, then calls write.
 * write creates the DOM builder on first use, builds the tree and stores the text from
 * ImportUtility.serializeDOM as UTF-8 bytes. The builder is kept between calls until
 * closeFormatter clears it.
 */
package com.ibm.rational.clearquest.importtool;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CQImportFieldMappingFormatter 
{
    /**
     * Each entry is cast to CQImportFieldMapping when written, so an entry of any other type makes
     * write throw ClassCastException.
     */
    private EList fieldMappingList_ = null;
    private String outputFileName_ = null;
    private DocumentBuilder docBuilder_ = null;

    private final static String FIELD_TAG ="field";
    private final static String SOURCE_FIELD = "source-field";
    private final static String TARGET_FIELD = "target-field";
    private final static String TARGET_FIELD_TYPE = "target-field-type";
    private final static String REFERENCE_FIELD_ID = "reference-field-id";
	private final static String FIELD_MAPPING_TITLE = "FieldsMapping";
    private static final String XALAN_INDENT_LEVEL_PROPERTY_KEY = "{http://xml.apache.org/xslt}indent-amount";

	public String getOutputFileName()
	{
		return outputFileName_;
	}
	public void setOutputFileName(final String outputFileName)
	{
		outputFileName_ = outputFileName;
	}
	
	public EList getFieldMappingList()
	{
		return fieldMappingList_;
	}
	public void setFieldMappingList(final EList fieldMappingList)
	{
		fieldMappingList_ = fieldMappingList;
	}
	
	protected void openFormatter() throws ParserConfigurationException
	{
		if(docBuilder_ == null){
			closeFormatter();
		} 
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		docBuilder_ = dbFactory.newDocumentBuilder();
	}

	public void closeFormatter()
	{
		if(docBuilder_ != null){
			docBuilder_ = null;
		} 
	}
	public void write() throws ParserConfigurationException, IOException
	{
		// With no output file name set, write returns at once and no file is created or changed.
		if(outputFileName_ == null)return;
		if(docBuilder_ == null){
			openFormatter();
		}
		int i, listSize;
		Document fieldMappingDoc = docBuilder_.newDocument();
		Element rootElement = fieldMappingDoc.createElement(FIELD_MAPPING_TITLE);
		fieldMappingDoc.appendChild(rootElement);
		if(fieldMappingList_ != null)
		{
			listSize = fieldMappingList_.size();
			for(i = 0; i < listSize; i++)
			{
				Element  fieldMapping = fieldMappingDoc.createElement(FIELD_TAG);
				CQImportFieldMapping mapping = (CQImportFieldMapping)fieldMappingList_.get(i);
				fieldMapping.setAttribute(SOURCE_FIELD, mapping.getSourceField());
				fieldMapping.setAttribute(TARGET_FIELD, mapping.getTargetField());
				fieldMapping.setAttribute(TARGET_FIELD_TYPE, mapping.getTargetFieldType());
				fieldMapping.setAttribute(REFERENCE_FIELD_ID, mapping.getReferenceFieldID());
				rootElement.appendChild(fieldMapping);
			}
		}
		else {
			// A null list still yields one field element with no attributes, so the output is
			// FieldsMapping holding a single empty field rather than an empty root.
			rootElement.appendChild(fieldMappingDoc.createElement(FIELD_TAG));
		}
		// Opening the stream truncates any existing file of that name, so the earlier mapping file
		// is replaced, not appended to.
		FileOutputStream fileStream = new FileOutputStream(outputFileName_);
        // serializeDOM reports transformer errors as RuntimeException, which reaches the caller
        // alongside the declared IOException.
        fileStream.write( ImportUtility.serializeDOM( fieldMappingDoc ).getBytes("UTF8") );
        fileStream.close();
	}
}
