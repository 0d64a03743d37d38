/*
 * Stand-in for the bundled rxbilling library (no registry serves it), part of the stand-in for
 * Google Play's billing service in stubs/: the billing service here is the product catalogue.
 */
package com.jalvivo.rxbilling.connection;

import android.content.Context;

import io.reactivex.Observable;

/**
 * Makes connections to the billing service, which here is the product catalogue.
 */
public class BillingClientFactory {
    private final Context context;
    private final RepeatConnectionTransformer<ProductCatalogue> transformer;

    public BillingClientFactory(Context context, RepeatConnectionTransformer<ProductCatalogue> transformer) {
        this.context = context;
        this.transformer = transformer;
    }

    public Observable<ProductCatalogue> createConnection() {
        return Observable.fromCallable(() -> ProductCatalogue.open(context)).compose(transformer);
    }
}
