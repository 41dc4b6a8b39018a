/*
 * Builds the footer strip of a brochure page: a link to the previous page, a caption of the form
 * "title: Page N Of M", and a link to the next page. setUp from BrochureNav first fills the shared
 * dom, currentBrochure and currentPage fields, and the add helpers read those fields, so setUp
 * must succeed before any helper runs. The PrintWriter variant renders into a throwaway document
 * and serializes the result.
 */
package com.ibm.ccl.welcome.bits.contentproviders;

import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.intro.config.IIntroContentProviderSite;
import org.eclipse.ui.intro.config.IIntroXHTMLContentProvider;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Intro content provider that generates the footer navigation of a brochure page.
 */
public class BottomBrochureNav extends BrochureNav implements IIntroXHTMLContentProvider {

    /**
     * 
     * @see org.eclipse.ui.intro.config.IIntroXHTMLContentProvider#createContent(java.lang.String,
     *      org.w3c.dom.Element)
     */
    public void createContent(String id, Element parent) {
        try {
            // setUp assigns dom from the parent's owner document before it parses the id, so dom
            // can still be used inside the catch block when the id is rejected.
            setUp(id, parent);
        } catch (BrochureNavIdException e) {
            // A malformed id, an unknown brochure or a page missing from the brochure adds nothing
            // in normal runs; only in debug mode is the error message shown as text.
            if (Platform.inDebugMode()) {
                parent.appendChild(dom.createTextNode(e.getMessage()));
            }
            return;
        }

        Element footer = dom.createElement(DIV);
        footer.setAttribute(CLASS, "bits-footer");

        Element brochureGradient = dom.createElement(DIV);
        brochureGradient.setAttribute(CLASS, "toolbar-gradient");
        // The comment node gives the empty div a child, so getStringRepresentation writes an
        // explicit closing tag instead of the self-closing "/>" form.
        brochureGradient.appendChild(dom.createComment("Div needs contents to space correctly"));

        Element brochureGrey = dom.createElement(DIV);
        brochureGrey.setAttribute(CLASS, "toolbar-background");
        brochureGrey.appendChild(dom.createComment("Div needs contents to space correctly"));

        Element leftColumn = dom.createElement(DIV);
        leftColumn.setAttribute(CLASS, "previous-column");
        addPrevious(leftColumn);

        Element centerColumn = dom.createElement(DIV);
        centerColumn.setAttribute(CLASS, "current-column");
        addCurrent(centerColumn);

        Element rightColumn = dom.createElement(DIV);
        rightColumn.setAttribute(CLASS, "next-column");
        addNext(rightColumn);

        // The children are appended in this order, so the grey background div sits between the
        // previous and current columns in the output.
        footer.appendChild(brochureGradient);
        footer.appendChild(leftColumn);
        footer.appendChild(brochureGrey);
        footer.appendChild(centerColumn);
        footer.appendChild(rightColumn);
        parent.appendChild(footer);
    }

    private void addPrevious(Element column) {
        Text prevText = dom.createTextNode(ExternalizedStrings.getString("BottomBrochureNav.Previous")); //$NON-NLS-1$
        // The base addPrevious wraps the text in a link only when the current page has a previous
        // page; otherwise the column gets only a placeholder comment.
        addPrevious(column, prevText);
    }

    private void addCurrent(Element column) {
        String s = currentBrochure.getTitle();
        s += ": " + ExternalizedStrings.getString("BottomBrochureNav.Page") + " "; //$NON-NLS-1$ //$NON-NLS-2$
        // The right side of += is evaluated first as an int sum, so a returned 0 appends "1", not
        // "01". For example, with a return of 0 and five pages, the caption reads the title, ": ",
        // the Page word, "1", the Of word and "5".
        s += currentBrochure.getPageNumber(currentPage) + 1;
        s += " " + ExternalizedStrings.getString("BottomBrochureNav.Of") + " "; //$NON-NLS-1$ //$NON-NLS-2$
        s += currentBrochure.numberOfPages();
        column.appendChild(dom.createTextNode(s));
    }

    private void addNext(Element column) {
        Text nextText = dom.createTextNode(ExternalizedStrings.getString("BottomBrochureNav.Next")); //$NON-NLS-1$
        addNext(column, nextText);
    }

    /**
     * not implemented
     * 
     * @see org.eclipse.ui.intro.config.IIntroContentProvider#init(org.eclipse.ui.intro.config.IIntroContentProviderSite)
     */
    public void init(IIntroContentProviderSite site) {
    }

    /**
     * 
     * @see org.eclipse.ui.intro.config.IIntroContentProvider#createContent(java.lang.String,
     *      java.io.PrintWriter)
     */
    public void createContent(String id, PrintWriter out) {
        try {
            DocumentBuilder loader = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = loader.newDocument();
            Element parent = document.createElement(DIV);
            parent.setAttribute("ID", "brochure"); //$NON-NLS-1$ //$NON-NLS-2$
            createContent(id, parent);
            // Only the children of the wrapper div are serialized, so the div and its ID attribute
            // never reach the output.
            out.write(getStringRepresentation(parent));
        } catch (ParserConfigurationException e) {
            // If no parser can be configured, the stack trace is printed and nothing is written to
            // out.
            e.printStackTrace();
        }
    }

    /**
     * @see org.eclipse.ui.intro.config.IIntroContentProvider#createContent(java.lang.String,
     *      org.eclipse.swt.widgets.Composite, org.eclipse.ui.forms.widgets.FormToolkit)
     */
    public void createContent(String id, Composite parent, FormToolkit toolkit) {
        // noop
    }

    /**
     * @see org.eclipse.ui.intro.config.IIntroContentProvider#dispose()
     */
    public void dispose() {
        // noop
    }

}
