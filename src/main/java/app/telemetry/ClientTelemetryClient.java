/*
 * Supplies the base class a_2 with the client telemetry service's start action from s(), its
 * interface descriptor from r() and the feature list from o(). It also supplies an empty Bundle
 * from p() and a fixed number from e(). The constructor passes 270 and the two connection handlers
 * upward and keeps the MessageListener in options. n() turns a returned binder into a
 * ClientTelemetryServiceProxy.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.input.MessageListener;
import binder.TelemetryFeatures;
import connection.ConnectionCallbackHandler;
import connection.ConnectionFailureHandler;
import feature.ApiFeature;
import settings.ServiceClientSettings;

/**
 * Client that binds to the client telemetry service.
 */
public final class ClientTelemetryClient extends com.google.android.gms.common.internal.a_2 {
  public final MessageListener options;

  public ClientTelemetryClient(
      Context context,
      Looper looper,
      ServiceClientSettings clientSettings,
      MessageListener options,
      ConnectionCallbackHandler connectionCallbacks,
      ConnectionFailureHandler connectionFailedListener
  ) {
    super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
    this.options = options;
  }

  @Override
  public final int e() {
    return 203400000;
  }

  @Override
  public final Bundle p() {
    return new Bundle();
  }

  @Override
  public final ApiFeature[] o() {
    return TelemetryFeatures.FEATURES;
  }

  @Override
  public final boolean t() {
    return true;
  }

  @Override
  public final String s() {
    return "com.google.android.gms.common.telemetry.service.START";
  }

  @Override
  public final String r() {
    return "com.google.android.gms.common.internal.service.IClientTelemetryService";
  }

  @Override
  public final IInterface n(IBinder iBinder) {
    IInterface iInterface;
    // A null binder gives null. A same-process object found under the descriptor is reused when it
    // is already a ClientTelemetryServiceProxy, and any other binder is wrapped in a new proxy.
    if (iBinder == null) {
      return null;
    } else {
      // This descriptor must match the one returned by r() and passed to the proxy, or local
      // lookup finds nothing.
      iInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
      if (iInterface instanceof ClientTelemetryServiceProxy) {
        return (ClientTelemetryServiceProxy) iInterface;
      } else {
        return new ClientTelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
      }
    }
  }
}
