/*
 * Holds one saved suggestion string; toString adds a fixed empty timestamp and view type 1001.
 */
package app.suggest;

public final class SavedSuggestionItem {
    public final String suggestionString;

    public SavedSuggestionItem(String str) {
        this.suggestionString = str;
    }

    public final String toString() {
        return "SavedSuggestionItem{suggestionString='" + this.suggestionString + "', timeStamp='', viewType=1001}";
    }
}
