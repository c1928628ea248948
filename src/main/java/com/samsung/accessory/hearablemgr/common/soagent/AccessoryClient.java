package com.samsung.accessory.hearablemgr.common.soagent;

import app.fmm.task.ApiRequest;

/** The request that registers an accessory with the sell-out server. */
public final class AccessoryClient extends ApiRequest {
    public AccessoryClient(String server, String api, String method, AccessoryObject obj) {
        this.url = server + api;
        this.apiPath = api;
        this.method = method;
        this.body = obj;
    }
}
