/*
 * Builds the lists of ClearQuest entity fields that the import tool offers, working from the
 * entity definition behind a CQArtifactType. Field names are read from the entity definition,
 * sorted case-insensitively, and filtered: a field stays if the definition marks it importable, if
 * it is in the caller's include list, or, when importing state, if it is a state-typed field. The
 * "dbid" field is always dropped. The lists hold either Attribute objects or their provider field
 * names. Other helpers list the editable fields of a referenced entity, check case-insensitive
 * membership and capitalize text.
 */
package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class AttributeHelper {
	/**
	 * Orders names with case ignored, so "b", "A" sorts to "A", "b"; elements must be Strings or
	 * the cast fails.
	 */
	private static Comparator comparator = new Comparator() {
		public int compare(Object o1, Object o2) {
			String string1 = (String) o1;
			String string2 = (String) o2;
			return string1.compareToIgnoreCase(string2);
		}
	};

	/**
	 * True when the entity definition allows the field, or when the include list holds the exact
	 * name; List.contains uses equals, so this match is case-sensitive.
	 */
	private static boolean isOkToImport(CQEntityDef cqEntityDef, String fieldDefName, List includedField) throws CQException {

		boolean isOkToImport = false;

		if (cqEntityDef.IsFieldDefOkToImport(fieldDefName) || (includedField != null && includedField.contains(fieldDefName))) {
			isOkToImport = true;
		}
		return isOkToImport;
	}

	/**
	 * A null or empty list gives false; otherwise Field must be non-null, and it is matched
	 * case-insensitively against each element cast to String.
	 */
	public static boolean isIncluded(List includedFields, String Field) {
		boolean isIncluded = false;

		if (includedFields == null || includedFields.size() == 0)
			return false;

		for (int i = 0; i < includedFields.size(); i++) {
			if (Field.equalsIgnoreCase((String) includedFields.get(i))) {
				isIncluded = true;
				break;
			}
		}
		return isIncluded;
	}

	/**
	 * Same case-insensitive match as the List overload, but includedFields has no null guard and
	 * must be non-null.
	 */
	public static boolean isIncluded(String[] includedFields, String Field) {
		boolean isIncluded = false;

		for (int i = 0; i < includedFields.length; i++) {
			if (Field.equalsIgnoreCase(includedFields[i])) {
				isIncluded = true;
				break;
			}
		}
		return isIncluded;
	}

	public static EList getReferenceEntityEditableFields(CQArtifactType artifactType, String fieldName) throws CQException {
		EList refFieldList = new BasicEList();
		CQArtifactTypeImpl impl = (CQArtifactTypeImpl) artifactType;

		if (isIncluded(impl.getEntityDef().GetFieldDefNames(), fieldName)) {
			// Only editable LB_REFERENCE or LB_REFERENCE_LIST fields have a referenced entity whose
			// editable fields are listed; any other field gives an empty list.
			if ((impl.getEntityDef().GetFieldDefType(fieldName) == Constants.LB_REFERENCE_LIST || impl.getEntityDef().GetFieldDefType(fieldName) == Constants.LB_REFERENCE)
					&& impl.getEntityDef().IsFieldDefEditable(fieldName)) {
				// Follows the reference to the target entity definition and keeps its editable
				// fields in the order that definition returns them.
				CQEntityDef cqEntityDef = impl.getEntityDef().GetFieldReferenceEntityDef(fieldName);
				String refFields[] = cqEntityDef.GetFieldDefNames();
				for (int i = 0; i < refFields.length; i++) {
					if (cqEntityDef.IsFieldDefEditable(refFields[i]))
						refFieldList.add(refFields[i]);
				}
			}
		}
		return refFieldList;
	}

	/**
	 * Result is one longer than the editable-field list, with an empty string at index 0; for
	 * example ["Name", "Owner"] becomes ["", "Name", "Owner"], and a field that is not an editable
	 * reference gives [""].
	 */
	public static String[] getReferenceEntityAttributeArray(CQArtifactType artifactType, String fieldName) throws CQException {
		EList refFieldList = getReferenceEntityEditableFields(artifactType, fieldName);

		String[] refFields = new String[refFieldList.size() + 1];

		refFields[0] = "";
		for (int i = 0; i < refFieldList.size(); i++) {
			refFields[i + 1] = (String) refFieldList.get(i);
		}
		return refFields;
	}

	/**
	 * Null returns null, "" and one-character text are just upper-cased, and longer text has only
	 * its first character raised: "owner" becomes "Owner".
	 */
	public static String getCapitalizedString(String text) {
		if (text == null)
			return text;

		if (text.length() <= 1)
			return text.toUpperCase();

		return text.substring(0, 1).toUpperCase().concat(text.substring(1));
	}

	/* get list of ClearQuest entity's attributes that are importable,
	 * explicitly included, or (when importing state) of field type LB_STATE;
	 * the dbid field is always excluded
	 */
	public static EList getNonSystemAttributeList(CQArtifactType artifactType, List includedField, boolean importState) throws CQException {
		CQArtifactTypeImpl impl = (CQArtifactTypeImpl) artifactType;
		EList attributeList = new BasicEList();
		String[] fieldDefs = null;

		fieldDefs = impl.getEntityDef().GetFieldDefNames();
		// Sorting in place gives case-insensitive alphabetical output order.
		Arrays.sort(fieldDefs, comparator);

		for (int i = 0; i < fieldDefs.length; i++) {
			
			String currentDef = fieldDefs[i];
			long currentFieldType = impl.getEntityDef().GetFieldDefType(currentDef);

			// A field is skipped only when all three tests fail; isIncluded adds the
			// case-insensitive match that isOkToImport's exact contains lacks.
			if (!isOkToImport(impl.getEntityDef(), currentDef, includedField)
					&& !isIncluded(includedField, currentDef) 
					&& !(importState && (Constants.LB_STATE == currentFieldType)))
				continue;
			
			// Checked after the include test, so "dbid" is dropped even when it is named in
			// includedField.
			if (currentDef.equalsIgnoreCase("dbid")) {
				continue;
			}

			Attribute attribute = artifactType.getDefaultAttributeForAttributeName(currentDef);
			// Only a newly created attribute gets a descriptor here, with its type looked up from
			// the field type plus 10; a default attribute keeps its own descriptor.
			if (attribute == null) {
				attribute = impl.createAttributeUsingProviderFieldName(currentDef);
				AttributeDescriptor descriptor = CoreFactory.eINSTANCE.createAttributeDescriptor();
				AttributeType type = CQAttributeType.get((int) currentFieldType + 10);
				descriptor.setType(type);
				attribute.setDescriptor(descriptor);
			}
			attributeList.add(attribute);			
		}
		return attributeList;
	}

    /**
     * Uses the same filter as getNonSystemAttributeList but returns provider field name strings,
     * and for an artifact type named "Attachments" keeps only attachment-list fields; a newly
     * created attribute is not given a descriptor.
     */
    public static EList getNonSystemAttributeNameList(CQArtifactType artifactType, List includedField, boolean importState) throws CQException 
    {
		CQArtifactTypeImpl impl = (CQArtifactTypeImpl) artifactType;
		EList   attributeList = new BasicEList();
		String[] fieldDefs = null;

		fieldDefs = impl.getEntityDef().GetFieldDefNames();
        // sort list alphabetically
		Arrays.sort(fieldDefs, comparator);

		for (int i = 0; i < fieldDefs.length; i++) 
		{
			String currentDef = fieldDefs[i];
			long currentFieldType = impl.getEntityDef().GetFieldDefType(currentDef);

			if (!isOkToImport(impl.getEntityDef(), currentDef, includedField)
					&& !isIncluded(includedField, currentDef) 
					&& !(importState && (Constants.LB_STATE == currentFieldType)))
				continue;

			// For the "Attachments" type only LB_ATTACHMENT_LIST fields are kept, after the include
			// check.
			if (artifactType.getTypeName().equalsIgnoreCase("Attachments"))
			{
				if (currentFieldType != Constants.LB_ATTACHMENT_LIST)
				{
					continue;
				}
			}
			
			if (currentDef.equalsIgnoreCase("dbid")) {
				continue;
			}

			/* on default, create the attribute in the providerFieldId */
			Attribute attribute = artifactType.getDefaultAttributeForAttributeName(currentDef);
			if (attribute == null) {
				attribute = impl.createAttributeUsingProviderFieldName(currentDef);
			}
			// The name comes from the default attribute when one exists, otherwise from the
			// attribute created from the field name.
			attributeList.add(attribute.getProviderFieldName());
		}
		return attributeList;
    }


}
