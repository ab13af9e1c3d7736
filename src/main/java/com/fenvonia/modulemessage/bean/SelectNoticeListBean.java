package com.fenvonia.modulemessage.bean;

import java.util.List;

/**
 * Reply of selectNoticeList.json; noticeType "1" is an activity notice.
 */
public class SelectNoticeListBean {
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
        private String noticeId;
        private String noticeMemberId;
        private String noticeTitle;
        private String orgName;
        private String noticeType;
        private String createTime;

        public String getNoticeId() {
            return noticeId;
        }

        public String getNoticeMemberId() {
            return noticeMemberId;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
