/*
 * Lets a view supply its CoordinatorBehavior instance through getBehavior.
 */
package app.coordinator;

public interface CoordinatorBehaviorProvider {
    CoordinatorBehavior getBehavior();
}
