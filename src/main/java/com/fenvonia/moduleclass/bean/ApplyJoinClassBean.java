package com.fenvonia.moduleclass.bean;

/**
 * Reply of applyJoinClass.json. isOpen "1": the member joined at once; otherwise the application
 * waits for the head teacher's approval.
 */
public class ApplyJoinClassBean {
    private String resultCd;
    private String resultMsg;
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
