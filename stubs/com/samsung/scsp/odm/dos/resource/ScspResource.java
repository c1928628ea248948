// Stand-in for the phone maker's cloud SDK ScspResource: a small client of the cloud server stand-in
// (stubs/cloud), at the address the setting "cloud.server" gives; without it there is no server.
package com.samsung.scsp.odm.dos.resource;

import com.google.gson.Gson;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.odm.dos.common.OdmDosTargetHeader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Lists a content's resource files on the cloud server and downloads them. */
public class ScspResource {
    public ResourceInfo list(String contentKey, String eTag) throws ScspException {
        String query = "/resources?contentKey=" + URLEncoder.encode(contentKey, StandardCharsets.UTF_8)
                + "&etag=" + URLEncoder.encode(eTag == null ? "" : eTag, StandardCharsets.UTF_8);
        return new Gson().fromJson(new String(get(query), StandardCharsets.UTF_8), ResourceInfo.class);
    }

    public ResourceInfo listForTargetDevice(String contentKey, String eTag, OdmDosTargetHeader target) throws ScspException {
        // This stub ignores the target header, so every target gets the same listing that
        // list(contentKey, eTag) returns.
        return list(contentKey, eTag);
    }

    public boolean download(String downloadApi, String filePath) throws ScspException {
        try {
            Files.write(Paths.get(filePath), get(downloadApi));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void close() {
    }

    private static byte[] get(String path) throws ScspException {
        String server = System.getProperty("cloud.server");
        if (server == null) {
            throw new ScspException(ScspException.NETWORK_UNAVAILABLE, "no cloud server for " + path);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new ScspException(connection.getResponseCode(), connection.getResponseMessage() + " : " + path);
            }
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            throw new ScspException(ScspException.NETWORK_UNAVAILABLE, e.toString());
        }
    }
}
