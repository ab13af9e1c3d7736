package com.fenvonia.extra.jpush;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvonia.extra.LCApplication;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Hands the push alias (what 1001, obj the login id) and tags (what 1002, obj the set of class
 * ids) to the push service.
 */
public class JpushUtil {
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;

    public static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAlias(LCApplication.getInstance(), MSG_SET_ALIAS, (String) msg.obj);
                    break;
                case MSG_SET_TAGS:
                    JPushInterface.setTags(LCApplication.getInstance(), MSG_SET_TAGS, (Set<String>) msg.obj);
                    break;
            }
        }
    };
}
