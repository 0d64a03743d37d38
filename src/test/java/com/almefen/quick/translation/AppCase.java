package com.almefen.quick.translation;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.almefen.quick.translation.user.User;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.translatepage.TranslatePageServer;

/**
 * The app as Robolectric starts it from the manifest, its translate page on the stand-in server,
 * and a new user for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    static final TranslatePageServer SERVER = startServer();

    private static TranslatePageServer startServer() {
        try {
            TranslatePageServer server = new TranslatePageServer(0);
            System.setProperty(AppContrains.TRANSLATE_PAGE_PROPERTY, server.getUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Before
    public void newUser() throws Exception {
        Field user = App.class.getDeclaredField("currentUser");
        user.setAccessible(true);
        user.set(null, null);
    }

    /** Runs what the main thread has queued, such as the re-enabling of bound click listeners. */
    @After
    public void idleMainThread() {
        idle();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** The user as stored, read anew. */
    static User storedUser() {
        User user = new User();
        user.load();
        return user;
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
    }
}
