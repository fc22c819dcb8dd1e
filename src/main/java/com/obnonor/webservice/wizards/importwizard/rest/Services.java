/*
 * Wizard with a single page that takes the name, location and credentials of a REST service. On
 * finish it saves the location as the REST preference and adds the service to the services
 * explorer, opening that view first.
 */
package com.obnonor.webservice.wizards.importwizard.rest;

import com.obnonor.webservice.utils.PreferenceStore;
import com.obnonor.webservice.views.serviceexplorer.ServicesExplorer;
import com.obnonor.webservice.wizards.importwizard.ServerSelection;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class Services extends Wizard implements INewWizard
{
	protected ServerSelection		_serverSelection    = null;
	protected String				_folderName			= "";

	public Services()
	{
		System.out.println("Services");
		super.setWindowTitle("Obnonor REST Service Import");
	}
	
	@Override
	public void addPages()
	{
		_serverSelection = new ServerSelection(true);
		_serverSelection.setDescription("Enter the location of the REST Service to import.");
		_serverSelection.setTitle("REST Service Location");
		// The page starts from the last location saved by performFinish, so each new import
		// defaults to the previous entry.
		_serverSelection.setServerLocation(PreferenceStore.getRestLocation());
	    addPage(_serverSelection);
		
		super.addPages();
	}

	public boolean performFinish()
	{

		PreferenceStore.setRestLocation(_serverSelection.getServerLocation());
		
		IWorkbenchPage page= PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try {
			ServicesExplorer explorer= (ServicesExplorer) page.showView(ServicesExplorer.VIEW_ID);
			// Every value passed here comes from the one server page; if the view cannot be
			// opened, the error is printed and the wizard still closes.
			explorer.addRest(_serverSelection.getName(), _serverSelection.getServerLocation(), _serverSelection.getUsername(), _serverSelection.getPassword(), true);			
		} catch (PartInitException e) {
			e.printStackTrace();
		}
		return true;
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
	}

}
