// Stand-in for a Firebase component dependency: the type needed, how and in what form.
package components;

public final class Requirement {
    public final Class<?> type;
    /** 0 required, 1 optional, 2 set. */
    public final int kind;
    /** 0 direct, 1 provider, 2 deferred. */
    public final int injection;

    public Requirement(Class<?> type, int kind, int injection) {
        this.type = type;
        this.kind = kind;
        this.injection = injection;
    }
}
