/*
 * Collects the homework list query: six filters, paging and a sort key, all as text set one by
 * one. Nothing here reads them back, and an unset field stays null.
 */
package com.fenvonia.modulehomework.entity;

/**
 * Request body of selectHomeworkCondition.json; empty filters match everything.
 */
public class SelectHomeworkConditionEntity {
    private String classId;
    /**
     * Time sent as text, with no format check here; the caller chooses its form.
     */
    private String curTime;
    private String homeworkName;
    private String itemId;
    private String status;
    private String subjectId;
    /**
     * Page number and size are text; the caller converts ints, for example with String.valueOf.
     */
    private String curPageNo;
    private String pageSize;
    private String sort;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
