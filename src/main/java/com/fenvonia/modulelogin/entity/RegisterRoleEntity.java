package com.fenvonia.modulelogin.entity;

public class RegisterRoleEntity {
    private String memberRoleType;

    public String getMemberRoleType() {
        return memberRoleType;
    }

    public void setMemberRoleType(String memberRoleType) {
        this.memberRoleType = memberRoleType;
    }
}
