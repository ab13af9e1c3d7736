/*
 * Turns a failure into one of three user messages: timeout, connection failure or unknown error.
 * It shows the message either as a toast or as a Snackbar, warning-colored for the first two and
 * error-colored otherwise.
 */
package com.fenvonia.extra.util;

import android.view.View;

import com.fenvonia.extra.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class ThrowableUtil {
    public static void showSnackBar(Throwable throwable, View view){
        // Neither exception type extends the other, so the order of the branches does not matter.
        // A null throwable fails both instanceof tests and gets the unknown-error message.
        if (throwable instanceof SocketTimeoutException) {
            SnackBarUtil.show(view, "服务器请求超时！", R.color.colorWarning);
        } else if (throwable instanceof ConnectException) {
            SnackBarUtil.show(view, "连接不上服务器，请检查您的网络连接是否正常！", R.color.colorWarning);
        } else {
            SnackBarUtil.show(view, "未知错误，请稍后重试！", R.color.colorError);
        }
    }

    public static void showToast(Throwable throwable){
        if (throwable instanceof SocketTimeoutException) {
            ToastUtil.showShortToast("服务器请求超时！");
        } else if (throwable instanceof ConnectException) {
            ToastUtil.showShortToast("连接不上服务器，请检查您的网络连接是否正常！");
        } else {
            ToastUtil.showShortToast("未知错误，请稍后重试！");
        }
    }
}
