/*
 * Builds one HTML string for a TabForm in memory and then writes it to a ReportOutput with a
 * single open, append and close. format walks each tab page's widgets in the order
 * PrintActionUtil.getSortedWidgets returns them. appendWidget recurses into group widgets, so only
 * leaf fields become rows. Each row holds the field's label and either its value, with newlines
 * shown as line breaks, or, for a Table widget, a nested table copied from that table's columns
 * and items. All text from the form passes through escape before it enters the markup.
 */
package com.ibm.rational.dct.ui.export;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.form.TabForm;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.widget.ActionGuiGroupWidget;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.ui.util.PrintActionUtil;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.ReportOutput;

import java.util.Iterator;

import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Writes a record form as an HTML page for printing: a heading with the record, then one table
 * per tab page with the label and value of each field, in the order the fields sit on the page.
 */
public class DetailsFormHTMLFormatter
{
    /** UI types of fields that have no value to print (pictures and frames). */
    private static final int NO_VALUE_UI_TYPE_0 = 0;
    private static final int NO_VALUE_UI_TYPE_1 = 1;

    public void format( TabForm form, ClientReport report, ReportOutput output ) throws ProviderException
    {
        StringBuilder html = new StringBuilder( "<html><head><title>" ); //$NON-NLS-1$
        // The title is worked out once and used for both the page title and the heading, escaped
        // each time.
        String title = getTitle( form.getArtifact() );
        html.append( escape( title ) ).append( "</title></head><body><h2>" ) //$NON-NLS-1$
            .append( escape( title ) ).append( "</h2>" ); //$NON-NLS-1$
        // Each tab page gets its own table even when none of its widgets yields a row, so such a
        // page prints an empty bordered table followed by a break.
        for ( Iterator pages = form.getTabFolder().getTabPages().iterator(); pages.hasNext(); )
        {
            html.append( "<table border=\"1\" cellspacing=\"0\" cellpadding=\"3\">" ); //$NON-NLS-1$
            for ( Iterator widgets = PrintActionUtil.getSortedWidgets( (TabPage) pages.next() ).iterator(); widgets.hasNext(); )
            {
                appendWidget( (ActionGuiWidget) widgets.next(), html );
            }
            html.append( "</table><br>" ); //$NON-NLS-1$
        }
        html.append( "</body></html>" ); //$NON-NLS-1$

        // The output is opened only after the whole page has been built, so an exception while
        // building leaves nothing written.
        output.open( report );
        output.append( html.toString() );
        output.close( report );
    }

    private void appendWidget( ActionGuiWidget widget, StringBuilder html )
    {
        // A group adds no row of its own; its children are appended in the order getChildren
        // returns them, and nested groups recurse further.
        if ( widget instanceof ActionGuiGroupWidget )
        {
            for ( Iterator children = ( (ActionGuiGroupWidget) widget ).getChildren().iterator(); children.hasNext(); )
            {
                appendWidget( (ActionGuiWidget) children.next(), html );
            }
            return;
        }
        Attribute field = widget.getParameter();
        // Widgets with no field, or a field with no UI information, are skipped because there is
        // no label to print.
        if ( field == null || field.getUI() == null )
        {
            return;
        }
        int uiType = field.getUI().getUIType().getValue();
        if ( uiType == NO_VALUE_UI_TYPE_0 || uiType == NO_VALUE_UI_TYPE_1 )
        {
            return;
        }
        // Escaping runs before the newline replacement so the inserted break tags stay markup; for
        // example "a<b\nc" becomes "a&lt;b<br>c".
        String value = field.getValue() == null ? "" : escape( field.getValue().toString() ).replace( "\n", "<br>" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // For a Table widget the field value computed above is dropped and the table's visible
        // rows are printed instead.
        if ( widget.getWidget() instanceof Table )
        {
            value = getTableRows( (Table) widget.getWidget() );
        }
        html.append( "<tr><th align=\"left\" valign=\"top\">" ).append( escape( field.getUI().getLabel() ) ) //$NON-NLS-1$
            .append( "</th><td>" ).append( value ).append( "</td></tr>" ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** Table fields (attachments, history, reference lists) print the rows their table shows. */
    private String getTableRows( Table table )
    {
        // A disposed or empty table gives an empty cell rather than a table with only a header
        // row.
        if ( table.isDisposed() || table.getItemCount() == 0 )
        {
            return ""; //$NON-NLS-1$
        }
        StringBuilder rows = new StringBuilder( "<table border=\"1\" cellspacing=\"0\" cellpadding=\"2\"><tr>" ); //$NON-NLS-1$
        for ( int c = 0; c < table.getColumnCount(); c++ )
        {
            rows.append( "<th>" ).append( escape( table.getColumn( c ).getText() ) ).append( "</th>" ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        rows.append( "</tr>" ); //$NON-NLS-1$
        for ( TableItem item : table.getItems() )
        {
            rows.append( "<tr>" ); //$NON-NLS-1$
            // The header loop uses the real column count, but rows read at least one column, so a
            // table with zero columns still prints each item's text at index 0.
            for ( int c = 0; c < Math.max( 1, table.getColumnCount() ); c++ )
            {
                rows.append( "<td>" ).append( escape( item.getText( c ) ) ).append( "</td>" ); //$NON-NLS-1$ //$NON-NLS-2$
            }
            rows.append( "</tr>" ); //$NON-NLS-1$
        }
        return rows.append( "</table>" ).toString(); //$NON-NLS-1$
    }

    private String getTitle( Artifact artifact )
    {
        if ( artifact == null )
        {
            return ""; //$NON-NLS-1$
        }
        String label = artifact.getUi().getLabel();
        // The primary key value is used only when the UI label is null; an empty label is kept as
        // it is.
        if ( label == null && artifact.getPrimaryKeyAttribute() != null && artifact.getPrimaryKeyAttribute().getValue() != null )
        {
            label = artifact.getPrimaryKeyAttribute().getValue().toString();
        }
        // For example, type name "Defect" with label "42" gives "Defect 42"; with no label the
        // title is the type name followed by a space.
        return artifact.getArtifactType().getTypeName() + " " + ( label == null ? "" : label ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private String escape( String text )
    {
        if ( text == null )
        {
            return ""; //$NON-NLS-1$
        }
        // The ampersand is replaced first so the entities added by the later replacements are not
        // escaped again; "<" becomes "&lt;", not "&amp;lt;".
        return text.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ).replace( "\"", "&quot;" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
    }
}
