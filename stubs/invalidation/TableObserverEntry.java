// Stand-in for an outside library class under the obfuscated name the project uses: ObserverWrapper: tells its observer which tables changed
package invalidation;

public interface TableObserverEntry {
    void notifyTables(java.util.Set<?> tableIds);
}
