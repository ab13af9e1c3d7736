/*
 * Carries the reply of listClass in LoginService: a result code and a message, plus a list of
 * class records held as DataBean items. No method validates, parses or copies anything. Every
 * field is a String or a List stored exactly as set, and each getter returns what its setter last
 * stored, or null if it was never set. Numeric, flag and time values therefore stay as text until
 * a caller converts them.
 */
package com.fenvonia.modulelogin.bean;

import java.util.List;

/**
 * Top-level reply object; its three fields are independent of each other and may be set in any
 * order.
 */
public class ClassBean {

    /**
     * Result code of the reply, kept as text. Compare it with equals rather than ==, since two
     * equal codes need not be the same String instance.
     */
    private String resultCd;
    private String resultMsg;
    /**
     * Class records of the reply. This is null until setData is called, so check for null as well
     * as for an empty list before iterating.
     */
    private List<DataBean> data;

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
     * Returns the very list given to setData, not a copy, so changes made through it are seen by
     * every holder of this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One class record from the listClass reply. Being static, it can be created without an outer
     * ClassBean, and each of its fields has a plain getter and setter pair with no checks.
     */
    public static class DataBean {

        /**
         * Location, school and teacher names are free text held as received; nothing here ties
         * them to id fields such as schoolId or classId.
         */
        private String provinceName;
        private String memberName;
        private String birthday;
        /**
         * Counts such as groupCount and studentCount are Strings, so arithmetic needs a parse
         * first. For "35", Integer.parseInt gives 35, while an empty or null value makes parseInt
         * throw NumberFormatException.
         */
        private String groupCount;
        /**
         * Flag fields like recommendFlag, isOpen, isValid, shieldClass and applyFlag are text too.
         * Their allowed values are not defined here, so test them with equals against the exact
         * string the server sends.
         */
        private String recommendFlag;
        private String historyClass;
        private String schoolTypeName;
        private String qrcode;
        /**
         * classPersonList is typed String, so any entries it carries arrive as one piece of text
         * for the caller to parse.
         */
        private String classPersonList;
        private String nowAge;
        private String rowRank;
        private String areaName;
        private String studentCount;
        private String applyStatus;
        private String className;
        /**
         * createTime and createTimeStr are separate fields. Setting one never updates the other,
         * so a caller wanting both filled must set both.
         */
        private String createTime;
        /**
         * classId, classNo and classCode are three distinct text fields, and no link between them
         * is enforced.
         */
        private String classId;
        private String nickname;
        private String nowGrade;
        private String classNo;
        private String createUserid;
        private String updateUserid;
        private String classCode;
        private String isOpen;
        private String updateTime;
        private String imageId;
        private String adminId;
        private String isValid;
        private String schoolId;
        private String classType;
        private String schoolingLength;
        private String startGrade;
        private String classSubType;
        private String adminRoleId;
        private String startYear;
        private String classDesc;
        private String classArea;
        private String homepageDisplay;
        /**
         * Time fields from alertTime to authorityTime are unparsed Strings. Ordering checks, such
         * as startTime coming before endTime, are not made here and need both values parsed first.
         */
        private String alertTime;
        private String premiumTime;
        private String startTime;
        private String endTime;
        private String authorityTime;
        private String schoolName;
        private String teacherName;
        private String shieldClass;
        private String createTimeStr;
        private String classAllName;
        private String applyFlag;

        /**
         * The accessors follow an order that differs from the field list. Each reads or writes
         * only its own field, so reordering them changes nothing.
         */
        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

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

        /**
         * Returns text, so sorting by this value compares characters: "9" sorts after "35" unless
         * both are parsed to numbers first.
         */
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

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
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

        public String getHistoryClass() {
            return historyClass;
        }

        public void setHistoryClass(String historyClass) {
            this.historyClass = historyClass;
        }

        public String getSchoolTypeName() {
            return schoolTypeName;
        }

        public void setSchoolTypeName(String schoolTypeName) {
            this.schoolTypeName = schoolTypeName;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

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

        public String getRowRank() {
            return rowRank;
        }

        public void setRowRank(String rowRank) {
            this.rowRank = rowRank;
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

        /**
         * classId is text, so an id with leading zeros such as "007" keeps them. Parsing it to a
         * number would give 7 and break equality with the stored value.
         */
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

        /**
         * Returns the flag string or null. Put the known value on the left of equals so that a
         * null result yields false instead of a NullPointerException.
         */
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

        /**
         * Returns the year as text. Comparing two years as Strings works only while both have the
         * same number of digits, so parse them before any range check.
         */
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

        public String getPremiumTime() {
            return premiumTime;
        }

        public void setPremiumTime(String premiumTime) {
            this.premiumTime = premiumTime;
        }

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

        public String getAuthorityTime() {
            return authorityTime;
        }

        /**
         * Last setter of DataBean. Like the others, it overwrites the previous value without any
         * check, even with null.
         */
        public void setAuthorityTime(String authorityTime) {
            this.authorityTime = authorityTime;
        }
    }
}
