/*
 * Lists three priority levels; Event always uses DEFAULT.
 */
package app.event;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
