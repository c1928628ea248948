package events;

/**
 * How an update session starts: the user or a schedule asks (pull), the server pushed, or the
 * earbuds are back after an update (its result is reported).
 */
public enum InitType {
    INIT_TYPE_PULL,
    INIT_TYPE_PUSH,
    INIT_TYPE_BT_RECONNECTION
}
