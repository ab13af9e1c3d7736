/*
 * Carries only the result code and message of saving a delivery address.
 */
package com.fenvonia.moduleinvoice.bean;

/**
 * Reply of updateReceiving.json.
 */
public class UpdateReceivingBean {

    private String resultCd;
    private String resultMsg;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
