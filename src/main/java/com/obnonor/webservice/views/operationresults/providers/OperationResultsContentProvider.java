/*
 * Feeds a JFace tree viewer from a DOM tree: the input node's element children are the roots, and
 * each element's element children are its branches, skipping text, comments and other node kinds.
 */
package com.obnonor.webservice.views.operationresults.providers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An XML element's child elements; the input is the root.
 */
public class OperationResultsContentProvider implements ITreeContentProvider
{
	public Object[] getElements(Object inputElement)
	{
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement)
	{
		List<Node> children = new ArrayList<Node>();
		for (Node child = ((Node) parentElement).getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				children.add(child);
			}
		}
		return children.toArray();
	}

	public Object getParent(Object element)
	{
		return ((Node) element).getParentNode();
	}

	/**
	 * Builds the whole child list just to count it, so an element holding only text, like id in
	 * <id>7</id>, is a leaf.
	 */
	public boolean hasChildren(Object element)
	{
		return getChildren(element).length > 0;
	}
}
