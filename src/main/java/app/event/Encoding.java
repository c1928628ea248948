/*
 * Holds a required name as a value: a null name is rejected with NullPointerException, and
 * equality and hashing use only the name, so equal names give equal objects.
 */
package app.event;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name != null) {
            this.name = name;
            return;
        }
        throw new NullPointerException("name is null");
    }

    @Override
    public final int hashCode() {
        // For name "a", 97 XOR 1000003 gives 999970.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return androidx.activity.b_2.k(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }
}
