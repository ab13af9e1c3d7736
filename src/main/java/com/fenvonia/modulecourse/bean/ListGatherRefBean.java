/*
 * Holds a result code and a list of read-only gather entries. Each entry names its gather and the
 * class it belongs to, with a cover image id, an update time, new and open flags and an authority
 * time, all as text.
 */
package com.fenvonia.modulecourse.bean;

import java.util.List;

/**
 * Reply of listGatherRef.json: one page of the member's course gathers.
 */
public class ListGatherRefBean {
    private String resultCd;
    private List<GatherRefListBean> gatherRefList;

    public String getResultCd() {
        return resultCd;
    }

    public List<GatherRefListBean> getGatherRefList() {
        return gatherRefList;
    }

    /**
     * One gather. updateTime and authorityTime are milliseconds as strings; isOpen "2" means the class
     * is paid.
     */
    public static class GatherRefListBean {
        /**
         * teachingGatherId and classId are kept separately, so each entry ties one gather to one
         * class.
         */
        private String teachingGatherId;
        private String classId;
        private String className;
        private String teachingGatherName;
        private String teachingGatherImgId;
        private String updateTime;
        private String isNew;
        private String isOpen;
        /**
         * Text like updateTime, so comparing it with the clock needs Long.parseLong first. That
         * call throws on null or non-digits.
         */
        private String authorityTime;

        public String getTeachingGatherId() {
            return teachingGatherId;
        }

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getTeachingGatherName() {
            return teachingGatherName;
        }

        public String getTeachingGatherImgId() {
            return teachingGatherImgId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getIsNew() {
            return isNew;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public String getAuthorityTime() {
            return authorityTime;
        }
    }
}
