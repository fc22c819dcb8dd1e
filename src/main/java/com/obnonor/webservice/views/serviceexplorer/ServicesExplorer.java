/*
 * Shows an Eclipse view holding a bordered, scrollable list of service labels, where each add call
 * appends a "name (location)" string and may select it. The list exists only after
 * createPartControl, so every other method needs that call to have run first.
 */
package com.obnonor.webservice.views.serviceexplorer;

import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * Lists the imported services by name and, where given, location.
 */
public class ServicesExplorer extends ViewPart
{
	public static String	VIEW_ID		= "com.obnonor.webservice.views.serviceexplorer.ServicesExplorer";

	private ListViewer		_viewer		= null;

	@Override
	public void createPartControl(Composite parent)
	{
		_viewer = new ListViewer(parent, SWT.BORDER | SWT.V_SCROLL);
	}

	@Override
	public void setFocus()
	{
		_viewer.getControl().setFocus();
	}

	public void addRest(String name, String location, String username, String password, boolean select)
	{
		addService(name + " (" + location + ")", select);
	}

	public void addUddiService(String service, String registryLocation, boolean select)
	{
		addService(service + " (" + registryLocation + ")", select);
	}

	public void addService(String service, boolean select)
	{
		_viewer.add(service);
		if (select) {
			// Passing true reveals the new item by scrolling it into view.
			_viewer.setSelection(new StructuredSelection(service), true);
		}
	}
}
