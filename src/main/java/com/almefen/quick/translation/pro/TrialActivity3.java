/*
 * Shows a yearly trial subscription offer and lets the user buy it through a billing presenter.
 * onCreate binds the layout views, builds the presenter over a billing client and a purchase flow,
 * and asks it for the product details. The presenter answers through the BillingView callbacks:
 * onGetSubscribeSku fills the price labels and keeps the matching SkuDetails. Either buy button
 * then starts a purchase with that stored SkuDetails, and onPaySuccess updates and saves the
 * current user and closes the screen. Lifecycle events and activity results are forwarded to the
 * presenter, and analytics events are sent on open, buy click, close and successful purchase.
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
import android.widget.ImageButton;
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

public class TrialActivity3 extends AppCompatActivity implements BillingPresenter.BillingView {

    @BindView(R.id.tvOldPrice)
    protected TextView tvOldPrice;
    @BindView(R.id.tvPricePerWeek)
    protected TextView tvPricePerWeek;
    @BindView(R.id.ibBack)
    protected ImageButton ibBack;

    @BindView(R.id.tvAutomaticPay)
    protected TextView tvAutomaticPay;
    @BindView(R.id.flProgressBar)
    protected FrameLayout flProgressBar;
    @BindView(R.id.tvPrice)
    protected TextView tvPrice;
    @BindView(R.id.flRoot)
    protected FrameLayout flRoot;

    private BillingPresenter billingPresenter;
    /**
     * Details of the trial product. This stays null until onGetSubscribeSku finds a matching id,
     * and while it is null a buy click only logs its event.
     */
    private SkuDetails skuDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.trial_activity_3);

        // Views are bound before the presenter is created and the product request is sent, so the
        // callbacks that fill the labels find the fields set.
        ButterKnife.bind(this);

        // Both the query client and the purchase flow wrap their connection in a
        // RepeatConnectionTransformer. The client factory gets the application context, while the
        // flow's service factory also gets the activity itself.
        billingPresenter = new BillingPresenter(
                this,
                new RxBillingImpl(new BillingClientFactory(
                        getApplicationContext(),
                        new RepeatConnectionTransformer()
                )),
                new RxBillingFlow(
                        getApplicationContext(),
                        new BillingServiceFactory(
                                this,
                                new RepeatConnectionTransformer()
                        )
                )
        );
        billingPresenter.onCreate();

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_2);
    }

    private void init() {
        List<String> skuList = new ArrayList<>();
        // This is the only product requested. The same id is matched again in onGetSubscribeSku
        // and onPaySuccess, so all three must change together.
        skuList.add("subscribe_year_trial");
        billingPresenter.loadSubscribeSku(skuList);
    }

    @OnClick({R.id.buttonSubscribe, R.id.buttonTrial})
    protected void onBuyClicked() {
        // Guards against taps before the product details arrive, or when no entry matched; the
        // click event is still logged.
        if (skuDetails != null) {
            billingPresenter.buy(skuDetails, this);
        }
        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_2);
    }

    @OnClick(R.id.ibBack)
    protected void onBackClicked() {
        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_2);
        finish();
    }

    @Override
    public void onBuyLoadSuccess() {

    }

    @Override
    public void onGetSubscribeSku(List<SkuDetails> skuDetailsList) {
        // Hides the loader even when the list is empty or holds no matching id; in that case the
        // labels keep their layout text.
        flProgressBar.setVisibility(View.GONE);
        for (SkuDetails skuDetails :
                skuDetailsList) {
            // The id is matched case-insensitively. If several entries match, the last one wins
            // both the field and the labels.
            if (skuDetails.getSku().equalsIgnoreCase("subscribe_year_trial")) {
                this.skuDetails = skuDetails;
                // Store prices come in micros, so dividing by 10^6 gives the amount: 29990000
                // becomes 29.99.
                float price = (float) ((1.0F * this.skuDetails.getPriceAmountMicros()) / (Math.pow(10, 6)));
                tvPrice.setText(String.format("%.2f",
                        price)
                        + " "
                        + this.skuDetails.getPriceCurrencyCode().toLowerCase()
                        + " "
                        + getResources().getString(R.string.annually));


                // The weekly figure is the annual price over 52 weeks, e.g. 29.99 / 52 = 0.5767,
                // shown as 0.58. %.2f uses the default locale, so the decimal separator may be a
                // comma.
                tvPricePerWeek.setText(String.format("%.2f",
                        (price / 52))
                        + " "
                        + this.skuDetails.getPriceCurrencyCode().toLowerCase()
                        + " "
                        + App.getContext().getResources().getString(R.string.weekly));

                // The struck-out old price treats the real price as 75% of it: 29.99 × 100 / 75 =
                // 39.99.
                String oldPriceStr = String.format("%.2f", (100f * price) / 75f)
                        + " "
                        + this.skuDetails.getPriceCurrencyCode().toLowerCase()
                        + " "
                        + getResources().getString(R.string.annually);
                tvOldPrice.setText(oldPriceStr);
                // ORs the strike-through flag in, so the view's other paint flags stay as they
                // were.
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // The full sentence must be set first, because the underline step below reads this
                // text back to find the link captions.
                tvAutomaticPay.setText(getResources().getText(R.string.after_trial)
                        + " " + String.format("%.2f", price)
                        + " " + this.skuDetails.getPriceCurrencyCode().toLowerCase()
                        + getResources().getString(R.string.slash_year) + " "
                        + getResources().getString(R.string.automatically) + " "
                        + getResources().getString(R.string.site_links));

                // Link captions to underline within the text
                List<String> linkTexts = new ArrayList<>();
                linkTexts.add("Privacy Policy");
                linkTexts.add("Terms and Conditions");
                linkTexts.add("Cancel");

                SpannableString spannableString = AppInfoHelper.makePrivacyUnderline(tvAutomaticPay.getText(), linkTexts);
                tvAutomaticPay.setText(spannableString);
                // The link movement method lets the spans receive taps, and the transparent
                // highlight stops a tapped link from being tinted.
                tvAutomaticPay.setMovementMethod(LinkMovementMethod.getInstance());
                tvAutomaticPay.setHighlightColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onGetPurchaseSku(List<SkuDetails> skuDetailsList) {

    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity tears down, pairing with
        // billingPresenter.onCreate.
        billingPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Purchase results arrive through the activity, so they are handed to the presenter to
        // process.
        billingPresenter.handleBillingResult(requestCode, resultCode, data);
    }

    @Override
    public void onErrorBilling(Throwable throwable) {
        // Any billing error shows a connection message that stays until the user taps back, which
        // closes the screen.
        Snackbar.make(flRoot, getString(R.string.error_internet), Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(getResources().getColor(R.color.white))
                .setAction(R.string.back, v -> TrialActivity3.this.finish()).show();
    }

    @Override
    public void onPaySuccess(String sku) {
        // The trial flag and the success event follow only when the returned id appears within the
        // trial id. The user is saved and the screen closed for every reported purchase.
        if ("subscribe_year_trial".contains(sku)) {
            App.getCurrentUser().setSuperTrialBuy(true);
            FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESS_BUY_2);
        }
        App.getCurrentUser().save();
        finish();
    }

    @Override
    public void onPayFailed(String error) {

    }
}
