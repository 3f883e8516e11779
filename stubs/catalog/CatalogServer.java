/* Stand-in for the app catalog server behind HomeScreen.productsUrl and imageBaseUrl, which can't be had:
   a small HTTP server on loopback. get_all_products.php answers {"success":1,"products":[...]} with the
   products listed in products.json beside it (success 0 when it lists none); image/<name> serves that file
   of the image folder beside it. */
package catalog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CatalogServer {

	/** Serves the catalog in dir; returns the base url that get_all_products.php and image/ hang off. */
	public static String start(final File dir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body = null;
			if (path.endsWith("/get_all_products.php")) {
				String products = new String(Files.readAllBytes(new File(dir, "products.json").toPath()),
						StandardCharsets.UTF_8).trim();
				body = ("{\"success\":" + (products.contains("{") ? 1 : 0) + ",\"products\":" + products + "}")
						.getBytes(StandardCharsets.UTF_8);
			} else if (path.contains("/image/")) {
				File image = new File(dir, "image/" + new File(path).getName());
				body = image.isFile() ? Files.readAllBytes(image.toPath()) : null;
			}
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/catalog/";
	}
}
