package com.fenvonia.modulemessage.entity;

/**
 * Body of selectSysNoticeList.json; a null contentType asks for every type.
 */
public class SelectSysNoticeListEntity {
    private String contentType;
    private String curPageNo;
    private String pageSize;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
