/*
 * Request body for the app version query, carrying only the app type as text.
 */
package com.fenvonia.libraryapp.entity;

public class SelectAppVersionEntity {
    private String appType;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }
}
