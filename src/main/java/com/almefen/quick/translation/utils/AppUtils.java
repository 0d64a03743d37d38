/*
 * Maps a language position to its name, code, speech codes and flag by reading resource arrays at
 * that index. It also stores the chosen source and target positions in a private preferences file.
 * Every array is read with the same position, so all of them must keep the same order and length.
 * Two more helpers check the network, showing a toast when there is none, and open a store page.
 */
package com.almefen.quick.translation.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import com.almefen.quick.translation.App;
import com.almefen.quick.translation.R;
import com.almefen.quick.translation.models.Language;

import java.util.ArrayList;

/**
 * Language data from the resource arrays, where a position is the same index in every array, and
 * the saved source and target choices.
 */
public class AppUtils {
    private static final String PREFS = "languages";
    private static final String KEY_LANG_SOURCE = "lang_source";
    private static final String KEY_LANG_DES = "lang_des";

    public static ArrayList<Language> getAllLanguage(Context context) {
        String[] names = context.getResources().getStringArray(R.array.language_names);
        ArrayList<Language> languages = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // The second argument is the position itself, not a drawable id; getFlag turns a
            // position into the drawable.
            languages.add(new Language(names[i], i));
        }
        return languages;
    }

    public static String getLanguage(Context context, int position) {
        // Each call loads the whole array again. A position outside the array throws
        // ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.language_names)[position];
    }

    public static String getLanguageCode(Context context, int position) {
        return context.getResources().getStringArray(R.array.language_codes)[position];
    }

    public static String getTtsCode(Context context, int position) {
        return context.getResources().getStringArray(R.array.language_tts_codes)[position];
    }

    public static String getSttCode(Context context, int position) {
        return context.getResources().getStringArray(R.array.language_stt_codes)[position];
    }

    /**
     * The flag drawable of the language at this position.
     */
    public static int getFlag(int position) {
        TypedArray flags = App.getContext().getResources().obtainTypedArray(R.array.language_flags);
        // A position with no resource there gives 0. recycle has to come after the read, because a
        // recycled TypedArray can no longer be used.
        int flag = flags.getResourceId(position, 0);
        flags.recycle();
        return flag;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getLangSource(Context context) {
        return prefs(context).getInt(KEY_LANG_SOURCE, 0);
    }

    public static int getLangDes(Context context) {
        // The defaults differ, 0 for the source and 1 for the target, so on a first run the source
        // and target are two different languages.
        return prefs(context).getInt(KEY_LANG_DES, 1);
    }

    public static void saveLangSoucre(Context context, int position) {
        prefs(context).edit().putInt(KEY_LANG_SOURCE, position).apply();
    }

    public static void saveLangDes(Context context, int position) {
        prefs(context).edit().putInt(KEY_LANG_DES, position).apply();
    }

    /**
     * True when a network is connected. Otherwise the message is shown and false returned.
     */
    public static boolean requestInternet(Context context, String message) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so no network and a network
        // that is not connected both lead to the toast.
        if (info != null && info.isConnected()) {
            return true;
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Opens the store page of the package in a new task.
     */
    public static void goToStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // The new-task flag is needed when the context is not an Activity, such as the application
        // context that the screens pass in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
