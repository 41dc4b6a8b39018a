/*
 * Produces one list item per page of a brochure, each holding a link that shows that page, in page
 * order from index 0. Unlike the other providers it does not call setUp: the whole id is taken as
 * the brochure id, and the fields shared through BrochureNav stay unused.
 */
package com.ibm.ccl.welcome.bits.contentproviders;

import com.ibm.ccl.welcome.internal.brochures.loader.Brochure;
import com.ibm.ccl.welcome.internal.brochures.loader.Page;

import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.intro.config.IIntroContentProviderSite;
import org.eclipse.ui.intro.config.IIntroXHTMLContentProvider;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Intro content provider that generates the list of links to all pages of a brochure.
 */
public class BrochureTopicList extends BrochureNav implements IIntroXHTMLContentProvider {
    /**
     * These are the tag names for the list wrapper and its items; the other tag names come from
     * BrochureNav.
     */
    private static final String UL = "ul"; //$NON-NLS-1$
    private static final String LI = "li"; //$NON-NLS-1$

    /**
     * 
     * @see org.eclipse.ui.intro.config.IIntroXHTMLContentProvider#createContent(java.lang.String,
     *      org.w3c.dom.Element)
     */
    public void createContent(String id, Element parent) {
        // A local dom shadows the inherited field, since setUp, which would set that field, is
        // never called here.
        Document dom = parent.getOwnerDocument();
        // Assume id is brochure to which this belongs
        Brochure brochure = getBrochure(id);
        // A brochure with zero pages adds nothing to the parent.
        for (int i = 0; i < brochure.numberOfPages(); i++) {
            Page page = brochure.page(i);
            Element li = dom.createElement(LI);
            Element pageLink = dom.createElement(A);
            pageLink.setAttribute(CLASS, "topicList"); //$NON-NLS-1$
            // The prefix is the same text as the inherited URL constant, followed by the page id.
            pageLink.setAttribute(HREF, "http://org.eclipse.ui.intro/showPage?id=" + page.getId());
            pageLink.appendChild(dom.createTextNode(brochure.page(i).getTitle()));
            li.appendChild(pageLink);
            parent.appendChild(li);
        }
    }

    /**
     * @see org.eclipse.ui.intro.config.IIntroContentProvider#createContent(java.lang.String,
     *      java.io.PrintWriter)
     */
    public void createContent(String id, PrintWriter out) {
        try {
            DocumentBuilder loader = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = loader.newDocument();

            // The ul wrapper itself is never written: getStringRepresentation emits only its
            // children, so out receives a run of li elements.
            Element parent = document.createElement(UL);
            parent.setAttribute("ID", "topics"); //$NON-NLS-1$ //$NON-NLS-2$
            createContent(id, parent);
            out.write(getStringRepresentation(parent));
        } catch (ParserConfigurationException e) {
            // A parser configuration failure prints the stack trace and writes nothing.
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

    /**
     * @see org.eclipse.ui.intro.config.IIntroContentProvider#init(org.eclipse.ui.intro.config.IIntroContentProviderSite)
     */
    public void init(IIntroContentProviderSite site) {
    }

}
