/*
 * Declares the six callbacks a remote service invokes over Binder; each carries a Bundle, and
 * onResultReceived also carries an int and a boolean.
 */
package sa.talvetix;

import android.os.Bundle;
import android.os.IInterface;

public interface ServiceCallback extends IInterface {
  void onDeviceEvent(Bundle bundle);

  void onEventReceived(Bundle bundle);

  void onNotifyChanged(Bundle bundle);

  void onResultReceived(int i, boolean z, Bundle bundle);

  void onSettingsChanged(Bundle bundle);

  void onStatusUpdate(Bundle bundle);
}
