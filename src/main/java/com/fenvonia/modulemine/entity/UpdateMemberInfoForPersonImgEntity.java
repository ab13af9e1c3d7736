package com.fenvonia.modulemine.entity;

/**
 * Body of updateMemberInfoForPersonImg.json: the uploaded image URL becomes the member's avatar.
 */
public class UpdateMemberInfoForPersonImgEntity {
    private String memberId;
    private String memberImageId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberImageId(String memberImageId) {
        this.memberImageId = memberImageId;
    }
}
