/*
 * Keeps the user's settings in fields that mirror one private SharedPreferences file. load copies
 * every stored value into the fields and uses defaults for keys that are absent. save writes all
 * the fields back. Setters change only the field, so a change is lost unless save or a single-key
 * writer runs afterwards. saveCurrentTheme and increaseWatchAd write only their own key and leave
 * other unsaved fields in memory.
 */
package com.almefen.quick.translation.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.almefen.quick.translation.App;

/**
 * The app's user: chosen theme, free-use count, paywall state and paid subscriptions, kept in
 * SharedPreferences.
 */
public class User {
    private static final String PREFS = "user";

    private int currentTheme;
    private int increaseWatchAd;
    /**
     * Starts as true, so a User that was never loaded counts as a first launch, and so does a load
     * that finds no stored value.
     */
    private boolean firstLaunch = true;
    private boolean offerShow;
    private boolean startBuy;
    private boolean basicBuy;
    private boolean superBuy;
    private boolean offerBuy;
    private boolean superTrialBuy;

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Missing keys give zero or false, and true for firstLaunch, which matches the field
     * initialisers. A fresh install therefore reads the same as a new object.
     */
    public void load() {
        SharedPreferences prefs = prefs();
        currentTheme = prefs.getInt("currentTheme", 0);
        increaseWatchAd = prefs.getInt("increaseWatchAd", 0);
        firstLaunch = prefs.getBoolean("firstLaunch", true);
        offerShow = prefs.getBoolean("offerShow", false);
        startBuy = prefs.getBoolean("startBuy", false);
        basicBuy = prefs.getBoolean("basicBuy", false);
        superBuy = prefs.getBoolean("superBuy", false);
        offerBuy = prefs.getBoolean("offerBuy", false);
        superTrialBuy = prefs.getBoolean("superTrialBuy", false);
    }

    public void save() {
        // apply writes to disk in the background, but the in-memory preferences are updated at
        // once. A load straight after this already sees the new values, which the tests rely on
        // through storedUser.
        prefs().edit()
                .putInt("currentTheme", currentTheme)
                .putInt("increaseWatchAd", increaseWatchAd)
                .putBoolean("firstLaunch", firstLaunch)
                .putBoolean("offerShow", offerShow)
                .putBoolean("startBuy", startBuy)
                .putBoolean("basicBuy", basicBuy)
                .putBoolean("superBuy", superBuy)
                .putBoolean("offerBuy", offerBuy)
                .putBoolean("superTrialBuy", superTrialBuy)
                .apply();
    }

    public void saveCurrentTheme() {
        prefs().edit().putInt("currentTheme", currentTheme).apply();
    }

    public int getCurrentTheme() {
        return currentTheme;
    }

    public void setCurrentTheme(int currentTheme) {
        this.currentTheme = currentTheme;
    }

    /**
     * Counts one more free use and stores the count.
     */
    public void increaseWatchAd() {
        // For example, a count of 2 becomes 3, and only that key is written. BuyOrWatchActivity
        // sets the count back to 0 through setIncreaseWatchAd and save.
        increaseWatchAd++;
        prefs().edit().putInt("increaseWatchAd", increaseWatchAd).apply();
    }

    public int getIncreaseWatchAd() {
        return increaseWatchAd;
    }

    /**
     * Changes memory only; call save to keep the value.
     */
    public void setIncreaseWatchAd(int increaseWatchAd) {
        this.increaseWatchAd = increaseWatchAd;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public boolean isOfferShow() {
        return offerShow;
    }

    public void setOfferShow(boolean offerShow) {
        this.offerShow = offerShow;
    }

    public boolean isStartBuy() {
        return startBuy;
    }

    public void setStartBuy(boolean startBuy) {
        this.startBuy = startBuy;
    }

    public boolean isBasicBuy() {
        return basicBuy;
    }

    public void setBasicBuy(boolean basicBuy) {
        this.basicBuy = basicBuy;
    }

    public boolean isSuperBuy() {
        return superBuy;
    }

    public void setSuperBuy(boolean superBuy) {
        this.superBuy = superBuy;
    }

    public boolean isOfferBuy() {
        return offerBuy;
    }

    public void setOfferBuy(boolean offerBuy) {
        this.offerBuy = offerBuy;
    }

    public boolean isSuperTrialBuy() {
        return superTrialBuy;
    }

    public void setSuperTrialBuy(boolean superTrialBuy) {
        this.superTrialBuy = superTrialBuy;
    }
}
