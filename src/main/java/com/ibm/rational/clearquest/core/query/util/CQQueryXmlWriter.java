/*
 * Serializes the in-memory query preferences of one provider location into an XML string. The
 * string has a UserProfile root and one QueryProfile per entity, each holding its display field
 * definitions and a FilterNode tree. writeChangesToDefaults is the entry point: it builds a fresh
 * DOM in document_ and looks up the location's entity map in the preferences shared with the
 * parser singleton. For each entity it calls writeDisplayFields and then writeFilters, which
 * recurses through group filters and hands leaf filters to writeSingleFilter. writeSingleFilter
 * reads queryParameterRetrieveUtil_, which the entry loop replaces per entity before that entity's
 * filters are written, and getXMLString finally runs an identity transform over document_.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.util.CQQueryParameterRetrieveUtil;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.ibm.rational.query.core.filter.Operator;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * This is responsible for writing out the Custom Configurable XML
 * @see CQQueryXmlParser
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class CQQueryXmlWriter 
{
	/**
	 * Constants matching constants in the xml file
	 */
	private static final String USER_PROFILE_TAG 				= "UserProfile";
	private static final String QUERY_PROFILES_TAG 				= "QueryProfiles";
	private static final String QUERY_PROFILE_TAG 				= "QueryProfile";
	private static final String ENTITY_DEF_NAME_TAG 			= "EntityDefName";
	private static final String QUERY_FIELD_DEFS_TAG 			= "QueryFieldDefs";
	private static final String QUERY_FIELD_FILTER_TAG 			= "FieldFilters";
	private static final String QUERY_FIELD_DEF_TAG 			= "QueryFieldDef";
	private static final String QUERY_FIELD_DEF_ID_TAG 			= "ID";
	private static final String QUERY_FIELD_DEF_LABEL_TAG 		= "Label";
	private static final String QUERY_FIELD_DEF_SORTTYPE_TAG 	= "SortType";
	private static final String QUERY_FIELD_DEF_SORTORDER_TAG 	= "SortOrder";
	private static final String QUERY_FIELD_DEF_SHOW_TAG 		= "Show";
	private static final String FILTER_NODE_TAG 				= "FilterNode";
	private static final String FILTER_NODE_BOOLOP_TAG 			= "BoolOp";
	
	private static final String FILTER_NODE_FIELD_FILTERS_TAG 	= "FieldFilters";
	private static final String FILTER_NODE_FIELD_FILTER_TAG 	= "FieldFilter";
	private static final String FILTER_NODE_FIELD_TYPE_TAG 		= "Type";
	private static final String FILTER_NODE_FIELD_COMPOP_TAG 	= "CompOp";
	private static final String FILTER_NODE_FIELD_PROMPT_TAG 	= "Prompt";
	private static final String FILTER_NODE_FIELD_VALUES 		= "Values";
	private static final String FILTER_NODE_FIELD_VALUE 		= "Value";
	private static final String FILTER_NODE_FIELD_ID_TAG 		= "ID";
	
	// The singleton instance of the writer
	private static CQQueryXmlWriter instance = null;

	// A mapping of provider name string->map
	// The inner map is a mapping of entity name -> QueryFilterAndDisplayFields
	private HashMap userQueryPreferences_ = CQQueryXmlParser.getInstance().userQueryPreferences_;  
	
	// DOM being built, replaced on every writeChangesToDefaults call and read by the element and
	// text factory helpers and by getXMLString.
	private Document document_ ;
	// Set per entity in writeChangesToDefaults; writeSingleFilter uses it to resolve each filter
	// field's attribute type, so it must belong to the entity whose filters are being written.
	private CQQueryParameterRetrieveUtil queryParameterRetrieveUtil_;
	private ProviderLocation location_;
	
	private CQQueryXmlWriter() 
	{
	}
	
	// Created lazily on first call; every later call returns the same writer, so document_ and the
	// per-entity state are shared by all callers.
	public static CQQueryXmlWriter getInstance()
	{
		if(instance == null)
			instance = new CQQueryXmlWriter();
		return instance;
	}
	
	
	// Builds the XML string of the query preferences of the given provider location
	public String writeChangesToDefaults(ProviderLocation providerLocation)
	{
		location_ = providerLocation;
		
		DocumentBuilder builder = null;
		try 
		{
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// Turns off external general entity expansion and makes the builder reject any DOCTYPE
			// declaration.
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			builder = dbFactory.newDocumentBuilder();
		}
		catch(ParserConfigurationException e)
		{
			e.printStackTrace();			
		}
		catch(FactoryConfigurationError e)
		{
			e.printStackTrace();			
		}
		
		document_ = builder.newDocument(); 
		
		// The root UserProfile and its QueryProfiles child are created before the lookup, so even
		// the empty-string return below leaves document_ replaced by this new, nearly empty
		// document.
		Element userProfile = createElement(USER_PROFILE_TAG);
		document_.appendChild(userProfile);
		Element queryProfiles = createElement(QUERY_PROFILES_TAG);
		userProfile.appendChild(queryProfiles);
		
		Set keys = userQueryPreferences_.keySet();
		Iterator keysIter = keys.iterator();
		HashMap defaultMap = null;
		
		// Compares every key to the location's name; map keys are unique, so at most one matches
		// and the result equals a get by name.
		while(keysIter.hasNext())
		{
			String curr = (String)keysIter.next();
			if(providerLocation.getName().equals(curr))
			{
				defaultMap = (HashMap)userQueryPreferences_.get(curr);
			}	
		}
		
		// If the defaultMap is null, it shall return a empty string. 
		if(defaultMap == null)
		{
			return "";
		}
		
		keys = defaultMap.keySet();
		keysIter = keys.iterator();
		
		while(keysIter.hasNext())
		{
			String curr = (String)keysIter.next();
			
			// Must be set before writeFilters below, because writeSingleFilter resolves each
			// filter name against this entity's query parameters.
			queryParameterRetrieveUtil_ = new CQQueryParameterRetrieveUtil(providerLocation, curr);
			
			Element queryProfile = createElement(QUERY_PROFILE_TAG);
			queryProfile.setAttribute(ENTITY_DEF_NAME_TAG, curr);
			
			// Each entity value holds the display field list and the root filter resource, and
			// that resource may be null, which writeFilters handles.
			QueryFilterAndDisplayFields fields = (QueryFilterAndDisplayFields)defaultMap.get(curr);
			
			queryProfiles.appendChild(queryProfile);
			
			// Display fields are appended before the filters, which fixes the order QueryFieldDefs
			// then FilterNode inside each QueryProfile.
			List displayFields = fields.getDisplayFields();
			writeDisplayFields(queryProfile, displayFields);
			
			CQFilterResource resource = fields.getFilterResource();

			writeFilters(queryProfile, resource);
		}

		// Serialization runs once, after every entity has been added to the same document_.
		return getXMLString();

	}
	
	// Appends one QueryFieldDefs element holding a fixed dbid definition followed by one
	// QueryFieldDef per display field in list order, each with Label, SortType, SortOrder and Show
	// children.
	private void writeDisplayFields(Element queryProfile, List displayFields)
	{
		Element queryFieldDefs = createElement(QUERY_FIELD_DEFS_TAG);
		queryProfile.appendChild(queryFieldDefs);

		Iterator iter = displayFields.iterator();
		
		// The dbid column is always written first with sort type, sort order and Show all 0, so it
		// is present but hidden whatever the display list contains.
		Element dbidFieldDef = createElement(QUERY_FIELD_DEF_TAG);
		dbidFieldDef.setAttribute(QUERY_FIELD_DEF_ID_TAG, "dbid");
		queryFieldDefs.appendChild(dbidFieldDef);

		Element dbidLabel = createElement(QUERY_FIELD_DEF_LABEL_TAG);
		dbidLabel.appendChild(createTextNode("dbid"));
		dbidFieldDef.appendChild(dbidLabel);

		Element dbidSortType = createElement(QUERY_FIELD_DEF_SORTTYPE_TAG);
		dbidSortType.appendChild(createTextNode("0"));
		dbidFieldDef.appendChild(dbidSortType);
		
		Element dbidSortOrder = createElement(QUERY_FIELD_DEF_SORTORDER_TAG);
		dbidSortOrder.appendChild(createTextNode("0"));
		dbidFieldDef.appendChild(dbidSortOrder);
		
		Element dbidShow = createElement(QUERY_FIELD_DEF_SHOW_TAG);
		dbidShow.appendChild(createTextNode("0"));
		dbidFieldDef.appendChild(dbidShow);
		
		while(iter.hasNext())
		{
			CQDisplayField field = (CQDisplayField)iter.next();
			
			Element fieldDef = createElement(QUERY_FIELD_DEF_TAG);
			fieldDef.setAttribute(QUERY_FIELD_DEF_ID_TAG, field.getField());
			queryFieldDefs.appendChild(fieldDef);
		
			Element fieldLabel = createElement(QUERY_FIELD_DEF_LABEL_TAG);
			fieldLabel.appendChild(createTextNode(field.getTitle()));
			fieldDef.appendChild(fieldLabel);
			
			Element fieldSortType = createElement(QUERY_FIELD_DEF_SORTTYPE_TAG);
			// Sort type is written as its numeric enum value and sort order as a decimal int, e.g.
			// a sort order of 2 becomes the text 2.
			fieldSortType.appendChild(createTextNode(field.getSortType().getValue() + ""));
			fieldDef.appendChild(fieldSortType);
			
			Element fieldSortOrder = createElement(QUERY_FIELD_DEF_SORTORDER_TAG);
			fieldSortOrder.appendChild(createTextNode(field.getSortOrder() + ""));
			fieldDef.appendChild(fieldSortOrder);
			
			Element fieldShow = createElement(QUERY_FIELD_DEF_SHOW_TAG);
			// Show is stored as 1 for a visible field and 0 for a hidden one.
			fieldShow.appendChild(createTextNode(field.isShow()?"1":"0"));
			fieldDef.appendChild(fieldShow);	
		}
	}
	
	
	// Writes a FilterNode under parent; a null resource leaves an empty FilterNode with no BoolOp.
	// A group gets BoolOp 1 when its name equals the localized AND group label and 2 otherwise,
	// then a FieldFilters element with its direct CQFilter children, then one nested FilterNode
	// per child group, written recursively. A single CQFilter gets BoolOp 1 and a FieldFilters
	// element holding just that filter.
	private void writeFilters(Element parent, CQFilterResource resource)
	{
		Element filterNode = createElement(FILTER_NODE_TAG);
		parent.appendChild(filterNode);
		
		if (resource == null)
			return;
		
		// The group name is compared to this localized message text, so the AND/OR choice depends
		// on group names matching the current message bundle.
		String and = com.ibm.rational.clearquest.core.dctprovider.util.Messages.getString("RetrieveQueryUtil.AndGroupFilter");
		
		Element filterBoolOp = createElement(FILTER_NODE_BOOLOP_TAG);
		filterNode.appendChild(filterBoolOp);
		
		if (resource instanceof CQGroupFilter)
		{
			CQGroupFilter group = (CQGroupFilter)resource;
			
			// Set up boolop element
			if(group.getName().equals(and))
			{
				filterBoolOp.appendChild(createTextNode("1"));
			}
			else
			{
				filterBoolOp.appendChild(createTextNode("2"));
			}
			
			List filters = group.getFilterResource();
			Iterator iter = filters.iterator();

			Element filtersElement = createElement(FILTER_NODE_FIELD_FILTERS_TAG);
			filterNode.appendChild(filtersElement);
			
			/*  Create all the CQFilters first */
			while(iter.hasNext())
			{
				Object curr = iter.next();
				if (curr instanceof CQFilter)
				{
					CQFilter cqFilter = (CQFilter)curr;
					writeSingleFilter(cqFilter, filtersElement);
				}
			}
			
			/* Recurse if the children are CQGroupFilter objects */
			iter = filters.iterator();
			// The second pass over the same list keeps all FieldFilter elements ahead of nested
			// FilterNode elements, e.g. children [filter A, group G, filter B] give
			// FieldFilters(A, B) then FilterNode(G); each child is cast to CQFilterResource here.
			while (iter.hasNext())
			{
				CQFilterResource curr = (CQFilterResource)iter.next();
				if (curr instanceof CQGroupFilter)
				{
					// Child groups are appended to this group's FilterNode, not to its
					// FieldFilters element.
					writeFilters(filterNode, curr);
				}
			}
			
		}
		else /* resource instanceof CQFilter */
		{
			// Set up boolop element
			filterBoolOp.appendChild(createTextNode("1"));
			
			CQFilter cqFilter = (CQFilter)resource;
			
			Element filters = createElement(FILTER_NODE_FIELD_FILTERS_TAG);
			filterNode.appendChild(filters);
			writeSingleFilter(cqFilter, filters);
			
		}
		
	}
	
	
	// Writes one FieldFilter with the filter name as ID and the children Type, CompOp, Prompt and
	// Values in that order; a null filter writes nothing.
	private void writeSingleFilter(CQFilter cqFilter, Element parent)
	{
		if(cqFilter == null)
			return;
		
		Element filter = createElement(FILTER_NODE_FIELD_FILTER_TAG);
		parent.appendChild(filter);
		
		filter.setAttribute(FILTER_NODE_FIELD_ID_TAG, cqFilter.getName());

		Element filterFieldType = createElement(FILTER_NODE_FIELD_TYPE_TAG);
		
		// The filter name must be a field known to the current entity's query parameters, because
		// its operator parameter descriptor supplies the attribute type.
		QueryParameter queryParameter = queryParameterRetrieveUtil_.getQueryParameter(cqFilter.getName());
		// The Type text is the attribute type's value minus 10, e.g. a value of 12 is written as
		// 2.
		CQAttributeType attributeType = (CQAttributeType)((ParameterDescriptor)queryParameter.getOperatorParameter().getDescriptor()).getType();
		// The written type is the attribute type value shifted down by 10
		filterFieldType.appendChild(createTextNode(attributeType.getValue() - 10 + ""));
		
		filter.appendChild(filterFieldType);
		
		Element filterCompOp = createElement(FILTER_NODE_FIELD_COMPOP_TAG);
		Operator operator = cqFilter.getOperator();
		
		String name = operator.getName();
		if (name != null)
		{
			// QueryUtil maps the operator name to a numeric comparison constant; an operator with
			// no name writes CompOp 0.
			long compOpValue = QueryUtil.getOperatorConst(name);
			filterCompOp.appendChild(createTextNode(compOpValue + ""));
		}
		else
		{
			filterCompOp.appendChild(createTextNode("0"));
		}
		
		filter.appendChild(filterCompOp);
		
		// Prompt is always written and carries the description only for dynamic filters, staying
		// empty otherwise.
		Element prompt = createElement(FILTER_NODE_FIELD_PROMPT_TAG);
		// A dynamic filter is a prompting filter
		if(cqFilter.getFilterType().getValue() == CQFilterType.DYNAMIC)
			prompt.appendChild(createTextNode(cqFilter.getDescription()));
		filter.appendChild(prompt);
		
		Element values = createElement(FILTER_NODE_FIELD_VALUES);
		filter.appendChild(values);
		
		List operands = cqFilter.getOperator().getOperand();
		// A null operand list writes one empty Value, while an empty list writes no Value at all;
		// a null operand value becomes an empty Value.
		if(operands == null)
		{
			Element value = createElement(FILTER_NODE_FIELD_VALUE);
			value.appendChild(createTextNode(""));
			values.appendChild(value);
		}
		else
		{
			Iterator iter = operands.iterator();
			while(iter.hasNext())
			{
				CQOperand operand = (CQOperand)iter.next();
				Element value = createElement(FILTER_NODE_FIELD_VALUE);
				String valueText = operand.getOperandValue();
				if(valueText == null)
				{
					valueText = "";
				}
				value.appendChild(createTextNode(valueText));
				values.appendChild(value);
			}
		}
		
	}
	
	// Serializes document_ into a string with a default identity Transformer, so that
	// transformer's default output settings decide the declaration and indentation.
	private String getXMLString() throws TransformerFactoryConfigurationError
	{
		Transformer xform = null;
		try
		{
			xform = TransformerFactory.newInstance().newTransformer();
		}
		catch(TransformerConfigurationException e)
		{
			e.printStackTrace();
		}
		
		StringWriter writer = new StringWriter();
		
		Result result = new StreamResult(writer);
		Source source = new DOMSource(document_);

		try
		{
			xform.transform(source, result);
		}
		catch(TransformerException e)
		{
			e.printStackTrace();
		}
		
		return writer.getBuffer().toString();
	}
	
	// Both helpers create nodes owned by document_, so they work only after writeChangesToDefaults
	// has created it.
	private Element createElement(String elementName)
	{
		return document_.createElement(elementName);
	}
	
	private Text createTextNode(String textValue)
	{
		return document_.createTextNode(textValue);
	}
}
