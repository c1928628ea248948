// Stand-in for the Routines SDK's condition/action key (known here under an obfuscated name).
package routinedata;

/** Identifies a condition or action by the package that provides it and its tag. */
public final class RoutineKey {
    public final String packageName;
    public final String tag;

    public RoutineKey(String packageName, String tag) {
        this.packageName = packageName;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoutineKey && ((RoutineKey) o).packageName.equals(this.packageName) && ((RoutineKey) o).tag.equals(this.tag);
    }

    @Override
    public int hashCode() {
        return this.packageName.hashCode() * 31 + this.tag.hashCode();
    }

    @Override
    public String toString() {
        return this.packageName + ":" + this.tag;
    }
}
