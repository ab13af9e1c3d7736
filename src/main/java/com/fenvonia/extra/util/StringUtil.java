package com.fenvonia.extra.util;

import java.util.Arrays;

public class StringUtil {
    /**
     * Whether the text is a number, such as a score "85" or "92.5".
     */
    public static boolean isStr2Num(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The characters in order, so that options picked in any order send the same answer ("CA" ->
     * "AC").
     */
    public static String sortString(String str) {
        char[] chars = str.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }
}
