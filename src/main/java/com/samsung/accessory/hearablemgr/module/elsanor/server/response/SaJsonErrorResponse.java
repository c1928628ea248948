/*
 * Gson target for an error JSON body; each of the three string fields stays null when its key is
 * absent.
 */
package com.samsung.accessory.hearablemgr.module.elsanor.server.response;

import com.google.gson.annotations.SerializedName;

public class SaJsonErrorResponse {
    @SerializedName("error")
    public String error = null;

    @SerializedName("error_code")
    public String errorCode = null;

    @SerializedName("error_description")
    public String errorDescription = null;
}
