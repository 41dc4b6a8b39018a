/*
 * Represents a CreatorTemplate as a leaf node in a tree and labels it with the template's name.
 */
package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate;
import com.ibm.rational.common.ui.internal.tree.AbstractLeafTreeNode;
import com.ibm.rational.common.ui.internal.tree.AbstractTreeNode;

public class TemplateLeafTreeNode extends AbstractLeafTreeNode
{
	private CreatorTemplate template;
	
	public TemplateLeafTreeNode(AbstractTreeNode parent, CreatorTemplate template)
	{
		super(parent);
		this.template =  template;
		// The label is read once, here, and is not kept in step with the template afterwards.
		name_ = template.getTemplateName();
	}
	
	public CreatorTemplate getTemplate()
	{
		return this.template;
	}
}
