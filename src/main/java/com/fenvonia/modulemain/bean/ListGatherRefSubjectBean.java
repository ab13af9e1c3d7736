package com.fenvonia.modulemain.bean;

import java.util.List;

public class ListGatherRefSubjectBean {
    private String resultCd;
    private String resultMsg;
    private List<SubjectVoListBean> subjectVoList;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<SubjectVoListBean> getSubjectVoList() {
        return subjectVoList;
    }

    public static class SubjectVoListBean {
        private String subjectId;
        private String subjectName;

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
