/*
 * Stand-in for the bundled rxbilling library (no registry serves it), part of the stand-in for
 * Google Play's billing service in stubs/.
 */
package com.jalvivo.rxbilling.connection;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

/**
 * A connection to the billing service that is kept open between connect() and disconnect().
 * Requests made while it is closed open a connection of their own.
 */
public abstract class BillingConnection {
    private final BillingClientFactory factory;
    private Disposable connection;
    private ProductCatalogue catalogue;

    protected BillingConnection(BillingClientFactory factory) {
        this.factory = factory;
    }

    public void connect() {
        if (connection == null) {
            connection = factory.createConnection().subscribe(opened -> catalogue = opened, error -> connection = null);
        }
    }

    public void disconnect() {
        if (connection != null) {
            connection.dispose();
            connection = null;
        }
        catalogue = null;
    }

    protected Single<ProductCatalogue> catalogue() {
        return catalogue != null ? Single.just(catalogue) : factory.createConnection().firstOrError();
    }
}
