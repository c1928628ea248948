package tips.manual;

import android.graphics.drawable.Drawable;

/** One row of the tips list; idpage is the page TipsAndUserManualActivity opens for it. */
public final class TipsListItem {
    public final int idpage;
    public final String title;
    public final String desc;
    public final Drawable image;

    public TipsListItem(int idpage, String title, String desc, Drawable image) {
        this.idpage = idpage;
        this.title = title;
        this.desc = desc;
        this.image = image;
    }
}
