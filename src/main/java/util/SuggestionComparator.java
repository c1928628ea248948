package util;

import com.samsung.accessory.hearablemgr.core.searchable.model.SavedSuggestionItem;

import java.text.Collator;
import java.util.Comparator;

/**
 * Kind 2: orders saved suggestion tags by their text as the current language sorts it, ignoring
 * case and accents.
 */
public final class SuggestionComparator implements Comparator<SavedSuggestionItem> {
    public final int kind;

    public SuggestionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(SavedSuggestionItem first, SavedSuggestionItem second) {
        Collator collator = Collator.getInstance();
        collator.setStrength(Collator.PRIMARY);
        return collator.compare(first.getSuggestionString(), second.getSuggestionString());
    }
}
