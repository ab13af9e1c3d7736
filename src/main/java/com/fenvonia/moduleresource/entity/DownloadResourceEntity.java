/*
 * Request body filled through setters before it is posted. Only resourceFileId has a getter, so a
 * caller can take the file URL back from the same object it sends. Every other field stays
 * write-only, and a field left unset goes out as null.
 */
package com.fenvonia.moduleresource.entity;

/**
 * Request body of downloadResource.json, which counts a download of one resource file.
 */
public class DownloadResourceEntity {

    private String orgId;
    private String orgType;
    private String resourceFileId;
    private String resourceFileName;
    private String resourceId;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getResourceFileId() {
        return resourceFileId;
    }

    public void setResourceFileId(String resourceFileId) {
        this.resourceFileId = resourceFileId;
    }

    public void setResourceFileName(String resourceFileName) {
        this.resourceFileName = resourceFileName;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
