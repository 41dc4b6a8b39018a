package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.clearquest.core.dctprovider.util.StringUtilities;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.query.core.QueryResource;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Class to write CQWorkspace ACL information to XML.
 */
public class CQWorkspaceACLsXMLWriter {

    //Namespace constants
    public static final String NAMESPACE_KEYWORD = "xmlns";

    public static final String CQ_NAMESPACE_KEYWORD = "xmlns:cqw";

    public static final String NAMESPACE_URL = "http://www.ibm.com/xmlns/prod/Rational/ClearQuest/Workspace/7.0";

    public static final String XalanIndentLevelPropertyKey = "{http://xml.apache.org/xslt}indent-amount";

    //Element and attribute tags constants

    public static final String FOLDER_TAG = "cqw:folder";

    public static final String NAME_ATTR = "cqw:name";

    public static final String PATH_ATTR = "cqw:path";

    public static final String EFFECTIVE_PERMISSION_ATTR = "cqw:effective";

    public static final String APPLIED_PERMISSION_ATTR = "cqw:applied";
    
    public static final String GROUP_ATTR = "cqw:group";
    
    public static final String PERMISSIONS_TAG = "permissions";
    
    public static final String USER_ATTR = "cqw:user";
    
    //private variables
    private DocumentBuilder builder;

    private Document document;

    private String fileName;

    private CQQueryFolder rootQueryFolder;

    private List filterProperties;

    /**
     * A constructor to initialize needed resources.
     * @param fileName an absolute path to output XML file 
     * @param queryFolder the root query folder which 
     * is used to generate the ACL XML file. 
     * @param filterProperties contains user/group filter related 
     * information to be included in the XML. See UI code
     * for details.
     */
    public CQWorkspaceACLsXMLWriter(String fileName, CQQueryFolder queryFolder,
            List filterProperties) {
        this.fileName = fileName;
        this.rootQueryFolder = queryFolder;
        this.filterProperties = filterProperties;
        // The whole export runs here, so constructing the writer creates or overwrites the file;
        // no separate write call exists.
        buildDocument();
    }

    /**
     * This method finds and write all subfolders with ACL info
     * recursively to build a document with these folders.
     */
    private void buildDocument() {

        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory
                    .newInstance();
            //Make sure doc builder is not vulnerable to XXE
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);  
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);           
            builder = dbFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (FactoryConfigurationError e) {
            e.printStackTrace();
        }

        // If factory setup failed, builder stays null and no file is written; the error is only
        // printed, so callers see no failure.
        if (builder != null) {
            document = builder.newDocument();
            //create folder element for selected root folder
            document.appendChild(createFolder(rootQueryFolder, true));

            //write the XML document to file.
            Source source = new DOMSource(document);
            File file = new File(fileName);
            // The file is passed as a URI path string rather than a File, so the stream result
            // receives a path form of the absolute name.
            Result result = new StreamResult(file.toURI().getPath());
            Transformer xformer;
            try {
                xformer = TransformerFactory.newInstance().newTransformer();
                xformer.setOutputProperty(OutputKeys.INDENT, "yes");
                // This key is a Xalan-specific output property that sets four spaces per indent
                // level; INDENT alone does not fix the width.
                xformer.setOutputProperty(XalanIndentLevelPropertyKey, "4");
                // A transform failure is reported to the user, since the file may be missing or
                // partially written.
                xformer.transform(source, result);
            } catch (TransformerException e) {
                ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
            }
        }
    }

    /**
     * Method to generate a folder element and, recursively, its subfolders.
     * @param queryFolder a query folder for ACL export.
     * @param bDoc a flag to switch namespace declaration.
     * @return Element a fully defined <code>CQW:folder</code> element.
     */
    private Element createFolder(CQQueryFolder queryFolder, boolean bDoc) {
        Element folderElement = createElement(FOLDER_TAG);
        if (bDoc) {
            // Only the root element carries the namespace declarations; nested folders are created
            // with bDoc false and inherit them.
            folderElement.setAttribute(NAMESPACE_KEYWORD, NAMESPACE_URL);
            folderElement.setAttribute(CQ_NAMESPACE_KEYWORD, NAMESPACE_URL);
        }
        folderElement.setAttribute(PATH_ATTR, getProcessedPath(queryFolder
                .getPathName()));
        folderElement.setAttribute(NAME_ATTR, queryFolder.getName());

        appendFilterAttributes(folderElement, queryFolder);

        appendPermissions(folderElement, queryFolder);
        
        //Recursively write the entire sub folder list.
        List queryResources = queryFolder.getQueryResource();
        Iterator i = queryResources.iterator();
        while (i.hasNext()) {
            QueryResource queryResource = (QueryResource) i.next();
            // Non-folder resources such as queries are skipped, so only the folder tree is
            // exported.
            if (queryResource instanceof CQQueryFolder) {
                folderElement
                        .appendChild(createFolder((CQQueryFolder) queryResource, false));
            }
        }

        return folderElement;
    }

    /**
     * Depending on filter settings (whether a user/group filter is selected),
     * this method appends corresponding attributes and value to the <code>folderElement</code>.  
     * @param folderElement an Element object to which additional
     * ACL related attributes are appended to show effective permissions.
     * @param queryFolder the ACL resource which a folderElement refers to.
     */
    private void appendFilterAttributes(Element folderElement,
            CQQueryFolder queryFolder) {
        // The filter is used only when it holds exactly two entries: index 0 an Integer type,
        // index 1 a user or group name.
        if (this.filterProperties != null && !this.filterProperties.isEmpty()
                && filterProperties.size() == 2) {
            Integer type = (Integer) filterProperties.get(0);
            String name = (String) filterProperties.get(1);

            // This compares Integer objects by reference against the panel constants, so the
            // result depends on how those constants and the stored Integer are boxed.
            if (type == FilterBoxPanel.GROUP_RADIO) {
                folderElement.setAttribute(GROUP_ATTR, name);
                long effectivePermission = CQWorkspaceACLHelper
                        .getEffectivePermissionForGroup(queryFolder, name);
                folderElement.setAttribute(EFFECTIVE_PERMISSION_ATTR,
                        CQWorkspaceACLHelper.getPermissionKindName(effectivePermission));
            } else if (type == FilterBoxPanel.USER_RADIO) {
                folderElement.setAttribute(USER_ATTR, name);
                long effectivePermission = CQWorkspaceACLHelper
                        .getEffectivePermissionForUser(queryFolder, name);
                folderElement.setAttribute(EFFECTIVE_PERMISSION_ATTR,
                        CQWorkspaceACLHelper.getPermissionKindName(effectivePermission));
            }
        }
    }

    /**
     * Appends permissions child element to folder element so that 
     * complete ACL permission of a subfolder can be included in the
     * XML file.
     * @param folderElement an Element object to which additional
     * ACL related attributes are appended.
     * @param queryFolder the ACL resource which a folderElement refers to.
     */
    private void appendPermissions(Element folderElement,
            CQQueryFolder queryFolder) {
        //permission are added as a child element.
        String[] values = CQWorkspaceACLHelper
                .getAllGroupsPermissions(queryFolder);
        //permissions are saved as cqw:group=group name 
        //        cqw:effective = 'read delete'
        //        cqw:applied = 'read delete'
        for (int i = 0; i < values.length; i += 3) {
            Element permissionsElement = createElement(PERMISSIONS_TAG);
            permissionsElement.setAttribute(GROUP_ATTR, values[i]);
            // For example an applied value of two tab-separated numeric kinds becomes two kind
            // names joined by a space.
            String[] appliedArray = StringUtilities.tokenizeString(values[i + 1], "\t");
            permissionsElement.setAttribute(APPLIED_PERMISSION_ATTR,
                    getPermissionString(appliedArray));
            String[] effectiveArray =StringUtilities.tokenizeString(values[i + 2], "\t");
            permissionsElement.setAttribute(EFFECTIVE_PERMISSION_ATTR,
                    getPermissionString(effectiveArray));
            folderElement.appendChild(permissionsElement);
        }
    }

    /**
     * This helper method reads ACL magic number for permissions and returns them as a space delimited string
     * which could be used as attribute value in the final XML document.
     */
    private String getPermissionString(String[] permissions) {
        StringBuffer buffer = new StringBuffer("");
        for (int i = 0; i < permissions.length; i++) {
            // Each token must parse as a long; an empty or non-numeric token throws
            // NumberFormatException and aborts the export.
            buffer.append(CQWorkspaceACLHelper
                    .getPermissionKindName(Long.parseLong(permissions[i])));
            buffer.append(" ");
        }
        // Trimming removes the trailing space added after the last name; an empty array yields an
        // empty string.
        return buffer.toString().trim();
    }

    /**
     * A helper method to create an element.
     * @param elementName An element name 
     * @return Element object
     */
    private Element createElement(String elementName) {
        return document.createElement(elementName);
    }

    /**
     * A helper method to create a text node.
     * @param textValue A string value 
     * @return Text object
     */
    private Text createTextNode(String textValue) {
        return document.createTextNode(textValue);
    }
    
    //Returns the parent part of the path, i.e. everything before the last "/".
    private String getProcessedPath(String pathName) {

        // For example "Public Queries/Team/Open" gives "Public Queries/Team"; a name without "/"
        // gives an empty parent path.
        int index = pathName.lastIndexOf("/");

        if (index == -1) {
            //there is no parent folder. This is a top level folder
            return "";
        } else {
            return pathName.substring(0, index);
        }
    }

    /**
     * Helper method to test whether a user group should be
     * filtered out.
     */
    private boolean shouldFilter(String groupName) {
        if (this.filterProperties != null && !this.filterProperties.isEmpty()) {
            // Treats the filter list as group names; any group not in a non-empty list is filtered
            // out.
            if (!this.filterProperties.contains(groupName)) {
                return true;
            }
        }
        return false;
    }
}
