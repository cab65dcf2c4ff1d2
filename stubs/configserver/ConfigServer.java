// Stand-in for the app's remote config server: a small HTTP server on 127.0.0.1 that answers
// /in_app/config.php?...&b=<package>&... with the JSON file <package>.json of its folder, and 404
// for a package it has no file for. AwesomeSDK reads its config base URL from the system property
// CONFIG_URL_PROPERTY when it is set, so a run or test points it here with useForConfig().
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ConfigServer {
    public static final String CONFIG_URL_PROPERTY = "awesome.config.url";
    private final File mFolder;
    private final HttpServer mServer;

    public ConfigServer(File folder) throws IOException {
        mFolder = folder;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/in_app/config.php", this::answer);
        mServer.start();
    }

    /** Points AwesomeSDK's config fetch at this server. */
    public void useForConfig() {
        System.setProperty(CONFIG_URL_PROPERTY, "http://127.0.0.1:" + mServer.getAddress().getPort() + "/in_app/config.php?store=play&av=");
    }

    public void stop() {
        mServer.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        File config = null;
        for (String param : exchange.getRequestURI().getRawQuery().split("&")) {
            if (param.startsWith("b=")) {
                config = new File(mFolder, URLDecoder.decode(param.substring(2), StandardCharsets.UTF_8) + ".json");
            }
        }
        byte[] body = config != null && config.isFile() ? Files.readAllBytes(config.toPath()) : new byte[0];
        exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
