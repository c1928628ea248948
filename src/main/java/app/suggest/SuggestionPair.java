/*
 * Two strings that start empty, joined by a space in toString.
 */
package app.suggest;

public final class SuggestionPair {
    public String primary = "";
    public String secondary = "";

    public final String toString() {
        return this.primary + " " + this.secondary;
    }
}
