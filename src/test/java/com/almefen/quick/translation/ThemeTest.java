/*
 * Exercises the theme screen, the pro banner and the buy-or-watch screen, comparing the in-memory
 * user (App.getCurrentUser) with storedUser. For a non-subscriber, paid themes open ProActivity
 * and leave the stored theme at 0, while the default theme is kept. For a subscriber, a chosen
 * theme is stored and colours a newly opened floating panel. Navigation back or up leads to
 * MainActivity, and watching an ad resets the stored count.
 */
package com.almefen.quick.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almefen.quick.translation.pro.ProActivity;
import com.almefen.quick.translation.views.BuyOrWatchActivity;
import com.almefen.quick.translation.views.MainActivity;
import com.almefen.quick.translation.views.ThemeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ThemeTest extends AppCase {

    private static ThemeActivity open() {
        return Robolectric.buildActivity(ThemeActivity.class).setup().get();
    }

    @Test
    public void nonSubscriberOpensProForPaidThemesAndBlueIsStored() {
        // Opening the theme screen as a non-subscriber while theme 2 is set starts ProActivity at
        // once.
        App.getCurrentUser().setCurrentTheme(2);
        ThemeActivity themes = open();
        assertEquals(ProActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The green, dark and gold entries are the paid ones. Each of them starts ProActivity and
        // leaves the stored theme at 0.
        for (int paid : new int[]{R.id.ibGreen, R.id.llDarkTheme, R.id.ibGold}) {
            click(themes.findViewById(paid));
            assertEquals(ProActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertEquals(0, storedUser().getCurrentTheme());
        }
        // The default entry is accepted, and it sets theme 0 both in memory and in storage.
        click(themes.findViewById(R.id.llDefaultTheme));
        assertEquals(0, App.getCurrentUser().getCurrentTheme());
        assertEquals(0, storedUser().getCurrentTheme());
    }

    @Test
    public void subscribersThemeIsStoredAndColoursThePanel() {
        // A super trial purchase is enough for gold, which is stored as theme 3.
        App.getCurrentUser().setSuperTrialBuy(true);
        ThemeActivity themes = open();
        click(themes.findViewById(R.id.ibGold));
        assertEquals(3, storedUser().getCurrentTheme());

        FloatActivity panel = Robolectric.buildActivity(FloatActivity.class).setup().get();
        FrameLayout top = panel.findViewById(R.id.flColored1);
        // The panel opened afterwards takes gold1 for its top frame and black for the spinner
        // rows' text.
        assertEquals(ContextCompat.getColor(panel, R.color.gold1), ((ColorDrawable) top.getBackground()).getColor());
        Spinner source = panel.findViewById(R.id.sp_source);
        TextView row = source.getAdapter().getView(0, null, source).findViewById(R.id.txt_lang_name);
        assertEquals(ContextCompat.getColor(panel, R.color.black), row.getCurrentTextColor());
    }

    @Test
    public void proBannerOpensAPurchaseScreenAndBackOrUpOpenMain() {
        ThemeActivity themes = open();
        click(themes.findViewById(R.id.flNative));
        Intent purchase = nextStarted();
        assertTrue(purchase.getComponent().getClassName().matches(".*\\.pro\\.TrialActivity[23]?"));
        // The purchase screen is started with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((purchase.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Back both starts MainActivity and finishes the theme screen. Navigate-up on a fresh
        // theme screen also starts MainActivity.
        themes.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(themes.isFinishing());
        open().onSupportNavigateUp();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void buyOpensThePurchaseScreenAndWatchingResetsTheCount() throws Exception {
        // Seven increments put the count above zero, so the reset to 0 after watching can be seen.
        // The test waits until the screen finishes before reading the stored count.
        for (int i = 0; i < 7; i++) {
            App.getCurrentUser().increaseWatchAd();
        }
        BuyOrWatchActivity screen = Robolectric.buildActivity(BuyOrWatchActivity.class).setup().get();
        click(screen.findViewById(R.id.btn_buy));
        assertTrue(nextStarted().getComponent().getClassName().matches(".*\\.pro\\.TrialActivity[23]?"));
        click(screen.findViewById(R.id.btn_watch));
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(0, storedUser().getIncreaseWatchAd());
    }
}
