package com.fenvonia.modulepay.bean;

/**
 * Reply of createOrderForApp.json for Alipay: result is the order string handed to PayTask.
 */
public class CreateOrderResponseBean {
    private String resultCd;
    private String resultMsg;
    private String result;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getResult() {
        return result;
    }
}
