/*
 * Stand-in for the bundled rxbilling library (no registry serves it), part of the stand-in for
 * Google Play's billing service in stubs/.
 */
package com.jalvivo.rxbilling.client;

import com.android.billingclient.api.SkuDetails;
import com.jalvivo.rxbilling.connection.BillingClientFactory;
import com.jalvivo.rxbilling.connection.BillingConnection;

import java.util.List;

import io.reactivex.Single;

/**
 * Asks the billing service for product details.
 */
public class RxBillingImpl extends BillingConnection {

    public RxBillingImpl(BillingClientFactory factory) {
        super(factory);
    }

    public Single<List<SkuDetails>> getSubscriptionSkuDetails(List<String> skus) {
        return catalogue().map(catalogue -> catalogue.skuDetails(skus));
    }
}
