// Stand-in for the product registration (sell-out) server that the app registers the earbuds with
// and sends its heartbeat to; runs on loopback, the setting "sellout.server" points the app at it.
package sellout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * POST /api/v1/device registers the device of the body's "deviceVO" (by its deviceID) and PUT
 * /api/v1/device/heartbeat counts a heartbeat of a registered one; both answer where to send the
 * heartbeat and in how many days ({@link #heartbeatDays}). A body without a deviceID gets 400, a
 * heartbeat of a device it does not hold 404.
 */
public final class SellOutServerStandIn {
    public static final String SETTING = "sellout.server";

    /** The requests it received ("POST /api/v1/device ..."), in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The registered devices (deviceID to the deviceVO last sent). */
    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** The heartbeats received, per deviceID. */
    public final Map<String, Integer> heartbeats = new ConcurrentHashMap<>();
    /** Days until the next heartbeat, as it tells the app. */
    public volatile int heartbeatDays = 7;
    private final HttpServer server;

    public SellOutServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        System.setProperty(SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(SETTING);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject device = null;
        try {
            device = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("deviceVO");
        } catch (RuntimeException e) {
            // no JSON body: refused below
        }
        String id = device != null && device.has("deviceID") ? device.get("deviceID").getAsString() : null;
        requests.add(method + " " + path + " " + id);
        int code;
        if (id == null) {
            code = 400;
        } else if (method.equals("POST") && path.equals("/api/v1/device")) {
            devices.put(id, device);
            code = 200;
        } else if (method.equals("PUT") && path.equals("/api/v1/device/heartbeat")) {
            code = devices.containsKey(id) ? 200 : 404;
            if (code == 200) {
                heartbeats.merge(id, 1, Integer::sum);
            }
        } else {
            code = 404;
        }
        byte[] body = new byte[0];
        if (code == 200) {
            JsonObject answer = new JsonObject();
            answer.addProperty("heartbeatUrl", System.getProperty(SETTING) + "/api/v1/device/heartbeat");
            answer.addProperty("heartbeatPeriod", heartbeatDays);
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
