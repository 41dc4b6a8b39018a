// Stand-in for the native client API of the record-tracking database: the record form of an
// action. The stand-in lays out a plain form from the fields of the record type: a main page with
// one labelled control per field (a reference list with its Add, Remove and New buttons) and the
// record type's form buttons (each runs a hook), then a page per attachment field and a history page.
package com.rational.clearquest.cqjni;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CQForm extends Handle
{
    // item types of the form controls
    private static final int BUTTON = 0, EDIT = 2, DROP_COMBOBOX = 9, DROP_LISTBOX = 10, LIST_CONTROL = 12, HISTORY = 20,
            ATTACHMENT = 21;
    private static final int LABEL_X = 10, LABEL_W = 130, FIELD_X = 150, FIELD_W = 330, ROW = 26, PAGE_W = 500,
            BUTTON_W = 70;

    private final CQEntityDef def;
    private final String action;

    CQForm( CQEntityDef def, String action )
    {
        this.def = def;
        this.action = action;
    }

    /**
     * The layout comes only from the record type's fields and buttons: the action changes nothing
     * but the form's name attribute, and the session is used only to look up the targets of
     * reference lists, so every action and every user get the same controls with captions equal to
     * field names, unlike ClearQuest, where the submit form and the record form of a record type
     * are each designed in the schema.
     */
    public String GetFormDataAsXMLForUser( CQSession session ) throws CQException
    {
        try
        {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element form = doc.createElement( "form" );
            doc.appendChild( form );
            form.setAttribute( "name", def.type.name + ( action.length() > 0 ? "_" + action : "" ) );
            Element main = page( doc, form, "Main" );
            int y = 10;
            int tab = 1;
            for ( Schema.FieldDef f : def.type.fields.values() )
            {
                if ( f.hidden || f.type == Schema.JOURNAL || f.type == Schema.ATTACHMENT_LIST || f.type == Schema.DBID
                        || f.type == Schema.RECORDTYPE )
                    continue;
                int height = f.type == Schema.MULTILINE_STRING ? 4 * ROW - 6 : f.type == Schema.REFERENCE_LIST ? 4 * ROW - 6
                        : ROW - 6;
                Element item = item( doc, main, itemType( f ), f.name, f.name, LABEL_X, y, height, tab++ );
                if ( f.type == Schema.MULTILINE_STRING )
                {
                    value( doc, item, "isMultiLine", "1" );
                    value( doc, item, "isVScrollbar", "1" );
                    value( doc, item, "isAutoVScroll", "1" );
                }
                else if ( f.type == Schema.REFERENCE_LIST )
                {
                    columns( doc, item, session.schema().type( f.ref ) );
                    setBounds( item, FIELD_X, y, FIELD_W - BUTTON_W - 6, height );
                    buttons( doc, main, item.getAttribute( "name" ), y, tab );
                    tab += 3;
                }
                y += height + 6;
            }
            for ( String[] b : def.type.buttons )
            {
                Element button = doc.createElement( "mFormItem" );
                main.appendChild( button );
                button.setAttribute( "itemType", String.valueOf( BUTTON ) );
                button.setAttribute( "name", b[ 1 ] + "_button" );
                setBounds( button, FIELD_X, y, 2 * BUTTON_W, ROW - 6 );
                value( doc, button, "caption", b[ 0 ] );
                value( doc, button, "btnType", "0" );
                value( doc, button, "postClickHook", b[ 1 ] );
                value( doc, button, "tabOrder", String.valueOf( tab++ ) );
                y += ROW;
            }
            main.setAttribute( "height", String.valueOf( y + 10 ) );
            int pageHeight = y + 10;
            for ( Schema.FieldDef f : def.type.fields.values() )
                if ( f.type == Schema.ATTACHMENT_LIST )
                {
                    Element p = page( doc, form, f.name );
                    item( doc, p, ATTACHMENT, f.name, f.name, LABEL_X, 10, 8 * ROW, 1 );
                    p.setAttribute( "height", String.valueOf( 9 * ROW + 20 ) );
                }
            if ( def.type.field( Schema.HISTORY ) != null )
            {
                Element p = page( doc, form, "History" );
                item( doc, p, HISTORY, Schema.HISTORY, "History", LABEL_X, 10, 8 * ROW, 1 );
                p.setAttribute( "height", String.valueOf( 9 * ROW + 20 ) );
            }
            setBounds( form, 0, 0, PAGE_W + 20, Math.max( pageHeight, 9 * ROW + 20 ) + 40 );
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, "yes" );
            StringWriter w = new StringWriter();
            t.transform( new DOMSource( doc ), new StreamResult( w ) );
            return w.toString();
        }
        catch ( CQException e )
        {
            throw e;
        }
        catch ( Exception e )
        {
            throw new CQException( "The form of '" + def.type.name + "' could not be built: " + e.getMessage() );
        }
    }

    private static int itemType( Schema.FieldDef f )
    {
        switch ( f.type )
        {
        case Schema.REFERENCE:
            return DROP_LISTBOX;
        case Schema.REFERENCE_LIST:
            return LIST_CONTROL;
        case Schema.STATE:
        case Schema.ID:
            return EDIT;
        default:
            if ( !f.choices.isEmpty() || f.list.length() > 0 )
                return f.closed ? DROP_LISTBOX : DROP_COMBOBOX;
            return EDIT;
        }
    }

    private static Element page( Document doc, Element form, String caption )
    {
        Element p = doc.createElement( "mFormPage" );
        form.appendChild( p );
        // the page caption comes first: the reader takes the first caption below the page
        value( doc, p, "caption", caption );
        setBounds( p, 0, 0, PAGE_W, 0 );
        return p;
    }

    private static Element item( Document doc, Element page, int type, String field, String caption, int x, int y,
            int height, int tabOrder )
    {
        Element item = doc.createElement( "mFormItem" );
        page.appendChild( item );
        item.setAttribute( "itemType", String.valueOf( type ) );
        item.setAttribute( "name", field + "_control" );
        if ( type == HISTORY || type == ATTACHMENT )
            setBounds( item, x, y + ROW, FIELD_X + FIELD_W - x, height );
        else
            setBounds( item, FIELD_X, y, FIELD_W, height );
        value( doc, item, "fieldSource", field );
        value( doc, item, "caption", caption );
        Element rect = doc.createElement( "captionRect" );
        item.appendChild( rect );
        setBounds( rect, x, y, LABEL_W, ROW - 6 );
        value( doc, item, "tabOrder", String.valueOf( tabOrder ) );
        return item;
    }

    // the Add, Remove and New buttons (button types 4, 5 and 6) of a list control, right of its table
    private static void buttons( Document doc, Element page, String control, int y, int tabOrder )
    {
        String[] captions = { "Add...", "Remove", "New..." };
        for ( int i = 0; i < captions.length; i++ )
        {
            Element b = doc.createElement( "mFormItem" );
            page.appendChild( b );
            b.setAttribute( "itemType", String.valueOf( BUTTON ) );
            b.setAttribute( "name", control + "_button" + ( i + 1 ) );
            setBounds( b, FIELD_X + FIELD_W - BUTTON_W, y + i * ( ROW - 2 ), BUTTON_W, ROW - 6 );
            value( doc, b, "caption", captions[i] );
            value( doc, b, "btnType", String.valueOf( 4 + i ) );
            value( doc, b, "associatedControlName", control );
            value( doc, b, "tabOrder", String.valueOf( tabOrder + i ) );
        }
    }

    private static void columns( Document doc, Element item, Schema.TypeDef target )
    {
        if ( target == null )
            return;
        java.util.List<String> keyFields = target.stateful() ? java.util.List.of( "id" )
                : target.key.isEmpty() ? java.util.List.of( "dbid" ) : target.key;
        for ( String keyField : keyFields )
            column( doc, item, keyField, String.valueOf( ( target.field( "headline" ) != null ? 30 : 100 ) / keyFields.size() ) );
        if ( target.field( "headline" ) != null )
            column( doc, item, target.field( "headline" ).name, "70" );
    }

    private static void column( Document doc, Element item, String field, String percent )
    {
        Element c = doc.createElement( "columnInfo" );
        item.appendChild( c );
        value( doc, c, "fieldPath", field );
        value( doc, c, "fieldLabel", field );
        value( doc, c, "widthInPercent", percent );
    }

    private static void value( Document doc, Element parent, String tag, String text )
    {
        Element e = doc.createElement( tag );
        e.appendChild( doc.createTextNode( text ) );
        parent.appendChild( e );
    }

    private static void setBounds( Element e, int x, int y, int w, int h )
    {
        e.setAttribute( "x", String.valueOf( x ) );
        e.setAttribute( "y", String.valueOf( y ) );
        e.setAttribute( "width", String.valueOf( w ) );
        e.setAttribute( "height", String.valueOf( h ) );
    }
}
