/*
 * Builds the launcher screen. One button opens FloatActivity, and the options menu has items that
 * each start another screen or an intent built by AppInfoHelper. The purchase item goes through
 * BillingHelper, which picks one of three trial screens at random. Every item handled here returns
 * true, which ends the handling of that selection.
 */
package com.almefen.quick.translation.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.almefen.quick.translation.App;
import com.almefen.quick.translation.AppInfoHelper;
import com.almefen.quick.translation.FloatActivity;
import com.almefen.quick.translation.R;
import com.almefen.quick.translation.billing.BillingHelper;

/**
 * The launcher screen: opens the translation panel, and from its menu the themes, the purchase
 * screen and the app's links.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_open_float).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, FloatActivity.class));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_themes:
                startActivity(new Intent(this, ThemeActivity.class));
                return true;
            case R.id.action_pro:
                // The application context has no task of its own, and BillingHelper covers this by
                // adding FLAG_ACTIVITY_NEW_TASK to its intent.
                BillingHelper.openPurchaseActivity(App.getContext());
                return true;
            case R.id.action_site:
                App.getContext().startActivity(AppInfoHelper.openMainSite());
                return true;
            case R.id.action_privacy:
                App.getContext().startActivity(AppInfoHelper.openPrivacyPolicySite());
                return true;
            case R.id.action_terms:
                App.getContext().startActivity(AppInfoHelper.openTermsOfUse());
                return true;
            case R.id.action_feedback:
                App.getContext().startActivity(AppInfoHelper.sendMail());
                return true;
            case R.id.action_share:
                App.getContext().startActivity(AppInfoHelper.shareApp());
                return true;
            case R.id.action_more_apps:
                App.getContext().startActivity(AppInfoHelper.openGPlay());
                return true;
        }
        // Any other id goes to the superclass, so its default handling still applies.
        return super.onOptionsItemSelected(item);
    }
}
