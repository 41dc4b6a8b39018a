/*
 * A tree node that wraps a group attribute and builds its children from the attribute's child list
 * on request. Nested group attributes become nodes of this same class, so the tree recurses to any
 * depth. Other attributes become leaf nodes named by their provider field name, except those named
 * dbid.
 */
package com.ibm.rational.clearquest.ui.query.wizard.tree;

import com.ibm.rational.clearquest.core.dctprovider.GroupAttribute;
import com.ibm.rational.common.ui.internal.tree.AbstractLeafTreeNode;
import com.ibm.rational.common.ui.internal.tree.AbstractParentTreeNode;
import com.ibm.rational.common.ui.internal.tree.AbstractTreeNode;
import com.ibm.rational.dct.artifact.core.Attribute;

import java.util.Iterator;

public class CQWizardAbstractParentTreeNode extends AbstractParentTreeNode 
{
	private GroupAttribute groupAttribute_;
	
	/**
	 * @param parentNode The parent node for this node.
	 */
	public CQWizardAbstractParentTreeNode( GroupAttribute groupAttribute, AbstractTreeNode parentNode )
	{
		super ( parentNode );
	
		groupAttribute_ = groupAttribute;
	}
	
	public CQWizardAbstractParentTreeNode( GroupAttribute groupAttribute, AbstractTreeNode parenNode, String name )
	{
		super ( parenNode, name );
		groupAttribute_ = groupAttribute;
	}
	
	/**
	 * Each call rebuilds childNodes_ from the group attribute's current child list.
	 */
	public Object[] getChildElements()
	{		   
		// Clearing first stops repeated calls from piling up duplicates. Each call also replaces
		// the child node objects with new ones.
		childNodes_.clear();
		Iterator i = groupAttribute_.getChildAttributeList().iterator();
	    
	    while ( i.hasNext() )
    	{
	    	Attribute attribute = ( Attribute ) i.next();
	    	
	    	if ( attribute instanceof GroupAttribute )
	    	{
	    		childNodes_.add( new CQWizardAbstractParentTreeNode( ( GroupAttribute ) attribute, this, attribute.getProviderFieldName() ) );
	    	}
	    	else
	    	{
	    		String providerFieldName = attribute.getProviderFieldName(); 
	    		
	    		// Only leaves named exactly dbid are left out; group attributes are never checked
	    		// against this name.
	    		if ( !providerFieldName.equals( "dbid" ) )
	    			childNodes_.add( new AbstractLeafTreeNode ( this, attribute.getProviderFieldName() ) );
	    	}
    	}
	    
	    return childNodes_.toArray();
	}	
}
