package app.payload;

/**
 * The content of an Event; events with equal payloads are equal.
 */
public interface EventPayload {
}
