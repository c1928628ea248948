package fumo;

/** Requests to the update agent: continue the update in progress, or start a polling check. */
public enum UpdateEvent {
    CHECK_CURRENT_STATUS,
    INITIALIZE_POLLING
}
