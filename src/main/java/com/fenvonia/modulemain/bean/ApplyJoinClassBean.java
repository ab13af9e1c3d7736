package com.fenvonia.modulemain.bean;

public class ApplyJoinClassBean {
    private String resultCd;
    private String resultMsg;
    // "1": the class is open and the member joined at once; else the application waits for approval
    private String isOpen;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getIsOpen() {
        return isOpen;
    }
}
