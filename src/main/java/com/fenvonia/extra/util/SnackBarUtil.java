/*
 * Shows a long-duration Snackbar attached to parentView, with a background color resolved from a
 * color resource through the application context, so the caller passes a resource ID rather than a
 * color value.
 */
package com.fenvonia.extra.util;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.fenvonia.extra.LCApplication;

public class SnackBarUtil {
    public static void show(View parentView, String message, int colorResId) {
        //创建提示窗并获取其中的内容视图
        Snackbar snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG);
        ViewGroup contentLayout = (ViewGroup) snackbar.getView();

        //替换背景
        contentLayout.setBackgroundColor(ContextCompat.getColor(LCApplication.getInstance(), colorResId));


        //显示提示窗
        snackbar.show();
    }
}
