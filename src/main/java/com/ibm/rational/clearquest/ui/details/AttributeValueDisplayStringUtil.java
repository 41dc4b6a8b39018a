package com.ibm.rational.clearquest.ui.details;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.dct.ui.AttributeValueDisplayStringExtension;

import java.text.ParseException;
import java.util.Date;

/**
 * Builds the display text for attribute values in lists: date fields use the local format, and
 * multi-line text becomes a single line.
 */
public class AttributeValueDisplayStringUtil implements AttributeValueDisplayStringExtension {

    /* Creates customize display string of artifact attributes
     * @see com.ibm.rational.dct.ui.AttributeValueDisplayStringExtension#getDisplayString(com.ibm.rational.dct.artifact.core.Artifact, com.ibm.rational.dct.artifact.core.Attribute)
     */
    public String getDisplayString(Artifact artifact, Attribute attribute) {

        // Not a CQ artifact
        if (!(artifact instanceof CQArtifact)) {
            // A value that is not set is shown as an empty string.
            return attribute.getValue() == null ? "" : attribute.getValue().toString();
        }

        // If artifact record_type attribute and attachment record
        // get the type name
        if (attribute.getProviderFieldName().equals("record_type")
                && (artifact instanceof CQAttachmentArtifact)) {

            CQAttachmentArtifact art = (CQAttachmentArtifact) artifact;
            return art.getArtifactType().getTypeName();
        }
        else if (attribute.getValue() == null) {
            return "";
        }
        // Substitute datetime strings in settings.field format
        else if (isDateTimeField(attribute) || fieldIsInDateTimeStyle(attribute)) {
            return formatDateTimeForDisplay( attribute.getValue().toString() );
        }
        else if(attribute.getValue().toString().indexOf("\n") != -1)
        {
          // CRLF is replaced first, so each line break becomes exactly one space rather than two.
          String value = attribute.getValue().toString().replaceAll("\r\n", " ");
          return value.replaceAll("\n", " ");
        }
        else {
            return attribute.getValue().toString();
        }
    }
    
    /**
     * Determines if the attribute is time/date stamp type
     * and has date and/or time settings.
     * @param attribute
     * @return
     */
    public static boolean isDateTimeField( Attribute attribute )
    {
        // Any date or time code makes the field count as date/time, even when its type is not a
        // date/time type.
        if ((attribute.getDescriptor() != null) && (attribute.getDescriptor().getType() != null)) {
            if (attribute.getDescriptor().getType().equals(CQAttributeType.DATE_TIME_LITERAL)
                || (attribute.getDescriptor().getType().getValue() == CQAttributeType.DATE_TIME) || (attribute.getDescriptor().getType().getValue() == AttributeType.DATE)
                || attribute.getDescriptor().getDateCode() != 0 || attribute.getDescriptor().getTimeCode() != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Checks to see if the attribute has a value and
     * that value is in yyyy-MM-dd HH:mm:ss format.
     * If so, we were able to parse attribute value
     * looks date/time so return true, false otherwise.
     * @param attribute
     * @return
     */
    public static boolean fieldIsInDateTimeStyle(Attribute attribute)
    {
        if ((attribute.getValue() != null) && (attribute.getValue().toString().length() != 0))
        {
            // SimpleDateFormat is lenient by default and ignores trailing text, so a value that
            // only begins with a matching date also returns true.
            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                simpleFormat.parse(attribute.getValue().toString());
                return true;
            }
            catch (ParseException e) {
            }
        }
        return false;
    }
    
    /**
     * Get the local settings formatted date/time
     * and returns it. On errors, just returns the given string
     * @param dateTimeString
     * @return
     */
    public static String formatDateTimeForDisplay( String dateTimeString )
    {
        try {
            // Get the parsed date and defaulted format when no
            // date was specified.
            DateFormat formatter;            
            // A time of exactly midnight is treated as a date-only value. For example, "2000-01-02
            // 00:00:00" shows only the short date.
            if ( dateTimeString.endsWith("00:00:00") ) {
                formatter = DateFormat.getDateInstance( DateFormat.SHORT );
            }
            else {
                formatter = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.MEDIUM );
            }
            // This has no effect on the parse below, because that parse uses simpleFormat and not
            // this formatter.
            formatter.setLenient(true);
            
            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleFormat.parse(dateTimeString);
            return formatter.format(date);
        }
        catch (ParseException e) {
            return dateTimeString;
        }
    }

    /**
     * Return a date format that handles time and date
     * for the settings.fields format that is local to the user.
     * @param dateCode
     * @param timeCode
     * @return
     */
    public static DateFormat getDateTimeFormatter(int dateCode, int timeCode) {
        DateFormat formatter;

        // only apply date format
        if (dateCode > 0 && timeCode <= 0) {
            switch (dateCode)
            {
                case 1 :
                    formatter = DateFormat.getDateInstance(DateFormat.SHORT);
                    break;
                case 2 :
                    formatter = DateFormat.getDateInstance(DateFormat.LONG);
                    break;
                default :
                    // An unknown date code falls back to the locale's default date-time format, so
                    // the time is shown too.
                    formatter = DateFormat.getDateTimeInstance();
                    break;
            }
        }
        // Only time format
        else if (dateCode <= 0 && timeCode > 0) {
            formatter = DateFormat.getTimeInstance();
        }
        // Both date and time
        else {
            if (dateCode > 0) {
                switch (dateCode)
                {
                    case 1 :
                        formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM );
                        break;
                    case 2 :
                        formatter = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM );
                        break;
                    default :
                        formatter = DateFormat.getDateTimeInstance();
                        break;
                }
            }
            else {
                formatter = DateFormat.getDateTimeInstance();
            }
        }
        
        /**
         * Set format the be lenient in parsing
         */
        formatter.setLenient(true);

        return formatter;
    }
    
    /**
     * Formats a CQ date/time or date value with the given formatter.
     * Returns the value unchanged if it cannot be parsed.
     * @param formatter
     * @param dateTimeValue
     * @return
     */
    public static String getDisplayString( DateFormat formatter, String dateTimeValue )
    {
        // Try the date/time form first, then the date-only form
        try {
            // If parsing fails with the time part, the date-only pattern is tried next; when both
            // fail, the input is returned unchanged.
            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleFormat.parse(dateTimeValue);
            return formatter.format(date);
        }
        catch (ParseException e1) {
            try {
                SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = simpleFormat.parse(dateTimeValue);
                return formatter.format(date);
            }
            catch (ParseException e2) {
                return dateTimeValue;
            }
        }
    }
    
    /**
     * Map the DateFormat to the CQ date/time format
     * @param formatter
     * @param dateTimeString
     * @return
     */
    public static String toCQDateTimeFormat(DateFormat formatter, String dateTimeString) {
        
        try {            
            // parse the local setting date format set by user and get date string
            // which will be in yyyy-MM-dd HH:mm:ss format
            Date date = formatter.parse(dateTimeString);
            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return simpleFormat.format(date);
        }
        catch (ParseException e) {
            return dateTimeString;
        }
    }

    /**
     * Map the DateFormat to the CQ date format
     * @param formatter
     * @param dateTimeString
     * @return
     */
    public static String toCQDateFormat(DateFormat formatter, String dateTimeString) {
        
        try {
            // Parse the local setting date format set by user and get date string
            // which will be in yyyy-MM-dd only format
            Date date = formatter.parse(dateTimeString);
            // Any time of day in the input is dropped from the result.
            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
            return simpleFormat.format(date);
        }
        catch (ParseException e) {
            return dateTimeString;
        }
    }
}
