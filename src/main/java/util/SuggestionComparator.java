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
    private final Collator collator = Collator.getInstance();

    public SuggestionComparator(int kind) {
        this.kind = kind;
        this.collator.setStrength(Collator.PRIMARY);
    }

    @Override
    public int compare(SavedSuggestionItem first, SavedSuggestionItem second) {
        return this.collator.compare(first.getSuggestionString(), second.getSuggestionString());
    }
}
