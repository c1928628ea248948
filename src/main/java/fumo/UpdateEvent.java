package fumo;

/**
 * Requests to the update agent: continue the update in progress, start a polling check, end the
 * finished request, or give up waiting for the earbuds' update result.
 */
public enum UpdateEvent {
    CHECK_CURRENT_STATUS,
    INITIALIZE_POLLING,
    FOTA_REQUEST_COMPLETE,
    EXPIRED_UPDATE_RESULT_WAITING_TIME
}
