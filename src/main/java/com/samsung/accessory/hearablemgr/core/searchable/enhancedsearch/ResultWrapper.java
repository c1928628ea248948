/*
 * Pairs a matched element with its lowercased text, its edit distance rounded to an int and the
 * end position of the match in that text, as FuzzySearch.searchUnordered builds it.
 */
package com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch;

public class ResultWrapper<T> {
    public final T mainObject;
    public String rawString;
    public final int distance;
    public final int kmpIndex;

    public ResultWrapper(T mainObject, String matchedText, int distance, int kmpIndex) {
        this.mainObject = mainObject;
        this.rawString = matchedText;
        this.distance = distance;
        this.kmpIndex = kmpIndex;
    }

    public T getMainObejct() {
        return this.mainObject;
    }

    @Override
    public String toString() {
        return "\n" + this.rawString + " " + distance;
    }
}
