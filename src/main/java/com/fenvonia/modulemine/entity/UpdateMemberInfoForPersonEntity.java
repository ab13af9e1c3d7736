package com.fenvonia.modulemine.entity;

/**
 * Body of updateMemberInfo.json: the member id and the one field being changed; unset fields stay null.
 */
public class UpdateMemberInfoForPersonEntity {
    private String memberId;
    private String memberName;
    private String memberSlogan;
    private String sex;
    private String birthday;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberSlogan(String memberSlogan) {
        this.memberSlogan = memberSlogan;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
