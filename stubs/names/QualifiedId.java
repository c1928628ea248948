// Stand-in for a Kotlin reflection class id: a package and a name relative to it.
package names;

/** A class named by its package and its name within the package. */
public final class QualifiedId {
    public final String packageName;
    public final String relativeName;

    private QualifiedId(String packageName, String relativeName) {
        this.packageName = packageName;
        this.relativeName = relativeName;
    }

    public static QualifiedId of(String packageName, String relativeName) {
        return new QualifiedId(packageName, relativeName);
    }

    @Override
    public String toString() {
        return this.packageName.isEmpty() ? this.relativeName : this.packageName + "." + this.relativeName;
    }
}
