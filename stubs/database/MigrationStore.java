// Stand-in for Room's migration container: migrations by start version, then end version.
package database;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import schema.SchemaStep;

public final class MigrationStore {
    public final Map<Integer, Map<Integer, SchemaStep>> byStart = new HashMap<>();

    public void add(SchemaStep step) {
        this.byStart.computeIfAbsent(step.startVersion, k -> new TreeMap<>()).put(step.endVersion, step);
    }
}
