/*
 * Stand-in for the bundled rxbilling library (no registry serves it), part of the stand-in for
 * Google Play's billing service in stubs/. Nothing is paid unless the store's purchase screen
 * answers with a paid purchase.
 */
package com.jalvivo.rxbilling.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.jalvivo.rxbilling.connection.BillingConnection;
import com.jalvivo.rxbilling.connection.BillingServiceFactory;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Starts the store's purchase screen and reads the purchase from its result.
 */
public class RxBillingFlow extends BillingConnection {
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    public static final String STORE_PACKAGE = "com.android.vending";
    public static final String EXTRA_SKU = "sku";
    public static final String EXTRA_PACKAGE_NAME = "packageName";
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";

    private final Context context;

    public RxBillingFlow(Context context, BillingServiceFactory factory) {
        super(factory);
        this.context = context;
    }

    public Completable buySubscription(SkuDetails skuDetails, Activity activity, int requestCode) {
        return catalogue().flatMapCompletable(catalogue -> {
            if (!catalogue.contains(skuDetails.getSku())) {
                return Completable.error(new IllegalArgumentException("Not on sale: " + skuDetails.getSku()));
            }
            Intent intent = new Intent(ACTION_PURCHASE)
                    .setPackage(STORE_PACKAGE)
                    .putExtra(EXTRA_SKU, skuDetails.getSku())
                    .putExtra(EXTRA_PACKAGE_NAME, context.getPackageName());
            return Completable.fromAction(() -> activity.startActivityForResult(intent, requestCode));
        });
    }

    /**
     * The purchase when the result is a paid purchase of a product on sale, else an error.
     */
    public Single<Purchase> handleActivityResult(int resultCode, Intent data) {
        return catalogue().map(catalogue -> {
            if (resultCode != Activity.RESULT_OK || data == null || data.getIntExtra(RESPONSE_CODE, -1) != 0
                    || data.getStringExtra(INAPP_PURCHASE_DATA) == null) {
                throw new IllegalStateException("The purchase was not paid");
            }
            Purchase purchase = new Purchase(data.getStringExtra(INAPP_PURCHASE_DATA), data.getStringExtra(INAPP_DATA_SIGNATURE));
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || purchase.getSkus().isEmpty()
                    || !catalogue.contains(purchase.getSkus().get(0))) {
                throw new IllegalStateException("The purchase was not paid");
            }
            return purchase;
        });
    }
}
