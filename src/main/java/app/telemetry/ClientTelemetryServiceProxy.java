package app.telemetry;

import android.os.IBinder;

import binder.BinderProxy;

/**
 * Proxy for the {@code IClientTelemetryService} AIDL interface.
 */
public final class ClientTelemetryServiceProxy extends BinderProxy {

  /**
   * Constructor for {@code ClientTelemetryServiceProxy}.
   *
   * @param iBinder the {@code IBinder} instance used to communicate with the service.
   * @param str the interface descriptor of the service.
   */
  public ClientTelemetryServiceProxy(IBinder iBinder, String str) {
    // Both values go to BinderProxy unchanged; this class adds no state of its own.
    super(iBinder, str);
  }
}
