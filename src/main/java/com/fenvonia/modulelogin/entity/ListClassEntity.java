/*
 * Request holder with one search string.
 */
package com.fenvonia.modulelogin.entity;

public class ListClassEntity {
    private String searchText;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
