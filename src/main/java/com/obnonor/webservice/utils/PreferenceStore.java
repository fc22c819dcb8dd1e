/*
 * Reads and writes three string locations under fixed keys in the plug-in's preference store, with
 * one getter and setter pair per wizard kind.
 */
package com.obnonor.webservice.utils;

import com.obnonor.webservice.WebServicePlugin;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The import wizards' last locations, empty where none was saved.
 */
public class PreferenceStore
{
	/**
	 * Needs the plug-in to be started, since getDefault is null before start and this call would
	 * then throw NullPointerException.
	 */
	private static IPreferenceStore store()
	{
		return WebServicePlugin.getDefault().getPreferenceStore();
	}

	public static String getRestLocation()
	{
		return store().getString("restLocation");
	}

	public static void setRestLocation(String location)
	{
		store().setValue("restLocation", location);
	}

	public static String getHpLocation()
	{
		return store().getString("hpLocation");
	}

	public static void setHpLocation(String location)
	{
		store().setValue("hpLocation", location);
	}

	public static String getUddiLocation()
	{
		return store().getString("uddiLocation");
	}

	public static void setUddiLocation(String location)
	{
		store().setValue("uddiLocation", location);
	}
}
