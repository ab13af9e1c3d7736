/*
 * Carries the reply of loginForMobileApp in LoginService: resultCd, resultMsg and personType as
 * text, plus a nested LoginInfoBean holding the member's ids, names, role, slogan and image URL.
 * Getters return exactly what the setters stored. loginInfo is therefore null until setLoginInfo
 * runs, so callers must check it before reading any member field.
 */
package com.fenvonia.modulelogin.bean;

public class LoginForMobileBean {

    private String personType;
    private String resultCd;
    /**
     * Held by reference; getLoginInfo returns this same object, so changes made through it affect
     * this reply.
     */
    private LoginInfoBean loginInfo;
    private String resultMsg;

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getResultCd() {
        return resultCd;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }

    public LoginInfoBean getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfoBean loginInfo) {
        this.loginInfo = loginInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * Being a static nested type, it can be built and passed on without a LoginForMobileBean. All
     * its fields are Strings, including the ids.
     */
    public static class LoginInfoBean {

        /**
         * currentMemberRoleId and currentMemberRole are kept apart. Setting one never changes the
         * other, so both must be set together to stay consistent.
         */
        private String currentMemberRoleId;
        private String currentMemberRole;
        private String memberId;
        private String memberName;
        private String loginId;
        private String slogan;
        private String memberImageUrl;

        public String getCurrentMemberRoleId() {
            return currentMemberRoleId;
        }

        public void setCurrentMemberRoleId(String currentMemberRoleId) {
            this.currentMemberRoleId = currentMemberRoleId;
        }

        public String getCurrentMemberRole() {
            return currentMemberRole;
        }

        public void setCurrentMemberRole(String currentMemberRole) {
            this.currentMemberRole = currentMemberRole;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getLoginId() {
            return loginId;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        /**
         * Returns the URL as plain, unchecked text; turning it into a URI or loading it is left to
         * the caller.
         */
        public String getMemberImageUrl() {
            return memberImageUrl;
        }

        public void setMemberImageUrl(String memberImageUrl) {
            this.memberImageUrl = memberImageUrl;
        }
    }
}
