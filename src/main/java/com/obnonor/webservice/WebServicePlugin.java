/*
 * Acts as the Eclipse UI plug-in activator: start records the running instance so the static
 * getDefault can hand it out, and images are looked up inside this bundle by path.
 */
package com.obnonor.webservice;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class WebServicePlugin extends AbstractUIPlugin
{
	private static WebServicePlugin	_plugin	= null;

	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		_plugin = this;
	}

	/**
	 * Null until the framework has called start.
	 */
	public static WebServicePlugin getDefault()
	{
		return _plugin;
	}

	public static ImageDescriptor getImageDescriptor(String path)
	{
		return imageDescriptorFromPlugin("com.obnonor.webservice", path);
	}
}
