package com.ibm.rational.clearquest.core.notebook;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A NodeList that XMLUtil fills with the nodes it collects, in the order they are added.
 */
public class ANodeList implements NodeList
{
	/**
	 * Raw list: duplicates and nulls are kept as given, so getLength counts every add call.
	 */
	private final List nodes_ = new ArrayList();

	public void add(Node node)
	{
		nodes_.add(node);
	}

	/**
	 * Returns the node at the index, or null when the index is out of range (as NodeList asks).
	 */
	public Node item(int index)
	{
		return index >= 0 && index < nodes_.size() ? (Node) nodes_.get(index) : null;
	}

	public int getLength()
	{
		return nodes_.size();
	}
}
