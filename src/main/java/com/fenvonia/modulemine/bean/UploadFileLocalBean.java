package com.fenvonia.modulemine.bean;

/**
 * Reply of uploadFileLocal.json: url is where the uploaded file is served.
 */
public class UploadFileLocalBean {
    private String resultCd;
    private String resultMsg;
    private String url;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getUrl() {
        return url;
    }
}
