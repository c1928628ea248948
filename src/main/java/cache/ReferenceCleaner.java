package cache;

public class ReferenceCleaner {
}
