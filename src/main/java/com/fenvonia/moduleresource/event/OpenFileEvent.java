/*
 * Carries a file name that ResourceFragment.openFile passes to FileUtil.openFile.
 */
package com.fenvonia.moduleresource.event;

public class OpenFileEvent {
    public String fileName;

    public OpenFileEvent(String fileName) {
        this.fileName = fileName;
    }
}
