package com.samsung.accessory.hearablemgr.module.elsanor.server.response;

import F6.b_2;

/**
 * Every field starts null, so callers must check each one before use.
 */
public class SaJsonErrorResponse {
    @b_2("error")
    public String error = null;

    @b_2("error_code")
    public String errorCode = null;

    @b_2("error_description")
    public String errorDescription = null;
}
