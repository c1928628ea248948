// Stand-in for the work database callback that prunes finished work when it opens.
package database;

public final class CleanupCallback {
    public final Object clock;

    public CleanupCallback(Object clock) {
        this.clock = clock;
    }
}
