package pushheader;

/** The trigger header of a device management push: UI mode, session, and the server's id. */
public final class TriggerHeader {
    public int uiMode;
    public Object sessionId;
    public int serverIdLength;
    public Object serverId;
}
