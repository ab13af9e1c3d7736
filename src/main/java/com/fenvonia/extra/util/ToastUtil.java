/*
 * Shows toasts with a custom layout: each call inflates view_toast_layout, puts the message in its
 * tv_toast_message text view and shows it using the application context. The two methods differ
 * only in duration. Any exception while building or showing the toast is printed and swallowed, so
 * callers get no signal when nothing appears.
 */
package com.fenvonia.extra.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.R;

public class ToastUtil {
    public static void showShortToast(final String toastMessage){
        try {
            // Constructing a Toast on a thread without a Looper throws; the catch below turns that
            // into a printed stack trace.
            Toast mToast = new Toast(LCApplication.getInstance());
            mToast.setDuration(Toast.LENGTH_SHORT);
            LayoutInflater inflater = (LayoutInflater) LCApplication.getInstance()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null root means there is no parent, so layout parameters declared on the XML root
            // element are not applied.
            View layout = inflater.inflate(R.layout.view_toast_layout, null);
            TextView textView = (TextView) layout.findViewById(R.id.tv_toast_message);
            textView.setText(toastMessage);
            mToast.setView(layout);
            mToast.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void showLongToast(final String toastMessage){
        try {
            Toast mToast = new Toast(LCApplication.getInstance());
            mToast.setDuration(Toast.LENGTH_LONG);
            LayoutInflater inflater = (LayoutInflater) LCApplication.getInstance()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.view_toast_layout, null);
            TextView textView = (TextView) layout.findViewById(R.id.tv_toast_message);
            textView.setText(toastMessage);
            mToast.setView(layout);
            mToast.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
