/*
 * Bus event carrying a single download URL string to its subscribers.
 */
package com.fenvonia.moduleresource.event;

public class SearchResourceDownloadEvent {

    public String downloadUrl;

    public SearchResourceDownloadEvent(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
