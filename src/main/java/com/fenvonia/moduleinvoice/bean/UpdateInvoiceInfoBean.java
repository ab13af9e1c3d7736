/*
 * Carries only the result code and message of saving an invoice head.
 */
package com.fenvonia.moduleinvoice.bean;

/**
 * Reply of updateInvoiceInfo.json.
 */
public class UpdateInvoiceInfoBean {

    private String resultCd;
    private String resultMsg;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
