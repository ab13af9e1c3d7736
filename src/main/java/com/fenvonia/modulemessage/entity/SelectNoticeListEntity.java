package com.fenvonia.modulemessage.entity;

/**
 * Body of selectNoticeList.json; groupId is the class id.
 */
public class SelectNoticeListEntity {
    private String curPageNo;
    private String groupType;
    private String isMine;
    private String pageSize;
    private String termId;
    private String groupId;

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setIsMine(String isMine) {
        this.isMine = isMine;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
