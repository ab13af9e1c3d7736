/*
 * Holds the response to the class lookup by code: MainService.selectClassByCode emits one
 * SelectClassByCodeBean per call. The outer object carries a result code, a result message and two
 * nested records, ClassInfoBean and ClassPooldataBean. Those two records share many field names,
 * but each stores its own values. Every field in all three types is a String with a plain getter
 * and setter, so nothing here is parsed, validated or derived. A field that is never set stays
 * null, and callers must convert any numbers, flags or times themselves.
 */
package com.fenvonia.modulemain.bean;

/**
 * Callers reach both nested records only through classInfo and classPooldata. Each reference stays
 * null until its setter runs, so a call such as getClassInfo().getClassName() throws
 * NullPointerException if the record was never set.
 */
public class SelectClassByCodeBean {

    /**
     * resultCd and resultMsg are raw strings. No success value is defined in this bean, so a
     * caller decides success by comparing this text itself.
     */
    private String resultCd;
    private String resultMsg;
    /**
     * classInfo and classPooldata are independent objects: setting classCode on one leaves the
     * field of the same name on the other unchanged.
     */
    private ClassInfoBean classInfo;
    private ClassPooldataBean classPooldata;

    public String getResultCd() {
        return resultCd;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through the returned ClassInfoBean
     * also show up in this response.
     */
    public ClassInfoBean getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassInfoBean classInfo) {
        this.classInfo = classInfo;
    }

    public ClassPooldataBean getClassPooldata() {
        return classPooldata;
    }

    public void setClassPooldata(ClassPooldataBean classPooldata) {
        this.classPooldata = classPooldata;
    }

    /**
     * Because the class is static, it can be built without an outer instance, for example new
     * SelectClassByCodeBean.ClassInfoBean(), and then attached with setClassInfo.
     */
    public static class ClassInfoBean {

        private String classId;
        private String className;
        private String classCode;
        /**
         * isOpen is a String rather than a boolean, so checks must compare text, and a missing
         * value reads as null rather than false.
         */
        private String isOpen;
        private String schoolName;
        private String classDesc;
        private String classArea;

        /**
         * The three place names are separate strings. Nothing here joins them into one value or
         * checks them against classArea.
         */
        private String provinceName;
        private String cityName;
        private String districtName;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassCode() {
            return classCode;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getClassDesc() {
            return classDesc;
        }

        public void setClassDesc(String classDesc) {
            this.classDesc = classDesc;
        }

        public String getClassArea() {
            return classArea;
        }

        public void setClassArea(String classArea) {
            this.classArea = classArea;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }

    /**
     * Carries a wider record for a class, with identifiers, times, grade and schooling fields,
     * counts and flags, all kept as Strings with no conversion.
     */
    public static class ClassPooldataBean {

        private String classId;
        private String className;
        /**
         * createTime and createTimeStr are stored apart and neither setter updates the other. Code
         * that changes one must set both if they are to agree.
         */
        private String createTime;
        private String createTimeStr;
        private String adminId;
        /**
         * isValid, and the applyFlag, recommendFlag and shieldClass fields further down, are text.
         * Reading one that was never set gives null.
         */
        private String isValid;
        private String adminRoleId;
        private String classDesc;
        private String classArea;
        private String premiumTime;
        private String isOpen;
        private String classCode;
        private String homepageDisplay;
        private String alertTime;
        private String schoolId;
        private String imageId;
        private String classType;
        private String createUserid;
        /**
         * schoolingLength, startGrade, nowGrade and startYear are held as text. Any arithmetic on
         * them must parse them first and handle null or non-numeric values.
         */
        private String schoolingLength;
        private String startTime;
        private String updateTime;
        private String updateUserid;
        private String qrcode;
        private String startGrade;
        private String classNo;
        private String classSubType;
        private String nickname;
        private String startYear;
        private String nowGrade;
        private String endTime;

        /**
         * rowRank, groupCount, studentCount and nowAge are Strings. A caller that needs a number
         * must parse them, and Integer.parseInt throws NumberFormatException on null or empty
         * text.
         */
        private String rowRank;
        private String shieldClass;
        private String groupCount;
        private String areaName;
        private String memberName;
        private String birthday;
        private String schoolName;
        private String studentCount;
        private String teacherName;
        private String nowAge;
        private String applyStatus;
        private String applyFlag;
        private String recommendFlag;
        private String classAllName;
        /**
         * historyClass, schoolTypeName, classPersonList and provinceName are declared further down
         * among the accessors rather than in this block. Java gives fields the whole class body as
         * scope, so that placement has no effect on behaviour.
         */
        private String historyClass;

        public String getHistoryClass() {
            return historyClass;
        }

        public void setHistoryClass(String historyClass) {
            this.historyClass = historyClass;
        }

        private String schoolTypeName;

        public String getSchoolTypeName() {
            return schoolTypeName;
        }

        public void setSchoolTypeName(String schoolTypeName) {
            this.schoolTypeName = schoolTypeName;
        }

        /**
         * classPersonList is a single String, not a collection; this bean never splits or parses
         * it.
         */
        private String classPersonList;

        public String getClassPersonList() {
            return classPersonList;
        }

        public void setClassPersonList(String classPersonList) {
            this.classPersonList = classPersonList;
        }

        public String getNowAge() {
            return nowAge;
        }

        public void setNowAge(String nowAge) {
            this.nowAge = nowAge;
        }

        public String getApplyFlag() {
            return applyFlag;
        }

        public void setApplyFlag(String applyFlag) {
            this.applyFlag = applyFlag;
        }

        public String getRecommendFlag() {
            return recommendFlag;
        }

        public void setRecommendFlag(String recommendFlag) {
            this.recommendFlag = recommendFlag;
        }

        public String getClassAllName() {
            return classAllName;
        }

        public void setClassAllName(String classAllName) {
            this.classAllName = classAllName;
        }

        public String getRowRank() {
            return rowRank;
        }

        public void setRowRank(String rowRank) {
            this.rowRank = rowRank;
        }

        public String getShieldClass() {
            return shieldClass;
        }

        public void setShieldClass(String shieldClass) {
            this.shieldClass = shieldClass;
        }

        public String getGroupCount() {
            return groupCount;
        }

        public void setGroupCount(String groupCount) {
            this.groupCount = groupCount;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        /**
         * This field is declared after the accessors above that use it, which Java allows because
         * field scope covers the entire class body.
         */
        private String provinceName;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(String studentCount) {
            this.studentCount = studentCount;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        /**
         * qrcode is stored exactly as received; nothing here builds an image or decodes it.
         */
        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNowGrade() {
            return nowGrade;
        }

        public void setNowGrade(String nowGrade) {
            this.nowGrade = nowGrade;
        }

        public String getClassNo() {
            return classNo;
        }

        public void setClassNo(String classNo) {
            this.classNo = classNo;
        }

        public String getCreateUserid() {
            return createUserid;
        }

        public void setCreateUserid(String createUserid) {
            this.createUserid = createUserid;
        }

        public String getUpdateUserid() {
            return updateUserid;
        }

        public void setUpdateUserid(String updateUserid) {
            this.updateUserid = updateUserid;
        }

        public String getClassCode() {
            return classCode;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        /**
         * adminId, adminRoleId, createUserid and updateUserid are separate identifier strings, and
         * setting one never fills in the others.
         */
        public String getAdminId() {
            return adminId;
        }

        public void setAdminId(String adminId) {
            this.adminId = adminId;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getClassType() {
            return classType;
        }

        public void setClassType(String classType) {
            this.classType = classType;
        }

        public String getSchoolingLength() {
            return schoolingLength;
        }

        public void setSchoolingLength(String schoolingLength) {
            this.schoolingLength = schoolingLength;
        }

        public String getStartGrade() {
            return startGrade;
        }

        public void setStartGrade(String startGrade) {
            this.startGrade = startGrade;
        }

        public String getClassSubType() {
            return classSubType;
        }

        public void setClassSubType(String classSubType) {
            this.classSubType = classSubType;
        }

        public String getAdminRoleId() {
            return adminRoleId;
        }

        public void setAdminRoleId(String adminRoleId) {
            this.adminRoleId = adminRoleId;
        }

        public String getStartYear() {
            return startYear;
        }

        public void setStartYear(String startYear) {
            this.startYear = startYear;
        }

        public String getClassDesc() {
            return classDesc;
        }

        public void setClassDesc(String classDesc) {
            this.classDesc = classDesc;
        }

        public String getClassArea() {
            return classArea;
        }

        public void setClassArea(String classArea) {
            this.classArea = classArea;
        }

        public String getPremiumTime() {
            return premiumTime;
        }

        public void setPremiumTime(String premiumTime) {
            this.premiumTime = premiumTime;
        }

        public String getHomepageDisplay() {
            return homepageDisplay;
        }

        public void setHomepageDisplay(String homepageDisplay) {
            this.homepageDisplay = homepageDisplay;
        }

        public String getAlertTime() {
            return alertTime;
        }

        public void setAlertTime(String alertTime) {
            this.alertTime = alertTime;
        }

        /**
         * startTime and endTime are plain strings with no ordering check, so an endTime earlier
         * than startTime is stored as given.
         */
        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
