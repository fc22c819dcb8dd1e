/*
 * Supplies the same user name and password for every authentication request the JVM routes to it.
 */
package com.obnonor.webservice.wizards.importwizard.hp;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class MyAuthenticator extends Authenticator
{
	private PasswordAuthentication	_authentication	= null;

	public MyAuthenticator(String username, String password)
	{
		// A null password throws NullPointerException here.
		_authentication = new PasswordAuthentication(username, password.toCharArray());
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication()
	{
		return _authentication;
	}
}
