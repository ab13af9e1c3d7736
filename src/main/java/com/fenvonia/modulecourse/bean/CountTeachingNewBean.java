package com.fenvonia.modulecourse.bean;

/**
 * Reply of countTeachingNew.json: how many new lessons the member has not opened yet.
 */
public class CountTeachingNewBean {
    private String count;

    public String getCount() {
        return count;
    }
}
