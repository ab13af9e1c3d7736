/*
 * Read-only holder for the member profile reply. It has no setters, so its private fields are
 * filled only when the JSON reply is bound into it. Each getter returns null for any field the
 * reply left out, including the nested memberInfo.
 */
package com.fenvonia.modulemine.bean;

/**
 * Reply of selectMemberInfo.json; birthday is epoch milliseconds as text.
 */
public class SelectMemberInfoBean {
    private String resultCd;
    private String resultMsg;
    private MemberInfoBean memberInfo;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    /**
     * Profile fields as the server sends them. Every value stays text, so a caller that wants the
     * birthday as a number has to parse it and cope with a null or empty value. memberImageId is
     * an id string, not an image.
     */
    public static class MemberInfoBean {
        private String memberId;
        private String memberImageId;
        private String memberName;
        private String birthday;
        private String sex;
        private String clanId;
        private String loginPhone;
        private String memberSlogan;

        public String getMemberId() {
            return memberId;
        }

        public String getMemberImageId() {
            return memberImageId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSex() {
            return sex;
        }

        public String getClanId() {
            return clanId;
        }

        public String getLoginPhone() {
            return loginPhone;
        }

        public String getMemberSlogan() {
            return memberSlogan;
        }
    }
}
