package invalidation;

public class TableChangeTracker {
}
