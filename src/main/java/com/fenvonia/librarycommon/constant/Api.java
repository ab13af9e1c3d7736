/*
 * Holds the default page size of 20, as a string, and an annotation that limits annotated values
 * to it.
 */
package com.fenvonia.librarycommon.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Api {
    /**
     * 默认每页大小
     */
    public static final String PAGESIZE = "20";

    @android.support.annotation.StringDef({PAGESIZE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageSize {
    }
}
