/*
 * Turns a DOM form definition into a FormNotebook model. Each mFormPage element becomes a
 * FormPage, and each mFormItem under it is sent by its numeric itemType to a builder that creates
 * the matching FormField subtype. Every specific builder first calls buildSimpleFormField to fill
 * in the shared descriptor, UI, names, caption, font, layout and hook data, and then adds settings
 * for its own type. The builder keeps state between calls: buildNotebook sets the notebook and, in
 * one overload, the artifact type used for attribute lookups, help text and provider location, and
 * buildFormPage adds pages to that notebook. Fields that name an associated control are attached
 * as children of that control once the page's own fields exist, and each page and group is then
 * ordered by tab order.
 */
package com.ibm.rational.clearquest.core.notebook;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.GroupAttribute;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.core.formfield.AttachmentControl;
import com.ibm.rational.dct.core.formfield.Button;
import com.ibm.rational.dct.core.formfield.Caption;
import com.ibm.rational.dct.core.formfield.CheckBox;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.formfield.FormfieldFactory;
import com.ibm.rational.dct.core.formfield.Group;
import com.ibm.rational.dct.core.formfield.History;
import com.ibm.rational.dct.core.formfield.ListBox;
import com.ibm.rational.dct.core.formfield.ListControl;
import com.ibm.rational.dct.core.formfield.RadioButton;
import com.ibm.rational.dct.core.formfield.Rectangle;
import com.ibm.rational.dct.core.formfield.TableColumn;
import com.ibm.rational.dct.core.formfield.TextField;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FormNotebookBuilder 
{
	/**
	 * Notebook under construction. Each buildFormPage call appends its page here, so buildNotebook
	 * must have set it first.
	 */
	private FormNotebook _currentNotebook = null;
	/**
	 * Page under construction. Each buildFormPage call replaces it, and it receives every field
	 * that has no association.
	 */
	private FormPage     _currentPage     = null;
	
	// this is the artifact Type than is first associated with this notebook when it is
	// built against the CQArtifactType object.
	private ArtifactType _currentArtifactType = null;
	
	/**
	 * All state starts null and is filled in by buildNotebook.
	 */
	public FormNotebookBuilder()
	{
		
	}
	/**
	 * Returns a new notebook derived from the form definition that is in {@code doc}.
	 */
	public FormNotebook buildNotebook(Document doc)
	{
		// Each call creates a new notebook and drops the earlier one. This overload does not touch
		// _currentArtifactType, so it keeps whatever an earlier call stored.
		_currentNotebook = FormfieldFactory.eINSTANCE.createFormNotebook();
		Element docElement = doc.getDocumentElement();
		
		// A malformed number in the root's form data leaves the notebook's form data unset instead
		// of failing the whole build.
		try {
			_currentNotebook.setFormData(XMLUtil.getFormDataFromElement(docElement));
		}
		catch (NumberFormatException e) 
		{
		}
		// A null list returns the notebook with no pages.
		NodeList tabList = XMLUtil.getNodeListForTag(docElement, "mFormPage");
		if (tabList == null) 
		  return _currentNotebook;
		
		for (int i = 0; i < tabList.getLength(); i++) 
		{
			Element tabElement = (Element)tabList.item(i);
			// buildFormPage adds each page to _currentNotebook itself, so pages keep their
			// document order.
			buildFormPage(tabElement);
		}
		return _currentNotebook;
	} // FormNotebook buildNotebook(Document doc) 
	
	public FormNotebook buildNotebook(Document doc, ArtifactType type)
	{
		// Stored before any page is built, because buildSimpleFormField, buildField and
		// buildAttachmentField read it for attribute lookups, help text and provider location.
		_currentArtifactType = type;
		_currentNotebook = FormfieldFactory.eINSTANCE.createFormNotebook();
		Element docElement = doc.getDocumentElement();
		
		try {
			_currentNotebook.setFormData(XMLUtil.getFormDataFromElement(docElement));
		}
		catch (NumberFormatException e) 
		{
		}
		NodeList tabList = XMLUtil.getNodeListForTag(docElement, "mFormPage");
		if (tabList == null) 
		  return _currentNotebook;
		
		for (int i = 0; i < tabList.getLength(); i++) 
		{
			Element tabElement = (Element)tabList.item(i);
			buildFormPage(tabElement);
		}
		return _currentNotebook;
	} // FormNotebook buildNotebook(Document doc, ArtifactType type) 

	public void buildFormPage(Element tabPageElem)
	{
		// I don't think we can assume that the fields are stored in any
		// particular order below FormPage node, so lets capture them into
		// a vector and then iterate over them one more time.
		_currentPage = FormfieldFactory.eINSTANCE.createFormPage();
		// The page is attached to the notebook before its fields are built.
		_currentNotebook.getPages().add(_currentPage);
		// Unlike the notebook-level form data, a NumberFormatException here is not caught and ends
		// the build.
		_currentPage.setFormData(XMLUtil.getFormDataFromElement(tabPageElem));
		
		// build and add the caption for this page
		_currentPage.setCaption(buildCaption(tabPageElem));
		
		// Add all of the form fields to the page if thay do not have an association
		// and assoc buttons and groups with the controls named in their associatedItemName
		List assocItems = new Vector();
		NodeList formItemList = XMLUtil.getNodeListForTag(tabPageElem, "mFormItem");
		for (int j = 0; j < formItemList.getLength(); j++) 
		{
			Element itemElement = (Element)formItemList.item(j);
			// buildField returns null for an itemType it does not recognise, and such items are
			// dropped.
			FormField field = buildField(itemElement);
			if (field != null) 
			{
				// An associated field does not go onto the page. resolveAssociations later places
				// it under the control it names, or nowhere if that control is not found.
				if(field.hasAssociation())
					assocItems.add(field);
				else
					_currentPage.getFields().add(field);
			}
		}				
		
		// Resolve associations between the collected fields and the controls they name.
		resolveAssociations(assocItems, _currentPage);
		
		// Sorting runs after associations are resolved, and it orders only the page's top-level
		// fields.
		sortByTabOrder(_currentPage.getFields());
	} // void buildFormPage(Element tabPageElem)
	
	public FormField buildField(Element elm)
	{
		// itemType must parse as an integer. A missing or non-numeric value throws
		// NumberFormatException out of the build.
		int type = Integer.parseInt(XMLUtil.getAttributeForTag(elm, "itemType"));
		FormField retField = null;
		
		switch(type) {
		        case FormFieldUIType.BUTTON : retField = buildButton(elm);          break; // Button
				case FormFieldUIType.STATICTEXT : retField = buildSimpleFormField(elm); break;
				case FormFieldUIType.EDIT : retField = buildTextField(elm);       break; // Field
				case FormFieldUIType.GROUP : retField = buildGroup(elm);           
		                 // buildGroup has already sorted these children, and a stable sort leaves
		                 // sorted input unchanged. For option groups this is the only sort.
		                 sortByTabOrder(retField.getChildren());
				         break; // Group box
				case FormFieldUIType.CHECKBOX : retField = buildCheckBox(elm);        break; // Checkbox
				case FormFieldUIType.OPTION_GROUP : retField = buildOptionGroup(elm);     
		                 sortByTabOrder(retField.getChildren());
				         break; // Group of radio buttons
		        
		        case FormFieldUIType.OPTION_BUTTON : retField = buildRadioButton(elm);     break; // Radio button
		        case FormFieldUIType.LISTBOX : retField = buildListBox(elm);         break; // Listbox
		        case FormFieldUIType.COMBOBOX : retField = buildSimpleFormField(elm); break;
		        case FormFieldUIType.DROP_COMBOBOX : retField = buildSimpleFormField(elm); break;
		        case FormFieldUIType.DROP_LISTBOX: retField = buildSimpleFormField(elm); break;
		        case FormFieldUIType.LIST_CONTROL: retField = buildListControl(elm);     break; // List control
		        // ACTIVEX_CONTROL items become a change-set button built by buildChangeSetButton.
		        case FormFieldUIType.ACTIVEX_CONTROL: retField = buildChangeSetButton(elm); break; // ChangeSet control
		        case FormFieldUIType.HISTORY: retField = buildHistoryField(elm);    break; // History
		        case FormFieldUIType.ATTACHMENT: retField = buildAttachmentField(elm); break;
		        case FormFieldUIType.DUPLICATE_BASE: retField = buildDuplicateBase(elm); break;
		        case FormFieldUIType.DUPLICATES_DEPENDENT: retField = buildDuplicateDependent(elm); break;
				// Unknown types return null. buildFormPage, buildGroup and buildOptionGroup skip
				// null results.
				default:
					break;
			}
			
			// Help text is attached only to fields bound to a non-empty provider field name. The
			// cast expects a CQArtifactType, and any exception from the cast or the lookup is
			// swallowed, so the field is returned without help.
			if( retField != null && retField.getProviderFieldName() != null && retField.getProviderFieldName().length() > 0) {
				try {
					HelpProvider help = CoreFactory.eINSTANCE.createHelpProvider();
					help.setHelpText( ((CQArtifactType)_currentArtifactType).getEntityDef().GetFieldHelpText( retField.getProviderFieldName()));
					retField.setHelp(help);
				}
				catch (Exception e) {
		              
				}
			}
		return retField;
	} // FormField buildField(Element elm)
	
	/**
	 * Fills in the members shared by every control type on a field the caller created, and returns
	 * that same object so each builder can pass its own subtype. The order matters: the descriptor
	 * and UI must exist before their setters are called, and the provider field name must be set
	 * before the attribute lookup.
	 */
	public FormField buildSimpleFormField(FormField field,Element elm)
	{	
		// Setup the descriptor for the field
		field.setDescriptor(CoreFactory.eINSTANCE.createParameterDescriptor());
		field.getDescriptor().setAttributeDescriptorHelper(DctproviderFactory.eINSTANCE.createCQAttributeDescriptorHelper());
		field.setUI(CoreFactory.eINSTANCE.createUI());
		// Every field starts with an empty string value. buildListControl later replaces it with a
		// list value.
		field.setValue(CoreFactory.eINSTANCE.createStringAttributeValue(""));
		int type = Integer.parseInt(XMLUtil.getAttributeForTag(elm, "itemType"));

		// FormFieldUIType.
		field.getUI().setUIType(FormFieldUIType.get(type));
        // fieldSource becomes the field name, the provider field name and the descriptor name
        // alike.
        field.setName(XMLUtil.getValueForElement(elm, "fieldSource"));
        field.setProviderFieldName(field.getName());
		field.getDescriptor().setName(field.getProviderFieldName());

		if(field.getProviderFieldName() != null) {
			// The attribute with this name on the current artifact type supplies the descriptor
			// type. If no attribute matches, the descriptor type stays as the factory created it.
			Attribute at = _currentArtifactType.getDefaultAttributeForAttributeName(field.getProviderFieldName());
			if(at != null) {
				field.getDescriptor().setType(at.getDescriptor().getType());
				
				// Only REFERENCE and REFERENCE_LIST descriptor types carry a related artifact type,
				// and only when the attribute is a GroupAttribute; other types leave the field's
				// artifact type unset.
				switch(at.getDescriptor().getType().getValue()) {
				case CQAttributeType.REFERENCE:
				case CQAttributeType.REFERENCE_LIST:
					if(at instanceof GroupAttribute) {
						GroupAttribute ga = (GroupAttribute)at;
						field.setArtifactType(ga.getArtifactType());
					}
				}
			}
		}
		
		// getInt maps a missing or non-numeric tabOrder to -1, so such a field sorts before every
		// field with a non-negative tab order.
		field.setTabOrder(getInt(XMLUtil.getValueForElement(elm, "tabOrder")));
		field.setItemName(XMLUtil.getAttributeForTag(elm, "name"));
		
		/* Build the caption and use its name as the label of the field */
		field.setCaption(buildCaption(elm));
        // buildCaption always returns a Caption, so the label is the caption's name even when the
        // element had no caption.
        field.getUI().setLabel(field.getCaption() != null ? field.getCaption().getName() : "");

		// A missing fontScheme element gives a FontScheme with the factory defaults.
		field.setFontScheme(buildFontScheme(XMLUtil.getElementForTag(elm, "fontScheme")));
		// isAutoSort is read as an integer flag. Missing, empty, non-numeric or "0" means false,
		// while "1" or "-3" means true.
		field.setAutoSort(getBoolean(XMLUtil.getValueForElement(elm, "isAutoSort")));
		field.setFormData(XMLUtil.getFormDataFromElement(elm));
		
		// web dependent fields
		NodeList list = XMLUtil.getNodeListForTag(elm, "webDependentFields");
		for (int i = 0; i < list.getLength(); i++) 
		{
			Element element = (Element) list.item(i);
			// Empty webDependentFields elements are skipped. Only the value of the first child
			// node is kept.
			if (element.hasChildNodes())
			{
				field.getWebDependentFields().add(element.getFirstChild().getNodeValue());
			}
		}
		
		// context menu hooks
		NodeList nodes = XMLUtil.getNodeListForTag(elm, "contextMenuHooks");
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Element element = (Element) nodes.item(i);
			NodeList hooks = XMLUtil.getNodeListForTag(element, "hook");
			for (int j = 0; j < hooks.getLength(); j++)
			{
				// Hooks from every contextMenuHooks element are appended in document order.
				field.getContextMenuHooks().add(((Element) hooks.item(j)).getFirstChild().getNodeValue());
			}
		}
	
		return field;
	}
	
	/**
	 * Creates a plain FormField for types that need nothing beyond the shared setup, such as
	 * static text and the combo and drop-down boxes.
	 */
	public FormField buildSimpleFormField(Element elm)
	{	
		/* Setup the FormField with default values that apply to any form field */
		FormField field = FormfieldFactory.eINSTANCE.createFormField();
		return buildSimpleFormField(field, elm);
	}
	
	/**
	 * Returns a Caption even when the element has neither captionRect nor caption. In that case
	 * the bounds and name stay as the factory created them.
	 */
	private Caption buildCaption(Element elm)
	{
		Element captRect = XMLUtil.getElementForTag(elm, "captionRect");
		Caption caption = FormfieldFactory.eINSTANCE.createCaption();
		if(captRect != null) {
			// Only the bounds of the captionRect's form data are kept.
			caption.setBounds(XMLUtil.getFormDataFromElement(captRect).getBounds());
		}
		Element capElement = XMLUtil.getElementForTag(elm, "caption");
		if(capElement != null && capElement.hasChildNodes())
		   caption.setName(capElement.getFirstChild().getNodeValue());

		return caption;
	}
	
	public FormField buildButton(Element elm)
	{
		Button button = FormfieldFactory.eINSTANCE.createButton();
		buildSimpleFormField(button, elm);
		// resolveAssociations later looks up this name among the page's fields.
		button.setAssociatedItemName(XMLUtil.getValueForElement(elm, "associatedControlName"));
		// btnType is parsed directly rather than through getBoolean or getInt, so a missing or
		// non-numeric value throws NumberFormatException.
		button.setButtonType(Integer.parseInt(XMLUtil.getValueForElement(elm, "btnType")));
		button.setPreClickHook(XMLUtil.getValueForElement(elm, "preClickHook"));
		button.setPostClickHook(XMLUtil.getValueForElement(elm, "postClickHook"));
		button.setPreClickHookEnabledForWeb(getBoolean(XMLUtil.getValueForElement(elm, "isPreClickHookEnabledForWeb")));
		button.setPostClickEnabledForWeb(getBoolean(XMLUtil.getValueForElement(elm, "isPostHookEnabledForWeb")));
		
		return button;
	}
	
	private FormField buildListBox(Element elm)
	{
		ListBox lb = FormfieldFactory.eINSTANCE.createListBox();
		buildSimpleFormField(lb,elm);
		// MULTILINE_STRING and REFERENCE_LIST descriptor types make the list box editable.
		switch(lb.getDescriptor().getType().getValue()) {
		case CQAttributeType.MULTILINE_STRING:
		case CQAttributeType.REFERENCE_LIST:
			lb.setUseEdit(true);
			break;
		default:
			break;
		}
		return lb;
	}
	
	private FontScheme buildFontScheme(Element elm)
	{
		/* Setup the default values of the FontScheme */
		FontScheme font = FormfieldFactory.eINSTANCE.createFontScheme();
		if( elm != null )
		{
		   font.setFamilyName(XMLUtil.getAttributeForTag(elm, "familyName"));
		   // When a fontScheme element is present, pointSize and style must be integers, or
		   // parsing throws.
		   font.setPointSize(Integer.parseInt(XMLUtil.getAttributeForTag(elm, "pointSize")));
		   font.setStyle(Integer.parseInt(XMLUtil.getAttributeForTag(elm, "style")));
		}
		return font;
	}

	private FormField buildTextField(Element elm)
	{
		TextField field = FormfieldFactory.eINSTANCE.createTextField();
		buildSimpleFormField(field, elm);
		((ParameterDescriptor)field.getDescriptor()).setEncrypted((getBoolean(XMLUtil.getValueForElement(elm, "isPassword"))));
		field.setMultiLine(getBoolean(XMLUtil.getValueForElement(elm, "isMultiLine")));
		field.setHScroll(getBoolean(XMLUtil.getValueForElement(elm, "isHScrollbar")));
		field.setVScroll(getBoolean(XMLUtil.getValueForElement(elm, "isVScrollbar")));
		field.setAutoHScroll(getBoolean(XMLUtil.getValueForElement(elm, "isAutoHScroll")));
		field.setAutoVScroll(getBoolean(XMLUtil.getValueForElement(elm, "isAutoVScroll")));
		
		// Date and time codes are read only when a formDate element exists, and then both must
		// parse as integers.
		Element formDate = XMLUtil.getElementForTag(elm, "formDate");
		if(formDate != null) 
		{
			field.setDateCode(Integer.parseInt(XMLUtil.getValueForElement(formDate, "dateCode")));
			field.setTimeCode(Integer.parseInt(XMLUtil.getValueForElement(formDate, "timeCode")));
		}
			
		return field;
	}
	
	private FormField buildOptionGroup(Element elm)
	{
		Group group = FormfieldFactory.eINSTANCE.createGroup();
		buildSimpleFormField(group, elm);
		
		// Get all the buttons and add as children to the group control
		NodeList items = XMLUtil.getNodeListForTag(elm, "button");
		for (int i = 0; i < items.getLength(); i++) 
		{
			Element item = (Element) items.item(i);
			Element fieldItem = XMLUtil.getElementForTag(item, "mFormItem");
			FormField field = buildField(fieldItem);
			if (field != null)
			{
				group.getChildren().add(field);
			}
		}
		return group;
	}
	
	/**
	 * Sorts ascending by tab order on a copy, then clears the given list and refills it, so the
	 * caller keeps the same list object. Collections.sort is stable: tab orders 3, -1, 3, 0 become
	 * -1, 0, 3, 3, with the two 3s in their original order.
	 */
	private void sortByTabOrder(EList list)
	{
        EList sorted = new BasicEList();
        sorted.addAll(list);
        java.util.Collections.sort(sorted,
            new java.util.Comparator()
            {
              public int compare(java.lang.Object o1,
                  java.lang.Object o2)
              {
                FormField field1 = (FormField)o1;
                FormField field2 = (FormField)o2;
                // A null entry sorts after every field.
                if ((field1 == null) || (field2 == null))
                {
                  return (field1 == null) ? ((field2 == null) ? 0 : 1) : -1;
                }
                if (field1.getTabOrder() == field2.getTabOrder())
                {
                  return 0;
                }
                else if (field1.getTabOrder() > field2.getTabOrder())
                {
                  return 1;
                }
                else
                {
                  return -1;
                }
              }
            });
        list.clear();
        list.addAll(sorted);
	}
	
	private void copy(EList dest, EList source)
	{
		
	}
	
	private FormField buildGroup(Element elm)
	{
		Group group = FormfieldFactory.eINSTANCE.createGroup();
		buildSimpleFormField(group, elm);
		
		// Get all the items and add as children to the group control
		NodeList items = XMLUtil.getNodeListForTag(elm, "item");
		for (int i = 0; i < items.getLength(); i++) 
		{
			Element item = (Element) items.item(i);
			Element fieldItem = XMLUtil.getElementForTag(item, "mFormItem");
			FormField field = buildField(fieldItem);
			if (field != null)
			{
				group.getChildren().add(field);
			}
		}
		// A group with no children gets tab order 1000, which places it after siblings with
		// smaller tab orders when the enclosing list is sorted.
		if( group.getChildren().size() == 0)
			group.setTabOrder(1000);
		sortByTabOrder(group.getChildren());
		return group;
	}
	
	private FormField buildDuplicateBase(Element elm)
	{
		// The duplicate controls have their own field classes but need only the shared setup.
		CQDuplicateBase base = new CQDuplicateBase();
		buildSimpleFormField(base,elm);
		return base;
	}
	private FormField buildDuplicateDependent(Element elm)
	{
		CQDuplicateDependant dependant = new CQDuplicateDependant();
		buildSimpleFormField(dependant,elm);
		return dependant;
	}

	private FormField buildListControl(Element elm)
	{
		ListControl list = FormfieldFactory.eINSTANCE.createListControl();
		buildSimpleFormField(list, elm);
		// Get all the contained items and add as children to the list control
		NodeList items = XMLUtil.getNodeListForTag(elm, "mFormItem");
		for (int i = 0; i < items.getLength(); i++) 
		{
			// Contained items go through buildField, so they get the same dispatch and help text
			// as page fields.
			FormField childField = buildField((Element)items.item(i));
			list.getChildren().add(childField);
		}
		// add the columns
		items = XMLUtil.getNodeListForTag(elm, "columnInfo");
		
		// Columns are built only when buildSimpleFormField gave the list an artifact type, that
		// is, when its attribute is a REFERENCE or REFERENCE_LIST GroupAttribute. buildTableColumn
		// needs that type to check column names.
		if ( list.getArtifactType() != null) 
		{
			for (int i = 0; i < items.getLength(); i++) 
			{
				TableColumn column = buildTableColumn((Element) items.item(i),list);
				if (column != null)
				{
					list.getColumns().add(column);
				}
			}
		}
		// Replaces the empty string value that buildSimpleFormField set with a list value.
		list.setValue(CoreFactory.eINSTANCE.createListAttributeValue());
		return list;
	}
	
	private TableColumn buildTableColumn(Element elm, FormField container)
	{
		TableColumn column = FormfieldFactory.eINSTANCE.createTableColumn();
		// The column name starts as fieldPath, and a non-empty completeFieldPath overrides it.
		column.setFieldName(XMLUtil.getValueForElement(elm, "fieldPath"));
		
		if(elm.getElementsByTagName("completeFieldPath").getLength() > 0) {
			String fieldPath = XMLUtil.getValueForElement(elm, "completeFieldPath");
			if(fieldPath != null && fieldPath.length() > 0)
				column.setFieldName(fieldPath);
		}
	
		// Without a fieldLabel element the label is the field name. With one, an empty field name
		// is filled in from the label.
		if ( elm.getElementsByTagName("fieldLabel").getLength() == 0 )
		{
		 	column.setLabel(column.getFieldName());
		} 
		else
		{
		 	column.setLabel(XMLUtil.getValueForElement(elm, "fieldLabel"));
		 	if (column.getFieldName().length() == 0)
		 	{
		 		column.setFieldName(column.getLabel());
		 	}
		}

		// widthInPercent is scaled against the container's width and truncated: 25 on a list 300
		// wide gives 0.25 * 300 = 75.
		double colPercent = Double.parseDouble(XMLUtil.getValueForElement(elm, "widthInPercent")) / 100;
		column.setWidth((int)(colPercent * container.getFormData().getBounds().getWidth()));
		
		ListControl control = (ListControl)container;
		// A column whose name is not an attribute of the list's artifact type is discarded by
		// returning null, which buildListControl skips.
		Attribute attr = ((ListControl)container).getArtifactType().getDefaultAttributeForAttributeName(column.getFieldName());
		if(attr == null)
			return null;
		
		return column;
	}
	private FormField buildHistoryField(Element elm)
	{
		History history = FormfieldFactory.eINSTANCE.createHistory();
		buildSimpleFormField(history,elm);
		// Only the field name and provider name change to history. The descriptor keeps the
		// fieldSource name set by buildSimpleFormField.
		history.setName("history");
		history.setProviderFieldName(history.getName());
		history.setArtifactType(DctproviderFactory.eINSTANCE.createCQHistoryArtifactType());
		return history;
	}

	private FormField buildRadioButton(Element elm)
	{
		RadioButton radio = FormfieldFactory.eINSTANCE.createRadioButton();
		buildSimpleFormField(radio, elm);
		radio.setGroupName(XMLUtil.getValueForElement(elm, "grpName"));
		// The radio's value is stored as the text of its value element.
		radio.setRadioValue(XMLUtil.getValueForElement(elm, "value"));
		return radio;
	}
	
	private FormField buildCheckBox(Element elm)
	{
		CheckBox cb = FormfieldFactory.eINSTANCE.createCheckBox();
		buildSimpleFormField(cb, elm);
		// The checked and unchecked values are stored as the strings from value and
		// unCheckedValue.
		cb.setCheckedValue(XMLUtil.getValueForElement(elm, "value"));
		cb.setUncheckedValue(XMLUtil.getValueForElement(elm, "unCheckedValue"));
		return cb;
	}
	
	private FormField buildAttachmentField(Element elm)
	{
		
		ListControl attachment = FormfieldFactory.eINSTANCE.createAttachmentControl();
		buildSimpleFormField(attachment, elm);

        final int BUTTON_WIDTH = 60;
        final int BUTTON_HEIGHT = 15;
        final int BUTTON_VERTICAL_MARGIN = 4;
        final int PADDING = 5;
        // make the table control narrower than defined in order to reserve room for the buttons
        attachment.getFormData().getBounds().setWidth(attachment.getFormData().getBounds().getWidth() - BUTTON_WIDTH);
        Rectangle coord = attachment.getFormData().getBounds();
        int xPos = coord.getX();
        int yPos = coord.getY();
        int width = coord.getWidth();
        
        final int BUTTON_X_POS = xPos + width + PADDING;
   
        // add buttons
        for (int i = 0; i < 4; i++) {
            String label = "";
            int buttonType = 0;
            if (i > 0) // first button is at the top
                yPos += BUTTON_HEIGHT + BUTTON_VERTICAL_MARGIN;
            switch (i) {
            case 0:
                label = AttachmentControl.ADD_LABEL;
                buttonType = 7;
                break;
            case 1:
                label = AttachmentControl.DELETE_LABEL;
                buttonType = 8;
                break;
            case 2:
                label = AttachmentControl.SAVEAS_LABEL;
                buttonType = 9;
                break;
            case 3:
                label = AttachmentControl.OPEN_LABEL;
                buttonType = 10;
                break;
            default:
                break;
            }

            Button button = buildButton(label, BUTTON_X_POS, yPos, BUTTON_WIDTH, BUTTON_HEIGHT);
            // The buttons take the table's font scheme and become its children, not fields of the
            // page.
            button.setFontScheme(attachment.getFontScheme());
            button.setButtonType(buttonType);
            attachment.getChildren().add(button);
        }

		// The columns come from three fixed names with widths 150, 50 and 100, not from columnInfo
		// elements.
		attachment.getColumns().add(FormfieldFactory.eINSTANCE.createTableColumn(CQAttachmentArtifactType.ATTACHMENT_NAME, 150));
		attachment.getColumns().add(FormfieldFactory.eINSTANCE.createTableColumn(CQAttachmentArtifactType.ATTACHMENT_FILE_SIZE, 50));
		attachment.getColumns().add(FormfieldFactory.eINSTANCE.createTableColumn(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION, 100));


		ArtifactType artType = (ArtifactType)DctproviderFactory.eINSTANCE.createCQAttachmentArtifactType();
		// The attachment artifact type takes its provider location from the builder's artifact
		// type, so buildNotebook must have been given one.
		artType.setProviderLocation(_currentArtifactType.getProviderLocation());
		attachment.setArtifactType(artType);
		
		return attachment;
	}

	private FormField buildChangeSetButton(Element elm)
	{
		Button button = FormfieldFactory.eINSTANCE.createButton();
		buildSimpleFormField(button, elm);
		// Replaces the caption read from the XML with a label that Messages.getString looks up by
		// key, with zero bounds.
		button.setCaption(FormfieldFactory.eINSTANCE.createCaption(Messages
		    .getString( "CQChangeSetFormField.changeset.view.label"), 0, 0, 0, 0)); //$NON-NLS-1$
		return button;
	}
	
	/**
	 * Any non-zero integer, positive or negative, counts as true.
	 */
	private boolean getBoolean(int i)
	{
		if( i == 0 )
			return false;
		else
			return true;
	}
	
	private FormField buildActiveXControl(Element elm)
	{
		ActiveXFormField field = new ActiveXFormField(); 
		buildSimpleFormField(field, elm);
		// The provider field name doubles as the registered name, and both scripts start empty.
		field.setRegisteredName(field.getProviderFieldName());
		field.setActionScript("");
		field.setInitScript("");
		return field;
	}
	
	private String getActiveXRegisteredName(Element elm)
	{
 		// Only an ACTIVEX_CONTROL itemType yields a registered name; every other type gives an
 		// empty string.
 		int type = Integer.parseInt(XMLUtil.getAttributeForTag(elm, "itemType"));
		if( type != FormFieldUIType.ACTIVEX_CONTROL )
			return "";

	    return XMLUtil.getValueForElement(elm, "fieldSource");
	}
	
	private boolean getBoolean(String s)
	{
		// Null, empty and non-numeric strings give false, "0" gives false, and "2" gives true.
		if( s == null || s.length() == 0 )
		  return false;
		
		try {
			return getBoolean(Integer.parseInt(s));
		}
		catch(NumberFormatException e) {
			return false;
		}
	}
	
	private int getInt(String value)
	{
	    // Returns -1 for null or non-numeric input, so a missing tab order sorts before the
	    // others.
	    try {
			return Integer.parseInt(value);
		} 
		catch (NumberFormatException e) {
			return -1;
		}
	}
	
	private void resolveAssociations(List assocItems, FormPage page)
	{
		for(Iterator ii = assocItems.iterator(); ii.hasNext();)
		{
			FormField field = (FormField)ii.next();
			// At this point the page holds only fields without an association. A field whose named
			// control is not found here is not added anywhere.
			FormField assocField = page.getFieldForItemName(field.getAssociatedItemName());
			if (assocField != null) {
				assocField.getChildren().add(field);
			}			
		}
	} // void resolveAssociations(List assocItems, FormPage page)
	
    /**
     * Builds a button purely from the given geometry, with no XML, descriptor or value; its UI
     * type is set to BUTTON.
     */
    private Button buildButton(String label, int x, int y, int width, int height)
    {
        Button button = FormfieldFactory.eINSTANCE.createButton();
        // The label lives in a caption with zero bounds. Only the FormData carries the position
        // and size.
        button.setCaption(FormfieldFactory.eINSTANCE.createCaption(label, 0, 0, 0, 0));
 
        FormData data = FormfieldFactory.eINSTANCE.createFormData();
        data.setBounds(FormfieldFactory.eINSTANCE.createRectangle(x, y, width, height));
        button.setFormData(data);
        button.getUI().setUIType(FormFieldUIType.get(FormFieldUIType.BUTTON));

        return button;
    }
    
}
