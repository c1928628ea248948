package invalidation;

public class TableObserverEntry {
}
