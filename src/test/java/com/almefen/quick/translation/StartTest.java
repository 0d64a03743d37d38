/*
 * Checks that the app starts from its manifest and that MainActivity opens the right screen or
 * page for each of its controls. The first test confirms that the manifest's application is App
 * and that it creates the training directory at start. It also shows that the current user
 * reflects the "user" preferences. It then follows the launcher intent to MainActivity and its
 * open-float button to FloatActivity. The second test clicks each menu entry in turn and compares
 * the started intent with the AppInfoHelper constants.
 */
package com.almefen.quick.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.almefen.quick.translation.utils.FileUtils;
import com.almefen.quick.translation.views.MainActivity;
import com.almefen.quick.translation.views.ThemeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class StartTest extends AppCase {

    @Test
    public void appStartsFromTheManifestAndTheLauncherOpens() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertSame(app, App.getContext());
        assertTrue(FileUtils.getTrainningDir().isDirectory());
        // The theme is written straight into the "user" preferences after start, and
        // getCurrentUser reports it, so the user is read from that file.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putInt("currentTheme", 2).commit();
        assertEquals(2, App.getCurrentUser().getCurrentTheme());
        assertTrue(App.getCurrentUser().isFirstLaunch());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        main.findViewById(R.id.btn_open_float).performClick();
        assertEquals(FloatActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void eachMenuEntryStartsItsScreenOrPage() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_themes);
        assertEquals(ThemeActivity.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_pro);
        // The pro entry may open TrialActivity, TrialActivity2 or TrialActivity3, and the pattern
        // accepts each of them.
        assertTrue(nextStarted().getComponent().getClassName().matches(".*\\.pro\\.TrialActivity[23]?"));
        shadowOf(main).clickMenuItem(R.id.action_site);
        assertEquals(AppInfoHelper.ourSiteUrl, nextStarted().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_privacy);
        assertEquals(AppInfoHelper.privacyPolicyUrl, nextStarted().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_terms);
        assertEquals(AppInfoHelper.ourTerms, nextStarted().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_feedback);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The feedback entry wraps a mail intent in a chooser. The addresses are compared as lists
        // because arrays have no value equality.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList(AppInfoHelper.ourEmail), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        shadowOf(main).clickMenuItem(R.id.action_share);
        // The share text ends with the store id of this app's package.
        assertTrue(nextStarted().getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.almefen.quick.translation"));
        shadowOf(main).clickMenuItem(R.id.action_more_apps);
        Intent more = nextStarted();
        // More apps is sent to the store's package directly, with the apps page as its data.
        assertEquals(AppInfoHelper.gPlayPackage, more.getPackage());
        assertEquals(AppInfoHelper.ourAppsUrl, more.getDataString());
    }
}
