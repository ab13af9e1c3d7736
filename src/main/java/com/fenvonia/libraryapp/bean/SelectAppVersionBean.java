/*
 * Gson target for the app version reply: a result code and message as in ResultBean, plus a list
 * of version entries whose fields are all strings.
 */
package com.fenvonia.libraryapp.bean;

import java.util.List;

public class SelectAppVersionBean {
    private String resultCd;
    private String resultMsg;
    private List<DataBean> data;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    /**
     * null when the reply has no data key.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String versionCode;
        private String mustUpdateFlg;
        private String updateUrl;

        public String getVersionCode() {
            return versionCode;
        }

        public String getMustUpdateFlg() {
            return mustUpdateFlg;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }
    }
}
