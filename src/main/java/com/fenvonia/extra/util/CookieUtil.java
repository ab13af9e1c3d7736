package com.fenvonia.extra.util;

import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;

public class CookieUtil {
    /**
     * The session id the server set on login, or null before any login.
     */
    public static String getJsessionId() {
        return HttpMethod.getInstance(LCApplication.getInstance()).getCookie("JSESSIONID");
    }
}
