/*
 * Declares no methods; OptionViewHolder casts the adapter's selectionListener to
 * TouchAndHoldActivity before using it.
 */
package app.galteto.receiver;

public interface SelectionListener {
}
