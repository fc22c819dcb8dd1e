/*
 * Shared string keys for the web service model: type names for REST and SOAP requests and service
 * definitions, plus the attribute and root element names used with them.
 */
package com.obnonor.webservice.utils;

public class WebServiceConstants
{
	// Types
	public static final String REST_REQUEST = "restRequest";
	public static final String SOAP_REQUEST = "soapRequest";
	public static final String REST_SERVICE_DEFINITION = "restServiceDefinition";
	public static final String SOAP_SERVICE_DEFINITION = "soapServiceDefinition";
	
	/**
	 * Both arrays hold the same two request types, and neither holds the two service-definition
	 * types, so code looping over either one skips definitions.
	 */
	public static final String[] REQUEST_TYPES = {REST_REQUEST, SOAP_REQUEST};
	public static final String[] WEBSERVICE_COMPONENT_TYPES = {REST_REQUEST, SOAP_REQUEST};
	
	// Attributes
	public static final String ROOT_WEBSERVICE_REQUESTS = "webServiceRequests";
	public static final String ROOT_WEBSERVICE_DEFS		= "webServiceDefinitions";
	public static final String BODY 		= "body";
	public static final String URL_PARAMETERS 	= "urlParameters";
	public static final String HEADER 		= "header";
	public static final String SOAP_ACTION_URI = "soapActionUri";
	public static final String ENDPOINT_ADDRESS = "endPointAddress";
	
	public static final String URL_PARAMETER = "urlParameter";
	public static final String WSDL_LOCATION = "wsdlLocation";

	public static final String WEBSERVICE_ID = "webServiceId";
	public static final String URL = "url";

}
