package com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A diagnostics client's request, sent as JSON in the message's data under "request":
 * {"requestId": n, "testItem": "...", "requestData": {...}}. The request data goes on as it is
 * (to the earbuds for a test).
 */
public final class ClientRequestFormat {
    private final int requestId;
    private final String testItem;
    private final RequestData requestData;

    public ClientRequestFormat(String json) throws JSONException {
        JSONObject request = new JSONObject(json);
        this.requestId = request.optInt("requestId");
        this.testItem = request.getString("testItem");
        JSONObject data = request.optJSONObject("requestData");
        this.requestData = new RequestData(data == null ? "{}" : data.toString());
    }

    public int getRequestId() {
        return this.requestId;
    }

    public String getTestItem() {
        return this.testItem;
    }

    public RequestData getRequestData() {
        return this.requestData;
    }

    @Override
    public String toString() {
        return "{requestId=" + this.requestId + ", testItem=" + this.testItem + ", requestData=" + this.requestData.getJsonString() + "}";
    }

    /** The request's own data, kept as its JSON text. */
    public static final class RequestData {
        private final String jsonString;

        public RequestData(String jsonString) {
            this.jsonString = jsonString;
        }

        public String getJsonString() {
            return this.jsonString;
        }
    }
}
