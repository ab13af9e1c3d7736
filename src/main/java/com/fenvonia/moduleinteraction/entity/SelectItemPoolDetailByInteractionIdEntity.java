/*
 * Request body for InteractionService.selectItemPoolDetailByInteractionId, a plain holder of
 * String values with no defaults or checks. It declares the same eight fields as
 * AddInteractionAnswerEntity. Here studentParentId, option and updateTime appear after their
 * accessors, which Java allows without effect.
 */
package com.fenvonia.moduleinteraction.entity;

public class SelectItemPoolDetailByInteractionIdEntity {

    /**
     * Identifies the interaction whose item is fetched. It stays null unless set, since no
     * constructor or other member supplies a value.
     */
    private String interactionId;
    private String memberRoleId;

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public String getStudentParentId() {
        return studentParentId;
    }

    public void setStudentParentId(String studentParentId) {
        this.studentParentId = studentParentId;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getMemberRoleId() {
        return memberRoleId;
    }

    public void setMemberRoleId(String memberRoleId) {
        this.memberRoleId = memberRoleId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    private String studentParentId;
    private String option;
    private String updateTime;


    /**
     * The paging fields sit beside the lookup fields, though the reply holds a single
     * itemPoolDetail. Each is set on its own, and nothing derives one from another.
     */
    private String curPageNo;
    private String pageSize;
    private String offset;

    public String getCurPageNo() {
        return curPageNo;
    }

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}
