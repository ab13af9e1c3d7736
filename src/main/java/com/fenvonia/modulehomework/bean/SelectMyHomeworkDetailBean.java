/*
 * Carries one homework's details: resultCd and a HomeworkDetaildataBean with subject, teacher,
 * times, content, teacher comment, score and two lists of attachments, each entry holding a single
 * imageId. All values are text read through getters, and the lists are returned as stored.
 */
package com.fenvonia.modulehomework.bean;

import java.util.List;

/**
 * Response of selectMyHomeworkDetailFinished.json: one homework of the member.
 */
public class SelectMyHomeworkDetailBean {
    private String resultCd;
    private HomeworkDetaildataBean homeworkDetaildata;

    public String getResultCd() {
        return resultCd;
    }

    public HomeworkDetaildataBean getHomeworkDetaildata() {
        return homeworkDetaildata;
    }

    /**
     * sendTime and finishTime are epoch milliseconds as text.
     */
    public static class HomeworkDetaildataBean {
        private String subjectName;
        private String teacherName;
        private String sendTime;
        private String finishTime;
        private String homeworkContent;
        private String teacherComment;
        /**
         * Score as text, exactly as received; parse it before any arithmetic and allow for it
         * being null.
         */
        private String score;
        private List<ImageListBean> imageList;
        private List<FileIdListBean> fileIdList;

        public String getSubjectName() {
            return subjectName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        /**
         * Raw send time in epoch milliseconds as text; Long.parseLong turns it into a value usable
         * with java.util.Date.
         */
        public String getSendTime() {
            return sendTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getHomeworkContent() {
            return homeworkContent;
        }

        public String getTeacherComment() {
            return teacherComment;
        }

        public String getScore() {
            return score;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public List<FileIdListBean> getFileIdList() {
            return fileIdList;
        }

        /**
         * imageId is the image URL.
         */
        public static class ImageListBean {
            private String imageId;

            public String getImageId() {
                return imageId;
            }
        }

        /**
         * imageId is the attachment URL.
         */
        public static class FileIdListBean {
            /**
             * Named imageId like ImageListBean's field, though it holds a file URL; both nested
             * classes have the same single field.
             */
            private String imageId;

            public String getImageId() {
                return imageId;
            }
        }
    }
}
