package engine;

public class EventLogger {
}
