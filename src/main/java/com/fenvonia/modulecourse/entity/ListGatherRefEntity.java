/*
 * Builds the filter and paging request for listGatherRef.json from six text fields set one by one.
 * Unset fields stay null, and nothing here reads them back.
 */
package com.fenvonia.modulecourse.entity;

/**
 * Request body of listGatherRef.json: the filter and the page asked for.
 */
public class ListGatherRefEntity {
    private String classId;
    /**
     * Page number and page size are text, so the caller formats the numbers; no range is checked
     * here.
     */
    private String curPageNo;
    private String pageSize;
    private String subjectId;
    private String teachingGatherName;
    private String updateTime;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTeachingGatherName(String teachingGatherName) {
        this.teachingGatherName = teachingGatherName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
