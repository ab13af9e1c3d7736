/*
 * Request body passed to InteractionService.addInteractionAnswer. It only carries values, with no
 * defaults or checks, so every field left unset stays null. It has the same eight fields as
 * SelectItemPoolDetailByInteractionIdEntity but shares no code with it, so changing one class does
 * not change the other.
 */
package com.fenvonia.moduleinteraction.entity;

public class AddInteractionAnswerEntity {

    private String interactionId;
    private String studentParentId;
    /**
     * The chosen answer as text; nothing here checks it against the item's options.
     */
    private String option;
    private String memberRoleId;
    private String updateTime;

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

    /**
     * The paging values are independent Strings, and nothing keeps offset consistent with the
     * other two: setting curPageNo "2" and pageSize "10" leaves offset null unless it is set
     * separately.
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
