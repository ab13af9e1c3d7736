/*
 * Carries one question: resultCd plus an ItemPoolDetailBean that nests the stored answer, the
 * question's images and its answer options. Every field is read-only through getters that return
 * the stored object or list as is, so nested parts may be null when absent.
 */
package com.fenvonia.modulehomework.bean;

import java.util.List;

/**
 * Response of selectItemPoolDetailByHomeworkId.json: one question of a homework, in the shape of
 * SelectItemPoolDetailByInteractionIdBean.
 */
public class SelectItemPoolDetailByHomeworkIdBean {
    private String resultCd;
    private ItemPoolDetailBean itemPoolDetail;

    public String getResultCd() {
        return resultCd;
    }

    public ItemPoolDetailBean getItemPoolDetail() {
        return itemPoolDetail;
    }

    /**
     * homeworkItemResult is the member's stored answer, null before the first one.
     */
    public static class ItemPoolDetailBean {
        private String itemId;
        private String itemTypeName;
        private String itemContent;
        private String itemAnswer;
        private String itemAnalysis;
        private HomeworkItemResultBean homeworkItemResult;
        private List<PoolImageV2Bean> poolImageList;
        private List<PoolAnswerListBean> poolAnswerList;

        public String getItemId() {
            return itemId;
        }

        public String getItemTypeName() {
            return itemTypeName;
        }

        public String getItemContent() {
            return itemContent;
        }

        public String getItemAnswer() {
            return itemAnswer;
        }

        public String getItemAnalysis() {
            return itemAnalysis;
        }

        public HomeworkItemResultBean getHomeworkItemResult() {
            return homeworkItemResult;
        }

        public List<PoolImageV2Bean> getPoolImageList() {
            return poolImageList;
        }

        /**
         * Returns the stored list as is; a question with no options may give null or an empty
         * list, so check both.
         */
        public List<PoolAnswerListBean> getPoolAnswerList() {
            return poolAnswerList;
        }

        /**
         * Has the same three answer fields that AnswerHomeworkItemV2Entity sends: optionNo for
         * choice questions, answerContent and answerImage for the others.
         */
        public static class HomeworkItemResultBean {
            private String optionNo;
            private String answerContent;
            private String answerImage;

            public String getOptionNo() {
                return optionNo;
            }

            public String getAnswerContent() {
                return answerContent;
            }

            public String getAnswerImage() {
                return answerImage;
            }
        }

        /**
         * One image attached to the question; only its imageId is kept.
         */
        public static class PoolImageV2Bean {
            private String imageId;

            public String getImageId() {
                return imageId;
            }
        }

        /**
         * One answer option. Its optionNo has the same name as the field the stored answer and
         * AnswerHomeworkItemV2Entity use for the chosen option.
         */
        public static class PoolAnswerListBean {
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
        }
    }
}
