/*
 * Mutable holder of suggestion fields with getters for four of them. toString joins label,
 * subtitle and value with spaces. Unset fields print as "null", for example "Home null 12".
 */
package app.suggest;

public final class SuggestionEntry {
    public String label;
    public String subtitle;
    public String value;
    public String extra;
    public String description;
    public String detail;
    public boolean selected;
    public int type;
    public int position;
    public int count;
    public String query;
    public int order;
    public String tag;

    public final String getQuery() {
        return this.query;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String toString() {
        return this.label + " " + this.subtitle + " " + this.value;
    }
}
