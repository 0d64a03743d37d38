/*
 * Lifecycle adapter that forwards an owner's ON_START to BillingConnectionManager.connect and its
 * ON_STOP to disconnect, so the billing connection follows the owner's started state.
 */
package com.jalvivo.rxbilling.lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BillingConnectionManager_LifecycleAdapter implements GeneratedAdapter {
  final BillingConnectionManager mReceiver;

  BillingConnectionManager_LifecycleAdapter(BillingConnectionManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // onAny dispatches are dropped because no method here handles every event.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With a logger, connect runs only if the logger approves the call; with no logger it always
      // runs.
      if (!hasLogger || logger.approveCall("connect", 1)) {
        mReceiver.connect();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("disconnect", 1)) {
        mReceiver.disconnect();
      }
      return;
    }
  }
}
