/*
 * Collects server details in four labelled text fields on a wizard page, with the name field only
 * when asked for. Every field change rechecks completeness: the location must be non-empty and,
 * when the name is shown, the name too, while credentials may stay empty. The getters read the
 * widgets, so they work only after createControl.
 */
package com.obnonor.webservice.wizards.importwizard;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A server's location and credentials, and a name where shown; complete once those are filled in.
 */
public class ServerSelection extends WizardPage
{
	private boolean		_showName		= false;
	private String		_serverLocation	= "";
	private Text		_name			= null;
	private Text		_location		= null;
	private Text		_username		= null;
	private Text		_password		= null;

	public ServerSelection(boolean showName)
	{
		super("serverSelection");
		_showName = showName;
		setPageComplete(false);
	}

	public void createControl(Composite parent)
	{
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout(2, false));
		// Callers that index the container's children rely on this order, where label and field
		// alternate and the name comes first when shown.
		_name = _showName ? createText(container, "Name:", SWT.BORDER) : null;
		_location = createText(container, "Location:", SWT.BORDER);
		_username = createText(container, "User name:", SWT.BORDER);
		_password = createText(container, "Password:", SWT.BORDER | SWT.PASSWORD);
		// Applies the location stored by setServerLocation, so setting it after createControl
		// would not change the field; the resulting modify event also reruns the completeness
		// check.
		_location.setText(_serverLocation);
		setControl(container);
	}

	private Text createText(Composite container, String label, int style)
	{
		new Label(container, SWT.NONE).setText(label);
		Text text = new Text(container, style);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.addModifyListener(e -> setPageComplete(getServerLocation().length() > 0 && (!_showName || getName().length() > 0)));
		return text;
	}

	// Called before the controls exist.
	public void setServerLocation(String serverLocation)
	{
		_serverLocation = serverLocation;
	}

	public String getServerLocation()
	{
		return _location.getText();
	}

	public String getName()
	{
		return _showName ? _name.getText() : "";
	}

	public String getUsername()
	{
		return _username.getText();
	}

	public String getPassword()
	{
		return _password.getText();
	}
}
