/*
 * Extracts an XML response block from an exception message and turns it into one of two commands:
 * open a form prefilled with record field values, or open a URL with a message. parseException
 * cuts the text from the first STARTING marker through the end of the first ENDING marker, parses
 * it with CQxe.parseXml and scans the root element's children. The first open_form or open_url
 * element found decides the result. The getters then expose what was parsed: field names keep
 * document order in fieldNames, while their values are looked up in fieldNameValue.
 */
package com.ibm.rational.dct.core.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * Parser for the commands that are part of the exception thrown in the adapter.
 * OPEN_FORM - command for opening the webform, and the data filled in the webform fields.
 * OPEN_URL - command for opening the URL, and the URL.
 *           
 *
 */

public class FormCommand
{
	public static String OPEN_FORM = "open_form";
	public static String OPEN_URL = "open_url";
	public static int OPEN_FORM_CMD = 1,
						OPEN_URL_CMD = 2;
	
	public static String  ACTION = "action",
						MESSAGE = "message",
						TYPE = "type",
						SAVE_HOOK = "save_hook",
						CANCEL_HOOK = "cancel_hook",
						RECORD = "record",
						FIELD = "field",
						VALUE = "value";

	public static String STARTING = "<response xmlns=",
						  ENDING = "</response>";
	
	public String getRecordType() {
		return recordType;
	}

	public String getSaveCallback() {
		return saveCallback;
	}

	public String getCancelCallback() {
		return cancelCallback;
	}

	public int getCommandType() {
		return commandType;
	}

	public String getAction() {
		return action;
	}

	public int getActionType() {
		return actionType;
	}
	
	public String getDisplayName() {
		// Returns the parsed value of the field named CQXE_DISPLAY_NAME, or null if the record
		// carried no such field.
		return (String) fieldNameValue.get( "CQXE_DISPLAY_NAME");
	}
	
	public List getFieldNames() {
		return fieldNames;
	}

	private String 	recordType = "",
	                saveCallback = "",
					cancelCallback ="",
					action = "",
					message = "",
					URL = "";
	/**
	 * Stays 1 unless the open_form element has a non-empty type attribute.
	 */
	private int 	actionType = 1; // default submit
	private int 	commandType = OPEN_FORM_CMD;
	/**
	 * Keeps fields in document order, including repeats; if a name appears twice it is listed
	 * twice here, while fieldNameValue keeps only the later value.
	 */
	private List	fieldNames = new ArrayList();
	private Map		fieldNameValue = new HashMap();
	
	public static FormCommand parseException(
		String 		exceptionMessage)
	{
		int starting = exceptionMessage.indexOf ( STARTING );
		int ending = exceptionMessage.indexOf ( ENDING );
		// Both markers must be present, otherwise no command is built and null is returned.
		if ( starting < 0 || ending < 0 )
			return null;
		// The cut includes the closing tag: for "error <response xmlns=...>...</response> more",
		// xmlDoc runs from "<response" through "</response>" and drops the text around it.
		String xmlDoc = exceptionMessage.substring(	starting, 
													ending + ENDING.length() );
		Element root = CQxe.parseXml(xmlDoc).getDocumentElement();
		FormCommand formcommand = new FormCommand();
		NodeList list = root.getChildNodes();
		for ( int i = 0; i < list.getLength(); i++)
		{
			Node node = list.item(i);
			String name = node.getNodeName();
			int type = node.getNodeType();
			// Only element nodes count, so whitespace text between elements is skipped; the method
			// returns on the first matching element.
			if ( OPEN_FORM.equals( name) && type == Node.ELEMENT_NODE)
			{
				// get the commandtype
				formcommand.commandType = OPEN_FORM_CMD;
				// get the action and type
				String action = ((Element) node).getAttribute(ACTION);
	   			 // get the action type
				String action_type = ((Element) node).getAttribute(TYPE);
				// DOM getAttribute yields "" for a missing attribute, so an absent or empty action
				// becomes "Submit".
				if ( action.length() > 0)
					formcommand.action = action;
				else
					formcommand.action = "Submit";
				
				if ( action_type.length() > 0)
				{
					// A non-numeric type attribute makes Integer.parseInt throw
					// NumberFormatException out of parseException.
					formcommand.actionType = Integer.parseInt(action_type);
				}
				// get the save hook, cancel hook and record
				NodeList formlist = node.getChildNodes();
				
				for ( int j =0 ; j < formlist.getLength(); j++ )
				{
					Node x = formlist.item(j);
					String saveNode = x.getNodeName();
					if ( SAVE_HOOK.equals( saveNode ) ) 
					{
						    // Only the first child's text is read; an empty hook element leaves
						    // the "" default.
						    if ( x.getFirstChild() != null)
						    	formcommand.saveCallback = x.getFirstChild().getTextContent();
					}
					else if ( CANCEL_HOOK.equals( saveNode) )
					{
						    if ( x.getFirstChild() != null)
						    	formcommand.cancelCallback = x.getFirstChild().getTextContent();							
					}
					// then record
					else if ( RECORD.equals( saveNode) )
					{
						// get the recordtype
						Element recordElement = (Element)x;
						
						// getElementsByTagName below matches field elements at any depth under the
						// record, not just its direct children.
						formcommand.recordType = recordElement.getAttribute("type");
						// get the fields
						NodeList nodeList = recordElement.getElementsByTagName(FIELD);
						for ( int k =0; k < nodeList.getLength(); k++ )
						{
							Element field = (Element)nodeList.item(k);
							String fieldName = field.getAttribute("name");
							// get the value text of a field
							
							NodeList valuelist = field.getElementsByTagName(VALUE);
							String fieldValue = "";
							
							// With no value children, the field's own first child text is used;
							// otherwise the value elements are joined, so
							// <value>x</value><value>y</value> gives "x\ny" and an empty value
							// element adds "".
							if ( valuelist.getLength()==0 && field.getFirstChild() != null)
							{
								fieldValue = field.getFirstChild().getTextContent();
							}
							else
							{
								// multiple values are joined with line breaks
								StringBuilder joinedValues = new StringBuilder();
								for( int l=0; l<valuelist.getLength();l++ )
								{
									Node first = valuelist.item(l).getFirstChild();
									String value = first != null ? first.getTextContent() : "";
									joinedValues.append(value);
									if (l!=valuelist.getLength()-1)
										joinedValues.append("\n");
								}
								fieldValue = joinedValues.toString();
							}
							
							formcommand.fieldNames.add(fieldName);
							formcommand.fieldNameValue.put(fieldName, fieldValue );
						}
					}
				}
				
				return formcommand;
			}
			// URL
			else if ( OPEN_URL.equals( name) && type == Node.ELEMENT_NODE )
			{
				// For open_url, the message attribute and the element's first child text (the URL)
				// are stored; the other fields keep their defaults.
				formcommand.commandType = OPEN_URL_CMD;
				formcommand.message = ((Element) node).getAttribute(MESSAGE);
				
				if ( node.getFirstChild() != null)
						formcommand.URL = node.getFirstChild().getTextContent();
				
				return formcommand;
			}
		}
		// Reached when the root has no open_form or open_url element child.
		return null;
	}


	public String getMessage() {
		return message;
	}

	public String getURL()
	{
		return URL;
	}


	public String getFieldValue(String fieldName) {
		// Returns null for a name that was not among the parsed fields.
		return (String) fieldNameValue.get(fieldName);
	}
}
