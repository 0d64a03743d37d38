/*
 * Shows three subscription plans and buys the tapped one through BillingPresenter:
 * "subscribe_week" maps to the Start views, "subscribe_month" to Basic and "subscribe_year" to
 * Super. onCreate builds the presenter, requests the three SKUs and styles the static text.
 * onGetSubscribeSku then stores each plan's SkuDetails and fills its price views, and onBuyClicked
 * starts a purchase only for a plan whose details have arrived. Leaving the screen may redirect to
 * OfferActivity, depending on the user's offer-shown flag and a random draw, and onDestroy clears
 * the user's first-launch flag. A successful payment sets the matching plan flag on the current
 * user and closes the screen.
 */
package com.almefen.quick.translation.pro;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.jalvivo.rxbilling.client.RxBillingImpl;
import com.jalvivo.rxbilling.connection.BillingClientFactory;
import com.jalvivo.rxbilling.connection.BillingServiceFactory;
import com.jalvivo.rxbilling.connection.RepeatConnectionTransformer;
import com.jalvivo.rxbilling.flow.RxBillingFlow;
import com.google.android.material.snackbar.Snackbar;
import com.almefen.quick.translation.App;
import com.almefen.quick.translation.AppInfoHelper;
import com.almefen.quick.translation.R;
import com.almefen.quick.translation.billing.BillingPresenter;

import java.util.ArrayList;
import java.util.List;

public class ProActivity extends AppCompatActivity implements BillingPresenter.BillingView {


    private BillingPresenter billingPresenter;

    @BindView(R.id.tvBasic)
    protected TextView tvBasic;
    @BindView(R.id.tvStart)
    protected TextView tvStart;
    @BindView(R.id.tvSuper)
    protected TextView tvSuper;
    @BindView(R.id.tvStartBigPrice)
    protected TextView tvStartBigPrice;
    @BindView(R.id.tvBasicBigPrice)
    protected TextView tvBasicBigPrice;
    @BindView(R.id.tvSuperBigPrice)
    protected TextView tvSuperBigPrice;
    @BindView(R.id.tvBasicPerWeek)
    protected TextView tvBasicPerWeek;
    @BindView(R.id.tvAutomaticPay)
    protected TextView tvAutomaticPay;
    @BindView(R.id.weekDescr)
    protected TextView weekDescr;
    @BindView(R.id.monthDescr)
    protected TextView monthDescr;
    @BindView(R.id.yearDescr)
    protected TextView yearDescr;
    @BindView(R.id.tvSuperPerWeek)
    protected TextView tvSuperPerWeek;
    @BindView(R.id.flRoot)
    protected FrameLayout flRoot;
    @BindView(R.id.flProgressBar)
    protected FrameLayout flProgressBar;
    /**
     * Each stays null until onGetSubscribeSku sees its SKU: Start holds "subscribe_week", Basic
     * "subscribe_month" and Super "subscribe_year".
     */
    private SkuDetails skuDetailsStart, skuDetailsBasic, skuDetailsSuper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pro);
        ButterKnife.bind(this);
        billingPresenter = new BillingPresenter(
                this,
                new RxBillingImpl(
                        new BillingClientFactory(
                                getApplicationContext(),
                                new RepeatConnectionTransformer()
                        )
                ),
                new RxBillingFlow(
                        getApplicationContext(),
                        new BillingServiceFactory(
                                this,
                                new RepeatConnectionTransformer()
                        )));
        billingPresenter.onCreate();
        init();
        // Underlines the "Cancel" key in the layout's initial tvAutomaticPay text. Unlike in
        // OfferActivity, this text is not rebuilt from prices later, so this is done once here.
        List<String> privacyKeys = new ArrayList<>();
        privacyKeys.add("Cancel");
        SpannableString spannableString = AppInfoHelper.makePrivacyUnderline(tvAutomaticPay.getText(), privacyKeys);
        tvAutomaticPay.setText(spannableString);
        tvAutomaticPay.setMovementMethod(LinkMovementMethod.getInstance());
        tvAutomaticPay.setHighlightColor(Color.TRANSPARENT);
        // Strike-through is set here on the layout's placeholder prices and set again when real
        // prices arrive; OR-ing the flag a second time changes nothing.
        tvSuperBigPrice.setPaintFlags(tvSuperBigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvStartBigPrice.setPaintFlags(tvStartBigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvBasicBigPrice.setPaintFlags(tvBasicBigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }


    private void init() {
        List<String> skuList = new ArrayList<>();
        // The order of this list does not matter, since onGetSubscribeSku matches each result by
        // SKU name.
        skuList.add("subscribe_week");
        skuList.add("subscribe_month");
        skuList.add("subscribe_year");
        billingPresenter.loadSubscribeSku(skuList);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        billingPresenter.handleBillingResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        billingPresenter.onDestroy();
        // Clearing first-launch here means onBackClicked will route later visits through
        // onBackPressed and its offer logic.
        App.getCurrentUser().setFirstLaunch(false);
        App.getCurrentUser().save();
        super.onDestroy();
    }

    @OnClick({R.id.llBasic, R.id.llStart, R.id.llSuper})
    protected void onBuyClicked(View view) {

        // Each plan row maps to one stored SkuDetails; a tap before that plan's details arrive
        // does nothing.
        switch (view.getId()) {
            case R.id.llBasic:
                if (skuDetailsBasic != null) {
                    billingPresenter.buy(skuDetailsBasic, ProActivity.this);
                }
                break;
            case R.id.llSuper:
                if (skuDetailsSuper != null) {
                    billingPresenter.buy(skuDetailsSuper, ProActivity.this);
                }
                break;
            case R.id.llStart:
                if (skuDetailsStart != null) {
                    billingPresenter.buy(skuDetailsStart, ProActivity.this);
                }
                break;
        }

    }


    @Override
    public void onBackPressed() {
        // The offer opens if it was never shown, or otherwise on about one back press in ten:
        // Math.random() returns values in [0,1), and > 0.9 holds roughly 10% of the time. The flag
        // is saved before finish() so the next visit sees it.
        if (!App.getCurrentUser().isOfferShow() || Math.random() > 0.9d) {
            Intent myIntent = new Intent(this, OfferActivity.class);
            startActivity(myIntent);
            App.getCurrentUser().setOfferShow(true);
            App.getCurrentUser().save();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.ibBack)
    protected void onBackClicked() {
        // On first launch the back button skips the offer redirect by calling the superclass
        // handler directly; after that it goes through the overridden onBackPressed.
        if (App.getCurrentUser().isFirstLaunch()) {
            super.onBackPressed();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onGetSubscribeSku(List<SkuDetails> skuDetailsList) {
        // Hidden on any response, so plans missing from the list simply keep their placeholder
        // text and ignore taps.
        flProgressBar.setVisibility(View.GONE);
        for (SkuDetails skuDetails : skuDetailsList) {
            float prices;
            String sku = skuDetails.getSku();
            if (sku.equalsIgnoreCase("subscribe_week")) {
                skuDetailsStart = skuDetails;
                // Week plan example: 2990000 micros gives 2.99. The crossed-out price is
                // 2.99*100/75 = 3.9867, shown as 3.99, so the real price reads as 25% off.
                prices = (float) (skuDetailsStart.getPriceAmountMicros() * 1.f / (Math.pow(10, 6)));
                tvStart.setText(String.format("%.2f", prices) + " " + skuDetailsStart.getPriceCurrencyCode().toLowerCase());
                tvStartBigPrice.setText(String.format("%.2f", (prices * 100 / 75)) + " " + skuDetailsStart.getPriceCurrencyCode().toLowerCase());
                tvStartBigPrice.setPaintFlags(tvStartBigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                weekDescr.setText(getResources().getString(R.string.after_trial_new_2) + " " + String.format("%.2f", prices) + " " + skuDetailsStart.getPriceCurrencyCode().toLowerCase() + " " + getResources().getString(R.string.weekly) + " " + getResources().getString(R.string.automatically));
            } else if (sku.equalsIgnoreCase("subscribe_month")) {

                skuDetailsBasic = skuDetails;
                prices = (float) (skuDetailsBasic.getPriceAmountMicros() * 1.f / (Math.pow(10, 6)));
                tvBasic.setText(String.format("%.2f", prices) + " " + skuDetailsBasic.getPriceCurrencyCode().toLowerCase());
                // The monthly price is spread over 4 weeks: 9.99/4 = 2.4975, shown as 2.50.
                tvBasicPerWeek.setText(String.format("%.2f", prices / 4) + " " + skuDetailsBasic.getPriceCurrencyCode().toLowerCase());
                tvBasicBigPrice.setText(String.format("%.2f", (prices * 100 / 75)) + " " + skuDetailsBasic.getPriceCurrencyCode().toLowerCase());
                tvBasicBigPrice.setPaintFlags(tvBasicBigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                monthDescr.setText(getResources().getString(R.string.after_trial_new_2) + " " + String.format("%.2f", prices) + " " + skuDetailsBasic.getPriceCurrencyCode().toLowerCase() + " " + getResources().getString(R.string.monthly) + " " + getResources().getString(R.string.automatically));
            } else if (sku.equalsIgnoreCase("subscribe_year")) {

                skuDetailsSuper = skuDetails;
                prices = (float) (skuDetailsSuper.getPriceAmountMicros() * 1.f / (Math.pow(10, 6)));
                tvSuper.setText(String.format("%.2f", prices) + " " + skuDetailsSuper.getPriceCurrencyCode().toLowerCase());
                // The yearly price is spread over 52 weeks, e.g. 39.99/52 ≈ 0.769, shown as 0.77.
                tvSuperPerWeek.setText(String.format("%.2f", prices / 52) + " " + skuDetailsSuper.getPriceCurrencyCode().toLowerCase());
                tvSuperBigPrice.setText(String.format("%.2f", (prices * 100 / 75)) + " " + skuDetailsSuper.getPriceCurrencyCode().toLowerCase());
                tvSuperBigPrice.setPaintFlags(tvSuperBigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                yearDescr.setText(getResources().getString(R.string.after_trial_new_2) + " " + String.format("%.2f", prices) + " " + skuDetailsSuper.getPriceCurrencyCode().toLowerCase() + " " + getResources().getString(R.string.annually) + " " + getResources().getString(R.string.automatically));
            }
        }
    }

    @Override
    public void onGetPurchaseSku(List<SkuDetails> skuDetailsList) {

    }

    @Override
    public void onBuyLoadSuccess() {

    }

    @Override
    public void onErrorBilling(Throwable throwable) {
        Snackbar.make(flRoot, getString(R.string.error_internet), Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(getResources().getColor(R.color.white))
                .setAction(R.string.back, view -> this.finish()).show();
    }

    @Override
    public void onPaySuccess(String sku) {
        // Each branch tests whether sku occurs inside the literal, in week, month, year order, and
        // only the first match sets a flag. App.update() runs and the screen closes even when no
        // branch matched.
        if ("subscribe_week".contains(sku)) {
            App.getCurrentUser().setStartBuy(true);
        } else if ("subscribe_month".contains(sku)) {
            App.getCurrentUser().setBasicBuy(true);
        } else if ("subscribe_year".contains(sku)) {
            App.getCurrentUser().setSuperBuy(true);
        }
        App.update();
        finish();
    }

    @Override
    public void onPayFailed(String error) {

    }

    private void checkParity(long priceAmountMicros) {
        long remainder = priceAmountMicros % 2;
    }
}
