/*
 * Shows one discounted subscription offer, priced per year, and lets the user buy it through
 * BillingPresenter. onCreate builds the presenter from Rx billing client and flow objects, then
 * init asks it for the "subscribe_offer" SKU. The presenter answers through the BillingView
 * callbacks: onGetSubscribeSku stores the matching SkuDetails and fills the price views. The buy
 * button starts a purchase only once that SkuDetails is stored, and a successful payment updates
 * the current user and closes the screen. onCreate, onDestroy and onActivityResult are forwarded
 * to the presenter, and a billing error shows a persistent Snackbar whose action closes the
 * screen.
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
import com.almefen.quick.translation.billing.BillingPresenter;

import java.util.ArrayList;
import java.util.List;

public class OfferActivity extends AppCompatActivity implements BillingPresenter.BillingView {


    /**
     * Created in onCreate and used for every billing call. This activity is also its BillingView,
     * so the presenter's results come back through the overridden callbacks below.
     */
    private BillingPresenter billingPresenter;
    @BindView(R.id.tvOldPrice)
    protected TextView tvOldPrice;
    @BindView(R.id.tvPrice)
    protected TextView tvPrice;
    @BindView(R.id.tvAutomaticPay)
    protected TextView tvAutomaticPay;
    @BindView(R.id.tvWeek)
    protected TextView tvWeek;
    @BindView(R.id.ibBack)
    protected ImageButton ibBack;
    @BindView(R.id.flRoot)
    protected FrameLayout flRoot;
    @BindView(R.id.flProgressBar)
    protected FrameLayout flProgressBar;
    /**
     * Stays null until onGetSubscribeSku finds the "subscribe_offer" entry; onBuyClicked ignores
     * taps while it is null.
     */
    private SkuDetails skuDetails;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_offer);
        // ButterKnife.bind must follow setContentView, because the @BindView fields are looked up
        // in the inflated layout.
        ButterKnife.bind(this);
        // The activity is passed as the view that receives callbacks. The client side uses the
        // application context, while the purchase flow's service factory is given this activity.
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
        // The presenter's onCreate runs before init() queries SKUs; its counterpart is called from
        // this activity's onDestroy.
        billingPresenter.onCreate();
        init();
    }

    private void init()
    {
        // Requests only the one SKU this screen sells; the same literal is matched again in
        // onGetSubscribeSku and onPaySuccess.
        List<String> skuList = new ArrayList<> ();
        skuList.add("subscribe_offer");
        billingPresenter.loadSubscribeSku(skuList);
    }

    @OnClick(R.id.buttonBuy)
    protected void onBuyClicked()
    {
        if (skuDetails != null) {
            billingPresenter.buy(skuDetails , OfferActivity.this);
        }
    }

    @OnClick(R.id.ibBack)
    protected void onBackClicked()
    {
        // Calls the superclass handler directly, because this class's own onBackPressed does
        // nothing; this button is the back path that actually leaves the screen.
        super.onBackPressed();
    }

    /**
     * Left empty so the system back key does not close the offer screen. Only ibBack, the error
     * Snackbar's Back action or a successful payment close it.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onGetSubscribeSku(List<SkuDetails> skuDetailsList) {
        // The progress overlay is hidden on any response, even an empty list; in that case
        // skuDetails stays null and the buy button has no effect.
        flProgressBar.setVisibility(View.GONE);
        for (SkuDetails skuDetails : skuDetailsList)
        {
            String sku = skuDetails.getSku();
            if (sku.equalsIgnoreCase("subscribe_offer"))
            {
                this.skuDetails = skuDetails;
                // Micros to units: 4990000 micros gives 4.99. The weekly figure divides by 52
                // (4.99/52 ≈ 0.096, shown as 0.10). The struck-through old price is prices*100/80,
                // so the real price reads as 80% of it (4.99 gives 6.2375, shown as 6.24).
                float prices = (float) (skuDetails.getPriceAmountMicros() * 1.f / (Math.pow(10, 6)));
                tvPrice.setText(String.format("%.2f", prices) + " " + skuDetails.getPriceCurrencyCode().toLowerCase() + " " + getResources().getString(R.string.annually));
                tvWeek.setText(String.format("%.2f", prices / 52) + " " + skuDetails.getPriceCurrencyCode().toLowerCase() + " " +  App.getContext().getResources().getString(R.string.weekly));
                tvOldPrice.setText(String.format("%.2f", ((prices * 100 / 80))) + " " + skuDetails.getPriceCurrencyCode().toLowerCase() + " " + getResources().getString(R.string.annually));
                // OR-ing the flag keeps the view's existing paint flags and adds strike-through.
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvAutomaticPay.setText(getResources().getString(R.string.after_trial_new) + " " + String.format("%.2f", prices) + " " + skuDetails.getPriceCurrencyCode().toLowerCase() + getResources().getString(R.string.slash_year) + " " + getResources().getString(R.string.automatically)+ " " + getResources().getString(R.string.cancel_at_google_play));

                // The full sentence is first set as plain text, then the "Cancel" key is passed to
                // AppInfoHelper.makePrivacyUnderline and its SpannableString replaces it.
                // LinkMovementMethod lets spans in the text receive taps, and the transparent
                // highlight hides the tap highlight.
                List<String> privacyKeys = new ArrayList<> ();
                privacyKeys.add("Cancel");
                SpannableString spannableString = AppInfoHelper.makePrivacyUnderline(tvAutomaticPay.getText(), privacyKeys) ;
                tvAutomaticPay.setText(spannableString);
                tvAutomaticPay.setMovementMethod(LinkMovementMethod.getInstance());
                tvAutomaticPay.setHighlightColor(Color.TRANSPARENT);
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
        // Any billing error shows a Snackbar that stays until dismissed; its Back action finishes
        // the activity.
        Snackbar.make(flRoot, getString(R.string.error_internet), Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(getResources().getColor(R.color.white))
                .setAction(R.string.back, view -> this.finish()).show();
    }

    @Override
    public void onPaySuccess(String sku) {
        // The offer flag is set only when sku occurs inside the literal "subscribe_offer"
        // (contains is called on the literal). save() runs in either case before the screen
        // closes.
        if ("subscribe_offer".contains(sku)) {
            App.getCurrentUser().setOfferBuy(true);
        }
        App.getCurrentUser().save();
        finish();
    }

    @Override
    public void onPayFailed(String error) {

    }

    @Override
    protected void onDestroy() {
        billingPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every activity result is handed to the presenter after the superclass processes it,
        // without filtering on requestCode.
        super.onActivityResult(requestCode, resultCode, data);
        billingPresenter.handleBillingResult(requestCode, resultCode, data);
    }


}
