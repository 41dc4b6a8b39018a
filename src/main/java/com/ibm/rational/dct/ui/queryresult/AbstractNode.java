package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.core.internal.settings.ITreeContentChangeListener;
import com.ibm.rational.dct.core.internal.settings.NullTreeContentChangeListener;
import com.ibm.rational.dct.core.internal.settings.TreeContentChangeEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Tree node shown in the query result view; children live in contents, with types also in subTypes
 * and elements also in childElems, so both lists must be kept in step with contents.
 */
public abstract class AbstractNode implements IAdaptable, IPropertySource,
		IWorkbenchAdapter
{
	
	static final String NODE_P_ID_DISPLAYNAME = "Display name";
	
    /**
     * Shared by all nodes; ids are random ints, so two distinct nodes can collide and then compare
     * equal.
     */
    protected static Random idGenerator = new Random();
    
	protected AbstractNode parent;
	
	protected String displayName;
	
	protected ImageDescriptor imageDescriptor;
	
	protected Vector subTypes;
	
	protected Vector childElems;
			
    //... Composite pattern stuff:  contents is the composite's "children"
	protected Vector contents;
	
	//... Observer pattern stuff
	protected ITreeContentChangeListener listener = NullTreeContentChangeListener
			.getSoleInstance();
			
    //... Property pattern stuff
	protected HashMap descriptors;
	
	protected boolean contentSet;
    
	protected int id;
	
	protected String providerAction;
	
    protected boolean isDeleted_;
    
    /**
     * Constructor
     *  
     */
    AbstractNode(String inDisplayName, AbstractNode inParent)
    {
        displayName = inDisplayName;
        parent = inParent;
        contentSet = false;
        // Called from the constructor, so an override runs before the subclass's own field
        // initializers have run.
        initDescriptors();
        // The id is the only thing equals compares, so it must be set once here and never
        // reassigned.
        id = idGenerator.nextInt();
	}
	
    /**
     * Two phase construction:  abstract class initDescriptors 
     * (from constructor), which implementing classes can override
     * in order to expand the list of descriptors.
     */
	protected void initDescriptors()
	{
		//... property "magic" down here
		descriptors = new HashMap();
		// Display name is registered as a read-only descriptor keyed by NODE_P_ID_DISPLAYNAME;
		// subclasses add to this map.
		PropertyDescriptor descriptor = new ProblemPropertyDescriptor(
				NODE_P_ID_DISPLAYNAME, false, ProblemPropertyDescriptor.PROBLEM_PROPERTY_TEXT, null);
		descriptors.put(NODE_P_ID_DISPLAYNAME, descriptor);

	}
	
	public void setDeleted(boolean b) {
	    isDeleted_ = b;
	}
	
	public boolean isDeleted() {
	    return isDeleted_;
	}
	
	/**
	 * Deletes the node from its parent. Does nothing if
	 * the node has no parent.
	 *
	 */
	public void delete() {
	    
	    if (parent == null) {
	        return;
	    }
		// Removal is delegated to the parent because only the parent holds the lists this node
		// sits in.
		parent.delete(this);
		
	}
	
	/**
	 * Deletes a given node from this AbstractNode's 
	 * contents vectors. A type is also removed from the
	 * subtypes vector and an element from the child
	 * elements vector.
	 * @param node the node to be removed.
	 */
	public void delete(AbstractNode node)
	{
		// Removal matches by equals, that is by id, so any node sharing this id is the one
		// removed.
		if (node.isElement() || node.isType())
		{

			getContents().remove(node);

		}
		if (node.isType())
		{

			getSubTypes().remove(node);

		}
		if (node.isElement())
		{

			getChildElems().remove(node);

		}
	}

	
	/**
	 * Deletes all nodes from this AbstracNode's contents vectors.
	 *
	 */
	public void deleteAll() {
		
		getContents().clear();
		getSubTypes().clear();
		getChildElems().clear();
	}
	
	protected void fireAdd(Object added)
	{
		// With no listener attached this goes to the null listener, so firing is always safe to
		// call.
		listener.add(new TreeContentChangeEvent(added));
	}
	
	protected void fireRemove(Object removed)
	{
		listener.remove(new TreeContentChangeEvent(removed));
	}

	/**
	 * Lists are created lazily; always go through these getters rather than the fields, which may
	 * still be null.
	 */
	protected Vector getContents()
	{
		if (contents == null)
		{
			contents = new Vector();
		}
		return contents;
	}
	
	protected Vector getSubTypes()
	{
		if (subTypes == null)
		{
			subTypes = new Vector();
		}
		return subTypes;
	}
	protected Vector getChildElems()
	{
		if (childElems == null)
		{
			childElems = new Vector();
		}
		return childElems;
	}

	public Object[] getChildren(Object o)
	{
		return getContents().toArray();
	}

	//... Adapter pattern
	public Object getAdapter(Class adapter)
	{
		if (adapter == IPropertySource.class)
		{
			return this;
		}
		if (adapter == IWorkbenchAdapter.class)
		{
			return this;
		}
		return null;
	}

	public HashMap getDescriptors()
	{
		return descriptors;
	}
	
	/**
	 * Adds a node to this AbstractNode. If a node is a type
	 * it gets added to the contents vector and the subType 
	 * vectors. An element is placed under the subtype matching its
	 * artifact type; if there is none and this node is not a type,
	 * such a subtype is created. Otherwise the element goes in the
	 * contents vector and the childElems vector.
	 * @param node the node to be added.
	 */
	public void add(AbstractNode node)
	{
		if (node.isType())
		{

			getContents().add(node);
			node.setParent(this);
			getSubTypes().add(node);

		}
		if (node.isElement())
		{
            // Inside a type node, or when a matching subtype exists, the element is pushed down
            // into that subtype; otherwise it stays here.
            if (isType() || subtypeExistsFor((NodeElement)node)) {
                NodeType type = getSubtypeFor((NodeElement)node);
                if (type != null) {type.add(node);} else {
					getContents().add(node);
					node.setParent(this);
					getChildElems().add(node);
                }
            } else {
                // An element with no artifact type, outside a type node and with no matching
                // subtype, stays in this node's own lists.
                if (((NodeElement)node).getArtifactType() != null) { 
                    // Creates and attaches the subtype first, so the element ends up one level
                    // down, under its new type.
                    NodeType type = createSubType(((NodeElement)node).getArtifactType().getTypeName());
                    type.setArtifactType(((NodeElement)node).getArtifactType());
                    type.add(node);
                } else {
					getContents().add(node);
					node.setParent(this);
					getChildElems().add(node);
                }
			}
		}
	}
    
    /**
     * Add and also specify if a parent node is created, if a 
     * parent node of this node's artifact type is not found
     * in the model.
     * 
     * @param node
     * @param createTypeNode
     */
    public void add(AbstractNode node, boolean createTypeNode)
	{
		if (node.isType())
		{

			getContents().add(node);
			node.setParent(this);
			getSubTypes().add(node);

		}
		if (node.isElement())
		{
			// With createTypeNode false the element is never wrapped in a new subtype; it lands in
			// this node's own lists unless a subtype already matches.
			if (!createTypeNode || isType() || subtypeExistsFor((NodeElement)node)) {
				NodeType type = getSubtypeFor((NodeElement)node);
				if (type != null) {type.add(node);} else {
					getContents().add(node);
					node.setParent(this);
					getChildElems().add(node);
				}
			} else {
                if (((NodeElement)node).getArtifactType() != null) { 
                NodeType type = createSubType(((NodeElement)node).getArtifactType().getTypeName());
                type.setArtifactType(((NodeElement)node).getArtifactType());
                type.add(node);
				}
			}
		}
    }

	
	
	/**
	 * Used to see if this node already has a subtype for the
	 * artifact type of the given element.
	 * @param node the element whose node type is to be found
	 * @return - true when found; false if not
	 */
	protected boolean subtypeExistsFor(NodeElement node) {
	    if (node.getArtifactType() != null) { 
			Iterator i = getSubTypes().iterator();
			while (i.hasNext()) {
				NodeType type = (NodeType) i.next();
				// Subtypes without an artifact type are skipped, as in getSubtypeFor below.
				if (type.getArtifactType() != null &&
						    type.getArtifactType().equals(node.getArtifactType())) {
					return true;
				}
			}
	    }
		return false;
	}
	
	protected NodeType getSubtypeFor(NodeElement node) {
	    if (node.getArtifactType() != null) { 
			Iterator i = getSubTypes().iterator();
			while (i.hasNext()) {
				NodeType type = (NodeType) i.next();
				if (type.getArtifactType() != null && 
						    type.getArtifactType().equals(node.getArtifactType())) {
					return type;
				}
			}
	    }
		return null;
	}
    
	/**
	 * Convenience method that creates a new child folder under, 
	 * this node and returns the created folder.
	 * @param name the name of the newly created folder.
	 * @return the newly created folder.
	 */
	public NodeType createSubType(String name)
	{
		NodeType newType  = new NodeType(name, this);
		// add registers the new type in contents and subTypes and sets its parent to this.
		add(newType);
		return newType;
	}
	
	
	public NodeElement createElement(String name)
	{
		NodeElement newElem = new NodeElement(name, this);
		add(newElem);
		return newElem;
	}
	
	
	public Object getEditableValue()
	{
		return this.toString();
	}

	public ImageDescriptor getImageDescriptor(Object object)
	{
		return this.imageDescriptor;
	}
	
	public ImageDescriptor getImageDescriptor()
	{
		return this.imageDescriptor;
	}
	
	public String getLabel(Object o)
	{
		return displayName;
	}
	
	public String getLabel()
	{
		return displayName;
	}

	public Object getParent(Object o)
	{
		return parent;
	}
	
	public Object getParent()
	{
		return parent;
	}

	public IPropertyDescriptor[] getPropertyDescriptors()
	{
		// Order follows the HashMap, so descriptor order is not stable.
		return (IPropertyDescriptor[]) getDescriptors().values().toArray(
				new IPropertyDescriptor[getDescriptors().size()]);
	}

	public Object getPropertyValue(Object propKey)
	{

		// Only the display name is exposed as a property; all other keys yield null and are
		// ignored on set.
		if (propKey.equals(NODE_P_ID_DISPLAYNAME))
		{
			return getLabel();
		}
		return null;
	}
	
	public boolean isType() {
		return false;
	}

	public boolean isPropertySet(Object property)
	{
		return false;
	}

	public boolean isElement()
	{
		return false;
	};

	public void resetPropertyValue(Object property)
	{}

	public void setImageDescriptor(ImageDescriptor desc)
	{
		imageDescriptor = desc;
	}
	
	public void setLabel(String newName)
	{
		displayName = newName;
	}

	public void setParent(AbstractNode newParent)
	{
		parent = newParent;
	}
	
	public void setPropertyValue(Object name, Object value)
	{

		if (name.equals(NODE_P_ID_DISPLAYNAME))
		{
			setLabel((String) value);
			return;
		}

	}
	
	public void addListener(ITreeContentChangeListener listener)
	{
		// Holds a single listener; adding another replaces the previous one.
		this.listener = listener;
	}
	
	public void removeListener(ITreeContentChangeListener listener)
	{
		// Resets to the null listener only when the given listener is the current one, so removing
		// a stale listener does nothing.
		if (this.listener.equals(listener))
		{
			this.listener = NullTreeContentChangeListener.getSoleInstance();
		}
	}
	
	public NodeType findType() {
	    
	    if (isType()) {
	        return (NodeType)this;
	    } else {
		    AbstractNode parent;
		    // Walks up until the first NodeType ancestor; returns null when the root is reached
		    // first.
		    for (parent = (AbstractNode)getParent();
				 parent != null && !(parent instanceof NodeType);
				 parent = (AbstractNode)parent.getParent()
            ) {}
            if (parent == null) {return null;}
	        return (NodeType)parent;
	    }
	}

	public boolean contentSet() {
		return contentSet;
	}

	public void hasSetContent() {
		contentSet = true;

	}
	public void hasClearedContent() {
		contentSet = false;
	}

	public boolean sameTypeExistsInAncesters(ArtifactType type) {
		
		Object parent = this.parent;
		if (parent == null || !(parent instanceof AbstractNode)) {
			return false;
		} 
		// Only NodeElement ancestors are checked; NodeType ancestors are skipped even if their
		// artifact type matches.
		while (parent != null && parent instanceof AbstractNode) {
			if (parent instanceof NodeElement) {
				NodeElement node = (NodeElement)parent;
				if (node.getArtifactType() != null && node.getArtifactType().equals(type)) {
					return true;
				}
			} 
			parent = ((AbstractNode)parent).getParent();
		}
		return false;
	}
	/**
	 * @return Returns the displayName.
	 */
	public String getDisplayName() {
		return displayName;
	}
	/**
	 * @param displayName The displayName to set.
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	/**
	 * Compares this node to another node. Two nodes are the same
	 * if their IDs are equal.
	 * @param o the node to be compared.
	 * @return true  - if the id of the passed in node is the same as this
	 * 		   false - if it isn't or the node being compared isn't an 
	 * 		  		   AbstractNode.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{ return false; }
		
		if (!(o instanceof AbstractNode))
		{ return false; }
		
		AbstractNode node = (AbstractNode)o;
		
		// Identity is the random id only; no hashCode override is shown, so hash-based collections
		// may not treat equal nodes as one.
		if (node.getId() == id)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Retrieves the id of this node.
	 * @return id of this node.
	 */
	public int getId()
	{ return id; }
    
    public String getProviderAction()
	{ return providerAction; }

    public void setProviderAction(String string)
	{ providerAction = string; }

}
