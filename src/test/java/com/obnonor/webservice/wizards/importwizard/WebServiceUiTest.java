/*
 * Drives the plug-in's pages and views on a real SWT shell against a local Registry serving two
 * WSDL files. It covers result XML shown as trees, a REST server page feeding the services
 * explorer, and HP and UDDI service pages whose chosen file is loaded into mocked workspace files.
 * Each test gets a fresh shell and registry from the before and after hooks.
 */
package com.obnonor.webservice.wizards.importwizard;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.obnonor.webservice.views.operationresults.OperationsResultsView;
import com.obnonor.webservice.views.serviceexplorer.ServicesExplorer;
import com.obnonor.webservice.wizards.importwizard.hp.ServiceSelection;
import com.obnonor.webservice.wizards.importwizard.hp.Services;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.widgets.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.mockito.stubbing.Answer;

import stubs.Registry;

public class WebServiceUiTest
{
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();
	private Shell _shell = new Shell(Display.getDefault());
	private HttpServer _registry = null;
	private String _address = null;

	@Before
	public void startRegistry() throws Exception
	{
		// Sorted, these names are the expected list items, and these bodies are what the loads
		// write.
		Files.writeString(_folder.newFile("a.wsdl").toPath(), "<a/>");
		Files.writeString(_folder.newFile("b.wsdl").toPath(), "<b/>");
		// Port 0 lets the system pick a free port, which is read back for the address.
		_registry = Registry.start(_folder.getRoot(), 0, "user", "secret");
		_address = "http://localhost:" + _registry.getAddress().getPort();
	}

	@After
	public void dispose()
	{
		_shell.dispose();
		_registry.stop(0);
	}

	/**
	 * Values fill the page's text fields in order, at child 2i+1 since labels and fields
	 * alternate, so with the name hidden the first value lands in the location field.
	 */
	private ServerSelection serverPage(boolean showName, String location, String... values)
	{
		ServerSelection page = new ServerSelection(showName);
		page.setServerLocation(location);
		page.createControl(_shell);
		for (int i = 0; i < values.length; i++) {
			((Text) ((Composite) page.getControl()).getChildren()[2 * i + 1]).setText(values[i]);
		}
		return page;
	}

	/**
	 * setVisible(true) triggers the fetch, and since SWT's select sends no Selection event, the
	 * listener is fired by hand to let the page mark itself complete.
	 */
	private List choose(ServiceSelection page, int index)
	{
		page.createControl(_shell);
		page.setVisible(true);
		List services = (List) page.getControl();
		services.select(index);
		services.notifyListeners(SWT.Selection, null);
		return services;
	}

	/**
	 * Both create and setContents append the streamed bytes to the shared builder, so one builder
	 * records every write across files in call order.
	 */
	private IFile workspaceFile(boolean exists, StringBuilder written) throws Exception
	{
		IFile file = mock(IFile.class);
		when(file.exists()).thenReturn(exists);
		Answer<?> write = invocation -> written.append(new String(invocation.getArgument(0, InputStream.class).readAllBytes()));
		doAnswer(write).when(file).create(any(InputStream.class), anyBoolean(), any());
		doAnswer(write).when(file).setContents(any(InputStream.class), anyBoolean(), anyBoolean(), any());
		return file;
	}

	/**
	 * Expanding the first row fills its children, and the result joins that row's two columns with
	 * its first child's; for <out><order><state>paid</state></order></out> this gives order, an
	 * empty column, then >state=paid.
	 */
	private String rows(Control panel)
	{
		TableTree tree = (TableTree) ((Composite) panel).getChildren()[1];
		Event expand = new Event();
		expand.item = tree.getItems()[0];
		tree.notifyListeners(SWT.Expand, expand);
		TableTreeItem child = tree.getItems()[0].getItems()[0];
		return tree.getItems()[0].getText(0) + tree.getItems()[0].getText(1) + ">" + child.getText(0) + "=" + child.getText(1);
	}

	@Test
	public void showsInputAndOutputXmlAsTrees()
	{
		OperationsResultsView view = new OperationsResultsView();
		view.createPartControl(_shell);
		view.setInputText("<in><order><id>7</id></order></in>");
		view.setOutputText("<out><order><state>paid</state></order></out>");
		Control[] panels = ((Composite) _shell.getChildren()[0]).getChildren();
		assertEquals("order>id=7", rows(panels[0]));
		assertEquals("order>state=paid", rows(panels[1]));
	}

	@Test
	public void importsARestServiceOnceNameAndLocationAreFilledIn()
	{
		ServerSelection page = serverPage(true, "http://localhost/orders", "Orders");
		assertTrue(page.isPageComplete());
		ServicesExplorer explorer = new ServicesExplorer();
		explorer.createPartControl(_shell);
		explorer.addRest(page.getName(), page.getServerLocation(), page.getUsername(), page.getPassword(), true);
		// Child 0 of the shell is the server page's container, so the explorer's list is child 1.
		assertArrayEquals(new String[] {"Orders (http://localhost/orders)"}, ((List) _shell.getChildren()[1]).getSelection());
		// The second value clears the location field, so the page stays incomplete.
		assertFalse(serverPage(true, "http://localhost/orders", "Orders", "").isPageComplete());
	}

	@Test
	public void importsAnHpServiceIntoNewAndExistingFilesAfterRefusingWrongCredentials() throws Exception
	{
		String location = _address + Registry.REPOSITORY;
		// The registry refuses the wrong password, so the list stays empty and an error is set.
		ServiceSelection page = new ServiceSelection(serverPage(false, location, location, "user", "wrong"));
		assertEquals(0, choose(page, 0).getItemCount());
		assertNotNull(page.getErrorMessage());
		page = new ServiceSelection(serverPage(false, location, location, "user", "secret"));
		assertArrayEquals(new String[] {"a.wsdl", "b.wsdl"}, choose(page, 1).getItems());
		assertTrue(page.isPageComplete());
		StringBuilder written = new StringBuilder();
		// The first load writes b.wsdl's body into a new file and the next writes a.wsdl's into an
		// existing one, and the written order checks both.
		new Services().loadServices(workspaceFile(false, written), location, page.getService(), "user", "secret");
		new Services().loadServices(workspaceFile(true, written), location, "a.wsdl", "user", "secret");
		// An unknown service must throw without adding anything to written.
		assertThrows(RuntimeException.class, () -> new Services().loadServices(null, location, "c.wsdl", "", ""));
		assertEquals("<b/><a/>", written.toString());
	}

	@Test
	public void importsAUddiService() throws Exception
	{
		// The UDDI page queries the registry root, where find_service returns the same two names.
		ServiceSelection page = new com.obnonor.webservice.wizards.importwizard.uddi.ServiceSelection(serverPage(false, _address, _address, "user", "secret"));
		assertArrayEquals(new String[] {"a.wsdl", "b.wsdl"}, choose(page, 0).getItems());
		StringBuilder written = new StringBuilder();
		new com.obnonor.webservice.wizards.importwizard.uddi.Services().loadServices(workspaceFile(false, written), _address, page.getService(), "user", "secret");
		assertThrows(RuntimeException.class, () -> new com.obnonor.webservice.wizards.importwizard.uddi.Services().loadServices(null, _address, "c.wsdl", "", ""));
		assertEquals("<a/>", written.toString());
	}
}
