/*
 * Holds the reply to the selectItemPoolDetailByInteractionId POST declared in InteractionService:
 * a result code and message plus one ItemPoolDetailBean describing a single question item. The
 * detail bean nests grade tags, answer options, images and one HomeworkItemResultBean, each a
 * static nested class, so each can be created without an enclosing instance. Every scalar value,
 * including counts, flags and times, is kept as a String. Callers must parse these values before
 * comparing or doing arithmetic, and must expect null for anything the reply did not fill. No
 * member validates or derives anything; each getter returns exactly what its setter last stored.
 */
package com.fenvonia.moduleinteraction.bean;

import java.util.List;

/**
 * Top-level object that the Observable from InteractionService.selectItemPoolDetailByInteractionId
 * emits; a fresh instance has all three fields null until they are set.
 */
public class SelectItemPoolDetailByInteractionIdBean {

    /**
     * Status code of the reply, kept as text; nothing in the bean interprets it, so the caller has
     * to check it before relying on itemPoolDetail.
     */
    private String resultCd;
    private String resultMsg;

    /**
     * A single item detail, not a list; it stays null if the reply carried none, so check it
     * before calling its getters.
     */
    private ItemPoolDetailBean itemPoolDetail;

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

    public ItemPoolDetailBean getItemPoolDetail() {
        return itemPoolDetail;
    }

    public void setItemPoolDetail(ItemPoolDetailBean itemPoolDetail) {
        this.itemPoolDetail = itemPoolDetail;
    }

    /**
     * Static nested, so it holds no reference to an outer instance and can be built on its own.
     * Its fields are spread through the class, with createTime and poolImageList declared after
     * some accessors, which has no effect in Java.
     */
    public static class ItemPoolDetailBean {

        private String isOpen;
        private String subjectId;
        private String itemId;
        private String subjectName;
        /**
         * Usage and answer tallies (countUsed here, countCorrect and countIncorrect below) are
         * Strings, so "3" + "2" gives "32" by concatenation; parse them to numbers before adding
         * or comparing.
         */
        private String countUsed;
        private String itemName;
        private String itemAnswerImage;
        private String difficulty;
        private String countCorrect;
        private String periodId;
        private String itemAnalysisImage;
        /**
         * Flags such as isOpen and isValid are text, and the bean fixes no meaning for their
         * values, so compare them against the strings the reply actually uses.
         */
        private String isValid;
        private String itemAnalysis;
        private String itemAnswer;
        private String itemContent;
        /**
         * Kept apart from the answerResult inside homeworkItemResult; nothing here copies or
         * compares one to the other, so the two can hold different values.
         */
        private String answerResult;
        private String itemCode;
        private String itemType;

        private String countIncorrect;
        private String itemTypeName;
        /**
         * One stored result record for this item, or null when absent; its itemId, isValid,
         * answerResult and createTime are separate fields from the outer ones of the same names.
         */
        private HomeworkItemResultBean homeworkItemResult;
        private String timeStatus;


        public String getCountIncorrect() {
            return countIncorrect;
        }

        public void setCountIncorrect(String countIncorrect) {
            this.countIncorrect = countIncorrect;
        }

        public String getItemTypeName() {
            return itemTypeName;
        }

        public void setItemTypeName(String itemTypeName) {
            this.itemTypeName = itemTypeName;
        }


        public HomeworkItemResultBean getHomeworkItemResult() {
            return homeworkItemResult;
        }

        public void setHomeworkItemResult(HomeworkItemResultBean homeworkItemResult) {
            this.homeworkItemResult = homeworkItemResult;
        }

        public String getTimeStatus() {
            return timeStatus;
        }

        public void setTimeStatus(String timeStatus) {
            this.timeStatus = timeStatus;
        }

        /**
         * An ordinary instance field despite its position. The time is held as text, so ordering
         * two values with String.compareTo matches time order only if both use one fixed-width
         * format.
         */
        private String createTime;

        public String getCountCorrect() {
            return countCorrect;
        }

        public void setCountCorrect(String countCorrect) {
            this.countCorrect = countCorrect;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getCountUsed() {
            return countUsed;
        }

        public void setCountUsed(String countUsed) {
            this.countUsed = countUsed;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemAnswerImage() {
            return itemAnswerImage;
        }

        public void setItemAnswerImage(String itemAnswerImage) {
            this.itemAnswerImage = itemAnswerImage;
        }

        public String getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(String difficulty) {
            this.difficulty = difficulty;
        }

        public String getPeriodId() {
            return periodId;
        }

        public void setPeriodId(String periodId) {
            this.periodId = periodId;
        }

        public String getItemAnalysis() {
            return itemAnalysis;
        }

        public void setItemAnalysis(String itemAnalysis) {
            this.itemAnalysis = itemAnalysis;
        }

        public String getItemAnalysisImage() {
            return itemAnalysisImage;
        }

        public void setItemAnalysisImage(String itemAnalysisImage) {
            this.itemAnalysisImage = itemAnalysisImage;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public String getItemAnswer() {
            return itemAnswer;
        }

        public void setItemAnswer(String itemAnswer) {
            this.itemAnswer = itemAnswer;
        }

        public String getItemContent() {
            return itemContent;
        }

        public void setItemContent(String itemContent) {
            this.itemContent = itemContent;
        }

        public String getAnswerResult() {
            return answerResult;
        }

        public void setAnswerResult(String answerResult) {
            this.answerResult = answerResult;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        /**
         * Lists are stored and returned by reference with no copy, so adding to a list taken from
         * a getter changes the bean's own list, and a null passed to a setter is kept as null.
         */
        private List<PoolGradeTagListBean> poolGradeTagList;
        /**
         * Wildcard element type: callers can read elements only as Object and can add nothing but
         * null without a cast.
         */
        private List<?> poolKnowledgeTagsList;
        private List<PoolAnswerListBean> poolAnswerList;

        public List<PoolGradeTagListBean> getPoolGradeTagList() {
            return poolGradeTagList;
        }

        public void setPoolGradeTagList(List<PoolGradeTagListBean> poolGradeTagList) {
            this.poolGradeTagList = poolGradeTagList;
        }

        public List<?> getPoolKnowledgeTagsList() {
            return poolKnowledgeTagsList;
        }

        public void setPoolKnowledgeTagsList(List<?> poolKnowledgeTagsList) {
            this.poolKnowledgeTagsList = poolKnowledgeTagsList;
        }

        public List<PoolAnswerListBean> getPoolAnswerList() {
            return poolAnswerList;
        }

        public void setPoolAnswerList(List<PoolAnswerListBean> poolAnswerList) {
            this.poolAnswerList = poolAnswerList;
        }

        public List<PoolImageV2Bean> getPoolImageList() {
            return poolImageList;
        }

        public void setPoolImageList(List<PoolImageV2Bean> poolImageList) {
            this.poolImageList = poolImageList;
        }

        /**
         * Declared after its accessors; Java resolves fields regardless of position, so
         * getPoolImageList and setPoolImageList above act on this field.
         */
        private List<PoolImageV2Bean> poolImageList;


        /**
         * Image entry that carries only an id; nothing in this class turns the id into an image
         * location or loads anything.
         */
        public static class PoolImageV2Bean {

            private String imageId;

            public String getImageId() {
                return imageId;
            }

            public void setImageId(String imageId) {
                this.imageId = imageId;
            }
        }

        /**
         * Grade tag holding a name, an id and a selected marker, all as text with no checks.
         */
        public static class PoolGradeTagListBean {

            private String tagname;
            private String itemGradeSystagId;

            public String getTagname() {
                return tagname;
            }

            public void setTagname(String tagname) {
                this.tagname = tagname;
            }

            public String getItemGradeSystagId() {
                return itemGradeSystagId;
            }

            public void setItemGradeSystagId(String itemGradeSystagId) {
                this.itemGradeSystagId = itemGradeSystagId;
            }

            /**
             * Declared after the accessors of the other two fields; as with isOpen, this class
             * does not fix which string means selected.
             */
            private String selected;

            public String getSelected() {
                return selected;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }
        }

        /**
         * One answer option of the item. optionNo identifies the option as text, and optionCount
         * is a String tally that needs parsing before arithmetic.
         */
        public static class PoolAnswerListBean {
            private String optionNo;
            private String optionImage;
            private String optionContent;
            private String optionCount;

            public String getOptionNo() {
                return optionNo;
            }

            public void setOptionNo(String optionNo) {
                this.optionNo = optionNo;
            }

            public String getOptionImage() {
                return optionImage;
            }

            public void setOptionImage(String optionImage) {
                this.optionImage = optionImage;
            }

            public String getOptionContent() {
                return optionContent;
            }

            public void setOptionContent(String optionContent) {
                this.optionContent = optionContent;
            }

            public String getOptionCount() {
                return optionCount;
            }

            public void setOptionCount(String optionCount) {
                this.optionCount = optionCount;
            }
        }

        /**
         * Holds fourteen String fields and no logic; none of them is checked against the enclosing
         * item's values, and a new instance starts with every field null.
         */
        public static class HomeworkItemResultBean {

            private String homeworkItemResultId;
            private String homeworkId;
            private String itemId;
            private String isValid;
            private String studentMemberRoleId;
            /**
             * Shares its name with PoolAnswerListBean.optionNo, but no code links the two, so
             * matching a stored answer to one of the item's options is left to the caller.
             */
            private String optionNo;
            private String answerImage;
            private String answerContent;
            private String teacherComment;
            private String answerResult;
            private String createTime;
            private String createUserid;
            private String updateUserid;
            private String updateTime;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getHomeworkId() {
                return homeworkId;
            }

            public void setHomeworkId(String homeworkId) {
                this.homeworkId = homeworkId;
            }

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getIsValid() {
                return isValid;
            }

            public void setIsValid(String isValid) {
                this.isValid = isValid;
            }

            public String getStudentMemberRoleId() {
                return studentMemberRoleId;
            }

            public void setStudentMemberRoleId(String studentMemberRoleId) {
                this.studentMemberRoleId = studentMemberRoleId;
            }

            public String getOptionNo() {
                return optionNo;
            }

            public void setOptionNo(String optionNo) {
                this.optionNo = optionNo;
            }

            public String getAnswerImage() {
                return answerImage;
            }

            public void setAnswerImage(String answerImage) {
                this.answerImage = answerImage;
            }

            public String getAnswerContent() {
                return answerContent;
            }

            public void setAnswerContent(String answerContent) {
                this.answerContent = answerContent;
            }

            public String getTeacherComment() {
                return teacherComment;
            }

            public void setTeacherComment(String teacherComment) {
                this.teacherComment = teacherComment;
            }

            public String getAnswerResult() {
                return answerResult;
            }

            public void setAnswerResult(String answerResult) {
                this.answerResult = answerResult;
            }

            public String getHomeworkItemResultId() {
                return homeworkItemResultId;
            }

            public void setHomeworkItemResultId(String homeworkItemResultId) {
                this.homeworkItemResultId = homeworkItemResultId;
            }

        }


    }

}
