package storage;

/**
 * Where the software update keeps its files.
 */
public interface StorageProvider {
}
