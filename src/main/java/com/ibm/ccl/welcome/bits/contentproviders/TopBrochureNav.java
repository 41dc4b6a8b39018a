/*
 * Builds the toolbar at the top of a brochure page: the brochure title followed by one icon per
 * page, where each page except the current one links to itself. setUp from BrochureNav resolves
 * currentBrochure and currentPage from the id, and addImages then walks the page chain from the
 * first page. sizeImage rewrites each icon path to pick a large version for the current page and a
 * small one for the rest.
 */
package com.ibm.ccl.welcome.bits.contentproviders;

import com.ibm.ccl.welcome.internal.brochures.loader.Page;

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
 * Intro content provider that generates the toolbar with the brochure title and page icons.
 */
public class TopBrochureNav extends BrochureNav implements IIntroXHTMLContentProvider {

    /**
     * 
     * @see org.eclipse.ui.intro.config.IIntroXHTMLContentProvider#createContent(java.lang.String,
     *      org.w3c.dom.Element)
     */
    public void createContent(String id, Element parent) {
        try {
            // dom is taken from the parent before the id is parsed, so the catch block can still
            // use it.
            setUp(id, parent);
        } catch (BrochureNavIdException e) {
            // The error text is shown only in debug mode; otherwise a failed lookup adds nothing.
            if (Platform.inDebugMode()) {
                parent.appendChild(dom.createTextNode(e.getMessage()));
            }
            return;
        }

        Element brochureNavDiv = dom.createElement(DIV);
        brochureNavDiv.setAttribute(CLASS, "toolbar"); //$NON-NLS-1$

        Element brochureGradient = dom.createElement(DIV);
        brochureGradient.setAttribute(CLASS, "toolbar-gradient"); //$NON-NLS-1$
        // Without this child, the empty div would serialize in the self-closing "/>" form instead
        // of with a closing tag.
        brochureGradient.appendChild(dom.createComment("Div needs contents to space correctly")); //$NON-NLS-1$

        Element brochureTitle = dom.createElement(DIV);
        brochureTitle.setAttribute(CLASS, "toolbar-title"); //$NON-NLS-1$
        brochureTitle.appendChild(dom.createTextNode(currentBrochure.getTitle()));
        brochureTitle.appendChild(dom
            .createComment("Adding this comment causes images to float right")); //$NON-NLS-1$

        Element brochureGrey = dom.createElement(DIV);
        brochureGrey.setAttribute(CLASS, "toolbar-background"); //$NON-NLS-1$
        brochureGrey.appendChild(dom.createComment("Div needs contents to space correctly")); //$NON-NLS-1$

        Element navImagesDiv = dom.createElement(DIV);
        navImagesDiv.setAttribute(CLASS, "images"); //$NON-NLS-1$
        addImages(navImagesDiv);

        // Because of this order, the grey background div sits between the title and the images in
        // the output.
        brochureNavDiv.appendChild(brochureGradient);
        brochureNavDiv.appendChild(brochureTitle);
        brochureNavDiv.appendChild(brochureGrey);
        brochureNavDiv.appendChild(navImagesDiv);
        parent.appendChild(brochureNavDiv);
    }

    private void addImages(Element navImagesDiv) {
        // The walk starts at index 0 rather than at the current page, so the icons cover the whole
        // brochure. The do-while emits the first page before testing getNext and stops after the
        // page whose getNext is null.
        Page pageToAdd = currentBrochure.page(0);
        do {
            Element image = dom.createElement(IMG);
            image.setAttribute(CLASS, "brochure-page");
            if (pageToAdd.equals(currentPage)) {
                // The current page gets size 38 and no link, so it is shown but cannot be clicked.
                image.setAttribute(SRC, sizeImage(pageToAdd.getIcon(), 38));
                navImagesDiv.appendChild(image);
            } else {
                image.setAttribute(SRC, sizeImage(pageToAdd.getIcon(), 16));
                Element pageLink = dom.createElement(A);
                pageLink
                    .setAttribute(HREF, "http://org.eclipse.ui.intro/showPage?id=" + pageToAdd.getId());
                // The alt attribute is set on the anchor, not on the img.
                pageLink.setAttribute(ALT, pageToAdd.getTitle());
                pageLink.appendChild(image);
                navImagesDiv.appendChild(pageLink);
            }
        } while ((pageToAdd = pageToAdd.getNext()) != null);
    }

    /**
     * Replaces the two characters before the four-character extension of the icon path with the
     * given size.
     */
    private String sizeImage(String icon, int size) {
        // The path must end in a four-character extension preceded by two characters to replace.
        // For example, with "page32.gif" (length 10) extension is 6, so the result is "page" + 16
        // + ".gif" = "page16.gif". A path shorter than six characters makes substring throw.
        int extension = icon.length() - 4;
        return icon.substring(0, extension - 2) + size + icon.substring(extension);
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
            parent.setAttribute("ID", "brochure"); //$NON-NLS-1$ //$NON-NLS-2$
            createContent(id, parent);
            out.write(getStringRepresentation(parent));
        } catch (ParserConfigurationException e) {
            // On a parser configuration failure the trace is printed and nothing is written to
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

    /**
     * @see org.eclipse.ui.intro.config.IIntroContentProvider#init(org.eclipse.ui.intro.config.IIntroContentProviderSite)
     */
    public void init(IIntroContentProviderSite site) {

    }

}
