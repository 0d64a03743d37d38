/*
 * Holds the event names the three trial screens log, four per screen: open, a click on buy, close,
 * and a successful purchase. The number at the end tells the screens apart. The order of log lines
 * that BillingTest expects shows suffix 0 on TrialActivity, 1 on TrialActivity2 and 2 on
 * TrialActivity3, so reports can compare the three screens.
 */
package com.almefen.quick.translation.analytics;

/**
 * Names of the events the trial screens send; the suffix is the screen's variant.
 */
public class AnalyticsEvent {
    public static final String TRIAL_OFFER_SCREEN_OPEN_0 = "trial_offer_screen_open_0";
    public static final String TRIAL_OFFER_SCREEN_CLICKBUY_0 = "trial_offer_screen_clickbuy_0";
    public static final String TRIAL_OFFER_SCREEN_CLOSE_0 = "trial_offer_screen_close_0";
    public static final String TRIAL_OFFER_SCREEN_SUCCESS_BUY_0 = "trial_offer_screen_success_buy_0";
    public static final String TRIAL_OFFER_SCREEN_OPEN_1 = "trial_offer_screen_open_1";
    public static final String TRIAL_OFFER_SCREEN_CLICKBUY_1 = "trial_offer_screen_clickbuy_1";
    public static final String TRIAL_OFFER_SCREEN_CLOSE_1 = "trial_offer_screen_close_1";
    public static final String TRIAL_OFFER_SCREEN_SUCCESS_BUY_1 = "trial_offer_screen_success_buy_1";
    public static final String TRIAL_OFFER_SCREEN_OPEN_2 = "trial_offer_screen_open_2";
    public static final String TRIAL_OFFER_SCREEN_CLICKBUY_2 = "trial_offer_screen_clickbuy_2";
    public static final String TRIAL_OFFER_SCREEN_CLOSE_2 = "trial_offer_screen_close_2";
    public static final String TRIAL_OFFER_SCREEN_SUCCESS_BUY_2 = "trial_offer_screen_success_buy_2";
}
