package stubs;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for an HP Systinet registry and a UDDI v3 inquiry service, serving a folder's files:
 * GET REPOSITORY lists them, REPOSITORY + name gives one, a find_service posted to / names them all.
 */
public class Registry
{
	public static final String REPOSITORY = "/soa/systinet/platform/rest/repository/";

	public static void main(String[] args) throws Exception
	{
		String[] user = Arrays.copyOf(args, 4);
		start(new File(args[0]), Integer.parseInt(args[1]), user[2], user[3]);
	}

	public static HttpServer start(File folder, int port, String user, String password) throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		HttpContext context = server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String[] names = folder.list();
			Arrays.sort(names);
			String list = "";
			for (String name : names) {
				list += path.equals("/") ? "<serviceInfo><name>" + name + "</name></serviceInfo>" : "<artifact>" + name + "</artifact>";
			}
			File file = new File(folder, path.replace(REPOSITORY, ""));
			// Any request to / whose body merely contains find_service gets every file's name,
			// unlike a UDDI v3 inquiry node, which filters services by the posted name and find
			// qualifiers.
			byte[] body = path.equals(REPOSITORY) ? ("<repository>" + list + "</repository>").getBytes()
				: path.startsWith(REPOSITORY) && file.isFile() ? Files.readAllBytes(file.toPath())
				: path.equals("/") && new String(exchange.getRequestBody().readAllBytes()).contains("find_service")
					? ("<Envelope xmlns=\"http://schemas.xmlsoap.org/soap/envelope/\"><Body><serviceList xmlns=\"urn:uddi-org:api_v3\"><serviceInfos>"
						+ list + "</serviceInfos></serviceList></Body></Envelope>").getBytes() : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		if (user != null) {
			context.setAuthenticator(new BasicAuthenticator("registry")
			{
				@Override
				public boolean checkCredentials(String name, String secret)
				{
					return user.equals(name) && password.equals(secret);
				}
			});
		}
		server.start();
		return server;
	}
}
