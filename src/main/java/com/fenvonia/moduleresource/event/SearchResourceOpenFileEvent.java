/*
 * Bus event carrying a file name string to its subscribers.
 */
package com.fenvonia.moduleresource.event;

public class SearchResourceOpenFileEvent {

    public String fileName;

    public SearchResourceOpenFileEvent(String fileName) {
        this.fileName = fileName;
    }
}
