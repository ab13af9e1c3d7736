package com.fenvonia.modulemine.bean;

/**
 * Reply of haveUnreadSysNotice.json: haveUnread is true while a system message is unread.
 */
public class HaveUnreadSysNoticeBean {
    private String resultCd;
    private String resultMsg;
    private boolean haveUnread;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public boolean isHaveUnread() {
        return haveUnread;
    }
}
