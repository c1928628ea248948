package events;

/** How an update session starts: the user or a schedule asks (pull), or the server pushed. */
public enum InitType {
    INIT_TYPE_PULL,
    INIT_TYPE_PUSH
}
