package com.ibm.rational.dct.ui.queryresult;

import com.ibm.icu.text.Collator;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Associable;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.AttributeValueDisplayStringExtension;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import java.util.Comparator;
import java.util.Iterator;

/**
 * ColumnData class for computing the data shown in each column.
 */

public class ColumnData
{

    public static String COLUMN_NAME = Messages.getString("Column.name.title");
    public static String COLUMN_NOTIFICATION = 
        Messages.getString("Column.notification.title");
    public static String COLUMN_PROVIDER = 
        Messages.getString("ColumnData.provider.title");
    public static String COLUMN_SERVER = 
        Messages.getString("ColumnData.server.title");
    /**
     * A single shared instance is created when the class loads. The constructor is private, so
     * getInstance is the only way to reach it.
     */
    private static ColumnData nodeData = new ColumnData();

    private ColumnData()
    {
    }
    
    /**
     * @return An instance of the ColumnData class
     */
    
    public static ColumnData getInstance()
    {
        return nodeData;
    }

    /**
     * Provides a NodeComparator object corresponding to the current
     * column being clicked.
     * 
     * @param columnName
     *            Name of the column that is being sorted.
     * @param attributeName
     *            Name of the attribute shown in the column being sorted.
     * @param sortAscending
     *            Indicator of whether to sort the column in ascending order or
     *            descending order.
     * @return NodeComparator object corresponding to the current column
     *         being clicked.
     */
    public static Comparator getComparator(final String columnName,
        final String attributeName, final boolean sortAscending)
    {
        // Swapping the operands rather than negating the result reverses only the primary key.
        // Because the tie-break below reads o1 and o2 directly, ties stay in ascending name order
        // even for a descending sort.
        class NodeComparator implements Comparator
        {
            public int compare(Object o1, Object o2)
            {
                NodeElement node1 = null;
                NodeElement node2 = null;
                if (sortAscending)
                {
                    node1 = (NodeElement) o1;
                    node2 = (NodeElement) o2;
                }
                else
                {
                    node1 = (NodeElement) o2;
                    node2 = (NodeElement) o1;
                }
                
                String s1 =
                    ColumnData.getInstance().getDataAtColumn(
                        node1.getAssociable(), attributeName, columnName);
                String s2 =
                    ColumnData.getInstance().getDataAtColumn(
                        node2.getAssociable(), attributeName, columnName);

                // StringUtil.compare with Collator.PRIMARY is used for the primary key, while the
                // tie-break call passes no flag, so the two comparisons may use different rules.
                int compareResult = StringUtil.compare(s1, s2, Collator.PRIMARY);
                
                // ties are broken by the name column
                if (compareResult == 0
                    && !columnName.equals(ColumnData.COLUMN_NAME))
                {
                    compareResult =
                        StringUtil.compare(ColumnData.getInstance()
                                .getDataAtColumn(((NodeElement) o1).getAssociable(),
                                     ColumnData.COLUMN_NAME, ColumnData.COLUMN_NAME),
                            ColumnData.getInstance().getDataAtColumn(((NodeElement) o2).getAssociable(),
                                    ColumnData.COLUMN_NAME, ColumnData.COLUMN_NAME));
                }

                return compareResult;
            }
        }
        return new NodeComparator();
    }

    /**
     * Utility method for getting all the data to display at each Column for a
     * associable
     * 
     * @param associable
     *            associable
     * @param attributeName
     *            the attribute name that can be used to look up the 
     *            value for this column
     * @param columnName
     *            the column name shown in UI
     * @return data at the column for the associable
     */

    public String getDataAtColumn(final Associable associable, 
            final String attributeName, final String columnName)
    {
        try
        {
            Artifact artifact = null;
            
            // Anything that is not an Artifact shows as an empty cell. This also sorts ahead of
            // other values in the comparator.
            if (associable instanceof Artifact) {
                artifact = (Artifact) associable;
            } else {
                return "";
            }
            
            // The attribute is looked up in order: first by attributeName, then by columnName,
            // then by matching the type's default attributes. The first lookup that finds one
            // wins.
            Attribute attr = artifact.getAttribute(attributeName);
                
            if (attr == null) {
                // look up the attribute by column name
                attr = artifact.getAttribute(columnName);
                if (attr == null) {
                    // look up the attribute by either attributeName or 
                    // columnName using the artifact type's default attributes
                    Iterator it = artifact.getArtifactType().getDefaultAttributeList().iterator();
                    Attribute defaultAttribute;                    
                    String name;                    
                    String label;
                    while (it.hasNext()) {
                        defaultAttribute = (Attribute) it.next();
                        name  = defaultAttribute.getName();
                        label = defaultAttribute.getUI().getLabel();
                        // The first pass matches a name against attributeName or a label against
                        // columnName. The second pass below crosses them over, matching a name
                        // against columnName or a label against attributeName. This covers callers
                        // that pass the two arguments the other way round.
                        if (StringUtil.equals(name, attributeName, Collator.SECONDARY)
                                || StringUtil.equals(label, columnName, Collator.SECONDARY)) 
                        {
                            // The match comes from the type's default list, but the value is read
                            // from the artifact by name. If the artifact does not carry that name,
                            // attr stays null and the second pass runs.
                            attr = artifact.getAttribute(name);
                            break;
                        }
                    }
                    if (attr == null) {
                        it = artifact.getArtifactType().getDefaultAttributeList().iterator();
                        while (it.hasNext()) {
                            defaultAttribute = (Attribute) it.next();
                            name  = defaultAttribute.getName();
                            label = defaultAttribute.getUI().getLabel();         
                            if (StringUtil.equals(name, columnName, Collator.SECONDARY)
                                    || StringUtil.equals(label, attributeName, Collator.SECONDARY)) 
                            {
                                attr = artifact.getAttribute(name);
                                break;
                            }
                        }
                        if (attr == null) {
                            return "";
                        }                        
                    }
                }
            }
            
            // A display-string extension registered for the artifact's provider takes precedence.
            // Without one, the raw value's toString is shown.
            AttributeValueDisplayStringExtension ext =
                ProblemTrackingUIPlugin
                    .getDefault()
                    .getAttributeValueDisplayStringExtension(
                        artifact.getProviderLocation().getProvider()
                            .getName());

            if (ext != null)
            {
                return ext.getDisplayString(artifact, attr);
            }
            else
            {
                return attr.getValue().toString();
            }
        }
        catch (ProviderException e)
        {
            // Provider failures are reported through an event and replaced with an error message
            // string. This means sorting never aborts, but rows that fail compare by that message
            // text.
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
            return Messages.getString("Column.error.message");
        }

    }
}
