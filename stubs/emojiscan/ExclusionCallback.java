// Stand-in for AndroidX emoji2's MarkExclusionCallback: marks an emoji listed as an exclusion.
package emojiscan;

import androidx.emoji2.text.n_2;
import androidx.emoji2.text.u_2;

/** Marks the emoji that spans the whole exclusion text; stops after it. */
public class ExclusionCallback implements n_2 {
    private final String exclusion;

    public ExclusionCallback(String exclusion) {
        this.exclusion = exclusion;
    }

    @Override
    public boolean b(CharSequence text, int start, int end, u_2 metadata) {
        if (start == 0 && end == exclusion.length()) {
            metadata.c |= 4;
            return false;
        }
        return true;
    }

    @Override
    public ExclusionCallback a() {
        return this;
    }
}
