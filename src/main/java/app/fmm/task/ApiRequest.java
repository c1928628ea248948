package app.fmm.task;

import android.util.Log;

import com.samsung.accessory.hearablemgr.common.soagent.SOAgentServiceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One JSON request to the registration server. execute() answers 1 when the server took it, 3
 * when it is worth sending again (the server had an error or could not be reached) and 2 when it
 * was refused.
 */
public class ApiRequest {
    private static final String TAG = "Berry_ApiRequest";

    public String url;
    public String method;
    public JSONObject body;
    public String apiPath;

    public int execute() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setRequestMethod(this.method);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (this.body != null) {
                connection.setDoOutput(true);
                try (OutputStream output = connection.getOutputStream()) {
                    output.write(this.body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            Log.d(TAG, this.apiPath + " : " + code);
            if (code >= 200 && code < 300) {
                keepHeartbeat(connection);
                return 1;
            }
            return code >= 500 ? 3 : 2;
        } catch (IOException e) {
            Log.e(TAG, this.apiPath + " : " + e);
            return 3;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The server's answer to a registration or heartbeat names where the heartbeat goes and in how
     * many days; both are kept for the device the body names.
     */
    private void keepHeartbeat(HttpURLConnection connection) throws IOException {
        try (InputStream input = connection.getInputStream()) {
            String text = new String(input.readAllBytes(), StandardCharsets.UTF_8);
            JSONObject device = this.body == null ? null : this.body.optJSONObject("deviceVO");
            if (text.isEmpty() || device == null) {
                return;
            }
            JSONObject answer = new JSONObject(text);
            String address = device.optString("accessoryBDAddress");
            if (answer.has("heartbeatUrl")) {
                SOAgentServiceUtil.setHeartbeatServer(answer.getString("heartbeatUrl"), address);
                SOAgentServiceUtil.setHeartbeatTime(answer.optInt("heartbeatPeriod"), address);
            }
        } catch (JSONException e) {
            Log.e(TAG, this.apiPath + " : " + e);
        }
    }
}
