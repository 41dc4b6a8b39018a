/*
 * Writes the title of the current intro page as a single paragraph, after setUp from BrochureNav
 * has resolved the brochure and the page from the id. The PrintWriter variant renders into a fresh
 * document and serializes only what was added under its wrapper div.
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

/**
 * Intro content provider that generates the title of the current brochure page.
 */
public class BrochureTitle extends BrochureNav implements IIntroXHTMLContentProvider {

    /**
     * 
     * @see org.eclipse.ui.intro.config.IIntroXHTMLContentProvider#createContent(java.lang.String,
     *      org.w3c.dom.Element)
     */
    public void createContent(String id, Element parent) {
        try {
            // setUp sets dom before the id can be rejected, so the catch block can still create a
            // text node.
            setUp(id, parent);
        } catch (BrochureNavIdException e) {
            // Outside debug mode a failed lookup leaves the parent unchanged.
            if (Platform.inDebugMode()) {
                parent.appendChild(dom.createTextNode(e.getMessage()));
            }
            return;
        }

        Element paragraph = dom.createElement(P);
        // currentPage is non-null here, because setUp throws instead of returning when the page is
        // missing.
        paragraph.appendChild(dom.createTextNode(currentPage.getTitle()));
        parent.appendChild(paragraph);
    }

    /**
     * @see org.eclipse.ui.intro.config.IIntroContentProvider#createContent(java.lang.String,
     *      java.io.PrintWriter)
     */
    public void createContent(String id, PrintWriter out) {
        try {
            DocumentBuilder loader = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = loader.newDocument();
            Element parent = document.createElement(DIV);
            parent.setAttribute(ID, "brochure"); //$NON-NLS-1$
            createContent(id, parent);
            // getStringRepresentation writes only the wrapper's children, so the output is the
            // paragraph without the surrounding div.
            out.write(getStringRepresentation(parent));
        } catch (ParserConfigurationException e) {
            // On a parser configuration failure the trace is printed and nothing is written.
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
