package com.fenvonia.modulemessage.entity;

/**
 * Body of selectSysNoticeDetail.json, which also marks the message read.
 */
public class SelectSysNoticeDetailEntity {
    private String sysNoticeId;
    private String sysNoticeMemberId;

    public void setSysNoticeId(String sysNoticeId) {
        this.sysNoticeId = sysNoticeId;
    }

    public void setSysNoticeMemberId(String sysNoticeMemberId) {
        this.sysNoticeMemberId = sysNoticeMemberId;
    }
}
