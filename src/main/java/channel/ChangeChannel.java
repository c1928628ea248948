package channel;

/**
 * Receives a signal each time the observed data changed; offer() returns whether it was taken.
 */
public interface ChangeChannel {
    boolean offer(Object element);
}
