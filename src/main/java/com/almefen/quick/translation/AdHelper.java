/*
 * Replaces whatever a container view holds with an inflated pro banner, and hands taps on the
 * container to BillingHelper.openPurchaseActivity with the application context.
 */
package com.almefen.quick.translation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almefen.quick.translation.billing.BillingHelper;

public class AdHelper {

    public static void loadProBanner(ViewGroup container) {
        // Inflated with attachToRoot false so the banner is added once, explicitly, after the old
        // children are cleared.
        View layout= LayoutInflater.from(container.getContext()).inflate(R.layout.pro_banner,container,false);
        container.removeAllViews();
        container.addView(layout);

        // The listener sits on the container, not on the inflated banner view.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingHelper.openPurchaseActivity(App.getContext());
            }
        });
    }
}
