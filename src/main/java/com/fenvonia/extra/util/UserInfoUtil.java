/*
 * Reports whether a USERINFO entry exists through PreferencesUtils, checking only presence, not
 * the stored value.
 */
package com.fenvonia.extra.util;

import com.fenvonia.extra.LCApplication;
import com.fenvonia.librarycommon.util.PreferencesUtils;

public class UserInfoUtil {
    public static boolean haveUserInfo(){
        return PreferencesUtils.getString(LCApplication.getInstance(), "USERINFO") != null;
    }
}
