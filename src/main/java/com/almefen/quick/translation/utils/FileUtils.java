package com.almefen.quick.translation.utils;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage. They need no Context, because App makes them before its
 * context is set.
 */
public class FileUtils {
    public static final String APP_DIR = "QuickTranslation";
    public static final String TRAINNING_DIR = "tessdata";

    public static File getAppDir() {
        return new File(Environment.getExternalStorageDirectory(), APP_DIR);
    }

    public static File getTrainningDir() {
        return new File(getAppDir(), TRAINNING_DIR);
    }

    public static boolean createaAppDir() {
        return getAppDir().mkdirs();
    }

    public static boolean createTrainningDir() {
        return getTrainningDir().mkdirs();
    }
}
