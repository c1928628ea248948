package com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch;

/**
 * Supplies each element's search text. A null return throws when FuzzySearch lowercases it.
 */
public interface SearchAdapter<T> {

    /**
     * @param element (original)object set
     * @return String form of (original) object
     */
    String convertToString(T element);
}
