/*
 * An abstract checked exception type with no members of its own; only its subclasses can be
 * thrown.
 */
package app.layout;

public abstract class TextLayoutException extends Exception {
}
