// Stand-in for the app's server (Constant.SERVER_URL), in plain HTTP on 127.0.0.1:8080: answers the app's
// API paths with stubs/backend/{app id}/{path}.json, else 404. The launcher sends the app here.
// Run from the project's root: java stubs/backend/Backend.java
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class Backend {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/apps/api/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");
            Path file = Path.of("stubs/backend", path[path.length - 1], path[path.length - 2] + ".json");
            byte[] bytes = path.length == 5 && Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(bytes.length == 0 ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("Backend on 127.0.0.1:8080");
    }
}
