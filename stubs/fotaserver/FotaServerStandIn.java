// Stand-in for the software update (FOTA) server, which can't be had here: a small HTTPS server on
// this machine's loopback address.
package fotaserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the update server: it holds one firmware file (and its version) for one model and
 * answers the requests the app's update agent builds, from what it holds: the FUMO device
 * registration (answered with where the version files are), the version file of a model
 * (customer code/model/version.xml: the latest version, its download address and size; 404 for a
 * model it holds nothing for), the download of the file, and the heartbeat that reports an
 * update's result. It keeps the devices registered with the software version last reported, and
 * the requests it got ("METHOD path"). Its certificate (fotaserver.p12 beside this file) is made
 * trusted on this machine when it starts.
 */
public final class FotaServerStandIn {
    private static final char[] PASSWORD = "standin".toCharArray();

    public final String model;
    public volatile String version;
    public volatile byte[] firmware;
    /** Registered device ids with the software version each last reported. */
    public final Map<String, String> devices = new ConcurrentHashMap<>();
    /** Result codes of the reported updates, in order. */
    public final List<String> results = Collections.synchronizedList(new ArrayList<>());
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpsServer server;

    public FotaServerStandIn(String model, String version, byte[] firmware) {
        this.model = model;
        this.version = version;
        this.firmware = firmware;
    }

    /** A new firmware for the model is published: it replaces the one held. */
    public void publish(String version, byte[] firmware) {
        this.firmware = firmware;
        this.version = version;
    }

    /**
     * An update file in the layout the app reads (FotaManager.startFota): magic, total size, entry
     * count, then id, CRC-32, offset and size of each entry, the entries, and the CRC-32 of all
     * entry data at the end. Its one entry begins with the version text.
     */
    public static byte[] firmware(String version) {
        byte[] data = new byte[3000];
        byte[] text = version.getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < data.length; i++) {
            data[i] = i < text.length ? text[i] : i == text.length ? 0 : (byte) i;
        }
        CRC32 crc = new CRC32();
        crc.update(data);
        int header = 12 + 16;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (long value : new long[]{0xCAFECAFEL, header + data.length + 4, 1, 0, crc.getValue(), header, data.length}) {
            writeInt(out, value);
        }
        out.write(data, 0, data.length);
        writeInt(out, crc.getValue());
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, long value) {
        for (int i = 0; i < 4; i++) {
            out.write((int) (value >> 8 * i));
        }
    }

    /**
     * Listens on a free loopback port, points the app at it (the fota.server property) and makes
     * this machine trust its certificate; returns its address.
     */
    public String start() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/fotaserver/fotaserver.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("fotaserver", keys.getCertificate("fotaserver"));
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keys, PASSWORD);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        trustManagers.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        String address = "127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("fota.server", address);
        return address;
    }

    /** The server goes away; the app's requests then fail. */
    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String base = "https://127.0.0.1:" + server.getAddress().getPort() + "/firmware/";
        String[] parts = path.split("/");
        try {
            if (path.equals("/device/fumo/device/")) {
                Element device = xml(body);
                devices.put(text(device, "deviceUniqueID"), text(device, "firmwareVersion"));
                answer(exchange, 200, ("<FumoDeviceVO><url>" + base + "</url><filename>version.xml</filename></FumoDeviceVO>").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/device/fumo/deviceheartbeat")) {
                Element device = xml(body);
                String id = text(device, "deviceUniqueID");
                if (!devices.containsKey(id)) {
                    answer(exchange, 404, new byte[0]);
                    return;
                }
                devices.put(id, text(device, "firmwareVersion"));
                results.add(text(device, "resultCode"));
                answer(exchange, 200, "<FumoDeviceVO/>".getBytes(StandardCharsets.UTF_8));
            } else if (parts.length == 5 && parts[1].equals("firmware") && parts[3].equals(model)) {
                String file = version + ".bin";
                if (parts[4].equals("version.xml")) {
                    answer(exchange, 200, ("<version><latest>" + version + "</latest><url>" + base + parts[2] + "/" + model + "/" + file
                            + "</url><size>" + firmware.length + "</size></version>").getBytes(StandardCharsets.UTF_8));
                } else {
                    answer(exchange, parts[4].equals(file) ? 200 : 404, parts[4].equals(file) ? firmware : new byte[0]);
                }
            } else {
                answer(exchange, 404, new byte[0]);
            }
        } catch (Exception e) {
            answer(exchange, 400, new byte[0]);
        }
    }

    private static Element xml(byte[] body) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new java.io.ByteArrayInputStream(body)).getDocumentElement();
    }

    private static String text(Element element, String tag) {
        NodeList nodes = element.getElementsByTagName(tag);
        if (nodes.getLength() == 0) {
            throw new IllegalArgumentException("no " + tag);
        }
        return nodes.item(0).getTextContent();
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
