/*
 * Lets the user pick one of four colour themes (index 0 to 3) and repaints the action bar, status
 * bar, title and up arrow to match. The stored index is read once when the activity is created. It
 * picks the window style before the layout is inflated and is then replayed through the matching
 * select method to mark the chosen button. Each select method saves the index for the current
 * user, but only index 0 is saved for everyone. For 1 to 3 the index is saved only for
 * subscribers; anyone else is sent to ProActivity. Back and up both open MainActivity and finish
 * this screen.
 */
package com.almefen.quick.translation.views;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almefen.quick.translation.AdHelper;
import com.almefen.quick.translation.App;
import com.almefen.quick.translation.R;
import com.almefen.quick.translation.billing.BillingHelper;
import com.almefen.quick.translation.pro.ProActivity;

/**
 * Each theme has two click targets, the round image button and its row layout, and both call the
 * same select method.
 */
public class ThemeActivity extends AppCompatActivity {

    @BindView(R.id.ibBlue)
    protected ImageButton ibBlue;
    @BindView(R.id.ibGreen)
    protected ImageButton ibGreen;
    @BindView(R.id.ibDark)
    protected ImageButton ibDark;
    @BindView(R.id.ibGold)
    protected ImageButton ibGold;
    @BindView(R.id.flNative)
    protected FrameLayout flNative;
    /**
     * This is set when the instance is built, before onCreate runs, and is never updated here. A
     * value outside 0 to 3 matches no case in either switch, so the default style stays and no
     * button is marked.
     */
    private int currentTheme = App.getCurrentUser().getCurrentTheme();

    @OnClick(R.id.ibBlue)
    public void onBlueThemeClicked() {
        selectBlueTheme();
    }

    @OnClick(R.id.ibGreen)
    public void onGreenThemeClicked() {
        selectGreenTheme();
    }

    @OnClick(R.id.ibDark)
    public void onDarkThemeClicked() {
        selectDarkTheme();
    }

    @OnClick(R.id.ibGold)
    public void onGoldThemeClicked() {
        selectGoldTheme();
    }

    @OnClick(R.id.llDefaultTheme)
    public void onBlueThemeClick() {
        selectBlueTheme();
    }

    @OnClick(R.id.llGreenTheme)
    public void onGreenThemeClick() {
        selectGreenTheme();
    }

    @OnClick(R.id.llDarkTheme)
    public void onDarkThemeClick() {
        selectDarkTheme();
    }

    @OnClick(R.id.llGoldTheme)
    public void onGoldThemeClick() {
        selectGoldTheme();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme only affects views inflated after it, so this call has to come before
        // setContentView.
        checkToolbarTheme();
        setContentView(R.layout.activity_theme);
        // Binding must come before selectCurrentTheme, whose handlers write to the bound
        // buttons.
        ButterKnife.bind(this);
        // The select methods recolour whatever title is already set, so the title has to be in
        // place before selectCurrentTheme runs.
        getSupportActionBar().setTitle(getResources().getString(R.string.action_themes));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        selectCurrentTheme();
        AdHelper.loadProBanner(flNative);
    }

    /**
     * This reuses the click paths, so a stored 1, 2 or 3 runs the subscriber check again on entry.
     * For example, if 2 is stored and the user is not a subscriber, ProActivity opens over this
     * screen.
     */
    private void selectCurrentTheme() {
        switch (currentTheme) {
            case 0:
                selectBlueTheme();
                break;
            case 1:
                selectGreenTheme();
                break;
            case 2:
                selectDarkTheme();
                break;
            case 3:
                selectGoldTheme();
                break;
        }
    }

    private void selectGoldTheme() {
        // The saved index changes only in the subscriber branch, but the repaint below runs in
        // both branches.
        if (BillingHelper.isSubscriber()) {
            App.getCurrentUser().setCurrentTheme(3);
            App.getCurrentUser().saveCurrentTheme();
        } else {
            startActivity(new Intent(ThemeActivity.this, ProActivity.class));
        }
        ibBlue.setImageDrawable(null);
        ibGreen.setImageDrawable(null);
        ibDark.setImageDrawable(null);
        ibGold.setImageDrawable(getResources().getDrawable(R.drawable.round_black_theme_fulled));
        // The action bar takes the lighter colour of the pair (gold1), and the status bar below
        // takes gold2.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gold1)));
        Window window = getWindow();
        // Android draws the status bar colour only when translucent status is off and the window
        // draws system bar backgrounds, so both flags are set before setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.gold2));
        // The title is wrapped in a span covering its full length, from 0 to text.length(), so the
        // whole string takes the new colour. Gold uses black text and a black arrow; the other
        // three themes use white.
        Spannable text = new SpannableString(getSupportActionBar().getTitle());
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(text);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    private void selectDarkTheme() {
        if (BillingHelper.isSubscriber()) {
            App.getCurrentUser().setCurrentTheme(2);
            App.getCurrentUser().saveCurrentTheme();
        } else {
            startActivity(new Intent(ThemeActivity.this, ProActivity.class));
        }
        ibBlue.setImageDrawable(null);
        ibGreen.setImageDrawable(null);
        // Dark marks its button with the white filled ring, while gold uses the black one.
        ibDark.setImageDrawable(getResources().getDrawable(R.drawable.round_white_theme_fulled));
        ibGold.setImageDrawable(null);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black1)));
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black2));
        Spannable text = new SpannableString(getSupportActionBar().getTitle());
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(text);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    private void selectGreenTheme() {
        if (BillingHelper.isSubscriber()) {
            App.getCurrentUser().setCurrentTheme(1);
            App.getCurrentUser().saveCurrentTheme();
        } else {
            startActivity(new Intent(ThemeActivity.this, ProActivity.class));
        }
        ibBlue.setImageDrawable(null);
        ibGreen.setImageDrawable(getResources().getDrawable(R.drawable.round_white_theme_fulled));
        ibDark.setImageDrawable(null);
        ibGold.setImageDrawable(null);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.green1)));
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.green2));
        Spannable text = new SpannableString(getSupportActionBar().getTitle());
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(text);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    private void selectBlueTheme() {
        // Blue is the only theme with no subscriber check, so it is always saved, including when
        // the screen opens with index 0.
        App.getCurrentUser().setCurrentTheme(0);
        App.getCurrentUser().saveCurrentTheme();
        ibBlue.setImageDrawable(getResources().getDrawable(R.drawable.round_white_theme_fulled));
        ibGreen.setImageDrawable(null);
        ibDark.setImageDrawable(null);
        ibGold.setImageDrawable(null);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue1)));
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.blue2));
        Spannable text = new SpannableString(getSupportActionBar().getTitle());
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(text);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    private void checkToolbarTheme() {
        // This maps the index to a window style in the same order as selectCurrentTheme: 0 is
        // blue, 1 green, 2 black and 3 gold.
        switch (currentTheme) {
            case 0:
                setTheme(R.style.AppThemeBlue);
                break;
            case 1:
                setTheme(R.style.AppThemeGreen);
                break;
            case 2:
                setTheme(R.style.AppThemeBlack);
                break;
            case 3:
                setTheme(R.style.AppThemeGold);
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // This opens a new MainActivity and then closes this one, instead of just returning to the
        // previous screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // This starts MainActivity and finishes this screen before the default back handling runs.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        super.onBackPressed();
    }
}
