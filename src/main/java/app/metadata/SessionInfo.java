package app.metadata;

public class SessionInfo {
}
