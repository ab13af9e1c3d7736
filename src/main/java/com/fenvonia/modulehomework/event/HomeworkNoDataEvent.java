/*
 * Event carrying whether the no-homework hint should be shown or hidden.
 */
package com.fenvonia.modulehomework.event;

/**
 * 显示或隐藏无作业提示event
 */

public class HomeworkNoDataEvent {
    public boolean showNoData;
    public HomeworkNoDataEvent(boolean showNoData) {
        this.showNoData = showNoData;
    }
}
