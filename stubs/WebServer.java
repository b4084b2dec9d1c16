/*
 * Stand-in for the web server at the applet's code base and its two CGI programs, which cannot be
 * had here. GET serves the files of a folder; POST /cgi-bin/clear.cgi empties schedule.txt in it,
 * and POST /cgi-bin/write.cgi appends the form field "string" to schedule.txt, with each "&&"
 * turned into a line break and each "::" into a space.
 * Usage: java -cp target/classes WebServer web 8080
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

public class WebServer
{
	public static void main(String[] args) throws IOException
	{
		start(new File(args[0]), Integer.parseInt(args[1]));
	}

	/**
	 * Starts serving the folder on the port, 0 for any free one, and returns the server.
	 */
	static HttpServer start(final File folder, int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		final File schedule = new File(folder, "schedule.txt");
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (exchange.getRequestMethod().equals("GET") && file.isFile())
				answer(exchange, 200, Files.readAllBytes(file.toPath()));
			else
				answer(exchange, 404, new byte[0]);
		});
		server.createContext("/cgi-bin/clear.cgi", exchange -> {
			exchange.getRequestBody().readAllBytes();
			new FileOutputStream(schedule).close();
			answer(exchange, 200, new byte[0]);
		});
		server.createContext("/cgi-bin/write.cgi", exchange -> {
			String text = "";
			for (String field : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&"))
				if (field.startsWith("string="))
					text = URLDecoder.decode(field.substring(7), "UTF-8");
			try (FileOutputStream out = new FileOutputStream(schedule, true))
			{
				out.write(text.replace("&&", "\n").replace("::", " ").getBytes("UTF-8"));
			}
			answer(exchange, 200, new byte[0]);
		});
		server.start();
		return server;
	}

	static void answer(HttpExchange exchange, int code, byte[] body) throws IOException
	{
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
