/*
 * Declares no methods; serves only as a type for pager observers.
 */
package app.pager;

public interface PagerObserver {
}
