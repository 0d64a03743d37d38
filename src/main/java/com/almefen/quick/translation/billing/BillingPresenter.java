/*
 * Connects the rxbilling client and purchase flow to a screen that implements BillingView. The
 * calls have an order: onCreate ties both connections to the screen's lifecycle, then
 * loadSubscribeSku and buy start requests. The screen passes its activity results to
 * handleBillingResult, and onDestroy ends every pending request. All subscriptions share one
 * CompositeDisposable, and each result moves to the main thread before the view sees it.
 */
package com.almefen.quick.translation.billing;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.SkuDetails;
import com.jalvivo.rxbilling.client.RxBillingImpl;
import com.jalvivo.rxbilling.flow.RxBillingFlow;
import com.jalvivo.rxbilling.lifecycle.BillingConnectionManager;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads subscription prices, starts purchases and turns their results into the screen's
 * callbacks, all on the main thread.
 */
public class BillingPresenter {
    /**
     * The purchase screen starts with this request code, and handleBillingResult matches on it, so
     * no other request the screen makes may use the same value.
     */
    public static final int REQUEST_CODE_BUY = 1001;

    private final BillingView view;
    private final RxBillingImpl rxBilling;
    private final RxBillingFlow rxBillingFlow;
    private final CompositeDisposable disposable = new CompositeDisposable();

    public BillingPresenter(BillingView view, RxBillingImpl rxBilling, RxBillingFlow rxBillingFlow) {
        this.view = view;
        this.rxBilling = rxBilling;
        this.rxBillingFlow = rxBillingFlow;
    }

    /**
     * Keeps the billing connections open while the screen is started.
     */
    public void onCreate() {
        view.getLifecycle().addObserver(new BillingConnectionManager(rxBilling));
        view.getLifecycle().addObserver(new BillingConnectionManager(rxBillingFlow));
    }

    public void onDestroy() {
        // A disposed CompositeDisposable disposes anything added to it later straight away, so
        // once this runs, later calls on the presenter deliver nothing.
        disposable.dispose();
    }

    public void loadSubscribeSku(List<String> skuList) {
        disposable.add(rxBilling.getSubscriptionSkuDetails(skuList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onGetSubscribeSku, view::onErrorBilling));
    }

    public void buy(SkuDetails skuDetails, Activity activity) {
        disposable.add(rxBillingFlow.buySubscription(skuDetails, activity, REQUEST_CODE_BUY)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onBuyLoadSuccess, view::onErrorBilling));
    }

    /**
     * Takes the purchase screen's result; other requests are left alone.
     */
    public void handleBillingResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_BUY) {
            return;
        }
        // Only the first SKU of the purchase reaches the view. A failure passes on only the
        // throwable's message, which can be null.
        disposable.add(rxBillingFlow.handleActivityResult(resultCode, data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(purchase -> view.onPaySuccess(purchase.getSkus().get(0)),
                        throwable -> view.onPayFailed(throwable.getMessage())));
    }

    public interface BillingView extends LifecycleOwner {
        void onGetSubscribeSku(List<SkuDetails> skuDetailsList);

        void onGetPurchaseSku(List<SkuDetails> skuDetailsList);

        void onBuyLoadSuccess();

        void onErrorBilling(Throwable throwable);

        void onPaySuccess(String sku);

        void onPayFailed(String error);
    }
}
