/*
 * Page-change listener base: scroll-state changes must be handled, while scroll and selection
 * callbacks default to no-ops.
 */
package app.pager;

public abstract class OnPageChangeCallback {
    public void onPageScrolled(int position, float positionOffset, int offsetPixels) {
    }

    public abstract void onPageScrollStateChanged(int state);

    public void onPageSelected(int position) {
    }
}
