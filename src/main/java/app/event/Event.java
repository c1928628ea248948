/*
 * Pairs a payload with the fixed DEFAULT priority and no code; equals, hashCode and toString all
 * combine the payload with Priority.DEFAULT, so two events match exactly when their payloads are
 * equal.
 */
package app.event;

import app.payload.EventPayload;

public final class Event {
    public final Object payload;

    public Event(EventPayload payload) {
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Event) {
            Event other = (Event) o;
            Object otherPayload = other.payload;
            if (payload.equals(otherPayload)) {
                Priority priority = Priority.DEFAULT;
                if (priority.equals(priority)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1000003 * 1000003 overflows and wraps in int arithmetic before the payload hash is mixed
        // in.
        int i = (1000003 * 1000003 ^ payload.hashCode()) * 1000003;
        return Priority.DEFAULT.hashCode() ^ i;
    }

    @Override
    public final String toString() {
        return "Event{code=null, payload=" + payload + ", priority=" + Priority.DEFAULT + "}";
    }
}
