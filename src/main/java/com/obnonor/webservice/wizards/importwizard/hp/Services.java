/*
 * Wizard that imports a service from a registry. Its first page takes the registry location,
 * starting from the stored preference, and its second page, built around the first, picks a
 * service. On finish the location is saved back to the preferences and the chosen service is added
 * to the services explorer view. loadServices downloads a document from the registry into a
 * workspace file, creating the file or overwriting it.
 */
package com.obnonor.webservice.wizards.importwizard.hp;

import com.obnonor.webservice.WebServicePlugin;
import com.obnonor.webservice.utils.PreferenceStore;
import com.obnonor.webservice.views.serviceexplorer.ServicesExplorer;
import com.obnonor.webservice.wizards.importwizard.ServerSelection;

import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.MessageFormat;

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
	
	private static final String WSDL_ARTIFACT_LOCATION = "{0}{1}";

	public Services()
	{
		System.out.println("Services");
		super.setWindowTitle("Obnonor HP Systinet Service Import");
	}
	
	@Override
	public void addPages()
	{
		_serverSelection = new ServerSelection(false);
		_serverSelection.setDescription("Enter the location of the Server Registry to inspect.");
		_serverSelection.setTitle("Service Registry Location");
		_serverSelection.setImageDescriptor(WebServicePlugin.getImageDescriptor("icons/hp_large.gif"));	
		_serverSelection.setServerLocation(PreferenceStore.getHpLocation());
	    addPage(_serverSelection);
		
		// The service page is constructed with the server page, so the server page must exist
		// first.
		_serviceSelection = new ServiceSelection(_serverSelection);
	    addPage(_serviceSelection);
	    
		super.addPages();
	}

	public boolean performFinish()
	{
		PreferenceStore.setHpLocation(_serverSelection.getServerLocation());
		
		IWorkbenchPage page= PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try {
			// showView opens the explorer or brings it forward; on PartInitException the error is
			// only printed, and finish still returns true, which closes the wizard.
			ServicesExplorer explorer= (ServicesExplorer) page.showView(ServicesExplorer.VIEW_ID);
			explorer.addService(_serviceSelection.getService(), true);			
		} catch (PartInitException e) {
			e.printStackTrace();
		}
		return true;
	}
	
	public void loadServices(IFile targetFile, String location, String service, String username, String password) 
	{
		try {
			// The pattern just joins its two arguments: location "L/" and service "S" give "L/S",
			// so the location must already end with any separator the URL needs.
			String restService = new MessageFormat(WSDL_ARTIFACT_LOCATION).format(new Object[] { location, service });
			// Credentials are installed only when both are non-empty; setDefault replaces the
			// JVM-wide Authenticator, so it also applies to later connections in this process.
			if (username.length() > 0 && password.length() > 0) {
				Authenticator.setDefault(new MyAuthenticator(username, password));
			}
			URL url = new URL(restService);			
			
			URLConnection urlConnection = url.openConnection();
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
