/*
 * Read-only holder for the WeChat order reply, filled by binding the JSON. A caller checks
 * resultCd, then takes the nested result and copies its values into the payment request. When
 * result is null, there is nothing to pay with.
 */
package com.fenvonia.modulepay.bean;

/**
 * Reply of createOrderForApp.json for WeChat pay: result holds the fields of a PayReq.
 */
public class CreateWxOrderResponseBean {
    private String resultCd;
    private String resultMsg;
    private ResultBean result;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * All six values stay as the server's text, timestamp included, so they can be copied across
     * without any number conversion.
     */
    public static class ResultBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
