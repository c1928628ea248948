/*
 * Holds one saved suggestion: its text, a timestamp string and a view type number.
 */
package com.samsung.accessory.hearablemgr.core.searchable.model;

public class SavedSuggestionItem {
    /**
     * Both strings start empty, so an item from the no-argument constructor prints no null text in
     * toString, and its viewType is 0.
     */
    public String suggestionString = "";
    public String timeStamp = "";
    public int viewType;

    public SavedSuggestionItem() {

    }

    public SavedSuggestionItem(String suggestionString, String timeStamp, int viewType) {
        this.suggestionString = suggestionString;
        this.timeStamp = timeStamp;
        this.viewType = viewType;
    }

    public String getSuggestionString() { return this.suggestionString; }

    public int getViewType() { return this.viewType; }

    @Override
    public String toString() {
        return "SavedSuggestionItem{" +
                "suggestionString='" + suggestionString + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", viewType=" + viewType +
                '}';
    }
}
