/*
 * Maps an integer theme index (0 to 3) to a theme value and to the item colors and rounded button
 * drawables that go with it, reading each color and drawable from the given Context's resources.
 * Every method is a stateless switch on the same index, and any value outside 0 to 3 falls back to
 * the blue choice, so callers need no range check.
 */
package com.almefen.quick.translation;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ThemeHelper {
    /**
     * These ids are not final, so getCurrentTheme returns whatever each field holds at call time
     * rather than the literals 0 to 3.
     */
    public static int THEME_BLUE = 0;
    public static int THEME_GREEN = 1;
    public static int THEME_BLACK = 2;
    public static int THEME_GOLD = 3;

    /**
     * Normalises a stored theme value: 0 to 3 map to their theme fields, while anything else, such
     * as -1 or 7, yields THEME_BLUE.
     */
    public static int getCurrentTheme(int val)
    {
        switch (val) {
            case 0:
                return THEME_BLUE;
            case 1:
                return THEME_GREEN;
            case 2:
                return THEME_BLACK;
            case 3:
                return THEME_GOLD;
            default:
                return THEME_BLUE;
        }
    }
    /**
     * Returns the first shade for a theme index, resolved to a packed color int; for example, val
     * 2 gives R.color.black1 and val 9 falls back to blue1.
     */
    public  static int itemAdapterColor1(int val, Context context)
    {
        switch (val) {
            case 0:
                return context.getResources().getColor(R.color.blue1);
            case 1:
                return context.getResources().getColor(R.color.green1);
            case 2:
                return context.getResources().getColor(R.color.black1);
            case 3:
                return context.getResources().getColor(R.color.gold1);
            default:
                return context.getResources().getColor(R.color.blue1);
        }
    }
    /**
     * Returns the second shade for the same index scheme, so callers can pair it with
     * itemAdapterColor1 for one theme.
     */
    public  static int itemAdapterColor2(int val, Context context)
    {
        switch (val) {
            case 0:
                return context.getResources().getColor(R.color.blue2);
            case 1:
                return context.getResources().getColor(R.color.green2);
            case 2:
                return context.getResources().getColor(R.color.black2);
            case 3:
                return context.getResources().getColor(R.color.gold2);
            default:
                return context.getResources().getColor(R.color.blue2);
        }
    }

    /**
     * The drawable comes from the case, not from the theme name: index 1 gives
     * btn_rounded_go_yellow and index 3 gives btn_rounded_go_black.
     */
    public  static Drawable itemAdapterColor1Drawable(int val, Context context)
    {
        switch (val) {
            case 0:
                return context.getResources().getDrawable(R.drawable.btn_rounded_go_blue);
            case 1:
                return context.getResources().getDrawable(R.drawable.btn_rounded_go_yellow);
            case 2:
                return context.getResources().getDrawable(R.drawable.btn_rounded_go_gray);
            case 3:
                return context.getResources().getDrawable(R.drawable.btn_rounded_go_black);
            default:
                return context.getResources().getDrawable(R.drawable.btn_rounded_go_blue);
        }
    }
    /**
     * Blue and green (0, 1) share btn_rounded_go, and black and gold (2, 3) share
     * btn_rounded_go_yellow; only an out-of-range index reaches btn_rounded_go_blue.
     */
    public  static Drawable itemAdapterColor2Drawable(int val, Context context)
    {
        switch (val) {
            case 0:
                return context.getResources().getDrawable(R.drawable.btn_rounded_go);
            case 1:
                return context.getResources().getDrawable(R.drawable.btn_rounded_go);
            case 2:
                return context.getResources().getDrawable(R.drawable.btn_rounded_go_yellow);
            case 3:
                return context.getResources().getDrawable(R.drawable.btn_rounded_go_yellow);
            default:
                return context.getResources().getDrawable(R.drawable.btn_rounded_go_blue);
        }
    }
}
