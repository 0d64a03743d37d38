/*
 * Runs the app once under Robolectric, the way a plain program would. It serves the translate page
 * locally and finds the launcher activity named in the manifest. It takes that activity through
 * its lifecycle, then prints the screen's title, its view tree and its menu titles to standard
 * out. It asserts nothing, so it fails only if a step throws.
 */
package com.almefen.quick.translation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.translatepage.TranslatePageServer;

/**
 * The start: the app in Robolectric, its host here. Robolectric creates App from the manifest;
 * the launcher activity opens from its LAUNCHER intent, and what it shows is printed. The
 * translate page is the stand-in server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TranslatePageServer server = new TranslatePageServer(0);
        // The property is set before any screen opens, so every later getTranslatePageUrl call
        // returns this server's address instead of the default page.
        System.setProperty(AppContrains.TRANSLATE_PAGE_PROPERTY, server.getUrl());
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the views and the menu
        // exist before anything is printed.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Application: " + app.getClass().getName() + ", translate page at " + server.getUrl());
        System.out.println("Screen: " + launcher.getName() + " \"" + activity.getTitle() + "\"");
        print(activity.findViewById(android.R.id.content), "  ");
        // A MenuBuilder is passed to onCreateOptionsMenu directly, so the titles of the inflated
        // items can be read without an action bar.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  menu: " + menu.getItem(i).getTitle());
        }
        server.stop();
    }

    private static void print(View view, String indent) {
        // Only TextViews and their subclasses, such as buttons, have their text printed. Each
        // level of nesting adds two spaces of indent.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
