package storage;

/**
 * Names of the update storage.
 */
public final class StorageDefaults {
    public static final String NAME = "fota_storage";
}
