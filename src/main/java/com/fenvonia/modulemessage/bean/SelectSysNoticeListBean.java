package com.fenvonia.modulemessage.bean;

import java.util.List;

/**
 * Reply of selectSysNoticeList.json; contentType is the type code, readStatus "0" unread, "1" read.
 */
public class SelectSysNoticeListBean {
    private String resultCd;
    private String resultMsg;
    private List<DataBean> data;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sysNoticeId;
        private String sysNoticeMemberId;
        private String contentType;
        private String noticeContent;
        private String readStatus;
        private String createTime;

        public String getSysNoticeId() {
            return sysNoticeId;
        }

        public String getSysNoticeMemberId() {
            return sysNoticeMemberId;
        }

        public String getContentType() {
            return contentType;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getReadStatus() {
            return readStatus;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
