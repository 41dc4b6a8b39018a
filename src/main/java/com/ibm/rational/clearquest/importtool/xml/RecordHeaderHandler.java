/*
 * Reads the header part of an export through SAX: version from providerInfo, record type from
 * queryInfo and column names from columnName elements. status becomes 1 inside columnNames and 2
 * inside a columnName, and only text at status 2 is kept. Parsing is stopped on purpose by
 * throwing a SAXException with END_EXCEPTION when columnNames closes or records opens, so callers
 * see the normal end of the header as that exception.
 */
package com.ibm.rational.clearquest.importtool.xml;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RecordHeaderHandler extends DefaultHandler {
	public static String HEADER = "columnNames";
	public static String PROVIDER_INFO = "providerInfo";
	public static String QUERY_INFO = "queryInfo";
	public static String COLUMN_NAME = "columnName";
	public static String RECORD_TYPE = "recordType";
	public static String VERSION = "version";
	public static String RECORDS = "records";
	public static String END_EXCEPTION = "reach the end of header";

	/**
	 * This default stays only when no providerInfo element appears; with one that lacks a version
	 * attribute, getValue gives null.
	 */
	private String version = "6.0.0.0";
	private String recordType = null;
	private List recordFields = new LinkedList();
	private StringBuffer columnText = new StringBuffer();

	private int status = 0;// 0:none; 1:in column names; 2:in column name

	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {

		if (PROVIDER_INFO.equalsIgnoreCase(qName)) {
			this.version = atts.getValue(VERSION);
		} else if (QUERY_INFO.equalsIgnoreCase(qName)) {
			this.recordType = atts.getValue(RECORD_TYPE);

		} else if (HEADER.equalsIgnoreCase(qName)) {
			status++;
		} else if (COLUMN_NAME.equalsIgnoreCase(qName)) {
			status++;
		} else if (RECORDS.equalsIgnoreCase(qName)) {
			// Reaching records means the header is over, so the parse stops before any record data
			// is read.
			throw new SAXException(END_EXCEPTION);
		} else if (RECORDS.equalsIgnoreCase(qName)) {
			throw new SAXException(END_EXCEPTION);
		}

	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Only the closing columnNames tag gets here; other closing tags go on to the columnName
		// check.
		if (HEADER.endsWith(qName)) {
			throw new SAXException(END_EXCEPTION);
		} else if (COLUMN_NAME.equalsIgnoreCase(qName)) {
			// Empty column names are skipped, and the buffer is cleared either way so the next
			// name starts fresh.
			if (status == 2 && columnText.length() > 0) {
				this.recordFields.add(columnText.toString());
			}
			columnText.setLength(0);
			status--;
		}
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (status == 2) {
			// Chunks are collected here and added as one entry when the columnName element ends.
			columnText.append(ch, start, length);
		}
	}

	public List getRecordHeader() {
		return recordFields;
	}

	public String getRecordType() {
		return recordType;
	}

	public String getVersion() {
		return version;
	}
}
