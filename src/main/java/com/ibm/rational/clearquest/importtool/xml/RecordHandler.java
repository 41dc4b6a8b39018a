/*
 * Collects record rows from an exported-results XML stream through SAX callbacks, with status
 * tracking nesting depth (0 outside, 1 root, 2 records, 3 record, 4 field). Text inside a field is
 * gathered and added to the current record's list when the field closes. A finished record is kept
 * only when its value count equals the header size, so setHeaderList must be called before parsing
 * or endElement fails on a null list.
 */
package com.ibm.rational.clearquest.importtool.xml;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RecordHandler extends DefaultHandler {

	public static String ROOT = "exportedResults";
	public static String RECORDS = "records";
	public static String RECORD = "record";
	public static String FIELD = "field";
	public static String NAME = "name";

	private int bufferSize = 20;

	private List headerList = null;
	private List recordDataList = null;
	private List recordList = new LinkedList();

	private int status = 0;
	private String fieldName = "";
	private String fieldValue = "";

	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		// Each tag counts only at exactly the expected depth, and names match case-insensitively,
		// so elements at other depths are ignored.
		if (ROOT.equalsIgnoreCase(qName) && status == 0) {
			status++;
		} else if (RECORDS.equalsIgnoreCase(qName) && status == 1) {
			status++;
		} else if (RECORD.equalsIgnoreCase(qName) && status == 2) {
			status++;
			recordDataList = new LinkedList();
		} else if (FIELD.equalsIgnoreCase(qName) && status == 3) {
			status++;
			// The field name comes from the "name" attribute and is null when that attribute is
			// absent.
			fieldName = atts.getValue(NAME);
		}
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (ROOT.equalsIgnoreCase(qName) && status == 1) {
			status--;
		} else if (RECORDS.equalsIgnoreCase(qName) && status == 2) {
			status--;
		} else if (RECORD.equalsIgnoreCase(qName) && status == 3) {
			status--;

			// A record whose value count differs from the header is dropped silently, e.g. two
			// values against a three-column header.
			if (recordDataList.size() == headerList.size()) {
				// recordList is not emptied here, so with the default buffer of 20, importRecords
				// runs when the 21st kept record ends and again for every later one.
				if (this.recordList.size() >= bufferSize) {
					importRecords();
				}

				recordList.add(recordDataList);
			}
		} else if (FIELD.equalsIgnoreCase(qName) && status == 4) {
			status--;
			fieldName = "";

			// The value is added even when empty, keeping record values aligned with header
			// positions.
			recordDataList.add(fieldValue);
			fieldValue = "";
		}
	}
	

	private void importRecords() {
	
		for (int i = 0; i < this.recordList.size(); i++) {
			List list = (List) this.recordList.get(i);

		}

	}

	public void characters(char[] ch, int start, int length) throws SAXException {
		if (status == 4) {
			// SAX may split one text node across several calls, so the chunks are concatenated.
			this.fieldValue += new String(ch, start, length);
		}
	}

	public List getRecordList() {
		return recordList;
	}

	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	public void setHeaderList(List headerList_) {
		this.headerList = headerList_;
	}

}
