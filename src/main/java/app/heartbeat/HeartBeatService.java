/*
 * Empty marker interface implemented by HeartBeatController.
 */
package app.heartbeat;

public interface HeartBeatService {
}
