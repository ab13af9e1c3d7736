package com.fenvonia.modulemessage.entity;

/**
 * Body of selectNoticeDetail.json.
 */
public class SelectNoticeDetailEntity {
    private String isMine;
    private String noticeId;
    private String noticeMemberId;

    public void setIsMine(String isMine) {
        this.isMine = isMine;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setNoticeMemberId(String noticeMemberId) {
        this.noticeMemberId = noticeMemberId;
    }
}
