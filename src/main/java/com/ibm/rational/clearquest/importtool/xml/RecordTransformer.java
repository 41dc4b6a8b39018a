/*
 * Turns parsed record rows into an import XML document for the fields named in a target-to-source
 * map. The constructor keeps pairs whose target and source are both non-blank and stores each
 * target's field type. init then finds each source in the header row and stores that column index.
 * At output time each mapped value passes through the filter chain and becomes a field element
 * named after the target.
 */
package com.ibm.rational.clearquest.importtool.xml;

import com.ibm.rational.clearquest.importtool.FormatException;
import com.ibm.rational.clearquest.importtool.ImportUtility;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class RecordTransformer {

    public static String IMPORT = "import";

    /**
     * One builder is created lazily and then shared by all instances.
     */
    private static DocumentBuilder docBuilder_ = null;

    private Map target2Source_ = new HashMap();
    /**
     * Column indexes are stored as decimal strings and parsed back with Integer.parseInt when
     * records are transformed.
     */
    private Map target2Position_ = new HashMap();
    /**
     * A target with no entry in the type map gets a null type here.
     */
    private Map targetFieldType_ = new HashMap();
    private List headerList_;
    private List filterList = new LinkedList();

    @SuppressWarnings("unchecked")
    public RecordTransformer(Map fieldMap, Map fieldType, List header) {

        for (Iterator i = fieldMap.keySet().iterator(); i.hasNext();) {

            String target = (String) i.next();
            String source = (String) fieldMap.get(target);

            if (target == null || target.trim().length() <= 0)
                continue;

            if (source == null || source.trim().length() <= 0)
                continue;
            target2Source_.put(target, source);
            targetFieldType_.put(target, fieldType.get(target));
        }
        this.headerList_ = header;
        // init needs headerList_ already set, which is why it runs after the assignment.
        init();

        this.filterList.add(new MultiLineFilter());
        this.filterList.add(new ReferenceListFilter());
    }

    private void init() {
        for (Iterator i = target2Source_.keySet().iterator(); i.hasNext();) {
            String target = (String) i.next();
            String source = (String) target2Source_.get(target);

            for (int j = 0; j < headerList_.size(); j++) {
                String header = (String) headerList_.get(j);
                // Matching ignores case: with header ["id", "Headline"] and source "headline", the
                // target gets position "1".
                if (header.equalsIgnoreCase(source)) {
                    target2Position_.put(target, "" + j);
                    // With duplicate header names, the first matching column wins; a source
                    // missing from the header leaves its target with no position, so that field is
                    // never written.
                    break;
                }
            }
        }
    }

    /*
     * <?xml version="1.0" encoding="UTF-8"?> <import> <records> <record> <field
     * name="Vulnerability ID">CC00000267</field> <field
     * name="Severity">S3</field> </record> </records> </import>
     */

    @SuppressWarnings("unchecked")
    public String transformRecord(List recordData) throws FormatException,
            ParserConfigurationException {

        // root is the records element, not the import element; its owner document is what gets
        // serialized.
        Element root = generateRootElement();
        Element record = generateRecordElement(root);
        transformRecord(record, recordData);

        return ImportUtility.serializeDOM(root.getOwnerDocument());
    }

    @SuppressWarnings("unchecked")
    public String transformRecords(List recordList)
            throws ParserConfigurationException {

        Element root = generateRootElement();

        // Every row becomes its own record element under the same records element, all in one
        // serialized document.
        for (int i = 0; i < recordList.size(); i++) {
            List recordData = (List) recordList.get(i);
            Element record = generateRecordElement(root);
            transformRecord(record, recordData);
        }
        return ImportUtility.serializeDOM(root.getOwnerDocument());
    }

    private void transformRecord(Element record, List recordData) {
        // Iteration follows HashMap order, so the order of fields inside a record is not fixed.
        for (Iterator j = target2Position_.keySet().iterator(); j.hasNext();) {
            String target = (String) j.next();
            int position = Integer.parseInt((String) target2Position_
                    .get(target));

            // A row too short for a mapped column just omits that field, e.g. position 4 in a
            // three-value row.
            if (position < 0 || position >= recordData.size())
                continue;
            String value = (String) recordData.get(position);
            String fieldType = (String) targetFieldType_.get(target);

            for (int i = 0; i < filterList.size(); i++) {
                FieldValueFilter filter = (FieldValueFilter) filterList.get(i);
                // Filters run in the order added: MultiLineFilter first, then ReferenceListFilter.
                value = filter.filter(target, fieldType, value);
            }

            appendField(record, target, value);
        }
    }

    @SuppressWarnings("unused")
    private static Element generateRootElement()
            throws ParserConfigurationException {

        if (docBuilder_ == null) {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory
                    .newInstance();
            // These features turn off external general entities and reject DOCTYPE declarations; a
            // parser that does not support one makes setFeature throw
            // ParserConfigurationException.
            dbFactory.setFeature(
                    "http://xml.org/sax/features/external-general-entities",
                    false);
            dbFactory.setFeature(
                    "http://apache.org/xml/features/disallow-doctype-decl",
                    true);
            docBuilder_ = dbFactory.newDocumentBuilder();
        }
        Document doc = docBuilder_.newDocument();
        Element rootElement = doc.createElement(IMPORT);
        doc.appendChild(rootElement);

        Element recordsElement = doc.createElement(RecordHandler.RECORDS);
        rootElement.appendChild(recordsElement);

        // Callers append record elements to the records element, so it is returned instead of the
        // import element.
        return recordsElement;
    }

    private static Element generateRecordElement(Element root) {
        Document doc = root.getOwnerDocument();

        Element recordElement = doc.createElement(RecordHandler.RECORD);
        root.appendChild(recordElement);

        return recordElement;
    }

    @SuppressWarnings("unused")
    private static void appendField(Element record, String fieldName,
            String fieldValue) {

        Document doc = record.getOwnerDocument();
        Element fieldElement = doc.createElement(RecordHandler.FIELD);
        record.appendChild(fieldElement);
        // The value goes in as a text node, not as parsed markup.
        fieldElement.setAttribute(RecordHandler.NAME, fieldName);
        Text text = doc.createTextNode(fieldValue);
        fieldElement.appendChild(text);
    }

}
