/*
 * Offers two ways past the free-use limit. The buy button opens a random trial screen through
 * BillingHelper, and the watch button shows a rewarded ad. Only the ad's reward callback changes
 * state: it sets the stored free-use count back to zero and closes this screen.
 */
package com.almefen.quick.translation.views;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.almefen.quick.translation.App;
import com.almefen.quick.translation.R;
import com.almefen.quick.translation.billing.BillingHelper;

import stubs.ads.RewardedAd;

/**
 * Shown once the free uses run out: buy a subscription, or watch a rewarded ad to start counting
 * again.
 */
public class BuyOrWatchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_or_watch);
        findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BillingHelper.openPurchaseActivity(App.getContext());
            }
        });
        findViewById(R.id.btn_watch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RewardedAd.show(new RewardedAd.Listener() {
                    @Override
                    public void onRewarded() {
                        // Setting the count and then calling save writes every User field, not
                        // only the count, so any unsaved change to the current user is stored as
                        // well.
                        App.getCurrentUser().setIncreaseWatchAd(0);
                        App.getCurrentUser().save();
                        finish();
                    }
                });
            }
        });
    }
}
