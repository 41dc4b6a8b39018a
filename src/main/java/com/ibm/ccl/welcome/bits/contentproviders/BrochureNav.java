package com.ibm.ccl.welcome.bits.contentproviders;

import com.ibm.ccl.welcome.bits.BitsPlugin;
import com.ibm.ccl.welcome.internal.brochures.loader.Brochure;
import com.ibm.ccl.welcome.internal.brochures.loader.BrochureManager;
import com.ibm.ccl.welcome.internal.brochures.loader.Page;
import com.ibm.ccl.welcome.internal.util.BundleUtil;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.internal.intro.impl.IntroPlugin;
import org.eclipse.ui.internal.util.BundleUtility;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An abstract class that all BITS Navigation implements.
 */
public abstract class BrochureNav {

    /* Strings needed for XML generation */
    final String DIV = "div"; //$NON-NLS-1$
    final String IMG = "img"; //$NON-NLS-1$
    final String A = "a"; //$NON-NLS-1$
    final String TABLE = "table"; //$NON-NLS-1$
    final String TR = "tr"; //$NON-NLS-1$
    final String TD = "td"; //$NON-NLS-1$
    final String P = "p"; //$NON-NLS-1$

    final String ID = "id"; //$NON-NLS-1$
    final String CLASS = "class"; //$NON-NLS-1$
    final String HREF = "href"; //$NON-NLS-1$
    final String SRC = "src"; //$NON-NLS-1$
    final String ALT = "alt"; //$NON-NLS-1$
    final String WIDTH = "width"; //$NON-NLS-1$
    final String ALIGN = "align"; //$NON-NLS-1$
    final String MOUSEOVER = "onmouseover"; //$NON-NLS-1$

    final String URL = "http://org.eclipse.ui.intro/showPage?id="; //$NON-NLS-1$

    final String PREVIOUS_IMAGE = "/css/graphics/previous.gif"; //$NON-NLS-1$
    final String NEXT_IMAGE = "/css/graphics/next.gif"; //$NON-NLS-1$

    /* Objects used in all classes */
    protected Document dom;
    protected Page currentPage;
    protected Brochure currentBrochure;

    /**
     * Will set up objects needed in all classes. Assumes that the id is in the form
     * prefix-brochure, where brochure is the id of the brochure the current intro page is in.
     * 
     * @param id
     * @param parent
     * @throws BrochureNavIdException
     */
    protected boolean setUp(String id, Element parent) throws BrochureNavIdException {
        // The owner document must be captured before any element is created, since all nodes must
        // belong to the parent's document.
        dom = parent.getOwnerDocument();
        return setUp(id);
    }

    /**
     * Does the real work of setting up; looks up the brochure named by the part of the id after
     * the first '-' and the current intro page within it.
     * 
     * @param id
     * @return
     * @throws BrochureNavIdException
     */
    protected boolean setUp(String id) throws BrochureNavIdException {
        // An id without any '-' gives fewer than two parts and is rejected.
        String[] strings = id.split("-"); //$NON-NLS-1$
        if (strings.length < 2) {
            throw new BrochureNavIdException("Error parsing id: " + id); //$NON-NLS-1$
        }
        // Everything after the first '-' is the brochure id, so "nav-my-brochure" names the
        // brochure "my-brochure".
        String brochureId = id.substring(id.indexOf("-") + 1); //$NON-NLS-1$
        // The page comes from the intro model's current page, not from the id.
        String pageId = IntroPlugin.getDefault().getIntroModelRoot().getCurrentPageId();

        currentBrochure = getBrochure(brochureId);
        if (currentBrochure == null) {
            throw new BrochureNavIdException("Could not find brochure with id: " + brochureId); //$NON-NLS-1$
        }
        currentPage = currentBrochure.getPage(pageId);
        if (currentPage == null) {
            throw new BrochureNavIdException(
                "Brochure with id " + brochureId + " does not contain a page with id " + pageId); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        }
        return true;
    }

    /**
     * Finds the specified brochure
     * 
     * @param brochureId
     * @return
     */
    protected Brochure getBrochure(String brochureId) {
        return BrochureManager.brochureManager.findBrochure(brochureId);
    }

    /**
     * Adds the previous button/clause
     * 
     * @param parent
     * @param text
     */
    protected void addPrevious(Element parent, Node text) {
        if (currentPage.hasPrevious()) {
            Element prevLink = dom.createElement(A);
            prevLink.setAttribute(HREF, URL + currentPage.getPrevious().getId());
            prevLink.appendChild(text);
            parent.appendChild(prevLink);
        } else {
            // With no previous page a comment fills the column so the div still keeps its space.
            parent.appendChild(dom.createComment("Div needs contents to space correctly")); //$NON-NLS-1$
        }
    }

    /**
     * Adds the next button/clause
     * 
     * @param parent
     * @param text
     */
    protected void addNext(Element parent, Node text) {
        if (currentPage.hasNext()) {
            Element nextLink = dom.createElement(A);
            nextLink.setAttribute(HREF, URL + currentPage.getNext().getId());
            nextLink.appendChild(text);
            parent.appendChild(nextLink);
        } else {
            // With no next page a comment fills the column so the div still keeps its space.
            parent.appendChild(dom.createComment("Div needs contents to space correctly")); //$NON-NLS-1$
        }
    }

    /**
     * Returns a String representation of the given Element
     * 
     * @param parent
     * @return
     */
    protected String getStringRepresentation(Element parent) {
        String html = ""; //$NON-NLS-1$

        NodeList list = parent.getChildNodes();
        // Only element, text and comment children are written; any other node type is dropped.
        for (int i = 0; i < list.getLength(); i++) {
            short type = list.item(i).getNodeType();

            switch (type) {
                case Node.ELEMENT_NODE: {
                    html += handleElementNode(list.item(i));
                    break;
                }
                case Node.TEXT_NODE: {
                    html += handleTextNode(list.item(i));
                    break;
                }
                case Node.COMMENT_NODE: {
                    html += handleCommentNode(list.item(i));
                    break;
                }
            }
        }

        return html;
    }

    private String handleElementNode(Node node) {
        String html = "<" + node.getNodeName(); //$NON-NLS-1$
        if (node.hasAttributes()) {
            html += getAttributesString(node.getAttributes());
        }
        // An element with no children is written self-closed, for example "<a/>".
        if (node.hasChildNodes()) {
            html += ">\n"; //$NON-NLS-1$
            // The cast holds because only element nodes reach this method.
            html += getStringRepresentation((Element)node);
            html += "</" + node.getNodeName() + ">\n"; //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            html += "/>"; //$NON-NLS-1$
        }
        return html;
    }

    private String handleCommentNode(Node node) {
        // The comment text is written as is, without escaping.
        return "<!-- " + node.getNodeValue() + " -->"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    private String handleTextNode(Node node) {
        return escape(node.getNodeValue());
    }

    private String getAttributesString(NamedNodeMap attributes) {
        String s = ""; //$NON-NLS-1$
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            // Attribute values are escaped, so a '"' in a title cannot end the attribute early.
            s += " " + attribute.getNodeName() + "=\"" + escape(attribute.getNodeValue()) + "\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        return s;
    }

    /**
     * Escapes the XML markup characters of the given text; null is returned unchanged.
     * 
     * @param value
     * @return
     */
    private String escape(String value) {
        if (value == null) {
            // A null value is returned as null, so string concatenation in callers would then show
            // "null".
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    buffer.append("&amp;"); //$NON-NLS-1$
                    break;
                case '<':
                    buffer.append("&lt;"); //$NON-NLS-1$
                    break;
                case '>':
                    buffer.append("&gt;"); //$NON-NLS-1$
                    break;
                case '"':
                    buffer.append("&quot;"); //$NON-NLS-1$
                    break;
                default:
                    buffer.append(c);
            }
        }
        return buffer.toString();
    }

    /**
     * return runtime resolved file path for this path, or null if the bundle is not ready
     * 
     * @param imageFilePath
     * @return
     */
    protected String getPath(String imageFilePath) {
        Bundle bundle = Platform.getBundle(BitsPlugin.PLUGIN_ID);
        // Returns null when the bundle is absent or not ready, so callers must handle null.
        if (!BundleUtility.isReady(bundle)) {
            return null;
        }
        return BundleUtil.getResolvedResourceLocation(imageFilePath, bundle);
    }

}
