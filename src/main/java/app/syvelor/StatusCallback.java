/*
 * Single-method callback that receives a Message2 on status changes.
 */
package app.syvelor;

import app.device.Message2;

public interface StatusCallback {
    void onStatusChanged(Message2 message2);
}
