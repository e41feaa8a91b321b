// Stand-in for the ad server, which can't be had here: serves HTTPS POST /AdsServlet on 127.0.0.1:443
// answering the POSTed form with the ads of the given JSON file, less those whose package was posted in HasShowAds or
// as PackageName. Run: java stubs/adserver/AdServer.java ADS.json KEYSTORE.p12 PASSWORD
import com.sun.net.httpserver.*;
import java.io.File;
import java.net.*;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.regex.*;
import javax.net.ssl.*;

public class AdServer {
	public static void main(String[] args) throws Exception {
		char[] pass = args[2].toCharArray();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
		kmf.init(KeyStore.getInstance(new File(args[1]), pass), pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/AdsServlet", ex -> {
			Map<String, String> form = new HashMap<>();
			for (String field : new String(ex.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
				String[] kv = field.split("=", 2);
				form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
			}
			List<String> skip = new ArrayList<>(Arrays.asList(form.getOrDefault("HasShowAds", "").split(",")));
			skip.add(form.get("PackageName"));
			StringJoiner answer = new StringJoiner(",", "[", "]");
			Matcher ad = Pattern.compile("\\{[^}]*\\}").matcher(Files.readString(Path.of(args[0])));
			while (ad.find()) {
				Matcher id = Pattern.compile("id=([\\w.]+)").matcher(ad.group());
				if (!id.find() || !skip.contains(id.group(1))) {
					answer.add(ad.group());
				}
			}
			System.out.println("POST /AdsServlet " + form + " -> " + answer);
			byte[] body = answer.toString().getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "application/json");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		System.out.println("Ad server stand-in on https://127.0.0.1:443/AdsServlet");
	}
}
