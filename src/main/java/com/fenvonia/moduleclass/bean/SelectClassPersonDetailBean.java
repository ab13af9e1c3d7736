/*
 * Carries the result code and message plus two member lists, each entry giving an image id, a name
 * and a post name. Teachers and students are separate nested classes with identical fields, so a
 * list of one can't be passed where the other is expected. Every field is read-only, with getters
 * and no setters.
 */
package com.fenvonia.moduleclass.bean;

import java.util.List;

/**
 * Reply of selectClassPersonDetail.json: the teachers and the students of a class.
 */
public class SelectClassPersonDetailBean {
    private String resultCd;
    private String resultMsg;
    private List<ClassTeacherdataBean> classTeacherdata;
    private List<ClassStudentdataBean> classStudentdata;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<ClassTeacherdataBean> getClassTeacherdata() {
        return classTeacherdata;
    }

    public List<ClassStudentdataBean> getClassStudentdata() {
        return classStudentdata;
    }

    public static class ClassTeacherdataBean {
        /**
         * An image id as text, not an image or a URL. Nothing in this class turns it into one.
         */
        private String memberImageId;
        private String memberName;
        private String postName;

        public String getMemberImageId() {
            return memberImageId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getPostName() {
            return postName;
        }
    }

    public static class ClassStudentdataBean {
        private String memberImageId;
        private String memberName;
        private String postName;

        public String getMemberImageId() {
            return memberImageId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getPostName() {
            return postName;
        }
    }
}
