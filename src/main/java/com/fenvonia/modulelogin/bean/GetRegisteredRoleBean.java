/*
 * Carries the reply of getRegisteredRole in LoginService: a result code, a nowRole string and a
 * list of role strings, each stored and returned as set with no checks. getData returns null until
 * setData is called.
 */
package com.fenvonia.modulelogin.bean;

import java.util.List;

public class GetRegisteredRoleBean {

    private String nowRole;
    private String resultCd;
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public String getNowRole() {
        return nowRole;
    }

    public void setNowRole(String nowRole) {
        this.nowRole = nowRole;
    }

    public String getResultCd() {
        return resultCd;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }
}
