/*
 * Shows a trial offer screen for one yearly subscription and runs its purchase through
 * BillingPresenter. onCreate builds the presenter with this activity as its view, then asks it for
 * the details of the single sku. The presenter answers through the BillingView callbacks, where
 * onGetSubscribeSku fills the price texts and keeps the matching SkuDetails. Buy clicks use that
 * stored SkuDetails, activity results go back to the presenter, and onPaySuccess records the trial
 * on the current user and closes the screen. Analytics events mark the screen opening, buy clicks,
 * closing and a successful buy.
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
import com.almefen.quick.translation.analytics.AnalyticsEvent;
import com.almefen.quick.translation.analytics.FlurryAnalytics;
import com.almefen.quick.translation.billing.BillingPresenter;

import java.util.ArrayList;
import java.util.List;

public class TrialActivity extends AppCompatActivity implements BillingPresenter.BillingView {

    @BindView(R.id.flProgressBar)
    protected FrameLayout flProgressBar;

    @BindView(R.id.tvPrice)
    protected TextView tvPrice;

    @BindView(R.id.tvOldPrice)
    protected TextView tvOldPrice;

    @BindView(R.id.tvPricePerWeek)
    protected TextView tvPricePerWeek;

    @BindView(R.id.flRoot)
    protected FrameLayout flRoot;
    @BindView(R.id.tvAutomaticPay)
    protected TextView tvAutomaticPay;

    private BillingPresenter billingPresenter;

    /**
     * Stays null until onGetSubscribeSku finds the year trial sku; until then, buy clicks start no
     * purchase.
     */
    private SkuDetails skuDetails;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trial_activity_1);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Sent once per creation of the activity, not each time it returns to the foreground.
        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_0);

        billingPresenter = new BillingPresenter(this,
                new RxBillingImpl(new BillingClientFactory(getApplicationContext(), new RepeatConnectionTransformer())),
                new RxBillingFlow(getApplicationContext(), new BillingServiceFactory(this,
                        new RepeatConnectionTransformer())));
        // The presenter receives its onCreate before init asks it for sku details.
        billingPresenter.onCreate();
        init();
    }

    private void init() {
        // The same sku literal is matched again in onGetSubscribeSku and onPaySuccess, so all
        // three places must change together.
        List<String> skuList = new ArrayList<>();
        skuList.add("subscribe_year_trial");
        billingPresenter.loadSubscribeSku(skuList);
    }

    @OnClick({R.id.buttonSubscribe, R.id.buttonTrial})
    protected void onBuyClicked() {
        // The click event below is sent even when no SkuDetails has arrived and nothing is bought.
        if(skuDetails!=null)
            billingPresenter.buy(skuDetails, this);
        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_0);
    }

    @OnClick(R.id.ibClose)
    protected void onCloseClicked() {
        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_0);
        finish();
    }

    @Override
    public void onGetSubscribeSku(List<SkuDetails> skuList) {
        // The progress overlay is hidden as soon as any list arrives. If that list lacks the
        // wanted sku, the price texts stay unset. If the list holds several matches, the last one
        // wins.
        flProgressBar.setVisibility(View.GONE);
        float priceValueYear;
        float priceValueWeek;
        for (SkuDetails sku : skuList) {
            if (sku.getSku().equalsIgnoreCase("subscribe_year_trial")) {
                skuDetails = sku;
                // Micros are millionths of the currency unit, so 29990000 micros gives 29.99.
                priceValueYear = (float) (skuDetails.getPriceAmountMicros()* 1.0f/(Math.pow(10, 6)));
                // %.2f follows the default locale, so the decimal separator may be a comma; the
                // currency code is lowercased, for example usd.
                tvPrice.setText(String.format("%.2f", priceValueYear) + " " + skuDetails.getPriceCurrencyCode().toLowerCase()+ " "+getResources().getString(R.string.annually));

                // Spreads the yearly price over 52 weeks: 29.99 / 52 ≈ 0.5767, shown as 0.58.
                priceValueWeek = (priceValueYear/52);
                tvPricePerWeek.setText(String.format("%.2f", priceValueWeek) + " " + skuDetails.getPriceCurrencyCode().toLowerCase()+ " "+ App.getContext().getResources().getString(R.string.weekly));

                // The crossed-out price treats the real price as 75% of a higher one: 29.99 * 100
                // / 75 ≈ 39.987, shown as 39.99.
                String sale = String.format("%.2f", (priceValueYear*100/75)) + " " + skuDetails.getPriceCurrencyCode().toLowerCase() + " "+getResources().getString(R.string.annually);
                tvOldPrice.setText(sale);
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // The text is first set as a plain string so makePrivacyUnderline can find the
                // three key phrases in it and return a SpannableString to replace it.
                tvAutomaticPay.setText(getResources().getText(R.string.after_trial)+" "+ String.format("%.2f", priceValueYear)+" "+skuDetails.getPriceCurrencyCode().toLowerCase()+getResources().getString(R.string.slash_year)+" "+getResources().getString(R.string.automatically)+" "+getResources().getString(R.string.site_links));
                List<String> privacyKeys = new ArrayList<>();
                privacyKeys.add("Privacy Policy");
                privacyKeys.add("Terms and Conditions");
                privacyKeys.add("Cancel");
                SpannableString spannableString = AppInfoHelper.makePrivacyUnderline(tvAutomaticPay.getText(), privacyKeys);
                tvAutomaticPay.setText(spannableString);
                // LinkMovementMethod makes the spans react to taps, and the transparent highlight
                // hides the tap highlight on them.
                tvAutomaticPay.setMovementMethod(LinkMovementMethod.getInstance());
                tvAutomaticPay.setHighlightColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onBuyLoadSuccess() {

    }

    @Override
    protected void onDestroy() {
        billingPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onGetPurchaseSku(List<SkuDetails> skuList) {

    }

    /**
     * Left empty, so the system back button does nothing. The screen closes only through the close
     * button, the error bar's back action, or a successful purchase.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the presenter together with its request code, not only results
        // from billing.
        billingPresenter.handleBillingResult(requestCode, resultCode, data);
    }

    @Override
    public void onErrorBilling(Throwable throwable) {
        // Any billing error shows the same internet error message, and the throwable is never
        // read. The bar stays until its back action finishes the activity.
        Snackbar.make(flRoot, getString(R.string.error_internet), Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(getResources().getColor(R.color.white))
                .setAction(R.string.back, view -> finish()).show();
    }

    @Override
    public void onPayFailed(String skuName) {

    }

    @Override
    public void onPaySuccess(String skuName) {
        // Passes when skuName occurs within the literal, which includes an exact match. The user
        // is saved and the screen closes whatever the sku.
        if ("subscribe_year_trial".contains(skuName)) {
            App.getCurrentUser().setSuperTrialBuy(true);
            FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESS_BUY_0);
        }
        App.getCurrentUser().save();
        finish();
    }


}
