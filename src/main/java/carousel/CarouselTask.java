package carousel;

import com.samsung.accessory.hearablemgr.module.settings.CustomSaSettingsMenuItem;

import java.util.List;

/**
 * Shows one text of the account row's carousel and, 2 seconds later, the next one, round and
 * round, until the row's handler callbacks are removed.
 */
public final class CarouselTask implements Runnable {
    public final CustomSaSettingsMenuItem item;
    public final int index;
    public final List<String> texts;

    public CarouselTask(CustomSaSettingsMenuItem item, int index, List<String> texts) {
        this.item = item;
        this.index = index;
        this.texts = texts;
    }

    @Override
    public void run() {
        this.item.currentIndex = this.index;
        this.item.subTextView.setText(this.texts.get(this.index));
        this.item.mainHandler.postDelayed(new CarouselTask(this.item, (this.index + 1) % this.texts.size(), this.texts), 2000);
    }
}
