/*
 * Declares no methods; implementers gain only the Listener type itself.
 */
package app.event;

public interface Listener {
}
