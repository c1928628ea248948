package session;

public interface SessionListener {
}
