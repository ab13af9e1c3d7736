package com.fenvonia.modulehomework.bean;

/**
 * Response of uploadFileLocal.json: url is where the uploaded file is served.
 */
public class UploadFileLocalBean {
    private String resultCd;
    private String url;

    public String getResultCd() {
        return resultCd;
    }

    public String getUrl() {
        return url;
    }
}
