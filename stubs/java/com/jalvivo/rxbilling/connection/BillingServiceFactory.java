/*
 * Stand-in for the bundled rxbilling library (no registry serves it), part of the stand-in for
 * Google Play's billing service in stubs/.
 */
package com.jalvivo.rxbilling.connection;

import android.app.Activity;

/**
 * Makes the connections that purchase flows started from a screen use.
 */
public class BillingServiceFactory extends BillingClientFactory {

    public BillingServiceFactory(Activity activity, RepeatConnectionTransformer<ProductCatalogue> transformer) {
        super(activity, transformer);
    }
}
