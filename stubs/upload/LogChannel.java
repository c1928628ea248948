// Stand-in for the analytics SDK's log channel: how records leave the app.
package upload;

/** A way of sending records. */
public interface LogChannel {
}
