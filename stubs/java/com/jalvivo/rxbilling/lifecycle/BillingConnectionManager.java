/*
 * Stand-in for the bundled rxbilling library (no registry serves it), part of the stand-in for
 * Google Play's billing service in stubs/.
 */
package com.jalvivo.rxbilling.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.jalvivo.rxbilling.connection.BillingConnection;

/**
 * Keeps a billing connection open while its screen is started. The lifecycle calls it through
 * BillingConnectionManager_LifecycleAdapter.
 */
public class BillingConnectionManager implements LifecycleObserver {
    private final BillingConnection connection;

    public BillingConnectionManager(BillingConnection connection) {
        this.connection = connection;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void connect() {
        connection.connect();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void disconnect() {
        connection.disconnect();
    }
}
