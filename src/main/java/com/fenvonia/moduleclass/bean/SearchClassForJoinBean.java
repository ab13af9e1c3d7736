/*
 * Holds the result of a class search as plain mutable fields: a result code and message, a total
 * count, and a list of nested per-class records. ClassService.searchClassForJoin declares this
 * type as its response, so instances are filled through the no-argument constructor and setters
 * and then read back through the getters. No method checks, converts or defaults any value. Every
 * field starts as null and stays null until its setter is called.
 */
package com.fenvonia.moduleclass.bean;

import java.util.List;

/**
 * No constructor is declared, so only the implicit public no-argument one exists and all state
 * changes go through the setters. Nothing is synchronized, so an instance shared between threads
 * needs outside coordination.
 */
public class SearchClassForJoinBean {

    /**
     * resultCd and resultMsg are stored as given. Nothing here compares them to a success value,
     * so any check on the outcome of the search belongs to the caller.
     */
    private String resultCd;
    private String resultMsg;
    /**
     * Kept as a String rather than a number, so a caller that wants arithmetic must parse it. For
     * example, Integer.parseInt("25") gives 25, while a null or non-numeric value makes parseInt
     * throw NumberFormatException.
     */
    private String totalCount;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Nothing ties the size of this list to totalCount, so a count of "25" next to a list of 10
     * entries is a state this class accepts. Like any Java field, its position between the methods
     * has no effect on behaviour.
     */
    private List<ClasslistBean> classlist;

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
     * Returns the stored list itself, not a copy, so edits a caller makes to it are seen by every
     * later reader of this object. It is null until the setter is called, so null-check it before
     * iterating.
     */
    public List<ClasslistBean> getClasslist() {
        return classlist;
    }

    /**
     * Keeps the caller's reference, so later changes to the passed list show through this bean.
     */
    public void setClasslist(List<ClasslistBean> classlist) {
        this.classlist = classlist;
    }

    /**
     * Because it is static, an instance can be built without an outer object, as new
     * SearchClassForJoinBean.ClasslistBean(). Each field is an independent String with a trivial
     * getter and setter, and the class derives nothing and validates nothing.
     */
    public static class ClasslistBean {
        /**
         * Every identifier, flag, count and time in this record is a plain String. Values such as
         * studentCount or createTime are therefore held unparsed, and readers must convert them
         * and handle null themselves.
         */
        private String adminId;
        private String classAllName;
        private String className;
        private String imageId;
        private String qrcode;
        private String createUserid;
        private String updateUserid;
        private String classCode;
        private String updateTime;
        private String isValid;
        private String provinceName;
        private String classType;
        /**
         * studentCount and groupCount are text, so sorting them as Strings puts "10" before "9".
         * Parse them first when numeric order matters.
         */
        private String studentCount;
        private String schoolId;
        private String groupCount;
        /**
         * applyFlag and applyStatus are separate fields with separate setters, and setting one
         * leaves the other unchanged.
         */
        private String applyFlag;
        private String applyStatus;
        private String recommendFlag;
        private String createTime;
        private String classId;
        /**
         * createTime and createTimeStr are independent. Setting one does not fill the other, so
         * code that shows a creation time must choose which field it reads.
         */
        private String createTimeStr;
        private String isOpen;
        private String nickname;
        private String schoolName;
        private String classNo;
        private String shieldClass;
        private String nowAge;
        private String teacherName;
        private String memberName;

        /**
         * 所属区域。
         */
        private String areaName;
        /**
         * 排序字段
         */
        private String rowRank;

        /**
         * schoolingLength, startGrade and startYear are stored separately, and nothing here
         * combines them or keeps them consistent with nowAge. Any value derived from them must be
         * computed by the caller.
         */
        private String schoolingLength;
        private String startGrade;
        private String classSubType;
        private String adminRoleId;
        private String startYear;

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

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getShieldClass() {
            return shieldClass;
        }

        /**
         * 屏蔽班级
         */
        public void setShieldClass(String shieldClass) {
            this.shieldClass = shieldClass;
        }

        public String getNowAge() {
            return nowAge;
        }

        public void setNowAge(String nowAge) {
            this.nowAge = nowAge;
        }

        /**
         * Typed as a single String rather than a collection, so any structure inside it is left to
         * the reader to interpret.
         */
        private String classPersonList;

        public String getClassPersonList() {
            return classPersonList;
        }

        public void setClassPersonList(String classPersonList) {
            this.classPersonList = classPersonList;
        }

        /**
         * Reads the schoolTypeName field declared further below. Java resolves fields regardless
         * of declaration order, so the getter works even though the field is declared after it.
         */
        public String getSchoolTypeName() {
            return schoolTypeName;
        }


        /**
         * 学校类型名称
         */
        public void setSchoolTypeName(String schoolTypeName) {
            this.schoolTypeName = schoolTypeName;
        }

        private String schoolTypeName;

        /**
         * These eight fields are declared after several accessors, and their getters and setters
         * follow in a different order from the declarations, so look them up by name rather than
         * by position when editing.
         */
        private String classArea;
        private String homepageDisplay;
        /**
         * premiumTime, alertTime, startTime and endTime are kept as separate text values. Nothing
         * here checks that startTime comes before endTime or that any of them parses as a date.
         */
        private String premiumTime;
        private String alertTime;
        private String startTime;
        private String endTime;
        private String classDesc;
        private String historyClass;

        public String getHistoryClass() {
            return historyClass;
        }

        /**
         * Stores the value as given; no setter in this class trims, rejects or normalizes its
         * input, so an empty string and null remain distinct states.
         */
        public void setHistoryClass(String historyClass) {
            this.historyClass = historyClass;
        }

        public String getClassDesc() {
            return classDesc;
        }

        public void setClassDesc(String classDesc) {
            this.classDesc = classDesc;
        }

        public String getAdminId() {
            return adminId;
        }

        public void setAdminId(String adminId) {
            this.adminId = adminId;
        }

        public String getClassAllName() {
            return classAllName;
        }

        public void setClassAllName(String classAllName) {
            this.classAllName = classAllName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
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

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getClassType() {
            return classType;
        }

        public void setClassType(String classType) {
            this.classType = classType;
        }

        public String getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(String studentCount) {
            this.studentCount = studentCount;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getGroupCount() {
            return groupCount;
        }

        public void setGroupCount(String groupCount) {
            this.groupCount = groupCount;
        }

        public String getApplyFlag() {
            return applyFlag;
        }

        public void setApplyFlag(String applyFlag) {
            this.applyFlag = applyFlag;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getRecommendFlag() {
            return recommendFlag;
        }

        public void setRecommendFlag(String recommendFlag) {
            this.recommendFlag = recommendFlag;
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

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getClassNo() {
            return classNo;
        }

        public void setClassNo(String classNo) {
            this.classNo = classNo;
        }

        public String getClassArea() {
            return classArea;
        }

        /**
         * Like every other setter here, this replaces the previous value outright, and there is no
         * way to tell a field that was never set from one explicitly set to null.
         */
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

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Accepts any text, including a value earlier than startTime or an empty string, and
         * leaves consistency between the two fields to the caller.
         */
        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
