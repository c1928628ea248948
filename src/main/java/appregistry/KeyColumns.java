/*
 * Holds the two column names of a key and value pair.
 */
package appregistry;

public final class KeyColumns {
   public static final String[] keyNames = new String[]{"keyField", "keyValue"};
}
