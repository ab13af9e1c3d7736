/*
 * Nests three read-only levels. The reply holds a result code and one GatherDataBean, which holds
 * the gather's images, names, course attributes, description and a list of LabelVoListBean. Each
 * LabelVoListBean carries just a name. Every value is text, and no field has an initializer or a
 * setter.
 */
package com.fenvonia.modulecourse.bean;

import java.util.List;

/**
 * Reply of getTeachingGatherInfo.json: the introduction of one course gather.
 */
public class GetTeachingGatherInfoBean {
    private String resultCd;
    private GatherDataBean gatherData;

    public String getResultCd() {
        return resultCd;
    }

    /**
     * Returned as stored, whatever resultCd holds.
     */
    public GatherDataBean getGatherData() {
        return gatherData;
    }

    /**
     * The gather's cover, names and labels.
     */
    public static class GatherDataBean {
        private String teachingGatherImgId;
        /**
         * A second image id beside teachingGatherImgId. The two are kept apart, and the caller
         * picks which one to use.
         */
        private String rectangle2ImageId;
        private String teachingGatherName;
        private String teacherName;
        private String subjectName;
        private String stageType;
        private String bookName;
        private String grade;
        private String termType;
        private String gatherDesc;
        /**
         * Has no initializer, so it stays null unless the reply fills it. Callers that iterate it
         * need a null check.
         */
        private List<LabelVoListBean> labelVoList;

        public String getTeachingGatherImgId() {
            return teachingGatherImgId;
        }

        public String getRectangle2ImageId() {
            return rectangle2ImageId;
        }

        public String getTeachingGatherName() {
            return teachingGatherName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getStageType() {
            return stageType;
        }

        public String getBookName() {
            return bookName;
        }

        public String getGrade() {
            return grade;
        }

        public String getTermType() {
            return termType;
        }

        public String getGatherDesc() {
            return gatherDesc;
        }

        public List<LabelVoListBean> getLabelVoList() {
            return labelVoList;
        }

        /**
         * One label of the gather.
         */
        public static class LabelVoListBean {
            private String labelName;

            public String getLabelName() {
                return labelName;
            }
        }
    }
}
