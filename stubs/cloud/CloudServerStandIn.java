// Stand-in for the phone maker's cloud server, which the cloud SDK (stubs/com/samsung/scsp) asks
// for a content's resource list and files; runs on loopback, the setting "cloud.server" points at it.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Holds the files of each content (by content key) and serves them: GET /resources?contentKey=..&etag=..
 * answers the content's resource list, with status 200 and its files, or 304 and none when the
 * client's etag is the content's revision; GET /files/<content key>/<file> answers a file. Each
 * load of a content's files gives it a new revision.
 */
public final class CloudServerStandIn {
    public static final String SETTING = "cloud.server";

    private final Map<String, Map<String, byte[]>> contents = new ConcurrentHashMap<>();
    private final Map<String, Integer> revisions = new ConcurrentHashMap<>();
    /** The requests it received ("/resources?..." or "/files/..."), in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public CloudServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        System.setProperty(SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Holds the files of a folder: each folder in it is a content (its name the content key), each
     * file there a file of it, and a folder there named like an archive ("x.zip") that archive of
     * its files.
     */
    public void load(File folder) throws IOException {
        for (File content : folder.listFiles()) {
            Map<String, byte[]> files = new TreeMap<>();
            for (File file : content.listFiles()) {
                files.put(file.getName(), file.isDirectory() ? zip(file) : Files.readAllBytes(file.toPath()));
            }
            contents.put(content.getName(), files);
            revisions.merge(content.getName(), 1, Integer::sum);
        }
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(SETTING);
    }

    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File file : folder.listFiles()) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
            }
        }
        return bytes.toByteArray();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestURI().toString());
        byte[] body = null;
        if (path.equals("/resources")) {
            Map<String, String> query = new TreeMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            body = list(query.get("contentKey"), query.get("etag"));
        } else if (path.startsWith("/files/")) {
            String[] parts = path.split("/", 4);
            Map<String, byte[]> files = parts.length == 4 ? contents.get(parts[2]) : null;
            body = files == null ? null : files.get(parts[3]);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private byte[] list(String contentKey, String etag) {
        Map<String, byte[]> files = contentKey == null ? null : contents.get(contentKey);
        if (files == null) {
            return null;
        }
        String revision = String.valueOf(revisions.get(contentKey));
        JsonObject info = new JsonObject();
        info.addProperty("id", contentKey);
        info.addProperty("etag", revision);
        info.addProperty("status", revision.equals(etag) ? 304 : 200);
        JsonArray resources = new JsonArray();
        for (Map.Entry<String, byte[]> file : revision.equals(etag) ? Map.<String, byte[]>of().entrySet() : files.entrySet()) {
            String name = file.getKey();
            int dot = name.lastIndexOf('.');
            JsonObject resource = new JsonObject();
            resource.addProperty("name", dot < 0 ? name : name.substring(0, dot));
            resource.addProperty("extension", dot < 0 ? "" : name.substring(dot + 1));
            resource.addProperty("size", file.getValue().length);
            resource.addProperty("revision", revisions.get(contentKey));
            resource.addProperty("downloadApi", "/files/" + contentKey + "/" + name);
            resources.add(resource);
        }
        info.add("resources", resources);
        return info.toString().getBytes(StandardCharsets.UTF_8);
    }
}
