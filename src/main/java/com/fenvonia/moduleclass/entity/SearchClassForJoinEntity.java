/*
 * Holds the parameters of a paged class search as plain strings: page number, page size, search
 * text, sort and class sub-type. Each has a getter and setter with no checks or defaults, so every
 * field is null until set.
 */
package com.fenvonia.moduleclass.entity;

public class SearchClassForJoinEntity {
    /**
     * The page number and page size are stored as text, not numbers, so callers must format them
     * before setting.
     */
    private String curPageNo;
    private String pageSize;
    private String searchText;
    private String sort;
    private String classSubType;

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getCurPageNo() {
        return curPageNo;
    }

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getClassSubType() {
        return classSubType;
    }

    public void setClassSubType(String classSubType) {
        this.classSubType = classSubType;
    }
}
