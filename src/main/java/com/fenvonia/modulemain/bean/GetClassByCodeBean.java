package com.fenvonia.modulemain.bean;

public class GetClassByCodeBean {
    private String resultCd;
    private String resultMsg;
    private ClassInfoBean classInfo;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public ClassInfoBean getClassInfo() {
        return classInfo;
    }

    public static class ClassInfoBean {
        private String classId;
        private String className;
        private String classCode;
        private String schoolName;
        private String imageId;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getClassCode() {
            return classCode;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getImageId() {
            return imageId;
        }
    }
}
