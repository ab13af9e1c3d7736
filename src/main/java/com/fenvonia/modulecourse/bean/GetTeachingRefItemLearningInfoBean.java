/*
 * Holds one page's questions as a list of LearningItemListBean. Each carries ids, a type code,
 * text, the member's answer, the right answer with its analysis, and two nested lists of
 * PiListBean pictures and PaListBean options. Everything is text and read-only except optionNo,
 * which PaListBean lets callers overwrite after the reply is read.
 */
package com.fenvonia.modulecourse.bean;

import java.util.List;

/**
 * Reply of getTeachingRefItemLearningInfo.json: the questions of one page with the member's
 * answers.
 */
public class GetTeachingRefItemLearningInfoBean {
    private List<LearningItemListBean> learningItemList;

    public List<LearningItemListBean> getLearningItemList() {
        return learningItemList;
    }

    /**
     * One question. itemType "0" single, "1" multiple, "4" true/false. itemAnswer and itemAnalysis
     * are sent once the member has answered (userAnswer).
     */
    public static class LearningItemListBean {
        private String itemId;
        private String teachingItemLinkId;
        private String itemType;
        private String itemContent;
        private String userAnswer;
        private String itemAnswer;
        private String itemAnalysis;
        /**
         * piList and paList have no initializers, so either stays null when the reply leaves it
         * out.
         */
        private List<PiListBean> piList;
        private List<PaListBean> paList;

        public String getItemId() {
            return itemId;
        }

        public String getTeachingItemLinkid() {
            return teachingItemLinkId;
        }

        public String getItemType() {
            return itemType;
        }

        public String getItemContent() {
            return itemContent;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public String getItemAnswer() {
            return itemAnswer;
        }

        public String getItemAnalysis() {
            return itemAnalysis;
        }

        public List<PiListBean> getPiList() {
            return piList;
        }

        public List<PaListBean> getPaList() {
            return paList;
        }

        /**
         * One picture of a question.
         */
        public static class PiListBean {
            private String imageId;

            public String getImageId() {
                return imageId;
            }
        }

        /**
         * One option of a question.
         */
        public static class PaListBean {
            private String optionNo;
            private String optionContent;
            private String optionImage;

            public String getOptionNo() {
                return optionNo;
            }

            public String getOptionContent() {
                return optionContent;
            }

            public String getOptionImage() {
                return optionImage;
            }

            /**
             * The only setter in this file. It changes the option in place, so every list holding
             * this object sees the new number.
             */
            public void setOptionNo(String optionNo) {
                this.optionNo = optionNo;
            }
        }
    }
}
