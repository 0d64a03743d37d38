/*
 * Drives the floating translation panel, FloatActivity, through Robolectric and checks what it
 * visibly does: the translated text, history rows, toasts, the clipboard, text-to-speech, speech
 * input, the screens it starts and the free-use limit. Each test builds a fresh panel with open().
 * Language choices and the current user's counters are stored outside the panel, so they outlive
 * it; the swap test opens a second panel to read them back. Translations are awaited with
 * translate(), and the failed-request test points the translation page property at a closed port,
 * then restores the test server's address.
 */
package com.almefen.quick.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.almefen.quick.translation.database.DataBaseHelper;
import com.almefen.quick.translation.utils.AppUtils;
import com.almefen.quick.translation.views.BuyOrWatchActivity;
import com.almefen.quick.translation.views.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class FloatActivityTest extends AppCase {

    /**
     * setup() takes the activity through create, start and resume, so its views and listeners
     * exist before any click.
     */
    private FloatActivity open() {
        return Robolectric.buildActivity(FloatActivity.class).setup().get();
    }

    private static EditText input(Activity panel) {
        return panel.findViewById(R.id.txt_input);
    }

    private static TextView output(Activity panel) {
        return panel.findViewById(R.id.txt_output);
    }

    /**
     * A spinner reports a new selection through the main looper, so idle() lets the panel's
     * selection listener run before the caller asserts anything.
     */
    private static void select(Activity panel, int spinner, int position) {
        ((Spinner) panel.findViewById(spinner)).setSelection(position);
        idle();
    }

    /**
     * Both conditions are needed: the progress bar is also gone before a request starts, so only
     * non-empty output shows the result has arrived. The failed-request test waits on the bar
     * alone, because its output stays empty.
     */
    private static void translate(Activity panel) throws InterruptedException {
        idleUntil(() -> panel.findViewById(R.id.progressBar).getVisibility() == View.GONE && output(panel).length() > 0);
    }

    @Test
    public void goTranslatesShowsAndSavesToHistory() throws Exception {
        FloatActivity panel = open();
        // The spaces around the text are dropped before saving: the history row below holds "Hello
        // friend".
        input(panel).setText(" Hello friend ");
        panel.findViewById(R.id.btn_go).performClick();
        translate(panel);
        assertEquals("hola amigo", output(panel).getText().toString());

        long now = System.currentTimeMillis();
        try (Cursor row = new DataBaseHelper(panel).getReadableDatabase().rawQuery(
                "SELECT word_source, word_des, lang_source, lang_des, date, mark FROM history", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Hello friend", row.getString(0));
            assertEquals("hola amigo", row.getString(1));
            // With the default choices, source position 0 (English) and destination position 1
            // (Spanish) are stored as these numbers.
            assertEquals(0, row.getInt(2));
            assertEquals(1, row.getInt(3));
            // The date column is the day, month and year joined with dots, each taken from
            // DateConverter.
            assertEquals(DateConverter.getDay(now) + "." + DateConverter.getMonth(now) + "." + DateConverter.getYear(now), row.getString(4));
            assertEquals(0, row.getInt(5));
            // One translation gives exactly one history row.
            assertFalse(row.moveToNext());
        }
    }

    @Test
    public void swapSavesBothChoicesAndDoneTranslatesTheOtherWay() throws Exception {
        FloatActivity panel = open();
        Spinner source = panel.findViewById(R.id.sp_source);
        // The source spinner lists five languages. Position 4 is used later as a language with no
        // speech voice.
        assertEquals(5, source.getAdapter().getCount());
        assertEquals("English", ((TextView) panel.findViewById(R.id.languageName)).getText().toString());
        // After the swap, the source is 1 and the destination is 0. Selecting source 1 again lets
        // the saved choices and the language label settle; the label follows the source language.
        panel.findViewById(R.id.btn_swap_lang).performClick();
        select(panel, R.id.sp_source, 1);
        assertEquals(1, AppUtils.getLangSource(panel));
        assertEquals(0, AppUtils.getLangDes(panel));
        assertEquals("Spanish", ((TextView) panel.findViewById(R.id.languageName)).getText().toString());

        // A new panel starts with the spinners at the stored positions, not the defaults.
        FloatActivity again = open();
        assertEquals(1, ((Spinner) again.findViewById(R.id.sp_source)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) again.findViewById(R.id.sp_des)).getSelectedItemPosition());
        input(again).setText("hola amigo");
        // The keyboard's Done action starts a translation, just as the Go button does.
        input(again).onEditorAction(EditorInfo.IME_ACTION_DONE);
        translate(again);
        assertEquals("hello friend", output(again).getText().toString());
    }

    @Test
    public void refusesWithoutConnectionEmptyTextOrOneLanguage() throws Exception {
        FloatActivity panel = open();
        // Text of only spaces counts as empty and gets the null_text toast.
        input(panel).setText("   ");
        panel.findViewById(R.id.btn_go).performClick();
        assertEquals(panel.getString(R.string.null_text), ShadowToast.getTextOfLatestToast());

        input(panel).setText("hello");
        // Destination 0 now equals source 0, so the panel refuses to translate into the same
        // language.
        select(panel, R.id.sp_des, 0);
        panel.findViewById(R.id.btn_go).performClick();
        assertEquals(panel.getString(R.string.not_translate_same_lang), ShadowToast.getTextOfLatestToast());

        select(panel, R.id.sp_des, 2);
        ConnectivityManager connectivity = (ConnectivityManager) panel.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without active network info the panel reports no connection. The progress bar staying
        // gone shows that no request was started.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        panel.findViewById(R.id.btn_go).performClick();
        assertEquals(panel.getString(R.string.mss_request_internet_for_translate), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, panel.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void aFailedRequestShowsTheMessageAndSavesNothing() throws Exception {
        FloatActivity panel = open();
        int closedPort;
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so the request fails with connection refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(AppContrains.TRANSLATE_PAGE_PROPERTY, "http://127.0.0.1:" + closedPort + "/m");
        try {
            input(panel).setText("hello");
            panel.findViewById(R.id.btn_go).performClick();
            idleUntil(() -> panel.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        } finally {
            // The address is restored in finally, so later tests reach the test server even if a
            // step above throws.
            System.setProperty(AppContrains.TRANSLATE_PAGE_PROPERTY, SERVER.getUrl());
        }
        assertEquals("", output(panel).getText().toString());
        // A refused request shows the same message as having no connection, leaves the output
        // empty and writes no history.
        assertEquals(panel.getString(R.string.mss_request_internet_for_translate), ShadowToast.getTextOfLatestToast());
        try (Cursor rows = new DataBaseHelper(panel).getReadableDatabase().rawQuery("SELECT * FROM history", null)) {
            assertEquals(0, rows.getCount());
        }
    }

    @Test
    public void textToolsClearDeleteAndCopy() throws Exception {
        FloatActivity panel = open();
        ClipboardManager clipboard = (ClipboardManager) panel.getSystemService(Context.CLIPBOARD_SERVICE);
        View delete = panel.findViewById(R.id.ivDeleteInputText);
        // With empty output, copying puts nothing on the clipboard, and the long click is not
        // consumed, so it returns false.
        panel.findViewById(R.id.btn_copy).performClick();
        assertFalse(clipboard.hasPrimaryClip());
        assertFalse(panel.findViewById(R.id.cvOutPutText).performLongClick());

        input(panel).setText("hello");
        // The delete icon appears as soon as the input has text, and hides again once the input is
        // cleared.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals("", input(panel).getText().toString());
        assertEquals(View.GONE, delete.getVisibility());

        output(panel).setText("hola");
        panel.findViewById(R.id.btn_copy).performClick();
        assertEquals("hola", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast is the copied text followed by " copied".
        assertEquals("hola copied", ShadowToast.getTextOfLatestToast());
        output(panel).setText("amigo");
        assertTrue(panel.findViewById(R.id.cvOutPutText).performLongClick());
        assertEquals("amigo", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        input(panel).setText("x");
        // The clear button empties both the input and the output.
        panel.findViewById(R.id.btn_clear_text).performClick();
        assertEquals("", input(panel).getText().toString());
        assertEquals("", output(panel).getText().toString());
    }

    @Test
    public void speaksInTheLanguagesVoiceAndShutsTheVoiceDownOnClose() throws Exception {
        // The controller is kept so that destroy() can be driven at the end.
        ActivityController<FloatActivity> opened = Robolectric.buildActivity(FloatActivity.class).setup();
        FloatActivity panel = opened.get();
        // The panel's voice is the last TextToSpeech instance created.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        input(panel).setText("hello");
        panel.findViewById(R.id.sound_icon_in).performClick();
        assertEquals("hello", tts.getLastSpokenText());
        // English is spoken with Locale.US and opens no dialog.
        assertEquals(Locale.US, tts.getCurrentLanguage());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        output(panel).setText("hola");
        panel.findViewById(R.id.sound_icon_out).performClick();
        assertEquals("hola", tts.getLastSpokenText());
        // Spanish is spoken with es_ES and also opens a dialog. Its negative button starts the
        // store page of the Google speech engine.
        assertEquals(new Locale("es", "ES"), tts.getCurrentLanguage());
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        install.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("market://details?id=com.google.android.tts", nextStarted().getDataString());

        // Clearing the last spoken text means a null afterwards proves nothing was spoken.
        tts.clearLastSpokenText();
        select(panel, R.id.sp_des, 4);
        output(panel).setText("habari");
        panel.findViewById(R.id.sound_icon_out).performClick();
        assertNull(tts.getLastSpokenText());
        // For destination position 4 the panel speaks nothing and shows the
        // not_support_tts_language toast instead.
        assertEquals(panel.getString(R.string.not_support_tts_language), ShadowToast.getTextOfLatestToast());

        opened.destroy();
        // Destroying the panel shuts its TextToSpeech down.
        assertTrue(tts.isShutdown());
    }

    @Test
    public void speechInputAsksInTheSourceLanguageAndFillsTheInput() {
        FloatActivity panel = open();
        panel.findViewById(R.id.microphone).performClick();
        Intent asked = shadowOf(panel).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // The recogniser is asked for the source language's tag, "en-US" for English.
        assertEquals("en-US", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("good morning", "good mourning")));
        shadowOf(panel).receiveResult(asked, Activity.RESULT_OK, heard);
        // Only the first recognised result is put into the input.
        assertEquals("good morning", input(panel).getText().toString());
    }

    @Test
    public void homeOpensMainAndCloseCloses() {
        FloatActivity panel = open();
        panel.findViewById(R.id.btn_main).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The home button starts MainActivity and finishes the panel. The close button only
        // finishes it.
        assertTrue(panel.isFinishing());
        FloatActivity other = open();
        other.findViewById(R.id.btn_close_float).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void freeUsesRunOutForNonSubscribersOnly() {
        FloatActivity panel = open();
        Intent started = null;
        // The input is left empty, so every press is refused for empty text, yet the count still
        // grows until BuyOrWatchActivity opens. The loop stops at the first started screen, or
        // after 100 presses.
        for (int press = 0; press < 100 && started == null; press++) {
            panel.findViewById(R.id.btn_go).performClick();
            started = nextStarted();
        }
        assertEquals(BuyOrWatchActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(App.getCurrentUser().getIncreaseWatchAd() > 5);
        assertTrue(panel.isFinishing());

        // With the count reset and a basic purchase set, 30 presses start nothing and leave the
        // count at 0.
        App.getCurrentUser().setIncreaseWatchAd(0);
        App.getCurrentUser().setBasicBuy(true);
        FloatActivity subscriber = open();
        for (int press = 0; press < 30; press++) {
            subscriber.findViewById(R.id.btn_go).performClick();
        }
        assertNull(nextStarted());
        assertEquals(0, App.getCurrentUser().getIncreaseWatchAd());
    }
}
