// Stand-in for datatransport's EventStoreModule constants: the event database's name and version.
package schema;

/** Name and schema version of the event database. */
public final class SchemaProviders {
    public static final String databaseName = "com.google.android.datatransport.events";
    public static final int schemaVersion = 1;

    private SchemaProviders() {
    }
}
