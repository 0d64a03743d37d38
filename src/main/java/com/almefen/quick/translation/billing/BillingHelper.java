package com.almefen.quick.translation.billing;

import android.content.Context;
import android.content.Intent;

import com.almefen.quick.translation.App;
import com.almefen.quick.translation.pro.TrialActivity;
import com.almefen.quick.translation.pro.TrialActivity2;
import com.almefen.quick.translation.pro.TrialActivity3;
import com.almefen.quick.translation.user.User;

import java.util.Random;

public class BillingHelper {
    private static final Class<?>[] PURCHASE_SCREENS = {TrialActivity.class, TrialActivity2.class, TrialActivity3.class};

    /**
     * True when the user has paid for any subscription.
     */
    public static boolean isSubscriber() {
        User user = App.getCurrentUser();
        return user.isStartBuy() || user.isBasicBuy() || user.isSuperBuy() || user.isOfferBuy() || user.isSuperTrialBuy();
    }

    /**
     * Opens one of the three trial screens, picked at random, in a new task.
     */
    public static void openPurchaseActivity(Context context) {
        Intent intent = new Intent(context, PURCHASE_SCREENS[new Random().nextInt(PURCHASE_SCREENS.length)]);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
