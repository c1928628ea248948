/*
 * A pair of callbacks, one for when a card is shown and one for when it is hidden.
 */
package app.home.cardui;

public interface CardListener {
    void onShow();

    void onHide();
}
