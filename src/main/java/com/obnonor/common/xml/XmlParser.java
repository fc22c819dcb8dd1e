/*
 * Parses a string of XML into a DOM Document, wrapping any parser setup or parse failure in an
 * IllegalArgumentException.
 */
package com.obnonor.common.xml;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XmlParser
{
	public static Document parseString(String text)
	{
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Needed for the getElementsByTagNameNS lookups on parsed replies.
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder().parse(new InputSource(new StringReader(text)));
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
}
