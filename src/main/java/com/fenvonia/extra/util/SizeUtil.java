/*
 * Converts between dp and pixels using the application's display density and reads facts about the
 * screen, all through the LCApplication singleton, so callers need no Context.
 */
package com.fenvonia.extra.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fenvonia.extra.LCApplication;

public class SizeUtil {

    public static int dp2px(float dpValue) {
        final float scale = LCApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value for positive inputs. At
        // density 2.75, 10dp gives 27.5 + 0.5 = 28. In the other direction, px2dp maps 28px to
        // 10.18 + 0.5, which truncates to 10.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(float pxValue) {
        final float scale = LCApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static boolean isTabletDevice() {
        // The mask isolates the screen-size bits. Both large and xlarge pass, because the size
        // constants increase from small to xlarge.
        return (LCApplication.getInstance().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getScreenWidth(){
        WindowManager wm = (WindowManager) LCApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
