/*
 * Wizard that imports a service from a UDDI registry. The first page takes the registry location,
 * starting from the stored preference, and the second page, built from the first, picks a service.
 * On finish the location is saved, and both the service and the registry location go to the
 * services explorer view. loadServices downloads the repository document for a service into a
 * workspace file, creating the file or replacing its contents.
 */
package com.obnonor.webservice.wizards.importwizard.uddi;

import com.obnonor.webservice.utils.PreferenceStore;
import com.obnonor.webservice.views.serviceexplorer.ServicesExplorer;
import com.obnonor.webservice.wizards.importwizard.ServerSelection;
import com.obnonor.webservice.wizards.importwizard.hp.MyAuthenticator;

import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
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
	protected ServiceSelection		_serviceSelection 	= null;

	public Services()
	{
		System.out.println("Services");
		super.setWindowTitle("Obnonor UDDI Service Import");
	}
	
	@Override
	public void addPages()
	{
		_serverSelection = new ServerSelection(false);
		_serverSelection.setDescription("Enter the location of the UDDI Registry to inspect.");
		_serverSelection.setTitle("UDDI Registry Location");
		_serverSelection.setServerLocation(PreferenceStore.getUddiLocation());
	    addPage(_serverSelection);
		
		_serviceSelection = new ServiceSelection(_serverSelection);
	    addPage(_serviceSelection);
	    
		super.addPages();
	}

	public boolean performFinish()
	{
		PreferenceStore.setUddiLocation(_serverSelection.getServerLocation());
		
		IWorkbenchPage page= PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try {
			ServicesExplorer explorer= (ServicesExplorer) page.showView(ServicesExplorer.VIEW_ID);
			// The registry location is passed along with the service; a PartInitException is only
			// printed, and finish still returns true.
			explorer.addUddiService(_serviceSelection.getService(), _serverSelection.getServerLocation(), true);			
		} catch (PartInitException e) {
			e.printStackTrace();
		}
		return true;
	}
	
	public void loadServices(IFile targetFile, String location, String service, String username, String password) 
	{
		try {
			// Appends a fixed repository path and then the service name to the location, so a
			// location that ends in a slash produces a double slash before that path.
			String restService = location + "/soa/systinet/platform/rest/repository/" + service;
			if (username.length() > 0 && password.length() > 0) {
				Authenticator.setDefault(new MyAuthenticator(username, password));
			}
			URL url = new URL(restService);			
			
			URLConnection urlConnection = url.openConnection();
			// The response stream is written straight into the file; each checked failure from
			// building the URL, connecting or writing to the workspace is rethrown wrapped in a
			// RuntimeException.
			InputStream stream = urlConnection.getInputStream();
			if (!targetFile.exists()) {
				targetFile.create(stream, true, new NullProgressMonitor());
			} else {
				targetFile.setContents(stream, true, true, new NullProgressMonitor());
			}
			stream.close();
		} catch (MalformedURLException e1) {
			throw new RuntimeException(e1);
		} catch (IOException e1) {
			throw new RuntimeException(e1);
		} catch (CoreException e1) {
			throw new RuntimeException(e1);
		}		
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
	}

}
