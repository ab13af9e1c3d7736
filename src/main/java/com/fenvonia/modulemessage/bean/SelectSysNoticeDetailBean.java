package com.fenvonia.modulemessage.bean;

/**
 * Reply of selectSysNoticeDetail.json; only the code is read.
 */
public class SelectSysNoticeDetailBean {
    private String resultCd;
    private String resultMsg;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
