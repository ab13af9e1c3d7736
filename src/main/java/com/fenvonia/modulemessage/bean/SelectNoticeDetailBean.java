package com.fenvonia.modulemessage.bean;

import java.util.List;

/**
 * Reply of selectNoticeDetail.json; a file's URL comes in imageId, as for images.
 */
public class SelectNoticeDetailBean {
    private String resultCd;
    private String resultMsg;
    private DataBean data;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private NoticeBaseBean noticeBase;
        private List<NoticeMemberListBean> noticeMemberList;
        private List<NoticeImageListBean> noticeImageList;
        private List<NoticeFileListBean> noticeFileList;

        public NoticeBaseBean getNoticeBase() {
            return noticeBase;
        }

        public List<NoticeMemberListBean> getNoticeMemberList() {
            return noticeMemberList;
        }

        public List<NoticeImageListBean> getNoticeImageList() {
            return noticeImageList;
        }

        public List<NoticeFileListBean> getNoticeFileList() {
            return noticeFileList;
        }

        public static class NoticeBaseBean {
            private String noticeTitle;
            private String sender;
            private String createTime;
            private String noticeType;
            private String noticeContent;

            public String getNoticeTitle() {
                return noticeTitle;
            }

            public String getSender() {
                return sender;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getNoticeType() {
                return noticeType;
            }

            public String getNoticeContent() {
                return noticeContent;
            }
        }

        public static class NoticeMemberListBean {
            private String memberName;
            private String updateTime;
            private String readStatus;

            public String getMemberName() {
                return memberName;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getReadStatus() {
                return readStatus;
            }
        }

        public static class NoticeImageListBean {
            private String imageId;

            public String getImageId() {
                return imageId;
            }
        }

        public static class NoticeFileListBean {
            private String imageId;

            public String getImageId() {
                return imageId;
            }
        }
    }
}
