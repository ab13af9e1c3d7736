/*
 * Gathers a page number, a page size and two homework identifiers, all as strings, for one request
 * body. The class has setters only, and any field left unset stays null.
 */
package com.fenvonia.modulehomework.entity;

/**
 * Request body of selectSingleHomeworkItem.json and selectSingleHomeworkItemFinished.json.
 */
public class SelectSingleHomeworkItemEntity {
    private String curPageNo;
    private String pageSize;
    private String homeworkId;
    private String homeworkClassId;

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }
}
