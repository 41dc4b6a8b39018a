/*
 * Parses a user-profile XML string into per-location, per-record-type query preferences: the
 * display columns and the tree of filter groups for each QueryProfile. parse builds a DOM and
 * walks UserProfile, then QueryProfiles, then each QueryProfile, handing QueryFieldDefs children
 * to the display-field parsers and FilterNode children to the recursive filter parser. Results go
 * into a two-level map keyed first by provider location name and then by EntityDefName. The three
 * public getters read that map afterwards, so parse must run for a location before its preferences
 * can be found. One shared instance is handed out by getInstance.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.dct.core.internal.settings.MetadataLocation;
import com.ibm.rational.query.core.SortType;
import com.ibm.rational.query.core.filter.Operator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CQQueryXmlParser {

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static CQQueryXmlParser instance_;
	/**
	 * Maps provider location name to a HashMap that maps EntityDefName to its
	 * QueryFilterAndDisplayFields; parse fills it and the getters read it.
	 */
	HashMap userQueryPreferences_ = new HashMap();
	
	private static final String USER_PROFILE_TAG 			= "UserProfile";
	private static final String QUERY_PROFILES_TAG   		= "QueryProfiles";
	private static final String QUERY_PROFILE_TAG    		= "QueryProfile";
	private static final String ENTITY_DEF_NAME_TAG			= "EntityDefName";
	private static final String QUERY_FIELD_DEFS_TAG 		= "QueryFieldDefs";
	private static final String QUERY_FIELD_FILTER_TAG 		= "FieldFilters";	
	private static final String QUERY_FIELD_DEF_TAG			= "QueryFieldDef";
	private static final String QUERY_FIELD_DEF_ID_TAG		= "ID";
	private static final String QUERY_FIELD_DEF_LABEL_TAG	= "Label";
	private static final String QUERY_FIELD_DEF_SORTTYPE_TAG= "SortType";
	private static final String QUERY_FIELD_DEF_SORTORDER_TAG= "SortOrder";
	private static final String QUERY_FIELD_DEF_SHOW_TAG 	= "Show";
	private static final String FILTER_NODE_TAG 			= "FilterNode";
	private static final String FILTER_NODE_BOOLOP_TAG 		= "BoolOp";	
	private static final String FILTER_NODE_FIELD_FILTERS_TAG= "FieldFilters";
	private static final String FILTER_NODE_FIELD_FILTER_TAG= "FieldFilter";
	private static final String FILTER_NODE_FIELD_TYPE_TAG 	= "Type";
	private static final String FILTER_NODE_FIELD_COMPOP_TAG= "CompOp";
	private static final String FILTER_NODE_FIELD_PROMPT_TAG= "Prompt";
	private static final String FILTER_NODE_FIELD_VALUES	= "Values";
	private static final String FILTER_NODE_FIELD_VALUE		= "Value";
	private static final String FILTER_NODE_FIELD_ID_TAG 	= "ID";
	
	/**
	 * Static, so it holds the DOM from the most recent parse call, replaced on each call.
	 */
	private static Document document_;
	private List  defaultFilters_;
	private List  defaultDisplayFields_;
	
	
	/**
	 * Lazily creates the single parser, so every caller shares one preferences map.
	 */
	public static CQQueryXmlParser getInstance()
	{
		if (instance_ == null)
			instance_ = new CQQueryXmlParser();
		
		return instance_;
	}
	
	
	/**
	 * Any failure while reading or walking the XML, such as malformed input or a non-numeric
	 * number field, is caught and printed here, so the caller gets no error, and entries stored
	 * before the failure remain in the map.
	 */
	public void parse(String providerLocationName, String xml) 
	{		
		try {
			MetadataLocation.getPTXmlPath();
			
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bos.write(xml.getBytes("UTF-8"));
			
			ByteArrayInputStream bin = new ByteArrayInputStream(bos.toByteArray());
			bin.reset();
			
			DocumentBuilderFactory xmlFactory = DocumentBuilderFactory.newInstance();
			// With DOCTYPE declarations disallowed, input that contains one makes parse throw, and
			// the catch below logs it.
			xmlFactory.setFeature("http://xml.org/sax/features/external-general-entities",false);
			xmlFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder xmlBuilder = xmlFactory.newDocumentBuilder();
			document_ = xmlBuilder.parse(bin);
			
			Node rootNode = document_.getDocumentElement();
			String rootNodeName = rootNode.getNodeName();
			// A document whose root is not UserProfile adds nothing to the map.
			if(!rootNodeName.equals(USER_PROFILE_TAG))
				return;
			
			// Only the root's first child is examined, so a QueryProfiles element is found only if
			// nothing, not even whitespace text, comes before it.
			Node childNode = rootNode.getFirstChild();
			if(childNode.getNodeName().equals(QUERY_PROFILES_TAG))
			{
				HashMap storedQueryPreferences = new HashMap();
				// The location's map is registered before its profiles are parsed, and parsing the
				// same location again replaces the earlier map wholesale.
				userQueryPreferences_.put(providerLocationName, storedQueryPreferences );
				parseQueryProfiles(childNode, storedQueryPreferences);
			}			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Non-QueryProfile children, such as whitespace text nodes, are skipped.
	 */
	private void parseQueryProfiles(Node queryProfilesNode, HashMap storedQueryPreferences)
	{
		NodeList queryProfileNodes = queryProfilesNode.getChildNodes();
		for(int i=0; i<queryProfileNodes.getLength(); i++)
		{
			Node queryProfileNode = queryProfileNodes.item(i);
			if(queryProfileNode.getNodeName().equals(QUERY_PROFILE_TAG))
				parseQueryProfileNode(queryProfileNode, storedQueryPreferences);
		}
	}
	
	
	private void parseQueryProfileNode(Node queryProfileNode, HashMap storedQueryPreference)
	{
			NamedNodeMap attributes = queryProfileNode.getAttributes();
			//There should be only one attribute for this node, 
			//EntityDefName
			QueryFilterAndDisplayFields queryFilterAndDisplayFields = new QueryFilterAndDisplayFields();
			String entityDefName = null;
			if(attributes!=null)
			{
				for(int i=0;i<attributes.getLength();i++)
				{
					Node attributeNode = attributes.item(i);
					if(attributeNode.getNodeName().equals(ENTITY_DEF_NAME_TAG))
							entityDefName = attributeNode.getNodeValue();
				}
			}
			
			// A QueryProfile without an EntityDefName attribute is ignored entirely.
			if(entityDefName == null)
				return;
			
			// Stored before the children are parsed, so a later profile with the same
			// EntityDefName replaces this one, and an exception part way through leaves a partly
			// filled entry.
			storedQueryPreference.put(entityDefName, queryFilterAndDisplayFields);
			
			//Now Iterate through all the child nodes to corresponding subparsers.
			NodeList nodeList = queryProfileNode.getChildNodes();
			for(int i=0; i<nodeList.getLength(); i++)
			{
				Node queryProfileChildNode = nodeList.item(i);
				String queryProfileChildNodeName = queryProfileChildNode.getNodeName();
				
				//QueryFieldDefs Tag.
				if(queryProfileChildNodeName.equals(QUERY_FIELD_DEFS_TAG))
				{
					queryFilterAndDisplayFields.setDisplayFields(parseQueryFieldDefs(queryProfileChildNode));
				}
				
				//FilterNode Tag
				if(queryProfileChildNodeName.equals(FILTER_NODE_TAG))
				{
					queryFilterAndDisplayFields.setFilters(parseQueryFilterNode(queryProfileChildNode));
				}
			}
	}

	
	/**
	 * Returns a vector with the display fields parsed from the QueryFieldDef nodes.
	 */
	private List parseQueryFieldDefs(Node queryFieldDefsNode)
	{
		List displayFields = new Vector();
		
		NodeList nodeList	= queryFieldDefsNode.getChildNodes();
		for(int i=0;i<nodeList.getLength();i++)
		{
			CQDisplayField field = parseQueryFieldDef(nodeList.item(i));
			if(field != null) {
				CQDisplayField toAdd = parseQueryFieldDef(nodeList.item(i));
				if(toAdd != null)
					displayFields.add(toAdd);
			}
		}
		return displayFields;
	}	
	
	
	/**
	 * Returns null for non-element children, whose DOM attribute map is null, and for the field
	 * whose Label is dbid, so callers can skip both.
	 */
	private CQDisplayField parseQueryFieldDef(Node queryFieldDef)
	{	
		CQDisplayField displayField = CQQueryFactory.eINSTANCE.createCQDisplayField();
		
		NamedNodeMap attributes = queryFieldDef.getAttributes();
		if(attributes!=null)
		{
			for(int i=0; i<attributes.getLength(); i++)
			{
				Node attributeNode = attributes.item(i);
				if(attributeNode.getNodeName().equals(QUERY_FIELD_DEF_ID_TAG))
					displayField.setField(attributeNode.getNodeValue());
			}
			
			//Set the other info.
			NodeList nodeList = queryFieldDef.getChildNodes();
			for(int i=0; i<nodeList.getLength(); i++)
			{
				setDisplayFieldValue(nodeList.item(i), displayField);
			}
						
			if(displayField.getTitle().equals("dbid"))
				return null;
			
			// A field with no Show child is shown by default.
			if(!displayField.isSetShow())
				displayField.setShow(true);
			
			return displayField;
		}
		return null;
	}
	
	
	/**
	 * Each child carries its value as the text of its first child; the value is applied by child
	 * name, and other names are ignored.
	 */
	private void setDisplayFieldValue(Node node, CQDisplayField displayField)
	{
		String nodeName = node.getNodeName();
		// A child without a first child (whitespace text or an empty element) is skipped.
		Node firstChild = node.getFirstChild();
		if(firstChild == null)
			return;
		String nodeValue = firstChild.getNodeValue();
		
		if(nodeName.equals(QUERY_FIELD_DEF_LABEL_TAG))
			displayField.setTitle(nodeValue);
		
		else if(nodeName.equals(QUERY_FIELD_DEF_SORTTYPE_TAG))
		{
			// The sort type is mapped by string: "0" means no sort, "1" ascending, and any other
			// text, for example "2", descending.
			if(nodeValue.equals("0"))
				displayField.setSortType(SortType.NO_SORT_LITERAL);
			else if(nodeValue.equals("1"))
				displayField.setSortType(SortType.ASCENDING_LITERAL);
			else
				displayField.setSortType(SortType.DESCENDING_LITERAL);
				
		}
		else if(nodeName.equals(QUERY_FIELD_DEF_SORTORDER_TAG))
			displayField.setSortOrder(Integer.parseInt(nodeValue));
		
		else if(nodeName.equals(QUERY_FIELD_DEF_SHOW_TAG))
			displayField.setShow(Integer.parseInt(nodeValue)==1?true:false);
	}
	
	
	/**
	 * Returns the filter resource parsed from a FilterNode, or null if its group is empty.
	 */
	private CQFilterResource parseQueryFilterNode(Node queryFilterNode)
	{
		NodeList nodeList = queryFilterNode.getChildNodes();
		CQFilterResource filterResource = null;
		for(int i=0; i<nodeList.getLength(); i++)
		{
			Node filterNode = nodeList.item(i);
			if(filterNode.getNodeName().equals(FILTER_NODE_BOOLOP_TAG))
			{				
				String value = filterNode.getFirstChild().getNodeValue();
				// A BoolOp whose first child has no value, such as an element child, is skipped
				// and creates no group.
				if(value==null)
					continue;
				int booleanOperator = Integer.parseInt(value);
				filterResource = CQFilterFactory.eINSTANCE.createCQGroupFilter();
				 
				// LB_BOOL_OP_AND names the group as an AND group. Every other integer names it as
				// an OR group.
				if(booleanOperator == Constants.LB_BOOL_OP_AND)
				{
					filterResource.setName(com.ibm.rational.clearquest.core.dctprovider.util.Messages.getString("RetrieveQueryUtil.AndGroupFilter"));
				}
				else
				{
					filterResource.setName(com.ibm.rational.clearquest.core.dctprovider.util.Messages.getString("RetrieveQueryUtil.OrGroupFilter"));
				}
			}
			
			
			
			if(filterNode.getNodeName().equals(FILTER_NODE_FIELD_FILTERS_TAG))
			{
				CQGroupFilter group = (CQGroupFilter) filterResource;
				NodeList filters = filterNode.getChildNodes();
				for(int p=0; p<filters.getLength(); ++p)
				{
					Node currentFilter = filters.item(p);
					if(currentFilter.getNodeName().equals(FILTER_NODE_FIELD_FILTER_TAG))
						parseNonGroupFilter(currentFilter, group);
				}
			}
			
			if(filterNode.getNodeName().equals(FILTER_NODE_TAG))
			{
				CQGroupFilter group = (CQGroupFilter) filterResource;
				// Nested FilterNodes recurse, and a nested group that comes back null because it
				// is empty is not added.
				CQFilterResource toAdd = parseQueryFilterNode(filterNode);
				if(toAdd != null)
					group.getFilterResource().add(parseQueryFilterNode(filterNode));
			}
		}
		// An empty group yields null, which makes the caller drop it; e.g. an AND group holding
		// only an empty OR group also returns null.
		if(filterResource instanceof CQGroupFilter) {
			CQGroupFilter group = (CQGroupFilter)filterResource;
			if(group.getFilterResource().size() == 0)
				return null;
		}
		return filterResource;
	}
	
	
	/**
	 * Builds one leaf filter from a FieldFilter element and adds it to the given group, even when
	 * no ID attribute is present, in which case it has neither name nor operator.
	 */
	private void parseNonGroupFilter(Node currentFilter, CQGroupFilter groupFilter)
	{
		CQFilter cqFilter = CQFilterFactory.eINSTANCE.createCQFilter();
		
		NamedNodeMap filterAttrs = currentFilter.getAttributes();
		for(int j=0; j<filterAttrs.getLength(); ++j)
		{
			Node filterAttr = filterAttrs.item(j);
			if(filterAttr.getNodeName().equals(FILTER_NODE_FIELD_ID_TAG)) {
				// An attribute node's first child is the text node holding the attribute value,
				// here the field name.
				cqFilter.setName(filterAttr.getFirstChild().getNodeValue());
				
				NodeList filterInfo = currentFilter.getChildNodes();
				addFilterInfo(cqFilter, filterInfo);
			}
		}
		
		groupFilter.getFilterResource().add(cqFilter);
	}
	
	
	/**
	 * The operator is attached to the filter first and then filled in from the CompOp and Values
	 * children, in whatever order they appear.
	 */
	private void addFilterInfo(CQFilter cqFilter, NodeList filterInfo)
	{
		//1. Operator.
		CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
		cqFilter.setOperator(operator);
		
		//2. Filter Type and prompt
		for(int k=0; k<filterInfo.getLength(); ++k)
		{
			Node infoItem = filterInfo.item(k);
			
			if(infoItem.getNodeName().equals(FILTER_NODE_FIELD_TYPE_TAG))
			{
				//This is not needed now as we check for the prompt.
			}
			
			if(infoItem.getNodeName().equals(FILTER_NODE_FIELD_COMPOP_TAG))
			{
				// CompOp holds the integer operator constant, and the display name is looked up
				// from it so both stay consistent.
				operator.setOperatorConstant(Integer.parseInt(infoItem.getFirstChild().getNodeValue()));
				operator.setName(QueryUtil.getOperatorName(operator.getOperatorConstant()));
			}
			
			if(infoItem.getNodeName().equals(FILTER_NODE_FIELD_PROMPT_TAG))
			{
				// A Prompt with text makes the filter dynamic, with the prompt text as its
				// description; an empty Prompt makes it static; with no Prompt child the filter
				// type is left unset here.
				Node child = infoItem.getFirstChild();
				if(child != null)
				{
					cqFilter.setFilterType(CQFilterType.DYNAMIC_LITERAL);
					cqFilter.setDescription(child.getNodeValue());
				}
				else
					cqFilter.setFilterType(CQFilterType.STATIC_LITERAL);
			}
			
			if(infoItem.getNodeName().equals(FILTER_NODE_FIELD_VALUES))
			{
				NodeList valueList = infoItem.getChildNodes();
				addOperandValues(valueList, operator);
			}
			
		}
		
	}
	
	
	/**
	 * Each Value child becomes one operand, appended in document order to the list returned by
	 * getOperand, so a multi-value filter keeps its values' order.
	 */
	private void addOperandValues(NodeList valueList, Operator operator)
	{
		List operands = operator.getOperand();
		for(int i=0; i<valueList.getLength(); ++i)
		{
			Node value = valueList.item(i);
			if(value.getNodeName().equals("Value"))
			{
				CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
				operand.setOperandValue(value.getFirstChild().getNodeValue());
				operands.add(operand);
			}
		}
	}
	
	
	/**
	 * Two-level lookup, location then EntityDefName; null if either level is missing, and the
	 * stored list otherwise.
	 */
	public List getDefaultDisplayFields(String providerLocationName, String entityDefName)
	{
		
		HashMap providerLocationPrefs = (HashMap) userQueryPreferences_.get(providerLocationName);
		
		if(providerLocationPrefs != null )
		{
			QueryFilterAndDisplayFields queryFields = (QueryFilterAndDisplayFields) providerLocationPrefs.get(entityDefName);
			if(queryFields != null)
			{
				return queryFields.getDisplayFields();
			}
			else
				return null;
		}
		else
			return null;
	}
	
	
	/**
	 * Same two-level lookup as getDefaultDisplayFields, returning the stored filter tree, which is
	 * null when the profile had no non-empty FilterNode.
	 */
	public CQFilterResource getDefaultFilters(String providerLocationName, String entityDefName)
	{
		HashMap providerLocationPrefs = (HashMap) userQueryPreferences_.get(providerLocationName);
		
		if(providerLocationPrefs != null )
		{
			QueryFilterAndDisplayFields queryFilters = (QueryFilterAndDisplayFields) providerLocationPrefs.get(entityDefName);
			if(queryFilters != null)
				return queryFilters.getFilterResource();
			else
				return null;
		}
		else
			return null;
	}
	
	
	/**
	 * Unlike the other getters, this creates and stores any missing level, so it never returns
	 * null and repeated calls return the same object.
	 */
	public QueryFilterAndDisplayFields getQueryFilterAndDisplayFields(String providerLocationName, String entityDefName)
	{
		HashMap providerLocationPrefs = (HashMap) userQueryPreferences_.get(providerLocationName);
		
		if(providerLocationPrefs != null )
		{
			QueryFilterAndDisplayFields fields = (QueryFilterAndDisplayFields) providerLocationPrefs.get(entityDefName);
			
			if(fields != null)
				return fields;
			else
			{
				// Once this empty holder is stored, the two getDefault methods find it for this
				// entity instead of returning null.
				fields = new QueryFilterAndDisplayFields();
				providerLocationPrefs.put(entityDefName, fields);
				return fields;
			}
		}
		else
		{
			providerLocationPrefs = new HashMap();
			userQueryPreferences_.put(providerLocationName, providerLocationPrefs);
			QueryFilterAndDisplayFields fields = new QueryFilterAndDisplayFields();
			providerLocationPrefs.put(entityDefName, fields);
			return fields;
		}
	}
}
