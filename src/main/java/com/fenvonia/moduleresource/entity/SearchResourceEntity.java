/*
 * Filter body for listing resources. Each setter fills one field of the query, and any field the
 * caller leaves unset stays null in the request. A caller sets only the filters it needs, such as
 * a search name, date, parent folder and sort order.
 */
package com.fenvonia.moduleresource.entity;

/**
 * Request body of searchResource.json. parentResId "0" lists the top level; orgId "" searches
 * every class of the member.
 */
public class SearchResourceEntity {

    private String date;
    private String searchName;
    private String orgType;
    private String parentResId;
    private String orgId;
    private String order;
    private String sort;

    public void setDate(String date) {
        this.date = date;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public void setParentResId(String parentResId) {
        this.parentResId = parentResId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
