package com.fenvonia.moduleclass.entity;

/**
 * One page of a class's votes; page number and size are text, as in SearchClassForJoinEntity.
 */
public class SearchVoteFormEntity {
    private String classId;
    private String curPageNo;
    private String pageSize;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
