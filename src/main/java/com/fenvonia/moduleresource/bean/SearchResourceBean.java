package com.fenvonia.moduleresource.bean;

import java.util.List;

/**
 * Reply of searchResource.json: the folders and files of one level of a class's resources.
 */
public class SearchResourceBean {

    private String resultCd;
    private String resultMsg;
    private List<DataBean> data;

    public String getResultCd() {
        return resultCd;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One folder (resType "1") or file. filesize is a byte count as text; resourceFileId is the
     * file's URL, whose last segment is the saved file name.
     */
    public static class DataBean {
        private String resourceId;
        private String resType;
        private String resourceFileName;
        private String resourceFileId;
        private String resourceImgId;
        private String filesize;
        private String sendTime;
        private String peopleName;
        private String orgId;
        private String orgType;

        public String getResourceId() {
            return resourceId;
        }

        public String getResType() {
            return resType;
        }

        public String getResourceFileName() {
            return resourceFileName;
        }

        public String getResourceFileId() {
            return resourceFileId;
        }

        public String getResourceImgId() {
            return resourceImgId;
        }

        public String getFilesize() {
            return filesize;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getPeopleName() {
            return peopleName;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgType() {
            return orgType;
        }
    }
}
