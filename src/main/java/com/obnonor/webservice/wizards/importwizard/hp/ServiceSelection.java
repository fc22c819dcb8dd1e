/*
 * Fetches the service list from the server page's location each time this wizard page is shown,
 * and fills a list with it; picking an item completes the page. read fetches and parses the reply
 * and readServices picks the names out of it, and both are protected so a subclass can change the
 * request while reusing the parsing.
 */
package com.obnonor.webservice.wizards.importwizard.hp;

import com.obnonor.common.xml.XmlParser;
import com.obnonor.webservice.wizards.importwizard.ServerSelection;

import java.io.IOException;
import java.net.Authenticator;
import java.net.URL;
import java.net.URLConnection;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Lists the registry's services when shown; the chosen one, appended to the location, is its address.
 */
public class ServiceSelection extends WizardPage
{
	private ServerSelection		_serverSelection	= null;
	private List				_services			= null;

	public ServiceSelection(ServerSelection serverSelection)
	{
		super("serviceSelection");
		_serverSelection = serverSelection;
		setTitle("Service Selection");
		setDescription("Select the service to import.");
		setPageComplete(false);
	}

	public void createControl(Composite parent)
	{
		_services = new List(parent, SWT.BORDER | SWT.V_SCROLL);
		_services.addListener(SWT.Selection, e -> setPageComplete(_services.getSelectionCount() > 0));
		setControl(_services);
	}

	@Override
	public void setVisible(boolean visible)
	{
		if (visible) {
			_services.removeAll();
			setPageComplete(false);
			setErrorMessage(null);
			String username = _serverSelection.getUsername();
			String password = _serverSelection.getPassword();
			if (username.length() > 0 && password.length() > 0) {
				// setDefault is JVM-wide, so when either field is empty the authenticator from an
				// earlier showing stays in effect.
				Authenticator.setDefault(new MyAuthenticator(username, password));
			}
			try {
				// A refused login or bad URL throws IOException, and a non-XML reply throws
				// IllegalArgumentException; the list then stays empty, the page incomplete, and
				// the error is shown.
				NodeList services = readServices(new URL(_serverSelection.getServerLocation()).openConnection());
				for (int i = 0; i < services.getLength(); i++) {
					_services.add(services.item(i).getTextContent());
				}
			} catch (IOException | IllegalArgumentException e) {
				setErrorMessage(e.toString());
			}
		}
		super.setVisible(visible);
	}

	protected NodeList readServices(URLConnection connection) throws IOException
	{
		return read(connection).getElementsByTagName("artifact");
	}

	protected Document read(URLConnection connection) throws IOException
	{
		return XmlParser.parseString(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
	}

	public String getService()
	{
		return _services.getSelection()[0];
	}
}
