// Stand-in for the SQLite open helper factory on the platform's SQLite.
package framework;

public final class FrameworkHelperFactory {
    public final int kind;

    public FrameworkHelperFactory(int kind) {
        this.kind = kind;
    }
}
