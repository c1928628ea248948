/*
 * Holds a name and an array of TypedHolder children for a received frame; this constructor sets
 * neither.
 */
package app.device;

import app.buds.panel.TypedHolder;

public final class NamedItemsMessage extends Message2 {
    public String name;
    public TypedHolder[] newchilds;

    public NamedItemsMessage(byte[] data) {
        super(data);
    }
}
