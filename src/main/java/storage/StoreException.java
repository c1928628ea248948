package storage;

/** The software update agent's database could not be read or written. */
public final class StoreException extends Exception {
    public StoreException() {
        super("update agent database error");
    }
}
