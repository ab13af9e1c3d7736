package com.fenvonia.moduleinteraction.entity;

/**
 * Request body of selectInteractionHistoryStudent.json: one page of the member's interactions.
 */
public class SelectInteractionHistoryStudentEntity {
    private String curPageNo;
    private String pageSize;

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
