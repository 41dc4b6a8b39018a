/*
 * Checks how AttributeValueDisplayStringUtil renders attribute values for result cells. Line
 * breaks in text become single spaces, and a midnight date-time is formatted with the platform's
 * short date format. Each case builds a fresh record and attribute and asks for the display
 * string.
 */
package com.ibm.rational.clearquest.ui.details;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.junit.jupiter.api.Test;

/**
 * Result cells (job: text of the record values in the result view): multi-line text on one line,
 * date-times in the local format.
 */
class AttributeValueDisplayStringUtilTest
{
    private String display(String fieldName, String value) throws Exception
    {
        CQArtifact record = DctproviderFactory.eINSTANCE.createCQArtifact();
        Attribute attribute = CoreFactory.eINSTANCE.createAttribute();
        attribute.setProviderFieldName(fieldName);
        attribute.setValue(value);
        // The record carries no other data, so the result depends only on the field name and the
        // raw value.
        return new AttributeValueDisplayStringUtil().getDisplayString(record, attribute);
    }

    @Test
    void multiLineTextIsShownOnOneLine() throws Exception
    {
        // Both \r\n and \n turn into one space each, giving three words separated by single
        // spaces.
        assertEquals("first second third", display("Description", "first\r\nsecond\nthird"));
    }

    @Test
    void dateTimeAtMidnightIsShownAsLocalShortDate() throws Exception
    {
        // The expected text is built with the JVM's default locale, so the check holds whatever
        // locale it runs under.
        String expected = DateFormat.getDateInstance(DateFormat.SHORT)
                .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2007-03-04 00:00:00"));
        assertEquals(expected, display("Submit_Date", "2007-03-04 00:00:00"));
    }
}
