/*
 * Carries the download entity to bus subscribers; ResourceFragment.downloadFile reads it to start
 * a download.
 */
package com.fenvonia.moduleresource.event;

import com.fenvonia.moduleresource.entity.DownloadResourceEntity;

public class DownloadFileEvent {
    public DownloadResourceEntity downloadResourceEntity;

    public DownloadFileEvent(DownloadResourceEntity downloadResourceEntity) {
        this.downloadResourceEntity = downloadResourceEntity;
    }
}
