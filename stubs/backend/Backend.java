// Stand-in for the app's server (Constant.SERVER_URL): answers the app's two API paths for each app id
// that has a folder of data here. The app reaches it as its HTTP proxy, so Constant keeps its host name.
// Run from the project's root: java stubs/backend/Backend.java [port]
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class Backend {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/apps/api/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");
            String body = null;
            if (path.length == 5) {
                Path file = Path.of("stubs/backend", path[4], path[3] + ".json");
                String data = Files.isRegularFile(file) ? Files.readString(file).trim() : null;
                if (path[3].equals("app_details")) {
                    body = data == null ? "{\"success\":\"false\",\"message\":\"No app with id " + path[4] + "\"}"
                            : "{\"success\":\"true\",\"message\":\"App found\",\"data\":" + data + "}";
                } else if (path[3].equals("get_flight")) {
                    body = "{\"data\":" + (data == null ? "[]" : data) + "}";
                }
            }
            byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("Backend on 127.0.0.1:" + port);
    }
}
