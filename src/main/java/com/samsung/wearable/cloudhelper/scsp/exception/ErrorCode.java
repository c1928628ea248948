/*
 * Holds the code -1, the same value the request classes pass to callbacks for failures that are
 * not server exceptions.
 */
package com.samsung.wearable.cloudhelper.scsp.exception;

import com.samsung.scsp.framework.core.ScspException;

public final class ErrorCode implements ScspException.Code {
    public static final ErrorCode INSTANCE = new ErrorCode();

    public static final int JAVA_EXCEPTION = -1;

    private ErrorCode() {
    }
}
