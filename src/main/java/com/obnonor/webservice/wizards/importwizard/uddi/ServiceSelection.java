/*
 * Reuses the HP page but asks a UDDI v3 inquiry endpoint, posting a SOAP find_service whose name %
 * with approximate matching selects every service, then lists the returned name elements.
 */
package com.obnonor.webservice.wizards.importwizard.uddi;

import com.obnonor.webservice.wizards.importwizard.ServerSelection;

import java.io.IOException;
import java.net.URLConnection;

import org.w3c.dom.NodeList;

/**
 * The HP page, finding the services' names with a UDDI v3 find_service.
 */
public class ServiceSelection extends com.obnonor.webservice.wizards.importwizard.hp.ServiceSelection
{
	public ServiceSelection(ServerSelection serverSelection)
	{
		super(serverSelection);
	}

	@Override
	protected NodeList readServices(URLConnection connection) throws IOException
	{
		// Output and headers must be set before getOutputStream connects, and the body must be
		// written before read opens the reply.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"find_service\"");
		connection.getOutputStream().write(("<Envelope xmlns=\"http://schemas.xmlsoap.org/soap/envelope/\"><Body><find_service xmlns=\"urn:uddi-org:api_v3\">"
			+ "<findQualifiers><findQualifier>uddi:uddi.org:findqualifier:approximatematch</findQualifier></findQualifiers><name>%</name>"
			+ "</find_service></Body></Envelope>").getBytes("UTF-8"));
		return read(connection).getElementsByTagNameNS("urn:uddi-org:api_v3", "name");
	}
}
