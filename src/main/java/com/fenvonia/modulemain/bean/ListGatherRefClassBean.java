package com.fenvonia.modulemain.bean;

import java.util.List;

public class ListGatherRefClassBean {
    private String resultCd;
    private String resultMsg;
    private List<ClassVoListBean> classVoList;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<ClassVoListBean> getClassVoList() {
        return classVoList;
    }

    public static class ClassVoListBean {
        private String classId;
        private String className;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }
    }
}
