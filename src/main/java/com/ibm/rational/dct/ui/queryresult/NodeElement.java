/*
 * A tree node that wraps an Associable, which is usually an Artifact, and exposes that artifact's
 * attributes as properties. Property descriptors are built lazily: getDescriptors builds them only
 * when the workbench selection holds at most one item, and initDescriptors2 fills them from string
 * and date attributes. While building, it turns each attribute whose value is another Artifact
 * into a child node. getPropertyValue and setProperty find attributes by their display label,
 * falling back to the attribute name, and then work through the real name. locateElement searches
 * a whole subtree for the node that matches a given element or remote event.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Associable;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.DateAttributeValue;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.StringAttributeValue;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class NodeElement extends AbstractNode{

	/**
	 * The wrapped object. When it is null, most accessors return null. dispose sets it back to
	 * null.
	 */
	protected Associable associable_ = null;
	protected boolean topLevelNode = true;

	public NodeElement(String displayName, AbstractNode parent) {
		super(displayName,parent);
	}

	public NodeElement(String displayName, AbstractNode parent, Associable associable) {
		super(displayName,parent);
		associable_ = associable;
	}

	/**
	 * Only swaps in an empty map. initDescriptors2 is what fills it.
	 */
	protected void initDescriptors() {
		descriptors = new HashMap();
	}

	/**
	 * If the selection is not a TreeSelection, the cast throws, the exception is swallowed, and
	 * size stays 0, so the descriptors still get built. With two or more items selected, the map
	 * is returned as it is, possibly empty. It is built only while it is empty, so later calls
	 * reuse it.
	 */
	public HashMap getDescriptors() {
		ISelection selection = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().getSelection();
		TreeSelection ts = null;
		int size = 0;
		try {
			ts = (TreeSelection)selection;
			size = ts.size();
		} catch(Exception e) {

		}

		if ( size <= 1) {
			if (descriptors.size() == 0)
				initDescriptors2();
		}
		return descriptors;
	}

	/**
	 * Each string or date attribute gets a descriptor keyed by its real name and labelled with its
	 * UI label, falling back to the name when the UI or its label is null or empty. A
	 * ProviderException is reported, and any descriptors already added are kept.
	 */
	protected void initDescriptors2() {
		if(!(associable_ instanceof Artifact))
			return;

		// Clearing first makes repeated calls rebuild the map rather than add to it.
		descriptors.clear();

		if(associable_ == null)
			return;

		Iterator it=null;
		try {
			Artifact associableArt = (Artifact)associable_;
			// Loads every attribute before the list is read, so the loop sees them all.
			associableArt.loadAllAttributes();
			it = associableArt.getAttributeList().iterator();

			while(it.hasNext()) {
				Attribute attr = (Attribute)it.next();
				if(attr == null)
					continue;
				AttributeValue value = attr.getValue();
				if(value instanceof StringAttributeValue || value instanceof DateAttributeValue) {
					String label = "";
					if(attr.getUI()!= null && attr.getUI().getLabel() != null
							&& attr.getUI().getLabel().length()!=0)
						label = attr.getUI().getLabel();
					else
						label =  attr.getName();

					PropertyDescriptor propertyDescriptor =
						new ProblemPropertyDescriptor(label, false, ProblemPropertyDescriptor.PROBLEM_PROPERTY_TEXT, null);
					descriptors.put(attr.getName(),propertyDescriptor);
				} else if(value.getValue() instanceof Artifact) {
					handleAttributeArtifact((Artifact)value.getValue());
				}
			}
		} catch(ProviderException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,e);
		}
	}

	/**
	 * Checks whether a child of the same artifact type already exists, comparing types by
	 * reference. If that type is a singleton for this node's type and a child exists, nothing is
	 * added, so it appears once. Otherwise a child is added, with false passed to add for
	 * singleton types and true for the rest. Every existing child must be a NodeElement for the
	 * cast to work.
	 */
	protected void handleAttributeArtifact(Artifact attributeArt) {
		Iterator childs = getChildElems().iterator();
		boolean found = false;
		while(childs.hasNext()) {
			NodeElement existing = (NodeElement)childs.next();
			if(attributeArt.getArtifactType() == existing.getArtifactType()) {
				found = true;
				break;
			}
		}

		Artifact associableArt = (Artifact)associable_;
		if(found && attributeArt.getArtifactType().isSingleton(associableArt.getArtifactType()))
			return;

		NodeElement node = new NodeElement(attributeArt.getUi().getLabel(), this, attributeArt);
		if(attributeArt.getArtifactType().isSingleton(associableArt.getArtifactType())) {
			add(node, false);
		} else {
			add(node, true);
		}
	}

	/**
	 * Rebuilds only descriptors that were already built, so nodes never asked for descriptors stay
	 * unbuilt.
	 */
	public void refreshPropertyDescriptors() {
		if(descriptors.size()==0)
			return;
		initDescriptors2();
	}

	/**
	 * The key is a display label, worked out as in initDescriptors2. The first attribute whose
	 * label matches is fetched again by its real name, and its value is returned with control
	 * characters removed. Plain string entries count as both label and name. The method returns
	 * null when nothing matches, when the list is null, or when a ProviderException is thrown.
	 */
	public Object getPropertyValue(Object propKey) {
		if(associable_ == null)
			return null;

		if(!(associable_ instanceof Artifact))
			return super.getPropertyValue(propKey);

		Artifact associableArt = (Artifact)associable_;
		Iterator props = null;
		try {
			if(associableArt.getAttributeList()!=null)
				props = associableArt.getAttributeList().iterator();
		} catch(ProviderException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,e);
			return null;
		}

		if(props== null)
			return null;

		while(props.hasNext()){
			Object ele = props.next();
			String prop="";
			String realName = "";
			if(ele instanceof Attribute){
				Attribute attr =((Attribute)ele);
				if(attr.getUI()!= null && attr.getUI().getLabel() != null
						&& attr.getUI().getLabel().length()!=0)
					prop = attr.getUI().getLabel();
				else
					prop = attr.getName();
				realName = ((Attribute)ele).getName();
			} else {
				prop = (String)ele;
				realName = (String)propKey; // if using only names, the real name is the same as the label name
			}

			if(propKey.equals(prop) == true)
				try {
					Attribute attr = associableArt.getAttribute(realName);
					if(attr == null)
						return null;
					return StringUtil.removeControlChars(attr.getValue().toString());
				} catch(ProviderException e) {
					return null;
				}
		}
		return null;
	}
	/**
	 * Matches labels as getPropertyValue does, but it does not stop at the first match. Every
	 * attribute whose label equals prop gets the value, which must be a String for the cast.
	 */
	public void setProperty(String prop, Object val) {
		if(associable_ == null)
			return;

		if(!(associable_ instanceof Artifact)) {
			super.setPropertyValue(prop,val);
			return;
		}
		Artifact associableArt = (Artifact)associable_;

		Iterator props = null;
		try {
			if(associableArt.getAttributeList()!=null)
				props = associableArt.getAttributeList().iterator();

			if(props==null)
				return;

			while(props.hasNext()) {
				Object ele = props.next();
				String p = "";
				String realName = "";  
				if(ele instanceof Attribute){
					Attribute attr = (Attribute)ele;
					if(attr.getUI()!= null && attr.getUI().getLabel() != null
							&& attr.getUI().getLabel().length()!=0)
						p = attr.getUI().getLabel();
					else
						p = attr.getName();
					realName = ((Attribute)ele).getName();
				} else {
					p = (String) ele;
					realName = prop; // if using only names, the real name is the same as the label name
				}

				if(prop.equals(p) == true)
					associableArt.setAttribute(realName,(String)val);
			}
		} catch(ProviderException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,e);
		}
	}

	public void setDescriptors(HashMap descs) {
		descriptors = descs;
	}

	public boolean isElement() {
		return true;
	}

	public Associable getAssociable() {
		return associable_;
	}

	/**
	 * Rebuilds straight away instead of waiting for getDescriptors. If the new associable is not
	 * an Artifact, the map is left empty.
	 */
	public void setAssociable(Associable associable) {
		associable_ = associable;
		descriptors.clear();
		initDescriptors2();
	}

	/**
	 * A WrappedException is reported, and the method returns null.
	 */
	public List getActionWidgetList() {
		if(associable_ == null)
			return null;

		List actionWidgetList=null;
		try {
			actionWidgetList = associable_.getActionWidgetList();
		} catch(WrappedException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,e);
		}
		return actionWidgetList;
	}

	public ArtifactType getArtifactType() {
		if(associable_ == null)
			return null;

		if(!(associable_ instanceof Artifact))
			return null;
		return ((Artifact)associable_).getArtifactType();
	}

	/**
	 * An associable that is not an Artifact gets a one-entry list holding only "Display name".
	 */
	public Collection getAttributeNames() {
		if(associable_ == null)
			return null;

		if(!(associable_ instanceof Artifact)) {
			List attributeNames = new Vector();
			attributeNames.add("Display name");
			return attributeNames;
		}

		try {
			return ((Artifact)associable_).getAttributeNameList();
		} catch(ProviderException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,e);
		}
		return null;
	}

	/**
	 * Searches depth first. The node itself is tested unless it is a type node. A RemoteEvent is
	 * matched through isMatch against the node's artifact, and any other element by equals on the
	 * associables. Then come the children, cast to NodeElement, and then the sub-types. The first
	 * hit is returned, or null if there is none.
	 */
	public static NodeElement locateElement( AbstractNode node, NodeElement data) {
		if(!node.isType()) {
			NodeElement nodeElem = (NodeElement)node;
			if(data instanceof RemoteEvent) {
				RemoteEvent event = (RemoteEvent)data;
				if(nodeElem.getAssociable() instanceof Artifact
						&& event.isMatch((Artifact)nodeElem.getAssociable()))
					return nodeElem;
			} else {
				if(nodeElem.getAssociable() != null
						&& nodeElem.getAssociable().equals(data.getAssociable()))
					return nodeElem;
			}
		}

		Collection children = node.getChildElems();
		if(children!=null && !children.isEmpty()) {
			Iterator childrenIter = children.iterator();
			while(childrenIter.hasNext()) {
				NodeElement child = (NodeElement)childrenIter.next();
				NodeElement ne = locateElement(child,data);
				if(ne!=null)
					return ne;
			}
		}

		Collection types = node.getSubTypes();
		if(types!=null && !types.isEmpty()) {
			Iterator typesIter = types.iterator();
			while(typesIter.hasNext()) {
				AbstractNode type = (AbstractNode)typesIter.next();
				NodeElement ne = locateElement(type,data);
				if(ne!=null)
					return ne;
			}
		}
		return null;
	}

	/**
	 * Only drops the associable. Descriptors and children are left in place.
	 */
	public void dispose() {
		this.associable_ = null;

	}

	public boolean isTopLevelNode() {
		return topLevelNode;
	}

	public void setTopLevelNode(boolean topLevelNode) {
		this.topLevelNode = topLevelNode;
	}

	/**
	 * Marks the wrapped artifact too, so the node's flag and the artifact's flag stay the same.
	 */
	public void setDeleted(boolean b){
		super.setDeleted(b);
		if (associable_!=null&&associable_ instanceof Artifact)
			((Artifact)associable_).setDeleted(b);
	}

}
