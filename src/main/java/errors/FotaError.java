package errors;

/** Why an update session failed; the order is what the error handling switches on. */
public enum FotaError {
    ERROR_NONE,
    ERROR_NETWORK,
    ERROR_SERVER,
    ERROR_AUTHENTICATION,
    ERROR_NO_PACKAGE,
    ERROR_DOWNLOAD,
    ERROR_MEMORY_FULL,
    ERROR_LOW_BATTERY,
    ERROR_COPY,
    ERROR_INSTALL,
    ERROR_UNCOUPLED,
    ERROR_CONNECTION,
    ERROR_SYSSCOPE_SCANNING,
    ERROR_CONSUMER_MODIFIED,
    ERROR_BLOCKED_BY_POLICY,
    /** The earbuds left the case during a background transfer (CoreServiceModel). */
    ERROR_FILE_TRANSFER
}
