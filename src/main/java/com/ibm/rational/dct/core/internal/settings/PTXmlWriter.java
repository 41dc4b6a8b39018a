/*
 * Builds a DOM of saved settings and writes it to the path given by MetadataLocation. The DOM has
 * one ProviderType element per provider type name, filled from the QueryFieldMap and
 * SavedSelection singletons and the provider list of ProviderFactory. The constructor either wraps
 * an existing document or creates one with an empty ProviderTypes root and shares it with
 * PTXmlParser. createNewDom discards every child of the root and rebuilds it from current
 * singleton state, so it must run before writeToFile for changes to reach the file. Indentation
 * comes from text nodes inserted between elements, not from the transformer.
 */
package com.ibm.rational.dct.core.internal.settings;

import com.ibm.rational.dct.artifact.core.EclipsePluginLoader;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderFactory;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class PTXmlWriter {
	
	/**
	 * Document to write into file
	 */
	private Document document_;
	
	/**
	 * With a null document a fresh one is built and registered with PTXmlParser so both work on
	 * the same tree; if building fails, document_ stays null and createNewDom and writeToFile then
	 * return without effect.
	 */
	public PTXmlWriter(Document d){
		if(d == null) {
			this.document_ = this.createNewXmlFile();
			PTXmlParser.setDocument(this.document_);
		}else {
			this.document_ = d;
		}
	}

	/**
	 * Does nothing when there is no document or no root element. The rebuilt root starts with
	 * fileFormatRev holding 1.0, then one block per provider type, then two trailing newlines.
	 */
	public void createNewDom() {
		Node rootNode = getRootNode();
		if(rootNode == null){
			return;
		}
		
		//Remove all of its children
		removeAllChildren(rootNode);
		
		Element version = createElementWithValue("fileFormatRev","1.0");
		rootNode.appendChild(version);
		createAllProviderTypes(rootNode);
		rootNode.appendChild(createWhiteSpaceNode());	
		rootNode.appendChild(createWhiteSpaceNode());	
	}
	
	private void createAllProviderTypes(Node rootNode){
		// Names from the query field map come first, in that map's iteration order, then each
		// provider name not already present, so a type with saved fields and a live provider
		// appears once.
		Set ptNames = QueryFieldMap.getInstance().getAllProviderTypeNames();		
		
		Iterator it = ptNames.iterator();
		List allPTNames = new Vector();
		
		while(it.hasNext()){
			allPTNames.add(it.next());
		}
		
		Iterator i = ProviderFactory.getProviderList().iterator();
		while(i.hasNext()){
			String ptName = ((Provider)i.next()).getName();
			if(!allPTNames.contains(ptName))
				allPTNames.add(ptName);
		}
		
		Iterator keys = allPTNames.iterator();
		
		while(keys.hasNext()){
			String ptName = (String)keys.next();
			// Each type block is a newline, a newline plus two spaces, the provider type comment,
			// a newline plus two spaces, then the ProviderType element.
			rootNode.appendChild(createWhiteSpaceNode());	
			rootNode.appendChild(createWhiteSpaceNodeWithSpaces(1));
			Comment commentNode = createComment("provider type");
			rootNode.appendChild(commentNode);
			rootNode.appendChild(createWhiteSpaceNodeWithSpaces(1));
			Node newProviderType = createNewProviderType(ptName);
			rootNode.appendChild(newProviderType);
		}
	}
	
	/**
	 * Sections go in the order QueryFields, Creators, Logins, and a section is left out when its
	 * source has no entry for this type, so a type known only from ProviderFactory gets a bare
	 * element with just its name attribute.
	 */
	private Node createNewProviderType(String ptName){
		Element providerType = createElement("ProviderType");
		providerType.setAttribute("name", ptName);
		
		providerType.appendChild(createWhiteSpaceNode());
		providerType.appendChild(createWhiteSpaceNodeWithSpaces(2));
		
		Node queryFieldNode = createQueryFields(ptName);
		if(queryFieldNode != null)
			providerType.appendChild(queryFieldNode);
		
		Node selectionNode = createCreators(ptName);
		if(selectionNode != null)
			providerType.appendChild(selectionNode);
		
		Node loginNode = createLogins(ptName);
		if(loginNode != null)
			providerType.appendChild(loginNode);
		
		return providerType;
	}
	
	private Node createQueryFields(String ptName){
		Element queryFields = createElement("QueryFields");
		// A null map for the type drops the whole section; an artifact type whose field list is
		// null is skipped, but its indentation node still stays.
		if(QueryFieldMap.getInstance().getQueryFieldsMapForProviderTypeName(ptName) == null)
			return null;		
		Iterator artTypeNames = QueryFieldMap.getInstance().getQueryFieldsMapForProviderTypeName(ptName).keySet().iterator();
		while(artTypeNames.hasNext()){
			String artTypeName = (String)artTypeNames.next();
			queryFields.appendChild(createWhiteSpaceNodeWithSpaces(3));
			Node artTypeNode = createArtType(ptName,artTypeName);
			if(artTypeNode != null)
				queryFields.appendChild(artTypeNode);
		}
		return queryFields;
	}
	
	private Node createCreators(String ptName){
		Element creators = createElement("Creators");
		if(SavedSelection.getInstance().getCreatorsMapForProviderType(ptName) == null)
			return null;
		// Each provider name key becomes a Provider element holding the creator name that
		// SavedSelection keeps for that type and provider.
		Iterator providerNames = SavedSelection.getInstance().getCreatorsMapForProviderType(ptName).keySet().iterator();
		
		while(providerNames.hasNext()){
			String providerName = (String)providerNames.next();
			creators.appendChild(createWhiteSpaceNodeWithSpaces(3));	
			
			Element providerNode = createElement("Provider");
			providerNode.setAttribute("name", providerName);
			providerNode.appendChild(createWhiteSpaceNodeWithSpaces(4));
			
			Node creatorNode = createElementWithValue("CreatorName", SavedSelection.getInstance().getCreatorNameForProviderName(ptName, providerName));
			providerNode.appendChild(creatorNode);
			creators.appendChild(providerNode);
		}
		return creators;
	}
	
	private Node createLogins(String ptName){
		Element logins = createElement("Logins");
		if(SavedSelection.getInstance().getLoginListForProviderTypeName(ptName) == null)
			return null;
		Iterator connections = SavedSelection.getInstance().getLoginListForProviderTypeName(ptName).iterator();
		
		String[] defaultLogin = SavedSelection.getInstance().getDefaultLogin();
		
		while(connections.hasNext()){
			// Entries are read by position: 0 server, 1 user id, 2 name, 3 login time, so every
			// array must hold at least four strings.
			String[] loginInfo = (String[])connections.next();
			logins.appendChild(createWhiteSpaceNodeWithSpaces(3));		
			Element connectionNode = createElement("Connection");
			connectionNode.appendChild(createWhiteSpaceNodeWithSpaces(4));
			
			Node serverNode = createElementWithValue("ServerName", loginInfo[0]);
			Node userIdNode = createElementWithValue("UserId", loginInfo[1]);
			Node nameNode = createElementWithValue("Name", loginInfo[2]);
			
			connectionNode.appendChild(serverNode);			
			connectionNode.appendChild(userIdNode);			
			connectionNode.appendChild(nameNode);
			
			// defaultLogin holds provider type, server and user id in that order; Default is added
			// only when all three match, e.g. defaultLogin {X, S, U} marks the connection with
			// server S and user U under type X.
			if(defaultLogin != null && (ptName.equals(defaultLogin[0])) && 
					(loginInfo[0].equals(defaultLogin[1])) && (loginInfo[1].equals(defaultLogin[2]))){
				Node defaultTrueNode = createElementWithValue("Default", "true");
				connectionNode.appendChild(defaultTrueNode);
			}
			
			// The value from getEncryptedPassword is written as is under hash and omitted when
			// null.
			String password = SavedSelection.getInstance().getEncryptedPassword(ptName, loginInfo[0],loginInfo[1]);
			if(password != null ){
				Node passwordNode = createElementWithValue("hash", password);
				connectionNode.appendChild(passwordNode);
			}
			
			// The default query is looked up by connection name, while the password above uses
			// server and user id.
			String defaultQuery = SavedSelection.getInstance().getDefaultQueryForLocationName(ptName, loginInfo[2]);
			if(defaultQuery != null){
				Node defaultQueryNode = createElementWithValue("DefaultQuery", defaultQuery);
				connectionNode.appendChild(defaultQueryNode);
			}
			
			// Remember-password is looked up by server alone and written only when disabled, so no
			// element means it is enabled.
			boolean rememberPassword = SavedSelection.getInstance().isRememberPasswordEnabled(loginInfo[0]);
			if(!rememberPassword){
				Node rememPassword = createElementWithValue("rememberPassword", "false");
				connectionNode.appendChild(rememPassword);
			}
			
			Node loginTimeNode = createElementWithValue("loginTime", loginInfo[3]);
			connectionNode.appendChild(loginTimeNode);
			
			logins.appendChild(connectionNode);
		}		
		return logins;
	}
	
	private Node createArtType(String ptName, String artTypeName){
		Element artType = createElement("ArtifactType");
		artType.setAttribute("name", artTypeName);
		
		List fields = QueryFieldMap.getInstance().getQueryFieldsListForArtType(ptName, artTypeName);
		// A null list makes the caller skip this artifact type; each field becomes a Field element
		// preceded by a newline and eight spaces.
		if(fields == null)
			return null;
		Iterator i = fields.iterator();
		while(i.hasNext()){
			Node field = createElementWithValue("Field",(String)i.next());
			artType.appendChild(createWhiteSpaceNodeWithSpaces(4));
			artType.appendChild(field);
		}
		return artType;
	}
	
	private Comment createComment(String commentText){
		return this.document_.createComment(commentText);
	}
	
	private Element createElement(String elementName){
		return this.document_.createElement(elementName);
	}
	
	private Text createTextNode(String textValue){
		return this.document_.createTextNode(textValue);
	}
	
	/**
	 * Puts the indentation node after the child, where the other builders put it before.
	 */
	private void appendChildWithWhiteSpaces(Element parent, Element child, int n){
		Text whiteSpaceText = createWhiteSpaceNodeWithSpaces(n);
		parent.appendChild(child);
		parent.appendChild(whiteSpaceText);
	}
	
	private void appendChild(Element parent, Element child){
		parent.appendChild(child);
	}
		
	private Node getRootNode(){
		if(this.document_ == null) 
			return null;
		return document_.getDocumentElement();
	}
		
	private Text createWhiteSpaceNode(){
		return createTextNode("\n");
	}
	
	/**
	 * Yields a newline plus two spaces per level; for n = 3 that is a newline and six spaces, and
	 * zero or negative n gives only a newline.
	 */
	private Text createWhiteSpaceNodeWithSpaces(int n){
		StringBuffer buf = new StringBuffer("\n");
		for(int i=0;i<n;i++)
			buf.append("  ");
		return createTextNode(buf.toString());
	}
	
	private Element createElementWithValue(String nodeName, String nodeValue){		
		Element newNode = createElement(nodeName);
		Text textNode = createTextNode(nodeValue);
		newNode.appendChild(textNode);
		return newNode;
	}
		
	/**
	 * Removes the first child until none remain, which avoids walking a child list that shrinks
	 * during removal.
	 */
	private void removeAllChildren(Node rootNode){
		while(rootNode.hasChildNodes()){
			rootNode.removeChild(rootNode.getFirstChild());
		}
	}
	
	private void removeAllChild(){
		Node rootNode = getRootNode();
		removeAllChildren(rootNode);
	}
	
	public Document createNewXmlFile(){    	
		Document d=null;
		try{
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
	        // The factory features are set before newDocumentBuilder; if either is rejected, the
	        // exception makes this return null and leaves document_ unchanged.
	        dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			d = dbFactory.newDocumentBuilder().newDocument();				
		}catch(ParserConfigurationException e){
			return null;
		}
		// document_ must be set before createElement, which builds nodes through it; calling this
		// on a live writer also replaces its current document.
		this.document_ = d;       
		Element root = createElement("ProviderTypes");
		d.appendChild(root);
        return d;
	}
	
	public void writeToFile(){
		if(this.document_ == null)
			return;
		
		String fileName = MetadataLocation.getPTXmlPath();
		
		try{
		Source source = new DOMSource(this.document_);

        // Prepare the output file
        File file = new File(fileName);
        // The system id passed to StreamResult is the path part of the file's URI.
        Result result = new StreamResult(file.toURI().getPath());
        
        // Write the DOM document to the file
        Transformer xformer = TransformerFactory.newInstance().newTransformer();
        xformer.transform(source, result);
		}catch (TransformerException e) {
			// Errors are logged at ERROR level and not rethrown, so callers cannot tell whether
			// the write succeeded.
			EclipsePluginLoader.getDefault().log(IStatus.ERROR, e.getMessage(), e);
		}
	}
	
	/**
	 * Returns the live document, so changes made through it show up in the next write.
	 */
	public Document getDocument(){
		return this.document_;
	}
}
