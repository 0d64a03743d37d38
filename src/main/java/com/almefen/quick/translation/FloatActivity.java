/*
 * Runs a compact translation window: the user types or dictates text, picks source and target
 * languages in two spinners, and a TranslateTask translates the text off the main thread, then
 * shows it and stores it in the local database through addRecentData. Spinner positions are saved
 * through AppUtils whenever they change and restored on creation, and the source spinner also
 * drives the flag and language name beside the input. One TextToSpeech engine, created in onCreate
 * and shut down in onDestroy, reads either text aloud in the language of its spinner, and speech
 * recognition fills the input through onActivityResult. The go button also counts translations for
 * users without a subscription and may send them to BuyOrWatchActivity.
 */
package com.almefen.quick.translation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.almefen.quick.translation.adapters.LanguageAdapter;
import com.almefen.quick.translation.billing.BillingHelper;
import com.almefen.quick.translation.database.DataBaseHelper;
import com.almefen.quick.translation.models.Language;
import com.almefen.quick.translation.models.Translation;
import com.almefen.quick.translation.utils.AppUtils;
import com.almefen.quick.translation.views.BuyOrWatchActivity;
import com.almefen.quick.translation.views.MainActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class FloatActivity extends AppCompatActivity {

    /**
     * Request code passed to startActivityForResult by startSpeechtotext and checked in
     * onActivityResult, so only recognizer results are written into the input.
     */
    public static final int REQUEST_CODE_SPEECHTOTEXT = 1002;
    private EditText mTxtInput;
    private TextView mTxtOutput;
    private Spinner mSpSource;
    private Spinner mSpDes;
    private LanguageAdapter mAdapterSource;
    private LanguageAdapter mAdapterDes;
    private ProgressBar mProgress;
    private ImageView mImgFlag;
    private ImageButton mBtnGo;
    private ImageButton mBtnSwapLang;
    private ImageButton mBtnClearText;
    private ImageView mBtnHome;
    private ImageView mBtnClose;
    private DataBaseHelper dataBaseHelper;

    private ImageView btnSoundOutput;
    private ImageView btnSoundInput;
    private ImageView microphone;
    private ImageView btnCopyOutput;

    private ImageView ivDeleteInputText;

    private FrameLayout flColored1;
    private FrameLayout flColored2;
    private ImageView openSpinnerRight;
    private ImageView openSpinnerLeft;
    private TextView tvLanguageName;
    private CardView cvOutPutText;
    /**
     * One engine serves both sound buttons; speak sets its locale before every utterance, so the
     * language spoken follows the spinner of the text being read.
     */
    private TextToSpeech mTts;


    //kiem tra su dung api
    private boolean flagUseApi = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float);
        btnSoundOutput = findViewById(R.id.sound_icon_out);
        btnSoundOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the translation in the target spinner's language.
                speak(mTxtOutput.getText().toString(), mSpDes.getSelectedItemPosition());
            }
        });
        microphone = findViewById(R.id.microphone);
        microphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dictation uses the source spinner's language, since the recognized text becomes
                // the input.
                startSpeechtotext(mSpSource.getSelectedItemPosition());
            }
        });
        btnSoundInput = findViewById(R.id.sound_icon_in);
        btnSoundInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speak(mTxtInput.getText().toString(), mSpSource.getSelectedItemPosition());
            }
        });
        btnCopyOutput = findViewById(R.id.btn_copy);
        btnCopyOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty output is skipped, so no blank clip is made and no toast appears.
                if (!mTxtOutput.getText().toString().isEmpty())
                    copy(mTxtOutput.getText().toString());
            }
        });
        // onInit arrives later and asynchronously; Locale.US is only a starting language until
        // speak picks one per call.
        mTts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR && mTts != null) {
                    mTts.setLanguage(Locale.US);
                }
            }
        });
        mBtnSwapLang = findViewById(R.id.btn_swap_lang);
        mBtnClearText = findViewById(R.id.btn_clear_text);
        mBtnGo = findViewById(R.id.btn_go);
        mSpDes = findViewById(R.id.sp_des);
        mSpSource = findViewById(R.id.sp_source);
        mTxtInput = findViewById(R.id.txt_input);
        mTxtOutput = findViewById(R.id.txt_output);
        mImgFlag = findViewById(R.id.img_input_flag);
        mProgress = findViewById(R.id.progressBar);
        mBtnHome = findViewById(R.id.btn_main);
        mBtnClose = findViewById(R.id.btn_close_float);
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        flColored1 = findViewById(R.id.flColored1);
        flColored2 = findViewById(R.id.flColored2);
        openSpinnerRight = findViewById(R.id.openSpinnerRight);
        openSpinnerLeft = findViewById(R.id.openSpinnerLeft);
        ivDeleteInputText = findViewById(R.id.ivDeleteInputText);
        tvLanguageName = findViewById(R.id.languageName);
        cvOutPutText = findViewById(R.id.cvOutPutText);
        // Returning true only after copying consumes the long press; with no output it returns
        // false and the event is left to other handling.
        cvOutPutText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!mTxtOutput.getText().toString().isEmpty()) {
                    copy(mTxtOutput.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // A plain tap copies as well, under the same empty-output check.
        cvOutPutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mTxtOutput.getText().toString().isEmpty()) {
                    copy(mTxtOutput.getText().toString());
                }
            }
        });
        // Shows the saved source language name at once, before any spinner selection callback has
        // run.
        tvLanguageName.setText(AppUtils.getLanguage(FloatActivity.this, AppUtils.getLangSource(FloatActivity.this)));
        // Labels the keyboard's Done key; pressing it reaches the editor-action listener below.
        mTxtInput.setImeActionLabel(getString(R.string.action_done), EditorInfo.IME_ACTION_DONE);
        mTxtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon is visible only while the input holds text, including after
                // setText("") from the clear buttons.
                if (mTxtInput.getText().toString().isEmpty())
                    ivDeleteInputText.setVisibility(View.GONE);
                else
                    ivDeleteInputText.setVisibility(View.VISIBLE);
            }
        });

        // These five views share one handler that branches on the view id.
        ivDeleteInputText.setOnClickListener(listener);
        mBtnHome.setOnClickListener(listener);
        mBtnGo.setOnClickListener(listener);
        mBtnSwapLang.setOnClickListener(listener);
        mBtnClearText.setOnClickListener(listener);
        // Both adapters use the same list, so a position names the same language in either
        // spinner; swapLang and the saved positions rely on this.
        ArrayList<Language> languages = AppUtils.getAllLanguage(this);

        mAdapterSource = new LanguageAdapter(this, languages, ThemeHelper.itemAdapterColor1(App.getCurrentUser().getCurrentTheme(), this));
        mAdapterDes = new LanguageAdapter(this, languages, ThemeHelper.itemAdapterColor2(App.getCurrentUser().getCurrentTheme(), this));
        mSpDes.setAdapter(mAdapterDes);
        mSpSource.setAdapter(mAdapterSource);

        // Saved positions index into the language list from getAllLanguage.
        mSpSource.setSelection(AppUtils.getLangSource(this));
        mSpDes.setSelection(AppUtils.getLangDes(this));

        mSpSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is saved before the flag lookup below, which reads it back through
                // getLangSource; reversing the order would show the previous language's flag.
                AppUtils.saveLangSoucre(getApplicationContext(), i);
                tvLanguageName.setText(AppUtils.getLanguage(getApplicationContext(), i));
                Glide.with(getApplicationContext()).load(Integer.valueOf(AppUtils.getFlag(AppUtils.getLangSource(getApplicationContext())))).into(mImgFlag);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                hideKeyboard();
            }
        });

        mSpDes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the position is stored, so the next opening of the window restores this
                // target language.
                AppUtils.saveLangDes(getApplicationContext(), i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                hideKeyboard();
            }
        });

        mTxtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Done runs the same translate path as the go button but without the subscription
                // counting.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    try {
                        translate();
                    } catch (UnsupportedEncodingException e) {
                        Log.e("translate", "" + e.getMessage());
                    }
                    return true;
                }
                return false;
            }
        });
        // Applied last because the theme code tints views that are all looked up above.
        setCurrentTheme(App.getCurrentUser().getCurrentTheme());
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine and its service connection made in onCreate.
        mTts.shutdown();
        super.onDestroy();
    }

    /**
     * Puts the text on the clipboard as a plain-text clip labeled "text", replacing whatever was
     * there, and echoes the text in a toast.
     */
    private void copy(String data) {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", data);
        myClipboard.setPrimaryClip(myClip);
        Toast.makeText(this, data + " copied", Toast.LENGTH_SHORT).show();
    }


    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_close_float:
                    finish();
                    break;
                case R.id.btn_main:
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // The intent is started from the application context, outside an activity
                    // task, which requires FLAG_ACTIVITY_NEW_TASK; finish then closes this window
                    // behind it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.btn_clear_text:
                    // Clears both boxes; the delete-icon case below clears only the input and
                    // keeps the output.
                    mTxtInput.setText("");
                    mTxtOutput.setText("");
                    break;
                case R.id.btn_go:
                    try {
                        // translate may return early on its checks without starting a task; the
                        // counting below still runs for every press.
                        translate();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        // No task was started, so the progress bar is hidden here instead of in
                        // onPostExecute.
                        mProgress.setVisibility(View.GONE);
                    }
                    if (!BillingHelper.isSubscriber()) {
                        App.getCurrentUser().increaseWatchAd();
                        // Once getIncreaseWatchAd reports more than 5, each press has a
                        // one-in-three chance (nextInt(3) yields 0, 1 or 2 and only 0 qualifies)
                        // of opening BuyOrWatchActivity and closing this window.
                        if (App.getCurrentUser().getIncreaseWatchAd() > 5 && new Random().nextInt(3) == 0) {
                            Intent buyOrWatchIntent = new Intent(getApplicationContext(), BuyOrWatchActivity.class);
                            buyOrWatchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            buyOrWatchIntent.putExtra("favourite", "");
                            startActivity(buyOrWatchIntent);
                            finish();
                        }
                    }
                    break;
                case R.id.ivDeleteInputText:
                    mTxtInput.setText("");
                    break;
                case R.id.btn_swap_lang:
                    swapLang();
                    break;

            }
        }
    };


    /**
     * Reads the trimmed text and the codes for both selected positions, then checks in order:
     * network available, text not empty, languages different. Only when all pass does a task
     * start, with text, source code and target code as params[0], [1] and [2]. Input of only
     * spaces trims to "" and gets the null_text toast.
     */
    private void translate() throws UnsupportedEncodingException {
        String wordSource = mTxtInput.getText().toString().trim();
        String langCodeSource = AppUtils.getLanguageCode(this, mSpSource.getSelectedItemPosition());
        String langCodeDes = AppUtils.getLanguageCode(this, mSpDes.getSelectedItemPosition());

        if (!AppUtils.requestInternet(this, getString(R.string.mss_request_internet_for_translate))) {
            return;
        }
        if (TextUtils.isEmpty(wordSource)) {
            Toast.makeText(this, getString(R.string.null_text), Toast.LENGTH_SHORT).show();
            return;
        }
        // With both spinners on the same language the codes match, so no request is sent.
        if (langCodeDes.equals(langCodeSource)) {
            Toast.makeText(this, R.string.not_translate_same_lang, Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh task is built for each request because an AsyncTask runs only once.
        new TranslateTask(this, flagUseApi).execute(wordSource, langCodeSource, langCodeDes);
    }

    /**
     * Both positions are read before either is set, so the second assignment still uses the
     * original source position; each setSelection goes through the listeners in onCreate, which
     * save the new positions.
     */
    private void swapLang() {
        int pSource = mSpSource.getSelectedItemPosition();
        int pDes = mSpDes.getSelectedItemPosition();
        mSpSource.setSelection(pDes);
        mSpDes.setSelection(pSource);
    }

    /**
     * getCurrentFocus returns null when no view has focus; the resulting NullPointerException is
     * caught and logged, so the call then does nothing.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        try {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
            Log.e("error", "" + e.getMessage());
        }
    }

    /**
     * Holds an explicit reference to the window instead of being an inner class: onPreExecute
     * shows progress on the UI thread, doInBackground returns the translated text or null on a
     * worker thread, and onPostExecute hands the result back to the window.
     */
    static class TranslateTask extends AsyncTask<String, Void, String> {
        private FloatActivity floatPanel;
        private boolean useApi;
        // The text and spinner positions of the request, saved with its result.
        private String wordSource;
        private int langSource;
        private int langDes;

        public TranslateTask() {
        }

        /**
         * Spinner positions are captured on the UI thread when translate starts the task, so later
         * spinner changes don't alter what is recorded.
         */
        public TranslateTask(FloatActivity floatActivity, boolean apiCloud) {
            this.floatPanel = floatActivity;
            this.useApi = apiCloud;
            this.langSource = floatActivity.mSpSource.getSelectedItemPosition();
            this.langDes = floatActivity.mSpDes.getSelectedItemPosition();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            floatPanel.mProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Kept for onPostExecute, which records it beside the result.
            wordSource = params[0];

            if (useApi) {
                // Instantiates a client
                Translate translate = TranslateOptions.newBuilder().setApiKey("abc").build().getService();
                // The text to translate
                String text = params[0];
                String sourceLang = params[1];
                String targetLang = params[2];
                com.google.cloud.translate.Translation translation = translate.translate(
                        text,
                        Translate.TranslateOption.sourceLanguage(sourceLang),
                        Translate.TranslateOption.targetLanguage(targetLang));
                return translation.getTranslatedText();
            } else {
                // scrape the mobile Google Translate page with a random user agent
                try {
                    // URL-encoding in UTF-8 keeps spaces and symbols valid in the query; for
                    // example "hello world" becomes "hello+world".
                    String source = URLEncoder.encode(params[0], "UTF-8");
                    String sourceLang = params[1];
                    String targetLang = params[2];
                    // With source "en", target "vi" and that text, the query appended to the page
                    // URL is "?hl=en&sl=en&tl=vi&ie=UTF-8&prev=_m&q=hello+world".
                    String url = AppContrains.getTranslatePageUrl() + "?hl=" + sourceLang + "&" + "sl=" + sourceLang + "&" + "tl=" + targetLang + "&" + "ie=UTF-8&prev=_m&q=" + source;
                    Log.e("url", url);
                    Document document;
                    // nextInt(length) picks an index from 0 to length minus 1; USER_AGENT must not
                    // be empty, since nextInt(0) throws IllegalArgumentException, which the
                    // IOException catch below does not handle.
                    int agentIndex = new Random().nextInt(AppContrains.USER_AGENT.length);
                    // Jsoup fetches and parses the page in one call; network and HTTP errors raise
                    // IOException, which ends in a null result.
                    document = Jsoup.connect(url).userAgent(AppContrains.USER_AGENT[agentIndex]).get();
                    String result = null;
                    if (document != null) {
                        // The translation is read as the text of the first div with class
                        // result-container; when no such div exists the result stays null.
                        Elements element = document.select("div.result-container");
                        if (element == null) Log.e("element mean", "null");
                        else if (element.size() >= 0) {
                            if (element.size() > 0) {
                                result = element.get(0).text();
                                Log.e("mean", "" + result);
                            }
                            return result;
                        }
                    }
                } catch (IOException e) {
                    Log.e("error", "" + e.getMessage());
                }
            }

            // Reached when scraping raised IOException or no document came back.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            Log.e("on post", "excute");
            // Progress is hidden for every outcome before the result is checked.
            floatPanel.mProgress.setVisibility(View.GONE);
            // A null result (the request failed, or the page held no result) is neither shown nor
            // saved: the output is emptied and the connection message shown.
            if (s == null) {
                floatPanel.mTxtOutput.setText("");
                Toast.makeText(floatPanel, R.string.mss_request_internet_for_translate, Toast.LENGTH_SHORT).show();
                return;
            }
            // Passes the positions captured at construction, not the spinners' current ones.
            floatPanel.addRecentData(s, wordSource, langSource, langDes);
        }
    }

    /**
     * Shows the result and saves it with the text and spinner positions of its request, so changes
     * the user makes while the task runs do not enter the record.
     */
    private void addRecentData(String des, String wordSource, int langSource, int langDes) {
        mTxtOutput.setText(des);
        // The helper is created on the first saved result and reused for later ones.
        if (dataBaseHelper == null)
            dataBaseHelper = new DataBaseHelper(this);
        Translation translation = new Translation();
        // New records start unmarked.
        translation.setMark(false);
        translation.setLangSource(langSource);
        translation.setLangDes(langDes);
        translation.setWordSource(wordSource);
        translation.setWordDes(des);
        // The date is stored as a day.month.year string built from the current time.
        translation.setDate(DateConverter.getDay(System.currentTimeMillis()) + "." + DateConverter.getMonth(System.currentTimeMillis()) + "." + DateConverter.getYear(System.currentTimeMillis()));
        dataBaseHelper.addTranslatation(translation);

        // The keyboard is hidden only once a result is shown.
        hideKeyboard();
    }

    /**
     * Themes 0 to 3 each set the go button drawable, the tint of the home and close icons and the
     * two colored bands; any other value skips the switch and only the icon tinting below applies.
     */
    private void setCurrentTheme(int theme) {

        switch (theme) {
            case 0:
                mBtnGo.setImageDrawable(getResources().getDrawable(R.drawable.btn_rounded_go));
                DrawableCompat.setTint(mBtnHome.getDrawable(), ContextCompat.getColor(this, R.color.white));
                DrawableCompat.setTint(mBtnClose.getDrawable(), ContextCompat.getColor(this, R.color.white));
                flColored1.setBackground(getResources().getDrawable(R.color.blue1));
                flColored2.setBackground(getResources().getDrawable(R.color.blue2));
                break;
            case 1:
                mBtnGo.setImageDrawable(getResources().getDrawable(R.drawable.btn_rounded_go_yellow));
                DrawableCompat.setTint(mBtnHome.getDrawable(), ContextCompat.getColor(this, R.color.white));
                DrawableCompat.setTint(mBtnClose.getDrawable(), ContextCompat.getColor(this, R.color.white));
                flColored1.setBackground(getResources().getDrawable(R.color.green1));
                flColored2.setBackground(getResources().getDrawable(R.color.green2));
                break;
            case 2:
                mBtnGo.setImageDrawable(getResources().getDrawable(R.drawable.btn_rounded_go_yellow));
                DrawableCompat.setTint(mBtnHome.getDrawable(), ContextCompat.getColor(this, R.color.white));
                DrawableCompat.setTint(mBtnClose.getDrawable(), ContextCompat.getColor(this, R.color.white));
                flColored1.setBackground(getResources().getDrawable(R.color.black1));
                flColored2.setBackground(getResources().getDrawable(R.color.black2));
                break;
            case 3:
                mBtnGo.setImageDrawable(getResources().getDrawable(R.drawable.btn_rounded_go_black));
                DrawableCompat.setTint(mBtnHome.getDrawable(), ContextCompat.getColor(this, R.color.black));
                DrawableCompat.setTint(mBtnClose.getDrawable(), ContextCompat.getColor(this, R.color.black));
                flColored1.setBackground(getResources().getDrawable(R.color.gold1));
                flColored2.setBackground(getResources().getDrawable(R.color.gold2));
                break;
        }
        // Icon colors follow the user's current theme from App, not the parameter: black on the
        // gold theme, white otherwise. Both arrows share one Drawable, so one tint covers both.
        Drawable swapIcon = getResources().getDrawable(R.drawable.change_icon);
        Drawable dropDownArrow = getResources().getDrawable(R.drawable.ic_arrow_drop_down_white_24dp);
        if (ThemeHelper.THEME_GOLD == App.getCurrentUser().getCurrentTheme()) {
            DrawableCompat.setTint(swapIcon, ContextCompat.getColor(this, R.color.black));
            mBtnSwapLang.setImageDrawable(swapIcon);
            DrawableCompat.setTint(dropDownArrow, ContextCompat.getColor(this, R.color.black));
            openSpinnerLeft.setImageDrawable(dropDownArrow);
            openSpinnerRight.setImageDrawable(dropDownArrow);

        } else {
            DrawableCompat.setTint(swapIcon, ContextCompat.getColor(this, R.color.white));
            mBtnSwapLang.setImageDrawable(swapIcon);
            DrawableCompat.setTint(dropDownArrow, ContextCompat.getColor(this, R.color.white));
            openSpinnerLeft.setImageDrawable(dropDownArrow);
            openSpinnerRight.setImageDrawable(dropDownArrow);
        }
    }

    /**
     * The code from getTtsCode must be non-empty and contain an underscore, else a toast says the
     * language is unsupported; for example "vi_VN" becomes the tag "vi-VN" and its Locale.
     * QUEUE_FLUSH drops anything still being spoken.
     */
    private void speak(String data, int position) {
        String ttsCode = AppUtils.getTtsCode(this, position);
        if (!TextUtils.isEmpty(ttsCode) && ttsCode.contains("_")) {
            // non-English voices need the Google TTS engine
            if (!ttsCode.contains("en") && !checkAppTtsInstalled()) {
                //request install ggl text to speech service.
                showDialogInstallTTS();
            }
            Locale locale = Locale.forLanguageTag(ttsCode.replace('_', '-'));
            mTts.setLanguage(locale);
            mTts.speak(data, TextToSpeech.QUEUE_FLUSH, null);
        } else
            Toast.makeText(this, R.string.not_support_tts_language, Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks the engine up by package name; NameNotFoundException means it is not installed, so
     * false is returned.
     */
    private boolean checkAppTtsInstalled() {
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo("com.google.android.tts", 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The button labeled cancel (positive) only closes the dialog; the one labeled ok (negative)
     * closes it and opens the store page for the engine package.
     */
    private void showDialogInstallTTS() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_missing_packet)
                .setMessage(R.string.mss_install_tts)
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        AppUtils.goToStore(getApplicationContext(), "com.google.android.tts");
                    }
                });
        builder.show();
    }

    //speech to text
    private void startSpeechtotext(int position) {
        // The code must be non-empty and contain a hyphen, such as "vi-VN"; otherwise the method
        // ends without starting recognition or showing a message.
        String sttCode = AppUtils.getSttCode(this, position);
        Intent sttIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        sttIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        sttIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, App.getContext().getResources().getString(R.string.speech_prompt));
        if (!TextUtils.isEmpty(sttCode) && sttCode.contains("-")) {
            sttIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                    sttCode);
            sttIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, sttCode);
            // Asks the recognizer to return results only in the chosen language.
            sttIntent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true);

            try {
                if (this instanceof Activity) {
                    startActivityForResult(sttIntent, REQUEST_CODE_SPEECHTOTEXT);
                }
            } catch (Exception e) {
                // When starting the recognizer throws, for example when no app handles the intent,
                // a toast reports that speech input is unsupported.
                Toast.makeText(this, R.string.toast_not_support_stt, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognizer can return no intent, so nothing is read.
        if (data == null) {
            return;
        }
        if ((resultCode == RESULT_OK) && (requestCode == REQUEST_CODE_SPEECHTOTEXT)) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            // The first hypothesis replaces the input; no translation starts here, and the user
            // still presses go or Done.
            mTxtInput.setText(result.get(0));
        }

    }
}
