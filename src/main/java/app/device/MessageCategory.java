/*
 * Two message categories, plus one shared ByteTable built with argument 4.
 */
package app.device;

import app.table.ByteTable;

public enum MessageCategory {
    EVENT,
    STATUS;

    public static final ByteTable table = new ByteTable(4);
}
