package app.fumonet;

import app.fumo.FumoTransaction;
import app.request.FumoRequestBase;
import logging.DebugLog;
import status.UpdateStatus;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Carries one request to the update server when its transaction executes: posts the request's XML
 * (type 1) or fetches its URL (type 2), stores the HTTP status in the transaction (-1 when the
 * server can't be reached) and hands it the XML answer of a successful exchange.
 */
public final class RequestListener {
    public final FumoRequestBase request;

    public RequestListener(FumoRequestBase request) {
        this.request = request;
    }

    /** Sends the request and returns its executed transaction. */
    public static FumoTransaction send(FumoRequestBase request) {
        return request.createTransaction(new RequestListener(request));
    }

    /** Opens a connection to url with the agent's time-out. */
    public static HttpURLConnection open(String url) throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int timeout = UpdateStatus.fotaConfig().timeoutMinutes * 60000;
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        return connection;
    }

    public void exchange(FumoTransaction transaction) {
        HttpURLConnection connection = null;
        try {
            connection = open(this.request.getUrl());
            if (this.request.getType() == 1) {
                byte[] body = this.request.buildDeviceXml().getBytes(StandardCharsets.UTF_8);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            transaction.statusCode = connection.getResponseCode();
            DebugLog.debug(this.request.getUrl() + " : " + transaction.statusCode);
            if (transaction.statusCode == 200) {
                try (InputStream in = connection.getInputStream()) {
                    transaction.parseResponse(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
                }
            }
        } catch (Exception e) {
            DebugLog.error(e);
            transaction.statusCode = -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
