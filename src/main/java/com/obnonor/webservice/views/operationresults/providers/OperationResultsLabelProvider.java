/*
 * Labels DOM elements in tree rows: column 0 shows the element name, any other column shows its
 * text, and no column has an image.
 */
package com.obnonor.webservice.views.operationresults.providers;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Node;

/**
 * An XML element's name, and its text where it holds text alone.
 */
public class OperationResultsLabelProvider extends LabelProvider implements ITableLabelProvider
{
	public Image getColumnImage(Object element, int columnIndex)
	{
		return null;
	}

	public String getColumnText(Object element, int columnIndex)
	{
		Node node = (Node) element;
		if (columnIndex == 0) {
			return node.getNodeName();
		}
		// The text is blanked for elements with child elements; for example, order in
		// <order><id>7</id></order> gives "" and id gives "7".
		return new OperationResultsContentProvider().hasChildren(node) ? "" : node.getTextContent();
	}
}
